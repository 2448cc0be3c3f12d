package com.skplanet.pmss.secure.intent;

import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;

public class SecureIntentResolver {
	/**
	 * This method returns original intent that send from sender
	 * 
	 * @param secureIntent
	 *            secure intent
	 * @return original intent
	 * @throws Exception
	 */
	public static Intent getOriginalIntent(Intent secureIntent) throws Exception {
		// checking validation
		if (secureIntent == null) {
			throw new Exception("Need parameters. Check if context or intent is null.");
		} else if (!isSecureIntent(secureIntent)) {
			throw new Exception("This intent is not SecureIntent.");
		}

		return makeOriginalIntent(secureIntent);
	}

	/**
	 * Return boolean value If intent has "isSecureIntent" set and carries
	 * "SecureIntent_Data", then secure intent or not
	 * 
	 * @param intent
	 *            received intent
	 * @return secure intent:true
	 *         Not secure intent:false
	 */
	public static boolean isSecureIntent(Intent intent) {
		try {
			if (intent != null && intent.getBooleanExtra("isSecureIntent", false) && intent.getBundleExtra("SecureIntent_Data") != null) {
				return true;
			}
			return false;
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * This method converts secure intent to original intent
	 * 
	 * @param secureIntent
	 *            to check secure intent data
	 * @return return original intent
	 * @throws Exception
	 */
	private static Intent makeOriginalIntent(Intent secureIntent) throws Exception {
		try {
			Bundle result = secureIntent.getBundleExtra("SecureIntent_Data");

			if (result == null) {
				// empty value;
				throw new Exception("ERROR");
			} else {
				// get keys from secure data
				Iterator<String> keys = result.keySet().iterator();
				Bundle bundle = new Bundle();

				while (keys.hasNext()) {
					String newKey = keys.next();
					if (newKey.length() < 64) {
						throw new Exception("ERROR");
					}

					// restore original key value.
					String originKey = SecureIntentCrypto.decrypt(newKey);

					// get encrypted value from secure data
					String newValue = result.getString(newKey);
					if (newValue.length() < 64) {
						throw new Exception("ERROR");
					}

					// restore original value.
					String originValue = SecureIntentCrypto.decrypt(newValue);

					// delete reserved string
					originValue = originValue.substring(32, originValue.length() - 32);
					// restore key value from origin key
					originKey = originKey.substring(32, originKey.length() - 32);
					// value without its type prefix
					String value = originValue.substring(2);

					if (originValue.startsWith("S.")) {
						bundle.putString(originKey, value);
					} else if (originValue.startsWith("B.")) {
						bundle.putBoolean(originKey, Boolean.parseBoolean(value));
					} else if (originValue.startsWith("b.")) {
						bundle.putByte(originKey, Byte.parseByte(value));
					} else if (originValue.startsWith("c.")) {
						bundle.putChar(originKey, value.charAt(0));
					} else if (originValue.startsWith("d.")) {
						bundle.putDouble(originKey, Double.valueOf(value));
					} else if (originValue.startsWith("f.")) {
						bundle.putFloat(originKey, Float.valueOf(value));
					} else if (originValue.startsWith("i.")) {
						bundle.putInt(originKey, Integer.valueOf(value));
					} else if (originValue.startsWith("l.")) {
						bundle.putLong(originKey, Long.valueOf(value));
					} else if (originValue.startsWith("s.")) {
						bundle.putShort(originKey, Short.valueOf(value));
					} else {
						throw new Exception("ERROR");
					}
				}
				secureIntent.removeExtra("SecureIntent_Data");
				secureIntent.removeExtra("isSecureIntent");
				secureIntent.putExtras(bundle);

				return secureIntent;
			}
		} catch (Exception e) {
			throw new Exception("ERROR");
		}
	}

}
