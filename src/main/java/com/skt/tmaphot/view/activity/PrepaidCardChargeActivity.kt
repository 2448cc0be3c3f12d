/*
 * Lets the user enter a KRW amount against the first wallet and shows the resulting charge quote
 * before moving to the result screen. onCreate wires the clicks and three view-model LiveData
 * streams, then requests wallet info and card-charge info. The wallet response fills the balance
 * labels and walletItem, which the keypad bottom sheet reads. An accepted keypad amount requests a
 * rate, and the rate response fills the four strings that the OK button checks before it starts
 * PrepaidCardChargeResultActivity.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardChargeBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardChargeNavigator
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.CardChargeInfoResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.dialog.PrepaidCardChargeKeyboardBottomSheet
import com.skt.tmaphot.viewmodel.PrepaidCardChargeViewModel

class PrepaidCardChargeActivity :
    BaseMvvmActivity<ActivityPrepaidCardChargeBinding, PrepaidCardChargeViewModel>(),
    PrepaidCardChargeNavigator {
    /**
     * These stay empty until a response fills them; onOkClicked treats an empty amount, fees,
     * feesPercent or totalResult as a quote not yet received.
     */
    var myKrwAmount: String = ""
    var currencyCode: String = ""
    var requestKrw: String = ""
    var amount: String = ""
    var fees: String = ""
    var feesPercent: String = ""
    var totalResult: String = ""
    var walletId: String = ""

    /**
     * Only onWalletInfoLoaded sets this, so the keypad sheet's getListItem throws
     * UninitializedPropertyAccessException if it reads the property before then.
     */
    lateinit var walletItem: BankWalletInfoResponse.Result.ListItem
    /**
     * Holds the last keypad entry with commas removed, even when it fails the balance check;
     * requestKrw holds only accepted entries.
     */
    var resultKrw: String? = null


    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, PrepaidCardChargeActivity::class.java)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_prepaid_card_charge
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        binding.prepaidCardCharge1Tv.text = ObjCommonUtils.spannableString(
            getString(R.string.prepaid_card_charge_content_1_text),
            getString(R.string.prepaid_card_charge_content_1_bold_text),
            null,
            StyleSpan(Typeface.BOLD),
            RelativeSizeSpan(1.05f)
        )
        binding.prepaidCardCharge2Tv.text = ObjCommonUtils.spannableString(
            getString(R.string.prepaid_card_charge_content_2_text),
            getString(R.string.prepaid_card_charge_content_2_bold_text),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.renewal_sky_blue
                )
            ),
            StyleSpan(Typeface.NORMAL),
            null
        )

        binding.backBtn.throttleClick().subscribe { onBackClicked(it) }
        binding.krwInsertLayout.throttleClick().subscribe { onKrwInsertClicked(it) }
        binding.okBtn.throttleClick().subscribe { onOkClicked(it) }

        // The observers are bound to this activity's lifecycle and are registered before the two
        // requests below are made.
        viewModel.walletInfoLiveData.observe(this, this@PrepaidCardChargeActivity::onWalletInfoLoaded)
        viewModel.prepaidCardChargeRateLiveData.observe(this, this@PrepaidCardChargeActivity::onChargeRateLoaded)
        viewModel.cardChargeInfoLiveData.observe(this, this@PrepaidCardChargeActivity::onCardChargeInfoLoaded)
        viewModel.walletInfo()
        viewModel.cardChargeInfo()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }


    private fun onBackClicked(obj: Any? = null) {
        activityChangedFinishAnim()
    }

    private fun onKrwInsertClicked(obj: Any? = null) {
        showKeyboardSheet()
    }

    private fun showKeyboardSheet() {
        val bottomSheet = PrepaidCardChargeKeyboardBottomSheet(
            object : PrepaidCardChargeKeyboardBottomSheet.CompleteDoneListener {
                override fun transferAmount(amount: String) {
                    resultKrw = amount.replace(",", "")
                    myKrwAmount = myKrwAmount.replace(",", "")
                    // If either value fails to parse, return@let leaves everything unchanged. With
                    // a balance of 5000, an entry of 5000 is accepted and 5001 is silently
                    // ignored.
                    resultKrw?.let {
                        // Only accept amounts that do not exceed the wallet's KRW balance
                        if ((it.toDoubleOrNull() ?: return@let) <= (myKrwAmount.toDoubleOrNull() ?: return@let)) {
                            requestKrw = amount.replace(",", "")
                            binding.krwInsertTv.text = amount
                            // Only accepted amounts request a rate, so the OK button stays blocked
                            // until a rate response arrives for one of them.
                            viewModel.prepaidCardChargeRate(it)
                        }
                    }
                }

                override fun getListItem(): BankWalletInfoResponse.Result.ListItem {
                    return walletItem
                }
            }
        )
        bottomSheet.show(supportFragmentManager, "keybord")
    }

    private fun onOkClicked(obj: Any? = null) {
        // onChargeRateLoaded is the only place that sets these four together, so all four being
        // non-empty means a rate was received.
        if (amount.isNotEmpty() && fees.isNotEmpty() && feesPercent.isNotEmpty() && totalResult.isNotEmpty()) {
            startActivity(
                PrepaidCardChargeResultActivity.getIntent(
                    this@PrepaidCardChargeActivity,
                    requestKrw, amount, fees, totalResult, feesPercent, walletId
                )
            )
            // This is the same call the back button makes, and it comes after the result screen is
            // started.
            activityChangedFinishAnim()
        } else {
            // With no quote yet, a popup is shown whose button runs DismissConfirmAction, which
            // only dismisses the popup.
            showAppConfirmPopup(
                getString(
                    R.string.prepaid_card_charge_krw_popup_text
                ), false, R.string.ok, DismissConfirmAction.instance
            )
        }
    }

    private fun onWalletInfoLoaded(response: BankWalletInfoResponse) {
        // A missing or empty list returns early and leaves every field and walletItem untouched.
        if (response.result?.list.isNullOrEmpty()) return
        // Only the first wallet is used. A null balanceKrw becomes the text "null", which the
        // keypad check cannot parse, so every entry is then rejected.
        myKrwAmount = response.result?.list?.get(0)?.balanceKrw.toString()
        currencyCode = response.result?.list?.get(0)?.currencyCode.toString()
        walletItem = response.result?.list?.get(0)!!
        // The !! operators throw NullPointerException if the first item or its walletId is null.
        walletId = response.result?.list?.get(0)?.walletId!!
        binding.chargeCvKrwTv.text =
            "KRW ${response.result?.totalKrw} (1 $currencyCode = 50 KRW)"

        // The balance number is passed as the part of the label that gets the black colour and
        // bold spans.
        binding.chargeCvSopAmountTv.text =
            ObjCommonUtils.spannableString(
                "$currencyCode ${response.result?.list?.get(0)?.balance}",
                response.result?.list?.get(0)?.balance.toString(),
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                ),
                StyleSpan(Typeface.BOLD),
                null
            )
    }


    /**
     * This overwrites the feesPercentTv label, first set from card-charge info, with the quote's
     * own percentage.
     */
    private fun onChargeRateLoaded(response: PrepaidCardChargeResponse) {
        binding.sopResultTv.text = response.result.amount
        binding.totalResultTv.text =
            response.result.chargeAmount.plus(" ").plus(currencyCode)
        binding.feesTv.text =
            response.result.changeCommission.plus(" ").plus(currencyCode)
        binding.feesPercentTv.text =
            getString(R.string.fees_percent, response.result.changeCommissionPercent.toString())

        amount = response.result.amount
        // totalResult and fees carry a currency suffix, so chargeAmount "100" with code "ABC"
        // gives "100 ABC", while amount and feesPercent stay bare. These exact strings go to the
        // result screen.
        totalResult = response.result.chargeAmount.plus(" ").plus(currencyCode)
        fees = response.result.changeCommission.plus(" ").plus(currencyCode)
        feesPercent = response.result.changeCommissionPercent
    }

    /**
     * Only the fee percentage is taken from this response, which gives the label a value before
     * any quote arrives.
     */
    private fun onCardChargeInfoLoaded(response: CardChargeInfoResponse) {
        binding.feesPercentTv.text =
            getString(R.string.fees_percent, response.result.changeCommissionPercent.toString())
    }
}
