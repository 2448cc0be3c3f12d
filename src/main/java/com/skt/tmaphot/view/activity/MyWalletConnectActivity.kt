/*
 * Screen that asks the user to connect a wallet, with an OK and a back button. OK asks the view
 * model for the member's info; when myInfoLiveData emits, the connect screen starts with the phone
 * number from that result and this screen closes with the finish animation. The view model gets
 * this activity as its navigator before any click is wired.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityMyWalletConnectBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MyWalletConnectNavigator
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.MyWalletConnectViewModel

class MyWalletConnectActivity :
    BaseMvvmActivity<ActivityMyWalletConnectBinding, MyWalletConnectViewModel>(),
    MyWalletConnectNavigator {

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_my_wallet_connect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setNavigator(this)

        // Both buttons end this screen with the finish animation. OK first looks up the member's
        // phone number and starts the connect screen with it.
        binding.okBtn.throttleClick().subscribe {
            viewModel.myInfo()
        }
        // Bound to this activity's lifecycle, so values arrive only while it is active; a missing
        // result or phone number passes an empty string to the connect screen.
        viewModel.myInfoLiveData.observe(this) {
            startActivity(BitBerryConnectActivity.getIntent(this, it.result?.userPhoneNumber ?: ""))
            activityChangedFinishAnim()
        }
        binding.backBtn.throttleClick().subscribe {
            activityChangedFinishAnim()
        }
    }

    companion object {
        /**
         * The launch intent carries no extras, so this screen needs nothing from its caller.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MyWalletConnectActivity::class.java)
        }
    }

    /**
     * Hands this activity to the supplied component for injection.
     */
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this@MyWalletConnectActivity)
    }
}
