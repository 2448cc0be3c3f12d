/*
 * Draws one outlined circle per adapter page, three radii apart, plus a filled circle on the
 * current page. setViewPager makes this view the pager's page listener and takes the pager's
 * current item. onPageSelected then stores the new index, redraws, and passes the event on to the
 * listener from setOnPageChangeListener, as do the other two page callbacks. Other code therefore
 * listens through this view, not the pager.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a pager, one per page, the current one filled. It listens to the pager
 * itself (setViewPager) and hands the page events on to the listener given with
 * setOnPageChangeListener.
 */
public class PkCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private boolean mCentered;
	private PkViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public PkCirclePageIndicator(Context context) {
		this(context, null);
	}

	public PkCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The default radius is 3 dp, converted to pixels with the display density.
		mRadius = 3 * density;
		mPaintPageFill.setStyle(Paint.Style.FILL);
		// Page circles are transparent inside by default, so only their outline shows.
		mPaintPageFill.setColor(0x00000000);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(0xFFDDDDDD);
		mPaintStroke.setStrokeWidth(density);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(0xFFFFFFFF);
	}

	public void setViewPager(PkViewPager view) {
		mViewPager = view;
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = view.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setRadius(float radius) {
		mRadius = radius;
		invalidate();
	}

	public void setPageColor(int color) {
		mPaintPageFill.setColor(color);
		invalidate();
	}

	public void setFillColor(int color) {
		mPaintFill.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		mPaintStroke.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		mPaintStroke.setStrokeWidth(width);
		invalidate();
	}

	public void setCentered(boolean centered) {
		mCentered = centered;
		invalidate();
	}

	private int getCount() {
		// With no pager or adapter the count is 0, and onDraw then draws nothing.
		return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Fits count diameters and count - 1 gaps of one radius; e.g. 4 pages at radius 6 give 48
		// + 18 + 1 = 67, plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
		// Adds the stroke width so the outline is not clipped at the top or bottom.
		int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + mPaintStroke.getStrokeWidth() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float step = mRadius * 3;
		float left = getPaddingLeft() + mRadius;
		if (mCentered) {
			// Shifts the row by half the spare width; count * step - radius is the row's width
			// from the first left edge to the last right edge, e.g. 4 pages at radius 6 give 72 -
			// 6 = 66.
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - mRadius)) / 2.0f;
		}
		// The centre sits half a stroke lower so the top of the outline stays inside the padding.
		float cy = getPaddingTop() + mRadius + mPaintStroke.getStrokeWidth() / 2;
		for (int i = 0; i < count; i++) {
			float cx = left + i * step;
			canvas.drawCircle(cx, cy, mRadius, mPaintPageFill);
			canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
		}
		// Drawn last, over the current page's outline; it moves only when a page is selected, not
		// with the scroll offset.
		canvas.drawCircle(left + mCurrentPage * step, cy, mRadius, mPaintFill);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
