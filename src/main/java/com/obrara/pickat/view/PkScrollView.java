package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A scroll view that reports reaching its bottom (onScrollBottomListener) and coming to rest
 * (OnScrollEndListener), can slide in from and out to the bottom of the screen, and lets its
 * touches be blocked (mDispatchBlocK: the view then neither scrolls nor keeps the touch from the
 * views beside it).
 */
public class PkScrollView extends ScrollView {

	public interface OnScrollEndListener {
		void onScrollEnd();
	}

	public interface onScrollBottomListener {
		void onScrollHitBottom();
	}

	private static final int SLIDE_DURATION = 300;
	private static final int SCROLL_END_DELAY = 100;

	/** While true, touches are not taken by this view. */
	public boolean mDispatchBlocK = false;

	private OnScrollEndListener mOnScrollEndListener;
	private onScrollBottomListener mOnScrollBottomListener;
	private int mContentHeight = 0;

	private final Runnable mScrollEndCheck = new Runnable() {
		@Override
		public void run() {
			if (mOnScrollEndListener != null) {
				mOnScrollEndListener.onScrollEnd();
			}
		}
	};

	public PkScrollView(Context context) {
		super(context);
	}

	public PkScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PkScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollEndListener(OnScrollEndListener listener) {
		mOnScrollEndListener = listener;
	}

	public void setOnScrollBottomListener(onScrollBottomListener listener) {
		mOnScrollBottomListener = listener;
	}

	/**
	 * Height the content is laid out with (0: its own height).
	 */
	public void setContentHeight(int height) {
		mContentHeight = height;
		if (getChildCount() > 0 && height > 0 && getChildAt(0).getLayoutParams() != null) {
			getChildAt(0).getLayoutParams().height = height;
		}
		requestLayout();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		removeCallbacks(mScrollEndCheck);
		postDelayed(mScrollEndCheck, SCROLL_END_DELAY);
		if (mOnScrollBottomListener != null && getChildCount() > 0 && t > oldt
				&& t + getHeight() >= getChildAt(0).getBottom()) {
			mOnScrollBottomListener.onScrollHitBottom();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !mDispatchBlocK && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !mDispatchBlocK && super.onTouchEvent(ev);
	}

	public void slideInFromBottom() {
		setVisibility(View.VISIBLE);
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		a.setDuration(SLIDE_DURATION);
		startAnimation(a);
	}

	public void slideOutToBottom() {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		a.setDuration(SLIDE_DURATION);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.GONE);
			}
		});
		startAnimation(a);
	}
}
