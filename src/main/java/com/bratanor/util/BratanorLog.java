package com.bratanor.util;

import android.util.Log;

/**
 * Logger of the SDK's main view, network and parser classes. Like SdkLog it writes only while
 * loggingEnabled is set (CommonUtils.loadAnrSetting).
 */
public class BratanorLog {

    public static boolean loggingEnabled = false;

    public static void logError(String message) {
        if (loggingEnabled) Log.e("BratanorSDK", message);
    }

    public static void logInfo(String message) {
        if (loggingEnabled) Log.i("BratanorSDK", message);
    }

    public static void logDebug(String message) {
        if (loggingEnabled) Log.d("BratanorSDK", message);
    }

    public static void LogWarning(String message) {
        if (loggingEnabled) Log.w("BratanorSDK", message);
    }

    public static void LogInfo(String message) {
        logInfo(message);
    }
}
