/*
 * Builds a horizontally scrolling row of tab titles, one per page of a ViewPager, optionally
 * followed by an icon button, and keeps the selected title highlighted and scrolled into view.
 * setViewPager clears the strip and, through populateTabStrip, creates a title view per adapter
 * page, recording each title in mTextViewArray for recoloring. InternalViewPagerListener turns
 * page scroll and selection events into strip indicator updates, scrolling and title colors, then
 * forwards each event to any listener set with setOnPageChangeListener. Colors, custom tab layouts
 * and the icon listener must be set before setViewPager, because they are only read while the
 * strip is populated.
 */
package com.obrara.pickat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkSlidingTabLayout extends HorizontalScrollView {

	/**
	 * Supplies per-position colors; the layout only hands it to the strip through
	 * setCustomTabColorizer.
	 */
	public interface TabColorizer {

		int getIndicatorColor(int position);

		int getDividerColor(int position);

	}

	private static final int TITLE_OFFSET_DIPS = 24;

	private static final int TAB_VIEW_PADDING_DIPS = 25;

	private static final int TAB_VIEW_TEXT_SIZE_SP = 15;

	/**
	 * Gap in pixels left before the selected tab when scrolling, e.g. 24dp at density 2 gives 48.
	 */
	private int mTitleOffset;

	private final PkSlidingTabStrip mTabStrip;

	/**
	 * Zero means no custom layout, so populateTabStrip falls back to createDefaultTabView.
	 */
	private int mTabViewLayoutId;

	private int mTabViewTextViewId;

	private ViewPager mViewPager;

	/**
	 * When set before setViewPager, an extra icon view is appended after the page tabs and gets
	 * this listener.
	 */
	android.view.View.OnClickListener mClickLister = null;

	private ArrayList<PkTextView> mTextViewArray;

	public PkSlidingTabLayout(Context context) {
		this(context, null);
	}

	public PkSlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PkSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		// Lets the strip stretch to the full width when the tabs are narrower than the view.
		setFillViewport(true);

		mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		mTabStrip = new PkSlidingTabStrip(context);

		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		mTabStrip.setCustomTabColorizer(tabColorizer);
	}

	public void setSelectedIndicatorColors(int... colors) {
		mTabStrip.setSelectedIndicatorColors(colors);
	}

	public void setDividerColors(int... colors) {
		mTabStrip.setDividerColors(colors);
	}

	private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mViewPagerPageChangeListener = listener;
	}

	public void setCustomTabView(int layoutResId, int textViewId) {
		mTabViewLayoutId = layoutResId;
		mTabViewTextViewId = textViewId;
	}

	public void setViewPager(ViewPager viewPager) {
		// Old tabs are dropped first, so a null pager leaves an empty strip.
		mTabStrip.removeAllViews();

		mViewPager = viewPager;
		if (viewPager != null) {
			mInternalViewPagerListener = new InternalViewPagerListener();
			// A fresh list per call keeps recoloring in step with the tabs just built.
			mTextViewArray = new ArrayList<PkTextView>();
			populateTabStrip();
		}
	}

	/**
	 * Marks the tab at position as selected with a dark bold title and shows every other title in
	 * a lighter regular face; does nothing before any tabs exist.
	 */
	private void setSelectTextColor(int position) {

		if (mTextViewArray == null || mTextViewArray.isEmpty())
			return;

		for (int i = 0; i < mTextViewArray.size(); i++) {

			if (position == i) {
				mTextViewArray.get(i).setTextColor(Color.parseColor("#464646"));
				mTextViewArray.get(i).setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				mTextViewArray.get(i).setTextColor(Color.parseColor("#898989"));
				mTextViewArray.get(i).setTypeface(Typeface.DEFAULT);
			}

		}

	}

	protected PkTextView createDefaultTabView(Context context) {
		PkTextView textView = new PkTextView(context);

		// Height comes from the _40_dp dimension, matching the icon height used in
		// populateTabStrip.
		int heightPixel = (int) getContext().getResources().getDimension(R.dimen._40_dp);

		textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixel));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TAB_VIEW_TEXT_SIZE_SP);
		textView.setTypeface(Typeface.DEFAULT_BOLD);

		// Converts 25dp to pixels for the left and right padding, e.g. 50px each at density 2.
		int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, 0, padding, 0);

		return textView;
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = mViewPager.getAdapter();
		final OnClickListener tabClickListener = new TabClickListener();

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			PkTextView tabTitleView = null;

			// The custom layout must either contain a PkTextView under mTabViewTextViewId or
			// itself be one, since tabTitleView is used below without a null check; a view of
			// another type under that id fails the cast.
			if (mTabViewLayoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
				tabTitleView = (PkTextView) tabView.findViewById(mTabViewTextViewId);
			}

			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}

			if (tabTitleView == null && PkTextView.class.isInstance(tabView)) {
				tabTitleView = (PkTextView) tabView;
			}

			tabTitleView.setText(adapter.getPageTitle(i));
			mTextViewArray.add(tabTitleView);
			tabView.setOnClickListener(tabClickListener);

			mTabStrip.addView(tabView);
		}

		// The icon makes the strip's child count one more than the page count; scrollToTab bounds
		// against that count.
		if (mClickLister != null) {
			final PkImageView totalCategory = new PkImageView(getContext());
			totalCategory.setScaleType(ImageView.ScaleType.CENTER);
			totalCategory.setImageResource(R.drawable.icon_keyword);

			int width = (int) getContext().getResources().getDimension(R.dimen._80_dp);
			int height = (int) getContext().getResources().getDimension(R.dimen._40_dp);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
			lp.gravity = Gravity.CENTER_VERTICAL;
			totalCategory.setLayoutParams(lp);
			mTabStrip.addView(totalCategory);
			totalCategory.setOnClickListener(mClickLister);
		}

		// Starts with the first tab highlighted regardless of the pager's current item.
		this.setSelectTextColor(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (mViewPager != null) {
			// Brings the current page's tab into view once the layout has a window and the tabs
			// have positions.
			scrollToTab(mViewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Scrolls so the tab at tabIndex, shifted by positionOffset pixels, sits mTitleOffset from the
	 * left edge; e.g. a tab at left 300 with offset 0 and a 48px title offset scrolls to 252.
	 * Out-of-range indexes are ignored.
	 */
	public void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = mTabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = mTabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;

			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child and are mid-scroll, make sure
				// we obey the offset
				targetScrollX -= mTitleOffset;
			}

			scrollTo(targetScrollX, 0);
		}
	}

	/**
	 * Translates pager events into tab strip updates and then forwards each one to
	 * mViewPagerPageChangeListener.
	 */
	public class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
		/**
		 * Last scroll state, read by onPageSelected to tell a settled selection from one reached
		 * during a drag.
		 */
		private int mScrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = mTabStrip.getChildCount();
			if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
				return;
			}

			mTabStrip.onViewPagerPageChanged(position, positionOffset);

			View selectedTitle = mTabStrip.getChildAt(position);
			// Follows the swipe in proportion to the tab width, e.g. halfway (0.5) across a 200px
			// tab scrolls 100px further.
			int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			scrollToTab(position, extraOffset);

			if (mViewPagerPageChangeListener != null) {
				mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			mScrollState = state;

			if (mViewPagerPageChangeListener != null) {
				mViewPagerPageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// While dragging or settling, onPageScrolled already moves the strip, so only an idle
			// selection jumps here.
			if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
				mTabStrip.onViewPagerPageChanged(position, 0f);
				scrollToTab(position, 0);
			}

			if (mViewPagerPageChangeListener != null) {
				mViewPagerPageChangeListener.onPageSelected(position);
			}

			// Recoloring runs on every selection, whatever the scroll state.
			setSelectTextColor(position);
		}

	}

	public InternalViewPagerListener mInternalViewPagerListener;

	/**
	 * Finds the clicked view's index among the strip children and selects that pager page.
	 */
	private class TabClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < mTabStrip.getChildCount(); i++) {
				if (v == mTabStrip.getChildAt(i)) {
					mViewPager.setCurrentItem(i);
					break;
				}
			}
		}
	}

	public void setOnTotalCateClickListener(android.view.View.OnClickListener lister) {
		mClickLister = lister;
	}
}
