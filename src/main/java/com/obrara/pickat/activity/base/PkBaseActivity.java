/*
 * Holds what the app's screens share: teardown, the app-wide broadcast protocol, a single progress
 * dialog and a single custom dialog, common handling of network error flags, and navigation by
 * class name. Broadcast handling depends on mIsForeground, which onResume sets and onStop clears.
 * Push landings go only to the screen in front, and a region change that a screen blocks is
 * replayed as onUpdate(1) on its next onResume. Navigation follows one order throughout: extras
 * are queued in PkIntentManager with putExtra, then pushScreen starts the named class. onDestroy
 * releases the dialogs, the receiver, the barcode thread and the listener's pending requests.
 */
package com.obrara.pickat.activity.base;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.obrara.pickat.Global;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.BitlyShortUrlParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.network.NetworkResultState;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.BarcodeLoadThread;
import com.obrara.pickat.util.PushPayLoadeParser;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.image.ChainImageCache;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.obrara.pickat.volley.toolbox.Volley;
import com.skt.tmaphot.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every pickat screen. onCreate initialises the singletons, reads the BI "from" extras
 * (EXTRA_FROM_PAGE_CODE / EXTRA_FROM_ACTION_CODE / EXTRA_FROM_DISP_ORDER), calls the subclass's
 * initNetworkListener() and registers the app broadcast receiver. Subclasses call their own
 * setIntentData() and initActivityLayout().
 */
public abstract class PkBaseActivity extends FragmentActivity implements PkActivityBaseInterface
{
	/**
	 * Required of senders by registerReceiver and passed to sendBroadcast here, so these actions
	 * pass only between holders of this permission.
	 */
	public static final String		PERMISSION						= "com.obrara.pickat.permission.BroadcastReceiver";
	public static final String		ACTION_FINISH					= "com.obrara.pickat.action.finish";
	public static final String		ACTION_SELECT_AOI				= "com.obrara.pickat.action.select.aoi";
	public static final String		ACTION_GPS_CHANGE				= "com.obrara.pickat.action.gps.change";
	public static final String		ACTION_TOTAL_SEARCH				= "com.obrara.pickat.action.total_search";
	public static final String		ACTION_LOGIN					= "com.obrara.pickat.action.login";
	public static final String		ACTION_REQ_GCM_LANDING			= "com.obrara.pickat.action.req.gcm_landing";
	/** Size of the barcode bitmap cache (entries). */
	private static final int		BARCODE_CACHE_SIZE				= 20;

	/**
	 * Built from the runtime class, so logs from a subclass carry its own name, for example
	 * SnsFriendsAddActivity.
	 */
	public final String				TAG								= this.getClass().getSimpleName().trim();

	/**
	 * Subclasses set this right after super.onCreate, so it is still null while the base onCreate
	 * and initNetworkListener run.
	 */
	public String					mCurPageCode;
	public String					mFromPageCode;
	public String					mFromActionCode;
	public String					mFromDisplayOrder;

	/**
	 * onDestroy hands this listener to NetworkManager.cancelRequest, so requests a screen starts
	 * with a different listener are not part of that call.
	 */
	public NetworkManagerListener	mNetworkManagerListener;
	public PkImageLoader			mImgloader;
	public ChainImageCache			mChainImageCache;
	public LocalImageLRUCache<String, Bitmap>	mCache;
	public BarcodeLoadThread		mLoadingThread;
	public AoiParser				mRegionParser;
	public BitlyShortUrlParser		mBitlyShortUrlParser;
	/** Share channel of the last reqSnsShortUrl: 0 Facebook, 1 Twitter, 2 KakaoTalk, 3 SMS, 4 e-mail. */
	public int						mShareSnsType;

	/**
	 * Set by sendHeaderLeftBackBtnClickLog, so a header back tap logs C01 only and onBackPressed
	 * does not add C02.
	 */
	public boolean					mDoNotSendBackBtnLog			= false;
	/** true keeps this screen open when the app-wide finish broadcast arrives. */
	public boolean					mForcePopFlagBlock				= false;
	/**
	 * When true, a forced logout error clears the stored token but opens no login screen.
	 */
	public boolean					mLogoutBlock					= false;
	public boolean					mIsAppInBackground				= false;
	public boolean					mIsDoPickProcessActivity		= false;
	public boolean					mIsNoIntentAnim					= false;
	/**
	 * true: the screen broadcasts select.aoi on each region answer of its own (the maps), so a region
	 * broadcast is dropped while it is in front and calls onUpdate once it comes back to the front.
	 */
	public boolean					mOnUpdateBroadcastBlock			= false;
	/**
	 * Set when a blocked region broadcast arrives while the screen is not in front. onResume
	 * clears it and calls onUpdate(1).
	 */
	private boolean					mUpdateOnResume					= false;
	/** The region (aoi id, chosen or not) that a region broadcast last updated this screen to. */
	private String					mUpdatedRegion					= null;

	/**
	 * Read through isForeground(); the receiver uses it to route push landings and to defer
	 * blocked region updates.
	 */
	private boolean					mIsForeground					= false;
	private Dialog					mIndicator;
	/**
	 * The dialog window's own dim amount, saved once so that a normal call can follow a
	 * transparent showIndicator call with the original dim.
	 */
	private float					mIndicatorDimAmount;
	private PkCustomDialog			mCustomDialog;
	/**
	 * Guards both directions. A second registration is skipped, and unregisterReceiver, which
	 * throws IllegalArgumentException for a receiver that is not registered, runs only once.
	 */
	private boolean					mIsReceiverRegistered			= false;

