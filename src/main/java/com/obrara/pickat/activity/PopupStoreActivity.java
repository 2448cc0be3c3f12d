/*
 * Shows a web page in a WebView under a header, and turns links with the pickat2 scheme into
 * in-app navigation. onCreate reads the title and URL extras, then builds the header and the
 * WebView, which starts loading the URL at once. The inner WebClient catches pickat2 links and
 * stores the target in static fields on Constants: SendType plus an id, text id, search text or
 * source type. send() then calls the base activity's screen helper for that SendType and resets
 * those fields. Page start and finish show and hide the loading indicator.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obrara.pickat.Constants;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PopupStoreActivity extends PkBaseActivity implements PkActivityInterface {

    private WebView mWebView;
    private PkHeaderView mHeader;

    /**
     * Both start empty, and setIntentData overwrites them with the extras; getStringExtra yields
     * null for a missing extra, so either field can become null there.
     */
    private String mTitle = "";
    private String mUrl = "";

    /**
     * Only clicks whose view id matches the header's left button id close this screen through
     * PkIntentManager.pop; any other id is ignored.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == mHeader.mLeftBtnId) {
                PkIntentManager.getInstance().pop(PopupStoreActivity.this);
            }
        }
    };

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_popup_store);
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);
        mHeader.setTitleText(mTitle);

        initWebView();
    }

    private void initWebView() {
        // The WebView is built in code to fill its parent and is attached to the WebViewFrame
        // container at the end of this method; onDestroy removes it from that same frame before
        // destroying it.
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Loading starts here with mUrl, so setIntentData must already have run; the settings
        // below are applied to the same instance right after.
        mWebView.loadUrl(mUrl);
        WebSettings setting = mWebView.getSettings();
        // Images load automatically, JavaScript and DOM storage are on, and zoom is off both as a
        // feature and as on-screen controls.
        setting.setLoadsImagesAutomatically(true);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");

        ((FrameLayout) findViewById(R.id.WebViewFrame)).addView(mWebView);
    }

    @Override
    public void setIntentData() {
        Intent intent = getIntent();

        // With no intent both fields keep their empty defaults.
        if (intent != null) {
            mTitle = intent.getStringExtra("EXTRA_TITLE");
            mUrl = intent.getStringExtra("EXTRA_URL");
        }
        // Only the title gets a fallback, the popup_store_title string, chosen when
        // StringUtil.isNull reports the extra as missing; the URL is used as is.
        if (StringUtil.isNull(mTitle)) {
            mTitle = getString(R.string.popup_store_title);
        }
    }

    @Override
    public void initNetworkListener() {
        this.mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int progress) {

            }

            // Any network event, success or failure, clears the connection-fail view and the
            // loading indicator; the state, error and parser are not inspected.
            @Override
            public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
                PopupStoreActivity.this.hideConnectionFail();
                hideIndicator();
            }

            @Override
            public void onNetworkConnectedFail(boolean isMore, int flag) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: setIntentData fills mTitle and mUrl, which initActivityLayout passes to
        // the header and to loadUrl.
        setIntentData();
        initActivityLayout();

        // P169 names this screen in the BI log and is sent together with the page and action codes
        // of the screen that opened it.
        mCurPageCode = "P169";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    protected void onDestroy() {
        ((FrameLayout) findViewById(R.id.WebViewFrame)).removeAllViews();
        // The frame is emptied first so the WebView is detached before destroy(), and the field is
        // nulled so the destroyed instance is no longer referenced.
        if (mWebView != null) {
            mWebView.postUrl("", null);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * Most overrides only log through SmartLog and defer to WebViewClient; the real work is
     * intercepting links and driving the loading indicator.
     */
    private class WebClient extends WebViewClient {
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            SmartLog.getInstance().d(TAG, "onFormResubmission : " + dontResend + " " + resend);
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app has handled the URL; for other schemes the
            // WebViewClient default is returned, which lets the WebView load the page itself.
            boolean bReturn = false;

            Uri uri = Uri.parse(url);

            // App deep links: the host selects the target screen, handled in send()
            if ("pickat2".equalsIgnoreCase(uri.getScheme()) == true) {

                String host = uri.getHost();
                SmartLog.getInstance().w(TAG, "external check host " + host);

                if ("main".equalsIgnoreCase(host)) {
                    Constants.SendType = 0;
                }
                else if ("categories".equalsIgnoreCase(host)) {
                    Constants.SendType = 1;
                }
                else if ("category".equalsIgnoreCase(host)) {
                    Constants.SendType = 2;
                    // An id is read only when the link has a first path segment; without one the
                    // field keeps the value send() reset it to, 0 or null.
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalTextId = uri.getPathSegments().get(0);
                    }
                }
                else if ("keywords".equalsIgnoreCase(host)) {
                    Constants.SendType = 3;
                }
                else if ("keyword".equalsIgnoreCase(host)) {
                    Constants.SendType = 4;
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
                    }
                }
                else if ("pois".equalsIgnoreCase(host)) {
                    Constants.SendType = 5;
                }
                else if ("poi".equalsIgnoreCase(host)) {
                    Constants.SendType = 6;
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
                        Constants.mExternalSrcType = uri.getQueryParameter("type");
                    }
                }
                else if ("poi-reviews".equalsIgnoreCase(host) || (host != null && "\u00adreviews".contains(host))) {
                    Constants.SendType = 7;
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
                        Constants.mExternalSrcType = uri.getQueryParameter("type");
                    }
                }
                else if ("pick".equalsIgnoreCase(host)) {
                    Constants.SendType = 8;
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
                    }
                }
                else if ("themes".equalsIgnoreCase(host)) {
                    Constants.SendType = 9;
                }
                else if ("theme".equalsIgnoreCase(host)) {
                    Constants.SendType = 10;
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
                    }
                }
                else if ("privtheme".equalsIgnoreCase(host)) {
                    Constants.SendType = 11;
                    if (uri.getPathSegments().size() > 0) {
                        Constants.mExternalId = getLongValue(uri.getPathSegments().get(0));
                    }
                }
                else if ("search".equalsIgnoreCase(host)) {
                    if (uri.getPathSegments().size() > 0) {
                        Constants.SendType = 13;
                        // getBytes with a charset name declares the checked
                        // UnsupportedEncodingException; if it is thrown, the error is logged and
                        // the search text is left unchanged.
                        try {
                            Constants.mExternalSearchText = new String(uri.getPathSegments().get(0).getBytes("utf-8"), "utf-8");
                        }
                        catch (UnsupportedEncodingException e) {
                            SmartLog.getInstance().e(TAG, "Exception: " + e);
                        }
                    }
                    else {
                        Constants.SendType = 12;
                    }
                }
                else if ("feeds".equalsIgnoreCase(host)) {
                    Constants.SendType = 14;
                }
                else if ("admin-setting.example".equals(host) && "/system/setting".equals(uri.getPath())) {
                    PkIntentManager.getInstance().push(PopupStoreActivity.this, AdminSettingActivity.class, true);
                }

                // send() runs for every pickat2 link, recognised or not, and the link is always
                // consumed rather than loaded.
                send();
                bReturn = true;
            }
            else {
                bReturn = super.shouldOverrideUrlLoading(view, url);
            }

            return bReturn;
        }

        /**
         * Calls the screen helper for Constants.SendType, then clears every deep-link field, so
         * each link is handled once and the next one starts from SendType 0 with no id or text.
         */
        private void send() {
            SmartLog.getInstance().w(TAG, "external check send " + Constants.SendType);
            if (Constants.SendType == 0) {
                sendMain();
            }
            else if (Constants.SendType == 1) {
                // Types 1, 5 and 14 (hosts categories, pois and feeds) store main index 0, 1 or 2
                // before opening the main screen; type 0 opens it without changing the stored
                // index.
                SharedPreferenceManager.getInstance().setLastMainIndex(0);
                sendMain();
            }
            else if (Constants.SendType == 5) {
                SharedPreferenceManager.getInstance().setLastMainIndex(1);
                sendMain();
            }
            else if (Constants.SendType == 14) {
                SharedPreferenceManager.getInstance().setLastMainIndex(2);
                sendMain();
            }
            else if (Constants.SendType == 2) {
                sendPoiList(1, Constants.mExternalTextId, 0L, null, 0L, false);
            }
            else if (Constants.SendType == 3) {
                sendWholeLandListTheme();
            }
            else if (Constants.SendType == 4) {
                sendThemeLanding(Constants.mExternalId, true);
            }
            else if (Constants.SendType == 6) {
                // Any source type other than tmap, compared case-insensitively and including a
                // missing one, is sent as pickat.
                String srctype = "";
                if ("tmap".equalsIgnoreCase(Constants.mExternalSrcType)) {
                    srctype = "tmap";
                }
                else {
                    srctype = "pickat";
                }
                sendLandingPoi(Constants.mExternalId, srctype, null);
            }
            else if (Constants.SendType == 7) {
                sendListMorePoiReviewActivity(Constants.mExternalId);
            }
            else if (Constants.SendType == 8) {
                sendLandingReply(Constants.mExternalId);
            }
            else if (Constants.SendType == 9) {

                // The theme list is tied to the current region's AOI id, and the last argument is
                // true exactly when that id is 0.
                Long nAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();

                sendThemeList(0, 0L, nAoiId, nAoiId.longValue() == 0L ? true : false);
            }
            else if (Constants.SendType == 10) {
                // Types 10 and 11 (hosts theme and privtheme) both call sendPoiList and differ
                // only in the public or private argument.
                sendPoiList(0, null, Constants.mExternalId, "public", 0L, true);
            }
            else if (Constants.SendType == 11) {
                sendPoiList(0, null, Constants.mExternalId, "private", 0L, true);
            }
            else if (Constants.SendType == 12) {
                PkIntentManager.getInstance().push(PopupStoreActivity.this, SearchActivity.class, true);
            }
            else if (Constants.SendType == 13) {
                sendSearchResult(Constants.mExternalSearchText, 0);
            }
            else if (Constants.SendType == 16) {
                sendMain();
            }

            Constants.SendType = 0;
            Constants.mExternalId = 0L;
            Constants.mExternalTextId = null;
            Constants.mExternalSearchText = null;
            Constants.mExternalSrcType = null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            SmartLog.getInstance().d(TAG, "WebView Error : " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            SmartLog.getInstance().d(TAG, "WebView Load Resource : " + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            SmartLog.getInstance().d(TAG, "onReceivedHttpAuthRequest");
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            SmartLog.getInstance().d(TAG, "onUnhandledKeyEvent");
            super.onUnhandledKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start shows the indicator and every page finish hides it; onNetworkEvent
            // also hides it.
            SmartLog.getInstance().d(TAG, "onPageStarted : " + url);
            showIndicator(null);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            SmartLog.getInstance().d(TAG, "onPageFinished : " + url);
            hideIndicator();
            super.onPageFinished(view, url);
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            SmartLog.getInstance().d(TAG, "onTooManyRedirects : " + continueMsg);
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

}
