/*
 * Shows place search results for the activity's query as a paged list with two title header rows,
 * a sort and coupon bar, and a no-result overlay, all stacked in one RelativeLayout. Every fetch
 * goes through reqGetSearchPoi, which builds location, sort, coupon, retry and cursor parameters
 * and sends them with a fresh GetSearchPoisParser. The listener passes only the response for that
 * latest parser to setNetworkData, which decorates each POI, appends it to mPoiData and stores the
 * next cursor. Sorting, coupon toggling, retrying and refreshing reset the cursor and list before
 * refetching, while reaching the last item fetches the next page with the cursor kept.
 */
package com.obrara.pickat.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.SearchResultActivity;
import com.obrara.pickat.activity.adapter.PkPoiListAdapter;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetSearchPoisParser;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomLocationDialog;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.obrara.pickat.viewgroup.PkSortingIndexView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class SearchResultPlaceFragment extends PkBaseFragment {

    /**
     * Retry types come from the server's retry info and are compared in reqGetSearchPoi and the
     * retry button: current_loc forces the reference point back to GPS, alternative sends the
     * activity's retry index as the pattern index, and address opens the location picker instead
     * of refetching.
     */
    public final static String RETRY_TYPE_alternative = "alternative";
    public final static String RETRY_TYPE_current_loc = "current_loc";
    public final static String RETRY_TYPE_address     = "address";

    /**
     * These strings are sent as the sort parameter and also matched in setNetworkData to pick the
     * BI action code; SORT_NEARBY's value is "distance".
     */
    private static final String SORT_POPULAR          = "popular";
    private static final String SORT_SCORE            = "score";
    private static final String SORT_NEARBY           = "distance";

    /**
     * The adapter is built with this same list, so every clear or add here must be followed by
     * notifyDataSetChanged for the list to match; pages accumulate until a reset clears it.
     */
    ArrayList<PoiData> mPoiData = new ArrayList<PoiData>();

    private PkListView mListView;

    PkPoiListAdapter mAdapter;

    RelativeLayout mParentLay;

    /**
     * Added to mParentLay after the list view, so it draws on top of the list when visible.
     */
    PkNoResultView mNoResult;

    View mTitleIndexLay;

    /**
     * Second copy of the title layout, used only for the retry label and its button; setSearchText
     * collapses it to height 1 and GONE when the response has no retry info.
     */
    View mReSeachTitleIndexLay;

    PkSortingIndexView mSortingLay;

    PkTextView mSearchLabelTitleText;
    PkTextView mReSearchLabelTitleText;

    // 정렬 관련 정보
    String mCurrentSortText  = SORT_SCORE;

    /**
     * Null or empty means the next request is for the first page; besides being sent as the paging
     * cursor, it decides whether the indicator is shown, whether header and BI work runs in
     * setNetworkData, and whether a failure shows the no-result view.
     */
    String mNextCursor;

    ViewGroup mSortingListLay; // 드롭다운
    int               mListItemSelectIdx;
    PkDropDownListPopup mPkDropDownListPopup;
    /**
     * Total hit count read only from the first page of a search.
     */
    int mTotalCount;
    /**
     * Set by the coupon toggle and cleared by the next first-page response, so the coupon BI log
     * is sent exactly once per toggle.
     */
    boolean mSendCouponBilog =false;

    public static SearchResultPlaceFragment newInstance() {
        return new SearchResultPlaceFragment();
    }

    /**
     * Receives the total count as "poi:" plus the number after each first-page response.
     */
    SearchResultActivity.OnChildViewDataListener mOnChildViewDataListener;

    /**
     * External receiver for the adapter's slideshow events, forwarded from the adapter listener
     * set in initListView.
     */
    private PkPoiListAdapter.SlideShowListener mSlideShowListener;

    public void setOnSlideShowListener(PkPoiListAdapter.SlideShowListener listener) {
        mSlideShowListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnChildViewDataListener(SearchResultActivity.OnChildViewDataListener onChildViewDataListener) {
        this.mOnChildViewDataListener = onChildViewDataListener;
    }

    @Override
    public void onSelect() {
        super.onSelect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initListView, which passes this.mImgLoader into the adapter.
        setPkImageLoader();

        // Root container: the list is added first and the no-result overlay second, so the overlay
        // covers the list.
        mParentLay = new RelativeLayout(mActivity);
        mParentLay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        initListView();
        initNoResultView();

        // The first load uses whatever retry type the activity has already selected.
        reqGetSearchPoi(((SearchResultActivity)mActivity).mSelectRetryType);

        return mParentLay;
    }

    /**
     * Starts the search over: empties the list, clears the cursor and the activity's retry type,
     * and puts the sort back to accuracy before requesting the first page with no retry type.
     */
    public void refreshDada() {
        mPoiData.clear();
        mNextCursor = null;
        // 초기화해야할 정렬
        ((SearchResultActivity)mActivity).mSelectRetryType = null;
        mCurrentSortText = SORT_SCORE;
        // With no user-picked sort, the next first-page response skips the sort-change BI log.
        mSelectSortText = null;
        mSortingLay.mSortText.setText(R.string.accuracy);
        // Notifying right after the clear empties the visible list before the new response
        // arrives.
        mAdapter.notifyDataSetChanged();
        reqGetSearchPoi(((SearchResultActivity)mActivity).mSelectRetryType);
    }

    private void initListView() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        // Inflated without attaching so the list can be added explicitly as the first child of
        // mParentLay.
        mListView = (PkListView) inflater.inflate(R.layout.pk_view_list, mParentLay, false);
        mListView.setOnTouchListener(mOnListTouchListener);
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.parseColor("#ffeceef1"));
        mParentLay.addView(mListView);

        // The same layout is inflated twice; this first copy shows the searched label and hides
        // its re-search button, while the copy below keeps the button for retries.
        mTitleIndexLay = inflater.inflate(R.layout.pk_layout_index_search_result, mListView, false);

        mSearchLabelTitleText = ((PkTextView) mTitleIndexLay.findViewById(R.id.TitleText));

        ViewGroup reSearch_lay = (ViewGroup) mTitleIndexLay.findViewById(R.id.ReSearchBtnLay);
        reSearch_lay.setVisibility(View.GONE);

        mListView.addHeaderView(mTitleIndexLay);

        mReSeachTitleIndexLay = inflater.inflate(R.layout.pk_layout_index_search_result, mListView, false);
        mReSearchLabelTitleText = ((PkTextView) mReSeachTitleIndexLay.findViewById(R.id.TitleText));
        View reSearch_lay2 = mReSeachTitleIndexLay.findViewById(R.id.ReSearchBtnLay);
        // The retry row's button acts on the retry type stored by setSearchText from the last
        // first-page response.
        reSearch_lay2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An address retry only opens the picker when the server sent a non-empty address
                // list; otherwise nothing happens on the click.
                if ( mRetryType != null && mRetryType.equals(RETRY_TYPE_address) ) {
                    // 다이얼로그 보여주기
                    if ( mGetSearchPoisParser.mJsonObj.analyzed_info.retry.address_list != null &&
                            !mGetSearchPoisParser.mJsonObj.analyzed_info.retry.address_list.isEmpty()) {
                        showLocDialog(mGetSearchPoisParser.mJsonObj.analyzed_info.retry.address_list);
                    }
                } else {
                    // 검색어, 현재 위치, 별칭어 idx하고 이전 reTryidx
                    // 서버에게보냄
                    mNextCursor = null;
                    mPoiData.clear();
                    // Passing mRetryType also stores it as the activity's selected retry type, so
                    // later pages and re-sorts reuse it; the list is redrawn only when the
                    // response arrives.
                    reqGetSearchPoi(mRetryType);
                }
            }
        });

        mListView.addHeaderView(mReSeachTitleIndexLay);

        // Third header row: the sort label and coupon toggle, with the map/list switch hidden.
        mSortingLay = new PkSortingIndexView(mActivity);
        mSortingLay.mSortText.setText(R.string.accuracy);
        mSortingLay.mMapOrListParentLay.setVisibility(View.GONE);
        
        // Tapping anywhere in the coupon area flips the toggle's state and then calls performClick
        // on it, so the whole area behaves like the toggle.
        mSortingLay.mCouponParentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortingLay.mCouponToggle.setOn(!mSortingLay.mCouponToggle.isOn());
                mSortingLay.mCouponToggle.performClick();
            }
        });
        // A coupon change restarts paging and refetches with hasCoupon set from mForCoupon, and
        // flags the coupon BI log for the first-page response.
        mSortingLay.mCouponToggle.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
            @Override
            public void onToggled(View v, boolean on) {
                mSendCouponBilog=true;
                mForCoupon = on;
                mNextCursor = null;
                mPoiData.clear();
                reqGetSearchPoi(((SearchResultActivity)mActivity).mSelectRetryType);

            }
        });
        // 드롭 다운 메뉴 소트
        mSortingLay.mRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The whole sort bar routes to the drop-down icon by turning it on and clicking
                // it, so the toggle listener below opens the list.
                mSortingLay.mDropDownIcon.setOn(true);
                mSortingLay.mDropDownIcon.performClick();
            }
        });
        mSortingLay.mDropDownIcon.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {

            @Override
            public void onToggled(View v, boolean on) {
                // Only the on state opens the list; turning the icon back off is done by
                // mDropDownDismissListener when the popup closes.
                if (on) {
                    mSortingLay.showRightSlideHiddenAni();

                    // The sort list view is built once by getSortingList and shown anchored to the
                    // sort bar.
                    mPkDropDownListPopup.ShowDropDownList(getSortingList(), mSortingLay, 0, R.style.Animation_PkDropDown);
                }
            }
        });

        mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
        mListView.addHeaderView(mSortingLay);
        // Item buttons report back through mListItemClickListener, which reads the position from
        // the clicked view's tag.
        mAdapter = new PkPoiListAdapter(mActivity, mPoiData, mListItemClickListener, this.mImgLoader);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops the list is laid out and redrawn once, rather than on every
                // scroll step.
                switch (scrollState) {
                // 스크롤이 멈추면 목록을 다시 그린다.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (mAdapter != null) {
                        mListView.requestLayout();
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
                }
                // Any scroll state change, idle included, closes every open inner view in the
                // adapter.
                mAdapter.closeAllInnerView();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The adapter's slideshow events are logged and passed on only if an outside listener was
        // set.
        mAdapter.setOnSlideShowListener(new PkPoiListAdapter.SlideShowListener() {
            @Override
            public void slideShowListener(boolean show) {
                SmartLog.getInstance().w(TAG, "slideShowListener " + show);
                if ( mSlideShowListener != null ) {
                    mSlideShowListener.slideShowListener(show);
                }
            }
        });
    }

    private void initNoResultView() {
        // The overlay starts visible over the empty list with its hidden-content view shown, until
        // setNetworkData hides both on the first response.
        mNoResult = new PkNoResultView(mActivity);
        mParentLay.addView(mNoResult);
        mNoResult.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mNoResult.setNoResutImage(R.drawable.search_result_icon_g);
        // Initial text only; each request replaces it through setNoResultText depending on the
        // coupon filter.
        mNoResult.setNoResutText(mActivity.getResources().getString(R.string.search_coupon_no_result_message));
        mNoResult.setVisibility(View.VISIBLE);
        mNoResult.setContentHiddenViewVisible(true);
    }

    // 정렬방법창입니다
    private ViewGroup getSortingList() {
        // Built on first use and reused for every later opening of the drop-down.
        if (mSortingListLay == null) {
            mSortingListLay = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.pk_view_news_type_layout, null);

            // The layout's ids are reused for sorting: LocalNews means distance, PopularNews means
            // popular and FriendNews means accuracy (score), matching the switch in
            // mSortingTypeClickListener.
            PkTextView LocalNews = (PkTextView) mSortingListLay.findViewById(R.id.LocalNews);
            LocalNews.setText(R.string.type_distance);
            LocalNews.setOnClickListener(mSortingTypeClickListener);

            PkTextView PopularNews = (PkTextView) mSortingListLay.findViewById(R.id.PopularNews);
            PopularNews.setText(R.string.sorting_popular);
            PopularNews.setOnClickListener(mSortingTypeClickListener);

            PkTextView FriendNews = (PkTextView) mSortingListLay.findViewById(R.id.FriendNews);
            FriendNews.setText(R.string.accuracy);
            FriendNews.setOnClickListener(mSortingTypeClickListener);
        }
        return mSortingListLay;
    }

    // 드롭 다운 닫아질때
    PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {
        // Turning the icon off lets the next tap open the list again, and the slide animation
        // reverses the one started when it opened.
        public void onDismiss() {
            mSortingLay.mDropDownIcon.setOn(false);
            mSortingLay.showLeftSlideAni();
        }
    };

    /**
     * Up ratings as a whole percentage of all ratings using integer division: 3 up and 1 down
     * gives 300 / 4 = 75. With no ratings the result is 0, and a negative result, such as from -1
     * up and 2 down giving -100, is clamped to 0.
     */
    private void setScoreBoardProgress(ScoreboardData scoreData) {
        int totalSize = scoreData.mUpRatings + scoreData.mDownRatings;
        if (totalSize > 0) {
            scoreData.mProgress = scoreData.mUpRatings * 100 / totalSize;
        } else {
            scoreData.mProgress = 0;
        }
        if (scoreData.mProgress < 0) {
            scoreData.mProgress = 0;
        }
    }

    /**
     * Banner codes: none -1, coupon 0, partner 1, recommended 2, coupon and partner 3, partner and
     * recommended 5, all three 6. Coupon with recommendation stays 0 because the switch has no
     * case for 0, so recommendation only changes types -1, 1 and 3.
     */
    private void setPoiBannerType(PoiData poiData) {
        int type = -1;
        if ( poiData.mHasCoupon )
            type = 0;
        if ( poiData.mIsPartner ) {
            if ( type == -1 )
                type = 1;
            else
                type = 3;
        }
        if ( poiData.mIsRecommend ) {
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
        poiData.mTypeBanner = type;
    }

    /**
     * Builds "review N  |  photo M  |  " followed by the short address; without an address the
     * text ends with the separator.
     */
    private void setPoiSubInfoText(PoiData poiData) {
        ScoreboardData scoreData = poiData.getScoreboard();
        poiData.mSubInfoText = mActivity.getResources().getString(R.string.common_review) + " " + scoreData.mPicks + "  |  ";
        poiData.mSubInfoText += mActivity.getResources().getString(R.string.common_photo) + " " + scoreData.mImageCnt + "  |  ";
        if ( !StringUtil.isNull(poiData.abbr_address) )
            poiData.mSubInfoText += poiData.abbr_address;
    }

    // 정렬 클릭이벤트
    private View.OnClickListener mSortingTypeClickListener = new View.OnClickListener() {

        // Maps the tapped row to a sort value and label, then always closes the drop-down before
        // deciding whether to refetch.
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
            case R.id.PopularNews:
                mSelectSortText = SORT_POPULAR;
                mSortingLay.mSortText.setText(R.string.sorting_popular);
                break;
            case R.id.LocalNews:
                mSelectSortText = SORT_NEARBY;
                mSortingLay.mSortText.setText(R.string.type_distance);
                break;
            case R.id.FriendNews:
                mSelectSortText = SORT_SCORE;
                mSortingLay.mSortText.setText(R.string.accuracy);
                break;
            }
            // 이전 상태와 선택 정렬이 다를 때만 req 보냄
            mSortingLay.showLeftSlideAni();
            // Hiding the popup also triggers mDropDownDismissListener, which turns the icon off.
            mPkDropDownListPopup.HideDropDonwList();
            // Picking the sort already in effect, e.g. accuracy while mCurrentSortText is
            // SORT_SCORE, skips the request; both fields hold the same constant objects here, so
            // the reference check compares them as values.
            if ( mCurrentSortText != mSelectSortText ) {
                mCurrentSortText = mSelectSortText;
                // 처음 데이터 부터 다시 채울수 있도록 커서 null로 셋팅
                mNextCursor = null;
                // 기존 정렬 데이터 클리어
                mPoiData.clear();
                // Clearing before the request shows an empty list while the re-sorted first page
                // loads.
                mAdapter.notifyDataSetChanged();
                reqGetSearchPoi(((SearchResultActivity)mActivity).mSelectRetryType);
            }
        }
    };
     /**
      * The sort last picked by the user; null until a pick and after refreshDada, and
      * setNetworkData uses it to choose the sort BI log.
      */
     String mSelectSortText = null;

    /**
     * The flags encode the new rating: 1,0 for up, 0,1 for down and 0,0 to clear, as chosen in
     * mListItemClickListener.
     */
    private void reqRating(long poiId, int isUp, int isDown) {
        RatingParser parser = new RatingParser();
        NetworkManager.getInstance().reqPutPoisRating(parser, mNetworkManagerListener, isUp, isDown, poiId);
    }

    private void reqPutPoiWishes(long poi_id) {
        // Uses the id of the signed-in user held in Global; callers only reach this after an
        // isLogin check.
        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqPutPoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
    }

    private void reqDeletePoiWishes(long poi_id) {
        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqDeletePoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
    }

    /**
     * Sends one page request, reading the query from the activity and storing reTryType on it so
     * later pages, re-sorts and coupon toggles repeat the same retry mode.
     */
    public void reqGetSearchPoi(String reTryType) {
        if (StringUtil.isNull(mNextCursor)) {
            // The full-screen indicator is shown only for a first page; next-page loads rely on
            // the list footer.
            mActivity.showIndicator(null);
        }

        ((SearchResultActivity)mActivity).mSelectRetryType = reTryType;

        // 기본 위치
        String mLng = SharedPreferenceManager.getInstance().getLastGpsLng() + "";
        // Coordinates are sent as strings built by concatenating the stored doubles with an empty
        // string.
        String mLat = SharedPreferenceManager.getInstance().getLastGpsLat() + "";
        // 관심지역과 gps 위치가 틀림.
        String mRefLng = mLng;
        String mRefLat = mLat;
        // When an area of interest is selected, the reference point moves to its center, read as
        // longitude at index 0 and latitude at index 1, while the current position stays the last
        // GPS fix.
        if (Global.getInstance().getIsAoisSelectLocation()) {
            mRefLng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0) + "";
            mRefLat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1) + "";
        }
        String query = ((SearchResultActivity)mActivity).mSearchText;
        String mSort = mCurrentSortText;
        // The coupon filter is sent as "1" or "0", and the no-result message is switched to match
        // it.
        String hasCoupon = "0";
        if (mForCoupon) {
            hasCoupon = "1";
            setNoResultText("COUPON");
        } else {
            setNoResultText("POI");
        }

        String patternIndex = null;
        String aoi_name = Global.getInstance().getCurrentRegionData().getAoi().getName();
        // current_loc puts the reference point back on GPS even when an area is selected;
        // alternative sends the activity's retry index as pattern_index; any other type leaves
        // both unchanged.
        if ( !StringUtil.isNull(reTryType) ) {
            if ( reTryType.equals(RETRY_TYPE_current_loc) ) {
                mRefLng = mLng;
                mRefLat = mLat;
            } else if ( reTryType.equals(RETRY_TYPE_alternative) ) {
                patternIndex = "" + ((SearchResultActivity)mActivity).mReTryIndex;
            }
        }
        SmartLog.getInstance().w(TAG, "req total search poi query " + query);
        SmartLog.getInstance().w(TAG, "req total search poi pattern_index " + patternIndex);
        // A new parser per request lets the listener compare identities, so only the response for
        // the most recent request reaches setNetworkData and earlier ones are dropped.
        mGetSearchPoisParser = new GetSearchPoisParser();
        // Page size is fixed at "20", and a null cursor asks for the first page.
        NetworkManager.getInstance().reqGetSearchPoi(mGetSearchPoisParser, mNetworkManagerListener, mLng, mLat, mRefLng, mRefLat,
                query, mSort, hasCoupon, patternIndex, mNextCursor, "20", aoi_name);
    }

    /**
     * Coupon filter state, changed only by the coupon toggle and read when building each request.
     */
    boolean mForCoupon;

    /**
     * Call id and corrected query from the first page's analyzed_info, attached to BI logs for
     * item clicks, ratings and wishes.
     */
    String mQueryCallId;
    String mCorrectQuery;

    /**
     * Parser of the latest request; setSearchText, the retry button and the location dialog read
     * its parsed JSON.
     */
    GetSearchPoisParser mGetSearchPoisParser;

    /**
     * Applies the latest search response: hides the overlay, appends decorated POIs, handles
     * first-page header and logging, then stores the next cursor and updates paging.
     */
    private void setNetworkData() {
        mNoResult.setVisibility(View.GONE);
        mNoResult.setContentHiddenViewVisible(false);

        if ( mGetSearchPoisParser.mJsonObj == null ) {
            setNoResultView(false);
        } else {
            // An empty page shows the no-result view but still runs the header and cursor steps
            // below.
            if ( mGetSearchPoisParser.mJsonObj.pois != null && !mGetSearchPoisParser.mJsonObj.pois.isEmpty() ) {

                ArrayList<PoiData> datal = mGetSearchPoisParser.mJsonObj.pois;

                for ( int i = 0; i < datal.size(); i++ ) {

                    // 이미지 없는 포이 고려
                    if ( datal.get(i).mMainImage != null ) {
                        // POIs without a main image keep no list thumbnail; the others get a 1x1
                        // category thumbnail url.
                        datal.get(i).mListViewMainImage = mActivity.getThumbUrl(datal.get(i).mMainImage.mImage,
                                "ist_cate_1x1");
                    }
                    // 배너 타입
                    setPoiBannerType(datal.get(i));
                    setScoreBoardProgress(datal.get(i).getScoreboard());
                    setPoiSubInfoText(datal.get(i));
                    // Items are appended, so each page adds to the previous ones until a reset
                    // clears the list.
                    mPoiData.add(datal.get(i));
                }
            } else {
                setNoResultView(false);
            }

            // mNextCursor still holds the cursor sent with this request, so this block runs only
            // for a first page, before the new cursor is stored below.
            if (mNextCursor == null) {

                // 현재 탭 인덱스 (총 갯수 표시용)
                setSearchText();
                mTotalCount = mGetSearchPoisParser.mJsonObj.mTotalCount;
                if (mOnChildViewDataListener != null) {
                    // For example, a total of 37 is reported as "poi:37".
                    mOnChildViewDataListener.setDatae("poi:" + mTotalCount);
                }

                // Corrected query and call id are copied and handed to BiLogManager only when
                // analyzed_info is present.
                if ( mGetSearchPoisParser != null && mGetSearchPoisParser.mJsonObj != null 
                        && mGetSearchPoisParser.mJsonObj.analyzed_info != null) {
                    mCorrectQuery = mGetSearchPoisParser.mJsonObj.analyzed_info.corrected_query;
                    mQueryCallId = mGetSearchPoisParser.mJsonObj.call_id;
                    BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
                    BiLogManager.getInstance().setQueryCallId(mQueryCallId);
                }
                
                // 빌로그 최초 로딩 일때만
                if(mSendCouponBilog){
                    // Only one first-page log is sent, in this order of priority: a pending coupon
                    // toggle, then a user-picked sort, then the page-entry log when the activity's
                    // pager shows its first page.
                    mSendCouponBilog = false;                     
                    BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C20", mActivity.mCurPageCode, null , mActivity.mFromDisplayOrder);
                    BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                    BiLogManager.getInstance().setPoiIdCnt(mTotalCount);
                    BiLogManager.getInstance().sendLog();
                }else if(!StringUtil.isNull(mSelectSortText)){
                    
                    // Each sort has its own action code: distance C15, popular C14, score C16.
                    if(mSelectSortText.equalsIgnoreCase(SORT_NEARBY)){
                        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C15", mActivity.mCurPageCode, null , null);
                    }else if(mSelectSortText.equalsIgnoreCase(SORT_POPULAR)){
                        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C14", mActivity.mCurPageCode, null , null);
                    }else if(mSelectSortText.equalsIgnoreCase(SORT_SCORE)){
                        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C16", mActivity.mCurPageCode, null , null);
                    }
                    BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                    BiLogManager.getInstance().setPoiIdCnt(mTotalCount);
                    BiLogManager.getInstance().sendLog();
                }else if(((SearchResultActivity)mActivity).mOverscrollViewPager!=null&& ((SearchResultActivity)mActivity).mOverscrollViewPager.getCurrentItem()==0){
                    // The page-entry case first sets the current page code and then logs the hop
                    // from the page the activity was opened from.
                    mActivity.mCurPageCode = "P028";
                    // 최초 -> 전체장소
                    BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, mActivity.mFromActionCode,  mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
                    BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                    BiLogManager.getInstance().setPoiIdCnt(mTotalCount);
                    BiLogManager.getInstance().sendLog();
                }
                
            }
            // Storing the next cursor after the first-page check keeps that check tied to the
            // request just answered; an empty cursor ends paging.
            mNextCursor = mGetSearchPoisParser.mJsonObj.mPaging.next;
            controlListPage(mNextCursor);

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The server message uses {label_1} and {label_2} placeholders, both turned into %s and filled
     * in order, so the first placeholder in the text always gets label_1; "{label_1} near
     * {label_2}" with "pizza" and "Downtown" becomes "pizza near Downtown" with both labels
     * emphasized.
     */
    private void setSearchText() {
        String searched_message = mGetSearchPoisParser.mJsonObj.analyzed_info.searched_label.message;
        searched_message = searched_message.replace("{label_1}", "%s");
        searched_message = searched_message.replace("{label_2}", "%s");
        String label_1 = mGetSearchPoisParser.mJsonObj.analyzed_info.searched_label.label_1;
        String label_2 = mGetSearchPoisParser.mJsonObj.analyzed_info.searched_label.label_2;
        String[] stringArry = { label_1, label_2 };
        int[] textColor = { mActivity.getResources().getColor(R.color.emphasize_color), mActivity.getResources().getColor(R.color.emphasize_color) };
        mSearchLabelTitleText.setMultiTextColor(String.format(searched_message, label_1, label_2), stringArry, textColor);

        // The retry type is cleared on every first page and set again only when the response
        // carries retry info, which also stores the retry index on the activity for alternative
        // requests.
        mRetryType = null;
        if ( mGetSearchPoisParser.mJsonObj.analyzed_info.retry != null ) {
            mRetryType = mGetSearchPoisParser.mJsonObj.analyzed_info.retry.type;
            ((SearchResultActivity)mActivity).mReTryIndex = mGetSearchPoisParser.mJsonObj.analyzed_info.retry.index;

            searched_message = mGetSearchPoisParser.mJsonObj.analyzed_info.retry.label.message;
            searched_message = searched_message.replace("{label_1}", "%s");
            searched_message = searched_message.replace("{label_2}", "%s");
            label_1 = mGetSearchPoisParser.mJsonObj.analyzed_info.retry.label.label_1;
            label_2 = mGetSearchPoisParser.mJsonObj.analyzed_info.retry.label.label_2;
            String[] new_stringArry = { label_1, label_2 };
            mReSearchLabelTitleText.setMultiTextColor(String.format(searched_message, label_1, label_2), new_stringArry, textColor);
            // Before showing the retry row again, its height is restored from the value measured
            // when it was last collapsed.
            if ( !mReSeachTitleIndexLay.isShown() ) {
                mReSeachTitleIndexLay.getLayoutParams().height = mRetryLayHeight;
                mReSeachTitleIndexLay.setVisibility(View.VISIBLE);
            }
        } else {
            // The measured height is saved so it can be restored later, then the row is collapsed
            // to 1 pixel high and hidden.
            if ( mReSeachTitleIndexLay.isShown() ) {
                mRetryLayHeight = mReSeachTitleIndexLay.getMeasuredHeight();
                mReSeachTitleIndexLay.getLayoutParams().height = 1;
                mReSeachTitleIndexLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Height of the retry row saved when it was collapsed, used to restore it.
     */
    int mRetryLayHeight;

    /**
     * Retry type from the last first-page response; the retry button and location dialog pass it
     * to reqGetSearchPoi.
     */
    String mRetryType;

    /**
     * With no next cursor the last-item listener and footer are removed so no further page is
     * requested; otherwise the footer update is finished and the listener reattached for the next
     * page.
     */
    protected void controlListPage(String next) {
        mNoResult.setVisibility(View.GONE);

        if (StringUtil.isNull(next)) {
            mListView.setOnLastItemVisibleListener(null);
            mListView.setUpdateFooterVisibility(mAdapter, false);
        } else {

            mListView.onFooterUpdateComplete();
            mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
            mListView.setUpdateFooterVisibility(mAdapter, true);
        }

    }

    /**
     * Accepts "COUPON" or "POI"; the POI message formats in the activity's search text and adds a
     * second line, and any other value changes nothing.
     */
    private void setNoResultText(String str) {
        if (str.equals("COUPON"))
            mNoResult.setNoResutText(getResources().getString(R.string.search_coupon_no_result_message));
        else if (str.equals("POI")) {
            mNoResult.setNoResutText(String.format(getResources().getString(R.string.no_result_total_search_poi), ((SearchResultActivity)mActivity).mSearchText));
            mNoResult.setNoResutSubText(getResources().getString(R.string.no_result_total_search_poi_2));
        }
    }

    /**
     * Scrolls to the top and shows the overlay on a posted runnable, so it runs after the current
     * pass and reads measured header heights; with isAll false its top margin is the sum of the
     * three header heights, keeping the headers visible above it.
     */
    private void setNoResultView(final boolean isAll) {
        mListView.setSelection(0);
        
        mNoResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNoResult.setVisibility(View.VISIBLE);
                if ( !isAll ) {
                    int height = mTitleIndexLay.getMeasuredHeight();
                    height += mReSeachTitleIndexLay.getMeasuredHeight();
                    height += mSortingLay.getMeasuredHeight();

                    RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) mNoResult.getLayoutParams();
                    relativeLayout.topMargin = height;
                    mNoResult.setLayoutParams(relativeLayout);
                }
            }
        }, 0);
    }

    private void showLocDialog(ArrayList<String> data) {
        // Logs the picker opening before showing the address list returned with the address retry.
        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "S03", "P126", null, "" + mActivity.mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();

        PkCustomLocationDialog dialog = new PkCustomLocationDialog(mActivity);
        dialog.setListView(data);
        dialog.setOnDialogButtonListener(new PkCustomLocationDialog.OnDialogButtonListener() {

            @Override
            public void onTwoButtonClick(Object v) {
                // The picked value is a location name; an empty pick does nothing.
                String locname = (String) v;
                if ( !StringUtil.isNull(locname) ) {
                    // 선택한 지역명과 추가 검색어로 다시 검색
                    ((SearchResultActivity)mActivity).mSearchText = locname;
                    if ( !StringUtil.isNull(mGetSearchPoisParser.mJsonObj.analyzed_info.retry.extra_query) ) {
                        ((SearchResultActivity)mActivity).mSearchText = ((SearchResultActivity)mActivity).mSearchText + " "
                                + mGetSearchPoisParser.mJsonObj.analyzed_info.retry.extra_query;
                    }
                    mNextCursor = null;
                    mPoiData.clear();
                    reqGetSearchPoi(mRetryType);

                    BiLogManager.getInstance().setPageInfo("P126", "S04", mActivity.mCurPageCode, null, "" + mActivity.mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                }
            }

            @Override
            public void onOneButtonClick(Object v) {
                // The cancel button only sends a BI log.
                BiLogManager.getInstance().setPageInfo("P126", "S05", mActivity.mCurPageCode, null, "" + mActivity.mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
            }
        });
        dialog.show();
    }

    /**
     * Moves focus to the touched list on every touch and returns false so the list still handles
     * the event.
     */
    public View.OnTouchListener mOnListTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            view.requestFocus();

            return false;
        }
    };

    /**
     * Attached only while a next cursor exists, so this requests the next page with the stored
     * cursor and the current retry type.
     */
    PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            reqGetSearchPoi(((SearchResultActivity)mActivity).mSelectRetryType);
        }
    };

    int mFirstVisibleItemInPlace = -1;
    final int mScrollTypeNone = -1;
    final int mScrollTypePull = 0;
    final int mScrollTypePush = 1;
    int mScrollType = mScrollTypeNone;

    /**
     * Handles the buttons inside list rows; the row position comes from the view's tag, and
     * negative positions are ignored.
     */
    View.OnClickListener mListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            if ( position > -1 ) {
                final PoiData data = mPoiData.get(position);
                switch (v.getId()) {
                // Opening a place passes page code, action code and position as intent extras and
                // sets query details on BiLogManager before landing on the POI.
                case R.id.OuterLay:
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I51");
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);

                    BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                    BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
                    BiLogManager.getInstance().setQueryCallId(mQueryCallId);

                    BiLogManager.getInstance().setPoiId(data.mId);

                    mActivity.sendLandingPoi(data.mId, "pickat", data.mAddress);
                    break;

                // Up cycles the user's rating: none becomes up with one more up vote, up becomes
                // none with one fewer, down becomes up moving one vote across. Counts change
                // locally right away; with 3 up and 1 down, a first up tap gives 4 and 1, so the
                // bar shows 80.
                case R.id.UpBtn:
                    if ( mActivity.isLogin() ) {
                        if ( StringUtil.isNull(data.mActivities.mRating) ) {
                            reqRating(data.mId, 1, 0);
                            data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings + 1);

                            data.mActivities.mRating = "up";
                        } else if ( data.mActivities.mRating.equals("up") ) {
                            reqRating(data.mId, 0, 0);
                            data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings - 1);

                            data.mActivities.mRating = null;
                        } else if ( data.mActivities.mRating.equals("down") ) {
                            reqRating(data.mId, 1, 0);
                            data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings + 1);
                            data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings - 1);
                            data.mActivities.mRating = "up";
                        }

                        // up track
                        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C03", mActivity.mCurPageCode, null, ""+ position);
                        BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                        BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
                        BiLogManager.getInstance().setQueryCallId(mQueryCallId);
                        BiLogManager.getInstance().setPoiId(data.mId);
                        BiLogManager.getInstance().sendLog();

                        setScoreBoardProgress(data.getScoreboard());

                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // Down mirrors up: none becomes down, up becomes down moving one vote across, and
                // down becomes none, sending 0,0 to clear.
                case R.id.DownBtn:
                    if ( mActivity.isLogin() ) {
                        if ( StringUtil.isNull(data.mActivities.mRating) ) {
                            reqRating(data.mId, 0, 1);
                            data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings + 1);

                            data.mActivities.mRating = "down";
                        } else if ( data.mActivities.mRating.equals("up") ) {
                            reqRating(data.mId, 0, 1);
                            data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings - 1);
                            data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings + 1);
                            data.mActivities.mRating = "down";
                        } else if ( data.mActivities.mRating.equals("down") ) {
                            reqRating(data.mId, 0, 0);
                            data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings - 1);
                            data.mActivities.mRating = null;
                        }

                        // down track
                        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C04", mActivity.mCurPageCode, null, ""+ position);
                        BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                        BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
                        BiLogManager.getInstance().setQueryCallId(mQueryCallId);
                        BiLogManager.getInstance().setPoiId(data.mId);
                        BiLogManager.getInstance().sendLog();

                        setScoreBoardProgress(data.getScoreboard());

                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // Flips the wished flag locally and sends the matching put or delete request; the
                // listener takes no action on that request's result.
                case R.id.ChoiceBtn:
                    if ( mActivity.isLogin() ) {
                        if ( data.mActivities.mWished ) {
                            data.mActivities.mWished = false;
                            reqDeletePoiWishes(data.mId);
                        } else {
                            data.mActivities.mWished = true;
                            reqPutPoiWishes(data.mId);
                        }

                        // want track
                        BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C05", mActivity.mCurPageCode, null, "" + position);
                        BiLogManager.getInstance().setUserQuery(((SearchResultActivity)mActivity).mSearchText);
                        BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
                        BiLogManager.getInstance().setQueryCallId(mQueryCallId);
                        BiLogManager.getInstance().setPoiId(data.mId);
                        BiLogManager.getInstance().sendLog();
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.PickBtn:
                    // Picking has no login check here and hands the whole POI with page code P028
                    // and the position to the activity.
                    mActivity.sendDoPick(data, true, "P028", null , position);
                    break;
                }
                // After any button the row's inner view is closed and the list redrawn.
                data.isInnerViewShow = false;
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    NetworkManagerListener mNetworkManagerListener = new NetworkManagerListener() {

        // Every event hides the connection-fail view and indicator; when checkErrorFlag reports an
        // error nothing else runs.
        public void onNetworkEvent(String state, String fail, int errorFlag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
            mActivity.hideConnectionFail();
            SmartLog.getInstance().w(TAG, "Network State:" + state + ", reqId:" + reqId);
            mActivity.hideIndicator();
            if ( !mActivity.checkErrorFlag(errorFlag, parser) ) {
                if ( state == "NET_R_GET_SEARCH_POI_SUCCESS" ) {
                    // A search response is applied only if it belongs to the latest request's
                    // parser.
                    if ( parser == mGetSearchPoisParser )
                        setNetworkData();
                } else if ( state == "NET_R_GET_SEARCH_POI_FAIL" ) {
                    // A failed first page shows the no-result view, while a failed later page
                    // leaves the items already shown.
                    if ( StringUtil.isNull(mNextCursor) ) {
                        setNoResultView(false);
                    }
                } else if ( "NET_R_Rating_SUCCESS".equals(state) ) {
                } else if ( "NET_R_Rating_FAIL".equals(state) ) {
                }
            }
        }

        @Override
        public void onNetworkConnectedFail(boolean isMore, int flag) {
            mActivity.hideIndicator();
            // 네트워크 오류 처리
            mActivity.showNetworkErrorScreen(null, false, true);
        }

        @Override
        public void onNetworkUploadProgress(BeanParser parser, int progress) {
        }
    };

}
