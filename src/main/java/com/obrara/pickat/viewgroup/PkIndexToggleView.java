/*
 * A settings row that inflates a layout with a title and an on/off toggle button and adds it as
 * its child. The XML constructors read the background, the title, the on and off images and
 * whether the toggle is clickable, applying them through the public setters. State changes and
 * listener registration are passed straight to the toggle, and setCheckOn also recolors the title
 * to match. Optionally, clicks anywhere on the row can be forwarded to the toggle.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkIndexToggleView extends RelativeLayout {

	/**
	 * Public so that callers can reach the root row directly, for example to attach their own
	 * click listener.
	 */
	public View mRoot;

	private PkTextView mTitleText;

	/**
	 * Public so that callers can use the toggle directly, beyond the methods this class forwards.
	 */
	public PkOnOffToggleButton mOnOffBtn;

	private Context mContext;

	public PkIndexToggleView(Context c) {
		super(c);
		mContext = c;
		InitView();
	}

	public PkIndexToggleView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		InitView();
		initAttr(attr);
	}

	public PkIndexToggleView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
		initAttr(attr);
	}

	private void InitView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRoot = mInflater.inflate(R.layout.pk_layout_index_toggle, null);

		mTitleText = (PkTextView)mRoot.findViewById(R.id.TitleText);
		mOnOffBtn = (PkOnOffToggleButton)mRoot.findViewById(R.id.OnOffBtn);

		this.addView(mRoot);
	}

	private void initAttr(AttributeSet attrs) {

		int titleBarImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleBarImage", 0);
		setTitleBarImage(titleBarImage);

		int titleTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
		if( titleTextRid == 0 ) {
			String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText" );
			if( title != null ) setTitleText(title);
		} else {
			setTitleText(titleTextRid);
		}

		int ToggleButtonOnImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "ToggleButtonOnImage", 0);
		int ToggleButtonOffImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "ToggleButtonOffImage", 0);
		// Both images are passed even when they are 0; how the button treats a zero id is left to
		// PkOnOffToggleButton.
		setToggleImage(ToggleButtonOnImage, ToggleButtonOffImage);

		// Defaults to true, so the toggle stays clickable unless the attribute says otherwise.
		mOnOffBtn.toggleButtonClickable = attrs.getAttributeBooleanValue("http://schemas.obrara.com/kiwi", "ToggleButtonClickable", true);

	}

	/**
	 * Changes only the toggle; the title color stays as it is.
	 */
	public void setOn(boolean on) {
		mOnOffBtn.setOn(on);
	}

	/**
	 * Sets the toggle and picks one of two fixed title colors, one for on and one for off.
	 */
	public void setCheckOn(boolean on){
		mOnOffBtn.setOn(on);
		if(mTitleText!=null){
			mTitleText.setTextColor(on?Color.parseColor("#464646"):Color.parseColor("#959595"));
		}
	}
	
	public void setToggleListener(Object tag, PkOnOffToggleButton.OnOffButtonListener listener) {
		mOnOffBtn.setToggleListener(tag, listener);
	}

	public void setToggleImage(int on, int off ) {
		mOnOffBtn.setToggleImage(on, off);
	}

	public void setTitleBarColor(int color) {
		mRoot.setBackgroundColor(color);
	}

	public void setTitleBarImage(int image) {
		if( image != 0 ) {
			mRoot.setBackgroundResource(image);
		}
	}

	public void setTitleText(int rid) {
		if( rid != 0 ) {
			setTitleText(mContext.getString(rid));
		}
	}

	public void setTitleText(String title) {
		if( title != null ) {
			mTitleText.setVisibility(View.VISIBLE);
			mTitleText.setText(title);
		}
	}

	/**
	 * When enabled, a tap on the root row calls performClick on the toggle, so the row acts as one
	 * large switch; passing false removes that forwarding and any other click listener on mRoot.
	 */
	public void setToggleDuplicateParentStateEnabled(boolean isEnabled) {

		if(isEnabled) {
			mRoot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnOffBtn!=null) {
						mOnOffBtn.performClick();
					}
				}
			});
		}else {
			mRoot.setOnClickListener(null);
		}
	}
}
