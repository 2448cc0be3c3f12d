/*
 * Shows a two-column, page-by-page list of themes or keywords loaded from the server, for either a
 * region or a single place. setIntentData reads the mode and ids, initActivityLayout sets the
 * header and page log for that mode, and reqThemeList then picks one of three requests. The
 * network listener sends success events to setThemeListData or setKeywordsListData, which pair the
 * results into ThemeItemData rows, append them to mThemesData and advance mNextCursor. The adapter
 * draws two cells per row and turns a click back into a row and column lookup that hands the item
 * to sendRegionPoiList, sendPoiList or sendThemeLanding. Choosing a region from the header returns
 * through onActivityResult with request code 27, which resets paging and reloads in region mode.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.KeywordData;
import com.obrara.pickat.data.ListThemeItem;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetKeywordsParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListThemeActivity extends PkBaseActivity implements PkActivityInterface {

    /**
     * Value of mCurrentSearchType and of the "TYPE_SEARCH" extra for region mode, which loads
     * themes for mAoiId, or keywords when mIsKeywordWholeLand is set.
     */
    public static final int SEARCH_TYPE_REGION = 0;

    /**
     * Default mode, which loads the themes linked to mPoiId.
     */
    public static final int SEARCH_TYPE_POI = 1;

    PkHeaderView mHeader;

    PkNoResultView mNoResult;

    PkListView mListView;

    private ListAdapter mListAdapter;

    /**
     * Rows shown by the adapter, each with up to two items. Rows from every page are appended
     * here, and the list is cleared only when a region is picked in onActivityResult.
     */
    private ArrayList<ThemeItemData> mThemesData = new ArrayList<ThemeItemData>();

    /**
     * Replaced on every theme request and read by setThemeListData when the success event arrives,
     * so it always holds the most recent response.
     */
    GetThemesParser mGetThemesParser;

    /**
     * Keyword counterpart of mGetThemesParser, read by setKeywordsListData.
     */
    private GetKeywordsParser mGetKeywordsParser;

    /**
     * Paging cursor taken from the last response and passed to the next request. Null means the
     * next request loads the first page.
     */
    String mNextCursor = null;

    int mTotalCount = 0;

    int mCurrentSearchType = SEARCH_TYPE_POI;

    /**
     * Read from the intent and sent only with the region theme request. It stays 0 when the extra
     * is absent.
     */
    long mKeywordId = 0;

    long mPoiId = 0;

    long mAoiId = 0;

    /**
     * When set in region mode, the header gets the region-select button, mAoiId is forced to 0,
     * and clicks pass true as the whole-land flag.
     */
    boolean mIsThemeWholeLand;

    /**
     * In region mode this makes reqThemeList load keywords instead of themes, and it turns off the
     * recommend prefix in setThemeListData.
     */
    boolean mIsKeywordWholeLand;


    /**
     * Must run after setIntentData, because it branches on mCurrentSearchType and the whole-land
     * flags. Each mode sets its own page code and sends one page log. A type other than the two
     * constants gets neither a title nor a log.
     */
    @Override
    public void initActivityLayout() {
        mHeader = (PkHeaderView)findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);
        if (mCurrentSearchType == SEARCH_TYPE_REGION) {
            if (mIsThemeWholeLand) {
                mHeader.setTitleText(getResources().getString(R.string.common_popular_theme));
                mHeader.setRightBtnText(R.string.select_region);

                // Overrides any EXTRA_AOI_ID value, so the region request and the click extras
                // carry 0 in whole-land mode.
                mAoiId = 0;
                mCurPageCode = "P010";
                BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
            } else {
                mCurPageCode = "P019";

                BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().setAoiId(mAoiId);
                BiLogManager.getInstance().sendLog();

                // The region name comes from Global's current region data, not from mAoiId.
                String title = getResources().getString(R.string.populer_theme_of,Global.getInstance().getCurrentRegionData().getAoi().getName());
                mHeader.setTitleText(title);
            }
        } else if (mCurrentSearchType == SEARCH_TYPE_POI) {

            mCurPageCode = "P079";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().setPoiId(mPoiId);
            BiLogManager.getInstance().sendLog();
            mHeader.setTitleText(getResources().getString(R.string.this_place_associate_theme));
        }

        mNoResult = (PkNoResultView)findViewById(R.id.NoResult);
        mListView = (PkListView)findViewById(R.id.ListView);
        mListView.setBackgroundResource(R.color.pickat_gray_bg);
        mListView.setDividerHeight(0);
        // Reaching the last row requests the next page. controlListPage removes this listener once
        // the server returns no further cursor.
        mListView.setOnLastItemVisibleListener(new PkRefreshableListView.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                reqThemeList();
            }

        });

        // The adapter reads mThemesData directly, so each change to the list must be followed by
        // notifyDataSetChanged.
        mListAdapter = new ListAdapter(this);
        mListView.setAdapter(mListAdapter);
        setMainTabView(false);

    }

    /**
     * Each extra falls back to the field's current value or to 0 or false. Without an intent the
     * screen stays in POI mode with zero ids and both flags cleared.
     */
    @Override
    public void setIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCurrentSearchType = intent.getIntExtra("TYPE_SEARCH", mCurrentSearchType);
            mPoiId = intent.getLongExtra("POI_ID", mPoiId);
            mAoiId = intent.getLongExtra("EXTRA_AOI_ID", 0);

            mKeywordId = intent.getLongExtra("KEYWORD_ID", mKeywordId);
            mIsThemeWholeLand = intent.getBooleanExtra("EXTRA_THEME_WHOLE_LAND", false);
            mIsKeywordWholeLand = intent.getBooleanExtra("EXTRA_KEYWORD_WHOLE_LAND", false);
        }
    }

    @Override
    public void initNetworkListener() {
        // Every event first hides the connection-fail view and the indicator. It stops early when
        // checkErrorFlag returns true. Region and POI theme successes share setThemeListData,
        // because both fill mGetThemesParser. Fail events change nothing, so the cursor and rows
        // stay as they were.
        mNetworkManagerListener = new NetworkManagerListener() {
            @Override
            public void onNetworkUploadProgress(BeanParser parser, int flag) {
            }

            @Override
            public void onNetworkEvent(String event, String errorCode, int flag, BeanParser bParser, int headerStatusCode,
                    int responsePageType,boolean isCached) {
                hideConnectionFail();
                hideIndicator();
                SmartLog.getInstance().w(TAG, "mNetworkListener " + event );
                if (checkErrorFlag(flag, bParser))
                    return;

                if ( "NET_R_GetThemes_SUCCESS".equals(event)|| "NET_R_GetPoiThemes_SUCCESS".equals(event)) {
                    setThemeListData();
                } else if ("NET_R_GET_KEYWORDS_SUCCESS".equals(event)) {
                    setKeywordsListData();
                } else if ("NET_R_GetThemes_FAIL".equals(event)) {
                } else if ("NET_R_GetPoiThemes_FAIL".equals(event)) {
                } else if ("NET_R_GET_KEYWORDS_FAIL".equals(event)) {
                }
            }

            // The cursor is left untouched, so a later request asks for the same page again.
            @Override
            public void onNetworkConnectedFail(boolean isPoi, int flag) {
                hideIndicator();
                showNetworkErrorScreen(null, false, true);
            }
        };
    }

    /**
     * Order matters here: the layout must be set before initActivityLayout looks up views, and the
     * intent must be read before the layout branches on the mode. The first request then runs with
     * a null cursor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pk_activity_list_theme);
        setIntentData();
        setPkImageLoader();
        initActivityLayout();

        reqThemeList();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SmartLog.getInstance().w(TAG,"onActivityResult  " + requestCode);
        // Request code 27 matches the pushForResult call in sendListAoiActivity. Other codes and
        // cancelled results fall through to super unchanged.
        switch (requestCode) {
            case 27: {
                if (resultCode == RESULT_OK) {
                    // Assumes data is non-null whenever the result is RESULT_OK. Falls back to the
                    // current mAoiId when the extra is missing.
                    mAoiId = data.getLongExtra("EXTRA_AOI_ID", mAoiId);
                    String aoi_name = data.getStringExtra("EXTRA_AOI_NAME");

                    String title = getResources().getString(R.string.populer_theme_of,aoi_name);
                    mHeader.setTitleText(title);
                    // Switches to region mode for the picked area and clears both whole-land
                    // flags. As a result, reqThemeList loads region themes rather than keywords.
                    mCurrentSearchType = SEARCH_TYPE_REGION;
                    mIsKeywordWholeLand = false;
                    mIsThemeWholeLand  = false;
                    mThemesData.clear();
                    mListAdapter.notifyDataSetChanged();
                    // Clearing the rows and the cursor makes the next request load the first page
                    // again.
                    mTotalCount = 0;
                    mNextCursor = null;
                    // Re-registered because controlListPage may already have removed the listener
                    // after a final page. The footer is shown again for the same reason.
                    mListView.setOnLastItemVisibleListener(new PkRefreshableListView.OnLastItemVisibleListener() {
                        @Override
                        public void onLastItemVisible() {
                            reqThemeList();
                        }
                    });
                    mListView.setUpdateFooterVisibility(mListAdapter, true);
                    reqThemeList();
                }

            }
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The extras are staged on the PkIntentManager singleton and must be put before push, which
     * starts ListPoiActivity. Callers stage the FROM_* extras before calling this.
     */
    public void sendRegionPoiList(long id, String type, boolean isWholeLand, long aoiId) {
        PkIntentManager.getInstance().putExtra("TYPE_SEARCH", SEARCH_TYPE_REGION);
        PkIntentManager.getInstance().putExtra("EXTRA_AOI_ID", aoiId);
        PkIntentManager.getInstance().putExtra("EXTRA_THEME_ID", id);
        PkIntentManager.getInstance().putExtra("EXTRA_THEME_TYPE", type);
        PkIntentManager.getInstance().putExtra("EXTRA_THEME_WHOLE_LAND", isWholeLand);
        PkIntentManager.getInstance().push(this, ListPoiActivity.class, true);
    }

    /*
     * 리스트 데이터를 요청한다.
     */
    private void reqThemeList() {
        // Used on create, when the last row becomes visible, and after a region pick. Region mode
        // with mIsKeywordWholeLand loads keywords, other region cases load area themes, and POI
        // mode loads place themes.
        if (mCurrentSearchType == SEARCH_TYPE_REGION) {
            if (mIsKeywordWholeLand) {
                reqGetKeywords();
            }
            else
                reqGetRegionThemes();
        } else if (mCurrentSearchType == SEARCH_TYPE_POI) {
            reqGetPoiThemes();
        }
    }

    /*
     * 네트워크 - 테마리스트 요청
     */
    private void reqGetRegionThemes() {
        // The full-screen indicator appears only for the first page, when the cursor is unset. A
        // new parser per call keeps each response separate. Pages hold at most 20 items.
        if (StringUtil.isNull(mNextCursor)) {
            showIndicator(null);
        }

        int limit = 20;
        mGetThemesParser = new GetThemesParser();
        NetworkManager.getInstance().reqGetRegionThemes(mGetThemesParser, mNetworkManagerListener, limit, mNextCursor, null,
                mAoiId, mKeywordId);
    }

    /**
     * Same paging as the region request, keyed by mPoiId instead of the area and keyword ids.
     */
    private void reqGetPoiThemes() {
        if (StringUtil.isNull(mNextCursor)) {
            showIndicator(null);
        }
        int limit = 20;
        mGetThemesParser = new GetThemesParser();
        NetworkManager.getInstance().reqGetPoiThemes(mGetThemesParser, mNetworkManagerListener, limit, mNextCursor, mPoiId, null);

    }

    /**
     * The keyword request takes only the page size and the cursor, with no area or keyword id.
     */
    private void reqGetKeywords() {
        if (StringUtil.isNull(mNextCursor)) {
            showIndicator(null);
        }
        int limit = 20;
        mGetKeywordsParser = new GetKeywordsParser();
        SmartLog.getInstance().w(TAG,"reqGetKeywords  mNextCursor  " + mNextCursor);
        NetworkManager.getInstance().reqGetKeywords(mGetKeywordsParser, mNetworkManagerListener, limit, mNextCursor);
    }

    /*
     * 네트워크 : 데이터를 파싱한다.
     */
    private void setThemeListData() {
        // A missing or empty result shows the no-result view and leaves the cursor, the rows and
        // the scroll listener as they were.
        if (mGetThemesParser.mJsonObj == null || mGetThemesParser.mJsonObj.mThemes == null
                || mGetThemesParser.mJsonObj.mThemes.isEmpty()) {
            setNoResultView();
        } else {

            // mPaging is assumed non-null whenever the theme list is non-empty.
            mNextCursor = mGetThemesParser.mJsonObj.mPaging.next;
            mTotalCount = mGetThemesParser.mJsonObj.mTotalCount;
            ArrayList<ThemeBaseData> data = mGetThemesParser.mJsonObj.mThemes;

            int size = data.size();

            // Even indexes start a row and take the following item as the second cell. Pairing
            // restarts with each response: a 5-item page gives rows (0,1), (2,3) and (4,empty),
            // and the next page starts a fresh row.
            for (int i = 0; i < size; i++) {

                if (i%2 == 0) {
                    ThemeItemData themesData = new ThemeItemData();

                    // 두 개씩 한 행으로 묶는다
                    themesData.items[0] = data.get(i);
                    if(  i+1 < data.size()) {
                        themesData.items[1] = data.get(i+1);
                    }


                    // The recommend prefix is set only in region theme mode. It changes the item
                    // object itself, which the adapter later renders.
                    if (!mIsKeywordWholeLand && mCurrentSearchType == SEARCH_TYPE_REGION) {
                        if (themesData.items[0] != null&&themesData.items[0].isRecommend()) {
                            themesData.items[0].setSpanStr("추천 ");
                        }

                        if (themesData.items[1] != null&&themesData.items[1].isRecommend()) {
                            themesData.items[1].setSpanStr("추천 ");
                        }

                    }

                    mThemesData.add(themesData);
                }
            }
            // Paging state is updated before the adapter redraws.
            controlListPage(mNextCursor);



            // ui 세팅
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keywords are paired into rows exactly as themes are, but get no recommend prefix. The click
     * listener tells the two kinds apart with instanceof.
     */
    private void setKeywordsListData() {
        if (mGetKeywordsParser.mJsonObj == null || mGetKeywordsParser.mJsonObj.mKeywords == null
                || mGetKeywordsParser.mJsonObj.mKeywords.isEmpty()) {
            setNoResultView();
        } else {

            mNextCursor = mGetKeywordsParser.mJsonObj.mPaging.next;
            mTotalCount = mGetKeywordsParser.mJsonObj.mTotalCount;
            ArrayList<KeywordData> data = mGetKeywordsParser.mJsonObj.mKeywords;

            // Example: 3 keywords give rows (k0,k1) and (k2,empty).
            int size = data.size();
            for (int i = 0; i < size; i++) {

                if (i%2 == 0) {
                    ThemeItemData themesData = new ThemeItemData();
                    themesData.items[0] = data.get(i);

                    if(  i+1<data.size()) {
                        themesData.items[1] = data.get(i+1);
                    }

                    mThemesData.add(themesData);



                }
            }
            controlListPage(mNextCursor);

            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the no-result view on every successful page. When StringUtil.isNull reports no next
     * cursor, the last-item listener is detached and the footer hidden, so scrolling requests
     * nothing more. Otherwise the footer update is marked complete so the next scroll can load.
     */
    protected void controlListPage(String next) {
        mNoResult.setVisibility(View.GONE);
        if (StringUtil.isNull(next)) {
            mListView.setOnLastItemVisibleListener(null);
            mListView.setUpdateFooterVisibility(mListAdapter,false);
            mListView.setDividerHeight(0);
        } else {
            mListView.onFooterUpdateComplete();
        }
    }

    /**
     * Scrolls back to the top. The visibility change is posted with zero delay, so it runs on a
     * later pass of the UI message loop rather than inline.
     */
    private void setNoResultView() {
        mListView.setSelection(0);
        mNoResult.postDelayed(new Runnable() {

            @Override
            public void run() {
                mNoResult.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    /**
     * Each list row is one ThemeItemData. getItem and getItemId return placeholders, so callers
     * must read mThemesData instead.
     */
    private class ListAdapter extends BaseAdapter {

        private boolean show = false;

        private int showPosition = 0;

        /**
         * Views for both cells are cached in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        private class ThemeHolder {
            ViewGroup mThemeLayOne;

            PkTextView mThemeTextOne;

            ViewGroup mThemeLayIconOne;

            PkImageView mPickIconOne;

            PkTextView mPickCountOne;

            PkImageView mPlaceIconOne;

            PkTextView mPlaceCountOne;

            ViewGroup mThemeNetworkImageLayOne;

            PkBannerImageView mThemeNetworkImageOne;

            PkImageView mThemeWatermarkOne;

            ViewGroup mThemeLayTwo;

            PkTextView mThemeTextTwo;

            ViewGroup mThemeLayIconTwo;

            PkImageView mPickIconTwo;

            PkTextView mPickCountTwo;

            PkImageView mPlaceIconTwo;

            PkTextView mPlaceCountTwo;

            PkBannerImageView mThemeNetworkImageTwo;

            PkImageView mThemeWatermarkTwo;

            ViewGroup mThemeNetworkImageLayTwo;

            View mTopPadding;
        }

        private static final int MAX_NUM = 999;

        private LayoutInflater mInflater;

        private int mListItemLayout = R.layout.pk_layout_list_item_theme;

        public ListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mThemesData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A recycled row may still show another row's content. That is why the top padding,
         * watermarks, images and second-cell visibility are reset on every call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ThemeHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(mListItemLayout , parent, false);

                holder = new ThemeHolder();
                holder.mTopPadding = convertView.findViewById(R.id.TopPadding);

                // Theme item one
                holder.mThemeLayOne = (ViewGroup)convertView.findViewById(R.id.ThemeLayOne);
                holder.mThemeTextOne = (PkTextView)convertView.findViewById(R.id.ThemeTextOne);
                holder.mThemeLayIconOne = (ViewGroup)convertView.findViewById(R.id.ThemeLayIconOne);
                // Both cells share the PickIcon and PlaceIcon ids, so each is looked up inside its
                // own cell's icon layout. A lookup on convertView would return the first match.
                holder.mPickIconOne = (PkImageView)holder.mThemeLayIconOne.findViewById(R.id.PickIcon);
                holder.mPickCountOne = (PkTextView)holder.mThemeLayIconOne.findViewById(R.id.PickCountOne);
                holder.mPlaceIconOne = (PkImageView)holder.mThemeLayIconOne.findViewById(R.id.PlaceIcon);
                holder.mPlaceCountOne = (PkTextView)holder.mThemeLayIconOne.findViewById(R.id.PlaceCountOne);

                holder.mThemeNetworkImageLayOne = (ViewGroup)convertView.findViewById(R.id.ThemeNetworkImageLayOne);
                holder.mThemeNetworkImageOne = (PkBannerImageView)convertView.findViewById(R.id.ThemeNetworkImageOne);
                holder.mThemeWatermarkOne = (PkImageView)convertView.findViewById(R.id.ImageWatermarkOne);

                // Theme item two
                holder.mThemeLayTwo = (ViewGroup)convertView.findViewById(R.id.ThemeLayTwo);
                holder.mThemeTextTwo = (PkTextView)convertView.findViewById(R.id.ThemeTextTwo);
                holder.mThemeLayIconTwo = (ViewGroup)convertView.findViewById(R.id.ThemeLayIconTwo);
                holder.mPickIconTwo = (PkImageView)holder.mThemeLayIconTwo.findViewById(R.id.PickIcon);
                holder.mPickCountTwo = (PkTextView)holder.mThemeLayIconTwo.findViewById(R.id.PickCountTwo);
                holder.mPlaceIconTwo = (PkImageView)holder.mThemeLayIconTwo.findViewById(R.id.PlaceIcon);
                holder.mPlaceCountTwo = (PkTextView)holder.mThemeLayIconTwo.findViewById(R.id.PlaceCountTwo);
                holder.mThemeNetworkImageLayTwo = (ViewGroup)convertView.findViewById(R.id.ThemeNetworkImageLayTwo);
                holder.mThemeNetworkImageTwo = (PkBannerImageView)convertView.findViewById(R.id.ThemeNetworkImageTwo);
                holder.mThemeWatermarkTwo = (PkImageView)convertView.findViewById(R.id.ImageWatermarkTwo);
                convertView.setTag(holder);
            } else {
                holder = (ThemeHolder)convertView.getTag();
            }

            // 데이터 가져오기
            ThemeItemData data = mThemesData.get(position);

            // 첫번째 아이템 세팅
            ListThemeItem baseData = data.items[0];

            holder.mThemeNetworkImageOne.setBannerForTheme(baseData.isNew(), baseData.isPartner(),baseData.isRecommend());

            // 첫번째 top padding 세팅
            if (position == 0) {
                holder.mTopPadding.setVisibility(View.VISIBLE);
            } else {
                holder.mTopPadding.setVisibility(View.GONE);
            }

            // BG 세팅
            if (((position*2)%3) == 0) {
                holder.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
                holder.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
                holder.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);
            } else if (((position*2)%3) == 1) {
                holder.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
                holder.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
                holder.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02);
            } else if (((position*2)%3) == 2) {
                holder.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_03);
                holder.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_03);
                holder.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_03);
            }

            // Hidden first, so a recycled cell never keeps the previous item's watermark. Types
            // other than the two shown leave it hidden.
            holder.mThemeWatermarkOne.setVisibility(View.GONE);
            if (baseData.getItemImg() != null) {
                holder.mThemeNetworkImageOne.mDownloadImage.setImageUrl(baseData.getItemImg(), mImgloader, "");

                if ("foursquare".equals(baseData.getItemType())) {
                    holder.mThemeWatermarkOne.setVisibility(View.VISIBLE);
                    holder.mThemeWatermarkOne.setImageResource(R.drawable.icon_thumb_four);
                } else if ("instagram".equals(baseData.getItemType())) {
                    holder.mThemeWatermarkOne.setVisibility(View.VISIBLE);
                    holder.mThemeWatermarkOne.setImageResource(R.drawable.icon_thumb_insta);
                }
            } else {
                holder.mThemeNetworkImageOne.mDownloadImage.setImageUrl(null, mImgloader, "");
            }

            holder.mThemeTextOne.setText(baseData.getItemName());

            // A missing scoreboard shows zero for both counts.
            ScoreboardData score = baseData.getItemSb();
            if (score != null) {
                holder.mPickCountOne.setText(String.valueOf(score.mPicks), MAX_NUM);
                holder.mPlaceCountOne.setText(String.valueOf(score.mPois), MAX_NUM);
            } else {
                holder.mPickCountOne.setText("0", MAX_NUM);
                holder.mPlaceCountOne.setText("0", MAX_NUM);
            }

            // The tag encodes "row:column", for example "3:0" for the left cell of row 3. It is
            // parsed back by mListItemClickListener.
            holder.mThemeLayOne.setTag("" + position + ":" + "0");
            holder.mThemeLayOne.setOnClickListener(mListItemClickListener);

            // 두번째 아이템 세팅
            if (data.items[1] != null) {
                baseData= data.items[1];
                holder.mThemeNetworkImageTwo.setBannerForTheme(baseData.isNew(), baseData.isPartner(),baseData.isRecommend());

                // BG 세팅
                if (((position*2 +1)%3) == 0) {
                    holder.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
                    holder.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
                    holder.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);
                } else if (((position*2 +1)%3) == 1) {
                    holder.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
                    holder.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
                    holder.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02);
                } else if (((position*2 +1)%3) == 2) {
                    holder.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_03);
                    holder.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_03);
                    holder.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_03);
                }

                holder.mThemeWatermarkTwo.setVisibility(View.GONE);
                if (baseData.getItemImg() != null) {
                    holder.mThemeNetworkImageTwo.setImageUrl(baseData.getItemImg(), mImgloader);
                    if ("foursquare".equals(baseData.getItemType())) {
                        holder.mThemeWatermarkTwo.setVisibility(View.VISIBLE);
                        holder.mThemeWatermarkTwo.setImageResource(R.drawable.icon_thumb_four);
                    } else if ("instagram".equals(baseData.getItemType())) {
                        holder.mThemeWatermarkTwo.setVisibility(View.VISIBLE);
                        holder.mThemeWatermarkTwo.setImageResource(R.drawable.icon_thumb_insta);
                    }
                } else {
                    holder.mThemeNetworkImageTwo.setImageUrl(null, mImgloader);
                }

                holder.mThemeTextTwo.setText(baseData.getItemName());

                if (baseData.getItemSb() != null) {

                    score = baseData.getItemSb();
                    holder.mPickCountTwo.setText("" + score.mPicks, MAX_NUM);
                    holder.mPlaceCountTwo.setText("" + score.mPois, MAX_NUM);

                } else {
                    holder.mPickCountTwo.setText("0", MAX_NUM);
                    holder.mPlaceCountTwo.setText("0", MAX_NUM);
                }

                holder.mThemeLayTwo.setTag("" + position + ":" + "1");
                holder.mThemeLayTwo.setOnClickListener(mListItemClickListener);
                holder.mThemeLayTwo.setVisibility(View.VISIBLE);
                holder.mThemeLayTwo.setEnabled(true);
            } else {
                holder.mThemeLayTwo.setVisibility(View.INVISIBLE);
                holder.mThemeLayTwo.setEnabled(false);
            }

            return convertView;
        }

        // 클릭 시 데이터 전달
        View.OnClickListener mListItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The row index also goes into the display-order extra, and the column picks the
                // slot in the row.
                String temp = (String)v.getTag();
                int verticalPosition = Integer.parseInt(temp.split(":")[0]);
                int horizontalPosition = Integer.parseInt(temp.split(":")[1]);

                ThemeItemData themeItemData = null;
                themeItemData = mThemesData.get(verticalPosition);
                ListThemeItem item = null;
                item = themeItemData.items[horizontalPosition];
                // Region-mode theme clicks always pass type "public" along with mAoiId. In POI
                // mode the item's own type is passed unless whole-land mode forces "public".
                if(item instanceof ThemeBaseData) {

                    long id = ((ThemeBaseData)item).mId;
                    String type = ((ThemeBaseData)item).mType;

                    if (mCurrentSearchType == SEARCH_TYPE_REGION) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I53");
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", verticalPosition+"");

                        if (mIsThemeWholeLand) {
                            sendRegionPoiList(id, "public", true, mAoiId);

                        } else {
                            sendRegionPoiList(id, "public", false, mAoiId);

                        }
                    } else {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I53");
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", verticalPosition+"");


                        if (mIsThemeWholeLand) {

                            sendPoiList(0, null, id, "public",0L,true);
                        } else {
                            sendPoiList(0, null, id, type,0L,false);
                        }

                    }
                }
                else if(item instanceof KeywordData) {

                    // The keyword id is set on the BI log first. Then isNew picks which action
                    // code is staged before sendThemeLanding runs.
                    BiLogManager.getInstance().setKeywordId(((KeywordData)item).mId);

                    if(((KeywordData)item).isNew()) {
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K12");
                    }
                    else {
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K82");

                    }
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", verticalPosition+"");

                    long keywordId = ((KeywordData)item).mId;
                    sendThemeLanding(keywordId,mIsThemeWholeLand);
                }

            }
        };

    }

    /**
     * One list row with two slots. Slot 0 is always filled by the fill methods, and slot 1 stays
     * null when the row holds a single item.
     */
    class ThemeItemData {
        ListThemeItem[] items = new ListThemeItem[2];
    }

    /**
     * Registered on the header, it matches the clicked view's id against the header's left and
     * right button ids. Left logs the tap and pops this activity, and right opens the area picker.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                PkIntentManager.getInstance().pop(ListThemeActivity.this);

            } else if (v.getId() == mHeader.mRightBtnId) {
                sendListAoiActivity();

            }
        }
    };

    /**
     * Stages the extras and opens ListAoiActivity for a result with request code 27.
     * onActivityResult handles that code when the picker returns.
     */
    private void sendListAoiActivity() {

        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C26");
        PkIntentManager.getInstance().putExtra("TYPE", 1);

        PkIntentManager.getInstance().pushForResult(this, ListAoiActivity.class, 27, true, true, 0);
    }

}
