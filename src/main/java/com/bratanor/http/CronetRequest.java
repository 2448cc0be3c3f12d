/*
 * Performs one GET request through Cronet and reports its outcome as a single Message to a
 * Handler. The constructor builds a dedicated engine and a single-thread executor, adds headers
 * and a cookie, arms a cancel timer and starts the request. The inner callback then runs on that
 * executor, reads the body into memory and finishes through deliverResult. deliverResult is the
 * one exit for success, HTTP error, cancellation, failure or setup exception: it posts the
 * message, drops the handler and tears down the timer, executor and engine.
 */
package com.bratanor.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bratanor.config.NetConfig;
import com.bratanor.util.CommonUtils;
import com.bratanor.util.BratanorLog;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class CronetRequest {
    /**
     * Cancels the request after NetConfig.timeout milliseconds; onResponseStarted and
     * deliverResult stop it, so the limit covers only the wait for response headers.
     */
    private Timer timeoutTimer;
    private int requestCode;
    private Handler handler;
    private UrlRequest urlRequest;
    private Context context;
    private CronetEngine engine;
    private ExecutorService executor;

    public CronetRequest(Context context, int requestCode, String url, Handler handler) {
        this.handler = handler;
        this.requestCode = requestCode;
        this.context = context;
        timeoutTimer = new Timer();
        BratanorLog.logInfo("%%%%%%%%%%%%%%%%%%%%%%%%% User agent!! " + NetConfig.userAgent);

        try {
            BratanorLog.logInfo("BKCronetRequest URL : " + url);
            CronetEngine.Builder engineBuilder = new CronetEngine.Builder(context);
            engineBuilder.enableHttp2(true);
            // Caching is off at both engine and request level, so every call reaches the network;
            // the engine here serves this one request.
            engineBuilder.enableHttpCache(CronetEngine.Builder.HTTP_CACHE_DISABLED, 0);
            engineBuilder.setUserAgent(NetConfig.userAgent);
            engine = engineBuilder.build();
            executor = Executors.newSingleThreadExecutor();
            UrlRequest.Builder requestBuilder = engine.newUrlRequestBuilder(
                    url, new CronetCallback(), executor);
            requestBuilder.disableCache();
            requestBuilder.setHttpMethod("GET");

            // Only request code 1700 sends the referer, under both header spellings, built from
            // NetConfig.referer.
            if (this.requestCode == 1700) {
                requestBuilder.addHeader("referrer", "http://sdk.vendor.example/" + NetConfig.referer);
                requestBuilder.addHeader("Referer", "http://sdk.vendor.example/" + NetConfig.referer);
            }
            // The stored cookie string is sent only when it is non-null and non-empty.
            String cookie = CommonUtils.getCookie2(this.context);
            if (cookie != null && !cookie.equals("")) {
                requestBuilder.addHeader("Cookie", cookie);
            }

            urlRequest = requestBuilder.build();
            // With the default timeout of 3000, cancel runs 3 seconds after scheduling unless
            // headers arrived first; Cronet then reports it through onCanceled, which delivers
            // error -300.
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (urlRequest != null) urlRequest.cancel();
                }
            }, NetConfig.timeout);
            urlRequest.start();

        } catch (Exception e) {
            // Any exception while building or starting the request is reported like a network
            // failure, with return code -300.
            e.printStackTrace();
            deliverResult(0, -300, "");
        }
    }

    class CronetCallback extends UrlRequest.Callback {

        /**
         * Accumulates the whole response body; the channel copies each filled buffer into it.
         */
        private ByteArrayOutputStream body = new ByteArrayOutputStream();
        private WritableByteChannel bodyChannel = Channels.newChannel(body);

        @Override
        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
            super.onCanceled(request, info);
            BratanorLog.logInfo("onCanceled method called : ");
            deliverResult(0, -300, "");
        }

        @Override
        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
            try {
                BratanorLog.logInfo("onFailed method called : " + error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliverResult(0, -300, "");
        }

        /**
         * Cronet writes up to the buffer's position, so flip sets the limit to the bytes just read
         * and rewinds to 0; after the write, clear readies the same buffer for the next read. The
         * end of the body is signalled by onSucceeded, not here.
         */
        @Override
        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
            ((Buffer) byteBuffer).flip();

            try {
                bodyChannel.write(byteBuffer);
                ((Buffer) byteBuffer).clear();
                request.read(byteBuffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            try {
                BratanorLog.logInfo("onRedirectReceived method called : " + info.getHttpStatusCode() + " / " + newLocationUrl);
                request.followRedirect();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
            try {
                // Reading starts with a 100 * 1024 = 102,400-byte direct buffer that
                // onReadCompleted reuses; once headers arrive the timer is stopped, so a slow body
                // is not cut off by it.
                request.read(ByteBuffer.allocateDirect(100 * 1024));
                if (timeoutTimer != null) timeoutTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
            try {
                BratanorLog.logInfo("onSucceeded method called : " + info.getHttpStatusCode() + " / " + info.getAllHeaders());

                // Cookies are saved for 200 and 204, but only 200 counts as success; a 204 is
                // delivered as an error with return code 204, which RetryRequest treats as final.
                if (info.getHttpStatusCode() == 200 || info.getHttpStatusCode() == 204) {
                    BratanorLog.logInfo("Set-Cookie : " + info.getAllHeaders().get("Set-Cookie"));
                    try {
                        List<String> setCookie = info.getAllHeaders().get("set-cookie");
                        if (setCookie != null) {
                            CommonUtils.syncCookies(context, setCookie);
                            CommonUtils.saveCookieToFile(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (info.getHttpStatusCode() == 200) {
                    // ByteArrayOutputStream.toString() decodes the collected bytes with the
                    // platform default charset.
                    deliverResult(1, 0, body.toString());
                } else {
                    deliverResult(0, info.getHttpStatusCode(), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets what to msgWhat and arg1 to the request code; success (what 1) carries the body in obj,
     * anything else carries returnCode in arg2, so a cancel gives what 0 and arg2 -300. Nulling
     * the handler means later calls post nothing but still repeat the teardown.
     */
    private void deliverResult(int msgWhat, int returnCode, String json) {
        if (handler != null) {
            Message message = new Message();
            message.what = msgWhat;
            message.arg1 = requestCode;
            if (message.what == 1) {
                message.obj = json;
            } else {
                message.arg2 = returnCode;
            }
            handler.sendMessage(message);
        }
        this.handler = null;
        if (timeoutTimer != null) timeoutTimer.cancel();
        if (executor != null) executor.shutdown();
        if (engine != null) {
            try {
                // Shutdown exceptions are caught so they do not escape the callback thread.
                engine.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
