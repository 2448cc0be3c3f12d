/*
 * Runs HttpFetcher.fetch on a background thread via AsyncTask and turns the result into one
 * Message for a Handler on the UI thread. fetch and handleResult hold the logic behind
 * doInBackground and onPostExecute; the arguments passed to execute are ignored in favour of the
 * URL given to the constructor.
 */
package com.bratanor.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.bratanor.util.BratanorLog;

import java.lang.ref.WeakReference;

public class HttpAsyncTask extends AsyncTask<String, Void, HttpResponse> {
    /**
     * Held weakly, so the context handed to HttpFetcher can be null if it was collected before the
     * task ran.
     */
    private WeakReference<Context> contextRef;
    private Handler handler;
    private int requestCode;
    private String url;

    public HttpAsyncTask(Context applicationContext, int requestCode, String url, Handler handler) {
        this.contextRef = new WeakReference<>(applicationContext);
        this.requestCode = requestCode;
        this.handler = handler;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        BratanorLog.logDebug("onPreExecute() - " + requestCode);
    }

    @Override
    protected HttpResponse doInBackground(String... params) {
        return fetch(params);
    }

    protected HttpResponse fetch(String... params) {
        HttpResponse response;
        BratanorLog.logDebug("doin background Start " + requestCode);

        // A null or empty URL skips the fetch and returns null, which handleResult reports as
        // -300.
        if (this.url == null || this.url.equals("")) {
            BratanorLog.logError("url null or empty!!");
            return null;
        }

        BratanorLog.logInfo("url : " + this.url);
        response = HttpFetcher.fetch(this.url, this.contextRef.get(), requestCode);
        BratanorLog.logDebug("doin background End " + requestCode);
        return response;
    }

    @Override
    protected void onPostExecute(HttpResponse result) {
        handleResult(result);
    }

    protected void handleResult(HttpResponse result) {
        BratanorLog.logInfo("onPostExecute - " + requestCode);

        // A null result, from an empty URL or any exception in the fetcher, becomes return code
        // -300; any non-200 status, such as 204 or 302, is an error carrying that status.
        if (result != null) {
            BratanorLog.logInfo("Response code : " + result.statusCode);
            if (result.statusCode == 200) {
                deliverResult(1, 0, result.body);
            } else {
                deliverResult(0, result.statusCode, "");
            }
        } else {
            deliverResult(0, -300, "");
        }
    }

    /**
     * Same message layout as CronetRequest; clearing handler makes any second call a no-op.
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
        handler = null;
    }
}
