/*
 * Launch screen that decides where the app opens. onCreate waits one second and then calls
 * startActivity, which on a fresh start inflates the layout and starts the version check. It then
 * copies deep-link or push routing data from the launching Intent into the static Constants fields
 * and resolves a region before checkLogin runs. Without a stored token and device id, a
 * walkthrough pager and a new-user button are shown, and the shared network listener then chains
 * token parsing, the user fetch, optional SNS token fetches, an MDN lookup and device registration
 * before MainActivity opens. With stored credentials, send() goes straight to the screen chosen by
 * Constants.SendType and then resets those fields.
 */
package com.obrara.pickat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.SearchActivity;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.MainTabCategoryFragment;
import com.obrara.pickat.activity.fragment.MainTabNewsFragment;
import com.obrara.pickat.activity.fragment.MainTabPlaceFragment;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.DeviceIdParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetInitCheckParser;
import com.obrara.pickat.data.parser.GetInitCheckParserData;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.GetUserSnsParser;
import com.obrara.pickat.data.parser.ImageParser;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DeviceSystemInfo;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkViewPager;
import com.skplanet.openwalletplusservicelib.OWLink;
import com.skplanet.pmss.secure.intent.SecureIntentResolver;
import com.skt.tmaphot.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Random;

/**
 * Overrides initActivityLayout, setIntentData and initNetworkListener. mNetworkManagerListener,
 * mCurPageCode, TAG and the req helpers used below are not declared in this class, so they come
 * from PkBaseActivity or the interface.
 */
public class PickatStartActivity extends PkBaseActivity implements PkActivityInterface{
	public static final String CLASS_NAME = PickatStartActivity.class.getSimpleName().trim();
	/**
	 * Static, so it outlives any single instance within the process; checkLogin sends the START
	 * page log only while this is true and then clears it, so that log goes out once per process.
	 */
	private static boolean mInitialStart = true;
	/**
	 * This view and mBtnParentLay are made VISIBLE by initActivityLayout, which runs only when no
	 * stored login exists.
	 */
	private View mSplashImgGone;
	private View mBtnParentLay;
	/**
	 * 뷰페이저가 붙는 ViewGroup
	 */
	ViewGroup mViewpagerLay;
	/**
	 * 뷰페이저
	 */
	private PkViewPager mViewPager;
	/**
	 * 뷰페이저의 ImageView 들
	 */
	PkNetworkImageView[] mViewPagerItemImageView;
	/**
	 * 뷰페이저 어댑터
	 */
	ViewPagerAdapter mViewPagerAdapter;
	/**
	 * 네비게이션
	 */
	PkCirclePageIndicator mNavigation;
	private Button mNewUserLoginBtn;
	/**
	 * Created only on the fresh-start path of startActivity; message 0 resets mIsFinish two
	 * seconds after the first back press.
	 */
	private Handler mFinishHandler;
	/**
	 * True means the next back press closes the app. initActivityLayout sets it false, so on the
	 * walkthrough screen the first press only shows a toast.
	 */
	private boolean mIsFinish = true;
	/**
	 * Set when send() routes to MainActivity; onResume then finishes this activity when the user
	 * comes back to it.
	 */
	private boolean mIsSendMain = false;
	/**
	 * Member id from the wallet login result, stored by responseOWLink.
	 */
	String mOwpId;
	/**
	 * pickat 서버로부터 채번된 Device Id
	 */
	DeviceIdParser mDeviceIdParser;
	/**
	 * Value of the EXTRA_CONNECT extra; any non-null value marks the launch as a direct connect.
	 */
	private String mConnectType;
	/**
	 * Becomes false after a saved-state restore, so startActivity finishes instead of rebuilding
	 * the start screen.
	 */
	private boolean mIsFirstStrat = true;
	/**
	 * 파서
	 */
	ImageParser mImageParser;
	/**
	 * Each parser is kept in a field because the listener reads its parsed result after the
	 * request completes; each req method creates a fresh one before sending.
	 */
	GetInitCheckParser mInitCheckParser;
	GetUserParser mGetUserParser;
	GetUserSnsParser mGetUserSnsParser;
	private AoiParser mRegionParser;
	/**
	 * Records which SNS lookup is in flight, so the NET_R_GET_USER_SNS_SUCCESS branch knows which
	 * account the response belongs to.
	 */
	String mCurrentSnsType;
	/**
	 * True from onCreate until the first onResume, so the finish checks in onResume skip the
	 * resume that directly follows creation.
	 */
	boolean mOnCreate = false;
	/**
	 * Set when the launch came from a deep-link URI or an EXTRA_CONNECT extra. It suppresses the
	 * START log for logged-in users and makes a later onResume close the app.
	 */
	boolean mDirectConnect = false;
	boolean mAniBlock = false;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes false so a recreated instance reads it in onCreate and startActivity takes the
		// finish branch instead of showing the start screen again.
		outState.putBoolean("mIsFirstStrat", false);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Stays 0 unless a deep link carries parseable coordinates; checkRegion treats 0 in either
	 * value as no coordinates.
	 */
	double mExternalLat;
	double mExternalLng;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Ignores resid and picks one of four background styles at random. nextInt(4) yields 0 to 3,
	 * and adding min (0) changes nothing, so a draw of 2 selects Theme_PickatBackground3.
	 */
	@Override
	public void setTheme(int resid) {
		Random random = new Random();
		int min = 0;
		int range = random.nextInt(4) + min;
		switch (range) {
		case (0):
			super.setTheme(R.style.Theme_PickatBackground1);
			break;
		case (1):
			super.setTheme(R.style.Theme_PickatBackground2);
			break;
		case (2):
			super.setTheme(R.style.Theme_PickatBackground3);
			break;
		case (3):
			super.setTheme(R.style.Theme_PickatBackground4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mOnCreate = true;
		
		// Inherited flag, cleared before the base onCreate runs.
		mForcePopFlagBlock = false;

		// Restores the first-start flag; it defaults to true when the key is absent.
		if (savedInstanceState != null) {
			mIsFirstStrat = savedInstanceState.getBoolean("mIsFirstStrat", true);
		}
		
		super.onCreate(savedInstanceState);
		// The push service (GCMIntentService) and the coupon alarm treat the app as running while
		// this process lives; onDestroy ends it.
		SharedPreferenceManager.getInstance().setPID(android.os.Process.myPid());
		
		SmartLog.getInstance().d(TAG, "acti_state_mIsFirstStrat :" + mIsFirstStrat);
		
		// Each main-tab fragment's static initFragment runs here, before MainActivity can be
		// reached from this screen.
		MainTabCategoryFragment.initFragment();
		MainTabNewsFragment.initFragment();
		MainTabPlaceFragment.initFragment();
		
		// Routing is deferred one second on the main looper. startActivity checks isFinishing
		// again because the activity may have been closed during the wait.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity();

			}
		}, 1000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartLog.getInstance().w(TAG, "Base onActivityResult ");
		super.onActivityResult(requestCode, resultCode, data);

		String owpmemberid = null;
		// Only the wallet request code is handled. Its result arrives wrapped, and
		// SecureIntentResolver unwraps the original Intent before its extras are read.
		if (requestCode == OWLink.SMARTWALLETREQUEST) {
			if (SecureIntentResolver.isSecureIntent(data)) {
				try {

					Intent odata = SecureIntentResolver.getOriginalIntent(data);

					// -1 is used when the extra is missing.
					int resultcode = odata.getIntExtra("resultcode", -1);
					SmartLog.getInstance().i(TAG, "original Data" + odata.toString());
					String swminapiver = odata.getStringExtra("swminapiver");

					String swapiver = odata.getStringExtra("swapiver");
					owpmemberid = odata.getStringExtra("owpmemberid");
					String params = odata.getExtras().toString();

					SmartLog.getInstance().i(
							TAG,
							"resultcode = " + resultcode + "\nswapiver= " + swapiver + "\nswminapiver = " + swminapiver + "\nowpmemberid = "
									+ owpmemberid + "\nparams = " + params);

					// Only a non-empty member id starts the token request; the page and action
					// codes are stored in PkIntentManager for the screen that opens next.
					if (!StringUtil.isNull(owpmemberid)) {
						ToastManager.getInstance().debug(owpmemberid);
						
						
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE","P176");
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE","J30");
						
						responseOWLink(owpmemberid);
					}

				} catch (Exception e) {
					// Any exception while reading the result is logged, and no login request is
					// made.
					SmartLog.getInstance().i(TAG, "Exception in onActivityResult");
					e.printStackTrace();
				}
			}
		}

		// The failure log is sent only when the result is not OK and no member id was obtained;
		// for example, a cancelled result with a null id logs the failure, while a result that
		// carried an id does not.
		if (resultCode != RESULT_OK && StringUtil.isNull(owpmemberid)) // resultCode = -1  , s= null 이면  success 일때
		{
			mCurPageCode = "P001";
			BiLogManager.getInstance().setPageInfo("P176", "J31", mCurPageCode, null, null); // 로그인 페이지 이고. 로그인 실패
			BiLogManager.getInstance().sendLog();
		}
	}

