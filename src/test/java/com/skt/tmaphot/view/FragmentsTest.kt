/*
 * Opens fragments and the screens that host them through Robolectric, the way the app reaches
 * them, then reads their views against rows seeded in the local `server` tables. Most tests sign
 * in first and add rows with `add`/`table(...)`. They start an activity with its own `getIntent`,
 * tap by view id and wait with `Screens.settle`, either on a condition or a fixed time. Results
 * from child screens (camera, address search) are fed back with `receiveResult`. `Photos` answers
 * MediaStore queries, so photo URIs resolve to a temporary file, and `today` gives seeded rows the
 * current date.
 */
package com.skt.tmaphot.view

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.view.activity.CouponCategoryTabsActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.activity.PassPortCameraActivity
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.activity.UseShopActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity
import com.skt.tmaphot.view.activity.TumblerBuyActivity
import com.skt.tmaphot.view.activity.DappMiningWithdrawActivity
import com.skt.tmaphot.view.activity.TumblerDetailActivity
import com.skt.tmaphot.view.activity.TumblerJackPotActivity
import com.skt.tmaphot.view.activity.PrepaidCardHistoryActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeHistoryActivity
import com.skt.tmaphot.view.adapter.LocationInfoAdapter
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.view.fragment.CouponBrandCategoryFragment
import com.skt.tmaphot.view.fragment.MainMapFragment
import com.skt.tmaphot.view.fragment.MiningFragment
import com.skt.tmaphot.view.fragment.RenewalMainFragment
import com.skt.tmaphot.view.fragment.VisaPaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Each fragment started the way the app starts it, against the stand-in API, showing its result. */
class FragmentsTest : ScreenTest(signedIn = false) {
    @Test fun mainTabShowsRollingNoticesAndTheMembersCards() {
        Screens.signIn(server)
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))
        val home = main.supportFragmentManager.fragments.first { it is RenewalMainFragment }.requireView()
        val cards = home.findViewById<RecyclerView>(R.id.renewal_card_rv)
        // Waits both for three cards in the adapter and for at least one laid-out child, since
        // `texts` reads only the views that exist.
        Screens.settle { cards.adapter?.itemCount == 3 && cards.childCount > 0 }
        assertEquals(3, cards.adapter!!.itemCount)
        assertTrue(texts(cards).toString(), texts(cards).containsAll(listOf("SOC", "20")))
        // The SOT wallet is drawn on the SOP card (the one with its own refresh button).
        val sot = cards.findViewById<View>(R.id.sop_refresh_btn).parent.parent as View
        assertEquals("SOT", sot.findViewById<TextView>(R.id.currency_code_tv).text.toString())
        // The balance shown must match the first wallet row in the server table, whatever value
        // that row holds.
        assertEquals(table("wallets")[0].asJsonObject.get("balance").asString, sot.findViewById<TextView>(R.id.coin_balance_tv).text.toString())
        val notices = home.findViewById<ViewPager>(R.id.auto_view_pager)
        assertEquals(2, notices.adapter!!.count)
        assertTrue(texts(notices).contains("Service notice"))
    }

    @Test fun mainScreenWithTheServerDownShowsTheErrorWithoutItsSpinner() {
        Screens.signIn(server)
        // The server is stopped before main is built, so every request the home tab makes fails.
        server.stop()
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))
        val fragment = main.supportFragmentManager.fragments.first { it is RenewalMainFragment } as RenewalMainFragment
        val home = fragment.requireView()
        // Both the activity window and the home fragment's view are checked, because a lookup from
        // the decor view returns the first matching layout, which may not be the fragment's own.
        for (screen in listOf(main.window.decorView, home)) {
            Screens.settle { screen.findViewById<View>(R.id.error_root_cv).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.error_root_cv).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_root_layout).visibility)
        }
        // A failed card refresh or fee request takes its spinner down too.
        for (request in listOf(fragment::socRefresh, fragment::commissionInfo)) {
            request()
            Screens.settle(500)
            assertEquals(View.GONE, home.findViewById<View>(R.id.loading_root_layout).visibility)
        }
    }

    @Test fun guestsSeeTheSignUpCard() {
        // `member = false` signs in a user who is not a member, so the card list holds only the
        // sign-up card.
        Screens.signIn(server, member = false)
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))
        val cards = main.supportFragmentManager.fragments.first { it is RenewalMainFragment }.requireView()
            .findViewById<RecyclerView>(R.id.renewal_card_rv)
        assertEquals(1, cards.adapter!!.itemCount)
        cards.findViewById<View>(R.id.go_certification_layout).performClick()
        Screens.settle(500)
        // The sign-up card leads to the terms screen.
        assertEquals(TermsAcceptActivity::class.java.name, Screens.next(main)?.component?.className)
    }

    @Test fun couponCategoryTabsShowEachCategorysBrands() {
        Screens.signIn(server)
        val shop = Screens.start(UseShopActivity::class.java, UseShopActivity.getIntent(ctx))
        Screens.settle { shop.findViewById<RecyclerView>(R.id.rv_gift_cate).adapter!!.itemCount > 0 }
        shop.findViewById<View>(R.id.more_layout).performClick()
        var intent: Intent? = null
        Screens.settle { shadowOf(ctx).nextStartedActivity.also { intent = it } != null }
        val tabs = Screens.start(CouponCategoryTabsActivity::class.java, intent!!)
        // Reads the brand names of the tab whose fragment carries `tag`, the tab's index, after
        // waiting for its list to have rows.
        fun brands(tag: String): List<String> {
            val f = tabs.supportFragmentManager.findFragmentByTag(tag) as CouponBrandCategoryFragment
            val rv = f.requireView().findViewById<RecyclerView>(R.id.rv_list)
            Screens.settle { rv.childCount > 0 }
            return texts(rv)
        }
        assertEquals(listOf("Bean Cafe"), brands("0"))
        // Selecting tab 1 creates or shows the fragment tagged "1"; the wait lets its brand
        // request complete.
        tabs.findViewById<TabLayout>(R.id.gift_cate_tab_layout).getTabAt(1)!!.select()
        Screens.settle(300)
        assertEquals(listOf("Corner Mart"), brands("1"))
    }

    /** The phone's photo store, as PassPortCameraActivity leaves its shots in it. */
    class Photos : ContentProvider() {
        /**
         * Answers every query with a single row, whatever the URI, projection or selection. The
         * display name is the URI's last segment plus ".jpg", and the data path is the shared
         * temporary file. For example, …/media/2021 gives "2021.jpg". Inserts return null, and
         * deletes and updates touch no rows.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA))
                .apply { addRow(arrayOf(uri.lastPathSegment + ".jpg", file.path)) }
        override fun getType(uri: Uri): String = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * Created once, on first use, and shared by all queries: 32 bytes counting 0 to 31,
             * removed when the JVM exits.
             */
            val file: File by lazy { File.createTempFile("shot", ".jpg").apply { writeBytes(ByteArray(32) { it.toByte() }); deleteOnExit() } }
        }
    }

    @Test fun cardRequestGoesThroughPassportPortraitAddressAndFee() {
        Screens.signIn(server)
        Robolectric.setupContentProvider(Photos::class.java, MediaStore.AUTHORITY)
        val a = Screens.start(PrepaidCardRequestActivity::class.java, PrepaidCardRequestActivity.getIntent(ctx, null, null, true))
        // Taps a photo slot, checks that it asked for the passport camera, and returns
        // `resultCode` both as the result code and as the image URI's last segment. It then checks
        // the preview and confirms the shot.
        fun shoot(layout: Int, resultCode: Int) {
            a.findViewById<View>(layout).performClick()
            Screens.settle(400)
            val camera = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(PassPortCameraActivity::class.java.name, camera.component!!.className)
            shadowOf(a).receiveResult(camera, resultCode,
                Intent().putExtra("imageUri", Uri.parse("content://media/external/images/media/$resultCode")))
            Screens.settle(300)
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.preview_tv).visibility)
            a.findViewById<View>(R.id.ok_btn).performClick()
            Screens.settle(400)
        }
        // The passport page goes first and the portrait second; the order row later counts both as
        // `photos` 2.
        shoot(R.id.pass_port_camera_layout, 2021)
        shoot(R.id.pass_port_person_layout, 2022)
        a.findViewById<EditText>(R.id.pass_port_name_ev).setText("KIM DEMO")
        a.findViewById<View>(R.id.address_search_layout).performClick()
        Screens.settle(400)
        // Returns the address-search result with a zip code and a road name; only the road name is
        // shown and stored.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, 2023,
            Intent().putExtra("zipCode", "04524").putExtra("roadName", "Station-ro 1"))
        Screens.settle(300)
        assertEquals("Station-ro 1", a.findViewById<TextView>(R.id.address_search_tv).text.toString())
        a.findViewById<EditText>(R.id.detail_address_ev).setText("101")
        a.findViewById<View>(R.id.ok_btn).performClick()
        // Confirming the address moves on to the fee step, whose total shows "100 SOT" once the
        // fee request has answered.
        Screens.settle { a.findViewById<TextView>(R.id.total_result_tv)?.text?.toString() == "100 SOT" }
        assertTrue(a.supportFragmentManager.fragments.any { it is VisaPaymentFragment })
        assertEquals("SOT 5000", a.findViewById<TextView>(R.id.my_amount_tv).text.toString())
        assertEquals("100 SOT", a.findViewById<TextView>(R.id.total_result_tv).text.toString())
        a.findViewById<View>(R.id.ok_btn).performClick()
        Screens.settle { table("card_orders").size() > 0 }
        val order = table("card_orders")[0].asJsonObject
        assertEquals("KIM DEMO", order.get("passport_name").asString)
        // The stored address is the road name and the detail joined by one space: "Station-ro 1"
        // and "101" give "Station-ro 1 101".
        assertEquals("Station-ro 1 101", order.get("address").asString)
        assertEquals(2, order.get("photos").asInt)
        // Collects the message text of every `AppConfirmDF` that already has a view; dialogs not
        // yet laid out are skipped until the next call.
        val received = { a.supportFragmentManager.fragments.filterIsInstance<AppConfirmDF>().mapNotNull { it.view }
            .map { it.findViewById<TextView>(R.id.content_tv).text.toString() } }
        Screens.settle { received().isNotEmpty() }
        assertEquals(listOf("Your card application was received"), received())
    }

    @Test fun mapTabOpensAndMiningTabGuidesFirst() {
        Screens.signIn(server)
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // `reqGlEsVersion` carries the major version in its upper 16 bits, so 0x30000 reports
        // OpenGL ES 3.0 to the map.
        val gl = ConfigurationInfo().apply { reqGlEsVersion = 0x30000 }
        shadowOf(ctx.getSystemService(android.app.ActivityManager::class.java)).setDeviceConfigurationInfo(gl)
        val a = Screens.start(MapMiningActivity::class.java, MapMiningActivity.getIntent(ctx, 0))
        val map = a.supportFragmentManager.fragments.first { it is MainMapFragment }
        assertTrue(map.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter is LocationInfoAdapter)
        a.findViewById<View>(R.id.mining_tv).performClick()
        Screens.settle(800)
        val mining = a.supportFragmentManager.fragments.first { it is MiningFragment }
        // The mining guide is shown from the mining fragment's child fragment manager under the
        // tag "GuideMiningDF".
        val guide = mining.childFragmentManager.findFragmentByTag("GuideMiningDF") as DialogFragment
        guide.requireView().findViewById<View>(R.id.never_see_again_layout).performClick()
        Screens.settle(300)
        guide.requireView().findViewById<View>(R.id.close_btn).performClick()
        Screens.settle(300)
        // Choosing "never see again" before closing must store the `isNeverSeeAgain` preference as
        // true.
        assertTrue(ObjSharedPreferenceUtils.getPreferencesBoolean(a, "isNeverSeeAgain"))
    }

    @Test fun miningTabMapShowsTheStoresAndATappedStoresCard() {
        Screens.signIn(server)
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // Puts the device at fixed coordinates before main starts, so the map centres on them and
        // the nearest seeded store lies in view.
        com.skt.tmaphot.util.location.GPSData.getInstance()!!.apply { latitude = 37.5668; longitude = 126.9790 }
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))
        // Selecting the mining item in the bottom bar starts the map-mining screen; its intent is
        // taken from main and started here.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mining
        val a = Screens.start(MapMiningActivity::class.java, Screens.next(main)!!)
        val mapView = a.findViewById<ViewGroup>(R.id.f_map)
        // Pins are the map's child views whose tag is a `MapStandIn.Marker`; their content
        // description carries the store name.
        val pins = { (0 until mapView.childCount).map { mapView.getChildAt(it) }.filter { it.tag is MapStandIn.Marker } }
        Screens.settle { pins().isNotEmpty() }
        // At the map's zoom only the store beside the device lies in view.
        assertEquals(listOf("Bean Cafe Station"), pins().map { it.contentDescription.toString() })
        // The map drops marker taps within a second of the last accepted one (time 0 at the start); the user looks first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        pins()[0].performClick()
        Screens.settle(300)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.store_info_layout).visibility)
        assertEquals("Bean Cafe Station", a.findViewById<TextView>(R.id.store_info_title_txt).text.toString())
        // The card shows the tapped store's name and the address of the first row in the `stores`
        // table.
        assertEquals(table("stores")[0].asJsonObject.get("address").asString, a.findViewById<TextView>(R.id.store_info_address_txt).text.toString())
    }

    /** A cluster of 3 stores and one of exactly 10, beside the device, each drawn in its bucket's colour. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun smallAndExactThresholdClustersTakeTheirOwnColour() {
        Screens.signIn(server)
        // Native graphics mode gives the marker bitmaps real pixels, so `getPixel` below reads the
        // colour that was drawn.
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        com.skt.tmaphot.util.location.GPSData.getInstance()!!.apply { latitude = 37.5668; longitude = 126.9790 }
        val store = table("stores")[0].asJsonObject
        // Copies 1 and 2 keep the first store's position, which with the original makes 3 stores
        // at one point. Copies 3 to 12 move east to 126.9795, which makes exactly 10 stores at a
        // second point.
        for (i in 1..12) table("stores").add(store.deepCopy().apply { addProperty("sid", "S-C$i"); if (i > 2) addProperty("lng", "126.9795") })
        val a = Screens.start(MapMiningActivity::class.java, MapMiningActivity.getIntent(ctx, 0))
        val mapView = a.findViewById<ViewGroup>(R.id.f_map)
        // Takes each marker's icon that is a bitmap; the two clusters should give two icons.
        val icons = { (0 until mapView.childCount).mapNotNull { (mapView.getChildAt(it).tag as? MapStandIn.Marker)?.icon as? android.graphics.Bitmap } }
        Screens.settle { icons().size == 2 }
        assertEquals(setOf(ctx.getColor(R.color.cluster_color_1), ctx.getColor(R.color.cluster_color_2)),
            icons().map { it.getPixel(it.width / 2, it.height / 6) }.toSet())
    }

    /**
     * Parses `json` and appends it as a new row of the server table `name`.
     */
    private fun add(name: String, json: String) = table(name).add(com.google.gson.JsonParser.parseString(json))

    /**
     * Today's date in ISO form, for rows that must count as current.
     */
    private val today = java.time.LocalDate.now().toString()

    @Test fun tumblerScreensListTheMembersTumblersMiningsAndPurchases() {
        Screens.signIn(server)
        // Seeds, for the signed-in uid, a mining on tumbler TB-0001 dated today, an ended tumbler
        // TB-0003, and a purchase of 2 tumblers for 2000 SOT.
        add("tumbler_minings", "{\"key\":\"TB-0001\",\"uid\":\"u-1001\",\"amount\":\"7\",\"currency_code\":\"SOT\",\"created_date\":\"$today\"}")
        add("tumblers", "{\"key\":\"TB-0003\",\"uid\":\"u-1001\",\"created_date\":\"2026-01-01\",\"ended\":true,\"period\":\"2026-01-01 ~ 2026-06-30\"}")
        add("tumbler_purchases", "{\"uid\":\"u-1001\",\"order_id\":\"o-2\",\"item_name\":\"Tumbler\",\"quantity\":\"2\",\"amount\":\"2000\"," +
            "\"currency_code\":\"SOT\",\"created_date\":\"$today\"}")
        val mine = Screens.start(TumblerMyListActivity::class.java, TumblerMyListActivity.getIntent(ctx))
        val tumbler = rows(mine, R.id.tumbler_list_rv).getChildAt(0)
        assertEquals("12", tumbler.findViewById<TextView>(R.id.sop_value_tv).text.toString())
        // Tapping the tumbler's mining entry opens its detail screen, which is taken from the next
        // started intent.
        tumbler.findViewById<View>(R.id.tumbler_mining_payment_layout).performClick()
        Screens.settle(400)
        val detail = Screens.start(TumblerDetailActivity::class.java, Screens.next(mine)!!)
        val minings = rows(detail, R.id.tumbler_detail_rv)
        assertEquals(2, minings.adapter!!.itemCount)
        assertEquals("2026-11-02", minings.getChildAt(0).findViewById<TextView>(R.id.date_tv).text.toString())
        mine.findViewById<View>(R.id.tumbler_after_use).performClick()
        // The "after use" tab swaps the list's adapter for the ended-tumbler adapter, so the wait
        // is on that swap, not on a row count.
        Screens.settle { mine.findViewById<RecyclerView>(R.id.tumbler_list_rv).adapter is com.skt.tmaphot.view.adapter.TumblerEndListRvAdapter }
        assertTrue(texts(rows(mine, R.id.tumbler_list_rv)).containsAll(listOf("TB-0003", "2026-01-01 ~ 2026-06-30")))
        val jackpot = rows(Screens.start(TumblerJackPotActivity::class.java, TumblerJackPotActivity.getIntent(ctx)), R.id.jackpot_rv)
        assertEquals("TB-0001", jackpot.getChildAt(0).findViewById<TextView>(R.id.round_tv).text.toString())
        val buy = Screens.start(TumblerBuyActivity::class.java, TumblerBuyActivity.getIntent(ctx))
        // One tap on plus raises the order to two tumblers, which the payment tab lists as
        // "Tumbler 2개".
        buy.findViewById<View>(R.id.plus_layout).performClick()
        buy.findViewById<View>(R.id.tumbler_payment_layout).performClick()
        Screens.settle(600)
        assertTrue(texts(rows(buy, R.id.payment_rv)).contains("Tumbler 2개"))
        // Back on the order tab, the price still counts the two tumblers chosen.
        buy.findViewById<View>(R.id.tumbler_order_layout).performClick()
        Screens.settle(600)
        // The price is shown with a thousands separator, so 2000 appears as "2,000".
        assertEquals("2,000", buy.findViewById<TextView>(R.id.buy_price_tv).text.toString())
    }

    @Test fun cardAndDappListsShowTheirRows() {
        Screens.signIn(server)
        // Seeds one card order with a single "applied" state, one charge of 25000 KRW and one SOC
        // mining of 3, all for the signed-in uid.
        add("card_orders", "{\"order_id\":\"co-1\",\"uid\":\"u-1001\",\"state\":\"applied\",\"states\":[{\"created_time\":\"$today\"," +
            "\"state_name\":\"applied\",\"reason\":null,\"edit_article\":[],\"active_edit\":false,\"active_guide\":false}]}")
        add("card_charges", "{\"uid\":\"u-1001\",\"order_id\":\"o-1\",\"created_time\":\"$today\",\"amount\":\"2550\"," +
            "\"price_krw\":\"25000\",\"factor\":\"2\",\"show_btn\":0,\"reason\":\"charged\"}")
        add("dapp_minings", "{\"uid\":\"u-1001\",\"currency_code\":\"SOC\",\"amount\":\"3\"}")
        val states = Screens.start(PrepaidCardHistoryActivity::class.java, PrepaidCardHistoryActivity.getIntent(ctx))
        assertTrue(texts(rows(states, R.id.prepaid_card_history_rv)).contains("applied"))
        val charges = Screens.start(PrepaidCardChargeHistoryActivity::class.java, PrepaidCardChargeHistoryActivity.getIntent(ctx))
        // The charge row shows the `price_krw` value followed by "KRW".
        assertTrue(texts(rows(charges, R.id.prepaid_card_charge_history_rv)).contains("25000 KRW"))
        val dapp = Screens.start(DappMiningWithdrawActivity::class.java, DappMiningWithdrawActivity.getIntent(ctx))
        // The dApp bank list appears only after the top select card is tapped; the seeded SOC
        // mining then shows its code and amount.
        dapp.findViewById<View>(R.id.dapp_top_select_card_view).performClick()
        Screens.settle(300)
        assertTrue(texts(rows(dapp, R.id.dapp_bank_recycler_view)).containsAll(listOf("SOC", "3")))
    }
}
