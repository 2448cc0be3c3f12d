package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view with a header picture that grows when the list is pulled down past its top (up to
 * setViewsBounds times its height) and springs back on release. The listener hears "on" when the
 * picture starts to grow and "off" when it is back to its height. The title bar stays on top of
 * the picture.
 */
public class ParallaxScrollView extends ScrollView {

	public interface OnZoomImageOnOffListener {
		void status(boolean on);
	}

	private PkImageView mImageView;
	private View mTitleBar;
	private OnZoomImageOnOffListener mListener;
	private int mImageHeight = -1;
	private int mMaxHeight = -1;
	private boolean mIsZoomAni = false;
	private float mLastY = -1;

	public ParallaxScrollView(Context context) {
		super(context);
	}

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTitleBar(View titleBar) {
		mTitleBar = titleBar;
	}

	public void setParallaxImageView(PkImageView imageView) {
		mImageView = imageView;
	}

	public void setOnZoomImageOnOffListener(OnZoomImageOnOffListener listener) {
		mListener = listener;
	}

	/**
	 * Call once the picture is measured: it may then grow to zoomRatio times its height.
	 */
	public void setViewsBounds(double zoomRatio) {
		if (mImageView != null && mImageHeight <= 0) {
			mImageHeight = mImageView.getHeight();
			mMaxHeight = (int) (mImageHeight * zoomRatio);
		}
	}

	/** True while the picture is grown. */
	public boolean isZoomAni() {
		return mIsZoomAni;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mLastY >= 0 && getScrollY() == 0 && mImageView != null && mImageHeight > 0) {
				int dy = (int) (ev.getY() - mLastY);
				ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
				int height = Math.max(mImageHeight, Math.min(mMaxHeight, lp.height < 0 ? mImageHeight + dy : lp.height + dy));
				if (height > mImageHeight) {
					setZoom(true);
					lp.height = height;
					mImageView.requestLayout();
					mLastY = ev.getY();
					return true;
				}
			}
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mIsZoomAni && mImageView != null) {
				mImageView.getLayoutParams().height = mImageHeight;
				mImageView.requestLayout();
				setZoom(false);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mTitleBar != null) {
			mTitleBar.bringToFront();
		}
	}

	private void setZoom(boolean on) {
		if (mIsZoomAni != on) {
			mIsZoomAni = on;
			if (mListener != null) {
				mListener.status(on);
			}
		}
	}
}
