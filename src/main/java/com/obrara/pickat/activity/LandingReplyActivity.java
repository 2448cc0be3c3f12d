/*
 * Shows one pick in a list: the place, theme, images, review, rating and likers go in a list
 * header, and the pick's comments are the rows below, loaded in cursor pages of 20. Each request
 * goes through NetworkManager with mNetworkManagerListener, and each result comes back to
 * onNetworkEvent, which dispatches on the state string. A comment page fills the header on the
 * first page only and adds its comments at the front of the list. Like, post and delete results
 * either patch the list or reset the cursor and reload from the first page. The request methods,
 * the listener and the adapter all share mNextCursor, mCommentDataArray and mGetPickCommentParser,
 * so a new comment request replaces the parser that the next result is read from.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.CommentData;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetPickCommentParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkHeaderProfileView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Screen for a pick and its comments; views for the header are created once in addListHeader and
 * refilled by updateListHeader each time a first page arrives.
 */
public class LandingReplyActivity extends PkBaseActivity implements PkActivityInterface {

    private PkHeaderProfileView mHeader;

    private PkListView mListView;
    private ListAdapter mListAdapter;
    /**
     * Comments in display order for ListAdapter. Each received page is reversed and put in front
     * of what is already here, and every reload clears it first.
     */
    private ArrayList<CommentData> mCommentDataArray = new ArrayList<CommentData>();
    private ViewGroup mReplyListHeaderLay;
    PkTextView mPoiName;
    PkTextView mPoiAddress;
    PkTextView mPoiTheme;
    ViewGroup mZzimLay;
    PkOnOffToggleButton mZzimIconToggle;
    ViewGroup mViewpagerLay;
    PkViewPager mViewPager;
    PkCirclePageIndicator mNavigation;

    ViewGroup mPoiReviewLay;
    ViewGroup mEvaluateLay;
    ImageView mEvaluateIcon;
    PkTextView mEvaluateText;
    PkTextView mReviewText;
    PkOnOffToggleButton mHeartIcon;
    TextView mHeartCount;
    private ViewGroup mLikePeopleLay;
    PkImageView mHeartArrowImg;

    ViewGroup mShowBeforeReplyLay;
    PkButton mShowBtn;
    private PkEditText mSendEditText;
    
    /**
     * Parser of the latest comment request. reqGetPickComment replaces it on every call, and
     * setNetworkData and the fail branch read the pick, comments and error data from it.
     */
    GetPickCommentParser mGetPickCommentParser;

    /**
     * Editor id of the loaded pick, used when the header profile image or title is clicked; it
     * stays 0 until the first page is handled.
     */
    long mEditorId;
    long mPickId;
    
    /**
     * Paging cursor. Null means the next request fetches the first page and setNetworkData will
     * refresh the header and likers; otherwise it holds paging.next of the last page received.
     */
    String mNextCursor = null;
    int mTotalCount = 0;
    /**
     * Comment id from the REPLY_ID extra to scroll to. -1 means none, and it is reset to -1 after
     * the first page is handled.
     */
    long mReplyId = -1;
    
    /**
     * Index in mCommentDataArray of the long-pressed comment, used when the delete succeeds and
     * reset to -1 afterwards.
     */
    int mDeletePosition = -1;
    
