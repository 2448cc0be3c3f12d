package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.LandingMainMapActivity;
import com.obrara.pickat.activity.LandingPoiActivity;
import com.obrara.pickat.activity.ListCategoryActivity;
import com.obrara.pickat.activity.ListMainAoiActivity;
import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.adapter.PkPoiListAdapter;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.MainSuggestionData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.mainsavedata.MainPlaceSaveData;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.MainPlaceParser;
import com.obrara.pickat.file.FileManager;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkSlidingTabLayout;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkDropDownLocationHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment for the place tab, normally reached through the shared instance in mPlaceFragment.
 */
public class MainTabPlaceFragment extends PkBaseFragment {

    /**
     * Shared instance: getInstance creates it on first use and initFragment drops it, so the next
     * getInstance call builds a fragment with empty state.
     */
    private static MainTabPlaceFragment mPlaceFragment;

    /**
     * Returns the cached fragment, creating it when the field is null, so repeated calls return
     * the same object until initFragment runs.
     */
    public static MainTabPlaceFragment getInstance() {
        if (mPlaceFragment == null) {
            mPlaceFragment = new MainTabPlaceFragment();
        }
        return mPlaceFragment;
    }

    /**
     * Clears the cached instance, so the next getInstance call builds a new fragment.
     */
    public static void initFragment() {
        mPlaceFragment = null;
    }

    /**
     * Sort values sent with both place requests; popular matches sort[2] == true and distance
     * matches sort[2] == false.
     */
    private static final String SORT_POPULAR_TYPE = "popular";
    private static final String SORT_DISTANCE_TYPE = "distance";

    View mHeaderPoiLay;
    View mMainTabPlaceFragmentRootView;
    View mErrorNetwork;
    private PkNoResultView mNoResultView;
    PkSlidingTabLayout mSlidingTabLayout;
    PkViewPager mViewPager;
    PkDropDownLocationHeaderView mDDLocationHeaderView;
    RelativeLayout mHeaderLay;
    private PkTextView mCouponTxt;
    private ViewGroup mPopularCheckLay;
    private ViewGroup mDistanceCheckLay;
    private ViewGroup mCouponCheckLay;
    private ViewGroup mParkingCheckLay;
    LinearLayout.LayoutParams mHeaderLayParms;
    int mCurrenY;
    /**
     * Area id sent with the main-places request and the region lookup; the nearby-area list is
     * only filled when it is greater than 0.
     */
    long mAoiId;
    /**
     * Coordinates sent with the region lookup; onCreateView resets them to 0, and they are taken
     * from the last GPS area data before each lookup.
     */
    double mLat;
    double mLng;
    /**
     * Sort flags and area JSON written to file after a main-places success; when it is read back
     * in setLastData and selectTab, the flags are forced to popular with no coupon and no parking
     * filters.
     */
    MainPlaceSaveData mSaveData;
    AoiParser mRegionParser;

