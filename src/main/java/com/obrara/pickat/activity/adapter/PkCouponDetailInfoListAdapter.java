/*
 * Binds a list of coupon records to rows, each a PkCouponListItemView inside a RelativeLayout
 * wrapper. The constructor stores the shared image loader, barcode loading thread, bitmap cache
 * and coupon listener, and getView hands them to every row. The context must be a PkBaseActivity,
 * because each new row view is built with it cast to that type. Each bind wraps the record in a
 * fresh PkMyCouponData, so its open flag starts false every time the row is shown.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.util.BarcodeLoadThread;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkCouponDetailInfoListAdapter extends BaseAdapter {
	PkCouponListItemView.OnCouponListener mCouponListener = null;
	LocalImageLRUCache<String, Bitmap> mCache = null;
	BarcodeLoadThread mLoadingThread = null;
	Context mContext;
	ArrayList<CouponIndexListData> mData;
	View.OnClickListener mClickListener;
	PkImageLoader mImageLoader;
	String mCarge, mFreePrice, mDDay, mDHour;

	public PkCouponDetailInfoListAdapter(Context c, ArrayList<CouponIndexListData> data, View.OnClickListener l, PkCouponListItemView.OnCouponListener cpnListener, PkImageLoader ImageLoader, BarcodeLoadThread thread, LocalImageLRUCache<String, Bitmap> cache) {
		mContext = c;
		mData = data;
		mClickListener = l;
		mCouponListener = cpnListener;
		mImageLoader = ImageLoader;

		mCarge = c.getResources().getString(R.string.charge);
		mFreePrice = c.getResources().getString(R.string.free_price);
		mDDay = c.getResources().getString(R.string.d_day);
		mDHour = c.getResources().getString(R.string.d_hour);
		mLoadingThread = thread;
		mCache = cache;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes when items are inserted or removed ahead of
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView == null) {
			holder = new Holder();
			convertView = new RelativeLayout(mContext);

			// The context is cast here, so creating the first row throws ClassCastException if the
			// adapter was given any other kind of Context; the code string is passed through
			// unchanged.
			PkCouponListItemView view = new PkCouponListItemView((PkBaseActivity) mContext, "P078", mLoadingThread, mCache);
			((RelativeLayout) (convertView)).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			holder.mItemView = view;
			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();

		final CouponIndexListData cpnData = mData.get(position);
		// The literal is on the left, so a null status gives false instead of a
		// NullPointerException; any value other than exactly "available" counts as unavailable.
		boolean bAvailablePeriod = "available".equals(cpnData.mStatus);

		holder.mItemView.setOnCouponListener(mCouponListener);
		holder.mItemView.setCouponData(new PkMyCouponData(cpnData, bAvailablePeriod, position), mImageLoader);

		return convertView;
	}

	class Holder {
		public PkCouponListItemView mItemView;
	}

}
