// Stand-in for com.nns.sa.sat.skp.view.csinfraView, the customer-service contact view of the
// carrier's CS library (not served by any registry). It shows the CS page in a WebView.
package com.nns.sa.sat.skp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * startCsInfraContactView() opens connectionUrl with the user's "pocpr" value as a query
 * parameter; page start and end, and links that leave the CS site, go to the listeners.
 */
public class csinfraView extends FrameLayout {

    public interface activityStartListener {
        void onActivityStart(Intent intent);
    }

    public interface activityStartForResultListener {
        void onActivityStartForResult(Intent intent, int requestCode, ValueCallback<Uri> uploadMsg);
    }

    public interface csLibraryClose {
        void onCsLibraryClose();
    }

    public interface pageStarted {
        void onPageStarted();
    }

    public interface pageFinished {
        void onPageFinished();
    }

    private final WebView mWebView;
    private String mConnectionUrl;
    private String mPocpr;
    private activityStartListener mActivityStartListener;
    private csLibraryClose mCloseListener;
    private pageStarted mPageStarted;
    private pageFinished mPageFinished;

    public csinfraView(Context context) {
        super(context);
        mWebView = new WebView(context);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mPageStarted != null) {
                    mPageStarted.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mPageFinished != null) {
                    mPageFinished.onPageFinished();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages of the CS site stay here; other links go to the app that handles them.
                if (mConnectionUrl != null && url.startsWith(Uri.parse(mConnectionUrl).getScheme() + "://" + Uri.parse(mConnectionUrl).getHost())) {
                    return false;
                }
                if (mActivityStartListener != null) {
                    mActivityStartListener.onActivityStart(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivityStartListener(activityStartListener l) {
        mActivityStartListener = l;
    }

    public void setActivityStartForResultListener(activityStartForResultListener l) {
        // file pickers are not offered by this stand-in
    }

    public void setCsLibraryCloseListener(csLibraryClose l) {
        mCloseListener = l;
    }

    public void setPageStartedListener(pageStarted l) {
        mPageStarted = l;
    }

    public void setPageFinishedListener(pageFinished l) {
        mPageFinished = l;
    }

    public void setConnectionUrl(String url) {
        mConnectionUrl = url;
    }

    public void setPocpr(String pocpr) {
        mPocpr = pocpr;
    }

    public void startCsInfraContactView() {
        if (mConnectionUrl == null) {
            return;
        }
        Uri.Builder b = Uri.parse(mConnectionUrl).buildUpon();
        if (mPocpr != null) {
            b.appendQueryParameter("pocpr", mPocpr);
        }
        mWebView.loadUrl(b.build().toString());
    }

    /** Reloads the page after a download finished, so it shows the new file. */
    public void imageViewPush() {
        mWebView.reload();
    }

    public boolean getCanGoBack() {
        return mWebView.canGoBack();
    }

    /** Goes one page back, or closes the CS screen when there is none. */
    public void setGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (mCloseListener != null) {
            mCloseListener.onCsLibraryClose();
        }
    }
}
