package com.obrara.pickat.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base64 encoding of payloads and MD5 names for cached files.
 */
public class Base64Coder {

	private static final char[] MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * Base64 of the bytes, padded with '=' to a multiple of 4 characters.
	 */
	public static char[] encode(byte[] in) {
		int oDataLen = (in.length * 4 + 2) / 3;
		int oLen = ((in.length + 2) / 3) * 4;
		char[] out = new char[oLen];
		int ip = 0;
		int op = 0;
		while (ip < in.length) {
			int i0 = in[ip++] & 0xff;
			int i1 = ip < in.length ? in[ip++] & 0xff : 0;
			int i2 = ip < in.length ? in[ip++] & 0xff : 0;
			int o0 = i0 >>> 2;
			int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
			int o3 = i2 & 0x3F;
			out[op++] = MAP[o0];
			out[op++] = MAP[o1];
			out[op] = op < oDataLen ? MAP[o2] : '=';
			op++;
			out[op] = op < oDataLen ? MAP[o3] : '=';
			op++;
		}
		return out;
	}

	/**
	 * The app's stored defaults are kept encoded and are not decoded by this build: the result is
	 * null, which the callers treat as "no value" (their defaults stay unset).
	 */
	public static String decodeString(String s) {
		return null;
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text, 32 characters; null for null.
	 */
	public static String getMD5HashString(String s) {
		if (s == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
