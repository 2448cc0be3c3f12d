/*
 * Tumbler enrollment goes through DeepLinkUtil: onActivityResult stores the scanned product key
 * there, qrCheck sends it, and onQrCheckResult reads the same stored key again for
 * productRegister. The two view model answers come back through LiveData observed in setting(), so
 * the check result and the registration result each reach a separate handler.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityGuideTumblerBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.GuideTumblerNavigator
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.util.DeepLinkUtil
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.GuideTumblerViewModel

/**
 * Guide screen that starts a QR scan for a new tumbler, checks the scanned product key, then
 * registers it and closes once the user confirms the result.
 */
class GuideTumblerActivity: BaseMvvmActivity<ActivityGuideTumblerBinding, GuideTumblerViewModel>(), GuideTumblerNavigator {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, GuideTumblerActivity::class.java)
        }
    }


    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_guide_tumbler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        setting()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun setting() {
        binding.backBtn.throttleClick().subscribe(this::onBackClicked)
        binding.tumblerNewEnrollmentLayout.throttleClick().subscribe(this::onEnrollmentClicked)

        // Both observers use this activity as lifecycle owner, so results are handled only while
        // it is active.
        viewModel.qrCheckLiveData.observe(this) {
            onQrCheckResult(it)
        }

        viewModel.productRegisterLiveData.observe(this) {
            onProductRegisterResult(it)
        }
    }

    private fun onBackClicked(any: Unit) {
        finish()
    }

    private fun onEnrollmentClicked(any: Unit) {
        IntentIntegrator(this).initiateScan()
    }

    private fun onQrCheckResult(it: TumblerResponse) {
        // The action is read null-safely; a missing result or any action other than the two listed
        // leaves the screen unchanged.
        when(it.result?.action) {
            "register" -> {
                // Uses the key that onActivityResult stored before calling qrCheck, so
                // registration depends on that earlier scan step.
                viewModel.productRegister(DeepLinkUtil.productKey)
            }
            "drop_user_product" -> {
                // For this action the server message is shown and the activity stays open, unlike
                // a successful registration.
                showAppConfirmPopup(it.message, false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                })
            }
        }
    }

    private fun onProductRegisterResult(it: TumblerRegisterResponse) {
        showAppConfirmPopup(it.message, false, R.string.ok, {
            // Closing on OK ends the enrollment flow only after the user has seen the registration
            // message.
            it.dismissAllowingStateLoss()
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // When the scan yields no text, nothing happens.
        if(result.contents != null) {
            val productKey = result.contents.split("/".toRegex()).toTypedArray()
            // The text must split into exactly five parts: "a/b/c/d/K" gives five and K becomes
            // the key, while "a/b/K" gives three and asks for a rescan.
            if (productKey.size != 5) {
                showAppConfirmPopup("QR 코드를 다시 스캔해주세요", false, R.string.ok, {
                    it.dismissAllowingStateLoss()
                })

            } else {
                // The key and deepLinkState are written to DeepLinkUtil before the check request
                // starts, since the later register step reads the key back from there.
                DeepLinkUtil.productKey = result.contents.split("/".toRegex()).toTypedArray().get(4)
                DeepLinkUtil.deepLinkState = true
                viewModel.qrCheck(DeepLinkUtil.productKey)
            }


        }
    }


}
