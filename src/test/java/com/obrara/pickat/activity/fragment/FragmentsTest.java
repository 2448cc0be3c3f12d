package com.obrara.pickat.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.GomeDetailProductActivity;
import com.obrara.pickat.activity.LandingCouponInfoActivity;
import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.SearchActivity;
import com.obrara.pickat.activity.SearchResultActivity;
import com.obrara.pickat.activity.TestActivity;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.stub.PickatApiServer;
import com.skt.tmaphot.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The pickat fragments in the screens that show them, against the stand-in server (user 101). */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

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
        // as PickatStartActivity does before it opens the main tabs
        MainTabCategoryFragment.initFragment();
        MainTabNewsFragment.initFragment();
        MainTabPlaceFragment.initFragment();
        // frames come at their time instead of advancing the clock: the place tab's first smooth
        // scroll (hideSortView) does not settle here and reposts itself every frame, which with
        // clock-advancing frames keeps one idle() call running forever
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        server.stop();
        // the preferences and Global outlive the test's app (singletons): leave them as a new install has them
        Global.getInstance().initUserInfo();
        SharedPreferenceManager.getInstance().removeLocationData();
        SharedPreferenceManager.getInstance().setLastGpsLat(0);
        SharedPreferenceManager.getInstance().setLastGpsLng(0);
        Global.getInstance().loadFromBundleState(new Bundle());
        MainTabCategoryFragment.initFragment();
        MainTabNewsFragment.initFragment();
        MainTabPlaceFragment.initFragment();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> c, Intent extras) {
        T a = Robolectric.buildActivity(c, extras).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // first layout
        return a;
    }

    private static boolean shows(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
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

    /** Waits until the fragment's view shows the text. */
    private static void see(Fragment f, String text) throws InterruptedException {
        for (int i = 0; i < 250 && !shows(f.getView(), text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        StringBuilder b = new StringBuilder();
        dump(f.getView(), b);
        assertTrue(b.toString(), shows(f.getView(), text));
    }

    private static void dump(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(v.getVisibility()).append(':').append(((TextView) v).getText()).append('|');
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) b.append("[rows ").append(((android.widget.AdapterView<?>) v).getAdapter().getCount()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The current region as a region choice sets it (region answer -> Global and the saved region). */
    private static void region(long aoiId) throws InterruptedException {
        AoiParser p = new AoiParser();
        String[] state = { null };
        NetworkManager.getInstance().reqGetRegionId(p, new NetworkManagerListener() {
            @Override
            public void onNetworkEvent(String s, String e, int flag, BeanParser b, int status, int req, boolean more) {
                state[0] = s;
            }

            @Override
            public void onNetworkUploadProgress(BeanParser b, int progress) {
            }

            @Override
            public void onNetworkConnectedFail(boolean more, int flag) {
                state[0] = "fail";
            }
        }, 0, 0, aoiId, "nearby,province");
        await(() -> state[0] != null);
        Global.getInstance().setCurrentRegionData(p.mJsonObj);
        SharedPreferenceManager.getInstance().setLastGpsAoiIdData(p);
    }

    /** MainActivity opened on the tab the start screen left in the preferences. */
    private static MainActivity main(int tab) {
        SharedPreferenceManager.getInstance().setLastMainIndex(tab);
        return start(MainActivity.class, new Intent());
    }

    @Test
    public void mainTabCategory() throws Exception {
        main(MainActivity.TAB_CATEGORY);
        see(MainTabCategoryFragment.getInstance(), "Good coffee");
    }

    @Test
    public void mainTabPlace() throws Exception {
        region(11);
        main(MainActivity.TAB_PLACE);
        see(MainTabPlaceFragment.getInstance(), "Cloud Coffee");
    }

    @Test
    public void mainTabNews() throws Exception {
        region(11);
        main(MainActivity.TAB_NEWS);
        see(MainTabNewsFragment.getInstance(), "Noodle House");
    }

    @Test
    public void searchPopular() throws Exception {
        SearchActivity a = start(SearchActivity.class, new Intent());
        see(fragment(a, SearchPopularFragment.class), "rooftop");
    }

    @Test
    public void searchLatelySearchWord() throws Exception {
        // a search (SearchResultActivity) keeps its word; the search screen's second tab lists it
        start(SearchResultActivity.class, new Intent().putExtra("TEXT", "latte").putExtra("TYPE", 0));
        SearchActivity a = start(SearchActivity.class, new Intent());
        a.findViewById(R.id.BtnTwo).performClick();
        see(fragment(a, SearchLatelySearchWordFragment.class), "latte");
    }

    @Test
    public void searchResultTheme() throws Exception {
        // SearchActivity: a theme completion opens the results on the theme tab (type 1)
        SearchResultActivity a = start(SearchResultActivity.class, new Intent().putExtra("TEXT", "Coffee").putExtra("TYPE", 1));
        see(fragment(a, SearchResultThemeFragment.class), "Coffee walk");
    }

    private GomeDetailProductActivity product() {
        // ListGomeActivity: a product row opens its detail
        return start(GomeDetailProductActivity.class, new Intent().putExtra("EXTRA_ID", 701L));
    }

    @Test
    public void header() throws Exception {
        GomeDetailProductActivity a = product();
        assertEquals(a.getString(R.string.goods_info), text(a, R.id.TitleText));
        a.findViewById(R.id.LeftImage).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void productInfo() throws Exception {
        GomeDetailProductActivity a = product();
        await(() -> text(a, R.id.ProductNameText).contains("Coffee class for two"));
    }

    @Test
    public void gomeProductDetail() throws Exception {
        GomeDetailProductActivity a = product();
        await(() -> text(a, R.id.ProductDesc).contains("A one-hour hand drip class"));
    }

    @Test
    public void pkStore() throws Exception {
        // the coupon landing's store block: the one place the coupon is used at
        LandingCouponInfoActivity a = start(LandingCouponInfoActivity.class, new Intent().putExtra("POI_ID", 9001L)
                .putExtra("POI_ID_TYPE", "tmap").putExtra("COUPON_CODE", "CP100").putExtra("COUPON_SRC", "ocms"));
        await(() -> text(a, R.id.StoreText).contains("Cloud Coffee"));
    }

    @Test
    public void pkDialog() throws Exception {
        // ImagePreviewActivity asks this way to install the photo editor
        TestActivity a = start(TestActivity.class, new Intent());
        PkDialog f = new PkDialog("Notice", "Install it?", R.string.common_just_install, R.string.common_next_time);
        f.show(a.getSupportFragmentManager(), "DLG");
        a.getSupportFragmentManager().executePendingTransactions();
        AlertDialog d = (AlertDialog) f.getDialog();
        assertEquals("Install it?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals(a.getString(R.string.common_just_install), d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
