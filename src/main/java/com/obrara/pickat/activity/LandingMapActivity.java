/*
 * Shows a set of places as pins on a map, with a swipeable pager of place cards, in one of several
 * modes picked by the "MAP_TYPE" intent extra. Intent extras fill mPoiData. setMapData turns each
 * place that has coordinates into a marker with id "id"+index, setPoiData builds the pager over
 * the same list, and setPolygon draws the outline of the area that Global holds as the current
 * region. Every change of area (a dropdown row, the GPS place, "search here" or a location update)
 * goes through reqGetRegionId. Its success handler stores the new region in Global and calls
 * req(), and each place response rebuilds outline, pager and markers in that order. Leaving by
 * back or the list button hands the coupon toggle back as the "IS_COUPON" result extra.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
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
import com.obrara.pickat.view.PkOnOffToggleButton;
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

/**
 * Also acts as the map's touch callback: onPressEvent and onPressUpEvent together tell a tap on a
 * pin from a drag or zoom of the map.
 */
public class LandingMapActivity extends PkBaseActivity implements PkActivityInterface, TMapView.OnClickListenerCallback  {
    /**
     * Mode values read from the "MAP_TYPE" extra into mType. They decide which header is shown,
     * which request req() sends, how back behaves and which page code is logged.
     * MAP_TYPE_TOTAL_SEARCH and MAP_TYPE_MY_PLACE make req() send nothing.
     */
    public static final int MAP_TYPE_MAIN = 1;
    public static final int MAP_TYPE_CATEGORY = 2;
    public static final int MAP_TYPE_TOTAL_SEARCH = 3;
    public static final int MAP_TYPE_MY_PLACE = 4;
    public static final int MAP_TYPE_THEME_KEYWORD = 5;
    
    PkHeaderView mHeader;
    PkPoiPagerAdapter mAdapter;
    /**
     * Shared by markers and pager: position i in this list is both pager page i and the suffix of
     * marker id "id"+i. Successful place responses clear and refill it in place, so the adapter
     * and the markers must be rebuilt afterwards.
     */
    ArrayList<PoiData> mPoiData;
    MainPlaceParser mMainPlaceParser;    
    int mDropdownlistsize;
    GetPoisParser mGetPoisParser;
    PkImageView mGpsIcon;
    PkTMapView mMapView;  
    PkViewPager mPoiViewPager;
    long mUserId;
    
    LinearLayout mCurrentSearch;
    PkTextView mCurrentSearchText;
    
    PkDropDownLocationHeaderView mDropDownHeader;
    private ViewGroup mForCateLay;
    private PkOnOffToggleButton mForCateCouponCheckBox;
    private PkImageView mListIcon;
    
    /**
     * Areas offered in the location dropdown. The region response's nearby_aois list replaces the
     * contents.
     */
    private ArrayList<AoiData> mNearByAoi;
    
    int mType;
    int mPolygoType = 0;
    /**
     * Sent unchanged as the search type of reqPois; the "TYPE_SEARCH" extra overrides the default
     * of 1.
     */
    int mSearchType = 1;
    String mCateId = null;
    long mThemeId = 0;
    String mThemeType = null;
    long mKeywordId = 0;
    boolean mForCoupon = false;
    /**
     * When set, setPolygon switches the map's marker auto-zoom off. It is set before each area
     * reload and on first layout, and cleared by "search here".
     */
    boolean mForAutoZoom = false;
    /**
     * One-shot flag: the delayed task in setMapData recentres the map on the region centre when it
     * is set, then clears it.
     */
    boolean mSetMapCenterPoint = false;    
    /**
     * One-shot flag set by a coupon toggle. The next successful place response consumes it and
     * logs action C20 with the total count.
     */
    boolean mSendCouponBilog = false;    
    boolean mIsMyPlace;
    /**
     * Area id and address of the last GPS fix, read from preferences. When the current region's id
     * equals mGpsAoiId, the header shows the area as the GPS place rather than as a user
     * selection.
     */
    long mGpsAoiId;
    String mGpsAddress;
    long mAoiId;
    
    /**
     * Starts as the region centre and is overwritten by each marker's coordinates, so after
     * setMapData's loop it holds the last placed marker. It is read only when the list has exactly
     * one entry.
     */
    double mMapCenterLongitude;
    double mMapCenterLatitude;
    /**
     * Centre and zoom captured in onPressEvent, so onPressUpEvent can compare them and treat an
     * unchanged map as a tap.
     */
    int mZoomLevel;
    TMapPoint mMovePoint;
    int mScreenWidth;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initActivityLayout must run before setIntentData, because setIntentData configures the
        // views it looks up. The GPS area and address are read in between because setIntetnMapData
        // uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_landing_map);
        mOnUpdateBroadcastBlock = true;
        setPkImageLoader();
        
        initActivityLayout();
        
        mGpsAddress = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress();
        mGpsAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
        
        setIntentData();
        
