/*
 * Shows one area's places on a map, with a strip of suggestion tabs above it and a swipeable strip
 * of place cards tied to the map markers. Each tab index keys a list in mPoiHashMapData. Selecting
 * a tab either redraws a list it already holds or requests one over the network, and the shared
 * network listener fills that list and then redraws outlines, markers and cards in that order.
 * Markers carry the id "id" plus the place's list index, so marker taps and card swipes can find
 * each other. Area changes go through a region lookup that resets to tab 0, and leaving hands tab,
 * sort, coupon and parking state back to the caller.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkPoiPagerAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.MainSuggestionData;
import com.obrara.pickat.data.MultiPolygonData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.PolygonData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.MainPlaceParser;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.GeoUtils;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkSlidingTabLayout;
import com.obrara.pickat.view.PkTMapView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.obrara.pickat.view.util.map.PkPolygon;
import com.obrara.pickat.viewgroup.PkDropDownLocationHeaderView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.cysanix.Tmap.TMapMarkerItem;
import com.cysanix.Tmap.TMapPOIItem;
import com.cysanix.Tmap.TMapPoint;
import com.cysanix.Tmap.TMapView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the map view's press and press-up callbacks so it can tell a tap on the map from a drag
 * or zoom.
 */
public class LandingMainMapActivity extends PkBaseActivity implements PkActivityInterface, TMapView.OnClickListenerCallback {
	PkHeaderView				mHeader;
	PkDropDownLocationHeaderView mDropDownHeader;
	/**
	 * Parser for the filtered requests of tabs after the first; its result is read when the state
	 * is NET_R_GET_POIS_SUCCESS.
	 */
	GetPoisParser				mGetPoisParser;	
	PkTMapView					mMapView;
	PkImageView					mGpsIcon;
	ViewGroup					mSlidingTabLay;
	LinearLayout                mCurrentSearch;
	PkSlidingTabLayout			mSlidingTabLayout;
	PkTextView					mCurrentSearchText;
	/**
	 * Map center saved on press; together with mZoomLevel it is compared on press-up to detect
	 * whether the map moved.
	 */
	TMapPoint					mMovePoint;
	
	PkViewPager					mViewPager;
    PkPagerAdapter				mPkPagerAdapter;
    PkViewPager                 mPoiViewPager;
    PkPoiPagerAdapter 			mAdapter;
    /**
     * Index of the selected tab. It is the key into mPoiHashMapData for every redraw and is
     * returned to the caller as EXTRA_TAB_POSITION.
     */
    int							mCurrenViewPagerPosition;
    /**
     * Tab definitions; the size sets the tab count and the keys of mPoiHashMapData. After
     * setSuggestionData, index 0 is always the all-data entry.
     */
    ArrayList<MainSuggestionData> mSuggestionData;
    /**
     * Holds one list per tab, keyed 0 to tab count minus one. The clearing loops use size() with
     * get(i), so they rely on the keys being contiguous from 0.
     */
    HashMap<Integer, ArrayList<PoiData>> mPoiHashMapData = new HashMap<Integer, ArrayList<PoiData>>();
    /**
     * Areas next to the current one; replaced with the region response's nearby_aois on each
     * successful region lookup.
     */
    private ArrayList<AoiData>	mNearByAoi;
    
	int 						mPolygoType = 0;
	/**
	 * Area used for the main-place request. It is replaced by the region id from each successful
	 * region lookup.
	 */
	long						mAoiId;
	/**
	 * Area of the last stored GPS fix. When the current area equals it, the header and the
	 * selected-location flag treat the area as the GPS area.
	 */
	long						mGpsAoiId;
	long						mUserId;
	MainPlaceParser				mMainPlaceParser;	
	String						mGpsAddress;
	/**
	 * Sort sent with requests. It is reset to "popular" by the main-place request, and "popular"
	 * turns on ranking in setPoiData.
	 */
	private String 				mSortType;
	int 						mSearchType = 1;
	private boolean				mIsCoupon;
	private boolean				mIsParking;
	int 						mDropdownlistsize;
	
	boolean 					mForAutoZoom = false;
	/**
	 * One-shot flag: the next delayed redraw in setMapData recenters on the region center when the
	 * list does not hold exactly one place, then clears it.
	 */
	boolean						mSetMapCenterPoint = false;
	int							mZoomLevel;
	int 						mScreenWidth;
	
