package com.obrara.pickat.volley;

/**
 * The error handed to the app's image listeners; it wraps the error Volley reported.
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(com.android.volley.VolleyError cause) {
        super(cause != null ? cause.networkResponse : null);
        initCause(cause);
    }
}
