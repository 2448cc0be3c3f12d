/*
 * Builds and submits a report that a place's details are wrong, with one form per report type: the
 * place is gone, a wrong address, a wrong phone number, other wrong details, or a wrong price or
 * menu. onCreate reads the report type and the place from the intent, builds the matching form,
 * and logs the page view. A tap on the header's right button calls reqDoReport, which sends the
 * form's values through NetworkManager; the listener made in initNetworkListener shows the result
 * and closes the screen on success. For address reports a map tap opens a location picker, and
 * onActivityResult stores the picked point and address in mLat, mLng and mAddr for the next
 * submit.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.LocationData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.EmptyParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTMapView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.cysanix.Tmap.TMapMarkerItem;
import com.cysanix.Tmap.TMapPOIItem;
import com.cysanix.Tmap.TMapPoint;
import com.cysanix.Tmap.TMapView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;

public class LandingPoiReportActivity extends PkBaseActivity implements PkActivityInterface {
	/**
	 * ID under which the single pin is stored on the map, so onActivityResult can find and move
	 * the pin that setMapData added.
	 */
	public static final String MARKER_ITEM_ID = "poi_loc_marker";

	/**
	 * Report types come from the "TYPE" extra and choose the form, title, page code and what
	 * reqDoReport sends.
	 */
	public static final int TYPE_EXISTENT_INFO = 0;
	public static final int TYPE_WRONG_ADDR = 1;
	public static final int TYPE_WRONG_PHONE = 2;
	public static final int TYPE_WRONG_INFO_ETC = 3;
	/**
	 * Has no page code of its own and is sent to the server as TYPE_WRONG_INFO_ETC with sub type
	 * "c".
	 */
	public static final int TYPE_WRONG_PRICE_MENU = 4;

	private PkHeaderView mHeader;
	private ViewGroup mContentTopLay;
	private ViewGroup mContentCenLay;
	private ViewGroup mContentBotLay;

	/**
	 * mInfoMenus and mInfoMenusSubTypes are parallel lists: a drop-down position picks the label
	 * from the first and the sub type sent to the server from the second.
	 */
	private ArrayList<String> mInfoMenus;
	private ArrayList<String> mInfoMenusSubTypes;
	private ArrayList<String> mAreaCodes;

	private PkDropDownListPopup mPkDropDownListPopup;
	private View mDropDownBarArrow;
	private ListView mDropDownListView;
	private View mDropListLayout;
	private PkTextView mInfoMenuTv;
	private PkEditText mInfoInputEt;
	private PkTextView mAreaCodeNum;
	private PkEditText mPhoneNum;
	private PkEditText mAddressInput;
	/**
	 * Sub type of the current detail-info choice; it starts as the first entry and changes with
	 * each drop-down pick.
	 */
	private String mSelectSubType;
	//Map
	private PkTMapView mMapView;
	/**
	 * Map center and zoom saved when a press starts, so the press-up handler can tell a plain tap
	 * from a pan or zoom.
	 */
	private TMapPoint mMovePoint;

	private TmapCallback mTmapCallback;

	private int mZoomLevel;

	private int mReportType;
	private PoiData mPoi;
	//map data
	private String mAddr;
	private double mLat;
	private double mLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the null check, since it is what sets mPoi and mReportType.
		setIntentData();
		// With no place passed, no layout is built and the screen closes at once.
		if(mPoi != null) {
			initActivityLayout();
			// Starts empty so a type without a code of its own, such as TYPE_WRONG_PRICE_MENU,
			// logs an empty page code.
			mCurPageCode = "";
			if(mReportType == TYPE_EXISTENT_INFO) {
				mCurPageCode = "P067";
			} else if (mReportType == TYPE_WRONG_ADDR) {
				mCurPageCode = "P068";
			} else if (mReportType == TYPE_WRONG_PHONE) {
				mCurPageCode = "P069";
			} else if (mReportType == TYPE_WRONG_INFO_ETC) {
				mCurPageCode = "P070";
			}
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
		} else {
			mDoNotSendBackBtnLog = true;
			onBackPressed();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 26 is the request code passed to pushForResult in sendLandingOneMarkerMapActivity; the
		// two must stay equal.
		if (26 == requestCode) {
			if (RESULT_OK == resultCode) {
				// The picker returns "ADDRESS", "LAT" and "LNG"; missing coordinates read as 0 and
				// so skip the map update below.
				mAddr = data.getExtras().getString("ADDRESS");
				mLat = data.getExtras().getDouble("LAT", 0);
				mLng = data.getExtras().getDouble("LNG", 0);

				if (mMapView != null && mLat != 0 && mLng != 0) {
					// The pin move and recentering run 100 ms later on the map view's queue.
					// TMapPoint takes latitude first, while setCenterPoint takes longitude first.
					mMapView.postDelayed(new Runnable() { 
						@Override
						public void run() {
							TMapPoint point = new TMapPoint(mLat, mLng);
							PkMarkerItem item = (PkMarkerItem) mMapView.getMarkerItemFromID(MARKER_ITEM_ID);
							item.setTMapPoint(point);
							mMapView.setCenterPoint(mLng, mLat);
						}
					}, 100);
				}
				if (mAddressInput != null && mAddr != null) {
					mAddressInput.setText(mAddr);
				}
				SmartLog.getInstance().w(TAG, "onActivityResult() : lat:"+mLat+" lng:"+mLng+"  address:"+mAddr);
			}
		}
	}
	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_landing_poi_report);

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mViewClickListener);
		mContentTopLay = (ViewGroup) findViewById(R.id.ContentTopLay);
		mContentCenLay = (ViewGroup) findViewById(R.id.ContentCenterLay);
		mContentBotLay = (ViewGroup) findViewById(R.id.ContentBotLay);
		// Titles are indexed by report type for the first four types; the price or menu type uses
		// its own string instead.
		String[] title = getResources().getStringArray(R.array.poi_report_menu_str);
		if(mReportType == TYPE_EXISTENT_INFO) {
			mHeader.setTitleText(title[0]); //TYPE_EXISTENT_INFO
			// The "place is gone" form has no check text, so addTopContentType1 hides its toggle
			// row.
			addTopContentType1(getString(R.string.existen_info_desc), getString(R.string.no_exist_place), null);
		} else if (TYPE_WRONG_ADDR == mReportType) {
			mHeader.setTitleText(title[1]);  //TYPE_WRONG_ADDR
			addTopContentType1(getString(R.string.wrong_addr_desc), getString(R.string.wrong_addr_span), getString(R.string.wrong_addr_check));
			addAddrReportLayout(mContentCenLay);
		} else if (TYPE_WRONG_PHONE == mReportType) {
			mHeader.setTitleText(title[2]); //TYPE_WRONG_PHONE
			addTopContentType1(getString(R.string.wrong_phone_desc), getString(R.string.wrong_phone_span), getString(R.string.wrong_phone_check));
			addPhoneReportLayout(mContentCenLay);
		} else if (TYPE_WRONG_INFO_ETC == mReportType) {
			mHeader.setTitleText(title[3]); //TYPE_WRONG_INFO_ETC
			// For the two free-text types the apology text is hidden, and the form builder also
			// hides the top and bottom areas.
			PkTextView apologyText = (PkTextView) findViewById(R.id.ApologyText); 
			apologyText.setVisibility(View.GONE);
			addDetailInfoReportLayout(mContentCenLay);
		} else if (TYPE_WRONG_PRICE_MENU == mReportType) {
			mHeader.setTitleText(R.string.wrong_price_or_menu_info);
			PkTextView apologyText = (PkTextView) findViewById(R.id.ApologyText); 
			apologyText.setVisibility(View.GONE);
			addPriceOrMenuReportLayout(mContentCenLay);
		}
	}

	@Override
	public void setIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without a "TYPE" extra the screen opens as a "place is gone" report; without any
			// extras mPoi stays null and onCreate closes the screen.
			mReportType = bundle.getInt("TYPE", TYPE_EXISTENT_INFO);
			mPoi = bundle.getParcelable("POI_INFO");
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser dataParser, int totalSize) {
				
			}

			@Override
			public void onNetworkEvent(String action, String error, int pageFlag, BeanParser dataParser, int totalCount, int loadCount, boolean isMoreLayout) {
				// Any result first clears the loading and connection-fail views, so the indicator
				// shown by reqDoReport goes away whatever the outcome.
				hideConnectionFail();
				hideIndicator();

				// When checkErrorFlag reports an error, no success or fail toast is shown.
				if (checkErrorFlag(pageFlag, dataParser)) {
					return;
				}
				if ("NET_R_POST_POIS_REPORT_SUCCESS".equals(action)) {
					ToastManager.getInstance().showPickatToast(getString(R.string.report_complete));
					SmartLog.getInstance().i(TAG, action);
					// Only success closes the screen; on failure the form stays open so the user
					// can submit again.
					mDoNotSendBackBtnLog = true;
					onBackPressed();
				} else if ("NET_R_POST_POIS_REPORT_FAIL".equals(action)) {
					ToastManager.getInstance().showPickatToast(getString(R.string.report_fail));
					SmartLog.getInstance().i(TAG, action);
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isMoreLayout, int pageFlag) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}
	/**
	 * Shared by the header, the drop-down bar and the area-code field; the header's right button
	 * is the submit action.
	 */
	private View.OnClickListener mViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			switch (id) {
			case R.id.LeftImage: {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			}	break;

			case R.id.DropDownBar: {
				showDropDownPopup();
			}	break;

			case R.id.AreaCodeNum: {
				showAreaCodeDialog();
			}	break;
			
			case R.id.RightBtnLay: {
				reqDoReport();
			}	break;

			default:
				break;
			}
		}
	};

	private PkOnOffToggleButton.OnOffButtonListener mOnOffListener = new PkOnOffToggleButton.OnOffButtonListener() {

		@Override
		public void onToggled(View v, boolean isOn) {
			// Each type logs its own action code: I23 for address and I29 for phone.
			if(TYPE_WRONG_ADDR == mReportType) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "I23", mCurPageCode, null, null);
				BiLogManager.getInstance().sendLog();
			} else if (TYPE_WRONG_PHONE == mReportType) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "I29", mCurPageCode, null, null);
				BiLogManager.getInstance().sendLog();
				StringBuffer biNumber = new StringBuffer();
				biNumber.append(mAreaCodeNum.getText()).append(mPhoneNum.getText().toString());

			}
			// A checked toggle hides the bottom content area and an unchecked one shows it again.
			if(isOn) {
				mContentBotLay.setVisibility(View.GONE);
			} else {
				mContentBotLay.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Logs the submit action for the current type, shows the loading indicator, and sends the
	 * place ID, the type, and the values that type's form collects, with zeros and nulls in place
	 * of the rest. The result comes back in onNetworkEvent.
	 */
	private void reqDoReport() {
		EmptyParser dataParser = new EmptyParser();
		if (mReportType == TYPE_EXISTENT_INFO) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "I20", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
			showIndicator(null);
			NetworkManager.getInstance().reqPostPoiReport(dataParser, mNetworkManagerListener, mPoi.mId, mReportType, 0,0, null, null, null, null);
		} else if (TYPE_WRONG_ADDR == mReportType) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "I22", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
			showIndicator(null);
			// Sends mLat and mLng from the map or the picker together with whatever text is in the
			// address field, so a hand-edited address goes out with the stored point.
			NetworkManager.getInstance().reqPostPoiReport(dataParser, mNetworkManagerListener, mPoi.mId, mReportType, mLat, mLng, mAddressInput.getText().toString(), null, null, null);
		} else if (TYPE_WRONG_PHONE == mReportType) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "I28", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
			StringBuffer phone = new StringBuffer();
			// Area code text followed by the typed digits: area code "02" and number "1234" give
			// "021234". The request is sent only when this is not empty.
			phone.append(mAreaCodeNum.getText()).append(mPhoneNum.getText().toString());
			if(phone.length() > 0) {
				showIndicator(null);
				NetworkManager.getInstance().reqPostPoiReport(dataParser, mNetworkManagerListener, mPoi.mId, mReportType, 0,0, null, phone.toString(), null, null);
			}
		} else if (TYPE_WRONG_INFO_ETC == mReportType) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "I33", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
			showIndicator(null);
			NetworkManager.getInstance().reqPostPoiReport(dataParser, mNetworkManagerListener, mPoi.mId, mReportType, 0,0, null, null, mSelectSubType, mInfoInputEt.getText().toString());
		} else if (TYPE_WRONG_PRICE_MENU == mReportType) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "I40", mCurPageCode, null, null);
			BiLogManager.getInstance().sendLog();
			showIndicator(null);
			// A price or menu report goes out as an other-details report with the fixed sub type
			// "c" and the free text.
			NetworkManager.getInstance().reqPostPoiReport(dataParser, mNetworkManagerListener, mPoi.mId, TYPE_WRONG_INFO_ETC, 0,0, null, null, "c", mInfoInputEt.getText().toString());
		}
	}

	/**
	 * Fills the top area with a description and an optional check toggle. When desSpan is given,
	 * that part of des is colored inside the full text. An empty description becomes INVISIBLE and
	 * keeps its space, while an empty check text removes the whole check row with GONE.
	 */
	private void addTopContentType1(String des, String desSpan, String checkText) {
		View view = LayoutInflater.from(this).inflate(R.layout.pk_layout_poi_report_content_top_type_1, mContentTopLay, false);
		if(des != null && des.length() > 0 ) {
			if(desSpan != null && desSpan.length() > 0) {
				SpannableString spanStr = new SpannableString(des);
				SpannableStringUtil.setColorSpan(spanStr, String.valueOf(desSpan), 0xFF6EB14D);
				((PkTextView)view.findViewById(R.id.DescriptionText)).setText(spanStr);
			} else {
				((PkTextView)view.findViewById(R.id.DescriptionText)).setText(des);
			}
		} else {
			view.findViewById(R.id.DescriptionText).setVisibility(View.INVISIBLE);
		}
		if(checkText != null && checkText.length() > 0) {
			((PkTextView)view.findViewById(R.id.CheckBoxText)).setText(checkText);
			((PkOnOffToggleButton)view.findViewById(R.id.CheckToggle)).setOnToggleListener(mOnOffListener);
		} else {
			view.findViewById(R.id.CheckLay).setVisibility(View.GONE);
		}
		mContentTopLay.addView(view);
	}

	/**
	 * Reuses the detail-info layout without the drop-down bar, so only the free-text field is
	 * left.
	 */
	private void addPriceOrMenuReportLayout(ViewGroup lay) {
		View view = LayoutInflater.from(this).inflate(R.layout.pk_layout_poi_report_detail_info, lay, false);
		view.findViewById(R.id.DropDownBar).setVisibility(View.GONE);
		mInfoInputEt = (PkEditText) view.findViewById(R.id.InputText);
		lay.addView(view);
		lay.setVisibility(View.VISIBLE);
		mContentTopLay.setVisibility(View.GONE);
		mContentBotLay.setVisibility(View.GONE);
	}

	/**
	 * Builds the drop-down form and preselects entry 0 of both parallel lists, so a submit without
	 * any pick still sends a sub type.
	 */
	private void addDetailInfoReportLayout(ViewGroup lay) {
		mInfoMenus = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.poi_report_menu_detail_info)));
		mInfoMenusSubTypes = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.poi_report_menu_detail_info_sub_type)));
		if(mInfoMenus != null && mInfoMenus.size() > 0) {

			View view = LayoutInflater.from(this).inflate(R.layout.pk_layout_poi_report_detail_info, lay, false);
			view.findViewById(R.id.DropDownBar).setOnClickListener(mViewClickListener);
			mDropDownBarArrow = view.findViewById(R.id.DropDownBarArrow);
			mInfoMenuTv = (PkTextView) view.findViewById(R.id.DropDownBarTitle);
			mInfoMenuTv.setText(mInfoMenus.get(0));
			mSelectSubType = mInfoMenusSubTypes.get(0);
			mInfoInputEt = (PkEditText) view.findViewById(R.id.InputText);
			lay.addView(view);
			lay.setVisibility(View.VISIBLE);
			mContentTopLay.setVisibility(View.GONE);
			mContentBotLay.setVisibility(View.GONE);
		}
	}
	/**
	 * Builds the area-code and number form; tapping the area code opens showAreaCodeDialog.
	 */
	private void addPhoneReportLayout(ViewGroup lay) {
		mAreaCodes = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.poi_report_area_code)));
		if(mAreaCodes != null && mAreaCodes.size() > 0) {
			View view = LayoutInflater.from(this).inflate(R.layout.pk_layout_poi_report_phone, lay, false);
			mAreaCodeNum = (PkTextView) view.findViewById(R.id.AreaCodeNum);
			mPhoneNum = (PkEditText) view.findViewById(R.id.PhoneNum);
			mAreaCodeNum.setOnClickListener(mViewClickListener);
			lay.addView(view);
		}
	}

	/**
	 * addMapView must run first, since setMapData uses the mMapView it assigns.
	 */
	private void addAddrReportLayout(ViewGroup lay) {
		addMapView(lay);
		setMapData();

	}

	//Map
	private void addMapView(ViewGroup lay) {
		View view = LayoutInflater.from(this).inflate(R.layout.pk_layout_poi_report_map, lay, false);
		mAddressInput = (PkEditText) view.findViewById(R.id.AddressInput);
		mMapView = (PkTMapView) view.findViewById(R.id.MapView);
		if(mPoi.mAddress != null) {
			mAddressInput.setText(mPoi.mAddress);
		}

		// Coordinates hold longitude at index 0 and latitude at index 1.
		LocationData location = mPoi.mLocation;
		if(location != null && location.mCoordinates != null) {
			double lat = location.mCoordinates.get(1).floatValue();
			double lng = location.mCoordinates.get(0).floatValue();
			TMapPoint point = new TMapPoint(lat, lng);
			PkMarkerItem item = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
			item.setID(MARKER_ITEM_ID);
			item.setTMapPoint(point);
			mMapView.setCenterPoint(lng, lat);
		}
		lay.addView(view);
	}

	/**
	 * Clears the map, then adds one pin at the place's coordinates and centers on it. The tap
	 * callback is set only when both lat and lng are nonzero, so a place at 0,0 or with no
	 * location gets no pin and cannot open the picker.
	 */
	private void setMapData() {
		mMapView.removeAllMarker();
		mLng = 0;
		mLat = 0;
		if (mPoi.mLocation != null && mPoi.mLocation.mCoordinates != null) {
			mLng = mPoi.mLocation.mCoordinates.get(0).floatValue();
			mLat = mPoi.mLocation.mCoordinates.get(1).floatValue();
		}
		if (mLng != 0 && mLat != 0) {
			PkMarkerItem item = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
			TMapPoint point = new TMapPoint(mLat, mLng);
			item.setTMapPoint(point);
			item.setID(MARKER_ITEM_ID);
			mMapView.addMarkerItem(item.getID(), item);
			mMapView.setCenterPoint(mLng, mLat);

			mTmapCallback = new TmapCallback();
			mMapView.setOnClickListenerCallBack(mTmapCallback);
		}
	}

	/**
	 * Tells a tap from a gesture: onPressEvent stores the center and zoom, and onPressUpEvent
	 * compares them again. If a press at zoom 15 ends at the same center and zoom 15, it counts as
	 * a tap and opens the picker. Both methods return false.
	 */
	private class TmapCallback implements TMapView.OnClickListenerCallback {
		@Override
		public boolean onPressUpEvent(ArrayList<TMapMarkerItem> markerList, ArrayList<TMapPOIItem> poiList, TMapPoint point, PointF pointf) {
			// A press-up with no saved press state does nothing.
			if (mMovePoint != null) {
				TMapPoint nextCenterPoint = mMapView.getCenterPoint();
				int zoomlevel = mMapView.getZoomLevel();
				// A tap without panning or zooming opens the location picker
				if (mMovePoint.getLatitude() != nextCenterPoint.getLatitude() ||
						mMovePoint.getLongitude() != nextCenterPoint.getLongitude() ||
						zoomlevel != mZoomLevel) {
				} else {
					sendLandingOneMarkerMapActivity(mLat, mLng);
				}
			}
			return false;
		}

		@Override
		public boolean onPressEvent(ArrayList<TMapMarkerItem> markerList, ArrayList<TMapPOIItem> poiList, TMapPoint point, PointF pointf) {
			mMovePoint = mMapView.getCenterPoint();
			mZoomLevel = mMapView.getZoomLevel();
			return false;
		}
	}

	/**
	 * Logs the dialog opening (I30, target P149) and shows the area codes only when there are
	 * some. A pick logs I31 and sets the code, and a cancel logs C02 back to this page.
	 */
	private void showAreaCodeDialog() {
		BiLogManager.getInstance().setPageInfo(mCurPageCode, "I30", "P149", null, null);
		BiLogManager.getInstance().sendLog();
		if(mAreaCodes != null && mAreaCodes.size() > 0) {
			showPkListDialog(getString(R.string.area_code_select_title), null, null, true, mAreaCodes, new PkCustomDialog.OnDialogButtonListener() {
				
				@Override
				public void onTwoButtonClick(Object obj) {
				}
				
				@Override
				public void onOneButtonClick() {
				}
			}, new PkCustomDialog.OnListDialogButtonListener() {
				
				@Override
				public void onListClick(int position) {
					BiLogManager.getInstance().setPageInfo("P149", "I31", "P149", null, null);
					BiLogManager.getInstance().sendLog();
					changeAreaCode(position);
				}
			}, new PkCustomDialog.OnCancelDialogListener() {

				@Override
				public void onCancel() {
					BiLogManager.getInstance().setPageInfo("P149", "C02", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
				}
			});
		}
	}

	/**
	 * Positions outside the list are ignored, so the shown code changes only for a valid index.
	 */
	private void changeAreaCode(int position) {
		if(mAreaCodeNum != null && mAreaCodes != null) {
			if(mAreaCodes.size() > position) {
				mAreaCodeNum.setText(mAreaCodes.get(position));
			}
		}
	}

	/**
	 * Passes the page and action codes, the picker mode, the title, the place's address and the
	 * current point through PkIntentManager, then opens the picker with request code 26. The
	 * picked result comes back in onActivityResult.
	 */
	private void sendLandingOneMarkerMapActivity(double lat, double lng) {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I24");

		SmartLog.getInstance().w(TAG, "Lat:" + lat + "  Lng:" + lng);
		PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingOneMarkerMap.MAP_TYPE_SELECT_ADDRESS_2);
		PkIntentManager.getInstance().putExtra("EXTRA_TITLE", getString(R.string.common_loc_select));
		PkIntentManager.getInstance().putExtra("ADDRESS", mPoi.mAddress);
		PkIntentManager.getInstance().putExtra("LAT", lat);
		PkIntentManager.getInstance().putExtra("LNG", lng);
		PkIntentManager.getInstance().pushForResult(this, LandingOneMarkerMap.class, 26, true, true, 0);
	}

	/**
	 * The popup is created once and reused, and the arrow's selected state shows whether it is
	 * open until the dismiss listener clears it.
	 */
	private void showDropDownPopup() {
		if(mPkDropDownListPopup == null) {
			mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		}
		if(mInfoMenus != null) {
			mPkDropDownListPopup.ShowDropDownList(getDropdownListView(), mDropDownBarArrow, 0, R.style.Animation_PkDropDown);
			mDropDownBarArrow.setSelected(true);
		}
	}

	private PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			mDropDownBarArrow.setSelected(false);
		}
	};
	/**
	 * Builds the list view on the first call and returns the cached view afterwards. The adapter
	 * is bound to mInfoMenus at creation.
	 */
	private View getDropdownListView() {
		if(mDropListLayout != null) {
			return mDropListLayout;
		}

		//Content
		LayoutInflater layoutInflater   
		= (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup layout = (ViewGroup)layoutInflater.inflate(R.layout.pk_layout_popup_dropdown_list, null);  
		mDropDownListView = (ListView) layout.findViewById(R.id.ListView);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.pk_layout_list_item_sample2, R.id.text1, mInfoMenus);
		mDropDownListView.setAdapter(adapter);
		mDropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				mPkDropDownListPopup.HideDropDonwList();
				// The bounds check covers only mInfoMenus, so the sub-type list must have at least
				// as many entries in the same order.
				if(mInfoMenus != null && mInfoMenus.size() > position) {
					mSelectSubType = mInfoMenusSubTypes.get(position);
					mInfoMenuTv.setText(mInfoMenus.get(position));
					// Sub types "a" to "d" log I34 to I37. Any other sub type sends the log
					// without setting a new action.
					if("a".equalsIgnoreCase(mSelectSubType)) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I34", mCurPageCode, null, null);
					} else if ("b".equalsIgnoreCase(mSelectSubType)) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I35", mCurPageCode, null, null);
					} else if ("c".equalsIgnoreCase(mSelectSubType)) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I36", mCurPageCode, null, null);
					} else if ("d".equalsIgnoreCase(mSelectSubType)) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I37", mCurPageCode, null, null);
					}
					BiLogManager.getInstance().sendLog();
				}
			}
		});

		mDropListLayout = layout;
		return mDropListLayout;
	}
}
