/*
 * Moves a view by a linearly blended offset while turning it by a linearly blended angle.
 * initialize sets the pivot to the view's centre, and the Animation framework runs it before the
 * first frame.
 */
package com.obrara.pickat.util.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view from one point to another while turning it about its centre.
 */
public class RotateAndTranslateAnimation extends Animation {

	private float mFromXDelta;
	private float mToXDelta;
	private float mFromYDelta;
	private float mToYDelta;
	private float mFromDegrees;
	private float mToDegrees;
	private float mPivotX;
	private float mPivotY;

	public RotateAndTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			float fromDegrees, float toDegrees) {
		mFromXDelta = fromXDelta;
		mToXDelta = toXDelta;
		mFromYDelta = fromYDelta;
		mToYDelta = toYDelta;
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mPivotX = width / 2f;
		mPivotY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float dx = mFromXDelta + (mToXDelta - mFromXDelta) * interpolatedTime;
		float dy = mFromYDelta + (mToYDelta - mFromYDelta) * interpolatedTime;
		float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
		// The rotation is set first and the shift added after it, so the view turns about its own
		// centre; e.g. at 0.5 from (0, 0, 0°) to (100, 40, 90°) it turns 45° and moves by (50,
		// 20).
		t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
		t.getMatrix().postTranslate(dx, dy);
	}
}
