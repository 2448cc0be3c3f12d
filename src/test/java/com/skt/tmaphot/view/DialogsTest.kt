/*
 * Opens each dialog, popup and bottom sheet the way its screen shows it, clicks its buttons, and
 * checks its texts and the screen or row it leads to. Most tests start MainActivity through main.
 * popup and confirm find an AppConfirmDF by its message, and visaCard waits for the VISA panel in
 * the main fragment's card list. Table rows, the login type, the manufacturer and installed
 * packages are changed before the screen starts, so it sees them when it loads.
 */
package com.skt.tmaphot.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.skt.tmaphot.App
import com.skt.tmaphot.R
import com.skt.tmaphot.repository.model.mining.MiningListResponse
import com.skt.tmaphot.stub.TmaphotApiServer
import com.skt.tmaphot.view.activity.BankActivity
import com.skt.tmaphot.view.activity.BankSOTExchangeActivity
import com.skt.tmaphot.view.activity.BankTokenTransactionListActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.MyCouponListActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeActivity
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.activity.VideoActivity
import com.skt.tmaphot.view.dialog.AlertDF
import com.skt.tmaphot.view.dialog.AppConfirmDF
import com.skt.tmaphot.view.dialog.MainDF
import com.skt.tmaphot.view.dialog.ReBarcodeDF
import com.skt.tmaphot.view.dialog.TokenTransactionListOptionBottomSheet
import com.skt.tmaphot.view.fragment.RenewalMainFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Each dialog and sheet shown the way the app shows it, against the stand-in API, showing its result. */
class DialogsTest : ScreenTest() {
    /** The confirm popup showing [message] (the app shows all of them under one tag). */
    private fun popup(a: FragmentActivity, message: String): AppConfirmDF? {
        // Polls until a popup with exactly this message is there, then looks it up once more. If
        // the wait ends without one, null comes back and the caller's !! fails.
        Screens.settle { confirm(a, message) != null }
        return confirm(a, message)
    }

    /**
     * Searches all fragments instead of one tag, so popups that share a tag are told apart by
     * their content_tv text. A popup whose view isn't inflated yet never matches.
     */
    private fun confirm(a: FragmentActivity, message: String) = a.supportFragmentManager.fragments.filterIsInstance<AppConfirmDF>()
        .firstOrNull { it.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString() == message }

    private fun main(): MainActivity = Screens.start(MainActivity::class.java, MainActivity.getIntent(ctx))

    @Test fun noticePopupShowsTheNoticePageUntilHiddenForToday() {
        val m = main()
        // The notice popup is a MainDF dialog rather than a fragment, so it is found among the
        // dialogs Robolectric has shown.
        Screens.settle { ShadowDialog.getShownDialogs().any { it is MainDF } }
        val notice = ShadowDialog.getShownDialogs().filterIsInstance<MainDF>().single()
        // The page loaded is notice/1 under the server's base URL.
        assertEquals(server.baseUrl() + "app/user/myinfo/view/notice/1", shadowOf(notice.webView).lastLoadedUrl)
        notice.findViewById<View>(R.id.today_not_visible_tv).performClick()
        Screens.settle(500)
        assertFalse(notice.isShowing)
        // The repository keeps only the day of the month: on the 7th it holds 7, the same as
        // today's date formatted with dd and parsed to Int.
        val today = java.text.SimpleDateFormat("dd").format(java.util.Date()).toInt()
        assertEquals(today, (ctx as App).appComponent.repository.getTodayMainNoticePopupTime())
    }

    @Test fun bottomTabsOpenTheEarnAndUseSheets() {
        val m = main()
        m.naviView.findViewById<View>(R.id.navigation_use).performClick()
        // The use tab opens the sheet tagged mainBDF, whose list holds 2 items.
        val use = shown(m, "mainBDF").findViewById<RecyclerView>(R.id.main_bdf_rv)
        Screens.settle(300)
        assertEquals(2, use.adapter!!.itemCount)
        (m.supportFragmentManager.findFragmentByTag("mainBDF") as DialogFragment).dismissAllowingStateLoss()
        // Lets the dismissal finish, so the next shown call finds the earn sheet under the same
        // tag and not this one.
        Screens.settle(300)
        m.naviView.findViewById<View>(R.id.navigation_main).performClick()
        val sheet = shown(m, "mainBDF")
        Screens.settle(300)
        val earn = sheet.findViewById<RecyclerView>(R.id.main_bdf_rv)
        // The earn sheet's list has 4 items, one of them with the Korean label checked below.
        assertEquals(4, earn.adapter!!.itemCount)
        assertTrue(texts(earn).contains("SOC를 SOP로 전환하기"))
        sheet.findViewById<View>(R.id.bottom_navigation_wallet).performClick()
        Screens.settle(300)
        // Without the dapp setup of the next test, the wallet tab leads directly to BankActivity.
        assertEquals(BankActivity::class.java.name, Screens.next(m)?.component?.className)
    }

