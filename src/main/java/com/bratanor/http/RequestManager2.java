/*
 * Entry point for requests: checks connectivity, then hands each request to a RetryRequest whose
 * results arrive as Messages on a main-looper Handler and become ResponseListener calls. The
 * listener sees -100 for no network, -300 for a transport failure, cancel or timeout, and
 * otherwise the HTTP status.
 */
package com.bratanor.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bratanor.util.BratanorLog;

import java.util.ArrayList;

public class RequestManager2 {
    private Context context;
    private ResponseListener listener;
    Handler handler;
    /**
     * Keeps a reference to each RetryRequest started through request.
     */
    private ArrayList<RetryRequest> pending;

    public interface ResponseListener {
        void onError(int requestCode, int httpStatusCode, String errorMessage);

        void onSuccess(int requestCode, String html);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // On API 29 and above the active network counts only if it uses cellular, Wi-Fi or
        // Ethernet; any other transport falls through to false below.
        if (Build.VERSION.SDK_INT >= 29) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

            if (networkCapabilities == null) {
                BratanorLog.logInfo("isNetworkConnected => false");
                return false;
            }

            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true;
            }
        } else {
            // Older versions require the active NetworkInfo to be both available and connected; a
            // null NetworkInfo or an exception also ends at false.
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                        BratanorLog.logInfo("isNetworkConnected => true / Network : " + networkInfo.getType());
                        return true;
                    } else {
                        BratanorLog.logInfo("isNetworkConnected => false / Network : " + networkInfo.getType() + " / isAvailable : " + networkInfo
                                .isAvailable() + " / isConnected : " + networkInfo.isConnected());
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        BratanorLog.logInfo("isNetworkConnected => false");
        return false;
    }

    public RequestManager2(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
        pending = new ArrayList<>();
        // Bound to the main looper, so listener callbacks run on the UI thread whatever thread the
        // request finished on; what 1 is success with the body in obj, anything else an error with
        // the status in arg2.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (RequestManager2.this.listener != null)
                    if (msg.what == 1) {
                        RequestManager2.this.listener.onSuccess(msg.arg1, (String) msg.obj);
                    } else {
                        RequestManager2.this.listener.onError(msg.arg1, msg.arg2, "Request error");
                    }
            }
        };
    }

    public void request(int requestCode, String url) {
        // Offline requests fail at once, on the caller's thread, with code -100, and are neither
        // queued nor retried.
        if (!isNetworkAvailable(context)) {
            listener.onError(requestCode, -100,
                    "인터넷 연결 오류");
            return;
        }
        pending.add(new RetryRequest(context, requestCode, url, handler));
    }

}
