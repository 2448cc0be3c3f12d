/*
 * Binds a list of PoiData to recycled list rows, inflating the row layout once per row and caching
 * its child views in a Holder kept as the row's tag. getView slides each newly reached row in from
 * below, fills it through setPoiInfo, and, when enabled by showRanking, shows a rank derived from
 * a start rank plus the position. The review/photo/distance line is built on first bind and
 * written back into the PoiData, so later binds reuse it. closeAllInnerView clears the inner-view
 * flag of the item at mSlidePosition, reports the new state to the SlideShowListener and refreshes
 * the list. Main images load through the universal image loader singleton with one shared set of
 * display options.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.GeoUtils;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkPoiListAdapter extends BaseAdapter {

	public static String TAG = PkPoiListAdapter.class.getSimpleName();
	private static final String WHITE_SPACE = " ";
	/**
	 * Slide-in animation length in milliseconds.
	 */
	private int ANI_DURATION = 600;	//0.6s
	private float ANI_VALUE_0_0f = 0.0f;
	private float ANI_VALUE_1_0f = 1.0f;

	private Context mContext;
	private ArrayList<PoiData> mData;
	private LayoutInflater mInflater;
	/**
	 * Highest position that has already played the slide-in animation; rows at or below it bind
	 * without animating, so scrolling back up does not replay it.
	 */
	private int mLastPosition = 0;
	private View.OnClickListener mListItemClick;
	private boolean mShowPoiRanking = false;
	/**
	 * Rank shown for position 0; position p shows mStartRanking + p.
	 */
	private int mStartRanking = 1;
	/**
	 * When false, getView shows the top divider on the first row only and hides it (keeping its
	 * space) on every other row.
	 */
	public boolean mIsMainList = true;

	public PkPoiListAdapter(Context context, ArrayList<PoiData> data, View.OnClickListener listener, PkImageLoader pkImageLoader) {
		super();
		mContext = context;
		mData = data;
		mInflater = LayoutInflater.from(context);
		mListItemClick = listener;
		// Stays null until setOnSlideShowListener is called; closeAllInnerView checks for null
		// before notifying.
		mSlideShowListener = null;
	}

	private SlideShowListener mSlideShowListener;
	public void setOnSlideShowListener(SlideShowListener listener) {
		mSlideShowListener = listener;
	}
	public interface SlideShowListener {
		public void slideShowListener(boolean isShow);
	}

	@Override
	public int getCount() {
		if (mData != null) {
			// 리스트 갯수가 줄어들면 마지막 포지션을 초기화한다.
			if (mData.size() <= 20 && mLastPosition > 20) {
				mLastPosition = 0;
			}
			return mData.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int index) {
		// Reads mData directly, so index must lie within 0..getCount()-1.
		return mData.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	class Holder {
		PkNetworkImageView mDownloadImage;
		ViewGroup mDownloadImageLay;
		PkImageView mImageWatermark;
		PkImageView mImageAD;
		PkImageView mImageCoupon;
		PkTextView mThemeName;
		PkTextView mPoiName;
		PkTextView mSubInfoText;
		PkTextView mPoiRanking;
		PkImageView mVerifiedImage;
		PkButton mInnerBtn;
		ViewGroup mOuterLay;
		PkBannerImageView mBannerImage;
		PkImageView mDownloadImage2;
		ViewGroup mClosedSticker;
		View mTopLine;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView == null) {
			// Inflating against the parent without attaching lets the parent's layout params apply
			// while the ListView adds the row itself.
			convertView = mInflater.inflate(R.layout.pk_v2_view_poi_list_item, parent, false);

			holder = new Holder();
			// Layout
			holder.mOuterLay = (ViewGroup) convertView.findViewById(R.id.OuterLay);
			ViewGroup innerLay = (ViewGroup) convertView.findViewById(R.id.PoiInfo);

			// Layout - 이미지 부분.
			holder.mDownloadImageLay = (ViewGroup) innerLay.findViewById(R.id.DownloadImageLay);
			holder.mDownloadImage = (PkNetworkImageView) innerLay.findViewById(R.id.DownloadImage);
			// Only DownloadImage2 shows the main image; the network image view stays hidden.
			holder.mDownloadImage.setVisibility(View.GONE);
			holder.mDownloadImage2 = (PkImageView) innerLay.findViewById(R.id.DownloadImage2);
			holder.mDownloadImage2.setVisibility(View.VISIBLE);
			holder.mImageWatermark = (PkImageView) innerLay.findViewById(R.id.ImageWatermark);
			holder.mBannerImage = (PkBannerImageView) innerLay.findViewById(R.id.BannerImage);

			// Layout - 상단 부분.
			holder.mPoiRanking = (PkTextView) innerLay.findViewById(R.id.PoiRanking);
			holder.mPoiName = (PkTextView) innerLay.findViewById(R.id.PoiName);
			holder.mSubInfoText = (PkTextView) innerLay.findViewById(R.id.SubInfoText);
			holder.mVerifiedImage = (PkImageView) innerLay.findViewById(R.id.VerifiedImg);
			holder.mImageAD = (PkImageView) innerLay.findViewById(R.id.ImageAD);
			holder.mImageCoupon = (PkImageView) innerLay.findViewById(R.id.ImageCoupon);

			// Layout - 하단 부분.
			holder.mThemeName = (PkTextView) innerLay.findViewById(R.id.ThemeName);
			holder.mClosedSticker = (ViewGroup) innerLay.findViewById(R.id.ClosedSticker);
			holder.mTopLine = convertView.findViewById(R.id.ItemTopLine);

			// The listener is attached once per inflated row; it can find the item through the
			// position tag that each bind writes on mOuterLay.
			holder.mOuterLay.setOnClickListener(mListItemClick);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		PoiData data = mData.get(position);

		// Position animation
		if (position > mLastPosition) {
            // Moves the row from one of its own heights below (Y delta 1.0 relative to self) up to
            // its final place over ANI_DURATION.
            TranslateAnimation animationTranSlate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, ANI_VALUE_0_0f,
                    Animation.RELATIVE_TO_SELF, ANI_VALUE_0_0f,
                    Animation.RELATIVE_TO_SELF, ANI_VALUE_1_0f,
                    Animation.RELATIVE_TO_SELF, ANI_VALUE_0_0f);
            animationTranSlate.setDuration(ANI_DURATION);
            convertView.startAnimation(animationTranSlate);
            mLastPosition = position;
		}

		// Poi View Setting
		this.setPoiInfo(data, holder, position);

		// Ranking
		if (mShowPoiRanking) {
			// With mStartRanking 1, position 4 shows rank 5; with a start of -1, positions 0 and 1
			// give ranks -1 and 0, hidden for ad or verified items.
			int ranking = mStartRanking + position;
			if (data.mIsMainRecommendPoi || (ranking <= 0 && (data.mIsAD || data.mIsVerified))) {
				holder.mPoiRanking.setVisibility(View.GONE);
			} else {
				holder.mPoiRanking.setVisibility(View.VISIBLE);
				holder.mPoiRanking.setText(String.format(mContext.getString(R.string.ranking_text), ranking));
			}
		} else {
			holder.mPoiRanking.setVisibility(View.GONE);
		}

		// Rewritten on every bind because a recycled row can stand for a different position each
		// time.
		holder.mOuterLay.setTag(position);

		// 메인 리스트가 아닐 때만 Top Line을 제어한다.
		if (!mIsMainList) {
			if (position == 0) {
				holder.mTopLine.setVisibility(View.VISIBLE);
			} else {
				holder.mTopLine.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	public void showRanking(boolean isShow) {
		// Uses a start rank of 1, so the first row shows 1.
		showRanking(isShow, 1);
	}

	/**
	 * Both values are only read in getView, so rows change only after the list redraws.
	 */
	public void showRanking(boolean isShow, int startRanking) {
		mShowPoiRanking = isShow;
		mStartRanking = startRanking;
	}

	private void setPoiInfo(PoiData data, Holder holder, int position) {
		// Returns before touching the row, so a recycled row keeps its previous item's content.
		if (data == null) {
			SmartLog.getInstance().e(TAG, "-- poi data is null");
			return;
		}

		// The ad badge shows only when the ad item sits at position 0.
		if (data.mIsAD && position==0) {
			if(holder.mImageAD!=null){
				holder.mImageAD.setVisibility(View.VISIBLE);
			}
		} else {
			if(holder.mImageAD!=null){
				holder.mImageAD.setVisibility(View.GONE);
			}
		}

		if (data.mHasCoupon) {
			holder.mImageCoupon.setVisibility(View.VISIBLE);
		} else {
			holder.mImageCoupon.setVisibility(View.GONE);
		}

		// Hidden first, because a recycled row may still show the previous item's badge.
		holder.mVerifiedImage.setVisibility(View.GONE);
		if (data.mIsVerified && data.getVerifiedImg() > 0) {
			holder.mVerifiedImage.setVisibility(View.VISIBLE);
			holder.mVerifiedImage.setImageResource(data.getVerifiedImg());
		}

		holder.mImageWatermark.setVisibility(View.GONE);
		if (StringUtil.isNull(data.mListViewMainImage)) {
			holder.mDownloadImageLay.setVisibility(View.GONE);
		} else {
			holder.mDownloadImageLay.setVisibility(View.VISIBLE);

			// The view is tagged with the URL it is loading.
			holder.mDownloadImage2.setTag(data.mListViewMainImage);
			holder.mDownloadImage2.setImagedUrl(data.mListViewMainImage, mOptions, mUILImageLoader, true);

	        if (data.mMainImage != null) {
	            // Only these two image types get a watermark; any other type leaves it hidden from
	            // the reset above.
	            if ("instagram".equals(data.mMainImage.mType)) {
					holder.mImageWatermark.setVisibility(View.VISIBLE);
					holder.mImageWatermark.setImageResource(R.drawable.icon_thumb_insta);
	            } else if ("foursquare".equals(data.mMainImage.mType)) {
					holder.mImageWatermark.setVisibility(View.VISIBLE);
					holder.mImageWatermark.setImageResource(R.drawable.icon_thumb_four);
	            }
	        }
		}

		holder.mClosedSticker.setVisibility(data.mIsClosed ? View.VISIBLE : View.GONE);

		holder.mPoiName.setTextInListView(data.mName);

		// Built once and cached on the PoiData, so later binds skip the rebuild.
		if (StringUtil.isNull(data.mSubInfoText)) {
			setPoiSubInfoText(data);
		}
		holder.mSubInfoText.setTextInListView(data.mSubInfoText);

		// Precedence: mThemeName when set, else the theme's name, else empty; a coupon benefit
		// overrides all of them.
		String themeName = "";
		if (data.mThemeName == null) {
			if (data.mTheme != null && !StringUtil.isNull(data.mTheme.mName)) {
				themeName = data.mTheme.mName;
			}
		} else {
			themeName = data.mThemeName;
		}
		if (data.mHasCoupon && !StringUtil.isNull(data.mBenefit)) {
			themeName = data.mBenefit;
		}
		holder.mThemeName.setTextInListView(themeName);
	}

	/**
	 * Builds "<review label> N  |  <photo label> M  |  <distance>" where N is picks plus blog
	 * reviews; picks 3, reviews 2 and 7 images give "… 5  |  … 7  |  " followed by the distance.
	 */
	private void setPoiSubInfoText(PoiData data) {
		ScoreboardData score = data.getScoreboard();
		data.mSubInfoText = mContext.getResources().getString(R.string.common_review) +
						WHITE_SPACE +
						String.valueOf(score.mPicks + score.mBlogReviews) +
						WHITE_SPACE + WHITE_SPACE +
						"|" + WHITE_SPACE + WHITE_SPACE;
		data.mSubInfoText += mContext.getResources().getString(R.string.common_photo) +
					WHITE_SPACE +
					String.valueOf(score.mImageCnt) +
					WHITE_SPACE + WHITE_SPACE +
					"|" + WHITE_SPACE + WHITE_SPACE;

		if (data.mLocation.mDistance == null && data.mLocation != null && data.mLocation.mCoordinates.size() > 1) {
			// Coordinate 1 is passed as the first argument and coordinate 0 as the second; the
			// formatted distance is cached on the location for later binds.
			double distance = GeoUtils.distanceKm(data.mLocation.mCoordinates.get(1).floatValue(), data.mLocation.mCoordinates.get(0).floatValue());
			data.mLocation.mDistance = GeoUtils.distanceToString(distance);
		}
		data.mSubInfoText += data.mLocation.mDistance;
	}

	/**
	 * -1 means no item is selected; closeAllInnerView ignores any value outside 0..size-1.
	 */
	int mSlidePosition = -1;
	int mCallCountCloseAllInnerView;
	public void closeAllInnerView(){
		if(mData.isEmpty() || mSlidePosition <= -1 || mSlidePosition >= mData.size()){
			return;
		}

		// Counts calls made against the current slide position.
		mCallCountCloseAllInnerView++;

		PoiData state = mData.get(mSlidePosition);
		state.isInnerViewShow = false;
		if(mSlideShowListener != null){
			mSlideShowListener.slideShowListener(state.isInnerViewShow);
		}

		SmartLog.getInstance().w(TAG, "mCallCountCloseAllInnerView " + mCallCountCloseAllInnerView);
		// The 11th call still closes the item, then clears the position and counter, so the next
		// call returns early.
		if(mCallCountCloseAllInnerView > 10){
			mSlidePosition = -1;
			mCallCountCloseAllInnerView = 0;
		}

		notifyDataSetChanged();
	}

	public int getSlidePosition() {
		return mSlidePosition;
	}

	/**
	 * Options: no load delay, a placeholder drawable while loading, view reset before each load,
	 * memory and disk caching, EXIF orientation honoured.
	 */
	ImageLoader mUILImageLoader = ImageLoader.getInstance();
	DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
													    .delayBeforeLoading(0)
									                    .showImageOnLoading(R.drawable.fffff)
									                    .resetViewBeforeLoading(true)
									                    .cacheInMemory(true)
									                    .cacheOnDisk(true)
									                    .considerExifParams(true)
									                    .build();

}
