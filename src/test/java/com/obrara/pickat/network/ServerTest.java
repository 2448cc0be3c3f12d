/*
 * Sends groups of NetworkManager requests to a PickatApiServer started for the app. Each request
 * checks the result id the listener hears and the fields that the screen's parser filled. setUp
 * starts the server and clears the server options. tearDown stops it and clears the token, the
 * middle user id and the options in the shared preferences, so each test begins logged out. as()
 * picks the OAuth token for the requests that follow, and send() makes one request and polls the
 * main looper until the Result hears back. Several tests change the server's store and then read
 * the change back, so the steps within a test depend on their order.
 */
package com.obrara.pickat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obrara.pickat.PickatStartActivity;

import com.obrara.pickat.data.coupon.parser.CouponListParser;
import com.obrara.pickat.data.coupon.parser.GetIndexCouponDetailParser;
import com.obrara.pickat.data.coupon.parser.PostOcmsSyncCouponParser;
import com.obrara.pickat.data.parser.AlertsParser;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.BitlyShortUrlParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.DeviceIdParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetAgreementParser;
import com.obrara.pickat.data.parser.GetImagesParser;
import com.obrara.pickat.data.parser.GetInitCheckParser;
import com.obrara.pickat.data.parser.GetNoticesParser;
import com.obrara.pickat.data.parser.GetPickCommentParser;
import com.obrara.pickat.data.parser.GetPoisDetailParser;
import com.obrara.pickat.data.parser.GetProductDetailParser;
import com.obrara.pickat.data.parser.GetPushSettingParser;
import com.obrara.pickat.data.parser.GetSearchPoisParser;
import com.obrara.pickat.data.parser.GetSnsFriendsParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.data.parser.GetUserFeedParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.GetUserPoisParser;
import com.obrara.pickat.data.parser.GetUserThemesParser;
import com.obrara.pickat.data.parser.ImageParser;
import com.obrara.pickat.data.parser.MainFeedsParser;
import com.obrara.pickat.data.parser.MainPlaceParser;
import com.obrara.pickat.data.parser.OneIdParser;
import com.obrara.pickat.data.parser.PopularWordParser;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.stub.PickatApiServer;

