package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An on/off button. A tap flips it (unless toggleButtonClickable is false) and tells the listener
 * the new state; so does a tap on the row it duplicates the pressed state of (a PkIndexToggleView
 * row forwards it through performClick). setOn changes the state without telling anyone, and
 * performClick from code tells the listener the current state (callers flip it with setOn first). It shows the on or off image
 * (setToggleImage, or the kiwi attributes ToggleButtonOnImage / ToggleButtonOffImage); without
 * images it shows a green (on) or grey (off) block.
 */
public class PkOnOffToggleButton extends ImageView {

	private static final String KIWI_NS = "http://schemas.obrara.com/kiwi";

	public interface OnOffButtonListener {
		void onToggled(View v, boolean isOn);
	}

	/** False keeps the state when tapped; the listener is still told (with the unchanged state). */
	public boolean toggleButtonClickable = true;

	private boolean mIsOn = false;
	private int mOnImage = 0;
	private int mOffImage = 0;
	private OnOffButtonListener mListener;

	public PkOnOffToggleButton(Context context) {
		super(context);
		init(null);
	}

	public PkOnOffToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public PkOnOffToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			mOnImage = attrs.getAttributeResourceValue(KIWI_NS, "ToggleButtonOnImage", 0);
			mOffImage = attrs.getAttributeResourceValue(KIWI_NS, "ToggleButtonOffImage", 0);
			toggleButtonClickable = attrs.getAttributeBooleanValue(KIWI_NS, "ToggleButtonClickable", true);
		}
		if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "clickable") == null) {
			setClickable(true);
		}
		updateImage();
	}

	public boolean isOn() {
		return mIsOn;
	}

	public void setOn(boolean on) {
		mIsOn = on;
		updateImage();
	}

	public boolean getSelected() {
		return isSelected();
	}

	/**
	 * Images for the two states; 0 keeps the plain block for that state.
	 */
	public void setToggleImage(int onImage, int offImage) {
		mOnImage = onImage;
		mOffImage = offImage;
		updateImage();
	}

	public void setOnToggleListener(OnOffButtonListener listener) {
		mListener = listener;
	}

	/**
	 * Sets the view's tag (read back by the listener) and the listener.
	 */
	public void setToggleListener(Object tag, OnOffButtonListener listener) {
		setTag(tag);
		mListener = listener;
	}

	/**
	 * A click while the button (or the row whose state it duplicates) is pressed is a tap: it flips
	 * the button first. Then the toggle listener hears the state, then any click listener.
	 */
	@Override
	public boolean performClick() {
		boolean rowPressed = isDuplicateParentStateEnabled() && getParent() instanceof View && ((View) getParent()).isPressed();
		if (toggleButtonClickable && (isPressed() || rowPressed)) {
			setOn(!mIsOn);
		}
		if (mListener != null) {
			mListener.onToggled(this, mIsOn);
		}
		return super.performClick();
	}

	private void updateImage() {
		int res = mIsOn ? mOnImage : mOffImage;
		if (res != 0) {
			setImageResource(res);
		} else {
			Drawable d = new ColorDrawable(mIsOn ? 0xFF6EB14D : 0xFFBDBDBD);
			setImageDrawable(d);
			if (getMinimumWidth() == 0) {
				float density = getResources().getDisplayMetrics().density;
				setMinimumWidth((int) (44 * density));
				setMinimumHeight((int) (24 * density));
			}
		}
	}
}
