/*
 * A Gallery that pages through items with dampened motion: flings keep a tenth of their velocity,
 * the first drag event is swallowed and later ones are scaled up. A GestureDetector watching
 * intercepted events reports single taps. On finger release, a delayed check reports the settled
 * selection as a page change to an OnPageViewListener. Key events go only to the selected child.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.obrara.pickat.log.SmartLog;

public class PkPageView extends Gallery {
    private static final String TAG = PkPageView.class.getSimpleName();
    private MotionEvent mDownEvent = null;
    /**
     * Number of onScroll calls in the current drag; reset on up or cancel.
     */
    private int mScrollCount = 0;
    private GestureDetector mGesDetector;
    /**
     * Last position reported or set by setShowPosition; compared with the selection on release to
     * decide whether to report a change.
     */
    int mCurrentPosition = 0;

    public PkPageView(Context context) {
        super(context);
        if (!isInEditMode()) {
            mGesDetector = new GestureDetector(context, mGestureListener);
            // Turns off the click sound Gallery would play when items are selected.
            this.setSoundEffectsEnabled(false);
        }

    }

    public PkPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            mGesDetector = new GestureDetector(context, mGestureListener);
            this.setSoundEffectsEnabled(false);
        }
    }

    OnPageViewListener mPageViewListener = null;

    /**
     * Used only for interception: onScroll returns true, so a move past touch slop makes
     * onInterceptTouchEvent take the gesture from children, and onSingleTapUp forwards taps.
     */
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            SmartLog.getInstance().w(TAG, "onSingleTapUp ~~~~~~~~~~");
            if (mPageViewListener != null) mPageViewListener.singleTapUp();
            return false;
        }
    };

    public void setOnPageViewListener(OnPageViewListener mPageViewListener) {
        this.mPageViewListener = mPageViewListener;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Call after changing the selection from code, so that a later release does not report it as a
     * change.
     */
    public void setShowPosition(int position) {
        mCurrentPosition = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Reset so the next drag again swallows its first scroll event.
            mScrollCount = 0;
            if (mPageViewListener != null) {
                if (mCurrentPosition != getSelectedItemPosition()) {
                    SmartLog.getInstance().w(TAG, "Gallery TouchEvent curposiont is not selected item position " + mCurrentPosition + " || " + getSelectedItemPosition());
                    // Report the page change once the gallery has settled on its selection
                    Handler mHandler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            mCurrentPosition = getSelectedItemPosition();
                            mPageViewListener.pageChange(mCurrentPosition);
                        }
                    };
                    // The check runs before super handles the release, so the runnable rereads the
                    // selection rather than using the value seen here.
                    mHandler.postDelayed(r, 100);
                } else {
                    SmartLog.getInstance().w(TAG, "Gallery TouchEvent curposiont is selected item position " + mCurrentPosition + " || " + getSelectedItemPosition());
                }
            }
            break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // super.dispatchKeyEvent is never called, so the gallery's own key navigation does not
        // run; without a selected child the key goes unhandled.
        return getSelectedView() != null ? getSelectedView().dispatchKeyEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN and UP are fed to the detector only so it can spot taps, and they never cause
        // interception; MOVE is intercepted once the detector reports a scroll.
        boolean result = false;
        final int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mGesDetector.onTouchEvent(ev);
            break;
        case MotionEvent.ACTION_UP:
            mGesDetector.onTouchEvent(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            result = mGesDetector.onTouchEvent(ev);
            break;
        }
        return result;
    }

    // Ignores the first scroll event, then amplifies the scroll distance
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mScrollCount++;
        boolean result = false;
        // Example: drag events of 10 px each move the gallery 0, then 40, then 20 px per event.
        if (mScrollCount == 2) {
            result = super.onScroll(e1, e2, 4 * distanceX, 4 * distanceY);
        } else if (mScrollCount > 2) {
            result = super.onScroll(e1, e2, 2 * distanceX, 2 * distanceY);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Dividing velocity by 10, for example 3000 px/s down to 300, makes a fling travel a short
        // distance.
        return super.onFling(e1, e2, velocityX / 10, velocityY / 10);
    }

    /**
     * singleTapUp comes from taps seen during interception; pageChange carries the selection read
     * 100 ms after release.
     */
    public interface OnPageViewListener {
        public void singleTapUp();

        public void pageChange(int position);
    }

}
