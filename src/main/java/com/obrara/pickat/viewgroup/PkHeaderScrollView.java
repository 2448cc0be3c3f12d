/*
 * Shrinks and restores a header's height as the user drags a list, and slides the header and body
 * off or onto the screen with a translate animation. The caller passes the header and body to
 * setView, then attaches mOnTouchListener and mOnScrollListener to the list. The scroll listener
 * records the first visible item and scroll state. The touch listener turns vertical drag distance
 * into a new height through setHeaderHeight, clamped between 0 and the height recorded in setView.
 * controlTabBar picks one of the two slide animations, which share the mIsSliding flag so neither
 * starts while a slide is running.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

public class PkHeaderScrollView {

    private Context mContext;

    private ViewGroup mHeaderLay;
    private View mBodyLay;

    private ViewGroup.LayoutParams mHeaderLayParms;
    /**
     * Layout height captured in setView; it is the upper limit when the header grows back.
     */
    private int mHeaderOriginHeight;

    private int mCurrenY;
    /**
     * Reference point for working out drag direction; it is moved to the previous point when the
     * direction reverses.
     */
    private int mDownY;
    /**
     * Y where the current drag began; height changes are measured from here, not from mDownY.
     */
    private int mForPaddingDownY;
    private int mBeforeY;
    
    /**
     * Header height when the current drag began; each new height is this value minus half the drag
     * distance.
     */
    private int mTopLayHeight;

    
    private int mFirstVisibleItemPosition;

    /**
     * True while no drag is being tracked; while it holds, each touch event re-captures the start
     * point and starting height.
     */
    private boolean mIsListTouchUp;
    private boolean mScrollUp = false;
    
    private int mScrollState;
    
    public PkHeaderScrollView(Context c)
    {
        mForPaddingDownY = 0;
        mDownY = 0;
        mBeforeY = 0;
        mIsListTouchUp = true;
        mScrollState = 0;
        InitView(c);
    }
    
    public AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Stored only so onScroll can branch on the current scroll state.
            mScrollState = scrollState;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mFirstVisibleItemPosition = firstVisibleItem;
            
            switch (mScrollState) {

                
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                {

                }
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                {
                }
            }
        }   
    };
    
    public View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Re-anchors the gesture: setHeaderHeight also sets mIsListTouchUp when it clamps at 0
            // or full height, so the next event starts a fresh drag from the clamped height.
            // setView must run first, because this reads mHeaderLayParms.height.
            if (mIsListTouchUp == true) {
                mDownY = (int) event.getY();
                mForPaddingDownY = (int) event.getY();
                mTopLayHeight = mHeaderLayParms.height;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                } break;

                case MotionEvent.ACTION_UP: {
                    mBeforeY = 0;
                    mIsListTouchUp = true;

                } break;

                case MotionEvent.ACTION_MOVE: {
                    // A gesture whose start Y is 0 or less never changes the header.
                    if (mDownY > 0) {
                        mIsListTouchUp = false;
                        mCurrenY = (int) event.getY();

                        if (mCurrenY > mDownY) {
                            // Finger is below the start but moved up since the last event; the
                            // reference point moves to the previous Y so the direction follows the
                            // latest movement.
                            if (mIsListTouchUp == false && mBeforeY > mCurrenY) {
                                mDownY = mBeforeY;
                            }
                            mScrollUp = false;
                        } else if (mCurrenY < mDownY) {
                            if (mIsListTouchUp == false && mBeforeY < mCurrenY) {
                                mDownY = mBeforeY;
                            }
                            mScrollUp = true;
                        }
                        // Positive when the finger moved up. Example: start 400, now 300 gives
                        // 100, halved to 50, so a header that began at 150 becomes 100.
                        setHeaderHeight(mScrollUp, false, mForPaddingDownY - mCurrenY);
                        
                        mBeforeY = mCurrenY;
                    }
                } break;

                case MotionEvent.ACTION_CANCEL: {
                    mBeforeY = 0;
                    mIsListTouchUp = true;
                } break;
            }

            // Returning false leaves the event to the list, so it still scrolls normally.
            return false;
        }
    };



    private void InitView(Context context) {
        
        mContext = context;    
    }

    public void setView(ViewGroup header, View body) {
        mHeaderLay = header;
        mBodyLay = body;
        mHeaderLayParms = header.getLayoutParams();
        mHeaderOriginHeight = mHeaderLayParms.height;
    }

    private void setHeaderHeight(boolean hiding, boolean isFling, int padding) {
        if (mHeaderLayParms == null) {
            mHeaderLayParms = mHeaderLay.getLayoutParams();
        }

        // The fling branch steps the measured height 10 px per call toward 0 when hiding, or
        // toward the original height when showing, and grows only while the first visible item is
        // 0.
        if (isFling) {
            int offset = 10;
            if (hiding) {
                if (mHeaderLay.getMeasuredHeight() - offset > 0) {
                    mHeaderLayParms.height = mHeaderLay.getMeasuredHeight() - offset;
                    mHeaderLay.setLayoutParams(mHeaderLayParms);
                } else {
                    mHeaderLayParms.height = 0;
                    mHeaderLay.setLayoutParams(mHeaderLayParms);
                }

            } else {
                if (mFirstVisibleItemPosition == 0) {
                    if (mHeaderLay.getMeasuredHeight() + offset < mHeaderOriginHeight) {
                        mHeaderLayParms.height = mHeaderLay.getMeasuredHeight() + offset;
                        mHeaderLay.setLayoutParams(mHeaderLayParms);
                    } else {
                        mHeaderLayParms.height = mHeaderOriginHeight;
                        mHeaderLay.setLayoutParams(mHeaderLayParms);
                    }
                }
            }
        } else {
            // Halving makes the header follow the finger at half speed.
            padding = padding / 2;
            
            if (hiding) {
                if (mTopLayHeight - padding < 0) {
                    mHeaderLayParms.height = 0;
                    mHeaderLay.setLayoutParams(mHeaderLayParms);
                    // Height hit 0; ending the tracked drag makes the next event re-anchor from
                    // here.
                    mIsListTouchUp = true;
                } else {
                    mHeaderLayParms.height = mTopLayHeight - padding;
                    mHeaderLay.setLayoutParams(mHeaderLayParms);
                }
            } else {
                // Grows only near the top of the list, when the first visible item is 0 or 1. A
                // downward drag gives a negative padding, so the height increases. Example: start
                // 400, now 500 gives -50, so height becomes start plus 50.
                if (hiding == false && mFirstVisibleItemPosition <= 1) {
                    if (mTopLayHeight - padding > mHeaderOriginHeight) {
                        mHeaderLayParms.height = mHeaderOriginHeight;
                        mHeaderLay.setLayoutParams(mHeaderLayParms);
                        mIsListTouchUp = true;
                    } else {
                        mHeaderLayParms.height = mTopLayHeight - padding;
                        mHeaderLay.setLayoutParams(mHeaderLayParms);
                    }
                }
            }
        }
    }

    
    public void controlTabBar(boolean scrollUp) {

        
        if(scrollUp) {
            slideOutToTop();
        } else {
            slideInFromTop();
        }
    }


    /**
     * Shared by both slide methods; set when an animation starts and cleared in its end callback.
     */
    boolean mIsSliding = false;
    public void slideOutToTop() {

        // Runs only if the header is not GONE. The header is moved up by its own measured height
        // over 200 ms and becomes GONE when the animation ends.
        if(View.GONE != mHeaderLay.getVisibility() && !mIsSliding) {
            
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -mHeaderLay.getMeasuredHeight());
            ani.setDuration(200);
            ani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsSliding = false;
                    mHeaderLay.setVisibility(View.GONE);
                }
            });

            mHeaderLay.setVisibility(View.VISIBLE);
            mIsSliding = true;
            mHeaderLay.startAnimation(ani);
            // The same animation is applied to the body so it moves up together with the header.
            mBodyLay.startAnimation(ani);
        }
    }
    

    public void slideInFromTop() {
        // Runs only if the header is not VISIBLE. The header starts one measured height above its
        // place and slides down to 0; it is made visible first so it can be seen moving in.
        if(View.VISIBLE != mHeaderLay.getVisibility() && !mIsSliding) {
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE,-mHeaderLay.getMeasuredHeight(), Animation.ABSOLUTE, 0);
            ani.setDuration(200);
            ani.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsSliding = false;
                }
            });
            mHeaderLay.setVisibility(View.VISIBLE);
            mIsSliding = true;
            mHeaderLay.startAnimation(ani);
            mBodyLay.startAnimation(ani);
        }
    }
    
    
    
}
