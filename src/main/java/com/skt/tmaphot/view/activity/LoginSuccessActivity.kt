/*
 * Confirms a finished login: on creation it broadcasts a fixed join-complete action, and its OK
 * button opens the BitBerry connect screen with the phone number that getIntent placed in the
 * extras.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityLoginSuccessBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.LoginSuccessNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.LoginSuccessViewModel

class LoginSuccessActivity: BaseMvvmActivity<ActivityLoginSuccessBinding, LoginSuccessViewModel>(), LoginSuccessNavigator {
    companion object {
        fun getIntent(context: Context, phoneNumber: String): Intent {
            val intent = Intent(context, LoginSuccessActivity::class.java)
            intent.putExtra("phoneNumber", phoneNumber)

            return intent
        }
    }


    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_login_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)

        // The broadcast is sent on every onCreate, including any recreation of the activity.
        sendBroadcast(Intent("com.skt.tmaphot.soda.join.complite"))

        setting()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun setting() {
        binding.okBtn.throttleClick().subscribe(this::onOkClicked)
    }

    private fun onOkClicked(any: Unit) {
        // The phoneNumber extra comes from getIntent; if it is absent, the tap does nothing and no
        // screen is opened.
        intent.getStringExtra("phoneNumber")?.let {
            startActivity(BitBerryConnectActivity.getIntent(this, it))
            activityChangedFinishAnim()
        }
    }


}
