/*
 * Assembles an ad request URL from device facts gathered at construction, an advertising ID
 * delivered later by callback, an endpoint with defaults, and user fields. Parameters accumulate
 * in two buffers: the main query for device and ad-ID keys, and a second one created by
 * setUserInfo for session and user keys. setUserInfo must run before build, because the second
 * buffer only exists after it; isReady reports whether the ad-ID callback has run.
 */
package com.bratanor.util;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import com.bratanor.config.NetConfig;

public class UrlBuilder
{
    private String scheme;
    private String host;
    private String path;
    private boolean firstParam;
    private Context context;
    private StringBuilder query;
    private StringBuilder extraQuery;
    private Boolean ready = false;
    public String advertisingId = "";
    public String adUser = "";

    public UrlBuilder(Context context)
    {
        this.scheme = "";
        this.host = "";
        this.path = "";
        this.context = context;
        this.firstParam = true;
        this.ready = false;
        this.query = new StringBuilder();

        initDeviceParams();
    }

    /**
     * Null or empty values are dropped, but callers that prefix "" turn a null into the text
     * "null", which is kept and sent.
     */
    private void appendParam(String key, String value)
    {
        if (TextUtils.isEmpty(value))
        {
            return;
        }

        StringBuilder appender = null;

        // user-specific keys go to the separate query part set by setUserInfo
        if (key.equals("sid") || key.equals("ud") || key.equals("cat") || key.equals("ag") || key.equals("ge"))
        {
            // Every extra entry starts with "&" because build appends this buffer right after the
            // main query, e.g. "os=30&w=1080" followed by "&sid=abc".
            extraQuery.append("&");
            extraQuery.append(key).append("=");
            appender = extraQuery;
        }
        else
        {
            query.append(separator());
            query.append(key).append("=");
            appender = query;
        }

        appender.append(Uri.encode(value));
    }

    /**
     * Returns "" only on the first call, so the main query never begins with "&"; every later call
     * gives "&".
     */
    private String separator()
    {
        if (firstParam)
        {
            firstParam = false;
            return "";
        }
        else
        {
            return "&";
        }
    }

    private Point screenSize()
    {
        // The guard's flag defaults to false, so a null context yields false here instead of
        // throwing, and width and height are sent as "0".
        if (NullChecks.NullCheckGuard.checkNotNull(context))
        {
            return CommonUtils.getRealScreenSize(context);
        }
        else
        {
            return new Point(0, 0);
        }
    }

    private void initDeviceParams()
    {
        appendParam("os", String.valueOf(Build.VERSION.SDK_INT));
        appendParam("rel", String.valueOf(Build.VERSION.RELEASE));
        appendParam("w", "" + String.valueOf(screenSize().x));
        appendParam("h", "" + String.valueOf(screenSize().y));
        appendParam("dp", String.valueOf(context.getResources().getDisplayMetrics().densityDpi));
        appendParam("mn", "" + Build.MODEL);
        appendParam("uid", "" + CommonUtils.getUid(context));
        // Runs from the constructor; idListener is already assigned because field initializers run
        // before the constructor body.
        AdIdFetcher.fetchAdId(context, idListener);
    }

    private AdIdFetcher.AdIdCallback idListener = new AdIdFetcher.AdIdCallback()
    {
        @Override
        public void onAdIdResult(AdIdFetcher.AdIdResult result)
        {
            // Only a non-empty ID adds aid and au and is copied into the public fields; otherwise
            // au is sent as "N". Either way ready becomes true afterwards.
            if (result != null && result.adId != null && !result.adId.equals(""))
            {
                appendParam("aid", result.adId);
                appendParam("au", result.limitFlag);
                advertisingId = result.adId;
                adUser = result.limitFlag;
            }
            else
            {
                appendParam("au", "N");
            }
            ready = true;
        }
    };

    public void setEndpoint(String scheme, String host, String path)
    {
        // Each null or empty part falls back to a default: scheme https, a fixed host, and path
        // req.
        if (scheme == null || scheme.equals(""))
        {
            scheme = "https";
        }
        this.scheme = scheme;

        if (host == null || host.equals(""))
        {
            host = "ss.adnetwork.example";
        }
        this.host = host;

        if (path == null || path.equals(""))
        {
            path = "req";
        }
        this.path = path;
    }

    public void setUserInfo(String sessionId, String userData, String category, String age, String gender)
    {
        // A fresh buffer means calling this again replaces earlier user fields, while the main
        // query keeps what it has.
        extraQuery = new StringBuilder();
        appendParam("sid", sessionId);
        appendParam("ud", "" + userData);
        appendParam("cat", "" + category);
        appendParam("ag", "" + age);
        appendParam("ge", "" + gender);

        // The session ID is also stored in NetConfig.referer, which is static shared state.
        NetConfig.referer = sessionId;
    }

    public boolean isReady()
    {
        return ready;
    }

    public String build()
    {
        return scheme + "://" + host + "/" + path + "?" + query.toString() + extraQuery.toString();
    }
}
