package com.skt.tmaphot.view

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.google.ar.sceneform.Node
import com.skt.tmaphot.repository.model.bank.BankWalletInfoResponse
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.util.location.GPSData
import com.skt.tmaphot.util.location.GPSManager
import com.skt.tmaphot.view.activity.ADWebViewActivity
import com.skt.tmaphot.view.activity.BankTokenTransactionListActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.fragment.MainMapFragment
import com.skt.tmaphot.view.fragment.MiningFragment
import org.joda.time.DateTime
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

/** Jobs whose parts hand a value on from one class to the next: location, ad mining, transactions. */
class JobsTest : ScreenTest() {
    /** No map renderer gets ready here, so the test checks that each fix GPSManager sends is heard by the map tab. */
    @Test fun aLocationFixReachesTheMapTab() {
        // Grants are recorded on the application's shadow before the activity is built, so any
        // permission check made during setup already sees them.
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        // Tab index 0 is passed here and a MainMapFragment is expected. The AR tests pass 1 and
        // look for a MiningFragment instead.
        val map = Screens.start(MapMiningActivity::class.java, MapMiningActivity.getIntent(ctx, 0))
        assertTrue(map.supportFragmentManager.fragments.any { it is MainMapFragment })
        // What MainActivity does with the permission, then what its location callback does on a fix.
        val gps = GPSManager(map)
        gps.notifyPermissionGranted()
        // GPSData is a shared singleton, so the position written here is the one the callback
        // reads.
        GPSData.getInstance()!!.latitude = 37.5668
        GPSData.getInstance()!!.longitude = 126.9785
        // The callback is called twice on purpose. The assertion below expects one broadcast per
        // call: a start first, then an update.
        gps.locationResultCallback(GPSManager.LOCATION_SUCCESSS)
        gps.locationResultCallback(GPSManager.LOCATION_SUCCESSS)
        // broadcastIntents keeps every intent sent through the application context in send order,
        // so its actions can be compared directly with the expected list.
        val sent = shadowOf(ctx).broadcastIntents
        assertEquals(listOf("com.skt.tmaphot.soda.map.start", "com.skt.tmaphot.soda.map.update.ar"), sent.map { it.action })
        for (fix in sent) {
            // A receiver registered inside MainMapFragment is identified by its enclosingClass.
            // The action is passed as the failure message, so a failure shows which broadcast went
            // unheard.
            assertTrue(fix.action, shadowOf(ctx).getReceiversForIntent(fix).any { it.javaClass.enclosingClass == MainMapFragment::class.java })
        }
        // No activity owns this manager, so the test calls onDestroy on it itself.
        gps.onDestroy()
    }

    /** A device that can run the AR tab, standing at this position, past the mining guide. */
    private fun arDeviceAt(lat: Double, lng: Double) {
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A reqGlEsVersion of 0x30000 reports OpenGL ES 3.0 to anything that reads the
        // ActivityManager's device configuration.
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
        ObjSharedPreferenceUtils.savePreferencesBoolean(ctx, "isNeverSeeAgain", true)
        GPSData.getInstance()!!.latitude = lat
        GPSData.getInstance()!!.longitude = lng
    }

