/*
 * Binds a list of PickData entries to rows inflated from the news list item layout. Each row is
 * driven by a FeedHolder that is built once per new row view, using the page code, barcode loading
 * thread and image cache passed to the constructor, and is then reused through the view tag. On
 * each bind, getView sets the click listeners and toggles the top spacer. It then hands the entry
 * and the image loader to the holder, and slides rows in from below the first time they are
 * reached.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.obrara.pickat.activity.adapter.holder.FeedHolder;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.util.BarcodeLoadThread;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkPoiReviewAdapter extends BaseAdapter {

    public static final String TAG = PkPoiReviewAdapter.class.getSimpleName();
    Context mContext;
    ArrayList<PickData> mData;
    View.OnClickListener mItemClickListener;
    /**
     * Highest position already animated. It starts at 0, so row 0 never slides in, and a row
     * animates only when scrolling first passes this mark.
     */
    int mLastPosition = 0;
    private String mCurPageCode = null;
    PkImageLoader mImgLoader;

    private LocalImageLRUCache<String, Bitmap> mCache = null;
    private BarcodeLoadThread mLoadingThread = null;

    public PkPoiReviewAdapter(Context context, String pageCode, ArrayList<PickData> data,
            PkImageLoader imgLoader, View.OnClickListener itemClickListener,
            BarcodeLoadThread thread, LocalImageLRUCache<String, Bitmap> cache) {

        mContext = context;
        mCurPageCode = pageCode;
        mData = data;
        mImgLoader = imgLoader;
        mItemClickListener = itemClickListener;
        mCache = cache;
        mLoadingThread = thread;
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

        FeedHolder holder = null;

        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pk_view_news_list_item, null);
            holder = new FeedHolder(mContext, mCurPageCode, mLoadingThread, mCache, null);
            holder.init(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FeedHolder) convertView.getTag();
        }

        // Only unblocked entries have mItemClickListener handed to the holder in this bind.
        if (mData.get(position).mIsBlocked == false) {
            holder.setOnClickListener(mItemClickListener);
            holder.setOnClickListenerOnlyParent(mItemClickListener);
        }
        // Only the first row shows the top spacer, and a recycled row that moves to another
        // position has it hidden again.
        if (position == 0) {
            holder.mStartTopMargin.setVisibility(View.VISIBLE);
        } else {
            holder.mStartTopMargin.setVisibility(View.GONE);
        }
        holder.setPick(position, mData.get(position), mImgLoader);
        if (position > mLastPosition) {
            // The row starts one full row height below its place (Y from 1.0 to 0.0 relative to
            // itself) and slides up over 600 ms. For example, once rows up to 5 have shown,
            // reaching 6 animates it and moves the mark to 6, while scrolling back to 4 does not.
            TranslateAnimation animationTranSlate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animationTranSlate.setDuration(600);
            convertView.startAnimation(animationTranSlate);
            mLastPosition = position;
        }

        return convertView;
    }

}
