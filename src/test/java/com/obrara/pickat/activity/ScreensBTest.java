package com.obrara.pickat.activity;

import static com.obrara.pickat.activity.PickatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysanix.Tmap.TMapData;
import com.cysanix.Tmap.TMapView;
import com.google.gson.JsonObject;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.AoiGroupData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.skt.tmaphot.R;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.tmapserver.TmapServer;

/** Pickat screens ListCategory..PushAlarm, started with the extras their callers give, against the stand-in server (user 101). */
@RunWith(RobolectricTestRunner.class)
public class ScreensBTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedIn();

    private static PoiData cloudCoffee() {
        PoiData poi = new PoiData();
        poi.mId = 1001;
        poi.mName = "Cloud Coffee";
        return poi;
    }

    @Test
    public void listCategory() throws Exception {
        // MainTabCategoryFragment: category list without TYPE_CATEGORY (search mode)
        see(ListCategoryActivity.class, new Intent(), "Cafe");
    }

    @Test
    public void listCouponMore() throws Exception {
        // LandingPoiActivity: the place's coupons; a coupon landing returning POI_ID reloads them
        ListCouponMoreActivity a = start(ListCouponMoreActivity.class, new Intent().putExtra("EXTRA_TITLE", "Cloud Coffee")
                .putParcelableArrayListExtra("EXTRA_COUPON_LIST", new ArrayList<CouponIndexListData>()));
        a.onActivityResult(36, Activity.RESULT_OK, new Intent().putExtra("POI_ID", 9001L));
        await(() -> shows(a.getWindow().getDecorView(), "Latte 1000 off"));
    }

    @Test
    public void listCouponUseable() throws Exception {
        // PkStoreFragment: stores where coupon CP200 can be used, in the first region of its first province
        AoiData haeundae = new AoiData();
        haeundae.setAoiId(21L);
        haeundae.setName("Haeundae");
        AoiGroupData busan = new AoiGroupData();
        busan.mAoiId = 2;
        busan.mName = "Busan";
        busan.mAois = new ArrayList<>(Arrays.asList(haeundae));
        ListCouponUseableActivity a = see(ListCouponUseableActivity.class, new Intent().putExtra("COUPON_SRC", "PT2").putExtra("COUPON_CODE", "CP200")
                .putParcelableArrayListExtra("EXTRA_COUPON_AVILABLE_AOIS", new ArrayList<>(Arrays.asList(busan))), "Sea Side Noodles");
        assertFalse(shows(a.getWindow().getDecorView(), "Noodle House"));
    }

    @Test
    public void listCouponUseableProvinceWithoutRegions() throws Exception {
        // the first province comes without its regions: the screen still opens on it
        AoiGroupData jeju = new AoiGroupData();
        jeju.mAoiId = 3;
        jeju.mName = "Jeju";
        ListCouponUseableActivity a = start(ListCouponUseableActivity.class, new Intent().putExtra("COUPON_SRC", "PT2").putExtra("COUPON_CODE", "CP200")
                .putParcelableArrayListExtra("EXTRA_COUPON_AVILABLE_AOIS", new ArrayList<>(Arrays.asList(jeju))));
        assertTrue(shows(a.getWindow().getDecorView(), "Jeju"));
    }

    @Test
    public void listGome() throws Exception {
        // LandingPoiActivity: products of the place
        see(ListGomeActivity.class, new Intent().putExtra("POI_INFO", (android.os.Parcelable) cloudCoffee()), "Coffee class for two");
    }

    @Test
    public void listGomeEndsToday() throws Exception {
        // a product with no count label (200 left) whose sale ends in three hours is marked "end today"
        JsonObject pr = server().store().getAsJsonArray("products").get(0).getAsJsonObject();
        pr.addProperty("max_count", 204);
        pr.addProperty("sell_end_at", OffsetDateTime.now(ZoneOffset.ofHours(9)).plusHours(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
        see(ListGomeActivity.class, new Intent().putExtra("POI_INFO", (android.os.Parcelable) cloudCoffee()),
                RuntimeEnvironment.getApplication().getString(R.string.end_today));
    }

    @Test
    public void listLatestSearchWord() throws Exception {
        // SearchLatelySearchWordFragment: the words searched lately
        SharedPreferenceManager.getInstance().setLatestSearchWord(new ArrayList<>(Arrays.asList("noodles:&:1765000000000", "rock:&:roll:&:1765000000000")));
        ListLatestSearchWordActivity a = see(ListLatestSearchWordActivity.class, new Intent(), "noodles");
        assertTrue(shows(a.getWindow().getDecorView(), "rock:&:roll")); // a word holding the separator is shown whole
    }

    @Test
    public void listPoiImage() throws Exception {
        // LandingPoiActivity: pick and blog images of the place (one blog image in the store)
        see(ListPoiImageActivity.class, new Intent().putExtra("POI_INFO", (android.os.Parcelable) cloudCoffee()),
                RuntimeEnvironment.getApplication().getString(R.string.blog_image_count, 1));
    }

    @Test
    public void listTheme() throws Exception {
        // PickatStartActivity deep link "themes": themes of the current region
        see(ListThemeActivity.class, sentBy(a -> a.sendThemeList(0, 0, 11, false)), "Coffee walk");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listThemeRowRecycledForBareThemes() throws Exception {
        // Noodle days made public with a cover: the first row shows two themes with images and counts
        JsonObject noodles = server().store().getAsJsonArray("themes").get(1).getAsJsonObject();
        noodles.addProperty("type", "public");
        noodles.addProperty("image", "/img/t302.png");
        ListThemeActivity a = see(ListThemeActivity.class, sentBy(s -> s.sendThemeList(0, 0, 11, false)), "Coffee walk");
        android.widget.ListView list = a.findViewById(R.id.ListView);
        View row = list.getAdapter().getView(0, null, list);
        // a row of two themes that came without an image and a scoreboard, drawn into the same row view
        java.lang.reflect.Field rows = ListThemeActivity.class.getDeclaredField("mThemesData");
        rows.setAccessible(true);
        ListThemeActivity.ThemeItemData bare = a.new ThemeItemData();
        bare.items[0] = new ThemeBaseData();
        bare.items[1] = new ThemeBaseData();
        java.util.List<ListThemeActivity.ThemeItemData> data = (java.util.List<ListThemeActivity.ThemeItemData>) rows.get(a);
        data.add(bare);
        list.getAdapter().getView(data.size() - 1, row, list);
        for (int id : new int[] { R.id.PickCountOne, R.id.PlaceCountOne, R.id.PickCountTwo, R.id.PlaceCountTwo }) {
            assertEquals("0", ((TextView) row.findViewById(id)).getText().toString());
        }
        java.lang.reflect.Field url = PkNetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        for (int id : new int[] { R.id.ThemeNetworkImageOne, R.id.ThemeNetworkImageTwo }) {
            assertEquals(null, url.get(((PkBannerImageView) row.findViewById(id)).mDownloadImage));
        }
    }

    @Test
    public void listThemeForPick() throws Exception {
        // "do pick" of a place: themes it is in, then my themes
        see(ListThemeForPickActivity.class, sentBy(a -> a.sendDoPick(cloudCoffee(), false, "P001", null, -1)), "Coffee walk");
    }

    @Test
    public void loginScreens() throws Exception {
        // started by nothing: each shows its header
        for (Class<? extends Activity> c : Arrays.asList(LoginChangePWActivity.class, LoginNicknameActivity.class,
                LoginSearchPWActivity.class, LoginSearchToEmailActivity.class)) {
            assertEquals(View.VISIBLE, start(c, new Intent()).findViewById(R.id.Header).getVisibility());
        }
    }

    @Test
    public void newPlaceAdd() throws Exception {
        // SearchPlaceForPickActivity: a place the search did not find, at the last GPS position (address from the map server)
        TmapServer map = new TmapServer(TmapServer.STORE).start();
        try {
            TMapData.setBaseUrl(map.baseUrl());
            TMapView.ApiKey = "test-key";
            SharedPreferenceManager.getInstance().setLastGpsLat(37.4979f);
            SharedPreferenceManager.getInstance().setLastGpsLng(127.0276f);
            NewPlaceAddActivity a = start(NewPlaceAddActivity.class, new Intent().putExtra("TEXT", "Green Tea House"));
            await(() -> shows(a.getWindow().getDecorView(), "825"));
            a.findViewById(R.id.RightBtnLay).performClick();
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ListThemeForPickActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(server().store().toString().contains("Green Tea House"));
        } finally {
            map.stop();
        }
    }

    @Test
    public void openSourceGuide() throws Exception {
        // SettingActivity: open source licences
        OpenSourceGuideActivity a = start(OpenSourceGuideActivity.class, new Intent());
        assertTrue(((TextView) a.findViewById(R.id.OpenSrcList)).getText().toString().contains("Volley"));
    }

    @Test
    public void popupStore() throws Exception {
        // push type "P": a store page; its pickat2:// links open pickat screens
        String url = server().baseUrl() + "popup/801";
        PopupStoreActivity a = see(PopupStoreActivity.class, sentBy(f -> f.sendPopupStoreActivity("Winter coffee week", url)), "Winter coffee week");
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.WebViewFrame)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pickat2://theme/301"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ListPoiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301L, next.getLongExtra("EXTRA_THEME_ID", 0));
        // a search link: the word as the link spells it, "%" and "+" included
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pickat2://search/50%25+off"));
        assertEquals("50%+off", shadowOf(a).getNextStartedActivity().getStringExtra("TEXT"));
    }

    @Test
    public void profileImage() throws Exception {
        // LandingUserActivity: the user's profile image, loaded from the server
        ProfileImageActivity a = start(ProfileImageActivity.class, new Intent().putExtra("IMAGE", server().baseUrl().replace("/v2/", "/img/u101.png")));
        android.widget.ImageView img = a.findViewById(R.id.ZoomableImage);
        await(() -> img.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 48);
    }

    @Test
    public void pushAlarm() throws Exception {
        // SettingActivity: the user's push settings (agreements first, then the setting)
        PushAlarmActivity a = start(PushAlarmActivity.class, new Intent());
        await(() -> "all".equals(SharedPreferenceManager.getInstance().getFriendsPushToggle()));
        assertTrue(a.mMyWallReply.mOnOffBtn.isOn());
        assertFalse(a.mAdAgress.mOnOffBtn.isOn());
        finger(a.mMyWallReply.mOnOffBtn);
        assertFalse(a.mMyWallReply.mOnOffBtn.isOn());
        // a tap on a row, off its switch, flips that row's switch and the setting
        assertFalse(a.mOneDayAlarm.mOnOffBtn.isOn());
        finger(a.mOneDayAlarm);
        assertTrue(a.mOneDayAlarm.mOnOffBtn.isOn());
        assertEquals("DAILY", SharedPreferenceManager.getInstance().getFriendsPushToggle());
    }
}
