/*
 * Shows a paged list of nearby coupons for the current area, filtered by one category and sorted
 * by popularity or distance. Two tabs open dropdown panels, places on the left and categories on
 * the right, and a sort button opens a third. Every panel goes through one shared popup with a
 * dimmed backdrop, and hideDropdownListAni closes it, resets the toggles and slides the moved tab
 * back. Choosing a category or sort order reloads page one through reqCouponList. Choosing a place
 * first requests region data, and the success branch of the network listener stores the new area,
 * rebuilds the place panel and reloads the coupons.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkAroundCouponListAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.CategoryIconData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.coupon.parser.CouponListParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.obrara.pickat.viewgroup.PkSelectPlaceDropdownListItemView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListCouponActivity extends PkBaseActivity implements PkActivityInterface {

    /**
     * Id of the extra last entry in the category panel. Tapping it opens the category screen
     * instead of filtering.
     */
    private static final String CATE_SETTING = "CATE_SETTING";
    /**
     * Id of the extra first entry in the category panel. The click listener maps it to an empty
     * mCateId, so the request carries no category filter.
     */
    private static final String TOTAL_CATE = "TOTAL_CATE";
    private PkHeaderView mHeader;
    private PkTextView mBackRightText;
    private PkOnOffToggleButton mLeftBtn;
    private PkTextView mLeftText;
    private PkOnOffToggleButton mRightBtn;
    private PkTextView mRightText;
    private RelativeLayout mRightLay;
    private RelativeLayout mLeftLay;
    private LinearLayout mTabLay;
    /**
     * Container inflated in the layout that holds the left (place) and right (category) tabs.
     */
    private View mDropDwonTab;
    private PkListView mListView;
    /**
     * Backing list shared with the adapter. setListData changes it in place and then notifies the
     * adapter, so this instance must never be replaced.
     */
    private ArrayList<CouponIndexListData> mData;
    private PkAroundCouponListAdapter mAdapter;
    private PkNoResultView mNoResult;
    /**
     * Category panel built in code by setCategoryDDList as rows of two cells.
     */
    private LinearLayout mCateDDlist;
    private ViewGroup mLocalDDListView;
    private PkOnOffToggleButton mSortBtn;
    private PkTextView mSortTxt;
    private ViewGroup mSortingListLay;
    /**
     * Sort code sent with every coupon request: SORT_TYPE_POP or SORT_TYPE_DISTANCE.
     */
    private String mSearType = "P";
    /**
     * Overlay that fades in behind an open panel and is set to GONE after it fades out.
     */
    private View mBGDim;
    /**
     * Area id sent with every coupon request. It is refreshed from the current region before each
     * reload that the user starts.
     */
    private long mAoiId;
    /**
     * Tab view that ShowTabAni slid aside. hideTabAni slides it back and then sets it to null.
     */
    View mSelectTabView;
    /**
     * Horizontal offset of the last tab slide, kept so that hideTabAni can run the same slide in
     * reverse.
     */
    float mMovex;
    /**
     * True while a tab slide is running. ShowTabAni returns at once while it is set.
     */
    private boolean mStartAni = false;
    /**
     * Cursor from the last coupon response. Null means the next request loads the first page.
     */
    private String mNextCursor = null;
    /**
     * True when the next coupon request should start from page one and replace the list. False
     * when it should append the next page.
     */
    private boolean mRefresh = true;
    /**
     * Set by reqCouponList when it sends a request. Each network callback clears it, and
     * reqCouponList does nothing while it is set.
     */
    private boolean mNetworkCheck;
    private float mLat;
    private float mLng;
    /**
     * Length of the tab slides in ms. Screens opened after a panel closes wait this long plus 100
     * ms.
     */
    private static int MENU_ANIM_DURATION = 300;
    /**
     * Category filter for the request. An empty string means all categories.
     */
    private String mCateId = "";
    private CouponListParser mCouponListParser;
    public static final int CALL_ReqCouponList = 0x01;
    /**
     * Panel currently shown in the popup, or null when none is open. onBackPressed uses it to
     * decide whether to close the panel or leave the screen.
     */
    private View mSelecDropDownListView;
    private static final String SORT_TYPE_POP = "P";
    private static final String SORT_TYPE_DISTANCE = "D";
    /**
     * Categories listed in the panel. setCategoryDDList fills it once from preferences, and a
     * result from the category screen replaces it.
     */
    private ArrayList<CategoryData> mInterestedCategoryData = new ArrayList<CategoryData>();

    /**
     * The left image logs the tap and goes through onBackPressed, so an open panel closes first.
     * The right button opens the user's coupon list with this page as the source.
     */
    private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.LeftImage:
                sendHeaderLeftBackBtnClickLog();
                ListCouponActivity.this.onBackPressed();
                break;
            case R.id.RightBtnLay:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "T01");
                sendListMyCouponActivity(null);
                break;
            default:
                break;
            }

        }
    };
    /**
     * Registered only while a next cursor exists (see controlListPage). Clearing mRefresh makes
     * reqCouponList keep that cursor and append the results.
     */
    private PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            mRefresh = false;
            reqCouponList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. setIntentData sets mLat and mLng, and mAoiId is read, before the first
        // request. mAoiId is read from the current region without a null check, so region data
        // must already exist.
        super.onCreate(savedInstanceState);
        setPkImageLoader();
        initActivityLayout();
        initData();
        setIntentData();
        mNetworkCheck = false;
        mRefresh = true;
        mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
        reqCouponList();
        // The page code is set only after the request is sent. The BI page info below reads it,
        // but the request does not.
        mCurPageCode = "P055";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }

    /**
     * Back first closes an open dropdown panel and leaves the screen only when none is open.
     */
    @Override
    public void onBackPressed() {
        if (mSelecDropDownListView != null) {
            hideDropdownListAni();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_list_coupon);
        
        // The popup's dismiss listener calls hideDropdownListAni, so a popup closed from outside
        // still resets the tabs and the dim overlay.
        mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mHeaderClickListener);

        mDropDwonTab = findViewById(R.id.DropDwonTab);
        initDropDownTab();

        // AbsListView layout params are used here for a plain LinearLayout. Width matches the
        // parent and height wraps the rows.
        mCateDDlist = new LinearLayout(this);
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCateDDlist.setLayoutParams(layoutparams);
        mCateDDlist.setOrientation(LinearLayout.VERTICAL);
        mSortBtn = (PkOnOffToggleButton) findViewById(R.id.SortBtn);
        mSortTxt = (PkTextView) findViewById(R.id.SortTxt);
        mBGDim = findViewById(R.id.BGDim);
        mBGDim.setVisibility(View.GONE);

        mListView = (PkListView) findViewById(R.id.ListView);
        // The paging footer is added before the adapter is set. controlListPage later shows or
        // hides it.
        mListView.addFooterUpdateView();
        mData = new ArrayList<CouponIndexListData>();
        mAdapter = new PkAroundCouponListAdapter(this, mData, mListClickListener, mImgloader);
        mListView.setAdapter(mAdapter);
        mNoResult = (PkNoResultView) findViewById(R.id.NoResult);
        mNoResult.setVisibility(View.GONE);

        findViewById(R.id.SortLay).setOnClickListener(mOnClickListener);
        mSortBtn.setOnClickListener(mOnClickListener);
        mSortTxt.setOnClickListener(mOnClickListener);
        setMainTabView(false);
    }
    /**
     * Builds the category grid. The first cell is "all", then the cached, interested or
     * recommended categories, with the settings cell last. Cells are laid out two per row, with a
     * blank cell padding an odd count.
     */
    private void setCategoryDDList() {
        // Clears earlier rows so that a rebuild after the category screen returns does not stack a
        // second grid.
        if (mCateDDlist != null && mCateDDlist.getChildCount() > 0) {
            mCateDDlist.removeAllViews();
        }
        LinearLayout.LayoutParams lowlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lowlayoutParams.weight = 1;
        int height = (int) getResources().getDimension(R.dimen._44_dp);

        ArrayList<CategoryData> arCate = new ArrayList<CategoryData>();

        CategoryData cateData = new CategoryData();
        cateData.mName = cateData.mLName = getResources().getString(R.string.total_cate);
        cateData.mId = TOTAL_CATE;

        arCate.add(cateData);

        // The source of the list runs in order: the cached list if it is non-empty, then the
        // interested list from preferences, then the recommended list when that is null or empty.
        ArrayList<CategoryData> data = new ArrayList<CategoryData>();
        if (mInterestedCategoryData.size() > 0) {
            data.addAll(mInterestedCategoryData);
        } else {
            data = SharedPreferenceManager.getInstance().getInterestedCategoryDataList();
        }
        if (data == null || data.size() == 0) {
            data = SharedPreferenceManager.getInstance().getReconmmendedCategoryDataList();
        }
        if (data != null) {
            arCate.addAll(data);
        }
        
        // Seeds the cache only once, so later rebuilds and the category screen work from the same
        // list.
        if (mInterestedCategoryData.size() == 0) {
            if (data != null && !data.isEmpty()) {
                mInterestedCategoryData.addAll(data);
            }
        }

        CategoryData settingData = new CategoryData();
        settingData.mName = settingData.mLName = getResources().getString(R.string.interest_cate_setting);
        settingData.mId = CATE_SETTING;
        arCate.add(settingData);

        // two categories per row
        int catesize = arCate.size();
        // Example: 5 categories plus the two extra cells make 7 cells. 7 is odd, so it becomes 8,
        // and 8 / 2 gives 4 rows. The last row holds the settings cell and one blank cell.
        if (catesize % 2 != 0) {
            catesize += 1;
        }
        catesize /= 2;
        LinearLayout low;
        int idx = 0;
        for (int i = 0; i < catesize; ++i) {
            low = new LinearLayout(this);
            low.setOrientation(LinearLayout.HORIZONTAL);
            low.setLayoutParams(lowlayoutParams);
            for (int j = 0; j < 2; ++j) {
                View item;
                // A blank cell has a null tag. The click listener turns that into an empty
                // mCateId, so tapping it acts like "all".
                if (idx < arCate.size()) {
                    item = getCateItemView(arCate.get(idx));
                    item.setTag(arCate.get(idx));
                } else {
                    item = getCateItemView(null);
                    item.setTag(null);
                }
                // The 1 px right padding on the left cell and the 1 px bottom padding on each row
                // let the gray background show through as grid lines.
                if (j == 0) {
                    item.setPadding(0, 0, 1, 0);
                }

                item.setOnClickListener(mCateListClickListener);
                low.addView(item, lowlayoutParams);
                idx++;
            }
            low.setPadding(0, 0, 0, 1);
            mCateDDlist.addView(low);
            mCateDDlist.setBackgroundColor(Color.parseColor("#d7d7d7"));
        }
    }

    /**
     * An empty cell is returned for null data. The "all" cell shows text only, the settings cell
     * gets the add icon, and real categories get an icon looked up from their id. mId must be
     * non-null whenever data is non-null.
     */
    private View getCateItemView(CategoryData data) {
        View result = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pk_view_cate_dropdownlist_item, null);
        PkImageView icon = (PkImageView) result.findViewById(R.id.Icon);
        PkTextView cateName = (PkTextView) result.findViewById(R.id.CateName);
        if (data == null) {
            icon.setVisibility(View.GONE);
            cateName.setVisibility(View.GONE);
        } else {
            if (StringUtil.isNull(data.mName)) {
                cateName.setText("");
            } else {
                cateName.setText(data.mName);
            }
            if (data.mId.equals(TOTAL_CATE)) {
                icon.setVisibility(View.GONE);
            } else if (data.mId.equals(CATE_SETTING)) {
                cateName.setPadding(0, 0, 0, 0);
                icon.setImageResource(R.drawable.category_icon_add);
            } else {
                cateName.setPadding(0, 0, 0, 0);
                icon.setImageResource(CategoryIconData.getCategoryIconFromFullId(data.mId));
            }
        }
        return result;
    }

    /**
     * The category is taken from the cell's tag. The branch below the settings check reads
     * data.mName only when mCateId is non-empty, which cannot happen for a null tag.
     */
    View.OnClickListener mCateListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CategoryData data = (CategoryData) v.getTag();
            if (data != null) {
                mCateId = data.mId;
            } else {
                mCateId = "";
            }
            // The settings entry resets the category and opens the category screen after
            // MENU_ANIM_DURATION + 100 = 400 ms, so the 300 ms slide and fade finish first.
            if (CATE_SETTING.equals(mCateId)) {
                mCateId = "";
                hideDropdownListAni();
                mHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendListCategoryActivity();
                    }
                }, MENU_ANIM_DURATION + 100);
            } else {
                if (StringUtil.isNull(mCateId)) {
                    mRightText.setText(getResources().getString(R.string.total_cate));
                    mBackRightText.setText(getResources().getString(R.string.total_cate));

                    BiLogManager.getInstance().setPageInfo("P154", "T24", "P154", null, null);
                    BiLogManager.getInstance().sendLog();
                } else {
                    // Maps the "all" sentinel to an empty filter, but the label still shows the
                    // tapped cell's name.
                    if (TOTAL_CATE.equals(mCateId)) {
                        mCateId = "";
                    }
                    mRightText.setText(data.mName);
                    mBackRightText.setText(data.mName);

                    BiLogManager.getInstance().setPageInfo("P154", "T23", "P154", null, null);
                    BiLogManager.getInstance().sendLog();
                }

                hideDropdownListAni();
                // Restarts from page one with the current region's area id, so paging state from
                // the earlier filter is dropped.
                mRefresh = true;
                mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
                reqCouponList();

            }
        }
    };

    /**
     * Every clickable part of each tab shares one listener. The left label is filled only when
     * region and area data exist, and the right label starts as "all".
     */
    private void initDropDownTab() {
        mLeftBtn = (PkOnOffToggleButton) mDropDwonTab.findViewById(R.id.LeftBtn);
        mLeftText = (PkTextView) mDropDwonTab.findViewById(R.id.LeftText);
        mRightBtn = (PkOnOffToggleButton) mDropDwonTab.findViewById(R.id.RightBtn);
        mRightText = (PkTextView) mDropDwonTab.findViewById(R.id.RightText);
        mRightLay = (RelativeLayout) mDropDwonTab.findViewById(R.id.RightLay);
        mLeftLay = (RelativeLayout) mDropDwonTab.findViewById(R.id.LeftLay);
        mTabLay = (LinearLayout) mDropDwonTab.findViewById(R.id.TabLay);
        mBackRightText = (PkTextView) mDropDwonTab.findViewById(R.id.BackRightText);


        mLeftLay.setOnClickListener(mDropDownMenuClickListener);
        mRightLay.setOnClickListener(mDropDownMenuClickListener);
        mRightBtn.setOnClickListener(mDropDownMenuClickListener);
        mRightText.setOnClickListener(mDropDownMenuClickListener);
        mLeftBtn.setOnClickListener(mDropDownMenuClickListener);
        mLeftText.setOnClickListener(mDropDownMenuClickListener);
        mDropDwonTab.findViewById(R.id.BackRightBtn).setOnClickListener(mDropDownMenuClickListener);
        mBackRightText.setOnClickListener(mDropDownMenuClickListener);


        mLeftText.setTextColor(Color.parseColor("#464646"));

        if (Global.getInstance().getCurrentRegionData() != null
                && Global.getInstance().getCurrentRegionData().getAoi() != null) {
            setLeftTextTabName(Global.getInstance().getIsAoisSelectLocation());
        }

        mRightText.setText(getResources().getString(R.string.total_cate));
        mBackRightText.setText(getResources().getString(R.string.total_cate));
    }

    /**
     * Maps the tapped view to 1 for the left tab or 2 for the right tab. If that tab is already
     * on, the tap closes the panel. Otherwise it opens the panel: left slides the right tab right
     * by its width, and right slides the whole tab row left by that width.
     */
    private View.OnClickListener mDropDownMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int typeClicked = 0;
            switch (v.getId()) {
            case R.id.LeftLay:
            case R.id.LeftText:
            case R.id.LeftBtn:
                typeClicked = 1;
                break;
            case R.id.RightLay:
            case R.id.RightText:
            case R.id.RightBtn:
                typeClicked = 2;
                break;
            case R.id.BackRightBtn:
            case R.id.BackRightText:
                hideDropdownListAni();
                break;
            }
            if (typeClicked > 0) {
                // Example: if the right tab is 360 px wide, a left tap slides it by +360 and a
                // right tap slides the tab row by -360. hideTabAni reverses the slide from the
                // stored offset.
                int movex = mRightLay.getMeasuredWidth();
                switch (typeClicked) {
                case 1:
                    if (!mLeftBtn.isOn()) {
                        mLeftBtn.setOn(true);
                        ShowTabAni(mRightLay, movex, false);
                    } else {
                        hideDropdownListAni();
                    }
                    break;
                case 2:
                    if (!mRightBtn.isOn()) {
                        mRightBtn.setOn(true);
                        ShowTabAni(mTabLay, -1 * movex, true);
                    } else {
                        hideDropdownListAni();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Handles three kinds of rows: "another place" opens the area list, the GPS row uses the last
     * GPS area, and any other row carries a tagged area from the nearby or recent list.
     */
    View.OnClickListener mPlaceListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.AnotherPlace:
                mLeftBtn.setOn(false);
                hideDropdownListAni();
                // Waits 400 ms so the panel and tab animations finish before the area list opens
                // with request code 27.
                mHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", "P107");
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C30");
                        sendListAoiActivity();
                    }
                }, MENU_ANIM_DURATION + 100);
                break;
            case R.id.GpsPlace: {
                BiLogManager.getInstance().setPageInfo("P107", "C32", "P107", null, null);
                BiLogManager.getInstance().sendLog();
                hideDropdownListAni();
                // Stops after closing the panel when checkGpsService reports false, so no region
                // request is sent.
                if (!checkGpsService()) {
                    return;
                }
                mAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
                // The flag is false for a GPS area. Location updates restart 1.5 s later on a new
                // Handler.
                reqGetRegionId(-1, -1, mAoiId, false, mNetworkManagerListener, null);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocationManager.getInstance().startUpdates();
                    }
                }, 1500);
            }
                break;
            default:
                AoiData data = (AoiData) v.getTag();
                // Empty recent-search slots still have this listener but carry no tag, so they end
                // here without any effect.
                if (data == null || data.getCenter() == null) {
                    return;
                }
                if (data.mIsSeachAoi) {
                    BiLogManager.getInstance().setPageInfo("P107", "C35", "P107", null, null);
                    BiLogManager.getInstance().sendLog();
                } else {
                    BiLogManager.getInstance().setPageInfo("P107", "C34", "P107", null, null);
                    BiLogManager.getInstance().sendLog();
                }
                long aoiId = data.getAoiId();
                hideDropdownListAni();
                mRefresh = true;
                // Set before the region request. The success branch then neither overwrites the
                // last GPS data nor shows the address in the left tab; it shows the area name
                // instead.
                Global.getInstance().setIsAoisSelectLocation(true);
                reqGetRegionId(-1, -1, aoiId, true, mNetworkManagerListener, null);
                break;
            }
        }
    };

    /**
     * Starting coordinates come from the last stored GPS data, not from the intent.
     */
    @Override
    public void setIntentData() {
        mLat = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getLat();
        mLng = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getLng();
    }

    /**
     * Resets the slide flag and builds both panels before the first request.
     */
    private void initData() {
        mStartAni = false;
        setLocalDDList();
        setCategoryDDList();
    }

    /**
     * Inflates a fresh place panel on every call, so a rebuild after a region change replaces the
     * one the popup will show next. Up to five nearby areas fill fixed slots, and only filled
     * slots get a listener.
     */
    private void setLocalDDList() {
        mLocalDDListView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_select_place_dropdown_list,
                null);
        int[] AroundPlaceViewid = { R.id.AroundPlace1, R.id.AroundPlace2, R.id.AroundPlace3, R.id.AroundPlace4,
        R.id.AroundPlace5 };
        LinearLayout DropDownListLay = (LinearLayout) mLocalDDListView.findViewById(R.id.DropDwonListLay);
        int size;
        if (Global.getInstance().getCurrentRegionData() != null) {
            ArrayList<AoiData> arAroudRegion = Global.getInstance().getCurrentRegionData().nearby_aois;
            size = arAroudRegion == null ? 0 : arAroudRegion.size();

            for (int i = 0, iSize = AroundPlaceViewid.length; i < iSize; i++) {
                if (size > i) {
                    PkSelectPlaceDropdownListItemView item = (PkSelectPlaceDropdownListItemView) DropDownListLay
                            .findViewById(AroundPlaceViewid[i]);
                    item.mLocateTxt.setText(arAroudRegion.get(i).getName());
                    item.setTag(arAroudRegion.get(i));
                    item.setOnClickListener(mPlaceListClickListener);
                } else {
                    PkSelectPlaceDropdownListItemView item = (PkSelectPlaceDropdownListItemView) DropDownListLay
                            .findViewById(AroundPlaceViewid[i]);
                    item.mLocateTxt.setText("");
                }
            }
        } else {
            for (int i = 0, viewCount = AroundPlaceViewid.length; i < viewCount; i++) {
                PkSelectPlaceDropdownListItemView item = (PkSelectPlaceDropdownListItemView) DropDownListLay
                        .findViewById(AroundPlaceViewid[i]);
                item.mLocateTxt.setText("");
            }
        }

        // stored as "id,name" entries separated by ':'
        String selectAoisStr = SharedPreferenceManager.getInstance().getSelectAois();
        if (!StringUtil.isNull(selectAoisStr)) {
            ArrayList<AoiData> selectAoisData = new ArrayList<AoiData>();
            String currentAoiName = Global.getInstance().getCurrentRegionData().getAoi().getName();
            // Example: "12,Alpha:34,Beta" with current area Beta yields one entry, Alpha with id
            // 12. A string without ':' is treated as a single entry. The current area's name is
            // read without a null check on the region.
            if (selectAoisStr.contains(":")) {
                String[] temp = selectAoisStr.split(":");
                for (int i = 0, l = temp.length; i < l; i++) {
                    String name = temp[i].split(",")[1];
                    if (!currentAoiName.equals(name)) {
                        long aoi_id = Long.parseLong(temp[i].split(",")[0]);
                        AoiData data = new AoiData();
                        data.setAoiId(aoi_id);
                        data.setName(name);
                        selectAoisData.add(data);
                    }
                }
            } else {
                String name = selectAoisStr.split(",")[1];
                if (!currentAoiName.equals(name)) {
                    long aoi_id = Long.parseLong(selectAoisStr.split(",")[0]);
                    AoiData data = new AoiData();
                    data.setAoiId(aoi_id);
                    data.setName(name);
                    selectAoisData.add(data);
                }
            }
            mLocalDDListView.findViewById(R.id.CurrentSearchLay).setVisibility(View.VISIBLE);
            mLocalDDListView.findViewById(R.id.NoResult).setVisibility(View.GONE);
            int[] CurrentSeacheViewid = { R.id.Search1, R.id.Search2, R.id.Search3, R.id.Search4, R.id.Search5 };
            // Fills five fixed recent slots in order. Unused slots get empty text and a hidden
            // icon.
            for (int i = 0, l = CurrentSeacheViewid.length; i < l; i++) {
                PkSelectPlaceDropdownListItemView Search = (PkSelectPlaceDropdownListItemView) mLocalDDListView
                        .findViewById(CurrentSeacheViewid[i]);
                if (selectAoisData.size() - 1 < i) {
                    Search.mLocateTxt.setText("");
                    Search.mIcon.setVisibility(View.GONE);
                } else {
                    Search.mLocateTxt.setText(selectAoisData.get(i).getName());
                    Search.setTag(selectAoisData.get(i));
                    Search.mIcon.setVisibility(View.VISIBLE);
                }
                Search.setOnClickListener(mPlaceListClickListener);
            }
        } else {
            mLocalDDListView.findViewById(R.id.CurrentSearchLay).setVisibility(View.GONE);
            mLocalDDListView.findViewById(R.id.NoResult).setVisibility(View.VISIBLE);
        }
        PkSelectPlaceDropdownListItemView anotherPlace = (PkSelectPlaceDropdownListItemView) mLocalDDListView
                .findViewById(R.id.AnotherPlace);
        PkSelectPlaceDropdownListItemView gpsPlace = (PkSelectPlaceDropdownListItemView) mLocalDDListView
                .findViewById(R.id.GpsPlace);

        anotherPlace.setOnClickListener(mPlaceListClickListener);
        gpsPlace.setOnClickListener(mPlaceListClickListener);

        anotherPlace.mLocateTxt.setText(getResources().getString(R.string.select_another_place));

        // The GPS row shows the "current position" label in gray, followed by the stored address
        // in a darker color.
        String gpsLocNameStr = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress();
        gpsPlace.mLocateTxt.setText(getResources().getString(R.string.current_position));
        gpsPlace.mLocateTxt.setTextColor(Color.parseColor("#898989"));
        gpsPlace.mLocateTxt.append(gpsLocNameStr, "#464646");
    }

    /**
     * Each coupon row carries its data as a tag. A row without one is ignored.
     */
    View.OnClickListener mListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CouponIndexListData data = (CouponIndexListData) v.getTag();
            if (data != null) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "T27");
                sendLandingCouponInfoActivity(data);
            }
        }
    };

    /**
     * The list is replaced on a refresh or when the cursor is null. At this point mNextCursor
     * still holds the cursor used for this request, so a non-null value marks a follow-up page,
     * whose results are appended.
     */
    private void setListData() {
        SmartLog.getInstance().w(TAG, "setListData()..");
        if (mRefresh) {
            mData.clear();
        } else {
            if (mNextCursor == null) {
                mData.clear();
            }
        }
        mData.addAll(mCouponListParser.mJsonObj.mCoupons);
        mAdapter.notifyDataSetChanged();
        if (mData.size() < 1) {
            mNoResult.setVisibility(View.VISIBLE);
        } else {
            mNoResult.setVisibility(View.GONE);
        }
    }

    /**
     * An empty cursor means there are no more pages, so paging stops and the footer is hidden.
     * Otherwise the footer's loading state ends and the last-row listener is armed again.
     */
    private void controlListPage(String cursor) {

        SmartLog.getInstance().w(TAG, "controlListPage " + cursor);
        if (StringUtil.isNull(cursor)) {
            mListView.setOnLastItemVisibleListener(null);
            mListView.setUpdateFooterVisibility(mAdapter, false);

        } else {
            mListView.onFooterUpdateComplete();
            mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
            mListView.setUpdateFooterVisibility(mAdapter, true);
        }
    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {
            @Override
            public void onNetworkUploadProgress(BeanParser parser, int progress) {
            }

            // The error check runs first. On an error the in-flight flag is cleared, so a later
            // request can go out.
            @Override
            public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode,
                    int reqId, boolean isMore) {
                hideConnectionFail();
                hideIndicator();
                hideConnectionFail();
                if (checkErrorFlag(flag, parser)) {
                    mNetworkCheck = false;
                    return;
                }

                SmartLog.getInstance().w(TAG, "state:" + state);
                if ("NET_R_GET_COUPON_INDEX_NEARLIST_S".equals(state)) {
                    if (mCouponListParser != null && mCouponListParser.mJsonObj != null) {
                        // setListData must run before mNextCursor is updated, because it uses the
                        // old cursor to choose between replacing and appending.
                        setListData();
                        if (mCouponListParser.mJsonObj.mPaging != null) {
                            mNextCursor = mCouponListParser.mJsonObj.mPaging.next;
                        } else {
                            mNextCursor = null;
                        }
                        controlListPage(mNextCursor);
                    }
                } else if ("NET_R_GetRegionId_SUCCESS".equals(state)) {
                    // A GPS-based lookup also refreshes the stored last GPS data. Either way the
                    // result becomes the global current region, and the coupon list reloads from
                    // page one.
                    if (mRegionParser != null && mRegionParser.mJsonObj != null
                            && mRegionParser.mJsonObj.getAoi() != null) {
                        if (!Global.getInstance().getIsAoisSelectLocation()) {
                            SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
                        }
                        Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
                        // coordinates are ordered [lng, lat]
                        mLat = mRegionParser.mJsonObj.getAoi().getCenter().mCoordinates.get(1)
                                .floatValue();
                        mLng = mRegionParser.mJsonObj.getAoi().getCenter().mCoordinates.get(0)
                                .floatValue();
                        mAoiId = mRegionParser.mJsonObj.getAoi().getAoiId();
                        setLeftTextTabName(Global.getInstance().getIsAoisSelectLocation());
                        setLocalDDList();
                        mRefresh = true;
                        reqCouponList();

                        // Tells other receivers that hold the named permission that the area
                        // changed.
                        Intent intent = new Intent("com.obrara.pickat.action.select.aoi");
                        getApplicationContext().sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
                    }
                } else if ("NET_R_GetRegionId_FAIL".equals(state)) {

                }
                // Reached after every non-error event, including the region branch just after it
                // started a coupon request.
                mNetworkCheck = false;
            }

            @Override
            public void onNetworkConnectedFail(boolean isMore, int flag) {
                // Clears the in-flight flag so the user can retry after the error screen.
                hideIndicator();
                showNetworkErrorScreen(null, false, true);
                mNetworkCheck = false;
            }
        };
    }

    /**
     * Does nothing while a request is pending. A refresh drops the cursor. The blocking indicator
     * shows only for first-page loads, since later pages use the list footer. A new parser for
     * each request ensures the listener reads the latest response.
     */
    private void reqCouponList() {
        if (!mNetworkCheck) {
            if (mRefresh) {
                mNextCursor = null;
            }
            if (mNextCursor == null) {
                showIndicator(null);
            }
            mNetworkCheck = true;

            mCouponListParser = new CouponListParser();
            NetworkManager.getInstance().reqGetIndexNearbyCouponList(mCouponListParser, mNetworkManagerListener,
                    mAoiId, mLat, mLng, 1000, mSearType, mCateId, mNextCursor);
        }

    }

    /**
     * The label and the surrounding layout flip the toggle themselves and then fall through. The
     * button case reads its state as it is. When the toggle is on, the sort panel opens anchored
     * to the tapped view.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.SortTxt:
            case R.id.SortLay:
                mSortBtn.setOn(!mSortBtn.isOn());
                // falls through
            case R.id.SortBtn:
                if (mSortBtn.isOn()) {
                    showDropdownListAni(getSortingList(), v);
                } else {
                    hideDropdownListAni();
                }
                break;

            default:
                break;
            }
        }
    };

    /**
     * Each option logs the choice, updates the label and sort code, closes the panel and reloads
     * page one for the current area.
     */
    private View.OnClickListener mSortingTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.PopularNews:
            	BiLogManager.getInstance().setPageInfo(mCurPageCode,"C14", mCurPageCode,null,null);
            	BiLogManager.getInstance().sendLog();

                mSortTxt.setText(R.string.sorting_popular);
                mSearType = SORT_TYPE_POP;
                hideDropdownListAni();
                mRefresh = true;
                mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
                reqCouponList();
                break;
            case R.id.LocalNews:
            	BiLogManager.getInstance().setPageInfo(mCurPageCode,"C15", mCurPageCode,null,null);
            	BiLogManager.getInstance().sendLog();

                mSortTxt.setText(R.string.type_distance);
                mSearType = SORT_TYPE_DISTANCE;
                hideDropdownListAni();
                mRefresh = true;
                mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
                reqCouponList();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Inflated once and reused, from a shared type-picker layout with the friend row hidden. Each
     * call re-marks the option that matches mSearType.
     */
    private ViewGroup getSortingList() {
        if (mSortingListLay == null) {
            mSortingListLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_news_type_layout, null);
            mSortingListLay.findViewById(R.id.FriendNewsBottomLine).setVisibility(View.GONE);
            mSortingListLay.findViewById(R.id.FriendNews).setVisibility(View.GONE);
            ((PkTextView) mSortingListLay.findViewById(R.id.LocalNews)).setText(R.string.type_distance);
            mSortingListLay.findViewById(R.id.LocalNews).setOnClickListener(mSortingTypeClickListener);
            ((PkTextView) mSortingListLay.findViewById(R.id.PopularNews)).setText(R.string.sorting_popular);
            mSortingListLay.findViewById(R.id.PopularNews).setOnClickListener(mSortingTypeClickListener);
        }
        if (mSortingListLay != null) {
            if (SORT_TYPE_POP.equalsIgnoreCase(mSearType)) {
                mSortingListLay.findViewById(R.id.LocalNews).setSelected(false);
                mSortingListLay.findViewById(R.id.PopularNews).setSelected(true);
            } else if (SORT_TYPE_DISTANCE.equalsIgnoreCase(mSearType)) {
                mSortingListLay.findViewById(R.id.LocalNews).setSelected(true);
                mSortingListLay.findViewById(R.id.PopularNews).setSelected(false);
            }
        }
        return mSortingListLay;
    }

    /**
     * When false, shows "current position" plus the stored GPS address. When true, shows the
     * current region's area name.
     */
    private void setLeftTextTabName(boolean isSelectedLoc) {
        if (mLeftText != null) {
            mLeftText.setText("");
            if (!isSelectedLoc) {
                mLeftText.setText(getResources().getString(R.string.current_position));
                mLeftText.setTextColor(Color.parseColor("#898989"));
                String gpsAddr = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress();
                mLeftText.append(gpsAddr, "#464646");
            } else {
                String locName = Global.getInstance().getCurrentRegionData().getAoi().getName();
                mLeftText.setText(locName);
                mLeftText.setTextColor(Color.parseColor("#464646"));
            }
        }
    }

    /**
     * Tells ShowTabAni which panel to open: true for categories, false for places.
     */
    boolean mIsRightBtn = true;
    PkDropDownListPopup mPkDropDownListPopup;

    /**
     * Records the open panel for onBackPressed and shows it in the popup. The dim overlay becomes
     * visible when its 300 ms fade-in starts.
     */
    private void showDropdownListAni(View showView, View selectView) {
        mSelecDropDownListView = showView;
        mPkDropDownListPopup.ShowDropDownList(mSelecDropDownListView, selectView, 0, R.style.Animation_PkDropDown);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBGDim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        mBGDim.startAnimation(alphaAnimation);
    }

    /**
     * Can be called when nothing is open. It fades the overlay out, hides it at the end, closes
     * the popup, turns off the sort toggle, slides any moved tab back and clears the open-panel
     * marker.
     */
    private void hideDropdownListAni() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBGDim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mBGDim.startAnimation(alphaAnimation);
        mPkDropDownListPopup.HideDropDonwList();
        mSortBtn.setOn(false);
        hideTabAni();
        mSelecDropDownListView = null;

    }

    /**
     * Ignored while a slide is running. The slid view is set to GONE when the slide ends, so it
     * stays out of sight after the animation. Then the matching panel opens, anchored to that
     * view.
     */
    private void ShowTabAni(View aniview, float movex, boolean isRight) {
        if (mStartAni) {
            return;
        }
        mSelectTabView = aniview;
        mIsRightBtn = isRight;
        mMovex = movex;
        TranslateAnimation ani = new TranslateAnimation(0, movex, 0, 0);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAni = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSelectTabView.setVisibility(View.GONE);
                mStartAni = false;
            }
        });
        ani.setDuration(MENU_ANIM_DURATION);
        mSelectTabView.startAnimation(ani);
        if (mIsRightBtn) {
        	BiLogManager.getInstance().setPageInfo(mCurPageCode,"T22","P154",null,null);
        	BiLogManager.getInstance().sendLog();
            showDropdownListAni(mCateDDlist, mSelectTabView);
        } else {
        	BiLogManager.getInstance().setPageInfo(mCurPageCode,"C26","P107",null,null);
        	BiLogManager.getInstance().sendLog();
            showDropdownListAni(mLocalDDListView, mSelectTabView);
        }
    }

    /**
     * Both tab toggles are turned off even when no tab moved. The reverse slide starts from the
     * stored offset, and the view is shown again and forgotten when it ends.
     */
    private void hideTabAni() {
        mRightBtn.setOn(false);
        mLeftBtn.setOn(false);
        if (mSelectTabView != null) {
            TranslateAnimation ani = new TranslateAnimation(mMovex, 0, 0, 0);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mStartAni = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSelectTabView.setVisibility(View.VISIBLE);
                    mStartAni = false;
                    mSelectTabView = null;
                }
            });

            ani.setDuration(MENU_ANIM_DURATION);
            mSelectTabView.startAnimation(ani);
        }

    }

    /**
     * Request code 27 is not matched in onActivityResult here, so its result goes to the
     * superclass handler.
     */
    private void sendListAoiActivity() {
        PkIntentManager.getInstance().pushForResult(this, ListAoiActivity.class,
                27, true, true, 0);
    }

    /**
     * Opens only when isLogin() reports a signed-in user. It passes the current category list and
     * type 1, and request code 34 brings the result back to onActivityResult.
     */
    private void sendListCategoryActivity() {
        if (isLogin()) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "T25");
            PkIntentManager.getInstance().putExtraParcelable("INTERESTED_CATEGORY", mInterestedCategoryData);
            PkIntentManager.getInstance().putExtra("TYPE_CATEGORY", 1);

            PkIntentManager.getInstance().pushForResult(this, ListCategoryActivity.class, 34, true, true, 0);
        }
    }
    
    PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            hideDropdownListAni();
        }
    };
    
    /**
     * For type 1, uses the selected area or, when the area comes from GPS, the last full GPS area.
     * It then requests region data. super.onUpdate runs for every type.
     */
    @Override
    public void onUpdate(int type) {
        if (type == 1) {
            mAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
            if (!Global.getInstance().getIsAoisSelectLocation()) {
                mAoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdFullData().getAoi().getAoiId();
            }
            SmartLog.getInstance().w(TAG, "GPS coupn onUpdate " + type + ":" + mAoiId);
            reqGetRegionId(-1, -1, mAoiId, Global.getInstance().getIsAoisSelectLocation(), mNetworkManagerListener, null);
        }
        super.onUpdate(type);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the returned list replaces the cache and an update broadcast goes out. The
        // panel is rebuilt even when no list came back.
        if (34 == requestCode && Activity.RESULT_OK == resultCode) {
            ArrayList<CategoryData> selList = data.getParcelableArrayListExtra("INTERESTED_CATEGORY");
            if (selList != null) {
                mInterestedCategoryData.clear();
                mInterestedCategoryData.addAll(selList);
                
                Intent intent = new Intent("com.obrara.pickat.action.interest.category.updated");
                sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
            }
            setCategoryDDList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
