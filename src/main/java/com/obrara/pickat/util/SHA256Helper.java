/*
 * Computes an HMAC-SHA256 tag of msg under key and turns any checked failure, such as an
 * unavailable algorithm or a rejected key, into a RuntimeException.
 */
package com.obrara.pickat.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHA256Helper {
    public static byte[] HMAC_SHA256(byte[] key, byte[] msg) {
        try {
            SecretKeySpec key1 = new SecretKeySpec(key, "HmacSHA256");
            Mac hmac_sha256 = Mac.getInstance("HmacSHA256");
            hmac_sha256.init(key1);
            
            return hmac_sha256.doFinal(msg);
        } catch (Exception e) {
            throw new RuntimeException("Hashing failed", e);
        }
    }
}
