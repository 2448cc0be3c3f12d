/*
 * Feeds a ViewPager with one inflated coupon card per list entry and passes card size changes back
 * to the host. getItemPosition answers POSITION_NONE, so the notifyDataSetChanged in
 * setRightMargin makes the pager destroy and re-create every page. That way the new right padding
 * reaches the cards already on screen as well as later ones.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrara.pickat.data.CouponListItemData;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * Pages of the around-coupon pager in the left menu: one card per coupon (name, place, address).
 * Each page reports its size through OnSizeChanged, so the pager can show the next card beside it
 * (setRightMargin).
 */
public class PkCouponPagerAdapter extends PagerAdapter
{
	private Context									mContext;
	private ArrayList<CouponListItemData>			mData;
	private PkCouponListItemView.OnSizeChanged		mOnSizeChanged;
	private int										mRightMargin	= 0;

	public PkCouponPagerAdapter(Context context, ArrayList<CouponListItemData> data, PkCouponListItemView.OnSizeChanged onSizeChanged)
	{
		mContext = context;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		mData = data == null ? new ArrayList<CouponListItemData>() : data;
		mOnSizeChanged = onSizeChanged;
	}

	public void setRightMargin(int margin)
	{
		mRightMargin = margin;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View page = LayoutInflater.from(mContext).inflate(R.layout.pk_layout_coupon_pager_item, container, false);
		CouponListItemData data = mData.get(position);
		((TextView) page.findViewById(R.id.CouponName)).setText(data.couponName);
		((TextView) page.findViewById(R.id.CouponLocation)).setText(data.couponLocation);
		((TextView) page.findViewById(R.id.CouponAddress)).setText(data.couponAddress);
		// Applied as right padding inside the page, so the card content stops that many pixels
		// short of the page's right edge.
		page.setPadding(0, 0, mRightMargin, 0);
		page.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				// Fires only when the width or height changed. A first layout from 0x0 to 300x120
				// reports (300, 120, 0, 0), while a move at the same size reports nothing.
				if (mOnSizeChanged != null && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop))
					mOnSizeChanged.onSizeChanged(right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop);
			}
		});
		// The page itself is the key object, so isViewFromObject can compare by identity and
		// destroyItem can remove it directly.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}
}
