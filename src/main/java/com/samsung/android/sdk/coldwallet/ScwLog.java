/*
 * Thin wrappers over android.util.Log that log every message under the single tag ScwSDK and put
 * the caller's tag in brackets before the text, for example "[Conn] started".
 */
package com.samsung.android.sdk.coldwallet;

import android.util.Log;

final class ScwLog {
    public static final String TAG = "ScwSDK";

    ScwLog() {
    }

    static void logInfo(String tag, String log) {
        Log.i(TAG, "[" + tag + "] " + log);
    }

    static void logVerbose(String tag, String log) {
        Log.v(TAG, "[" + tag + "] " + log);
    }

    static void logError(String tag, String log) {
        Log.e(TAG, "[" + tag + "] " + log);
    }

    static void logDebug(String tag, String log) {
        Log.d(TAG, "[" + tag + "] " + log);
    }
}