        // Runs 500 ms after posting to the header. showToolTip reads the anchor's on-screen
        // position, and a view that has not been laid out yet reports none.
        mHeader.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                if(mDropDownHeader!=null){
                    if(MAP_TYPE_THEME_KEYWORD == mType || MAP_TYPE_CATEGORY == mType){
                        showToolTip(mListIcon);
                    }else if(MAP_TYPE_MAIN == mType){
                        showToolTip(mDropDownHeader.mMapOrList);
                    }
                }
            }
        }, 500);
        
        // Each mode logs its own page code. In my-place mode the code depends on whether the shown
        // user is the signed-in one. Total search and theme-keyword log no page view here.
        if(mType==MAP_TYPE_CATEGORY){
            mCurPageCode = "P015";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().setCategId(mCateId);
            BiLogManager.getInstance().sendLog();
        }else if(mType==MAP_TYPE_MAIN){
            mCurPageCode = "P023";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().setAoiId(mAoiId);
            BiLogManager.getInstance().sendLog();
        }else if(mType==MAP_TYPE_MY_PLACE){
            if(mUserId==Global.getInstance().getUserData().mId){
                mCurPageCode = "P041";
                BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
            }else{
                mCurPageCode = "P143";
                BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
            }
        }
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
        // The location pin starts at the last stored GPS position, not at a fresh fix.
        float fLongitude = SharedPreferenceManager.getInstance().getLastGpsLng();
        float fLatitude = SharedPreferenceManager.getInstance().getLastGpsLat();
        mMapView.setIconVisibility(true);
        mMapView.setLocationPoint(fLongitude, fLatitude);
        mPoiViewPager = (PkViewPager)this.findViewById(R.id.PoiViewPager);
        
        mGpsIcon.setOnClickListener(mClickListener);
        
        mCurrentSearch = (LinearLayout)findViewById(R.id.CurrentSearch);
        mCurrentSearch.setOnClickListener(mClickListener);
        mCurrentSearchText = (PkTextView) findViewById(R.id.CurrentSearchText);
        
        // Pages are matched to markers by the POI index in the marker id. Selecting page N centres
        // the map on marker "idN" and highlights it; a POI without coordinates has no marker.
        mPoiViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                PkMarkerItem poiItem = (PkMarkerItem)mMapView.getMarkerItemFromID("id" + position);
                // A place without coordinates has no marker, so selecting its page leaves the map
                // where it is.
                if(poiItem == null){
                    return;
                }
                mMapView.setCenterPoint(poiItem.longitude, poiItem.latitude, true);
                selectMarker(poiItem.getID());
                
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });
        
        // The pager stays hidden until a pin is tapped; see onPressUpEvent.
        mPoiViewPager.setVisibility(View.GONE);
        
        mDropDownHeader = (PkDropDownLocationHeaderView) findViewById(R.id.DropDwonHeader);
        mDropDownHeader.setOnClickListener(mDropDownLocationCliclkListener);
        mDropDownHeader.mMapOrList.setImageResource(R.drawable.pk_selector_map_list_icon);
        
        mForCateLay = (ViewGroup) findViewById(R.id.ForCateLay);
        mForCateCouponCheckBox = (PkOnOffToggleButton) mForCateLay.findViewById(R.id.CouponCheckBox);
        // In category and theme-keyword modes, toggling the coupon filter refetches at once and
        // marks the next result for the coupon log.
        mForCateCouponCheckBox.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
            
            @Override
            public void onToggled(View button, boolean on) {
                mSendCouponBilog = true;
                req();
            }
        });
        mListIcon  = (PkImageView) mForCateLay.findViewById(R.id.ListIcon);
        // Shares the header listener, so the list icon behaves like the header's back button.
        mListIcon.setOnClickListener(mHeaderClickListener);
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    
    @Override
    public void onBackPressed() {
        // These three modes hand the coupon state back through sendFinish. The other modes use the
        // default back behaviour.
        if(mType==MAP_TYPE_MAIN || mType==MAP_TYPE_CATEGORY || mType == MAP_TYPE_THEME_KEYWORD){
            sendFinish();            
        }else{
            super.onBackPressed();        
        }
    }
    
    @Override
    public void onUpdate(int code){
        // Codes 0 and 1 reload the current region. The stored GPS area, address and pin are
        // refreshed only while the location is not a user selection. The reload passes -1 for both
        // coordinates so the area is looked up by id, and its success runs req(). super.onUpdate
        // runs for every code.
        if(code==0||code==1){
            mForAutoZoom = true;
            mSetMapCenterPoint = true;
            long aoi_id = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
            if(Global.getInstance().getIsAoisSelectLocation()==false){
                mGpsAddress = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress();
                mGpsAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
                float fLongitude = SharedPreferenceManager.getInstance().getLastGpsLng();
                float fLatitude = SharedPreferenceManager.getInstance().getLastGpsLat();
                mMapView.setLocationPoint(fLongitude, fLatitude);
            }
            SmartLog.getInstance().w(TAG, "GPS map onUpdate "+code+":" + aoi_id);
            reqGetRegionId(-1, -1, aoi_id, Global.getInstance().getIsAoisSelectLocation(), mNetworkManagerListener, null);
        }
        super.onUpdate(code);
    }
    
    private void sendFinish(){
        // Reuses the launching intent as the result, so its original extras go back together with
        // IS_COUPON. Main mode reads the dropdown header's checkbox; category and theme-keyword
        // modes read their own layout's checkbox.
        Intent intent = getIntent();
        if(mType==MAP_TYPE_MAIN){
            intent.putExtra("IS_COUPON", mDropDownHeader.mCouponCheckBox.isOn());
        }else if(mType==MAP_TYPE_CATEGORY || mType == MAP_TYPE_THEME_KEYWORD){
            intent.putExtra("IS_COUPON", mForCateCouponCheckBox.isOn());
        }
        setResult(RESULT_OK, intent);
        // Set before popping so the base class skips its own back-button log.
        mDoNotSendBackBtnLog = true;
        PkIntentManager.getInstance().pop(LandingMapActivity.this);
    }
    
    @Override
    public void setIntentData() {
        Intent intent = getIntent();
        if(intent!=null){
            // Numeric and boolean extras fall back to the fields' current values, for example
            // mSearchType 1 and mThemeId 0. MAP_TYPE falls back to main mode.
            mType = intent.getIntExtra("MAP_TYPE",MAP_TYPE_MAIN);
            mPoiData = intent.getParcelableArrayListExtra("ARRARY_POI");
            mAoiId = intent.getLongExtra("REGION_ID", 0);
            mSearchType = intent.getIntExtra("TYPE_SEARCH", mSearchType);
            mCateId = intent.getStringExtra("CATE_ID");
            mThemeId = intent.getLongExtra("EXTRA_THEME_ID",mThemeId);
            mThemeType = intent.getStringExtra("EXTRA_THEME_TYPE");
            mKeywordId = intent.getLongExtra("KEYWORD_ID",mKeywordId);
            mForCoupon = intent.getBooleanExtra("IS_COUPON",mForCoupon);
            mIsMyPlace = intent.getBooleanExtra("BOOLEAN", false);
            mUserId = intent.getLongExtra("USER_ID",mUserId);
            // A failure reading the nearby-area extra is logged and replaced by an empty list, so
            // the screen still opens.
            try{
                mNearByAoi = intent.getParcelableArrayListExtra("EXTRA_AROUND_AOI_LIST");
            }catch(Exception e){
                mNearByAoi = new ArrayList<AoiData>();
                SmartLog.getInstance().e(TAG, "Exception: "+e);
            }
        }
        
        
        // Null lists become empty so later size(), clear() and addAll() calls need no null checks.
        if(mPoiData==null)mPoiData = new ArrayList<PoiData>();
        if(mNearByAoi==null)mNearByAoi = new ArrayList<AoiData>();
        
        // The "search here" button appears only after the map is pressed or the GPS icon is
        // tapped, in main and category modes.
        mCurrentSearch.setVisibility(View.GONE);
        
        
        switch(mType){

            case MAP_TYPE_MAIN:
                // The coupon row is hidden, but the checkbox still carries the incoming state,
                // because reqMainPlaces and sendFinish read it.
                mDropDownHeader.mCouponCheckBox.setOn(mForCoupon);
                mDropDownHeader.mCoupon.setVisibility(View.GONE);
                mDropDownHeader.mCouponCheckBox.setVisibility(View.GONE);
                mDropDownHeader.mLine2.setVisibility(View.GONE);
                break;
                
            case MAP_TYPE_CATEGORY:
            // Both modes share the compact layout with its own coupon toggle and list icon, and
            // hide both headers.
            case MAP_TYPE_THEME_KEYWORD:
                mForCateLay.setVisibility(View.VISIBLE);
                mForCateCouponCheckBox.setOn(mForCoupon);
                mHeader.setVisibility(View.GONE);
                mDropDownHeader.setVisibility(View.GONE);
                break;
                
            case MAP_TYPE_TOTAL_SEARCH:
                
                break;
            case MAP_TYPE_MY_PLACE:
                // The title depends on the "BOOLEAN" extra.
                if(mIsMyPlace) mHeader.setTitleText(R.string.my_place); 
                else mHeader.setTitleText(R.string.common_place);
                mDropDownHeader.setVisibility(View.GONE);
                break;
        }

        // Coordinates are stored as [longitude, latitude], so index 0 goes in as longitude.
        mMapView.setCenterPoint(Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue(),
                Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue());
        // Markers are placed before the pager adapter is built over the same list.
        setIntetnMapData();
        setPoiData();
    }
    
    private void setIntetnMapData(){
        // Every mode except my place shows the region name, marked as selected unless it is the
        // GPS area, plus the GPS address and the area outline. My-place mode shows markers only
        // and turns auto-zoom off.
        if(mType!=MAP_TYPE_MY_PLACE){
            setMapData();
            if(mGpsAoiId == Global.getInstance().getCurrentRegionData().getAoi().getAoiId()) mDropDownHeader.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(),false);
            else mDropDownHeader.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(),true);
            mDropDownHeader.setGpsPlaceText(mGpsAddress);
            mForAutoZoom = true;
            setPolygon();
        }else{
            setMapData();
            mMapView.setAutoZoomInMarker(false);
        }
    }
    
    private void setPolygon(){
        // A single polygon takes precedence over a multipolygon. With neither, any old outline is
        // removed.
        if(Global.getInstance().getCurrentRegionData().getAoi().mPolygon != null){
            setPolygon(Global.getInstance().getCurrentRegionData().getAoi().mPolygon);
        }else if(Global.getInstance().getCurrentRegionData().getAoi().mMPolygon != null){
            setMultiPolygon(Global.getInstance().getCurrentRegionData().getAoi().mMPolygon);
        }else mMapView.removeAllPoligon();
        
        // mForAutoZoom is not cleared here, so later calls keep turning auto-zoom off until
        // "search here" clears it.
        if(mForAutoZoom) mMapView.setAutoZoomInMarker(false);
    }
    
    private void showToolTip(View v){
        String sMessage = getResources().getString(R.string.tooltip_map_list_btn_guide_text);
        int[] location = null;

        if(v!=null){
            location = new int[2];
            v.getLocationOnScreen(location);
            // Moves x left by half of 251 dp in pixels. For example, x 600 at density 3 gives 600
            // - 376.5, stored as 223 by the int cast. y moves up by the anchor's layout height.
            location[0] -= DensityUtil.densityToPixel(getResources(), 251.0f)/2;
            location[1] = location[1] - v.getLayoutParams().height;
        }
        SmartLog.getInstance().w(TAG, "showToolTip " + location);
        
        // With no anchor the popup receives a null location.
        showToolTipBubblePopup(location, sMessage,null, 0, "TOOLTIP_ID_MAP_LIST");
    }
    
    private void setPoiData() {
        // A new adapter is made on every call, so pages always reflect the current mPoiData.
        mAdapter = new PkPoiPagerAdapter(this, mPoiData, mPoiItemClickListener, mImgloader);
        if(mType == MAP_TYPE_MAIN){
            // Leading ad/verified items among the first two are excluded from the ranking numbers
            int nTagCnt = 0;
            boolean bExistVerified = false;
            // Counting stops after the first verified item. Examples: [ad, verified] gives 2 and
            // mStartRanking -1, [verified, ad] gives 1 and 0, and with no tags in the first two
            // mStartRanking is 1.
            for (int i = 0; i < mPoiData.size(); i++) {
                if(i<2 && (mPoiData.get(i).mIsAD||mPoiData.get(i).mIsVerified)){
                    if(!bExistVerified){
                        if(mPoiData.get(i).mIsVerified) bExistVerified = true;
                        nTagCnt++;                        
                    }
                }
            }
            mAdapter.mShowPoiRanking = true;
            mAdapter.mStartRanking = 1 -nTagCnt;
        }
        
        mPoiViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        checkVisiblePoiViewPager();
    }
    
    private void checkVisiblePoiViewPager(){
        // Returns to the first page and hides the pager. Only a pin tap in onPressUpEvent shows it
        // again.
        if(mPoiData.size() > 0) mPoiViewPager.setCurrentItem(0);
        mPoiViewPager.setVisibility(View.GONE);
    }
    
    private void setMapData() {
        showIndicator(null);
        // Markers are rebuilt from scratch, so ids always match current list positions. Places
        // without coordinates leave gaps in the numbering.
        mMapView.removeAllMarker();
        final int size = mPoiData.size();
        
        mMapCenterLongitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();
        mMapCenterLatitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
        
        for (int i = 0; i < size; i++) {
            if (mPoiData.get(i).mLocation != null && mPoiData.get(i).mLocation.mCoordinates != null && !mPoiData.get(i).mLocation.mCoordinates.isEmpty()) {
                // The two drawables are the marker's two looks, which setSelect switches between.
                PkMarkerItem tItem = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);  
                
                // TMapPoint takes latitude first, so coordinate 1 comes before coordinate 0.
                TMapPoint tPoint = new TMapPoint(mPoiData.get(i).mLocation.mCoordinates.get(1).floatValue(), mPoiData.get(i).mLocation.mCoordinates.get(0).floatValue());
                mMapCenterLongitude = mPoiData.get(i).mLocation.mCoordinates.get(0).floatValue();
                mMapCenterLatitude = mPoiData.get(i).mLocation.mCoordinates.get(1).floatValue();
                
                tItem.setTMapPoint(tPoint);
                tItem.setID("id"+i);
                mMapView.addMarkerItem(tItem.getID(), tItem);
            }
        }
        
        // After 2 s the indicator is hidden. A list of exactly one place centres on that place, or
        // on the region centre if it has no coordinates. Otherwise a pending mSetMapCenterPoint
        // recentres on the region and is cleared. size counts places, not markers.
        mMapView.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                hideIndicator();
                if(size==1){
                    mMapView.setCenterPoint(mMapCenterLongitude, mMapCenterLatitude);
                }else if(mSetMapCenterPoint){
                    double mLongitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();
                    double mLatitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();   
                    mMapView.setCenterPoint(mLongitude, mLatitude);
                    mSetMapCenterPoint = false;
                }
            }
        }, 2000);       
    }    
    
    private void setPolygon(PolygonData pData){
        // Old outlines are removed first, so a missing or wrong type leaves the map with no
        // outline.
        mMapView.removeAllPoligon();
        SmartLog.getInstance().w(TAG, "setPolygon..");
        if(StringUtil.isNull(pData.mType))return;
        if(!pData.mType.equals("Polygon")) return;
        final int size = pData.mCoordinates.size();
        // Each ring of the polygon, inner ones included, becomes its own PkPolygon with id
        // "POLIGON.:"+ring. Every [longitude, latitude] pair is swapped into TMapPoint's
        // latitude-first order.
        for (int i = 0; i < size; i++) {
            final PkPolygon pPoligon = new PkPolygon();            
            final ArrayList<ArrayList<Float>> pCordi = pData.mCoordinates.get(i);            
            pPoligon.setID("POLIGON.:"+i);            
            
            final int pCordiCnt = pCordi.size();
            for (int j = 0; j < pCordiCnt; j++) {
                TMapPoint pPoint = new TMapPoint(pCordi.get(j).get(1).floatValue(), pCordi.get(j).get(0).floatValue());
                pPoligon.addPolygonPoint(pPoint);
            }
            mMapView.addTMapPolygon(pPoligon.getID(), pPoligon);
        }
    }
    
    private void setMultiPolygon(MultiPolygonData pData){
        mMapView.removeAllPoligon();
        SmartLog.getInstance().w(TAG, "setMultiPolygon..");
        if(StringUtil.isNull(pData.mType)) return;
        if(!pData.mType.equals("MultiPolygon")) return;
        // i is the polygon and j its ring. The second ring of the first polygon, for example, gets
        // id "POLIGON.:0||1". Points are swapped as in the single-polygon case.
        final int size = pData.mCoordinates.size();
        for (int i = 0; i < size; i++) {
            final int coolSize = pData.mCoordinates.get(i).size();
            for (int j = 0; j < coolSize; j++) {
                final PkPolygon pPoligon = new PkPolygon();            
                final ArrayList<ArrayList<Float>> pCordi = pData.mCoordinates.get(i).get(j);
                pPoligon.setID("POLIGON.:"+i+"||"+j);
                
                final int pCordiCnt = pCordi.size();
                for (int k = 0; k < pCordiCnt; k++) {
                    TMapPoint pPoint = new TMapPoint(pCordi.get(k).get(1).floatValue(), pCordi.get(k).get(0).floatValue());
                    pPoligon.addPolygonPoint(pPoint);
                }
                mMapView.addTMapPolygon(pPoligon.getID(), pPoligon);
            }            
        }
    }
    
    /**
     * Exactly the marker whose id matches is selected and the pager jumps to the POI index in that
     * id. Every other marker is deselected; indexes without a marker are skipped.
     */
    private void selectMarker(String id){
        final int size = mPoiData.size();
        for(int i=0;i<size;i++){
            // Markers are read by position, and the ids they carry decide which one is selected.
            PkMarkerItem poiItem = (PkMarkerItem)mMapView.getMarkerItem(i);
            if(poiItem == null){
                continue;
            }
            if(poiItem.getID().equals(id)){
                poiItem.setSelect(true);
                // Strips the "id" prefix, so "id7" turns to page 7.
                mPoiViewPager.setCurrentItem(Integer.parseInt(id.substring(2)));
            }else{
                poiItem.setSelect(false);
            }
        }
    }

    /**
     * Card views carry their PoiData as the tag. The click records this page and action C25 as the
     * origin, then opens that place's detail with a fixed source string.
     */
    View.OnClickListener mPoiItemClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            
            PoiData poi = (PoiData)v.getTag();
            if(poi!=null){
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            }
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C25");
            sendLandingPoi(poi.mId, "pickat", null); 
        }
    };
    
    
    View.OnClickListener mDropDownLocationCliclkListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // The dropdown header routes all its child views here by view id. A view without a
            // listed id falls to the default case and is treated as an area row.
            switch(v.getId()){
            case R.id.LocationName:
                // A tap on the name also flips the button's on state, then shares the selected
                // toggle below. The list opens only when the button ends up on.
                mDropDownHeader.mDropDownBtn.setOn(!mDropDownHeader.mDropDownBtn.isOn());
                // fall through
            case R.id.PlaceInfoLay:
                mDropDownHeader.mDropDownBtn.setSelected(!mDropDownHeader.mDropDownBtn.getSelected());
                if(mDropDownHeader.mDropDownBtn.isOn()){
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C26", "P107", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    mDropDownHeader.show(mNearByAoi);
                }
                break;
                
            case R.id.CouponCheckBox:
                mSendCouponBilog = true;
                req();
                break;

            case R.id.GpsPlace:
                // Needs a known GPS address and, via checkGpsService, an enabled GPS service. The
                // dropdown is hidden even when checkGpsService stops the rest.
                if(StringUtil.isNull(mGpsAddress)) break;
                BiLogManager.getInstance().setPageInfo("P107", "C32", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                mDropDownHeader.hide();
                if(!checkGpsService()) break;
                mAoiId = mGpsAoiId;
                mForAutoZoom = true;
                mSetMapCenterPoint = true;
                // Loads the GPS area as not user-selected. Location updates restart 1.5 s later,
                // so a fresh fix can arrive through onUpdate.
                reqGetRegionId(-1, -1, mAoiId, false, mNetworkManagerListener, null);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {                        
                            LocationManager.getInstance().startUpdates();
                    }
                }, 1500);
                
                break;
                
            case R.id.MapOrList:
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C21", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();                
                
                // Logs action C21, then returns to the list with the coupon state, just like back
                // does.
                sendFinish();
                break;
                
            case R.id.AnotherPlace:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C30");
                mDropDownHeader.hide();
                // Opens the area list for a result with request code 27.
                sendListAoiActivity();
                break;
                
            default:
                // Rows built from the nearby list carry their AoiData as the tag. Rows that came
                // from a search log C35, the others C34. The header shows the chosen area as
                // selected and its region is loaded.
                AoiData data = (AoiData) v.getTag();
                if(data!=null){                    
                    if(data.mIsSeachAoi){
                        BiLogManager.getInstance().setPageInfo("P107", "C35", mCurPageCode, null, mFromDisplayOrder);
                        BiLogManager.getInstance().sendLog();
                    }
                    else{
                        BiLogManager.getInstance().setPageInfo("P107", "C34", mCurPageCode, null, mFromDisplayOrder);
                        BiLogManager.getInstance().sendLog();
                    }
                    mDropDownHeader.setHeaderView(data.getName(), true);
                    mAoiId = data.getAoiId();
                    mForAutoZoom = true;
                    mSetMapCenterPoint = true;                    
                    reqGetRegionId(-1, -1, mAoiId, true, mNetworkManagerListener, null);
                }
                mDropDownHeader.hide();
                break;
            }
        }
    };
    
    
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch(v.getId()){

            case R.id.GpsIcon:
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C22", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();                
                // Moves the pin and the map centre to the last stored GPS position at zoom level
                // 16, without requesting a new fix.
                float fLongitude = SharedPreferenceManager.getInstance().getLastGpsLng();
                float fLatitude = SharedPreferenceManager.getInstance().getLastGpsLat();
                mMapView.setLocationPoint(fLongitude, fLatitude);
                mMapView.setCenterPoint(fLongitude, fLatitude);
                mMapView.setZoomLevel(16);
                if( mType==MAP_TYPE_MAIN || mType==MAP_TYPE_CATEGORY ) mCurrentSearch.setVisibility(View.VISIBLE);
                break;
                
            case R.id.CurrentSearch:
                // Looks up the area at the current map centre: latitude, then longitude, with -1
                // as the area id. The map is neither zoomed nor recentred afterwards, and the
                // button shows the loading text until a response resets it.
                mCurrentSearchText.setText(R.string.loading_message);
                mForAutoZoom = false;
                mSetMapCenterPoint = false;                
                reqGetRegionId(mMapView.getCenterPoint().getLatitude(), mMapView.getCenterPoint().getLongitude(), -1,true, mNetworkManagerListener, null);
                break;
            }
        }
    };
    
    View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Only the left header button and the list icon react, and both go through
            // onBackPressed so each mode's result handling applies.
            if(v.getId() == mHeader.mLeftBtnId || v.getId() == R.id.ListIcon){
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            }
        }
    };
    

    private void req(){
        SmartLog.getInstance().w(TAG,"req()......");        
        // The pager hides while new places load. Total search and my place send no request.
        mPoiViewPager.setVisibility(View.GONE);
        switch(mType){
        case MAP_TYPE_MAIN:
            reqMainPlaces();
            break;
            
        case MAP_TYPE_CATEGORY:    
            reqPois();
            break;
            
        case MAP_TYPE_TOTAL_SEARCH:
            break;
            
        case MAP_TYPE_THEME_KEYWORD:
            reqPois();
            break;
            
        case MAP_TYPE_MY_PLACE:
            
            break;
        }
    }
    
    private void reqMainPlaces(){
        SmartLog.getInstance().w(TAG,"reqMainPlaces()......");
        // Clears the base class's image cache and makes a new parser. The response handler reads
        // mMainPlaceParser, so the field must point at the parser of this request.
        mChainImageCache.clear();
        mMainPlaceParser = new MainPlaceParser();        
        showIndicator(null);
        String sort = "popular";
        
        float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
        float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
        
        // Asks for up to 20 places sorted "popular" in mAoiId, filtered by the dropdown header's
        // coupon checkbox, sending the last stored GPS latitude and longitude.
        NetworkManager.getInstance().reqMainPlaces(mMainPlaceParser, mNetworkManagerListener, mAoiId, mDropDownHeader.mCouponCheckBox.isOn(), false, "", 20, sort, lat, lng );
    }
    
    private void reqPois(){
        showIndicator(null);
        int limit = 20;
        long aoi_id = mAoiId;
        float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
        float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
        
        int has_coupon = 0;
        // has_coupon is 1 only while the category toggle is on. The ids go as strings, for example
        // theme id 0 as "0".
        if(mForCateCouponCheckBox!=null && mForCateCouponCheckBox.isOn()) has_coupon = 1;
        String sort = "popular";
        int has_image=0;
        mGetPoisParser = new GetPoisParser();
        int searchType = mSearchType;
        String theme_id = Long.toString(mThemeId);
        String theme_type = mThemeType;
        String category_id = mCateId;
        String keyword_id = Long.toString(mKeywordId);
        NetworkManager.getInstance().reqGetPois(mGetPoisParser, mNetworkManagerListener, limit, null, aoi_id, lat, lng, has_coupon, sort, searchType, theme_id, theme_type, category_id, keyword_id, has_image);
    }
    
    private void setNoResultView() {
        // Markers are removed but mPoiData and the pager are left as they were. The toast text
        // depends on the dropdown header's coupon checkbox.
        mMapView.removeAllMarker();
        mCurrentSearchText.setText(R.string.current_search);
        String txt = getResources().getString(R.string.no_search_poi);
        if(mDropDownHeader.mCouponCheckBox.isOn()){
                txt = getResources().getString(R.string.map_search_coupon_no_result_message);
        }
        ToastManager.getInstance().showPickatToast(txt, null, 0, 1, true);
    }
    
    @Override
    public void initNetworkListener() {
        // One listener serves every request here and dispatches on the action string.
        // Connection-fail UI and the indicator are hidden for every event before checkErrorFlag
        // decides whether results are handled.
        mNetworkManagerListener = new NetworkManagerListener() {
            
            @Override
            public void onNetworkUploadProgress(BeanParser parser, int progressRate) {
                
            }
            
            @Override
            public void onNetworkEvent(String action, String errorMessage, int flag, BeanParser parser, int headerStatusCode, int requestID, boolean success) {
                hideConnectionFail();
                hideIndicator();
                if (!checkErrorFlag(flag, parser)) {
                    
                    // The list is cleared even when the response is empty. An empty result shows
                    // the no-result view, yet outline, pager and markers are still rebuilt in the
                    // same order as for a full one.
                    if("NET_R_MAIN_PLACE_SUCCESS".equals(action) && mMainPlaceParser!=null && mMainPlaceParser.mJsonObj!=null){
                        mPoiData.clear();
                        int totalCout = mMainPlaceParser.mJsonObj.mTotalCount;
                        if (mMainPlaceParser.mJsonObj.mPopularPois.size() > 0) {
                            ArrayList<PoiData> poiData = mMainPlaceParser.mJsonObj.mPopularPois;
                            for(int i=0;i<poiData.size();i++){
                                setPoiBannerType(poiData.get(i));
                                setPoiSubInfoText(poiData.get(i));
                                mPoiData.add(poiData.get(i));
                            }
                        }else{
                            setNoResultView();                      
                        }
                        setPolygon();
                        setPoiData();
                        setMapData();
                        mCurrentSearch.setVisibility(View.GONE);
                        mCurrentSearchText.setText(R.string.current_search);
                        
                        if(mSendCouponBilog){
                            mSendCouponBilog=false;
                            BiLogManager.getInstance().setPageInfo(mCurPageCode, "C20", mCurPageCode, null, mFromDisplayOrder);
                            BiLogManager.getInstance().setPoiIdCnt(totalCout);
                            BiLogManager.getInstance().sendLog();
                        }
                    }

                    if(action=="NET_R_GET_POIS_SUCCESS"){
                        // Only a non-empty result replaces the list. An empty one keeps the old
                        // places and shows the no-result view.
                        if(mGetPoisParser.mJsonObj!=null && mGetPoisParser.mJsonObj.pois!=null && !mGetPoisParser.mJsonObj.pois.isEmpty()){
                            mPoiData.clear();
                            int totalCout = mGetPoisParser.mJsonObj.mTotalCount;
                            ArrayList<PoiData> poiData = mGetPoisParser.mJsonObj.pois;
                            for(int i=0;i<poiData.size();i++){
                                setPoiBannerType(poiData.get(i));
                                setPoiSubInfoText(poiData.get(i));
                                mPoiData.add(poiData.get(i));
                            }
                            setPolygon();
                            setPoiData();
                            setMapData();
                            mCurrentSearch.setVisibility(View.GONE);
                            mCurrentSearchText.setText(R.string.current_search);
                            if(mSendCouponBilog){
                                mSendCouponBilog=false;
                                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C20", mCurPageCode, null, mFromDisplayOrder);
                                BiLogManager.getInstance().setPoiIdCnt(totalCout);
                                BiLogManager.getInstance().sendLog();                        
                            }
                        }else{
                            setNoResultView();                      
                        }
                        
                    }else if(action=="NET_R_GET_POIS_FAIL"){
                        
                        
                    }else if("NET_R_GetRegionId_SUCCESS".equals(action)){
                        // mRegionParser is the base class's parser for reqGetRegionId. The new
                        // area becomes mAoiId and is logged with action C23 before the header,
                        // Global and the nearby list are updated.
                        if(mRegionParser !=null && mRegionParser.mJsonObj != null){ 
                            mAoiId = mRegionParser.mJsonObj.getAoi().getAoiId();   
                            
                            BiLogManager.getInstance().setPageInfo(mCurPageCode, "C23", mCurPageCode, null, mFromDisplayOrder);
                            BiLogManager.getInstance().setAoiId(mAoiId);
                            BiLogManager.getInstance().sendLog();                        
                            
                            boolean isSelectLoc = true;
                            // The area counts as a user selection unless it equals the stored GPS
                            // area.
                            if(mAoiId == mGpsAoiId) isSelectLoc = false;    
                            
                            mCurrentSearch.setVisibility(View.GONE);
                            mCurrentSearchText.setText(R.string.current_search);
                            
                            Global.getInstance().setIsAoisSelectLocation(isSelectLoc);
                            mDropDownHeader.setHeaderView(mRegionParser.mJsonObj.getAoi().getName(), Global.getInstance().getIsAoisSelectLocation());
                            // Only a GPS-area result is stored in preferences as the last GPS
                            // area.
                            if(Global.getInstance().getIsAoisSelectLocation()==false) SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
                            // Must come before req(), because setPolygon and setMapData, run by
                            // the response, read the outline and centre from Global's current
                            // region.
                            Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
                            
                            if(mType!=MAP_TYPE_MAIN){
                                // Modes other than main announce the area change by broadcast,
                                // limited to holders of the given permission.
                                Intent intent = new Intent("com.obrara.pickat.action.select.aoi");
                                sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
                            }
                            
                            mNearByAoi.clear();
                            // The dropdown list then offers the new area's neighbours.
                            mNearByAoi.addAll(mRegionParser.mJsonObj.nearby_aois);
                            req();
                        }
                        
                    }else if("NET_R_MAIN_PLACE_FAIL".equals(action)){
                        // Only a failed main-place request shows the error screen. Other failures
                        // are ignored.
                        showNetworkErrorScreen(null, false, true);
                    }else if("NET_R_GetRegionId_FAIL".equals(action)){
                    
                    }
                }
            }
            
            @Override
            public void onNetworkConnectedFail(boolean isMySelfCancel, int requestID) {
                hideIndicator();
            }
        };
    }

    private void setPoiBannerType(PoiData poiData){
        // Codes: -1 plain, 0 coupon, 1 partner, 3 coupon plus partner, 2 recommend alone, 5
        // partner plus recommend, 6 all three. Coupon plus recommend stays 0 because case 0 is not
        // listed.
        int type = -1;
        
        if(poiData.mHasCoupon) type = 0;
        
        if(poiData.mIsPartner) type = (type==-1 ? 1 : 3);
        
        if(poiData.mIsRecommend){
            switch(type){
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
        
        poiData.mTypeBanner = type;
    }
    
    private void setPoiSubInfoText(PoiData mPoiData){
        ScoreboardData mScoreBoard = mPoiData.getScoreboard();
        // Builds "review N  |  photo M  |  " from resource labels, where N is picks plus blog
        // reviews: 3 picks and 4 blog reviews give 7.
        mPoiData.mSubInfoText = getResources().getString(R.string.common_review)+" "+(mScoreBoard.mPicks + mScoreBoard.mBlogReviews)+"  |  ";
        mPoiData.mSubInfoText += getResources().getString(R.string.common_photo)+" "+(mScoreBoard.mImageCnt)+"  |  ";
        
        // A user-selected location shows the short address when present. Otherwise a distance is
        // appended, computed from latitude and longitude and formatted by GeoUtils when the server
        // sent none.
        if(Global.getInstance().getIsAoisSelectLocation() && !StringUtil.isNull(mPoiData.abbr_address)){
            mPoiData.mSubInfoText += mPoiData.abbr_address;
        }else{
            if(mPoiData.mLocation.mDistance == null && mPoiData.mLocation!=null && mPoiData.mLocation.mCoordinates.size()>1){
                double dist = GeoUtils.distanceKm(mPoiData.mLocation.mCoordinates.get(1).floatValue(),mPoiData.mLocation.mCoordinates.get(0).floatValue());
                mPoiData.mLocation.mDistance = GeoUtils.distanceToString(dist);
            }
            mPoiData.mSubInfoText += mPoiData.mLocation.mDistance;
        }
    }
    
    @Override
    public boolean onPressEvent(ArrayList<TMapMarkerItem> arg0,
            ArrayList<TMapPOIItem> arg1, TMapPoint arg2, PointF arg3) {
        // The map state at press time is stored for onPressUpEvent. Pressing the map reveals
        // "search here" in main and category modes.
        mMovePoint = mMapView.getCenterPoint();
        mZoomLevel = mMapView.getZoomLevel();
        if( mType==MAP_TYPE_MAIN || mType==MAP_TYPE_CATEGORY ) mCurrentSearch.setVisibility(View.VISIBLE);
        // Returning false leaves the map's own touch handling in place.
        return false;
    }

    @Override
    public boolean onPressUpEvent(ArrayList<TMapMarkerItem> markers, ArrayList<TMapPOIItem> arg1, TMapPoint arg2, PointF arg3) {
        TMapPoint tCurrentPoint = mMapView.getCenterPoint();
        int tCurrentZoomLevel = mMapView.getZoomLevel();
        // Unchanged centre and zoom count as a tap: a pin under the finger shows the pager on that
        // place's page and logs C24; tapping empty map hides it. A moved centre hides it, while a
        // zoom alone leaves it as it was.
        if( mMovePoint.getLatitude() == tCurrentPoint.getLatitude() &&  mMovePoint.getLongitude() == tCurrentPoint.getLongitude() && 
                tCurrentZoomLevel == mZoomLevel){
            if(markers.size()>0){
                mPoiViewPager.setVisibility(View.VISIBLE);            
                selectMarker(markers.get(0).getID());
                
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C24", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();                        
            }   else 
                mPoiViewPager.setVisibility(View.GONE);
            
        }   else if(mMovePoint.getLatitude() != tCurrentPoint.getLatitude() ||  mMovePoint.getLongitude() != tCurrentPoint.getLongitude()){
            mPoiViewPager.setVisibility(View.GONE);            
        }
        return false;
    }
    
    private void sendListAoiActivity(){
        PkIntentManager.getInstance().pushForResult(LandingMapActivity.this, ListAoiActivity.class, 27, true, true, 0);    
    }
}
