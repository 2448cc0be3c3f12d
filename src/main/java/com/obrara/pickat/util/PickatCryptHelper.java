/*
 * Encrypts a payload with an AES key derived as the HMAC-SHA256 of the key_type bytes, keyed by
 * the stored OAuth token secret. It returns the result Base64-encoded, or null when no secret is
 * stored.
 */
package com.obrara.pickat.util;

import com.obrara.pickat.preference.SharedPreferenceManager;

public class PickatCryptHelper {
    public static String encrypt(String key_type, byte[] payload) {
        String pk_oauth_token_secret = SharedPreferenceManager.getInstance().getPkOauthTokenSecret();
        String encryptedBase64;
        if(pk_oauth_token_secret != null) {
            byte[] aes_private_key = SHA256Helper.HMAC_SHA256(pk_oauth_token_secret.getBytes(), key_type.getBytes());
            byte[] encryptedPayload = AESCryptHelper.encrypt(aes_private_key, payload);
            encryptedBase64 = new String(Base64Coder.encode(encryptedPayload));
        } else {
            encryptedBase64 = null;
        }
        return encryptedBase64;
    }
}
