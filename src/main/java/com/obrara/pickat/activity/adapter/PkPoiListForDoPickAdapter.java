/*
 * Binds PoiData to rows of a simpler list layout showing the name, a review/photo count line and
 * an address-plus-distance line, with the same slide-in animation for newly reached positions.
 * Each row and its map button are tagged under two resource keys with the adapter type and
 * position, and both share one click listener, so that listener can tell which list and row was
 * tapped. The listener is attached only when a row is inflated, so setListItemClickListener must
 * be called before the first rows are built.
 */
package com.obrara.pickat.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.util.GeoUtils;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class PkPoiListForDoPickAdapter extends BaseAdapter {
	private static final String WHITE_SPACE = " ";
	private Context mContext;
	private ArrayList<PoiData> mData;
	private View.OnClickListener mItemClickListener; // 리스트 아이템 클릭 리스너
	/**
	 * Highest animated position; setData does not reset it.
	 */
	private int mLastPosition = 0;

	public PkPoiListForDoPickAdapter(Context context, ArrayList<PoiData> data) {
		mContext = context;
		mData = data;
	}

	public void setData(ArrayList<PoiData> data) {
		// Replaces the list and invalidates the adapter so the view rebuilds from the new data.
		mData = data;
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		// Returns null when no list is set.
		return (mData != null ? mData.get(index) : null);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater lif = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = lif.inflate(R.layout.pk_view_poi_list_item_in_do_pick_list, null);

			holder = new ViewHolder();
			holder.mInfoLinearLayout = convertView.findViewById(R.id.InfoLay);
			holder.mMapBtn = convertView.findViewById(R.id.BtnMap);

			holder.mPoiName = (PkTextView) convertView.findViewById(R.id.PoiName);
			holder.mPoiName.setTextColor(Color.parseColor("#464646"));
			holder.mSubInfoText = (PkTextView) convertView.findViewById(R.id.SubInfoText);
			holder.mPoiInfoText = (PkTextView) convertView.findViewById(R.id.PoiInfoText);
			holder.mZeroCountOpcView = convertView.findViewById(R.id.ZeroCountOpcView);

			convertView.setTag(holder);
			// Attached only here, so a listener set after rows exist does not reach those rows.
			holder.mMapBtn.setOnClickListener(mItemClickListener);
			convertView.setOnClickListener(mItemClickListener);

			holder.mPoiName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PoiData poi = mData.get(position);
		// A null item leaves the recycled row's old text in place, though its tags are still
		// updated below.
		if (poi != null) {
			holder.mPoiName.setText(poi.mName);
			int likes = poi.getScoreboard().mUpRatings;
			int hates = poi.getScoreboard().mDownRatings;
			int picks = poi.getScoreboard().mPicks;
			int review = poi.getScoreboard().mBlogReviews;
			int images = poi.getScoreboard().mImageCnt;

			String subString = ""; // 평가 및 업로드 정보
			// Picks 3, blog reviews 2 and 7 images give "<review> 5  |  <photo> 7".
			subString = mContext.getResources().getString(R.string.common_review) + WHITE_SPACE + (picks + review);
			subString += WHITE_SPACE + WHITE_SPACE + "|" + WHITE_SPACE + WHITE_SPACE
					+ mContext.getResources().getString(R.string.common_photo) + WHITE_SPACE + images;

			holder.mPoiInfoText.setVisibility((subString.isEmpty()) ? View.INVISIBLE : View.VISIBLE);
			holder.mPoiInfoText.setText(subString);

			// On first bind, address + " | " + distance is cached on the PoiData; the distance is
			// computed from the coordinates only when none is stored yet.
			if (StringUtil.isNull(poi.mSubInfoText)) {
				poi.mSubInfoText = poi.mAddress;
				if (poi.mLocation.mDistance == null && poi.mLocation != null && poi.mLocation.mCoordinates.size() > 1) {
					double distance = GeoUtils.distanceKm(poi.mLocation.mCoordinates.get(1).floatValue(), poi.mLocation.mCoordinates.get(0).floatValue());
					poi.mLocation.mDistance = GeoUtils.distanceToString(distance);
				}
				poi.mSubInfoText += " | " + poi.mLocation.mDistance;
			}
			holder.mSubInfoText.setText(poi.mSubInfoText);
		}

		// Set on every bind because recycled rows move between positions.
		convertView.setTag(R.string.tag_data1, mAdapterType);
		convertView.setTag(R.string.tag_data2, position);
		holder.mMapBtn.setTag(R.string.tag_data1, mAdapterType);
		holder.mMapBtn.setTag(R.string.tag_data2, position);

		// Same slide-in as the main list: from one row height below, over 600 ms.
		if (position > mLastPosition) {
			TranslateAnimation animationTranSlate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			animationTranSlate.setDuration(600);
			convertView.startAnimation(animationTranSlate);

			mLastPosition = position;
		}

		return convertView;
	}

	public class ViewHolder {
		public int index;
		View mInfoLinearLayout;
		View mMapBtn;
		PkTextView mPoiName;
		PkTextView mSubInfoText;
		PkTextView mPoiInfoText;
		View mZeroCountOpcView;
	}

	public void setListItemClickListener(View.OnClickListener listener) {
		this.mItemClickListener = listener;
	}

	/**
	 * Read at each bind, so it applies to rows bound after the call.
	 */
	public void setAdapterType(int type) {
		this.mAdapterType = type;
	}

	private int mAdapterType = 0;

	/**
	 * Icon Click Listener
	 */
	private View.OnClickListener mIconClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	};
}
