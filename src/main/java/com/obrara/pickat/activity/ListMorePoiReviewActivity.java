/*
 * Shows a paged list of picks for one POI whose id comes from the launching intent. onCreate reads
 * the intent, builds the list and adapter, then requests the first page. The network listener
 * appends each returned page to the shared mData list, updates the header title from the response
 * and stores the paging cursor. When the list's last item becomes visible, the next page is
 * requested with that cursor until the server stops returning one. Clicks on item views are routed
 * by view id to landing screens or to like and unlike requests, each tagged with the current page
 * code and an action code.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.adapter.PkPoiReviewAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.PoiReviewParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListMorePoiReviewActivity extends PkBaseActivity implements PkActivityInterface{
    final String TAG = ListMorePoiReviewActivity.class.getSimpleName();

    private PkHeaderView mHeader;
    private PkListView mListView;

    PkPoiReviewAdapter mAdapter;

    /**
     * POI whose picks are listed; 0 means no id was passed, and onCreate then backs out before any
     * layout or request.
     */
    private long mPoiId;
    private String mPoiName = null;
    /**
     * Paging token from the last response. It is null before the first page and after the last
     * one; reqPoiNews uses that to decide on the full-screen indicator, and the listener uses it
     * to stop paging.
     */
    private String mCursor = null;
    /**
     * Page size sent with every list request.
     */
    private int mLimit = 20;

    /**
     * Backing list shared with the adapter. setData appends to it and click handlers index into it
     * by position, so it must stay the same instance the adapter was built with.
     */
    ArrayList<PickData> mData;

    PoiReviewParser mPoiReviewParser;

    /**
     * True only for the first load, set in initData; a scroll-triggered load clears it so the
     * chain image cache is kept.
     */
    private boolean mRefresh;

    /**
     * Set while a list request is in flight so repeated last-item callbacks don't issue duplicate
     * page requests; cleared when the list parser's reply arrives or the connection fails.
     */
    private boolean mLoadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent data is read first because the POI id decides whether the screen is built at all.
        setIntentData();
        mCurPageCode = "P074";
        if(0 !=mPoiId){
            // The image loader is set before initData because the adapter is given mImgloader, and
            // initData runs before reqPoiNews because the success path writes into mData and
            // mAdapter.
            setPkImageLoader();
            initActivityLayout();
            initData();
            reqPoiNews();

        }else{
            onBackPressed();
        }

        mCurPageCode = "P074";
        // The page log is set and sent after both branches, so it also goes out when the screen
        // backs out for a missing id.
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null,mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initActivityLayout(){
        setContentView(R.layout.pk_activity_list_more_poi_review);

        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mListView = (PkListView) findViewById(R.id.ListView);

        // Header clicks go to mViewClickListener, which only handles the left image as back.
        mHeader.setOnClickListener(mViewClickListener);
        setMainTabView(false);

        // The title comes from the intent at first; a successful response may replace it.
        setHeaderTitle();
    }

    private void setHeaderTitle() {
        if (!StringUtil.isNull(mPoiName)) {
            mHeader.setTitleText(mPoiName);
        }
    }

    @Override
    public void setIntentData() {
        // Reads the POI id, defaulting to 0 when the key is missing, and an optional title; with
        // no extras at all the id falls back to a fixed value.
        getIntent();
        final Bundle b = getIntent().getExtras();
        if (null != b) {
            mPoiId =b.getLong("POI_ID",0);
            mPoiName =b.getString("TEXT");
        } else {
            mPoiId =5473653;
        }
    }

    /**
     * Resets paging so the next request fetches the first page, creates an empty list and binds
     * the adapter to that same list reference.
     */
    private void initData(){
        mCursor=null;
        mRefresh=true;
        mData = new ArrayList<PickData>();

        mAdapter = new PkPoiReviewAdapter(ListMorePoiReviewActivity.this, mCurPageCode, mData, mImgloader, mListItemClickListener, mLoadingThread, mCache);

        mListView.setOnLastItemVisibleListener(mListItemVisibleListener);

        mListView.setAdapter(mAdapter);
    }

    /**
     * For each pick with images, maps every image through getThumbUrl with the "ist_feed_big" key
     * into mListDisplayImages, so a pick with 3 images gets 3 display urls in the same order.
     * Picks with null or empty image lists are left unchanged.
     */
    private void setData(ArrayList<PickData> list) {
        for (int i = 0; i < list.size(); i++) {
            if (null != list.get(i).mImages && !list.get(i).mImages.isEmpty()) {
                list.get(i).mListDisplayImages = new ArrayList<String>();
                for (int j = 0; j < list.get(i).mImages.size(); j++) {
                    list.get(i).mListDisplayImages.add(getThumbUrl(list.get(i).mImages.get(j), "ist_feed_big"));
                }
            }
        }
        // Appends rather than replaces, so earlier pages stay in the list.
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void reqPoiNews(){

        // Only the first page shows the blocking indicator; later pages rely on the list footer.
        if(null==mCursor){
            showIndicator(null);
        }

        if(mRefresh){
            mChainImageCache.clear();
        }

        // A new parser is kept per request so the listener can recognise this request's reply by
        // identity; a null cursor asks for the first page.
        mPoiReviewParser=new PoiReviewParser();
        mLoadingPage=true;
        NetworkManager.getInstance().reqGetPoiNews(mPoiReviewParser,mNetworkManagerListener,mPoiId,mCursor,mLimit );
    }

    /**
     * Like and unlike requests use their own ErrorCodeParser, so the listener's parser comparison
     * leaves mLoadingPage untouched for them.
     */
    private void reqPutPickLike(long pickiId){
        NetworkManager.getInstance().reqPutPickLike(new ErrorCodeParser(), mNetworkManagerListener, pickiId);

    }
    private void reqDeletePickLike(long pickId){
        NetworkManager.getInstance().reqDeletePickLike(new ErrorCodeParser(), mNetworkManagerListener, pickId);
    }

    @Override
    public void initNetworkListener(){
        // Every reply, including like and unlike replies, passes through this listener, which
        // first hides the connection-fail view and the indicator.
        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkUploadProgress(BeanParser beanParser, int uploadSize) {

            }

            @Override
            public void onNetworkEvent(String event, String message, int errorFlag, BeanParser parser, int totalCount, int requestId, boolean isMore) {
                hideConnectionFail();
                SmartLog.getInstance().w(TAG, event);
                hideIndicator();
                // Only the list request's reply clears the loading flag.
                if (parser == mPoiReviewParser) {
                    mLoadingPage = false;
                }
                // When checkErrorFlag returns true, none of the event branches below run.
                if (checkErrorFlag(errorFlag, parser)) {
                } else if (event.equals("NET_R_GET_POI_NEWS_SUCCESS")) {
                    if (null != mPoiReviewParser.mJsonObj) {
                        if(null !=mPoiReviewParser.mJsonObj.mPicks){
                            setData(mPoiReviewParser.mJsonObj.mPicks);
                        }
                        if(null!=mPoiReviewParser.mJsonObj.mPoi){
                            mPoiName = mPoiReviewParser.mJsonObj.mPoi.mName;
                            setHeaderTitle();
                        }
                        // The cursor comes from paging.next; a missing paging block or a missing
                        // JSON body both end paging.
                        if (null == mPoiReviewParser.mJsonObj.mPaging) {
                            mCursor=null;
                        } else {
                            mCursor = mPoiReviewParser.mJsonObj.mPaging.next;
                        }
                    }else{
                        mCursor=null;
                    }
                    // With no cursor the scroll listener is removed and the footer hidden, so no
                    // further page is requested; otherwise the footer is reset for the next
                    // scroll-triggered load.
                    if (null == mCursor) {
                        mListView.setOnLastItemVisibleListener(null);
                        mListView.setUpdateFooterVisibility(mAdapter, false);
                    } else {
                        mListView.onFooterUpdateComplete();
                    }
                } else if (event.equals("NET_R_GET_POI_NEWS_FAIL")) {
                    // A failed page load also stops paging for this screen; scrolling no longer
                    // triggers requests.
                    mListView.setOnLastItemVisibleListener(null);
                    mListView.setUpdateFooterVisibility(mAdapter, false);
                }

            }

            @Override
            public void onNetworkConnectedFail(boolean flag, int nLastRequestCode) {
                // The cursor is kept here, so a later last-item callback can request the same page
                // again.
                mLoadingPage = false;

                hideIndicator();
            }

        };
    }

    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (R.id.LeftImage == id) {
                onBackPressed();
            }

        }
    };

    private PkRefreshableListView.OnLastItemVisibleListener mListItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener(){

        @Override
        public void onLastItemVisible() {
            // Requests the next page only when no list request is outstanding and a cursor exists;
            // mRefresh false keeps the image cache.
            if(!mLoadingPage && !StringUtil.isNull(mCursor)){
                mRefresh=false;
                reqPoiNews();
            }
        }
    };

    /**
     * Each case reads the view's tag, which is an id, position, object or string, depending on the
     * view; any case whose tag is null does nothing. Before each landing call the page and action
     * codes are put into PkIntentManager.
     */
    View.OnClickListener mListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View item) {

            switch (item.getId()) {
                case R.id.UserImage:
                    if (null != item.getTag()) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F11");

                        long id = (Long) item.getTag();
                        sendLandingUser(id, true);
                    }
                    break;
                case R.id.UserName:
                    if (null != item.getTag()) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F12");

                        long id = (Long) item.getTag();
                        sendLandingUser(id, true);
                    }
                    break;
                case R.id.PoiOrOfferingName:
                case R.id.AddressOrComment:
                    if (null != item.getTag()) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F13");

                        long id = (Long) item.getTag();
                        sendLandingPoi(id,"pickat", null);
                    }
                    break;
                case R.id.ThemeComment:
                    if (null != item.getTag()) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F14");

                        ThemeData theme =(ThemeData)item.getTag();
                        // The tag holds a ThemeData whose id and type select the POI list to open.
                        sendPoiList(0, null,theme.mId, theme.mType, 0, false);
                    }
                    break;
                case R.id.ViewPager:
                    if (null != item.getTag()) {
                        // The tag is three integers separated by colons; the first is the index
                        // into mData, so "4:1:0" opens the replies of the pick at mData.get(4).
                        String temp =(String)item.getTag();
                        if(temp.contains(":")){
                            int listPosition =Integer.parseInt(temp.split(":")[0]);
                            int imagePosition =Integer.parseInt(temp.split(":")[1]);
                            int replyPosition =Integer.parseInt(temp.split(":")[2]);

                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F15");
                            sendLandingReply(mData.get(listPosition).mId);
                        }
                    }
                    break;
                case R.id.Comment:
                case R.id.DownLoadImage:
                    if (null != item.getTag()) {
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F16");
                        long id = (Long) item.getTag();
                        sendLandingReply(id);
                    }
                    break;
                case R.id.CommentIcon:
                    if (null != item.getTag()) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F17");

                        long id = (Long) item.getTag();
                        sendLandingReply(id);
                    }
                    break;

                case R.id.LikeIcon:
                    // Only logged-in users can toggle a like; the tag is the list position.
                    if(isLogin()){
                        if (null != item.getTag()) {
                            int position =(Integer)item.getTag();
                            if (null != mData.get(position)) {
                                long pickId = mData.get(position).mId;
                                // The toggle is optimistic: the flag and count change locally and
                                // the adapter redraws before the reply arrives, so a pick with 5
                                // likes shows 6 at once while the put request is sent.
                                if (mData.get(position).mIsLIke) {
                                    mData.get(position).mIsLIke=false;
                                    mData.get(position).getScoreboard().mLikes--;
                                    reqDeletePickLike(pickId);
                                } else {
                                    mData.get(position).mIsLIke=true;
                                    mData.get(position).getScoreboard().mLikes++;
                                    reqPutPickLike(pickId);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case R.id.CouponLay:
                    if (null != item.getTag()) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F07");

                        CouponIndexListData data =(CouponIndexListData)item.getTag();
                        sendLandingCouponInfoActivity(data);
                    }
                    break;
                case R.id.ReceiverText:
                case R.id.WriterText:
                    if (null != item.getTag()) {
                        long id = (Long) item.getTag();
                        sendLandingUser(id);
                    }
                    break;
                case R.id.TotalLay:
                    if (null != item.getTag()) {
                        // The tag is "id:TYPE": "PICK" and "REPLY_2" open replies for the id,
                        // "POI_3" opens that POI, and "COUPON_7" does nothing, so "123:POI_3"
                        // lands on POI 123.
                        String temp =(String)item.getTag();
                        String[] tempArray =temp.split(":");
                        long id = Long.parseLong(tempArray[0]);
                        if(tempArray[1].equals("COUPON_7")){

                        }else if(tempArray[1].equals("PICK")||tempArray[1].equals("REPLY_2")){

                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F16");
                            sendLandingReply(id);
                        }else if(tempArray[1].equals("POI_3")){
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F13");
                            sendLandingPoi(id,"pickat", null);

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