	/**
	 * Every subclass assigns mNetworkManagerListener here; the base calls it from onCreate.
	 */
	public abstract void initNetworkListener();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs first so the preferences, toast and location singletons are ready for the code that
		// follows, the subclass's included.
		initSingleton();

		Intent intent = getIntent();
		if (intent != null) {
			mFromPageCode = intent.getStringExtra("EXTRA_FROM_PAGE_CODE");
			mFromActionCode = intent.getStringExtra("EXTRA_FROM_ACTION_CODE");
			mFromDisplayOrder = intent.getStringExtra("EXTRA_FROM_DISP_ORDER");
		}

		// The subclass listener is in place before the receiver can deliver any broadcast and
		// before the subclass onCreate issues its first request.
		initNetworkListener();
		registerReceiver();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mIsForeground = true;
		mIsAppInBackground = false;
		// The deferred region update runs once per resume, however many blocked broadcasts set the
		// flag in the meantime.
		if (mUpdateOnResume) {
			mUpdateOnResume = false;
			onUpdate(1);
		}
	}

	/**
	 * A paused screen still counts as in front: the push bridge (NotificationBridgeActivity) is
	 * translucent and sends gcm_landing while it covers this screen.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		mIsForeground = false;
	}

	@Override
	protected void onDestroy()
	{
		// Dialogs are dismissed and requests tied to mNetworkManagerListener are cancelled before
		// the framework's own onDestroy runs last.
		hideIndicator();
		if (mCustomDialog != null)
			mCustomDialog.dismiss();
		unRegisterReceiver();
		if (mLoadingThread != null)
			mLoadingThread.stopThread();
		if (mNetworkManagerListener != null)
			NetworkManager.getInstance().cancelRequest(mNetworkManagerListener);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Logs back action C02 from this page to the page it came from, unless the header back
		// button already logged C01.
		if (!mDoNotSendBackBtnLog) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mFromPageCode, null, null);
			BiLogManager.getInstance().sendLog();
		}
		// Closes the screen through PkIntentManager instead of the framework's default back
		// handling.
		PkIntentManager.getInstance().pop(this);
	}

	// ///////////////////////////////////////// PkActivityBaseInterface ///////////////////////////

	@Override
	public void initSingleton()
	{
		Context app = getApplicationContext();
		// The global context and the preference and toast singletons are set only when not yet
		// set, while the location client's init is called on every screen creation.
		if (Global.getInstance().getApplicationContext() == null)
			Global.getInstance().setApplicationContext(app);
		if (!SharedPreferenceManager.getInstance().isInit())
			SharedPreferenceManager.getInstance().init(app);
		if (!ToastManager.getInstance().isInit())
			ToastManager.getInstance().init(app);
		// Written fully qualified because android.location.LocationManager is the class imported
		// under that name.
		com.obrara.pickat.locationclient.LocationManager.getInstance().init(app);
	}

	@Override
	public void initBarcodeImgCache()
	{
		// Both are created on the first call only, so calling setPkImageLoader again starts no
		// second thread.
		if (mCache == null) {
			mCache = new LocalImageLRUCache<String, Bitmap>();
			mCache.init(BARCODE_CACHE_SIZE);
		}
		if (mLoadingThread == null) {
			mLoadingThread = new BarcodeLoadThread(mCache);
			mLoadingThread.start();
		}
	}

	@Override
	public void registerReceiver()
	{
		if (mIsReceiverRegistered)
			return;
		// One receiver covers all six app actions, and onReceive tells them apart by action
		// string.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_FINISH);
		filter.addAction(ACTION_SELECT_AOI);
		filter.addAction(ACTION_GPS_CHANGE);
		filter.addAction(ACTION_TOTAL_SEARCH);
		filter.addAction(ACTION_LOGIN);
		filter.addAction(ACTION_REQ_GCM_LANDING);
		// A null scheduler delivers onReceive on the main thread, so the hooks it calls run there.
		registerReceiver(mBroadcastReceiver, filter, PERMISSION, null);
		mIsReceiverRegistered = true;
	}

	@Override
	public void unRegisterReceiver()
	{
		if (mIsReceiverRegistered) {
			unregisterReceiver(mBroadcastReceiver);
			mIsReceiverRegistered = false;
		}
	}

	private BroadcastReceiver	mBroadcastReceiver	= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			SmartLog.getInstance().d(TAG, "onReceive " + action);
			if (ACTION_FINISH.equals(action)) {
				// Screens with mForcePopFlagBlock stay open while the others finish.
				if (!mForcePopFlagBlock)
					finish();
			} else if (ACTION_SELECT_AOI.equals(action) || ACTION_GPS_CHANGE.equals(action)) {
				// Screens that do not block handle the change at once. Blocking screens ignore it
				// while in front and otherwise defer it to their next onResume.
				if (!mOnUpdateBroadcastBlock) {
					// A screen whose onUpdate asks for the region again broadcasts once more on the
					// answer (ListCouponActivity): the same region again does not update it again.
					AoiData aoi = Global.getInstance().getCurrentRegionData().getAoi();
					// The key joins the aoi id and the select-location flag, for example
					// "1234,true", or "null,false" when there is no aoi. onUpdate(1) runs only
					// when this key differs from the last one handled.
					String region = (aoi == null ? null : aoi.getAoiId()) + "," + Global.getInstance().getIsAoisSelectLocation();
					if (!region.equals(mUpdatedRegion)) {
						mUpdatedRegion = region;
						onUpdate(1);
					}
				} else if (!isForeground())
					mUpdateOnResume = true;
			} else if (ACTION_TOTAL_SEARCH.equals(action)) {
				controlTotalSearch();
			} else if (ACTION_LOGIN.equals(action)) {
				// A login broadcast reaches onUpdate(0) whether or not the screen is in front.
				onUpdate(0);
			} else if (ACTION_REQ_GCM_LANDING.equals(action)) {
				// Only the screen in front opens the push target.
				if (isForeground())
					setGcmIntent(intent);
			}
		}
	};

	@Override
	public boolean isForeground()
	{
		return mIsForeground;
	}

	@Override
	public void showIndicator(String message)
	{
		showIndicator(false, message);
	}

	@Override
	public void showIndicator(boolean isTrasParent, String message)
	{
		// A finishing screen gets no indicator, since its window is about to go.
		if (isFinishing())
			return;
		if (mIndicator == null) {
			// Built once and reused: a spinner on a transparent, untitled dialog that the back key
			// cannot dismiss.
			mIndicator = new Dialog(this);
			mIndicator.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mIndicator.setContentView(new ProgressBar(this));
			mIndicator.setCancelable(false);
			mIndicator.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mIndicatorDimAmount = mIndicator.getWindow().getAttributes().dimAmount;
		}
		// isTrasParent true removes the dim behind the spinner, and false restores the saved
		// default.
		mIndicator.getWindow().setDimAmount(isTrasParent ? 0f : mIndicatorDimAmount);
		// Calling again while the indicator is shown only updates the dim.
		if (!mIndicator.isShowing())
			mIndicator.show();
	}

	@Override
	public boolean isShowingIndicator()
	{
		return mIndicator != null && mIndicator.isShowing();
	}

	@Override
	public void hideIndicator()
	{
		// Does nothing when the indicator was never built or is already hidden.
		if (mIndicator != null && mIndicator.isShowing())
			mIndicator.dismiss();
	}

	/**
	 * Logged in means a pickat token and a member user id are stored (a device-only "middle" user
	 * is not logged in).
	 */
	@Override
	public boolean isLogin()
	{
		// Both checks must pass, so a stored token with user id 0 still counts as logged out.
		return !StringUtil.isNull(SharedPreferenceManager.getInstance().getPkOauthToken())
				&& SharedPreferenceManager.getInstance().getPkUserId() != 0;
	}

	@Override
	public void doStartLoginActivity()
	{
		// Goes through sendLogin, so the login screen records this page as its origin.
		sendLogin();
	}

	@Override
	public void doStartCamera()
	{
		// Request code 22 marks a camera result and 21 a gallery pick in onActivityResult.
		PkIntentManager.getInstance().pushWithActionForResult(this, MediaStore.ACTION_IMAGE_CAPTURE, 22);
	}

	@Override
	public void doStartGallery()
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			startActivityForResult(intent, 21);
		} catch (ActivityNotFoundException e) {
			// A device without a picker app only logs the error and stays on this screen.
			SmartLog.getInstance().e(TAG, "doStartGallery " + e);
		}
	}

	// ///////////////////////////////////////// hooks ////////////////////////////////////////////

	/**
	 * 0 = login state changed, 1 = current region changed (app broadcasts).
	 */
	public void onUpdate(int code)
	{
	}

	protected void controlTotalSearch()
	{
	}

	public int getStatusBarHeight()
	{
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform exposes no status_bar_height dimension.
		return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
	}

	// ///////////////////////////////////////// network results //////////////////////////////////

	/**
	 * Returns true when the event is an error that the base has already shown, so the caller stops
	 * handling it.
	 */
	public boolean checkErrorFlag(int errorFlag, BeanParser parser)
	{
		// Each flag handled here shows its own feedback, and any other flag returns false and is
		// left to the caller.
		switch (errorFlag) {
		case NetworkResultState.NET_ERROR_CONNECT_FAIL:
			showNetworkErrorScreen(null, false, true);
			return true;
		case NetworkResultState.NET_ERROR_FORCE_UPDATE:
			// The server's display message is used when the parser carries one, and otherwise the
			// dialog falls back to the stock update text.
			showForceUpdateDialog(parser != null && parser.getErrorData() != null ? parser.getErrorData().getDpMsg() : null,
					Global.getInstance().getMarketUrl());
			return true;
		case NetworkResultState.NET_ERROR_DO_LOG_OUT:
			// The token, secret and in-memory user are cleared first, so isLogin() already reads a
			// null token when the login screen opens.
			SharedPreferenceManager.getInstance().setPkOauthToken(null);
			SharedPreferenceManager.getInstance().setPkOauthTokenSecret(null);
			Global.getInstance().initUserInfo();
			if (!mLogoutBlock)
				sendLogin();
			return true;
		// The parser's display message is shown as a toast. A null parser shows nothing, but the
		// flag still counts as handled.
		case NetworkResultState.NET_ERROR_POPUP_MSG:
			if (parser != null)
				ToastManager.getInstance().showDisplayMessage(parser);
			return true;
		case NetworkResultState.NET_ERROR_SERVER_DOWN:
			// Its only button broadcasts ACTION_FINISH, which closes every screen that does not
			// block it.
			showPkTextDialog(null, getString(R.string.network_error_message), getString(R.string.common_confirm), null, false,
					new PkCustomDialog.OnDialogButtonListener() {
						@Override
						public void onOneButtonClick()
						{
							sendBroadcast(new Intent(ACTION_FINISH), PERMISSION);
						}

						@Override
						public void onTwoButtonClick(Object obj)
						{
						}
					}, null);
			return true;
		default:
			return false;
		}
	}

	public void hideConnectionFail()
	{
	}

	public void showNetworkErrorScreen(String msg, boolean isFragment, boolean retry)
	{
		// An empty message falls back to the stock network error text.
		ToastManager.getInstance().show(StringUtil.isNull(msg) ? getString(R.string.network_error_message) : msg);
	}

	public boolean isBlockUser()
	{
		// The user type is compared ignoring case, so "BLOCK" counts too.
		return "block".equalsIgnoreCase(Global.getInstance().getUserData().mType);
	}

	public boolean isInstalledKakaotalk()
	{
		try {
			// Throws NameNotFoundException when the package is not installed, which turns into
			// false.
			getPackageManager().getPackageInfo("com.kakao.talk", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Returns true when a location provider is on; otherwise opens the GPS guide and returns false.
	 */
	public boolean checkGpsService()
	{
		if (isLocationProviderOn())
			return true;
		// The GPS guide screen is told which page sent it, then opened without animation.
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		pushScreen("GpsActivity", false);
		return false;
	}

	protected boolean isLocationProviderOn()
	{
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Either the GPS or the network provider is enough.
		return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	public void setPkImageLoader()
	{
		// 20 MiB, that is 20,971,520 bytes, given as both size arguments of the chained cache.
		int cacheBytes = 1024 * 1024 * 20;
		mChainImageCache = new ChainImageCache(cacheBytes, cacheBytes, getCacheDir());
		mImgloader = new PkImageLoader(Volley.newRequestQueue(this), mChainImageCache);
		// The barcode cache and its thread come up together with the image loader.
		initBarcodeImgCache();
	}

	public void clearAUIL()
	{
		// Clears the chained image cache only if setPkImageLoader has built one.
		if (mChainImageCache != null)
			mChainImageCache.clear();
	}

	public void removeImageTempFolder()
	{
		File dir = new File(getCacheDir(), "temp");
		// listFiles returns null when the folder is missing. Only direct entries are deleted, and
		// a subfolder that still holds files stays, because File.delete fails on it.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files)
				f.delete();
		}
	}

	public void initPushCount()
	{
		SharedPreferenceManager.getInstance().setPushCount(0);
	}

	/**
	 * Push ids come from the push service (GCMIntentService stores them); nothing to request here.
	 */
	public void registerGCM()
	{
		SmartLog.getInstance().d(TAG, "registerGCM id " + SharedPreferenceManager.getInstance().getGCMId());
	}

	/**
	 * Turns a push landing intent (push_type, target_id_1..3, target_text_1..5) back into the
	 * message map a=type, b, c, d, e, each key from the target GCMIntentService read it into for
	 * that type, and opens its target.
	 */
	public void setGcmIntent(Intent intent)
	{
		// Without push_type there is nothing to route, so the intent is ignored.
		String type = intent.getStringExtra("push_type");
		if (StringUtil.isNull(type))
			return;
		Map<String, String> map = new HashMap<String, String>();
		map.put("a", type);
		// For example, type "7" gives "i1 i2 t1", so b = target_id_1, c = target_id_2 and d =
		// target_text_1. An unknown type gives "", whose single empty entry is skipped and leaves
		// only a.
		String[] targets = gcmTargets(type.toUpperCase()).split(" ");
		for (int i = 0; i < targets.length; i++) {
			String t = targets[i];
			if (t.isEmpty())
				continue;
			// The id extra is read for every entry but used only for i entries, and an id of 0
			// counts as absent.
			long id = intent.getLongExtra("target_id_" + t.charAt(1), 0);
			String value = t.charAt(0) == 'i' ? (id != 0 ? String.valueOf(id) : null) : intent.getStringExtra("target_text_" + t.charAt(1));
			// A missing value leaves its letter out but does not shift later entries, since each
			// letter comes from the entry's position.
			if (!StringUtil.isNull(value))
				map.put(String.valueOf("bcde".charAt(i)), value);
		}
		PushPayLoadeParser.getInstance().sendPayode(this, map);
	}

	/**
	 * The targets GCMIntentService fills from b, c, d, e for each push type (i = target_id_,
	 * t = target_text_).
	 */
	private static String gcmTargets(String type)
	{
		// Types are matched after toUpperCase, so "a" and "A" share a row. No row has more than
		// four entries, matching the four letters b to e.
		switch (type) {
		case "1": case "9": case "A": case "F": return "t1";
		case "3": case "5": case "8": case "G": case "K": return "i1";
		case "6": case "D": return "i1 t1";
		case "7": return "i1 i2 t1";
		case "C": return "i1 t1 t2 t3";
		case "E": return "i1 i2";
		case "H": return "i1 t1 i2 t2";
		case "P": return "t2 t1";
		default: return "";
		}
	}

	public void facebookLogout()
	{
		SharedPreferenceManager.getInstance().setSnsFacebookUserId(null);
		SharedPreferenceManager.getInstance().setSnsFacebookAccessToken(null);
		SharedPreferenceManager.getInstance().setSnsFacebookSecretToken(null);
	}

	public long getLongValue(String value)
	{
		try {
			// Leading and trailing spaces are ignored, and null or non-numeric text gives 0.
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Image URL of the given thumbnail size (e.g. "ist_cate_1x1").
	 */
	public String getThumbUrl(String imageUrl, String sizeKey)
	{
		if (StringUtil.isNull(imageUrl) || StringUtil.isNull(sizeKey))
			return imageUrl;
		// Appends the size as a query parameter: "a.jpg" with "ist_cate_1x1" becomes
		// "a.jpg?type=ist_cate_1x1", while a URL that already holds "?" gets "&type=ist_cate_1x1"
		// instead.
		return imageUrl + (imageUrl.contains("?") ? "&" : "?") + "type=" + sizeKey;
	}

	/**
	 * BI action code of a region chosen by name; regions without their own code log none (null).
	 */
	public String getLocationActionCode(String aoiName)
	{
		return null;
	}

	public String getShareDefaultText(String kind, String nickname, String name)
	{
		// A missing nickname or name is filled in as an empty string, not "null".
		String who = StringUtil.isNull(nickname) ? "" : nickname;
		String what = StringUtil.isNull(name) ? "" : name;
		return getString(R.string.pk_share_default_text, who, what);
	}

	// ///////////////////////////////////////// requests /////////////////////////////////////////

	/**
	 * lat/lng -1 with an aoiId asks for that region; otherwise the region around the point.
	 */
	public void reqGetRegionId(double lat, double lng, long aoiId, boolean isSelectedByUser, NetworkManagerListener listener, AoiParser parser)
	{
		// Either way, mRegionParser ends up as the parser the request fills, so subclasses can
		// read the answer from the field.
		if (parser == null) {
			mRegionParser = new AoiParser();
			parser = mRegionParser;
		} else {
			mRegionParser = parser;
		}
		com.obrara.pickat.locationclient.LocationManager.getInstance().reqGetRegionId(lat, lng, aoiId, isSelectedByUser, listener, parser);
	}

	public void reqGetUser(long userId, GetUserParser parser, NetworkManagerListener listener)
	{
		NetworkManager.getInstance().reqGetUser(parser, listener, userId);
	}

	/**
	 * Shortens the app link of kind/id ("poi", "keyword", "pubthemes", "prithemes", "coupon");
	 * the result arrives as NET_R_GET_BITLY_URL_SUCCESS in mBitlyShortUrlParser.
	 */
	public void reqSnsShortUrl(int shareType, String kind, long id, NetworkManagerListener listener)
	{
		mShareSnsType = shareType;
		mBitlyShortUrlParser = new BitlyShortUrlParser();
		// Two kinds use a different link host: kind "pubthemes" with id 42 gives theme/42, and
		// "prithemes" gives privtheme/42. Other kinds are used as they are.
		String host = kind;
		if ("pubthemes".equals(kind))
			host = "theme";
		else if ("prithemes".equals(kind))
			host = "privtheme";
		// The answer reaches listener with mBitlyShortUrlParser, which each call replaces.
		NetworkManager.getInstance().reqSnsShortUrl(mBitlyShortUrlParser, listener, "pickat2://" + host + "/" + id);
	}

	public void reqDeleteAccessToken(ErrorCodeParser parser, NetworkManagerListener listener)
	{
		NetworkManager.getInstance().reqDeleteAccessToken(parser, listener);
	}

	// ///////////////////////////////////////// dialogs //////////////////////////////////////////

	private PkCustomDialog newDialog(String title, boolean cancelable, PkCustomDialog.OnDialogButtonListener l,
			PkCustomDialog.OnCancelDialogListener c)
	{
		// Only one custom dialog exists at a time, so opening another dismisses the one on screen.
		if (mCustomDialog != null)
			mCustomDialog.dismiss();
		mCustomDialog = new PkCustomDialog(this);
		mCustomDialog.setTitle(title);
		mCustomDialog.setDialogCancelable(cancelable);
		mCustomDialog.setOnDialogButtonListener(l);
		mCustomDialog.setOnCancelDialogListener(c);
		return mCustomDialog;
	}

	public void showPkTextDialog(String title, String msg, String btn1, String btn2, boolean cancelable,
			PkCustomDialog.OnDialogButtonListener l, PkCustomDialog.OnCancelDialogListener c)
	{
		PkCustomDialog d = newDialog(title, cancelable, l, c);
		d.setContentType(PkCustomDialog.TYPE_CONTENT_DIALOG_TEXT);
		d.setContentText(msg);
		d.setOneBtnText(btn1);
		d.setTwoBtnText(btn2);
		d.show();
	}

	public void showPkTextImgDialog(String title, String msg, String btn1, String btn2, int imgRes, boolean cancelable,
			PkCustomDialog.OnDialogButtonListener l, PkCustomDialog.OnCancelDialogListener c)
	{
		PkCustomDialog d = newDialog(title, cancelable, l, c);
		d.setContentType(PkCustomDialog.TYPE_CONTENT_DIALOG_TEXT);
		d.setContentImg(imgRes);
		d.setContentText(msg);
		d.setOneBtnText(btn1);
		d.setTwoBtnText(btn2);
		d.show();
	}

	public void showPkListDialog(String title, String btn1, String btn2, boolean cancelable, ArrayList<String> items,
			PkCustomDialog.OnDialogButtonListener l, PkCustomDialog.OnListDialogButtonListener ll, PkCustomDialog.OnCancelDialogListener c)
	{
		showPkListDialog(title, btn1, btn2, cancelable, true, items, l, ll, c);
	}

	/**
	 * @param outsideCancel whether a touch outside the dialog closes it
	 */
	public void showPkListDialog(String title, String btn1, String btn2, boolean cancelable, boolean outsideCancel, ArrayList<String> items,
			PkCustomDialog.OnDialogButtonListener l, PkCustomDialog.OnListDialogButtonListener ll, PkCustomDialog.OnCancelDialogListener c)
	{
		PkCustomDialog d = newDialog(title, cancelable, l, c);
		d.setContentType(PkCustomDialog.TYPE_CONTENT_DIALOG_LIST);
		// outsideCancel governs only touches outside the dialog, while cancelable is set
		// separately through newDialog.
		d.setCanceledOnTouchOutside(outsideCancel);
		d.setListView(items, ll);
		d.setOneBtnText(btn1);
		d.setTwoBtnText(btn2);
		d.show();
	}

	public void showPkPwInputDialog(String title, String descTop, int descTopColor, String descBot, String btn1, String btn2, boolean cancelable,
			PkCustomDialog.OnDialogButtonListener l, PkCustomDialog.OnCancelDialogListener c)
	{
		PkCustomDialog d = newDialog(title, cancelable, l, c);
		d.setContentType(PkCustomDialog.TYPE_CONTENT_DIALOG_PW);
		d.setPwTypeContents(descTop, descTopColor, descBot);
		d.setOneBtnText(btn1);
		d.setTwoBtnText(btn2);
		d.show();
	}

	public void showPkUpdatePopup(final String url)
	{
		// Cancel is the first button and does nothing, and the second opens the given URL.
		showPkTextDialog(null, getString(R.string.compulsive_app_update_message), getString(R.string.common_cancel),
				getString(R.string.version_update_btn_text), true, new PkCustomDialog.OnDialogButtonListener() {
					@Override
					public void onOneButtonClick()
					{
					}

					@Override
					public void onTwoButtonClick(Object obj)
					{
						PkIntentManager.getInstance().doLinkWebUrl(PkBaseActivity.this, url);
					}
				}, null);
	}

	public void showForceUpdateDialog(String msg, final String marketUrl)
	{
		// Not cancelable and with one button: it opens the market URL, then broadcasts
		// ACTION_FINISH to close the app's screens.
		showPkTextDialog(null, StringUtil.isNull(msg) ? getString(R.string.compulsive_app_update_message) : msg,
				getString(R.string.version_update_btn_text), null, false, new PkCustomDialog.OnDialogButtonListener() {
					@Override
					public void onOneButtonClick()
					{
						PkIntentManager.getInstance().doLinkWebUrl(PkBaseActivity.this, marketUrl);
						sendBroadcast(new Intent(ACTION_FINISH), PERMISSION);
					}

					@Override
					public void onTwoButtonClick(Object obj)
					{
					}
				}, null);
	}

	public void showToolTipBubblePopup(int[] location, String title, String text, int arrowPos, String tag)
	{
		// Shown as a toast, using the title when the text is empty.
		ToastManager.getInstance().show(StringUtil.isNull(text) ? title : text);
	}

	public void hideBubbleView()
	{
	}

	public void hideActionBar()
	{
		// getActionBar() is null when the theme has no action bar.
		if (getActionBar() != null)
			getActionBar().hide();
	}

	public void slideOutToBottom()
	{
		// No enter animation; only the leaving screen fades out.
		overridePendingTransition(0, R.anim.fade_out_ani);
	}

	/**
	 * The bottom main-tab bar belongs to MainActivity; other screens have none to show.
	 */
	public void setMainTabView(boolean show)
	{
	}

	public void sendHeaderLeftBackBtnClickLog()
	{
		BiLogManager.getInstance().setPageInfo(mCurPageCode, "C01", mFromPageCode, null, null);
		BiLogManager.getInstance().sendLog();
		// Set after logging so that the onBackPressed which follows sends no second back log.
		mDoNotSendBackBtnLog = true;
	}

	// ///////////////////////////////////////// navigation ///////////////////////////////////////

	/**
	 * Starts a screen of the activity package by name with the queued extras, so the base compiles
	 * without every screen it can open.
	 */
	protected void pushScreen(String name, boolean anim)
	{
		try {
			// Names resolve inside the activity package, and a missing class is logged with no
			// screen opened.
			PkIntentManager.getInstance().push(this, Class.forName("com.obrara.pickat.activity." + name), anim);
		} catch (ClassNotFoundException e) {
			SmartLog.getInstance().e(TAG, "pushScreen " + e);
		}
	}

	public void sendMain()
	{
		// The main screen opens with animation and no extras of its own.
		pushScreen("MainActivity", true);
	}

	public void sendLogin()
	{
		// Login opens with this page as its origin and EXTRA_TO_MAIN set to true.
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", true);
		pushScreen("SnsIntegrateActivity", true);
	}

	public void sendSignUp(boolean toMain, Parcelable snsUser)
	{
		PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", toMain);
		// Without SNS user data the extra is left out.
		if (snsUser != null)
			PkIntentManager.getInstance().putExtraParcelable("EXTRA_SNS_USER_INFO", snsUser);
		pushScreen("SignUpActivity", true);
	}

	public void sendLandingPoi(long poiId, String idType, String address)
	{
		PkIntentManager.getInstance().putExtra("POI_ID", poiId);
		PkIntentManager.getInstance().putExtra("POI_ID_TYPE", idType);
		PkIntentManager.getInstance().putExtra("ADDRESS", address);
		pushScreen("LandingPoiActivity", true);
	}

	public void sendLandingUser(long userId)
	{
		sendLandingUser(userId, false, 0);
	}

	public void sendLandingUser(long userId, boolean isPicker)
	{
		sendLandingUser(userId, isPicker, 0);
	}

	public void sendLandingUser(long userId, int tabType)
	{
		sendLandingUser(userId, false, tabType);
	}

	private void sendLandingUser(long userId, boolean isPicker, int tabType)
	{
		// The three public overloads end here, with unset arguments defaulting to isPicker false
		// and tab 0.
		PkIntentManager.getInstance().putExtra("USER_ID", userId);
		PkIntentManager.getInstance().putExtra("IS_PICKER", isPicker);
		PkIntentManager.getInstance().putExtra("TYPE", tabType);
		pushScreen("LandingUserActivity", true);
	}

	public void sendLandingReply(long pickId)
	{
		sendLandingReply(pickId, 0);
	}

	public void sendLandingReply(long pickId, long replyId)
	{
		PkIntentManager.getInstance().putExtra("PICK_ID", pickId);
		PkIntentManager.getInstance().putExtra("REPLY_ID", replyId);
		pushScreen("LandingReplyActivity", true);
	}

	/**
	 * @param type 0 = images of a pick (pick is passed), 1 = images of a POI (images are passed)
	 */
	public void sendLandingImage(int type, PickData pick, ArrayList<ImageData> images, int position, long poiId, String cursor, int total)
	{
		PkIntentManager.getInstance().putExtra("EXTRA_IMAGE_TYPE", type);
		PkIntentManager.getInstance().putExtra("EXTRA_IMAGE_POSITION", position);
		PkIntentManager.getInstance().putExtra("EXTRA_IMAGE_TOTAL_COUNT", total);
		// The same extra key carries either the pick or the image list, chosen by type.
		if (type == 0)
			PkIntentManager.getInstance().putExtraParcelable("EXTRA_IMAGE_DATA", pick);
		else
			PkIntentManager.getInstance().putExtraParcelable("EXTRA_IMAGE_DATA", images);
		PkIntentManager.getInstance().putExtra("POI_ID", poiId);
		PkIntentManager.getInstance().putExtra("EXTRA_CURSOR", cursor);
		pushScreen("LandingImageActivity", true);
	}

	/**
	 * The POI id is taken by priority tmap, comms, pickat, as the coupon list rows do.
	 */
	public void sendLandingCouponInfoActivity(CouponIndexListData data)
	{
		long poiId;
		String type = "pickat";
		// For example, mTmapPoiId 0 and mNatePoiId 77 send POI_ID 77 with type "comms". When both
		// are 0, mPickatPoiId goes out with type "pickat".
		if (data.mTmapPoiId > 0) {
			poiId = data.mTmapPoiId;
			type = "tmap";
		} else if (data.mNatePoiId > 0) {
			poiId = data.mNatePoiId;
			type = "comms";
		} else {
			poiId = data.mPickatPoiId;
		}
		PkIntentManager.getInstance().putExtra("POI_ID", poiId);
		PkIntentManager.getInstance().putExtra("POI_ID_TYPE", type);
		PkIntentManager.getInstance().putExtra("COUPON_CODE", data.mPtProdCode);
		PkIntentManager.getInstance().putExtra("COUPON_SRC", data.mPartnerCode);
		PkIntentManager.getInstance().putExtra("LAT", (float) data.mPoiX);
		PkIntentManager.getInstance().putExtra("LNG", (float) data.mPoiY);
		PkIntentManager.getInstance().putExtra("COUPON_PSN", data.mPsn);
		PkIntentManager.getInstance().putExtra("PIN_TYPE", data.mPinType);
		pushScreen("LandingCouponInfoActivity", true);
	}

	/**
	 * couponId is not read by the coupon screen (it loads the coupon by POI and code).
	 */
	public void sendLandingCouponInfoActivity(long couponId, long poiId, String couponSrc, String couponCode)
	{
		PkIntentManager.getInstance().putExtra("POI_ID", poiId);
		PkIntentManager.getInstance().putExtra("COUPON_SRC", couponSrc);
		PkIntentManager.getInstance().putExtra("COUPON_CODE", couponCode);
		pushScreen("LandingCouponInfoActivity", true);
	}

	public void sendListMorePoiReviewActivity(long poiId)
	{
		PkIntentManager.getInstance().putExtra("POI_ID", poiId);
		pushScreen("ListMorePoiReviewActivity", true);
	}

	public void sendListMyCouponActivity(String couponCode)
	{
		PkIntentManager.getInstance().putExtra("COUPON_CODE", couponCode);
		pushScreen("ListMyCouponActivity", true);
	}

	public void sendPopupStoreActivity(String title, String url)
	{
		PkIntentManager.getInstance().putExtra("EXTRA_TITLE", title);
		PkIntentManager.getInstance().putExtra("EXTRA_URL", url);
		pushScreen("PopupStoreActivity", true);
	}

	public void sendSearchResult(String text, int type)
	{
		PkIntentManager.getInstance().putExtra("TEXT", text);
		PkIntentManager.getInstance().putExtra("TYPE", type);
		pushScreen("SearchResultActivity", true);
	}

	public void sendThemeLanding(long keywordId, boolean wholeLand)
	{
		PkIntentManager.getInstance().putExtra("KEYWORD_ID", keywordId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_WHOLE_LAND", wholeLand);
		pushScreen("LandingThemeActivity", true);
	}

	public void sendThemeList(int typeSearch, long poiId, long aoiId, boolean wholeLand)
	{
		PkIntentManager.getInstance().putExtra("TYPE_SEARCH", typeSearch);
		PkIntentManager.getInstance().putExtra("POI_ID", poiId);
		PkIntentManager.getInstance().putExtra("EXTRA_AOI_ID", aoiId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_WHOLE_LAND", wholeLand);
		pushScreen("ListThemeActivity", true);
	}

	/**
	 * The keyword list of the whole country.
	 */
	public void sendWholeLandListTheme()
	{
		PkIntentManager.getInstance().putExtra("EXTRA_KEYWORD_WHOLE_LAND", true);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_WHOLE_LAND", true);
		pushScreen("ListThemeActivity", true);
	}

	/**
	 * @param typeSearch 0 = places of a theme (themeId, themeType "public"/"private"), 1 = places of
	 *            a category (cateId)
	 */
	public void sendPoiList(int typeSearch, String cateId, long themeId, String themeType, long aoiId, boolean wholeLand)
	{
		PkIntentManager.getInstance().putExtra("TYPE_SEARCH", typeSearch);
		PkIntentManager.getInstance().putExtra("CATE_ID", cateId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_ID", themeId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_TYPE", themeType);
		PkIntentManager.getInstance().putExtra("EXTRA_AOI_ID", aoiId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_WHOLE_LAND", wholeLand);
		pushScreen("ListPoiActivity", true);
	}

	public void sendDoPick(PoiData poi, boolean fromMap, String pageCode, String actionCode, int position)
	{
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", pageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", actionCode);
		// A negative position leaves the display order out, which is what sendDoPick(PickData)
		// relies on by passing -1.
		if (position >= 0)
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", String.valueOf(position));
		// A null place sends POI_ID 0.
		PkIntentManager.getInstance().putExtra("POI_ID", poi != null ? poi.mId : 0L);
		pushScreen("ListThemeForPickActivity", true);
	}

	public void sendDoPick(PickData pick)
	{
		sendDoPick(pick != null ? pick.mPoi : null, false, mCurPageCode, null, -1);
	}

	public void sendTmap(PoiData poi)
	{
		if (poi == null)
			return;
		// The place name is URL-encoded into a geo: search query for a maps app to handle.
		PkIntentManager.getInstance().doLinkWebUrl(this, "geo:0,0?q=" + Uri.encode(poi.mName));
	}

	public void sendSms(String body)
	{
		// Opens an SMS compose target with no recipient and the body filled in.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", body);
		startOutside(intent);
	}

	public void sendEmail(String subject, String body, String to, String url)
	{
		// A null recipient gives a bare mailto: with no address.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The link, when given, follows the body on a new line.
		intent.putExtra(Intent.EXTRA_TEXT, url == null ? body : body + "\n" + url);
		startOutside(intent);
	}

	/**
	 * Shares text and link through the chosen channel's app (1 Facebook / Twitter / KakaoTalk are
	 * plain text shares to that package).
	 */
	public void sendSnsShare(int type, String url, String text, String image, String title, String caption, String subject, String kind, String id)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The subject falls back to the title when empty.
		intent.putExtra(Intent.EXTRA_SUBJECT, StringUtil.isNull(subject) ? title : subject);
		// Text and link are joined by a newline. A null part is dropped, and both null give an
		// empty text.
		intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + (url == null ? "" : url));
		// Types 0 to 2 pin the share to one app. Any other type, SMS and e-mail included, leaves
		// it open to any app that takes text/plain sends.
		if (type == 0)
			intent.setPackage("com.facebook.katana");
		else if (type == 1)
			intent.setPackage("com.twitter.android");
		else if (type == 2)
			intent.setPackage("com.kakao.talk");
		startOutside(intent);
	}

	private void startOutside(Intent intent)
	{
		try {
			// A missing handler app is logged instead of escaping as ActivityNotFoundException.
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			SmartLog.getInstance().e(TAG, "startOutside " + e);
		}
	}
}
