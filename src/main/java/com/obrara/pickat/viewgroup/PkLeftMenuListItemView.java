/*
 * A single row of the left menu, showing a title with an icon, a count badge or neither, plus a
 * divider line. The row inflates its layout, optionally against a given parent, and wraps it in
 * this FrameLayout. setData fills the title and icon from a data item, or hides them when the item
 * is null. setIcon and setCount switch the same spot between the icon and the count badge.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrara.pickat.data.LeftMenuListItemData;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

public class PkLeftMenuListItemView extends FrameLayout {
	View mRoot;
	ViewGroup mParent = null;
	Context mContext;

	PkTextView mTitleName;
	PkImageView mTitleIcon;
	ViewGroup mCountIconLay;
	PkTextView mCountText;
	View mLine;

	public PkLeftMenuListItemView(Context c) {
		super(c);
		mContext = c;
		InitView();
	}

	public PkLeftMenuListItemView(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		InitView();
	}

	public PkLeftMenuListItemView(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
	}

	/**
	 * Passing the parent lets the inflated root's layout params be resolved against that parent
	 * type.
	 */
	public PkLeftMenuListItemView(Context c, ViewGroup parent) {
		super(c);
		mContext = c;
		mParent = parent;
		InitView();
	}

	private void InitView() {
		LayoutInflater lif = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so the inflated view is not added to mParent; it is added to this
		// frame below instead.
		mRoot = lif.inflate(R.layout.pk_view_left_menu_list_item, mParent, false );

		mTitleName = (PkTextView)mRoot.findViewById(R.id.TitleName);
		mTitleIcon = (PkImageView)mRoot.findViewById(R.id.TitleIcon);
		mCountIconLay = (ViewGroup)mRoot.findViewById(R.id.CountIconLay);
		mCountText = (PkTextView)mCountIconLay.findViewById(R.id.CountText);
		mLine = mRoot.findViewById(R.id.Line);


		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addView(mRoot,params);
	}

	public void setData(LeftMenuListItemData data) {
		// A null item hides the title, icon and line, leaving an empty row; the count badge is not
		// changed.
		if( data == null ) {
			mTitleName.setVisibility(View.GONE);
			mTitleIcon.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		} else {
			mTitleName.setVisibility(View.VISIBLE);
			mTitleIcon.setVisibility(View.VISIBLE);
			mLine.setVisibility(View.VISIBLE);
			mTitleName.setText(data.titleName);
			mTitleIcon.setImageResource(data.titleIcon);
			// The title color is reset on each bind, so colors set earlier by any other code do
			// not survive a rebind.
			mTitleName.setTextColor(Color.parseColor("#656565"));
		}
	}

	/**
	 * Shows the icon and hides the count badge; the counterpart of setCount.
	 */
	public void setIcon(int id) {
		mTitleIcon.setImageResource(id);
		mTitleIcon.setVisibility(View.VISIBLE);
		mCountIconLay.setVisibility(View.GONE);
	}

	public void setTitleName(String name) {
		mTitleName.setText(name);
	}

	public void setCount(int count) {
		// INVISIBLE keeps the icon's space, so the badge appears without the title moving.
		mTitleIcon.setVisibility(View.INVISIBLE);
		mCountIconLay.setVisibility(View.VISIBLE);
		// Counts above 9 show as 9, so 12 displays "9"; smaller values, including 0 and negatives,
		// are shown as they are.
		int i = count > 9 ? 9 : count;
		mCountText.setText(Integer.toString(i));
	}
}
