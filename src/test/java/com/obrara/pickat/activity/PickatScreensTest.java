package com.obrara.pickat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.stub.PickatApiServer;
import com.skt.tmaphot.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens of the pickat part, started with the extras their callers give, against the stand-in server (logged in as user 101). */
@RunWith(RobolectricTestRunner.class)
public class PickatScreensTest {

    private PickatApiServer server;

    @Before
    public void login() throws Exception {
        server = PickatApiServer.startForApp();
        SharedPreferenceManager p = SharedPreferenceManager.getInstance();
        p.init(RuntimeEnvironment.getApplication());
        p.setPkOauthToken("tok-101");
        p.setPkUserId(101);
        UserData me = new UserData();
        me.mId = 101;
        Global.getInstance().setUserData(me);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> c, Intent extras) {
        return Robolectric.buildActivity(c, extras).setup().get();
    }

    /** Titles of the list's rows, as the adapter lays them out. */
    private static java.util.List<String> titles(ListView list) {
        java.util.List<String> t = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
            ListView list = findList(a.getWindow().getDecorView(), R.id.ListView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        assertTrue(titles(findList(a.getWindow().getDecorView(), R.id.ListView)).contains("Service update"));
    }

    /** Whether some shown text view of the tree contains the text. */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            // rows as the adapter lays them out (the list may not have been measured yet)
            android.widget.Adapter ad = ((android.widget.AdapterView<?>) v).getAdapter();
            for (int i = 0; i < Math.min(ad.getCount(), 8); i++) {
                View row = ad.getView(i, null, (ViewGroup) v);
                if (row != null && shows(row, text)) return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Starts the screen as its caller does and waits until the stand-in's answer is on screen. */
    private static void startAndSee(Class<? extends Activity> c, Intent extras, String text) throws InterruptedException {
        Activity a = start(c, extras);
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 150 && !shows(decor, text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(c.getSimpleName() + " shows " + text, shows(decor, text));
    }

    @Test
    public void landingUser() throws Exception {
        startAndSee(LandingUserActivity.class, new Intent().putExtra("USER_ID", 102L), "joon");
    }

    @Test
    public void landingReply() throws Exception {
        startAndSee(LandingReplyActivity.class, new Intent().putExtra("PICK_ID", 2001L), "Going tomorrow");
    }

    @Test
    public void listBlog() throws Exception {
        startAndSee(ListBlogActivity.class, new Intent().putExtra("POI_ID", 1001L), "A morning at Cloud Coffee");
    }

    @Test
    public void listMorePoiReview() throws Exception {
        startAndSee(ListMorePoiReviewActivity.class, new Intent().putExtra("POI_ID", 1001L), "Best latte near the station");
    }

    @Test
    public void searchResult() throws Exception {
        startAndSee(SearchResultActivity.class, new Intent().putExtra("TEXT", "coffee").putExtra("TYPE", 0), "Cloud Coffee");
    }

    @Test
    public void listPoiOfTheme() throws Exception {
        startAndSee(ListPoiActivity.class, new Intent().putExtra("TYPE_SEARCH", 0).putExtra("EXTRA_THEME_ID", 301L)
                .putExtra("EXTRA_THEME_TYPE", "public").putExtra("EXTRA_AOI_ID", 11L), "Cloud Coffee");
    }

    @Test
    public void listMyCoupon() throws Exception {
        startAndSee(ListMyCouponActivity.class, new Intent().putExtra("WINGMENU", true), "Free dumplings");
    }

    @Test
    public void alarms() throws Exception {
        startAndSee(AlarmNoticeActivity.class, new Intent(), "joon started following you");
    }

    @Test
    public void listUserTheme() throws Exception {
        startAndSee(ListUserThemeActivity.class, new Intent().putExtra("BOOLEAN", true).putExtra("USER_ID", 101L), "Coffee walk");
    }

    @Test
    public void listAoi() throws Exception {
        startAndSee(ListAoiActivity.class, new Intent(), "Seoul");
    }

    @Test
    public void listMainAoi() throws Exception {
        startAndSee(ListMainAoiActivity.class, new Intent(), "Seoul");
    }

    @Test
    public void landingCouponInfo() throws Exception {
        startAndSee(LandingCouponInfoActivity.class, new Intent().putExtra("POI_ID", 9001L).putExtra("POI_ID_TYPE", "tmap")
                .putExtra("COUPON_CODE", "CP100").putExtra("COUPON_SRC", "ocms"), "Latte 1000 off");
    }

    @Test
    public void listCoupon() throws Exception {
        startAndSee(ListCouponActivity.class, new Intent(), "Latte 1000 off");
    }

    private static ListView findList(View v, int id) {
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
