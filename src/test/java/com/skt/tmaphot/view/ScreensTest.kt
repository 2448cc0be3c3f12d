/*
 * Starts many of the app's activities through each one's own getIntent factory with Screens.start,
 * then checks the result: for most, only that the screen is still open and has a content view; for
 * a few, the text shown, the next intent started, or a dialog that appeared. Screens.settle runs
 * between a step and its check, given either a number or a condition to wait for. Data goes in and
 * comes out through table(...) rows, so a test can change a row before a screen starts and expect
 * the screen to show it, or read a row afterwards to see what a screen stored. Flows that leave a
 * screen are followed by catching the next started intent with Screens.next inside settle.
 */
package com.skt.tmaphot.view

import com.obrara.pickat.activity.PickatScreens.finger
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.view.activity.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each screen started the way the app starts it, against the stand-in API, showing its result. */
class ScreensTest : ScreenTest() {
    /**
     * Passes only when the activity has not finished itself during start-up and its window holds
     * the android.R.id.content container; the simple class name in the message tells which screen
     * closed.
     */
    private fun open(a: Activity) {
        assertFalse(a.javaClass.simpleName + " finished", a.isFinishing)
        assertTrue(a.window.decorView.findViewById<View>(android.R.id.content) != null)
    }

    @Test fun myInfoRetouchShowsMemberInfo() {
        val a = Screens.start(MyInfoRetouchActivity::class.java, MyInfoRetouchActivity.getIntent(ctx))
        // The e-mail field is checked only once settle sees it non-empty, so the comparison below
        // does not read the field before the member info has been filled in.
        Screens.settle { text(a, R.id.email_tv).isNotEmpty() }
        assertEquals("demo@mail.example", text(a, R.id.email_tv))
    }

    @Test fun bankShowsWallet() {
        // Sets the first wallet row's balance before the screen starts, so the amount shown must
        // come from that row: "1234.5" goes in, and "1234.5" with the unit "SOT" is expected out.
        table("wallets")[0].asJsonObject.addProperty("balance", "1234.5")
        val a = Screens.start(BankActivity::class.java, BankActivity.getIntent(ctx))
        Screens.settle { text(a, R.id.tv_bank_amount) == "1234.5" }
        open(a)
        assertEquals("1234.5", text(a, R.id.tv_bank_amount))
        assertEquals("SOT", text(a, R.id.tv_bank_unit))
    }

    @Test fun guidesOpen() {
        open(Screens.start(GuideSodaActivity::class.java, GuideSodaActivity.getIntent(ctx)))
        open(Screens.start(GuideChargeActivity::class.java, GuideChargeActivity.getIntent(ctx)))
        open(Screens.start(GuideUseShopActivity::class.java, GuideUseShopActivity.getIntent(ctx)))
        open(Screens.start(GuideTumblerActivity::class.java, GuideTumblerActivity.getIntent(ctx)))
    }

