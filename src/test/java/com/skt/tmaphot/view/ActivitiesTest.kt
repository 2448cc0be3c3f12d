/*
 * Runs the app's screens end to end under Robolectric. Each test seeds rows through table and a
 * GPSData position, starts a screen, clicks through it, and checks both the texts shown and the
 * rows written back. Most steps go through open, confirm and keypad: open clicks a view and starts
 * the screen the click asked for, confirm accepts the next AppConfirmDF popup, and keypad types on
 * the keypad sheet. Tests that leave for the wallet app build their screen through an
 * ActivityController, so returnFromWallet can run its lifecycle. MapStandIn.calls is emptied
 * before each test.
 */
package com.skt.tmaphot.view

import com.obrara.pickat.activity.PickatScreens.finger
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.view.activity.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screens the app opens from other screens, each started from its caller's intent, showing the stand-in's answer. */
class ActivitiesTest : ScreenTest() {
    @Before
    fun clearMapCalls() = MapStandIn.calls.clear()

    /** The row at [pos] of a list, once laid out as the screen shows it. */
    private fun row(a: Activity, list: Int, pos: Int = 0): View =
        rows(a, list, pos).findViewHolderForAdapterPosition(pos)!!.itemView

    /** Clicks [v] and starts the screen that the click opened. */
    private fun <T : Activity> open(cls: Class<T>, v: View): T {
        v.performClick()
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns. The first non-null one
        // is therefore kept in next and ends the loop; a second read would give the following
        // intent or null.
        Screens.settle { shadowOf(ctx).nextStartedActivity.also { next = it } != null }
        assertEquals(cls.name, next!!.component!!.className)
        return Screens.start(cls, next!!)
    }

    /** Waits for the app's confirm popup, presses OK and returns its message. */
    private fun confirm(a: FragmentActivity): String {
        var df: DialogFragment? = null
        // All confirm popups share the tag AppConfirmDF. Polling goes on until one exists and its
        // view is inflated, because content_tv and ok_btn are read from that view.
        Screens.settle(6000) { (a.supportFragmentManager.findFragmentByTag("AppConfirmDF") as DialogFragment?)?.also { df = it }?.view != null }
        // The message is read before OK is pressed, because the click dismisses the popup.
        val message = df!!.requireView().findViewById<TextView>(R.id.content_tv).text.toString()
        df!!.requireView().findViewById<View>(R.id.ok_btn).performClick()
        // Lets the work started by OK run before the caller goes on, for example a following
        // confirm call that waits for the next popup.
        Screens.settle(400)
        return message
    }

