/*
 * Collects a prepaid card number split over four input fields, plus a passport name, checks each
 * part on the device and passes them to the view model for authorization. onCreate registers the
 * activity as the navigator, observes cardAuthLiveData and wires the throttled back and OK clicks.
 * OK runs submitCardAuth, which refills the string and flag properties from the fields and then
 * either calls viewModel.cardAuth or shows one error popup. The auth response's message appears in
 * a popup whose OK closes the screen, while errors arriving through showErrorView get a popup that
 * only dismisses itself.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPrepaidCardEnrollmentBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PrepaidCardEnrollmentNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import com.skt.tmaphot.repository.model.prepaidcard.PrepaidCardAuthResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel

class PrepaidCardEnrollmentActivity :
    BaseMvvmActivity<ActivityPrepaidCardEnrollmentBinding, PrepaidCardEnrollmentViewModel>(),
    PrepaidCardEnrollmentNavigator {


    /**
     * These flags are recomputed from the fields on every OK click, so they only describe the
     * inputs as of the last submit.
     */
    private var cardNumber1Valid: Boolean = false
    private var cardNumber2Valid: Boolean = false
    private var cardNumber3Valid: Boolean = false
    private var cardNumber4Valid: Boolean = false
    private var passPortNameValid: Boolean = false

    /**
     * These hold the field text as read on the last submit and are overwritten each time.
     */
    private var cardNumber1: String = ""
    private var cardNumber2: String = ""
    private var cardNumber3: String = ""
    private var cardNumber4: String = ""
    private var passPortName: String = ""

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_prepaid_card_enrollment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is its own navigator, so the view model can call the navigator methods
        // implemented here.
        viewModel.setNavigator(this)

        // Each emitted auth response opens the result popup, and the observer is bound to this
        // activity's lifecycle.
        viewModel.cardAuthLiveData.observe(this) { response ->
            showCardAuthResult(response)
        }

        binding.backBtn.throttleClick().subscribe {
            onBackClick(it)
        }

        binding.okBtn.throttleClick().subscribe {
            onOkClick(it)
        }
    }

    private fun submitCardAuth() {
        cardNumber1 = binding.cardNumber1Ev.text.toString()
        cardNumber2 = binding.cardNumber2Ev.text.toString()
        cardNumber3 = binding.cardNumber3Ev.text.toString()
        cardNumber4 = binding.cardNumber4Ev.text.toString()
        passPortName = binding.passPortNameEv.text.toString()

        // Only the length is checked here: "1234" passes and "123" or "12345" fails.
        cardNumber1Valid = cardNumber1.length == 4
        cardNumber2Valid = cardNumber2.length == 4
        cardNumber3Valid = cardNumber3.length == 4
        cardNumber4Valid = cardNumber4.length == 4
        passPortNameValid = passPortName.isNotEmpty()

        // The request is sent only when all four card parts and the name pass.
        if (cardNumber1Valid && cardNumber2Valid && cardNumber3Valid && cardNumber4Valid && passPortNameValid) {
            viewModel.cardAuth(
                cardNumber1,
                cardNumber2,
                cardNumber3,
                cardNumber4,
                passPortName
            )
        } else {
            // Card-number errors take priority, so an empty form shows only the card-number
            // message, not the passport one.
            if (!cardNumber1Valid || !cardNumber2Valid || !cardNumber3Valid || !cardNumber4Valid) {
                showAppConfirmPopup(
                    getString(R.string.prepaid_card_enrollment_card_number_error_text),
                    false,
                    R.string.ok,
                    { dlg -> dlg.dismissAllowingStateLoss() }
                )
            } else if (!passPortNameValid) {
                // This branch is reached only when all four card parts are valid, which means the
                // passport name was empty.
                showAppConfirmPopup(
                    getString(R.string.prepaid_card_enrollment_card_pass_port_error_text),
                    false,
                    R.string.ok,
                    { dlg -> dlg.dismissAllowingStateLoss() }
                )
            }
        }
    }

    /**
     * Whatever message the server returns, pressing OK ends this screen instead of just dismissing
     * the dialog.
     */
    private fun showCardAuthResult(response: PrepaidCardAuthResponse) {
        showAppConfirmPopup(
            response.message,
            false,
            R.string.ok,
            { activityChangedFinishAnim() }
        )
    }
    private fun onBackClick(it: Any) {
        activityChangedFinishAnim()
    }

    private fun onOkClick(it: Any) {
        submitCardAuth()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * The base handling runs first, and a null error response shows no popup.
     */
    override fun showErrorView(errorResponse: ErrorResponse?) {
        super.showErrorView(errorResponse)
        errorResponse?.let {
            showAppConfirmPopup(it.message, false, R.string.ok, { dlg ->  dlg.dismissAllowingStateLoss() })
        }
    }

    companion object {

        /**
         * The intent carries no extras, so the screen always starts with empty fields.
         */
        fun getIntent(context: Context): Intent {

            return Intent(context, PrepaidCardEnrollmentActivity::class.java)
        }
    }
}
