/*
 * Gates all SDK log output on the static loggingEnabled flag, which CommonUtils sets from a system
 * setting; every message uses the same tag.
 */
package com.bratanor.util;

import android.util.Log;

/**
 * This class is for logging..
 */
public class SdkLog {

    public static boolean loggingEnabled = false;

    public static void logError(String message) {
        if (loggingEnabled) Log.e("AdSdk", message);
    }

    public static void logInfo(String message) {
        if (loggingEnabled) Log.i("AdSdk", message);
    }

    public static void logDebug(String message) {
        if (loggingEnabled) Log.d("AdSdk", memoryUsage()+ " - " + message);
    }

    public static void logWarning(String message) {
        if (loggingEnabled) Log.w("AdSdk", memoryUsage()+ " - " + message);
    }

    public static String memoryUsage() {
        final Runtime runtime = Runtime.getRuntime();
        // Each long is cast to int before the division by 1024, so the prefix reads
        // "[F_free/total]" in KiB, for example 8388608 bytes free gives 8192.
        return "[F_" + (int) runtime.freeMemory() / 1024 + "/" + (int) runtime.totalMemory() / 1024 + "]";
    }
}
