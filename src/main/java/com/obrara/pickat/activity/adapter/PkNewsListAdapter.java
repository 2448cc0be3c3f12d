/*
 * Binds feed records to rows inflated from pk_view_news_list_item, with a FeedHolder per row that
 * receives the page code, barcode thread, bitmap cache and coupon listener once, at creation. On
 * each bind the holder gets the click listener, the top spacer visibility, the last reported
 * scroll state and then the record, followed by a background colour update. Rows further down than
 * any animated before slide up into place.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.obrara.pickat.activity.adapter.holder.FeedHolder;
import com.obrara.pickat.data.FeedData;
import com.obrara.pickat.util.BarcodeLoadThread;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkNewsListAdapter extends BaseAdapter {
	public static final String TAG = PkNewsListAdapter.class.getSimpleName();
    int mLastPosition = 0;
    private String mCurPageCode = null;
    private LocalImageLRUCache<String, Bitmap> mCache = null;
    private BarcodeLoadThread mLoadingThread = null;
    private PkCouponListItemView.OnCouponListener mCouponListener = null;
	Context mContext;
	ArrayList<FeedData> mData;
	PkImageLoader mImgLoader;
	View.OnClickListener mClickListener;

	public PkNewsListAdapter(Context c, String curPageCode, ArrayList<FeedData> data, PkImageLoader imgloader, View.OnClickListener l, BarcodeLoadThread thread, LocalImageLRUCache<String, Bitmap> cache, PkCouponListItemView.OnCouponListener cpnListener) {
		mContext = c;
		mCurPageCode = curPageCode;
		mData = data;
		mImgLoader = imgloader;
		mClickListener = l;
		mLoadingThread = thread;
        mCache = cache;
        mCouponListener = cpnListener; 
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FeedHolder holder;


		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_view_news_list_item, null);
            holder = new FeedHolder(mContext, mCurPageCode, mLoadingThread, mCache, mCouponListener);
			holder.init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FeedHolder) convertView.getTag();
		}
		
		holder.setOnClickListener(mClickListener);

		// Only the first row shows the top spacer; the else branch is needed because a view that
		// showed position 0 can be recycled for another row.
		if(position == 0)
			holder.mStartTopMargin.setVisibility(View.VISIBLE);
		else
			holder.mStartTopMargin.setVisibility(View.GONE);

		FeedData data = mData.get(position);
		
		// setScrollStateChanged
		holder.setScrollStateChanged(mScrollState);
		
		holder.setListItemView(position, data, mImgLoader);
		holder.updateBgColor();
		
		// mLastPosition starts at 0, so position 0 never animates; positions 1, 2, 3 animate once
		// each on the way down, and scrolling back up animates nothing.
		if(position > mLastPosition){
		    // Moves the row from one own height below its place up into it, with no horizontal
		    // movement, over 600 ms.
		    TranslateAnimation ani = new TranslateAnimation(
		            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF,0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		    ani.setDuration(600);
		    convertView.startAnimation(ani);
		    mLastPosition = position;
		}
		return convertView;
	}
	
	/** 현재 스크롤 상태  */
	int mScrollState = 0;
	
	/**
	 * 스크롤 상태 저장
	 * @param state 스크롤 상태
	 */
	public void setScrollStateChanged(int state) {
		// Only getView reads this value, so rows already on screen keep the state they were bound
		// with.
		mScrollState = state;
	}

}