	/**
	 * Set by the current-search button so the next successful region lookup sends one log, after
	 * which it is cleared.
	 */
	boolean						mIsClickeCurrentSearchBtn = false;
	/**
	 * Raised around programmatic setCurrentItem calls so onPageSelected skips its tab-click log.
	 */
	boolean						mBilogBlock = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pk_activity_landing_main_map);
		
		// Logs the page view with the area id the caller passed as REGION_ID, or 0 when none was
		// passed.
		mCurPageCode = "P023";		
		BiLogManager.getInstance().setPageInfo(mFromPageCode,mFromActionCode,mCurPageCode,null,null);
		BiLogManager.getInstance().setAoiId(getIntent().getLongExtra("REGION_ID", 0));
		BiLogManager.getInstance().sendLog();
		
		mOnUpdateBroadcastBlock = true;

		setPkImageLoader();

		// The views must be bound before setIntentData, which uses the map, headers and tab strip.
		// The GPS fields are read first because setIntetnMapData compares mGpsAoiId and shows
		// mGpsAddress.
		initActivityLayout();

		mGpsAddress = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress();
		mGpsAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
		
		setIntentData();
		
		// Delayed by 500 ms so the map/list button is laid out and has a screen position when the
		// tooltip anchors to it.
		mHeader.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mDropDownHeader != null) {
					showToolTip(mDropDownHeader.mMapOrList);
				}
			}
		}, 500);
		
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartLog.getInstance().w(TAG, "onActivityResult place map " + requestCode);
		// The request codes match the pushForResult calls: 27 comes from sendListAoiActivity and
		// 34 from sendListCategoryActivity.
		switch(requestCode){
		case 27:
			if(data != null) {
				boolean onGps = data.getBooleanExtra("EXTRA_GPS",false);
				
				// Switches to the GPS area only when the area list returned EXTRA_GPS, the GPS
				// service is on and a stored GPS address exists.
				if(onGps && checkGpsService() && !StringUtil.isNull(mGpsAddress)) {
					mAoiId = mGpsAoiId;
					
					mForAutoZoom = true;
					mSetMapCenterPoint = true;
					// Empties every tab's list in place, so that no tab shows places from the
					// previous area while the lookup runs.
					int size = mPoiHashMapData.size();
					for (int i = 0; i < size; i++) {
						mPoiHashMapData.get(i).clear();
					}
					
					// Looks the region up by area id; the first two arguments are -1 here, while
					// the current-search button passes coordinates with -1 as the id. The false
					// flag marks it as the GPS area rather than a chosen one.
					reqGetRegionId(-1, -1, mAoiId,false, mNetworkManagerListener,null);
					mDropDownHeader.hide();
					
					// Restarts location updates 1.5 s after the switch.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							LocationManager.getInstance().startUpdates();
						}
					}, 1500);
				}
			}
		break;
		
		case 34:
			if(resultCode == RESULT_OK){
	            boolean refresh = data.getBooleanExtra("CATE_REFRESH",false);
	            if(refresh){
	            	if(mSuggestionData != null) {
	            		 // A fresh map with one empty list per tab, so every tab will refetch on
	            		 // its next selection.
	            		 mPoiHashMapData = new HashMap<Integer, ArrayList<PoiData>>();
	            		 
	            		 for (int i = 0; i < mSuggestionData.size(); i++) {
	            			 mPoiHashMapData.put(i, new ArrayList<PoiData>());
						}
	            	}
	            	mCurrenViewPagerPosition = 0;
	            	mBilogBlock = true;
	            	// Returns to tab 0 without logging. req() is still called directly because,
	            	// when the pager is already at 0, selecting the same item reports no page
	            	// change.
	            	mViewPager.setCurrentItem(mCurrenViewPagerPosition);
	            	mBilogBlock = false;
	            	req();
	            }
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mHeaderClickListener);
		
		mGpsIcon = (PkImageView)findViewById(R.id.GpsIcon);
		mMapView = (PkTMapView)findViewById(R.id.MapView);
		// Places the location icon at the last stored GPS fix; note the longitude-then-latitude
		// order of setLocationPoint.
		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
		mMapView.setIconVisibility(true);
		mMapView.setLocationPoint(lng,lat);
		
		mPoiViewPager = (PkViewPager) findViewById(R.id.PoiViewPager);
        mGpsIcon.setOnClickListener(mClickListener);
       
        mCurrentSearch = (LinearLayout)findViewById(R.id.CurrentSearch);
        mCurrentSearch.setOnClickListener(mClickListener);
        
        mCurrentSearchText = (PkTextView)findViewById(R.id.CurrentSearchText);
        
        // The page position is the POI index that the marker id carries ("id" + index); a POI
        // without coordinates has no marker.
        mPoiViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				PkMarkerItem item = (PkMarkerItem)mMapView.getMarkerItemFromID("id" + position);
				if(item == null) {
					return;
				}
				mMapView.setCenterPoint(item.longitude, item.latitude,true);
				selectMarker(item.getID());
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
        // Card pager stays hidden until a tab has results; checkVisiblePoiViewPager shows it.
        mPoiViewPager.setVisibility(View.GONE);
        
        mSlidingTabLay = (ViewGroup)findViewById(R.id.SlidingTabLay);
        mSlidingTabLayout = (PkSlidingTabLayout)findViewById(R.id.SlidingTabs);
        
        // The strip's total-category button opens the category list; its result comes back under
        // request code 34.
        mSlidingTabLayout.setOnTotalCateClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendListCategoryActivity();
			}
		});
        
        mDropDownHeader = (PkDropDownLocationHeaderView)findViewById(R.id.DropDwonHeader);
        mDropDownHeader.setOnClickListener(mDropDownLocationCliclkListener);
        mDropDownHeader.mMapOrList.setImageResource(R.drawable.pk_selector_map_list_icon);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onBackPressed() {
		// Logs the back action first, then sendFinish returns the current state to the caller.
		sendHeaderLeftBackBtnClickLog();
		sendFinish();
	}
	
	@Override
	public void onUpdate(int type) {
		// Only update types 0 and 1 reload the screen; every type is still passed to the base
		// class.
		if(type == 0 ||
				type == 1) {
			mForAutoZoom = true;
			mSetMapCenterPoint = true;
			long aoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
			// When the current area was not picked by hand, GPS state is refreshed from the stored
			// last fix and the location icon is moved to it.
			if(!Global.getInstance().getIsAoisSelectLocation()) {
				mGpsAddress = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress();
				mGpsAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
				float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
				float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
				mMapView.setLocationPoint(lng,lat);
			}
			SmartLog.getInstance().w(TAG, "gps map onUpdate "+type + ":" + aoiId);
			// Clears each tab's list and hides the cards, then looks up the current region by id,
			// keeping its selected-location flag.
			int size = mPoiHashMapData.size();
			for (int i = 0; i < size; i++) {
				mPoiHashMapData.get(i).clear();
			}
			
			mPoiViewPager.setVisibility(View.GONE);
			reqGetRegionId(-1, -1, aoiId,Global.getInstance().getIsAoisSelectLocation(), mNetworkManagerListener,null);
		}
		super.onUpdate(type);
	}
	
	/**
	 * Hides the header views before the pop. The state goes back in the launching intent itself,
	 * so extras it brought in are returned with these four keys overwritten.
	 */
	private void sendFinish() {
		mHeader.setVisibility(View.INVISIBLE);
		mDropDownHeader.setVisibility(View.INVISIBLE);
		mSlidingTabLay.setVisibility(View.INVISIBLE);
		Intent intent = getIntent();
		intent.putExtra("IS_COUPON", mIsCoupon);
		intent.putExtra("EXTRA_IS_PARKING", mIsParking);
		intent.putExtra("SORT_TYPE", mSortType);
		intent.putExtra("EXTRA_TAB_POSITION", mCurrenViewPagerPosition);
		setResult(RESULT_OK, intent);
		// Set before the pop, since the back-button log has already been sent by onBackPressed or
		// a click log was sent.
		mDoNotSendBackBtnLog = true;
		PkIntentManager.getInstance().pop(this);
	}
	
	@Override
	public void setIntentData() {
		ArrayList<PoiData> poiData =null;
		Intent intent = getIntent();
		if(intent != null){
			poiData = intent.getParcelableArrayListExtra("ARRARY_POI");
			mSuggestionData = intent.getParcelableArrayListExtra("SUGGESTIONS_POI");
			mAoiId = intent.getLongExtra("REGION_ID", 0);
			mSearchType = intent.getIntExtra("TYPE_SEARCH", mSearchType);
			mUserId = intent.getLongExtra("USER_ID", mUserId);
			mCurrenViewPagerPosition = intent.getIntExtra("EXTRA_TAB_POSITION", mCurrenViewPagerPosition);
			mSortType = intent.getStringExtra("SORT_TYPE");
			mIsCoupon = intent.getBooleanExtra("IS_COUPON", false);
			mIsParking = intent.getBooleanExtra("EXTRA_IS_PARKING", false);
			
			// Falls back to an empty list if reading the nearby-area extra throws.
			try {
				mNearByAoi = intent.getParcelableArrayListExtra("EXTRA_AROUND_AOI_LIST");	
			} catch (Exception e) {
				mNearByAoi = new ArrayList<AoiData>();
				SmartLog.getInstance().e(TAG, "Exception: "+e);
			}
		}
		
		if(poiData == null){
			poiData = new ArrayList<PoiData>();
		}
		
		// Without suggestion data no tabs can be built, so it shows a toast and leaves through
		// onBackPressed before touching any view.
		if(mSuggestionData == null) {
			ToastManager.getInstance().show("SuggestionData null");
			onBackPressed();
			return;
		}
		
		mCurrentSearch.setVisibility(View.GONE);
        mDropDownHeader.mCoupon.setVisibility(View.GONE);
        mDropDownHeader.mCouponCheckBox.setVisibility(View.GONE);
        mDropDownHeader.mLine2.setVisibility(View.GONE);

        
        // Centers on the current region's center. The coordinate list holds longitude at index 0
        // and latitude at index 1, as everywhere in this class.
        mMapView.setCenterPoint(Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue(),
        		Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue());
		
        // Example: with 5 suggestions and saved position 2, key 2 gets the passed places and keys
        // 0, 1, 3 and 4 get empty lists.
        if(mSuggestionData != null) {
        	for (int i = 0; i < mSuggestionData.size(); i++) {
				if(mCurrenViewPagerPosition == i) {
					mPoiHashMapData.put(i, poiData);
				} else {
					mPoiHashMapData.put(i, new ArrayList<PoiData>());
				}
			}
        }
        
        mViewPager = (PkViewPager)findViewById(R.id.PkViewpager);
        mPkPagerAdapter = new PkPagerAdapter();
        // The adapter's page count is the suggestion count, and binding the tab strip to the pager
        // gives it one tab per suggestion.
        mViewPager.setAdapter(mPkPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        
        // Restores the saved tab without sending a tab-click log.
        mBilogBlock = true;
        mViewPager.setCurrentItem(mCurrenViewPagerPosition);
        mBilogBlock = false;
        
        // Header, location header and tab strip are made visible 500 ms later.
        mDropDownHeader.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mHeader.setVisibility(View.VISIBLE);
				mDropDownHeader.setVisibility(View.VISIBLE);
				mSlidingTabLay.setVisibility(View.VISIBLE);
			}
		}, 500);
       
        // Markers must exist before setPoiData, whose visibility check looks up the marker "id0"
        // to center the map on the first place.
        setIntetnMapData();
        setPoiData();
	}
	
	/**
	 * Draws markers and the area outline and fills the location header. The header gets true as
	 * its flag when the current region is not the GPS area.
	 */
	private void setIntetnMapData() {
		setMapData();
		if(mGpsAoiId == Global.getInstance().getCurrentRegionData().getAoi().getAoiId()) {
			mDropDownHeader.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(),false);
		} else {
			mDropDownHeader.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(),true);
		}
		
		mDropDownHeader.setGpsPlaceText(mGpsAddress);
		mForAutoZoom = true;
		setPolygon();
	}
	
	/**
	 * Rebuilds the tabs from the main-place response: index 0 is a new all-data entry, followed by
	 * the server's suggestions in order. Every tab gets a new empty list, so the caller fills the
	 * list at index 0 afterwards.
	 */
	private void setSuggestionData() {
		mSuggestionData.clear();
        MainSuggestionData allData = new MainSuggestionData();
		allData.settAllData();
		mSuggestionData.add(allData);
		
		ArrayList<MainSuggestionData> suggestionData = mMainPlaceParser.mJsonObj.mMainSuggestionData;
		if(suggestionData != null) {
			for (MainSuggestionData data : suggestionData) {
				mSuggestionData.add(data);
			}
		}
		
		if(mSuggestionData != null) {
        	for (int i = 0; i < mSuggestionData.size(); i++) {
        		mPoiHashMapData.put(i, new ArrayList<PoiData>());
			}
        }
        
        // A new adapter is set because the tab count may have changed; the strip is rebound and
        // the pager returns to tab 0 without logging.
        mPkPagerAdapter = new PkPagerAdapter();
        mViewPager.setAdapter(mPkPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        
        mCurrenViewPagerPosition = 0;
    	mBilogBlock = true;
    	mViewPager.setCurrentItem(mCurrenViewPagerPosition);
    	mBilogBlock = false;
	}
	
	
	
	/**
	 * Draws the current region's single polygon when present, otherwise its multipolygon, and
	 * removes all outlines when it has neither.
	 */
	private void setPolygon() {
		if (Global.getInstance().getCurrentRegionData().getAoi().mPolygon != null) {
			setPolygon(Global.getInstance().getCurrentRegionData().getAoi().mPolygon);
		} else if (Global.getInstance().getCurrentRegionData().getAoi().mMPolygon != null) {
			setMultiPolygon(Global.getInstance().getCurrentRegionData().getAoi().mMPolygon);
		} else {
			mMapView.removeAllPoligon();
		}
	}
	
	/**
	 * Shows the map/list guide bubble. When a view is given it is anchored above it: x moves left
	 * by half of 251 dp in pixels and y moves up by the view's layout height; with no view the
	 * location stays null.
	 */
	private void showToolTip(View v) {
		String title = getResources().getString(R.string.tooltip_map_list_btn_guide_text);
		String subTitle = null;
		int[] loc = null;
		
		if(v != null) {
			loc = new int[2];
			v.getLocationOnScreen(loc);
			loc[0] -= (DensityUtil.densityToPixel(getResources(), 251.0f)/2);
			loc[1] -= v.getLayoutParams().height;
		}
		SmartLog.getInstance().w(TAG, "showToolTip "+loc);
		showToolTipBubblePopup(loc, title, subTitle, 0, "TOOLTIP_ID_MAP_LIST");
	}
	
	/**
	 * Builds a card adapter over the current tab's list, the same list the markers were drawn
	 * from, so card index equals list index.
	 */
	private void setPoiData() {
		ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
		
		mAdapter = new PkPoiPagerAdapter(LandingMainMapActivity.this, poiData, mPoiItemClickListener, mImgloader);
		
		// With "popular" sort, ranking starts lower for each ad or verified place among the first
		// two, and counting stops after one verified place is counted. Example: ad then verified
		// gives 2 and a start of -1; verified then ad gives 1 and a start of 0; neither gives 1.
		if ("popular".equals(mSortType)) {
			int nTagCnt = 0;
			boolean bExistVerified = false;
            for (int i = 0; i < poiData.size(); i++) {
                if (i < 2) {
                	if (poiData.get(i).mIsAD || poiData.get(i).mIsVerified) {
                		if(bExistVerified == false) {
                			if (poiData.get(i).mIsVerified == true) {
                				bExistVerified = true;
                			}
                			
                			nTagCnt++;
                		}
                	}
                }
            }
            
            mAdapter.mShowPoiRanking = true;
            mAdapter.mStartRanking = 1 - nTagCnt;
        }
		
		mPoiViewPager.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		checkVisiblePoiViewPager();
	}
	
	/**
	 * The POI pager is shown only when the current tab has results. It centers on the first POI's
	 * marker, when that POI has one, and selects it.
	 */
	private void checkVisiblePoiViewPager() {
		// When the list is empty, nothing here changes, so the pager keeps the visibility it
		// already had.
		if(mPoiHashMapData.get(mCurrenViewPagerPosition).size() > 0) {
			PkMarkerItem item = (PkMarkerItem)mMapView.getMarkerItemFromID("id0");
			if(item != null) {
				mMapView.setCenterPoint(item.longitude, item.latitude,true);
				selectMarker(item.getID());
			}
			mPoiViewPager.setCurrentItem(0);
			mPoiViewPager.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fields rather than locals so the delayed runnable in setMapData can read the center chosen
	 * when the markers were drawn.
	 */
	double mMapCenterLongitude,mMapCenterLatitude;
	/**
	 * Shows the loading indicator, removes all markers and adds one for each place of the current
	 * tab that has coordinates. A place without coordinates is skipped but keeps its index, so the
	 * marker ids can have gaps.
	 */
	private void setMapData() {
		showIndicator(null);
		mMapView.removeAllMarker();
		ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
		
		final int size = poiData.size();
		 // Starts from the region center; each marker drawn overwrites it, so it ends at the last
		 // place that has coordinates.
		 mMapCenterLongitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();
		 mMapCenterLatitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
		for (int i = 0; i < size; i++) {
			if(poiData.get(i).mLocation == null || poiData.get(i).mLocation.mCoordinates == null || poiData.get(i).mLocation.mCoordinates.isEmpty()) {
				continue;
			}
			PkMarkerItem item = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
			// The map point takes latitude first, so index 1 is passed before index 0.
			TMapPoint point = new TMapPoint(poiData.get(i).mLocation.mCoordinates.get(1).floatValue(), 
				 		poiData.get(i).mLocation.mCoordinates.get(0).floatValue());
			mMapCenterLongitude = poiData.get(i).mLocation.mCoordinates.get(0).floatValue();
			mMapCenterLatitude = poiData.get(i).mLocation.mCoordinates.get(1).floatValue();
			
			item.setTMapPoint(point);
			item.setID("id" + i);
			 
			mMapView.addMarkerItem(item.getID(), item);
		}
		// After 2 s, hides the indicator. When the list holds exactly one place, the map centers
		// on it; if that place has no coordinates, this is the region center. Otherwise the map
		// recenters on the region only when mSetMapCenterPoint is set, and the flag is cleared.
		mMapView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				hideIndicator();
				if(size == 1) {
					mMapView.setCenterPoint(mMapCenterLongitude,mMapCenterLatitude);
				} else {
					if(mSetMapCenterPoint){
						double  longitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();
						double latitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
						mMapView.setCenterPoint(longitude, latitude);
						mSetMapCenterPoint  = false;
					}
				}
				
				mMapView.setAutoZoomInMarker(false);
			}
		}, 2000);
		
	}
	
	/**
	 * mCoordinates holds rings of [longitude, latitude] pairs, and each ring becomes its own
	 * shape. Example: two rings give ids "POLIGON.:0" and "POLIGON.:1". Other types only clear the
	 * outlines.
	 */
	private void setPolygon(PolygonData data) {
		mMapView.removeAllPoligon();
		SmartLog.getInstance().w(TAG, "setPolygon..");
		if(!StringUtil.isNull(data.mType) && data.mType.equals("Polygon")) {
			int size = data.mCoordinates.size();
			for (int i = 0; i < size; i++) {
				PkPolygon polygon = new PkPolygon();
				ArrayList<ArrayList<Float>> subdata = data.mCoordinates.get(i);
				polygon.setID("POLIGON.:" + i);
				int subsize = subdata.size();
				for (int j = 0; j < subsize; j++) {
					 TMapPoint point = new TMapPoint(subdata.get(j).get(1).floatValue(), 
					 subdata.get(j).get(0).floatValue());
					 polygon.addPolygonPoint(point);
				}
				
				mMapView.addTMapPolygon(polygon.getID(), polygon);
			}
		}
	}
	
	/**
	 * Same as the single polygon, but with one more level: polygons, then rings, then points. The
	 * id joins both indexes, so ring 0 of the second polygon is "POLIGON.:1||0".
	 */
	private void setMultiPolygon(MultiPolygonData data) {
		mMapView.removeAllPoligon();
		SmartLog.getInstance().w(TAG, "setMultiPolygon..");
		if(!StringUtil.isNull(data.mType) && data.mType.equals("MultiPolygon")) {
			
			int size = data.mCoordinates.size();
			for (int i = 0; i < size; i++) {
				int coolSize = data.mCoordinates.get(i).size();
				for (int j = 0; j < coolSize; j++) {
					PkPolygon polygon = new PkPolygon();
					ArrayList<ArrayList<Float>> subdata = data.mCoordinates.get(i).get(j);
					polygon.setID("POLIGON.:" + i + "||" +j);
					int subsize = subdata.size();
					for (int k = 0; k < subsize; k++) {
						 TMapPoint point = new TMapPoint(subdata.get(k).get(1).floatValue(), 
								 subdata.get(k).get(0).floatValue());
						 polygon.addPolygonPoint(point);
					}
					
					mMapView.addTMapPolygon(polygon.getID(), polygon);
				}
			}
		}
	}
	
	/**
	 * Indexes without a marker are skipped. It marks only the marker whose id matches and moves
	 * the POI pager to the POI index taken from that id.
	 */
	private void selectMarker(String markerId) {
		ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
		int size = poiData.size();
		for (int i = 0; i < size; i++) {
			 PkMarkerItem item = (PkMarkerItem)mMapView.getMarkerItem(i);
			 if(item == null) {
				 continue;
			 }
			 if(item.getID().equals(markerId)) {
				 item.setSelect(true);
				 // Drops the "id" prefix to get the place index, so "id3" moves the card pager to
				 // page 3.
				 mPoiViewPager.setCurrentItem(Integer.parseInt(markerId.substring(2)));
			 } else {
				 item.setSelect(false);
			 }
		}
	}
	
	/**
	 * Hides the cards until a response arrives. Tab 0 uses the main-place request, which also
	 * rebuilds the tab list; other tabs send a filtered request for their suggestion.
	 */
	private void req() {
		SmartLog.getInstance().w(TAG, "req()......");
		mPoiViewPager.setVisibility(View.GONE);
		
		if(mCurrenViewPagerPosition == 0) {
			reqMainPlaces();
		} else {
			MainSuggestionData data = mSuggestionData.get(mCurrenViewPagerPosition);
			reqMainPlaces(data);
		}
	}
	
	/**
	 * Clears the image cache and resets sort to "popular" with coupon and parking off before
	 * asking for 20 places in mAoiId around the last GPS fix.
	 */
	private void reqMainPlaces() {
		SmartLog.getInstance().w(TAG, "reqMainPlaces()......");
		mChainImageCache.clear();
		
		
		mMainPlaceParser = new MainPlaceParser();
		mSortType = "popular";
		mIsCoupon = false;
		mIsParking = false;
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		showIndicator(null);
			NetworkManager.getInstance().reqMainPlaces(mMainPlaceParser, 
					mNetworkManagerListener,mAoiId, mIsCoupon, mIsParking, "", 20, mSortType, lat, lng);
	}
	
	/**
	 * Uses the current region's id rather than mAoiId. The suggestion's data holds a kind at index
	 * 0 and an id at index 1: a category kind sends it as category id, the keyword kind as keyword
	 * id, and COUPON turns coupons on for this request only. Sort and parking keep their current
	 * values.
	 */
	private void reqMainPlaces(MainSuggestionData data) {
		showIndicator(null);
		int limit = 20;
		long reqAoiId;
		reqAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
		boolean has_coupon = mIsCoupon;
		mGetPoisParser = new GetPoisParser();
		String category_id = null;
		String keyword_id = null;
		
		if(data.getData()[0] == "CATEGORY") {
			category_id = data.getData()[1];
		} else if(data.getData()[0] == "KEWWORD") {
			keyword_id = data.getData()[1];
		} else if(data.getData()[0] == "COUPON") {
			has_coupon = true;
		}
		
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		NetworkManager.getInstance().reqSubtMainPlaces(mGetPoisParser, mNetworkManagerListener,
				reqAoiId, has_coupon, mIsParking, category_id, keyword_id, null, limit, mSortType, lat, lng);
		
	}
	
	/**
	 * Removes every marker, resets the current-search label and shows the no-result toast; the tab
	 * lists are left as they are.
	 */
	private void setNoResultView() {
		mMapView.removeAllMarker();
		mCurrentSearchText.setText(R.string.current_search);
		String title = getResources().getString(R.string.map_search_no_result_message);
		ToastManager.getInstance().showPickatToast(title, null, 0, 1, true);
	}
	
	@Override
	public void initNetworkListener() {
		// One listener serves every request on this screen, which lets onPageSelected cancel all
		// in-flight requests at once through it.
		mNetworkManagerListener = new NetworkManagerListener() {
			
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {}
			
			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId,
					boolean isMore) {
				hideConnectionFail();
				hideIndicator();
				// Any error flag that checkErrorFlag handles ends processing of the event here.
				if(checkErrorFlag(flag, parser)) {
					return;
				}
				
				if("NET_R_MAIN_PLACE_SUCCESS".equals(state)) {
					if(mMainPlaceParser != null) {
						if(mMainPlaceParser.mJsonObj != null) {
							// Rebuilds the tabs first, which resets the position to 0 and creates
							// fresh lists, so the places go into the new list for tab 0.
							setSuggestionData();
							
							ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
							poiData.clear();
							int mTotalCount = mMainPlaceParser.mJsonObj.mTotalCount;
							if(mMainPlaceParser.mJsonObj.mPopularPois != null && mMainPlaceParser.mJsonObj.mPopularPois.size() > 0) {
								ArrayList<PoiData> data = mMainPlaceParser.mJsonObj.mPopularPois;
								for (int i = 0; i < data.size(); i++) {
									setPoiBannerType(data.get(i));
									setPoiSubInfoText(data.get(i));
									poiData.add(data.get(i));
								}
							} else {
								// With no popular places it shows the no-result toast; the redraw
								// below still runs on the empty list.
								setNoResultView();
							}
							
							// Outline, markers, then cards: setPoiData needs the markers in place
							// to center on "id0".
							setPolygon();
							setMapData();
							setPoiData();
							mCurrentSearch.setVisibility(View.GONE);
							mCurrentSearchText.setText(R.string.current_search);
						}
					}
				}
				
				if(state == "NET_R_GET_POIS_SUCCESS") {
					// A missing or empty result only clears the markers and shows the toast.
					if(mGetPoisParser.mJsonObj != null && mGetPoisParser.mJsonObj.pois != null && !mGetPoisParser.mJsonObj.pois.isEmpty()) {
						ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
						poiData.clear();
						int mTotalCount = mGetPoisParser.mJsonObj.mTotalCount;
						ArrayList<PoiData> data = mGetPoisParser.mJsonObj.pois;
						
						for (int i = 0; i < data.size(); i++) {
							
							setPoiBannerType(data.get(i));
							setPoiSubInfoText(data.get(i));
							poiData.add(data.get(i));
						}
						setPolygon();
						setMapData();
						setPoiData();
						mCurrentSearch.setVisibility(View.GONE);
						mCurrentSearchText.setText(R.string.current_search);
					} else {
						setNoResultView();
					}
					
				}
				
				if("NET_R_GetRegionId_SUCCESS".equals(state)) {
					if(mRegionParser != null) {
						if(mRegionParser.mJsonObj != null) {
							// A new area starts on tab 0, and its id becomes mAoiId for the next
							// main-place request.
							mCurrenViewPagerPosition = 0;
							mAoiId = mRegionParser.mJsonObj.getAoi().getAoiId();
							if(mIsClickeCurrentSearchBtn) {
								mIsClickeCurrentSearchBtn = false;
								BiLogManager.getInstance().setPageInfo(mCurPageCode,"C23",mCurPageCode,null,mFromDisplayOrder);
								BiLogManager.getInstance().setAoiId(mAoiId);
								BiLogManager.getInstance().sendLog();
							}
							// The area counts as picked by hand unless it is the GPS area; only
							// the GPS area is stored as the last GPS area.
							boolean isSelectLoc = true;
							if(mAoiId == mGpsAoiId) {
								isSelectLoc = false;
							}
							
							mCurrentSearch.setVisibility(View.GONE);
							mCurrentSearchText.setText(R.string.current_search);
							Global.getInstance().setIsAoisSelectLocation(isSelectLoc);
							mDropDownHeader.setHeaderView(mRegionParser.mJsonObj.getAoi().getName(),Global.getInstance().getIsAoisSelectLocation());
							if(!Global.getInstance().getIsAoisSelectLocation()) {
								SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
							}
							Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
							// Announces the new area to receivers that hold the app's broadcast
							// permission, after the global current region has been updated.
							Intent intent = new Intent("com.obrara.pickat.action.select.aoi");
							sendBroadcast(intent,"com.obrara.pickat.permission.BroadcastReceiver");
							
							mNearByAoi.clear();
							mNearByAoi.addAll(mRegionParser.mJsonObj.nearby_aois);
							// The position is 0, so this sends the main-place request for the new
							// area.
							req();
						}
					}
				} else if("NET_R_MAIN_PLACE_FAIL".equals(state)) {
					showNetworkErrorScreen(null, false, true);
				}
			}
			
			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag) {
				hideIndicator();
			}
		};
	}
	
	/**
	 * Encodes the banner kind: coupon gives 0, partner gives 1, and both give 3. Recommended then
	 * maps -1 to 2, 1 to 5 and 3 to 6, while coupon-only stays 0. Example: partner and recommended
	 * without coupon gives 5.
	 */
	private void setPoiBannerType(PoiData data) {
		 int type = -1;
		 
		 if(data.mHasCoupon) {
			 type = 0;
		 }
		
		if(data.mIsPartner) {
			if(type == -1) {
				type = 1;
			} else {
				type = 3;
			}
		}
		
		if (data.mIsRecommend) {
			switch (type) {
			case -1:
				type = 2;
				break;
			case 1:
				type = 5;
				break;
			case 3:
				type = 6;
				break;
			}
		}
		
		data.mTypeBanner = type;
	}
	
	/**
	 * Built only while the text is empty, so decorating a list again on tab reselection does not
	 * append twice. Example: 3 picks, 2 blog reviews and 10 images give the review label 5 and the
	 * photo label 10, each followed by "  |  ", then the distance.
	 */
	private void setPoiSubInfoText(PoiData data) {
		if(data.mSubInfoText.isEmpty()) {
			ScoreboardData score = data.getScoreboard();
			data.mSubInfoText = getResources().getString(R.string.common_review) + " " + (score.mPicks + score.mBlogReviews) + "  |  " ;
			data.mSubInfoText += getResources().getString(R.string.common_photo) + " " +  score.mImageCnt + "  |  ";
			
			// A missing distance is computed from latitude at index 1 and longitude at index 0,
			// only when both coordinates exist.
			if(data.mLocation != null && data.mLocation.mDistance == null) {
				if(data.mLocation.mCoordinates.size() > 1) {
					double distance = GeoUtils.distanceKm(data.mLocation.mCoordinates.get(1).floatValue(), data.mLocation.mCoordinates.get(0).floatValue());
					data.mLocation.mDistance = GeoUtils.distanceToString(distance);
				}
			}
			
			if(data.mLocation != null) {
				data.mSubInfoText += data.mLocation.mDistance;
			}
		}
	}
	
	/**
	 * The map/list button logs and leaves through sendFinish. A tap on the location name toggles
	 * the dropdown arrow and then falls through, so it opens the area list just like the
	 * place-info area.
	 */
	View.OnClickListener mDropDownLocationCliclkListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.MapOrList:
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C21", "P005", null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				LandingMainMapActivity.this.sendFinish();
				break;
			case R.id.LocationName:
				mDropDownHeader.mDropDownBtn.setOn(!mDropDownHeader.mDropDownBtn.isOn());
			case R.id.PlaceInfoLay:
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C26");
				sendListAoiActivity();
				break;
			}
		}
	};
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Moves the location icon and the map to the last stored GPS fix at zoom 16 and offers
			// the current-search button.
			case R.id.GpsIcon:
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C22",mCurPageCode,null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
				float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
				
				mMapView.setLocationPoint(lng, lat);
				mMapView.setCenterPoint(lng, lat);
				mMapView.setZoomLevel(16);
				mCurrentSearch.setVisibility(View.VISIBLE);
				break;
				
			// Empties every tab, refreshes the cards, then looks up the region at the map center
			// by latitude and longitude with -1 as the area id, marked as picked by hand.
			case R.id.CurrentSearch:
				mCurrentSearchText.setText(R.string.loading_message);
				mForAutoZoom = false;
				mSetMapCenterPoint = true;
				mIsClickeCurrentSearchBtn = true;
				int size = mPoiHashMapData.size();
				for (int i = 0; i < size; i++) {
					mPoiHashMapData.get(i).clear();
				}
				mAdapter.notifyDataSetChanged();
				reqGetRegionId(mMapView.getCenterPoint().getLatitude(), mMapView.getCenterPoint().getLongitude(),-1, true, mNetworkManagerListener,null);
				break;
			}
		}
	};
	
	View.OnClickListener mPoiItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each card's tag holds its place; only a tagged card opens the place page.
			PoiData data = (PoiData)view.getTag();
			
			if(data != null) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE",mCurPageCode);
			}
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C25");
			if(data != null) {
				sendLandingPoi(data.mId, "pickat", null);
			}
		}
	};
	
	View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The left header button and the list icon both act as back.
			if(v.getId() == mHeader.mLeftBtnId || v.getId() == R.id.ListIcon) {
				onBackPressed();
			}
		}
	};
	
	/**
	 * Replaces the pager's listener, so each scroll and selection event is also forwarded to the
	 * tab strip's own listener.
	 */
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			mSlidingTabLayout.mInternalViewPagerListener.onPageScrollStateChanged(state);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mSlidingTabLayout.mInternalViewPagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			
			// Drops in-flight responses first; a late one would otherwise fill the newly selected
			// tab, since responses write to the list at mCurrenViewPagerPosition.
			NetworkManager.getInstance().cancelRequest(mNetworkManagerListener);
			mCurrenViewPagerPosition = position;
			mSlidingTabLayout.mInternalViewPagerListener.onPageSelected(position);
			String actionCode = null;
			// Tab positions map to action codes: 0 to C55, 1 to C68 for a COUPON suggestion or C56
			// otherwise, 2 to 7 to C57 to C62, and 8 or more to C69.
			if(mBilogBlock == false){
				if(position == 0) {
					actionCode = "C55";
				} else if (position == 1) {
					if(mSuggestionData.get(mCurrenViewPagerPosition).getData()[0] == "COUPON"){
						actionCode = "C68";
					}else{
						actionCode = "C56";
					}
				} else if (position == 2) {
					actionCode = "C57";
				} else if (position == 3) {
					actionCode = "C58";
				} else if (position == 4) {
					actionCode = "C59";
				} else if (position == 5) {
					actionCode = "C60";
				} else if (position == 6) {
					actionCode = "C61";
				} else if ( position == 7) {
					actionCode = "C62";
				} else {
					actionCode = "C69";
				}
				
				BiLogManager.getInstance().setPageInfo(mCurPageCode,actionCode,mCurPageCode,null,null);
				BiLogManager.getInstance().sendLog();
			}
			
			// A tab that already holds places is redrawn without a request; an empty one triggers
			// req().
			if(!mPoiHashMapData.get(mCurrenViewPagerPosition).isEmpty()) {
				ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
				
				for (int i = 0; i < poiData.size(); i++) {
					setPoiBannerType(poiData.get(i));
					setPoiSubInfoText(poiData.get(i));
				}
				
				setPolygon();
				setMapData();
				setPoiData();
				
				mCurrentSearch.setVisibility(View.GONE);
				mCurrentSearchText.setText(R.string.current_search);
			} else {
				req();
			}
		}
	};
	
	/**
	 * Saves the center and zoom at press and shows the current-search button. It returns false so
	 * the map keeps handling the touch.
	 */
	@Override
	public boolean onPressEvent(ArrayList<TMapMarkerItem> arg0, ArrayList<TMapPOIItem> arg1, TMapPoint arg2, PointF arg3) {
		mMovePoint = mMapView.getCenterPoint();
		mZoomLevel = mMapView.getZoomLevel();
		mCurrentSearch.setVisibility(View.VISIBLE);	
		return false;
	}
	
	@Override
	public boolean onPressUpEvent(ArrayList<TMapMarkerItem> markers, ArrayList<TMapPOIItem> arg1, TMapPoint arg2, PointF arg3){
		TMapPoint p = mMapView.getCenterPoint();
		int zoomlevel = mMapView.getZoomLevel();
		// Same center and zoom means a tap: a tap on a marker shows the cards at that marker's
		// place, and a tap elsewhere hides them. A moved center hides them too. A zoom change with
		// the same center changes nothing.
		if(mMovePoint.getLatitude() == p.getLatitude() && mMovePoint.getLongitude() == p.getLongitude() && zoomlevel == mZoomLevel ) {
			if(markers.size() > 0) {
				mPoiViewPager.setVisibility(View.VISIBLE);	
				selectMarker(markers.get(0).getID());
				BiLogManager.getInstance().setPageInfo(mCurPageCode,"C24",mCurPageCode,null,mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
			} else {
				mPoiViewPager.setVisibility(View.GONE);	
			}
		} else if(mMovePoint.getLatitude() != p.getLatitude() || mMovePoint.getLongitude() != p.getLongitude()) {
			
			mPoiViewPager.setVisibility(View.GONE);	
		}
		return false;
	}
	
	private void sendListCategoryActivity() {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K06");
		// Opens the category list for request code 34, which onActivityResult uses to reset the
		// tabs and refetch.
		PkIntentManager.getInstance().pushForResult(this, ListCategoryActivity.class, 34, true, true, 0);
	}
	
	private void sendListAoiActivity() {
		// Opens the area list for request code 27, which onActivityResult uses to handle a switch
		// to GPS.
		PkIntentManager.getInstance().pushForResult(this, ListMainAoiActivity.class, 27, true, 0,R.anim.fade_in_ani,R.anim.fade_in_ani);
	}
	
	/**
	 * Feeds the tab strip: the count and titles come live from mSuggestionData, and each page is
	 * only a text view of its index. The map and cards show the content, driven by onPageSelected.
	 */
	private class PkPagerAdapter extends PagerAdapter{
		public PkPagerAdapter() {
		}
		
		@Override
		public int getCount() {
			return mSuggestionData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return o == view;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return mSuggestionData.get(position).mName;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PkTextView view = new PkTextView(getApplicationContext());
			view.setText(""+position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
