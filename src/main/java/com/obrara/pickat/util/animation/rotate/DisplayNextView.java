/*
 * An animation listener that posts a SwapViews runnable for each group in the first array when an
 * animation ends, pairing each with the single second group. The swap and the follow-up rotation
 * therefore run after this callback returns.
 */
package com.obrara.pickat.util.animation.rotate;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class DisplayNextView implements Animation.AnimationListener
{
	/**
	 * Passed unchanged to SwapViews as its isFirstView flag, which chooses which side is hidden.
	 */
	private boolean mCurrentView;
	boolean rotateX = true; // 디폴트는 X축 회전
	ViewGroup[] ViewGroup1;
	ViewGroup ViewGroup2;

	public DisplayNextView(boolean currentView, ViewGroup ViewGroup1,
			ViewGroup ViewGroup2, boolean rotateX) {

		mCurrentView = currentView;
		// Wrapped in a one-element array so onAnimationEnd handles both constructors with the same
		// loop.
		this.ViewGroup1 = new ViewGroup[] { ViewGroup1 };
		this.ViewGroup2 = ViewGroup2;
		this.rotateX = rotateX;
	}

	public DisplayNextView(boolean currentView, ViewGroup[] ViewGroup1,
			ViewGroup ViewGroup2, boolean rotateX) {

		mCurrentView = currentView;
		this.ViewGroup1 = ViewGroup1;
		this.ViewGroup2 = ViewGroup2;
		this.rotateX = rotateX;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// Posting to each group's message queue defers the swap until after the ending callback.
		for (ViewGroup vG : ViewGroup1) {
			vG.post(new SwapViews(mCurrentView, vG, ViewGroup2, rotateX));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