    @Test fun guideTumblerScanRegistersAndClosesOnceConfirmed() {
        // Registers an activity answering the ZXing SCAN action with the default category in
        // Robolectric's package manager, so the scan intent the screen sends on the click resolves
        // to an activity.
        val scanner = android.content.ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(scanner)
        shadowOf(ctx.packageManager).addIntentFilterForActivity(scanner,
            android.content.IntentFilter("com.google.zxing.client.android.SCAN").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val a = Screens.start(GuideTumblerActivity::class.java, GuideTumblerActivity.getIntent(ctx))
        a.findViewById<View>(R.id.tumbler_new_enrollment_layout).performClick()
        var scan: Intent? = null
        // Keeps the first intent the screen starts after the click, the scan request, so it can be
        // handed back as the request in receiveResult.
        Screens.settle { Screens.next(a).also { scan = it } != null }
        // Answers the scan with RESULT_OK and a SCAN_RESULT URL ending in the key TB-0002; the
        // screen is then expected to show an AppConfirmDF popup whose content reads "registered".
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://qr.example/tumbler/TB-0002"))
        val popup = shown(a, "AppConfirmDF")
        assertEquals("registered", popup.findViewById<TextView>(R.id.content_tv).text.toString())
        // The screen must stay open while the popup is up; only the ok button, followed by a
        // settle, should finish it.
        assertFalse(a.isFinishing)
        popup.findViewById<View>(R.id.ok_btn).performClick()
        Screens.settle(400)
        assertTrue(a.isFinishing)
    }

    @Test fun termsAndWalletScreensOpen() {
        val terms = Screens.start(TermsAcceptActivity::class.java, TermsAcceptActivity.getIntent(ctx))
        open(terms)
        terms.isClicked1 = true // boxes 1 and 2 come back checked from their detail pages
        terms.isClicked2 = true
        // Boxes 1 and 2 count as checked through their flags, so box 4 is the only one tapped
        // before Ok; the screen is then expected to start DanalActivity.
        finger(terms.findViewById(R.id.check_box_iv_4))
        finger(terms.findViewById(R.id.ok_btn)) // "Ok", by a finger through the window
        var next: android.content.Intent? = null
        // Settles until the screen has started another activity, keeping that intent to check its
        // target class.
        Screens.settle { Screens.next(terms).also { next = it } != null }
        assertEquals(DanalActivity::class.java.name, next?.component?.className) // agreed, on to the identity check
        // Reads the first users row afterwards: it must have gained an "agreements" field once Ok
        // has been accepted.
        assertTrue(table("users")[0].asJsonObject.has("agreements"))
        open(Screens.start(TermsSelectActivity::class.java, TermsSelectActivity.getIntent(ctx)))
        open(Screens.start(MyWalletConnectActivity::class.java, MyWalletConnectActivity.getIntent(ctx)))
        open(Screens.start(FaqActivity::class.java, FaqActivity.getIntent(ctx)))
    }

    @Test fun shopScreensOpen() {
        open(Screens.start(UseShopActivity::class.java, UseShopActivity.getIntent(ctx)))
        open(Screens.start(MyCouponListActivity::class.java, MyCouponListActivity.getIntent(ctx)))
        open(Screens.start(FranchiseActivity::class.java, FranchiseActivity.getIntent(ctx)))
    }

    @Test fun tumblerScreensOpenAndListTheRegisteredKeys() {
        val tumblers = Screens.start(TumblerMyListActivity::class.java, TumblerMyListActivity.getIntent(ctx))
        Screens.settle { text(tumblers, R.id.base_jack_pot_tv).isNotEmpty() }
        assertEquals("1", text(tumblers, R.id.base_jack_pot_tv))
        open(Screens.start(TumblerBuyActivity::class.java, TumblerBuyActivity.getIntent(ctx)))
        open(Screens.start(TumblerJackPotActivity::class.java, TumblerJackPotActivity.getIntent(ctx)))
    }

    @Test fun cardScreensOpen() {
        open(Screens.start(PrepaidCardChargeHistoryActivity::class.java, PrepaidCardChargeHistoryActivity.getIntent(ctx)))
        open(Screens.start(PrepaidCardEnrollmentActivity::class.java, PrepaidCardEnrollmentActivity.getIntent(ctx)))
        open(Screens.start(PrepaidCardHistoryActivity::class.java, PrepaidCardHistoryActivity.getIntent(ctx)))
        open(Screens.start(PrepaidCardSuccessActivity::class.java, PrepaidCardSuccessActivity.getIntent(ctx)))
    }

    @Test fun mapMiningOpens() {
        open(Screens.start(MapMiningActivity::class.java, MapMiningActivity.getIntent(ctx, 0)))
    }

    @Test fun adWebViewLoadsTheAdPageItIsGiven() {
        // Robolectric's WebView shadow records the last URL passed to the view without fetching
        // it, so the check compares that record with the URL given to getIntent.
        val url = server.baseUrl() + "ad/page"
        val a = Screens.start(ADWebViewActivity::class.java, ADWebViewActivity.getIntent(ctx, url, 1002))
        val web = a.findViewById<android.webkit.WebView>(R.id.base_web_view)
        assertEquals(url, org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
    }

    @Test fun webScreensOpen() {
        open(Screens.start(DanalActivity::class.java, DanalActivity.getIntent(ctx, "join")))
        open(Screens.start(GuideVisaActivity::class.java, GuideVisaActivity.getIntent(ctx, server.baseUrl() + "card/use_guide")))
        open(Screens.start(TumblerAddressSearchActivity::class.java, TumblerAddressSearchActivity.getIntent(ctx)))
        // Started with no intent built here, unlike the other screens in this test.
        open(Screens.start(DappLookUpWebViewActivity::class.java))
        // The page URL goes in the "ewu" extra of a plain intent, built by hand rather than by a
        // getIntent factory.
        open(Screens.start(MyToContractWebViewActivity::class.java,
            android.content.Intent(ctx, MyToContractWebViewActivity::class.java).putExtra("ewu", server.baseUrl() + "app/user/myinfo/faq")))
    }

    @Test fun accountScreensOpen() {
        open(Screens.start(MyEmailRegisterActivity::class.java, MyEmailRegisterActivity.getIntent(ctx)))
        open(Screens.start(LoginSuccessActivity::class.java, LoginSuccessActivity.getIntent(ctx, "01012345678")))
        open(Screens.start(BitBerryConnectActivity::class.java, BitBerryConnectActivity.getIntent(ctx, "01012345678")))
        open(Screens.start(DappMiningWithdrawActivity::class.java, DappMiningWithdrawActivity.getIntent(ctx)))
    }

    @Test fun exchangeAndTransactionScreensOpen() {
        open(Screens.start(BankSOTExchangeActivity::class.java, BankSOTExchangeActivity.getIntent(ctx)))
        val list = Screens.start(BankTokenTransactionListActivity::class.java, BankTokenTransactionListActivity.getIntent(ctx))
        list.findViewById<View>(R.id.transaction_option_layout).performClick()
        // Settles before the lookup, as the bottom sheet's fragment transaction runs later on the
        // main looper rather than during performClick.
        Screens.settle(800)
        assertTrue(list.supportFragmentManager.findFragmentByTag("TokenTransactionListOptionBottomSheet") != null)
    }

    @Test fun tumblerDetailScreensOpen() {
        open(Screens.start(TumblerDetailActivity::class.java, TumblerDetailActivity.getIntent(ctx, "P-0001")))
        open(Screens.start(TumblerResultActivity::class.java, TumblerResultActivity.getIntent(ctx)))
    }

    @Test fun mainPopupsOpen() {
        val main = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))
        // EventDF is shown with show() and checked by isShowing, while the two dialogs below are
        // checked by their fragment tags.
        val event = com.skt.tmaphot.view.dialog.EventDF(main, server.baseUrl() + "img/event.png")
        event.show()
        Screens.settle(300)
        assertTrue(event.isShowing)
        com.skt.tmaphot.view.dialog.EmailSettingDF.newInstance().show(main.supportFragmentManager, "EmailSettingDF")
        com.skt.tmaphot.view.dialog.QrCodeBDF().show(main.supportFragmentManager, "qrCodeBDF")
        // DialogFragment.show commits its transaction to run later, so the tags can only be found
        // after this settle; the !! below fails the test if either tag was never added.
        Screens.settle(500)
        assertTrue(main.supportFragmentManager.findFragmentByTag("EmailSettingDF")!!.isAdded)
        assertTrue(main.supportFragmentManager.findFragmentByTag("qrCodeBDF")!!.isAdded)
    }
}
