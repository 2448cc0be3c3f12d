/*
 * Shows the main category tab: a header grid of keyword and banner tiles above a list of
 * categories, built from a MainCategoryParser result. The data comes from one of two sources. The
 * first is the copy FileManager saved to file, read once in onCreateView. The second is a fresh
 * NetworkManager request, whose success path rebuilds the views and then saves the result again.
 * setCategoryParser is the single rebuild path: it picks one of three header layouts from the
 * parsed layout type, inflates the tiles, binds each tile to a keyword entry by index and
 * refreshes the adapter. Clicks record page and action codes in PkIntentManager before asking the
 * activity to navigate, and the activity triggers refetches through selectTab, onUpdate and
 * updateInterestCategory.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.ListCategoryActivity;
import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.adapter.PkTotalCategoryGridAdapter;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.KeywordEntriesData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.MainCategoryParser;
import com.obrara.pickat.file.FileManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.PushPayLoadeParser;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * mActivity, mImgLoader, mImgcache and TAG are inherited from PkBaseFragment; getInstance hands
 * out one shared instance.
 */
public class MainTabCategoryFragment extends PkBaseFragment {
    
    /**
     * Error panel with a retry button, shown in place of the list whenever loading fails.
     */
    View mErrorNetwork;
    
    /**
     * Holder added once as the list header in initView; its single child is swapped on each
     * rebuild.
     */
    FrameLayout mKeywordCategoryViewGroup;
    
    /**
     * Thumbnail size name per tile slot, pointing at one of the three CATE_TYPE arrays; tile slot
     * i reads entry i, so the array must have at least as many entries as the header has tiles.
     */
    String[] mThumbImageSize;
    
    private PkTotalCategoryGridAdapter mAdapter;
    
    private View mRoot;
    
    private ArrayList<CategoryData> mArCategoryDatas;
    
    private MainCategoryParser mCategoryParser;
    
    private PkListView mListView;
    
    /**
     * These counts are only used in makeHeaderViewFromType to tell layout 3 apart: when the count
     * is not 5, Item13 and Item14 are also collected, giving 14 tiles instead of 12.
     */
    private static final int COUNT_HEADER_TYPE_1 = 7;
    
    private static final int COUNT_HEADER_TYPE_2 = 7;
    
    private static final int COUNT_HEADER_TYPE_3 = 5;
    
    /**
     * Matched against the parsed keyword layout type; any value other than 1 or 2, or an
     * unparsable one, ends up using layout 3.
     */
    private static final int CATE_LAYOUT_TYPE_1 = 1;
    
    private static final int CATE_LAYOUT_TYPE_2 = 2;
    
    private static final int CATE_LAYOUT_TYPE_3 = 3;
    
    /**
     * Slot 0 is the popular-theme tile; the 14 entries match the tile count of layouts 1 and 2.
     */
    public static final String[] CATE_TYPE_1_THUMB = new String[] { "ist_cate_1x1", "ist_cate_2x1", "ist_cate_1x1", "ist_cate_1x1",
        "ist_cate_1x1", "ist_cate_2x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_2x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x1",
        "ist_cate_2x1", "ist_cate_1x1", };
    
    public static final String[] CATE_TYPE_2_THUMB = new String[] { "ist_cate_1x1", "ist_cate_2x1", "ist_cate_1x2", "ist_cate_1x1",
        "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_2x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x2",
        "ist_cate_1x1", "ist_cate_1x1", };
    
