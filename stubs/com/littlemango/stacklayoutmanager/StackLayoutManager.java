// Stand-in for littlemango's com.littlemango.stacklayoutmanager.StackLayoutManager
// (the library is not served by any registry). Cards lie in a stack: the front card slides off
// as the list scrolls and the next ones wait behind it, each shifted by the item offset.
package com.littlemango.stacklayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StackLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Only RIGHT_TO_LEFT is offered here, and canScrollVertically is not overridden, so cards only
     * move sideways; the library's orientation enum also has LEFT_TO_RIGHT, TOP_TO_BOTTOM and
     * BOTTOM_TO_TOP, and it lays out and scrolls vertically for the last two.
     */
    public enum ScrollOrientation { RIGHT_TO_LEFT }

    private static final int VISIBLE_COUNT = 3;

    private final ScrollOrientation orientation;
    private boolean pagerMode = true;
    private int itemOffset = 50;
    private int scrollOffset;
    private RecyclerView recyclerView;

    public StackLayoutManager(ScrollOrientation orientation) {
        this.orientation = orientation;
    }

    public void setPagerMode(boolean pagerMode) {
        this.pagerMode = pagerMode;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
        requestLayout();
    }

    /** The card in front. */
    public int getFirstVisibleItemPosition() {
        int w = pageWidth();
        if (w <= 0 || getItemCount() == 0) return 0;
        return Math.min(scrollOffset / w, getItemCount() - 1);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == ScrollOrientation.RIGHT_TO_LEFT;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        return Math.max(0, (getItemCount() - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) return;
        scrollOffset = Math.min(scrollOffset, maxOffset());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int w = pageWidth();
        if (w <= 0) return;
        int front = getFirstVisibleItemPosition();
        int slide = scrollOffset - front * w;
        int last = Math.min(getItemCount() - 1, front + VISIBLE_COUNT - 1);
        // Behind cards first, so that the front card is drawn on top.
        for (int pos = last; pos >= front; pos--) {
            View child = recycler.getViewForPosition(pos);
            addView(child);
            int depth = pos - front;
            int cardWidth = w - (VISIBLE_COUNT - 1) * itemOffset;
            measureChildWithMargins(child, getWidth() - cardWidth, 0);
            int left = getPaddingLeft() + depth * itemOffset - (depth == 0 ? slide : slide * itemOffset / w);
            layoutDecoratedWithMargins(child, left, getPaddingTop(), left + getDecoratedMeasuredWidth(child),
                    getPaddingTop() + getDecoratedMeasuredHeight(child));
        }
        recycler.clear();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), scrollOffset + dx));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = Math.max(0, Math.min(maxOffset(), position * pageWidth()));
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        int target = Math.max(0, Math.min(maxOffset(), position * pageWidth()));
        view.smoothScrollBy(target - scrollOffset, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (!pagerMode || state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null) return;
        int w = pageWidth();
        if (w <= 0) return;
        int page = (scrollOffset + w / 2) / w;
        int dx = page * w - scrollOffset;
        if (dx != 0) recyclerView.smoothScrollBy(dx, 0);
    }
}
