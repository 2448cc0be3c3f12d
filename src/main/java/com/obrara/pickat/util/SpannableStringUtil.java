package com.obrara.pickat.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * Marks the first occurrence of a word inside a spannable text.
 */
public class SpannableStringUtil {

	/**
	 * Colours the first occurrence of word; nothing happens when it does not occur.
	 */
	public static void setColorSpan(SpannableString span, String word, int color) {
		int start = indexOf(span, word);
		if (start >= 0) {
			span.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Underlines the first occurrence of word; nothing happens when it does not occur.
	 */
	public static void setUnderlineSpan(SpannableString span, String word) {
		int start = indexOf(span, word);
		if (start >= 0) {
			span.setSpan(new UnderlineSpan(), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private static int indexOf(SpannableString span, String word) {
		if (span == null || StringUtil.isNull(word)) {
			return -1;
		}
		return span.toString().indexOf(word);
	}
}
