/*
 * Hosts a PkViewPager as its first child and passes the container's own touches to it,
 * re-centered, so drags anywhere in the container move the pager. Children are not clipped and
 * drawing uses a software layer. A page change listener records the selected page in the attached
 * PickData and redraws the container while the pager is moving.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obrara.pickat.data.PickData;
import com.obrara.pickat.log.SmartLog;

public class PkViewPagerContainer extends FrameLayout {
	public static final String TAG = PkViewPagerContainer.class.getSimpleName();

	private PkViewPager mPager;
	boolean mNeedsRedraw = false;
	private Point mCenter = new Point();
	private Point mInitialTouch = new Point();

	private PickData mData;

	public PkViewPagerContainer(Context context) {
		super(context);
		init();
	}

	public PkViewPagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PkViewPagerContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setClipChildren(false);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onFinishInflate() {
		try {
			// A missing first child or one of another type fails here and is reported as
			// IllegalStateException.
			mPager = (PkViewPager) getChildAt(0);
			mPager.setOnPageChangeListener(mOnPageChangeListener);
		} catch (Exception e) {
			throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
		}

	}

	public PkViewPager getViewPager() {
		return mPager;
	}

	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {

			if (mData != null) {
				// Keeps the data object's current image page in step with the pager.
				mData.mCurrentImagesPage = position;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			if (mNeedsRedraw) {
				invalidate();
			}
			SmartLog.getInstance().w(TAG, "viewpagercontainer onPageScrolled " + mNeedsRedraw);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Any state other than idle means the pager is moving, so onPageScrolled invalidates
			// the container.
			mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
			SmartLog.getInstance().w(TAG, "viewpagercontainer onPageScrollStateChanged " + mNeedsRedraw);
		}
	};

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The pager receives touches as if they began at this point.
		mCenter.x = w / 2;
		mCenter.y = h / 2;
	}

	// Re-centers the touch on the pager so touches outside it still drive it
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			SmartLog.getInstance().w(TAG, "viewpagercontainer onTouchEvent ACTION_DOWN ");
			mInitialTouch.x = (int) ev.getX();
			mInitialTouch.y = (int) ev.getY();
			break;
		default:
			break;
		}
		SmartLog.getInstance().w(TAG, "viewpagercontainer onTouchEvent default ");
		// The offset fixed at ACTION_DOWN is applied to every later event, e.g. in a 400x200
		// container a touch down at (30,50) shifts by (170,50), so a move to (80,50) reaches the
		// pager at (250,100).
		ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
		return mPager.dispatchTouchEvent(ev);
	}

	public void setPoiData(PickData data) {
		mData = data;
	}
}
