package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.volley.custom.PkImageLoader;

import java.util.ArrayList;

/**
 * ViewPager에 배너 이미지를 표시하는 Adapter (최대 3개) <br>
 * 1. ImageLoader 설정 <br>
 * 2. 리스너 등록 <br>
 * 3. 배너 이미지 데이터 설정<br>
 */
public class PkBannerPagerAdapter extends PagerAdapter {
    String TAG = PkBannerPagerAdapter.class.getSimpleName();

    private Context mContext;

    private ArrayList<BannerData> mData;

    private View.OnClickListener mClickListener;

    private PkImageLoader mImageLoader;

    /**
     * 배너 페이저 Adapter 생성자
     * @param c 컨텍스트
     * @param data 배너 데이터
     * @param l 배너 클릭 리스너
     * @param loader 이미지 로더
     */
    public PkBannerPagerAdapter(Context c, ArrayList<BannerData> data, View.OnClickListener l, PkImageLoader loader) {
        mContext = c;
        mData = data;
        mClickListener = l;
        mImageLoader = loader;
    }

    @Override
    public int getCount() {
        // Caps the pager at 3 pages; e.g. 5 banners show only the first 3. Positions therefore
        // stay within 0..2 for mData.get.
        return mData.size() > 3 ? 3 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Counterpart of addView in instantiateItem; the key object is the page view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PkNetworkImageView itemview = new PkNetworkImageView(mContext);
        itemview.setThumbOption("ist_banner");
        itemview.setScaleType(ImageView.ScaleType.FIT_XY);
        itemview.setImageUrl(mData.get(position).mImage, mImageLoader, "");
        ((ViewPager) container).addView(itemview);
        // The tag lets the shared click listener tell which BannerData was tapped.
        itemview.setTag(mData.get(position));
        itemview.setOnClickListener(mClickListener);
        return itemview;
    }

}
