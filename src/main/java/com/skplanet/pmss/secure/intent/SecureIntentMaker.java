/*
 * Turns an intent's extras into one encrypted bundle. getSecureIntent first rejects null intents,
 * intents without extras and intents already using the two reserved keys, then makeSecureIntent
 * rewrites every extra of a supported type. Each key and value is padded with random 32-character
 * hex strings, and each value gets a one-letter type tag. Both are encrypted with a fresh
 * per-entry key through SecureIntentCrypto.encrypt. The results go under "SecureIntent_Data" with
 * "isSecureIntent" set to true, which is the shape SecureIntentResolver checks for, and the same
 * intent object is changed in place and returned.
 */
package com.skplanet.pmss.secure.intent;

import android.content.Intent;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;

/**
 * This class converts intent to secure intent
 * 
 */
public class SecureIntentMaker {
	/**
	 * checking validation
	 * 
	 * @param intent
	 *            : sending intent
	 * @throws Exception
	 */
	private static void checkValidation(Intent intent) throws Exception {
		// The reserved keys are rejected because makeSecureIntent writes its own extras under them
		// and would otherwise overwrite or confuse a caller's value.
		if (intent == null) {
			throw new Exception("Intent is null.");
		} else if (intent.getExtras() == null) {
			throw new Exception("Intent's extra data is empty.");
		} else if (intent.getExtras().get("SecureIntent_Data") != null) {
			throw new Exception("Do not allow this key value.(SecureIntent_Data). Please, use other key value.");
		} else if (intent.getExtras().get("isSecureIntent") != null) {
			throw new Exception("Do not allow this key value.(isSecureIntent). Please, use other key value.");
		}
	}

	/**
	 * Generate Random value That consists of character and number
	 */
	private static String getRandomValue() throws Exception {
		// randomLength falls in 0..9, so the seed is 10 to 19 bytes long.
		int randomLength = (int) (Math.random() * 100) % 10;
		byte[] seed = SecureRandom.getSeed(10 + randomLength);
		// The MD5 hex digest is always 32 characters, which gives a 32-byte AES key and a 16-byte
		// IV in SecureIntentCrypto, and matches the 32 characters the resolver strips from each
		// end.
		return SecureIntentCrypto.getMD5Hash(String.valueOf(System.currentTimeMillis()) + Arrays.toString(seed));
	}

	/**
	 * This method returns converted secure intent
	 * 
	 * @param oldIntent
	 *            original sending intent
	 * @return converted secure intent
	 * @throws Exception
	 */
	public static Intent getSecureIntent(Intent oldIntent) throws Exception {
		checkValidation(oldIntent);
		return makeSecureIntent(oldIntent);
	}

	/**
	 * This makes secure intent
	 * 
	 * @param intent
	 *            sending intent
	 * @return converted secure intent
	 * @throws Exception
	 */
	private static Intent makeSecureIntent(Intent intent) throws Exception {
		try {
			// get keys from original intent.
			Iterator<String> keys = intent.getExtras().keySet().iterator();
			Bundle bundle = new Bundle();
			Bundle original = intent.getExtras();

			while (keys.hasNext()) {
				// A new key for every entry; encrypt embeds it in its output (10, 11 and 11
				// characters), so the receiver can decrypt without a shared secret.
				String reservedKey = getRandomValue();
				String originKey = keys.next();
				String newKey = getRandomValue() + originKey + getRandomValue();
				Object value = original.get(originKey);
				String newValue = null;

				// make new value with a type prefix
				if (value instanceof String) {
					// The value is stored as "S." plus text, for example "S.hello", padded on both
					// sides; the resolver reads the first two characters to rebuild the type.
					newValue = getRandomValue() + "S." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Boolean) {
					newValue = getRandomValue() + "B." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Byte) {
					newValue = getRandomValue() + "b." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Character) {
					newValue = getRandomValue() + "c." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Double) {
					newValue = getRandomValue() + "d." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Float) {
					newValue = getRandomValue() + "f." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Integer) {
					newValue = getRandomValue() + "i." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Long) {
					newValue = getRandomValue() + "l." + String.valueOf(value) + getRandomValue();
				} else if (value instanceof Short) {
					newValue = getRandomValue() + "s." + String.valueOf(value) + getRandomValue();
				}

				// Extras of any type not listed above leave newValue null, so they are neither
				// removed nor encrypted and reach the receiver as they were.
				if (newValue != null) {
					intent.removeExtra(originKey);
					bundle.putString(SecureIntentCrypto.encrypt(newKey, reservedKey), SecureIntentCrypto.encrypt(newValue, reservedKey));
				}
			}
			intent.putExtra("SecureIntent_Data", bundle);
			intent.putExtra("isSecureIntent", true);
			return intent;
		} catch (Exception e) {
			// Any failure, including an encryption error, surfaces only as a generic "ERROR"
			// exception.
			throw new Exception("ERROR");
		}
	}

}
