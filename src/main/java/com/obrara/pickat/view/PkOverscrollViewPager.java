/*
 * Every constructor builds one PkViewPager and adds it as this frame's only child at full size, so
 * a layout places the frame while adapters and listeners go on the inner pager.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the picture pager of the image screen; the pager itself is getOverscrollView().
 */
public class PkOverscrollViewPager extends FrameLayout {

	private PkViewPager mViewPager;

	public PkOverscrollViewPager(Context context) {
		super(context);
		init(context);
	}

	public PkOverscrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PkOverscrollViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Runs from each constructor before any caller can reach the frame, so getOverscrollView never
	 * returns null.
	 */
	private void init(Context context) {
		mViewPager = new PkViewPager(context);
		addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public PkViewPager getOverscrollView() {
		return mViewPager;
	}
}
