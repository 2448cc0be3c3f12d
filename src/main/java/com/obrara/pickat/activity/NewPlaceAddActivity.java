/*
 * Lets the user register a new place with a name, an address split into town and house number, a
 * category, and a phone number made of an area code and a number, while one map marker shows the
 * chosen position. The position comes from the last GPS fix when a current region exists, from
 * geocoding the typed address when the house-number field loses focus, or from the address-search,
 * category and marker-map screens through request codes 24, 25 and 26. onCreate must run
 * setIntentData before initActivityLayout, because the layout pre-fills the name from mPoiName. It
 * must run initActivityLayout before setMapData, which needs mMapView and the coordinates.
 * Submitting checks the name and the address, then posts the place. On success the screen opens
 * the pick flow and closes itself.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.parser.AoiParserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.PostPoisParser;
import com.obrara.pickat.data.parser.PostPoisParserData;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkTMapView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.cysanix.Tmap.TMapData;
import com.cysanix.Tmap.TMapMarkerItem;
import com.cysanix.Tmap.TMapPOIItem;
import com.cysanix.Tmap.TMapPoint;
import com.cysanix.Tmap.TMapView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;

//장소 직접 등록
public class NewPlaceAddActivity extends PkBaseActivity implements PkActivityInterface {
	private static final String TAG = NewPlaceAddActivity.class.getSimpleName();
	/** 마커 아이디 */
	public static final String MARKER_ITEM_ID = "make_loc_marker";

	private PkEditText mBusinessName;
	private PkTextView mAddressName;
	private PkEditText mAddressHouseNumb;
	private PkTextView mCategoryName;
	private PkTextView mAreaCodeNum;
	private PkEditText mPhoneNumber;
	
	/**
	 * Area codes from the resource array. The position a user picks in the dialog indexes this
	 * list.
	 */
	private ArrayList<String> mAreaCodes;

	/**
	 * Set from the "TEXT" intent extra and used only to pre-fill the business name.
	 */
	private String mPoiName;
	/**
	 * Set only by the category result. It is sent as it stands and stays null if no category was
	 * chosen.
	 */
	private String mCategoryId;
	/**
	 * The three address parts are overwritten together by the reverse-geocode listener and by the
	 * address-search and marker-map results. updateMapPosition shows the town part and falls back
	 * to the full address.
	 */
	private String mAddrFullStr;
	private String mAddrTownStr;
	private String mAddrHouseNumStr;

	private PkTMapView mMapView;
	/**
	 * A latitude or longitude of 0 means no known position: updateMapPosition then skips the
	 * marker, and the marker map only opens when both are above 0.
	 */
	private double mLng;
	private double mLat;
	private int mZoomLevel;

	/**
	 * The listener reads the response from this field, so each request gets a new parser.
	 */
	private PostPoisParser mParser;
	/**
	 * Map center and zoom captured on press. Until the first press this is null, so a release
	 * alone does nothing.
	 */
	private TMapPoint mMovePoint;
	private TmapCallback mTmapCallback;

	// 현재 주소 가져오기
	private LocationManager.OnGetAddressListener mAddrListener = new LocationManager.OnGetAddressListener() {
		// Replaces all three address parts with the reverse-geocode result, then shows the trimmed
		// town and the house number in their fields.
		@Override
		public void complete(String address, String fulladdress, String houseNumber) {
			mAddrFullStr = fulladdress;
			mAddrTownStr = address;
			mAddrHouseNumStr = houseNumber;

			mAddressName.setText(mAddrTownStr.trim());
			mAddressHouseNumb.setText(mAddrHouseNumStr);
		}
	};

	/**
	 * A single listener handles every clickable view and dispatches on the view id.
	 */
	private View.OnClickListener mViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.LeftImage:
					sendHeaderLeftBackBtnClickLog();
					onBackPressed();
					break;
				case R.id.BtnFindAddr:
					sendFindAddressActivity();
					break;
				case R.id.BtnCategory:
					sendListCategoryActivity();
					break;
				case R.id.LocalNumber:
					showAreaCodeDialog();
					break;
				case R.id.BusinessDelete:
					mBusinessName.setText("");
					break;
				case R.id.RightBtnLay:
					// The submit button runs validation and the request in reqAddNewPlace.
					reqAddNewPlace();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIntentData();
		initActivityLayout();
		setMapData();

		// The page code has to be set before the BI log is filled in, because it is passed as the
		// current page.
		mCurPageCode = "P088";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_new_place_add);
		
		findViewById(R.id.Header).setOnClickListener(mViewClickListener);
		findViewById(R.id.BtnFindAddr).setOnClickListener(mViewClickListener);
		findViewById(R.id.BtnCategory).setOnClickListener(mViewClickListener);
		findViewById(R.id.BusinessDelete).setOnClickListener(mViewClickListener);

		// 장소 DataBind
		mBusinessName = (PkEditText) findViewById(R.id.BusinessName);
		// Limits the business name to 25 characters.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(25);
		mBusinessName.setFilters(FilterArray);
		mBusinessName.setRawInputType(InputType.TYPE_CLASS_TEXT | 524288);

		// 지번 DataBind
		mAddressName = (PkTextView) findViewById(R.id.AddressName);
		mAddressHouseNumb = (PkEditText) findViewById(R.id.DetailAddressName);
		// When focus leaves the house-number field and both the town and the house number are
		// non-empty, the joined string is geocoded. For example, town "A-dong" and number "12"
		// become "A-dong 12".
		mAddressHouseNumb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!StringUtil.isNull(mAddressName.getText().toString())
							&& !StringUtil.isNull(mAddressHouseNumb.getText().toString())) {
						StringBuilder sb = new StringBuilder();
						sb.append(mAddressName.getText().toString()).append(" ").append(mAddressHouseNumb.getText().toString());
						String addr = sb.toString();
						forwardGeocoding(addr);
					}
				}
			}
		});

		// 카테고리 DataBind
		mCategoryName = (PkTextView) findViewById(R.id.CategoryName);
		mAreaCodeNum = (PkTextView) findViewById(R.id.LocalNumber);
		mPhoneNumber = (PkEditText) findViewById(R.id.PhoneNumber);
		
		// The last GPS coordinates are loaded only when a current region is set. Otherwise mLat
		// and mLng stay 0, which updateMapPosition and sendLandingOneMarkerMapActivity treat as
		// no position.
		AoiParserData aoiParserData = Global.getInstance().getCurrentRegionData();
		if (aoiParserData != null) {
			mLng = SharedPreferenceManager.getInstance().getLastGpsLng();
			mLat = SharedPreferenceManager.getInstance().getLastGpsLat();
		}

		SmartLog.getInstance().d(TAG, "loc-lat:" + mLat + ", lng:" + mLng);

		mMapView = (PkTMapView) findViewById(R.id.MapView);
		// Reverse-geocodes the starting coordinates, cast to float, which may be 0,0. The result
		// arrives asynchronously in mAddrListener.
		LocationManager.getInstance().getAddress((float) mLat, (float) mLng, mAddrListener);

		// Pre-fills the name from the intent and puts the cursor after the last character.
		if( mPoiName != null && 0 < mPoiName.length() ) {
			mBusinessName.setText(mPoiName);
			mBusinessName.setSelection(mBusinessName.getText().length());
		}

		// Wraps the resource array in an ArrayList so it can be handed to the list dialog.
		mAreaCodes = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.poi_report_area_code)));
		mAreaCodeNum.setOnClickListener(mViewClickListener);
	}

	/**
	 * Uses only the first search result. If it has a point, the coordinates are replaced, the
	 * typed house number is kept and the map is updated. If there is no result or no point, the
	 * house-number field is cleared.
	 */
	private void forwardGeocoding(String addr) {
		TMapData tmapdata = new TMapData();
		tmapdata.findAddressPOI(addr, new TMapData.FindAddressPOIListenerCallback() {
			@Override
			public void onFindAddressPOI(ArrayList<TMapPOIItem> poiItem) {
				if (poiItem != null && poiItem.size() > 0) {
					TMapPOIItem item = poiItem.get(0);
					SmartLog.getInstance().d(TAG, item.name);
					TMapPoint point = item.getPOIPoint();
					if(point != null) {
						mLat = point.getLatitude();
						mLng = point.getLongitude();
						mAddrHouseNumStr = mAddressHouseNumb.getText().toString();
						updateMapPosition();
						return;
					}
				}
				mAddressHouseNumb.setText("");
			}
		});
	}

	// 마커 및 맵 셋팅
	private void setMapData() {
		// Places the marker under MARKER_ITEM_ID at the starting coordinates. updateMapPosition
		// later finds it again by that id. setCenterPoint takes longitude first.
		double lat = mLat;
		double lng = mLng;

		TMapPoint tMapPoint = new TMapPoint(lat, lng);
		PkMarkerItem tItem = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
		tItem.setID(MARKER_ITEM_ID);
		tItem.setTMapPoint(tMapPoint);
		mMapView.setCenterPoint(lng, lat);
		mMapView.addMarkerItem(MARKER_ITEM_ID, tItem);

		mTmapCallback = new TmapCallback();
		mMapView.setOnClickListenerCallBack(mTmapCallback);
	}

	/**
	 * Tells a tap from a drag or zoom. Press records the center and zoom, and release compares
	 * them. Only an unchanged center and zoom opens the marker map. Both handlers return false.
	 */
	private class TmapCallback implements TMapView.OnClickListenerCallback {
		@Override
		public boolean onPressEvent(ArrayList<TMapMarkerItem> markerItem, ArrayList<TMapPOIItem> poiitem, TMapPoint point, PointF pointf) {
			mMovePoint = mMapView.getCenterPoint();
			mZoomLevel = mMapView.getZoomLevel();
			return false;
		}

		@Override
		public boolean onPressUpEvent(ArrayList<TMapMarkerItem> markerItem, ArrayList<TMapPOIItem> poiitem, TMapPoint point, PointF pointf) {
			if (null != mMovePoint) {
				TMapPoint p = mMapView.getCenterPoint();
				int zoomlevel = mMapView.getZoomLevel();

				if ((mMovePoint.getLatitude() == p.getLatitude()) && (mMovePoint.getLongitude() == p.getLongitude()) && (zoomlevel == mZoomLevel)) {
					// Passes the stored place coordinates, not the point that was touched.
					sendLandingOneMarkerMapActivity(mLat, mLng, mAddrFullStr);
				}
			}
			return false;
		}
	}

	@Override
	public void setIntentData() {
		// Null when the extra is absent. The layout then leaves the name empty.
		mPoiName = getIntent().getStringExtra("TEXT");
	}

	@Override
	public void initNetworkListener() {
		// Every event first hides the connection-failure view. When checkErrorFlag reports an
		// error, nothing else is done here. A success with null data or a poi id of 0 or less
		// shows nothing. A failure shows the server's message held by the parser.
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkEvent(String state, String action, int flag, BeanParser parser, int statusCode, int percent, boolean isCompleted) {
				hideConnectionFail();

				if (checkErrorFlag(flag, parser)) {
				} else if ("NET_R_POST_POIS_SUCCESS".equals(state)) {
					PostPoisParserData data = mParser.mJsonObj;
					if (data != null && data.mPoiId > 0) {
						ToastManager.getInstance().showPickatToast(getResources().getString(R.string.success_new_place_add_message));
						sendDoPickActivity(data.mPoiId, mBusinessName.getText().toString());
					}
				} else if ("NET_R_POST_POIS_FAIL".equals(state)) {
					ToastManager.getInstance().showDisplayMessage(mParser);
				}

			}

			@Override
			public void onNetworkConnectedFail(boolean isCache, int errorCode) {
			}
		};
	}

	// * 주소 검색 버튼 클릭 시,
	private void sendFindAddressActivity() {
		// Request code 24. The result is handled in onActivityResult.
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "R37");
		PkIntentManager.getInstance().pushForResult(this, FindAddressActivity.class, 24, true, true, 0);
	}

	// * 카테고리 분류 버튼 클릭 시,
	private void sendListCategoryActivity() {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "R44");
		// Category type 2 and request code 25.
		PkIntentManager.getInstance().putExtra("TYPE_CATEGORY", 2);
		PkIntentManager.getInstance().pushForResult(this, ListCategoryActivity.class, 25, true, true, 0);
	}

	//장소 검색 중 지도를 클릭한 경우 or TMAP 터치
	private void sendLandingOneMarkerMapActivity(double lat, double lng, String address) {
		SmartLog.getInstance().w(TAG, "Lat:" + lat + "  Lng:" + lng);
		// Checks the fields rather than the parameters. The one caller passes those same fields. A
		// zero or negative coordinate opens nothing.
		if (mLat > 0 && mLng > 0) {
			PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingOneMarkerMap.MAP_TYPE_SELECT_ADDRESS_1);
			PkIntentManager.getInstance().putExtra("EXTRA_TITLE", getString(R.string.common_loc_select));

			// The address extra is left out when no full address is known yet.
			if(address != null) {
				PkIntentManager.getInstance().putExtra("ADDRESS", address);
			}

			PkIntentManager.getInstance().putExtra("LAT", lat);
			PkIntentManager.getInstance().putExtra("LNG", lng);
			PkIntentManager.getInstance().pushForResult(this, LandingOneMarkerMap.class, 26, true, true, 0);
		}
	}

	//마커 위치 업데이트
	private void updateMapPosition() {
		// The marker move and recentering are posted 100 ms later on the map view and are skipped
		// when either coordinate is 0. The address fields below are updated in any case.
		if (mMapView != null && 0 != mLat && 0 != mLng) {
			mMapView.postDelayed(new Runnable() {
				@Override
				public void run() {
					TMapPoint tMapPoint = new TMapPoint(mLat, mLng);
					PkMarkerItem tItem = (PkMarkerItem) mMapView.getMarkerItemFromID(MARKER_ITEM_ID);
					if (null == tItem) {
						tItem = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
					}

					tItem.setTMapPoint(tMapPoint);
					mMapView.setCenterPoint(mLng, mLat);
				}
			}, 100);
		}

		// Text fallback order is town, then full address, then empty. For example, a null town and
		// a full address of "X " shows "X".
		if (mAddressName != null && !StringUtil.isNull(mAddrTownStr)) {
			mAddressName.setText(mAddrTownStr.trim());
		} else if (mAddressName != null && !StringUtil.isNull(mAddrFullStr)) {
			mAddressName.setText(mAddrFullStr.trim());
		} else {
			mAddressName.setText("");
		}
		if (mAddressHouseNumb != null && !StringUtil.isNull(mAddrHouseNumStr))
			mAddressHouseNumb.setText(mAddrHouseNumStr);
		else {
			mAddressHouseNumb.setText("");
		}

		SmartLog.getInstance().w(TAG, "updateMapPosition() : lat:" + mLat + " lng:" + mLng + "  전체: " + mAddrFullStr + ", 주소:" + mAddrTownStr + ", 번지:" + mAddrHouseNumStr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 26 pairs with sendLandingOneMarkerMapActivity. Coordinates default to 0
		// here, which updateMapPosition treats as no position.
		if (26 == requestCode && Activity.RESULT_OK == resultCode) {//마커 터치 리턴
			// Request code 26 comes from sendLandingOneMarkerMapActivity. Its coordinates are read
			// as doubles.
			mAddrFullStr = data.getExtras().getString("ADDRESS");
			mAddrTownStr = data.getExtras().getString("EXTRA_ADDRESS_TOWN");
			mAddrHouseNumStr = data.getExtras().getString("EXTRA_ADDRESS_HOUSE_NUMB");
			mLat = data.getExtras().getDouble("LAT", 0f);
			mLng = data.getExtras().getDouble("LNG", 0f);
			updateMapPosition();
		} else if (25 == requestCode && Activity.RESULT_OK == resultCode) {//카테고리 리턴
			// The category label changes only when both the name and the id are returned.
			// mCategoryId is still overwritten by whatever the result holds.
			String cateName = null;

			if (data != null && data.getExtras() != null) {
				cateName = data.getExtras().getString("CATE_NAME");
				mCategoryId = data.getExtras().getString("CATE_ID");
			}

			if (cateName != null && mCategoryId != null) {
				mCategoryName.setText(cateName);
			}
		} else if (24 == requestCode && Activity.RESULT_OK == resultCode && data != null && data.getExtras() != null) { //주소검색 리턴
			// The address search returns floats, which are widened to double here.
			mAddrFullStr = data.getExtras().getString("ADDRESS");
			mAddrTownStr = data.getExtras().getString("EXTRA_ADDRESS_TOWN");
			mAddrHouseNumStr = data.getExtras().getString("EXTRA_ADDRESS_HOUSE_NUMB");
			mLat = data.getExtras().getFloat("LAT");
			mLng = data.getExtras().getFloat("LNG");

			updateMapPosition();
		}
	}

	// 지역번호 다이얼로그 보기
	private void showAreaCodeDialog() {
		// The dialog opens only when there are area codes. Opening it logs a page view. Picking an
		// item logs and then applies the code. Cancel sets page info but sends no log.
		if (mAreaCodes != null && mAreaCodes.size() > 0) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "R46", "P149", null, null);
			BiLogManager.getInstance().sendLog();

			showPkListDialog(getString(R.string.area_code_select_title), null, null, true, mAreaCodes, new PkCustomDialog.OnDialogButtonListener() {
				@Override
				public void onTwoButtonClick(Object object) {
				}

				@Override
				public void onOneButtonClick() {
				}
			}, new PkCustomDialog.OnListDialogButtonListener() {
				@Override
				public void onListClick(int position) {
					BiLogManager.getInstance().setPageInfo("P149", "I31",
							"P149", null, null);
					BiLogManager.getInstance().sendLog();
					changeAreaCode(position);
				}
			}, new PkCustomDialog.OnCancelDialogListener() {
				@Override
				public void onCancel() {
					BiLogManager.getInstance().setPageInfo("P149", "C02",
							mCurPageCode, null, null);
				}
			});
		}
	}

	/**
	 * 지역번호 변경
	 * @param position 리스트상의 포지션
	 */
	private void changeAreaCode(int position) {
		// Ignores positions beyond the list. The position comes from the dialog list, which is
		// built from the same list.
		if (mAreaCodeNum != null && mAreaCodes != null && mAreaCodes.size() > position) {
			mAreaCodeNum.setText(mAreaCodes.get(position));
		}
	}

	//장소 직접 추가 등록
	private void reqAddNewPlace() {
		// The address is the town, plus a space and the house number when one is present. The
		// phone is the area code and the number joined with no separator, for example "02" and
		// "1234567" give "021234567".
		String businessName = mBusinessName.getText().toString();

		StringBuffer addressBuf = new StringBuffer(mAddressName.getText());
		if (!StringUtil.isNull(mAddressHouseNumb.getText().toString()))
			addressBuf.append(" ").append(mAddressHouseNumb.getText());

		StringBuffer phoneBuf = new StringBuffer();
		if (!StringUtil.isNull(mAreaCodeNum.getText().toString()))
			phoneBuf.append(mAreaCodeNum.getText());

		if (!StringUtil.isNull(mPhoneNumber.getText().toString()))
			phoneBuf.append(mPhoneNumber.getText());

		// Check - 장소 입력하지 않았을 경우
		if (StringUtil.isNull(businessName)) {
			ToastManager.getInstance().showPickatToast("장소를 입력해 주세요");
			return;
		}
		// Check - 주소를 입력하지 않았을 경우
		else if (StringUtil.isNull(addressBuf.toString())) {
			ToastManager.getInstance().showPickatToast("주소를 입력해 주세요");
			return;
		}

		mParser = new PostPoisParser();
		// The coordinates are sent as floats. The response arrives in the listener built in
		// initNetworkListener.
		NetworkManager.getInstance().reqPostPois(mParser, mNetworkManagerListener, businessName, addressBuf.toString(), (float) mLat, (float) mLng,
				mCategoryId, phoneBuf.toString());
	}

	//추가 등록 장소 픽하기
	private void sendDoPickActivity(long poiId, String poiName) {
		// Builds a minimal PoiData holding only the new id and the name, starts the pick flow,
		// then removes this screen without animation.
		PoiData poiData = new PoiData();
		poiData.mId = poiId;
		poiData.mName = poiName;

		sendDoPick(poiData, false, null, null, -1);
		PkIntentManager.getInstance().popForNoAnim(this);
	}
}
