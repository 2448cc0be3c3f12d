/*
 * Animates a view's width. On each frame it rewrites the layout params width and requests layout,
 * moving from the width the view had when the animation was built toward a target width.
 */
package com.obrara.pickat.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obrara.pickat.log.SmartLog;

public class ResizeWidthAnimation extends Animation {

	private static final String TAG = ResizeWidthAnimation.class.getSimpleName();

	private int mWidth;
	private int mStartWidth;
	private View mView;
	private boolean mIsExtend = true;

	public ResizeWidthAnimation(View view, int width, boolean isextend) {
		mView = view;
		mWidth = width;
		// Read once here, so the view must already be measured; a view not yet laid out reports 0
		// and the animation starts from zero width.
		mStartWidth = view.getWidth();
		mIsExtend = isextend;
	}

	private void extend(float interpolatedTime) {

		// For example, start 100, target 300 and interpolatedTime 0.5 give 100 + 100 = 200.
		int newWidth = mStartWidth + (int) ((mWidth - mStartWidth) * interpolatedTime);

		mView.getLayoutParams().width = newWidth;
		mView.requestLayout();
	}

	private void reduce(float interpolatedTime) {

		// For example, start 300, target 100 and interpolatedTime 0.5 give 300 - 100 = 200; extend
		// yields the same value and differs only in which way the int cast truncates.
		int newWidth = mStartWidth - (int) ((mStartWidth - mWidth) * interpolatedTime);

		mView.getLayoutParams().width = newWidth;
		mView.requestLayout();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

		if (mIsExtend) {
			extend(interpolatedTime);
		} else {
			reduce(interpolatedTime);
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		SmartLog.getInstance().w(TAG, "Animation: initialize");
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
