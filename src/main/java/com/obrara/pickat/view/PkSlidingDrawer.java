/*
 * A SlidingDrawer subclass that adds no behaviour; its one-argument constructor passes null
 * attributes to the base constructor.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * <br> SlidingDrawer 기본 구현.
 */

public class PkSlidingDrawer extends SlidingDrawer {

	public PkSlidingDrawer(Context context) {
		super(context, null);
	}

	public PkSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