    /**
     * Every place received for the first page across its loaded pages; setMainPlaceParser clears
     * it on a refresh, and it is what the map screen receives for the first page.
     */
    ArrayList<PoiData> mOriginData = new ArrayList<PoiData>();
    ArrayList<AoiData> mNearByAoi = new ArrayList<AoiData>();
    MainPlaceParser mMainPlaceParser;
    /**
     * Keyed by page position. Each value list is the same object handed to that page's adapter, so
     * the lists are cleared and filled in place and never replaced.
     */
    HashMap<Integer, ArrayList<PoiData>> mPoiHashMapData = new HashMap<Integer, ArrayList<PoiData>>();
    ArrayList<MainSuggestionData> mSuggestionData = new ArrayList<MainSuggestionData>();
    int mHeaderOriginHeight;
    ArrayList<PkPoiListAdapter> mListAdapteArray = new ArrayList<PkPoiListAdapter>();
    ArrayList<PkListView> mListViewArray = new ArrayList<PkListView>();
    ArrayList<GetPoisParser> mPoisParserArray = new ArrayList<GetPoisParser>();
    ArrayList<String> mNextCursorArray = new ArrayList<String>();
    /**
     * One boolean[3] per page: [0] coupon filter, [1] parking filter, [2] popular sort (false
     * means distance sort).
     */
    ArrayList<boolean[]> mSortArray = new ArrayList<boolean[]>();
    /**
     * First visible row per page, saved when the user leaves a page and restored when the page is
     * shown again with cached rows.
     */
    ArrayList<Integer> mListViewPositionArray = new ArrayList<Integer>();
    /**
     * Raised around programmatic setCurrentItem calls, so onPageSelected skips its tab-selection
     * log for those switches.
     */
    boolean mBilogBlock = false;
    int mUseGeofence = 0;
    /**
     * Page size of the main-places request; the sub-page request uses its own fixed 20.
     */
    int mLimit = 20;
    int mCurrenViewPagerPosition = 0;
    int mListTotalCount = 0;
    /**
     * One-shot flags set by sort clicks and consumed by setPoiListData when the refreshed first
     * page arrives, which sends one log carrying the total count.
     */
    boolean mSendDSortBilog = false;
    boolean mSendPopularBilog = false;
    boolean mSendDistanceBilog = false;
    PkPagerAdapter mPkPagerAdapter;
    int mLastFirstVisibleItem;
    /**
     * True while the sort header row (list row 0) is scrolled into view; showSortView scrolls to
     * row 0 and hideSortView scrolls to row 1.
     */
    boolean mIsSortViewShow = true;
    /**
     * Read and then reset to false by selectTab; when it is set and GPS is on, selecting the tab
     * starts a new region lookup.
     */
    public boolean mIsRefresh = false;
    /**
     * Set by onUpdate after an area change, so the next selectTab requests the first page again
     * with the tabs rebuilt.
     */
    private boolean mIsAoiChange = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        SmartLog.getInstance().d(TAG, "MainTabFragment place onAttach()");
        setPkImageLoader();
    }

    /**
     * Installed as the pager's listener and forwards all three pager events to the tab strip's
     * internal listener, so the strip keeps following the pager.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            SmartLog.getInstance().w(TAG, "maintabfragment place OnPageChangeListener " + position);
            // Cancels any request still running for the page being left; the reply handlers write
            // into the page at mCurrenViewPagerPosition, which is about to change.
            NetworkManager.getInstance().cancelRequest(mNetworkManagerListener);
            // Saves the scroll row of the page being left, before the position is overwritten.
            mListViewPositionArray.set(mCurrenViewPagerPosition, mListViewArray.get(mCurrenViewPagerPosition).getFirstVisiblePosition());
            mSlidingTabLayout.mInternalViewPagerListener.onPageSelected(position);
            SmartLog.getInstance().d(TAG, "++ mCurrenViewPagerPosition = " + mCurrenViewPagerPosition);
            // The old page's flags are captured before the switch. If the new page has no rows
            // yet, they are applied to it and a request is sent; for example, leaving page 0 with
            // coupon on and entering an empty page 2 loads page 2 with the coupon filter.
            boolean[] preSort = mSortArray.get(mCurrenViewPagerPosition);
            mCurrenViewPagerPosition = position;
            // Reasserts the current sort-row state on the new page's list, because each page has
            // its own header row.
            updateSortVisibility();

            // Sends a tab-selection log with an action code fixed per position. Position 1 picks
            // between two codes by the type stored in its suggestion, and every position above 7
            // shares one code.
            if (!mBilogBlock) {
                String actionCode = null;
                if (position == 0) {
                    actionCode = "C55";
                } else if (position == 1) {
                    if (mSuggestionData.get(mCurrenViewPagerPosition).getData()[0] == "COUPON") {
                        actionCode = "C68";
                    } else {
                        actionCode = "C56";
                    }
                }

                else if (position == 2) {
                    actionCode = "C57";
                }

                else if (position == 3) {
                    actionCode = "C58";
                }

                else if (position == 4) {
                    actionCode = "C59";
                }

                else if (position == 5) {
                    actionCode = "C60";
                }

                else if (position == 6) {
                    actionCode = "C61";
                }

                else if (position == 7) {
                    actionCode = "C62";
                } else {
                    actionCode = "C69";
                }
                BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, actionCode, mActivity.mCurPageCode, null, null);
                BiLogManager.getInstance().sendLog();
            }

            // An empty cached list means the page was never loaded, so it is requested with the
            // previous page's flags. Otherwise its own stored flags are redrawn without a request
            // and its scroll row is restored.
            ArrayList<PoiData> cacheDate = mPoiHashMapData.get(mCurrenViewPagerPosition);
            if (cacheDate.isEmpty()) {
                selectSortView(false, preSort[0], preSort[1], preSort[2]);
            } else {
                // selectPager true only redraws the controls from the page's stored flags; the
                // other arguments are not used for the flags.
                selectSortView(true, false, false, false);
                if (cacheDate.size() <= 0) {
                    showNoResult(true);
                } else {
                    mNoResultView.setVisibility(View.GONE);
                    PkListView listView = mListViewArray.get(mCurrenViewPagerPosition);
                    int listPosition = mListViewPositionArray.get(mCurrenViewPagerPosition);
                    View v = listView.getChildAt(0);
                    // Restores the saved first visible row, placing it at the current top offset
                    // of the list's first child, or at 0 when the list has no children.
                    listView.setSelectionFromTop(listPosition, (v == null) ? 0 : v.getTop());
                }
            }
            mListAdapteArray.get(position).notifyDataSetChanged();

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mSlidingTabLayout.mInternalViewPagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mSlidingTabLayout.mInternalViewPagerListener.onPageScrollStateChanged(state);

        }
    };

    int mListViewScrollState = 0;
    int mListViewPullActionCount = 0;
    /**
     * Loads the next page of the current tab only when the tab already has rows. The first page
     * appends through the main-places request with refresh off, and other pages go through req
     * with their stored cursor. The footer spinner is closed after 3 s even if no reply has come.
     */
    PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            ArrayList<PoiData> data = mPoiHashMapData.get(mCurrenViewPagerPosition);
            if (data.size() > 0) {
                if (mCurrenViewPagerPosition == 0) {
                    ((MainActivity) mActivity).mPlaceReFresh = false;
                    reqMainPlaces(false);
                } else {
                    req();
                }

                final PkListView listView = mListViewArray.get(mCurrenViewPagerPosition);
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onFooterUpdateComplete();
                    }
                }, 3000);

            }

        }
    };

    /**
     * Coupon and parking each toggle their own flag, while popular and distance are an exclusive
     * pair. Every case hands the full flag set to selectSortView(false, …), which stores the flags
     * and requests the current page again from its start.
     */
    View.OnClickListener mSortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.CouponCheckLay:

                    // Inverts the current selection, so a selected coupon control turns the filter
                    // off and an unselected one turns it on.
                    boolean isSelect = mCouponCheckLay.isSelected() ? false : true;
                    mSendDSortBilog = true;
                    // Only stages the page info; the log is sent later by setPoiListData through
                    // mSendDSortBilog, once the refreshed first page arrives.
                    BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C20", mActivity.mCurPageCode, null, null);

                    selectSortView(false, isSelect, mParkingCheckLay.isSelected(), mPopularCheckLay.isSelected());
                    break;

                case R.id.ParkingCheckLay:
                    mSendDSortBilog = true;
                    isSelect = mParkingCheckLay.isSelected() ? false : true;
                    BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C54", mActivity.mCurPageCode, null, null);
                    selectSortView(false, mCouponCheckLay.isSelected(), isSelect, mPopularCheckLay.isSelected());
                    break;

                case R.id.PopularCheckLay:
                    mSendPopularBilog = true;
                    // Selected states are set here before the call, because the call reads
                    // mPopularCheckLay.isSelected() as its popular argument.
                    mPopularCheckLay.setSelected(true);
                    mDistanceCheckLay.setSelected(false);
                    selectSortView(false, mCouponCheckLay.isSelected(), mParkingCheckLay.isSelected(), mPopularCheckLay.isSelected());
                    break;

                case R.id.DistanceCheckLay:
                    mSendDistanceBilog = true;
                    mPopularCheckLay.setSelected(false);
                    mDistanceCheckLay.setSelected(true);
                    selectSortView(false, mCouponCheckLay.isSelected(), mParkingCheckLay.isSelected(), mPopularCheckLay.isSelected());
                    break;

                default:
                    break;
            }

        }
    };

    boolean mForSuggestionDataUpate = true;
    /**
     * Single listener for the main-places, get-pois and region-lookup requests, branching on the
     * action string of each reply.
     */
    NetworkManagerListener mNetworkManagerListener = new NetworkManagerListener() {

        @Override
        public void onNetworkEvent(String requestAction, String pathName, int errorFlag, BeanParser beanParser, int responseCode, int requestId, boolean isTempSaved) {

            SmartLog.getInstance().w(TAG, "Network State:" + requestAction + ", reqId:" + requestId);
            // Connection-fail view, error overlay and progress indicator are cleared before any
            // branch, so each outcome starts from a clean screen.
            mActivity.hideConnectionFail();
            hideNetworkError();
            mActivity.hideIndicator();

            // The activity decides whether the reply is an error; if it is, the retry overlay is
            // shown and the reply is not parsed.
            if (mActivity.checkErrorFlag(errorFlag, beanParser)) {
                showNetworkError();
                return;
            }

            // Main-places success fills the first page. On a refresh the current page's flags are
            // copied into the save data (created if absent) and written to file; when appending,
            // existing save data is written again unchanged.
            if ("NET_R_MAIN_PLACE_SUCCESS".equals(requestAction)) {
                if (setMainPlaceParser()) {
                    if (((MainActivity) mActivity).mPlaceReFresh) {
                        if (mSaveData == null) {
                            mSaveData = new MainPlaceSaveData();
                        }
                        if (mSortArray != null && !mSortArray.isEmpty()) {
                            mSaveData.mIsCoupon = mSortArray.get(mCurrenViewPagerPosition)[0];
                            mSaveData.mIsParking = mSortArray.get(mCurrenViewPagerPosition)[1];
                            mSaveData.mIsPopular = mSortArray.get(mCurrenViewPagerPosition)[2];
                            FileManager.getsInstance(mActivity.getApplicationContext()).writeMainPlaceSaveData(mSaveData);
                        }
                    } else {
                        if (mSaveData != null) {
                            FileManager.getsInstance(mActivity.getApplicationContext()).writeMainPlaceSaveData(mSaveData);
                        }
                    }

                }
            } else if (requestAction == "NET_R_GET_POIS_SUCCESS") {
                setCatePoiData();
            } else if (requestAction == "NET_R_GET_POIS_FAIL") {
                showNetworkError();
            } else if ("NET_R_GetRegionId_SUCCESS".equals(requestAction)) {
                if (mRegionParser != null && mRegionParser.mJsonObj != null) {

                    if (!Global.getInstance().getIsAoisSelectLocation()) {
                        SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
                    }
                    Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
                    FileManager.getsInstance(mActivity.getApplicationContext()).writeAoiParserData(mRegionParser.mJsonObj);
                    mAoiId = mRegionParser.mJsonObj.getAoi().getAoiId();

                    String Name = mRegionParser.mJsonObj.getAoi().getName();
                    mDDLocationHeaderView.setHeaderView(Name, Global.getInstance().getIsAoisSelectLocation());

                    mNearByAoi.clear();
                    if (mAoiId > 0) {
                        mNearByAoi.addAll(mRegionParser.mJsonObj.nearby_aois);
                    }
                    if (mSaveData != null) {
                        mSaveData.mAoiJsonObj = mRegionParser.mJsonObj;
                    }

                    // Clears every page's rows and cursors before the new area's first page is
                    // requested below.
                    initData();

                    if (mSortArray != null && !mSortArray.isEmpty()) {
                        // The controls are redrawn from the page's stored flags; those flags are
                        // then replaced with popular-only, and the request below uses the new
                        // values.
                        selectSortView(true, false, false, true);
                        boolean[] initSort = new boolean[3];
                        initSort[2] = true;
                        mSortArray.set(mCurrenViewPagerPosition, initSort);
                    }
                    ((MainActivity) mActivity).mPlaceReFresh = true;
                    ((MainActivity) mActivity).mPlaceCursor = null;
                    // Null cursor plus refresh on requests the first page of the new area, and
                    // true rebuilds the tabs from the reply's suggestions.
                    reqMainPlaces(true);
                }
            } else if ("NET_R_MAIN_PLACE_FAIL".equals(requestAction)) {
                showNetworkError();
            } else if ("NET_R_GetRegionId_FAIL".equals(requestAction)) {
                showNetworkError();
            }
        }

        @Override
        public void onNetworkConnectedFail(boolean isHttpOK, int requestId) {
            mActivity.hideIndicator();
            showNetworkError();
        }

        @Override
        public void onNetworkUploadProgress(BeanParser beanParser, int progress) {

        }

    };

    /**
     * Retry button: requests the current page again, the first page through main places with the
     * tabs rebuilt, any other through its suggestion.
     */
    View.OnClickListener mNetworkErrorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mCurrenViewPagerPosition == 0) {
                reqMainPlaces(true);
            } else {
                req();
            }
        }

    };

    /**
     * Header clicks: the place info area opens the area list for result 27, and the map button
     * opens the map screen for result 26; each first stages the origin page and action code in the
     * intent manager.
     */
    View.OnClickListener mDropDownLocationCliclkListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.PlaceInfoLay:
                    SmartLog.getInstance().w(TAG, "Click DropDownBtn");

                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C26");
                    sendListAoiActivity();
                    break;

                case R.id.MapOrList:
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M34");
                    sendLandingMapActivity();
                    break;
            }
        }
    };

    /**
     * The row index is read from the view tag; negative indexes are ignored, and so are indexes
     * past the end of the current page's list, as happens when the list was cleared after the row
     * was drawn.
     */
    View.OnClickListener mListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int position = (Integer) v.getTag();
            if (position > -1) {
                ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);

                if (poiData == null || poiData.size() <= position) {
                    return;
                }

                PoiData data = poiData.get(position);

                switch (v.getId()) {

                    case R.id.OuterLay:
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I51");
                        // Display order is 1-based, so row 0 is sent as "1".
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", (position + 1) + "");
                        sendLandingPoiActivity(data.mId);
                        break;

                    default:
                        break;
                }
            }

        }
    };

    boolean mBlockSendBilog = false;
    /**
     * Tracks scroll direction for onListTouch, which hides the sort row when the user scrolls
     * down.
     */
    public AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mListViewScrollState = scrollState;
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // if absListView.getChildAt(0) is null , scroll top position always 0
            View view = absListView.getChildAt(0);
            int currentScrollY = (view == null) ? 0 : view.getTop();
            // Fling frames are skipped, so the direction follows finger-driven scrolls only.
            if (mListViewScrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {// ignore fling
                if (firstVisibleItem == mListViewFirstVisiblePosition) {
                    // With the same first row, a larger child top means the content moved toward
                    // the start; for example, a top of -20 becoming -10 on row 3 counts as
                    // scrolling up.
                    if (currentScrollY > mListOldTop) {
                        mScrollUp = true;
                    } else if (currentScrollY < mListOldTop) {
                        mScrollUp = false;
                    }
                } else if (firstVisibleItem < mListViewFirstVisiblePosition) {
                    mScrollUp = true;
                } else {// down
                    mScrollUp = false;
                }
                mListOldTop = currentScrollY;
                mListViewFirstVisiblePosition = firstVisibleItem;
            }

        }
    };
    int mListOldTop;
    /**
     * Passes each list touch to MainActivity's listener and returns false, so the list still
     * handles the touch and scrolls.
     */
    public View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            ((MainActivity) mActivity).mMainTabViewOnTouchListener.onTouch(v, ev);
            return false;
        }
    };

    int mListViewFirstVisiblePosition;

    int mBeforeY = 0;
    int mForPaddingDownY = 0;
    int mDownY = 0;
    boolean mScrollUp = true;
    public boolean mIsListTouchUp = true;

    /**
     * Called with isPullAction true for pulls at the top and false otherwise. Pulls count only
     * when the list is at row 0 and not flinging, and the check comes before the increment: counts
     * 0 to 3 become 1 to 4, the fifth pull finds 4, shows the sort row and leaves the count at 1.
     * A non-pull touch while scrolling down hides the row and resets the count.
     */
    public void onListTouch(View listView, MotionEvent ev, boolean isPullAction) {
        if (isPullAction) {
            if (mListViewScrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING && mListViewFirstVisiblePosition == 0) {
                if (mListViewPullActionCount >= 4) {
                    showSortView();
                    mListViewPullActionCount = 0;
                }
                mListViewPullActionCount++;

                SmartLog.getInstance().w(TAG, "onListTouch show");
            }
        } else {
            if (!mScrollUp){
                hideSortView();
                mListViewPullActionCount = 0;
            }
        }

    }

    /**
     * The sort controls are inflated as list header row 0, which is why hiding them means
     * scrolling to row 1.
     */
    private void addHeaderSortView(PkListView listView) {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pk_view_poi_list_sorting_header, listView, false);
        listView.addHeaderView(view);

    }

    /**
     * Each page has its own header, so the control fields are rebound to the given list's header
     * before any selection state is read or set.
     */
    private void updateHeaderSortView(PkListView listView) {
        mCouponCheckLay = (ViewGroup) listView.findViewById(R.id.CouponCheckLay);
        mParkingCheckLay = (ViewGroup) listView.findViewById(R.id.ParkingCheckLay);
        mPopularCheckLay = (ViewGroup) listView.findViewById(R.id.PopularCheckLay);
        mDistanceCheckLay = (ViewGroup) listView.findViewById(R.id.DistanceCheckLay);
        mCouponTxt = (PkTextView) listView.findViewById(R.id.Coupon);
        mCouponCheckLay.setOnClickListener(mSortClickListener);
        mParkingCheckLay.setOnClickListener(mSortClickListener);
        mPopularCheckLay.setOnClickListener(mSortClickListener);
        mDistanceCheckLay.setOnClickListener(mSortClickListener);
    }

    /**
     * Two modes. With selectPager true the controls are redrawn from the page's stored flags and
     * no request is made, and coupon is replaced by the stored flag for the text colour. With
     * false the arguments are written into the page's flag array and the page is requested again
     * from its start.
     */
    private void selectSortView(boolean selectPager, boolean coupon, boolean parking, boolean popular) {
        boolean[] sort = mSortArray.get(mCurrenViewPagerPosition);
        if (mListViewArray != null && !mListViewArray.isEmpty()) {
            updateHeaderSortView(mListViewArray.get(mCurrenViewPagerPosition));
        }
        if (selectPager) {
            // On a page whose suggestion type is coupon, the coupon control stays unselected;
            // reqMainPlaces(MainSuggestionData) sets the coupon filter for that type anyway.
            if (mSuggestionData.get(mCurrenViewPagerPosition).getData()[0] == "COUPON") {
                mCouponCheckLay.setSelected(false);
            } else {
                mCouponCheckLay.setSelected(sort[0]);

            }
            coupon = sort[0];

            mParkingCheckLay.setSelected(sort[1]);
            mPopularCheckLay.setSelected(sort[2]);
            // Distance is shown as the opposite of popular, so exactly one of the two controls is
            // selected.
            mDistanceCheckLay.setSelected(!sort[2]);

        } else {
            sort[0] = coupon;
            sort[1] = parking;
            sort[2] = popular;
            mSortArray.set(mCurrenViewPagerPosition, sort);

            if (mSuggestionData.get(mCurrenViewPagerPosition).getData()[0] == "COUPON") {
                mCouponCheckLay.setSelected(false);
            } else {
                mCouponCheckLay.setSelected(coupon);

            }

            mParkingCheckLay.setSelected(parking);
            mPopularCheckLay.setSelected(popular);
            mDistanceCheckLay.setSelected(!popular);

            // The first page restarts by turning refresh on and clearing the cursor on
            // MainActivity; a sub page restarts by clearing its own cursor.
            if (mCurrenViewPagerPosition == 0) {
                ((MainActivity) mActivity).mPlaceReFresh = true;
                ((MainActivity) mActivity).mPlaceCursor = null;
                reqMainPlaces(false);
            } else {
                mNextCursorArray.set(mCurrenViewPagerPosition, null);
                MainSuggestionData data = mSuggestionData.get(mCurrenViewPagerPosition);
                SmartLog.getInstance().w(TAG, "MainSuggestionData req  " + data.getData()[0]);
                SmartLog.getInstance().w(TAG, "MainSuggestionData req  " + data.getData()[1]);
                reqMainPlaces(data);
            }

        }
        // The coupon label takes a fixed colour on coupon suggestion pages, and elsewhere one of
        // two colours chosen by the coupon flag.
        if (mSuggestionData != null && !mSuggestionData.isEmpty() && mSuggestionData.get(mCurrenViewPagerPosition).getData()[0] == "COUPON") {
            mCouponTxt.setTextColor(getResources().getColor(R.color.color_7));
        } else {
            mCouponTxt.setTextColor(coupon ? getResources().getColor(R.color.color_8) : getResources().getColor(R.color.color_5));
        }
    }

    /**
     * Returns early until the pager and the header controls exist. On a coupon page the coupon
     * control is made unclickable, on other pages it is shown with the sort listener. The list is
     * scrolled to row 0 only when the row was hidden.
     */
    private void showSortView() {
        if (mViewPager == null || mCouponCheckLay == null) {
            SmartLog.getInstance().e(TAG, "-- mViewPager or couponCheckcLay is null");
            return;
        }

        if (mListViewArray != null && !mListViewArray.isEmpty()) {
            updateHeaderSortView(mListViewArray.get(mCurrenViewPagerPosition));
        }

        if (mSuggestionData != null && !mSuggestionData.isEmpty() && mSuggestionData.get(mCurrenViewPagerPosition).getData()[0] == "COUPON") {
            mCouponCheckLay.setClickable(false);
        } else {
            mCouponCheckLay.setVisibility(View.VISIBLE);
            mCouponCheckLay.setOnClickListener(mSortClickListener);
        }
        if (!mIsSortViewShow) {
            mIsSortViewShow = true;
            mListViewArray.get(mCurrenViewPagerPosition).setSelection(0);
        }

    }

    /**
     * Does nothing when the row is already hidden or no pages exist. During the tab's first
     * display the scroll to row 1 is posted and animated so it runs after layout; otherwise it
     * jumps straight to row 1.
     */
    private void hideSortView() {
        if (!mIsSortViewShow) {
            return;
        }
        if (mListViewArray == null || mListViewArray.isEmpty()) {
            return;
        }

        mIsSortViewShow = false;
        if (((MainActivity) mActivity).mIsTabFirstPlace) {
            mListViewArray.get(mCurrenViewPagerPosition).post(new Runnable() {
                @Override
                public void run() {
                    mListViewArray.get(mCurrenViewPagerPosition).smoothScrollToPositionFromTop(1, 0);
                }
            });
        } else {
            mListViewArray.get(mCurrenViewPagerPosition).setSelection(1);
        }

    }

    /**
     * Fills the current page from the main-places parser. A missing or empty popular list shows
     * the no-result view and leaves the paging cursor unchanged.
     */
    private void setPoiListData() {
        if (mListViewArray == null || mListViewArray.isEmpty()) {
            return;
        }
        PkListView listView = mListViewArray.get(mCurrenViewPagerPosition);
        PkPoiListAdapter adapter = mListAdapteArray.get(mCurrenViewPagerPosition);
        ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
        if (mMainPlaceParser == null || mMainPlaceParser.mJsonObj == null || mMainPlaceParser.mJsonObj.mPopularPois == null || mMainPlaceParser.mJsonObj.mPopularPois.isEmpty()) {
            showNoResult(true);
            return;
        }

        mListTotalCount = mMainPlaceParser.mJsonObj.mTotalCount;

        ArrayList<PoiData> data = mMainPlaceParser.mJsonObj.mPopularPois;

        // number of tagged (AD / verified) items at the top, used to offset the ranking
        int nTagCnt = 0;
        // A refresh replaces the visible rows, while an append adds to them. mOriginData grows in
        // both cases; on a refresh setMainPlaceParser has already cleared it.
        if (((MainActivity) mActivity).mPlaceReFresh) {
            poiData.clear();

            mOriginData.addAll(data);
            int nSize = data.size();
            PoiData tempPoiData;
            boolean bExistVerified = false;
            for (int i = 0; i < nSize; i++) {
                tempPoiData = data.get(i);
                if (tempPoiData.mMainImage != null) {
                    // The list shows a thumbnail URL derived from the main image; rows without a
                    // main image keep whatever thumbnail field they already have.
                    tempPoiData.mListViewMainImage = mActivity.getThumbUrl(tempPoiData.mMainImage.mImage, "ist_cate_1x1");
                }
                poiData.add(tempPoiData);

                // Counts AD or verified rows among the first two and stops after the first
                // verified one: AD then verified gives 2, verified then AD gives 1.
                if (i < 2 && ( tempPoiData.mIsAD || tempPoiData.mIsVerified) && !bExistVerified) {
                    if(tempPoiData.mIsVerified) {
                        bExistVerified = true;
                    }
                    nTagCnt++;
                }

            }

            // At most one pending sort log is sent, checked in the order popular, distance, then
            // filter.
            if (mSendPopularBilog) {
                mSendPopularBilog = false;
                BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C14", mActivity.mCurPageCode, null, null);
                BiLogManager.getInstance().setPoiIdCnt(mListTotalCount);
                BiLogManager.getInstance().sendLog();
            } else if (mSendDistanceBilog) {
                mSendDistanceBilog = false;
                BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C15", mActivity.mCurPageCode, null, null);
                BiLogManager.getInstance().setPoiIdCnt(mListTotalCount);
                BiLogManager.getInstance().sendLog();
            } else if (mSendDSortBilog) {
                BiLogManager.getInstance().setPoiIdCnt(mListTotalCount);
                BiLogManager.getInstance().sendLog();
                mSendDSortBilog = false;
            }

        } else {

            mOriginData.addAll(data);

            int nSize = data.size();
            PoiData tempPoiData;
            boolean bExistVerified = false;
            for (int i = 0; i < nSize; i++) {
                tempPoiData = data.get(i);
                if (tempPoiData.mMainImage != null) {
                    tempPoiData.mListViewMainImage = mActivity.getThumbUrl(tempPoiData.mMainImage.mImage, "ist_cate_1x1");
                }
                poiData.add(tempPoiData);

                if (i < 2 && ( tempPoiData.mIsAD || tempPoiData.mIsVerified) && !bExistVerified) {
                    if(tempPoiData.mIsVerified) {
                        bExistVerified = true;
                    }
                    nTagCnt++;
                }

            }
        }

        // The cursor still holds the value from before this reply, so a null cursor marks a first
        // page: only then are ranking and sort visibility set. With two tagged rows the ranking
        // start passed is 1 - 2 = -1.
        if (StringUtil.isNull(((MainActivity) mActivity).mPlaceCursor)) {
            if (mSortArray.get(mCurrenViewPagerPosition)[2]) {
                adapter.showRanking(true, 1 - nTagCnt);
            } else {
                adapter.showRanking(false);
            }
            updateSortVisibility();
        }

        // The reply's next cursor is stored on MainActivity. When there is none, the last-item
        // listener is removed and the footer hidden; otherwise the footer is closed and the
        // listener attached once.
        if (mMainPlaceParser.mJsonObj.mPaging != null) {
            ((MainActivity) mActivity).mPlaceCursor = mMainPlaceParser.mJsonObj.mPaging.next;
        }
        if (StringUtil.isNull(((MainActivity) mActivity).mPlaceCursor)) {
            listView.setOnLastItemVisibleListener(null);
            listView.setUpdateFooterVisibility(adapter, false);
        } else {
            listView.onFooterUpdateComplete();
            if (listView.getOnLastItemVisibleListener() == null) {
                listView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
                listView.setUpdateFooterVisibility(adapter, true);
            }
        }
        adapter.notifyDataSetChanged();
        // Shows the no-result view when the page's list is still empty, for example after a
        // refresh that cleared the list.
        checkNoResult();
    }

    /**
     * Fills the current sub page from its GetPoisParser; a null stored cursor means this reply is
     * the page's first page.
     */
    private void setCatePoiData() {
        PkListView listView = mListViewArray.get(mCurrenViewPagerPosition);
        PkPoiListAdapter adapter = mListAdapteArray.get(mCurrenViewPagerPosition);
        ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
        GetPoisParser getPoisParser = mPoisParserArray.get(mCurrenViewPagerPosition);
        String nextCursor = mNextCursorArray.get(mCurrenViewPagerPosition);
        // An empty first page clears the tab and shows the no-result view. An empty later page
        // keeps the rows already loaded.
        if (getPoisParser.mJsonObj == null || getPoisParser.mJsonObj.pois == null || getPoisParser.mJsonObj.pois.isEmpty()) {
            if (StringUtil.isNull(nextCursor)) {
                poiData.clear();
                showNoResult(true);
            }
            return;
        }
        ArrayList<PoiData> data = getPoisParser.mJsonObj.pois;

        // A first page replaces the rows; later pages append to them.
        if (StringUtil.isNull(nextCursor)) {
            poiData.clear();
        }

        // Same tag count as setPoiListData: AD or verified rows among the first two, stopping
        // after the first verified one.
        int nTagCnt = 0;
        int nSize = data.size();
        PoiData tempPoiData;
        boolean bExistVerified = false;
        for (int i = 0; i < nSize; i++) {
            tempPoiData = data.get(i);
            if (tempPoiData.mMainImage != null) {
                tempPoiData.mListViewMainImage = mActivity.getThumbUrl(tempPoiData.mMainImage.mImage, "ist_cate_1x1");
            }
            poiData.add(tempPoiData);
            if (i < 2 && ( tempPoiData.mIsAD || tempPoiData.mIsVerified) && !bExistVerified) {
                if(tempPoiData.mIsVerified) {
                    bExistVerified = true;
                }
                nTagCnt++;
            }

        }

        // Ranking mode is chosen only on a first page, from the page's popular flag.
        if (StringUtil.isNull(nextCursor)) {

            if (mSortArray.get(mCurrenViewPagerPosition)[2]) {
                adapter.showRanking(true, 1 - nTagCnt);
            } else {
                adapter.showRanking(false);
            }
        }

        adapter.notifyDataSetChanged();
        // During the tab's first display the sort row is left to the delayed hide posted in
        // setMainPlaceParser.
        if (StringUtil.isNull(nextCursor) && !((MainActivity) mActivity).mIsTabFirstPlace) {
            updateSortVisibility();
        }

        // The reply's cursor becomes the page's stored cursor, which both the next-page request
        // and the first-page checks above read.
        nextCursor = getPoisParser.mJsonObj.mPaging.next;

        mNextCursorArray.set(mCurrenViewPagerPosition, nextCursor);
        SmartLog.getInstance().w(TAG, "setCatePoiData() nextCursor " + nextCursor);
        if (StringUtil.isNull(nextCursor)) {
            listView.setOnLastItemVisibleListener(null);
            listView.setUpdateFooterVisibility(adapter, false);
        } else {
            listView.onFooterUpdateComplete();
            if (listView.getOnLastItemVisibleListener() == null) {
                listView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
                listView.setUpdateFooterVisibility(adapter, true);
            }
        }

        checkNoResult();

        mPoiHashMapData.put(mCurrenViewPagerPosition, poiData);

    }

    /**
     * Runs from onCreateView. On the tab's first display it creates fresh parsers, loads saved
     * data with its flags forced to defaults, and, if GPS service is on, takes the area from the
     * global region data and requests the first page with the tabs rebuilt.
     */
    private void setLastData() {
        SmartLog.getInstance().d(TAG, "MainTabFragment place setLastData()  mIsTabFirstPlace  " + ((MainActivity) mActivity).mIsTabFirstPlace);
        if (((MainActivity) mActivity).mIsTabFirstPlace) {
            mMainPlaceParser = new MainPlaceParser();
            mRegionParser = new AoiParser();
            mSaveData = FileManager.getsInstance(mActivity.getApplicationContext()).readMainPlaceSaveData();
            if (mSaveData != null) {
                mSaveData.mIsCoupon = false;
                mSaveData.mIsParking = false;
                mSaveData.mIsPopular = true;
            }

            boolean gpsService = ((MainActivity) mActivity).isGpsServiceOn();

            if (gpsService) {
                mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
                String name = Global.getInstance().getCurrentRegionData().getAoi().getName();
                mNearByAoi.clear();
                if (mAoiId > 0) {
                    mNearByAoi.addAll(Global.getInstance().getCurrentRegionData().nearby_aois);
                }

                mDDLocationHeaderView.setGpsPlaceText(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress());
                mDDLocationHeaderView.setHeaderView(name, Global.getInstance().getIsAoisSelectLocation());
                ((MainActivity) mActivity).mPlaceReFresh = true;
                ((MainActivity) mActivity).mPlaceCursor = "";
                reqMainPlaces(true);
            }
        } else {
            // When the view is recreated, the existing pager adapter is attached to the new pager
            // and strip; without an adapter, the current page is selected again after 500 ms with
            // the tab log blocked.
            String name = Global.getInstance().getCurrentRegionData().getAoi().getName();
            mDDLocationHeaderView.setGpsPlaceText(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress());
            mDDLocationHeaderView.setHeaderView(name, Global.getInstance().getIsAoisSelectLocation());
            if (mPkPagerAdapter != null) {
                mViewPager.setAdapter(mPkPagerAdapter);
                mSlidingTabLayout.setViewPager(mViewPager);
                mViewPager.setOnPageChangeListener(mOnPageChangeListener);
            } else {
                mViewPager.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mBilogBlock = true;
                        mViewPager.setCurrentItem(mCurrenViewPagerPosition);
                        mBilogBlock = false;
                    }
                }, 500);
            }
        }

    }

    /**
     * Returns false when there is no parsed reply, and the caller then skips saving. On a refresh
     * it updates the header, reloads the nearby list, clears mOriginData and, when requested,
     * rebuilds the tabs before filling the list.
     */
    private boolean setMainPlaceParser() {
        if (mMainPlaceParser == null || mMainPlaceParser.mJsonObj == null) {
            return false;
        }

        if (((MainActivity) mActivity).mPlaceReFresh) {
            mDDLocationHeaderView.setGpsPlaceText(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress());
            mDDLocationHeaderView.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(), Global.getInstance().getIsAoisSelectLocation());

            mNearByAoi.clear();
            if (mAoiId > 0) {
                mNearByAoi.addAll(Global.getInstance().getCurrentRegionData().nearby_aois);
            }

            if (!mOriginData.isEmpty()) {
                mOriginData.clear();
            }

            if (mForSuggestionDataUpate) {
                setSuggestionData();
            }

        }

        setPoiListData();

        // On the tab's first display the sort row is hidden and the first-display flag cleared one
        // second later, giving the list time to lay out.
        if (((MainActivity) mActivity).mIsTabFirstPlace) {

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    hideSortView();
                    ((MainActivity) mActivity).mIsTabFirstPlace = false;
                }
            };
            Handler handler = new Handler();
            handler.postDelayed(r, 1000);
        }

        return true;
    }

    /**
     * Page 0 is a locally built "all" entry followed by the server's suggestions, each with scroll
     * row 0. The new PkPagerAdapter sizes every per-page list from mSuggestionData, so it must be
     * created after that list is filled.
     */
    private void setSuggestionData() {
        mSuggestionData.clear();
        mListViewPositionArray.clear();
        MainSuggestionData allData = new MainSuggestionData();
        allData.settAllData();
        mSuggestionData.add(allData);
        mListViewPositionArray.add(0);
        ArrayList<MainSuggestionData> data = mMainPlaceParser.mJsonObj.mMainSuggestionData;

        if (data != null) {
            int nSize = data.size();

            for (int i = 0; i < nSize; i++) {
                mSuggestionData.add(data.get(i));
                mListViewPositionArray.add(0);
            }
        }

        mPkPagerAdapter = new PkPagerAdapter();
        mViewPager.setAdapter(mPkPagerAdapter);

        mSlidingTabLayout.setViewPager(mViewPager);

        // Reattaches the page listener that reqMainPlaces(true) removed, then selects page 0 with
        // the log blocked and redraws its controls from the stored flags.
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        mCurrenViewPagerPosition = 0;
        mBilogBlock = true;
        mViewPager.setCurrentItem(mCurrenViewPagerPosition);
        mBilogBlock = false;
        selectSortView(true, false, false, false);

        mSlidingTabLayout.setClickable(true);

    }

    /**
     * Hides the sort row before showing the retry overlay.
     */
    private void showNetworkError() {
        hideSortView();
        mErrorNetwork.setVisibility(View.VISIBLE);
    }

    private void hideNetworkError() {
        mErrorNetwork.setVisibility(View.GONE);
    }

    int mTopLayHeight;
    /**
     * Shows the no-result view with its content hidden, as a placeholder while a first page loads.
     * It sits below the header and the tab strip, for example 150 + 120 = 270 px, plus 40 dp when
     * the sort row is visible. The work is posted so the measured heights are available.
     */
    private void showReqBg() {

        if (mNoResultView == null) {
            return;
        }
        mNoResultView.post(new Runnable() {
            @Override
            public void run() {
                mNoResultView.setVisibility(View.VISIBLE);
                mNoResultView.setContentHiddenViewVisible(true);
                if (mNoResultView.getLayoutParams() != null) {
                    int height = mDDLocationHeaderView.getMeasuredHeight() + mSlidingTabLayout.getMeasuredHeight();
                    if (mIsSortViewShow) {
                        height += DensityUtil.densityToPixel(getResources(), 40.0F);
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoResultView.getLayoutParams();
                    layoutParams.topMargin = height;
                }
                mNoResultView.requestLayout();
            }
        });
    }

    /**
     * Flips the flag and calls the method for the opposite state, so the visible state is kept but
     * the list scroll is reapplied. If the row is shown, the flag becomes false and showSortView
     * sets it back to true and scrolls to row 0; if it is hidden, hideSortView sets it back to
     * false and scrolls to row 1.
     */
    private void updateSortVisibility() {
        SmartLog.getInstance().d(TAG, ">> updateSortVisibility() " + mIsSortViewShow);
        mIsSortViewShow = !mIsSortViewShow;
        if (mIsSortViewShow) {
            hideSortView();
        } else {
            showSortView();
        }
    }

    /**
     * Shows or hides the no-result view from the size of the current page's list.
     */
    private void checkNoResult() {
        final ArrayList<PoiData> data = mPoiHashMapData.get(mCurrenViewPagerPosition);
        if (data.size() <= 0) {
            showNoResult(true);
        } else {
            showNoResult(false);
        }
    }

    /**
     * The list and adapter are taken now, but the runnable runs later and reads the sort flags at
     * that time. When showing, the message is chosen from the coupon and parking flags, the footer
     * is hidden and the view placed below the header, strip and 40 dp. The sort row is then forced
     * back into view.
     */
    private void showNoResult(final boolean isShow) {
        SmartLog.getInstance().d(TAG, ">> showNoResult() " + isShow);
        final PkListView listView = mListViewArray.get(mCurrenViewPagerPosition);
        final PkPoiListAdapter adapter = mListAdapteArray.get(mCurrenViewPagerPosition);
        if (mNoResultView == null) {
            return;
        }

        mNoResultView.post(new Runnable() {
            @Override
            public void run() {
                if (!isShow) {
                    mNoResultView.setVisibility(View.GONE);
                } else {
                    mNoResultView.setContentHiddenViewVisible(false);

                    boolean isCoupon = mSortArray.get(mCurrenViewPagerPosition)[0];
                    boolean isParking = mSortArray.get(mCurrenViewPagerPosition)[1];
                    // Both filters on picks the combined message, one filter picks its own
                    // message, and no filters picks the general message.
                    if (isCoupon && isParking) {
                        mNoResultView.setNoResutText(mActivity.getResources().getString(R.string.search_no_result_coupon_parking));
                    } else if (isCoupon) {
                        mNoResultView.setNoResutText(mActivity.getResources().getString(R.string.search_no_result_coupon));
                    } else if (isParking) {
                        mNoResultView.setNoResutText(mActivity.getResources().getString(R.string.search_no_result_parking));
                    } else {
                        mNoResultView.setNoResutText(mActivity.getResources().getString(R.string.no_result_text));
                    }
                    listView.setUpdateFooterVisibility(adapter, false);
                    mNoResultView.setVisibility(View.VISIBLE);
                    if (mNoResultView.getLayoutParams() != null) {
                        int height = mDDLocationHeaderView.getMeasuredHeight() + mSlidingTabLayout.getMeasuredHeight();
                        height += DensityUtil.densityToPixel(getResources(), 40.0F);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoResultView.getLayoutParams();
                        layoutParams.topMargin = height;
                    }
                }
                listView.requestLayout();
                mNoResultView.requestLayout();
                adapter.notifyDataSetChanged();
                if (isShow) {
                    mIsSortViewShow = false;
                    showSortView();
                }
            }
        });

    }

    /**
     * A new parser is created for each lookup; the listener's region branch reads mRegionParser,
     * so only the latest lookup's parser is read.
     */
    private void reqGetRegionId(boolean isAoisSelectLoc) {
        mRegionParser = new AoiParser();
        mActivity.reqGetRegionId(mLat, mLng, mAoiId, isAoisSelectLoc, mNetworkManagerListener, mRegionParser);
    }

    /**
     * Requests the first page's data. When the tabs will be rebuilt, the page listener is detached
     * first so the rebuild does not fire page events; setSuggestionData reattaches it. A refresh
     * also clears the image caches.
     */
    private void reqMainPlaces(boolean forSuggestionDataUpate) {

        if (forSuggestionDataUpate) {
            mViewPager.setOnPageChangeListener(null);
        }
        mForSuggestionDataUpate = forSuggestionDataUpate;

        SmartLog.getInstance().d(TAG, "MainTabFragment place reqMainPlace() ");
        if (((MainActivity) mActivity).mPlaceReFresh && mImgcache != null) {
            mImgcache.clear();
            mActivity.clearAUIL();
        }
        // A fresh parser per request; the success branch reads mMainPlaceParser, so only the
        // latest request's parser is read.
        mMainPlaceParser = new MainPlaceParser();
        // On a first-page request the placeholder is shown (except during the tab's first display)
        // together with the progress indicator.
        if (StringUtil.isNull(((MainActivity) mActivity).mPlaceCursor)) {

            if (!((MainActivity) mActivity).mIsTabFirstPlace) {
                showReqBg();
            }
            mActivity.showIndicator(null);
        }
        String sort = SORT_POPULAR_TYPE;
        boolean has_coupon = false;
        boolean has_parking = false;
        // Before the pager exists there are no flags, so the request uses popular order with no
        // filters.
        if (mSortArray != null && !mSortArray.isEmpty()) {
            has_coupon = mSortArray.get(mCurrenViewPagerPosition)[0];
            has_parking = mSortArray.get(mCurrenViewPagerPosition)[1];
            if (!mSortArray.get(mCurrenViewPagerPosition)[2]) {
                sort = SORT_DISTANCE_TYPE;
            }
        }
        float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
        float lng = SharedPreferenceManager.getInstance().getLastGpsLng();

        NetworkManager.getInstance().reqMainPlaces(mMainPlaceParser, mNetworkManagerListener, mAoiId, has_coupon, has_parking, ((MainActivity) mActivity).mPlaceCursor, mLimit, sort, lat, lng);

    }

    /**
     * Requests a sub page using its stored cursor. The area comes from the global region data
     * instead of mAoiId, and the page's parser is reused for the reply.
     */
    private void reqMainPlaces(MainSuggestionData data) {
        String nextCursor = mNextCursorArray.get(mCurrenViewPagerPosition);
        if (StringUtil.isNull(nextCursor)) {
            showReqBg();
            mActivity.showIndicator(null);
        }

        int limit = 20;
        long reqAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
        boolean has_coupon = mSortArray.get(mCurrenViewPagerPosition)[0];
        boolean has_parking = mSortArray.get(mCurrenViewPagerPosition)[1];
        GetPoisParser getPoisParser = mPoisParserArray.get(mCurrenViewPagerPosition);

        String category_id = null;
        String keyword_id = null;
        // The suggestion type selects the query: a category id, a keyword id, or a forced coupon
        // filter, with the id taken from element 1.
        if (data.getData()[0] == "CATEGORY") {
            category_id = data.getData()[1];

        } else if (data.getData()[0] == "KEWWORD") {
            keyword_id = data.getData()[1];

        } else if (data.getData()[0] == "COUPON") {
            has_coupon = true;

        }
        String sort = SORT_POPULAR_TYPE;
        if (!mSortArray.get(mCurrenViewPagerPosition)[2]) {
            sort = SORT_DISTANCE_TYPE;
        }
        float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
        float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
        SmartLog.getInstance().w(TAG, "reqmain 2 sort " + sort);

        NetworkManager.getInstance().reqSubtMainPlaces(getPoisParser, mNetworkManagerListener, reqAoiId, has_coupon, has_parking, category_id, keyword_id, nextCursor, limit, sort, lat, lng);
    }

    /**
     * Requests the current page's next data through its suggestion entry.
     */
    private void req() {
        MainSuggestionData data = mSuggestionData.get(mCurrenViewPagerPosition);
        SmartLog.getInstance().w(TAG, "MainSuggestionData req  " + data.getData()[0]);
        SmartLog.getInstance().w(TAG, "MainSuggestionData req  " + data.getData()[1]);

        reqMainPlaces(data);
    }

    /**
     * The pages are list views built up front. The constructor clears and rebuilds every per-page
     * list with one entry per suggestion, so index i in each list belongs to page i.
     */
    private class PkPagerAdapter extends PagerAdapter {

        public PkPagerAdapter() {
            mListAdapteArray.clear();
            mListViewArray.clear();
            mPoiHashMapData.clear();
            mPoisParserArray.clear();
            mNextCursorArray.clear();
            mSortArray.clear();

            int nSize = mSuggestionData.size();
            for (int i = 0; i < nSize; i++) {
                PkListView listView = new PkListView(getActivity());
                listView.setDividerHeight(0);
                listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Each list gets the load-more footer, the sort header as row 0, an adapter bound
                // to the row list stored in mPoiHashMapData, and the shared touch and scroll
                // listeners.
                listView.addFooterUpdateView();
                addHeaderSortView(listView);

                ArrayList<PoiData> poiData = new ArrayList<PoiData>();
                mPoiHashMapData.put(i, poiData);
                PkPoiListAdapter adapter = new PkPoiListAdapter(mActivity, poiData, mListItemClickListener, mImgLoader);

                listView.setAdapter(adapter);
                listView.setOnTouchListener(mOnTouchListener);
                listView.setOnScrollListener(mOnScrollListener);

                mNextCursorArray.add(null);
                GetPoisParser getPoisParser = new GetPoisParser();
                mPoisParserArray.add(getPoisParser);

                mListViewArray.add(listView);
                mListAdapteArray.add(adapter);

                // New pages default to popular order with no filters; page 0 takes the saved flags
                // when save data exists.
                boolean[] sort = new boolean[3];
                sort[2] = true;
                if (mSaveData != null && i == 0) {
                    sort[0] = mSaveData.mIsCoupon;
                    sort[1] = mSaveData.mIsParking;
                    sort[2] = mSaveData.mIsPopular;
                }
                mSortArray.add(sort);

            }
        }

        @Override
        public int getCount() {
            return mSuggestionData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the list view itself.
            return object == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSuggestionData.get(position).mName;
        }

        /**
         * Returns the prebuilt list, so a page's rows and scroll survive being detached by
         * destroyItem and attached again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PkListView listView = mListViewArray.get(position);
            container.addView(listView);
            return listView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Returns null when the activity is finishing. The steps are ordered: inflate, reset the
     * coordinates, bind views (setLastData needs them), load or rebind data, hide the error
     * overlay, then send the page log.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(! this.getActivity().isFinishing()) {
            SmartLog.getInstance().d(TAG, "MainTabFragment place onCreateView()");

            mMainTabPlaceFragmentRootView = inflater.inflate(R.layout.pk_fragment_main_tab_location, container, false);
            mLat = 0;
            mLng = 0;
            initView();
            setLastData();
            hideNetworkError();
            sendPageBilog();
            return mMainTabPlaceFragmentRootView;
        }

        return null;
    }

    @Override
    public void onStart() {
        // The header is hidden in onStop and shown again here.
        if (mHeaderLay.getVisibility() == View.GONE) {
            mHeaderLay.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHeaderLay.setVisibility(View.GONE);
    }

    /**
     * Binds views and listeners, hides the coupon controls in the header, and routes the strip's
     * category control to the category list for result 34. The header's original layout height is
     * recorded.
     */
    private void initView() {
        mErrorNetwork = mMainTabPlaceFragmentRootView.findViewById(R.id.ErrorNetwork);
        mErrorNetwork.findViewById(R.id.ReTryBtn).setOnClickListener(mNetworkErrorClickListener);
        mDDLocationHeaderView = (PkDropDownLocationHeaderView) mMainTabPlaceFragmentRootView.findViewById(R.id.DDLocationHeaderView);
        mDDLocationHeaderView.mCoupon.setVisibility(View.GONE);
        mDDLocationHeaderView.mCouponCheckBox.setVisibility(View.GONE);
        mDDLocationHeaderView.mLine2.setVisibility(View.GONE);

        mDDLocationHeaderView.setOnClickListener(mDropDownLocationCliclkListener);

        mNoResultView = (PkNoResultView) mMainTabPlaceFragmentRootView.findViewById(R.id.NoResultView);
        mViewPager = (PkViewPager) mMainTabPlaceFragmentRootView.findViewById(R.id.NearViewpager);
        mSlidingTabLayout = (PkSlidingTabLayout) mMainTabPlaceFragmentRootView.findViewById(R.id.SlidingTabs);
        View.OnClickListener category_title_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendListCategoryActivity();
            }
        };
        mSlidingTabLayout.setOnTotalCateClickListener(category_title_listener);

        mHeaderLay = mDDLocationHeaderView;
        mHeaderLayParms = (LinearLayout.LayoutParams) mHeaderLay.getLayoutParams();
        mHeaderOriginHeight = mHeaderLayParms.height;

    }

    @Override
    public void onDestroy() {
        SmartLog.getInstance().w(TAG, "OnDestroy...");
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SmartLog.getInstance().w(TAG, "onActivityResult place frag " + requestCode);
        switch (requestCode) {
            // Result from the map screen opened by sendLandingMapActivity, carrying filters, sort
            // type and tab position.
            case 26:
                if (resultCode == Activity.RESULT_OK) {
                    boolean isCpnOn = data.getBooleanExtra("IS_COUPON", false);
                    boolean isParkingOn = data.getBooleanExtra("EXTRA_IS_PARKING", false);
                    String sortType = data.getStringExtra("SORT_TYPE");

                    long aoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
                    int tabPosition = data.getIntExtra("EXTRA_TAB_POSITION", mCurrenViewPagerPosition);
                    mSlidingTabLayout.scrollToTab(tabPosition, 0);
                    // Reloads when the area or any of the current page's flags differ; for
                    // example, sort type "distance" returned for a popular page is a mismatch. The
                    // reload switches page without animation, stores the flags, updates save data,
                    // area and nearby list, clears all pages and requests the page.
                    if(aoiId != mAoiId || isCpnOn != mSortArray.get(mCurrenViewPagerPosition)[0] || isParkingOn != mSortArray.get(mCurrenViewPagerPosition)[1] || SORT_POPULAR_TYPE.equals(sortType) != mSortArray.get(mCurrenViewPagerPosition)[2]) {
                        mBilogBlock = true;
                        mViewPager.setCurrentItem(tabPosition, false);
                        mBilogBlock = false;
                        mDDLocationHeaderView.mCouponCheckBox.setOn(isCpnOn);
                        mSortArray.get(mCurrenViewPagerPosition)[0] = isCpnOn;
                        mSortArray.get(mCurrenViewPagerPosition)[1] = isParkingOn;
                        mSortArray.get(mCurrenViewPagerPosition)[2] = SORT_POPULAR_TYPE.equals(sortType);
                        mSaveData.mIsCoupon = isCpnOn;
                        mSaveData.mIsParking = isParkingOn;
                        mSaveData.mIsPopular = SORT_POPULAR_TYPE.equals(sortType);
                        mCurrenViewPagerPosition = tabPosition;
                        mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
                        mNearByAoi.clear();
                        if (mAoiId > 0) {
                            mNearByAoi.addAll(Global.getInstance().getCurrentRegionData().nearby_aois);
                        }
                        mDDLocationHeaderView.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(),
                                Global.getInstance().getIsAoisSelectLocation());
                        initData();
                        if(mCurrenViewPagerPosition == 0) {
                            ((MainActivity) mActivity).mPlaceReFresh = true;
                            ((MainActivity) mActivity).mPlaceCursor = null;
                            reqMainPlaces(true);
                        }else {
                            req();
                        }
                    }else {
                        if(tabPosition != mCurrenViewPagerPosition) {
                            mCurrenViewPagerPosition = tabPosition;
                            mDDLocationHeaderView.mCouponCheckBox.setOn(isCpnOn);
                            mSortArray.get(mCurrenViewPagerPosition)[0] = isCpnOn;
                            mSortArray.get(mCurrenViewPagerPosition)[1] = isParkingOn;
                            mSortArray.get(mCurrenViewPagerPosition)[2] = SORT_POPULAR_TYPE.equals(sortType);
                            mSaveData.mIsCoupon = isCpnOn;
                            mSaveData.mIsParking = isParkingOn;
                            mSaveData.mIsPopular = SORT_POPULAR_TYPE.equals(sortType);
                            mBilogBlock = true;
                            mViewPager.setCurrentItem(tabPosition, false);
                            mBilogBlock = false;
                        }
                    }

                }
                break;
            // Result from the area list. When GPS was chosen and the service is on, the page is
            // reset to popular and a region lookup starts from the last GPS area, along with
            // location updates.
            case 27:
                if (data != null) {
                    boolean onGps = data.getBooleanExtra("EXTRA_GPS", false);
                    SmartLog.getInstance().w(TAG, "onGps = " + onGps);
                    if (onGps) {
                        if (mSortArray != null && !mSortArray.isEmpty()) {
                            mSortArray.get(mCurrenViewPagerPosition)[2] = true;
                        }
                        if (mActivity.checkGpsService()) {
                            mAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
                            mLat = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getLat();
                            mLng = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getLng();
                            reqGetRegionId(false);
                            LocationManager.getInstance().startUpdates();

                        }
                    }
                }
                break;

            // Result from the category list; when it asks for a refresh, all pages are cleared and
            // the first page is requested with the tabs rebuilt.
            case 34:
                if (resultCode == Activity.RESULT_OK) {
                    boolean refresh = data.getBooleanExtra("CATE_REFRESH", false);
                    if (refresh) {
                        initData();
                        ((MainActivity) mActivity).mPlaceReFresh = true;
                        ((MainActivity) mActivity).mPlaceCursor = null;
                        reqMainPlaces(true);

                    }
                }
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the category list for result 34 after staging the origin page and action code.
     */
    private void sendListCategoryActivity() {
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K06");
        PkIntentManager.getInstance().pushForResult(getActivity(), ListCategoryActivity.class, 34, true, true, 0);
    }

    private void sendLandingPoiActivity(long id) {
        PkIntentManager.getInstance().putExtra("POI_ID", id);
        PkIntentManager.getInstance().push(mActivity, LandingPoiActivity.class, true);
    }

    /**
     * Sends the map screen the shown places: every place loaded so far for the first page, or the
     * current page's rows otherwise. It also sends the suggestions, area, nearby areas, sort and
     * filters, and the tab position, which come back in result 26.
     */
    private void sendLandingMapActivity() {
        ArrayList<PoiData> sendData = new ArrayList<PoiData>();
        if (mCurrenViewPagerPosition == 0) {
            sendData.addAll(mOriginData);
        } else {
            ArrayList<PoiData> poiData = mPoiHashMapData.get(mCurrenViewPagerPosition);
            sendData.addAll(poiData);
        }
        mSlidingTabLayout.scrollToTab(mCurrenViewPagerPosition, 0);
        String s = SORT_DISTANCE_TYPE;
        if (mSortArray.get(mCurrenViewPagerPosition)[2]) {
            s = SORT_POPULAR_TYPE;
        }
        PkIntentManager.getInstance().putExtra("EXTRA_TAB_POSITION", mCurrenViewPagerPosition);
        PkIntentManager.getInstance().putExtraParcelable("ARRARY_POI", sendData);
        PkIntentManager.getInstance().putExtraParcelable("SUGGESTIONS_POI", mSuggestionData);
        PkIntentManager.getInstance().putExtra("REGION_ID", mAoiId);
        PkIntentManager.getInstance().putExtraParcelable("EXTRA_AROUND_AOI_LIST", mNearByAoi);
        PkIntentManager.getInstance().putExtra("SORT_TYPE", s);
        PkIntentManager.getInstance().putExtra("IS_COUPON", mSortArray.get(mCurrenViewPagerPosition)[0]);
        PkIntentManager.getInstance().putExtra("EXTRA_IS_PARKING", mSortArray.get(mCurrenViewPagerPosition)[1]);
        PkIntentManager.getInstance().pushForResult(getActivity(), LandingMainMapActivity.class, 26, true, true, 0);
    }

    /**
     * Opens the area list for result 27, with the fade animation used for both transitions.
     */
    private void sendListAoiActivity() {
        PkIntentManager.getInstance().pushForResult(mActivity, ListMainAoiActivity.class, 27, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
    }

    /**
     * Called when the tab is selected. On the tab's first display, or after onUpdate changed the
     * area, it requests the first page with the tabs rebuilt. Otherwise, when mIsRefresh is set
     * and GPS is on, it starts a new region lookup from the last GPS area. mIsRefresh is reset in
     * every case once the view exists.
     */
    public void selectTab() {
        sendPageBilog();
        if (mActivity == null || mDDLocationHeaderView == null) {
            return;
        }

        if (((MainActivity) mActivity).mIsTabFirstPlace || mIsAoiChange) {
            mIsAoiChange = false;
            reqMainPlaces(true);
        } else {
            if (mIsRefresh) {
                if (mActivity.checkGpsService()) {
                    showSortView();
                    ((MainActivity) mActivity).mIsTabFirstPlace = true;
                    mSaveData = FileManager.getsInstance(mActivity.getApplicationContext()).readMainPlaceSaveData();
                    if (mSaveData != null) {
                        mSaveData.mIsCoupon = false;
                        mSaveData.mIsParking = false;
                        mSaveData.mIsPopular = true;
                    }
                    mActivity.showIndicator(null);
                    mAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
                    mLat = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getLat();
                    mLng = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getLng();
                    reqGetRegionId(false);
                    LocationManager.getInstance().startUpdates();

                }
            }
        }

        mIsRefresh = false;
    }

    /**
     * Sends the page log only while the main pager shows the place tab, then blocks further page
     * logs for 2 s; two calls 1 s apart send one log.
     */
    private void sendPageBilog() {
        if (mActivity == null || ((MainActivity) mActivity).mMainViewPager == null || ((MainActivity) mActivity).mMainViewPager.getCurrentItem() != MainActivity.TAB_PLACE) {
            return;
        }
        if (!mBlockSendBilog) {
            mActivity.mCurPageCode = "P005";
            BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, mActivity.mFromActionCode, mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
            BiLogManager.getInstance().setPoiIdCnt(mListTotalCount);
            BiLogManager.getInstance().sendLog();
            mBlockSendBilog = true;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBlockSendBilog = false;
                }
            }, 2000);
        }

    }

    /**
     * Applies an area change made elsewhere: it updates the header, clears the pages, resets page
     * 0 to popular and selects it. It sends no request and instead marks a refresh with a null
     * cursor, so the next selectTab loads the data.
     */
    public void onUpdate(int type) {
        if (mActivity == null) {
            SmartLog.getInstance().e(TAG, "-- Activity is null");
            return;
        }
        SmartLog.getInstance().w(TAG, "onUpdate main place " + type);
        mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();

        mDDLocationHeaderView.setGpsPlaceText(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress());
        mDDLocationHeaderView.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(), Global.getInstance().getIsAoisSelectLocation());

        initData();

        if (mSortArray != null && !mSortArray.isEmpty()) {
            boolean[] initSort = new boolean[3];
            initSort[2] = true;
            mCurrenViewPagerPosition = 0;
            mSortArray.set(mCurrenViewPagerPosition, initSort);
            selectSortView(true, false, false, false);
        }

        ((MainActivity) mActivity).mPlaceReFresh = true;
        ((MainActivity) mActivity).mPlaceCursor = null;
        mIsAoiChange = true;
    }

    /**
     * Does nothing before the pager exists. It clears each page's row list in place (the adapters
     * hold those lists), resets every cursor to null and gives each page a new parser. It indexes
     * pages 0 to size-1, the keys PkPagerAdapter creates.
     */
    private void initData() {
        if (mPoiHashMapData == null || mPoiHashMapData.isEmpty()) {
            return;
        }
        mNextCursorArray.clear();
        mPoisParserArray.clear();
        for (int i = 0; i < mPoiHashMapData.size(); i++) {
            ArrayList<PoiData> poiData = mPoiHashMapData.get(i);
            poiData.clear();
            mNextCursorArray.add(null);
            GetPoisParser getPoisParser = new GetPoisParser();
            mPoisParserArray.add(getPoisParser);

        }

    }
}
