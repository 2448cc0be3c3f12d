package com.skplanet.pmss.secure.intent;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class SecureIntentCrypto {

	/**
	 * This method restores the plain text from a string made by encrypt().
	 * The key is spread over the front, middle and back of the string and
	 * the encrypted hex contents lie between those parts.
	 * 
	 * @param data
	 *            : string made by encrypt()
	 * @return decrypted string
	 * @throws Exception
	 */
	static String decrypt(String data) throws Exception {
		String keyString = null;
		String encryptedContents = null;

		int lastIndex = data.length() - 32;
		int halfLength = lastIndex / 2;

		keyString = data.substring(0, 10) + data.substring(halfLength + 10, halfLength + 10 + 11) + data.substring(data.length() - 11, data.length());
		encryptedContents = data.substring(10, 10 + halfLength) + data.substring(10 + halfLength + 11, data.length() - 11);

		SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(hexToByteArray(keyString)));

		byte[] original = cipher.doFinal(hexToByteArray(encryptedContents));

		return new String(original);
	}

	static String encrypt(String data, String reserved) throws Exception {
		SecretKeySpec key = new SecretKeySpec(reserved.getBytes(), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(hexToByteArray(reserved)));
		
		byte[] ca = cipher.doFinal(data.getBytes());
		
		String encryptedContents = byteArrayToHex(ca);

		String key_front = reserved.substring(0, 10);
		String key_middle = reserved.substring(10, 21);
		String key_back = reserved.substring(21, reserved.length());

		return new StringBuffer(key_front + encryptedContents.substring(0, encryptedContents.length() / 2) + key_middle
				+ encryptedContents.substring(encryptedContents.length() / 2, encryptedContents.length()) + key_back).toString();
	}

	/**
	 * This method converts byte array to hex string
	 * 
	 * @param data
	 *            : byte array
	 * @return hex string
	 */
	static String byteArrayToHex(byte[] data) {
		String output = null;
		if (data != null && data.length != 0) {
			StringBuffer sb = new StringBuffer(data.length * 2);
			for (int i = 0; i < data.length; i++) {
				String byteValue = "0" + Integer.toHexString(data[i] & 0xff);
				sb.append(byteValue.substring(byteValue.length() - 2));
			}
			output = sb.toString();
		}
		return output;
	}

	static byte[] hexToByteArray(String str) {
		byte[] bArray = null;
		if (str == null || str.length() == 0)
			return null;
		int startIndex = 0;

		int index = 0;
		if (str.length() % 2 == 0)
			bArray = new byte[str.length() / 2];
		else
			bArray = new byte[str.length() / 2 + 1];

		while (startIndex < str.length()) {
			bArray[index++] = (byte) Integer.parseInt(str.substring(startIndex, startIndex + 2), 16);
			startIndex = startIndex + 2;
		}
		return bArray;
	}

	/** MD5 Hash **/
	static String getMD5Hash(String input) {
		String output = null;
		try {
			// Create MD5 Hash
			byte[] bytes = input.getBytes();
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			byte messageDigestBytes[] = messageDigest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigestBytes.length; i++)
				hexString.append(Integer.toString((messageDigestBytes[i] & 0xFF) + 0x100, 16).substring(1));
			output = hexString.toString();
		} catch (Exception e) {
		}
		return output;
	}
}
