package com.obrara.pickat.volley;

/**
 * The app's name for Volley's cache interface (served by com.android.volley); Cache.Entry is
 * Volley's entry class.
 */
public interface Cache extends com.android.volley.Cache {
}
