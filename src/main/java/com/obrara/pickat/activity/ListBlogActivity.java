/*
 * Shows the blog reviews for one POI whose id, and optional blog ratings, come in through the
 * launching intent; with no id it backs out right away. Reviews are fetched a page at a time
 * through NetworkManager, and each call sends the stored cursor. The listener then either replaces
 * or extends mReviews and keeps the next cursor. controlListPage shows the footer and keeps the
 * last-item listener only while a next cursor exists, so scrolling to the end asks for the
 * following page. Ratings, when present, fill a list header of up to four score buttons, and
 * tapping a review opens its link through PkIntentManager.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.BlogRatingData;
import com.obrara.pickat.data.BlogReviewData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetPoisBlogsParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListBlogActivity extends PkBaseActivity implements PkActivityInterface {

    private static final String TAG = ListBlogActivity.class.getSimpleName();

    /**
     * Read from the POI_ID extra with a default of 0; onCreate treats 0 as missing and closes the
     * screen.
     */
    private long mPoiId;
    private PkHeaderView mHeader;
    private PkListView mListView;
    private ListAdapter mAdapter;
    /**
     * Optional ratings from the intent; when null no score header is added.
     */
    private ArrayList<BlogRatingData> mRatings;
    /**
     * Holds every page loaded so far and backs the adapter; item clicks index into it too.
     */
    private ArrayList<BlogReviewData> mReviews;

    /**
     * Matches the four score buttons looked up in getBlogsScoreView, so it bounds both the filled
     * and the cleared buttons.
     */
    private static final int EXPOSURE_LIMIT_CNT_BLOG_SCORE = 4;

    /**
     * Replaced on every request; the network listener reads it, so a response is taken from the
     * latest request's parser.
     */
    private GetPoisBlogsParser mParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIntentData();
        // setIntentData must run first, because it is what sets mPoiId.
        if (mPoiId != 0){
            setPkImageLoader();
            initActivityLayout();
            reqBlogListData(mPoiId);
        } else {
            // Set before onBackPressed to turn off the back-button log for this automatic exit;
            // the page-log calls below still run in both branches.
            mDoNotSendBackBtnLog = true;
            onBackPressed();
        }

        mCurPageCode = "P075";

        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_list_blog);

        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mViewClickListener);

        mListView = (PkListView) findViewById(R.id.ListView);
        // The header is added before setAdapter, since ListView on older platform versions accepts
        // header views only before an adapter is set.
        if (mRatings != null){
            mListView.addHeaderView(getBlogsScoreView(mRatings, mListView));
        }

        mAdapter = new ListAdapter(this, com.skt.tmaphot.R.layout.pk_layout_list_item_blog);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(mItemClickListener);
        // Loads the next page when the end is reached; controlListPage later removes or restores
        // this listener depending on the cursor.
        mListView.setOnLastItemVisibleListener(mLastItemListener);


        setMainTabView(false);
    }

    private View.OnClickListener mViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            if (R.id.LeftImage == viewId){
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            }
        }
    };

    private PkRefreshableListView.OnLastItemVisibleListener mLastItemListener = new PkRefreshableListView.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            reqBlogListData(mPoiId);
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions count header views, so they are shifted back to review indexes; e.g.
            // with one header, tapped position 1 maps to review 0, and a tap on the header gives
            // -1, which is ignored.
            int pos = position - mListView.getHeaderViewsCount();
            if (pos >= 0 && mReviews != null && mReviews.size() > pos){
                // Log Save
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "I45", mCurPageCode, null, null);
                BiLogManager.getInstance().sendLog();
                sendBlogReview(mReviews.get(pos).mLink);
            }
        }
    };

    private void sendBlogReview(String linkUrl) {
        // A null or empty link does nothing.
        if (linkUrl != null && linkUrl.length() > 0){
            PkIntentManager.getInstance().doLinkWebUrl(this, linkUrl);
        }
    }

    public class ViewHolder {
        public PkNetworkImageView mDownloadImage;
        public PkTextView mBlogName;
        public PkTextView mThemeText;
        public PkTextView mSourceText;
        public PkTextView mIdnDate;
    }

    /**
     * getItem and getItemId return placeholders, so clicks rely on the list position and mReviews,
     * not on adapter items.
     */
    private class ListAdapter extends BaseAdapter {
        boolean show = false;
        int showPosition = 0;
        private LayoutInflater mInflater;
        int mListItemLayout;

        public ListAdapter(Context context, int layout){
            mInflater = LayoutInflater.from(context);
            mListItemLayout = layout;
        }

        @Override
        public int getCount() {
            // Before the first response mReviews is null, so the list shows zero rows.
            return mReviews != null ? mReviews.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder = null;

            // Recycled rows reuse the ViewHolder stored in their tag, which saves repeating the
            // findViewById lookups.
            if(convertView == null){
                convertView = mInflater.inflate(mListItemLayout, parent, false);

                holder = new ViewHolder();

                holder.mDownloadImage = (PkNetworkImageView)convertView.findViewById(R.id.DownloadImage);
                holder.mBlogName = (PkTextView)convertView.findViewById(R.id.BlogName);
                holder.mThemeText = (PkTextView)convertView.findViewById(R.id.ThemeText);
                holder.mSourceText = (PkTextView)convertView.findViewById(R.id.SourceText);
                holder.mIdnDate = (PkTextView)convertView.findViewById(R.id.IdnDate);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            setListItemData(holder, mReviews.get(position));

            return convertView;
        }

        private void setListItemData(ViewHolder holder, BlogReviewData data) {

            holder.mBlogName.setText(data.mTitle);
            holder.mThemeText.setText(data.mSummary);
            holder.mSourceText.setText(getResources().getString(R.string.source) + " : " + data.mFrom);
            // Builds "author | relative time", with the time formatted by DateUtil from mCreateAt.
            StringBuffer sb = new StringBuffer().append(data.mAuthor).append(" | ").append(DateUtil.getDateStringFromNow(getResources(), data.mCreateAt));
            holder.mIdnDate.setText(sb.toString());
            holder.mDownloadImage.setImageUrl(data.mImage, mImgloader, "");
        }
    }


    private void setListData(ArrayList<BlogReviewData> reviews){
        // The cursor still holds the value sent with the request that just returned, because the
        // listener updates it only after this call: null means a first page that replaces the
        // list, otherwise the page is appended.
        if (mCuror == null){
            mReviews = reviews;
            mAdapter.notifyDataSetInvalidated();
        } else {
            mReviews.addAll(reviews);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Paging cursor: null for the first request; afterwards the next value from the last response.
     */
    private String mCuror = null;

    private void reqBlogListData(long poiId){
        mParser = new GetPoisBlogsParser();
        // Sends the current cursor, so repeated calls walk forward through the pages.
        NetworkManager.getInstance().reqGetPoisBlogs(mParser, mNetworkManagerListener, mPoiId, mCuror, 0);
    }

    private ViewGroup getBlogsScoreView(ArrayList<BlogRatingData> ratings, ViewGroup rootView){
        ViewGroup vg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_list_header_blog, rootView, false);

        ArrayList<PkButton> texts = new ArrayList<PkButton>();
        texts.add((PkButton) vg.findViewById(R.id.ScoreOne));
        texts.add((PkButton) vg.findViewById(R.id.ScoreTwo));
        texts.add((PkButton) vg.findViewById(R.id.ScoreThree));
        texts.add((PkButton) vg.findViewById(R.id.ScoreFour));

        // Caps the shown ratings at the limit; e.g. 6 ratings give 4, and 2 ratings give 2.
        int exposureCnt = ratings.size() > EXPOSURE_LIMIT_CNT_BLOG_SCORE ? EXPOSURE_LIMIT_CNT_BLOG_SCORE : ratings.size();
        // EXPOSURE_LIMIT_CNT_BLOG_SCORE 개 까지 보여줌 : 현잰 4개
        SmartLog.getInstance().i(TAG, "블로그 스코어 항목 : " + exposureCnt + "개" );

        int setedCount = 0;
        for (BlogRatingData data : ratings){
            if (setedCount < exposureCnt){
                // Each button shows the title followed by the formatted score, and the score's
                // string form is then colored with a fixed color through SpannableStringUtil.
                StringBuffer sb = new StringBuffer().append(data.mTitle).append(String.format(getString(R.string.blog_score_text), data.mScore));
                SpannableString spanStr = new SpannableString(sb);
                SpannableStringUtil.setColorSpan(spanStr, String.valueOf(data.mScore), 0xFF6EB14D);
                texts.get(setedCount++).setText(spanStr);
            }
        }

        // Clears the unused buttons; with 2 ratings, buttons at indexes 2 and 3 get empty text.
        for (int i = setedCount; i < EXPOSURE_LIMIT_CNT_BLOG_SCORE; i++){
            texts.get(i).setText("");
        }

        return vg;

    }

    @Override
    public void setIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPoiId = bundle.getLong("POI_ID", 0);
            mRatings = bundle.getParcelableArrayList("EXTRA_BLOG_RATINGS");
        } else {
            mPoiId = 0;
            ToastManager.getInstance().show("POI ID 넣어주세요 >_<", 1);
        }
    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {
            @Override
            public void onNetworkUploadProgress(BeanParser Parser, int Percentage) {

            }

            @Override
            public void onNetworkEvent(String msg, String code, int errorFlag, BeanParser Parser, int status, int taskID, boolean isMore) {
                hideConnectionFail();
                if ( checkErrorFlag(errorFlag, Parser) )
                    return;

                if ("NET_R_GET_POIS_BLOGS_SUCCESS".equals(msg)) {
                    // A response with no paging clears the cursor, which ends paging. E.g. page
                    // one returns next set, so the footer shows; page two returns no paging, so
                    // the cursor becomes null and loading stops.
                    if (mParser.mJsonObj != null) {
                        setListData(mParser.mJsonObj.mReviews);
                    }
                    if (mParser.mJsonObj != null && mParser.mJsonObj.mPaging != null){
                        mCuror = mParser.mJsonObj.mPaging.next;
                    } else {
                        mCuror = null;
                    }

                    controlListPage(mCuror);

                } else if ("NET_R_GET_POIS_BLOGS_FAIL".equals(msg)) {

                }
            }

            @Override
            public void onNetworkConnectedFail(boolean isMore, int taskID) {

            }
        };
    }

    private void controlListPage(String curor){
        // With no cursor left, the last-item listener and footer are removed, so no further
        // request fires.
        if (StringUtil.isNull(curor)){
            mListView.setOnLastItemVisibleListener(null);
            mListView.setUpdateFooterVisibility(mAdapter, false);
            mAdapter.notifyDataSetChanged();
        } else {
            // Ends the footer's loading state before the listener is set again for the next page.
            mListView.onFooterUpdateComplete();

            mListView.setOnLastItemVisibleListener(mLastItemListener);
            mListView.setUpdateFooterVisibility(mAdapter, true);
        }
    }
}