    /**
     * 12 entries, matching the 12 tiles of layout 3.
     */
    public static final String[] CATE_TYPE_3_THUMB = new String[] { "ist_cate_1x1", "ist_cate_2x2", "ist_cate_1x1", "ist_cate_2x1",
        "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x2", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_1x1", "ist_cate_2x1", };
    
    /**
     * Tile views of the current header in slot order Item1 to ItemN; cleared and refilled on every
     * rebuild.
     */
    private ArrayList<View> mCategoryForContentsViewLay;
    
    /**
     * Keyword layout entries; entry k is shown in tile k + 1 because tile 0 is the popular-theme
     * tile.
     */
    private ArrayList<KeywordEntriesData> marCategoryForContentsData;
    
    private static final String DATA_TYPE_KEYWORD = "keyword";
    
    private static final String DATA_TYPE_BANNER = "banner";
    
    /**
     * Stays at layout 1 until a parsed layout type is read in setCategoryParser.
     */
    private int mCategoryLayoutType = CATE_LAYOUT_TYPE_1;
    
    /**
     * Set by onUpdate so that the next selectTab fetches again.
     */
    public boolean mIsRefresh = false;
    
    /**
     * Shared instance for getInstance; initFragment drops it so the next call creates a new
     * fragment.
     */
    private static MainTabCategoryFragment mCategoryFragment;
    
    public static MainTabCategoryFragment getInstance() {
        if (mCategoryFragment == null) {
            mCategoryFragment = new MainTabCategoryFragment();
        }
        return mCategoryFragment;
    }
    
    public static void initFragment() {
        mCategoryFragment = null;
    }
    
    /**
     * Receives the outcome of the categories request started by reqMainCategorys.
     */
    NetworkManagerListener mNetworkManageerListener = new NetworkManagerListener() {
        
        @Override
        public void onNetworkUploadProgress(BeanParser parser, int progress) {
        }
        
        @Override
        public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
            // Every event first clears the indicator and error screens, so only the outcome below
            // decides what is shown.
            mActivity.hideConnectionFail();
            hideNetworkError();
            mActivity.hideIndicator();
            
            // When checkErrorFlag reports a problem, the fragment shows its own error panel and
            // skips the state handling.
            if (!mActivity.checkErrorFlag(flag, parser)) {
                
                if ("NET_R_MAIN_CATEGORIES_SUCCESS".equals(state)) {
                    SmartLog.getInstance().w(TAG, "main/categories Success...");
                    // Saving happens only after a successful rebuild, which needs a non-null
                    // parsed object; the file written here is what setLastData reads on the next
                    // onCreateView.
                    if (setCategoryParser()) {
                        SharedPreferenceManager.getInstance().setReconmmendedCategoryData(mCategoryParser.getRecommendedCategoryJsonString());
                        FileManager.getsInstance(mActivity.getApplicationContext()).writeMainCateParserData(mCategoryParser.mJsonObj);
                    }
                    
                } else if ("NET_R_MAIN_CATEGORIES_FAIL".equals(state)) {
                    showNetworkError();
                    mActivity.showNetworkErrorScreen(null, true, true);
                }
                
            } else {
                showNetworkError();
            }
        }
        
        // Connection failure drops the indicator and swaps the list for the error panel, without
        // the activity-level error screen.
        @Override
        public void onNetworkConnectedFail(boolean isMore, int flag) {
            mActivity.hideIndicator();
            showNetworkError();
        }
    };
    