    /** The AR view itself needs ARCore, so the test stops the screen short of resuming and taps the ad box's confirm. */
    @Test fun anAdBoxOpensTheAdPageWithItsMiningCode() {
        arDeviceAt(37.65, 127.05)
        // create().start() is used instead of Screens.start, because Screens.start calls setup()
        // and would therefore resume the activity.
        val map = Robolectric.buildActivity(MapMiningActivity::class.java, MapMiningActivity.getIntent(ctx, 1)).create().start().get()
        val mining = map.supportFragmentManager.fragments.first { it is MiningFragment } as MiningFragment
        // The private list is read once and polled afterwards. The poll only sees items if the
        // fragment fills this same list object.
        val items = MiningFragment::class.java.getDeclaredField("miningItems").apply { isAccessible = true }.get(mining) as List<*>
        Screens.settle { items.isNotEmpty() }
        // Invoking showMiningConfirm with a bare Node, "script", 0 and "ad" takes the place of
        // tapping a box in the AR scene, which cannot render here.
        MiningFragment::class.java.getDeclaredMethod("showMiningConfirm", Node::class.java, String::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(mining, Node(), "script", 0, "ad")
        Screens.settle(500)
        map.supportFragmentManager.findFragmentByTag("AppConfirmDF")!!.view!!.findViewById<View>(R.id.ok_btn).performClick()
        var next: android.content.Intent? = null
        // The ad page may be started either from the activity or through the application context,
        // so both shadows are polled and the first non-null intent is kept in next.
        Screens.settle { (Screens.next(map) ?: shadowOf(ctx).nextStartedActivity).also { next = it } != null }
        val ad = next!!
        val url = server.baseUrl() + "ad/m2.html"
        assertEquals(url, ad.getStringExtra("url"))
        // With a default of 0, a missing miningCode extra fails the comparison instead of passing
        // silently.
        assertEquals(1002, ad.getIntExtra("miningCode", 0))
        val web = Screens.start(ADWebViewActivity::class.java, ad).findViewById<WebView>(R.id.base_web_view)
        // Opening the same intent in ADWebViewActivity shows that the url extra is exactly what
        // its web view loads.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /**
     * Seeds three entries for one wallet, 2, 40 and 60 days old, then works the option sheet three
     * times. Before any choice only e-new shows. Three months shows all three, newest first.
     * Withdraw alone shows e-spent. A direct range from 50 days back shows e-new and e-spent.
     */
    @Test fun transactionListFiltersByThePeriodKindAndOrderChosen() {
        val uid = table("users")[0].asJsonObject.get("uid").asString
        fun entry(id: String, daysAgo: Int, kind: String = "deposit") = JsonObject().apply {
            addProperty("entrie_id", id); addProperty("uid", uid); addProperty("wallet_id", "w-jobs")
            addProperty("currency_code", "SOT"); addProperty("amount", "7"); addProperty("category", "mining")
            addProperty("event_type", kind); addProperty("status", "completed"); addProperty("item_name", id)
            // The time and offset are fixed inside the pattern, so only the date part moves with
            // daysAgo.
            addProperty("created_at", DateTime().minusDays(daysAgo).toString("yyyy-MM-dd'T'10:00:00+09:00"))
        }
        table("entries").apply { add(entry("e-new", 2)); add(entry("e-old", 60)); add(entry("e-spent", 40, "withdraw")) }
        val item = BankWalletInfoResponse.Result.ListItem().apply { walletId = "w-jobs"; name = "SOT"; currencyCode = "SOT" }
        val list = Screens.start(BankTokenTransactionListActivity::class.java,
            BankTokenTransactionListActivity.getIntent(ctx).putExtra("eti", item))
        val rv = list.findViewById<RecyclerView>(R.id.rv_transaction_list)
        Screens.settle { (rv.adapter?.itemCount ?: 0) > 0 }
        // Only the 2-day entry lies inside the screen's starting period; the 40- and 60-day ones
        // fall outside it.
        assertEquals(1, rv.adapter!!.itemCount)
        list.findViewById<View>(R.id.transaction_option_layout).performClick()
        Screens.settle(800)
        val sheet = list.supportFragmentManager.findFragmentByTag("TokenTransactionListOptionBottomSheet")!!
        sheet.view!!.findViewById<View>(R.id.entry_option_three_month_tv).performClick()
        sheet.view!!.findViewById<View>(R.id.entry_option_done_tv).performClick()
        // "New first" is the order the sheet starts with.
        fun shown() = (0 until rows(list, R.id.rv_transaction_list).childCount)
            .map { (rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.entry_description_tv)).text.toString() }
        // Waiting for more than two rows makes sure the reload after Done has replaced the one-row
        // list.
        Screens.settle { (rv.adapter?.itemCount ?: 0) > 2 }
        // Newest first: e-new (2 days), e-spent (40 days), e-old (60 days).
        assertEquals(listOf("e-new", "e-spent", "e-old"), shown())
        list.findViewById<View>(R.id.transaction_option_layout).performClick()
        Screens.settle(800)
        val kind = list.supportFragmentManager.findFragmentByTag("TokenTransactionListOptionBottomSheet")!!
        // The three-month period chosen before stays in force, so only the withdraw entry can
        // remain.
        kind.view!!.findViewById<View>(R.id.entry_option_withdraw_tv).performClick()
        kind.view!!.findViewById<View>(R.id.entry_option_done_tv).performClick()
        Screens.settle { list.findViewById<RecyclerView>(R.id.rv_transaction_list).adapter!!.itemCount > 0 }
        assertEquals(listOf("e-spent"), shown())
        // Direct input: the range picked in the sheet is the one asked for.
        list.findViewById<View>(R.id.transaction_option_layout).performClick()
        Screens.settle(800)
        val own = list.supportFragmentManager.findFragmentByTag("TokenTransactionListOptionBottomSheet")!!
            as com.skt.tmaphot.view.dialog.TokenTransactionListOptionBottomSheet
        // All kinds are selected again, so the date range alone decides which entries are shown.
        own.view!!.findViewById<View>(R.id.entry_option_all_tv).performClick()
        own.view!!.findViewById<View>(R.id.entry_option_direct_input_tv).performClick()
        own.view!!.findViewById<View>(R.id.entry_option_start_date_tv).performClick()
        val from = DateTime().minusDays(50)
        // onDateSet is called directly in place of picking a date in the dialog. The picker counts
        // months from zero, hence monthOfYear - 1, and the dialog shown under the tag "start" is
        // passed as the source.
        own.onDateSet(list.supportFragmentManager.findFragmentByTag("start") as com.wdullaer.materialdatetimepicker.date.DatePickerDialog,
            from.year, from.monthOfYear - 1, from.dayOfMonth)
        own.view!!.findViewById<View>(R.id.entry_option_done_tv).performClick()
        Screens.settle { list.findViewById<RecyclerView>(R.id.rv_transaction_list).adapter!!.itemCount > 1 }
        // A start 50 days back keeps e-new (2 days) and e-spent (40 days) and drops e-old (60
        // days).
        assertEquals(listOf("e-new", "e-spent"), shown())
    }

    /**
     * Adds spot M-3 next to a copy of the first spot, and a mining record dated today for M-1. It
     * then runs one AR frame and checks that only M-3 received a location marker.
     */
    @Test fun theArTabPlacesABoxForEachUnminedSpot() {
        arDeviceAt(37.5668, 126.9785)
        // A second spot beside M-1, which the member has already mined today.
        table("mining_spots").add(table("mining_spots")[0].asJsonObject.deepCopy().apply {
            // Each coordinate is 0.0004 degrees from the device position set above.
            addProperty("mining_id", "M-3"); addProperty("lat", "37.5672"); addProperty("lng", "126.9789") })
        table("minings").add(JsonObject().apply {
            addProperty("uid", "u-1001"); addProperty("mining_id", "M-1"); addProperty("date", java.time.LocalDate.now().toString()) })
        val map = Screens.start(MapMiningActivity::class.java, MapMiningActivity.getIntent(ctx, 1))
        val mining = map.supportFragmentManager.fragments.first { it is MiningFragment } as MiningFragment
        // Both spots are listed, so the filtering of spots mined today shows only in the markers
        // checked below.
        Screens.settle { mining.miningItems.size == 2 }
        // The camera's first frame, which ARCore would bring once its session runs.
        val scene = (mining.childFragmentManager.findFragmentById(R.id.ux_fragment) as com.google.ar.sceneform.ux.ArFragment).arSceneView
        scene.resume()
        // Markers are placed during a frame, so one doFrame after resume gives the scene what the
        // assertion needs.
        scene.doFrame(1L)
        val locations = MiningFragment::class.java.getDeclaredField("locationScene").apply { isAccessible = true }.get(mining)
            as com.skt.tmaphot.util.location.LocationScene
        // Only M-3's latitude is present, which means M-1, mined today, got no marker.
        assertEquals(listOf(37.5672), locations.mLocationMarkers.map { it.latitude })
    }
}
