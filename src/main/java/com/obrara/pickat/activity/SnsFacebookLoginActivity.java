/*
 * Loads the sign-in URL built by the oauth Facebook helper and watches every navigation the
 * WebView attempts. Ordinary pages load normally; when the redirect to CALLBACK_URL arrives,
 * checkCallback pulls the token out of it, sets the result and pops this screen through
 * PkIntentManager. The network listener only hides or shows the failure views, since this screen
 * sends no request of its own.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.oauth.ApiAuthInfo;
import com.obrara.pickat.oauth.Facebook;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

/**
 * Facebook sign-in in a WebView. The dialog redirects to the callback URL with the access token in
 * the fragment; the token is stored and returned as EXTRA_TYPE_SNS "facebook", EXTRA_ACCESS_TOKEN
 * and EXTRA_SNS_SCRET (none for Facebook), the shape SnsOneIdLoginActivity returns.
 */
public class SnsFacebookLoginActivity extends PkBaseActivity implements PkActivityInterface
{
	public static final String	CALLBACK_URL	= "http://api.example/account/login/facebook";
	private static final String	APP_ID			= "YOUR_FACEBOOK_APP_ID";
	private static final String	APP_SECRET		= "YOUR_FACEBOOK_APP_SECRET";

	private PkHeaderView		mHeader;
	private WebView				mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P179";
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
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true stops the WebView from loading the callback URL, while false lets
				// any other page load.
				return checkCallback(url);
			}
		});
		// response_type=token asks the dialog to put the token itself in the redirect fragment
		// rather than a code.
		mWebView.loadUrl(new Facebook(new ApiAuthInfo(APP_ID, APP_SECRET, CALLBACK_URL)).getAuthUrl() + "&response_type=token");
	}

	/**
	 * Handles the redirect to CALLBACK_URL: "#access_token=..." succeeds, anything else cancels.
	 */
	boolean checkCallback(String url)
	{
		// A prefix match, so the callback is caught with any query or fragment after it; other
		// URLs return false and load normally.
		if (url == null || !url.startsWith(CALLBACK_URL))
			return false;
		Uri uri = Uri.parse(url);
		String token = null;
		// The fragment is parsed again as a query string because Uri looks up parameters only in
		// queries; for example #access_token=abc&expires_in=60 becomes
		// ?access_token=abc&expires_in=60, which yields abc.
		if (uri.getFragment() != null)
			token = Uri.parse("?" + uri.getFragment()).getQueryParameter("access_token");
		// Falls back to a token carried in the query string.
		if (token == null)
			token = uri.getQueryParameter("access_token");
		if (StringUtil.isNull(token)) {
			setResult(RESULT_CANCELED);
		} else {
			SharedPreferenceManager.getInstance().setSnsFacebookAccessToken(token);
			// The starting intent is reused as the result, so the extras go back to the caller.
			Intent intent = getIntent();
			intent.putExtra("EXTRA_TYPE_SNS", "facebook");
			intent.putExtra("EXTRA_ACCESS_TOKEN", token);
			intent.putExtra("EXTRA_SNS_SCRET", (String) null);
			setResult(RESULT_OK, intent);
		}
		// The screen is popped on both paths, so the caller gets either the cancel or the token.
		PkIntentManager.getInstance().pop(this);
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
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}
}
