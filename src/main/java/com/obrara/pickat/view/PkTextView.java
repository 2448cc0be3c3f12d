package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrara.pickat.util.SpannableStringUtil;

/**
 * The app's text view. A text that is a whole number above 9999 (a count) is shown as "9999",
 * unless mIsNot9999Limit is set (titles, codes and other texts that only look like numbers).
 */
public class PkTextView extends TextView {

	private static final long LIMIT = 9999;

	/** Set before setText to show numbers above 9999 as they are. */
	public boolean mIsNot9999Limit = false;

	public PkTextView(Context context) {
		super(context);
	}

	public PkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!mIsNot9999Limit && text != null && text.length() > 4 && text.length() < 19
				&& TextUtils.isDigitsOnly(text) && Long.parseLong(text.toString()) > LIMIT) {
			text = String.valueOf(LIMIT);
		}
		super.setText(text, type);
	}

	/**
	 * Shows text with each words[i] in colors[i] (the first occurrence of each).
	 */
	public void setMultiTextColor(String text, String[] words, int[] colors) {
		SpannableString span = new SpannableString(text == null ? "" : text);
		if (words != null && colors != null) {
			for (int i = 0; i < words.length && i < colors.length; i++) {
				SpannableStringUtil.setColorSpan(span, words[i], colors[i]);
			}
		}
		setText(span);
	}

	/**
	 * Adds text in the colour given as "#AARRGGBB" or "#RRGGBB" after the text shown.
	 */
	public void append(String text, String color) {
		if (text == null) {
			return;
		}
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		append(span);
	}

	/**
	 * Shows a count, a whole number above maxNum as maxNum.
	 */
	public void setText(String text, int maxNum) {
		if (text != null && text.length() > 0 && text.length() < 19 && TextUtils.isDigitsOnly(text)
				&& Long.parseLong(text) > maxNum) {
			text = String.valueOf(maxNum);
		}
		setText(text);
	}

	/**
	 * Text of a list row: null shows as empty, so a recycled row keeps no old text.
	 */
	public void setTextInListView(String text) {
		setText(text == null ? "" : text);
	}
}