    /**
     * The retry button issues the same request as a tab refresh.
     */
    View.OnClickListener mNetworkErrorClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            reqMainCategorys();
        }
    };
    
    /**
     * Handles taps on header tiles. Item1 opens the full theme list. Every other tile carries its
     * keyword entry index as a tag, set in setCategoryForKeywordData, and a tile without a tag is
     * ignored.
     */
    View.OnClickListener mCategoryForKeywordClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            
            switch (v.getId()) {
                case R.id.Item1:
                    sendWholeLandThemeActivity();
                    break;
                
                default:
                    if (v.getTag() == null) {
                        return;
                    }
                    
                    // The tag holds the entry index, so the tile slot is position + 1; for
                    // example, tag 2 belongs to tile Item4 and looks up mThumbImageSize[3].
                    int position = (Integer) v.getTag();
                    
                    // Bounds check against the entry list, which can hold fewer entries than there
                    // are tiles.
                    if (marCategoryForContentsData.size() > position) {
                        KeywordEntriesData data = marCategoryForContentsData.get(position);
                        
                        if (data != null) {
                            // The recorded action code follows the tile size: 1x1 gives K02, 1x2
                            // gives K03, 2x1 gives K04 and 2x2 gives K05; any other size records
                            // no codes before navigating.
                            if (data.mType.equalsIgnoreCase(DATA_TYPE_BANNER)) {
                                if (data.mBanner != null) {
                                    if (mThumbImageSize[position + 1] == "ist_cate_1x1") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K02");
                                    } else if (mThumbImageSize[position + 1] == "ist_cate_2x1") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K04");
                                    } else if (mThumbImageSize[position + 1] == "ist_cate_1x2") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K03");
                                    } else if (mThumbImageSize[position + 1] == "ist_cate_2x2") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K05");
                                    }
                                    
                                    // Banner tiles navigate by parsing the banner link into a
                                    // key/value map and handing it to the push payload dispatcher.
                                    Map<String, String> map = PushPayLoadeParser.controlMessageParse(data.mBanner.mLink);
                                    PushPayLoadeParser.getInstance().sendPayode(mActivity, map);
                                }
                                break;
                                
                            } else if (data.mType.equalsIgnoreCase(DATA_TYPE_KEYWORD)) {
                                if (data.mKeyword != null) {
                                    if (mThumbImageSize[position + 1] == "ist_cate_1x1") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K02");
                                    } else if (mThumbImageSize[position + 1] == "ist_cate_2x1") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K04");
                                    } else if (mThumbImageSize[position + 1] == "ist_cate_1x2") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K03");
                                    } else if (mThumbImageSize[position + 1] == "ist_cate_2x2") {
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K05");
                                    }
                                    
                                    // Keyword tiles open the theme landing page for the keyword
                                    // id.
                                    sendThemeLanding(data.mKeyword.mId);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
    
    /**
     * Handles taps on category grid items, whose tag is their CategoryData. TOTAL_CATE_ID opens
     * the full category list and ADD_CATE_ID opens the interest editor. Any other id opens the
     * place list for that category, and an item with no tag does nothing.
     */
    View.OnClickListener mCategoryClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            CategoryData data = (CategoryData) v.getTag();
            if (data != null) {
                SmartLog.getInstance().w(TAG, "Cate Id:" + data.mId);
                if (data.mId.equals("TOTAL_CATE_ID")) {
                    sendListCategoryActivity(false);
                } else if (data.mId.equals("ADD_CATE_ID")) {
                    sendListCategoryActivity(true);
                } else {
                    sendListPoiActivity(data);
                }
            }
        }
    };
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // The image loader is set up at attach time so that it exists before onCreateView binds
        // any tile images.
        setPkImageLoader();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SmartLog.getInstance().d(TAG, "onCreateView() - cate");
        // Order matters here. initView creates the list and header holder, and initData creates
        // the adapter and tile list that setCategoryParser uses. Only after both does setLastData
        // render the saved copy.
        mRoot = inflater.inflate(R.layout.pk_fragment_main_tab_category, container, false);
        initView();
        initData();
        hideNetworkError();
        setLastData();
        
        return mRoot;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SmartLog.getInstance().w(TAG, "onActivityResult cate frag " + requestCode);
        
        // 34 is the request code sendListCategoryActivity uses for the interest editor; an OK
        // result means the interests changed, so the categories are fetched again.
        switch (requestCode) {
            case 34:
                if (resultCode == Activity.RESULT_OK) {
                    reqMainCategorys();
                }
                break;
            
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void initView() {
        mErrorNetwork = mRoot.findViewById(R.id.ErrorNetwork);
        (mErrorNetwork.findViewById(R.id.ReTryBtn)).setOnClickListener(mNetworkErrorClickListener);
        
        mListView = (PkListView) mRoot.findViewById(R.id.ListView);
        // The header holder is added only once; later rebuilds replace just its child, so the list
        // keeps a single header.
        mKeywordCategoryViewGroup = new FrameLayout(mActivity);
        mKeywordCategoryViewGroup.setBackgroundColor(Color.WHITE);
        
        mListView.addHeaderView(mKeywordCategoryViewGroup);
        // Touches are forwarded to the activity's shared listener for the main tabs; the cast
        // requires the host to be a MainActivity.
        mListView.setOnTouchListener(((MainActivity) mActivity).mForMainTabViewOnTouchListener);
    }
    
    /**
     * Inflates the header layout for mCategoryLayoutType and collects its tiles in slot order. It
     * gives each tile a thumbnail size from the matching CATE_TYPE array and attaches the tile
     * click listener. It returns null when the fragment has no activity, and the tile list then
     * stays empty.
     */
    private ViewGroup makeHeaderViewFromType() {
        ViewGroup vg = null;
        int itemCnt = 0;
        
        if (mCategoryForContentsViewLay.size() > 0) {
            mCategoryForContentsViewLay.clear();
        }
        
        Activity activity = getActivity();
        if (activity != null) {
            if (CATE_LAYOUT_TYPE_1 == mCategoryLayoutType) {
                itemCnt = COUNT_HEADER_TYPE_1;
                vg = (ViewGroup) View.inflate(activity, R.layout.pk_layout_list_header_main_tab_category_type_1, null);
                mThumbImageSize = CATE_TYPE_1_THUMB;
            } else if (CATE_LAYOUT_TYPE_2 == mCategoryLayoutType) {
                itemCnt = COUNT_HEADER_TYPE_2;
                vg = (ViewGroup) View.inflate(getActivity(), R.layout.pk_layout_list_header_main_tab_category_type_2, null);
                mThumbImageSize = CATE_TYPE_2_THUMB;
            } else {
                itemCnt = COUNT_HEADER_TYPE_3;
                vg = (ViewGroup) View.inflate(getActivity(), R.layout.pk_layout_list_header_main_tab_category_type_3, null);
                mThumbImageSize = CATE_TYPE_3_THUMB;
            }
            
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item1));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item2));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item3));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item4));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item5));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item6));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item7));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item8));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item9));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item10));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item11));
            mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item12));
            
            // Layout 3 has 12 tiles; layouts 1 and 2 add Item13 and Item14 for a total of 14.
            if (itemCnt != COUNT_HEADER_TYPE_3) {
                mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item13));
                mCategoryForContentsViewLay.add(vg.findViewById(R.id.Item14));
            }
        }
        
        int size = mCategoryForContentsViewLay.size();
        PkNetworkImageView pniv = null;
        for (int i = 0; i < size; i++) {
            // Every tile layout must contain a DownLoadImage view; slot i gets the thumbnail
            // option mThumbImageSize[i].
            pniv = (PkNetworkImageView) mCategoryForContentsViewLay.get(i).findViewById(R.id.DownLoadImage);
            pniv.setThumbOption(mThumbImageSize[i]);
            mCategoryForContentsViewLay.get(i).setOnClickListener(mCategoryForKeywordClickListener);
        }
        
        return vg;
    }
    
    /**
     * Creates the collections and the adapter; this must run before anything calls
     * setCategoryParser, which uses mAdapter and mCategoryForContentsViewLay.
     */
    private void initData() {
        marCategoryForContentsData = new ArrayList<KeywordEntriesData>();
        mArCategoryDatas = new ArrayList<CategoryData>();
        
        mAdapter = new PkTotalCategoryGridAdapter(mActivity, mArCategoryDatas, mCategoryClickListener);
        mListView.setAdapter(mAdapter);
        
        mCategoryForContentsViewLay = new ArrayList<View>();
        
        mIsRefresh = false;
    }
    
    /**
     * Fills one tile, and slot 0 becomes the popular-theme tile. For idx > 0, entry idx - 1 is
     * shown if it exists. A keyword gets its badges, a title (display name, else name) and an
     * image picked by the slot's thumbnail size. A banner gets its image stretched to fit. Slots
     * past the end of the entries keep only the defaults set at the end.
     */
    @SuppressWarnings("deprecation")
    private void setCategoryForKeyword(View view, int idx) {
        PkTextView titleTxt = (PkTextView) view.findViewById(R.id.TitleTxt);
        PkNetworkImageView downLoadImage = (PkNetworkImageView) view.findViewById(R.id.DownLoadImage);
        PkBannerImageView bannerImage = (PkBannerImageView) view.findViewById(R.id.BannerImage);
        
        int popularBgcolor = R.drawable.pk_selector_bg_color_all_category_01;
        int textcolor = R.color.pk_selector_text_color_all_category_01;
        int failBgColor = R.color.acacac;
        
        if (idx > 0) {
            int index = idx - 1;
            if (marCategoryForContentsData.size() > index) {
                KeywordEntriesData data = marCategoryForContentsData.get(index);
                if (DATA_TYPE_KEYWORD.equalsIgnoreCase(data.mType) && data.mKeyword != null) {
                    bannerImage.setBannerForTheme(data.mKeyword.mIsNew, data.mKeyword.mIsPartner, data.mKeyword.mIsRecommend);
                    if (TextUtils.isEmpty(data.mKeyword.mDpName)) {
                        titleTxt.setText(data.mKeyword.mName);
                    } else {
                        titleTxt.setText(data.mKeyword.mDpName);
                    }
                    
                    // Example: in layout 1, slot 1 is 2x1, so entry 0 uses image_2_1, or mImage
                    // when StringUtil.isNull reports image_2_1 as absent.
                    if (mThumbImageSize[idx] == "ist_cate_1x1") {
                        if (StringUtil.isNull(data.mKeyword.layout_image.image_1_1)) {
                            if (data.mKeyword.mImage != null) {
                                downLoadImage.setImageUrl(data.mKeyword.mImage, mImgLoader, "");
                            }
                        } else {
                            downLoadImage.setImageUrl(data.mKeyword.layout_image.image_1_1, mImgLoader, "");
                        }
                        
                    } else if (mThumbImageSize[idx] == "ist_cate_1x2") {
                        if (StringUtil.isNull(data.mKeyword.layout_image.image_1_2)) {
                            if (data.mKeyword.mImage != null) {
                                downLoadImage.setImageUrl(data.mKeyword.mImage, mImgLoader, "");
                            }
                        } else {
                            downLoadImage.setImageUrl(data.mKeyword.layout_image.image_1_2, mImgLoader, "");
                        }
                        
                    } else if (mThumbImageSize[idx] == "ist_cate_2x1") {
                        if (StringUtil.isNull(data.mKeyword.layout_image.image_2_1)) {
                            if (data.mKeyword.mImage != null) {
                                downLoadImage.setImageUrl(data.mKeyword.mImage, mImgLoader, "");
                            }
                        } else {
                            downLoadImage.setImageUrl(data.mKeyword.layout_image.image_2_1, mImgLoader, "");
                        }
                        
                    } else if (mThumbImageSize[idx] == "ist_cate_2x2") {
                        if (StringUtil.isNull(data.mKeyword.layout_image.image_2_2)) {
                            if (data.mKeyword.mImage != null) {
                                downLoadImage.setImageUrl(data.mKeyword.mImage, mImgLoader, "");
                            }
                        } else {
                            downLoadImage.setImageUrl(data.mKeyword.layout_image.image_2_2, mImgLoader, "");
                        }
                    }
                    
                } else if (DATA_TYPE_BANNER.equalsIgnoreCase(data.mType) && data.mBanner != null) {
                    titleTxt.setBackgroundColor(Color.TRANSPARENT);
                    
                    downLoadImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    
                    downLoadImage.setImageUrl(data.mBanner.mImage, mImgLoader, "");
                }
            }
        } else {
            // Popular-theme tile: the top part is hidden, the icon shown and the title pinned to
            // the top with the category colors and a localized label.
            view.findViewById(R.id.TopView).setVisibility(View.GONE);
            view.findViewById(R.id.TitleIcon).setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTxt.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleTxt.setLayoutParams(params);
            
            titleTxt.setGravity(Gravity.TOP);
            titleTxt.setText((mActivity.getResources().getString(R.string.common_popular_theme)));
            titleTxt.setBackgroundColor(Color.TRANSPARENT);
            titleTxt.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);
            titleTxt.setTextColor(mActivity.getResources().getColorStateList(textcolor));
            downLoadImage.setBackgroundResource(popularBgcolor);
        }
        
        // Applies to every slot: a placeholder while loading and a plain color when loading fails.
        downLoadImage.setDefaultImageResId(popularBgcolor);
        downLoadImage.setErrorImageResId(failBgColor);
    }
    
    private void setCategoryData() {
    }
    
    /**
     * Copies the parsed keyword entries into marCategoryForContentsData, then renders every tile
     * and tags it for the click listener. The list is cleared first. With no entries, the freshly
     * inflated tiles after the first carry no tag, so taps on them do nothing.
     */
    private void setCategoryForKeywordData() {
        if (marCategoryForContentsData == null) {
            marCategoryForContentsData = new ArrayList<KeywordEntriesData>();
        }
        
        if (marCategoryForContentsData.size() > 0) {
            marCategoryForContentsData.clear();
        }
        
        // mJsonObj must be non-null here; setCategoryParser checks this before calling.
        if (mCategoryParser.mJsonObj.mKeywordLayout != null) {
            ArrayList<KeywordEntriesData> data = mCategoryParser.mJsonObj.mKeywordLayout.mEntries;
            
            if (data != null) {
                marCategoryForContentsData.addAll(data);
            }
        }
        
        int size = mCategoryForContentsViewLay.size();
        for (int i = 0; i < size; i++) {
            setCategoryForKeyword(mCategoryForContentsViewLay.get(i), i);
            mCategoryForContentsViewLay.get(i).setClickable(true);
            // The first item opens the whole theme list; the others are tagged with their keyword entry index
            if (i != 0 && !marCategoryForContentsData.isEmpty()) {
                mCategoryForContentsViewLay.get(i).setTag(Integer.valueOf(i - 1));
            }
        }
    }
    
    /**
     * Restores the copy saved by the last successful request so the tab shows content before any
     * request completes. Any exception while reading or rendering, including a null result from
     * the file, is only logged, and the tab stays empty.
     */
    private void setLastData() {
        mCategoryParser = new MainCategoryParser();
        
        try {
            mCategoryParser.mJsonObj = FileManager.getsInstance(mActivity.getApplicationContext()).readMainCateParserData();
            SmartLog.getInstance().i("TimeCheck", mCategoryParser.mJsonObj.toString());
            
            setCategoryParser();
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Last Data parsing error:" + e);
        }
    }
    
    /**
     * Puts the interested category list saved in SharedPreferenceManager into the parsed object
     * and rebuilds; does nothing before a parsed object exists.
     */
    private void interestedCategoryUpdate() {
        if (mCategoryParser != null && mCategoryParser.mJsonObj != null) {
            mCategoryParser.mJsonObj.mInterestedCategoryData = SharedPreferenceManager.getInstance().getInterestedCategoryDataList();
            setCategoryParser();
        }
    }
    
    /**
     * Rebuilds the header and list from mCategoryParser, returning false without touching any
     * views when there is no parsed object. A missing keyword layout or a non-numeric type lands
     * in the catch and selects layout 3. For example, type "2" gives layout 2 with 14 tiles, while
     * "x" gives layout 3 with 12.
     */
    private boolean setCategoryParser() {
        boolean result = true;
        
        if (mCategoryParser == null || mCategoryParser.mJsonObj == null) {
            result = false;
        } else {
            try {
                mCategoryLayoutType = Integer.parseInt(mCategoryParser.mJsonObj.mKeywordLayout.mType);
            } catch (Exception e) {
                SmartLog.getInstance().e(TAG, "Exception: " + e);
                mCategoryLayoutType = CATE_LAYOUT_TYPE_3;
            }
            
            // The old header is removed before the new one is added, so only one header layout is
            // shown.
            if (mKeywordCategoryViewGroup.getChildCount() > 0) {
                mKeywordCategoryViewGroup.removeAllViews();
            }
            
            View v = makeHeaderViewFromType();
            if (v != null) {
                mKeywordCategoryViewGroup.addView(v);
            }
            setCategoryData();
            setCategoryForKeywordData();
            
            mAdapter.notifyDataSetChanged();
        }
        
        return result;
    }
    
    /**
     * The error panel and the list are shown one at a time, never together.
     */
    private void showNetworkError() {
        mErrorNetwork.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }
    
    private void hideNetworkError() {
        mErrorNetwork.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Starts a fresh categories request. The image cache is cleared first so images are fetched
     * again, and a new parser receives the result. The listener hides the indicator shown here on
     * every outcome.
     */
    private void reqMainCategorys() {
        if (mImgcache != null) {
            mImgcache.clear();
        }
        
        mCategoryParser = new MainCategoryParser();
        mActivity.showIndicator(null);
        NetworkManager.getInstance().reqMainCategories(mCategoryParser, mNetworkManageerListener);
    }
    
    /**
     * With isAddCate, opens the interest editor for result code 34 and passes the current
     * interests, but only for a logged-in user; otherwise nothing happens. Without it, pushes the
     * full category list.
     */
    private void sendListCategoryActivity(boolean isAddCate) {
        if (isAddCate) {
            if (mActivity.isLogin()) {
                if (mCategoryParser != null && mCategoryParser.mJsonObj != null) {
                    PkIntentManager.getInstance().putExtraParcelable("INTERESTED_CATEGORY",
                            mCategoryParser.mJsonObj.mInterestedCategoryData);
                }
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K11");
                PkIntentManager.getInstance().putExtra("TYPE_CATEGORY", 1);
                PkIntentManager.getInstance().pushForResult(getActivity(), ListCategoryActivity.class, 34,
                        true, true, 0);
            }
            
        } else {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K06");
            PkIntentManager.getInstance().push(mActivity, ListCategoryActivity.class, true);
        }
    }
    
    /**
     * Picks the action code from the numeric part of the id before the first dash: "1-3" gives 1
     * and K08, "2" gives K09, "6" gives K10, and any other number gives K07. The full id, dash
     * part included, is passed on to sendPoiList. A non-numeric prefix makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    private void sendListPoiActivity(CategoryData data) {
        int cate_id;
        
        if (data.mId.contains("-")) {
            cate_id = Integer.parseInt(data.mId.split("-")[0]);
        } else {
            cate_id = Integer.parseInt(data.mId);
        }
        
        if (cate_id == 1) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K08");
            
        } else if (cate_id == 2) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K09");
            
        } else if (cate_id == 6) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K10");
            
        } else {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K07");
        }
        
        SmartLog.getInstance().w(TAG, "sendListPoiActivity " + data.mId);
        mActivity.sendPoiList(1, data.mId, 0L, null, 0L, false);
    }
    
    /**
     * Records K01 for the first header tile and opens the full theme list.
     */
    private void sendWholeLandThemeActivity() {
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K01");
        mActivity.sendWholeLandListTheme();
    }
    
    protected void sendThemeLanding(long keywordId) {
        mActivity.sendThemeLanding(keywordId, true);
    }
    
    /**
     * Called when the tab is selected. Logs the page view, then fetches when a refresh was flagged
     * or when the tab is shown for the first time. Both flags are cleared first, so later
     * selections do not fetch until onUpdate flags again.
     */
    public void selectTab() {
        sendPageBilog();
        if (mActivity != null) {
            if (mIsRefresh || ((MainActivity) mActivity).mIsTabFirstCate) {
                ((MainActivity) mActivity).mIsTabFirstCate = false;
                mIsRefresh = false;
                reqMainCategorys();
            }
        }
        
    }
    
    /**
     * Stays true for 2000 ms after a page log is sent, so quick repeated selections produce one
     * log.
     */
    boolean mBlockSendBilog = false;
    
    /**
     * Logs only while the pager is really showing the category tab, setting the current page code
     * to P006 before sending.
     */
    private void sendPageBilog() {
        if (mActivity != null && ((MainActivity) mActivity).mMainViewPager != null
                && ((MainActivity) mActivity).mMainViewPager.getCurrentItem() == MainActivity.TAB_CATEGORY) {
            if (mBlockSendBilog == false) {
                mActivity.mCurPageCode = "P006";
                BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, mActivity.mFromActionCode, mActivity.mCurPageCode, null,
                        mActivity.mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                mBlockSendBilog = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBlockSendBilog = false;
                    }
                }, 2000);
            }
        }
    }
    
    /**
     * Marks the tab for a fetch on its next selection; skipped while the first-selection flag is
     * still set, since that selection fetches anyway.
     */
    public void onUpdate(int type) {
        SmartLog.getInstance().w(TAG, "onUpdate main cate " + type);
        if (mActivity != null) {
            if (((MainActivity) mActivity).mIsTabFirstCate == false) {
                mIsRefresh = true;
            }
        }
    }
    
    /**
     * Applies the saved interests and refreshes the adapter. With no parsed data yet, only the
     * adapter refresh runs, and its null check skips it before onCreateView has run.
     */
    public void updateInterestCategory() {
        interestedCategoryUpdate();
        setCategoryData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
