/*
 * Turns a coupon number into a Code 39 barcode bitmap. The constructor cleans the text and wraps
 * it in '*' start and stop characters. getBitmap lays each character's nine bars and spaces into
 * one pixel row, then copies that row into every line of the image.
 */
package com.obrara.pickat.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Code 39 barcode of a coupon number, drawn as black bars on white.
 */
public class Code39 {

	/**
	 * A character's index here selects its entry in PATTERNS, so both must keep the same order.
	 */
	private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%*";

	/** Per character 9 elements (bar, space, ... , bar), '1' = wide. */
	private static final String[] PATTERNS = {
		"000110100", "100100001", "001100001", "101100000", "000110001", "100110000", "001110000",
		"000100101", "100100100", "001100100", "100001001", "001001001", "101001000", "000011001",
		"100011000", "001011000", "000001101", "100001100", "001001100", "000011100", "100000011",
		"001000011", "101000010", "000010011", "100010010", "001010010", "000000111", "100000110",
		"001000110", "000010110", "110000001", "011000001", "111000000", "010010001", "110010000",
		"011010000", "010000101", "110000100", "011000100", "010101000", "010100010", "010001010",
		"000101010", "010010100"
	};

	private static final int NARROW = 2;
	private static final int WIDE = 5;
	private static final int HEIGHT = 120;
	private static final int QUIET = 20;

	private final String mData;

	/**
	 * The first length characters of data, upper-cased; characters Code 39 has no bars for are left out.
	 */
	public Code39(String data, int length) {
		String text = data.substring(0, Math.min(length, data.length())).toUpperCase();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// '*' is dropped from the data so it appears only as start and stop; e.g. "ab-1?"
			// becomes "*AB-1*".
			if (c != '*' && CHARS.indexOf(c) >= 0) {
				sb.append(c);
			}
		}
		mData = "*" + sb + "*";
	}

	public Bitmap getBitmap() {
		int width = QUIET * 2;
		for (int i = 0; i < mData.length(); i++) {
			// Each character takes its nine element widths plus one narrow gap; '*' (010010100)
			// has three wide and six narrow elements, 15 + 12 = 27, so 29 pixels with the gap.
			width += charWidth(PATTERNS[CHARS.indexOf(mData.charAt(i))]) + NARROW;
		}
		int[] row = new int[width];
		java.util.Arrays.fill(row, Color.WHITE);
		int x = QUIET;
		for (int i = 0; i < mData.length(); i++) {
			String p = PATTERNS[CHARS.indexOf(mData.charAt(i))];
			for (int e = 0; e < p.length(); e++) {
				int w = p.charAt(e) == '1' ? WIDE : NARROW;
				// Even elements are bars and odd ones spaces, so spaces keep the row's white.
				if (e % 2 == 0) {
					java.util.Arrays.fill(row, x, x + w, Color.BLACK);
				}
				x += w;
			}
			x += NARROW;
		}
		int[] pixels = new int[width * HEIGHT];
		for (int y = 0; y < HEIGHT; y++) {
			System.arraycopy(row, 0, pixels, y * width, width);
		}
		return Bitmap.createBitmap(pixels, width, HEIGHT, Bitmap.Config.ARGB_8888);
	}

	private static int charWidth(String pattern) {
		int w = 0;
		for (int e = 0; e < pattern.length(); e++) {
			w += pattern.charAt(e) == '1' ? WIDE : NARROW;
		}
		return w;
	}
}
