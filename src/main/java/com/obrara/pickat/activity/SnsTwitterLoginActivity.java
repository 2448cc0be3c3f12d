/*
 * Runs the OAuth 1 handshake in two background steps around one WebView page. Both steps use the
 * single mTwitter built in initActivityLayout, so the token exchange runs on the same client that
 * produced the authorize URL. The WebView's navigation hook joins the two steps: each URL it is
 * about to load passes through checkCallback, which lets ordinary pages through and stops only at
 * the callback address. Every way out sets a result before popping the screen, whether the
 * authorize URL fails, the verifier is missing or the exchange succeeds.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.oauth.ApiAuthInfo;
import com.obrara.pickat.oauth.Twitter;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import org.scribe.model.Token;

/**
 * Twitter sign-in (OAuth 1): the request token and the authorize URL are fetched in the
 * background, the WebView shows the authorize page, and the redirect's oauth_verifier is exchanged
 * for the access token and secret, returned as EXTRA_TYPE_SNS "twitter", EXTRA_ACCESS_TOKEN and
 * EXTRA_SNS_SCRET.
 */
public class SnsTwitterLoginActivity extends PkBaseActivity implements PkActivityInterface
{
	/**
	 * checkCallback matches by prefix, so this address followed by any query string, such as one
	 * carrying oauth_verifier, counts as the callback.
	 */
	public static final String	CALLBACK_URL	= "http://api.example/account/login/twitter";
	private static final String	CONSUMER_KEY	= "YOUR_TWITTER_CONSUMER_KEY";
	private static final String	CONSUMER_SECRET	= "YOUR_TWITTER_CONSUMER_SECRET";

	private PkHeaderView		mHeader;
	private WebView				mWebView;
	private Twitter				mTwitter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P180";
		setIntentData();
		initActivityLayout();
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void setIntentData()
	{
	}

	@Override
	public void initActivityLayout()
	{
		setContentView(R.layout.pk_activity_sns_web_login);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setTitleText(R.string.pk_sns_login);
		// Only the left header button acts. It logs the header back click first, which sets the
		// flag that makes onBackPressed skip its own back log.
		mHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (v.getId() == mHeader.mLeftBtnId) {
					sendHeaderLeftBackBtnClickLog();
					onBackPressed();
				}
			}
		});
		mWebView = (WebView) findViewById(R.id.WebView);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true stops the WebView from loading the callback page itself, and
				// false lets it load the URL as usual.
				return checkCallback(url);
			}
		});
		mTwitter = new Twitter(new ApiAuthInfo(CONSUMER_KEY, CONSUMER_SECRET, CALLBACK_URL));
		showIndicator(null);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params)
			{
				try {
					// Runs off the main thread because fetching the authorize URL needs a network
					// round trip, and any exception becomes a null URL.
					return mTwitter.getAuthUrl();
				} catch (Exception e) {
					SmartLog.getInstance().e(TAG, "getAuthUrl " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String url)
			{
				hideIndicator();
				// With no usable URL the flow cannot start, so the screen shows the network error
				// and closes as cancelled.
				if (StringUtil.isNull(url)) {
					showNetworkErrorScreen(null, false, true);
					setResult(RESULT_CANCELED);
					PkIntentManager.getInstance().pop(SnsTwitterLoginActivity.this);
				} else {
					mWebView.loadUrl(url);
				}
			}
		}.execute();
	}

	boolean checkCallback(String url)
	{
		if (url == null || !url.startsWith(CALLBACK_URL))
			return false;
		// The verifier is read from the callback's query. Without it there is nothing to exchange,
		// so the flow ends as cancelled and the callback page is never loaded.
		final String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
		if (StringUtil.isNull(verifier)) {
			setResult(RESULT_CANCELED);
			PkIntentManager.getInstance().pop(this);
			return true;
		}
		showIndicator(null);
		new AsyncTask<Void, Void, Token>() {
			@Override
			protected Token doInBackground(Void... params)
			{
				try {
					return mTwitter.getAccessToken(verifier);
				} catch (Exception e) {
					SmartLog.getInstance().e(TAG, "getAccessToken " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Token token)
			{
				hideIndicator();
				// A failed exchange returns no extras to the caller.
				if (token == null) {
					setResult(RESULT_CANCELED);
				} else {
					// The token and secret are kept in shared preferences as well as sent back to
					// the caller.
					SharedPreferenceManager.getInstance().setSnsTwitterAccessToken(token.getToken());
					SharedPreferenceManager.getInstance().setSnsTwitterSecretToken(token.getSecret());
					// The launching intent is reused as the result, so its own extras travel back
					// along with the three new ones.
					Intent intent = getIntent();
					intent.putExtra("EXTRA_TYPE_SNS", "twitter");
					intent.putExtra("EXTRA_ACCESS_TOKEN", token.getToken());
					intent.putExtra("EXTRA_SNS_SCRET", token.getSecret());
					setResult(RESULT_OK, intent);
				}
				PkIntentManager.getInstance().pop(SnsTwitterLoginActivity.this);
			}
		}.execute();
		// Returns at once while the exchange is still running, and the indicator covers the
		// WebView until onPostExecute pops the screen.
		return true;
	}

	@Override
	public void initNetworkListener()
	{
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore)
			{
				hideConnectionFail();
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress)
			{
			}

			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag)
			{
				// A failed connection hides any indicator still up and shows the network error
				// message.
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}
}
