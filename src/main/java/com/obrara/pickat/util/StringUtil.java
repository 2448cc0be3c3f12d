package com.obrara.pickat.util;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * String checks and number formats shared by the screens.
 */
public class StringUtil {

	/**
	 * True for null and for "".
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Two digits at least, e.g. 5 gives "05" (hours and minutes of a remaining time).
	 */
	public static String formatInteger(int value) {
		return String.format("%02d", value);
	}

	/**
	 * Price with thousands separators, e.g. 12000 gives "12,000" (the views add the currency sign
	 * and read the number back with removeStringComma).
	 */
	public static String makePriceFormat(Context context, long price) {
		return new DecimalFormat("#,##0").format(price);
	}

	/**
	 * "12000" gives "12,000"; text that is not a number comes back unchanged.
	 */
	public static String makeStringComma(String number) {
		if (isNull(number)) {
			return number;
		}
		try {
			return new DecimalFormat("#,##0").format(Long.parseLong(number.trim()));
		} catch (NumberFormatException e) {
			return number;
		}
	}

	/**
	 * "12,000" gives "12000".
	 */
	public static String removeStringComma(String number) {
		if (number == null) {
			return null;
		}
		return number.replace(",", "");
	}
}
