/*
 * Package-private integer error codes, each named after its own value; the numbers are not
 * contiguous, so values such as 1001 to 1003 and 1007 have no constant here.
 */
package com.samsung.android.sdk.coldwallet;

interface ErrorCodes {
    public static final int CODE_1000 = 1000;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
}
