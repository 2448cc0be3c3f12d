/*
 * Collects the user's agreement to terms before joining: three agreement flags (service, privacy,
 * marketing) are set only from the results of a terms web view, and a fourth is toggled directly
 * by tapping its box. Each tap on a detail link starts the web view for a result, and
 * onActivityResult maps the returned extra back to the matching flag and check icon. The OK button
 * requires flags 1, 2 and 4, builds a JSON array of term codes with Y or N, and hands it to the
 * view model. The view model's LiveData then triggers the move to the next screen and closes this
 * one.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityTermsAcceptBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TermsAcceptNavigator
import com.skt.tmaphot.repository.model.terms.RegisterTermsAgreeResponse
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.TermsAcceptViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * <pre>
 * desc   : 약관동의
 *
 */
class TermsAcceptActivity : BaseMvvmActivity<ActivityTermsAcceptBinding, TermsAcceptViewModel>(),
    TermsAcceptNavigator {
    /**
     * The first three flags mirror the agreement returned by the web view for service, privacy and
     * marketing terms; isClicked4 is changed only by tapping checkBoxIv4 and is checked on OK but
     * never sent.
     */
    var isClicked1 = false
    var isClicked2= false
    var isClicked3 = false
    var isClicked4 = false
    /**
     * onActivityResult uses these request codes to tell which flag a returned result belongs to,
     * so the three values must stay distinct from each other.
     */
    private val serviceRequestCode = 1348
    private val privacyRequestCode = 1349
    private val marketingRequestCode = 1347


    companion object {
        /**
         * Builds a plain explicit intent with no extras for starting this screen.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, TermsAcceptActivity::class.java)
        }
    }

    /**
     * resultCode is not checked, so any returned intent counts; a missing extra reads as false and
     * clears that flag, for example data without "termsService" turns box 1 off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == serviceRequestCode) {
            // A null data intent leaves the previous flag and icon unchanged.
            data ?: return
            isClicked1 = data.getBooleanExtra("termsService", false)
            if (isClicked1) {
                binding.checkBoxIv1.setImageResource(R.drawable.ic_check_activate)
            } else {
                binding.checkBoxIv1.setImageResource(R.drawable.ic_check_deactivate)
            }
        } else if (requestCode == privacyRequestCode) {
            data ?: return
            isClicked2 = data.getBooleanExtra("termsPrivateAgree", false)
            if (isClicked2) {
                binding.checkBoxIv2.setImageResource(R.drawable.ic_check_activate)
            } else {
                binding.checkBoxIv2.setImageResource(R.drawable.ic_check_deactivate)
            }
        } else if (requestCode == marketingRequestCode) {
            data ?: return
            isClicked3 = data.getBooleanExtra("termsSelected", false)
            if (isClicked3) {
                binding.checkBoxIv3.setImageResource(R.drawable.ic_check_activate)
            } else {
                binding.checkBoxIv3.setImageResource(R.drawable.ic_check_deactivate)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets itself as navigator so the view model can call back into this activity.
        viewModel.navigator = this
        // Each view's throttled click stream is routed to one handler, so rapid repeated taps do
        // not open a screen or send the request twice.
        binding.checkBoxIv1.throttleClick().subscribe { onCheckBox1Click(it) }
        binding.checkBoxIv2.throttleClick().subscribe { onCheckBox2Click(it) }
        binding.checkBoxIv3.throttleClick().subscribe { onCheckBox3Click(it) }
        binding.checkBoxIv4.throttleClick().subscribe { onCheckBox4Click(it) }
        binding.termsServiceDetail1.throttleClick().subscribe { onServiceTermsClick(it) }
        binding.termsServiceDetail2.throttleClick().subscribe { onPrivacyTermsClick(it) }
        binding.termsServiceDetail3.throttleClick().subscribe { onMarketingTermsClick(it) }
        binding.okBtn.throttleClick().subscribe { onOkClick(it) }
        binding.cancelBtn.throttleClick().subscribe { onCancelClick(it) }

        // Observing with this activity as lifecycle owner delivers the registration result only
        // while the screen is active; each emission moves to the next screen.
        viewModel.registerTermsAgreeLiveData.observe(this) {
            onRegisterTermsResult(it)
        }
    }

    private fun onCheckBox1Click(event: Any?) {
        // Tapping the box never sets the agreement itself: while unagreed it only shows a popup
        // asking the user to open the terms detail, and once agreed a tap does nothing, so the box
        // cannot be unchecked here.
        if (!isClicked1) {
            showAppConfirmPopup(
                resources.getString(R.string.terms_accept_detail_request_btn_text),
                cancelable = false,
                positiveStrRes = R.string.ok,
                positiveAction = {
                    it.dismissAllowingStateLoss()
                }
            )
        }
    }

    private fun onCheckBox2Click(event: Any?) {
        // Same rule as box 1, applied to the privacy flag.
        if (!isClicked2) {
            showAppConfirmPopup(
                resources.getString(R.string.terms_accept_detail_request_btn_text),
                cancelable = false,
                positiveStrRes = R.string.ok,
                positiveAction = {
                    it.dismissAllowingStateLoss()
                }
            )
        }
    }

    private fun onCheckBox3Click(event: Any?) {
        // Same rule as box 1, applied to the marketing flag.
        if (!isClicked3) {
            showAppConfirmPopup(
                resources.getString(R.string.terms_accept_detail_request_btn_text),
                cancelable = false,
                positiveStrRes = R.string.ok,
                positiveAction = {
                    it.dismissAllowingStateLoss()
                }
            )
        }
    }
    private fun onCheckBox4Click(event: Any?) {
        // Box 4 is a plain toggle with no detail screen; the icon follows the new value.
        isClicked4 = !isClicked4
        binding.checkBoxIv4.setImageResource(if (isClicked4) R.drawable.ic_check_activate else R.drawable.ic_check_deactivate)
    }

    private fun onServiceTermsClick(event: Any?) {
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        // The page address is the API base host plus a terms path, passed to the web view under
        // the "ewu" extra.
        intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "terms/service")
        startActivityForResult(intent, serviceRequestCode)
        // Plays the transition after the new activity has been started.
        activityChangedAnim()
    }

    private fun onPrivacyTermsClick(event: Any?) {
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "terms/privacy_agree")
        startActivityForResult(intent, privacyRequestCode)
        activityChangedAnim()
    }

    private fun onMarketingTermsClick(event: Any?) {
        val intent = Intent(this, MyToContractWebViewActivity::class.java)
        intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "terms/marketing_agree")
        startActivityForResult(intent, marketingRequestCode)
        activityChangedAnim()
    }

    private fun onOkClick(event: Any?) {
        val arr = JSONArray()
        // Flags 1, 2 and 4 are required; if any is false a popup is shown and nothing is sent,
        // while marketing (flag 3) is optional.
        if (!isClicked1 || !isClicked2 || !isClicked4) {
            showAppConfirmPopup(
                resources.getString(R.string.terms_accept_agree_essential_text),
                cancelable = false,
                positiveStrRes = R.string.ok,
                positiveAction = {
                    it.dismissAllowingStateLoss()
                }
            )
            return
        } else {
            // The array always holds three objects in a fixed order, TE001 and TE002 always marked
            // "Y" because the check above passed.
            arr.put(JSONObject().apply {
                put("terms_code", "TE001")
                put("agree_yn", "Y")
            })
            arr.put(JSONObject().apply {
                put("terms_code", "TE002")
                put("agree_yn", "Y")
            })
            arr.put(JSONObject().apply {
                // Only agree_yn depends on the marketing flag: with isClicked3 false the third
                // object is {"terms_code":"TE003","agree_yn":"N"}.
                if (isClicked3) {
                    put("terms_code", "TE003")
                    put("agree_yn", "Y")
                } else {
                    put("terms_code", "TE003")
                    put("agree_yn", "N")
                }
            })
        }

        // The result of this request arrives through registerTermsAgreeLiveData and is handled in
        // onRegisterTermsResult.
        viewModel.registerTermsAgree(arr)
    }

    private fun onCancelClick(event: Any?) {
        // Closes the screen with the finish animation without sending anything.
        activityChangedFinishAnim()
    }

    private fun onRegisterTermsResult(response: RegisterTermsAgreeResponse) {
        // Opens DanalActivity with "join" and then finishes this screen, so Back does not return
        // to the terms.
        val intent = DanalActivity.getIntent(this, "join")
        startActivity(intent)

        activityChangedFinishAnim()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        // Hands this activity to the component so its injected fields are filled.
        buildComponent.inject(this)
    }

    override fun getBindingVariable(): Int {
        // Binds the view model to the layout's viewModel variable.
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_terms_accept
    }
}
