package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.obrara.pickat.volley.custom.PkImageLoader;

/**
 * A network image that can be zoomed with two fingers (1x to 3x) and moved while zoomed; a double
 * tap goes back to 1x, a single tap is told to the listener (the screen shows or hides its bars).
 * setScrollEnabled(false) keeps the picture still.
 */
public class PkNetworkImageZoomableView extends PkNetworkImageView {

	public interface OnImageViewTouchSingleTapListener {
		void onSingleTapConfirmed();
	}

	private static final float MAX_SCALE = 3f;

	private OnImageViewTouchSingleTapListener mSingleTapListener;
	private boolean mScrollEnabled = true;
	private float mScale = 1f;
	private final Matrix mMatrix = new Matrix();
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public PkNetworkImageZoomableView(Context context) {
		super(context);
		init(context);
	}

	public PkNetworkImageZoomableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float next = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
				float factor = next / mScale;
				mScale = next;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mSingleTapListener != null) {
					mSingleTapListener.onSingleTapConfirmed();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				resetZoom();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (mScale > 1f) {
					mMatrix.postTranslate(-dx, -dy);
					applyMatrix();
					return true;
				}
				return false;
			}
		});
	}

	public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
		mSingleTapListener = listener;
	}

	public void setScrollEnabled(boolean enabled) {
		mScrollEnabled = enabled;
	}

	/**
	 * Loads the url as given; imgType (the kind of picture) does not change how it is loaded.
	 */
	public void setImageUrlNoAlphaAniNoPrefix(String url, PkImageLoader imageLoader, String imgType) {
		resetZoom();
		setImageUrlNoAlphaAniNoPrefix(url, imageLoader);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mScrollEnabled) {
			mGestureDetector.onTouchEvent(event);
			return true;
		}
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		// While zoomed the picture keeps the touch, so the pager around it does not turn the page.
		if (mScale > 1f && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	private void resetZoom() {
		mScale = 1f;
		mMatrix.reset();
		if (getScaleType() == ScaleType.MATRIX) {
			setScaleType(ScaleType.FIT_CENTER);
		}
	}

	private void applyMatrix() {
		if (mScale <= 1f) {
			resetZoom();
			return;
		}
		if (getScaleType() != ScaleType.MATRIX && getDrawable() != null) {
			// Start from where FIT_CENTER put the picture.
			Matrix base = new Matrix(getImageMatrix());
			base.postConcat(mMatrix);
			mMatrix.set(base);
			setScaleType(ScaleType.MATRIX);
		}
		setImageMatrix(mMatrix);
	}
}
