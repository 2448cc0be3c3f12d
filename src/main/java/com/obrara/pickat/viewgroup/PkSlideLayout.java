/*
 * Slides a content panel sideways to reveal or cover a menu panel beneath it, taking the first and
 * second children when the layout is attached. showInnerView starts a Scroller over 500 ms and
 * posts MenuRunnable every 16 ms. Each tick moves the content by the change in the scroller's x,
 * and the last tick settles the state: the content is hidden once the menu is shown, and the menu
 * is hidden once it is covered. Horizontal drags seen by the gesture detector are only reported to
 * the SlideListener, which decides whether to call showInnerView.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.obrara.pickat.log.SmartLog;

public class PkSlideLayout extends LinearLayout{
	public static final String TAG = PkSlideLayout.class.getSimpleName();
	
	private static final int SLIDING_DURATION = 500;
	private static final int QUERY_INTERVAL = 16;
	/**
	 * Space left to the right of the menu. At 0 the menu spans the full width, and the content
	 * slides by that whole width.
	 */
	private static int menuRightMargin = 0;
	
	
	private View menu;
	private View content;
	private GestureDetector mGestureDetector;
	private MenuState currentMenuState;
	private SlideListener mSlideListener;
	/**
	 * Scroller for moving the content over the menu.
	 */
	private Scroller menuScroller;
	/**
	 * Responsible for updating the current state of the menu during scrolling.
	 */
	private Runnable menuRunnable;
	/**
	 * Responsible for posting the menu updates to the message queue.
	 */
	private Handler menuHandler;
	/**
	 * Measured width of this layout.
	 */
	int mainLayoutWidth;
	/**
	 * Current x-offset of the main content.
	 */
	private int contentXOffset;
	/**
	 * True while the scroller is still animating. It is refreshed on each MenuRunnable tick, and
	 * drags are not reported while it is set.
	 */
	boolean mIsScrolling = false;
	/**
	 * Enumeration of valid possible menu states.
	 */
	private enum MenuState {
		HIDING, HIDDEN, SHOWING, SHOWN;
	}

	Context mContext;
	public PkSlideLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		currentMenuState = MenuState.HIDDEN;
		menuScroller = new Scroller(getContext(), new EaseInInterpolator());
		menuRunnable = new MenuRunnable();
		menuHandler = new Handler();
		
		mContext = context;
		initView(context, attrs);
	}
	
	public PkSlideLayout(Context context) {
		super(context);
		currentMenuState = MenuState.HIDDEN;
		menuScroller = new Scroller(getContext(), new EaseInInterpolator());
		menuRunnable = new MenuRunnable();
		menuHandler = new Handler();
		
		mContext = context;
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs){
		mGestureDetector = new GestureDetector(context,new SimpleGestureListener());
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mainLayoutWidth = MeasureSpec.getSize(widthMeasureSpec);		
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Needs at least two children in XML order: the menu first, then the content. The menu
		// starts hidden, matching the initial HIDDEN state.
		menu = getChildAt(0);
		content = getChildAt(1);
		menu.setVisibility(View.GONE);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches the gesture detector before normal dispatch, so drags are seen even
		// when a child consumes them.
		mGestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * On a size change both panels get this layout's height, and their widths are set from its
	 * width. The content is always placed shifted right by contentXOffset, so a relayout during a
	 * slide or while the menu is shown keeps its current position.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed) {
			LayoutParams params = (LayoutParams) content.getLayoutParams();
			params.height = getHeight();
			params.width = getWidth();

			params = (LayoutParams) menu.getLayoutParams();
			params.height = getHeight();
			params.width = getWidth() - menuRightMargin;
		}

		menu.layout(left, top, right - menuRightMargin, bottom);
		content.layout(left + contentXOffset, top, right + contentXOffset, bottom);
	}

	/**
	 * Moves the content by the difference between the scroller's x and the last applied offset, so
	 * going from 300 to 420 shifts it 120 px. It then schedules the next tick or finishes the
	 * slide.
	 */
	private void adjustContentPosition(boolean isScrolling) {
		int scrollerXOffset = menuScroller.getCurrX();
		content.offsetLeftAndRight(scrollerXOffset - contentXOffset);
		contentXOffset = scrollerXOffset;
		invalidate();
		if (isScrolling) {
			menuHandler.postDelayed(menuRunnable, QUERY_INTERVAL);
		} else {
			onMenuSlidingComplete();
		}
	}

	/**
	 * Re-enables the content and turns SHOWING into SHOWN or HIDING into HIDDEN. Any other state
	 * is left as it is.
	 */
	private void onMenuSlidingComplete() {
		content.setEnabled(true);
		switch (currentMenuState) {
		case HIDING:
			currentMenuState = MenuState.HIDDEN;
			menu.setVisibility(View.GONE);
		
			break;
		case SHOWING:
			currentMenuState = MenuState.SHOWN;
			content.setVisibility(View.GONE);

			break;
		default:
			break;
		}
	}
	
	public boolean isMenuShown() {
		return currentMenuState == MenuState.SHOWN;
	}
	protected class MenuRunnable implements Runnable {
		public void run() {
			mIsScrolling = menuScroller.computeScrollOffset();
			adjustContentPosition(mIsScrolling);
		}
	}

	/**
	 * Maps progress t to (t-1)^5+1, so 0 gives 0, 1 gives 1, and 0.5 already gives 0.96875. Most
	 * of the movement happens early, and the slide slows toward its end.
	 */
	protected class EaseInInterpolator implements Interpolator {
		public float getInterpolation(float t) {
			return (float) Math.pow(t - 1, 5) + 1;
		}
	}
	
	private final class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		/**
		 * distanceX is the previous x minus the current x. A leftward step of more than 20 px
		 * reports hide (false), and a rightward step of more than 20 px reports show (true).
		 * Smaller steps, and any drag during a running slide, report nothing.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			SmartLog.getInstance().w(TAG, "PkSlideLay onScroll "+mIsScrolling);
			SmartLog.getInstance().w(TAG, "PkSlideLay content.getTag() "+content.getTag());
			
				
			if (mSlideListener != null) {
				
				if(mIsScrolling){
					return super.onScroll(e1, e2, distanceX, distanceY);
				}

				
				if (distanceX > 20) {
					mSlideListener.isInnerViewShow(PkSlideLayout.this, false);
					
				} else if (distanceX < -20) {
					mSlideListener.isInnerViewShow(PkSlideLayout.this, true);
				}
		
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}
	
	public interface SlideListener {
		void isInnerViewShow(View v, boolean isShow);
	}

	public void setSlideListener(SlideListener listener){
	
		mSlideListener = listener;
	}
	/**
	 * Does nothing before attach, while the menu is still null. Showing starts from any state
	 * other than SHOWN: it disables the content and scrolls it from 0 to the menu's width, for
	 * example 1080 px on a 1080 px layout. Hiding runs only from SHOWN: it makes the content
	 * visible again and scrolls it from its current offset back to 0.
	 */
	public void showInnerView(boolean isShow){
		if(menu != null){		
		if (isShow&& !isMenuShown()) {						

				content.setEnabled(false);
				currentMenuState = MenuState.SHOWING;
				
				menu.setVisibility(View.VISIBLE);								
				
				menuScroller.startScroll(0, 0, menu.getLayoutParams().width, 0, SLIDING_DURATION);
				menuHandler.postDelayed(menuRunnable, QUERY_INTERVAL);
				invalidate();	
			
		}else if(!isShow && isMenuShown()){
			
			currentMenuState = MenuState.HIDING;
			content.setVisibility(View.VISIBLE);
			menuScroller.startScroll(contentXOffset, 0, -contentXOffset, 0, SLIDING_DURATION);
			menuHandler.postDelayed(menuRunnable, QUERY_INTERVAL);		
			invalidate();
		}		
		}
	}
}
