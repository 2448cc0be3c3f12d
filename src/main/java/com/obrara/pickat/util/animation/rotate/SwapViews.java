/*
 * Second half of a flip: hides one of two view groups, then shows and focuses the other. It then
 * starts a Flip3dAnimation on the newly visible group, and the isFirstView flag picks the
 * direction.
 */
package com.obrara.pickat.util.animation.rotate;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public final class SwapViews implements Runnable
{
	private boolean mIsFirstView;
	ViewGroup ViewGroup1;
	ViewGroup ViewGroup2;

	boolean rotateX = true; // 디폴트는 X축 회전

	public SwapViews(boolean isFirstView, ViewGroup ViewGroup1, ViewGroup ViewGroup2, boolean rotateX) {
		
		mIsFirstView = isFirstView;
		this.ViewGroup1 = ViewGroup1;
		this.ViewGroup2 = ViewGroup2;
		this.rotateX = rotateX;
	}

	public void run() {
		// The pivot is taken from ViewGroup1's size before any visibility change, in both
		// directions.
		final float centerX = ViewGroup1.getWidth() / 2.0f;
		final float centerY = ViewGroup1.getHeight() / 2.0f;
		Flip3dAnimation rotation;

		// true hides ViewGroup1 and shows ViewGroup2; false does the reverse and passes the
		// negated starting angle.
		if (mIsFirstView) {
			ViewGroup1.setVisibility(View.GONE);
			ViewGroup2.setVisibility(View.VISIBLE);
			ViewGroup2.requestFocus();

			rotation = new Flip3dAnimation(90, 0, centerX, centerY, rotateX);
		} else {
			ViewGroup2.setVisibility(View.GONE);
			ViewGroup1.setVisibility(View.VISIBLE);
			ViewGroup1.requestFocus();

			rotation = new Flip3dAnimation(-90, 0, centerX, centerY, rotateX);
		}

		rotation.setDuration(500);
		// The transformation is not kept once the animation ends.
		rotation.setFillAfter(false);
		rotation.setInterpolator(new DecelerateInterpolator());

		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Both groups are cleared, whichever one ran the rotation.
				ViewGroup1.clearAnimation();
				ViewGroup2.clearAnimation();
			}
		});

		// The rotation runs on the group that was just made visible.
		if (mIsFirstView) {
			ViewGroup2.startAnimation(rotation);
		} else {
			ViewGroup1.startAnimation(rotation);
		}
	}
}
