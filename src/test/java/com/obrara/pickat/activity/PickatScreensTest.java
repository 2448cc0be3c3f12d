/*
 * Starts pickat activities under Robolectric with the extras their callers pass and waits until
 * they show what PickatApiServer answers. The loggedIn rule wraps each test: before it, the server
 * starts and user 101 is logged in; after it, the server stops and shared singletons are reset.
 * The statically imported helpers start screens, pump the main looper in await, search shown views
 * for text and tap views, while titles and findList read list rows and locate a visible list.
 * Several tests then act on a screen (touches, long presses, dialogs, broadcasts) and check the
 * server's store or the views.
 */
package com.obrara.pickat.activity;

import static com.obrara.pickat.activity.PickatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.skt.tmaphot.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Screens of the pickat part, started with the extras their callers give, against the stand-in server (logged in as user 101). */
@RunWith(RobolectricTestRunner.class)
public class PickatScreensTest {

    /**
     * JUnit needs a public rule field; the rule's before and after run around every test in this
     * class.
     */
    @Rule
    public final PickatScreens app = PickatScreens.loggedIn();

    /** Titles of the list's rows, as the adapter lays them out. */
    private static java.util.List<String> titles(ListView list) {
        java.util.List<String> t = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built by getView with no recycled view, so they exist even before the list
            // is laid out; every row must hold a TitleText view.
            View row = list.getAdapter().getView(i, null, list);
            t.add(((TextView) row.findViewById(R.id.TitleText)).getText().toString());
        }
        return t;
    }

    @Test
    public void followersOfUserAreListed() throws Exception {
        // LandingUserActivity: friend index "Follower" -> TYPE_USERS 2
        ListUserActivity a = start(ListUserActivity.class, new Intent().putExtra("TYPE_USERS", 2).putExtra("USER_ID", 101L));
        ListView list = a.findViewById(R.id.ListView);
        // Waits until the adapter has exactly two rows, then checks both follower names in any
        // order.
        await(() -> list.getAdapter().getCount() == 2);
        assertTrue(titles(list).containsAll(java.util.Arrays.asList("joon", "sora")));
    }

    @Test
    public void myPlacesAreListed() throws Exception {
        ListUserPlaceActivity a = start(ListUserPlaceActivity.class, new Intent());
        ListView list = a.findViewById(R.id.ListView);
        await(() -> list.getAdapter().getCount() > 0);
        assertTrue(titles(list).contains("Cloud Coffee"));
    }

    @Test
    public void facebookFriendsAreListed() throws Exception {
        // FriendsAddActivity with a linked Facebook account -> EXTRA_TYPE_SNS 0
        SnsFriendsAddActivity a = start(SnsFriendsAddActivity.class, new Intent().putExtra("EXTRA_TYPE_SNS", 0));
        ListView list = a.findViewById(R.id.ListView);
        await(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void noticesShowInSecondTab() throws Exception {
        // push type 5 -> AlarmNoticeActivity on the notice tab
        AlarmNoticeActivity a = start(AlarmNoticeActivity.class, new Intent().putExtra("EXTRA_TAB_POSITION", 1));
        a.findViewById(R.id.BtnTwo).performClick();
        await(() -> {
            // Looked up again on each round; findList accepts only a shown list, so a list with
            // the same id on a hidden tab is skipped.
            ListView list = findList(a.getWindow().getDecorView(), R.id.ListView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        assertTrue(titles(findList(a.getWindow().getDecorView(), R.id.ListView)).contains("Service update"));
    }

    @Test
    public void landingUser() throws Exception {
        see(LandingUserActivity.class, new Intent().putExtra("USER_ID", 102L), "joon");
    }

    @Test
    public void landingReply() throws Exception {
        LandingReplyActivity a = see(LandingReplyActivity.class, new Intent().putExtra("PICK_ID", 2001L), "Going tomorrow");
        // a tap on the heart of a pick user 101 does not like yet sends "like"
        PkOnOffToggleButton heart = a.findViewById(R.id.HeartIcon);
        // finger sends real down and up touch events at the heart's middle, so the toggle goes
        // through its touch handling.
        finger(heart);
        assertTrue(heart.isOn());
        // The store is compared as JSON text, so the like must serialise with user_id before
        // pick_id and without spaces.
        await(() -> server().store().getAsJsonArray("likes").toString().contains("{\"user_id\":101,\"pick_id\":2001}"));
    }

    @Test
    public void listBlog() throws Exception {
        see(ListBlogActivity.class, new Intent().putExtra("POI_ID", 1001L), "A morning at Cloud Coffee");
    }

    @Test
    public void listMorePoiReview() throws Exception {
        see(ListMorePoiReviewActivity.class, new Intent().putExtra("POI_ID", 1001L), "Best latte near the station");
    }

    @Test
    public void searchResult() throws Exception {
        see(SearchResultActivity.class, new Intent().putExtra("TEXT", "coffee").putExtra("TYPE", 0), "Cloud Coffee");
        // opened without a word while "coffee" is saved as a recent word
        start(SearchResultActivity.class, new Intent().putExtra("TYPE", 0));
    }

    @Test
    public void listPoiOfTheme() throws Exception {
        see(ListPoiActivity.class, new Intent().putExtra("TYPE_SEARCH", 0).putExtra("EXTRA_THEME_ID", 301L)
                .putExtra("EXTRA_THEME_TYPE", "public").putExtra("EXTRA_AOI_ID", 11L), "Cloud Coffee");
    }

    @Test
    public void listMyCoupon() throws Exception {
        // CP100 issued before CP200: rows are title, CP100, CP200
        com.google.gson.JsonArray mine = server().store().getAsJsonArray("my_coupons");
        // Appends a CP100 coupon, then moves the first entry to the end: a store holding only a
        // CP200 entry would become CP200, CP100 and then CP100, CP200.
        mine.add(com.google.gson.JsonParser.parseString("{\"pSn\":\"SN-0\",\"user_id\":101,\"ptProdCode\":\"CP100\",\"status\":\"available\"}"));
        mine.add(mine.remove(0));
        ListMyCouponActivity a = see(ListMyCouponActivity.class, new Intent().putExtra("WINGMENU", true), "Free dumplings");
        ListView list = a.findViewById(R.id.ListView);
        // delete CP100 (long press, "delete", confirm), then use CP200 below it with the store's PIN
        list.getAdapter().getView(1, null, list).findViewById(R.id.UseLay).performLongClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.ListView);
        // Item 0 of the menu is the delete choice; RightBtn of the next dialog confirms it.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.RightBtn).performClick();
        // Two rows remain: the title and CP200, which is now row 1.
        await(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.BackBtnLay).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.PwEditText)).setText("5678");
        // RightBtn sends the typed PIN; the row must then show the disabled-coupon text.
        ShadowDialog.getLatestDialog().findViewById(R.id.RightBtn).performClick();
        await(() -> shows(list, a.getString(R.string.disable_coupon)));
    }

    @Test
    public void alarms() throws Exception {
        see(AlarmNoticeActivity.class, new Intent(), "joon started following you");
    }

    @Test
    public void listUserTheme() throws Exception {
        see(ListUserThemeActivity.class, new Intent().putExtra("BOOLEAN", true).putExtra("USER_ID", 101L), "Coffee walk");
    }

    @Test
    public void listAoi() throws Exception {
        see(ListAoiActivity.class, new Intent(), "Seoul");
    }

    @Test
    public void listMainAoi() throws Exception {
        see(ListMainAoiActivity.class, new Intent(), "Seoul");
    }

    @Test
    public void landingCouponInfo() throws Exception {
        LandingCouponInfoActivity a = see(LandingCouponInfoActivity.class, new Intent().putExtra("POI_ID", 9001L).putExtra("POI_ID_TYPE", "tmap")
                .putExtra("COUPON_CODE", "CP100").putExtra("COUPON_SRC", "ocms"), "Latte 1000 off");
        // download, then use it from the same page: it shows as used
        finger(a.findViewById(R.id.CouponBtnLay));
        await(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.worker_confirm)) && !a.isShowingIndicator());
        // Dismisses the latest dialog, so the dialog confirmed after the second tap is the new
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        finger(a.findViewById(R.id.CouponBtnLay));
        ShadowDialog.getLatestDialog().findViewById(R.id.RightBtn).performClick();
        await(() -> a.findViewById(R.id.CouponBtnLay).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.CouponStatusLay).getVisibility());
    }

    @Test
    public void listCoupon() throws Exception {
        ListCouponActivity a = see(ListCouponActivity.class, new Intent(), "Latte 1000 off");
        // a region chosen in the region list (ListAoiActivity:115-121), then a nearby place of its place dropdown:
        // each region answer of the list broadcasts select.aoi, which must not make it ask for the region again
        region(12);
        Global.getInstance().setIsAoisSelectLocation(true);
        // Sent with PERMISSION, so only receivers that hold it get the broadcast; the screen must
        // then show Jongno.
        a.sendBroadcast(new Intent(PkBaseActivity.ACTION_SELECT_AOI), PkBaseActivity.PERMISSION);
        await(() -> "Jongno".equals(text(a, R.id.LeftText)));
        // mLocalDDListView is private, so its place dropdown is reached by reflection.
        java.lang.reflect.Field f = ListCouponActivity.class.getDeclaredField("mLocalDDListView");
        f.setAccessible(true);
        ((ViewGroup) f.get(a)).findViewById(R.id.AroundPlace1).performClick();
        await(() -> "Gangnam".equals(text(a, R.id.LeftText)));
        // About 1 s of looper and real time, so any further region answers and broadcasts arrive
        // before they are counted.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long answers = shadowOf(a.getApplication()).getBroadcastIntents().stream()
                .filter(i -> PkBaseActivity.ACTION_SELECT_AOI.equals(i.getAction())).count();
        // At most 4 select.aoi broadcasts; a list that asked for the region again on each
        // broadcast would keep adding answers and pass this bound.
        assertTrue("region answers: " + answers, answers <= 4);
    }

    @Test
    public void listCouponLoadsAfterAnErrorAnswer() throws Exception {
        // a coupon entry the stand-in can't read: the first page gets an error answer (a message toast)
        com.google.gson.JsonArray coupons = server().store().getAsJsonArray("coupons");
        // A string entry among the coupon objects makes the server answer the first page with an
        // error, which the screen shows as one toast.
        coupons.add("unreadable");
        ListCouponActivity a = start(ListCouponActivity.class, new Intent());
        await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 1);
        assertFalse(shows(a.getWindow().getDecorView(), "Latte 1000 off"));
        // Removed before the sort changes, so the repeated page-one request succeeds.
        coupons.remove(coupons.size() - 1);
        // the sort changed to distance asks for page one again
        a.findViewById(R.id.SortTxt).performClick();
        // SortTxt opens a popup whose LocalNews item selects the distance sort.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.LocalNews).performClick();
        await(() -> shows(a.getWindow().getDecorView(), "Latte 1000 off"));
    }

    private static ListView findList(View v, int id) {
        // Checks type, id and isShown, and returns the first such list in depth-first order.
        if (v instanceof ListView && v.getId() == id && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i), id);
                if (l != null) return l;
            }
        }
        return null;
    }
}
