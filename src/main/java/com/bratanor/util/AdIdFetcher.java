/*
 * Fetches the device's advertising ID off the main thread and hands it to a caller's callback as
 * an ID string plus a flag. fetchAdId starts an AdIdTask, whose background step asks
 * GooglePlayAdvertisingIdClient for its info object. onPostExecute then reads getId and
 * isLimitAdTrackingEnabled from that object by reflection and falls back to defaults on any
 * failure. The context and the callback are both held weakly, so a callback that has been
 * collected simply receives nothing.
 */
package com.bratanor.util;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class AdIdFetcher {

    public interface AdIdCallback {
        void onAdIdResult(AdIdResult result);
    }

    public static class AdIdResult {
        public final String adId;
        public final String limitFlag; // "n" : ad tracking 제한, "y" : 사용 가능

        public AdIdResult(String adId, String limitFlag) {
            this.adId = adId;
            this.limitFlag = limitFlag;
        }
    }

    /**
     * Holds only weak references, so a pending lookup does not keep an Activity or listener alive
     * while the background call runs.
     */
    private static class AdIdTask extends AsyncTask<Void, Void, Object> {

        private WeakReference<AdIdFetcher.AdIdCallback> callbackRef;
        private WeakReference<Context> contextRef;

        public AdIdTask(Context context, AdIdFetcher.AdIdCallback callback) {
            super();
            this.contextRef = new WeakReference<Context>(context);
            this.callbackRef = new WeakReference<AdIdFetcher.AdIdCallback>(callback);
        }

        protected Object fetchInfo(Void... voids) {
            try {
                // getAdvertisingIdInfo refuses the main thread, which is why it is called from
                // doInBackground; a collected context or any failure here is logged and ends as a
                // null result.
                return GooglePlayAdvertisingIdClient.getAdvertisingIdInfo(contextRef.get());
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            return null;
        }

        @Override
        protected Object doInBackground(Void... params) {
            return fetchInfo(params);
        }

        @Override
        protected void onPostExecute(Object object) {
            // A null result makes both reflective reads fail, so the callback still gets an empty
            // ID and the "y" flag.
            String adId = getAdIdOrDefault(object, "");
            boolean limitAdTracking = isLimitAdTrackingOrDefault(object, false);

            SdkLog.logInfo("onPostExecute : " + adId + " / " + limitAdTracking);

            AdIdFetcher.AdIdCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onAdIdResult(new AdIdFetcher.AdIdResult(adId, limitAdTracking ? "n" : "y"));
            }
        }
    }

    /**
     * Works on any object that has an isLimitAdTrackingEnabled method; a null return or any
     * exception yields defaultVal.
     */
    static boolean isLimitAdTrackingOrDefault(Object info, boolean defaultVal) {
        try {
            Boolean result = (Boolean) new Reflection.MethodInvoker(info, "isLimitAdTrackingEnabled").invoke();
            return result != null ? result : defaultVal;
        } catch (Exception ignore) { }
        return defaultVal;
    }

    static String getAdIdOrDefault(Object info, String defaultVal) {
        try {
            return (String) new Reflection.MethodInvoker(info, "getId").invoke();
        } catch (Exception ignore) { }
        return defaultVal;
    }

    public static void fetchAdId(Context context, AdIdFetcher.AdIdCallback callback) {
        try {
            // If creating or starting the task throws, the callback receives null instead of an
            // AdIdResult, so callers must handle both.
            AsyncTask task = new AdIdTask(context, callback);
            task.execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onAdIdResult(null);
            }
        }
    }

}
