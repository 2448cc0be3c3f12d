// Stand-in for Cronet's Java fallback implementation (org.chromium.net:cronet-fallback, not on the class path).
package org.chromium.net.impl;

import android.content.Context;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Stand-in for Cronet's Java fallback implementation (the cronet-fallback artifact, not on the
 * class path): cronet-api's CronetProvider finds this class by name. GET requests only, run on
 * HttpURLConnection, with the callbacks called on the caller's executor in Cronet's order.
 */
public class JavaCronetProvider extends CronetProvider {

    public JavaCronetProvider(Context context) {
        super(context);
    }

    @Override public CronetEngine.Builder createBuilder() { return new CronetEngine.Builder(new Builder()); }
    @Override public String getName() { return PROVIDER_NAME_FALLBACK; }
    /**
     * The version here is a fixed string, whereas the real provider reports the version of the
     * Cronet build it ships in.
     */
    @Override public String getVersion() { return "72.3626.96"; }
    @Override public boolean isEnabled() { return true; }

    static class Builder extends ICronetEngineBuilder {
        String userAgent = "";
        @Override public ICronetEngineBuilder addPublicKeyPins(String h, Set<byte[]> p, boolean s, Date d) { return this; }
        @Override public ICronetEngineBuilder addQuicHint(String h, int p, int a) { return this; }
        @Override public ICronetEngineBuilder enableHttp2(boolean v) { return this; }
        @Override public ICronetEngineBuilder enableHttpCache(int m, long s) { return this; }
        @Override public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean v) { return this; }
        @Override public ICronetEngineBuilder enableQuic(boolean v) { return this; }
        @Override public ICronetEngineBuilder enableSdch(boolean v) { return this; }
        @Override public ICronetEngineBuilder setExperimentalOptions(String o) { return this; }
        @Override public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader l) { return this; }
        @Override public ICronetEngineBuilder setStoragePath(String p) { return this; }
        @Override public ICronetEngineBuilder setUserAgent(String ua) { userAgent = ua; return this; }
        /**
         * This stub always gives the fixed string "Cronet", whereas the real fallback builds a
         * full user-agent string that includes the app's package and version.
         */
        @Override public String getDefaultUserAgent() { return "Cronet"; }
        @Override public ExperimentalCronetEngine build() { return new Engine(userAgent); }
    }

    static class Engine extends ExperimentalCronetEngine {
        final String userAgent;
        Engine(String userAgent) { this.userAgent = userAgent; }
        @Override public String getVersionString() { return "Cronet/72.3626.96@stand-in"; }
        @Override public void shutdown() { }
        @Override public void startNetLogToFile(String f, boolean b) { }
        @Override public void stopNetLog() { }
        @Override public byte[] getGlobalMetricsDeltas() { return new byte[0]; }
        @Override public URLConnection openConnection(URL url) throws IOException { return url.openConnection(); }
        @Override public URLStreamHandlerFactory createURLStreamHandlerFactory() { return null; }
        @Override public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String u, BidirectionalStream.Callback c, Executor e) {
            throw new UnsupportedOperationException("no bidirectional streams in the stand-in");
        }
        @Override public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            return new RequestBuilder(this, url, callback, executor);
        }
    }

    static class RequestBuilder extends ExperimentalUrlRequest.Builder {
        final Engine engine; final String url; final UrlRequest.Callback callback; final Executor executor;
        String method = "GET";
        final List<Map.Entry<String, String>> headers = new ArrayList<>();
        RequestBuilder(Engine engine, String url, UrlRequest.Callback callback, Executor executor) {
            this.engine = engine; this.url = url; this.callback = callback; this.executor = executor;
        }
        @Override public ExperimentalUrlRequest.Builder setHttpMethod(String m) { method = m; return this; }
        @Override public ExperimentalUrlRequest.Builder addHeader(String h, String v) { headers.add(new AbstractMap.SimpleEntry<>(h, v)); return this; }
        @Override public ExperimentalUrlRequest.Builder disableCache() { return this; }
        @Override public ExperimentalUrlRequest.Builder setPriority(int p) { return this; }
        /**
         * This stub throws for any upload, whereas the real Java fallback accepts an
         * UploadDataProvider and sends its body, which is how it makes POST requests.
         */
        @Override public ExperimentalUrlRequest.Builder setUploadDataProvider(UploadDataProvider p, Executor e) {
            throw new UnsupportedOperationException("no uploads in the stand-in");
        }
        @Override public ExperimentalUrlRequest.Builder allowDirectExecutor() { return this; }
        @Override public ExperimentalUrlRequest build() { return new Request(this); }
    }

    static class Request extends ExperimentalUrlRequest {
        final RequestBuilder b;
        HttpURLConnection connection;
        InputStream body;
        Info info;
        volatile boolean done;

        Request(RequestBuilder b) { this.b = b; }

        @Override public void start() {
            b.executor.execute(() -> {
                try {
                    connection = (HttpURLConnection) new URL(b.url).openConnection();
                    connection.setRequestMethod(b.method);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("User-Agent", b.engine.userAgent);
                    for (Map.Entry<String, String> h : b.headers) connection.addRequestProperty(h.getKey(), h.getValue());
                    int status = connection.getResponseCode();
                    info = new Info(b.url, status, connection.getResponseMessage(), connection.getHeaderFields());
                    body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    if (done) return;
                    b.callback.onResponseStarted(this, info);
                } catch (Exception e) {
                    fail(e);
                }
            });
        }

        @Override public void read(ByteBuffer buffer) {
            b.executor.execute(() -> {
                if (done) return;
                try {
                    byte[] chunk = new byte[buffer.remaining()];
                    int n = body == null ? -1 : body.read(chunk);
                    if (n < 0) {
                        done = true;
                        connection.disconnect();
                        b.callback.onSucceeded(this, info);
                        return;
                    }
                    buffer.put(chunk, 0, n);
                    b.callback.onReadCompleted(this, info, buffer);
                } catch (Exception e) {
                    fail(e);
                }
            });
        }

        private void fail(Exception e) {
            if (done) return;
            done = true;
            b.callback.onFailed(this, info, new CronetException(String.valueOf(e.getMessage()), e) { });
        }

        /**
         * This stub does nothing here, and HttpURLConnection follows redirects on its own by
         * default, so onRedirectReceived is never called. The real fallback turns off automatic
         * redirects, reports each one through onRedirectReceived, and waits for followRedirect.
         */
        @Override public void followRedirect() { }

        @Override public void cancel() {
            if (done) return;
            done = true;
            if (connection != null) connection.disconnect();
            b.executor.execute(() -> b.callback.onCanceled(this, info));
        }

        @Override public boolean isDone() { return done; }

        @Override public void getStatus(UrlRequest.StatusListener listener) { listener.onStatus(done ? -1 : 0); }
    }

    static class Info extends UrlResponseInfo {
        final String url; final int status; final String statusText;
        final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Info(String url, int status, String statusText, Map<String, List<String>> fields) {
            this.url = url; this.status = status; this.statusText = statusText;
            for (Map.Entry<String, List<String>> e : fields.entrySet()) if (e.getKey() != null) headers.put(e.getKey(), e.getValue());
        }
        @Override public String getUrl() { return url; }
        /**
         * Because redirects are followed out of sight, this list always holds only the requested
         * URL, unlike the real fallback, whose chain lists every URL that was redirected through.
         */
        @Override public List<String> getUrlChain() { return Collections.singletonList(url); }
        @Override public int getHttpStatusCode() { return status; }
        @Override public String getHttpStatusText() { return statusText; }
        @Override public List<Map.Entry<String, String>> getAllHeadersAsList() {
            List<Map.Entry<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : headers.entrySet()) for (String v : e.getValue()) list.add(new AbstractMap.SimpleEntry<>(e.getKey(), v));
            return list;
        }
        @Override public Map<String, List<String>> getAllHeaders() { return headers; }
        @Override public boolean wasCached() { return false; }
        @Override public String getNegotiatedProtocol() { return "http/1.1"; }
        @Override public String getProxyServer() { return null; }
        /**
         * This stub always reports zero here, unlike the real fallback, which counts the bytes it
         * received.
         */
        @Override public long getReceivedByteCount() { return 0; }
    }
}
