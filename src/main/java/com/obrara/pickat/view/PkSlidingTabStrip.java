/*
 * PkSlidingTabLayout passes the pager's position and scroll fraction into onViewPagerPageChanged,
 * and onDraw turns them into an indicator rectangle blended between the selected tab and the next
 * one. Colours come from a custom TabColorizer when one is set, otherwise from the built-in
 * colorizer, whose arrays repeat by tab index. Setting either colour array drops the custom
 * colorizer, so whichever setter ran last decides the colours.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside PkSlidingTabLayout: draws a bar under the selected tab (sliding with the
 * pager), thin dividers between the tabs and a line along the bottom.
 */
class PkSlidingTabStrip extends LinearLayout {

	private static final int BOTTOM_BORDER_DIPS = 1;
	private static final int INDICATOR_DIPS = 3;
	private static final int DIVIDER_DIPS = 1;
	private static final float DIVIDER_HEIGHT = 0.5f;
	private static final int DEFAULT_INDICATOR_COLOR = 0xFF6EB14D;
	private static final int DEFAULT_DIVIDER_COLOR = 0x20000000;
	private static final int BOTTOM_BORDER_COLOR = 0x26000000;

	private final int mBottomBorderThickness;
	private final int mIndicatorThickness;
	private final Paint mBottomBorderPaint = new Paint();
	private final Paint mIndicatorPaint = new Paint();
	private final Paint mDividerPaint = new Paint();

	private int mSelectedPosition;
	private float mSelectionOffset;

	private PkSlidingTabLayout.TabColorizer mCustomTabColorizer;
	private final SimpleTabColorizer mDefaultTabColorizer = new SimpleTabColorizer();

	PkSlidingTabStrip(Context context) {
		this(context, null);
	}

	PkSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw by default, so without this the indicator, border and dividers
		// would not be drawn.
		setWillNotDraw(false);
		// Dip sizes become pixels by truncation. At density 1.5 the 3dp indicator is 4 pixels (4.5
		// cut down) and the 1dp border is 1 pixel.
		float density = getResources().getDisplayMetrics().density;
		mBottomBorderThickness = (int) (BOTTOM_BORDER_DIPS * density);
		mBottomBorderPaint.setColor(BOTTOM_BORDER_COLOR);
		mIndicatorThickness = (int) (INDICATOR_DIPS * density);
		mDividerPaint.setStrokeWidth((int) (DIVIDER_DIPS * density));
		mDefaultTabColorizer.mIndicatorColors = new int[] { DEFAULT_INDICATOR_COLOR };
		mDefaultTabColorizer.mDividerColors = new int[] { DEFAULT_DIVIDER_COLOR };
	}

	void setCustomTabColorizer(PkSlidingTabLayout.TabColorizer customTabColorizer) {
		mCustomTabColorizer = customTabColorizer;
		invalidate();
	}

	/**
	 * The array is kept as given, and colours repeat by position modulo its length.
	 */
	void setSelectedIndicatorColors(int... colors) {
		mCustomTabColorizer = null;
		mDefaultTabColorizer.mIndicatorColors = colors;
		invalidate();
	}

	void setDividerColors(int... colors) {
		mCustomTabColorizer = null;
		mDefaultTabColorizer.mDividerColors = colors;
		invalidate();
	}

	void onViewPagerPageChanged(int position, float positionOffset) {
		mSelectedPosition = position;
		mSelectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final PkSlidingTabLayout.TabColorizer colorizer = mCustomTabColorizer != null ? mCustomTabColorizer : mDefaultTabColorizer;

		// A selected position past the last child draws no indicator instead of reading a missing
		// child.
		if (childCount > 0 && mSelectedPosition < childCount) {
			View selected = getChildAt(mSelectedPosition);
			int left = selected.getLeft();
			int right = selected.getRight();
			// The offset is the pager's fraction toward the next page. With offset 0.25 and tab
			// left edges 0 and 100, left becomes 0.25*100 + 0.75*0 = 25. The last tab has no next
			// tab, so its bar does not move.
			if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
				View next = getChildAt(mSelectedPosition + 1);
				left = (int) (mSelectionOffset * next.getLeft() + (1.0f - mSelectionOffset) * left);
				right = (int) (mSelectionOffset * next.getRight() + (1.0f - mSelectionOffset) * right);
			}
			mIndicatorPaint.setColor(colorizer.getIndicatorColor(mSelectedPosition));
			canvas.drawRect(left, height - mIndicatorThickness, right, height, mIndicatorPaint);
		}

		// The border is drawn after the indicator, so its translucent line lies over the bar's
		// bottom pixels.
		canvas.drawRect(0, height - mBottomBorderThickness, getWidth(), height, mBottomBorderPaint);

		// Dividers span the middle half of the strip's height. For a height of 48, separatorTop is
		// (48 - 24) / 2 = 12 and each line runs from 12 to 36.
		int separatorTop = (int) ((height - height * DIVIDER_HEIGHT) / 2);
		// Only the gaps between tabs get a line, so n tabs draw n-1 dividers, each at a tab's
		// right edge.
		for (int i = 0; i < childCount - 1; i++) {
			View child = getChildAt(i);
			mDividerPaint.setColor(colorizer.getDividerColor(i));
			canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + height * DIVIDER_HEIGHT, mDividerPaint);
		}
	}

	private static class SimpleTabColorizer implements PkSlidingTabLayout.TabColorizer {
		private int[] mIndicatorColors;
		private int[] mDividerColors;

		@Override
		public final int getIndicatorColor(int position) {
			// With three indicator colours, tab 4 takes index 4 % 3 = 1.
			return mIndicatorColors[position % mIndicatorColors.length];
		}

		@Override
		public final int getDividerColor(int position) {
			return mDividerColors[position % mDividerColors.length];
		}
	}
}
