/*
 * Shows one marker on a map in one of four modes picked by the "MAP_TYPE" intent extra: a place
 * card mode, two address-selection modes and a plain pin mode. onCreate builds the views, sets the
 * map's location point from the last stored GPS position, then reads the intent to place the
 * marker and chooses the page code used for analytics logs. In the address modes a tap or long
 * press moves the marker and asks LocationManager for an address, and sendFinish returns the
 * marker's coordinates and the address fields to the caller. onPressEvent records the map center
 * and zoom, and onPressUpEvent compares against them to tell a tap from a pan or zoom.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.GeoUtils;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkProgressBar;
import com.obrara.pickat.view.PkTMapView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.cysanix.Tmap.TMapMarkerItem;
import com.cysanix.Tmap.TMapPOIItem;
import com.cysanix.Tmap.TMapPoint;
import com.cysanix.Tmap.TMapView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class LandingOneMarkerMap extends PkBaseActivity implements TMapView.OnClickListenerCallback, PkActivityInterface {

	/**
	 * Log tag passed to every SmartLog call in this activity.
	 */
	public final String TAG = LandingOneMarkerMap.class.getSimpleName();

	/**
	 * Mode values for the "MAP_TYPE" extra; when the extra is absent, setIntentData falls back to
	 * MAP_TYPE_SELECT_ADDRESS_1.
	 */
	public final static int MAP_TYPE_POI = 1;
	public final static int MAP_TYPE_SELECT_ADDRESS_1 = 2;
	public final static int MAP_TYPE_SELECT_ADDRESS_2 = 3;
	public final static int MAP_TYPE_SIMPLE_ICON = 4;

	private PkHeaderView mHeader;
	private PkTMapView mMapView;
	private PkImageView mGpsIcon;
	private PkTextView mAddress;
	private View mPoiInfo;
	/**
	 * The single ID under which the marker is added and looked up; sendFinish and the press
	 * handlers fetch the marker by this ID.
	 */
	private final String MAP_MARKER_ID = "SelectMarker";
	private int mType;
	/**
	 * Read from "EXTRA_PICKABLE"; when true, the header's right button starts the pick flow
	 * instead of returning a result.
	 */
	private boolean mPickable = false;

	private PkNetworkImageView mDownloadImage;
	private PkBannerImageView mBannerImage;
	private PkImageView mImageWatermark;
	private PkTextView mThemeName;
	private PkTextView mPoiName;

	private LinearLayout mPickCountInfoLay;
	private PkTextView mPickCount;
	private PkTextView mUpCount;
	private PkTextView mDownCount;
	private PkProgressBar mProgressBar;

	private PkTextView mSubInfoText;
	private PkImageView mImageCoupon;
	private ViewGroup mClosedLay;
	private PkImageView mVerifiedImage;

	private PoiData mPoiData;

	/**
	 * Address parts sent back by sendFinish; filled from the intent, from the place data or from
	 * the address lookup callback.
	 */
	private String mAddrFull;
	private String mAddrTown;
	private String mAddrHouseNumb;

	/**
	 * Receives the address lookup result, updates the label and the three stored parts, and
	 * finishes at once only when the lookup came from a long press; a tap lookup only updates the
	 * screen.
	 */
	LocationManager.OnGetAddressListener mOnGetAddressListener = new LocationManager.OnGetAddressListener() {

		@Override
		public void complete(String address, String fulladdress, String houseNumber) {
			mAddress.setText(fulladdress);

			mAddrFull = fulladdress;
			mAddrTown = address;
			mAddrHouseNumb = houseNumber;

			if (mIsLongClickMap) {
				sendFinish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_landing_one_marker_map);
		initActivityLayout();
		initData();
		setIntentData();

		checkSelectBtnState();

		// Place mode gets P080 when pickable and P065 otherwise, the same code as the plain pin
		// mode; any other type leaves mCurPageCode as it was.
		if (MAP_TYPE_SIMPLE_ICON == mType) {
			mCurPageCode = "P065";
		} else if (MAP_TYPE_SELECT_ADDRESS_1 == mType) {
			mCurPageCode = "P091";
		} else if (MAP_TYPE_SELECT_ADDRESS_2 == mType) {
			mCurPageCode = "P071";
		} else if (MAP_TYPE_POI == mType) {
			if (mPickable) {
				mCurPageCode = "P080";
			} else {
				mCurPageCode = "P065";
			}
		}

		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	/**
	 * The right header button is labelled as a select button only in the address modes or when
	 * picking is allowed.
	 */
	private void checkSelectBtnState() {
		if (null != mHeader
				&& (MAP_TYPE_SELECT_ADDRESS_1 == mType
				|| MAP_TYPE_SELECT_ADDRESS_2 == mType
				|| mPickable)) {
			mHeader.setRightBtnText(R.string.common_select);
		}
	}

	/**
	 * Does nothing without place data; a pickable place mode logs with page P080 and action R31,
	 * and other cases keep the current page code with no action code.
	 */
	private void sendDoPickActivity() {
		if (null != mPoiData) {
			String curPageCode = mCurPageCode;
			String curActionCode = null;

			if (MAP_TYPE_POI == mType && mPickable) {
				curPageCode = "P080";
				curActionCode = "R31";
			}

			sendDoPick(mPoiData, false, curPageCode, curActionCode, -1);
			// Flag is set only after sendDoPick has been called.
			mIsDoPickProcessActivity = true;
		}
	}

	/**
	 * Binds the views inside the place card; it must run before setPoiInfoData, which uses all of
	 * them.
	 */
	private void initPoiInfoLay() {
		mDownloadImage = (PkNetworkImageView) mPoiInfo.findViewById(R.id.DownloadImage);
		mBannerImage = (PkBannerImageView) mPoiInfo.findViewById(R.id.BannerImage);
		mImageWatermark = (PkImageView) mPoiInfo.findViewById(R.id.ImageWatermark);
		mThemeName = (PkTextView) mPoiInfo.findViewById(R.id.ThemeName);
		mThemeName.mIsNot9999Limit = true;

		mPoiName = (PkTextView) mPoiInfo.findViewById(R.id.PoiName);
		mPoiName.mIsNot9999Limit = true;

		mPickCountInfoLay = (LinearLayout) mPoiInfo.findViewById(R.id.PickCountInfoLay);
		mPickCount = (PkTextView) mPoiInfo.findViewById(R.id.PickCount);
		mUpCount = (PkTextView) mPoiInfo.findViewById(R.id.UpCount);
		mDownCount = (PkTextView) mPoiInfo.findViewById(R.id.DownCount);
		mProgressBar = (PkProgressBar) mPoiInfo.findViewById(R.id.ProgressBar);

		mSubInfoText = (PkTextView) mPoiInfo.findViewById(R.id.SubInfoText);
		mClosedLay = (ViewGroup) mPoiInfo.findViewById(R.id.ClosedSticker);
		mImageCoupon = (PkImageView) mPoiInfo.findViewById(R.id.ImageCoupon);

		mVerifiedImage = (PkImageView) mPoiInfo.findViewById(R.id.VerifiedImg);

		mMapView.setIconVisibility(true);
	}

	/**
	 * Fills the place card from mPoiData, puts the marker at the place and centers the map on it;
	 * with no place data it only logs.
	 */
	private void setPoiInfoData(PkMarkerItem markerItem) {
		SmartLog.getInstance().d(TAG, "setPoiInfoData..");

		if (null != mPoiData) {
			SmartLog.getInstance().d(TAG, "mPoiData is not null ");

			mPoiInfo.setVisibility(View.VISIBLE);
			// Watermark starts hidden and is shown only for the two image source types checked
			// below.
			mImageWatermark.setVisibility(View.GONE);

			if (null == mPoiData.mMainImage) {
				mDownloadImage.setVisibility(View.GONE);
			} else {
				mDownloadImage.setVisibility(View.VISIBLE);
				mDownloadImage.setImageUrl(mPoiData.mMainImage.mImage, mImgloader, "");

				if ("instagram".equals(mPoiData.mMainImage.mType)) {
					mImageWatermark.setVisibility(View.VISIBLE);
					mImageWatermark.setImageResource(R.drawable.icon_thumb_insta);
				} else if ("foursquare".equals(mPoiData.mMainImage.mType)) {
					mImageWatermark.setVisibility(View.VISIBLE);
					mImageWatermark.setImageResource(R.drawable.icon_thumb_four);
				}
			}

			mClosedLay.setVisibility((mPoiData.mIsClosed)? View.VISIBLE : View.GONE);

			mBannerImage.setBanner(mPoiData.mHasCoupon, mPoiData.mIsPartner, mPoiData.mIsRecommend);

			// Label priority: coupon benefit text if there is a coupon and a benefit, else the
			// theme name, else empty.
			if (mPoiData.mHasCoupon && !StringUtil.isNull(mPoiData.mBenefit)) {
				mThemeName.setText(mPoiData.mBenefit);
			} else if (null != mPoiData.mTheme && !StringUtil.isNull(mPoiData.mTheme.mName)) {
				mThemeName.setText(mPoiData.mTheme.mName);
			} else {
				mThemeName.setText("");
			}

			if (!StringUtil.isNull(mPoiData.mName)) {
				mPoiName.setText(mPoiData.mName);
			} else {
				mPoiName.setText("");
			}

			mAddress.setText(mPoiData.mAddress);
			mAddrFull = mPoiData.mAddress;

			// The summary line is built once and stored back into mPoiData, so a later call reuses
			// it. Example: 3 picks, 2 blog reviews and 7 images give "review 5  |  photo 7  |  "
			// followed by the short address or the distance.
			if (StringUtil.isNull(mPoiData.mSubInfoText)) {
				ScoreboardData score = mPoiData.getScoreboard();

				// 리뷰수 / 사진수
				mPoiData.mSubInfoText = getString(R.string.common_review) + " " + (score.mPicks + score.mBlogReviews) + "  |  ";
				mPoiData.mSubInfoText += getString(R.string.common_photo) + " " + score.mImageCnt + "  |  ";

				// The short address replaces the distance only when the global select-location
				// flag is on and a short address exists.
				if (Global.getInstance().getIsAoisSelectLocation() &&
						!StringUtil.isNull(mPoiData.abbr_address)) {
					mPoiData.mSubInfoText += mPoiData.abbr_address;
				} else {
					// 거리
					if (null == mPoiData.mLocation.mDistance && null != mPoiData.mLocation) {
						if (mPoiData.mLocation.mCoordinates.size() > 1) {
							// Coordinates hold longitude at index 0 and latitude at index 1; the
							// marker point below reads them the same way.
							double distance = GeoUtils.distanceKm(mPoiData.mLocation.mCoordinates.get(1).floatValue(), mPoiData.mLocation.mCoordinates.get(0).floatValue());
							mPoiData.mLocation.mDistance = GeoUtils.distanceToString(distance);
						}
					}
					mPoiData.mSubInfoText += mPoiData.mLocation.mDistance;
				}
			}
			mSubInfoText.setText(mPoiData.mSubInfoText);

			if (mPoiData.mHasCoupon) {
				mImageCoupon.setVisibility(View.VISIBLE);
			} else {
				mImageCoupon.setVisibility(View.GONE);
			}

			mVerifiedImage.setVisibility(View.GONE);
			// Badge is shown only when the place is verified and getVerifiedImg gives a positive
			// resource ID.
			if (mPoiData.mIsVerified && 0 < mPoiData.getVerifiedImg()) {
				mVerifiedImage.setVisibility(View.VISIBLE);
				mVerifiedImage.setImageResource(mPoiData.getVerifiedImg());
			}

			TMapPoint point  = new TMapPoint(mPoiData.mLocation.mCoordinates.get(1).floatValue(), mPoiData.mLocation.mCoordinates.get(0).floatValue());
			markerItem.setTMapPoint(point);


			SmartLog.getInstance().w(TAG, "Marker Point:" + point.toString());
			mMapView.addMarkerItem(MAP_MARKER_ID, markerItem);
			// setCenterPoint takes longitude first, the reverse of the TMapPoint constructor.
			mMapView.setCenterPoint(point.getLongitude(), point.getLatitude());
		} else {
			SmartLog.getInstance().d(TAG, "mPoiData is null ");
		}
	}

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mMapView = (PkTMapView) findViewById(R.id.MapView);
		mGpsIcon = (PkImageView) findViewById(R.id.GpsIcon);
		mAddress = (PkTextView) findViewById(R.id.Address);
		mAddress.setOnClickListener(mClickListener);
		mGpsIcon.setOnClickListener(mClickListener);
		mPoiInfo = findViewById(R.id.PoiInfo);
		mPoiInfo.setVisibility(View.GONE);

		mHeader.setOnClickListener(mHeaderClickListener);
	}

	@Override
	public void setIntentData() {
		Intent t = getIntent();
		if (null != t) {
			PkMarkerItem markerItem = new PkMarkerItem(this.getResources(),
					R.drawable.pin_icon,
					R.drawable.pin_icon);
			markerItem.setID(MAP_MARKER_ID);
			mType = t.getIntExtra("MAP_TYPE", MAP_TYPE_SELECT_ADDRESS_1);
			String title = t.getStringExtra("EXTRA_TITLE");

			((PkTextView) mHeader.findViewById(mHeader.mTitleTextId)).mIsNot9999Limit = true;

			mHeader.setTitleText(title);

			mPickable = t.getBooleanExtra("EXTRA_PICKABLE", false);

			switch (mType) {
				case MAP_TYPE_POI :
					// The image loader is set before the card is bound and filled, since
					// setPoiInfoData passes mImgloader to the main image view.
					mPoiData = (PoiData) t.getParcelableExtra("POI_INFO");

					setPkImageLoader();
					initPoiInfoLay();
					setPoiInfoData(markerItem);

					break;
				case MAP_TYPE_SIMPLE_ICON :
					// Missing LAT or LNG extras default to 0; this mode hides the address label.
					double simpleLat = t.getDoubleExtra("LAT", 0);
					double simpleLng = t.getDoubleExtra("LNG", 0);
					TMapPoint simplePpoint  = new TMapPoint(simpleLat, simpleLng);
					markerItem.setTMapPoint(simplePpoint);

					SmartLog.getInstance().w(TAG, "Marker Point:" + simplePpoint.toString());
					mMapView.addMarkerItem(MAP_MARKER_ID, markerItem);
					mMapView.setCenterPoint(simpleLng, simpleLat);

					if (null != mAddress) {
						mAddress.setVisibility(View.GONE);
					}

					break;
				default:
					// Covers both address modes and any unknown type; the address label is
					// pre-filled only when the passed address is not empty.
					double lat = t.getDoubleExtra("LAT", 0);
					double lng = t.getDoubleExtra("LNG", 0);
					mAddrFull = t.getStringExtra("ADDRESS");
					mAddrTown = t.getStringExtra("EXTRA_ADDRESS_TOWN");
					mAddrHouseNumb = t.getStringExtra("EXTRA_ADDRESS_HOUSE_NUMB");

					if (!StringUtil.isNull(mAddrFull)) {
						mAddress.setText(mAddrFull);
					}

					TMapPoint point  = new TMapPoint(lat, lng);
					markerItem.setTMapPoint(point);
					mMapView.setCenterPoint(lng, lat);
			}

			// In the default branch this is the only place the marker is added to the map.
			mMapView.addMarkerItem(MAP_MARKER_ID, markerItem);
		}
	}

	@Override
	public void initNetworkListener() {
	}

	private void initData() {
		// Reads the last stored GPS position and sets it as the map's location point; also
		// registers the long-press handler used by the address modes.
		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();

		mMapView.setIconVisibility(true);
		mMapView.setLocationPoint(lng, lat);
		mMapView.setOnLongClickListenerCallback(mMapLongClickListener);
	}

	/**
	 * Returns the result by writing extras into the launching intent and passing it to setResult;
	 * the marker must already exist under MAP_MARKER_ID, which setIntentData adds.
	 */
	private void sendFinish() {
		if (MAP_TYPE_SELECT_ADDRESS_1 == mType) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "R51", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
		} else if (MAP_TYPE_SELECT_ADDRESS_2 == mType) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "I25", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
		}

		Intent t = getIntent();

		// Coordinates come from the marker's current position, so a tap or long press that moved
		// it is what gets returned.
		PkMarkerItem item = (PkMarkerItem)mMapView.getMarkerItemFromID(MAP_MARKER_ID);
		double lat = item.latitude;
		double lng = item.longitude;

		t.putExtra("LAT", lat);
		t.putExtra("LNG", lng);
		t.putExtra("ADDRESS", mAddrFull);
		t.putExtra("EXTRA_ADDRESS_TOWN", mAddrTown);
		t.putExtra("EXTRA_ADDRESS_HOUSE_NUMB", mAddrHouseNumb);

		SmartLog.getInstance().d(TAG, "sendFisnsh() : lat:" + lat + ", lng:" + lng + ", addr:" + mAddrFull);

		setResult(RESULT_OK, t);
		// The activity is closed through PkIntentManager rather than by calling finish directly.
		PkIntentManager.getInstance().pop(this);
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The GPS button recenters on the last stored position at zoom level 16; the address
			// modes repeat the same three map calls.
			switch (v.getId()) {
				case R.id.GpsIcon :
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "C22", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();

					float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
					float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
					mMapView.setLocationPoint(lng, lat);
					mMapView.setCenterPoint(lng, lat);
					mMapView.setZoomLevel(16);

					switch (mType) {
						case MAP_TYPE_SELECT_ADDRESS_1 :
						case MAP_TYPE_SELECT_ADDRESS_2 :

							float tempLongitude = SharedPreferenceManager.getInstance().getLastGpsLng();
							float tempLatitude = SharedPreferenceManager.getInstance().getLastGpsLat();

							mMapView.setLocationPoint(tempLongitude, tempLatitude);
							mMapView.setCenterPoint(tempLongitude, tempLatitude);
							mMapView.setZoomLevel(16);
					}

					break;
			}
		}

	};

	View.OnClickListener mHeaderClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			SmartLog.getInstance().w(TAG, "Click View id:" + id);

			SmartLog.getInstance().w(TAG, "mHeader.mLeftBtnId:" + mHeader.mLeftBtnId);


			// Back handling differs by mode: place mode and unknown types send the standard back
			// log, while the address modes send their own log aimed at the previous page.
			if (id == mHeader.mLeftBtnId) {
				switch (mType) {
					case MAP_TYPE_POI :
						sendHeaderLeftBackBtnClickLog();
						LandingOneMarkerMap.this.onBackPressed();

						break;
					case MAP_TYPE_SELECT_ADDRESS_1 :
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "R52", mFromPageCode, null, null);
						BiLogManager.getInstance().sendLog();
						// Flag is set before onBackPressed so it is already in place when back
						// handling runs.
						mDoNotSendBackBtnLog = true;

						LandingOneMarkerMap.this.onBackPressed();

						break;
					case MAP_TYPE_SELECT_ADDRESS_2 :
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I26", mFromPageCode, null, null);
						BiLogManager.getInstance().sendLog();
						mDoNotSendBackBtnLog = true;

						LandingOneMarkerMap.this.onBackPressed();

						break;
					default :
						sendHeaderLeftBackBtnClickLog();
						LandingOneMarkerMap.this.onBackPressed();

						break;
				}
			} else if (R.id.RightBtnLay == id) {
				if (mPickable) {
					sendDoPickActivity();
				} else {
					sendFinish();
				}
			}

		}
	};

	/**
	 * Snapshots center and zoom at press start and clears the long-press flag; returns false.
	 */
	@Override
	public boolean onPressEvent(ArrayList<TMapMarkerItem> arg0,
			ArrayList<TMapPOIItem> arg1, TMapPoint arg2, PointF arg3) {

		mMovePoint = mMapView.getCenterPoint();
		mZoomLevel = mMapView.getZoomLevel();
		mIsLongClickMap = false;

		return false;
	}

	/**
	 * Center and zoom recorded at press start, compared on press up.
	 */
	int mZoomLevel;
	TMapPoint mMovePoint;

	@Override
	public boolean onPressUpEvent(ArrayList<TMapMarkerItem> markerItems,
			ArrayList<TMapPOIItem> arg1, TMapPoint point, PointF arg3) {

		// Center coordinates and zoom are compared with exact equality, so any pan or zoom cancels
		// the selection.
		TMapPoint p = mMapView.getCenterPoint();
		int zoomlevel = mMapView.getZoomLevel();

		// Only a tap without panning or zooming counts as a selection
		if (mMovePoint.getLatitude() == p.getLatitude()
				&& mMovePoint.getLongitude() == p.getLongitude()
				&& zoomlevel == mZoomLevel) {

			switch (mType) {
				// A tap on a marker logs C24, shows the card and centers on the first marker; a
				// tap on empty map hides the card.
				case MAP_TYPE_POI :
					if (markerItems.size() > 0) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "C24", mCurPageCode, null, null);
						BiLogManager.getInstance().sendLog();

						mPoiInfo.setVisibility(View.VISIBLE);

						TMapPoint markerPoint = markerItems.get(0).getTMapPoint();
						mMapView.setCenterPoint(markerPoint.getLongitude(), markerPoint.getLatitude());
					} else {
						mPoiInfo.setVisibility(View.GONE);
					}

					break;
				case MAP_TYPE_SIMPLE_ICON :
					break;
				// Address modes and any unknown type: move the marker to the tapped point, add it
				// again and look up its address; since mIsLongClickMap was cleared on press, the
				// callback only updates the screen.
				default :
					PkMarkerItem item = (PkMarkerItem)mMapView.getMarkerItemFromID(MAP_MARKER_ID);
					item.setTMapPoint(point);

					mMapView.addMarkerItem(MAP_MARKER_ID, item);

					// Coordinates are narrowed to float for the address lookup.
					LocationManager.getInstance().getAddress((float) point.getLatitude(), (float) point.getLongitude(), mOnGetAddressListener);
			}
		}

		return false;
	}

	/**
	 * Set by a long press so the address callback finishes the activity; onPressEvent clears it.
	 */
	boolean mIsLongClickMap = false;
	TMapView.OnLongClickListenerCallback mMapLongClickListener = new TMapView.OnLongClickListenerCallback() {

		@Override
		public void onLongPressEvent(ArrayList<TMapMarkerItem> arg0, ArrayList<TMapPOIItem> arg1, TMapPoint point) {
			// Only the address modes react; the marker is moved and its address looked up, and the
			// callback then calls sendFinish, so one long press both selects and returns the
			// location.
			if (MAP_TYPE_SELECT_ADDRESS_1 == mType || MAP_TYPE_SELECT_ADDRESS_2 == mType) {
				mIsLongClickMap = true;
				PkMarkerItem item = (PkMarkerItem) mMapView.getMarkerItemFromID(MAP_MARKER_ID);
				item.setTMapPoint(point);

				LocationManager.getInstance().getAddress((float) point.getLatitude(), (float) point.getLongitude(), mOnGetAddressListener);
			}
		}
	};
}
