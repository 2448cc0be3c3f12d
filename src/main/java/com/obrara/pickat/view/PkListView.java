/*
 * Extends ListView with a touch switch, a guard around touch dispatch and a load-more hook. It
 * installs itself as the platform scroll listener and forwards every scroll callback to the
 * listener given through setOnScrollListener. While scrolling it tracks whether the end of the
 * list is in view; when scrolling stops there, it calls the last-item listener once and waits for
 * onFooterUpdateComplete before calling again. A footer view can be added and its height changed
 * to show or hide a loading row.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.viewgroup.PkListFootViewUpdate;

public class PkListView extends ListView implements AbsListView.OnScrollListener{
    public final String TAG = getClass().getSimpleName().trim();
	Context mContext;
    private OnScrollListener mOnScrollListener;
    private PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;
    private PkListFootViewUpdate mPkListFootViewUpdate;
    /**
     * When false, touch events are not passed on at all, so the list neither scrolls nor takes
     * taps.
     */
    boolean mIsScrollEnable = true;
    /**
     * Set when the last-item listener fires and cleared only by onFooterUpdateComplete, blocking
     * repeat calls in between.
     */
    private boolean mIsFooterUpdating = false;

    public PkListView(final Context context) {
        super(context);
        init(context);
    }

    public PkListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkListView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
	
    private void init(final Context context) {
    	mContext = context;
        SmartLog.getInstance().w(TAG, TAG+" init");
        // super is needed because this class's own setOnScrollListener only stores the outer
        // listener.
        super.setOnScrollListener(this);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	
    	boolean result = false;
    	// With scrolling off the method returns false, reporting the event as not handled.
    	if(mIsScrollEnable) {
	        try {
	        	result = super.dispatchTouchEvent(ev);
	        } catch (IndexOutOfBoundsException e) {
	            SmartLog.getInstance().e(TAG, e.getLocalizedMessage());
	            return true;
	        }
    	}
    	return result;
    }
    
    public boolean IsScrollEnable() {
        return mIsScrollEnable;
    }
    
    public void setScrollEnable(boolean isScroll) {
        mIsScrollEnable = isScroll;
    }

    @Override
    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        // Does not register with the base class; this listener is called from onScrollStateChanged
        // and onScroll instead.
        this.mOnScrollListener = onScrollListener;
    }

	public final void setOnLastItemVisibleListener(final PkRefreshableListView.OnLastItemVisibleListener onLastItemVisibleListener) {
        mOnLastItemVisibleListener = onLastItemVisibleListener;
        // The footer is created and added only once, whichever of this method or
        // addFooterUpdateView runs first.
        if (mPkListFootViewUpdate == null) {
            mPkListFootViewUpdate = new PkListFootViewUpdate(mContext);
            mPkListFootViewUpdate.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            addFooterView(mPkListFootViewUpdate);
        }
    }
    
    public void addFooterUpdateView() {
        if (mPkListFootViewUpdate == null) {
            mPkListFootViewUpdate = new PkListFootViewUpdate(mContext);
            addFooterView(mPkListFootViewUpdate);

        }
    }
    
    public void setUpdateFooterVisibility(final BaseAdapter listAdapter, final boolean visible) {
        if (mPkListFootViewUpdate != null) {
            // The height change runs later on the UI thread through post, while requestLayout
            // below runs right away.
            mPkListFootViewUpdate.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams param = null;
                    if (visible) {
                        param = mPkListFootViewUpdate.getLayoutParams();
                        if (param != null) {
                            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        param = mPkListFootViewUpdate.getLayoutParams();
                        if (param != null) {
                            // A hidden footer keeps a height of 1 pixel rather than being removed
                            // from the list.
                            param.height = 1;
                        }
                    }

                    if (param != null) {
                        mPkListFootViewUpdate.setLayoutParams(param);
                    }
                }
            });
            mPkListFootViewUpdate.requestLayout();
        }
    }
    
    public void updateFooterVisibility(final BaseAdapter listAdapter, final int height) {
        if (mPkListFootViewUpdate != null) {
            mPkListFootViewUpdate.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams param = null;
                    
                    // Only the height field of the current params is changed; setLayoutParams is
                    // not called here.
                    param = mPkListFootViewUpdate.getLayoutParams();
                    if (param != null) {
                        param.height = height;
                    }
                }
            });
            mPkListFootViewUpdate.requestLayout();
        }
    }
    
    public void updateHeaderVisibility(final View header, final int height) {
        if (header != null) {
        	header.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams param = null;
                    
                    // Same deferred height change as updateFooterVisibility, applied to any given
                    // header view.
                    param = header.getLayoutParams();
                    if (param != null) {
                        param.height = height;
                    }
                }
            });
        	header.requestLayout();
        }
    }
    
    public void onFooterUpdateComplete() {
    	mIsFooterUpdating = false;
    }
    
    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

        if (scrollState == SCROLL_STATE_IDLE) {
            // Fires only when scrolling stops with the end in view and no update pending, then
            // marks an update as pending.
            if (mOnLastItemVisibleListener != null && mLastItemVisible && !mIsFooterUpdating) {
                mOnLastItemVisibleListener.onLastItemVisible();
                mIsFooterUpdating = true;
            }
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (mOnLastItemVisibleListener != null) {
            // The end counts as reached one item short of the last. Example: first 10, visible 5,
            // total 16 gives 15 >= 15, true; an empty list never counts as at its end.
            mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    
    public PkRefreshableListView.OnLastItemVisibleListener getOnLastItemVisibleListener() {
        return mOnLastItemVisibleListener;
    }
    
}
