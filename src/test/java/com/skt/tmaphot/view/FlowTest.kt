/*
 * Covers the app's start-up and the hand-offs between screens, each driven through Robolectric
 * against the local `server` and its JSON tables. Most tests sign in with
 * `Screens.signIn(server)`, start or launch an activity, tap views by id, and use `Screens.settle`
 * with a condition or a time to let background work land. They then read the next started intent,
 * the app's preferences or the server's rows through `table(...)`. The final test drives
 * `StoreDetailMenuAdapter` alone, with no activity, to check which position it reports for
 * appended rows.
 */
package com.skt.tmaphot.view

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.common.TokenCode
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.util.ObjSharedPreferenceUtils
import com.skt.tmaphot.view.activity.CouponCategoryTabsActivity
import com.skt.tmaphot.view.activity.DappMiningWithdrawActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.SplashActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity
import com.skt.tmaphot.view.activity.UseShopActivity
import com.skt.tmaphot.view.adapter.StoreDetailMenuAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The app's start and the jobs that hand values from one screen to the next. */
class FlowTest : ScreenTest(signedIn = false) {
    /**
     * Finds the first shown fragment that is a `DialogFragment` with the simple class name
     * "PermissionDF" and taps its ok button. It returns false while the dialog, its view or the
     * button is absent, so it can serve as a `settle` condition until the consent dialog has
     * appeared and been accepted.
     */
    private fun consent(a: SplashActivity): Boolean {
        val df = a.supportFragmentManager.fragments.firstOrNull { it is DialogFragment && it.javaClass.simpleName == "PermissionDF" }
        df?.view?.findViewById<View>(R.id.ok_btn)?.performClick() ?: return false
        return true
    }

