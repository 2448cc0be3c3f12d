/*
 * Both touch paths of the support ViewPager are gated on one flag, so swipes do nothing while
 * paging is off.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be turned off (setPagingEnabled(false)); setCurrentItem still works.
 */
public class PkViewPager extends ViewPager {

	private boolean mPagingEnabled = true;

	public PkViewPager(Context context) {
		super(context);
	}

	public PkViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		mPagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false keeps the pager from taking a drag from its children, and onTouchEvent
		// returning false drops drags that reach the pager itself.
		return mPagingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mPagingEnabled && super.onTouchEvent(ev);
	}
}