    /** The wallet app that the app hands payments to, as installed on the device. */
    private fun installWalletApp() {
        // A component under the wallet's package. With the MAIN/LAUNCHER filter added below, the
        // shadow package manager resolves a launcher query for that package to the wallet's Main
        // activity.
        val wallet = ComponentName("com.rootone.wallet", "com.rootone.wallet.Main")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(wallet)
        shadowOf(ctx.packageManager).addIntentFilterForActivity(wallet,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Leaves for the wallet app and comes back, as the user does after paying there. */
    private fun <T : Activity> returnFromWallet(c: ActivityController<T>) {
        // Runs onPause, onStop, onRestart and onResume in that order, the callbacks a real return
        // from another app gives the screen.
        c.pause().stop().restart().resume()
    }

    /** Types [amount] on the app's keypad sheet and presses done. */
    private fun keypad(a: FragmentActivity, amount: String) {
        // Looks the keypad sheet up under the tag keybord, the tag the app shows it with.
        val sheet = shown(a, "keybord")
        // Ordered by digit, so keys[n] is the key for digit n.
        val keys = intArrayOf(R.id.key_board_zero_tv, R.id.key_board_one_tv, R.id.key_board_two_tv, R.id.key_board_three_tv,
            R.id.key_board_four_tv, R.id.key_board_five_tv, R.id.key_board_six_tv, R.id.key_board_seven_tv,
            R.id.key_board_eight_tv, R.id.key_board_nine_tv)
        // d - '0' turns each char into its digit, so "5000" clicks five once and then zero three
        // times. A char that isn't a digit falls outside the ten keys and throws.
        for (d in amount) sheet.findViewById<View>(keys[d - '0']).performClick()
        sheet.findViewById<View>(R.id.withdraw_keyboard_done_tv).performClick()
        Screens.settle(500)
    }

    /** Whether [v] shows the image loaded into it: a bitmap of the stand-in's 200 px QR code. */
    private fun qrShown(v: android.widget.ImageView): Boolean {
        var d = v.drawable
        // A load that fades in leaves a TransitionDrawable whose last layer is the loaded image,
        // so that layer is the one checked.
        if (d is android.graphics.drawable.TransitionDrawable) d = d.getDrawable(d.numberOfLayers - 1)
        // Any other drawable, or a bitmap not 200 px wide, gives false, so the caller can poll
        // this until the QR arrives.
        return (d as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 200
    }

    /** Where the device stands, as the GPS would leave it: beside the stand-in's stores. */
    private fun standNearTheStores() {
        GPSData.getInstance()!!.latitude = 37.5668
        GPSData.getInstance()!!.longitude = 126.9790
    }

    @Test fun giftStoreShowsItsDetailOnTheMapAndItsCouponsOpen() {
        // 0.78 km north of the gift store, which the store's detail rounds to whole km.
        GPSData.getInstance()!!.latitude = 37.5735
        // The latitude 37.5735 is 0.0070 degrees north of the store's 37.5665 on its marker, which
        // is about 0.78 km at roughly 111 km a degree.
        GPSData.getInstance()!!.longitude = 126.9780
        // Set before the screen loads, so the first store is in zone G01030 when the gift category
        // is chosen.
        table("stores")[0].asJsonObject.addProperty("zone", "G01030")
        val stores = Screens.start(FranchiseActivity::class.java, FranchiseActivity.getIntent(ctx))
        stores.findViewById<View>(R.id.franchise_cate_gift_layout).performClick()
        Screens.settle(1000)
        assertTrue(texts(row(stores, R.id.store_recyclerview)).contains("거리 0.78km ・ cafe"))
        val store = open(FranchiseStoreDetailInfoActivity::class.java, row(stores, R.id.store_recyclerview))
        Screens.settle { text(store, R.id.tv_store_detail_name).isNotEmpty() }
        assertEquals("Bean Cafe Station", text(store, R.id.tv_store_detail_name))
        assertEquals("1km", text(store, R.id.tv_store_detail_distance))
        assertEquals("1 Station Rd", text(store, R.id.tv_store_detail_address_map))
        // MapStandIn records each map call as a name and its arguments. The first argument of the
        // first addMarker call is the MarkerOptions placed for the store.
        val marker = MapStandIn.calls.first { it.first == "addMarker" }.second[0] as com.google.android.gms.maps.model.MarkerOptions
        assertEquals(37.5665, marker.position.latitude, 1e-6)

        val coupons = open(CouponListActivity::class.java, store.findViewById(R.id.bt_coupon_more))
        val item = row(coupons, R.id.rv_coupon_list)
        assertEquals("Americano", item.findViewById<TextView>(R.id.gift_best_tv).text.toString())
        val coupon = open(CouponDetailActivity::class.java, item)
        Screens.settle { text(coupon, R.id.tv_goods).isNotEmpty() }
        assertEquals("Americano", text(coupon, R.id.tv_goods))
        assertEquals("Bean Cafe", text(coupon, R.id.tv_company))
    }

    @Test fun otherStoreShowsItsDetailOnTheMap() {
        standNearTheStores()
        val stores = Screens.start(FranchiseActivity::class.java, FranchiseActivity.getIntent(ctx))
        val store = open(CommonStoreDetailActivity::class.java, row(stores, R.id.store_recyclerview))
        // The ess extra carries the sid of the opened store, so the expected name and hours come
        // from that store's row, not from a fixed index.
        val sid = store.intent.getStringExtra("ess")
        val expected = table("stores").map { it.asJsonObject }.first { it.get("sid").asString == sid }
        Screens.settle { text(store, R.id.store_detail_name_tv).isNotEmpty() }
        assertEquals(expected.get("name").asString, text(store, R.id.store_detail_name_tv))
        assertEquals(expected.get("biz_time").asString, text(store, R.id.store_detail_hours_tv))
        assertEquals("0.09km", text(store, R.id.store_detail_distance_tv))
        assertTrue(MapStandIn.calls.any { it.first == "moveCamera" })
    }

    @Test fun bestCouponIsBoughtFromItsDetail() {
        installWalletApp()
        val shop = Screens.start(UseShopActivity::class.java, UseShopActivity.getIntent(ctx))
        val coupon = open(CouponDetailActivity::class.java, row(shop, R.id.rv_gift_best))
        Screens.settle { text(coupon, R.id.tv_goods).isNotEmpty() }
        assertEquals("Americano", text(coupon, R.id.tv_goods))
        assertEquals("410", text(coupon, R.id.tv_amount))
        // With no SOT wallet yet, the lookup comes back empty; the taps below still go through.
        val sot = table("wallets").remove(0).asJsonObject
        coupon.findViewById<View>(R.id.buy_btn).performClick()
        // Nothing is read after this first tap; the wait only lets the empty lookup finish before
        // the wallet row is back.
        Screens.settle(1500)
        table("wallets").add(sot)
        // 400 is below the price of 410, so the second tap ends in the not enough points popup.
        sot.addProperty("balance", "400")
        coupon.findViewById<View>(R.id.buy_btn).performClick()
        assertEquals(ctx.getString(R.string.not_enough_soda_points), confirm(coupon))
        // With 5000 the purchase goes through: one user coupon is stored and the balance drops by
        // 410, since 5000 − 410 = 4590.
        sot.addProperty("balance", "5000")
        coupon.findViewById<View>(R.id.buy_btn).performClick()
        assertTrue(confirm(coupon).startsWith("Americano"))
        assertEquals(1, table("user_coupons").size())
        assertEquals("4590", sot.get("balance").asString)
    }

    @Test fun brandOpensItsCouponList() {
        val shop = Screens.start(UseShopActivity::class.java, UseShopActivity.getIntent(ctx))
        Screens.settle { shop.findViewById<RecyclerView>(R.id.rv_gift_cate).adapter!!.itemCount > 0 }
        val tabs = open(CouponCategoryTabsActivity::class.java, shop.findViewById(R.id.more_layout))
        val brands = open(CouponSOPListActivity::class.java, row(tabs, R.id.rv_list))
        assertEquals("Bean Cafe", text(brands, R.id.toolbar_title_tv))
        assertEquals("Americano", row(brands, R.id.rv_list).findViewById<TextView>(R.id.gift_best_tv).text.toString())
    }

    @Test fun walletListsTokensTheirTransactionsAndTheReceiveAddress() {
        val balance = table("wallets")[0].asJsonObject.get("balance").asString
        val bank = Screens.start(BankActivity::class.java, BankActivity.getIntent(ctx))
        Screens.settle { text(bank, R.id.tv_bank_amount) == balance }
        assertEquals(balance, text(bank, R.id.tv_bank_amount))
        finger(bank.findViewById(R.id.bank_receive_layout)) // "Bank receive", by a finger
        // Only the class of the started intent is checked here; the receive screen itself is
        // started further down, from the transaction list.
        assertEquals(BankTokenReceiveActivity::class.java.name, Screens.next(bank)?.component?.className)
        val tokens = open(BankTokenListActivity::class.java, bank.findViewById(R.id.tv_bank_wallet))
        val sot = row(tokens, R.id.rv_bank_token)
        assertEquals("SOT", sot.findViewById<TextView>(R.id.tv_bank_token).text.toString())
        assertEquals(balance, sot.findViewById<TextView>(R.id.tv_bank_amount).text.toString())
        val entries = open(BankTokenTransactionListActivity::class.java, sot)
        val entry = open(BankTokenTransactionDetailActivity::class.java, row(entries, R.id.rv_transaction_list))
        Screens.settle { text(entry, R.id.entry_detail_category_tv).isNotEmpty() }
        assertEquals("mining", text(entry, R.id.entry_detail_category_tv))
        assertEquals("5000 SOT", text(entry, R.id.entry_detail_withdraw_amount_tv))
        val receive = open(BankTokenReceiveActivity::class.java, entries.findViewById(R.id.transaction_receive_layout))
        assertEquals("0xa1001", text(receive, R.id.address_value_tv))
        val qr = receive.findViewById<android.widget.ImageView>(R.id.address_qr_code_iv)
        // The QR image loads asynchronously, so it is polled with the longer 6000 wait.
        Screens.settle(6000) { qrShown(qr) }
        // The drawable's toString is the failure message, so a failure shows what was there
        // instead of the QR.
        assertTrue(qr.drawable.toString(), qrShown(qr))
    }

    @Test fun exchangePaidInTheWalletEndsOnTheCompleteScreen() {
        installWalletApp()
        // Built through a controller instead of Screens.start, so returnFromWallet can step its
        // lifecycle after the hand-off to the wallet.
        val c = Robolectric.buildActivity(BankSOTExchangeActivity::class.java, BankSOTExchangeActivity.getIntent(ctx)).setup()
        val a = c.get()
        Screens.settle { text(a, R.id.have_amount_tv).isNotEmpty() }
        a.findViewById<View>(R.id.coin_price_tv).performClick()
        keypad(a, "5000")
        Screens.settle { text(a, R.id.result_tv).isNotEmpty() }
        a.findViewById<View>(R.id.ok_btn).performClick()
        confirm(a)
        confirm(a)
        returnFromWallet(c)
        var next: Intent? = null
        // Intents without a component are read and dropped. Polling goes on until one names an
        // activity class, which then opens the complete screen.
        Screens.settle { shadowOf(ctx).nextStartedActivity?.takeIf { it.component != null }.also { next = it } != null }
        val done = Screens.start(BankExchangeCompleteActivity::class.java, next!!)
        assertEquals("Bithumb", text(done, R.id.market_name_tv))
        // The complete screen shows the market name and the KRW result for the 5000 entered.
        assertEquals("4950 KRW", text(done, R.id.tv_amount_result))
        done.findViewById<View>(R.id.done_layout).performClick()
        // Done finishes the screen; once it has, the shared IS_ON_GOING_SOT_TRANSFER flag in
        // Constant must be false.
        Screens.settle { done.isFinishing }
        assertFalse(com.skt.tmaphot.common.Constant.IS_ON_GOING_SOT_TRANSFER)
    }

    @Test fun bitBerryLinkEndsConnected() {
        installWalletApp()
        val c = Robolectric.buildActivity(BitBerryConnectActivity::class.java, BitBerryConnectActivity.getIntent(ctx, "01012345678")).setup()
        val a = c.get()
        a.findViewById<View>(R.id.connect_btn).performClick()
        confirm(a)
        // The confirm's OK started an intent with the connect link. Reading it here also takes it
        // off the queue of started intents.
        assertTrue(shadowOf(ctx).nextStartedActivity.dataString!!.startsWith("bitberry://connect?code="))
        returnFromWallet(c)
        // Back from the wallet, the next popup reports the link as done, and the preference sbc is
        // set to true.
        assertEquals(ctx.getString(R.string.identity_verification_wallet_peristalsis_success), confirm(a))
        assertTrue(com.skt.tmaphot.util.ObjSharedPreferenceUtils.getPreferencesBoolean(ctx, "sbc"))
    }

    @Test fun cardChargePaidInTheWalletIsRegistered() {
        installWalletApp()
        // A balance of 10000 in the first wallet, set before the charge screen loads; the charge
        // runs against the order that cardOrder adds.
        table("wallets")[0].asJsonObject.addProperty("balance", "10000")
        cardOrder()
        val charge = Screens.start(PrepaidCardChargeActivity::class.java, PrepaidCardChargeActivity.getIntent(ctx))
        Screens.settle { text(charge, R.id.charge_cv_krw_tv).isNotEmpty() }
        charge.findViewById<View>(R.id.krw_insert_layout).performClick()
        keypad(charge, "50000")
        Screens.settle { text(charge, R.id.sop_result_tv).isNotEmpty() }
        assertEquals("5100", text(charge, R.id.sop_result_tv))

        charge.findViewById<View>(R.id.ok_btn).performClick()
        var next: Intent? = null
        Screens.settle { shadowOf(ctx).nextStartedActivity.also { next = it } != null }
        val c = Robolectric.buildActivity(PrepaidCardChargeResultActivity::class.java, next).setup()
        val result = c.get()
        assertEquals("5100", text(result, R.id.sop_result_tv))
        result.findViewById<View>(R.id.ok_btn).performClick()
        // One popup comes before leaving for the wallet and one after coming back; the charge row
        // is checked once both are accepted.
        confirm(result)
        returnFromWallet(c)
        confirm(result)
        assertEquals("50000", table("card_charges")[0].asJsonObject.get("price_krw").asString)
    }

    @Test fun tumblerQrMiningPlaysItsAnimationAndHandsTheRewardBack() {
        installWalletApp()
        // Registers an activity for the zxing SCAN action with the default category, so the app's
        // scan intent resolves to something it can start.
        val scanner = ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(scanner)
        shadowOf(ctx.packageManager).addIntentFilterForActivity(scanner,
            IntentFilter("com.google.zxing.client.android.SCAN").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val list = Screens.start(TumblerMyListActivity::class.java, TumblerMyListActivity.getIntent(ctx))
        row(list, R.id.tumbler_list_rv).findViewById<View>(R.id.tumbler_mining_qr_layout).performClick()
        var scan: Intent? = null
        Screens.settle { shadowOf(ctx).nextStartedActivity.also { scan = it } != null }
        // receiveResult calls the list's onActivityResult with RESULT_OK and a SCAN_RESULT holding
        // a tumbler QR URL, the way a scanner would return it.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://qr.example/tumbler/TB-0001"))
        var next: Intent? = null
        Screens.settle { shadowOf(ctx).nextStartedActivity.also { next = it } != null }
        val mining = Robolectric.buildActivity(TumblerMiningActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, mining.findViewById<View>(R.id.qr_anim_view).visibility)
        assertEquals(View.GONE, mining.findViewById<View>(R.id.jackpot_anim_view).visibility)
        assertEquals(2, table("tumbler_minings").size())
        // Up to 60 rounds of a 10 ms real sleep plus 100 ms of main-looper time, about 6 s of
        // animation time, leaving early once the screen finishes itself.
        for (i in 0 until 60) {
            if (mining.isFinishing) break
            Thread.sleep(10)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        assertEquals(1376, shadowOf(mining).resultCode)
        // A mining screen left with back hands RESULT_CANCELED back; the list stays open.
        shadowOf(list).receiveResult(next, Activity.RESULT_CANCELED, null)
        assertFalse(list.isFinishing)
        // Only the mining screen's own code and result intent bring the reward into the list,
        // which then shows 5 points.
        shadowOf(list).receiveResult(next, shadowOf(mining).resultCode, shadowOf(mining).resultIntent)
        assertEquals("5", text(list, R.id.result_point_tv))
    }

    /**
     * Adds an active order co-1 for u-1001 with address old and zip 00000, so a later change to
     * either shows in the table.
     */
    private fun cardOrder() = table("card_orders").add(JsonParser.parseString("""{"order_id":"co-1","uid":"u-1001","passport_name":"KIM DEMO",
            "address":"old","zip_code":"00000","country_code":"KR","photos":2,"card_number":"4000123412341234","state":"active","states":[]}"""))

    @Test fun rejectedCardAddressIsSentAgain() {
        cardOrder()
        val a = Screens.start(PrepaidCardRequestActivity::class.java,
            PrepaidCardRequestActivity.getIntent(ctx, "co-1", arrayListOf("address"), false))
        a.findViewById<TextView>(R.id.pass_port_name_ev).text = "KIM DEMO"
        a.findViewById<View>(R.id.address_search_layout).performClick()
        var search: Intent? = null
        Screens.settle { shadowOf(ctx).nextStartedActivity.also { search = it } != null }
        assertEquals(TumblerAddressSearchActivity::class.java.name, search!!.component!!.className)
        // Returns the search result with code 2023 and the zipCode and locationNumber extras; the
        // screen shows locationNumber as the address.
        shadowOf(a).receiveResult(search, 2023, Intent().putExtra("zipCode", "04524").putExtra("locationNumber", "1 Station Rd"))
        assertEquals("1 Station Rd", text(a, R.id.address_search_tv))
        a.findViewById<TextView>(R.id.detail_address_ev).text = "101"
        a.findViewById<View>(R.id.ok_btn).performClick()
        assertEquals("Your application was updated", confirm(a))
        // The stored address joins the searched locationNumber and the detail 101 with a space.
        assertEquals("1 Station Rd 101", table("card_orders")[0].asJsonObject.get("address").asString)
    }

    @Test fun passportStepOpensTheCameraForThePassport() {
        shadowOf(ctx).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val a = Screens.start(PrepaidCardRequestActivity::class.java, PrepaidCardRequestActivity.getIntent(ctx, null, null, false))
        val camera = open(PassPortCameraActivity::class.java, a.findViewById(R.id.pass_port_camera_layout))
        assertEquals(ctx.getString(R.string.pass_port_camera_content_text), text(camera, R.id.content_tv))
        assertEquals(ctx.getString(R.string.pass_port_shooting_text), text(camera, R.id.btn_tv))
    }

    /** ARCore keeps in its process what it asked before (other test classes run in this one); start it afresh. */
    private fun freshArCore() {
        // getInstance returns one shared object, so its state is reset in place rather than
        // replaced.
        val arCore = com.google.ar.core.ArCoreApk.getInstance()
        val fresh = arCore.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Only instance fields are copied, each taking its value from a new instance built by the
        // private no-argument constructor. Static fields, including the singleton reference, are
        // left as they are.
        for (f in arCore.javaClass.declaredFields) if (!java.lang.reflect.Modifier.isStatic(f.modifiers)) {
            f.isAccessible = true
            f.set(arCore, f.get(fresh))
        }
    }

    @Test fun arCameraLoadsTheSpotsAndAMovieSpotPlaysThenMines() {
        freshArCore()
        standNearTheStores()
        table("mining_spots")[0].asJsonObject.addProperty("view_type", "movie")
        table("mining_spots")[0].asJsonObject.addProperty("movie_url", "movie/m1.mp4")
        shadowOf(ctx).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION)
        val am = ctx.getSystemService(android.app.ActivityManager::class.java)
        // Sets the GL ES version the device reports through ActivityManager before the AR screen
        // starts.
        shadowOf(am).setDeviceConfigurationInfo(android.content.pm.ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
        val ar = Screens.start(MapARCameraActivity::class.java, MapARCameraActivity.getIntent(ctx))
        Screens.settle { ar.viewModel.getMiningDataLiveData().value != null }
        val spot = ar.viewModel.getMiningDataLiveData().value!!.result!!.list!![0]
        assertEquals("M-1", spot.miningId)
        // Without ARCore on the device the screen asks for its install, so no camera frame places the spots.
        assertEquals("com.google.ar.core.InstallActivity", shadowOf(ctx).nextStartedActivity.component!!.className)

        // As the AR screen starts a movie spot after the user confirms.
        val video = Screens.start(VideoActivity::class.java,
            Intent(ar, VideoActivity::class.java).putExtra("baseMovie", spot).putExtra("miningType", 1002))
        val player = video.findViewById<android.widget.VideoView>(R.id.video_view)
        assertTrue(shadowOf(player).videoPath.endsWith("m1.mp4"))
        shadowOf(player).onCompletionListener.onCompletion(null)
        Screens.settle { video.supportFragmentManager.findFragmentByTag("MiningSuccessDF") != null }
        assertTrue(video.supportFragmentManager.findFragmentByTag("MiningSuccessDF") != null)
        // The end of the video posts a mining for M-1, stored as the first mining row.
        assertEquals("M-1", table("minings")[0].asJsonObject.get("mining_id").asString)
    }
    @Test fun adPageMinesOnceThenShowsTheServersErrorCard() {
        standNearTheStores()
        // As the AR screen opens an ad spot's page.
        val a = Screens.start(ADWebViewActivity::class.java, ADWebViewActivity.getIntent(ctx, server.baseUrl() + "ad/m2.html", 1002))
        // The shadow WebView keeps each object added with addJavascriptInterface; AndroidBridge is
        // taken from it by name.
        val bridge = shadowOf(a.findViewById<android.webkit.WebView>(R.id.base_web_view)).getJavascriptInterface("AndroidBridge")
        // adMining is looked up with two String parameters and made accessible, then called by
        // reflection with the spot id and an empty second argument.
        val adMining = bridge.javaClass.getDeclaredMethod("adMining", String::class.java, String::class.java).apply { isAccessible = true }
        // The page's Mine button calls the bridge on the web view's own thread, not the main thread.
        val mine = { Thread { adMining.invoke(bridge, "M-2", "") }.apply { start(); join() } }
        mine()
        // The first call mines M-2: a popup starting with 3 SOC appears and one mining row is
        // stored.
        assertTrue(confirm(a).startsWith("3 SOC"))
        assertEquals("M-2", table("minings")[0].asJsonObject.get("mining_id").asString)
        mine()
        val card = a.findViewById<View>(R.id.error_root_cv)
        // The second call for the same spot gets the server's error, which the screen shows on its
        // error card; no second row is added.
        Screens.settle { card.visibility == View.VISIBLE }
        assertEquals("Already mined here today", text(a, R.id.error_message_tv))
        assertEquals(1, table("minings").size())
    }
}