	private void startActivity() {
		// The activity may have started finishing during the one-second delay; in that case no
		// layout is built and the app-wide finish broadcast is sent.
		if (!isFinishing()) {
			if (mIsFirstStrat) {
				setContentView(R.layout.pk_activity_start);
				mSplashImgGone = findViewById(R.id.SplashImgGone);
				mBtnParentLay = findViewById(R.id.BtnParentLay);
				mViewpagerLay = (ViewGroup) findViewById(R.id.ViewpagerLay);
				// Push registration happens only when no registration id is stored yet.
				if (StringUtil.isNull(SharedPreferenceManager.getInstance().getGCMId()))
					registerGCM();
				// The version check runs alongside region and login resolution; its response can
				// only show an update popup and does not block routing.
				reqInitCheck();
				
				setPkImageLoader();
				initPushCount();
				setIntentData();
				// Must follow setIntentData, which fills mExternalLat and mExternalLng from a deep
				// link before checkRegion reads them.
				checkRegion(); // external intent 없으면 유저 정보 검사
				addlaunchIcon();

				mFinishHandler = new Handler() {
					public void handleMessage(Message msg) {
						if (msg.what == 0) {
							mIsFinish = false;
						}

					};
				};
			} else {
				// Restored instance: pending requests are cancelled, and the finish action is
				// broadcast with a permission so only receivers holding it get it. This screen is
				// then closed.
				NetworkManager.getInstance().cancelAllRequest();
				Intent intent = new Intent("com.obrara.pickat.action.finish");
				sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
				finish();

			}
		} else {
			NetworkManager.getInstance().cancelAllRequest();
			Intent intent = new Intent("com.obrara.pickat.action.finish");
			sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
			finish();
		}

	}

	private void addlaunchIcon() {
	}

	@Override
	public void onBackPressed() {
		SmartLog.getInstance().d(TAG, "acti_state_onBackPressed - mIsFinish : " + mIsFinish);
		if (!mIsFinish) {
			String shutDown = getResources().getString(R.string.common_shut_down_message);
			ToastManager.getInstance().show(shutDown, Toast.LENGTH_SHORT);
			mIsFinish = true;
			mFinishHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			NetworkManager.getInstance().cancelAllRequest();
			Intent intent = new Intent("com.obrara.pickat.action.finish");
			sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Inherited flag, cleared on every resume.
		mLogoutBlock = false;
	
		SmartLog.getInstance().d(TAG, "onResume sendBroadcast finish " + mDirectConnect + ":" + mOnCreate );
		// After a deep-link or push launch, returning to this screen closes the whole app rather
		// than showing the walkthrough.
		if (mDirectConnect && !mOnCreate) {
			NetworkManager.getInstance().cancelAllRequest();
			Intent intent = new Intent("com.obrara.pickat.action.finish");
			sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
			finish();
		}
		
		// After routing to MainActivity, coming back here only finishes this activity.
		if (mIsSendMain && !mOnCreate) {
			SmartLog.getInstance().d(TAG, "acti_state_ mIsSendMain is true & finish()");
			finish();
		}
		
		// Cleared so every later resume counts as a return to this screen.
		mOnCreate = false;
		super.onResume();
	}

	/**
	 * Picks one of three region sources before login is checked. With external coordinates,
	 * checkLogin is deferred to the region-success branch of the listener; otherwise it runs
	 * immediately.
	 */
	private void checkRegion() {
		SmartLog.getInstance().w(TAG, "external check mExternalLat " + mExternalLat);
		SmartLog.getInstance().w(TAG, "external check mExternalLng " + mExternalLng);
		// Both coordinates must be nonzero, so a link at exactly latitude 0 or longitude 0 falls
		// through to the stored region.
		if (mExternalLat != 0 && mExternalLng != 0) {
			showIndicator(null);
			mRegionParser = new AoiParser();
			reqGetRegionId(mExternalLat, mExternalLng, -1L,true, mNetworkManagerListener, mRegionParser);
		} else if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress())) {
			Global.getInstance().setCurrentRegionData(SharedPreferenceManager.getInstance().getLastGpsAoiIdFullData());
			checkLogin();
		} else {
			checkLogin();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Clears the application context and stops location updates. System.exit then ends the
		// process, so static state such as mInitialStart and the Constants routing fields starts
		// fresh on the next launch.
		super.onDestroy();
		Global.getInstance().setApplicationContext(null);
		
		LocationManager.getInstance().stopUpdates();
		LocationManager.getInstance().disconnect();
		System.exit(1);
		SmartLog.getInstance().e(TAG, "System.exit(1)");
	}

