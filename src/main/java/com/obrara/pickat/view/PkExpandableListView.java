package com.obrara.pickat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.obrara.pickat.viewgroup.PkListFootViewUpdate;

/**
 * An expandable list with a "loading more" footer and a callback when scrolling stops with the
 * last row in view (the next page is then asked for), like PkRefreshableListView.
 */
public class PkExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener;
	private PkListFootViewUpdate mPkListFootViewUpdate;
	private boolean mLastItemVisible = false;

	public PkExpandableListView(Context context) {
		super(context);
		init(context);
	}

	public PkExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PkExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
	}

	/**
	 * The footer is added with the first listener (before the adapter is set, as the list screen
	 * does); a null listener stops the callbacks.
	 */
	public void setOnLastItemVisibleListener(PkRefreshableListView.OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
		if (listener != null && mPkListFootViewUpdate == null && getAdapter() == null) {
			mPkListFootViewUpdate = new PkListFootViewUpdate(getContext());
			addFooterView(mPkListFootViewUpdate);
		}
	}

	public void setFooterVisibility(BaseExpandableListAdapter listAdapter, boolean visible) {
		if (mPkListFootViewUpdate != null) {
			mPkListFootViewUpdate.setFooterVisibility(listAdapter, visible);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mOnLastItemVisibleListener != null && mLastItemVisible) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount - 1;
	}
}
