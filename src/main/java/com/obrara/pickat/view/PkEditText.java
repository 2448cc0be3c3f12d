package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The app's edit text: it can hide the soft keyboard, and tells a listener when the back key closes
 * the keyboard (which a plain EditText keeps to itself).
 */
public class PkEditText extends EditText {

	public interface EditTextImeBackListener {
		void onImeBack(String text);
	}

	private EditTextImeBackListener mOnImeBack;

	public PkEditText(Context context) {
		super(context);
	}

	public PkEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
		mOnImeBack = listener;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnImeBack != null) {
			mOnImeBack.onImeBack(getText().toString());
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