	/**
	 * A login counts as present only when both the OAuth token and the device id are stored;
	 * otherwise the start screen is built.
	 */
	private void checkLogin() {
		String token = SharedPreferenceManager.getInstance().getPkOauthToken();
		String deviceId = SharedPreferenceManager.getInstance().getPkDeviceId();
		SmartLog.getInstance().w(TAG, "checkLogin token" + (StringUtil.isNull(token) ? "null" : "***"));
		SmartLog.getInstance().w(TAG, "checkLogin deviceId" + deviceId);
		if (StringUtil.isNull(token) || StringUtil.isNull(deviceId)) {
			// The START page log is sent only on the first check in this process.
			if (mInitialStart ) {
				mCurPageCode = "P001";
				BiLogManager.getInstance().setPageInfo("START", null, mCurPageCode, null, mFromDisplayOrder); 
				BiLogManager.getInstance().sendLog();
			}
			mDirectConnect = false;
			initActivityLayout();
		} else {
			// For logged-in users, the START log is also skipped when the launch came from a deep
			// link or push.
			if (mInitialStart && !mDirectConnect)
			{
				mCurPageCode = "P001";
				BiLogManager.getInstance().setPageInfo("START", null, mCurPageCode, null, mFromDisplayOrder); 
				BiLogManager.getInstance().sendLog();
			}
			// Loads the stored user into Global before send() routes anywhere.
			Global.getInstance().setUserData(SharedPreferenceManager.getInstance().getUserData().user);
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE",mCurPageCode);
			send();
		}
		// Cleared after the first check, whichever branch ran.
		mInitialStart = false;
	}

