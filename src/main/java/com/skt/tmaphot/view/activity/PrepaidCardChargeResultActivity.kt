/*
 * Shows a prepaid card charge summary built from intent extras, and runs a multi-step charge once
 * the user confirms. The confirm button asks the view model for a transfer, whose result opens a
 * popup; confirming that popup stores the transfer and order ids, raises a pending flag and opens
 * the returned deep link in another app. When the screen starts again with the flag set, onStart
 * asks the view model to check the transfer. A "success" status then triggers charge registration,
 * whose message popup finishes the screen. The three LiveData observers attached in onCreate drive
 * each step after the first.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardChargeResultBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardChargeResultNavigator
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferCheckFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardChargeTransferFcResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidRegisterChargeResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.viewmodel.PrepaidCardChargeResultViewModel
import java.text.SimpleDateFormat
import java.util.Date

class PrepaidCardChargeResultActivity :
    BaseMvvmActivity<ActivityPrepaidCardChargeResultBinding, PrepaidCardChargeResultViewModel>(),
        PrepaidCardChargeResultNavigator {

    /**
     * Set only just before the deep link is opened and cleared by each check result, so onStart
     * requests a check at most once per deep-link launch.
     */
    var IS_ON_GOING_SOP_CHARGE = false
    /**
     * Both ids keep their previous values when the transfer response leaves them null, and they
     * are sent unchanged to the check and register calls.
     */
    var transferId = ""
    var orderId = ""

    companion object {
        /**
         * The extra keys written here must match the getStringExtra keys read in onCreate, or
         * those fields show nothing.
         */
        fun getIntent(
            context: Context,
            requestKrw: String,
            amount: String,
            fees: String,
            totalResult: String,
            feesPercent: String,
            walletId: String
        ) : Intent {
            val intent = Intent(context, PrepaidCardChargeResultActivity::class.java)
            intent.putExtra("requestKrw", requestKrw)
            intent.putExtra("amount", amount)
            intent.putExtra("fees", fees)
            intent.putExtra("totalResult", totalResult)
            intent.putExtra("feesPercent", feesPercent)
            intent.putExtra("walletId", walletId)

            return intent
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_prepaid_card_charge_result

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigator is attached before any view model call so that callbacks from the view
        // model have a target.
        viewModel.setNavigator(this)

        val context = this@PrepaidCardChargeResultActivity
        // The two spannableString calls pass nulls in different slots, so the first text gets only
        // bold and size spans and the second only colour and style spans.
        binding.prepaidCardChargeResult1Tv.text = ObjCommonUtils.spannableString(
            getString(R.string.prepaid_card_charge_result_content_1_text),
            getString(R.string.prepaid_card_charge_content_1_bold_text),
            null,
            StyleSpan(Typeface.BOLD),
            RelativeSizeSpan(1.05f))
        binding.prepaidCardChargeResult2Tv.text = ObjCommonUtils.spannableString(
            getString(R.string.prepaid_card_charge_result_content_2_text),
            getString(R.string.prepaid_card_charge_result_content_2_bold_text),
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.renewal_sky_blue)),
                StyleSpan(Typeface.NORMAL),
                null)

        // Both values stay nullable and are captured by the confirm handler below, which checks
        // them before use.
        val krw = intent?.getStringExtra("requestKrw")
        val walletId = intent?.getStringExtra("walletId")

        binding.apply {
            krwInsertTv.text = krw
            sopResultTv.text = intent?.getStringExtra("amount")
            feesTv.text = intent?.getStringExtra("fees")
            totalResultTv.text = intent?.getStringExtra("totalResult")
            feesPercentTv.text = "수수료(${intent?.getStringExtra("feesPercent")})"

            backBtn.throttleClick().subscribe {
                activityChangedFinishAnim()
            }

            // The charge is only attempted when the wallet app package is installed; otherwise an
            // install prompt is shown instead.
            okBtn.throttleClick().subscribe {
                when(ObjCommonUtils.isInstalledApp(context,"com.rootone.wallet")) {
                    true -> {
                        // hot 카드 충전 코드
                        if (walletId == null || krw == null) {
                            return@subscribe
                        }
                        // The amount is compared as an integer: "30000" gives 30000 < 50000 and
                        // shows the minimum-amount popup, while "50000" is not below the limit and
                        // sends the transfer request.
                        if (krw.toInt() < 50000) {
                            showAppConfirmPopup(
                                "최소충전 신청금액은 5만원입니다",
                                false, R.string.ok, DismissConfirmAction.instance)
                        } else {
                            this@PrepaidCardChargeResultActivity.viewModel.cardTransferFC(walletId, krw)
                        }
                    }
                    else -> {
                        showAppConfirmPopup(
                            "비트베리 앱을 설치해주세요",
                            false, R.string.ok, DismissConfirmActionAlt.instance)
                    }
                }
            }

            // Observers use the activity as lifecycle owner, so results are only delivered while
            // the screen is at least started.
            this@PrepaidCardChargeResultActivity.viewModel.prepaidRegisterChargeLiveData.observe(context) {
                showRegisterChargeResult(context, it)
            }

            this@PrepaidCardChargeResultActivity.viewModel.cardTransferFcLiveData.observe(context) {
                showTransferResult(context, it)
            }

            this@PrepaidCardChargeResultActivity.viewModel.cardTransferCheckFcLiveData.observe(context) {
                onTransferCheckResult(context, it)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart also runs on first launch, but the flag is still false then, so a check is only
        // requested after returning from the deep link.
        if (IS_ON_GOING_SOP_CHARGE) {
            val now = System.currentTimeMillis()
            // The timestamp is formatted as year, month, day, hour, minute and second joined by
            // hyphens, using the device's default time zone.
            val dateString = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date(now))

            viewModel.cardTransferCheckFC(transferId, orderId, dateString)
        }
    }

    /**
     * Whatever message the register response carries is shown, and confirming it closes this
     * screen.
     */
    private fun showRegisterChargeResult(context: PrepaidCardChargeResultActivity, response: PrepaidRegisterChargeResponse) {
        context.showAppConfirmPopup(
            response.message, false, R.string.ok, object: OnRegisterResultConfirm {
                override fun dismissAndFinish(df: AppConfirmDF) {
                    context.activityChangedFinishAnim()
                    df.dismissAllowingStateLoss()
                }
            }
        )
    }

    /**
     * Nothing changes until the user confirms the popup, so dismissing it another way leaves the
     * flag false and no check follows.
     */
    private fun showTransferResult(context: PrepaidCardChargeResultActivity, response: PrepaidCardChargeTransferFcResponse) {
        context.showAppConfirmPopup(
                context.getString(R.string.wallet_move_sop_charge_bit_berry), false, R.string.ok,
                object: OnTransferResultConfirm {
                    override fun dismissAndOpenDeepLink(df: AppConfirmDF) {
                        response.result.transferRequestId?.let { context.transferId = it }
                        response.result.orderId?.let { context.orderId = it }
                        // The flag must be raised before startActivity so that onStart, when the
                        // user comes back, finds it set.
                        context.IS_ON_GOING_SOP_CHARGE = true

                        val deeplink = response.result?.deepLinkUrl

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                        context.startActivity(intent)

                        df.dismissAllowingStateLoss()
                    }
                }
        )
    }

    private fun onTransferCheckResult(context: PrepaidCardChargeResultActivity, response: PrepaidCardChargeTransferCheckFcResponse) {
        // Only the exact string "success" registers the charge; any other status just clears the
        // flag.
        if (response.result.status == "success") {
            viewModel.prepaidRegisterCharge(context.orderId, context.transferId)
        }

        context.IS_ON_GOING_SOP_CHARGE = false
    }

    /**
     * A shared stateless callback that only dismisses the dialog, used for the minimum-amount
     * popup.
     */
    private class DismissConfirmAction private constructor(): (AppConfirmDF) -> Unit {
        companion object {
            val instance = DismissConfirmAction()
        }

        override fun invoke(p1: AppConfirmDF) {
            dismissDialog(p1)
        }

        private fun dismissDialog(df: AppConfirmDF) {
            df.dismissAllowingStateLoss()
        }
    }


    /**
     * Does the same as DismissConfirmAction, and is used for the install prompt.
     */
    private class DismissConfirmActionAlt private constructor() : (AppConfirmDF) -> Unit {
        companion object {
            val instance = DismissConfirmActionAlt()
        }

        override fun invoke(p1: AppConfirmDF) {
            dismissDialog(p1)
        }

        private fun dismissDialog(df: AppConfirmDF) {
            df.dismissAllowingStateLoss()
        }
    }

    /**
     * Turns the dialog callback into a named method, so callers can supply an object that
     * overrides dismissAndFinish.
     */
    private interface OnRegisterResultConfirm: (AppConfirmDF) -> Unit {
        fun dismissAndFinish(df: AppConfirmDF)

        override fun invoke(p1: AppConfirmDF) {
            dismissAndFinish(p1)
        }
    }

    /**
     * Forwards the dialog callback to dismissAndOpenDeepLink, which showTransferResult overrides.
     */
    private interface OnTransferResultConfirm: (AppConfirmDF) -> Unit {
        fun dismissAndOpenDeepLink(df: AppConfirmDF)

        override fun invoke(p1: AppConfirmDF) {
            dismissAndOpenDeepLink(p1)
        }
    }
}