import com.skt.tmaphot.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each group of NetworkManager requests against the pickat stand-in server, read by the screens' parsers. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private PickatApiServer server;
    /**
     * The same singleton that NetworkManager reads its token and server options from.
     */
    private final SharedPreferenceManager prefs = SharedPreferenceManager.getInstance();

    /**
     * A connection failure is recorded as the state "CONNECT_FAIL", so ok() reports it through the
     * same assertion as a wrong result id.
     */
    static class Result implements NetworkManagerListener {
        String state, error;
        int flag = -1;
        boolean done;

        @Override
        public void onNetworkEvent(String stateId, String error, int errorFlag, BeanParser parser, int status, int reqId, boolean isMore) {
            state = stateId;
            this.error = error;
            flag = errorFlag;
            done = true;
        }

        @Override
        public void onNetworkUploadProgress(BeanParser parser, int progress) {
        }

        @Override
        public void onNetworkConnectedFail(boolean isUpload, int reqId) {
            state = "CONNECT_FAIL";
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // startForApp points the app at this server before any request is made.
        server = PickatApiServer.startForApp();
        // The preferences need the application context before any setter below runs.
        prefs.init(RuntimeEnvironment.getApplication());
        // Clears options left over from earlier tests, such as skip-maintenance-check.
        prefs.setServerOption(null);
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting these three values keeps the login and the options of one test out of the
        // next.
        prefs.setPkOauthToken(null);
        prefs.setPkMiddleUserId(0);
        prefs.setServerOption(null);
    }

    /**
     * A null token makes the requests go out without a login.
     */
    private void as(String token) {
        prefs.setPkOauthToken(token);
    }

    /** Sends one request and waits for the listener; returns what it heard. */
    private static Result send(Consumer<NetworkManagerListener> request) throws InterruptedException {
        Result r = new Result();
        request.accept(r);
        // Polls for up to 500 × 10 ms = 5 s. If nothing arrived, the Result comes back with a null
        // state, so the caller's assertion fails.
        for (int i = 0; i < 500 && !r.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r;
    }

    private static void ok(String state, Consumer<NetworkManagerListener> request) throws InterruptedException {
        Result r = send(request);
        // The error text the listener heard is the failure message, so a wrong state shows the
        // server's reason.
        assertEquals(r.error, state, r.state);
    }

    @Test
    public void startAndLogin() throws Exception {
        // This test runs without a login until the device-id token answer supplies one. The later
        // steps use that token and the user id from the same answer.
        NetworkManager net = NetworkManager.getInstance();
        as(null);
        GetInitCheckParser init = new GetInitCheckParser();
        ok(NetworkResultState.NET_R_GET_INIT_CHECK_SUCCESS, l -> net.reqGetInitCheck(init, l));
        assertEquals("4.2.0", init.mJsonObj.mVersionInfo.mLatestVer);
        ImageParser images = new ImageParser();
        ok(NetworkResultState.NET_R_GET_PK_START_IMG_SUCCESS, l -> net.reqGetPkStartImage(images, l));
        // Start image URLs point to the same server, with /v2/ replaced by /img/.
        assertTrue(images.mJsonObj.images.get(0).startsWith(server.baseUrl().replace("/v2/", "/img/")));
        DefaultParser eula = new DefaultParser();
        ok(NetworkResultState.NET_R_GET_EULA_SUCCESS, l -> net.reqGetEula(eula, l, "privacy"));
        assertTrue(eula.mResponse.contains("Privacy terms"));

        // a new device gets a provisional user and the 8-field token answer
        DefaultParser token = new DefaultParser();
        // The answer is '&'-separated key=value pairs, 8 of them. Field 0 carries the token and
        // field 3 the user id; 712 shows field 3 as "user_id=101".
        ok(NetworkResultState.NET_R_POST_ACCESSTOKEN_BY_DEVICE_S, l -> net.reqPickatAccessTokenByDeviceId(token, l, "uuid-new"));
        String[] fields = token.mResponse.split("&");
        assertEquals(8, fields.length);
        // split("=")[1] takes the value after the first '='.
        as(fields[0].split("=")[1]);
        GetUserParser user = new GetUserParser();
        ok(NetworkResultState.NET_R_GET_USER_SUCCESS, l -> net.reqGetUser(user, l, Long.parseLong(fields[3].split("=")[1])));
        assertEquals("middle", user.mJsonObj.user.mType);
        DeviceIdParser device = new DeviceIdParser();
        ok(NetworkResultState.NET_R_POST_DEVICES_SUCCESS, l -> net.reqPostDevices(device, l));
        assertTrue(device.mJsonObj.device_id.startsWith("D-"));

        // Syrup login: unknown account -> 401.2002 in the body the start screen reads
        DefaultParser syrup = new DefaultParser();
        // An unknown account fails. DefaultParser keeps the raw body, and ErrorCodeParser parses
        // that body to get the error code.
        ok(NetworkResultState.NET_R_POST_ACCESSTOKEN_FAIL, l -> net.reqPickatAccessToken(syrup, l, "syrup", "OW-999", null, "token_auth", null, null, null));
        ErrorCodeParser error = new ErrorCodeParser();
        error.parse(syrup.mResponse);
        assertEquals("401.2002", error.getErrorData().mCode);
        // The same parser is reused. Account OW-101 gives user 101 in field 3.
        ok(NetworkResultState.NET_R_POST_ACCESSTOKEN_SUCCESS, l -> net.reqPickatAccessToken(syrup, l, "syrup", "OW-101", null, "token_auth", null, null, null));
        assertEquals("user_id=101", syrup.mResponse.split("&")[3]);

        // OneID: code -> access token -> profile
        OneIdParser oneId = new OneIdParser();
        // The token URL carries an authorization code. The access_token from the answer is passed
        // on to the profile request.
        ok(NetworkResultState.NET_R_ONE_ID_ACCESS_TOKEN_S, l -> net.reqOneIdAccessToken(oneId, l,
                "https://oneid.skplanetx.com/oauth/token?client_id=a&code=ONEID-CODE-1&grant_type=authorization_code"));
        OneIdParser profile = new OneIdParser();
        ok(NetworkResultState.NET_R_ONE_ID_GET_PROFILE_SUCCESS, l -> net.reqOneIdProfileIds(profile, l, oneId.mJsonObj.access_token));
        assertEquals("mina", profile.mJsonObj.profile.userName);
    }

    @Test
    public void startScreenLogsInANewDevice() throws Exception {
        as(null);
        PickatStartActivity start = Robolectric.buildActivity(PickatStartActivity.class).setup().get();
        // Runs the main looper tasks due within the next 1.5 s before the new-user button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        start.findViewById(R.id.NewUserLoginBtn).performClick();
        Intent next = null;
        // Logging in goes through the network, so the test polls for up to 5 s until an activity
        // start is recorded.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.obrara.pickat.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_MIDDLE_USER_LOGIN", false));
        // The new guest is the fourth user in the store (index 3). Its nickname is "guest"
        // followed by the middle user id that was saved in the preferences.
        assertEquals("guest" + prefs.getPkMiddleUserId(), server.store().getAsJsonArray("users").get(3).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void usersFollowsSettingsAndAlerts() throws Exception {
        NetworkManager net = NetworkManager.getInstance();
        as("tok-103");
        // User 103 follows 102, which raises 102's follower count to 2 and creates the alert that
        // 102 reads later.
        ok(NetworkResultState.NET_R_POST_FOLLOWER_SUCCESS, l -> net.reqPostFollower(new ErrorCodeParser(), l, "102"));
        GetUserParser followers = new GetUserParser();
        ok(NetworkResultState.NET_R_GET_FOLLOWERS_SUCCESS, l -> net.reqGetFollowers(followers, l, 20, null, "102", null));
        assertEquals(2, followers.mJsonObj.users.size());
        assertEquals(2, followers.mJsonObj.user.getScoreboard().mFollowers);

        // send is used instead of ok because a failure is expected here: the nickname is taken, so
        // the result is the _F id and the popup-message flag.
        Result taken = send(l -> net.reqGetNicknameAvailable(new ErrorCodeParser(), l, "mina"));
        assertEquals(NetworkResultState.NET_R_GET_NICK_NAME_AVILABLE_F, taken.state);
        assertEquals(NetworkResultState.NET_ERROR_POPUP_MSG, taken.flag);

        // The ad toggle is set before the PUT so that the setting sent allows ads, and the GET
        // then reads it back.
        prefs.setAdPushToggle(true);
        ok(NetworkResultState.NET_R_PUT_USER_SETTING_SUCCESS, l -> net.reqPutUserSetting(new ErrorCodeParser(), l));
        GetPushSettingParser setting = new GetPushSettingParser();
        ok(NetworkResultState.NET_R_GET_USER_SETTING_SUCCESS, l -> net.reqGetUserSetting(setting, l));
        assertTrue(setting.mJsonObj.mSetting.allow_ads);
        GetAgreementParser agreements = new GetAgreementParser();
        // Agreeing to the terms for user 103 leaves 4 agreed agreements.
        ok(NetworkResultState.NET_R_POST_TERMS_AGREEMENT_SUCCESS, l -> net.reqPostTermsAgreement(new DefaultParser(), l, 103));
        ok(NetworkResultState.NET_R_GET_AGREEMENTS_SUCCESS, l -> net.reqGetAgreedAgreement(agreements, l, 103));
        assertEquals(4, agreements.mJsonObj.agreed_agreements.size());

        // The test switches to user 102, who receives the follow alert from 744. It is the only
        // unread alert.
        as("tok-102");
        AlertsParser alerts = new AlertsParser();
        ok(NetworkResultState.NET_R_GET_ALARM_SUCCESS, l -> net.reqGetAlert(alerts, l, null, 20, 102));
        assertEquals("sora started following you", alerts.mJsonObj.alerts.get(0).contents);
        assertEquals(1, alerts.mJsonObj.unread_count);
        GetSnsFriendsParser friends = new GetSnsFriendsParser();
        ok(NetworkResultState.NET_R_GET_SNS_FRIENDS_SUCCESS, l -> net.reqGetSnsFriends(friends, l, 102, "facebook"));
        assertEquals("mina", friends.mJsonObj.friends.get(0).pickat.mNickname);
        GetNoticesParser notices = new GetNoticesParser();
        ok(NetworkResultState.NET_R_GET_NOTICES_SUCCESS, l -> net.reqGetNotices(notices, l, null, 1));
        assertEquals("Maintenance", notices.mJsonObj.mNotices.get(0).mTitle);
        assertEquals("1", notices.mJsonObj.mPaging.next);
    }

    @Test
    public void placesRatingsAndWishes() throws Exception {
        NetworkManager net = NetworkManager.getInstance();
        as("tok-102");
        AoiParser region = new AoiParser();
        ok(NetworkResultState.NET_R_GET_REGION_ID_SUCCESS, l -> net.reqGetRegionId(region, l, 37.50, 127.03, -1, "nearby,province"));
        assertEquals("Gangnam", region.mJsonObj.getAoi().getName());
        assertEquals("Seoul", region.mJsonObj.province.getName());
        MainPlaceParser main = new MainPlaceParser();
        ok(NetworkResultState.NET_R_MAIN_PLACE_SUCCESS, l -> net.reqMainPlaces(main, l, 11, false, false, null, 20, "dist", 37.4979f, 127.0276f));
        assertEquals("Cloud Coffee", main.mJsonObj.mPopularPois.get(0).mName);
        assertTrue(main.mJsonObj.mIsGeofenced);

        RatingParser rating = new RatingParser();
        // Rating poi 1002 raises its up count to 1.
        ok(NetworkResultState.NET_R_PUT_POIS_RATING_SUCCESS, l -> net.reqPutPoisRating(rating, l, 1, 0, 1002));
        assertEquals(1, rating.mJsonObj.mScoreboard.getmUpRatings());
        // After user 102 wishes poi 1001, the wished list counts 2 and the poi detail marks it as
        // wished.
        ok(NetworkResultState.NET_R_PUT_POI_WISHES_SUCCESS, l -> net.reqPutPoiWishes(new ErrorCodeParser(), l, 102, 1001));
        GetUserPoisParser mine = new GetUserPoisParser();
        ok(NetworkResultState.NET_R_GET_USER_POIS_SUCCESS, l -> net.reqGetUerPois(mine, l, 20, null, 102, "wished", null, 0f, 0f));
        assertEquals(2, mine.mJsonObj.wished_count);

        GetPoisDetailParser detail = new GetPoisDetailParser();
        ok(NetworkResultState.NET_R_GET_POIS_SUCCESS, l -> net.reqGetPois(detail, l, 1001, null));
        assertTrue(detail.mJsonObj.mPoi.mMySelf.mIsWish);
        assertEquals(2, detail.mJsonObj.mBlogs.mReviews.size());
        assertEquals(1, detail.mJsonObj.mProducts.products.size());
        GetImagesParser images = new GetImagesParser();
        // Images of poi 1004 filtered to type "picks". The first image carries its pick, 2004.
        ok(NetworkResultState.NET_R_GET_POIS_IMAGE_TYPE_PICK_S, l -> net.reqGetPoiImages(images, l, 1004, "picks", 20, null));
        assertEquals("pick", images.mJsonObj.mImages.get(0).mType);
        assertEquals(2004, images.mJsonObj.mImages.get(0).mPickData.mId);
    }

    @Test
    public void themesPicksCommentsAndFeeds() throws Exception {
        NetworkManager net = NetworkManager.getInstance();
        as("tok-103");
        GetThemesParser themes = new GetThemesParser();
        ok(NetworkResultState.NET_R_GET_THEMES_SUCCESS, l -> net.reqGetRegionThemes(themes, l, 20, null, null, 11, 0));
        assertEquals("Coffee walk", themes.mJsonObj.mThemes.get(0).mName);
        // Subscribing to theme 301 makes it the second subscribed theme of user 103.
        ok(NetworkResultState.NET_R_PUT_SUBSCRIBERS_SUCCESS, l -> net.reqPutSubscribers(new ErrorCodeParser(), l, 301));
        GetUserThemesParser subscribed = new GetUserThemesParser();
        ok(NetworkResultState.NET_R_GET_USER_SCRIPTION_THEMES_S, l -> net.reqGetUserScriptionThemes(subscribed, l, 20, null, 103));
        assertEquals(2, subscribed.mJsonObj.mThemes.size());
        assertTrue(subscribed.mJsonObj.mThemes.get(1).mSubscribed);

        // The comment and the like on pick 2003 come back in the comments answer: the new comment
        // at index 1 and the pick marked as liked.
        ok(NetworkResultState.NET_R_POST_PICK_COMMENT_SUCCESS, l -> net.reqPostPickComment(new ErrorCodeParser(), l, 2003, "Me too"));
        ok(NetworkResultState.NET_R_PUT_PICK_LIKE_SUCCESS, l -> net.reqPutPickLike(new ErrorCodeParser(), l, 2003));
        GetPickCommentParser comments = new GetPickCommentParser();
        ok(NetworkResultState.NET_R_GET_PIC_COMMENT_SUCCESS, l -> net.reqGetPickComment(comments, l, 20, null, 2003));
        assertEquals("Me too", comments.mJsonObj.comments.get(1).contents);
        assertTrue(comments.mJsonObj.pick.mIsLIke);
        assertNotNull(comments.mJsonObj.comments.get(1).mCrateAt);

        MainFeedsParser feeds = new MainFeedsParser();
        ok(NetworkResultState.NET_R_MAIN_FEEDS_SUCCESS, l -> net.reqMainFeeds(feeds, l, "friends", 0, null, 10));
        assertEquals("mina", feeds.mJsonObj.mFeeds.get(0).mUserData.mNickname);
        GetUserFeedParser news = new GetUserFeedParser();
        ok(NetworkResultState.NET_R_GET_USER_NEWS_SUCCESS, l -> net.reqGetUserNews(news, l, null, 10, 103));
        // The newest news entry of user 103 is the comment from 823, and its id is then used to
        // delete it.
        assertEquals("Me too", news.mJsonObj.mFeeds.get(0).comment.contents);
        ok(NetworkResultState.NET_R_DEL_USER_NEWS_SUCCESS, l -> net.reqDeleteUserNews(new DefaultParser(), l, news.mJsonObj.mFeeds.get(0).mId));
        // Pick 2003 cannot be deleted by user 103, so the fail id comes back.
        Result notMine = send(l -> net.reqDeletePick(new DefaultParser(), l, 2003));
        assertEquals(NetworkResultState.NET_R_DEL_PICK_FAIL, notMine.state);
    }

    @Test
    public void searchWordsAndShortUrl() throws Exception {
        NetworkManager net = NetworkManager.getInstance();
        as(null);
        GetSearchPoisParser search = new GetSearchPoisParser();
        // The search by name finds two places, checked in this order.
        ok(NetworkResultState.NET_R_GET_SEARCH_POI_SUCCESS, l -> net.reqGetSearchPoi(search, l, null, null, null, null, "noodles", "name", null, null, null, "20", null));
        assertEquals(Arrays.asList("Noodle House", "Sea Side Noodles"),
                Arrays.asList(search.mJsonObj.pois.get(0).mName, search.mJsonObj.pois.get(1).mName));
        // The same parser is reused. Adding "Busan" as the last argument narrows the result to one
        // place, which shows that the list is replaced and not appended.
        ok(NetworkResultState.NET_R_GET_SEARCH_POI_SUCCESS, l -> net.reqGetSearchPoi(search, l, null, null, null, null, "noodles", null, null, null, null, "20", "Busan"));
        assertEquals(1, search.mJsonObj.pois.size());
        PopularWordParser words = new PopularWordParser();
        ok(NetworkResultState.NET_R_GET_POPULAR_WORD_SUCCESS, l -> net.reqPopularWork(words, l));
        assertEquals("noodles", words.mJsonObj.words.get(0));
        BitlyShortUrlParser shortUrl = new BitlyShortUrlParser();
        ok(NetworkResultState.NET_R_GET_BITLY_URL_SUCCESS, l -> net.reqSnsShortUrl(shortUrl, l, "pickat2://poi/1001"));
        assertTrue(shortUrl.mJsonObj.getData().getUrl().contains("/s/"));
    }

    @Test
    public void couponsAndProducts() throws Exception {
        NetworkManager net = NetworkManager.getInstance();
        as("tok-102");
        CouponListParser nearby = new CouponListParser();
        ok(NetworkResultState.NET_R_GET_CP_INDEX_NEAR_BY_S, l -> net.reqGetIndexNearbyCouponList(nearby, l, 11, 37.4979f, 127.0276f, 1000, null, null, null));
        assertEquals("CP100", nearby.mJsonObj.mCoupons.get(0).mPtProdCode);
        assertEquals(2, nearby.mJsonObj.mCoupons.size());
        // The first issue of CP100 succeeds. A second issue of the same coupon fails with the
        // remote code AlreadyIssued, whose message becomes the error text.
        ok(NetworkResultState.NET_R_POST_CP_OCMS_ISSUE_COUPON_S, l -> net.reqPostCouponOcmsIssueCoupon(new ErrorCodeParser(), l, "CP100", "ocms", "Cloud Coffee", 102));
        ErrorCodeParser twice = new ErrorCodeParser();
        Result again = send(l -> net.reqPostCouponOcmsIssueCoupon(twice, l, "CP100", "ocms", "Cloud Coffee", 102));
        // The code is read through getRemoteErrorData(), not getErrorData().
        assertEquals("AlreadyIssued", twice.getRemoteErrorData().mCode);
        assertEquals(NetworkResultState.NET_R_POST_CP_OCMS_ISSUE_COUPON_F, again.state);
        assertEquals("You already have this coupon", again.error);
        GetIndexCouponDetailParser detail = new GetIndexCouponDetailParser();
        ok(NetworkResultState.NET_R_GET_CP_INDEX_DETAIL_S, l -> net.reqGetCouponIndexCouponDetail(detail, l, 1001, "CP100", "ocms", 0f, 0f, 1000, null, "ID0002", "102", null));
        assertEquals("Y", detail.mJsonObj.mCoupon.mIssuedStatus);
        assertNotNull(detail.mJsonObj.mCoupon.mValidEdate);

        PostOcmsSyncCouponParser sync = new PostOcmsSyncCouponParser();
        // The sync lists the coupon issued above. Its pSn is what the use requests below need.
        ok(NetworkResultState.NET_R_POST_CP_OCMS_SYNC_COUPON_S, l -> net.reqPostCouponOcmsSyncCoupon(sync, l, 102));
        String pSn = sync.mJsonObj.mAvailableCoupons.get(0).mPSn;
        assertEquals("ST0015", sync.mJsonObj.mAvailableCoupons.get(0).mIssueStatus);
        // With "0000" as the last argument the use fails. With null it succeeds.
        assertEquals(NetworkResultState.NET_R_POST_CP_OCMS_USE_COUPON_F, send(l -> net.reqPostCouponOcmsUseCoupon(new ErrorCodeParser(), l, pSn, "0000")).state);
        ok(NetworkResultState.NET_R_POST_CP_OCMS_USE_COUPON_S, l -> net.reqPostCouponOcmsUseCoupon(new ErrorCodeParser(), l, pSn, null));
        ok(NetworkResultState.NET_R_POST_CP_OCMS_SYNC_COUPON_S, l -> net.reqPostCouponOcmsSyncCoupon(sync, l, 102));
        // After the use, a second sync with the same parser leaves an empty list.
        assertEquals(new ArrayList<>(), sync.mJsonObj.mAvailableCoupons);

        GetProductDetailParser product = new GetProductDetailParser();
        ok(NetworkResultState.NET_R_GET_PRODUCT_DETAIL_SUCCESS, l -> net.reqGetProductDetail(product, l, 701));
        assertEquals("Coffee class for two", product.mJsonObj.product.title);
        assertEquals("Cloud Coffee", product.mJsonObj.poi.mName);
    }

    @Test
    public void errorsComeBackInTheErrorShape() throws Exception {
        NetworkManager net = NetworkManager.getInstance();
        as(null);
        // Without a token, the request fails with the log-out flag.
        Result noLogin = send(l -> net.reqGetUserSetting(new GetPushSettingParser(), l));
        assertEquals(NetworkResultState.NET_R_GET_USER_SETTING_FAIL, noLogin.state);
        assertEquals(NetworkResultState.NET_ERROR_DO_LOG_OUT, noLogin.flag);
        Result missing = send(l -> net.reqGetUser(new GetUserParser(), l, 999));
        assertEquals("There is no such user", missing.error);

        // While the store's app entry says maintenance, a request gets the server-down flag. The
        // skip-maintenance-check option lets the same request through, and tearDown clears that
        // option.
        server.store().getAsJsonObject("app").addProperty("maintenance", true);
        Result down = send(l -> net.reqGetPkStartImage(new ImageParser(), l));
        assertEquals(NetworkResultState.NET_ERROR_SERVER_DOWN, down.flag);
        prefs.setServerOption(new ArrayList<>(Arrays.asList("skip-maintenance-check")));
        assertEquals(NetworkResultState.NET_R_GET_PK_START_IMG_SUCCESS, send(l -> net.reqGetPkStartImage(new ImageParser(), l)).state);
        // The base URL NetworkManager uses here is plain http.
        assertFalse(net.getBaseUrl().startsWith("https"));
    }
}
