/*
 * Performs a blocking GET with HttpURLConnection and returns the status and body text, or null
 * when an exception occurs before a response is built. It sends the shared user agent, timeout,
 * optional referer and stored cookie, saves Set-Cookie headers for a few statuses, and for 301 and
 * 302 walks the Location chain by hand. It blocks on network I/O, so it must run off the main
 * thread; HttpAsyncTask calls it from doInBackground.
 */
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

public class HttpFetcher {
    public static HttpResponse fetch(String url, Context context, int requestCode) {

        BratanorLog.logInfo("%%%%%%%%%%%%%%%%%%%%%%%%% User agent!! " + NetConfig.userAgent);

        HttpResponse response = null;
        try {
            BratanorLog.logInfo("BKHttpRequest URL : " + url);
            URL requestURL = new URL(url);
            HttpURLConnection connection =
                    (HttpURLConnection) requestURL.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            // The limit applies separately to connecting and to each read, so with 3000 a slow
            // server can take longer than 3 seconds in total.
            connection.setConnectTimeout(NetConfig.timeout);
            connection.setReadTimeout(NetConfig.timeout);
            connection.setRequestProperty("User-Agent", NetConfig.userAgent);

            if (requestCode == 1700) {
                try {
                    connection.setRequestProperty("Referer", "http://sdk.vendor.example/" + NetConfig.referer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String cookie = CommonUtils.getCookie2(context);
            if (cookie != null && !cookie.equals("")) {
                connection.setRequestProperty("Cookie", cookie);
            }

            // For status 400 and above this throws, so the outer catch returns null and callers
            // see -300 instead of the status.
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8);
            StringBuilder body = new StringBuilder();

            String str = "";
            try {
                while ((str = reader.readLine()) != null) {
                    body.append(str + "\n");
                }
            } finally {
                reader.close();
                inputStream.close();
            }
            // The response is built before redirect handling, so if following fails it is still
            // returned with its 301 or 302 status and body.
            response = new HttpResponse(connection.getResponseCode(), body.toString());

            // Cookies are stored only for 200, 204, 301 and 302; syncCookies runs before
            // saveCookieToFile.
            if (connection.getResponseCode() == 200
                    || connection.getResponseCode() == 204
                    || connection.getResponseCode() == 301
                    || connection.getResponseCode() == 302) {
                try {
                    List<String> setCookies = connection.getHeaderFields().get("set-cookie");
                    if (setCookies != null) {
                        CommonUtils.syncCookies(context, setCookies);
                        CommonUtils.saveCookieToFile(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (connection.getResponseCode() == 301
                    || connection.getResponseCode() == 302) {
                BratanorLog.logInfo("Redirect : " + requestCode + ", " + connection.getHeaderField("Location"));
                try {
                    // The first Location is parsed without a base URL, so it must be absolute; a
                    // relative one throws and the original redirect response is returned.
                    URL redirectUrl = new URL(connection.getHeaderField("Location"));
                    connection.disconnect();
                    connection = (HttpURLConnection) redirectUrl.openConnection();

                    // Follows further redirects by hand; the final response keeps an empty body
                    boolean redirect = false;
                    InputStream redirectStream;
                    // visited starts with the first target, so for a first target B a chain B to C
                    // to B throws when B comes round again.
                    Set<String> visited = new HashSet<String>();
                    visited.add(redirectUrl.toString());
                    // Automatic following is disabled on each hop so every 301/302 is seen here.
                    // The loop ends at the first other status, or fails when a URL repeats.
                    do {
                        if (connection instanceof HttpURLConnection) {
                            connection.setInstanceFollowRedirects(false);
                        }
                        redirectStream = connection.getInputStream();
                        redirect = false;
                        if (connection instanceof HttpURLConnection) {
                            if (connection.getResponseCode() == 301
                                    || connection.getResponseCode() == 302) {
                                redirect = true;
                                // Later Locations are resolved against the current connection's
                                // URL, so relative paths work from the second hop on.
                                redirectUrl = new URL(connection.getURL(),
                                        connection.getHeaderField("Location"));
                                if (!visited.add(redirectUrl.toString())) {
                                    redirectStream.close();
                                    connection.disconnect();
                                    // This exception is caught below, so a loop also falls back to
                                    // the original 301 or 302 response.
                                    throw new IOException("Redirect loop");
                                }
                                connection.disconnect();
                                connection = (HttpURLConnection) redirectUrl.openConnection();
                            }
                        }
                    } while (redirect);
                    redirectStream.close();
                    // The last hop's status is returned with an empty body, so even a 200 reaches
                    // callers as success with an empty string.
                    return new HttpResponse(connection.getResponseCode(), "");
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