    /**
     * Set when a comment is posted so that the reload after it scrolls to the end of the list;
     * cleared once that scroll is started.
     */
    boolean mIsPostCommentAction = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_landing_reply);
        // The loader comes first, then the intent data so mPickId is known before the first
        // request, then the views, because the request's result writes into the header and list.
        setPkImageLoader();
        setIntentData();
        initActivityLayout();
        reqGetPickComment();
        
        // The page code is set here and reused as the from-page code by every click on this screen
        // that opens another one.
        mCurPageCode = "P026";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, 
                                                    mFromActionCode, 
                                                    mCurPageCode, 
                                                    null, 
                                                    mFromDisplayOrder);
        // The page log for this screen carries the pick id read from the intent.
        BiLogManager.getInstance().setPickId(mPickId);
        BiLogManager.getInstance().sendLog();
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground; the hide itself runs posted on
        // the edit text's queue.
        showSoftKeyboard(false);
    }
    
    @Override
    public void initActivityLayout() {
        mHeader = (PkHeaderProfileView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mActionbarClicklistener);
        mListView = (PkListView) findViewById(R.id.ListView);
        
        mSendEditText = (PkEditText) findViewById(R.id.SendEditText);
        // Makes the input box visible two seconds after layout setup, whatever visibility the
        // layout gave it.
        mSendEditText.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                mSendEditText.setVisibility(View.VISIBLE);
            }
        }, 2000);
        // The filter lets 501 characters through so the watcher below can see a text longer than
        // 500, show the limit toast and cut it back; with a filter of 500 the check could never be
        // true.
        InputFilter[] filters = { new InputFilter.LengthFilter(501) };
        mSendEditText.setFilters(filters);
        mSendEditText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting 520 characters, the filter keeps 501, this check sees 501 >
                // 500, the text is replaced by its first 500 characters, and setText runs this
                // watcher again with 500, which passes.
                if (mSendEditText.getText().toString().length() > 500) {
                    ToastManager.getInstance().showPickatToast(getString(R.string.input_limit_string_for_nickname, 500), null, 0, 0, false);
                    String inputStr = mSendEditText.getText().toString();
                    inputStr = inputStr.substring(0, 500);
                    mSendEditText.setText(inputStr);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
        // The send button lives in the activity layout, not in the list header, and shares
        // mButtonClickListener with the header buttons.
        findViewById(R.id.SendBtn).setOnClickListener(mButtonClickListener);
        
        // Must run after mListView is found, because the header is added to it before the adapter
        // is set.
        initAdapter();
    }

    @Override
    public void setIntentData() {
        // Without extras, or without a key, mPickId stays 0 and mReplyId stays -1, since the
        // getLong defaults are the fields' current values.
        Bundle b = getIntent().getExtras();
        
        if (b != null) {
            mPickId = b.getLong("PICK_ID", mPickId);
            mReplyId = b.getLong("REPLY_ID", mReplyId);
        }
        
        SmartLog.getInstance().w(TAG, "setIntentData " + mPickId);
    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {
            
            @Override
            public void onNetworkEvent(String state, String responseString, int errorFlag, 
                                        BeanParser beanParser, int bodyResultCode, int reqId, boolean mIsThreadWorking) {
                
                // Both overlays are hidden for every event before the error check, so a failed
                // request still removes the loading indicator.
                hideConnectionFail();
                hideIndicator();
                SmartLog.getInstance().w(TAG, "onNetworkEvent() : " + state + ", reqId = " + reqId);
                
                // When checkErrorFlag returns true, the event goes no further and no state branch
                // runs.
                if (checkErrorFlag(errorFlag, beanParser)) return;
                
                    // Put and delete success both flip the toggle, because ZzimLay picked the
                    // request from the toggle's state before sending; the toast then follows the
                    // new state.
                    if ("NET_R_PutPoiWishes_SUCCESS".equals(state) || "NET_R_DeletePoiWishes_SUCCESS".equals(state)) {                    
                        mZzimIconToggle.setOn(!mZzimIconToggle.isOn());
                        
                        if (mZzimIconToggle.isOn()) 
                            ToastManager.getInstance().showPickatToast(getResources().getString(R.string.do_zzim_title), getResources().getString(R.string.do_zzim_subtitle), 
                                                                            R.drawable.poi_choice_icon_big, 0, true);
                        else 
                            ToastManager.getInstance().showPickatToast(getResources().getString(R.string.cancel_zzim_title), null, R.drawable.poi_choice_icon_big, 0, true);
                        
                    } else if ("NET_R_GetPickComment_SUCCESS" == state) {
                    // Header (first page only) and the new comments are drawn from
                    // mGetPickCommentParser.
                    setNetworkData();
                } else if ("NET_R_GetPickComment_FAIL" == state) {
                    
                    // Each level is null-checked before the error code is read; only this one code
                    // opens the deleted-content dialog, and other failures show nothing here.
                    if (mGetPickCommentParser != null && mGetPickCommentParser.mJsonObj != null &&
                            mGetPickCommentParser.mJsonObj.mErrorData != null &&  mGetPickCommentParser.mJsonObj.mErrorData.mCode.equals("404.0005")) {
                        showDeleteContentPopUp();
                    }
                } else if ("NET_R_PutPickLike_SUCCESS" == state || "NET_R_DeletePickLike_SUCCESS" == state) {
                    
                    // A like change reloads from the first page: the reset cursor makes
                    // setNetworkData refresh the heart state, count and likers, and the list is
                    // emptied and scrolled to the top before the new page arrives.
                    mNextCursor = null;
                    mCommentDataArray.clear();
                    mListAdapter.notifyDataSetChanged();
                    mListView.setSelection(0);
                    reqGetPickComment();
                } else if ("NET_R_DeletePickComment_SUCCESS" == state) {
                    
                    // Skips a success with no position set. Removing by index relies on
                    // mCommentDataArray keeping the same order between the long click and this
                    // result.
                    if (mDeletePosition > -1) {
                        mCommentDataArray.remove(mDeletePosition);
                        
                        ArrayList<CommentData> tempData = new ArrayList<CommentData>();
                        tempData.addAll(mCommentDataArray);
                        mCommentDataArray.clear();
                        mCommentDataArray.addAll(tempData);
                        mListAdapter.notifyDataSetChanged();
                        mDeletePosition = -1;
                    }
                } else if ("NET_R_PostPickComment_SUCCESS" == state) {
                    // After posting, the input is cleared and the whole list is reloaded from the
                    // first page; mIsPostCommentAction, set when the post was sent, makes
                    // setNetworkData scroll to the end.
                    mSendEditText.setText("");
                    mSendEditText.hideKeyboard();
                    
                    mNextCursor = null;
                    mCommentDataArray.clear();
                    reqGetPickComment();
                }
            }

            @Override
            public void onNetworkConnectedFail(boolean mIsThreadWorking, int connectionFailType) {
                // A connection failure shows the network error screen and leaves the list and
                // cursor unchanged.
                hideIndicator();
                showNetworkErrorScreen(null, false, true);
            }
            
            @Override
            public void onNetworkUploadProgress(BeanParser beanParser, int currentProgress) {
                
            }
        }; 
    }

    /**
     * The header is added before setAdapter; on older Android versions ListView accepts header
     * views only before an adapter is set.
     */
    private void initAdapter() {
        addListHeader();
        mListAdapter = new ListAdapter(this);
        mListView.setAdapter(mListAdapter);
    }
    
    /**
     * Stores the editor id for header clicks and fills the title, relative time and profile image;
     * a null nickname or date leaves the previous text in place.
     */
    private void setUserDataToHeader(UserData data, Date createAt) {
        mEditorId = data.mId;
        if (data.mNickname != null)
            mHeader.setTitleText(data.mNickname);
        
        if (createAt != null)
            mHeader.setSubText(DateUtil.getDateStringFromNow(getResources(), createAt));
        mHeader.mProfileImage.setImageUrl(data.mProfileImage, mImgloader, data.mGender);
    }

    /**
     * Merges a parsed comment page into the screen; returns early when the request produced no
     * parsed object.
     */
    private void setNetworkData() {
        if (mGetPickCommentParser == null || mGetPickCommentParser.mJsonObj == null) return;
        
        int i;
        // landing reply는 pick data와 comment를 동시에 받아오지만 맨 처음 갱신하는 경우에만 라이킹 유저정보도 업데이트 한다.
        if (mNextCursor == null) {
            setUserDataToHeader(mGetPickCommentParser.mJsonObj.pick.mEditor, mGetPickCommentParser.mJsonObj.pick.mCreateAt);
            updateListHeader();
            ArrayList<UserData> likeUserDataArray = mGetPickCommentParser.mJsonObj.pick.mLikers;
            
            mLikePeopleLay.removeAllViews();
            
            if (likeUserDataArray != null) {
                // The count text is empty when nobody likes the pick. A null likers list leaves
                // the avatars removed by the line above, while the count and arrow keep their
                // earlier state.
                if (likeUserDataArray.size() > 0) mHeartCount.setText("" + likeUserDataArray.size());
                else mHeartCount.setText("");
                
                int size = likeUserDataArray.size();
                for (i = 0; i < size; i++) {
                    addLikePeople(likeUserDataArray.get(i));
                }
                
                // The arrow to the full likers list shows from six likers up; with five it is
                // hidden.
                if (size >= 6) {
                    mHeartArrowImg.setVisibility(View.VISIBLE);
                } else {
                    mHeartArrowImg.setVisibility(View.GONE);
                }
            }
        }
        
        // The new page goes in front: current items are set aside, the page is added in reverse
        // order, then the old items follow. Example: shown [c, d] and page [b, a] give [a, b, c,
        // d].
        ArrayList<CommentData> tempData = new ArrayList<CommentData>();
        tempData.addAll(mCommentDataArray);
        mCommentDataArray.clear();
        
        ArrayList<CommentData> comments = mGetPickCommentParser.mJsonObj.comments;
        
        for(i = (comments.size() - 1); i > -1; i--) {
            mCommentDataArray.add(comments.get(i));
        }
        
        mCommentDataArray.addAll(tempData);
        
        // paging.next of this page becomes the cursor used by the next ShowBtn request.
        mNextCursor = mGetPickCommentParser.mJsonObj.mPaging.next;
        mTotalCount = mGetPickCommentParser.mJsonObj.mTotalCount;
        
        // Shows or hides the load-more row from the new cursor.
        controlListPage(mNextCursor);
        
        mListAdapter.notifyDataSetChanged();
        
        if (mIsPostCommentAction) {
            // A position equal to the item count is the last comment, because the header takes
            // list position 0.
            mListView.smoothScrollToPosition(mCommentDataArray.size());
            mIsPostCommentAction = false;
        }
        
        // Only the page just received is searched. Its index is mapped to the reversed list
        // position after the header. The id is then cleared whether or not it was found, so later
        // pages never scroll again.
        if (mReplyId > 0) {
            ArrayList<CommentData> data = mGetPickCommentParser.mJsonObj.comments;
            
            int size = data.size();
            for (i = 0; i < size; i++) {
                if (data.get(i).mId == mReplyId) {
                    // Example: in a page of 20 the match at i = 0 lands at adapter index 19 after
                    // reversal, which is list position 20 once the header is counted.
                    mListView.smoothScrollToPosition(size - i);
                    break;
                }
            }

            mReplyId = -1;
        }


    }
    
    /**
     * Shows the load-more row in the header only when StringUtil.isNull says the cursor is not
     * null; the change is posted to the header view's queue, which runs it on the UI thread.
     */
    protected void controlListPage(final String cursor) {
    	
    	SmartLog.getInstance().w(TAG, "controlListPage " + cursor);
    	
    	mReplyListHeaderLay.post(new Runnable() {
			
			@Override
			public void run() {
				if (StringUtil.isNull(cursor)) {
		    		mShowBeforeReplyLay.setVisibility(View.GONE);
		    	} else {
		    		
		    		mShowBeforeReplyLay.setVisibility(View.VISIBLE);
		    	}
			}
		});
	}

	/**
	 * Inflates the header with mListView as parent only for its layout params, finds its views,
	 * wires the listeners and adds it to the list. Tags for place and theme, and the ZzimLay
	 * listener, are set later in updateListHeader, so clicks before the first page hit the
	 * null-tag checks.
	 */
	private void addListHeader() {
        mReplyListHeaderLay = (ViewGroup) LayoutInflater.from(LandingReplyActivity.this).inflate(R.layout.pk_layout_list_header_landing_reply, mListView, false);
        
        mPoiName            = (PkTextView) mReplyListHeaderLay.findViewById(R.id.PoiName);
        mPoiName.mIsNot9999Limit = true;
        mPoiName.setOnClickListener(mButtonClickListener);
        mPoiAddress         = (PkTextView) mReplyListHeaderLay.findViewById(R.id.PoiAddress);
        mPoiAddress.setOnClickListener(mButtonClickListener);
        mPoiTheme           = (PkTextView) mReplyListHeaderLay.findViewById(R.id.PoiTheme);
        mPoiTheme.mIsNot9999Limit = true;
        mPoiTheme.setOnClickListener(mButtonClickListener);
        
        
        mZzimLay                = (ViewGroup) mReplyListHeaderLay.findViewById(R.id.ZzimLay);
        mZzimIconToggle         = (PkOnOffToggleButton) mReplyListHeaderLay.findViewById(R.id.ZzimIconToggle);
        
        mViewpagerLay           = (ViewGroup) mReplyListHeaderLay.findViewById(R.id.ViewpagerLay);
        mViewPager              = (PkViewPager) mReplyListHeaderLay.findViewById(R.id.ViewPager);
        mNavigation             = (PkCirclePageIndicator) mReplyListHeaderLay.findViewById(R.id.Navigation);
        // Indicator radius 5 and stroke 2 are dp values scaled by density; at a density of 3 they
        // become 15 and 6 pixels.
        final float density = getResources().getDisplayMetrics().density;
        mNavigation.setRadius(5.0f * density);
        mNavigation.setPageColor(0xFFD4D4D4);
        mNavigation.setFillColor(0xFF6EB14D);
        mNavigation.setStrokeColor(0xFFD4D4D4);
        mNavigation.setStrokeWidth(2.0f * density);
        
        mPoiReviewLay = (ViewGroup) mReplyListHeaderLay.findViewById(R.id.PoiReviewLay);
        
        mEvaluateLay            = (ViewGroup) mPoiReviewLay.findViewById(R.id.EvaluateLay);
        mEvaluateIcon           = (ImageView) mPoiReviewLay.findViewById(R.id.EvaluateIcon);
        mEvaluateText           = (PkTextView) mPoiReviewLay.findViewById(R.id.EvaluateText);
        mReviewText             = (PkTextView) mPoiReviewLay.findViewById(R.id.ReviewText);
        
        ViewGroup mLikeLay = (ViewGroup) mReplyListHeaderLay.findViewById(R.id.LikeLay);
        mHeartIcon              = (PkOnOffToggleButton) mLikeLay.findViewById(R.id.HeartIcon);
        // A false isOnStatus sends a like and sets the heart on; true sends an unlike and sets it
        // off. Once either succeeds, the reload runs updateListHeader, which sets the heart from
        // the pick's like flag. When not logged in, nothing is sent or logged.
        mHeartIcon.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
            
            @Override
            public void onToggled(View v, boolean isOnStatus) {
                if (isLogin()) {
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "F25", 
                                                                mCurPageCode, 
                                                                null, 
                                                                mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    if (isOnStatus == false) {
                        reqPutPickLike();
                        mHeartIcon.setOn(true);
                    } else {
                        reqDeletePickLike();
                        mHeartIcon.setOn(false);
                    }
                }
            }
        });
        mHeartCount             = (TextView) mLikeLay.findViewById(R.id.HeartCount);
        mLikePeopleLay          = (ViewGroup) mLikeLay.findViewById(R.id.LikePeopleLay);
        mHeartArrowImg              = (PkImageView) mLikeLay.findViewById(R.id.HeartArrowImg);
        
        mShowBeforeReplyLay     = (ViewGroup) mReplyListHeaderLay.findViewById(R.id.ShowBeforeReplyLay);
        mShowBtn                = (PkButton) mShowBeforeReplyLay.findViewById(R.id.ShowBtn);
        mShowBtn.setOnClickListener(mButtonClickListener);
        
        mListView.addHeaderView(mReplyListHeaderLay);
    }
    
    /**
     * Fills the header views from the parsed pick; setNetworkData calls it only for the first
     * page, when mNextCursor is null.
     */
    private void updateListHeader() {
        PickData data = mGetPickCommentParser.mJsonObj.pick;
      
        mPoiName.setText(data.mPoi.mName);
        mPoiAddress.setText(data.mPoi.mAddress);
        mPoiTheme.setText(data.mTheme.mName);
        
        // Tags carry the click data: the poi id as a Long for name and address (and ZzimLay
        // below), and the ThemeData for the theme. mButtonClickListener casts them back.
        mPoiName.setTag(data.mPoi.mId);
        mPoiAddress.setTag(data.mPoi.mId);
        mPoiTheme.setTag(data.mTheme);
        
        int imageCount = 0;
        SmartLog.getInstance().w(TAG, "LANDINGREPLY data.mContents " + data.mContents);
        if (data.mImages != null && !data.mImages.isEmpty()) {
            imageCount = data.mImages.size();
            mViewpagerLay.setVisibility(View.VISIBLE);
            // A new ViewPagerAdapter is built on each call, with one image view per URL; the dot
            // indicator is attached only when there are two or more images.
            ViewPagerAdapter adapter = new ViewPagerAdapter(this, data);
            mViewPager.setAdapter(adapter);
            if (data.mImages.size() > 1) {
                mNavigation.setViewPager(mViewPager);
                mNavigation.setVisibility(View.VISIBLE);
            } else mNavigation.setVisibility(View.GONE);
        } else mViewpagerLay.setVisibility(View.GONE);
        
        
        // With null contents, the review line falls back to an image-count sentence: for example,
        // 3 images format the number 3 into feed_pick_image_count_content. With no contents and no
        // images, the line is hidden.
        if (StringUtil.isNull(data.mContents)) {
            if (imageCount > 0) {
                mReviewText.setVisibility(View.VISIBLE);
                mReviewText.setText(String.format(getResources().getString(R.string.feed_pick_image_count_content), imageCount));
            } else mReviewText.setVisibility(View.GONE);
        } else {
            mReviewText.setVisibility(View.VISIBLE);
            mReviewText.setText(data.mContents);
        }

        // The wish state is left unchanged when the poi has no activities data.
        if (data.mPoi.mActivities != null) mZzimIconToggle.setOn(data.mPoi.mActivities.mWished);
        
        mZzimLay.setTag(data.mPoi.mId);
        mZzimLay.setOnClickListener(mButtonClickListener);
        
        mHeartIcon.setOn(data.mIsLIke);
        
        // The arrow carries the pick id for the likers list screen opened in mButtonClickListener.
        mHeartArrowImg.setTag(data.mId);
        mHeartArrowImg.setOnClickListener(mButtonClickListener);
        
        String rating = data.mRating;
        if (StringUtil.isNull(rating)) {
            mEvaluateLay.setVisibility(View.GONE);
        } else {
            mEvaluateLay.setVisibility(View.VISIBLE);
            
            // Any non-null rating other than up, in any letter case, shows the down icon.
            if (rating.equalsIgnoreCase("up")) {
                mEvaluateIcon.setImageResource(R.drawable.up_icon_red);
            } else {
                mEvaluateIcon.setImageResource(R.drawable.down_icon_red);
            }
        }
    }

    /**
     * Inflates one avatar into the likers row; the avatar's tag holds its UserData, so a click
     * opens that user's page with action code F26.
     */
    private void addLikePeople(UserData data) {
        ViewGroup likePeopleItemLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_item_profile_imgae_landiing_reply, mLikePeopleLay, false);
        PkNetworkImageView profileDownloadImage 
            = (PkNetworkImageView) likePeopleItemLay.findViewById(R.id.ProfileDownloadImage);
        profileDownloadImage.setImageCustomOption(1);
        profileDownloadImage.setImageUrl(data.mProfileImage, mImgloader, data.mGender);
        profileDownloadImage.setTag(data);
        profileDownloadImage.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {    
                
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F26");
                UserData data = (UserData) v.getTag();
                SmartLog.getInstance().w(TAG, "" + data.mId);
                sendLandingUser(data.mId, true);
            }
        });
        mLikePeopleLay.addView(likePeopleItemLay);
        // The list is refreshed after each avatar, so for n likers the adapter is notified n
        // times.
        mListAdapter.notifyDataSetChanged();
    }
    
    /**
     * The left button pops this screen through PkIntentManager; the profile image or title opens
     * the editor's user page using mEditorId from setUserDataToHeader.
     */
    View.OnClickListener mActionbarClicklistener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (v.getId() == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                PkIntentManager.getInstance().pop(LandingReplyActivity.this);
            } else if (v.getId() == mHeader.mProfileImageId || v.getId() == mHeader.mTitleTextId) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F18");
                sendLandingUser(mEditorId, true);
            }
        }
    };
    
    View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.PoiName:
            case R.id.PoiAddress:
                // The tag is null until updateListHeader runs, so clicks on name or address before
                // the first page do nothing.
                if (v.getTag() != null) {
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F19");
                    
                    long id = (Long) v.getTag();
                    sendLandingPoi(id, "pickat", null);
                }
                break;
            case R.id.PoiTheme:
                if (v.getTag() != null) {
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F20");
                    
                    ThemeData theme = (ThemeData) v.getTag();
                    sendPoiList(0, null, theme.mPublicThemeId, 
                                    "public", 0L, true);
                }
                break;
            case R.id.ZzimLay:
                if (isLogin()) {
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C05",
                            mCurPageCode, 
                            null, 
                            mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    // The toggle's current state picks delete or put; the toggle itself only flips
                    // when the success result arrives in onNetworkEvent.
                    long id = (Long) v.getTag();
                    if (mZzimIconToggle.isOn()) {
                        reqDeletePoiWishes(id);
                    } else {
                        reqPutPoiWishes(id);
                    }
                }
                break;
            case R.id.SendBtn:
                // Posting needs login; reqPostPickComment then skips empty input on its own.
                if (isLogin()) {
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "F22",
                                                                mCurPageCode, 
                                                                null, 
                                                                mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    reqPostPickComment();
                }
                break;
            case R.id.ShowBtn:
            	// Loads the next page with the current mNextCursor; the button is visible only
            	// while controlListPage found a cursor.
            	reqGetPickComment();
            	break;
            case R.id.HeartArrowImg: 
            {
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "F27", 
                                                            mCurPageCode, 
                                                            null, 
                                                            mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                
                // The id is the pick id set as the arrow's tag in updateListHeader, passed to
                // ListUserActivity with TYPE_USERS 0.
                long id = (Long) v.getTag();
                PkIntentManager.getInstance().putExtra("TYPE_USERS", 0);
                PkIntentManager.getInstance().putExtra("PICK_ID", id);
                PkIntentManager.getInstance().push(LandingReplyActivity.this, ListUserActivity.class, true);
            }
                break;
            }
        }
    };

    /**
     * Adapter over mCommentDataArray. The positions it receives exclude the list header, so a
     * position indexes mCommentDataArray directly; getItem and getItemId return placeholders.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        Context mContext;
        
        public ListAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mCommentDataArray.size();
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
         * index is rewritten on every bind, so a recycled row's long click reads the position the
         * row currently shows.
         */
        private class ViewHolder {
            TextView mTitleText;
            TextView mSubText;
            TextView mTitleSubText;
            TextView mDeleteText;
            PkNetworkImageView mDownloadImage;
            ViewGroup mTextLay;
            int index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            
            // Rows are inflated once and then reused through the holder stored in the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pk_layout_list_item_landing_reply, parent, false);
                holder = new ViewHolder();
                holder.mTextLay = (ViewGroup) convertView.findViewById(R.id.TextLay);
                holder.mTitleText = (TextView) convertView.findViewById(R.id.TitleText);
                holder.mSubText = (TextView) convertView.findViewById(R.id.SubText);
                holder.mTitleSubText = (TextView) convertView.findViewById(R.id.TitleSubText);
                holder.mDeleteText = (TextView) convertView.findViewById(R.id.DeleteText);
                holder.mDownloadImage = (PkNetworkImageView) convertView.findViewById(R.id.DownloadImage);
                holder.mDownloadImage.setImageCustomOption(1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            CommentData data = mCommentDataArray.get(position);
            holder.mDownloadImage.setImageUrl(data.editor.mProfileImage, mImgloader, data.editor.mGender);
            holder.mTitleText.setText(data.editor.mNickname);
            holder.mSubText.setText(data.contents);
            holder.mTitleSubText.setText(DateUtil.getDateStringFromNow(mContext.getResources(), data.mCrateAt));
            holder.index = position;
            
            holder.mDownloadImage.setTag(data);            
            // A click listener is set on each bind, with the row's CommentData as tag, so the
            // avatar opens the comment author's page.
            holder.mDownloadImage.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F24");
                        
                        CommentData data = (CommentData) v.getTag();
                        sendLandingUser(data.editor.mId, true);
                    }
                }
            });
            
            holder.mTextLay.setTag(holder);
            holder.mTextLay.setOnLongClickListener(new View.OnLongClickListener() {
                
                @Override
                public boolean onLongClick(View v) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    // The position is stored for any long-pressed row. Only a row whose editor id
                    // equals the signed-in user's id opens the delete menu and consumes the long
                    // click; other rows return false.
                    mDeletePosition = holder.index;
                    CommentData data = mCommentDataArray.get(mDeletePosition);
                    
                    if (data.editor.mId == Global.getInstance().getUserData().mId) {
                        showCommentDeletePopUp(data.mId);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            
            return convertView;
        }
    }
    
    /**
     * Posts with no delay to the edit text's queue. Showing requests focus and force-shows the
     * keyboard; hiding uses the edit text's window token. Nothing runs before the edit text has
     * been found.
     */
    protected void showSoftKeyboard(final boolean isShow) {
        if (mSendEditText != null) {
            mSendEditText.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (isShow) {
                    	mSendEditText.requestFocus();
                    	mSendEditText.setFocusable(true);
                        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        
                        if (imm != null) {
                            imm.showSoftInput(mSendEditText, InputMethodManager.SHOW_FORCED);
                        }
                    } else {
                        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            imm.hideSoftInputFromWindow(mSendEditText.getWindowToken(), 0);
                        }
                    }
                }
            }, 0);
        }
    }
    
    /**
     * Builds every image view up front in the constructor, one per URL, each with its index as
     * tag. instantiateItem adds the prebuilt view for a position and destroyItem removes it again,
     * so a page reuses the same view each time it returns.
     */
    class ViewPagerAdapter extends PagerAdapter{
        Context mContext;
        PkNetworkImageView[] mImageView;
        PickData mPickData;
        
        ArrayList<String> mImageUrlData;
        
        public ViewPagerAdapter(Context context, PickData data){
            mContext = context;
            mPickData = data;
            mImageUrlData = data.mImages;
            
            mImageView = new PkNetworkImageView[data.mImages.size()];
            // 2 dp is converted to pixels by DensityUtil and applied to the left and right sides
            // only.
            int padding = DensityUtil.densityToPixel(context.getResources(), 2.0f);
            int size = data.mImages.size();
            
            for(int i=0; i<size; i++){
                mImageView[i] = new PkNetworkImageView(context);
                mImageView[i].setPadding(padding, 0, padding, 0);
                mImageView[i].setImageUrl(data.mImages.get(i), mImgloader, "");
                mImageView[i].setTag(i);
                mImageView[i].setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F21");
                        
                        int position = (Integer) v.getTag();
                        // Opens the image viewer at the tapped index with the pick and the total
                        // image count.
                        sendLandingImage(0, mPickData, null, position, 0L, null, mImageUrlData.size());
                    }
                });
            }
             
        }

        @Override
        public int getCount() {
            return mImageUrlData.size(); 
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, and isViewFromObject matches it by
            // identity.
            container.addView(mImageView[position], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return mImageView[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }
    
    /**
     * Shown when loading the pick fails with the deleted-content code; confirming closes the
     * screen through onBackPressed with the back-button log turned off.
     */
    private void showDeleteContentPopUp() {
        String title = getResources().getString(R.string.common_alarm);
        String oneBtnText = getResources().getString(R.string.common_confirm);
         
        String content = String.format(getResources().getString(R.string.delete_content_text), getResources().getString(R.string.common_reply_landing));

        showPkTextDialog(title, content, oneBtnText, null, false, new PkCustomDialog.OnDialogButtonListener() {
            
            @Override
            public void onTwoButtonClick(Object object) {
                
            }
            
            @Override
            public void onOneButtonClick() {
                mDoNotSendBackBtnLog = true;
                onBackPressed();
            }
        }, null);
    }
    
    /**
     * Single-entry menu, so any list click deletes comment_id after logging F23; the result
     * arrives as the DeletePickComment success state.
     */
    private void showCommentDeletePopUp(final long comment_id) {
        String title = getResources().getString(R.string.common_reply);
         
        ArrayList<String> menu = new ArrayList<String>();

        menu.add(getResources().getString(R.string.delete));

        showPkListDialog(title, null, null, true, menu, null, 
                                new PkCustomDialog.OnListDialogButtonListener() {
            
            @Override
            public void onListClick(int position) {
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "F23", 
                                                            mCurPageCode, 
                                                            null, 
                                                            mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                
                reqDeletePickComment(comment_id);
            }
        }, null);
    }
    
    /**
     * Each call creates a new parser, which the listener reads on success. The limit is 20 per
     * page, and a null mNextCursor asks for the first page.
     */
    private void reqGetPickComment() {
        showIndicator(null);
        mGetPickCommentParser = new GetPickCommentParser();
        int limit = 20;
        NetworkManager.getInstance().reqGetPickComment(mGetPickCommentParser, mNetworkManagerListener, 
                                                        limit, mNextCursor, mPickId);
    }
    
    /**
     * The flag is set only when a request is actually sent; text that StringUtil.isNull rejects
     * sends nothing and leaves the flag unset.
     */
    private void reqPostPickComment() {
        String content = mSendEditText.getText().toString();
        if (!StringUtil.isNull(content)) {
            mIsPostCommentAction = true;
            showIndicator(null);
            NetworkManager.getInstance().reqPostPickComment(new ErrorCodeParser(), mNetworkManagerListener, mPickId, content);
        }
    }
    
    /**
     * Like and unlike results carry no data to read; onNetworkEvent handles them only by state,
     * reloading the comments.
     */
    private void reqPutPickLike() {
        showIndicator(null);
        NetworkManager.getInstance().reqPutPickLike(new ErrorCodeParser(), mNetworkManagerListener, mPickId);
    }
    
    private void reqDeletePickLike() {
        showIndicator(null);
        NetworkManager.getInstance().reqDeletePickLike(new ErrorCodeParser(), mNetworkManagerListener, mPickId);
    }
    
    private void reqDeletePickComment(long comment_id) {
        showIndicator(null);
        NetworkManager.getInstance().reqDeletePickComment(new ErrorCodeParser(), mNetworkManagerListener, mPickId, comment_id);
    }
    
    /**
     * The user id comes from Global's user data; ZzimLay sends this only after isLogin passes.
     */
    private void reqPutPoiWishes(long poi_id) {
        showIndicator(null);
        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqPutPoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
    }
    
    private void reqDeletePoiWishes(long poi_id) {
        showIndicator(null);
        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqDeletePoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
    }
}