	@Override
	public void initActivityLayout() {
		// The image request goes out first; the pager shows an empty placeholder adapter until its
		// response replaces it.
		reqGetPkStartImage();
		// Enables the two-press exit on this screen.
		mIsFinish = false;
		mSplashImgGone.setVisibility(View.VISIBLE);
		mBtnParentLay.setVisibility(View.VISIBLE);
		mViewpagerLay.setVisibility(View.VISIBLE);
		mNewUserLoginBtn = (Button) findViewById(R.id.NewUserLoginBtn);
		mNewUserLoginBtn.setOnClickListener(mButtonClickListener);

		mViewPager = (PkViewPager) findViewById(R.id.ViewPager);
		// Keeps up to three pages on each side alive, so the walkthrough images are not rebuilt
		// while swiping.
		mViewPager.setOffscreenPageLimit(3);
		// forInit true makes getCount return 0 and creates no views, so nothing is drawn before
		// the images arrive.
		mViewPagerAdapter = new ViewPagerAdapter(this, null, true);
		mViewPager.setAdapter(mViewPagerAdapter);

		mNavigation = (PkCirclePageIndicator) findViewById(R.id.Navigation);
		// Hidden until the image response shows there is more than one page.
		mNavigation.setVisibility(View.GONE);
		// Navigation 설정
		final float density = getResources().getDisplayMetrics().density;
		mNavigation.setViewPager(mViewPager);
		// Sizes scale with screen density; at density 2.0 the dot radius is 8 px and the stroke 4
		// px.
		mNavigation.setRadius(4 * density);
		mNavigation.setPageColor(0xFFcccccc);
		mNavigation.setFillColor(0xFFffffff);
		mNavigation.setStrokeColor(0xFFcccccc);
		mNavigation.setStrokeWidth(2 * density);
		mNavigation.setCentered(true);
		mNavigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The item array is null until a non-placeholder adapter has been built.
				if (null != mViewPagerItemImageView) {
					setViewPagerAnimation(position);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// A data URI takes priority over the EXTRA_CONNECT extra.
		if (uri != null && !StringUtil.isNull(uri.toString())) {
			setExternalIntent();
		} else {
			mConnectType = intent.getStringExtra("EXTRA_CONNECT");
			if (mConnectType != null) {
				mDirectConnect = true;
				// A push launch is handled by setGcmIntent, which is not defined in this class.
				if ("GCM".equalsIgnoreCase(mConnectType)) {
					setGcmIntent(intent);
				} else if ("COUPON_ALARM".equalsIgnoreCase(mConnectType)) {
					// Coupon-alarm launches use code 16, which send() treats like a main-tab
					// launch.
					Constants.SendType = 16;
				}
			}
		}
	}

	/**
	 * DeepLink 에 따른 이벤트 처리 및 로깅
	 */
	public void setExternalIntent() {
		// Converts the deep-link URI into a SendType code plus id, text or source fields in
		// Constants, which send() later reads and resets. It runs only when the launching Intent
		// has data.
		Intent intent = getIntent();
		if (intent.getData() != null) {
			mDirectConnect = true;
			Uri uri = intent.getData();
			if (uri != null) {
				// A non-null src records the visit source: "pickat_mobile" counts as web and any
				// other value as map. When src is absent, nothing is recorded.
				String src = uri.getQueryParameter("src");

				if (src != null) {
					if ("pickat_mobile".equalsIgnoreCase(src)) {
						BiLogManager.getInstance().setVisitInfo("web", uri.toString());
					}
					else
					{
						BiLogManager.getInstance().setVisitInfo("map", uri.toString());
					}
				}
				SmartLog.getInstance().w(TAG, "external check uri " + uri.toString());
				if ("pickat2".equalsIgnoreCase(uri.getScheme())) {
					String coordx = uri.getQueryParameter("lat");
					String coordy = uri.getQueryParameter("lng");
					if (!StringUtil.isNull(coordx) && !StringUtil.isNull(coordy)) {

						// If lat parses but lng does not, only mExternalLat is set; checkRegion
						// needs both to be nonzero, so no region lookup follows.
						try {
							mExternalLat = Double.parseDouble(coordx);
							mExternalLng = Double.parseDouble(coordy);
						} catch (NumberFormatException e) {
							SmartLog.getInstance().e(TAG, "Exception: " + e);
						}
					}
					String host = uri.getHost();
					SmartLog.getInstance().w(TAG, "external check host " + host);
					if ("main".equalsIgnoreCase(host)) {// 메인 탭으로 포워딩
						Constants.SendType = 0;
					} else if ("categories".equalsIgnoreCase(host)) {
						Constants.SendType = 1;
					} else if ("category".equalsIgnoreCase(host)) {
						Constants.SendType = 2;
						// Without a path segment the id field is not touched; send() clears it to
						// null after every use.
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalTextId = uri.getPathSegments().get(0);
						}
					} else if ("keywords".equalsIgnoreCase(host)) {
						Constants.SendType = 3;
					} else if ("keyword".equalsIgnoreCase(host)) {
						Constants.SendType = 4;
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
						}
					} else if ("pois".equalsIgnoreCase(host)) {
						Constants.SendType = 5;
					} else if ("poi".equalsIgnoreCase(host)) {
						Constants.SendType = 6;
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
							Constants.mExternalSrcType = uri.getQueryParameter("type");
						}
					} else if ("poi-reviews".equalsIgnoreCase(host) || (host != null && "\u00adreviews".contains(host))) {
						// Code 7 routes to the review list of the place whose id is in the first
						// path segment.
						Constants.SendType = 7;
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
							Constants.mExternalSrcType = uri.getQueryParameter("type");
						}
					} else if ("pick".equalsIgnoreCase(host)) {
						Constants.SendType = 8;
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
						}
					} else if ("themes".equalsIgnoreCase(host)) {
						Constants.SendType = 9;
					} else if ("theme".equalsIgnoreCase(host)) {
						Constants.SendType = 10;
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
						}
					} else if ("privtheme".equalsIgnoreCase(host)) {
						Constants.SendType = 11;
						if (uri.getPathSegments().size() > 0) {
							Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
						}
					} else if ("search".equalsIgnoreCase(host)) {
						// A search link with a path segment opens results for that text (13);
						// without one it opens the empty search screen (12).
						if (uri.getPathSegments().size() > 0) {
							Constants.SendType = 13;
							try {
								Constants.mExternalSearchText = new String(uri.getPathSegments().get(0).getBytes("utf-8"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								SmartLog.getInstance().e(TAG, "Exception: " + e);
							}
						} else {
							Constants.SendType = 12;
						}
					} else if ("feeds".equalsIgnoreCase(host)) {
						Constants.SendType = 14;
					}
				} else if ("pickat".equalsIgnoreCase(uri.getScheme())) {
					String referrer = uri.getQueryParameter("referrer");
					String coordx = uri.getQueryParameter("coordx");
					String coordy = uri.getQueryParameter("coordy");
					if (!StringUtil.isNull(coordx) && !StringUtil.isNull(coordy)) {

						try {
							mExternalLat = Double.parseDouble(coordx);
							mExternalLng = Double.parseDouble(coordy);
						} catch (NumberFormatException e) {
							SmartLog.getInstance().e(TAG, "Exception: " + e);
						}
					}
					if ("tmapmain".equalsIgnoreCase(referrer) 
							|| "main".equalsIgnoreCase(referrer) 
							|| "tmapmenu".equalsIgnoreCase(referrer) 
							|| "menu".equalsIgnoreCase(referrer) 
							|| "apps".equalsIgnoreCase(referrer) 
							|| "tmaprpend".equalsIgnoreCase(referrer)
							|| "drive".equalsIgnoreCase(referrer)
							|| "tmapmain".equalsIgnoreCase(referrer)) {
						// All of these referrer values open the main screen.
						Constants.SendType = 0;
					} else if ("tmapdetail".equalsIgnoreCase(referrer)|| "poi".equalsIgnoreCase(referrer)) {
						Constants.SendType = 6;
						// The id parameter is preferred, with tmappoiid as the fallback. A missing
						// src becomes a fixed source type, which send() maps to its own landing
						// type.
						if (uri.getQueryParameter("id") != null)
							Constants.mExternalId = getLongValue(uri.getQueryParameter("id"));
						else
							Constants.mExternalId = getLongValue(uri.getQueryParameter("tmappoiid"));

						if (uri.getQueryParameter("src") != null)
							Constants.mExternalSrcType = uri.getQueryParameter("src");
						else
							Constants.mExternalSrcType = "tmap";
					} else if ("pubthemes".equalsIgnoreCase(referrer)) {
						// Public and private theme referrers map to codes 10 and 11, the same
						// codes the pickat2 theme hosts use. Any referrer not listed leaves
						// SendType unchanged.
						Constants.SendType = 10;
						Constants.mExternalId = getLongValue(uri.getQueryParameter("id"));
					} else if ("prithemes".equalsIgnoreCase(referrer)) {
						Constants.SendType = 11;
						Constants.mExternalId = getLongValue(uri.getQueryParameter("id"));
					} else if ("pick".equalsIgnoreCase(referrer)) {
						Constants.SendType = 8;
						Constants.mExternalId = getLongValue(uri.getQueryParameter("id"));
					}

				}
			}
		}
	}
	

	/**
	 * DeepLink 에 따른 화면 전환
	 */
	private void send() {
		// Codes 0, 1, 5, 14 and 16 open MainActivity, with 1, 5 and 14 first presetting the
		// category, place or news tab and 0 and 16 keeping the last tab; these set mIsSendMain so
		// onResume later finishes this activity. The other listed codes open a detail screen, and
		// an unlisted code such as 15 opens nothing.
		SmartLog.getInstance().w(TAG, "external check send " + Constants.SendType);
		if (Constants.SendType == 0) {
			mIsSendMain = true;
			sendMain();
		} else if (Constants.SendType == 1) {
			SharedPreferenceManager.getInstance().setLastMainIndex(MainActivity.TAB_CATEGORY);
			mIsSendMain = true;
			sendMain();
		} else if (Constants.SendType == 5) {
			SharedPreferenceManager.getInstance().setLastMainIndex(MainActivity.TAB_PLACE);
			mIsSendMain = true;
			sendMain();
		} else if (Constants.SendType == 14) {
			SharedPreferenceManager.getInstance().setLastMainIndex(MainActivity.TAB_NEWS);
			mIsSendMain = true;
			sendMain();
		} else if (Constants.SendType == 2) {
			sendPoiList(1, Constants.mExternalTextId, 0, null, 0, false);
		} else if (Constants.SendType == 3) {
			sendWholeLandListTheme();
		} else if (Constants.SendType == 4) {
			sendThemeLanding(Constants.mExternalId, true);
		} else if (Constants.SendType == 6) {
			String type;
			// Only two landing types are passed on: a matching source type keeps its own type, and
			// anything else, including null, becomes "pickat".
			if ("tmap".equalsIgnoreCase(Constants.mExternalSrcType)) {
				type = "tmap";
			} else {
				type = "pickat";
			}
			sendLandingPoi(Constants.mExternalId, type, null);
		} else if (Constants.SendType == 7) {
			sendListMorePoiReviewActivity(Constants.mExternalId);
		} else if (Constants.SendType == 8) {
			sendLandingReply(Constants.mExternalId);
		} else if (Constants.SendType == 9) {
			Long aoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
			// Lists themes for the current region; the last argument is true when the region's aoi
			// id is 0.
			sendThemeList(0, 0, aoiId, aoiId == 0);
		} else if (Constants.SendType == 10) {
			sendPoiList(0, null, Constants.mExternalId, "public", 0, true);
		} else if (Constants.SendType == 11) {
			sendPoiList(0, null, Constants.mExternalId, "private", 0, true);
		} else if (Constants.SendType == 12) {
			PkIntentManager.getInstance().push(this, SearchActivity.class, true);
		} else if (Constants.SendType == 13) {
			sendSearchResult(Constants.mExternalSearchText,0);
		} 
		else if (Constants.SendType == 16) {
			mIsSendMain = true;
			sendMain();
		}
		// Resets every routing field so a later check in the same process does not repeat this
		// route; SendType 0 is the main-screen default.
		Constants.SendType = 0;
		Constants.mExternalId = 0;
		Constants.mExternalTextId = null;
		Constants.mExternalSearchText = null;
		Constants.mExternalSrcType = null;
	}

	@Override
	public void initNetworkListener() {
		// One listener serves every request this screen sends and branches on the state string.
		// Each success branch starts the next request in the login chain.
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkEvent(String state, String error, int flag,
					BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
				// The indicator is hidden on every event, because each req method shows it before
				// sending.
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
				// A branch below runs only when checkErrorFlag, defined outside this class,
				// returns false for this event.
				if (!checkErrorFlag(flag, parser)) {
					if ("NET_R_GetRegionId_SUCCESS" == state) {// Region success
						// Stores the region as the last GPS region unless the user picked a
						// location by hand, makes it current, and continues with checkLogin, which
						// checkRegion deferred to this point.
						if (mRegionParser != null && mRegionParser.mJsonObj != null) {
							if (!Global.getInstance().getIsAoisSelectLocation()) {
								SharedPreferenceManager.getInstance().setLastGpsAoiIdData(
										mRegionParser);
							}
							Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
							checkLogin();
							SmartLog.getInstance().w(
									TAG,
									"getCountryIs " 
									+ DeviceSystemInfo.implGetSecureMDN(getApplicationContext()));		
						}
					} else if ("NET_R_POST_ACCESSTOKEN_SUCCESS".equals(state) || "NET_R_POST_ACCESSTOKEN_FAIL".equals(state)) {
						// Wallet-login token responses are parsed with syrupOauth true; the
						// device-id responses below use false. Both the success and fail states
						// are parsed, because failure bodies carry error codes.
						String response = ((DefaultParser) parser).mResponse;
						setPickatUserAccessToken(response, true);
					}
					else if ("NET_R_POST_ACCESSTOKEN_BY_DEVICE_S".equals(state) || "NET_R_POST_ACCESSTOKEN_BY_DEVICE_F".equals(state)) {
						String response = ((DefaultParser) parser).mResponse;
						setPickatUserAccessToken(response, false);
					}else if ("NET_R_GET_USER_SUCCESS".equals(state)) {
						Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
						SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);

						// A nonzero middle user id, which only the device-id token path stores,
						// sends the user straight to MainActivity. Otherwise linked SNS accounts
						// are fetched one after another (Facebook first, then Twitter) before
						// setLogin.
						if (SharedPreferenceManager.getInstance().getPkMiddleUserId() != 0) {
							PkIntentManager.getInstance().putExtra("EXTRA_MIDDLE_USER_LOGIN", true);
							PkIntentManager.getInstance().push(PickatStartActivity.this, MainActivity.class, true);
						}
						else if (mGetUserParser.mJsonObj.user.mLinkedSns != null && mGetUserParser.mJsonObj.user.mLinkedSns.mFaceBook) {
							// SNS 연결
							reqGetUserSns("facebook");
						} else if (mGetUserParser.mJsonObj.user.mLinkedSns != null && mGetUserParser.mJsonObj.user.mLinkedSns.mTwitter) {
							reqGetUserSns("twitter");
						} else {
							setLogin();
						}
					} else if ("NET_R_GET_USER_SNS_SUCCESS".equals(state)) {
						// Facebook stores the uid and access token and clears the secret, then
						// moves on to Twitter if that is linked too; for a user linked to both,
						// the order is Facebook, Twitter, setLogin.
						if (mCurrentSnsType.equals("facebook")) {
							if (mGetUserSnsParser != null && mGetUserSnsParser.mJsonObj != null) {
								SharedPreferenceManager.getInstance().setSnsFacebookUserId(mGetUserSnsParser.mJsonObj.sns_uid);
								if (mGetUserSnsParser.mJsonObj.token != null)
									SharedPreferenceManager.getInstance().setSnsFacebookAccessToken(mGetUserSnsParser.mJsonObj.token.token);
								SharedPreferenceManager.getInstance().setSnsFacebookSecretToken(null);
							}

							if (mGetUserParser.mJsonObj.user.mLinkedSns != null && mGetUserParser.mJsonObj.user.mLinkedSns.mTwitter) {
								reqGetUserSns("twitter");
							} else {
								setLogin();
							}
						} else if (mCurrentSnsType.equals("twitter")) {
							if (mGetUserSnsParser != null && mGetUserSnsParser.mJsonObj != null) {
								SharedPreferenceManager.getInstance().setSnsTwitterUserId(mGetUserSnsParser.mJsonObj.sns_uid);
								if (mGetUserSnsParser.mJsonObj.token != null) {

									SharedPreferenceManager.getInstance().setSnsTwitterAccessToken(mGetUserSnsParser.mJsonObj.token.token);
									SharedPreferenceManager.getInstance().setSnsTwitterSecretToken(mGetUserSnsParser.mJsonObj.token.token_secret);
								}
							}
							setLogin();
						}

					} else if ("NET_R_PostDevices_SUCCESS".equals(state)) {
						
						// An empty device id stops here with a toast and leaves the user on this
						// screen; otherwise location updates start (unless a location was chosen
						// by hand) and MainActivity opens.
						if (!StringUtil.isNull(mDeviceIdParser.mJsonObj.device_id)) {
							SharedPreferenceManager.getInstance().setPkDeviceId(mDeviceIdParser.mJsonObj.device_id);

							if (!Global.getInstance().getIsAoisSelectLocation()) {
								LocationManager.getInstance().connect();
								LocationManager.getInstance().startUpdates();
							}
							PkIntentManager.getInstance().push(PickatStartActivity.this, MainActivity.class, true);
						} else {
							SmartLog.getInstance().w(TAG, "DEVICE ID NULL");
							ToastManager.getInstance().show("DEVICE ID NULL");
						}

					} else if ("NET_R_GET_PK_START_IMG_SUCCESS".equals(state)) {
						// Rebuilds the adapter with the image URLs. The indicator appears 1.5
						// seconds later, only when there are at least two images.
						if (mImageParser != null && mImageParser.mJsonObj != null && mImageParser.mJsonObj.images != null) {
							mViewPagerAdapter = new ViewPagerAdapter(PickatStartActivity.this, mImageParser.mJsonObj.images, false);
							mViewPager.setAdapter(mViewPagerAdapter);

							mNavigation.postDelayed(new Runnable() {
								public void run() {
									if (mImageParser.mJsonObj.images.isEmpty() || mImageParser.mJsonObj.images.size() <= 1)
										return;
									mNavigation.setVisibility(View.VISIBLE);
								}
							}, 1500);
						} else {
							// Passing an empty list makes the adapter fall back to the three
							// bundled walkthrough images.
							mViewPagerAdapter = new ViewPagerAdapter(PickatStartActivity.this, new ArrayList<String>(), false);
							mViewPager.setAdapter(mViewPagerAdapter);
						}

					} else if ("NET_R_GET_PK_START_IMG_FAIL".equals(state)) {
						mViewPagerAdapter = new ViewPagerAdapter(PickatStartActivity.this, new ArrayList<String>(), false);
						mViewPager.setAdapter(mViewPagerAdapter);
					} else if ("NET_R_GET_INIT_CHECK_SUCCESS".equals(state)) {
						if (mInitCheckParser != null && mInitCheckParser.mJsonObj != null) {
							GetInitCheckParserData data = mInitCheckParser.mJsonObj;

							if (data.mVersionInfo != null) {
								// Version info and the market URL are kept in Global; the market
								// URL is later used by the forced-update dialog in
								// setPickatUserAccessToken.
								Global.getInstance().mVersionInfo = mInitCheckParser.getVersionInfo();
								Global.getInstance().setMarketUrl(mInitCheckParser.getVersionInfo().mUpdateUrl);
								if (!data.mVersionInfo.mIsLatest) {
									showPkUpdatePopup(data.mVersionInfo.mUpdateUrl);
								}
							}
						}
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isUpLoadEvent, int reqId) {
				// A connection failure only hides the indicator; no branch above runs for it.
				hideIndicator();
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}
		};

	}

	private View.OnClickListener mButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			switch (id) {
			// Only the new-user button is wired to this listener.
			case R.id.NewUserLoginBtn:
				reqPickatAccessTokenByDeviceId();
				break;
			}
		}
	};

	private void reqPickatAccessTokenByDeviceId() {
		showIndicator(null);
		// Uses the device UUID in place of any account credential to ask for a token.
		String device_id = Global.getInstance().getDeviceUUID();

		SmartLog.getInstance().w(TAG, "reqPickatAccessTokenByDeviceId device_id " + device_id);

		// Stored tokens are cleared first, so afterwards only what this response sets is stored.
		SharedPreferenceManager.getInstance().setPkOauthToken(null);
		SharedPreferenceManager.getInstance().setPkOauthTokenSecret(null);

		NetworkManager.getInstance().reqPickatAccessTokenByDeviceId(new DefaultParser(), mNetworkManagerListener, device_id);
	}

	private void reqInitCheck() {
		mInitCheckParser = new GetInitCheckParser();
		NetworkManager.getInstance().reqGetInitCheck(mInitCheckParser, mNetworkManagerListener);
	}
	
	/**
	 * Parses a URL-encoded key=value&... response by position rather than by key. Only the 3-field
	 * and 8-field shapes are read: 3 gives token and secret, and 8 also gives user_id at index 3
	 * and the unaccepted agreements at index 7. For example,
	 * "oauth_token=a&oauth_token_secret=b&x=c" stores a and b, and with no user id nothing further
	 * happens.
	 */
	public void setPickatUserAccessToken(String response, boolean syrupOauth) {
		if (!StringUtil.isNull(response) && response.contains("oauth_token=")) {
			int size = response.split("&").length;
			String oauth_token = null;
			String oauth_token_secret = null;
			String user_id = null;
			// Stays the literal "null" unless field 7 has a value; it is only logged.
			String unaccepted_agreements = "null";
			if (size == 3) {
				oauth_token = response.split("&")[0].split("=")[1];
				oauth_token_secret = response.split("&")[1].split("=")[1];
			}else if (size == 8) {
				oauth_token = response.split("&")[0].split("=")[1];
				oauth_token_secret = response.split("&")[1].split("=")[1];
				user_id = response.split("&")[3].split("=")[1];
				if (response.split("&")[7].split("=").length == 2) {
					unaccepted_agreements = response.split("&")[7].split("=")[1];

				}
			}
			try {
				// Values are URL-decoded before storing; an encoding failure keeps them as they
				// were.
				oauth_token = (oauth_token == null) ? null : URLDecoder.decode(oauth_token, "utf-8");
				oauth_token_secret = (oauth_token_secret == null) ? null : URLDecoder.decode(oauth_token_secret, "utf-8");
				unaccepted_agreements = URLDecoder.decode(unaccepted_agreements, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
			SmartLog.getInstance().w(TAG, "setPickAccessToken device oauth_token " + (StringUtil.isNull(oauth_token) ? "null" : "***"));
			SmartLog.getInstance().w(TAG, "setPickAccessToken device oauth_token_secret " + (StringUtil.isNull(oauth_token_secret) ? "null" : "***"));
			SmartLog.getInstance().w(TAG, "setPickAccessToken device user_id " + user_id);
			SmartLog.getInstance().w(TAG, "setPickAccessToken device unaccepted_agreements " + unaccepted_agreements);

			if (!StringUtil.isNull(oauth_token)) {
				SharedPreferenceManager.getInstance().setPkOauthToken(oauth_token);
			}
			if (!StringUtil.isNull(oauth_token_secret)) {
				SharedPreferenceManager.getInstance().setPkOauthTokenSecret(oauth_token_secret);
			}
			if (!StringUtil.isNull(user_id)) {
				// On the wallet path, the id must be numeric for Long.parseLong; it is stored as
				// the user id and the middle id is reset to 0. On the device path, getLongValue
				// converts it and it is stored as the middle id, which makes the user-success
				// branch open MainActivity directly.
				if (syrupOauth ) {
					long userId = Long.parseLong(user_id);
					SharedPreferenceManager.getInstance().setPkUserId(userId);
					SharedPreferenceManager.getInstance().setPkMiddleUserId(0);
					reqGetUser(userId);

				
				}
				else
				{	
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE",mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE","J01");
					long userId = getLongValue(user_id);
					SharedPreferenceManager.getInstance().setPkMiddleUserId(userId);
					reqGetUser(userId);
				}
			}
		} else {
			// Without a token the body is read as an error JSON. Jackson and IO exceptions are
			// swallowed and fall through to the null check; any other exception shows a debug
			// toast and returns.
			ErrorCodeParser errorCodeParser = new ErrorCodeParser();
			try {
				errorCodeParser.parse(response);
			} catch (JsonParseException e) {
			} catch (JsonMappingException e) {
			} catch (IOException e) {
			} catch (Exception e) {
				ToastManager.getInstance().debug("reqPickatAccessTokenByDeviceId  실패");
				return;
			}
			if (errorCodeParser.mJsonObj == null || errorCodeParser.mJsonObj.mErrorData == null
					|| errorCodeParser.mJsonObj.mErrorData.mCode == null) {
				ToastManager.getInstance().debug("reqPickatAccessTokenByDeviceId  실패");
				return;
			}

			// Error code 401.2002 opens MainActivity in non-member mode; the non-syrup flag is
			// added only on the wallet-login path.
			if (errorCodeParser.mJsonObj.mErrorData.mCode.equals("401.2002")) { 
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE",mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE","J01");
	
				if( syrupOauth )
				   PkIntentManager.getInstance().putExtra("EXTRA_NON_SYRUP_USER_LOGIN", true); // 시럽으로 로그인했는데  사용자 정보 없으면, 픽앳 게스트 모드로 로그인.
				PkIntentManager.getInstance().putExtra("EXTRA_NON_MEMBER_USER_LOGIN", true);  // 시럽으로 로그인했는데  사용자 정보 없으면, 픽앳 게스트 모드로 로그인.				
				PkIntentManager.getInstance().push(this, MainActivity.class, true);
			}else if (errorCodeParser.mJsonObj.mErrorData.mCode.equals("401.2005")) {
				// Error code 401.2005 logs a page change and starts the wallet authorization; if
				// authSyrup returns false, a further page log is sent and the current page code is
				// updated.
				mCurPageCode = "P176";
				BiLogManager.getInstance().setPageInfo("P001","J01", mCurPageCode, null, null); // 로그인 페이지 이고. 로그인 실파
				BiLogManager.getInstance().sendLog();
 
				if( !PkIntentManager.getInstance().authSyrup(PickatStartActivity.this))
				{
					BiLogManager.getInstance().setPageInfo(mCurPageCode, null ,"P175",null, null);
					BiLogManager.getInstance().sendLog();
					mCurPageCode = "P175";
				}
				
			}else if(errorCodeParser.mJsonObj.mErrorData.mCode.equals("400.0201"))
			{
				// Error code 400.0201 forces an update, using the market URL saved from the
				// version check.
				showForceUpdateDialog(errorCodeParser.mJsonObj.mErrorData.getDpMsg(),Global.getInstance().getMarketUrl());
			}
			else if(
					errorCodeParser.mJsonObj.mErrorData.mCode.equals("503")  ||  errorCodeParser.mJsonObj.mErrorData.mCode.contains("503.")         
					)
			{
				// Code 503, or any code containing "503.", shows a one-button dialog whose button
				// broadcasts the app-wide finish action; a null message shows as empty text.
				showPkTextDialog("알림", (errorCodeParser.mJsonObj.mErrorData.getDpMsg()==null)?"":errorCodeParser.mJsonObj.mErrorData.getDpMsg(),
						"확인", null, false, new PkCustomDialog.OnDialogButtonListener() {
							@Override
							public void onTwoButtonClick(Object obj) {
							}
							@Override
							public void onOneButtonClick() {
								Intent intent = new Intent("com.obrara.pickat.action.finish");
								sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
							}
						}, null);
			}
			else {

				// Any other code shows the server's message as a toast.
				ToastManager.getInstance().show(errorCodeParser.mJsonObj.mErrorData.getDpMsg());
			}
		}
	}

	private void reqGetUser(long userId) {
		showIndicator(null);
		// The parser field must be set before the request, because the user-success branch reads
		// mGetUserParser.
		mGetUserParser = new GetUserParser();
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
	}

	private void reqPostDevices() {
		showIndicator(getResources().getString(R.string.logining));
		mDeviceIdParser = new DeviceIdParser();
		// The response is handled in the NET_R_PostDevices_SUCCESS branch, which reads
		// mDeviceIdParser.
		NetworkManager.getInstance().reqPostDevices(mDeviceIdParser, mNetworkManagerListener);
	}
	
	private void reqGetPkStartImage() {
		showIndicator("");
		mImageParser = new ImageParser();
		NetworkManager.getInstance().reqGetPkStartImage(mImageParser, mNetworkManagerListener);
	}

	/**
	 * Sends the wallet member id as the OAuth token with auth mode token_auth, leaving the other
	 * token fields null. The response comes back as a POST_ACCESSTOKEN state and is parsed with
	 * syrupOauth true.
	 */
	public void responseOWLink(String owpId) {
		SmartLog.getInstance().w(TAG, "responseOWLink " + owpId);
		mOwpId = owpId;
		showIndicator(null);
		
		
		String t_auth_provider	= "syrup";
		String t_oauth_token	= owpId;
		String t_oauth_token_secret	= null;
		String t_auth_mode	= "token_auth";
		String t_token_expires	= null;
		String t_refresh_token	= null;
		String t_token_scopes	= null;
		
		
		SharedPreferenceManager.getInstance().setPkOauthToken(null);
		SharedPreferenceManager.getInstance().setPkOauthTokenSecret(null);
		
		NetworkManager.getInstance().reqPickatAccessToken(new DefaultParser(), mNetworkManagerListener, t_auth_provider, t_oauth_token, t_oauth_token_secret, t_auth_mode,
				t_token_expires , t_refresh_token , t_token_scopes);
	}

	private void reqGetUserSns(String sns_type) {
		showIndicator(null);
		mCurrentSnsType = sns_type;
		// Reads the user id that the user-success branch placed in Global, so this must run after
		// that branch.
		long user_id = Global.getInstance().getUserData().mId;

		mGetUserSnsParser = new GetUserSnsParser();
		NetworkManager.getInstance().reqGetUserSns(mGetUserSnsParser, mNetworkManagerListener, user_id, sns_type);
	}

	/**
	 * Looks up the MDN in the background, with a ten-second watchdog. If the task is still pending
	 * or running at that point, it is cancelled, which stops onPostExecute, and the device is
	 * registered anyway. A task that finishes in time registers the device itself, so
	 * reqPostDevices runs exactly once either way.
	 */
	private void setLogin() {
		final GetMDNBackGroundProcess process = new GetMDNBackGroundProcess();
		process.execute(0);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 10초 안에 로그인 처리 되지 않을 경우 기존 으로 통신을 시킨다.
				if (process.getStatus() == AsyncTask.Status.RUNNING || process.getStatus() == AsyncTask.Status.PENDING) {
					SmartLog.getInstance().w(TAG, "process " + process.getStatus());
					process.cancel(true);
					reqPostDevices();
				}
			}
		}, 10000);
	}

	private class GetMDNBackGroundProcess extends AsyncTask<Integer, Void, String> {

		@Override
		protected void onPreExecute() {
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login onPreExecute ");
			showIndicator(null);
		}

		@Override
		protected String doInBackground(Integer... types) {
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login doInBackground ");
			// Runs on a background thread; the result goes to onPostExecute on the UI thread.
			return DeviceSystemInfo.implGetSecureMDN(getApplicationContext());
		}

		@Override
		protected void onCancelled(String result) {
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login onCancelled ");
			super.onCancelled(result);
		}

		@Override
		protected void onPostExecute(String result) {
			hideIndicator();
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login onPostExecute mdn " + result);
			// The MDN is stored only when non-empty, but device registration follows in every
			// case.
			if (!StringUtil.isNull(result)) {
				Global.getInstance().setMdn(result);
			}
			reqPostDevices();

		}
	}

	/**
	 * Fills the activity's shared mViewPagerItemImageView array rather than keeping its own views,
	 * so building a new adapter replaces the views the old one used. With forInit true, no views
	 * are created.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		Context mContext;
		ArrayList<String> mImageUrlData;
		boolean mForInit = false;

		public ViewPagerAdapter(Context context, ArrayList<String> images, boolean forInit) {
			this.mForInit = forInit;
			this.mContext = context;
			if (!this.mForInit) {
				// No URLs gives three pages using the bundled walkthrough drawables as
				// backgrounds.
				if (images == null || images.isEmpty()) {
					mViewPagerItemImageView = new PkNetworkImageView[3];
					mViewPagerItemImageView[0] = new PkNetworkImageView(context);
					mViewPagerItemImageView[0].setPadding(0, 0, 0, 0);
					mViewPagerItemImageView[0].setImageBitmap(null);
					mViewPagerItemImageView[0].setBackgroundResource(R.drawable.login_walkthrough_01);
					mViewPagerItemImageView[0].setScaleType(ImageView.ScaleType.FIT_XY);
					mViewPagerItemImageView[1] = new PkNetworkImageView(context);
					mViewPagerItemImageView[1].setPadding(0, 0, 0, 0);
					mViewPagerItemImageView[1].setImageBitmap(null);
					mViewPagerItemImageView[1].setBackgroundResource(R.drawable.login_walkthrough_02);
					mViewPagerItemImageView[1].setScaleType(ImageView.ScaleType.FIT_XY);
					mViewPagerItemImageView[2] = new PkNetworkImageView(context);
					mViewPagerItemImageView[2].setPadding(0, 0, 0, 0);
					mViewPagerItemImageView[2].setImageBitmap(null);
					mViewPagerItemImageView[2].setBackgroundResource(R.drawable.login_walkthrough_03);
					mViewPagerItemImageView[2].setScaleType(ImageView.ScaleType.FIT_XY);
					setViewPagerAnimation(0);
				} else {
					// Otherwise there is one network image per URL, loaded through mImgloader,
					// which is not declared in this class.
					mImageUrlData = images;
					int size = images.size();
					mViewPagerItemImageView = new PkNetworkImageView[size];
					for (int i = 0; i < size; i++) {
						mViewPagerItemImageView[i] = new PkNetworkImageView(context);
						mViewPagerItemImageView[i].setPadding(0, 0, 0, 0);
						mViewPagerItemImageView[i].setImageUrl(images.get(i), mImgloader, "");
						mViewPagerItemImageView[i].setScaleType(ImageView.ScaleType.FIT_XY);
					}
				}
			}
		}

		@Override
		public int getCount() {
			// Mirrors the constructor: 0 pages for the placeholder, 3 for the bundled fallback, or
			// else the URL count (for example, 5 URLs give 5 pages), so every position stays
			// inside the array.
			int size = (mForInit) ? 0 : ((mImageUrlData == null || mImageUrlData.isEmpty()) ? 3 : mImageUrlData.size());
			return size;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt view for this position instead of inflating a new one; the view
			// itself serves as the page key.
			container.addView(mViewPagerItemImageView[position], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return mViewPagerItemImageView[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view added by instantiateItem; the array still holds it for reuse.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	public void setViewPagerAnimation(int position) {
	}
}