    /** A dapp login on a device with both Samsung wallets: the earn sheet's wallet tab asks which wallet first. */
    @Test fun walletTabOfTheSheetLetsADappLoginPickTheAppsWallet() {
        (ctx as App).appComponent.repository.setLoginType("dapp")
        // With the dapp login set above, the manufacturer and both wallet packages are set before
        // main starts.
        org.robolectric.shadows.ShadowBuild.setManufacturer("samsung")
        for (p in listOf("com.samsung.android.coldwalletservice", "com.samsung.android.scryptowallet"))
            shadowOf(ctx.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = p })
        val m = main()
        m.naviView.findViewById<View>(R.id.navigation_main).performClick()
        shown(m, "mainBDF").findViewById<View>(R.id.bottom_navigation_wallet).performClick()
        // OK on the dapp_wallet_request_move popup goes on to BankActivity.
        popup(m, ctx.getString(R.string.dapp_wallet_request_move))!!.requireView().findViewById<View>(R.id.ok_btn).performClick()
        Screens.settle(300)
        assertEquals(BankActivity::class.java.name, Screens.next(m)?.component?.className)
    }

    private fun visaCard(m: MainActivity): View {
        // The card list is inside the RenewalMainFragment among MainActivity's fragments.
        val cards = m.supportFragmentManager.fragments.first { it is RenewalMainFragment }.requireView()
            .findViewById<RecyclerView>(R.id.renewal_card_rv)
        // Waits until the list has laid out the panel, since the cards arrive after the main
        // screen starts.
        Screens.settle { cards.findViewById<View>(R.id.visa_before_add_layout) != null }
        return cards.findViewById(R.id.visa_before_add_layout)
    }

    /** The member has no card order, so the VISA card shows only its application panel. */
    @Test fun visaCardAsksTheFeeThenTheEmailThenOpensTheRequest() {
        val m = main()
        val card = visaCard(m)
        val cards = card.parent as View
        // Only the application panel is visible; the after-add and register panels are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.visa_before_add_layout, R.id.visa_after_add_layout,
            R.id.visa_register_add_layout).map { cards.findViewById<View>(it).visibility })
        card.performClick()
        val fee = shown(m, "CardFeeInfoDF")
        // The fee text is card_fee_txt filled with 100 and SOT.
        assertEquals(m.getString(R.string.card_fee_txt, "100", "SOT"), fee.findViewById<TextView>(R.id.card_fee_tv).text.toString())
        fee.findViewById<View>(R.id.ok_btn).performClick()
        val email = shown(m, "EmailOkDF")
        // The email popup shows the member's address before the request opens.
        assertEquals("demo@mail.example", email.findViewById<TextView>(R.id.email_tv).text.toString())
        email.findViewById<View>(R.id.ok_btn).performClick()
        Screens.settle(500)
        val next = Screens.next(m)!!
        assertEquals(PrepaidCardRequestActivity::class.java.name, next.component!!.className)
        // The request screen is started with isWithdraw set to true.
        assertTrue(next.getBooleanExtra("isWithdraw", false))
    }

    @Test fun shortFeeBalanceOnlyTellsTheFee() {
        // 50 is below the 100 SOT fee, so the card click shows CardFeeDF instead of CardFeeInfoDF,
        // and the flow ends at the fee.
        table("wallets")[0].asJsonObject.addProperty("balance", "50")
        val m = main()
        visaCard(m).performClick()
        val fee = shown(m, "CardFeeDF")
        assertEquals(m.getString(R.string.card_fee_txt, "100", "SOT"), fee.findViewById<TextView>(R.id.card_fee_tv).text.toString())
    }

    @Test fun guestsTumblerCardAsksForIdentityFirst() {
        // Signs in a user who is not a member, so the tumbler card asks for identity first.
        Screens.signIn(server, member = false)
        val m = main()
        m.findViewById<View>(R.id.tumbler_cv).performClick()
        val ask = popup(m, m.getString(R.string.identity_verification_request))!!
        // The identity popup hides its cancel button, so OK is the only way on.
        assertEquals(View.GONE, ask.requireView().findViewById<View>(R.id.cancel_btn).visibility)
        ask.requireView().findViewById<View>(R.id.ok_btn).performClick()
        Screens.settle(500)
        assertEquals(TermsAcceptActivity::class.java.name, Screens.next(m)?.component?.className)
    }

    @Test fun alertShowsTitleMessageAndBothAnswers() {
        val m = main()
        // Takes the title, the message, false, and then the string ids for the OK and cancel
        // labels.
        val alert = AlertDF.newInstance("Title", "Message", false, R.string.ok, R.string.cancel)
        var answer: Boolean? = null
        // Subscribed before any click, so the answer the dialog emits is recorded.
        alert.clickEventSubject.subscribe { answer = it }
        alert.show(m.supportFragmentManager, "AlertDF")
        val v = shown(m, "AlertDF")
        assertEquals(listOf("Title", "Message", m.getString(R.string.ok), m.getString(R.string.cancel)),
            listOf(R.id.alert_title_tv, R.id.alert_message_tv, R.id.alert_ok_tv, R.id.alert_cancel_tv).map { v.findViewById<TextView>(it).text.toString() })
        // Cancel emits false through clickEventSubject.
        v.findViewById<View>(R.id.alert_cancel_tv).performClick()
        Screens.settle(300)
        assertEquals(false, answer)
    }

    @Test fun exchangePicksACoinThenTakesTheAmountOnTheKeypad() {
        // The manifest's PicassoProvider gives Picasso its context; Robolectric doesn't create providers at start.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, ctx.packageName + ".com.squareup.picasso")
        val a = Screens.start(BankSOTExchangeActivity::class.java, BankSOTExchangeActivity.getIntent(ctx))
        // Waits until the held amount, led by its Korean label, is filled in.
        Screens.settle { a.findViewById<TextView>(R.id.have_amount_tv).text.startsWith("보유수량") }
        a.findViewById<View>(R.id.select_layout).performClick()
        val coins = shown(a, "SelectCoinRvDF").findViewById<RecyclerView>(R.id.coin_select_rv)
        Screens.settle { coins.childCount == 3 }
        assertEquals(listOf("SOT", "Bitcoin", "Ethereum"), texts(coins))
        // The third row picks Ethereum, and its held amount of 0.1 ETH replaces the label.
        coins.getChildAt(2).findViewById<View>(R.id.coin_layout).performClick()
        Screens.settle(300)
        assertEquals("보유수량 : 0.1 ETH", a.findViewById<TextView>(R.id.have_amount_tv).text.toString())
        a.findViewById<View>(R.id.coin_price_tv).performClick()
        val keys = shown(a, "keybord")
        assertEquals("ETH", keys.findViewById<TextView>(R.id.amount_currency_tv).text.toString())
        // Max fills in the whole 0.1 held, which then shows in the amount field next to a ratio in
        // SOP.
        keys.findViewById<View>(R.id.withdraw_keyboard_max).performClick()
        keys.findViewById<View>(R.id.withdraw_keyboard_done_tv).performClick()
        Screens.settle { a.findViewById<TextView>(R.id.change_ratio_tv).text.startsWith("변환비율 1 ETH") }
        assertEquals("0.1", a.findViewById<TextView>(R.id.coin_price_tv).text.toString())
        assertTrue(a.findViewById<TextView>(R.id.change_ratio_tv).text.endsWith(" SOP"))
        // Another coin picked: OK without a new amount orders nothing, not the old 0.1 in that coin.
        a.findViewById<View>(R.id.select_layout).performClick()
        val again = shown(a, "SelectCoinRvDF").findViewById<RecyclerView>(R.id.coin_select_rv)
        Screens.settle { again.childCount == 3 }
        // Row 0 switches back to SOT without a new amount.
        again.getChildAt(0).findViewById<View>(R.id.coin_layout).performClick()
        Screens.settle(300)
        a.findViewById<View>(R.id.ok_btn).performClick()
        Screens.settle(600)
        // No row in orders means OK placed nothing.
        assertEquals(0, table("orders").size())
    }

    @Test fun cardChargeKeypadQuotesHalfTheBalance() {
        val a = Screens.start(PrepaidCardChargeActivity::class.java, PrepaidCardChargeActivity.getIntent(ctx))
        // Waits until the KRW amount reads 50000.
        Screens.settle { a.findViewById<TextView>(R.id.charge_cv_krw_tv).text.startsWith("KRW 50000") }
        a.findViewById<View>(R.id.krw_insert_layout).performClick()
        val keys = shown(a, "keybord")
        keys.findViewById<View>(R.id.withdraw_keyboard_50_per).performClick()
        keys.findViewById<View>(R.id.withdraw_keyboard_done_tv).performClick()
        Screens.settle { a.findViewById<TextView>(R.id.sop_result_tv).text.toString() == "2550" }
        // The 50 per key fills half of 50000, shown as 25,000.00, and quotes 2550 SOP. That is
        // half of the 5100 that ActivitiesTest gets for 50000.
        assertEquals("25,000.00", a.findViewById<TextView>(R.id.krw_insert_tv).text.toString())
        assertEquals("2550", a.findViewById<TextView>(R.id.sop_result_tv).text.toString())
    }

    @Test fun couponRowShowsItsBarcode() {
        // A coupon for u-1001 with barcode 880000000001, not yet used and valid to 2099-12-31.
        table("user_coupons").add(JsonParser.parseString("{\"idx\":\"cp-1\",\"uid\":\"u-1001\",\"no_req\":\"G-100\"," +
            "\"no_cpn\":\"cpn-1\",\"barcode\":\"880000000001\",\"use_flag\":false,\"valid_end\":\"2099-12-31\",\"created\":\"2026-12-01\"}"))
        val a = Screens.start(MyCouponListActivity::class.java, MyCouponListActivity.getIntent(ctx))
        val rows = a.findViewById<RecyclerView>(R.id.rv_gift)
        Screens.settle { rows.findViewById<View>(R.id.coupon_layout) != null }
        rows.findViewById<View>(R.id.coupon_layout).performClick()
        Screens.settle(300)
        // The barcode popup is a plain dialog, taken as the latest one Robolectric has shown.
        val barcode = ShadowDialog.getLatestDialog() as ReBarcodeDF
        assertEquals("Americano", barcode.findViewById<TextView>(R.id.tv_name).text.toString())
        // Spaces are removed before matching, so a barcode shown in groups still matches.
        assertTrue(barcode.findViewById<TextView>(R.id.tv_number).text.toString().replace(" ", "").contains("880000000001"))
    }

    @Test fun miningVideoEndShowsTheReward() {
        // A movie spot built in code, with an absolute movieUrl under the server's base URL.
        val spot = MiningListResponse.Result.ListItem().apply {
            miningId = "M-1"; lat = "37.5668"; lng = "126.9785"; viewType = "movie"; movieUrl = server.baseUrl() + "movie/m1.mp4"
        }
        // The cast to Serializable selects putExtra's Serializable overload for the spot.
        val a = Screens.start(VideoActivity::class.java, android.content.Intent(ctx, VideoActivity::class.java)
            .putExtra("baseMovie", spot as java.io.Serializable).putExtra("miningType", 1002))
        // Firing the completion listener ends the video at once.
        shadowOf(a.findViewById<VideoView>(R.id.video_view)).onCompletionListener.onCompletion(null)
        val reward = shown(a, "MiningSuccessDF")
        assertEquals("+ 10 SOT", reward.findViewById<TextView>(R.id.point_tv).text.toString())
    }

    @Test fun transactionFilterSheetAppliesTheChosenType() {
        val a = Screens.start(BankTokenTransactionListActivity::class.java, BankTokenTransactionListActivity.getIntent(ctx))
        a.findViewById<View>(R.id.transaction_option_layout).performClick()
        val sheet = shown(a, "TokenTransactionListOptionBottomSheet")
        // Withdraw is chosen and applied with done, and the screen's type label changes to the
        // withdraw string.
        sheet.findViewById<View>(R.id.entry_option_withdraw_tv).performClick()
        sheet.findViewById<View>(R.id.entry_option_done_tv).performClick()
        Screens.settle(500)
        assertEquals(a.getString(R.string.withdraw), a.findViewById<TextView>(R.id.tv_transaction_option_type).text.toString())
        // Direct input with its start date filled in and no end date stored yet ends today.
        val options = TokenTransactionListOptionBottomSheet.OptionManager(a).apply { datePeriod = datePeriods[3] }
        options.getStartDateItem()
        // endDate is compared in yyyy-MM-dd form against today's date from joda-time.
        assertEquals(org.joda.time.DateTime().toString("yyyy-MM-dd"), options.endDate)
    }
}
