/*
 * Shows where a coupon can be used, filled in by updateView once the view exists. With one store
 * or none, it shows the store name, address and phone, and places a marker on a map. With more
 * stores, it shows a count that opens the usable-store list. Screen changes go through the
 * PkIntentManager singleton: extras are put first, then push starts the activity. mIsSendActivity
 * blocks a second launch of the map screen until the fragment resumes or gets new data.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.LandingOneMarkerMap;
import com.obrara.pickat.activity.ListCouponUseableActivity;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.coupon.CouponIndexDetailData;
import com.obrara.pickat.data.coupon.CouponIndexPoiData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkTMapView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.cysanix.Tmap.TMapPoint;
import com.skt.tmaphot.R;

public class PkStoreFragment extends PkBaseFragment {

	public static PkStoreFragment newInstance() {
		return new PkStoreFragment();
	}

	private LinearLayout mSingleStoreLay = null;
	private LinearLayout mMultiStoreLay = null;
	private PkTextView mStoreTitle = null;
	private PkTextView mStoreInfoText = null;
	private PkTextView mMultiStoreCnt = null;
	private RelativeLayout mMultiStoreInfoLay = null;
	private PkTMapView mMapView = null;

	/**
	 * The current page code is read from the "EXTRA_ID" argument and sent as the source page to
	 * the screens this opens.
	 */
	private String mCurPageCode = "";
	private String mCallNum = "";
	private CouponIndexDetailData mCpnData;
	/**
	 * This is set when the map screen is pushed, and cleared in onResume and updateView.
	 */
	private boolean mIsSendActivity = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setPkImageLoader();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			mCurPageCode = bundle.getString("EXTRA_ID");
		}
	}

	@Override
	public void onResume() {
		// Clearing the flag on return lets the map screen be opened again.
		mIsSendActivity = false;
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SmartLog.getInstance().d(TAG, ">> onCreateView()");

		View vRoot = inflater.inflate(R.layout.pk_view_product_store, container, false);

		initView(vRoot);

		return vRoot;
	}

	@Override
	public void onDestroy() {
		if (mMapView != null) {
			mMapView = null;
		}
		super.onDestroy();
	}

	/**
	 * This must be called after onCreateView, because convertLayout and initData use the views
	 * found in initView. Null data is logged and ignored, and the previous content stays on
	 * screen.
	 */
	public void updateView(CouponIndexDetailData data) {
		if (data == null) {
			SmartLog.getInstance().e(TAG, "-- return");
			return;
		}

		mIsSendActivity = false;
		mCpnData = data;
		// The layout is switched before initData fills whichever block is now visible.
		convertLayout();
		initData();
	}

	private void initView(View vRoot) {
		mSingleStoreLay = (LinearLayout) vRoot.findViewById(R.id.SingleStoreLay);
		mMultiStoreLay = (LinearLayout) vRoot.findViewById(R.id.MultiStoreLay);
		mMultiStoreInfoLay = (RelativeLayout) vRoot.findViewById(R.id.StoreInfoLay);
		mMultiStoreCnt = (PkTextView) vRoot.findViewById(R.id.UseStoreText);
		mStoreTitle = (PkTextView) vRoot.findViewById(R.id.StoreText);
		mStoreInfoText = (PkTextView) vRoot.findViewById(R.id.StoreInfo);
		mMapView = (PkTMapView) vRoot.findViewById(R.id.MapView);

		mMultiStoreInfoLay.setOnClickListener(mClickListener);
		vRoot.findViewById(R.id.CallBtnLay).setOnClickListener(mClickListener);
		vRoot.findViewById(R.id.MapBtnLay).setOnClickListener(mClickListener);

		final GestureDetector gesture = new GestureDetector(mGestureListener);
		gesture.setOnDoubleTapListener(mDoubleTapListener);
		mMapView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gesture.onTouchEvent(event);
			}
		});
	}

	/**
	 * In the single-store case, only the first entry in mPoiList is used. An empty or null list
	 * leaves the text and the map untouched.
	 */
	private void initData() {
		if (isSingleStore()) {
			if (mCpnData.mPoiList != null && mCpnData.mPoiList.size() > 0) {
				CouponIndexPoiData data = mCpnData.mPoiList.get(0);
				if (data != null) {
					mCallNum = data.mPoiTel;
					mStoreTitle.setText(data.mTmapPoiName);

					String tempInfo = "";
					String poiAddr = data.mPoiAddr;
					String poiAddrDetail = data.mPoiAddrDetail;
					// The detailed address wins over the plain one. For example, an empty detail
					// and an address "A" gives "A", and both empty leaves "".
					if (!StringUtil.isNull(poiAddrDetail)) {
						tempInfo = poiAddrDetail;
					} else if (!StringUtil.isNull(poiAddr)) {
						tempInfo = poiAddr;
					}

					mStoreInfoText.setText(String.format(getString(R.string.goods_poi_info), tempInfo, mCallNum));
					// The map is set only once a first POI exists, and
					// sendLandingOneMarkerMapActivity later reads the centre from it.
					setMap();
				}
			}

		} else {
			String text = String.format(getString(R.string.goods_use_store), mCpnData.mPoiCnt);
			// The count is put into a string resource and parsed as HTML, so markup in that
			// resource is rendered.
			mMultiStoreCnt.setText(Html.fromHtml(text));
		}
	}

	private void convertLayout() {
		boolean isSingle = isSingleStore();
		mSingleStoreLay.setVisibility(isSingle ? View.VISIBLE : View.GONE);
		mMultiStoreLay.setVisibility(!isSingle ? View.VISIBLE : View.GONE);
	}

	private boolean isSingleStore() {
		// A count of 0 also counts as a single store, so the single-store layout is shown even
		// with nothing to list.
		return mCpnData.mPoiCnt <= 1;
	}

	private void showUsageStoreInfo() {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "T15");

		sendListCouponUseableActivity();
	}

	/**
	 * The store-list and call buttons have no launch guard. Only the map button checks
	 * mIsSendActivity.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.StoreInfoLay:
				showUsageStoreInfo();
				break;
			case R.id.CallBtnLay:
				doCall();
				break;
			case R.id.MapBtnLay:
				if (!mIsSendActivity) {
					sendLandingOneMarkerMapActivity();
				}
				break;
			}
		}
	};

	private void setMap() {
		if (mCpnData.mPoiList != null && mCpnData.mPoiList.size() > 0) {
			// The marker point is built from (mPoiX, mPoiY), while setCenterPoint receives them in
			// the order (mPoiY, mPoiX).
			double lat = mCpnData.mPoiList.get(0).mPoiX;
			double lng = mCpnData.mPoiList.get(0).mPoiY;

			PkMarkerItem iconItem = new PkMarkerItem(getResources(), R.drawable.pin_icon, R.drawable.pin_icon);
			TMapPoint point = new TMapPoint(lat, lng);
			iconItem.setTMapPoint(point);
			mMapView.addMarkerItem("11", iconItem);

			mMapView.setCenterPoint(lng, lat);
		}
	}

	private void sendListCouponUseableActivity() {
		// Nothing is pushed unless both the partner code and the product code are non-null, so the
		// tap then has no effect.
		if (mCpnData.mPartnerCode != null && mCpnData.mPtProdCode != null) {
			PkIntentManager.getInstance().putExtra("COUPON_SRC", mCpnData.mPartnerCode);
			PkIntentManager.getInstance().putExtra("COUPON_CODE", mCpnData.mPtProdCode);
			PkIntentManager.getInstance().putExtraParcelable("EXTRA_COUPON_AVILABLE_AOIS", mCpnData.mAvailableAois);
			PkIntentManager.getInstance().push(getActivity(), ListCouponUseableActivity.class, true);
		}
	}

	private void sendLandingOneMarkerMapActivity() {
		// The flag is set before pushing, so a second tap or a map tap during the transition is
		// ignored.
		mIsSendActivity = true;
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "T14");

		PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingOneMarkerMap.MAP_TYPE_SIMPLE_ICON);

		if (mCpnData.mPoiList != null && mCpnData.mPoiList.size() > 0) {
			PkIntentManager.getInstance().putExtra("EXTRA_TITLE", mCpnData.mPoiList.get(0).mTmapPoiName);
		}
		// The coordinates sent come from the map's current centre, not straight from the POI data,
		// so they depend on setMap having run.
		TMapPoint point = mMapView.getCenterPoint();
		PkIntentManager.getInstance().putExtra("LAT", point.getLatitude());
		PkIntentManager.getInstance().putExtra("LNG", point.getLongitude());
		PkIntentManager.getInstance().push(getActivity(), LandingOneMarkerMap.class, true);
	}

	private void doCall() {
		// The call is made only when initData found a phone number. In the multi-store case
		// mCallNum stays "".
		if (!StringUtil.isNull(mCallNum)) {
			PkIntentManager.getInstance().doCallToNumber(getActivity(), mCallNum);
		}
	}

	/**
	 * Every callback returns false, so the map view's own touch handling still gets the events.
	 */
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	};

	private GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.OnDoubleTapListener() {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// A single tap that is confirmed not to be part of a double tap opens the full map
			// screen, unless one is already being opened.
			if (!mIsSendActivity) {
				sendLandingOneMarkerMapActivity();
			}
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}
	};

}
