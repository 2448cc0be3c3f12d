/*
 * Creates a started request queue whose cache sits on disk and whose network is the
 * HttpURLConnection-based Network below. Volley's network dispatcher threads call performRequest
 * once per request: it maps the request's method, headers and body onto a connection, reads the
 * whole reply into memory, and turns non-2xx statuses and I/O failures into Volley errors, which
 * Volley then hands to the request's error listener.
 */
package com.obrara.pickat.volley.toolbox;

import android.content.Context;

import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a started Volley request queue (Volley served by com.android.volley) with its disk cache in
 * the app's cache folder. Requests go out over HttpURLConnection through the small Network below:
 * Volley's own stacks (HurlStack and the others) derive from a class that names the Apache HTTP
 * classes, which the platform no longer ships, so they cannot be loaded everywhere the app runs.
 */
public class Volley {

    /**
     * Folder name under the app's cache directory where the disk cache keeps its files.
     */
    private static final String DEFAULT_CACHE_DIR = "volley";
    /**
     * Indexed by Volley's Request.Method constants (GET 0, POST 1, PUT 2, DELETE 3, HEAD 4,
     * OPTIONS 5, TRACE 6, PATCH 7), so the request's method number picks its verb directly.
     */
    private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH" };

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        // Uses Volley's own DiskBasedCache with its default size limit, not the app's subclass.
        RequestQueue queue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(cacheDir), new UrlConnectionNetwork());
        // Starts the cache and network dispatcher threads; requests added to a queue that was
        // never started would never run.
        queue.start();
        return queue;
    }

    static class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            // Start time, used to report how long the network exchange took in the
            // NetworkResponse.
            long start = System.currentTimeMillis();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                // The request's timeout is applied to both connecting and reading.
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                int method = request.getMethod();
                // Method -1 (Volley's deprecated GET-or-POST) or any number outside the table
                // falls back to GET; for example 7 gives PATCH and 9 gives GET.
                connection.setRequestMethod(method >= 0 && method < METHODS.length ? METHODS[method] : "GET");
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // A null body (usual for GET) sends nothing; otherwise the Content-Type set here
                // replaces any Content-Type header copied in the loop above.
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                // Sends the request and waits for the status line; a failure to connect surfaces
                // as an IOException.
                int status = connection.getResponseCode();
                // For 400 and above getInputStream would throw, so the error stream is read
                // instead; it can be null when the server sent no body.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                    in.close();
                }
                List<Header> headers = new ArrayList<Header>();
                // The status line appears under a null key and is skipped; a header with several
                // values becomes one Header per value.
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null) {
                        for (String value : field.getValue()) {
                            headers.add(new Header(field.getKey(), value));
                        }
                    }
                }
                NetworkResponse response = new NetworkResponse(status, data.toByteArray(), false, System.currentTimeMillis() - start, headers);
                // Any status outside 200–299 is thrown as a ServerError carrying the full
                // response, so error listeners still see the status and body.
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (IOException e) {
                // Every IOException, timeouts included, is reported as a NoConnectionError.
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    // Runs on success and on every error path, so the connection is released
                    // either way.
                    connection.disconnect();
                }
            }
        }
    }
}
