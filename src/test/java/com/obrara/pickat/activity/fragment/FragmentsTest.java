package com.obrara.pickat.activity.fragment;

import static com.obrara.pickat.activity.PickatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrara.pickat.activity.GomeDetailProductActivity;
import com.obrara.pickat.activity.LandingCouponInfoActivity;
import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.PickatScreens;
import com.obrara.pickat.activity.SearchActivity;
import com.obrara.pickat.activity.SearchResultActivity;
import com.obrara.pickat.activity.TestActivity;
import com.obrara.pickat.activity.adapter.PkNewsListAdapter;
import com.obrara.pickat.activity.adapter.holder.FeedHolder;
import com.obrara.pickat.data.FeedData;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.skt.tmaphot.R;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The pickat fragments in the screens that show them, against the stand-in server (user 101). */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedIn();

    @Before
    public void mainTabs() {
        // as PickatStartActivity does before it opens the main tabs
        MainTabCategoryFragment.initFragment();
        MainTabNewsFragment.initFragment();
        MainTabPlaceFragment.initFragment();
        // frames come at their time instead of advancing the clock: the place tab's first smooth
        // scroll (hideSortView) does not settle here and reposts itself every frame, which with
        // clock-advancing frames keeps one idle() call running forever
        ShadowChoreographer.setPaused(true);
    }

    /** Waits until the fragment's view shows the text. */
    private static void see(Fragment f, String text) throws InterruptedException {
        await(() -> shows(f.getView(), text));
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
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
        // the tab shows how many themes were found
        await(() -> ((TextView) a.findViewById(R.id.BtnTwo)).getText().toString().matches(".*Theme count \\d+.*"));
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
    public void productInfoTimeLeft() throws Exception {
        // a sale ending in 2 days and 5 hours shows the time left, in days, hours and minutes
        JsonObject pr = server().store().getAsJsonArray("products").get(0).getAsJsonObject();
        pr.addProperty("sell_end_at", OffsetDateTime.now(ZoneOffset.ofHours(9)).plusDays(2).plusHours(5).plusMinutes(30)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
        GomeDetailProductActivity a = product();
        await(() -> shows(a.getWindow().getDecorView(), "2일 05시"));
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

    @Test
    public void newsRowReusedForAPlaceShowsNoneOfThePicksLikesOrComments() {
        // MainTabNewsFragment's list: a liked pick's row comes back for a place evaluation
        TestActivity a = start(TestActivity.class, new Intent());
        FeedData pick = new FeedData();
        pick.mPickData = new PickData();
        pick.mPickData.mPoi = new PoiData();
        pick.mPickData.mTheme = new ThemeData();
        pick.mPickData.mIsLIke = true;
        pick.mPickData.getScoreboard().mLikes = 5;
        pick.mPickData.getScoreboard().mComments = 3;
        FeedData place = new FeedData();
        place.mPoiData = new PoiData();
        place.mUserData = new UserData();
        PkNewsListAdapter adapter = new PkNewsListAdapter(a, a.mCurPageCode, new ArrayList<>(Arrays.asList(pick, place)), null, null, null, null, null);
        View row = adapter.getView(0, null, null);
        FeedHolder h = (FeedHolder) row.getTag();
        assertEquals("5", h.mLikeCount.getText().toString());
        adapter.getView(1, row, null);
        assertEquals(" ", h.mLikeCount.getText().toString());
        assertNull(h.mLikeIcon.getTag());
        assertFalse(h.mLikeIcon.isOn());
        assertEquals(View.GONE, h.mCommentCount.getVisibility());
        assertEquals(View.GONE, h.mCommentIcon.getVisibility());
    }
}