    @Test fun launcherGoesThroughConsentAndAuthToMain() {
        // The FCM token is filled in before the splash is built, so start-up runs with a token
        // present.
        TokenCode.APPLICATION_KEY_FCM_TOKEN = "device-lee"
        // Starts the splash with the launcher intent the package manager reports, the same intent
        // the home screen would send.
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Screens.settle { consent(splash) }
        var next: Intent? = null
        // The condition both stores the next started intent in `next` and reports whether there is
        // one, with up to 8000 given for the consent and auth calls to finish.
        Screens.settle(8000) { Screens.next(splash).also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(ObjSharedPreferenceUtils.getPreferencesBoolean(ctx, "isPermissionCheck"))
        // The class is built with `signedIn = false`, so after consent alone the app records the
        // permission check but not a member.
        assertFalse(ObjSharedPreferenceUtils.getPreferencesBoolean(ctx, "isMember"))
        assertFalse(Screens.start(MainActivity::class.java, next!!).isFinishing)
    }

    @Test fun dappLoginOnAKeystoreDeviceConnectsTheWalletAndWithdrawsToIt() {
        Screens.signIn(server) // this device belongs to the store's member
        // Seeds one SOC mining of 3 for the signed-in member, so the withdraw screen has a source
        // row and the later amount of 2 stays under it.
        table("dapp_minings").add(com.google.gson.JsonParser.parseString("{\"uid\":\"u-1001\",\"currency_code\":\"SOC\",\"amount\":\"3\"}"))
        // The manufacturer and the two installed wallet packages are what make the splash offer
        // the `samsung_text` wallet login used below.
        ShadowBuild.setManufacturer("samsung")
        for (p in listOf("com.samsung.android.coldwalletservice", "com.samsung.android.scryptowallet")) {
            org.robolectric.Shadows.shadowOf(ctx.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = p })
        }
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Screens.settle { consent(splash) }
        Screens.settle { splash.findViewById<View>(R.id.samsung_text).isShown }
        assertTrue(splash.findViewById<View>(R.id.samsung_text).isShown)
        splash.findViewById<View>(R.id.samsung_text).performClick()
        var next: Intent? = null
        Screens.settle(8000) { Screens.next(splash).also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The wallet address is written to the member's row after the switch to main, so the test
        // waits for it to become non-empty before comparing.
        Screens.settle { table("users")[0].asJsonObject.get("dapp_address").asString.isNotEmpty() }
        assertEquals("0x3f1c5e7a9b2d4f6081a3c5e7f9b1d3f5a7c9e1b3", table("users")[0].asJsonObject.get("dapp_address").asString)

        val dapp = Screens.start(DappMiningWithdrawActivity::class.java, DappMiningWithdrawActivity.getIntent(ctx))
        dapp.findViewById<View>(R.id.dapp_top_select_card_view).performClick()
        Screens.settle(300)
        // Picks the first row of the bank list, which holds the SOC mining seeded above.
        rows(dapp, R.id.dapp_bank_recycler_view).getChildAt(0).findViewById<View>(R.id.bank_item_card_view).performClick()
        dapp.findViewById<android.widget.EditText>(R.id.dapp_input_price_text).setText("2")
        dapp.findViewById<View>(R.id.dapp_quotation_show_btn).performClick()
        Screens.settle(400)
        dapp.findViewById<View>(R.id.dapp_request_withdraw_send).performClick()
        assertEquals("sent", shown(dapp, "AppConfirmDF").findViewById<android.widget.TextView>(R.id.content_tv).text.toString())
        // The withdrawal is appended to `dapp_minings`, so the last row is the one just sent, and
        // its `to_address` must be the wallet linked at login.
        val sent = table("dapp_minings").map { it.asJsonObject }.last()
        assertEquals("0x3f1c5e7a9b2d4f6081a3c5e7f9b1d3f5a7c9e1b3", sent.get("to_address").asString)
    }

    @Test fun rootedDeviceStopsAtTheSplash() {
        // A build tag of "test-keys" is the condition the splash treats as a rooted device here:
        // it shows an `AppConfirmDF` and never moves on.
        ShadowBuild.setTags("test-keys")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screens.settle(1500)
        assertTrue(splash.supportFragmentManager.fragments.any { it.javaClass.simpleName == "AppConfirmDF" })
        assertNull(Screens.next(splash))
    }

    @Test fun productListPushOpensTheTumblerList() {
        Screens.signIn(server)
        // The extras "deepLink" and "productList" ask main to forward at once to the member's
        // tumbler list.
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx, "deepLink", "productList"))
        assertEquals(TumblerMyListActivity::class.java.name, Screens.next(main)?.component?.className)
    }

    @Test fun shopMoreOpensTheFirstCategoryTab() {
        Screens.signIn(server)
        val shop = Screens.start(UseShopActivity::class.java, UseShopActivity.getIntent(ctx))
        Screens.settle { shop.findViewById<RecyclerView>(R.id.rv_gift_cate).adapter!!.itemCount > 0 }
        shop.findViewById<View>(R.id.more_layout).performClick()
        var intent: Intent? = null
        // Reads the next activity started from the application context, since the tap may start it
        // there rather than through the shop activity.
        Screens.settle { org.robolectric.Shadows.shadowOf(ctx).nextStartedActivity.also { intent = it } != null }
        // The default of -1 tells a missing "eccp" extra apart from the first category, index 0.
        assertEquals(0, intent!!.getIntExtra("eccp", -1))
        val tabs = Screens.start(CouponCategoryTabsActivity::class.java, intent!!)
        assertEquals(0, tabs.findViewById<TabLayout>(R.id.gift_cate_tab_layout).selectedTabPosition)
        // Category tabs tag their fragments by index, so tag "0" is the fragment of the selected
        // first tab.
        assertNotNull(tabs.supportFragmentManager.findFragmentByTag("0"))
    }

    @Test fun withdrawalAfterIdentityCheckDropsTheMember() {
        Screens.signIn(server)
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))
        // `me` is the server's row for the signed-in uid; it is read again after each result to
        // see the change of `register_state`.
        val me = table("users").map { it.asJsonObject }.first { it.get("uid").asString == TokenCode.ACCESS_UID }
        // Starts the identity-check screen for "drop" with request code 2865 and feeds back a
        // result carrying `tid`, as the check page would on completion.
        fun checked(tid: String) {
            val danal = com.skt.tmaphot.view.activity.DanalActivity.getIntent(main, "drop")
            main.startActivityForResult(danal, 2865)
            org.robolectric.Shadows.shadowOf(main).receiveResult(danal, 2865, Intent().putExtra("tid", tid))
        }
        // An invented tid must not drop the member: main stays open and `register_state` stays
        // true.
        checked("T-made-up")
        Screens.settle(1500) { main.isFinishing }
        assertFalse(main.isFinishing)
        assertTrue(me.get("register_state").asBoolean)
        // The member's own check on Danal's page, which hands its tid to the app.
        val page = java.net.URL(server.baseUrl() + "phone_auth/result?type=drop&name=Kim+Demo&phone=01012345678").readText()
        // Takes the first single-quoted argument after "Result('" in the page's script, which is
        // the tid the server issued for this check.
        checked(Regex("Result\\('([^']+)'").find(page)!!.groupValues[1])
        Screens.settle { main.isFinishing }
        assertTrue(main.isFinishing)
        assertFalse(me.get("register_state").asBoolean)
        // After a real tid the member row is cleared and the app's stored login flag is reset as
        // well.
        assertFalse((ctx as App).appComponent.repository.getAppLoginSuccess())
    }

    @Test fun walletConnectHandsTheMembersPhoneOn() {
        Screens.signIn(server)
        val a = Screens.start(com.skt.tmaphot.view.activity.MyWalletConnectActivity::class.java,
            com.skt.tmaphot.view.activity.MyWalletConnectActivity.getIntent(ctx))
        a.findViewById<View>(R.id.ok_btn).performClick()
        var next: Intent? = null
        Screens.settle { Screens.next(a).also { next = it } != null }
        // The connect screen passes on the phone number held for the signed-in member.
        assertEquals("01012345678", next!!.getStringExtra("phoneNumber"))
    }

    @Test fun appendedRowsAreAnnouncedFromTheOldEnd() {
        val adapter = StoreDetailMenuAdapter()
        var start = -1
        // Each insert overwrites `start`, so only the last insert's position is kept.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { start = positionStart }
        })
        adapter.loadData(listOf(menu(), menu()))
        adapter.loadData(listOf(menu()))
        // The first load adds two rows at positions 0 and 1; the second appends one row, which
        // must be reported from position 2, the old item count, not from 0.
        assertEquals(2, start)
    }

    /**
     * Builds an empty menu item; `Result`, `Detail` and `MenuItem` are inner classes, so each
     * needs an instance of the class around it.
     */
    private fun menu() = com.skt.tmaphot.repository.model.franchise.StoreCommonDetailResponse().Result().Detail().MenuItem()
}
