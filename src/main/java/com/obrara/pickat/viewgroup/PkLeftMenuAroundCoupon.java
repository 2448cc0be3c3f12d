/*
 * A horizontally paged strip of coupons with a page indicator underneath. initData builds the
 * adapter from the coupon list and sets up the pager; notifyDataSetChanged then sizes the
 * indicator and refreshes the adapter, so initData must be called first. A size callback from the
 * coupon items works out a right margin once, from the pager width, and passes it to the adapter.
 * A touch listener stops parent views from intercepting gestures while the pager is pressed, and
 * each page change moves the indicator.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.adapter.PkCouponPagerAdapter;
import com.obrara.pickat.data.CouponListItemData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.view.PkViewPager;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkLeftMenuAroundCoupon extends RelativeLayout {

	private static final String	TAG	= PkLeftMenuAroundCoupon.class.getSimpleName();

	private View mRoot;

	private Context mContext;
	private PkViewPager mCouponViewPager;
	private PkCouponPagerAdapter mAdapter;
	private PkNavigationIconView mNavigation;


	/**
	 * Computes the margin only while mMargin < 1; for example, a 720 px pager with a 600 px item
	 * gives 720 - 600 - 30 = 90, after which later size changes are ignored. A result below 1 is
	 * recalculated on the next callback.
	 */
	PkCouponListItemView.OnSizeChanged mOnSizeCheanged = new PkCouponListItemView.OnSizeChanged() {

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			if(mMargin<1){
				mMargin = mCouponViewPager.getMeasuredWidth()-w;
				mMargin-=30;
				mAdapter.setRightMargin(mMargin);
			}
		}

	};

	OnTouchListener mOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();

			// keep the parent from intercepting touches while the coupon pager is pressed
			if (v.getId() == R.id.CouponViewPager) {
				if (action == MotionEvent.ACTION_UP) {
					// Returning false below lets the pager still handle the event itself; this
					// only controls whether the parent may take over the gesture.
					v.getParent().requestDisallowInterceptTouchEvent(false);
				} else if (action == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
			}


			return false;
		}
	};
	/**
	 * Last selected page index, set on selection and only read for logging.
	 */
	int mSelectItem = 0;
	int mMargin = 0;

	boolean mIsMoveRight = false;

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {

			// The indicator follows the pager's selected position, so its size must cover the
			// adapter's count.
			mNavigation.setSelect(position);
			SmartLog.getInstance().w(TAG,"Page Selected..");
			mSelectItem = position;

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			SmartLog.getInstance().w(TAG,"PageScrollStateChanged.. arg0:"+arg0+"  select:"+mSelectItem);
		}
	};

	public PkLeftMenuAroundCoupon(Context c) {
		super(c);
		mContext = c;
		InitView();
	}

	public PkLeftMenuAroundCoupon(Context c, AttributeSet attr) {
		super(c, attr);
		mContext = c;
		// No custom attributes are read; all content arrives later through initData.
		InitView();
	}

	public PkLeftMenuAroundCoupon(Context c, AttributeSet attr, int defstyle) {
		super(c, attr, defstyle);
		mContext = c;
		InitView();
	}

	private void InitView() {
		SmartLog.getInstance().w(TAG,"InitView....");
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRoot = mInflater.inflate(R.layout.pk_view_left_menu_around_coupon, null);

		mCouponViewPager = (PkViewPager)mRoot.findViewById(R.id.CouponViewPager);
		mNavigation = (PkNavigationIconView)mRoot.findViewById(R.id.Navigation);

		// Wrap-content params here make the strip size itself to the inflated layout.
		LayoutParams params = new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(mRoot,params);
	}

	public void initData(ArrayList<CouponListItemData> data) {

		mAdapter = new PkCouponPagerAdapter(mContext, data,mOnSizeCheanged);
		mCouponViewPager.setAdapter(mAdapter);
		// A limit of count - 1 keeps every page alive off screen, so scrolling never rebuilds a
		// coupon view.
		mCouponViewPager.setOffscreenPageLimit(mAdapter.getCount()-1);
		mCouponViewPager.setPageMargin(20);
		// With clipping off, the pages next to the current one can draw outside the pager's bounds
		// and show at its edges.
		mCouponViewPager.setClipChildren(false);
		mCouponViewPager.setOnPageChangeListener(mPageChangeListener);
		mCouponViewPager.setOnTouchListener(mOnTouchListener);
	}

	public void notifyDataSetChanged() {
		// Reads mAdapter, so initData must have run first; the indicator is resized before the
		// adapter refreshes.
		mNavigation.setSize(mAdapter.getCount());
		mAdapter.notifyDataSetChanged();
	}

}
