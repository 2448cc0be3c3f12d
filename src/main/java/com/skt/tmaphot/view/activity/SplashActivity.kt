/*
 * Gates app start on device checks, then drives login through SplashViewModel. onCreate stops with
 * a popup on a rooted device, on installed rooting apps or on an emulator; otherwise it shows the
 * permission dialog once and then calls init. init wires the click handlers and LiveData observers
 * and starts the version check, which chains to startVerification, startAuth, userCheck and
 * finally the deep link held in deepLinkValue. The login type, chosen by one of the two buttons or
 * by startVerification, lives on the view model and is read again when the user check returns.
 * Loading state is mirrored into the view model so the bound layout can show it.
 */
package com.skt.tmaphot.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AnimationUtils

import androidx.annotation.Keep

import com.google.firebase.messaging.FirebaseMessaging
import com.samsung.android.sdk.coldwallet.ScwService
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.databinding.ActivitySplashLayoutBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.SplashNavigator
import com.skt.tmaphot.util.DeepLinkUtil
import com.skt.tmaphot.util.EmulatorDetector
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.util.RootCheckObj
import com.skt.tmaphot.util.rx.throttleLongClick
import com.skt.tmaphot.view.dialog.PermissionDF
import com.skt.tmaphot.viewmodel.SplashViewModel

