/*
 * Shows legal terms documents, fetched from the server as HTML, in a WebView hosted either as a
 * popup or as a full screen, with an optional four-tab strip for switching between documents.
 * onCreate reads the intent extras, builds the layout, requests the document through reqEula, and
 * then sends a BI page log; the network listener loads the returned HTML into the WebView.
 * mSelectType is shared state: it comes from the intent, "all" is turned into "tos", and tab
 * clicks change it later. mCurPageCode holds the BI page this screen currently counts as, and each
 * tab switch or back press logs from it.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class TermsActivity extends PkBaseActivity implements PkActivityInterface {
    /**
     * These values are accepted in the "TYPE" extra and passed to the EULA request as the document
     * type. "all" is never requested: initActivityLayout rewrites it to "tos" and shows the tab
     * strip instead.
     */
    public static final String TERM_TYPE_ALL = "all";
    public static final String TERM_TYPE_TOS = "tos";
    public static final String TERM_TYPE_PRIVACY = "privacy";
    public static final String TERM_TYPE_LBS = "lbs";
    public static final String TERM_TYPE_AD = "ad";
    public static final String TERM_TYPE_PRIVACY_USAGE = "privacy-usage";
    public static final String TERM_TYPE_PRIVACY_USAGE_C = "privacy-usage-c";

    private PkHeaderView mHeader;

    private ViewGroup mTabOne;
    private ViewGroup mTabTwo;
    private ViewGroup mTabThree;
    private ViewGroup mTabFour;

    private PkTextView mTabOneText;
    private PkTextView mTabTwoText;
    private PkTextView mTabThreeText;
    private PkTextView mTabFourText;

    private WebView mWebView;

    /**
     * Replaced by the "TYPE" extra whenever an intent is present, and by controlTab on every tab
     * switch.
     */
    String mSelectType = TERM_TYPE_TOS;
    /**
     * Chooses the popup layout and the popup back behaviour; it stays true when the "BOOLEAN"
     * extra is absent.
     */
    boolean mForPopUpView = true;

    /**
     * The header and all four tabs share this listener and are told apart by view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            } else if (v.getId() == R.id.TabOne || v.getId() == R.id.TabTwo || v.getId() == R.id.TabThree || v.getId() == R.id.TabFour) {
                controlTab(v.getId());
            }
        }
    };

    @Override
    public void initActivityLayout() {
        // Every lookup below runs for both layouts, so both must provide Header, the four tabs
        // with their texts, TabLay and WebViewFrame.
        if (mForPopUpView) {
            setContentView(R.layout.pk_activity_term_popup);
        } else {
            setContentView(R.layout.pk_activity_term);
        }

        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);

        mTabOne = (ViewGroup) findViewById(R.id.TabOne);
        // Each tab label is found inside its own tab group, not in the whole window.
        mTabOneText = (PkTextView) mTabOne.findViewById(R.id.TabOneText);

        mTabTwo = (ViewGroup) findViewById(R.id.TabTwo);
        mTabTwoText = (PkTextView) mTabTwo.findViewById(R.id.TabTwoText);

        mTabThree = (ViewGroup) findViewById(R.id.TabThree);
        mTabThreeText = (PkTextView) mTabThree.findViewById(R.id.TabThreeText);

        mTabFour = (ViewGroup) findViewById(R.id.TabFour);
        mTabFourText = (PkTextView) mTabFour.findViewById(R.id.TabFourText);

        mTabOne.setOnClickListener(mClickListener);
        mTabTwo.setOnClickListener(mClickListener);
        mTabThree.setOnClickListener(mClickListener);
        mTabFour.setOnClickListener(mClickListener);

        mTabLay = (ViewGroup) findViewById(R.id.TabLay);
        // In "all" mode the tabs are shown, the first document is the terms of service, and the
        // header keeps the layout's title. Otherwise the tabs are hidden and the header borrows
        // the matching tab's label, e.g. "lbs" titles the screen with TabThreeText. "privacy" uses
        // a string resource instead, and both privacy-usage types reuse TabTwo's label.
        if (mSelectType.equals(TERM_TYPE_ALL)) {
            mSelectType = TERM_TYPE_TOS;
            // TabView
            mTabLay.setVisibility(View.VISIBLE);
        } else {
            mTabLay.setVisibility(View.GONE);
            if (mSelectType.equals(TERM_TYPE_TOS)) {
                mHeader.setTitleText(mTabOneText.getText().toString());
            } else if (mSelectType.equals(TERM_TYPE_PRIVACY)) {
                mHeader.setTitleText(R.string.terms_person_info);
            } else if (mSelectType.equals(TERM_TYPE_LBS)) {
                mHeader.setTitleText(mTabThreeText.getText().toString());
            } else if (mSelectType.equals(TERM_TYPE_AD)) {
                mHeader.setTitleText(mTabFourText.getText().toString());
            } else if (mSelectType.equals(TERM_TYPE_PRIVACY_USAGE) || mSelectType.equals(TERM_TYPE_PRIVACY_USAGE_C)) {
                mHeader.setTitleText(mTabTwoText.getText().toString());
            }
        }

        // Must run after setContentView, because the WebView is attached to the WebViewFrame of
        // whichever layout was chosen.
        initWebView();
    }

    private void initWebView() {
        // Built in code to fill the frame; onDestroy detaches and destroys it.
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // WebView Setting
        WebSettings setting = mWebView.getSettings();
        // Turns off password saving, and JavaScript and DOM storage are on for the served HTML.
        setting.setSavePassword(false);
        setting.setLoadsImagesAutomatically(true);
        setting.setLightTouchEnabled(true);
        setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Zoom is off in all three forms: content support, built-in controls and the zoom buttons.
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // This default matches the "utf-8" encoding passed to loadDataWithBaseURL.
        setting.setDefaultTextEncodingName("utf-8");

        ((FrameLayout) findViewById(R.id.WebViewFrame)).addView(mWebView);
    }

    /**
     * WebViewClient that writes WebView events to SmartLog.
     */
    private class WebClient extends WebViewClient {
        /**
         * Only logs the event, then keeps the default handling.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                Message resend) {
            SmartLog.getInstance().d(TAG, "onFormResubmission : " + dontResend + " " + resend);
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps the default result (false), so the WebView itself opens any link tapped inside
            // the document.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            SmartLog.getInstance().d(TAG, "WebView Error : " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            SmartLog.getInstance().d(TAG, "WebView Load Resource : " + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                              String host, String realm) {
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
            SmartLog.getInstance().d(TAG, "onPageStarted : " + url);
            // The loading indicator shown here is cleared in onPageFinished. Together with reqEula
            // and the network listener, this keeps a spinner up from the request until the HTML
            // has rendered.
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
        public void onTooManyRedirects(WebView view, Message cancelMsg,
                Message continueMsg) {
            SmartLog.getInstance().d(TAG, "onTooManyRedirects : " + continueMsg);
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void setIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read before initActivityLayout runs, since the layout choice and tab
            // visibility depend on them.
            mForPopUpView = intent.getBooleanExtra("BOOLEAN", mForPopUpView);
            mSelectType = intent.getStringExtra("TYPE");
        }
    }

    @Override
    public void onBackPressed() {
        // In popup mode, unless mDoNotSendBackBtnLog is set, a BI log with action "C02" is sent
        // from the current page. The activity is then popped through PkIntentManager with
        // fade_out_ani for both animations. Otherwise the default back handling applies.
        if (mForPopUpView) {
            if (!mDoNotSendBackBtnLog) {
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mFromPageCode, null, null);
                BiLogManager.getInstance().sendLog();
            }
            PkIntentManager.getInstance().pop(this, R.anim.fade_out_ani, R.anim.fade_out_ani);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initNetworkListener() {
        // Stored in the inherited field that reqEula hands to NetworkManager, so every EULA reply
        // arrives here.
        mNetworkManagerListener = new NetworkManagerListener() {
            @Override
            public void onNetworkConnectedFail(boolean isMore, int requestCode) {
                // no job
            }

            @Override
            public void onNetworkEvent(String action, String message, int errorCode, BeanParser parser,
                    int requestCode, int requestID, boolean isRemainData) {

                // The failure view and indicator are cleared for every event, whether or not it
                // reports an error.
                hideConnectionFail();
                hideIndicator();

                // Only a reply that passes checkErrorFlag and carries the EULA success action
                // reaches the WebView. The body is read from mDefaultParser, the parser made by
                // the latest reqEula, not from the parser argument.
                if (!checkErrorFlag(errorCode, parser)) {
                    if ("NET_R_GET_EULA_SUCCESS".equals(action)) {

                        String resVal = mDefaultParser.mResponse;
                        String mimeType = "text/html";
                        String encoding = "utf-8";

                        // Loads the raw response as an HTML string. The base URL and history URL
                        // are null, so the page has no real origin and adds no history entry to go
                        // back to.
                        mWebView.loadDataWithBaseURL(
                                null,
                                resVal,
                                mimeType,
                                encoding,
                                null
                        );
                    }
                }
            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser,
                    int progress) {
                // none
            }

        };
    }

    /**
     * A new parser is created for each request; the listener reads its mResponse.
     */
    DefaultParser mDefaultParser;

    /**
     * Shows the indicator, makes a fresh parser and starts the request for one document type; the
     * result arrives in onNetworkEvent.
     */
    private void reqEula(String type) {
        showIndicator(null);
        mDefaultParser = new DefaultParser();
        NetworkManager.getInstance().reqGetEula(mDefaultParser, mNetworkManagerListener, type);
    }

    // ////////////////////////////////////////////////////////////////
    //
    // LIFECYCLE
    //
    // ////////////////////////////////////////////////////////////////
    ViewGroup mTabLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Intent data feeds the layout, the layout creates mTabLay and
        // the WebView, and the request and the log both need the normalised mSelectType.
        super.onCreate(savedInstanceState);

        setIntentData();
        initActivityLayout();

        // "all" has already become "tos" here, so the first request names a real document.
        reqEula(mSelectType);

        // Tab mode always logs P062 whatever the type; single-document mode picks a page code by
        // type. "privacy-usage-c" matches no branch, so it sends no page log and leaves
        // mCurPageCode unchanged.
        if (mTabLay.getVisibility() == View.VISIBLE) {
            mCurPageCode = "P062";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        } else if (mSelectType.equals(TERM_TYPE_TOS)) {
            mCurPageCode = "P163";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        } else if (mSelectType.equals(TERM_TYPE_PRIVACY)) {
            mCurPageCode = "P162";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        } else if (mSelectType.equals(TERM_TYPE_LBS)) {
            mCurPageCode = "P165";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        } else if (mSelectType.equals(TERM_TYPE_AD)) {
            mCurPageCode = "P166";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        } else if (mSelectType.equals(TERM_TYPE_PRIVACY_USAGE)) {
            // 회원 가입 수집 운영 항목
            mCurPageCode = "P164";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        }

    }

    /**
     * The WebView is detached from its frame before destroy(). It is handed an empty post URL and
     * its cache, disk files included, is cleared. The field is then nulled so the guard skips this
     * block if it runs again.
     */
    @Override
    protected void onDestroy() {
        ((FrameLayout) findViewById(R.id.WebViewFrame)).removeAllViews();
        if (mWebView != null) {
            mWebView.postUrl("", null);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * A click on the tab already selected is ignored. mClicKTabId starts at TabOne, matching the
     * "tos" start of "all" mode. Every tab is reset to the unselected ARGB colours before the
     * chosen one is highlighted.
     */
    private void controlTab(int id) {
        if (mClicKTabId != id) {
            mClicKTabId = id;
            mTabOne.setBackgroundColor(-855310);
            mTabTwo.setBackgroundColor(-855310);
            mTabThree.setBackgroundColor(-855310);
            mTabFour.setBackgroundColor(-855310);

            mTabOneText.setTextColor(-7763575);
            mTabTwoText.setTextColor(-7763575);
            mTabThreeText.setTextColor(-7763575);
            mTabFourText.setTextColor(-7763575);

            if (id == R.id.TabOne) {
                mTabOne.setBackgroundColor(Color.WHITE);
                mTabOneText.setTextColor(-9522867);

                // Each branch sets the type, requests its document and logs the move from the old
                // mCurPageCode before overwriting it. For example, the first tap on TabThree logs
                // P062 → P165 with action "J18", and the next switch starts from P165.
                mSelectType = TERM_TYPE_TOS;
                reqEula(mSelectType);
                // BI 전송 로그, 이전 페이지 전환 View 선택 로그
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E28", "P163", null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();

                // BI 전송 로그, 현재 페이지 이동 로그
                mCurPageCode = "P163";
            } else if (id == R.id.TabTwo) {
                mTabTwo.setBackgroundColor(Color.WHITE);
                mTabTwoText.setTextColor(-9522867);

                // TabTwo requests "privacy", not either privacy-usage type.
                mSelectType = TERM_TYPE_PRIVACY;
                reqEula(mSelectType);
                // BI 전송 로그, 이전 페이지 전환 View 선택 로그
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E29", "P162", null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();

                // BI 전송 로그, 현재 페이지 이동 로그
                mCurPageCode = "P162";
            } else if (id == R.id.TabThree) {
                mTabThree.setBackgroundColor(Color.WHITE);
                mTabThreeText.setTextColor(-9522867);

                mSelectType = TERM_TYPE_LBS;
                reqEula(mSelectType);
                // BI 전송 로그, 이전 페이지 전환 View 선택 로그
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "J18", "P165", null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();

                // BI 전송 로그, 현재 페이지 이동 로그
                mCurPageCode = "P165";
            } else if (id == R.id.TabFour) {
                mTabFour.setBackgroundColor(Color.WHITE);
                mTabFourText.setTextColor(-9522867);

                mSelectType = TERM_TYPE_AD;
                reqEula(mSelectType);
                // BI 전송 로그, 이전 페이지 전환 View 선택 로그
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "E30", "P166", null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();

                // BI 전송 로그, 현재 페이지 이동 로그
                mCurPageCode = "P166";
            }
        }
    }

    /**
     * Which tab is currently selected, compared in controlTab to drop repeated clicks.
     */
    int mClicKTabId = R.id.TabOne;

}
