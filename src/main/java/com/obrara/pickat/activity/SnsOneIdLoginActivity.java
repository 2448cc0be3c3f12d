/*
 * Runs a OneID OAuth login inside an embedded WebView and then links the resulting token to the
 * current app account. The chain is driven by the page-load callbacks and then by the shared
 * network listener, one request after another: the authorize page leads to the callback URL with a
 * code, then the token request, the profile request, the migrate request and finally a user
 * refresh. Each request stores its parser in a field that the listener reads when the matching
 * success event arrives. Two boolean latches make sure the token request and the migrate request
 * are sent at most once per activity instance.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.OneIdParser;
import com.obrara.pickat.data.parser.PostUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.oauth.FriendProfile;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.io.IOException;

/**
 * Hosts the login WebView under a header bar and owns the whole OAuth and migration sequence as a
 * single screen.
 */
public class SnsOneIdLoginActivity extends PkBaseActivity implements PkActivityInterface {

	//OneID type
	public static final String ONEID_AUTHORIZE_URL = "https://oneid.skplanetx.com/oauth/authorize?client_id=%s&response_type=code&scope=%s&redirect_uri=%s";
	/**
	 * Template for the code-for-token exchange; its five placeholders are filled in
	 * reqGetOneIdAccessToken in this order: client id, secret, code, scope and redirect URL.
	 */
	public static final String ONEID_REQUEST_TOKEN_URL = "https://oneid.skplanetx.com/oauth/token?client_id=%s&client_secret=%s&code=%s&scope=%s&redirect_uri=%s&grant_type=authorization_code";
	public static final String ONEID_ACCESS_TOKEN_URL = "https://oneid.skplanetx.com/oauth/token";

	boolean mSendTerms;
	/**
	 * Read from EXTRA_TO_MAIN in setIntentData and defaults to true when that extra is absent.
	 */
	boolean mToMain;

	public String CLIENT_ID;
	public String CLIENT_SECRET;
	public String SCOPE;
	public String CALLBACK_URL;
	public Uri CALLBACK_URI;

	private WebView mWebView;
	OneIdParser mOneIdAccessTokenParser;
	OneIdParser mOneIdProfileParser;

	PkHeaderView mHeader;
	FriendProfile mProfileData;
	GetUserParser mGetUserParser;

	/**
	 * Set by reqGetOneIdAccessToken before anything else. Once true, later callback URLs neither
	 * start a second token exchange nor close the screen, because both shouldOverrideUrlLoading
	 * and onPageStarted can report the same redirect.
	 */
	boolean mDuplicateApiCallBlock = false;

