/*
 * Converts between hex strings and byte arrays, optionally with a "0x" prefix that is stripped on
 * input and added on output; a pair of hexToBytes and bytesToHex round-trips lowercase hex.
 */
package com.samsung.android.sdk.coldwallet;

import android.text.TextUtils;

class HexUtils {
    HexUtils() {
    }

    /**
     * Expects an even number of hex digits after any prefix, since each step reads two characters;
     * for example "0x1aff" becomes "1aff" and then the bytes 0x1a and 0xff.
     */
    public static byte[] hexToBytes(String hex) {
        String clean = stripHexPrefix(hex);
        int len = clean.length();
        byte[] data = new byte[(len / 2)];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(clean.charAt(i), 16) << 4) + Character.digit(clean.charAt(i + 1), 16));
        }
        return data;
    }

    private static String stripHexPrefix(String hex) {
        return hasHexPrefix(hex) ? hex.substring(2) : hex;
    }

    private static boolean hasHexPrefix(String hex) {
        // Only a lowercase 'x' counts as a prefix, so "0X12" keeps its first two characters and
        // they are parsed as digits.
        return !TextUtils.isEmpty(hex) && hex.length() > 1 && hex.charAt(0) == '0' && hex.charAt(1) == 'x';
    }

    public static String bytesToHex(byte[] data) {
        return bytesToHexRange(data, 0, data.length, true);
    }

    public static String bytesToHexRange(byte[] data, int offset, int count, boolean prefix) {
        StringBuilder output = new StringBuilder();
        if (prefix) {
            output.append("0x");
        }
        for (int i = offset; i < offset + count; i++) {
            // Masking with 255 turns the signed byte into 0 to 255, so -1 prints as "ff" rather
            // than a sign-extended value.
            output.append(String.format("%02x", new Object[]{Integer.valueOf(data[i] & 255)}));
        }
        return output.toString();
    }
}
