/*
 * Collects an amount on a custom keypad in a bottom sheet, limited by the balance of a wallet item
 * that the CompleteDoneListener supplies. onCreateView reads that item, wires the keypad back to
 * this class and starts at zero. Keypad presses, reset and the percentage and max shortcuts all
 * pass through updateAmount, which checks the value against the comma-free balance, toggles the
 * done button and writes the formatted text. Done hands the displayed text to the listener and
 * dismisses the sheet.
 */
package com.skt.tmaphot.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skt.tmaphot.R
import com.skt.tmaphot.databinding.BankBottomSheetKeyboardLayoutBinding
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.location.CustomKeyboard

class PrepaidCardChargeKeyboardBottomSheet(listener: CompleteDoneListener) : BottomSheetDialogFragment(), CustomKeyboard.CustomKeyboardListener {
    private lateinit var binding: BankBottomSheetKeyboardLayoutBinding
    private val doneListener : CompleteDoneListener
    private var balanceText : String? = null
    private var balanceValue : String? = null
    private var currencyCode : String? = null
    private var krwAmount : String? = null

    interface CompleteDoneListener {
        fun transferAmount(amount: String)
        fun getListItem(): BankWalletInfoResponse.Result.ListItem
    }

    init {
        doneListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.bank_bottom_sheet_keyboard_layout, container, false)
        balanceText = doneListener.getListItem().balanceKrw
        //balanceText를 double형으로 변환하여 계산해야 함
        balanceValue = doneListener.getListItem().balanceKrw?.replace(",","")
        currencyCode = doneListener.getListItem().currencyCode
        krwAmount = doneListener.getListItem().krw
        // Keypad presses then arrive in keyboardOnClick.
        binding.withdrawKeyboardLayout.setCustomKeyboardListener(this)
        binding.withdrawKeyboardMaxAmountTv.text = String.format("%s %s %s", getString(R.string.withdraw_possible), doneListener.getListItem().balanceKrw, "KRW")
        binding.amountCurrencyTv.text = "KRW"
        binding.fiatCurrencyTv.text = "KRW"
        // Starting from zero disables the done button and resets the keypad before any input.
        updateAmount("0")
        bindClickListeners()

        return binding.root
    }

    private fun bindClickListeners() {
        // 초기화 버튼
        binding.withdrawKeyboardResetTv
            .setOnClickListener {
                updateAmount("0")
            }

        // 완료 버튼
        binding.withdrawKeyboardDoneTv
            .setOnClickListener {
                // The listener receives the formatted display text, not the raw keypad digits.
                doneListener.transferAmount(binding.withdrawKeyboardAmountTv.text.toString())
                dismiss()
            }

        binding.withdrawKeyboard10per
            .setOnClickListener {
                // The shortcut amount is derived from the comma-free balance, and keySet passes
                // the same value to the keypad so its state matches the display.
                val amount: String = ObjCommonUtils.PercentToString(balanceValue!!, 10)
                updateAmount(amount)
                binding.withdrawKeyboardLayout.keySet(amount)
            }

        binding.withdrawKeyboard25per
            .setOnClickListener {
                val amount: String = ObjCommonUtils.PercentToString(balanceValue!!, 25)
                updateAmount(amount)
                binding.withdrawKeyboardLayout.keySet(amount)
            }

        binding.withdrawKeyboard50Per
            .setOnClickListener {
                val amount: String = ObjCommonUtils.PercentToString(balanceValue!!, 50)
                updateAmount(amount)
                binding.withdrawKeyboardLayout.keySet(amount)
            }

        binding.withdrawKeyboard75Per
            .setOnClickListener {
                val amount: String = ObjCommonUtils.PercentToString(balanceValue!!, 75)
                updateAmount(amount)
                binding.withdrawKeyboardLayout.keySet(amount)
            }

        binding.withdrawKeyboardMax
            .setOnClickListener {
                // updateAmount needs the comma-free value for its numeric comparison. The keypad
                // receives the same comma-free value.
                updateAmount(balanceValue)
                binding.withdrawKeyboardLayout.keySet(balanceValue!!)
            }
    }

    private fun updateAmount(amount: String?) {
        // A null, empty or "0" amount counts as nothing entered: dimmed text, done disabled,
        // keypad reset and the over-balance notice hidden.
        if ((amount == "0") || (TextUtils.isEmpty(amount))) {
            binding.withdrawKeyboardAmountTv.setTextColor(ObjCommonUtils.IntColor(context!!, R.color.ivory1))
            binding.withdrawKeyboardDoneTv.isEnabled = false
            binding.withdrawKeyboardLayout.keyReset()
            binding.withdrawKeyboardNotiLayout.visibility = View.GONE
        } else {
            // Both strings are parsed as doubles; with balance 12500, amount 13000 shows the
            // notice and disables done, while 12000 enables done.
            try {
                if ((balanceValue!!.toDouble() < (amount!!.toDouble()))) {
                    binding.withdrawKeyboardNotiLayout.visibility = View.VISIBLE
                    binding.withdrawKeyboardDoneTv.isEnabled = false
                } else {
                    binding.withdrawKeyboardAmountTv.setTextColor(ObjCommonUtils.IntColor(context!!, R.color.gray4))
                    binding.withdrawKeyboardDoneTv.isEnabled = true
                    binding.withdrawKeyboardNotiLayout.visibility = View.GONE
                }
            } catch (e : Exception) {
                // On a parse failure the method returns before the text is replaced, so the
                // previous amount stays on screen.
                e.printStackTrace()
                return
            }

        }
        // Only a dot after the first character splits the value: for "1234.5" the integer part
        // "1234" goes through FormatBalance and ".5" is appended as typed, while ".5" takes the
        // else branch whole.
        var fmtString: String = if (amount!!.indexOf(".") > 0) {
            // 소수점이 있는 경우
            ObjCommonUtils.FormatBalance(amount.substring(0, amount.indexOf(".")), "") + "." + amount.substring(amount.indexOf(".") + 1)
        } else {
            ObjCommonUtils.FormatBalance(amount, "")
        }
        binding.withdrawKeyboardAmountTv.text = fmtString
    }

    /**
     * Each keypad value goes through the same checks and formatting as the shortcut buttons.
     */
    override fun keyboardOnClick(keyValue: String?) {
        updateAmount(keyValue)
    }
}
