/*
 * Runs one request, using CronetRequest on API 16 and above and HttpAsyncTask below, and relays
 * its result Message to the listener Handler. Failed attempts for some request codes are retried
 * by calling start again, which creates a new request object.
 */
package com.bratanor.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RetryRequest {
    private Handler listener;
    private Context context;
    private String url;
    Handler handler;
    private int requestCode;
    /**
     * Holds the current attempt; each retry replaces it.
     */
    private Object task;
    private int retryCount;

    public RetryRequest(Context context, int requestCode, String url, Handler listener) {
        this.context = context;
        this.requestCode = requestCode;
        this.url = url;
        this.listener = listener;
        this.retryCount = 0;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A new Message is built because the one being handled is still in use by the
                // looper and cannot be sent again.
                Message message = new Message();
                message.what = msg.what;
                message.arg1 = msg.arg1;
                if (message.what == 1) {
                    message.obj = msg.obj;
                    if (listener == null)
                        return;
                } else {
                    message.arg2 = msg.arg2;
                    // Request codes 900 and 1900 are retried up to twice unless the server answered 204
                    if (message.arg2 != 204 && (message.arg1 == 900 || message.arg1 == 1900) && retryCount < 2) {
                        retryCount++;
                        start();
                        return;
                    }

                    if (listener == null)
                        return;
                }
                listener.sendMessage(message);
            }
        };
        start();
    }

    private void start() {
        if (Build.VERSION.SDK_INT >= 16) {
            task = new CronetRequest(context, requestCode, url, handler);
        } else {
            task = new HttpAsyncTask(context, requestCode, url, handler);
            ((HttpAsyncTask) task).execute(url);
        }
    }
}