	// =================================================
	// === Listener
	// =================================================
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the header's left button reacts; it closes this screen through the intent
			// manager's stack.
			if (v.getId() == mHeader.mLeftBtnId) {
				PkIntentManager.getInstance().pop(SnsOneIdLoginActivity.this);
			}
		}
	};
	
	/**
	 * Latch for reqMigrate, so that a repeated profile-success event cannot send the migrate
	 * request twice.
	 */
	boolean mReqPostAccessTokenBlock = false;
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mWebView = new WebView(this);
		mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mWebView.setWebViewClient(new WebClient());
		mWebView.setWebChromeClient(new WebChromeClient());

		WebSettings setting = mWebView.getSettings();
		setting.setSavePassword(false);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setLightTouchEnabled(true);
		mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);

		FrameLayout frame = (FrameLayout) findViewById(R.id.WebViewFrame);
		frame.addView(mWebView);

		// Must run before the format call below, because the client id, scope and callback URL
		// fields are still null until it assigns them.
		setOAuthConsumer();

		String url = String.format(ONEID_AUTHORIZE_URL, CLIENT_ID, SCOPE,
				CALLBACK_URL);
		// Loading the authorize page starts the flow; everything after it is driven by WebClient
		// seeing the redirect to CALLBACK_URL.
		mWebView.loadUrl(url);
	}

	private void setOAuthConsumer() {
		CLIENT_ID = "YOUR_ONEID_CLIENT_ID";
		CLIENT_SECRET = "YOUR_ONEID_CLIENT_SECRET";
		CALLBACK_URL = "https://api.service.example/account/login/oneid";
		SCOPE = "user";
	}

	private class WebClient extends WebViewClient {

		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancelling refuses to load any page whose certificate fails validation, so the login
			// page is simply not shown.
			handler.cancel();
		} // end onReceivedSslError

		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			SmartLog.getInstance().d(TAG, "onFormResubmission : " + dontResend + " " + resend);
			super.onFormResubmission(view, dontResend, resend);
		} // end onFormResubmission

		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			SmartLog.getInstance().d(TAG, "WebClient shouldOverrideUrlLoading : " + url);
			// The callback URL is handled in the app and never loaded. With a code= parameter it
			// hides the WebView and exchanges the code; without one (for example, when the user
			// denies access) the screen is popped. Returning true stops the WebView from
			// navigating.
			if (url.startsWith(CALLBACK_URL)) {
				if (url.contains("code=") && !mDuplicateApiCallBlock) {
					mWebView.setVisibility(View.GONE);
					reqGetOneIdAccessToken(url);
				} else {
					if (!mDuplicateApiCallBlock) {
						PkIntentManager.getInstance().pop(SnsOneIdLoginActivity.this);
					}
				}
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		} // end shouldOverrideUrlLoading

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			SmartLog.getInstance().d(TAG, "WebView Error : " + description);
			super.onReceivedError(view, errorCode, description, failingUrl);
		} // end onReceivedError

		public void onLoadResource(WebView view, String url) {
			SmartLog.getInstance().d(TAG, "WebView Load Resource : " + url);
			super.onLoadResource(view, url);
		} // end onLoadResource

		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			SmartLog.getInstance().d(TAG, "onReceivedHttpAuthRequest");
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		} // end onReceivedHttpAuthRequest

		public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
			SmartLog.getInstance().d(TAG, "onUnhandledKeyEvent");
			super.onUnhandledKeyEvent(view, event);
		} // end onUnhandledKeyEvent

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The indicator is shown on every page start and hidden again in onPageFinished or
			// when the listener receives a network event.
			showIndicator(null);
			SmartLog.getInstance().d(TAG, "WebClient onPageStarted : " + url);
			// Mirrors shouldOverrideUrlLoading, because a redirect can reach onPageStarted without
			// passing through that method; the latch field keeps the two paths from both acting.
			if (url.startsWith(CALLBACK_URL)) {
				if (url.contains("code=") && !mDuplicateApiCallBlock) {
					mWebView.setVisibility(View.GONE);
					reqGetOneIdAccessToken(url);
				} else {
					if (!mDuplicateApiCallBlock) {
						PkIntentManager.getInstance().pop(SnsOneIdLoginActivity.this);
					}
				}
				return;
			}

			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			SmartLog.getInstance().d(TAG, "WebClient onPageFinished : " + url);
			hideIndicator();
			super.onPageFinished(view, url);
		} // end onPageFinished

		public void onTooManyRedirects(WebView view, Message cancelMsg,
				Message continueMsg) {
			SmartLog.getInstance().d(TAG, "onTooManyRedirects : " + continueMsg);
			super.onTooManyRedirects(view, cancelMsg, continueMsg);
		} // end onTooManyRedirects

	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mToMain = intent.getBooleanExtra("EXTRA_TO_MAIN", true);

			mCurPageCode = "P178";
		}
	}

	@Override
	public void onUpdate(int actionType) {
		// Action type 0 closes the screen; other values are ignored.
		if (actionType == 0) {
			PkIntentManager.getInstance().pop(this);
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkEvent(String eventName, String sequend, int errorFlag, BeanParser result, int httpCode, int serviceErrorCode, boolean isFollow) {
				// Runs for every event, so the connection-fail view and the indicator are cleared
				// before the success branches decide whether to issue the next request.
				hideConnectionFail();

				hideIndicator();

				SmartLog.getInstance().w(TAG, "mNetworkListener " + eventName);

				// The branches below run only when checkErrorFlag returns false, so failed events
				// do not continue the chain.
				if (checkErrorFlag(errorFlag, result) == false) {
					if ("NET_R_OneIdAccessToken_SUCCESS".equals(eventName)) {
						// A missing parser, body or access token ends the chain here with only a
						// debug toast.
						if (mOneIdAccessTokenParser != null && mOneIdAccessTokenParser.mJsonObj != null && !StringUtil.isNull(mOneIdAccessTokenParser.mJsonObj.access_token)) {
							SmartLog.getInstance().w(TAG, "ONE ID reqOneIdProfileIds ");
							reqOneIdProfileIds(mOneIdAccessTokenParser.mJsonObj.access_token);
						} else {
							ToastManager.getInstance().debug("one id access_token == null");
						}
					} 
					else if ("NET_R_ONE_ID_GET_PROFILE_SUCCESS".equals(eventName)) {
						// The profile only fills mProfileData. The migrate step runs even when no
						// profile was parsed, because it needs only the access token.
						if (mOneIdProfileParser != null && mOneIdProfileParser.mJsonObj != null && mOneIdProfileParser.mJsonObj.profile != null) {
							mProfileData = new FriendProfile();
							mProfileData.setDisplayName(mOneIdProfileParser.mJsonObj.profile.userName);
						} else {
							ToastManager.getInstance().debug("one id profile == null");
						}

						SmartLog.getInstance().w(TAG, "ONE ID reqPostAccessToken ");
						reqMigrate();
					}
					else if ("NET_R_POST_MIGRATE_SUCCESS".equals(eventName)
							|| "NET_R_POST_MIGRATE_FAIL".equals(eventName)) {
						// The migrate result is decided by the error code in the response body
						DefaultParser postUserParser = (DefaultParser) result;
						
						String jsonStr = postUserParser.mResponse;
						PostUserParser migrateParser = new PostUserParser();
						try {
							migrateParser.parse(jsonStr);
						} catch (JsonParseException e) {
							SmartLog.getInstance().e(TAG, "JsonParseException: " + e);
						} catch (JsonMappingException e) {
							SmartLog.getInstance().e(TAG, "JsonMappingException" + e);
						} catch (IOException e) {
							SmartLog.getInstance().e(TAG, "IOException: " + e);
						}

						// Stays true, leading to reqGetUser, when parsing failed and mJsonObj is
						// null or when no error code is present.
						boolean isRes = true;
						if (migrateParser.mJsonObj != null) {
							if (migrateParser.mJsonObj.mErrorData != null && !StringUtil.isNull(migrateParser.mJsonObj.mErrorData.mCode)) {
								SmartLog.getInstance().w(TAG, "SNS INTEGRATE FB ERROR CODE " + migrateParser.mJsonObj.mErrorData.mCode);
								
								// A dotted code fails only when it is exactly "404.0002"; any
								// other dotted code, such as "500.0001", counts as success here. A
								// code without a dot is passed to Integer.parseInt, so "200"
								// continues and "412" fails.
								if (migrateParser.mJsonObj.mErrorData.mCode.contains(".")) {
									if (migrateParser.mJsonObj.mErrorData.mCode.equals("404.0002")) {
										isRes = false;
									}
								} else {
									if (Integer.parseInt(migrateParser.mJsonObj.mErrorData.mCode) < 400) {
										//마이그레이션 성공
										
									} else {
										isRes = false;
									}
									
								}
							} else {
								//마이그레이션 성공
							}
						}
						
						// On failure the original intent is returned with RESULT_OK and the screen
						// closes without refreshing the user.
						if (!isRes) {
							//마이그레이션 실패 
							setResult(RESULT_OK, getIntent());
							PkIntentManager.getInstance().pop(SnsOneIdLoginActivity.this);
						} else {
							reqGetUser();
						}
					}
					else if ("NET_R_GET_USER_SUCCESS".equals(eventName)) {
						// Assumes mGetUserParser was filled by reqGetUser. The user is stored both
						// in memory and in shared preferences, so it outlasts this process.
						Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
						SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
						ToastManager.getInstance().showPickatToast(getResources().getString(R.string.complete_account_integrate_msg));
						mCurPageCode = "P177";
						BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);

						/** BI LOG */
						BiLogManager.getInstance().sendLog();
						
						// Other components learn of the completed login through this broadcast,
						// which is limited to receivers holding the app's permission. This branch
						// does not pop the screen.
						Intent intent = new Intent("com.obrara.pickat.action.login");
						sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
					}
				}

			}

			@Override
			public void onNetworkUploadProgress(BeanParser result, int nProgress) {

			}

			@Override
			public void onNetworkConnectedFail(boolean bUpload, int id) {

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pk_activity_sns_login);

		// The layout must be initialized first, because it creates the WebView and the
		// credentials; setIntentData only reads extras and sets the page code.
		initActivityLayout();
		setIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Sets the duplicate latch before any other work, then pulls the code query parameter from the
	 * callback URL and builds the token request from the template.
	 */
	private void reqGetOneIdAccessToken(String url) {
		mDuplicateApiCallBlock = true;
		showIndicator(null);
		Uri uri = Uri.parse(url);
		String code = uri.getQueryParameter("code");
		
		SmartLog.getInstance().w(TAG, "reqAccessToken  code received");
		String urlString = String.format(ONEID_REQUEST_TOKEN_URL, CLIENT_ID, CLIENT_SECRET, code, SCOPE, CALLBACK_URL);

		// A new parser for each request; the listener later reads the access token from this
		// field.
		mOneIdAccessTokenParser = new OneIdParser();
		NetworkManager.getInstance().reqOneIdAccessToken(mOneIdAccessTokenParser, mNetworkManagerListener, urlString);
	}
	
	private void reqOneIdProfileIds(String access_token) {
		SmartLog.getInstance().w(TAG, "ONE ID reqOneIdProfileIds");
		showIndicator(null);
		mOneIdProfileParser = new OneIdParser();
		NetworkManager.getInstance().reqOneIdProfileIds(mOneIdProfileParser, mNetworkManagerListener, access_token);
	}
	
	/**
	 * Sends the access token under the provider name "oneid" with auth mode "token_auth"; the
	 * secret, expiry, refresh token and scopes are sent as null.
	 */
	private void reqMigrate() {
		if (!mReqPostAccessTokenBlock) {
			mReqPostAccessTokenBlock = true;
            showIndicator(null);
            String t_auth_provider = "oneid";
            // Relies on mOneIdAccessTokenParser still holding the token that the access-token
            // branch already checked for null or empty.
            String t_oauth_token = mOneIdAccessTokenParser.mJsonObj.access_token;
            String t_oauth_token_secret = null;
            String t_auth_mode = "token_auth";
            String t_token_expires = null;
            String t_refresh_token = null;
            String t_token_scopes = null;
            NetworkManager.getInstance().reqMigrate(new DefaultParser(), mNetworkManagerListener, t_auth_provider, t_oauth_token, t_oauth_token_secret, t_auth_mode, t_token_expires, t_refresh_token, t_token_scopes);
		}
	}
	
	/**
	 * Puts the provider name, the token and the secret into the launching intent, plus the profile
	 * when one was parsed, and returns them with RESULT_OK before closing.
	 */
	private void reTurnToResultOK(String token, String secret) {
		Intent intent = getIntent();
		if(mProfileData != null) {
			intent.putExtra("EXTRA_SNS_USER_INFO", mProfileData);
		}
		intent.putExtra("EXTRA_TYPE_SNS", "oneid");
		intent.putExtra("EXTRA_ACCESS_TOKEN", token);
		intent.putExtra("EXTRA_SNS_SCRET", secret);
		
		setResult(RESULT_OK, intent);
		PkIntentManager.getInstance().pop(SnsOneIdLoginActivity.this);
	}
	
	private void reqGetUser() {
		showIndicator(null);
		mGetUserParser = new GetUserParser();
		// Takes the id from the user already held in Global, so a user must be stored there before
		// the migrate step finishes.
		long userId = Global.getInstance().getUserData().mId;
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
	}
	
}
