/*
 * Collects a transfer amount for one wallet item through a custom keyboard in a bottom sheet.
 * onCreateView takes the item from the listener and keeps its balance both as shown and with
 * commas removed. It then registers this sheet as the keyboard's listener, starts the display at
 * zero and wires the shortcut buttons. Every key press and shortcut goes through updateAmount,
 * which checks the amount against the balance, toggles the Done button and the over-balance
 * notice, and writes a formatted amount into the display. Done sends that displayed text to
 * transferAmount and closes the sheet.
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

class TokenTransactionKeyboardBottomSheet(
    listener: CompleteDoneListener
) : BottomSheetDialogFragment(), CustomKeyboard.CustomKeyboardListener {

    private lateinit var binding: BankBottomSheetKeyboardLayoutBinding

    private val completeDoneListener: CompleteDoneListener = listener

    private var balance: String? = null
    /**
     * The balance with commas stripped so it parses as a number. It is used by the over-balance
     * check and by the percentage and MAX shortcuts, and those shortcuts throw through !! if the
     * balance was null.
     */
    private var numericBalance: String? = null
    private var currencyCode: String? = null
    private var krwAmount: String? = null

    private fun setupKeyboardButtons() {
        // reset
        binding.withdrawKeyboardResetTv.setOnClickListener {
            updateAmount("0")
        }
        // done
        binding.withdrawKeyboardDoneTv.setOnClickListener {
            // Sends the formatted text from the display, not the raw keyboard input.
            completeDoneListener.transferAmount(binding.withdrawKeyboardAmountTv.text.toString())
            this.dismiss()
        }
        // 10%
        binding.withdrawKeyboard10per.setOnClickListener {
            // Each percentage button computes its share of the stripped balance, shows it through
            // updateAmount and gives the same value to the keyboard view through keySet.
            val calculatedAmount = ObjCommonUtils.PercentToString(numericBalance!!, 10)
            updateAmount(calculatedAmount)
            binding.withdrawKeyboardLayout.keySet(calculatedAmount)
        }
        // 25%
        binding.withdrawKeyboard25per.setOnClickListener {
            val calculatedAmount = ObjCommonUtils.PercentToString(numericBalance!!, 25)
            updateAmount(calculatedAmount)
            binding.withdrawKeyboardLayout.keySet(calculatedAmount)
        }
        // 50%
        binding.withdrawKeyboard50Per.setOnClickListener {
            val calculatedAmount = ObjCommonUtils.PercentToString(numericBalance!!, 50)
            updateAmount(calculatedAmount)
            binding.withdrawKeyboardLayout.keySet(calculatedAmount)
        }
        // 75%
        binding.withdrawKeyboard75Per.setOnClickListener {
            val calculatedAmount = ObjCommonUtils.PercentToString(numericBalance!!, 75)
            updateAmount(calculatedAmount)
            binding.withdrawKeyboardLayout.keySet(calculatedAmount)
        }
        // MAX
        binding.withdrawKeyboardMax.setOnClickListener {
            // The full balance never exceeds itself, so this enables Done unless the balance is
            // "0", empty or not a number.
            updateAmount(numericBalance)
            binding.withdrawKeyboardLayout.keySet(numericBalance!!)
        }
    }

    private fun updateAmount(amount: String?) {
        // Zero or empty input resets the keyboard and leaves Done disabled, then still falls
        // through to the formatting below.
        if (amount == "0" || TextUtils.isEmpty(amount)) {
            //0일 때
            binding.withdrawKeyboardAmountTv.setTextColor(
                ObjCommonUtils.IntColor(
                    context!!,
                    R.color.ivory1
                )
            )
            //키보드 Done 버튼 비활성화
            binding.withdrawKeyboardDoneTv.setEnabled(false)
            //keyboard View reset
            binding.withdrawKeyboardLayout.keyReset()
            //알림 메시지 숨김
            binding.withdrawKeyboardNotiLayout.setVisibility(View.GONE)
        } else {
            try {
                //보유가능 수량보다 입력한 값이 큰 경우, 알림 메시지를 보여주고 Done 버튼 비활성화
                if (numericBalance!!.toDouble() < amount!!.toDouble()) {
                    binding.withdrawKeyboardNotiLayout.setVisibility(View.VISIBLE)
                    binding.withdrawKeyboardDoneTv.setEnabled(false)
                } else {
                    binding.withdrawKeyboardAmountTv.setTextColor(
                        ObjCommonUtils.IntColor(
                            context!!,
                            R.color.gray4
                        )
                    )
                    binding.withdrawKeyboardDoneTv.setEnabled(true)
                    binding.withdrawKeyboardNotiLayout.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                // Any failure in the check, such as a non-numeric value, returns here, so the
                // display keeps its previous text.
                e.printStackTrace()
                return
            }
        }
        val format: String
        // Only the integer part goes through FormatBalance, and the digits after the first dot are
        // appended unchanged. So "1234.50" keeps ".50", and "1." keeps its trailing dot. A dot at
        // index 0 is not split, and the whole string is formatted instead.
        if (amount!!.indexOf(".") > 0) {
            var tempAmount = amount.substring(0, amount.indexOf("."))
            tempAmount = ObjCommonUtils.FormatBalance(tempAmount, "") //"," 적용된 수량 받아옴
            tempAmount += "." + amount.substring(amount.indexOf(".") + 1) //기존에 입력된 소수점 받아옴
            format = tempAmount
        } else {
            format = ObjCommonUtils.FormatBalance(amount, "") //"," 적용된 수량 받아옴
        }
        binding.withdrawKeyboardAmountTv.setText(format)
    }

    override fun keyboardOnClick(inputAmount: String?) {
        updateAmount(inputAmount)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bank_bottom_sheet_keyboard_layout,
            container,
            false
        )

        val listItem = completeDoneListener.listItem
        balance = listItem.balance
        numericBalance = balance?.replace(",", "")
        currencyCode = listItem.currencyCode
        krwAmount = listItem.krw
        binding.withdrawKeyboardLayout.setCustomKeyboardListener(this)
        binding.withdrawKeyboardMaxAmountTv.text = String.format(
            "%s %s %s", getString(R.string.withdraw_possible),
            balance, currencyCode
        )
        binding.amountCurrencyTv.text = currencyCode
        binding.fiatCurrencyTv.text = "KRW"
        // Sets the starting state (Done disabled, notice hidden, keyboard reset), which needs
        // binding and the balance fields to be assigned first.
        updateAmount("0")

        setupKeyboardButtons()

        return binding.root
    }

    /**
     * Supplies the wallet item read in onCreateView and receives the displayed amount when Done is
     * tapped.
     */
    interface CompleteDoneListener
    {
        val listItem: BankWalletInfoResponse.Result.ListItem

        fun transferAmount(amount: String)
    }
}
