/*
 * Builds each API request from a path and alternating name/value arguments, passes it through get,
 * delete, post, put or upload to enqueue, and runs it asynchronously on one shared OkHttp client.
 * enqueue adds headers from the stored settings, numbers the request and records its Call against
 * the listener in mCalls; the counter and the map share the map's lock. OkHttp's worker callbacks
 * read and parse the answer, then hand a Runnable to deliver. On the main thread, deliver removes
 * the entry and runs the listener only if one was registered and the call was not cancelled.
 */
package com.obrara.pickat.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obrara.pickat.Global;
import com.obrara.pickat.data.ErrorData;
import com.obrara.pickat.data.coupon.parser.CouponListParser;
import com.obrara.pickat.data.coupon.parser.CouponPoisParser;
import com.obrara.pickat.data.coupon.parser.GetIndexCouponDetailParser;
import com.obrara.pickat.data.coupon.parser.PostOcmsSyncCouponParser;
import com.obrara.pickat.data.parser.AlertsParser;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.BitlyShortUrlParser;
import com.obrara.pickat.data.parser.CsConnectUrlParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.DeleteUserPoisParser;
import com.obrara.pickat.data.parser.DeviceIdParser;
import com.obrara.pickat.data.parser.EmptyParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetAgreementParser;
import com.obrara.pickat.data.parser.GetAoisParser;
import com.obrara.pickat.data.parser.GetAutoCompleteParser;
import com.obrara.pickat.data.parser.GetCategoriesParser;
import com.obrara.pickat.data.parser.GetImagesParser;
import com.obrara.pickat.data.parser.GetInitCheckParser;
import com.obrara.pickat.data.parser.GetKeywordsParser;
import com.obrara.pickat.data.parser.GetNoticesParser;
import com.obrara.pickat.data.parser.GetPickCommentParser;
import com.obrara.pickat.data.parser.GetPoisBlogsParser;
import com.obrara.pickat.data.parser.GetPoisDetailParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.GetProductAoisParser;
import com.obrara.pickat.data.parser.GetProductDetailParser;
import com.obrara.pickat.data.parser.GetProductsParser;
import com.obrara.pickat.data.parser.GetPushSettingParser;
import com.obrara.pickat.data.parser.GetSearchAddressParser;
import com.obrara.pickat.data.parser.GetSearchPoisParser;
import com.obrara.pickat.data.parser.GetSnsFriendsParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.data.parser.GetUserFeedParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.GetUserPoisParser;
import com.obrara.pickat.data.parser.GetUserSnsParser;
import com.obrara.pickat.data.parser.GetUserThemesParser;
import com.obrara.pickat.data.parser.ImageParser;
import com.obrara.pickat.data.parser.ImageUploadParser;
import com.obrara.pickat.data.parser.MainCategoryParser;
import com.obrara.pickat.data.parser.MainFeedsParser;
import com.obrara.pickat.data.parser.MainPlaceParser;
import com.obrara.pickat.data.parser.OneIdParser;
import com.obrara.pickat.data.parser.PoiReviewParser;
import com.obrara.pickat.data.parser.PopularWordParser;
import com.obrara.pickat.data.parser.PostPoisParser;
import com.obrara.pickat.data.parser.ProfileImageParser;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.preference.SharedPreferenceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the requests of the pickat API and hands each answer, read by the caller's parser, back to
 * the caller's listener on the main thread.
 *
 * Paths are relative to the base URL of the server switch of the admin screen (server type 2: the
 * staging host, else the live host). The system property {@link #BASE_URL_PROPERTY} replaces it,
 * so tests and local runs talk to a server on this machine; the OneID URLs are then sent to that
 * server's origin too. GET and DELETE send their parameters in the query, POST and PUT as a form;
 * null parameters are left out. A stored OAuth token goes in the Authorization header, the admin
 * server options in the X-Server-Option header.
 *
 * Results: onNetworkEvent(stateId, error, errorFlag, parser, httpStatus, reqId, false). stateId is
 * the request's _SUCCESS id for a 2xx answer that parsed and carries no error, else its _FAIL id.
 * errorFlag comes from the code of the parser's ErrorData: none gives NET_ERROR_NOT_DEFINE,
 * "400.0201" NET_ERROR_FORCE_UPDATE, "401..." NET_ERROR_DO_LOG_OUT, "503" or "503..."
 * NET_ERROR_SERVER_DOWN, any other code NET_ERROR_POPUP_MSG; a 503 answer without error data also
 * gives NET_ERROR_SERVER_DOWN. error is the display message of the ErrorData. An empty body is read
 * as "{}" (DefaultParser keeps it empty). No answer at all (connection refused, timeout) calls
 * onNetworkConnectedFail(isUpload, reqId) instead. A cancelled request calls nothing.
 */
public class NetworkManager {

	/**
	 * Log tag for the request and failure lines written through SmartLog.
	 */
	private static final String TAG = NetworkManager.class.getSimpleName();

	/** System property holding a base URL such as "http://127.0.0.1:8080/v2/". */
	public static final String BASE_URL_PROPERTY = "pickat.api.base";

	/**
	 * Live base URL; like the staging one below, it ends in a slash, which resolve in url needs to
	 * keep the /v2/ prefix.
	 */
	private static final String BASE_URL_LIVE = "https://api.service.example/v2/";
	private static final String BASE_URL_STAGING = "https://sapi.service.example/v2/";
	/**
	 * Fixed fallback token URL, used when the caller's URL does not parse; onLocalServer may still
	 * move it to the local origin.
	 */
	private static final String ONEID_TOKEN_URL = "https://oneid.skplanetx.com/oauth/token";
	private static final String ONEID_PROFILE_URL = "https://oneid.skplanetx.com/oauth/profile";

	/**
	 * Body type of the BI log line; JPEG below is the part type of every upload, whatever the file
	 * holds.
	 */
	private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");
	private static final MediaType JPEG = MediaType.get("image/jpeg");

	/**
	 * Eagerly created single instance; the constructor is private, so all requests share its
	 * client, map and counter.
	 */
	private static final NetworkManager sInstance = new NetworkManager();

	/**
	 * One client for all calls. Taking over 15 s to connect or 30 s between reads ends in
	 * onFailure, which reports onNetworkConnectedFail.
	 */
	private final OkHttpClient mClient = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
	/**
	 * In-flight calls mapped to their listener, or to null for the BI log. Entries are added in
	 * enqueue and removed only in deliver, so a cancelled call stays here until its callback comes
	 * back.
	 */
	private final Map<Call, NetworkManagerListener> mCalls = new HashMap<Call, NetworkManagerListener>();
	/**
	 * Last request id handed out; ids start at 1 and rise by one per request across all listeners,
	 * read and written only while holding the mCalls lock.
	 */
	private int mReqId = 0;

	/**
	 * Returns the one shared instance; every request and cancel goes through it.
	 */
	public static NetworkManager getInstance() {
		return sInstance;
	}

	private NetworkManager() {
	}

	// ---------------------------------------------------------------- requests of the pickat API

	public void reqGetInitCheck(GetInitCheckParser parser, NetworkManagerListener listener) {
		get(parser, listener, "init_check", NetworkResultState.NET_R_GET_INIT_CHECK_SUCCESS, NetworkResultState.NET_R_GET_INIT_CHECK_FAIL,
				"os", "android", "version", appVersion());
	}

	/**
	 * No parameters, so the GET goes to start_images with an empty query.
	 */
	public void reqGetPkStartImage(ImageParser parser, NetworkManagerListener listener) {
		get(parser, listener, "start_images", NetworkResultState.NET_R_GET_PK_START_IMG_SUCCESS, NetworkResultState.NET_R_GET_PK_START_IMG_FAIL);
	}

	/**
	 * A null type leaves the query empty rather than sending type=null.
	 */
	public void reqGetEula(DefaultParser parser, NetworkManagerListener listener, String type) {
		get(parser, listener, "eula", NetworkResultState.NET_R_GET_EULA_SUCCESS, NetworkResultState.NET_R_GET_EULA_FAIL, "type", type);
	}

	public void reqPickatAccessToken(DefaultParser parser, NetworkManagerListener listener, String authProvider, String oauthToken,
			String oauthTokenSecret, String authMode, String tokenExpires, String refreshToken, String tokenScopes) {
		// Fields passed as null, such as tokenScopes, drop out of the form, so at most seven
		// fields are sent and possibly none.
		post(parser, listener, "oauth/access_token", NetworkResultState.NET_R_POST_ACCESSTOKEN_SUCCESS, NetworkResultState.NET_R_POST_ACCESSTOKEN_FAIL,
				"auth_provider", authProvider, "oauth_token", oauthToken, "oauth_token_secret", oauthTokenSecret, "auth_mode", authMode,
				"token_expires", tokenExpires, "refresh_token", refreshToken, "token_scopes", tokenScopes);
	}

	public void reqPickatAccessTokenByDeviceId(DefaultParser parser, NetworkManagerListener listener, String deviceId) {
		// The short _S and _F names are this request's success and fail ids, as with the other
		// abbreviated pairs.
		post(parser, listener, "oauth/access_token/device", NetworkResultState.NET_R_POST_ACCESSTOKEN_BY_DEVICE_S,
				NetworkResultState.NET_R_POST_ACCESSTOKEN_BY_DEVICE_F, "device_id", deviceId);
	}

	public void reqDeleteAccessToken(ErrorCodeParser parser, NetworkManagerListener listener) {
		// No path id and no body; only the Authorization header added in enqueue from the stored
		// token goes with it.
		delete(parser, listener, "oauth/access_token", NetworkResultState.NET_R_DEL_ACCESS_TOKEN_SUCCESS, NetworkResultState.NET_R_DEL_ACCESS_TOKEN_FAIL);
	}

	public void reqMigrate(DefaultParser parser, NetworkManagerListener listener, String authProvider, String oauthToken,
			String oauthTokenSecret, String authMode, String tokenExpires, String refreshToken, String tokenScopes) {
		// Same seven fields as reqPickatAccessToken, posted to account/migrate under its own pair
		// of state ids.
		post(parser, listener, "account/migrate", NetworkResultState.NET_R_POST_MIGRATE_SUCCESS, NetworkResultState.NET_R_POST_MIGRATE_FAIL,
				"auth_provider", authProvider, "oauth_token", oauthToken, "oauth_token_secret", oauthTokenSecret, "auth_mode", authMode,
				"token_expires", tokenExpires, "refresh_token", refreshToken, "token_scopes", tokenScopes);
	}

	/**
	 * url is the full OneID token URL with its query.
	 */
	public void reqOneIdAccessToken(OneIdParser parser, NetworkManagerListener listener, String url) {
		// HttpUrl.parse returns null for null or malformed input; the fallback then sends to the
		// fixed URL without the caller's query.
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl == null) {
			httpUrl = HttpUrl.get(ONEID_TOKEN_URL);
		}
		// POST with a zero-length body of no media type, since OkHttp refuses a POST without a
		// body; isUpload is false.
		enqueue(parser, listener, "POST", onLocalServer(httpUrl), RequestBody.create(new byte[0], null), false,
				NetworkResultState.NET_R_ONE_ID_ACCESS_TOKEN_S, NetworkResultState.NET_R_ONE_ID_ACCESS_TOKEN_F);
	}

	public void reqOneIdProfileIds(OneIdParser parser, NetworkManagerListener listener, String accessToken) {
		// The token goes in the query, percent-encoded by addQueryParameter, on the fixed profile
		// URL.
		HttpUrl url = HttpUrl.get(ONEID_PROFILE_URL).newBuilder().addQueryParameter("access_token", accessToken).build();
		// Goes to the local origin when BASE_URL_PROPERTY is set, otherwise to the fixed profile
		// URL unchanged.
		enqueue(parser, listener, "GET", onLocalServer(url), null, false,
				NetworkResultState.NET_R_ONE_ID_GET_PROFILE_SUCCESS, NetworkResultState.NET_R_ONE_ID_GET_PROFILE_FAIL);
	}

	public void reqPostDevices(DeviceIdParser parser, NetworkManagerListener listener) {
		// getDeviceUUID is asked only when an application context exists; without one, device_uuid
		// is null and left out, while mdn is still read.
		boolean hasContext = Global.getInstance().getApplicationContext() != null;
		// push_id likewise stays out when the preferences are not initialized; model and
		// os_version come from the platform build values.
		post(parser, listener, "devices", NetworkResultState.NET_R_POST_DEVICES_SUCCESS, NetworkResultState.NET_R_POST_DEVICES_FAIL,
				"device_uuid", hasContext ? Global.getInstance().getDeviceUUID() : null, "mdn", Global.getInstance().getMdn(),
				"push_id", prefs() != null ? prefs().getGCMId() : null, "model", Build.MODEL, "os_version", Build.VERSION.RELEASE);
	}

	public void reqPostRegAssociate(DefaultParser parser, NetworkManagerListener listener, String deviceUuid) {
		post(parser, listener, "devices/associate", NetworkResultState.NET_R_POST_REQ_ASSOCIATE_SUCCESS, NetworkResultState.NET_R_POST_REQ_ASSOCIATE_FAIL,
				"device_uuid", deviceUuid);
	}

	// ---------------------------------------------------------------- users

	public void reqGetUser(GetUserParser parser, NetworkManagerListener listener, long userId) {
		get(parser, listener, "users/" + userId, NetworkResultState.NET_R_GET_USER_SUCCESS, NetworkResultState.NET_R_GET_USER_FAIL);
	}

	public void reqPostUsers(DefaultParser parser, NetworkManagerListener listener, String nickname, String birthdate, String gender,
			String description, String profileImage, String authProvider, String oauthToken, String oauthTokenSecret, String authMode,
			String tokenExpires, String phone, String agreements) {
		// Twelve optional fields; for example, nickname "a" with every other argument null posts
		// the single field nickname=a.
		post(parser, listener, "users", NetworkResultState.NET_R_POST_USERS_SUCCESS, NetworkResultState.NET_R_POST_USERS_FAIL,
				"nickname", nickname, "birthdate", birthdate, "gender", gender, "description", description, "profile_image", profileImage,
				"auth_provider", authProvider, "oauth_token", oauthToken, "oauth_token_secret", oauthTokenSecret, "auth_mode", authMode,
				"token_expires", tokenExpires, "phone", phone, "agreements", agreements);
	}

	public void reqPutUsers(DefaultParser parser, NetworkManagerListener listener, String nickname, String birthdate, String gender,
			String description) {
		put(parser, listener, "users/me", NetworkResultState.NET_R_PUT_USERS_SUCCESS, NetworkResultState.NET_R_PUT_USERS_FAIL,
				"nickname", nickname, "birthdate", birthdate, "gender", gender, "description", description);
	}

	public void reqDeleteUsers(ErrorCodeParser parser, NetworkManagerListener listener, long userId) {
		// userId is joined into the path by string concatenation; for example, 42 gives users/42.
		delete(parser, listener, "users/" + userId, NetworkResultState.NET_R_DEL_USERS_SUCCESS, NetworkResultState.NET_R_DEL_USERS_FAIL);
	}

	public void reqGetNicknameAvailable(ErrorCodeParser parser, NetworkManagerListener listener, String nickname) {
		get(parser, listener, "users/nickname_available", NetworkResultState.NET_R_GET_NICK_NAME_AVILABLE_S,
				NetworkResultState.NET_R_GET_NICK_NAME_AVILABLE_F, "nickname", nickname);
	}

	/**
	 * limit is a primitive int, so it is always sent. For example, limit 20, cursor null, type
	 * "all" and q null give the query ?limit=20&type=all.
	 */
	public void reqGetPickatUsers(GetUserParser parser, NetworkManagerListener listener, int limit, String cursor, String type, String q) {
		get(parser, listener, "users", NetworkResultState.NET_R_GET_PICKAT_USERS_SUCCESS, NetworkResultState.NET_R_GET_PICKAT_USERS_FAIL,
				"limit", limit, "cursor", cursor, "type", type, "q", q);
	}

	/**
	 * aoiId, a primitive long, is always sent, even when 0.
	 */
	public void reqGetTopPicker(GetUserParser parser, NetworkManagerListener listener, int limit, String cursor, String type, long aoiId) {
		get(parser, listener, "users/top_pickers", NetworkResultState.NET_R_GET_TOP_PICKER_SUCCESS, NetworkResultState.NET_R_GET_TOP_PICKER_FAIL,
				"limit", limit, "cursor", cursor, "type", type, "aoi_id", aoiId);
	}

	/**
	 * userId is a String here; a null one becomes the literal segment null in the path.
	 */
	public void reqGetFollowees(GetUserParser parser, NetworkManagerListener listener, int limit, String cursor, String userId, String type) {
		get(parser, listener, "users/" + userId + "/followees", NetworkResultState.NET_R_GET_FOLLOWEES_SUCCESS,
				NetworkResultState.NET_R_GET_FOLLOWEES_FAIL, "limit", limit, "cursor", cursor, "type", type);
	}

	public void reqGetFollowers(GetUserParser parser, NetworkManagerListener listener, int limit, String cursor, String userId, String type) {
		get(parser, listener, "users/" + userId + "/followers", NetworkResultState.NET_R_GET_FOLLOWERS_SUCCESS,
				NetworkResultState.NET_R_GET_FOLLOWERS_FAIL, "limit", limit, "cursor", cursor, "type", type);
	}

	/** Follows the user. */
	public void reqPostFollower(ErrorCodeParser parser, NetworkManagerListener listener, String userId) {
		// No fields: post sends an empty form body, which OkHttp needs for a POST.
		post(parser, listener, "users/" + userId + "/followers", NetworkResultState.NET_R_POST_FOLLOWER_SUCCESS, NetworkResultState.NET_R_POST_FOLLOWER_FAIL);
	}

	/** Stops following the user. */
	public void reqDeleteFollower(ErrorCodeParser parser, NetworkManagerListener listener, String userId) {
		delete(parser, listener, "users/" + userId + "/followers", NetworkResultState.NET_R_DEL_FOLLOWER_SUCCESS, NetworkResultState.NET_R_DEL_FOLLOWER_FAIL);
	}

	public void reqPostProfileImage(ProfileImageParser parser, NetworkManagerListener listener, String path, long userId) {
		// upload marks the request as an upload, so the listener also gets
		// onNetworkUploadProgress(parser, 100) before the result.
		upload(parser, listener, "users/" + userId + "/profile_image", path, NetworkResultState.NET_R_POST_PROFILE_IMAGE_SUCCESS,
				NetworkResultState.NET_R_POST_PROFILE_IMAGE_FAIL);
	}

	public void reqDeleteProfileImage(DefaultParser parser, NetworkManagerListener listener, long userId) {
		delete(parser, listener, "users/" + userId + "/profile_image", NetworkResultState.NET_R_DEL_PROFILE_IMAGE_SUCCESS,
				NetworkResultState.NET_R_DEL_PROFILE_IMAGE_FAIL);
	}

	public void reqImageUpload(ImageUploadParser parser, NetworkManagerListener listener, long userId, String path) {
		// Same multipart part name, image, as the profile image, sent to a different path.
		upload(parser, listener, "users/" + userId + "/images", path, NetworkResultState.NET_R_IMG_UPLOAD_SUCCESS, NetworkResultState.NET_R_IMG_UPLOAD_FAIL);
	}

	public void reqGetUserSns(GetUserSnsParser parser, NetworkManagerListener listener, long userId, String snsType) {
		get(parser, listener, "users/" + userId + "/sns/" + snsType, NetworkResultState.NET_R_GET_USER_SNS_SUCCESS, NetworkResultState.NET_R_GET_USER_SNS_FAIL);
	}

	public void reqDeleteUserSns(DefaultParser parser, NetworkManagerListener listener, long userId, String snsType) {
		delete(parser, listener, "users/" + userId + "/sns/" + snsType, NetworkResultState.NET_R_DEL_USER_SNS_SUCCESS, NetworkResultState.NET_R_DEL_USER_SNS_FAIL);
	}

	/** The user's friends on the SNS snsType ("facebook" or "twitter"), with their pickat users. */
	public void reqGetSnsFriends(GetSnsFriendsParser parser, NetworkManagerListener listener, long userId, String snsType) {
		get(parser, listener, "users/" + userId + "/sns/" + snsType + "/friends", NetworkResultState.NET_R_GET_SNS_FRIENDS_SUCCESS,
				NetworkResultState.NET_R_GET_SNS_FRIENDS_FAIL);
	}

	/**
	 * Here cursor comes before limit in the argument list, the reverse of the user list calls; the
	 * query follows the argument order.
	 */
	public void reqGetNotices(GetNoticesParser parser, NetworkManagerListener listener, String cursor, int limit) {
		get(parser, listener, "notices", NetworkResultState.NET_R_GET_NOTICES_SUCCESS, NetworkResultState.NET_R_GET_NOTICES_FAIL,
				"cursor", cursor, "limit", limit);
	}

	public void reqGetAgreedAgreement(GetAgreementParser parser, NetworkManagerListener listener, long userId) {
		get(parser, listener, "users/" + userId + "/agreements", NetworkResultState.NET_R_GET_AGREEMENTS_SUCCESS, NetworkResultState.NET_R_GET_AGREEMENTS_FAIL);
	}

	public void reqPostTermsAgreement(DefaultParser parser, NetworkManagerListener listener, long userId) {
		// Passes both codes as null, which posts an empty form to the same path.
		reqPostTermsAgreement(parser, listener, userId, null, null);
	}

	public void reqPostTermsAgreement(DefaultParser parser, NetworkManagerListener listener, long userId, String agreeCode, String agreeValue) {
		post(parser, listener, "users/" + userId + "/agreements", NetworkResultState.NET_R_POST_TERMS_AGREEMENT_SUCCESS,
				NetworkResultState.NET_R_POST_TERMS_AGREEMENT_FAIL, "agree_code", agreeCode, "agree_value", agreeValue);
	}

	public void reqGetUserSetting(GetPushSettingParser parser, NetworkManagerListener listener) {
		get(parser, listener, "users/me/setting", NetworkResultState.NET_R_GET_USER_SETTING_SUCCESS, NetworkResultState.NET_R_GET_USER_SETTING_FAIL);
	}

	/**
	 * Sends the push toggles stored in the preferences.
	 */
	public void reqPutUserSetting(ErrorCodeParser parser, NetworkManagerListener listener) {
		// prefs() is null until the preference store is initialized.
		SharedPreferenceManager p = prefs();
		if (p == null) {
			// Without stored toggles the PUT goes out with an empty form, still reporting under
			// the same state ids.
			put(parser, listener, "users/me/setting", NetworkResultState.NET_R_PUT_USER_SETTING_SUCCESS, NetworkResultState.NET_R_PUT_USER_SETTING_FAIL);
			return;
		}
		// Each toggle is sent as String.valueOf of its getter's value, seven fields in all.
		put(parser, listener, "users/me/setting", NetworkResultState.NET_R_PUT_USER_SETTING_SUCCESS, NetworkResultState.NET_R_PUT_USER_SETTING_FAIL,
				"allow_ads", p.getAdPushToggle(), "alert_new_follower", p.getFollowingPushToggle(), "alert_comment", p.getReplyPushToggle(),
				"alert_coupon_recommendation", p.getCouponPushToggle(), "alert_theme_poi_add", p.getPlacePushToggle(),
				"alert_invitee_joined", p.getSignUpPushToggle(), "alert_friends_posting", p.getFriendsPushToggle());
	}

	public void reqGetAlert(AlertsParser parser, NetworkManagerListener listener, String cursor, int limit, long userId) {
		get(parser, listener, "users/" + userId + "/alerts", NetworkResultState.NET_R_GET_ALARM_SUCCESS, NetworkResultState.NET_R_GET_ALARM_FAIL,
				"cursor", cursor, "limit", limit);
	}

	/**
	 * lat and lng are floats formatted by String.valueOf, so 37.5f is sent as 37.5; they and limit
	 * are always present.
	 */
	public void reqGetUerPois(GetUserPoisParser parser, NetworkManagerListener listener, int limit, String cursor, long userId, String select,
			String sort, float lat, float lng) {
		get(parser, listener, "users/" + userId + "/pois", NetworkResultState.NET_R_GET_USER_POIS_SUCCESS, NetworkResultState.NET_R_GET_USER_POIS_FAIL,
				"limit", limit, "cursor", cursor, "select", select, "sort", sort, "lat", lat, "lng", lng);
	}

	public void reqDeleteUerPois(DeleteUserPoisParser parser, NetworkManagerListener listener, long userId, long poiId) {
		// Both ids go in the path; DELETE carries no body.
		delete(parser, listener, "users/" + userId + "/pois/" + poiId, NetworkResultState.NET_R_DEL_USER_POIS_SUCCESS, NetworkResultState.NET_R_DEL_USER_POIS_FAIL);
	}

	public void reqPutPoiWishes(ErrorCodeParser parser, NetworkManagerListener listener, long userId, long poiId) {
		// PUT with no fields sends an empty form body.
		put(parser, listener, "users/" + userId + "/wishes/" + poiId, NetworkResultState.NET_R_PUT_POI_WISHES_SUCCESS, NetworkResultState.NET_R_PUT_POI_WISHES_FAIL);
	}

	public void reqDeletePoiWishes(ErrorCodeParser parser, NetworkManagerListener listener, long userId, long poiId) {
		delete(parser, listener, "users/" + userId + "/wishes/" + poiId, NetworkResultState.NET_R_DEL_POI_WISHES_SUCCESS, NetworkResultState.NET_R_DEL_POI_WISHES_FAIL);
	}

	public void reqGetUserNews(GetUserFeedParser parser, NetworkManagerListener listener, String cursor, int limit, long userId) {
		get(parser, listener, "users/" + userId + "/feeds", NetworkResultState.NET_R_GET_USER_NEWS_SUCCESS, NetworkResultState.NET_R_GET_USER_NEWS_FAIL,
				"cursor", cursor, "limit", limit);
	}

	/**
	 * Addressed by the feed id alone, without the user id that the feed GET uses.
	 */
	public void reqDeleteUserNews(DefaultParser parser, NetworkManagerListener listener, long feedId) {
		delete(parser, listener, "feeds/" + feedId, NetworkResultState.NET_R_DEL_USER_NEWS_SUCCESS, NetworkResultState.NET_R_DEL_USER_NEWS_FAIL);
	}

	public void reqGetUserThemes(GetUserThemesParser parser, NetworkManagerListener listener, int limit, String cursor, long userId) {
		get(parser, listener, "users/" + userId + "/themes", NetworkResultState.NET_R_GET_USER_THEMES_SUCCESS, NetworkResultState.NET_R_GET_USER_THEMES_FAIL,
				"limit", limit, "cursor", cursor);
	}

	/**
	 * Same path and query as reqGetUserThemes, but read by a GetThemesParser and reported under
	 * the USERS_THEMES ids, so a listener can tell the two answers apart.
	 */
	public void reqGetUsersThemes(GetThemesParser parser, NetworkManagerListener listener, int limit, String cursor, long userId) {
		get(parser, listener, "users/" + userId + "/themes", NetworkResultState.NET_R_GET_USERS_THEMES_SUCCESS, NetworkResultState.NET_R_GET_USERS_THEMES_FAIL,
				"limit", limit, "cursor", cursor);
	}

	public void reqGetUserScriptionThemes(GetUserThemesParser parser, NetworkManagerListener listener, int limit, String cursor, long userId) {
		get(parser, listener, "users/" + userId + "/subscriptions", NetworkResultState.NET_R_GET_USER_SCRIPTION_THEMES_S,
				NetworkResultState.NET_R_GET_USER_SCRIPTION_THEMES_F, "limit", limit, "cursor", cursor);
	}

	/** parser is a DefaultParser or an ErrorCodeParser, as the caller reads the answer. */
	public void reqDeleteUserThemes(BeanParser parser, NetworkManagerListener listener, long userId, long themeId) {
		// Any BeanParser is accepted; the success test in enqueue uses only parse, isError and
		// getErrorData.
		delete(parser, listener, "users/" + userId + "/themes/" + themeId, NetworkResultState.NET_R_DEL_USER_THEMES_SUCCESS,
				NetworkResultState.NET_R_DEL_USER_THEMES_FAIL);
	}

	public void reqGetInterestCategories(MainCategoryParser parser, NetworkManagerListener listener, long userId) {
		get(parser, listener, "users/" + userId + "/categories", NetworkResultState.NET_R_GET_INTEREST_CATE_SUCCESS, NetworkResultState.NET_R_GET_INTEREST_CATE_FAIL);
	}

	/** categories: the chosen category ids. */
	public void reqPostCategories(GetCategoriesParser parser, NetworkManagerListener listener, String categories, String userId) {
		// categories is sent as one form field, in whatever format the caller built it; userId is
		// a String joined into the path.
		post(parser, listener, "users/" + userId + "/categories", NetworkResultState.NET_R_POST_CATEGORIES_SUCCESS, NetworkResultState.NET_R_POST_CATEGORIES_FAIL,
				"categories", categories);
	}

	public void reqCsConnectUrl(CsConnectUrlParser parser, NetworkManagerListener listener, long userSeq) {
		get(parser, listener, "users/" + userSeq + "/cs_pocpr", NetworkResultState.NET_R_GET_USERS_CS_POCPR_SUCCESS, NetworkResultState.NET_R_GET_USERS_CS_POCPR_FAIL);
	}

	// ---------------------------------------------------------------- main tabs, regions, categories

	public void reqMainCategories(MainCategoryParser parser, NetworkManagerListener listener) {
		get(parser, listener, "main/categories", NetworkResultState.NET_R_MAIN_CATEGORIES_SUCCESS, NetworkResultState.NET_R_MAIN_CATEGORIES_FAIL);
	}

	/**
	 * type and cursor may be null and drop out; aoiId and limit are always sent.
	 */
	public void reqMainFeeds(MainFeedsParser parser, NetworkManagerListener listener, String type, long aoiId, String cursor, int limit) {
		get(parser, listener, "main/feeds", NetworkResultState.NET_R_MAIN_FEEDS_SUCCESS, NetworkResultState.NET_R_MAIN_FEEDS_FAIL,
				"type", type, "aoi_id", aoiId, "cursor", cursor, "limit", limit);
	}

	/**
	 * Booleans become "true" or "false"; for example, hasCoupon true sends has_coupon=true.
	 */
	public void reqMainPlaces(MainPlaceParser parser, NetworkManagerListener listener, long aoiId, boolean hasCoupon, boolean hasParking,
			String cursor, int limit, String sort, float lat, float lng) {
		get(parser, listener, "main/places", NetworkResultState.NET_R_MAIN_PLACE_SUCCESS, NetworkResultState.NET_R_MAIN_PLACE_FAIL,
				"aoi_id", aoiId, "has_coupon", hasCoupon, "has_parking", hasParking, "cursor", cursor, "limit", limit, "sort", sort, "lat", lat, "lng", lng);
	}

	/**
	 * Reports under the same NET_R_GET_POIS ids as both reqGetPois overloads, so a listener with
	 * several of these running must tell them apart by reqId.
	 */
	public void reqSubtMainPlaces(GetPoisParser parser, NetworkManagerListener listener, long aoiId, boolean hasCoupon, boolean hasParking,
			String categoryId, String keywordId, String cursor, int limit, String sort, float lat, float lng) {
		get(parser, listener, "main/places/pois", NetworkResultState.NET_R_GET_POIS_SUCCESS, NetworkResultState.NET_R_GET_POIS_FAIL,
				"aoi_id", aoiId, "has_coupon", hasCoupon, "has_parking", hasParking, "category_id", categoryId, "keyword_id", keywordId,
				"cursor", cursor, "limit", limit, "sort", sort, "lat", lat, "lng", lng);
	}

	public void reqGetAois(GetAoisParser parser, NetworkManagerListener listener, String include) {
		get(parser, listener, "aois", NetworkResultState.NET_R_GET_AOIS_SUCCESS, NetworkResultState.NET_R_GET_AOIS_FAIL, "include", include);
	}

	/**
	 * The region at lat/lng, or the region regionId when it is not negative.
	 */
	public void reqGetRegionId(AoiParser parser, NetworkManagerListener listener, double lat, double lng, long regionId, String include) {
		get(parser, listener, "region", NetworkResultState.NET_R_GET_REGION_ID_SUCCESS, NetworkResultState.NET_R_GET_REGION_ID_FAIL,
				"lat", lat, "lng", lng, "aoi_id", regionId < 0 ? null : regionId, "include", include);
	}

	public void reqGetCategories(GetCategoriesParser parser, NetworkManagerListener listener) {
		get(parser, listener, "categories", NetworkResultState.NET_R_GET_CATEGORIES_SUCCESS, NetworkResultState.NET_R_GET_CATEGORIES_FAIL);
	}

	public void reqGetKeywords(GetKeywordsParser parser, NetworkManagerListener listener, int limit, String cursor) {
		get(parser, listener, "keywords", NetworkResultState.NET_R_GET_KEYWORDS_SUCCESS, NetworkResultState.NET_R_GET_KEYWORDS_FAIL,
				"limit", limit, "cursor", cursor);
	}

	// ---------------------------------------------------------------- places

	public void reqGetPois(GetPoisDetailParser parser, NetworkManagerListener listener, long poiId, String idType) {
		get(parser, listener, "pois/" + poiId, NetworkResultState.NET_R_GET_POIS_SUCCESS, NetworkResultState.NET_R_GET_POIS_FAIL, "id_type", idType);
	}

	/**
	 * Every numeric flag (hasCoupon, searchType, hasImage) is an int and always sent, so hasCoupon
	 * 0 sends has_coupon=0; only the String ids can drop out.
	 */
	public void reqGetPois(GetPoisParser parser, NetworkManagerListener listener, int limit, String cursor, long aoiId, float lat, float lng,
			int hasCoupon, String sort, int searchType, String themeId, String themeType, String categoryId, String keywordId, int hasImage) {
		get(parser, listener, "pois", NetworkResultState.NET_R_GET_POIS_SUCCESS, NetworkResultState.NET_R_GET_POIS_FAIL,
				"limit", limit, "cursor", cursor, "aoi_id", aoiId, "lat", lat, "lng", lng, "has_coupon", hasCoupon, "sort", sort,
				"search_type", searchType, "theme_id", themeId, "theme_type", themeType, "category_id", categoryId, "keyword_id", keywordId,
				"has_image", hasImage);
	}

	public void reqPostPois(PostPoisParser parser, NetworkManagerListener listener, String name, String address, float lat, float lng,
			String categoryId, String phone) {
		// name through phone form the body; lat and lng are primitives and always appear.
		post(parser, listener, "pois", NetworkResultState.NET_R_POST_POIS_SUCCESS, NetworkResultState.NET_R_POST_POIS_FAIL,
				"name", name, "address", address, "lat", lat, "lng", lng, "category_id", categoryId, "phone", phone);
	}

	public void reqPostPoiReport(EmptyParser parser, NetworkManagerListener listener, long poiId, int type, double lat, double lng,
			String address, String phone, String subType, String contents) {
		// type, lat and lng are primitives and always posted; the other report fields drop out
		// when null.
		post(parser, listener, "pois/" + poiId + "/reports", NetworkResultState.NET_R_POST_POIS_REPORT_SUCCESS, NetworkResultState.NET_R_POST_POIS_REPORT_FAIL,
				"type", type, "lat", lat, "lng", lng, "address", address, "phone", phone, "sub_type", subType, "contents", contents);
	}

	/** The users who picked the POI. */
	public void reqGetPoiPickers(GetUserParser parser, NetworkManagerListener listener, long poiId, String cursor, int limit) {
		get(parser, listener, "pois/" + poiId + "/pickers", NetworkResultState.NET_R_GET_POIS_USERS_SUCCESS, NetworkResultState.NET_R_GET_POIS_USERS_FAIL,
				"cursor", cursor, "limit", limit);
	}

	public void reqPutPoisRating(RatingParser parser, NetworkManagerListener listener, int up, int down, long poiId) {
		// up and down are both always sent, even when 0.
		put(parser, listener, "pois/" + poiId + "/rating", NetworkResultState.NET_R_PUT_POIS_RATING_SUCCESS, NetworkResultState.NET_R_PUT_POIS_RATING_FAIL,
				"up", up, "down", down);
	}

	public void reqGetPoisBlogs(GetPoisBlogsParser parser, NetworkManagerListener listener, long poiId, String cursor, int limit) {
		get(parser, listener, "pois/" + poiId + "/blogs", NetworkResultState.NET_R_GET_POIS_BLOGS_SUCCESS, NetworkResultState.NET_R_GET_POIS_BLOGS_FAIL,
				"cursor", cursor, "limit", limit);
	}

	/**
	 * type "picks" or "blogs"; each has its own pair of state ids.
	 */
	public void reqGetPoiImages(GetImagesParser parser, NetworkManagerListener listener, long poiId, String type, int limit, String cursor) {
		// Only the exact string "blogs" selects the BLOG ids. "picks", any other value or null use
		// the PICK ids, and a null type is also left out of the query.
		boolean blogs = "blogs".equals(type);
		get(parser, listener, "pois/" + poiId + "/images",
				blogs ? NetworkResultState.NET_R_GET_POIS_IMAGE_TYPE_BLOG_S : NetworkResultState.NET_R_GET_POIS_IMAGE_TYPE_PICK_S,
				blogs ? NetworkResultState.NET_R_GET_POIS_IMAGE_TYPE_BLOG_F : NetworkResultState.NET_R_GET_POIS_IMAGE_TYPE_PICK_F,
				"type", type, "limit", limit, "cursor", cursor);
	}

	/**
	 * Reads the picks path into a PoiReviewParser under the POI_NEWS ids.
	 */
	public void reqGetPoiNews(PoiReviewParser parser, NetworkManagerListener listener, long poiId, String cursor, int limit) {
		get(parser, listener, "pois/" + poiId + "/picks", NetworkResultState.NET_R_GET_POI_NEWS_SUCCESS, NetworkResultState.NET_R_GET_POI_NEWS_FAIL,
				"cursor", cursor, "limit", limit);
	}

	public void reqGetPoiThemes(GetThemesParser parser, NetworkManagerListener listener, int limit, String cursor, long poiId, String select) {
		get(parser, listener, "pois/" + poiId + "/themes", NetworkResultState.NET_R_GET_POI_THEMES_SUCCESS, NetworkResultState.NET_R_GET_POI_THEMES_FAIL,
				"limit", limit, "cursor", cursor, "select", select);
	}

	public void reqGetProductList(GetProductsParser parser, NetworkManagerListener listener, long poiId, String cursor, int limit) {
		get(parser, listener, "pois/" + poiId + "/products", NetworkResultState.NET_R_GET_PRODUCT_LIST_SUCCESS, NetworkResultState.NET_R_GET_PRODUCT_LIST_FAIL,
				"cursor", cursor, "limit", limit);
	}

	public void reqGetProductDetail(GetProductDetailParser parser, NetworkManagerListener listener, long productId) {
		get(parser, listener, "products/" + productId, NetworkResultState.NET_R_GET_PRODUCT_DETAIL_SUCCESS, NetworkResultState.NET_R_GET_PRODUCT_DETAIL_FAIL);
	}

	public void reqGetProductAois(GetProductAoisParser parser, NetworkManagerListener listener, long productId) {
		get(parser, listener, "products/" + productId + "/aois", NetworkResultState.NET_R_GET_PRODUCT_AOIS_SUCCESS, NetworkResultState.NET_R_GET_PRODUCT_AOIS_FAIL);
	}

	/**
	 * aoi_id is always present in the query, since aoiId is a primitive long.
	 */
	public void reqGetProductPois(GetPoisParser parser, NetworkManagerListener listener, long productId, long aoiId, String cursor, int limit) {
		get(parser, listener, "products/" + productId + "/pois", NetworkResultState.NET_R_GET_PRODUCT_POIS_SUCCESS, NetworkResultState.NET_R_GET_PRODUCT_POIS_FAIL,
				"aoi_id", aoiId, "cursor", cursor, "limit", limit);
	}

	// ---------------------------------------------------------------- themes, picks

	/** type is sent when not null. */
	public void reqGetRegionThemes(GetThemesParser parser, NetworkManagerListener listener, int limit, String cursor, String type, long aoiId,
			long keywordId) {
		get(parser, listener, "themes", NetworkResultState.NET_R_GET_THEMES_SUCCESS, NetworkResultState.NET_R_GET_THEMES_FAIL,
				"limit", limit, "cursor", cursor, "type", type, "aoi_id", aoiId, "keyword_id", keywordId);
	}

	public void reqPutSubscribers(ErrorCodeParser parser, NetworkManagerListener listener, long themeId) {
		// Empty-form PUT on the subscribers path; the DELETE on the same path is
		// reqDeleteSubscribers.
		put(parser, listener, "themes/" + themeId + "/subscribers", NetworkResultState.NET_R_PUT_SUBSCRIBERS_SUCCESS, NetworkResultState.NET_R_PUT_SUBSCRIBERS_FAIL);
	}

	public void reqDeleteSubscribers(ErrorCodeParser parser, NetworkManagerListener listener, long themeId) {
		delete(parser, listener, "themes/" + themeId + "/subscribers", NetworkResultState.NET_R_DEL_SUBSCRIBERS_SUCCESS, NetworkResultState.NET_R_DEL_SUBSCRIBERS_FAIL);
	}

	public void reqDeletePick(DefaultParser parser, NetworkManagerListener listener, long pickId) {
		delete(parser, listener, "picks/" + pickId, NetworkResultState.NET_R_DEL_PICK_SUCCESS, NetworkResultState.NET_R_DEL_PICK_FAIL);
	}

	public void reqGetPickComment(GetPickCommentParser parser, NetworkManagerListener listener, int limit, String cursor, long pickId) {
		get(parser, listener, "picks/" + pickId + "/comments", NetworkResultState.NET_R_GET_PIC_COMMENT_SUCCESS, NetworkResultState.NET_R_GET_PIC_COMMENT_FAIL,
				"limit", limit, "cursor", cursor);
	}

	public void reqPostPickComment(ErrorCodeParser parser, NetworkManagerListener listener, long pickId, String contents) {
		// contents is the only form field; a null comment posts an empty form.
		post(parser, listener, "picks/" + pickId + "/comments", NetworkResultState.NET_R_POST_PICK_COMMENT_SUCCESS, NetworkResultState.NET_R_POST_PICK_COMMENT_FAIL,
				"contents", contents);
	}

	public void reqDeletePickComment(ErrorCodeParser parser, NetworkManagerListener listener, long pickId, long commentId) {
		// Both the pick id and the comment id go in the path.
		delete(parser, listener, "picks/" + pickId + "/comments/" + commentId, NetworkResultState.NET_R_DEL_PICK_COMMENT_SUCCESS,
				NetworkResultState.NET_R_DEL_PICK_COMMENT_FAIL);
	}

	public void reqGetPickLiker(GetUserParser parser, NetworkManagerListener listener, long pickId, String cursor, int limit) {
		get(parser, listener, "picks/" + pickId + "/likers", NetworkResultState.NET_R_GET_PICK_LIKER_SUCCESS, NetworkResultState.NET_R_GET_PICK_LIKER_FAIL,
				"cursor", cursor, "limit", limit);
	}

	public void reqPutPickLike(ErrorCodeParser parser, NetworkManagerListener listener, long pickId) {
		// Like and unlike share the likers path and differ only in PUT versus DELETE.
		put(parser, listener, "picks/" + pickId + "/likers", NetworkResultState.NET_R_PUT_PICK_LIKE_SUCCESS, NetworkResultState.NET_R_PUT_PICK_LIKE_FAIL);
	}

	public void reqDeletePickLike(ErrorCodeParser parser, NetworkManagerListener listener, long pickId) {
		delete(parser, listener, "picks/" + pickId + "/likers", NetworkResultState.NET_R_DEL_PICK_LIKE_SUCCESS, NetworkResultState.NET_R_DEL_PICK_LIKE_FAIL);
	}

	// ---------------------------------------------------------------- search

	public void reqGetAutoComplete(GetAutoCompleteParser parser, NetworkManagerListener listener, String q, String type) {
		get(parser, listener, "search/autocomplete", NetworkResultState.NET_R_GET_AUTO_COMPLETE_SUCCESS, NetworkResultState.NET_R_GET_AUTO_COMPLETE_FAIL,
				"q", q, "type", type);
	}

	public void reqPopularWork(PopularWordParser parser, NetworkManagerListener listener) {
		get(parser, listener, "search/popular_words", NetworkResultState.NET_R_GET_POPULAR_WORD_SUCCESS, NetworkResultState.NET_R_GET_POPULAR_WORD_FAIL);
	}

	/**
	 * limit is a String here, so, unlike the int limits, it drops out when null.
	 */
	public void reqGetSearchAddress(GetSearchAddressParser parser, NetworkManagerListener listener, String name, String type, String cursor,
			String limit, double lat, double lng, String locationName) {
		get(parser, listener, "search/addresses", NetworkResultState.NET_R_GET_SEARCH_ADDRESS_SUCCESS, NetworkResultState.NET_R_GET_SEARCH_ADDRESS_FAIL,
				"name", name, "type", type, "cursor", cursor, "limit", limit, "lat", lat, "lng", lng, "location_name", locationName);
	}

	/**
	 * Every argument is a String, so any of them, coordinates included, can be omitted by passing
	 * null.
	 */
	public void reqGetSearchPoi(GetSearchPoisParser parser, NetworkManagerListener listener, String lng, String lat, String refLng, String refLat,
			String q, String sort, String hasCoupon, String patternIndex, String cursor, String limit, String aoiName) {
		get(parser, listener, "search/pois", NetworkResultState.NET_R_GET_SEARCH_POI_SUCCESS, NetworkResultState.NET_R_GET_SEARCH_POI_FAIL,
				"lng", lng, "lat", lat, "ref_lng", refLng, "ref_lat", refLat, "q", q, "sort", sort, "has_coupon", hasCoupon,
				"pattern_index", patternIndex, "cursor", cursor, "limit", limit, "aoi_name", aoiName);
	}

	/**
	 * Same fields as the POI search minus aoi_name, in a different argument order: patternIndex
	 * comes last here.
	 */
	public void reqGetSearchTheme(GetThemesParser parser, NetworkManagerListener listener, String lng, String lat, String refLng, String refLat,
			String q, String sort, String hasCoupon, String cursor, String limit, String patternIndex) {
		get(parser, listener, "search/themes", NetworkResultState.NET_R_GET_SEARCH_THEMES_SUCCESS, NetworkResultState.NET_R_GET_SEARCH_THEMES_FAIL,
				"lng", lng, "lat", lat, "ref_lng", refLng, "ref_lat", refLat, "q", q, "sort", sort, "has_coupon", hasCoupon,
				"cursor", cursor, "limit", limit, "pattern_index", patternIndex);
	}

	/** Short URL of longUrl, read by a BitlyShortUrlParser. */
	public void reqSnsShortUrl(BitlyShortUrlParser parser, NetworkManagerListener listener, String longUrl) {
		get(parser, listener, "short_url", NetworkResultState.NET_R_GET_BITLY_URL_SUCCESS, NetworkResultState.NET_R_GET_BITLY_URL_FAIL, "url", longUrl);
	}

	// ---------------------------------------------------------------- coupons

	public void reqGetIndexNearbyCouponList(CouponListParser parser, NetworkManagerListener listener, long aoiId, float lat, float lng, int radius,
			String searchType, String categoryId, String cursor) {
		get(parser, listener, "coupons", NetworkResultState.NET_R_GET_CP_INDEX_NEAR_BY_S, NetworkResultState.NET_R_GET_CP_INDEX_NEAR_BY_F,
				"aoi_id", aoiId, "lat", lat, "lng", lng, "radius", radius, "search_type", searchType, "category_id", categoryId, "cursor", cursor);
	}

	/**
	 * Same coupons path as the nearby list, with only tmap_poi_id in the query and its own state
	 * ids.
	 */
	public void reqGetIndexPoiCouponList(CouponListParser parser, NetworkManagerListener listener, long tmapPoiId) {
		get(parser, listener, "coupons", NetworkResultState.NET_R_GET_INDEX_POI_CP_LIST_S, NetworkResultState.NET_R_GET_INDEX_POI_CP_LIST_F,
				"tmap_poi_id", tmapPoiId);
	}

	/**
	 * couponCode is the path segment; poiId, lat, lng and radius are primitives and always in the
	 * query.
	 */
	public void reqGetCouponIndexCouponDetail(GetIndexCouponDetailParser parser, NetworkManagerListener listener, long poiId, String couponCode,
			String couponSrc, float lat, float lng, int radius, String pubTag, String srvCd, String userId, String pSn) {
		get(parser, listener, "coupons/" + couponCode, NetworkResultState.NET_R_GET_CP_INDEX_DETAIL_S, NetworkResultState.NET_R_GET_CP_INDEX_DETAIL_F,
				"poi_id", poiId, "coupon_src", couponSrc, "lat", lat, "lng", lng, "radius", radius, "pub_tag", pubTag, "srv_cd", srvCd,
				"user_id", userId, "p_sn", pSn);
	}

	public void reqGetCouponIndexPoiList(CouponPoisParser parser, NetworkManagerListener listener, String couponCode, String couponSrc, long aoiId) {
		get(parser, listener, "coupons/" + couponCode + "/pois", NetworkResultState.NET_R_GET_CP_INDEX_POIS_S, NetworkResultState.NET_R_GET_CP_INDEX_POIS_F,
				"coupon_src", couponSrc, "aoi_id", aoiId);
	}

	public void reqPostCouponShare(ErrorCodeParser parser, NetworkManagerListener listener, String entityId) {
		// No form fields; the coupon is named only by entityId in the path.
		post(parser, listener, "coupons/" + entityId + "/share", NetworkResultState.NET_R_POST_COUPON_SHARE_SUCCESS, NetworkResultState.NET_R_POST_COUPON_SHARE_FAIL);
	}

	public void reqPostCouponOcmsIssueCoupon(ErrorCodeParser parser, NetworkManagerListener listener, String couponCode, String couponSrc,
			String partnerName, long userId) {
		// userId is a long and always posted alongside the coupon fields.
		post(parser, listener, "coupons/" + couponCode + "/issue", NetworkResultState.NET_R_POST_CP_OCMS_ISSUE_COUPON_S,
				NetworkResultState.NET_R_POST_CP_OCMS_ISSUE_COUPON_F, "coupon_src", couponSrc, "partner_name", partnerName, "user_id", userId);
	}

	public void reqPostCouponOcmsSyncCoupon(PostOcmsSyncCouponParser parser, NetworkManagerListener listener, long memberId) {
		post(parser, listener, "my_coupons/sync", NetworkResultState.NET_R_POST_CP_OCMS_SYNC_COUPON_S, NetworkResultState.NET_R_POST_CP_OCMS_SYNC_COUPON_F,
				"member_id", memberId);
	}

	public void reqPostCouponOcmsUseCoupon(ErrorCodeParser parser, NetworkManagerListener listener, String pSn, String pin) {
		// pSn is joined into the path; pin is the only form field.
		post(parser, listener, "my_coupons/" + pSn + "/use", NetworkResultState.NET_R_POST_CP_OCMS_USE_COUPON_S, NetworkResultState.NET_R_POST_CP_OCMS_USE_COUPON_F,
				"pin", pin);
	}

	public void reqPostCouponOcmsRemoveCoupon(ErrorCodeParser parser, NetworkManagerListener listener, String pSn) {
		post(parser, listener, "my_coupons/" + pSn + "/remove", NetworkResultState.NET_R_POST_CP_OCMS_DEL_COUPON_S, NetworkResultState.NET_R_POST_CP_OCMS_DEL_COUPON_F);
	}

	// ---------------------------------------------------------------- BI log

	/**
	 * Posts one tab-separated BI line as text. Nobody listens for the result.
	 */
	public void sendPostBiLog(String line) {
		// The listener is null, so the call is still recorded in mCalls, but deliver finds null
		// there and runs no callback. A null line posts an empty text body.
		enqueue(new DefaultParser(), null, "POST", url("bilog"), RequestBody.create(line == null ? "" : line, TEXT), false,
				NetworkResultState.NET_R_POST_BILOG_SUCCESS, NetworkResultState.NET_R_POST_BILOG_FAIL);
	}

	// ---------------------------------------------------------------- cancelling

	/**
	 * Cancels the running requests of this listener; it hears nothing more of them.
	 */
	public void cancelRequest(NetworkManagerListener listener) {
		// Holding the lock keeps enqueue and deliver from changing the map while it is walked.
		synchronized (mCalls) {
			for (Map.Entry<Call, NetworkManagerListener> entry : mCalls.entrySet()) {
				// Listeners are matched by identity, so an equal but distinct listener object
				// cancels nothing.
				if (entry.getValue() == listener) {
					// This only cancels; the entry stays until the call's callback reaches
					// deliver, which drops it because isCanceled is then true.
					entry.getKey().cancel();
				}
			}
		}
	}

	/**
	 * Cancels every registered call, BI log posts included; each is then removed and silenced in
	 * deliver.
	 */
	public void cancelAllRequest() {
		synchronized (mCalls) {
			for (Call call : mCalls.keySet()) {
				call.cancel();
			}
		}
	}

	// ---------------------------------------------------------------- sending and delivering

	private void get(BeanParser parser, NetworkManagerListener listener, String path, String success, String fail, Object... params) {
		// The query is built on the resolved base URL; GET parameters never go into a body.
		HttpUrl.Builder url = url(path).newBuilder();
		// Walks name/value pairs; the i + 1 < length test drops a trailing name without a value.
		// For example, ("limit", 20, "q", null) adds only limit=20.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				// Names must be Strings; values go through String.valueOf, so numbers and booleans
				// print in their Java form.
				url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
			}
		}
		// GET takes a null body, as OkHttp requires.
		enqueue(parser, listener, "GET", url.build(), null, false, success, fail);
	}

	private void delete(BeanParser parser, NetworkManagerListener listener, String path, String success, String fail, Object... params) {
		HttpUrl.Builder url = url(path).newBuilder();
		// Same pair walk as get, since DELETE parameters also go in the query.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
			}
		}
		// Sent with a null body; OkHttp allows DELETE without one.
		enqueue(parser, listener, "DELETE", url.build(), null, false, success, fail);
	}

	private void post(BeanParser parser, NetworkManagerListener listener, String path, String success, String fail, Object... params) {
		// url(path) is used as is; parameters go into the form body, none into the query.
		enqueue(parser, listener, "POST", url(path), form(params), false, success, fail);
	}

	private void put(BeanParser parser, NetworkManagerListener listener, String path, String success, String fail, Object... params) {
		enqueue(parser, listener, "PUT", url(path), form(params), false, success, fail);
	}

	/** Posts the image file at path as the multipart part "image". */
	private void upload(BeanParser parser, NetworkManagerListener listener, String path, String filePath, String success, String fail) {
		// A null path becomes an empty file name. The file is read only when OkHttp sends the
		// body, so a missing file surfaces then as an IOException and reaches
		// onNetworkConnectedFail(true, reqId).
		File file = new File(filePath == null ? "" : filePath);
		// A single part named image, carrying the file's own name and the JPEG type.
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("image", file.getName(), RequestBody.create(file, JPEG)).build();
		// isUpload true adds the progress callback before the result.
		enqueue(parser, listener, "POST", url(path), body, true, success, fail);
	}

	private static FormBody form(Object... params) {
		FormBody.Builder form = new FormBody.Builder();
		// Same pair walk as the query builders; ("pin", "1234") yields the body pin=1234, and
		// all-null pairs yield an empty form.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				form.add((String) params[i], String.valueOf(params[i + 1]));
			}
		}
		return form.build();
	}

	private HttpUrl url(String path) {
		return HttpUrl.get(getBaseUrl()).resolve(path);
	}

	/**
	 * The base URL of the pickat API: the system property BASE_URL_PROPERTY when set, else the one of
	 * the stored server type.
	 */
	public String getBaseUrl() {
		// Read on every request, so setting or clearing the property affects the next request, not
		// ones already queued.
		String local = System.getProperty(BASE_URL_PROPERTY);
		// An empty value counts as unset.
		if (local != null && local.length() > 0) {
			return local;
		}
		SharedPreferenceManager p = prefs();
		// Only server type 2 selects staging; any other value, or preferences not yet initialized,
		// selects live.
		return (p != null && 2 == p.getServerType()) ? BASE_URL_STAGING : BASE_URL_LIVE;
	}

	/** With BASE_URL_PROPERTY set, the same path and query on the origin of that base URL. */
	private static HttpUrl onLocalServer(HttpUrl url) {
		String local = System.getProperty(BASE_URL_PROPERTY);
		// Unset or empty: the URL is used unchanged.
		if (local == null || local.length() == 0) {
			return url;
		}
		// Throws IllegalArgumentException when the property is not a valid http or https URL.
		HttpUrl base = HttpUrl.get(local);
		return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
	}

	private static SharedPreferenceManager prefs() {
		SharedPreferenceManager p = SharedPreferenceManager.getInstance();
		// Returns null until the store reports isInit, so each caller here checks for null before
		// reading settings.
		return p.isInit() ? p : null;
	}

	private static String appVersion() {
		// Null without an application context, which leaves version out of the init_check query.
		return Global.getInstance().getApplicationContext() != null ? Global.getInstance().getAppVer() : null;
	}

	/**
	 * isUpload, success and fail are captured by the callbacks. The parser is filled on a worker
	 * thread and then handed to the listener, so one parser instance must not serve two requests
	 * in flight.
	 */
	private void enqueue(final BeanParser parser, final NetworkManagerListener listener, String method, HttpUrl url, RequestBody body,
			final boolean isUpload, final String success, final String fail) {
		// GET and DELETE pass a null body; the others pass a form, multipart or text body.
		Request.Builder request = new Request.Builder().url(url).method(method, body);
		SharedPreferenceManager p = prefs();
		// Without initialized preferences, the request goes out with neither header.
		if (p != null) {
			String token = p.getPkOauthToken();
			// A token abc gives the header OAuth oauth_token="abc"; a null token sends no
			// Authorization header.
			if (token != null) {
				request.header("Authorization", "OAuth oauth_token=\"" + token + "\"");
			}
			ArrayList<String> options = p.getServerOption();
			if (options != null && !options.isEmpty()) {
				StringBuilder sb = new StringBuilder();
				for (String option : options) {
					// Joins with commas and no spaces, so ["a", "b"] becomes a,b.
					sb.append(sb.length() > 0 ? "," : "").append(option);
				}
				request.header("X-Server-Option", sb.toString());
			}
		}

		// The id and the map entry are set together under the lock before enqueue, so
		// cancelRequest can already find the call and deliver always finds its entry.
		final int reqId;
		final Call call = mClient.newCall(request.build());
		synchronized (mCalls) {
			// Pre-increment, so the first request gets 1.
			reqId = ++mReqId;
			mCalls.put(call, listener);
		}
		SmartLog.getInstance().d(TAG, method + " " + url + " #" + reqId);

		// OkHttp runs these callbacks on its own worker threads, so nothing here calls the
		// listener directly; deliver moves that to the main thread.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				SmartLog.getInstance().w(TAG, "#" + reqId + " failed: " + e);
				// Uses the outer call, the key put in mCalls, so deliver removes the right entry.
				deliver(call, new Runnable() {
					@Override
					public void run() {
						// No parser result or status here: the listener only learns whether it was
						// an upload and which request failed.
						listener.onNetworkConnectedFail(isUpload, reqId);
					}
				});
			}

			@Override
			public void onResponse(Call c, Response response) throws IOException {
				final int status = response.code();
				String text;
				try {
					// string() reads the whole body into memory; an absent body is taken as empty.
					text = response.body() != null ? response.body().string() : "";
				} catch (IOException e) {
					// A body that fails mid-read is reported like a lost connection, after the
					// response is closed.
					response.close();
					onFailure(c, e);
					return;
				}
				// Closed once the text is in hand, before parsing starts.
				response.close();
				// trim means a whitespace-only body is also replaced; a DefaultParser gets the raw
				// text, empty or not.
				if (text.trim().length() == 0 && !(parser instanceof DefaultParser)) {
					text = "{}";
				}
				boolean parsed;
				try {
					// Any exception from parse, not only the declared ones, counts as an
					// unreadable answer.
					parser.parse(text);
					parsed = true;
				} catch (Exception e) {
					SmartLog.getInstance().w(TAG, "#" + reqId + " answer not read: " + e);
					parsed = false;
				}
				// Error data is taken only from a parse that returned normally.
				final ErrorData error = parsed ? parser.getErrorData() : null;
				// All three must hold. For example, 200 carrying error data is a fail, 404 without
				// error data is a fail with NET_ERROR_NOT_DEFINE, and 201 parsed cleanly is a
				// success.
				final boolean ok = parsed && status / 100 == 2 && !parser.isError();
				// Computed on the worker thread; an unreadable 503 still yields
				// NET_ERROR_SERVER_DOWN, since error is then null.
				final int flag = errorFlag(error, status);
				deliver(call, new Runnable() {
					@Override
					public void run() {
						if (isUpload) {
							// Uploads report no byte progress; 100 is posted just before the
							// result.
							listener.onNetworkUploadProgress(parser, 100);
						}
						// The last argument is always false here.
						listener.onNetworkEvent(ok ? success : fail, error != null ? error.getDpMsg() : null, flag, parser, status, reqId, false);
					}
				});
			}
		});
	}

	/**
	 * Runs callback on the main thread only while call is still registered; every result path of
	 * enqueue goes through here.
	 */
	private void deliver(final Call call, final Runnable callback) {
		// Each delivery is posted to the main looper, so listener calls run on the main thread in
		// the order they were posted.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkManagerListener listener;
				synchronized (mCalls) {
					// The entry is removed whether or not the callback runs, so each call is
					// delivered at most once and the map does not keep it.
					listener = mCalls.remove(call);
				}
				// Skips the BI log (null listener), cancelled calls, and calls whose entry is
				// already gone.
				if (listener != null && !call.isCanceled()) {
					callback.run();
				}
			}
		});
	}

	/**
	 * Static and package-private, it depends only on its arguments; checks run in order: force
	 * update, log out, server down, popup.
	 */
	static int errorFlag(ErrorData error, int status) {
		// Only the code string of the error is read; the message plays no part in the flag.
		String code = error != null ? error.mCode : null;
		if (code == null) {
			// No code: a 503 status still maps to server down, as with a 503 whose body did not
			// parse; any other status gives NET_ERROR_NOT_DEFINE.
			return status == 503 ? NetworkResultState.NET_ERROR_SERVER_DOWN : NetworkResultState.NET_ERROR_NOT_DEFINE;
		}
		// Checked first and matched exactly; "400.0202" falls through to NET_ERROR_POPUP_MSG.
		if (code.equals("400.0201")) {
			return NetworkResultState.NET_ERROR_FORCE_UPDATE;
		}
		// Any code starting with 401, such as "401.0001" or "4011", means log out.
		if (code.startsWith("401")) {
			return NetworkResultState.NET_ERROR_DO_LOG_OUT;
		}
		// Exact "503" or a "503." prefix only; "5031" is not matched and becomes a popup.
		if (code.equals("503") || code.startsWith("503.")) {
			return NetworkResultState.NET_ERROR_SERVER_DOWN;
		}
		// Every code not matched above becomes a popup message.
		return NetworkResultState.NET_ERROR_POPUP_MSG;
	}
}
