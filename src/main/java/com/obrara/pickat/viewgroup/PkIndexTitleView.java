/*
 * A title bar row that inflates a layout containing a single text view and adds it as its child.
 * The XML constructors read a background image and a title from custom attributes. The title may
 * be a string resource or a literal, and the resource id is tried first. Setting a title makes the
 * text visible, and zero ids or null strings are ignored so that an absent attribute changes
 * nothing.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkIndexTitleView extends RelativeLayout {

	private View mRoot;

	private PkTextView mTitleText;

	private Context mContext;

	public PkIndexTitleView(Context c) {
		super(c);
		mContext = c;
		InitView();
	}

	public PkIndexTitleView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		InitView();
		// Attributes are applied after InitView, since the setters need mRoot and mTitleText to
		// exist.
		initAttr(attr);
	}

	public PkIndexTitleView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
		initAttr(attr);
	}

	private void InitView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root the layout's own root layout params are dropped; addView supplies
		// default ones.
		mRoot = mInflater.inflate(R.layout.pk_layout_index_title, null);

		mTitleText = (PkTextView)mRoot.findViewById(R.id.TitleText);

		this.addView(mRoot);
	}

	private void initAttr(AttributeSet attrs) {

		int titleBarImage = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleBarImage", 0);
		setTitleBarImage(titleBarImage);

		int titleTextRid = attrs.getAttributeResourceValue("http://schemas.obrara.com/kiwi", "titleText", 0);
		// getAttributeResourceValue returns 0 for a literal string, which sends that case to the
		// raw-value branch.
		if( titleTextRid == 0 ) {
			String title = attrs.getAttributeValue("http://schemas.obrara.com/kiwi", "titleText" );
			if( title != null ) setTitleText(title);
		} else {
			setTitleText(titleTextRid);
		}

	}


	/**
	 * Sets a plain color on the inflated root, replacing any background image set before.
	 */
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

	/**
	 * A null title keeps the current text and visibility.
	 */
	public void setTitleText(String title) {
		if( title != null ) {
			mTitleText.setVisibility(View.VISIBLE);
			mTitleText.setText(title);
		}
	}
}
