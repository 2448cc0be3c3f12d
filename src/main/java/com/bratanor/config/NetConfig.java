/*
 * Shared network settings: a user-agent string built once at class load, a referer path suffix,
 * and a timeout in milliseconds.
 */
package com.bratanor.config;

public class NetConfig {

    public static final String userAgent =
            (System.getProperty("http.agent") != null ? "[Vendor Library for Android/Linux] " + System.getProperty("http.agent")
            : "[Vendor Library for Android/Linux]")
            + " SDK Version : " + "1.1.0" + " | " + "Date : " + "20191210";

    public static String referer = "";
    
    public static int timeout = 3000;
}
