/*
 * Shows each PoiData as a ViewPager page built from the same row layout the main list uses. Each
 * page is inflated fresh in instantiateItem without recycling, filled by setPoiInfo, tagged with
 * its PoiData and removed again in destroyItem. The page view itself is the key object, so
 * isViewFromObject matches by identity. Main images load through the PkImageLoader passed in, and
 * ranking follows the public fields mShowPoiRanking and mStartRanking.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkPoiPagerAdapter extends PagerAdapter {

	String TAG = PkPoiPagerAdapter.class.getSimpleName();
	private View.OnClickListener mClickListener;
	private ArrayList<PoiData> mData;
	private LayoutInflater mInflater;
	private PkImageLoader mImageLoader;
	private Context mContext;

	/**
	 * Both ranking fields are read when a page is instantiated; pages already built keep their old
	 * ranking.
	 */
	public int mStartRanking = 1;
	public boolean mShowPoiRanking = false;

	public PkPoiPagerAdapter(Context context, ArrayList<PoiData> data, View.OnClickListener onClickListener, PkImageLoader imageLoader) {
		super();
		mContext = context;
		mData = data;
		mClickListener = onClickListener;
		mInflater = LayoutInflater.from(context);
		mImageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list.
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		// instantiateItem returns the page view, so identity suffices.
		return v == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Inflated without a parent and added to the container explicitly below.
		View itemview = mInflater.inflate(R.layout.pk_v2_view_poi_list_item, null);
		Holder holder = initLayout(itemview);
		SmartLog.getInstance().w(TAG, "Data Position:" + position);
		setPoiInfo(mData.get(position), holder, position);
		// The tag is the PoiData itself, so the click listener can read the item from the view
		// instead of a position.
		itemview.setTag(mData.get(position));
		itemview.setOnClickListener(mClickListener);

		((ViewPager) container).addView(itemview);
		return itemview;
	}

	class Holder {
		public PkNetworkImageView mDownloadImage;
		public PkTextView mThemeName;
		public PkTextView mPoiName;
		public PkTextView mSubInfoText;
		public PkTextView mPoiRanking;
		public PkImageView mVerifiedImage;
		public PkImageView mImageWatermark;
		public PkImageView mImageAD;
		public PkImageView mImageCoupon;
		public PkBannerImageView mBannerImage;
		ViewGroup mDownloadImageLay;
		public ViewGroup mClosedLay;
	}

	/**
	 * Looks up every child view once for a freshly inflated page.
	 */
	private Holder initLayout(View view) {
		Holder holder = new Holder();

		holder.mDownloadImageLay = (ViewGroup) view.findViewById(R.id.DownloadImageLay);
		holder.mDownloadImage = (PkNetworkImageView) view.findViewById(R.id.DownloadImage);
		holder.mBannerImage = (PkBannerImageView) view.findViewById(R.id.BannerImage);
		holder.mImageWatermark = (PkImageView) view.findViewById(R.id.ImageWatermark);

		holder.mThemeName = (PkTextView) view.findViewById(R.id.ThemeName);
		holder.mPoiName = (PkTextView) view.findViewById(R.id.PoiName);
		holder.mSubInfoText = (PkTextView) view.findViewById(R.id.SubInfoText);
		holder.mPoiRanking = (PkTextView) view.findViewById(R.id.PoiRanking);
		holder.mVerifiedImage = (PkImageView) view.findViewById(R.id.VerifiedImg);
		holder.mImageAD = (PkImageView) view.findViewById(R.id.ImageAD);
		holder.mImageCoupon = (PkImageView) view.findViewById(R.id.ImageCoupon);
		holder.mClosedLay = (ViewGroup) view.findViewById(R.id.ClosedSticker);

		return holder;

	}

	private void setPoiInfo(PoiData data, Holder holder, int position) {
		// 이미지
		holder.mImageWatermark.setVisibility(View.GONE);
		// No main image hides the whole image area; the watermark is reset first in either case.
		if (data.mMainImage == null) {
			holder.mDownloadImageLay.setVisibility(View.GONE);
		} else {
			holder.mDownloadImageLay.setVisibility(View.VISIBLE);
			// The thumb option is set before the URL so it applies to this load.
			holder.mDownloadImage.setThumbOption("ist_cate_1x1");
			holder.mDownloadImage.setImageUrl(data.mMainImage.mImage, mImageLoader, "");

	        if ("instagram".equals(data.mMainImage.mType)) {
				holder.mImageWatermark.setVisibility(View.VISIBLE);
				holder.mImageWatermark.setImageResource(R.drawable.icon_thumb_insta);
	        } else if ("foursquare".equals(data.mMainImage.mType)) {
				holder.mImageWatermark.setVisibility(View.VISIBLE);
				holder.mImageWatermark.setImageResource(R.drawable.icon_thumb_four);
	        }
		}

		holder.mClosedLay.setVisibility(data.mIsClosed ? View.VISIBLE : View.GONE);
		holder.mBannerImage.setBanner(data.mTypeBanner);

		SmartLog.getInstance().e(TAG, "++hasCoupon = " + data.mHasCoupon + ", " + data.mBenefit);
		// 테마정보
		if (data.mHasCoupon && !StringUtil.isNull(data.mBenefit)) {
			holder.mThemeName.setText(data.mBenefit);
		} else if (data.mTheme != null) {
			holder.mThemeName.setText(data.mTheme.mName);
		} else {
			holder.mThemeName.setText("");
		}

		// 필수 정보
		holder.mPoiName.setText(data.mName);
		// Shown as stored; this adapter never builds the sub-info text itself.
		holder.mSubInfoText.setText(data.mSubInfoText);

		if (mShowPoiRanking) {
			holder.mPoiRanking.setVisibility(View.VISIBLE);
			// Only positive ranks show: with mStartRanking 0, position 0 is hidden and position 1
			// shows 1.
			int ranking = mStartRanking + position;
			if (ranking > 0) {
				holder.mPoiRanking.setText(String.format(mContext.getString(R.string.ranking_text), ranking));
			} else {
				holder.mPoiRanking.setVisibility(View.GONE);
			}
		} else {
			holder.mPoiRanking.setVisibility(View.GONE);
		}

		// Image
		if (data.mIsAD) {
			holder.mImageAD.setVisibility(View.VISIBLE);
		} else {
			holder.mImageAD.setVisibility(View.GONE);
		}

		if (data.mHasCoupon) {
			holder.mImageCoupon.setVisibility(View.VISIBLE);
		} else {
			holder.mImageCoupon.setVisibility(View.GONE);
		}

		// Hidden unless the item is verified and has a positive image resource.
		holder.mVerifiedImage.setVisibility(View.GONE);
		if (data.mIsVerified && data.getVerifiedImg() > 0) {
			holder.mVerifiedImage.setVisibility(View.VISIBLE);
			holder.mVerifiedImage.setImageResource(data.getVerifiedImg());
		}

	}
}
