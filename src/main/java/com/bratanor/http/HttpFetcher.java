package com.bratanor.http;

import android.content.Context;

import com.bratanor.config.NetConfig;
import com.bratanor.util.CommonUtils;
import com.bratanor.util.BratanorLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Blocking GET, to be called off the main thread. Returns null when opening or reading throws;
 * callers report that as -300.
 */
public class HttpFetcher {
    public static HttpResponse fetch(String url, Context context, int requestCode) {

        BratanorLog.logInfo("%%%%%%%%%%%%%%%%%%%%%%%%% User agent!! " + NetConfig.userAgent);

        HttpResponse response = null;
        try {
            BratanorLog.logInfo("BKHttpRequest URL : " + url);
            URL requestURL = new URL(url);
            HttpURLConnection localHttpURLConnection =
                    (HttpURLConnection) requestURL.openConnection();
            localHttpURLConnection.setRequestMethod("GET");
            localHttpURLConnection.setDoInput(true);
            localHttpURLConnection.setUseCaches(false);
            localHttpURLConnection.setDefaultUseCaches(false);
            localHttpURLConnection.setConnectTimeout(NetConfig.timeout);
            localHttpURLConnection.setReadTimeout(NetConfig.timeout);
            localHttpURLConnection.setRequestProperty("User-Agent", NetConfig.userAgent);

            if (requestCode == 1700) {
                try {
                    localHttpURLConnection.setRequestProperty("Referer", "http://sdk.vendor.example/" + NetConfig.referer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String cookie = CommonUtils.getCookie2(context);
            if (cookie != null && !cookie.equals("")) {
                localHttpURLConnection.setRequestProperty("Cookie", cookie);
            }

            // HttpURLConnection throws here for 4xx/5xx statuses. Those end in the outer catch and
            // return null instead of a response with that status.
            InputStream inputStream = localHttpURLConnection.getInputStream();
            BufferedReader localBufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8);
            StringBuilder localStringBuilder = new StringBuilder();

            String str = "";
            try {
                while ((str = localBufferedReader.readLine()) != null) {
                    localStringBuilder.append(str + "\n");
                }
            } finally {
                localBufferedReader.close();
                inputStream.close();
            }
            response = new HttpResponse(localHttpURLConnection.getResponseCode(), localStringBuilder.toString());

            // 301 and 302 only reach here when the connection did not follow them itself, such as
            // across http and https.
            if (localHttpURLConnection.getResponseCode() == 200
                    || localHttpURLConnection.getResponseCode() == 204
                    || localHttpURLConnection.getResponseCode() == 301
                    || localHttpURLConnection.getResponseCode() == 302) {
                try {
                    List<String> v = localHttpURLConnection.getHeaderFields().get("set-cookie");
                    if (v != null) {
                        CommonUtils.syncCookies(context, v);
                        CommonUtils.saveCookieToFile(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The redirect is followed by hand, and the result carries the final status with an
            // empty body. If this fails, the earlier response with the first body is returned.
            if (localHttpURLConnection.getResponseCode() == 301
                    || localHttpURLConnection.getResponseCode() == 302) {
                BratanorLog.logInfo("Redirect : " + requestCode + ", " + localHttpURLConnection.getHeaderField("Location"));
                try {
                    // The first Location must be an absolute URL. Later hops resolve Location
                    // against the current URL.
                    URL url2 = new URL(localHttpURLConnection.getHeaderField("Location"));
                    localHttpURLConnection.disconnect();
                    localHttpURLConnection = (HttpURLConnection) url2.openConnection();

                    // Follows further redirects by hand; the final response keeps an empty body
                    boolean redirect = false;
                    InputStream redirectStream;
                    Set<String> visited = new HashSet<String>();
                    visited.add(url2.toString());
                    // Automatic following is disabled on each hop so every 301/302 is seen here.
                    // The loop ends at the first other status, or fails when a URL repeats.
                    do {
                        if (localHttpURLConnection instanceof HttpURLConnection) {
                            localHttpURLConnection.setInstanceFollowRedirects(false);
                        }
                        redirectStream = localHttpURLConnection.getInputStream();
                        redirect = false;
                        if (localHttpURLConnection instanceof HttpURLConnection) {
                            if (localHttpURLConnection.getResponseCode() == 301
                                    || localHttpURLConnection.getResponseCode() == 302) {
                                redirect = true;
                                url2 = new URL(localHttpURLConnection.getURL(),
                                        localHttpURLConnection.getHeaderField("Location"));
                                if (!visited.add(url2.toString())) {
                                    redirectStream.close();
                                    localHttpURLConnection.disconnect();
                                    throw new IOException("Redirect loop");
                                }
                                localHttpURLConnection.disconnect();
                                localHttpURLConnection = (HttpURLConnection) url2.openConnection();
                            }
                        }
                    } while (redirect);
                    redirectStream.close();
                    return new HttpResponse(localHttpURLConnection.getResponseCode(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
