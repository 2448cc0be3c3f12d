package com.obrara.pickat.activity;

import static com.obrara.pickat.activity.PickatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.viewgroup.PkIndexToggleView;
import com.skt.tmaphot.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pickat screens AboutPickat..LandingUserEdit, each started with the intent its caller builds (taken from the
 * caller itself where the caller is a screen that loads here), against the stand-in server, logged in as user 101.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensATest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedIn();

    @Before
    public void nickname() {
        Global.getInstance().getUserData().mNickname = "mina";
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the screen's own navigation method and returns the Intent it started. */
    private static Intent navigate(Activity from, String method, Object... args) throws Exception {
        for (Method m : from.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(from, args);
                Intent next = shadowOf(from).getNextStartedActivity();
                assertTrue(method + " started a screen", next != null);
                return next;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** LandingPoiActivity as MainTabPlaceFragment/sendLandingPoi open it, once the place is shown. */
    private LandingPoiActivity openPoi() throws Exception {
        return see(LandingPoiActivity.class, new Intent().putExtra("POI_ID", 1001L).putExtra("POI_ID_TYPE", "pickat")
                .putExtra("ADDRESS", ""), "Cloud Coffee");
    }

    @Test
    public void aboutPickat() throws Exception {
        // SettingActivity:175 pushes it without extras
        Activity a = start(AboutPickatActivity.class, new Intent());
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.about_pickat_content_three_1)));
    }

    @Test
    public void adminSetting() throws Exception {
        // PopupStoreActivity:239; shows the chosen pickat API server
        see(AdminSettingActivity.class, new Intent(), "https://api.service.example/v2/");
    }

    @Test
    public void confirmPW() throws Exception {
        // nothing in the app opens it; the password field is there to type into
        Activity a = start(ConfirmPWActivity.class, new Intent());
        assertTrue(a.findViewById(R.id.PwEditText) instanceof EditText);
    }

    @Test
    public void couponExpireAlarm() throws Exception {
        // SettingActivity:169 (request 36); tapping the "3 days" row switches it on and stores the choice
        CouponExpireAlarmActivity a = start(CouponExpireAlarmActivity.class, new Intent().putExtra("EXTRA_FROM_ACTION_CODE", "E17"));
        PkIndexToggleView row = a.findViewById(R.id.Expire3);
        finger(row.mRoot);
        assertTrue(row.mOnOffBtn.isOn());
        assertEquals(3, SharedPreferenceManager.getInstance().getCouponAlarm());
    }

    @Test
    public void cs() throws Exception {
        // MainActivity's wing menu item 7; the CS page is opened with the POCPR the server gives for user 101
        CsActivity a = start(CsActivity.class, new Intent());
        await(() -> {
            WebView w = findWebView(a.getWindow().getDecorView());
            return w != null && shadowOf(w).getLastLoadedUrl() != null && shadowOf(w).getLastLoadedUrl().contains("pocpr=");
        });
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void doEditText() throws Exception {
        // LandingUserEditActivity:358 for the nickname: TYPE 3 and the current nickname
        LandingUserEditActivity edit = start(LandingUserEditActivity.class, new Intent());
        DoEditTextActivity a = see(DoEditTextActivity.class, navigate(edit, "sendDoEditTextActivity", R.id.NicknameEditText), "mina");
        ((EditText) a.findViewById(R.id.InputText)).setText("minami");
        a.findViewById(R.id.DuplicateChekLay).performClick();
        await(() -> Boolean.TRUE.equals(fieldOrNull(a, "mCheckNickName")));
        a.findViewById(R.id.RightBtnLay).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("minami", user(101).get("nickname").getAsString());
    }

    private static Object fieldOrNull(Object o, String name) {
        try {
            return field(o, name);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void enlargeBarcode() throws Exception {
        // LandingCouponInfoActivity:365-375 passes the coupon texts in the "OBJECT" map
        HashMap<String, Object> m = new HashMap<>();
        m.put("ID_POI_INFO", "Cloud Coffee");
        m.put("ID_BENEFIT_TEXT", "Latte 1000 off");
        m.put("ID_BARCODE_TEXT", "CP100");
        Activity a = see(EnlargeBarcodeActivity.class, new Intent().putExtra("OBJECT", m), "Latte 1000 off");
        assertTrue(shows(a.getWindow().getDecorView(), "CP100"));
    }

    @Test
    public void friendsAdd() throws Exception {
        // LandingUserActivity:2102 sendAddFriend; lists the pickat users with follow buttons
        LandingUserActivity user = see(LandingUserActivity.class, new Intent().putExtra("USER_ID", 101L), "mina");
        see(FriendsAddActivity.class, navigate(user, "sendAddFriend"), "joon");
    }

    @Test
    public void gomeDetailProduct() throws Exception {
        // LandingPoiActivity:1918 pushDetailProductActivity: EXTRA_ID + POI_INFO of the shown place
        LandingPoiActivity poi = openPoi();
        Intent i = new Intent().putExtra("EXTRA_ID", 701L).putExtra("POI_INFO", (android.os.Parcelable) field(poi, "mPoi"));
        see(GomeDetailProductActivity.class, i, "Coffee class for two");
    }

    @Test
    public void goodsUseStoreList() throws Exception {
        // GoodsInfoActivity:296 / GoodsPurchaseActivity:114: the stores where product 701 can be used
        see(GoodsUseStoreListActivity.class, new Intent().putExtra("EXTRA_ID", 701L).putExtra("NUMBER", 2L), "Bread Lab");
    }

    @Test
    public void landingPoi() throws Exception {
        // the latest picks of the place are listed under it
        LandingPoiActivity a = openPoi();
        await(() -> shows(a.getWindow().getDecorView(), "Best latte near the station"));
    }

    @Test
    public void landingPoiInfo() throws Exception {
        LandingPoiActivity poi = openPoi();
        Intent i = navigate(poi, "sendLandingPoiInfoActivityForMoreInfo");
        see(LandingPoiInfoActivity.class, i, "08-22");
    }

    @Test
    public void landingPoiReport() throws Exception {
        // "the place is gone" report (type 0) from the place screen, sent with the header's right button
        LandingPoiActivity poi = openPoi();
        LandingPoiReportActivity a = start(LandingPoiReportActivity.class, navigate(poi, "sendLandingPoiReportActivity", 0));
        a.findViewById(R.id.RightBtnLay).performClick();
        await(a::isFinishing);
        assertEquals(1, server().store().getAsJsonArray("reports").size());
    }

    @Test
    public void landingPoiReportOtherInfo() throws Exception {
        // the place screen's edit button lists the report menu; its fourth row reports other info (type 3)
        LandingPoiActivity poi = openPoi();
        poi.findViewById(R.id.InfoEditBtn).performClick();
        android.widget.ListView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ListView);
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        LandingPoiReportActivity a = see(LandingPoiReportActivity.class, shadowOf(poi).getNextStartedActivity(), "Poi report menu str 4");
        ((EditText) a.findViewById(R.id.InputText)).setText("Closed on Mondays");
        a.findViewById(R.id.RightBtnLay).performClick();
        await(a::isFinishing);
        com.google.gson.JsonObject r = server().store().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("3", r.get("type").getAsString());
        assertEquals("Closed on Mondays", r.get("contents").getAsString());
    }

    @Test
    public void landingImage() throws Exception {
        // LandingReplyActivity:849 opens the pick's images
        LandingReplyActivity reply = see(LandingReplyActivity.class, new Intent().putExtra("PICK_ID", 2001L), "Going tomorrow");
        PickData pick = field(field(field(reply, "mGetPickCommentParser"), "mJsonObj"), "pick");
        reply.sendLandingImage(0, pick, null, 0, 0L, null, pick.mImages.size());
        see(LandingImageActivity.class, shadowOf(reply).getNextStartedActivity(), "Best latte near the station");
    }

    @Test
    public void landingTheme() throws Exception {
        // a theme push (a=K, b=keyword id) arriving on an open pickat screen: PushPayLoadeParser -> sendThemeLanding(501, true)
        Activity open = start(AboutPickatActivity.class, new Intent());
        java.util.Map<String, String> push = new HashMap<>();
        push.put("a", "K");
        push.put("b", "501");
        com.obrara.pickat.util.PushPayLoadeParser.getInstance().sendPayode(open, push);
        see(LandingThemeActivity.class, shadowOf(open).getNextStartedActivity(), "Cloud Coffee");
    }

    @Test
    public void landingUserEdit() throws Exception {
        // LandingUserActivity:318 on the own page; after an edit (request 20) it fetches the user again and shows it
        LandingUserEditActivity a = start(LandingUserEditActivity.class, new Intent().putExtra("EXTRA_FROM_ACTION_CODE", "M02"));
        Global.getInstance().getUserData().mNickname = "";
        shadowOf(a).receiveResult(navigate(a, "sendDoEditTextActivity", R.id.NicknameEditText), Activity.RESULT_OK, new Intent());
        await(() -> shows(a.getWindow().getDecorView(), "coffee hunter"));
        assertEquals("mina", ((TextView) a.findViewById(R.id.NicknameEditText)).getText().toString());
    }

    /** Markers the screen put on its map. */
    private static int markers(Activity a) {
        try {
            return ((java.util.Map<?, ?>) field(field(a, "mMapView"), "markers")).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void findAddress() throws Exception {
        // NewPlaceAddActivity:299 (request 24); searching "Gangnam" lists the matching addresses
        region(11);
        FindAddressActivity a = start(FindAddressActivity.class, new Intent().putExtra("EXTRA_FROM_ACTION_CODE", "R37"));
        EditText input = field(a, "mSearchInput");
        input.setText("Gangnam");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(a.getWindow().getDecorView(), "Seoul Gangnam-gu Gangnam-daero 396"));
    }

    @Test
    public void gps() throws Exception {
        // PkBaseActivity.checkGpsService with location off: the dialog's first button looks the default region up and closes
        GpsActivity a = start(GpsActivity.class, new Intent().putExtra("EXTRA_FROM_PAGE_CODE", "P023"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.LeftBtn).performClick();
        await(a::isFinishing);
    }

    /** GoodsDefault/Info/List ask for the themes of their fixed place 3929576 (TestActivity's list starts them without extras). */
    private static Activity goods(Class<? extends Activity> c) throws Exception {
        Activity a = start(c, new Intent());
        await(() -> !((com.obrara.pickat.activity.base.PkBaseActivity) a).isShowingIndicator());
        assertTrue(a.findViewById(R.id.NoResult).getVisibility() != View.VISIBLE);
        return a;
    }

    @Test
    public void goodsDefault() throws Exception {
        assertTrue(shows(goods(GoodsDefaultActivity.class).getWindow().getDecorView(), "Busan souvenirs"));
    }

    @Test
    public void goodsInfo() throws Exception {
        goods(GoodsInfoActivity.class);
    }

    @Test
    public void goodsList() throws Exception {
        assertTrue(shows(goods(GoodsListActivity.class).getWindow().getDecorView(), "Market bites"));
    }

    @Test
    public void goodsPurchase() throws Exception {
        GoodsPurchaseActivity a = start(GoodsPurchaseActivity.class, new Intent());
        await(() -> !a.isShowingIndicator());
    }

    @Test
    public void landingFeed() throws Exception {
        // nothing in the app opens it and it has no layout of its own
        assertTrue(!start(LandingFeedActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void landingOneMarkerMap() throws Exception {
        // LandingPoiActivity:1420 sendLandingOneMarkerMap: the place on the map with its info bar
        LandingPoiActivity poi = openPoi();
        LandingOneMarkerMap a = see(LandingOneMarkerMap.class, navigate(poi, "sendLandingOneMarkerMap"), "Seoul Gangnam-gu Teheran-ro 1");
        assertEquals(1, markers(a));
    }

    @Test
    public void landingMap() throws Exception {
        // ListPoiActivity:1658 sendLandingMapActivity from the places of theme 301
        region(11);
        ListPoiActivity list = see(ListPoiActivity.class, new Intent().putExtra("TYPE_SEARCH", 0).putExtra("EXTRA_THEME_ID", 301L)
                .putExtra("EXTRA_THEME_TYPE", "public").putExtra("EXTRA_AOI_ID", 11L), "Cloud Coffee");
        LandingMapActivity a = start(LandingMapActivity.class, navigate(list, "sendLandingMapActivity"));
        await(() -> markers(a) > 0);
    }

    /** MainTabPlaceFragment:1524 sendLandingMapActivity with the all-places tab of region 11. */
    private static Intent mainMap() {
        com.obrara.pickat.data.MainSuggestionData all = new com.obrara.pickat.data.MainSuggestionData();
        all.settAllData();
        java.util.ArrayList<com.obrara.pickat.data.MainSuggestionData> tabs = new java.util.ArrayList<>();
        tabs.add(all);
        return new Intent().putExtra("EXTRA_TAB_POSITION", 0)
                .putParcelableArrayListExtra("ARRARY_POI", new java.util.ArrayList<android.os.Parcelable>())
                .putParcelableArrayListExtra("SUGGESTIONS_POI", tabs).putExtra("REGION_ID", 11L).putExtra("SORT_TYPE", "popular")
                .putParcelableArrayListExtra("EXTRA_AROUND_AOI_LIST", new java.util.ArrayList<android.os.Parcelable>());
    }

    @Test
    public void landingMainMap() throws Exception {
        // back from the category list (request 34, CATE_REFRESH) it loads the main places of the region and marks them
        region(11);
        LandingMainMapActivity a = start(LandingMainMapActivity.class, mainMap());
        shadowOf(a).receiveResult(navigate(a, "sendListCategoryActivity"), Activity.RESULT_OK, new Intent().putExtra("CATE_REFRESH", true));
        await(() -> markers(a) > 1);
        // the second page's pin shows the selected picture, the first pin its normal one
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.PoiViewPager)).setCurrentItem(1);
        com.cysanix.Tmap.TMapView map = field(a, "mMapView");
        com.cysanix.Tmap.TMapMarkerItem first = map.getMarkerItemFromID("id0"), second = map.getMarkerItemFromID("id1");
        assertTrue(second.getIcon() == field(second, "mSelectIcon"));
        assertTrue(first.getIcon() == field(first, "mNormalIcon"));
    }

    @Test
    public void landingMainMapPlaceWithoutCoordinates() throws Exception {
        // a place without coordinates gets no marker; the next place's page still centres the map on its own marker
        region(11);
        com.obrara.pickat.data.PoiData none = new com.obrara.pickat.data.PoiData(), cafe = new com.obrara.pickat.data.PoiData();
        cafe.mLocation = new com.obrara.pickat.data.LocationData();
        cafe.mLocation.mCoordinates = new java.util.ArrayList<>(java.util.Arrays.asList(127.03f, 37.5f));
        LandingMainMapActivity a = start(LandingMainMapActivity.class, mainMap()
                .putParcelableArrayListExtra("ARRARY_POI", new java.util.ArrayList<>(java.util.Arrays.asList(none, cafe))));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.PoiViewPager)).setCurrentItem(1);
        assertEquals(37.5, ((com.cysanix.Tmap.TMapView) field(a, "mMapView")).getCenterPoint().getLatitude(), 0.001);
    }

    @Test
    public void landingMainMapFollowsChosenRegion() throws Exception {
        // the header's region list (LandingMainMapActivity:1118, request 27) covers the map; Seoul -> Jongno there,
        // and back on the map it shows Jongno and marks its places
        region(11);
        org.robolectric.android.controller.ActivityController<LandingMainMapActivity> c =
                Robolectric.buildActivity(LandingMainMapActivity.class, mainMap()).setup();
        LandingMainMapActivity map = c.get();
        Intent toList = navigate(map, "sendListAoiActivity");
        c.pause().stop();
        ListMainAoiActivity list = see(ListMainAoiActivity.class, toList, "Seoul");
        android.widget.ExpandableListView groups = list.findViewById(R.id.ExpandListView);
        android.widget.ExpandableListAdapter ad = groups.getExpandableListAdapter();
        int seoul = 0;
        while (!shows(ad.getGroupView(seoul, false, null, groups), "Seoul")) seoul++;
        ad.getGroupView(seoul, false, null, groups).performClick();
        View row = ad.getChildView(seoul, 0, true, null, groups);
        assertTrue(shows(row.findViewById(R.id.AoiInnerItemTwo), "Jongno"));
        row.findViewById(R.id.AoiInnerItemTwo).performClick();
        await(list::isFinishing);
        c.restart().start().resume();
        await(() -> shows(map.getWindow().getDecorView(), "Jongno") && markers(map) > 0);
        for (Object m : ((java.util.Map<?, ?>) field(field(map, "mMapView"), "markers")).values()) {
            double lat = ((com.cysanix.Tmap.TMapMarkerItem) m).getTMapPoint().getLatitude();
            assertTrue("a Jongno place", lat > 37.56 && lat < 37.60);
        }
    }

    @Test
    public void imageLoadManager() throws Exception {
        // LandingUserEditActivity:413 sendImageGridActivity (TYPE 2 = album): it opens the image grid for a result
        LandingUserEditActivity edit = start(LandingUserEditActivity.class, new Intent());
        ImageLoadManagerActivity a = start(ImageLoadManagerActivity.class, navigate(edit, "sendImageGridActivity"));
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(ImageGridActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void imageGrid() throws Exception {
        // ImageLoadManagerActivity:367 doTakeAlbum: the gallery's images after the camera cell; a tap returns the path
        Robolectric.setupContentProvider(Gallery.class, android.provider.MediaStore.AUTHORITY);
        ImageGridActivity a = start(ImageGridActivity.class, new Intent());
        android.widget.GridView grid = a.findViewById(R.id.ImageGridView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("/sdcard/DCIM/cafe.jpg", shadowOf(a).getResultIntent().getStringExtra("IMAGE"));
    }

    @Test
    public void imagePreview() throws Exception {
        // the profile picture from the album (LandingUserEditActivity:413, request 21): the grid's pick (request 10)
        // opens the preview (request 23); crop (CROP_OK), save in the header, upload, and the edit screen shows it
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cafe.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LandingUserEditActivity edit = start(LandingUserEditActivity.class, new Intent());
        Intent toManager = navigate(edit, "sendImageGridActivity");
        ImageLoadManagerActivity m = start(ImageLoadManagerActivity.class, toManager);
        await(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent grid = shadowOf(m).getNextStartedActivity();
        shadowOf(m).receiveResult(grid, Activity.RESULT_OK, new Intent().putExtra("TYPE", 0).putExtra("IMAGE", png.getPath()));
        Intent toPreview = shadowOf(m).getNextStartedActivity();
        ImagePreviewActivity a = start(ImagePreviewActivity.class, toPreview);
        await(() -> Boolean.TRUE.equals(fieldOrNull(a, "mIsImgLoadingComplete")));
        assertEquals(1, ((android.support.v4.view.ViewPager) field(a, "mImageViewPager")).getAdapter().getCount());
        Intent toCrop = tap(a, R.id.CropBtnLay);
        com.obrara.pickat.view.crop.CropImage crop = start(com.obrara.pickat.view.crop.CropImage.class, toCrop);
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        crop.getWindow().getDecorView().findViewsWithText(ok, crop.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(a).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(((android.graphics.Bitmap) field(a, "mSelectBitmap")).getWidth() < 40); // the cropped picture is shown
        finger(a.findViewById(R.id.RightBtnLay)); // the header's save
        await(a::isFinishing);
        shadowOf(m).receiveResult(toPreview, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(edit).receiveResult(toManager, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        Object shown = field(edit, "mProfileImage");
        await(() -> String.valueOf(fieldOrNull(shown, "mUrl")).contains("/img/u101-"));
        assertTrue(user(101).get("profile_image").getAsString().startsWith("/img/u101-"));
        // the header's back closes the preview again without saving
        ImagePreviewActivity again = start(ImagePreviewActivity.class, toPreview);
        await(() -> Boolean.TRUE.equals(fieldOrNull(again, "mIsImgLoadingComplete")));
        finger(again.findViewById(R.id.LeftImage));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** The media store with one picture. */
    public static class Gallery extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(p);
            c.addRow(p.length == 2 ? new Object[] {1L, "/sdcard/DCIM/cafe.jpg"} : new Object[] {"/sdcard/DCIM/cafe.jpg"});
            return c;
        }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
