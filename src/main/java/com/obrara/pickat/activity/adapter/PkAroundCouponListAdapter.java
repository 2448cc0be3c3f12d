/*
 * Binds a list of nearby coupons to rows. Each row shows the store title, remaining validity,
 * benefit text, address with a count of other stores, image, coupon name and partner. getView
 * reuses rows through a ViewHolder kept in the view's tag, then fills every field from the
 * CouponIndexListData at that position. Each row's layout carries its data item as a tag, so the
 * shared click listener passed in can tell which coupon was tapped.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkAroundCouponListAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<CouponIndexListData> mData;
	View.OnClickListener mItemClickListener;
	PkImageLoader mImageLoader;
	String mCarge;
	
	/**
	 * The click listener is attached once per newly inflated row in getView, and the image loader
	 * is handed to each row's network image view.
	 */
	public PkAroundCouponListAdapter(Context c, ArrayList<CouponIndexListData> data, View.OnClickListener l, PkImageLoader ImageLoader) {
		mContext = c;
		mData = data;
		mItemClickListener = l;
		mImageLoader = ImageLoader;
		mCarge = c.getResources().getString(R.string.charge);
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
		
		ViewHolder holder;
		if (convertView == null) {
		    LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Only new rows are inflated and wired up; recycled rows get their holder and listener
			// back from the tag.
			convertView = inflater.inflate(R.layout.pk_view_around_coupon_item, null);
			
			holder = new ViewHolder();
			holder.mLayout = (LinearLayout)convertView.findViewById(R.id.Layout);
			holder.mLayout.setOnClickListener(mItemClickListener);
			holder.mTopPadding = convertView.findViewById(R.id.TopPadding);
			holder.mCouponTitle = (PkTextView)convertView.findViewById(R.id.CouponTitle);
			View couponview = convertView.findViewById(R.id.CouponView);
			holder.mCouponImg = (PkNetworkImageView)couponview.findViewById(R.id.CouponImg);
			holder.mFreeIcon = (PkImageView)couponview.findViewById(R.id.FreeIcon);
			holder.mCouponInfo = (LinearLayout)couponview.findViewById(R.id.CouponInfo);
			holder.mDDay = (PkTextView)couponview.findViewById(R.id.Dday);
			holder.mPrice = (PkTextView)couponview.findViewById(R.id.Price);
			holder.mPrice = (PkTextView)couponview.findViewById(R.id.Price);
			holder.mByNameLine = couponview.findViewById(R.id.ByNameLine);
			holder.mByName = (PkTextView)couponview.findViewById(R.id.ByName);
			holder.mPlace = (PkTextView)couponview.findViewById(R.id.Place);
			holder.mCouponName = (PkTextView)couponview.findViewById(R.id.CouponName);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Only the first row shows the top spacer, painted a fixed light grey. Recycled rows must
		// be reset to GONE, which is why both branches are needed.
		if(position == 0) {
			holder.mTopPadding.setVisibility(View.VISIBLE);
			holder.mTopPadding.setBackgroundColor(Color.parseColor("#f2f2f2"));
		}else {
			holder.mTopPadding.setVisibility(View.GONE);
		}

		final CouponIndexListData data = mData.get(position);
		
		if (data != null) {
			// DateUtil turns the end date into display text. When that text equals the d_day_out
			// string the label turns red; otherwise it uses a fixed ARGB color.
			String validEDateStr = DateUtil.getDateStringToNow(mContext.getResources(), data.mValidEdate);
			if(mContext.getString(R.string.d_day_out).equals(validEDateStr)) {
				holder.mDDay.setTextColor(Color.RED);
			}else {
				holder.mDDay.setTextColor(0xFFFF8746);
			}
			holder.mDDay.setText(validEDateStr);
			
			// The title falls back from the Tmap name to the Nate name to the Pickat name. It is
			// cleared when all three are empty, so a recycled row never shows a stale title.
			if(!StringUtil.isNull(data.mTmapPoiName)) {
			    holder.mCouponTitle.setText(data.mTmapPoiName);
            }else if(!StringUtil.isNull(data.mNatePoiName)) {
                holder.mCouponTitle.setText(data.mNatePoiName);
            }else if(!StringUtil.isNull(data.mPickatPoiName)) {
                holder.mCouponTitle.setText(data.mPickatPoiName);
            }else {
                holder.mCouponTitle.setText("");
            }
			
			// Benefit type CT0205 shows no price and hides the by-name line; every other type
			// shows that line. A type matching none of CT0201 to CT0204 leaves the price text and
			// free icon as the recycled row had them.
			if("CT0205".equals(data.mBenefitType)) {
                holder.mPrice.setText("");
                holder.mFreeIcon.setVisibility(View.GONE);
                holder.mByNameLine.setVisibility(View.GONE);
            }else {
                holder.mByNameLine.setVisibility(View.VISIBLE);
                if("CT0201".equals(data.mBenefitType)) {
                    // The rate is truncated to int and "%" is passed as a format argument, e.g.
                    // 15.7 fills dc_rate with 15 and "%".
                    holder.mPrice.setText(mContext.getString(R.string.dc_rate, (int)data.mDcRate, "%"));
                    holder.mFreeIcon.setVisibility(View.GONE);
                }else if("CT0202".equals(data.mBenefitType)) {
                    holder.mPrice.setText(mContext.getString(R.string.dc_amount, data.mDcAmount));
                    holder.mFreeIcon.setVisibility(View.GONE);
                }else if("CT0203".equals(data.mBenefitType)) {
                    holder.mPrice.setText(R.string.one_plus_one);
                    holder.mFreeIcon.setVisibility(View.GONE);
                }else if("CT0204".equals(data.mBenefitType)) {
                	holder.mPrice.setText(R.string.free_price);
                	holder.mFreeIcon.setVisibility(View.GONE);
                }
			}
			
			// With more than two stores the count of the others is appended, e.g. mPoiCnt 4 passes
			// 3. At exactly two stores only the address is shown.
			if(data.mPoiCnt > 2) {
				holder.mPlace.setText(mContext.getString(R.string.other_store_cnt_str, data.mPoiShortAddr, (data.mPoiCnt - 1)));
			}else {
				holder.mPlace.setText(data.mPoiShortAddr);
			}
			
			
			holder.mCouponImg.setImageUrl(data.mCpImage, mImageLoader, "");
			holder.mCouponName.setText(data.mCpName);
			holder.mByName.setText("by " + data.mPartnerName);
			
			// The row click listener reads this tag to know which coupon was tapped.
			holder.mLayout.setTag(mData.get(position));
		}
		return convertView;
	}
	
	public class ViewHolder {
		public LinearLayout mLayout;
		public View mTopPadding;
		public PkTextView mCouponTitle;
		
		public PkNetworkImageView mCouponImg;
		public PkImageView mFreeIcon;
		public LinearLayout mCouponInfo;
		public PkTextView mDDay;
		public PkTextView mPrice;
		public View mByNameLine;
		public PkTextView mByName;
		public PkTextView mCouponName;
		public PkTextView mPlace;
	}
}
