package com.bratanor.util;

import android.util.Log;

/**
 * Logger of the video player view. It writes only while loggingEnabled is set
 * (CommonUtils.loadAnrSetting).
 */
public class LogUtils {

    public static boolean loggingEnabled = false;

    public static void logInfo(String message) {
        if (loggingEnabled) Log.i("BratanorPlayer", message);
    }

    public static void logDebug(String message) {
        if (loggingEnabled) Log.d("BratanorPlayer", message);
    }
}
