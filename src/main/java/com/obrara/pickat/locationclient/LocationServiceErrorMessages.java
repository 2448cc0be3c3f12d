package com.obrara.pickat.locationclient;

import android.content.Context;

public class LocationServiceErrorMessages {

    /**
     * Private constructor: this class is used only through its static method.
     */
    private LocationServiceErrorMessages() {
    }

    /**
     * Returns the error string for a location error code; no codes are mapped, so this is always null.
     */
    public static String getErrorString(Context context, int errorCode) {

        context.getResources();
        switch (errorCode) {
        default:
            return null;
        }
    }
}
