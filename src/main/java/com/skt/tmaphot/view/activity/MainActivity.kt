/*
 * Hosts the main screen: a bottom navigation bar, an end-side drawer whose header shows the user's
 * info, and one fragment container, all tied to MainViewModel through LiveData observers
 * registered in onCreate. Most flows run in one loop: a click or an activity result calls a
 * view-model request, the matching LiveData fires, and a handler here shows an AppConfirmDF popup
 * or starts another activity. Member withdrawal chains couponCheck, tumblerCheck, an identity
 * check started for result, and dropUser, then restarts at the splash screen. GPSManager, created
 * in onCreate, receives the permission, settings-result and destroy callbacks forwarded from this
 * activity.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.common.Constant
import com.skt.tmaphot.config.ApiConst
import com.skt.tmaphot.databinding.ActivityMainBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.MainNavigator
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.repository.model.drop.CouponCheckResponse
import com.skt.tmaphot.repository.model.drop.TumblerCheckResponse
import com.skt.tmaphot.repository.model.event.EventPopupResponse
import com.skt.tmaphot.repository.model.event.NoticeResponse
import com.skt.tmaphot.repository.model.setting.MyInfoResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerMegaJackpotCheckResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerRegisterResponse
import com.skt.tmaphot.repository.model.tumbler.TumblerResponse
import com.skt.tmaphot.util.DeepLinkUtil
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.util.location.GPSManager
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.dialog.EventDF
import com.skt.tmaphot.view.dialog.MainBDF
import com.skt.tmaphot.view.dialog.MainDF
import com.skt.tmaphot.view.fragment.MainMapFragment
import com.skt.tmaphot.view.fragment.RenewalMainFragment
import com.skt.tmaphot.viewmodel.MainViewModel

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.json.JSONException

import timber.log.Timber

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>(), MainNavigator, MainMapFragment.OnFragmentMapInteractionListener {

    /**
     * Time of the last back press that did not exit; it starts at 0, so the first press always
     * falls far outside the two-second window.
     */
    private var lastBackPressTime: Long = 0
    private var gpsManager: GPSManager? = null
    /**
     * Kept as a field so the today and close click handlers can dismiss the dialog built in
     * showNoticePopup.
     */
    private var noticeDialog: MainDF? = null
    private lateinit var naviEndHeaderView: View
    private lateinit var headerNameTv: TextView
    private lateinit var headerPhoneTv: TextView
    private lateinit var headerEmailTv: TextView
    /**
     * Serves both as the request code for the identity check and as the result code that check
     * must return before dropUser is called.
     */
    val REQUEST_DROP_CODE = 2865
    /**
     * Results for this code are routed by their "tumblerInfo" extra in onActivityResult.
     */
    private val REQUEST_TUMBLER_INFO = 2047

    private val BACK_PRESSED_TIME_INTERVAL:Long = 2000

    /**
     * Only one fragment is ever added, in onCreate, so index 0 is the main fragment everywhere
     * below.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Last item picked in the bottom bar; it is updated before the listener acts, so it changes
     * even for items that open a sheet or another activity.
     */
    private var selectedNavItemId = R.id.navigation_main

    /**
     * Read-through views of binding and view-model state for code that holds a reference to this
     * activity, such as the MainBDF sheets given it as their activity.
     */
    val naviView: BottomNavigationView
        get() = binding.navView

    val loginType: String
        get() = viewModel.loginType

    val bitBerryConnected: Boolean
        get() = viewModel.bitBerryConnected

    val appLoginSuccess: Boolean
        get() = viewModel.appLoginSuccess

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this activity as the view model's navigator before any request below is
        // issued.
        viewModel.setNavigator(this)
        //naviEndView
        naviEndHeaderView = binding.navigationEndView.getHeaderView(0)
        headerNameTv = naviEndHeaderView.findViewById(R.id.name_tv)
        headerPhoneTv = naviEndHeaderView.findViewById(R.id.phone_tv)
        headerEmailTv = naviEndHeaderView.findViewById(R.id.email_tv)

        // Each observer maps one view-model response to its handler; all are registered before the
        // requests further down in onCreate are sent.
        viewModel.noticeLiveData.observe(this, Observer<NoticeResponse> {
            showNoticePopup(it)
        })

        viewModel.eventPopupLiveData.observe(this, Observer<EventPopupResponse> {
            showEventPopup(it)
        })

        viewModel.qrCheckLiveData.observe(this, Observer<TumblerResponse> {
            handleTumblerQrResult(it)
        })

        viewModel.productRegisterLiveData.observe(this, Observer<TumblerRegisterResponse> {
            showProductRegisterResult(it)
        })

        viewModel.megaJackpotCheckLiveData.observe(this, Observer<TumblerMegaJackpotCheckResponse> {
            handleMegaJackpotCheck(it)
        })

        viewModel.currencyExchangeOnLiveData.observe(this, Observer<BankWalletInfoResponse> {
            handleCurrencyExchangeOn(it)
        })

        viewModel.couponCheckLiveData.observe(this, Observer<CouponCheckResponse> {
            showCouponCheckPopup(it)
        })

        viewModel.tumblerCheckLiveData.observe(this, Observer<TumblerCheckResponse> {
            showTumblerCheckPopup(it)
        })

        // The member is withdrawn: the app starts over from the splash screen as a guest.
        viewModel.dropUserLiveData.observe(this) {
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }

        // The event popup, and below it the notice, is requested only when
        // ObjCommonUtils.todayCheck on the stored value is nonzero; that value is the day of month
        // saved by the popup's "today" button, for example 7 after a tap on the 7th.
        val todayTumblerPopupTime = viewModel.todayTumblerPopupTime
        if (ObjCommonUtils.todayCheck(todayTumblerPopupTime) != 0) {
            viewModel.eventPopup()
        }
        val todayMainNoticePopupTime = viewModel.todayMainNoticePopupTime
        if (ObjCommonUtils.todayCheck(todayMainNoticePopupTime) != 0) {
            viewModel.notice()
        }
        // Requested on every create; a reply with code 200 opens the mega-jackpot screen for
        // result 1380.
        viewModel.megaJackpotCheck()

        viewModel.myInfoLiveData.observe(this, Observer<MyInfoResponse> {
            bindMyInfo(it)
        })

        // Logged-in users get the header filled from the myInfo reply; guests see the no-member
        // name with phone and email rows hidden. onRestart repeats this same branch.
        if (viewModel.appLoginSuccess) {
            viewModel.myInfo()
        } else {
            headerNameTv.text = getString(R.string.sir_tv, getString(R.string.no_member))
            headerPhoneTv.visibility = View.GONE
            headerEmailTv.visibility = View.GONE
        }

        binding.memberDropTv.throttleClick().subscribe { onMemberDropClick() }

        binding.navView.setOnNavigationItemSelectedListener(navigationItemListener)
        val loginType = viewModel.loginType
        // Only the dapp login type makes the drawer menu item at index 5 visible; other types
        // leave it as the menu resource defines it.
        if ("dapp" == loginType) {
            binding.navigationEndView.menu.getItem(5).isVisible = true
        }

        // The main fragment gets fixed arguments and is shown at once through showFragment(0).
        val fragment = RenewalMainFragment.newInstance("Main", "0")
        fragments.add(fragment)

        showFragment(0)

        // Location updates are forwarded to fragment 0 only when it is a MainMapFragment;
        // otherwise the as? cast yields null and the update is dropped.
        gpsManager = GPSManager(this)
        gpsManager?.myLocationUpdateListener = object : GPSManager.MyLocationUpdateListener {
            override fun updateMyLocation() {
                (fragments[0] as? MainMapFragment)?.updateMyLocation()
            }
        }

        // 위치 권한이 없으면 안내 팝업, 있으면 권한 허용 처리
        if (!gpsManager?.hasLocationPermission()!!) {
            gpsManager?.showPermissionDeniedPopup()
        } else {
            gpsManager?.notifyPermissionGranted()
        }

        setupEndNaviButton()
        setupEndNavigation()

        // Deep-link handling runs last, once the observers, the fragment and the drawer are all
        // set up.
        DeepLinkUtil.moveDeepLink(this)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location manager after the base teardown.
        gpsManager?.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-reads the user info each time the activity comes back from being stopped, so the
        // drawer header reflects the current login state.
        if (viewModel.appLoginSuccess) {
            viewModel.myInfo()
        } else {
            headerNameTv.text = getString(R.string.sir_tv, getString(R.string.no_member))
            headerPhoneTv.visibility = View.GONE
            headerEmailTv.visibility = View.GONE
        }
    }

    /**
     * The map fragment asks for location tracking to restart through this callback.
     */
    override fun onMainFragmentMapInteraction() {
        gpsManager?.reStart()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed on to GPSManager, which decides by request code what to
        // do.
        gpsManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks run in a fixed order: QR and GPS results return early, the tumbler-info branch
        // falls through, the drop branch returns, and the 1380 branch is tested on resultCode
        // alone, so any request finishing with 1380 reaches it.
        if (requestCode == Constant.REQUEST_QR_CODE) {
            // QR results go to fragment 0 only while the main tab is the last selected item;
            // otherwise they are dropped.
            if (selectedNavItemId == R.id.navigation_main) {
                fragments[0].onActivityResult(requestCode, resultCode, data)
            }
            return
        }
        if (requestCode == Constant.REQUEST_CHECK_GPS_SETTINGS) {
            gpsManager?.onActivityResult(requestCode, resultCode, data)
            return
        }

        // resultCode is not checked here; a returned intent with tumblerInfo "login" opens terms,
        // "wallet" opens wallet connect, and any other value does nothing.
        if (requestCode == REQUEST_TUMBLER_INFO && data != null) {
            val tumblerInfo = data.getStringExtra("tumblerInfo")
            tumblerInfo?.let {
                if (tumblerInfo == "login") {
                    startActivity(TermsAcceptActivity.getIntent(this))
                } else if (tumblerInfo == "wallet") {
                    startActivity(MyWalletConnectActivity.getIntent(this))
                }
            }
        }

        // DanalActivity's identity check for the withdrawal passed: the drop itself is asked of the server.
        if (requestCode == REQUEST_DROP_CODE && resultCode == REQUEST_DROP_CODE) {
            // Without a "tid" extra no drop request is sent, but the method still returns.
            data?.getStringExtra("tid")?.let { viewModel.dropUser(it) }
            return
        }

        if (resultCode == 1380){ //megaJackpot
            val megaJackPotResponse = data?.getSerializableExtra("megaJackpot") as TumblerMegaJackpotCheckResponse
            // 1380 matches the request code used in handleMegaJackpotCheck; the returned response
            // fills the result views and sets isMegaJackPotLiveData true, which onBackPressed
            // later clears.
            binding.resultPointTv.text = megaJackPotResponse.result.amount
            binding.resultCurrencyCodeTv.text = megaJackPotResponse.result.currencyCode
            viewModel.isMegaJackPotLiveData.value = true
        }
    }

    override fun onBackPressed() {

        // While the mega-jackpot result is showing, back only clears that flag and does not count
        // toward exiting.
        if(viewModel.isMegaJackPotLiveData.value == true){
            viewModel.isMegaJackPotLiveData.value = false
        }else {

            //뒤로가기누를 시 바로 앱 종료하지 않음.. 한번더 뒤로가기 누름 으로 처리
            val pressTime = System.currentTimeMillis()
            val intervalTime = pressTime - lastBackPressTime
            // Exit needs a second press within 2000 ms: a first press at 10000 ms stores 10000 and
            // shows a toast; a press at 11500 gives 1500 and finishes the app, while one at 12500
            // gives 2500, shows the toast again and restarts the window.
            if (intervalTime in 0..BACK_PRESSED_TIME_INTERVAL) {
                ObjCommonUtils.FinishApp(this)
            } else {
                lastBackPressTime = pressTime
                showToastMessage(getString(R.string.please_one_more_back_btn_click))
            }

        }
    }

    /**
     * First step of withdrawal: guests go to terms, users without a wallet go to wallet connect,
     * and connected users get a confirm whose OK calls couponCheck, answered in
     * showCouponCheckPopup.
     */
    private fun onMemberDropClick() {
        //회원 로그인
        if (!viewModel.appLoginSuccess) {
            startActivity(TermsAcceptActivity.getIntent(this))
            return
        }

        //지갑 연결여부 체크
        if (viewModel.bitBerryConnected) {
            showAppConfirmPopup(getString(R.string.drop_message_drop_txt), false, R.string.ok,
                    { d -> //드랍 쿠폰 체크 ~ 대체 쿠폰 체크
                        viewModel.couponCheck()
                        d.dismissAllowingStateLoss()
                    }, R.string.cancel, DismissBitBerryRequestAction)
        } else {
            startActivity(MyWalletConnectActivity.getIntent(this))
        }
    }

    /**
     * 공지사항 팝업
     */
    private fun showNoticePopup(response: NoticeResponse) {
        // Nothing is shown unless both subject and content are non-empty.
        val subject = response.result.subject
        if (subject != null && !subject.isEmpty()) {
            val content = response.result.content
            if (content != null && !content.isEmpty()) {

                val webUrl = response.result.webUrl
                if (webUrl != null) {
                    noticeDialog = MainDF(this, webUrl)
                }

                noticeDialog?.clickTodayEventSubject?.subscribe { clicked -> onNoticeTodayClick(clicked) }

                noticeDialog?.closeLayoutSubject?.subscribe { clicked -> onNoticeCloseClick(clicked) }

                noticeDialog?.show()
            }
        }
    }

    private fun onNoticeTodayClick(clicked: Boolean) {
        // Stores today's day of month parsed from "dd", so "07" becomes 7; the next onCreate
        // passes it to todayCheck before asking for the notice again.
        val today = SimpleDateFormat("dd").format(Date(System.currentTimeMillis()))
        viewModel.todayMainNoticePopupTime = Integer.parseInt(today)
        noticeDialog?.dismiss()
    }

    private fun onNoticeCloseClick(clicked: Boolean) {
        noticeDialog?.dismiss()
    }

    /**
     * 이벤트 팝업
     */
    private fun showEventPopup(response: EventPopupResponse) {
        // A closed event shows nothing. Each of the three button handlers receives the dialog so
        // it can dismiss it.
        val isOpen = response.result.isOpen
        if (isOpen) {
            val df = EventDF(this, response.result.imgUrl)

            df.clickTodayEventSubject.subscribe { clicked -> onEventTodayClick(df, clicked) }

            df.clickTumblerInfoSubject.subscribe { clicked -> onEventTumblerClick(df, clicked) }

            df.closeLayoutSubject.subscribe { clicked -> onEventCloseClick(df, clicked) }

            df.show()
        }
    }

    private fun onEventTodayClick(eventDF: EventDF, clicked: Boolean) {
        val today = SimpleDateFormat("dd").format(Date(System.currentTimeMillis()))
        // Same day-of-month marker as for the notice, stored as the value checked before
        // eventPopup() is called.
        viewModel.todayTumblerPopupTime = Integer.parseInt(today)
        eventDF.dismiss()
    }

    private fun onEventTumblerClick(eventDF: EventDF, clicked: Boolean) {
        //회원 로그인
        val intent = if (!viewModel.appLoginSuccess) {
            TermsAcceptActivity.getIntent(this)
        } else if (!viewModel.bitBerryConnected) {
            MyWalletConnectActivity.getIntent(this)
        } else {
            TumblerMyListActivity.getIntent(this)
        }
        startActivity(intent)
        eventDF.dismiss()
    }

    private fun onEventCloseClick(eventDF: EventDF, clicked: Boolean) {
        eventDF.dismiss()
    }

    /**
     * 텀블러 qr 결과 체크
     */
    private fun handleTumblerQrResult(response: TumblerResponse) {

        // A response with no result or no action is ignored. Every action except "login" first
        // checks whether the wallet app package is installed; a missing app leads to the download
        // prompt, except for "drop_user_product", which shows the wallet-connect prompt instead.
        // Actions not listed fall through the when with no effect.
        val action = response.result?.action ?: return

        when (action) {
            "login" -> showAppConfirmPopup(getString(R.string.tumbler_login_please_txt),
                    false, R.string.ok, {d ->
                        d.dismissAllowingStateLoss()
                        // Setting the bottom bar to the wallet item fires navigationItemListener,
                        // which applies its own login and wallet routing.
                        binding.navView.selectedItemId = R.id.navigation_wallet
                    })
            //지갑 체크 : 블록체인 앱 분기처리
            "wallet" -> if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt),
                        false, R.string.ok, {d ->
                    d.dismissAllowingStateLoss()
                    val intent = MyWalletConnectActivity.getIntent(this)
                    startActivity(intent)
                    activityChangedAnim()
                })
            } else {
                showDownloadBitberryPopup()
            }

            "register" -> //지갑 체크 : 블록체인 앱 분기처리
                if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                    if (viewModel.bitBerryConnected) {
                        // A connected wallet registers the product key taken from the last deep
                        // link; the reply arrives in showProductRegisterResult.
                        viewModel.productRegister(DeepLinkUtil.productKey)
                    } else {
                        showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt),
                                false, R.string.ok, { d ->
                            d.dismissAllowingStateLoss()
                            val intent = MyWalletConnectActivity.getIntent(this)
                            startActivity(intent)
                            activityChangedAnim()
                        })
                    }
                } else {
                    showDownloadBitberryPopup()
                }

            "day_max_mining" -> if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                if (viewModel.bitBerryConnected) {
                    showAppConfirmPopup(getString(R.string.tumbler_today_success_txt),
                            false, R.string.ok, DismissDayMiningAction)
                } else {
                    showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt),
                            false, R.string.ok, { d ->
                        d.dismissAllowingStateLoss()
                        val intent = MyWalletConnectActivity.getIntent(this)
                        startActivity(intent)
                        activityChangedAnim()
                    })
                }
            } else {
                showDownloadBitberryPopup()
            }

            "mining" -> if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                // Connected users go straight to their tumbler list with no popup.
                if (viewModel.bitBerryConnected) {
                    val intent = TumblerMyListActivity.getIntent(this)
                    startActivity(intent)
                    activityChangedAnim()
                } else {
                    showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt),
                            false, R.string.ok, { d ->
                        d.dismissAllowingStateLoss()
                        val intent = MyWalletConnectActivity.getIntent(this)
                        startActivity(intent)
                        activityChangedAnim()
                    })
                }
            } else {
                showDownloadBitberryPopup()
            }

            "total_max_mining" -> if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                if (viewModel.bitBerryConnected) {
                    showAppConfirmPopup(getString(R.string.tumbler_can_no_txt),
                            false, R.string.ok, DismissTotalMiningAction)
                } else {
                    showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt),
                            false, R.string.ok, { d ->
                        d.dismissAllowingStateLoss()
                        val intent = MyWalletConnectActivity.getIntent(this)
                        startActivity(intent)
                        activityChangedAnim()
                    })
                }
            } else {
                showDownloadBitberryPopup()
            }

            "drop_user_product" -> if (ObjCommonUtils.isInstalledApp(this, "com.rootone.wallet")) {
                showAppConfirmPopup(response.message,
                        false, R.string.ok, DismissDropProductAction)
            } else {
                showAppConfirmPopup(getString(R.string.tumbler_bit_berry_please_txt),
                        false, R.string.ok, { d ->
                    d.dismissAllowingStateLoss()
                    val intent = MyWalletConnectActivity.getIntent(this)
                    startActivity(intent)
                    activityChangedAnim()
                })
            }
        }
    }

    /**
     * 텀블러 등록 결과 체크
     */
    private fun showProductRegisterResult(response: TumblerRegisterResponse) {

        val responseCode = response.code
        // On code 200 the OK button re-runs qrCheck with the same product key, so the server's
        // next action for that product goes through handleTumblerQrResult again; any other code
        // only shows the message.
        if (responseCode == 200) {
            showAppConfirmPopup(response.message, false, R.string.ok, { d ->
                viewModel.qrCheck(DeepLinkUtil.productKey)
                d.dismissAllowingStateLoss()
            })
        } else {
            showAppConfirmPopup(response.message,
                    false, R.string.ok, DismissRegisterFailAction)
        }
    }

    /**
     * 메가잭팟 체크
     */
    private fun handleMegaJackpotCheck(response: TumblerMegaJackpotCheckResponse) {
        // Only code 200 opens the jackpot screen, whose result comes back through onActivityResult
        // as 1380; other codes are ignored.
        if(response.code == 200){
            val intent = TumblerMiningActivity.getMegaJackpotIntent(this, response)
            startActivityForResult(Intent(intent), 1380)
            activityChangedAnim()
        }
    }

    /**
     * 재화교환 화면 이동
     */
    private fun handleCurrencyExchangeOn(response: BankWalletInfoResponse) {
        val intent = Intent(this, BankSOTExchangeActivity::class.java)
        // The wallet list from the reply is handed to the exchange screen as a Serializable extra
        // under "ewis".
        intent.putExtra("ewis", response.result?.list as Serializable)
        startActivity(intent)
        Timber.d("currencyExchangeOnLiveData")
    }


    /**
     * Public entry to the exchange screen: the request is sent when the wallet is connected or the
     * "sbc" preference is true, otherwise nothing happens; the reply opens BankSOTExchangeActivity
     * through handleCurrencyExchangeOn.
     */
    @Throws(JSONException::class)
    fun currencyExchangeOn() {
        //드랍 로그인여부
        if (viewModel.bitBerryConnected || ObjSharedPreferenceUtils.getPreferencesBoolean(this, "sbc")){
            viewModel.currencyExchangeOn()
        }
    }

    /**
     * 텀블러 리드 체크
     */
    fun goNextDisplay() {
        //무조건 텀블러로 간주
        viewModel.qrCheck(DeepLinkUtil.productKey)
    }

    /**
     * 내 정보 세팅
     */
    private fun bindMyInfo(response: MyInfoResponse) {
        // The phone text is set even when it is null; a missing email falls back to the
        // unregistered text. Both rows are made visible again after the guest branch hid them.
        headerNameTv.text = getString(R.string.sir_tv, response.result?.userName)
        headerPhoneTv.text = response.result?.userPhoneNumber
        response.result?.userEmail?.let {
            headerEmailTv.text = response.result?.userEmail
        } ?: kotlin.run {
            headerEmailTv.text = getString(R.string.email_unregistered)
        }

        headerPhoneTv.visibility = View.VISIBLE
        headerEmailTv.visibility = View.VISIBLE
    }

    /**
     * 간편 메뉴.
     */
    private val navigationItemListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->

        selectedNavItemId = item.itemId

        // Returning true lets the bottom bar mark the item selected. Main and use open the MainBDF
        // sheet on page 0 or 1 under the same tag instead of swapping fragments, mining opens the
        // map screen, and any other id returns false.
        when (selectedNavItemId) {
            R.id.navigation_main -> {
                val bdf = MainBDF.newInstance(0)
                bdf.activity = this
                bdf.show(supportFragmentManager, "mainBDF")
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_mining -> {
                startActivity(MapMiningActivity.getIntent(this, 0))
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_use -> {
                val bdf = MainBDF.newInstance(1)
                bdf.activity = this
                bdf.show(supportFragmentManager, "mainBDF")
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_wallet -> {

                val loginType = viewModel.loginType
                // The two-way choice appears only when the blockchain check passes and the login
                // type is dapp; otherwise routing runs at once in the same order: guest to terms,
                // connected wallet to the bank screen, otherwise wallet connect.
                if (ObjCommonUtils.isBlockChainAvailable(this) && "dapp" == loginType) {
                    showAppConfirmPopup(getString(R.string.dapp_wallet_request_move),
                            false,
                            R.string.dapp_soda_move,
                            { d ->
                                //회원 로그인
                                startActivity(
                                        if (!viewModel.appLoginSuccess) {
                                            TermsAcceptActivity.getIntent(this)
                                        } else {
                                            if (viewModel.bitBerryConnected) {
                                                BankActivity.getIntent(this)
                                            } else {
                                                MyWalletConnectActivity.getIntent(this)
                                            }
                                        })
                                activityChangedAnim()
                                d.dismissAllowingStateLoss()
                            },
                            R.string.dapp_samsung_move,
                            { d ->
                                val samsungPkg = "com.samsung.android.scryptowallet"
                                // When the external wallet app is installed it is started through
                                // its launcher intent; otherwise a download notice opens. The
                                // choice dialog is dismissed either way.
                                if (ObjCommonUtils.isInstalledApp(this, samsungPkg)) {
                                    try {
                                        val launchIntent = packageManager.getLaunchIntentForPackage(samsungPkg)
                                        launchIntent!!.addCategory(Intent.CATEGORY_LAUNCHER)
                                        startActivity(launchIntent)
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        // Not installed
                                    }

                                } else {
                                    showAppConfirmPopup(
                                            getString(R.string.dapp_request_download), false,
                                            R.string.ok, DismissDappDownloadAction)
                                }

                                d.dismissAllowingStateLoss()
                            })
                } else {
                    //회원 로그인
                    startActivity(
                            if (!viewModel.appLoginSuccess) {
                                TermsAcceptActivity.getIntent(this)
                            } else {
                                if (viewModel.bitBerryConnected) {
                                    BankActivity.getIntent(this)
                                } else {
                                    MyWalletConnectActivity.getIntent(this)
                                }
                            })
                    activityChangedAnim()
                }

                return@OnNavigationItemSelectedListener true
            }

            else -> return@OnNavigationItemSelectedListener false
        }
    }

    /**
     * 사이드 메뉴 세팅
     */
    private fun setupEndNaviButton(){
        binding.endNaviBtn.throttleClick().subscribe { openEndDrawer(it) }
    }

    private fun openEndDrawer(event: Any?) {
        binding.drawerLayout.openDrawer(binding.navigationEndView)
    }

    private fun setupEndNavigation(){
        binding.navigationEndView.setNavigationItemSelectedListener{ this.onEndNavigationItemSelected(it) }
    }

    /**
     * Every path closes the drawer and returns false, so the drawer never marks an item checked.
     * The info-edit and coupon-list items need a login; guests get a confirm whose OK opens terms.
     */
    private fun onEndNavigationItemSelected(item: MenuItem): Boolean {

        var intent: Intent? = null;

        // Handle navigation view item clicks here.
        when (item.itemId){
            R.id.info_retouch ->{
                //회원 로그인 검증
                if (viewModel.appLoginSuccess) {
                    intent = MyInfoRetouchActivity.getIntent(this)
                } else {
                    showAppConfirmPopup(getString(R.string.identity_verification_request),
                            false,
                            R.string.ok,
                            { d ->
                                d.dismissAllowingStateLoss()
                                startActivity(TermsAcceptActivity.getIntent(this))
                                activityChangedAnim()
                            },
                            R.string.cancel,
                            DismissIdentityVerifyAction)

                    binding.drawerLayout.closeDrawer(binding.navigationEndView)
                    return false
                }
            }
            R.id.buy_list -> {
                if (viewModel.appLoginSuccess) {
                    intent = MyCouponListActivity.getIntent(this)
                } else {
                    showAppConfirmPopup(getString(R.string.identity_verification_request),
                            false,
                            R.string.ok,
                            { d ->
                                d.dismissAllowingStateLoss()
                                startActivity(TermsAcceptActivity.getIntent(this))
                                activityChangedAnim()
                            },
                            R.string.cancel,
                            DismissIdentityVerifyAction)

                    binding.drawerLayout.closeDrawer(binding.navigationEndView)
                    return false
                }
            }
            R.id.question1_1 -> {
                intent = Intent(this, MyToContractWebViewActivity::class.java)
                // The web view receives its page under "ewu" as the API host plus a fixed path;
                // the three web items differ only in that path.
                intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/question")
            }
            R.id.question -> {
                intent = Intent(this, MyToContractWebViewActivity::class.java)
                intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/faq")
            }
            R.id.notice -> {
                intent = Intent(this, MyToContractWebViewActivity::class.java)
                intent.putExtra("ewu", ApiConst.API_SERVER_BASE_HOST + "app/user/myinfo/notice")
            }
            R.id.terms_agree -> {
                intent = TermsSelectActivity.getIntent(this)
            }
            R.id.dapp -> {
                intent = DappMiningWithdrawActivity.getIntent(this)
            }
            else -> {
                // Menu items not listed only close the drawer.
                binding.drawerLayout.closeDrawer(
                        binding.navigationEndView)
                return false
            }

        }

        //액티비티 이동
        intent?.let {
            startActivity(intent)
            activityChangedAnim()
        }

        binding.drawerLayout.closeDrawer(
                binding.navigationEndView)
        return false
    }

    /**
     * Adds the fragment on first use with its index as tag, or shows it if already added, and
     * hides every other added fragment in the same transaction; commitAllowingStateLoss lets this
     * run even after state has been saved.
     */
    private fun showFragment(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        if (fragments[index].isAdded) {
            ft.show(fragments[index])
        } else {
            ft.add(R.id.sample, fragments[index], index.toString())
        }
        for (i in fragments.indices) {
            if (i != index && fragments[i].isAdded) {
                ft.hide(fragments[i])
            }
        }
        ft.commitAllowingStateLoss()
    }

    private fun showDownloadBitberryPopup() {
        // The OK button opens the wallet app's store page through a market: URI.
        showAppConfirmPopup(getString(R.string.request_download_bitberry),false, R.string.ok, { d ->
            d.dismissAllowingStateLoss()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.rootone.wallet")
            startActivity(intent)
            activityChangedAnim()
        })
    }

    /**
     * If a tumbler is in use the user must confirm the real drop first; either way the identity
     * check in DanalActivity starts with REQUEST_DROP_CODE, and onActivityResult turns its result
     * into dropUser.
     */
    private fun showTumblerCheckPopup(response: TumblerCheckResponse){
        if(response.result.isUseTumbler){
            showAppConfirmPopup(getString(R.string.drop_tumbler_use_txt), false, R.string.drop_real_drop_txt, { d ->
                startActivityForResult(DanalActivity.getIntent(this, "drop"),REQUEST_DROP_CODE)
                d.dismissAllowingStateLoss()
                activityChangedAnim()
            }, R.string.ok, DismissTumblerAction)
        }else{
            startActivityForResult(DanalActivity.getIntent(this, "drop"),REQUEST_DROP_CODE)
            activityChangedAnim()
        }
    }

    /**
     * Four cases from two flags: coupon in use and not-discern false shows case 1, whose cancel
     * opens the coupon list; false and true shows case 2; both true shows case 3; both false skips
     * the popup. Every drop button calls tumblerCheck.
     */
    private fun showCouponCheckPopup(response: CouponCheckResponse){
        //드랍 쿠폰 체크 ~ 대체 쿠폰 체크
        if (response.result.isUseCoupon && !response.result.isNotDiscernCoupon) {
            showAppConfirmPopup(getString(R.string.drop_message_case_1_txt), false, R.string.drop_real_drop_txt, { d ->
                viewModel.tumblerCheck()
                d.dismissAllowingStateLoss()
            }, R.string.cancel, { d ->
                val intent = MyCouponListActivity.getIntent(this)
                startActivity(intent)
                d.dismissAllowingStateLoss()
                activityChangedAnim()
            })
        }else if(!response.result.isUseCoupon && response.result.isNotDiscernCoupon){

            showAppConfirmPopup(getString(R.string.drop_message_case_2_txt), false, R.string.drop_real_drop_txt, { d ->
                viewModel.tumblerCheck()
                d.dismissAllowingStateLoss()
            }, R.string.cancel, { d ->
                activityChangedAnim()
                d.dismissAllowingStateLoss()
            })
        }else if(response.result.isUseCoupon && response.result.isNotDiscernCoupon){
            showAppConfirmPopup(getString(R.string.drop_message_case_3_txt), false, R.string.drop_real_drop_txt, { d ->
                viewModel.tumblerCheck()
                d.dismissAllowingStateLoss()
            }, R.string.cancel, DismissCouponAction)
        }else{ //쿠폰사용과 미인식 쿠폰이 모두 false 일경우
            viewModel.tumblerCheck()
        }
    }

    companion object {
        /**
         * Builds the intents that open this activity; the second adds a "tumblerState" extra and a
         * nullable "userPhoneNumber" extra.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        fun getIntent(context: Context, tumblerState: String, userPhoneNumber: String?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("tumblerState", tumblerState)
            intent.putExtra("userPhoneNumber", userPhoneNumber)
            return intent
        }

        fun getIntent() {}
    }
}
