/*
 * Links the user to an external wallet app, in two rounds. The connect button first checks that
 * the app is installed, then gives the phone number to the view model and calls disConnect. A
 * connectLiveData response sets isConnected, and after a popup it opens the response's deep link
 * and stores that link. Returning to this screen triggers onRestart, which calls connected with
 * the stored link. A "connected" status then records the link in the view model and in shared
 * preferences, broadcasts, and closes the screen.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.Observer

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityBitBerryConnectBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.BitBerryConnectNavigator
import com.skt.tmaphot.repository.model.bank.BankWalletConnectResponse
import com.skt.tmaphot.repository.model.bank.BankWalletConnectedResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.BitBerryConnectViewModel

class BitBerryConnectActivity : BaseMvvmActivity<ActivityBitBerryConnectBinding, BitBerryConnectViewModel>(), BitBerryConnectNavigator {

    companion object {
        fun getIntent(context: Context, phoneNumber: String): Intent {
            return Intent(context, BitBerryConnectActivity::class.java).apply {
                putExtra("phoneNumber", phoneNumber)
            }
        }
    }

    /**
     * Null when the extra is absent; the connect button then does nothing, even if the app is
     * installed.
     */
    private var phoneNumber: String? = null

    /**
     * Only becomes true once a connect response has arrived, so onRestart does not query before
     * then.
     */
    private var isConnected: Boolean = false

    /**
     * Stays empty until the popup's OK is tapped with a non-null link in the response.
     */
    private var deepLinkUrl: String = ""

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_bit_berry_connect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.navigator = this@BitBerryConnectActivity

        // The same broadcast action is sent again after a successful connection.
        sendBroadcast(Intent("com.skt.tmaphot.soda.join.complite"))

        init()

    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the user comes back from a stopped state, for example after leaving
        // for the wallet app.
        if ( isConnected ) {
            viewModel.connected(deepLinkUrl)
        }
    }

    private fun init() {

        phoneNumber = intent.getStringExtra("phoneNumber")

        binding.cancelBtn.throttleClick().subscribe {
            finish()
        }

        binding.downBtn.throttleClick().subscribe {

            val intent = Intent(Intent.ACTION_VIEW)
            // A market URI that opens the app store listing for the wallet package.
            intent.data = Uri.parse("market://details?id=com.rootone.wallet")
            startActivity(intent)

            activityChangedAnim()
        }

        binding.connectBtn.throttleClick().subscribe {
            if ( ObjCommonUtils.isInstalledApp(this@BitBerryConnectActivity, "com.rootone.wallet") ) {
                phoneNumber?.let { phoneNumberIt ->
                    viewModel.phoneNumber = phoneNumberIt
                    // The phone number is set on the view model before disConnect is called.
                    viewModel.disConnect()
                }
            } else {

                // When the app is missing, OK only closes the popup.
                showAppConfirmPopup("\ube44\ud2b8\ubca0\ub9ac \uc571\uc744 \uba3c\uc800 \uc124\uce58\ud574\uc8fc\uc138\uc694", false, R.string.ok, { dialog ->
                    dialog.dismissAllowingStateLoss()
                })

            }
        }

        viewModel.connectLiveData.observe(this@BitBerryConnectActivity, Observer<BankWalletConnectResponse> { response ->

            isConnected = true

            showAppConfirmPopup(getString(R.string.wallet_peristalsis_go_bitberry), false, R.string.ok, { dialog ->

                dialog.dismissAllowingStateLoss()

                startActivity(Intent("android.intent.action.VIEW", Uri.parse(response.result?.deepLinkUrl)))
                // A null link leaves the previously stored value in place.
                response.result?.deepLinkUrl?.let {
                    deepLinkUrl = it
                }

                activityChangedAnim()

            })

        })

        viewModel.connectedLiveData.observe(this@BitBerryConnectActivity, Observer<BankWalletConnectedResponse> { response ->

            if ( "connected" == response.result?.status) {

                 viewModel.setIsBitBerryConnected(true)

                 // Stores true under the "sbc" key, in addition to the view model flag.
                 ObjSharedPreferenceUtils.savePreferencesBoolean(this@BitBerryConnectActivity, "sbc", true)

                 showAppConfirmPopup(getString(R.string.identity_verification_wallet_peristalsis_success), false, R.string.ok, {

                     it.dismissAllowingStateLoss()

                     sendBroadcast(Intent("com.skt.tmaphot.soda.join.complite"))

                     // Closes this screen only after the success popup's OK is tapped.
                     activityChangedFinishAnim()

                 })

            }

        })

    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

}
