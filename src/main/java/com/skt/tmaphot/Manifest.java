/*
 * Permission name strings: one restricts the app's internal broadcasts, the other is the
 * C2D_MESSAGE permission.
 */
package com.skt.tmaphot;

public final class Manifest
{
    public static final class permission
    {
        public static final String BroadcastReceiver = "com.obrara.pickat.permission.BroadcastReceiver";
        public static final String C2D_MESSAGE = "com.skt.tmaphot.permission.C2D_MESSAGE";
    }
}
