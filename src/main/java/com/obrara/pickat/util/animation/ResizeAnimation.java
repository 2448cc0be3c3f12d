/*
 * Changes the view's layout width and height in step with the animation's progress, so the real
 * size changes, not only the drawn image.
 */
package com.obrara.pickat.util.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout size from one width and height to another.
 */
public class ResizeAnimation extends Animation {

	private View mView;
	private int mFromWidth;
	private int mFromHeight;
	private int mToWidth;
	private int mToHeight;

	public ResizeAnimation(View view, int fromWidth, int fromHeight, int toWidth, int toHeight) {
		mView = view;
		mFromWidth = fromWidth;
		mFromHeight = fromHeight;
		mToWidth = toWidth;
		mToHeight = toHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// From 1 to 301 at t 0.5 gives 151.
		mView.getLayoutParams().width = mFromWidth + (int) ((mToWidth - mFromWidth) * interpolatedTime);
		mView.getLayoutParams().height = mFromHeight + (int) ((mToHeight - mFromHeight) * interpolatedTime);
		// Changes to the layout params take effect only after this layout request, once per frame.
		mView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		// Reports that the view's bounds change while the animation runs.
		return true;
	}
}