@Keep
class SplashActivity : BaseMvvmActivity<ActivitySplashLayoutBinding, SplashViewModel>(),
    SplashNavigator {


    override fun getBindingVariable() = BR.viewModel
    override fun getLayoutRes() = R.layout.activity_splash_layout

    /**
     * Set in startVerification and handed to DeepLinkUtil.deepLinkStart by the userCheck observer.
     * startVerification assigns it before calling startAuth, so it is already in place when the
     * user check response arrives.
     */
    var deepLinkValue:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each blocking check shows a popup whose OK button finishes the activity. It then returns
        // before init, so no observers, subscriptions or requests are ever set up.
        if (RootCheckObj.isDeviceRooted()) {
            showAppConfirmPopup(getString(R.string.rooting_check_message), false, R.string.ok, {
                it.dismissAllowingStateLoss()
                finish()
            })
            return
        }

        if (RootCheckObj.isDownloadRootApps(this)) {
            showAppConfirmPopup(getString(R.string.rooting_app_check_message), false, R.string.ok, {
                it.dismissAllowingStateLoss()
                finish()
            })
            return
        }

        // EmulatorDetector.with may return null; the elvis then returns from onCreate and init
        // never runs. The result is posted to the main looper, so dialogs and views are only
        // touched there, whatever thread calls onResult.
        with(EmulatorDetector.with(this)) {
            this?.detect(object : EmulatorDetector.OnEmulatorDetectorListener {
                override fun onResult(isEmulator: Boolean) {
                    Handler(Looper.getMainLooper()).post {
                        if (isEmulator) {
                            showAppConfirmPopup(
                                getString(R.string.rooting_emulator_check_message), false, R.string.ok, {
                                    it.dismissAllowingStateLoss()
                                    finish()
                                })
                            return@post
                        }

                        // The permission dialog appears only until the user accepts once. The flag
                        // is saved before init, so later launches go straight to init. A false
                        // click result leaves the dialog open and init uncalled.
                        if (!ObjSharedPreferenceUtils.getPreferencesBoolean(applicationContext, "isPermissionCheck")) {
                            val df = PermissionDF.newInstance(false)
                            df.clickEventSubject
                                .subscribe { isOk ->
                                    if (isOk) {
                                        ObjSharedPreferenceUtils.savePreferencesBoolean(
                                            applicationContext,
                                            "isPermissionCheck",
                                            true
                                        )
                                        df.dismissAllowingStateLoss()
                                        init()
                                    }
                                }
                            df.show(
                                supportFragmentManager, "CardFeeDF"
                            )
                        } else {
                            init()
                        }

                    }
                }
            })
        }?: return
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Must run only after the device checks pass. It sets the navigator, subscribes the buttons
     * and observers, and then triggers the version check whose result starts the rest of the
     * chain.
     */
    @SuppressLint("CheckResult")
    private fun init() {
        viewModel.navigator = this

        // Each button sets loginType before startAuth. The userCheck observer reads it later, and
        // only "dapp" together with an available blockchain leads to dappConnect.
        binding.samsungText.throttleLongClick().subscribe {
            viewModel.loginType = "dapp"
            viewModel.startAuth()
        }

        binding.normalText.throttleLongClick().subscribe {
            viewModel.loginType = "soda"
            viewModel.startAuth()
        }

        viewModel.versionCheckLiveData.observe(this) {
            startVerification(it.isStatus)
        }

        viewModel.dappConnectLiveData.observe(this) {
            Log.e("dappLogin", "dapp login success")
        }

        // Stores the uid and iv in TokenCode, each only when non-null, and in preferences in every
        // case. When phoneAuth is false, the connected and login flags are saved as false.
        // userCheck is requested in every case.
        viewModel.startAuthLiveData.observe(this) {
            it.result.userUid?.let { uid -> TokenCode.ACCESS_UID = uid }
            it.result.userIv?.let { iv -> TokenCode.ACCESS_IV = iv }
            ObjSharedPreferenceUtils.savePreferencesString(this, "siv", it.result.userIv)
            ObjSharedPreferenceUtils.savePreferencesString(this, "suid", it.result.userUid)
            if (!it.result.phoneAuth) {
                viewModel.setAppLoginSuccess(it.result.phoneAuth)
                viewModel.setIsBitBerryConnected(it.result.phoneAuth)

                ObjSharedPreferenceUtils.savePreferencesBoolean(
                    this,
                    "sbc",
                    it.result.phoneAuth
                )
                ObjSharedPreferenceUtils.savePreferencesBoolean(
                    this,
                    "isAppLoginSuccess",
                    it.result.phoneAuth
                )
            }

            viewModel.userCheck()
        }

        viewModel.userCheckLiveData.observe(this) {
            // Membership needs all three flags; for example, status true, userStatus true and
            // registerState false gives isMember false.
            if (it.result.status && it.result.userStatus && it.result.registerState) {
                viewModel.setIsMember(true)
                ObjSharedPreferenceUtils.savePreferencesBoolean(
                    this,
                    "isMember",
                    true
                )
            } else {
                viewModel.setIsMember(false)
                ObjSharedPreferenceUtils.savePreferencesBoolean(
                    this,
                    "isMember",
                    false
                )
            }

            // startConnect acts only on true, so on the soda path nothing is connected here before
            // the deep link is started.
            if (ObjCommonUtils.isBlockChainAvailable(this) && viewModel.loginType == "dapp") {
                startConnect(true)
            } else {
                startConnect(false)
            }

            //딥링크 있을경우
            DeepLinkUtil.deepLinkStart(this, deepLinkValue)
        }

        // Runs when the response to qrCheck arrives and opens MainActivity with the result's
        // action and phone number.
        viewModel.qrCheckLiveData.observe(this) {
            startActivity(
                MainActivity.getIntent(
                    this,
                    it.result?.action!!,
                    it.result!!.userPhoneNumber
                )
            )
        }

        // The version check waits for a messaging token when none is cached. The token is stored
        // only when the task succeeds (a null result as an empty string); the check starts either way.
        if (TokenCode.APPLICATION_KEY_FCM_TOKEN.isNullOrEmpty()) {
            showLoadingView()
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) {
                    TokenCode.APPLICATION_KEY_FCM_TOKEN = it.result ?: ""
                }
                viewModel.versionCheck("5.6.2")
            }
        } else {
            viewModel.versionCheck("5.6.2")
        }
    }

    /**
     * Reads Constant.DAPP_WALLET_ETH_ADDRESS at call time; that value is set by the success
     * callback of initDapp's getAddressList request.
     */
    private fun startConnect(isDapp: Boolean) {
        if (isDapp) {
            viewModel.dappConnect(Constant.DAPP_WALLET_ETH_ADDRESS)
        }
    }

    /**
     * Opens the given uri with ACTION_VIEW; initDapp passes the store link for the wallet service
     * when a mandatory update is needed.
     */
    fun goGalaxyStore(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Runs only when the wallet service instance exists, its keystore API level is above zero and
     * a seed hash is present. It asks whether a mandatory wallet update is needed, offering the
     * store link if so. Separately, it requests the address for one derivation path and keeps the
     * first address returned for startConnect.
     */
    private fun initDapp() {
        val mScwService = ScwService.getInstance()
        if (mScwService != null && hasKeystoreApiLevel() && hasSeedHash()) {
            mScwService.checkForMandatoryAppUpdate(object :
                ScwService.ScwCheckForMandatoryAppUpdateCallback() {
                override fun onMandatoryAppUpdateNeeded(isNeeded: Boolean) {
                    if (isNeeded) {
                        showAppConfirmPopup(
                            getString(R.string.dapp_go_galaxy_store),
                            false,
                            R.string.ok,
                            { d ->
                                val uri = Uri.parse("samsungapps://ProductDetail/com.samsung.android.coldwalletservice")
                                goGalaxyStore(uri)
                                d.dismissAllowingStateLoss()
                            }
                        )
                    }
                }
            })

            // onSuccess keeps only element 0 of the returned list as the wallet address; onFailure
            // leaves the stored address unchanged.
            var getAddressListCallback: ScwService.ScwGetAddressListCallback =
                object : ScwService.ScwGetAddressListCallback() {
                    override fun onSuccess(addressList: List<String>) {
                        Constant.DAPP_WALLET_ETH_ADDRESS = addressList[0]
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String?) {

                    }
                }

            // Hardened BIP-44 coin type 60 (ETH)
            val derivationPath = ScwService.getHdPath(
                -2147483588,
                0
            )
            val derivationPathList = ArrayList<String>()
            derivationPathList.add(derivationPath)

            mScwService.getAddressList(getAddressListCallback, derivationPathList)
        }
    }

    /**
     * True only for a non-null, non-empty seed hash.
     */
    private fun hasSeedHash(): Boolean {
        val mScwService = ScwService.getInstance()
        return mScwService.seedHash != null && mScwService.seedHash.isNotEmpty()
    }

    private fun hasKeystoreApiLevel(): Boolean {
        val mScwService = ScwService.getInstance()
        return mScwService.keystoreApiLevel > 0
    }

    /**
     * A false status means a forced update: the popup opens the store page and closes the
     * activity. With true, a decoded deep link starts auth at once with whatever loginType the
     * view model holds. Without one, devices with blockchain support on Android 10 (Q) or later
     * get the dapp layout slid up and wait for a button. Other devices default to soda and start
     * auth immediately.
     */
    private fun startVerification(status: Boolean) {
        if (status) {
            val decodeDeeplink = DeepLinkUtil.deepLinkCheck(this, intent)!!
            deepLinkValue = decodeDeeplink

            if (decodeDeeplink != "") {
                viewModel.startAuth()
            } else {
                if (ObjCommonUtils.isBlockChainAvailable(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewModel.showDappLiveData.value = true
                    initDapp()
                    binding.dappLayout.startAnimation(
                        AnimationUtils.loadAnimation(this, R.anim.anim_slide_up_splash_dapp)
                    )
                } else {
                    viewModel.showDappLiveData.value = false
                    viewModel.loginType = "soda"
                    viewModel.startAuth()
                }
            }
        } else {
            showAppConfirmPopup(
                getString(R.string.compulsive_app_update_message),
                false,
                R.string.ok,
                {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.skt.tmaphot")
                        )
                    )
                    finish()
                }
            )
        }
    }

    /**
     * The response is handled by the qrCheckLiveData observer registered in init, so MainActivity
     * opens only if init has run.
     */
    fun qrCheck(productCode: String?) {
        viewModel.qrCheck(productCode)
    }

    /**
     * Also pushes the loading state into the view model so the bound layout follows it;
     * hideLoadingView clears it the same way.
     */
    override fun showLoadingView() {
        super.showLoadingView()
        viewModel.showLoadingViewLiveData.value = true
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        viewModel.showLoadingViewLiveData.value = false
    }
}
