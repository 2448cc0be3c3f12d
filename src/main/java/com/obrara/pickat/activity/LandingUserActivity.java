/*
 * Shows one user's profile page, with a list under it that switches among four kinds of content:
 * places, follow relations, themes and a feed. onCreate builds the views, reads the intent, and
 * requests the profile. When the profile arrives, updateHeader redraws the header and
 * controlTabView loads the selected tab. Every request reports back through one
 * NetworkManagerListener that branches on the state string, and setNetworkData appends each page
 * to the list for the current tab and stores its paging cursor. The per-tab arrays mCursor and
 * mIsListLastUpdate, the four data lists and mDeletePosition are shared by the click handlers, the
 * dialogs and the network callbacks. The list has three header views (profile, tab bar, sorting
 * bar); copies of the tab bar and the sorting bar, placed outside the list, are shown once the
 * profile header scrolls away.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.adapter.holder.FeedHolder;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.FeedData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.DeleteUserPoisParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserFeedParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.GetUserPoisParser;
import com.obrara.pickat.data.parser.GetUserThemesParser;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.GeoUtils;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog.OnDialogButtonListener;
import com.obrara.pickat.view.PkCustomDialog.OnListDialogButtonListener;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton.OnOffButtonListener;
import com.obrara.pickat.view.PkRefreshableListView.OnLastItemVisibleListener;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.viewgroup.PkCouponListItemView.OnCouponListener;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkLeftMenuProfileView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.obrara.pickat.viewgroup.PkSortingIndexView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * An Android activity that also implements PkActivityInterface, whose initActivityLayout,
 * setIntentData and initNetworkListener hooks are called in the order set by onCreate and the base
 * class. It keeps all four tabs in one ListView and one adapter and switches between them by
 * changing mCurrentListType.
 */
public class LandingUserActivity extends PkBaseActivity implements PkActivityInterface {

    private static String TAG = LandingUserActivity.class.getSimpleName();

    /**
     * Sent as the select parameter of the place request when the sort type is latest, dist or
     * name, so those three sorts always run over all of the user's places.
     */
    private final String SORTING_TYPE_ALL = "all";

    /**
     * These three values are sent unchanged as the sort parameter of the place request (see
     * reqGetUerPois).
     */
    private final String SORTING_TYPE_LATEST = "latest";
    private final String SORTING_TYPE_DIST = "dist";
    private final String SORTING_TYPE_NAME = "name";

    /**
     * These two values are sent as the select filter instead, with a null sort;
     * mCurrentSortingType only ever holds one of the SORTING_TYPE constants.
     */
    private final String SORTING_TYPE_PICKED = "picked";
    private final String SORTING_TYPE_WISHED = "wished";

    private PkHeaderView mHeader;

    private PkListView mListView;
    private ListAdapter mListAdapter;

    /**
     * The list-type values also serve as indexes into mCursor, mIsListLastUpdate, mUserTab and
     * mFakeUserTab, which all have length 4, so they must stay 0 to 3 and in this order; several
     * calls pass the literals 0, 2 and 3 instead of the names.
     */
    public final static int LIST_TYPE_PLACE = 0;
    public final static int LIST_TYPE_FRIEND = 1;
    public final static int LIST_TYPE_THEME = 2;
    public final static int LIST_TYPE_FEED = 3;

    /**
     * Starts on the place tab unless the launching intent supplies a "TYPE" extra in
     * setIntentData.
     */
    private int mCurrentListType = LIST_TYPE_PLACE;

    /**
     * One backing list per tab; the adapter reads only the list that matches mCurrentListType, and
     * each is cleared before its tab is reloaded from the first page.
     */
    ArrayList<PoiData> mPoiData = new ArrayList<PoiData>();
    ArrayList<FeedData> mFeedData = new ArrayList<FeedData>();
    /**
     * Holds zero, one or two rows: followings are added first by the followees response and
     * followers second, and either is skipped when that response has no users.
     */
    ArrayList<FollowData> mFollowData = new ArrayList<FollowData>();
    /**
     * Interleaves section index rows (mIsIndex true) with theme rows: first the user's own themes,
     * then subscribed themes, each section led by its index row.
     */
    ArrayList<ThemeBaseData> mThemeData = new ArrayList<ThemeBaseData>();

    /**
     * Paging cursor per list type, taken from the response's paging.next; null means the next
     * request starts at the first page, shows the loading indicator, and, in controlListPage, that
     * there are no more pages.
     */
    String[] mCursor = new String[4];
    /**
     * Set true per list type when the last item becomes visible and a further page is requested;
     * setNetworkData and a sort change set it back to false.
     */
    private boolean[] mIsListLastUpdate = new boolean[4];

    /**
     * A copy of the tab bar that lives outside the list; the scroll listener shows it once the
     * list has scrolled past the profile header, so the tabs stay reachable.
     */
    private ViewGroup mFakeTabBar;
    private View mTabBar;
    /**
     * Resource id of the last tab button clicked; it starts at 0, so the first tap on any tab,
     * even the one already shown, clears and reloads that tab.
     */
    int mSelectTabId;
    String mTabType;

    PkNoResultView mNoResult;

    /**
     * Each request creates a new parser and stores it in one of these fields, and the network
     * listener reads the result from the field; a second request of the same kind therefore
     * replaces the parser of the first.
     */
    private GetUserFeedParser mGetUserFeedParser;
    GetUserPoisParser mGetUserPoisParser;
    private DeleteUserPoisParser mDeleteUserPoisParser;
    private GetUserParser mGetUserParser;
    private GetUserParser mGetFollowersUserParser;
    private GetUserParser mGetFolloweesUserParser;
    GetUserThemesParser mGetUserThemesParser;
    RatingParser mRatingParser;

    /**
     * The sorting bar added as a list header, with mFakeSortingLay as its copy outside the list;
     * every label or toggle change is applied to both so they always show the same state.
     */
    PkSortingIndexView mSortingLay;
    /**
     * Cached content of the sort dropdown, built by getSortingList; setSortingText sets it to null
     * so the next opening rebuilds it with the new counts.
     */
    ViewGroup mSortingListLay;
    PkDropDownListPopup mPkDropDownListPopup;
    String mCurrentSortingType = SORTING_TYPE_LATEST;

    PkSortingIndexView mFakeSortingLay;

    /**
     * Labels for the five sort choices, created by setSortingText from the latest place response;
     * they stay null until the first place page arrives, which is why the dropdown is blocked
     * while mPoiTotalCount is 0.
     */
    SpannableString mSortingLatestText;
    SpannableString mSortingDistanceText;
    SpannableString mSortingAlphabetText;

    SpannableString mSortingPickedText;
    SpannableString mSortingWishedText;

    /**
     * Four tab buttons inside the list header and four matching buttons in the copy outside it,
     * both indexed by list type, so controlTabView highlights the same index in both arrays.
     */
    private PkButton[] mUserTab;
    private PkButton[] mFakeUserTab;
    PkLeftMenuProfileView mProfileView;
    /**
     * The user shown in the header, as last given to updateHeader; the follow and unfollow success
     * branches change its follower count and following flag in place.
     */
    UserData mUserData;

    boolean mIsShowFirstPickDlg = false;
    /**
     * The id of the profile being shown. Comparing it with the logged-in user's id decides edit
     * versus follow, which labels are used, and whether delete and add-friend actions are offered.
     */
    long mUserId;

    /**
     * all_count from the latest place or delete response, set only in setSortingText; while it is
     * 0 the sorting bars ignore taps and the sorting bar is left out of the no-result offset.
     */
    int mPoiTotalCount = 0;
    int mFirstVisibleItemInPlace = -1;
    final int mScrollTypeNone = -1;
    final int mScrollTypePull = 0;
    final int mScrollTypePush = 1;
    int mScrollType = -1;

    /**
     * Row count the adapter reports on the friend tab; controlTabView resets it to 0 and
     * setNetworkData sets it to 2 after the followers response.
     */
    int mListFriendsCount = 0;

    /**
     * Index of the row chosen for deletion in whichever list is current; a long click or the feed
     * edit icon sets it before the delete dialog opens, and the dialog callbacks and
     * contolDeletePoi read it.
     */
    int mDeletePosition;
    ViewGroup mPickEditListLay;

    /**
     * Runs however the sort dropdown closes: turns both toggles off and plays the left slide on
     * whichever sorting bar is on screen, undoing the right slide started when the dropdown
     * opened.
     */
    PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            mFakeSortingLay.mDropDownIcon.setOn(false);
            mSortingLay.mDropDownIcon.setOn(false);

            if (mFakeSortingLay.isShown()) {
                mFakeSortingLay.showLeftSlideAni();
            } else {
                mSortingLay.showLeftSlideAni();
            }
        }
    };

    /**
     * Handles the two buttons of the feed edit bubble. Both carry the FeedData set as a tag in
     * getPickEditList: OneBtn picks the entry's pick again, TwoBtn opens the delete dialog for
     * mDeletePosition. The bubble is hidden after either button.
     */
    private OnClickListener mPickEditClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            FeedData mFeedData = (FeedData) v.getTag();

            switch (v.getId()) {

                case R.id.OneBtn:
                    
                    // The page and action codes are handed to PkIntentManager before sendDoPick so
                    // the next screen can log where it was opened from.
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", "P138");
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M66");
                    sendDoPick(mFeedData.mPickData);
                    break;

                case R.id.TwoBtn:

                    showDeletePopup();
                    break;
            }
            hidePickEditBubbleView();
        }
    };

    /**
     * Handles a choice in the sort dropdown. It sets the label on both bars, stores the new sort
     * type and sends a log entry, then closes the dropdown and reloads the places from the first
     * page in the new order.
     */
    private OnClickListener mSortingTypeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.AddText:

                    mSortingLay.mSortText.setText(mSortingPickedText);
                    mFakeSortingLay.mSortText.setText(mSortingPickedText);
                    mCurrentSortingType = SORTING_TYPE_PICKED;

                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M36", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();                    
                    break;

                case R.id.PopularNews:

                    mSortingLay.mSortText.setText(mSortingLatestText);
                    mFakeSortingLay.mSortText.setText(mSortingLatestText);
                    mCurrentSortingType = SORTING_TYPE_LATEST;

                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M35", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    break;

                case R.id.LocalNews:

                    mSortingLay.mSortText.setText(mSortingDistanceText);
                    mFakeSortingLay.mSortText.setText(mSortingDistanceText);
                    mCurrentSortingType = SORTING_TYPE_DIST;
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M35", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();

                    break;

                case R.id.FriendNews:

                    mSortingLay.mSortText.setText(mSortingAlphabetText);
                    mFakeSortingLay.mSortText.setText(mSortingAlphabetText);
                    mCurrentSortingType = SORTING_TYPE_NAME;

                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M35", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();

                    break;

                case R.id.AddText2:

                    mSortingLay.mSortText.setText(mSortingWishedText);
                    mFakeSortingLay.mSortText.setText(mSortingWishedText);
                    mCurrentSortingType = SORTING_TYPE_WISHED;

                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M37", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();

                    break;
                default:
                    break;
            }

            // The slide-back animation runs on the bar that is visible, matching the bar that
            // played the hide animation when the dropdown opened.
            if (mFakeSortingLay.isShown()) {
                mFakeSortingLay.showLeftSlideAni();
            } else {
                mSortingLay.showLeftSlideAni();
            }

            mPkDropDownListPopup.HideDropDonwList();

            // Resetting the cursor and the load-more flag makes reqGetUerPois ask for the first
            // page and show the loading indicator; clearing mPoiData first keeps rows in the old
            // order from being mixed with the new ones.
            mCursor[mCurrentListType] = null;
            mIsListLastUpdate[mCurrentListType] = false;

            mPoiData.clear();
            reqGetUerPois();
        }
    };

    /**
     * One listener for the header back button, the edit or follow button in the profile header,
     * and the map buttons on both sorting bars; it tells them apart by view id.
     */
    View.OnClickListener mButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == mHeader.mLeftBtnId) {

                sendHeaderLeftBackBtnClickLog();
                PkIntentManager.getInstance().pop(LandingUserActivity.this);

            } else if (R.id.EditUserBtn == v.getId()) {

                // On the viewer's own page the button opens the edit screen with request code 33,
                // which onActivityResult handles. On another user's page a logged-in viewer
                // follows or unfollows, using the UserData that updateHeader stored as the
                // button's tag.
                if (mUserId == Global.getInstance().getUserData().mId) {

                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M02");
                    PkIntentManager.getInstance().pushForResult(LandingUserActivity.this, LandingUserEditActivity.class, 33, true, true, 0);

                } else if (isLogin()) {

                    UserData data = (UserData) v.getTag();
                    reqFollow(data);
                }

            } else if (R.id.MapOrList == v.getId()) {

                // Opens the map only when sendLandingMapActivity's own checks pass; the codes are
                // stored first so the map screen receives them.
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M34");
                sendLandingMapActivity();
            }
        }
    };

    /**
     * The real and copied tab buttons share these ids, so both sets go through this listener.
     * Switching to another tab clears that tab's list and cursor and notifies the adapter so no
     * stale rows stay visible, then controlTabView loads it.
     */
    OnClickListener mTabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.UserTabOne:

                    if (mSelectTabId != R.id.UserTabOne) {
                        mPoiData.clear();
                        mCursor[0] = null;
                        mListAdapter.notifyDataSetChanged();

                        controlTabView(LIST_TYPE_PLACE);
                        mListView.setDividerHeight(1);
                    }
                    break;

                case R.id.UserTabTwo:

                    if (mSelectTabId != R.id.UserTabTwo) {
                        mFollowData.clear();
                        mCursor[1] = null;
                        mListAdapter.notifyDataSetChanged();

                        controlTabView(LIST_TYPE_FRIEND);
                        mListView.setDividerHeight(0);
                    }
                    break;

                case R.id.UserTabThree:

                    if (mSelectTabId != R.id.UserTabThree) {
                        mThemeData.clear();
                        mCursor[2] = null;
                        mListAdapter.notifyDataSetChanged();

                        controlTabView(LIST_TYPE_THEME);
                        mListView.setDividerHeight(0);
                    }
                    break;

                case R.id.UserTabFour:

                    if (mSelectTabId != R.id.UserTabFour) {
                        mFeedData.clear();
                        mCursor[3] = null;
                        mListAdapter.notifyDataSetChanged();

                        controlTabView(LIST_TYPE_FEED);
                        mListView.setDividerHeight(0);
                    }
                    break;

                default:
                    break;
            }

            // Stored after the switch so that a later tap on the same tab, from either button set,
            // does nothing.
            mSelectTabId = v.getId();
        }
    };

    /**
     * Called first from onCreate: it finds the views, installs the listeners, adds the header
     * views and only then sets the adapter, because older ListView versions require header views
     * to be added before setAdapter.
     */
    @Override
    public void initActivityLayout() {

        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mButtonClickListener);

        mNoResult = (PkNoResultView) findViewById(R.id.NoResult);
        // The search button on the empty-state view opens the place search with request code 36;
        // onActivityResult reloads the current tab when that screen returns RESULT_OK.
        mNoResult.mSearchBtnLay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                PkIntentManager.getInstance().pushForResult(LandingUserActivity.this, ListUserPlaceActivity.class, 36,
                        true, true, 0);
            }
        });

        mListView = (PkListView) findViewById(R.id.ListView);
        mListView.setDividerHeight(0);
        setMainTabView(false);

        // Only the place tab reacts to scroll state: when scrolling stops the list is laid out
        // again and redrawn, and on every state change the adapter is asked to close the open
        // slide-out row.
        mListView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (mCurrentListType == LIST_TYPE_PLACE) {

                    switch (scrollState) {
                        case OnScrollListener.SCROLL_STATE_IDLE:

                            if (mListAdapter != null) {
                                mListView.requestLayout();
                                mListAdapter.notifyDataSetChanged();
                            }

                            break;
                        default:
                            break;
                    }

                    mListAdapter.closeAllInnerView();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // firstVisibleItem counts header views, so it reaches 1 once the profile header
                // has scrolled off; from then on the tab bar copy stays visible, plus the sorting
                // bar copy on the place tab.
                if (firstVisibleItem >= 1) {
                    mFakeTabBar.setVisibility(View.VISIBLE);

                    if (mCurrentListType == LIST_TYPE_PLACE) {
                        mFakeSortingLay.setVisibility(View.VISIBLE);
                    }

                } else {
                    mFakeTabBar.setVisibility(View.GONE);
                    mFakeSortingLay.setVisibility(View.GONE);
                }
            }
        });

        // The popup is given the dismiss listener so that every way of closing it resets both
        // toggles.
        mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);

        addHeader();

        // Created last, after all headers are in place, and kept in a field that the network
        // callbacks and click handlers use to refresh the list.
        mListAdapter = new ListAdapter(this);
        mListView.setAdapter(mListAdapter);
    }

    /**
     * Reads the extras that choose the starting tab and the user. mUserId stays 0 when "USER_ID"
     * is missing. The page code depends on the "IS_PICKER" flag and on whether the page is the
     * viewer's own. A page-entry log is sent unless the screen was opened from the wing menu.
     */
    @Override
    public void setIntentData() {

        mCurrentListType = getIntent().getIntExtra("TYPE", mCurrentListType);
        mUserId = getIntent().getLongExtra("USER_ID", mUserId);
        boolean isPicker = getIntent().getBooleanExtra("IS_PICKER", false);

        mIsShowFirstPickDlg = getIntent().getBooleanExtra("EXTRA_IS_FIRST_PICK", false);
        mIsWingMenuSend = getIntent().getBooleanExtra("WINGMENU", false);

        if (mUserId == Global.getInstance().getUserData().mId) {
            mIsMyLandingPage = true;
            mCurPageCode = isPicker ? "P024" : "P031";
        } else {
            mIsMyLandingPage = false;
            mCurPageCode = isPicker ? "P024" : "P032";
        }

        if (!mIsWingMenuSend) {
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();            
        }
    }

    /**
     * Set true in onCreate so that the first controlTabView call, made once the profile arrives,
     * does not send a tab-switch log; that call sets it back to false.
     */
    boolean mSendFirtBiLog = false;
    /**
     * Chooses which of each pair of page codes the tab-switch logs in controlTabView use.
     */
    boolean mIsMyLandingPage = false;
    boolean mIsWingMenuSend = false;

    /**
     * Builds the single listener passed to every request from this screen. Each callback first
     * hides the indicator and the connection-failure screen, lets checkErrorFlag end the handling
     * on an error result, then branches on the state string.
     */
    @Override
    public void initNetworkListener() {

        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int errorCode, int nessageResId,
                    boolean result) {

                hideConnectionFail();
                hideIndicator();

                SmartLog.getInstance().w(TAG, "mNetworkListener " + state);

                if (checkErrorFlag(flag, parser)) {
                    return;
                }

                // Deleting a news entry or a pick reloads the feed from the first page rather than
                // removing one row; controlTabView(3) is the feed tab and sends the request
                // because the list was just cleared.
                if ("NET_R_DEL_USER_NEWS_SUCCESS".equals(state) || "NET_R_DEL_PICK_SUCCESS".equals(state)) {

                    mFeedData.clear();
                    mCursor[3] = null;

                    mListAdapter.notifyDataSetChanged();
                    controlTabView(3);

                } else if ("NET_R_DEL_USER_POIS_SUCCESS".equals(state)) {

                    // Place deletion removes the row locally and takes the new counts from the
                    // delete response; see contolDeletePoi.
                    contolDeletePoi();

                } else if ("NET_R_DEL_SUBSCRIBERS_SUCCESS".equals(state)) {

                    // Removing a subscription or an own theme both rebuild the whole theme tab,
                    // because each section's index row carries a total count that has changed.
                    contolDeleteTheme();

                } else if ("NET_R_DEL_USER_THEMES_SUCCESS".equals(state)) {

                    contolDeleteTheme();

                } else if ("NET_R_GetUerPois_SUCCESS".equals(state)) {

                    setNetworkData();

                } else if ("NET_R_GetUerPois_FAIL".equals(state)) {


                } else if ("NET_R_GET_USER_SUCCESS".equals(state)) {

                    // When a user is logged in (id not 0) and the loaded profile is that user's
                    // own, the raw JSON is stored in preferences, the global user is replaced, and
                    // a profile-update broadcast is sent that only receivers holding the given
                    // permission get.
                    if (!(Global.getInstance().getUserData().mId == 0)) {

                        if (mGetUserParser.mJsonObj.user.mId == Global.getInstance().getUserData().mId) {

                            SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
                            Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);

                            sendBroadcast(new Intent("com.obrara.pickat.action.profile_update"),
                                    "com.obrara.pickat.permission.BroadcastReceiver");
                        }
                    }

                    // The header is drawn before the tab is loaded, and the tab data is first
                    // requested here, so no list request is made before the profile response.
                    updateHeader(mGetUserParser.mJsonObj.user);

                    controlTabView(mCurrentListType);

                } else if ("NET_R_GET_USER_FAIL".equals(state)) {


                } else if ("NET_R_PostFollower_SUCCESS" == state) {

                    // The follower count and the following flag are changed on the shown user
                    // object and the header redrawn, without fetching the profile again; the
                    // delete branch below reverses both.
                    mUserData.getScoreboard().mFollowers++;
                    mUserData.mIsFollowing = !mUserData.mIsFollowing;

                    updateHeader(mUserData);

                } else if ("NET_R_DeleteFollower_SUCCESS" == state) {

                    mUserData.getScoreboard().mFollowers--;
                    mUserData.mIsFollowing = !mUserData.mIsFollowing;

                    updateHeader(mUserData);

                } else if ("NET_R_PostFollower_FAIL" == state) {

                } else if ("NET_R_DeleteFollower_FAIL" == state) {

                } else if ("NET_R_GetUserNews_SUCCESS".equals(state)) {

                    setNetworkData();

                } else if ("NET_R_GetUserNews_FAIL".equals(state)) {

                }

                else if ("NET_R_GetFollowees_SUCCESS" == state) {

                    // Followings are stored first, then followers are requested, so by the time
                    // setNetworkData builds the friend tab both responses are in mFollowData,
                    // followings at the lower index.
                    setFollowData(mGetFolloweesUserParser, false);

                    reqGetFollowers();

                } else if ("NET_R_GetFollowers_SUCCESS" == state) {

                    setNetworkData();

                } else if ("NET_R_GetFollowees_FAIL" == state) {

                } else if ("NET_R_GetFollowers_FAIL" == state) {

                } else if ("NET_R_GET_USER_THEMES_SUCCESS" == state) {

                    // Own themes are added with their section row first, then subscribed themes
                    // are requested; that request replaces mGetUserThemesParser, which the next
                    // branch reads.
                    setThemeData(mGetUserThemesParser, true);
                    reqGetUserScriptionThemes();

                } else if ("NET_R_GET_USER_SCRIPTION_THEMES_SUCCESS" == state) {

                    // The empty-state view is shown only when neither section added any rows;
                    // setThemeData adds nothing for an empty response.
                    setThemeData(mGetUserThemesParser, false);
                    if (mThemeData.isEmpty()) {
                        setNoResultView();
                    }
                    mListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int percent) {
            }

            // A connection failure hides the indicator and shows the full network error screen
            // instead of any list change.
            @Override
            public void onNetworkConnectedFail(boolean isMore, int flag) {

                hideIndicator();
                showNetworkErrorScreen(null, false, true);
            }
        };
    }

    /**
     * Order matters here: the views must exist before setIntentData and the requests, and
     * reqGetUser needs mUserId, which setIntentData reads from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSendFirtBiLog = true;
        setContentView(R.layout.pk_activity_langding_user);

        setPkImageLoader();

        initActivityLayout();

        setIntentData();

        reqGetUser();

        showFirstPickDlg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a one-button text dialog only when the launching intent set "EXTRA_IS_FIRST_PICK".
     */
    private void showFirstPickDlg() {

        if (mIsShowFirstPickDlg) {
            showPkTextDialog(null, getString(R.string.first_pick_bonus_msg), "확인", null, true, null, null);
        }

    }

    /**
     * Request code 33 comes from the edit screen and redraws the header from the global user data.
     * Request code 36 comes from the place search or the theme list and reloads the current tab
     * from the first page; the friend tab has no branch here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 33) {

            if (resultCode == RESULT_OK) {
                updateHeader(Global.getInstance().getUserData());
            }

        } else if (requestCode == 36 && resultCode == RESULT_OK) {
            if (mCurrentListType == LIST_TYPE_PLACE) {

                mPoiData.clear();
                mCursor[0] = null;
                mListAdapter.notifyDataSetChanged();

                controlTabView(0);
            } else if (mCurrentListType == LIST_TYPE_THEME) {

                mThemeData.clear();
                mCursor[2] = null;
                mListAdapter.notifyDataSetChanged();

                controlTabView(2);
            } else if (mCurrentListType == LIST_TYPE_FEED) {

                mFeedData.clear();
                mCursor[3] = null;
                mListAdapter.notifyDataSetChanged();

                controlTabView(3);
            }

        }
        // The base class is called last so that the local handling has already run.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the theme tab by clearing it and running the own-themes then subscribed-themes
     * request chain; the adapter is notified only when the second response arrives.
     */
    private void contolDeleteTheme() {

        mThemeData.clear();
        reqGetUserThemes();
    }

    /**
     * Rebuilds mFeedData without the entry at mDeletePosition by copying and filtering. Example:
     * [A, B, C] with mDeletePosition 1 becomes [A, C]. The empty-state view is shown if nothing
     * remains.
     */
    private void contolDeleteFeed() {

        ArrayList<FeedData> tempData = new ArrayList<FeedData>();
        tempData.addAll(mFeedData);

        int size = tempData.size();
        mFeedData.clear();

        for (int i = 0; i < size; i++) {
            if (!(i == mDeletePosition)) {
                mFeedData.add(tempData.get(i));
            }
        }

        mListAdapter.notifyDataSetChanged();

        if (mFeedData.isEmpty()) {
            setNoResultView();
        }

    }

    /**
     * Copies the counts from the delete response into the current place parser so setSortingText
     * draws updated labels and mPoiTotalCount. It then drops the row at mDeletePosition. This
     * needs mGetUserPoisParser to hold a loaded page with a non-null mJsonObj.
     */
    private void contolDeletePoi() {

        mGetUserPoisParser.mJsonObj.all_count = mDeleteUserPoisParser.mJsonObj.all_count;
        mGetUserPoisParser.mJsonObj.picked_count = mDeleteUserPoisParser.mJsonObj.picked_count;
        mGetUserPoisParser.mJsonObj.wished_count = mDeleteUserPoisParser.mJsonObj.wished_count;
        mGetUserPoisParser.mJsonObj.rated_count = mDeleteUserPoisParser.mJsonObj.rated_count;

        // When the new all_count is 0, mPoiTotalCount becomes 0, which disables the sort dropdown
        // and lets setNoResultView show the place search button.
        setSortingText();

        ArrayList<PoiData> tempData = new ArrayList<PoiData>();
        tempData.addAll(mPoiData);

        int size = tempData.size();
        mPoiData.clear();

        // Same copy-and-filter as for the feed. Example: 5 places with mDeletePosition 4 leaves
        // the first four in their order.
        for (int i = 0; i < size; i++) {
            if (!(i == mDeletePosition)) {
                mPoiData.add(tempData.get(i));
            }
        }

        mListAdapter.notifyDataSetChanged();

        if (mPoiData.isEmpty()) {
            setNoResultView();
        }

    }

    /**
     * Adds three header views to the list in this order: profile, tab bar, sorting bar. It also
     * wires the copies outside the list. Header order matters because the scroll listener treats
     * index 1 as the point where the profile header has gone.
     */
    private void addHeader() {

        mProfileView = new PkLeftMenuProfileView(this);
        mProfileView.hideUnderLine();
        mProfileView.setLandingUserMode();
        mListView.addHeaderView(mProfileView);

        mProfileView.mProfileImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opening the full-size profile image needs a loaded profile with a non-empty
                // image URL; each missing level simply ends the click.
                if (mGetUserParser == null) {
                    return;
                }

                if (mGetUserParser.mJsonObj == null) {
                    return;
                }

                if (mGetUserParser.mJsonObj.user == null) {
                    return;
                }

                if (StringUtil.isNull(mGetUserParser.mJsonObj.user.mProfileImage)) {
                    return;
                }


                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M01");
                PkIntentManager.getInstance().putExtra("IMAGE", mGetUserParser.mJsonObj.user.mProfileImage);
                PkIntentManager.getInstance().push(LandingUserActivity.this, ProfileImageActivity.class, true);

            }

        });

        // The tab bar is inflated with the list as parent but not attached, so it gets
        // list-compatible layout params before addHeaderView adds it.
        mTabBar = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_header_landing_user_tab, mListView, false);
        mUserTab = new PkButton[4];
        mUserTab[0] = (PkButton) mTabBar.findViewById(R.id.UserTabOne);
        mUserTab[1] = (PkButton) mTabBar.findViewById(R.id.UserTabTwo);
        mUserTab[2] = (PkButton) mTabBar.findViewById(R.id.UserTabThree);
        mUserTab[3] = (PkButton) mTabBar.findViewById(R.id.UserTabFour);
        mUserTab[0].setOnClickListener(mTabClickListener);
        mUserTab[1].setOnClickListener(mTabClickListener);
        mUserTab[2].setOnClickListener(mTabClickListener);
        mUserTab[3].setOnClickListener(mTabClickListener);
        mListView.addHeaderView(mTabBar);

        // The copy is taken from the activity layout and uses the same ids and listener, so taps
        // on it behave exactly like taps on the header tab bar.
        mFakeTabBar = (ViewGroup) findViewById(R.id.FakeLandingUserTabBar);
        mFakeUserTab = new PkButton[4];
        mFakeUserTab[0] = (PkButton) mFakeTabBar.findViewById(R.id.UserTabOne);
        mFakeUserTab[1] = (PkButton) mFakeTabBar.findViewById(R.id.UserTabTwo);
        mFakeUserTab[2] = (PkButton) mFakeTabBar.findViewById(R.id.UserTabThree);
        mFakeUserTab[3] = (PkButton) mFakeTabBar.findViewById(R.id.UserTabFour);
        mFakeUserTab[0].setOnClickListener(mTabClickListener);
        mFakeUserTab[1].setOnClickListener(mTabClickListener);
        mFakeUserTab[2].setOnClickListener(mTabClickListener);
        mFakeUserTab[3].setOnClickListener(mTabClickListener);

        mSortingLay = new PkSortingIndexView(this);
        mSortingLay.mCouponParentLay.setVisibility(View.GONE);
        // Taps on the sorting bar are ignored until a place response has set a non-zero
        // mPoiTotalCount, because the dropdown labels do not exist before that.
        mSortingLay.mRoot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPoiTotalCount == 0)
                    return;
                mSortingLay.mDropDownIcon.setOn(true);
                mSortingLay.mDropDownIcon.performClick();

            }
        });
        // When turned on, the toggle mirrors its state to the copy, slides its own bar out and
        // opens the dropdown under it; turning it off is handled by the popup's dismiss listener.
        mSortingLay.mDropDownIcon.setOnToggleListener(new OnOffButtonListener() {
            @Override
            public void onToggled(View view, boolean on) {

                if (mPoiTotalCount == 0)
                    return;

                mFakeSortingLay.mDropDownIcon.setOn(on);

                if (on) {

                    mSortingLay.showRightSlideHiddenAni();

                    mPkDropDownListPopup.ShowDropDownList(getSortingList(), mSortingLay, 0, R.style.Animation_PkDropDown);

                }
            }
        });

        // On both bars the place search opens with request code 36, so returning with RESULT_OK
        // reloads the current tab.
        mSortingLay.mPhonePlaceSearchParentLay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M40");
                PkIntentManager.getInstance().pushForResult(LandingUserActivity.this, ListUserPlaceActivity.class, 36,
                        true, true, 0);
            }
        });

        mSortingLay.mMapOrList.setOnClickListener(mButtonClickListener);
        // The label stays empty until setSortingText has counts to show.
        mSortingLay.mSortText.setText("");
        mListView.addHeaderView(mSortingLay);


        mFakeSortingLay = (PkSortingIndexView) findViewById(R.id.FakeSortingIndexLay);
        mFakeSortingLay.mCouponParentLay.setVisibility(View.GONE);
        mFakeSortingLay.mRoot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPoiTotalCount == 0)
                    return;

                mFakeSortingLay.mDropDownIcon.setOn(true);
                mFakeSortingLay.mDropDownIcon.performClick();
            }
        });
        // Mirror of the header bar's toggle: it syncs the other toggle and opens the dropdown
        // anchored under the copy.
        mFakeSortingLay.mDropDownIcon.setOnToggleListener(new OnOffButtonListener() {
            @Override
            public void onToggled(View view, boolean on) {

                if (mPoiTotalCount == 0)
                    return;

                mSortingLay.mDropDownIcon.setOn(on);

                if (on) {

                    mFakeSortingLay.showRightSlideHiddenAni();

                    mPkDropDownListPopup.ShowDropDownList(getSortingList(), mFakeSortingLay, 0, R.style.Animation_PkDropDown);

                }

            }

        });

        mFakeSortingLay.mPhonePlaceSearchParentLay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M40");
                PkIntentManager.getInstance().pushForResult(LandingUserActivity.this, ListUserPlaceActivity.class, 36,
                        true, true, 0);
            }
        });
        mFakeSortingLay.mMapOrList.setOnClickListener(mButtonClickListener);
        mFakeSortingLay.mSortText.setText("");
    }

    /**
     * Builds the dropdown content once per set of labels and returns the cached layout afterwards;
     * setSortingText clears the cache. Entry ids map to sort types as in
     * mSortingTypeClickListener: PopularNews latest, LocalNews distance, FriendNews name, AddText
     * picked, AddText2 wished.
     */
    private ViewGroup getSortingList() {

        if (mSortingListLay == null) {

            mSortingListLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_news_type_layout, null);

            PkTextView v;

            v = (PkTextView) mSortingListLay.findViewById(R.id.PopularNews);
            // Three labels are passed through toString, which drops their color spans, while the
            // distance and name labels keep their spans.
            v.setText(mSortingLatestText.toString());
            v.setOnClickListener(mSortingTypeClickListener);

            v = (PkTextView) mSortingListLay.findViewById(R.id.LocalNews);
            v.setText(mSortingDistanceText);
            v.setOnClickListener(mSortingTypeClickListener);

            v = (PkTextView) mSortingListLay.findViewById(R.id.FriendNews);
            v.setText(mSortingAlphabetText);
            v.setOnClickListener(mSortingTypeClickListener);

            v = (PkTextView) mSortingListLay.findViewById(R.id.AddText);
            v.setVisibility(View.VISIBLE);
            v.setText(mSortingPickedText.toString());
            v.setOnClickListener(mSortingTypeClickListener);
            // The two extra entries and their divider lines are hidden in the layout by default
            // and shown here.
            mSortingListLay.findViewById(R.id.AddBottomLine).setVisibility(View.VISIBLE);

            v = (PkTextView) mSortingListLay.findViewById(R.id.AddText2);
            v.setVisibility(View.VISIBLE);
            v.setText(mSortingWishedText.toString());
            v.setOnClickListener(mSortingTypeClickListener);
            mSortingListLay.findViewById(R.id.AddBottomLine2).setVisibility(View.VISIBLE);

        }

        return mSortingListLay;
    }

    /**
     * Adds the edit bubble as a full-window overlay. Its left padding puts the bubble 55dp left of
     * the tapped icon. Example: an icon at x = 600px on a 2x screen gives 110px margin and 490px
     * left padding, with top padding equal to the icon's y. Any touch on the overlay hides it;
     * returning false leaves the event unconsumed.
     */
    protected void showPickEditBubbleView(ViewGroup bubbleView, int[] loc) {

        Window window = getWindow();
        mBubbleView = bubbleView;

        int margin = DensityUtil.densityToPixel(getResources(), 55f);

        bubbleView.setPadding(loc[0] - margin, loc[1], 0, 0);

        bubbleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePickEditBubbleView();
                return false;
            }
        });

        window.addContentView(bubbleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    ViewGroup mBubbleView;

    /**
     * Removes the overlay from the window and clears the field, so a second call does nothing; the
     * view must still be attached, because its parent is used to remove it.
     */
    public void hidePickEditBubbleView() {

        if (mBubbleView != null) {
            mBubbleView.setVisibility(View.GONE);
            ((ViewGroup) mBubbleView.getParent()).removeView(mBubbleView);
            mBubbleView = null;

            System.gc();
        }
    }

    /**
     * Closes any bubble still on screen, then inflates a new one whose two buttons carry the feed
     * entry as a tag. The caller passes FeedData.mType as confirmCount, so the pick-again button
     * appears only for type 1, the same type that showDeletePopup deletes as a pick.
     */
    private ViewGroup getPickEditList(final Object tag, int confirmCount) {

        if (mPickEditListLay != null) {
            hidePickEditBubbleView();
        }

        mPickEditListLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_pick_edit_layout, mListView, false);

        mPickEditListLay.findViewById(R.id.OneBtn).setTag(tag);
        mPickEditListLay.findViewById(R.id.OneBtn).setOnClickListener(mPickEditClickListener);
        mPickEditListLay.findViewById(R.id.TwoBtn).setTag(tag);
        mPickEditListLay.findViewById(R.id.TwoBtn).setOnClickListener(mPickEditClickListener);

        if (confirmCount == 1) {
            ((PkButton) mPickEditListLay.findViewById(R.id.OneBtn)).setVisibility(View.VISIBLE);
        } else {
            ((PkButton) mPickEditListLay.findViewById(R.id.OneBtn)).setVisibility(View.GONE);
        }

        return mPickEditListLay;
    }

    /**
     * Builds the five sort labels from the counts in the current place parser. The latest, picked
     * and wished labels are formatted with their count, colored dark, and the
     * total_count_text_dummy substring for the same count is then colored green. The distance and
     * name labels carry no count.
     */
    private void setSortingText() {

        // The only place mPoiTotalCount is set, so the sorting bars come alive only after a place
        // page or a delete response.
        mPoiTotalCount = mGetUserPoisParser.mJsonObj.all_count;

        String count = "" + mGetUserPoisParser.mJsonObj.all_count;
        String sortStr = String.format(getResources().getString(R.string.latest_count_text), count);
        String dummy = getString(R.string.total_count_text_dummy, count);

        mSortingLatestText = new SpannableString(sortStr);
        SpannableStringUtil.setColorSpan(mSortingLatestText, sortStr, 0xff363636);
        SpannableStringUtil.setColorSpan(mSortingLatestText, dummy, 0xff6eb14d);

        sortStr = getResources().getString(R.string.distance_count_text);
        mSortingDistanceText = new SpannableString(sortStr);
        SpannableStringUtil.setColorSpan(mSortingDistanceText, sortStr, 0xff363636);

        sortStr = getResources().getString(R.string.alphabet_count_text);
        mSortingAlphabetText = new SpannableString(sortStr);
        SpannableStringUtil.setColorSpan(mSortingAlphabetText, sortStr, 0xff363636);

        count = "" + mGetUserPoisParser.mJsonObj.picked_count;
        sortStr = String.format(getResources().getString(R.string.pick_count_text), count);
        dummy = getString(R.string.total_count_text_dummy, count);

        mSortingPickedText = new SpannableString(sortStr);
        SpannableStringUtil.setColorSpan(mSortingPickedText, sortStr, 0xff363636);
        SpannableStringUtil.setColorSpan(mSortingPickedText, dummy, 0xff6eb14d);

        count = "" + mGetUserPoisParser.mJsonObj.wished_count;
        sortStr = String.format(getResources().getString(R.string.zzim_count_text), count);
        dummy = getString(R.string.total_count_text_dummy, count);

        mSortingWishedText = new SpannableString(sortStr);
        SpannableStringUtil.setColorSpan(mSortingWishedText, sortStr, 0xff363636);
        SpannableStringUtil.setColorSpan(mSortingWishedText, dummy, 0xff6eb14d);

        // These identity comparisons hold because mCurrentSortingType is only ever assigned one of
        // the SORTING_TYPE constants themselves.
        if (mCurrentSortingType == SORTING_TYPE_LATEST) {

            mSortingLay.mSortText.setText(mSortingLatestText);
            mFakeSortingLay.mSortText.setText(mSortingLatestText);

        } else if (mCurrentSortingType == SORTING_TYPE_DIST) {

            mSortingLay.mSortText.setText(mSortingDistanceText);
            mFakeSortingLay.mSortText.setText(mSortingDistanceText);

        } else if (mCurrentSortingType == SORTING_TYPE_NAME) {

            mSortingLay.mSortText.setText(mSortingAlphabetText);
            mFakeSortingLay.mSortText.setText(mSortingAlphabetText);

        } else if (mCurrentSortingType == SORTING_TYPE_PICKED) {

            mSortingLay.mSortText.setText(mSortingPickedText);
            mFakeSortingLay.mSortText.setText(mSortingPickedText);

        } else if (mCurrentSortingType == SORTING_TYPE_WISHED) {

            mSortingLay.mSortText.setText(mSortingWishedText);
            mFakeSortingLay.mSortText.setText(mSortingWishedText);

        }

        // Drops the cached dropdown so its entries are rebuilt with the new counts the next time
        // it opens.
        mSortingListLay = null;
    }

    /**
     * Shows or hides the sorting header by setting its height as well as its visibility: 44dp when
     * shown, 1px when hidden. Nothing changes while the view has no layout params yet, and the
     * adapter is notified so the list lays out again.
     */
    private void setPoiIndexLayVisible(boolean isVisible) {

        if ((mSortingLay.getLayoutParams() != null)) {

            if (isVisible) {
                mSortingLay.getLayoutParams().height = DensityUtil.densityToPixel(getResources(), 44f);
                mSortingLay.setVisibility(View.VISIBLE);
            } else {
                mSortingLay.getLayoutParams().height = 1;
                mSortingLay.setVisibility(View.GONE);
            }

            mSortingLay.requestLayout();
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the given user as mUserData and redraws the profile header and tab labels. Own page:
     * "edit" label and the my_ tab strings. Other page: follow or unfollow label with a matching
     * color and the common_ tab strings. The button's tag is set to the data so a click can follow
     * or unfollow this user.
     */
    private void updateHeader(UserData data) {

        mUserData = data;

        if (mUserId == Global.getInstance().getUserData().mId) {

            mProfileView.mEditUserBtn.setText(R.string.edit);

            mUserTab[0].setText(R.string.my_place);
            mUserTab[1].setText(R.string.my_friend);
            mUserTab[2].setText(R.string.my_theme);
            mUserTab[3].setText(R.string.my_feed);

            mFakeUserTab[0].setText(R.string.my_place);
            mFakeUserTab[1].setText(R.string.my_friend);
            mFakeUserTab[2].setText(R.string.my_theme);
            mFakeUserTab[3].setText(R.string.my_feed);

        } else {

            if (data.mIsFollowing) {
                mProfileView.mEditUserBtn.setText(R.string.unfollow);
                mProfileView.mEditUserBtn.setTextColor(0xff464646);
            } else {
                mProfileView.mEditUserBtn.setText(R.string.follow);
                mProfileView.mEditUserBtn.setTextColor(0xff6eb14d);
            }

            mUserTab[0].setText(R.string.common_place);
            mUserTab[1].setText(R.string.common_friend);
            mUserTab[2].setText(R.string.common_theme);
            mUserTab[3].setText(R.string.common_news);

            mFakeUserTab[0].setText(R.string.common_place);
            mFakeUserTab[1].setText(R.string.common_friend);
            mFakeUserTab[2].setText(R.string.common_theme);
            mFakeUserTab[3].setText(R.string.common_news);
        }

        mProfileView.mEditUserBtn.setTag(data);
        mProfileView.mEditUserBtn.setOnClickListener(mButtonClickListener);

        mProfileView.setData(data, mImgloader);

        ((PkTextView) mHeader.findViewById(mHeader.mTitleTextId)).mIsNot9999Limit = true;
        mHeader.setTitleText(data.mNickname);
    }

    /**
     * Opens the map with the loaded places; it does nothing when no places are loaded or no
     * current region is set.
     */
    private void sendLandingMapActivity() {

        if (mPoiData.isEmpty() || Global.getInstance().getCurrentRegionData() == null) {
            return;
        }

        // the map screen receives at most the first 200 places
        int end = mPoiData.size();
        // Example: with 350 places loaded, end becomes 200 and only the first 200 are sent.
        if (end > 200) {
            end = 200;
        }

        ArrayList<PoiData> sendData = new ArrayList<PoiData>();
        // subList is only a view of mPoiData, so its elements are copied into a separate list
        // before being handed over.
        sendData.addAll(mPoiData.subList(0, end));

        boolean isMyPlace = false;
        if (mUserId == Global.getInstance().getUserData().mId) {
            isMyPlace = true;
        }

        PkIntentManager.getInstance().putExtraParcelable("ARRARY_POI", sendData);
        PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingMapActivity.MAP_TYPE_MY_PLACE);
        PkIntentManager.getInstance().putExtra("BOOLEAN", isMyPlace);
        PkIntentManager.getInstance().putExtra("USER_ID", mUserId);
        PkIntentManager.getInstance().push(this, LandingMapActivity.class, true);
    }

    /**
     * Scrolls to the top and fills the empty-state view: a green image and my_ texts on the
     * viewer's own page, otherwise a different image and other_ texts; both friend cases use the
     * same text. The search button is shown only on the own place tab with no places at all.
     */
    private void setNoResultView() {

        mListView.setSelection(0);
        if (mUserId == Global.getInstance().getUserData().mId) {

            mNoResult.setNoResutImage(R.drawable.search_result_icon_g);

            if (mCurrentListType == LIST_TYPE_PLACE) {

                if (mPoiTotalCount == 0) {
                    mNoResult.mSearchBtnLay.setVisibility(View.VISIBLE);
                }

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_poi_no_result_text_my));

            } else if (mCurrentListType == LIST_TYPE_FRIEND) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_friends_no_result_text_other));

            } else if (mCurrentListType == LIST_TYPE_THEME) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_theme_no_result_text_my));

            } else if (mCurrentListType == LIST_TYPE_FEED) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_feed_no_result_text_my));

            }

        } else {

            mNoResult.setNoResutImage(R.drawable.search_result_icon_b);

            if (mCurrentListType == LIST_TYPE_PLACE) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_poi_no_result_text_other));

            } else if (mCurrentListType == LIST_TYPE_FRIEND) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_friends_no_result_text_other));

            } else if (mCurrentListType == LIST_TYPE_THEME) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_theme_no_result_text_other));

            } else if (mCurrentListType == LIST_TYPE_FEED) {

                mNoResult.setNoResutText(getResources().getString(R.string.user_landing_feed_no_result_text_other));

            }

        }
        
        // Posted so it runs after the current layout pass, when the headers have measured heights.
        // The view's top margin is set to the total height of the visible headers. Example:
        // profile 300px + tabs 100px + sorting bar 88px (counted only when places exist) gives a
        // 488px top margin.
        mNoResult.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                mNoResult.setVisibility(View.VISIBLE);
                
                int height = 0;

                if (mProfileView.isShown()) {
                    height += mProfileView.getMeasuredHeight();
                }

                if (mTabBar.isShown()) {
                    height += mTabBar.getMeasuredHeight();
                }

                if(mSortingLay.isShown() && mPoiTotalCount > 0) {
                    height += mSortingLay.getMeasuredHeight();
                }
                
                SmartLog.getInstance().w(TAG, " setNoResultView height " + height);
                
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNoResult.getLayoutParams();
                lp.topMargin = height;
                
                mNoResult.setLayoutParams(lp);
            }
        }, 0);

    }
    
    

    /**
     * Central tab switch. It records the list type, hides the empty-state view and resets all
     * eight tab buttons to the normal look. It then logs the switch, highlights the chosen tab,
     * shows or hides the sorting header, and either requests the first page when the tab's list is
     * empty or restores its footer from the stored cursor.
     */
    private void controlTabView(int listType) {

        mCurrentListType = listType;
        mNoResult.setVisibility(View.GONE);
        mNoResult.mSearchBtnLay.setVisibility(View.GONE);

        int size = mUserTab.length;

        for (int i = 0; i < size; i++) {
            mUserTab[i].setBackgroundResource(R.drawable.tab_n);
            mUserTab[i].setTextColor(0xff898989);

            mFakeUserTab[i].setBackgroundResource(R.drawable.tab_n);
            mFakeUserTab[i].setTextColor(0xff898989);
        }

        if (listType == LIST_TYPE_PLACE) {

            // The first call after onCreate only clears the flag. Later calls log a move from the
            // current page code to this tab's page code, then adopt that code as mCurPageCode.
            if (mSendFirtBiLog) {
                mSendFirtBiLog = false;
            } else {
                if (mIsMyLandingPage) {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M03", "P031", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P031";
                    
                } else {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M03", "P032", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P032";
                }                
            }

            mListView.setDividerHeight(1);

            mUserTab[0].setBackgroundResource(R.drawable.tab_s);
            mUserTab[0].setTextColor(getResources().getColor(R.color.emphasize_color));
            mFakeUserTab[0].setBackgroundResource(R.drawable.tab_s);
            mFakeUserTab[0].setTextColor(getResources().getColor(R.color.emphasize_color));

            setPoiIndexLayVisible(true);
            // The phone place search on the sorting bars is offered only on the viewer's own page.
            if (mUserId == Global.getInstance().getUserData().mId) {
                mSortingLay.mPhonePlaceSearchParentLay.setVisibility(View.VISIBLE);
                mFakeSortingLay.mPhonePlaceSearchParentLay.setVisibility(View.VISIBLE);
            } else {
                mSortingLay.mPhonePlaceSearchParentLay.setVisibility(View.GONE);
                mFakeSortingLay.mPhonePlaceSearchParentLay.setVisibility(View.GONE);
            }

            // Returning here skips notifyDataSetChanged; setNetworkData notifies the adapter once
            // the page arrives.
            if (mPoiData.isEmpty()) {
                reqGetUerPois();
                return;
            } else {
                mNoResult.setVisibility(View.GONE);
                controlListPage(mCursor[mCurrentListType]);
            }

        } else if (listType == LIST_TYPE_FRIEND) {

            if (mSendFirtBiLog) {
                mSendFirtBiLog = false;
            } else {
                
                if (mIsMyLandingPage) {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M04", "P134", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P134";
                    
                } else {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M04", "P140", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P140";
                }                
            }

            // Reset to 0 so the friend tab shows no rows while loading; setNetworkData sets it to
            // 2 after the followers response.
            mListFriendsCount = 0;

            mListView.setDividerHeight(0);
            mUserTab[1].setBackgroundResource(R.drawable.tab_s);
            mUserTab[1].setTextColor(getResources().getColor(R.color.emphasize_color));
            mFakeUserTab[1].setBackgroundResource(R.drawable.tab_s);
            mFakeUserTab[1].setTextColor(getResources().getColor(R.color.emphasize_color));

            setPoiIndexLayVisible(false);

            if (mFollowData.isEmpty()) {
                // Starts the followees-then-followers chain in the network listener.
                reqGetFollowees();
            } else {
                
                mNoResult.setVisibility(View.GONE);
            }

            // The friend and theme tabs are not paged, so the load-more footer is hidden.
            mListView.setUpdateFooterVisibility(mListAdapter, false);

        } else if (listType == LIST_TYPE_THEME) {

            if (mSendFirtBiLog) {
                mSendFirtBiLog = false;
            } else {
                
                if (mIsMyLandingPage) {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M05", "P136", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P136";
                    
                } else {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M05", "P141", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P141";
                }                
            }

            mListView.setDividerHeight(1);
            mUserTab[2].setBackgroundResource(R.drawable.tab_s);
            mUserTab[2].setTextColor(getResources().getColor(R.color.emphasize_color));
            mFakeUserTab[2].setBackgroundResource(R.drawable.tab_s);
            mFakeUserTab[2].setTextColor(getResources().getColor(R.color.emphasize_color));
            setPoiIndexLayVisible(false);

            // Starts the own-themes then subscribed-themes chain.
            if (mThemeData.isEmpty()) {
                reqGetUserThemes();
            } else {
                
                mNoResult.setVisibility(View.GONE);
            }
            mListView.setUpdateFooterVisibility(mListAdapter, false);

        } else if (listType == LIST_TYPE_FEED) {

            if (mSendFirtBiLog) {
                mSendFirtBiLog = false;
            } else {
                
                if (mIsMyLandingPage) {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M06", "P137", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P137";
                    
                } else {
                    
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "M06", "P142", null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    
                    mCurPageCode = "P142";
                }                
            }

            mUserTab[3].setBackgroundResource(R.drawable.tab_s);
            mUserTab[3].setTextColor(getResources().getColor(R.color.emphasize_color));
            mFakeUserTab[3].setBackgroundResource(R.drawable.tab_s);
            mFakeUserTab[3].setTextColor(getResources().getColor(R.color.emphasize_color));

            setPoiIndexLayVisible(false);

            // Feed tab: a first-page request when empty, otherwise the footer is restored from the
            // stored feed cursor.
            if (mFeedData.isEmpty()) {
                reqGetUserFeed();
                return;
            } else {
                mNoResult.setVisibility(View.GONE);
                controlListPage(mCursor[mCurrentListType]);
            }
        }

        // Redraws the rows for the new tab type; it is reached for the friend and theme tabs and
        // for place or feed tabs that already had data.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Like and unlike requests; the caller has already changed the like flag and count on screen
     * before sending them.
     */
    private void reqPutPickLike(long pick_id) {

        NetworkManager.getInstance().reqPutPickLike(new ErrorCodeParser(), mNetworkManagerListener, pick_id);
    }

    private void reqDeletePickLike(long pick_id) {

        NetworkManager.getInstance().reqDeletePickLike(new ErrorCodeParser(), mNetworkManagerListener, pick_id);
    }

    /**
     * A fresh parser is stored in mGetUserParser because the GET_USER success branch reads the
     * profile from that field.
     */
    private void reqGetUser() {

        showIndicator(null);
        mGetUserParser = new GetUserParser();

        reqGetUser(mUserId, mGetUserParser, mNetworkManagerListener);
    }

    /**
     * The indicator shows only on the first page (cursor empty), so loading further pages does not
     * block the screen; each page asks for 20 feed entries.
     */
    private void reqGetUserFeed() {

        if (StringUtil.isNull(mCursor[mCurrentListType])) {
            showIndicator(null);
        }

        int limit = 20;
        mGetUserFeedParser = new GetUserFeedParser();
        NetworkManager.getInstance().reqGetUserNews(mGetUserFeedParser, mNetworkManagerListener, mCursor[mCurrentListType], limit, mUserId);
    }

    /**
     * Maps the sort type to request parameters. latest, dist and name become select "all" with
     * that sort. picked and wished become the select value with a null sort. Example: wished gives
     * select "wished", sort null. The last stored GPS position is sent with every page.
     */
    private void reqGetUerPois() {

        if (StringUtil.isNull(mCursor[mCurrentListType])) {
            showIndicator(null);
        }

        int limit = 20;
        mGetUserPoisParser = new GetUserPoisParser();
        String select;
        String sort;

        if (mCurrentSortingType.equals(SORTING_TYPE_LATEST) || mCurrentSortingType.equals(SORTING_TYPE_DIST) || mCurrentSortingType.equals(SORTING_TYPE_NAME)) {

            select = SORTING_TYPE_ALL;
            sort = mCurrentSortingType;
        } else {
            select = mCurrentSortingType;
            sort = null;
        }

        float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
        float lng = SharedPreferenceManager.getInstance().getLastGpsLng();

        NetworkManager.getInstance().reqGetUerPois(mGetUserPoisParser, mNetworkManagerListener, limit, mCursor[mCurrentListType], mUserId, select,
                sort, lat, lng);
    }

    /**
     * Uses the logged-in user's id rather than mUserId; deletion is only offered when the two are
     * equal, since the long-click handler checks that.
     */
    private void reqDeleteUerPois(long poi_id) {

        showIndicator(null);

        mDeleteUserPoisParser = new DeleteUserPoisParser();

        long user_id = Global.getInstance().getUserData().mId;

        NetworkManager.getInstance().reqDeleteUerPois(mDeleteUserPoisParser, mNetworkManagerListener, user_id, poi_id);
    }

    private void reqDeleteUserNews(long id) {

        showIndicator(null);

        NetworkManager.getInstance().reqDeleteUserNews(new DefaultParser(), mNetworkManagerListener, id);
    }

    /**
     * Chooses unfollow or follow from the user's current mIsFollowing; the success branch flips
     * that flag, so the button label follows the confirmed server result.
     */
    private void reqFollow(UserData data) {

        showIndicator(null);

        long userId = data.mId;

        if (data.mIsFollowing) {

            BiLogManager.getInstance().setPageInfo(mCurPageCode, "C19", mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
            
            NetworkManager.getInstance().reqDeleteFollower(new ErrorCodeParser(), mNetworkManagerListener, "" + userId);
            
        } else {

            BiLogManager.getInstance().setPageInfo(mCurPageCode, "C18", mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
            
            NetworkManager.getInstance().reqPostFollower(new ErrorCodeParser(), mNetworkManagerListener, "" + userId);
        }

    }

    /**
     * The limit of 6 must not exceed the length of FollowData's arrays, because setFollowData
     * writes one slot per returned user.
     */
    private void reqGetFollowees() {

        showIndicator(null);

        int limit = 6;
        mGetFolloweesUserParser = new GetUserParser();
        String user_id = Long.toString(mUserId);
        NetworkManager.getInstance().reqGetFollowees(mGetFolloweesUserParser, mNetworkManagerListener, limit, null, user_id, null);
    }

    private void reqGetFollowers() {

        showIndicator(null);

        int limit = 6;
        mGetFollowersUserParser = new GetUserParser();
        String user_id = Long.toString(mUserId);
        NetworkManager.getInstance().reqGetFollowers(mGetFollowersUserParser, mNetworkManagerListener, limit, null, user_id, null);
    }

    /**
     * Only the first 5 themes of each section are requested; setThemeItemData offers the full list
     * when the section total is above 5.
     */
    private void reqGetUserThemes() {

        showIndicator(null);

        int limit = 5;
        mGetUserThemesParser = new GetUserThemesParser();
        NetworkManager.getInstance().reqGetUserThemes(mGetUserThemesParser, mNetworkManagerListener, limit, null, mUserId);
    }

    private void reqDeleteUserThemes(long theme_id) {

        showIndicator(null);

        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqDeleteUserThemes(new DefaultParser(), mNetworkManagerListener, user_id, theme_id);
    }

    private void reqDeleteSubscribers(long theme_id) {

        showIndicator(null);

        NetworkManager.getInstance().reqDeleteSubscribers(new ErrorCodeParser(), mNetworkManagerListener, theme_id);
    }

    /**
     * Replaces mGetUserThemesParser, which the subscription success branch then reads.
     */
    private void reqGetUserScriptionThemes() {

        showIndicator(null);

        int limit = 5;
        mGetUserThemesParser = new GetUserThemesParser();
        NetworkManager.getInstance().reqGetUserScriptionThemes(mGetUserThemesParser, mNetworkManagerListener, limit, null, mUserId);
    }

    /**
     * up and down encode the new rating: (1, 0) up, (0, 1) down, (0, 0) cleared; the caller
     * changes the counts on screen first.
     */
    private void reqRating(long poi_id, int up, int down) {

        mRatingParser = new RatingParser();
        NetworkManager.getInstance().reqPutPoisRating(mRatingParser, mNetworkManagerListener, up, down, poi_id);
    }

    private void reqPutPoiWishes(long poi_id) {

        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqPutPoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
    }

    private void reqDeletePoiWishes(long poi_id) {

        long user_id = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqDeletePoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
    }

    private void reqDeletePick(long pick_id) {

        showIndicator(null);

        NetworkManager.getInstance().reqDeletePick(new DefaultParser(), mNetworkManagerListener, pick_id);
    }

    /**
     * Row holder built on FeedHolder. One item layout contains the place, friend, theme and feed
     * sections, and getView shows just one of them, so any recycled row can display any tab's
     * data.
     */
    private class Holder extends FeedHolder {

        PkTextView mPoiLayPoiName;

        PkBannerImageView mPoiLayBannerImage;

        ViewGroup mPoiClosedLay;
        ViewGroup mPoiLayOuterLay;
        ViewGroup mPoiLayDownloadImageLay;

        PkNetworkImageView mPoiLayDownloadImage;
        PkImageView mPoiLayDownloadImage2;

        PkTextView mPoiLayThemeName;

        ViewGroup mLandingUserPoiLay;

        ViewGroup mLandingUserFriendLay;

        ViewGroup mFriendAddBtnLay;
        ViewGroup mFriendAddBtn;
        View mFriendAddLayBottomLine;

        ViewGroup mNoFriendLay;
        PkTextView mNoFriendText;

        ViewGroup mFriendLayIndexLay;

        /**
         * Six follow slots: index 0 is the first slot of row one and is also used as the
         * add-friend slot, 1 and 2 complete row one, and 3 to 5 form row two.
         */
        ViewGroup[] mFriendLayFollowLay = new ViewGroup[6];
        PkNetworkImageView[] mFriendLayFollowImage = new PkNetworkImageView[6];
        PkTextView[] mFriendLayFollowText = new PkTextView[6];

        ViewGroup mFollowingLay;
        ViewGroup mFriendLayFollowingLayOne;
        ViewGroup mFriendLayFollowingLayTwo;

        RelativeLayout mFriendLayTitleLay;
        PkTextView mFriendLayTitleText;

        PkImageView mFriendLayArrowImage;
        PkImageView mFriendLayTitleImage;

        ViewGroup mLandingUserThemeParentLay;

        ViewGroup mThemeLayIndexLay;
        PkTextView mThemeLayIndexTitleText;
        PkTextView mThemeLayIndexCountText;
        PkImageView mThemeLayIndexArrowImg;

        ViewGroup mThemeLayThemeLay;
        PkTextView mThemeLayThemeCountText;
        PkImageView mThemeLayPlaceIcon;
        PkTextView mThemeLayThemeTitleText;

        ViewGroup mLandingUserFeedLay;

        PkButton mPoiLayInnerBtn;

        PkTextView mSubInfoText;

        PkImageView mVerifiedImage;

        PkImageView mImageAD;
        PkImageView mImageCoupon;
        PkImageView mImageWatermark;

        /**
         * The page code is passed to FeedHolder when the holder is created.
         */
        public Holder(Context c, OnCouponListener listener) {
            super(c, mCurPageCode, mLoadingThread, mCache, listener);

        }
    }

    /**
     * One row of the friend tab: up to six users of one kind, in parallel arrays. Slots not filled
     * by setFollowData keep id 0 and null strings, which the view code treats as empty.
     */
    protected class FollowData {

        protected boolean isFollowers;
        protected long[] id = new long[6];
        protected String[] title = new String[6];
        protected String[] imageUrl = new String[6];
        protected String[] gender = new String[6];

        public FollowData() {
            isFollowers = false;
        }
    }

    /**
     * Handles taps on a place row; every view carries the row position as its tag. The outer area
     * opens the place, Up and Down switch between three rating states, Choice toggles the wish
     * flag, and Pick starts a pick. Afterwards the row's inner view is closed and the list
     * redrawn.
     */
    private OnClickListener mPlaceListItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            int position = (Integer) v.getTag();

            // The local name hides the field, which is reached through LandingUserActivity.this.
            PoiData mPoiData = LandingUserActivity.this.mPoiData.get(position);
            switch (v.getId()) {
                case R.id.OuterLay:
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I51");
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);
                    sendLandingPoi(mPoiData.mId, "pickat", null);
                    break;

                case R.id.UpBtn:

                    if (isLogin()) {
                        // Up button rules: none becomes up (+1 up); up becomes none (-1 up); down
                        // becomes up (+1 up, -1 down). Example: rating "down" with 4 up and 2 down
                        // becomes "up" with 5 up and 1 down, and (1, 0) is sent.
                        if (StringUtil.isNull(mPoiData.mActivities.mRating)) {
                            reqRating(mPoiData.mId, 1, 0);
                            mPoiData.getScoreboard().setmUpRatings(mPoiData.getScoreboard().mUpRatings + 1);
                            mPoiData.mActivities.mRating = "up";

                        } else if (mPoiData.mActivities.mRating.equals("up")) {

                            reqRating(mPoiData.mId, 0, 0);
                            mPoiData.getScoreboard().setmUpRatings(mPoiData.getScoreboard().mUpRatings - 1);
                            mPoiData.mActivities.mRating = null;

                        } else if (mPoiData.mActivities.mRating.equals("down")) {

                            reqRating(mPoiData.mId, 1, 0);
                            mPoiData.getScoreboard().setmUpRatings(mPoiData.getScoreboard().mUpRatings + 1);
                            mPoiData.getScoreboard().setmDownRatings(mPoiData.getScoreboard().mDownRatings - 1);

                            mPoiData.mActivities.mRating = "up";
                        }

                        mListAdapter.notifyDataSetChanged();
                    }

                    break;

                case R.id.DownBtn:

                    if (isLogin()) {
                        // Down button mirrors Up: none becomes down, up becomes down with both
                        // counts moved, and down becomes none with a (0, 0) request.
                        if (StringUtil.isNull(mPoiData.mActivities.mRating)) {
                            reqRating(mPoiData.mId, 0, 1);
                            mPoiData.getScoreboard().setmDownRatings(mPoiData.getScoreboard().mDownRatings + 1);
                            mPoiData.mActivities.mRating = "down";
                        } else if (mPoiData.mActivities.mRating.equals("up")) {

                            reqRating(mPoiData.mId, 0, 1);
                            mPoiData.getScoreboard().setmUpRatings(mPoiData.getScoreboard().mUpRatings - 1);
                            mPoiData.getScoreboard().setmDownRatings(mPoiData.getScoreboard().mDownRatings + 1);

                            mPoiData.mActivities.mRating = "down";

                        } else if (mPoiData.mActivities.mRating.equals("down")) {

                            reqRating(mPoiData.mId, 0, 0);
                            mPoiData.getScoreboard().setmDownRatings(mPoiData.getScoreboard().mDownRatings - 1);
                            mPoiData.mActivities.mRating = null;

                        }

                        mListAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.ChoiceBtn:

                    if (isLogin()) {
                        // The wish flag is flipped on screen before the request is sent, so the
                        // icon changes at once.
                        if (mPoiData.mActivities.mWished) {
                            mPoiData.mActivities.mWished = false;

                            reqDeletePoiWishes(mPoiData.mId);
                        } else {
                            mPoiData.mActivities.mWished = true;

                            reqPutPoiWishes(mPoiData.mId);
                        }

                        mListAdapter.notifyDataSetChanged();
                    }

                    break;

                case R.id.PickBtn:

                    sendDoPick(mPoiData, true, null, null, -1);
                    break;
            }

            // Runs for every button, including a tap on the outer area, so an open slide-out row
            // closes after any action.
            mPoiData.isInnerViewShow = false;
            mListAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Handles taps inside feed rows. Tags are set by FeedHolder: a Long id for most views, an
     * Integer position for the like icon, and colon-separated strings for the pager and the total
     * area. A null tag ends the click without action.
     */
    private OnClickListener mFeedListItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ViewPager:

                    if (v.getTag() == null) {
                        return;
                    }

                    String temp = (String) v.getTag();
                    if (!temp.contains(":")) {
                        return;
                    }

                    // The pager tag has the form "listPosition:x:y"; only the first field picks
                    // the feed entry whose pick opens the reply screen.
                    int listPosition = Integer.parseInt(temp.split(":")[0]);
                    Integer.parseInt(temp.split(":")[1]);
                    Integer.parseInt(temp.split(":")[2]);


                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F15");
                    sendLandingReply(mFeedData.get(listPosition).mPickData.mId);

                    break;
                case R.id.DownLoadImage:
                case R.id.Comment:
                    if (v.getTag() == null) {
                        return;
                    }
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F16");
                    long id = (Long) v.getTag();
                    sendLandingReply(id);

                    break;

                case R.id.UserName:
                    if (v.getTag() == null) {
                        return;
                    }
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F12");
                    long nameUserId = (Long) v.getTag();
                    sendLandingUser(nameUserId, true);
                    break;

                case R.id.UserImage:
                    if (v.getTag() == null) {
                        return;
                    }
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F11");
                    long imageUserId = (Long) v.getTag();
                    sendLandingUser(imageUserId, true);
                    break;

                case R.id.WriterText:
                case R.id.ReceiverText:

                    if (v.getTag() == null) {
                        return;
                    }

                    long writerOrReceiverId = (Long) v.getTag();
                    sendLandingUser(writerOrReceiverId);

                    break;

                case R.id.TotalLay:

                    if (v.getTag() == null) {
                        return;
                    }

                    // The tag has the form "targetId:KIND". COUPON_7 does nothing, PICK and
                    // REPLY_2 open the reply screen for the id, and POI_3 opens the place.
                    String commentResult = (String) v.getTag();
                    String[] commentResultArray = commentResult.split(":");
                    long targetId = Long.parseLong(commentResultArray[0]);

                    if (commentResultArray[1].equals("COUPON_7")) {
                        break;
                    } else if (commentResultArray[1].equals("PICK") || commentResultArray[1].equals("REPLY_2")) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F16");
                        sendLandingReply(targetId);
                    } else if (commentResultArray[1].equals("POI_3")) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F13");
                        sendLandingPoi(targetId, "pickat", null);
                    }
                    break;

                case R.id.PoiOrOfferingName:
                case R.id.AddressOrComment:
                    if (v.getTag() == null) {
                        return;
                    }
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F13");
                    long poiId = (Long) v.getTag();
                    sendLandingPoi(poiId, "pickat", null);

                    break;

                case R.id.ThemeComment:

                    if (v.getTag() == null) {
                        return;
                    }

                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F14");
                    ThemeData themeData = (ThemeData) v.getTag();
                    // Opens the theme's POI list as a public theme, using mPublicThemeId from the
                    // tag's ThemeData.
                    sendPoiList(0, null, themeData.mPublicThemeId, "public", 0L, true);

                    break;

                case R.id.LikeIcon:
                    // Likes need a login and a pick on the entry. The flag and the like count
                    // change on screen before the request. Example: 7 likes and not liked becomes
                    // 8 and liked, then reqPutPickLike is sent.
                    if (isLogin()) {
                        if (v.getTag() == null) {
                            return;
                        }
                        int pos = (Integer) v.getTag();
                        if (mFeedData.get(pos).mPickData == null) {
                            return;
                        }
                        long pickId = mFeedData.get(pos).mPickData.mId;
                        if (mFeedData.get(pos).mPickData.mIsLIke) {
                            mFeedData.get(pos).mPickData.mIsLIke = false;
                            mFeedData.get(pos).mPickData.getScoreboard().mLikes = mFeedData.get(pos).mPickData.getScoreboard().mLikes - 1;
                            reqDeletePickLike(pickId);
                        } else {
                            mFeedData.get(pos).mPickData.mIsLIke = true;
                            mFeedData.get(pos).mPickData.getScoreboard().mLikes = mFeedData.get(pos).mPickData.getScoreboard().mLikes + 1;
                            reqPutPickLike(pickId);
                        }

                        mListAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.CommentIcon:

                    if (v.getTag() == null) {
                        return;
                    }

                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F17");
                    long replyPickId = (Long) v.getTag();
                    sendLandingReply(replyPickId);
                    break;
            }
        }
    };

    /**
     * Opens the add-friends screen with page and action codes; used by the add-friend bar and by
     * slot 0 of the own following row.
     */
    private void sendAddFriend() {

        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M72");
        PkIntentManager.getInstance().push(LandingUserActivity.this, FriendsAddActivity.class, true);
    }

    /**
     * Opens the user in a follow slot. The tag has the form "row:slot", so "1:3" reads
     * mFollowData.get(1).id[3]. Id 0 marks an empty slot and is ignored. The action code depends
     * on whether the row holds followers or followings.
     */
    private void sendLandingUser(String tag) {

        int position = Integer.parseInt(tag.split(":")[0]);
        int childPosition = Integer.parseInt(tag.split(":")[1]);

        long id = mFollowData.get(position).id[childPosition];

        if (id == 0) {
            return;
        }

        if (mFollowData.get(position).isFollowers) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M56");
        } else {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M54");
        }

        sendLandingUser(id);
    }

    /**
     * Single adapter for all four tabs; getCount and getView branch on mCurrentListType, so
     * changing the type and notifying switches what is shown.
     */
    private class ListAdapter extends BaseAdapter {

        /**
         * Image options for place thumbnails: a placeholder while loading, memory and disk
         * caching, EXIF orientation applied, and a 300ms delay before loading starts.
         */
        ImageLoader mUILImageLoader = ImageLoader.getInstance();
        private LayoutInflater mInflater;
        int mSlidePosition;
        DisplayImageOptions mOptions;

        public ListAdapter(Context context) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fffff)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .delayBeforeLoading(300)
                    .build();
        }

        @Override
        public int getCount() {
            // Example: on the friend tab the count is mListFriendsCount (0 while loading, 2
            // after), not the size of mFollowData.
            return (mCurrentListType == LIST_TYPE_PLACE ? mPoiData.size()
                    : (mCurrentListType == LIST_TYPE_FRIEND ? mListFriendsCount : (mCurrentListType == LIST_TYPE_THEME ? mThemeData.size()
                            : mFeedData.size())));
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
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;

            if (convertView == null) {

                // Each newly created row gets its own coupon listener. Using a coupon marks the
                // feed entry's coupon as used and sets RESULT_OK for whoever started this screen.
                // A successful download reloads the tab from the first page.
                holder = new Holder(LandingUserActivity.this, new OnCouponListener() {
                    @Override
                    public void useCoupon(PkMyCouponData couponData) {
                        int position = couponData.getPosition();
                        // A position of -1 means the coupon is not tied to a feed row, so only the
                        // result and a redraw happen.
                        if (position > -1) {

                            setResult(RESULT_OK);
                            CouponIndexListData cpnData = mFeedData.get(position).mCouponData;
                            if (cpnData != null) {
                                cpnData.mStatus = "used";
                            }
                        }

                        mListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void downloadCoupon(PkMyCouponData couponData, boolean isSuccess) {
                        SmartLog.getInstance().d(TAG, ">> downloadCoupon() " + isSuccess);
                        if (isSuccess) {
                            setResult(RESULT_OK);
                            mFeedData.clear();
                            mCursor[3] = null;

                            mListAdapter.notifyDataSetChanged();
                            controlTabView(mCurrentListType);
                        }
                    }
                });

                convertView = initItem(holder, position, convertView, parent);

            } else {

                // A recycled row already holds its Holder as the tag set in initItem.
                holder = (Holder) convertView.getTag();
            }

            if (mCurrentListType == LIST_TYPE_PLACE) {

                holder.mLandingUserPoiLay.setVisibility(View.VISIBLE);
                holder.mLandingUserFriendLay.setVisibility(View.GONE);
                holder.mLandingUserThemeParentLay.setVisibility(View.GONE);
                holder.mLandingUserFeedLay.setVisibility(View.GONE);

                setPlaceData(holder, position);

            } else if (mCurrentListType == LIST_TYPE_FRIEND) {

                holder.mLandingUserPoiLay.setVisibility(View.GONE);
                holder.mLandingUserFriendLay.setVisibility(View.VISIBLE);
                holder.mLandingUserThemeParentLay.setVisibility(View.GONE);
                holder.mLandingUserFeedLay.setVisibility(View.GONE);

                setFriendItemView(holder, position);

            } else if (mCurrentListType == LIST_TYPE_THEME) {

                holder.mLandingUserPoiLay.setVisibility(View.GONE);
                holder.mLandingUserFriendLay.setVisibility(View.GONE);
                holder.mLandingUserThemeParentLay.setVisibility(View.VISIBLE);
                holder.mLandingUserFeedLay.setVisibility(View.GONE);

                setThemeItemData(holder, position);

            } else if (mCurrentListType == LIST_TYPE_FEED) {

                holder.mLandingUserPoiLay.setVisibility(View.GONE);
                holder.mLandingUserFriendLay.setVisibility(View.GONE);
                holder.mLandingUserThemeParentLay.setVisibility(View.GONE);
                holder.mLandingUserFeedLay.setVisibility(View.VISIBLE);
                holder.setOnClickListener(mFeedListItemClickListener);

                // Only the first feed row shows the top margin view; it is reset on every bind
                // because rows are recycled.
                if (position == 0) {
                    holder.mStartTopMargin.setVisibility(View.VISIBLE);
                } else {
                    holder.mStartTopMargin.setVisibility(View.GONE);
                }

                // The edit icon appears only on the viewer's own page for entries marked
                // deletable. A tap records mDeletePosition, logs it, and opens the edit bubble at
                // the icon's screen position.
                if (mUserId == Global.getInstance().getUserData().mId && mFeedData.get(position).deletable) {
                    holder.mEditImg.setVisibility(View.VISIBLE);
                    holder.mEditImg.setTag(position);
                    holder.mEditImg.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            int position = (Integer) v.getTag();

                            FeedData mFeedData = LandingUserActivity.this.mFeedData.get(position);

                            BiLogManager.getInstance().setPageInfo(mCurPageCode, "M65", "P138", null, "" + position);
                            BiLogManager.getInstance().sendLog();
                            
                            mDeletePosition = position;

                            int[] loc = new int[2];
                            v.getLocationOnScreen(loc);
                            showPickEditBubbleView(getPickEditList(mFeedData, mFeedData.mType), loc);
                        }
                    });
                } else {
                    holder.mEditImg.setVisibility(View.GONE);
                }

                // FeedHolder draws the rest of the feed row from the entry.
                holder.setListItemView(position, mFeedData.get(position), mImgloader);

            }
            return convertView;
        }

        /**
         * Inflates the shared item layout and caches every sub-view in the holder. The friend slot
         * 0 uses AddImage and AddText ids, the other slots ProfileImage and NickName. init lets
         * FeedHolder bind the feed section, and the holder is stored as the view's tag for reuse.
         */
        private View initItem(Holder holder, int position, View convertView, ViewGroup parent) {

            View view = mInflater.inflate(R.layout.pk_layout_list_item_landing_user, null);

            holder.mLandingUserPoiLay = (ViewGroup) view.findViewById(R.id.LandingUserPoiLay);

            holder.mPoiLayOuterLay = (ViewGroup) holder.mLandingUserPoiLay.findViewById(R.id.OuterLay);

            holder.mPoiClosedLay = (ViewGroup) holder.mLandingUserPoiLay.findViewById(R.id.ClosedSticker);


            ViewGroup mPoiInfo = (ViewGroup) holder.mLandingUserPoiLay.findViewById(R.id.PoiInfo);

            holder.mPoiLayDownloadImageLay = (ViewGroup) mPoiInfo.findViewById(R.id.DownloadImageLay);
            holder.mPoiLayDownloadImage2 = (PkImageView) mPoiInfo.findViewById(R.id.DownloadImage2);
            // The place thumbnail uses DownloadImage2 with the image loader options; the other
            // image view is hidden for this screen.
            holder.mPoiLayDownloadImage2.setVisibility(View.VISIBLE);
            holder.mPoiLayDownloadImage = (PkNetworkImageView) mPoiInfo.findViewById(R.id.DownloadImage);
            holder.mPoiLayDownloadImage.setVisibility(View.GONE);
            holder.mPoiLayBannerImage = (PkBannerImageView) mPoiInfo.findViewById(R.id.BannerImage);

            holder.mPoiLayThemeName = (PkTextView) mPoiInfo.findViewById(R.id.ThemeName);
            holder.mPoiLayPoiName = (PkTextView) mPoiInfo.findViewById(R.id.PoiName);

            holder.mSubInfoText = (PkTextView) mPoiInfo.findViewById(R.id.SubInfoText);

            holder.mVerifiedImage = (PkImageView) mPoiInfo.findViewById(R.id.VerifiedImg);

            holder.mImageAD = (PkImageView) mPoiInfo.findViewById(R.id.ImageAD);

            holder.mImageCoupon = (PkImageView) mPoiInfo.findViewById(R.id.ImageCoupon);

            holder.mImageWatermark = (PkImageView) mPoiInfo.findViewById(R.id.ImageWatermark);

            holder.mLandingUserFriendLay = (ViewGroup) view.findViewById(R.id.LandingUserFriendLay);

            holder.mFriendAddBtnLay = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.FriendAddBtnLay);
            holder.mFriendAddBtn = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.FriendAddBtn);
            holder.mFriendAddLayBottomLine = holder.mLandingUserFriendLay.findViewById(R.id.FriendAddLayBottomLine);

            holder.mNoFriendLay = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.NoFriendLay);
            holder.mNoFriendText = (PkTextView) holder.mLandingUserFriendLay.findViewById(R.id.NoFriendText);

            holder.mFriendLayIndexLay = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.IndexLay);
            holder.mFriendLayTitleLay = (RelativeLayout) holder.mFriendLayIndexLay.findViewById(R.id.BackLay);
            holder.mFriendLayTitleText = (PkTextView) holder.mFriendLayIndexLay.findViewById(R.id.TitleText);
            holder.mFriendLayArrowImage = (PkImageView) holder.mFriendLayIndexLay.findViewById(R.id.ArrowImage);

            holder.mFollowingLay = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.FollowingLay);

            holder.mFriendLayFollowingLayOne = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.FollowingLayOne);

            holder.mFriendLayFollowLay[0] = (ViewGroup) holder.mFriendLayFollowingLayOne.findViewById(R.id.FollowingAdd);
            holder.mFriendLayFollowImage[0] = (PkNetworkImageView) holder.mFriendLayFollowLay[0].findViewById(R.id.AddImage);
            holder.mFriendLayFollowText[0] = (PkTextView) holder.mFriendLayFollowLay[0].findViewById(R.id.AddText);
            holder.mFriendLayFollowText[0].mIsNot9999Limit = true;

            holder.mFriendLayFollowLay[1] = (ViewGroup) holder.mFriendLayFollowingLayOne.findViewById(R.id.FollowingOne);
            holder.mFriendLayFollowImage[1] = (PkNetworkImageView) holder.mFriendLayFollowLay[1].findViewById(R.id.ProfileImage);
            holder.mFriendLayFollowText[1] = (PkTextView) holder.mFriendLayFollowLay[1].findViewById(R.id.NickName);
            holder.mFriendLayFollowText[1].mIsNot9999Limit = true;

            holder.mFriendLayFollowLay[2] = (ViewGroup) holder.mFriendLayFollowingLayOne.findViewById(R.id.FollowingTwo);
            holder.mFriendLayFollowImage[2] = (PkNetworkImageView) holder.mFriendLayFollowLay[2].findViewById(R.id.ProfileImage);
            holder.mFriendLayFollowText[2] = (PkTextView) holder.mFriendLayFollowLay[2].findViewById(R.id.NickName);
            holder.mFriendLayFollowText[2].mIsNot9999Limit = true;

            holder.mFriendLayFollowingLayTwo = (ViewGroup) holder.mLandingUserFriendLay.findViewById(R.id.FollowingLayTwo);

            holder.mFriendLayFollowLay[3] = (ViewGroup) holder.mFriendLayFollowingLayTwo.findViewById(R.id.FollowingThree);
            holder.mFriendLayFollowImage[3] = (PkNetworkImageView) holder.mFriendLayFollowLay[3].findViewById(R.id.ProfileImage);
            holder.mFriendLayFollowText[3] = (PkTextView) holder.mFriendLayFollowLay[3].findViewById(R.id.NickName);
            holder.mFriendLayFollowText[3].mIsNot9999Limit = true;

            holder.mFriendLayFollowLay[4] = (ViewGroup) holder.mFriendLayFollowingLayTwo.findViewById(R.id.FollowingFour);
            holder.mFriendLayFollowImage[4] = (PkNetworkImageView) holder.mFriendLayFollowLay[4].findViewById(R.id.ProfileImage);
            holder.mFriendLayFollowText[4] = (PkTextView) holder.mFriendLayFollowLay[4].findViewById(R.id.NickName);
            holder.mFriendLayFollowText[4].mIsNot9999Limit = true;

            holder.mFriendLayFollowLay[5] = (ViewGroup) holder.mFriendLayFollowingLayTwo.findViewById(R.id.FollowingFive);
            holder.mFriendLayFollowImage[5] = (PkNetworkImageView) holder.mFriendLayFollowLay[5].findViewById(R.id.ProfileImage);
            holder.mFriendLayFollowText[5] = (PkTextView) holder.mFriendLayFollowLay[5].findViewById(R.id.NickName);
            holder.mFriendLayFollowText[5].mIsNot9999Limit = true;

            holder.mLandingUserThemeParentLay = (ViewGroup) view.findViewById(R.id.LandingUserThemeLay);

            holder.mThemeLayIndexLay = (ViewGroup) holder.mLandingUserThemeParentLay.findViewById(R.id.IndexLay);
            holder.mThemeLayIndexTitleText = (PkTextView) holder.mThemeLayIndexLay.findViewById(R.id.TitleText);
            holder.mThemeLayIndexCountText = (PkTextView) holder.mThemeLayIndexLay.findViewById(R.id.CountText);
            holder.mThemeLayIndexArrowImg = (PkImageView) holder.mThemeLayIndexLay.findViewById(R.id.ArrowImg);

            holder.mThemeLayThemeLay = (ViewGroup) holder.mLandingUserThemeParentLay.findViewById(R.id.ThemeLay);
            holder.mThemeLayThemeCountText = (PkTextView) holder.mThemeLayThemeLay.findViewById(R.id.ThemeCountText);
            holder.mThemeLayPlaceIcon = (PkImageView) holder.mThemeLayThemeLay.findViewById(R.id.PlaceIcon);
            holder.mThemeLayThemeTitleText = (PkTextView) holder.mThemeLayThemeLay.findViewById(R.id.ThemeTitleText);

            holder.mLandingUserFeedLay = (ViewGroup) view.findViewById(R.id.LandingUserFeedLay);

            holder.init(holder.mLandingUserFeedLay);

            view.setTag(holder);

            return view;
        }

        /**
         * Binds a place row. The closed sticker, watermark, ad, coupon and verified marks are set
         * or reset on every bind because recycled rows keep earlier state. The second line shows
         * the coupon benefit first, else the theme name. A long click on the viewer's own page
         * opens the delete dialog.
         */
        private void setPlaceData(Holder holder, int position) {

            if (holder == null) {
                return;
            }

            PoiData mPoiData = LandingUserActivity.this.mPoiData.get(position);

            holder.mPoiClosedLay.setVisibility((mPoiData.mIsClosed) ? View.VISIBLE : View.GONE);

            holder.mImageWatermark.setVisibility(View.GONE);

            // Without a prepared thumbnail URL the image area is hidden; setNetworkData fills
            // mListViewMainImage only when the place has a main image.
            if (StringUtil.isNull(mPoiData.mListViewMainImage)) {

                holder.mPoiLayDownloadImageLay.setVisibility(View.GONE);
            } else {

                holder.mPoiLayDownloadImageLay.setVisibility(View.VISIBLE);
                holder.mPoiLayDownloadImage2.setImagedUrl(mPoiData.mListViewMainImage, mOptions, mUILImageLoader, true);


                if (mPoiData.mMainImage != null) {
                    // A watermark appears only for main images whose type is instagram or
                    // foursquare.
                    if ("instagram".equals(mPoiData.mMainImage.mType)) {
                        holder.mImageWatermark.setVisibility(View.VISIBLE);
                        holder.mImageWatermark.setImageResource(R.drawable.icon_thumb_insta);
                    } else if ("foursquare".equals(mPoiData.mMainImage.mType)) {
                        holder.mImageWatermark.setVisibility(View.VISIBLE);
                        holder.mImageWatermark.setImageResource(R.drawable.icon_thumb_four);
                    }
                }
            }

            holder.mPoiLayBannerImage.setBanner(mPoiData.mTypeBanner);

            if (mPoiData.mHasCoupon && !StringUtil.isNull(mPoiData.mBenefit)) {
                holder.mPoiLayThemeName.setText(mPoiData.mBenefit);
                holder.mPoiLayThemeName.setVisibility(View.VISIBLE);
            } else if (mPoiData.mTheme != null && !StringUtil.isNull(mPoiData.mTheme.mName)) {
                holder.mPoiLayThemeName.setText(mPoiData.mTheme.mName);
                holder.mPoiLayThemeName.setVisibility(View.VISIBLE);
            } else {
                holder.mPoiLayThemeName.setText("");
            }

            holder.mPoiLayPoiName.setTextInListView(mPoiData.mName);
            holder.mSubInfoText.setTextInListView(mPoiData.mSubInfoText);

            if (mPoiData.mIsAD) {
                holder.mImageAD.setVisibility(View.VISIBLE);
            } else {
                holder.mImageAD.setVisibility(View.GONE);
            }

            if (mPoiData.mHasCoupon) {
                holder.mImageCoupon.setVisibility(View.VISIBLE);
            } else {
                holder.mImageCoupon.setVisibility(View.GONE);
            }

            holder.mVerifiedImage.setVisibility(View.GONE);
            // The verified image shows only when the flag is set and getVerifiedImg returns a
            // positive resource id.
            if (mPoiData.mIsVerified && mPoiData.getVerifiedImg() > 0) {

                holder.mVerifiedImage.setVisibility(View.VISIBLE);
                holder.mVerifiedImage.setImageResource(mPoiData.getVerifiedImg());

            }

            // The position tag lets the shared click listener and the long-click handler find the
            // PoiData.
            holder.mPoiLayOuterLay.setTag(position);

            holder.mPoiLayOuterLay.setOnClickListener(mPlaceListItemClickListener);

            holder.mPoiLayOuterLay.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Long clicks are consumed only on the viewer's own page; elsewhere returning
                    // false lets normal click handling continue.
                    if (Global.getInstance().getUserData() == null) {
                        return false;
                    }
                    
                    if (mUserId == Global.getInstance().getUserData().mId) {
                        
                        BiLogManager.getInstance().setPageInfo(mCurPageCode, "M39", mCurPageCode, null, mFromDisplayOrder);
                        BiLogManager.getInstance().sendLog();
                        
                        int position = (Integer) v.getTag();
                        PoiData mPoiData = LandingUserActivity.this.mPoiData.get(position);
                        mDeletePosition = position;

                        showDeletePopup();
                        
                        return true;
                    } else {
                        return false;
                    }
                }
            });

        }

        /**
         * Closes the slide-out view of the place at mSlidePosition and redraws. It does nothing
         * when no places are loaded or the index is out of range. mSlidePosition starts at 0; each
         * call adds to the counter, and the eleventh call sets the index to -1 so later calls
         * return early.
         */
        public void closeAllInnerView() {
            if (mPoiData.isEmpty()
            || mSlidePosition <= -1 || mSlidePosition >= mPoiData.size()) {
                return;
            }

            mCallCountCloseAllInnerView++;

            PoiData poi = mPoiData.get(mSlidePosition);
            poi.isInnerViewShow = false;

            if (mCallCountCloseAllInnerView > 10) {
                mSlidePosition = -1;
                mCallCountCloseAllInnerView = 0;
            }

            notifyDataSetChanged();

        }

        int mCallCountCloseAllInnerView;

        /**
         * Binds the two friend rows: position 0 is followings and position 1 is followers. Because
         * an empty response adds no FollowData, index 0 holds followers when there are no
         * followings. On the viewer's own page, row 0 also shows the add-friend bar when no
         * followings were loaded.
         */
        private void setFriendItemView(Holder holder, int position) {

            if (holder == null) {
                return;
            }

            if (mUserId == Global.getInstance().getUserData().mId) {

                if ((mFollowData.isEmpty() || mFollowData.get(0).isFollowers) && position == 0) {
                    holder.mFriendAddBtnLay.setVisibility(View.VISIBLE);
                    holder.mFriendAddBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendAddFriend();
                        }
                    });
                } else {
                    holder.mFriendAddBtnLay.setVisibility(View.GONE);
                }
            } else {
                holder.mFriendAddBtnLay.setVisibility(View.GONE);
            }

            if (position == 0) {

                holder.mFriendAddLayBottomLine.setVisibility(View.VISIBLE);
                holder.mFriendLayIndexLay.setVisibility(View.VISIBLE);

                holder.mFriendLayTitleLay.setBackgroundResource(R.drawable.n_f9f9f9_s_ececec);
                holder.mFriendLayTitleText.setText("Following");
                holder.mFriendLayIndexLay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M55");
                        PkIntentManager.getInstance().putExtra("USER_ID", mUserId);
                        PkIntentManager.getInstance().putExtra("TYPE_USERS", 1);
                        PkIntentManager.getInstance().push(LandingUserActivity.this, ListUserActivity.class, true);
                    }
                });
                // Row 0 shows users only when an entry exists and is a followings entry. Otherwise
                // the own page shows the no-following message with its header click removed, and
                // another user's page hides the whole row.
                if (!(mFollowData.size() <= position) && !mFollowData.get(position).isFollowers) {
                    holder.mFriendLayArrowImage.setVisibility(View.VISIBLE);
                    holder.mFollowingLay.setVisibility(View.VISIBLE);
                    holder.mNoFriendLay.setVisibility(View.GONE);

                    FollowData followData = mFollowData.get(position);
                    setFriendData(holder, position, followData);

                } else {

                    if (mUserId == Global.getInstance().getUserData().mId) {
                        holder.mFriendLayIndexLay.setOnClickListener(null);
                        holder.mFriendLayArrowImage.setVisibility(View.GONE);
                        holder.mFollowingLay.setVisibility(View.GONE);
                        holder.mNoFriendLay.setVisibility(View.VISIBLE);
                        holder.mNoFriendText.setText(R.string.no_following_friends_text);

                    } else {
                        holder.mFriendAddLayBottomLine.setVisibility(View.GONE);
                        holder.mFriendLayIndexLay.setVisibility(View.GONE);
                        holder.mFollowingLay.setVisibility(View.GONE);
                        holder.mNoFriendLay.setVisibility(View.GONE);
                    }
                }

            } else if (position == 1) {

                holder.mFriendAddLayBottomLine.setVisibility(View.VISIBLE);
                holder.mFriendLayIndexLay.setVisibility(View.VISIBLE);

                holder.mFriendLayTitleLay.setBackgroundResource(R.drawable.n_f9f9f9_s_ececec);
                holder.mFriendLayTitleText.setText("Follower");
                holder.mFriendLayIndexLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M57");
                        PkIntentManager.getInstance().putExtra("USER_ID", mUserId);
                        PkIntentManager.getInstance().putExtra("TYPE_USERS", 2);
                        PkIntentManager.getInstance().push(LandingUserActivity.this, ListUserActivity.class, true);
                    }
                });

                // Row 1 has no followers when mFollowData has at most one entry and that entry is
                // not followers, or the list is empty.
                if (mFollowData.size() <= position && (mFollowData.isEmpty() || !mFollowData.get(0).isFollowers)) {

                    holder.mFriendLayIndexLay.setOnClickListener(null);
                    holder.mFriendLayArrowImage.setVisibility(View.GONE);
                    holder.mFollowingLay.setVisibility(View.GONE);
                    holder.mNoFriendLay.setVisibility(View.VISIBLE);
                    holder.mNoFriendText.setText(R.string.no_follower_friends_text);

                } else {
                    // only followers were loaded, so they are stored at index 0
                    if (mFollowData.size() == position) {
                        // Example: mFollowData = [followers] gives size 1, equal to position 1, so
                        // index 0 is read.
                        position = 0;
                    }

                    holder.mFriendLayArrowImage.setVisibility(View.VISIBLE);
                    holder.mFollowingLay.setVisibility(View.VISIBLE);
                    holder.mNoFriendLay.setVisibility(View.GONE);

                    FollowData followData = mFollowData.get(position);
                    setFriendData(holder, position, followData);

                }
            }
        }

        /**
         * Fills the six slots of one row. On the viewer's own following row, slot 0 becomes the
         * add-friend button and users shift one slot right, so at most 5 are shown. Example: 3
         * followings fill slots 1 to 3, and slots 4 and 5 get null titles and hidden images.
         */
        private void setFriendData(Holder holder, int position, FollowData followData) {

            int addCount = 0;
            int limiteCount = 6;

            if (mUserId == Global.getInstance().getUserData().mId && !followData.isFollowers) {
                addCount = 1;
                limiteCount = 5;

                holder.mFriendLayFollowLay[0].setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        sendAddFriend();
                    }
                });

                holder.mFriendLayFollowText[0].setText(R.string.add_friend);
                holder.mFriendLayFollowImage[0].setImageBitmap(null);
                holder.mFriendLayFollowImage[0].setBackgroundResource(R.drawable.circle_friend_add);

            }
            int length = followData.id.length;

            for (int i = 0; i < length; i++) {

                if (i >= limiteCount) {
                    break;
                }

                // The title is set even when null so a recycled slot loses its old name.
                holder.mFriendLayFollowText[i + addCount].setText(followData.title[i]);

                if (StringUtil.isNull(followData.title[i])) {
                    holder.mFriendLayFollowImage[i + addCount].setVisibility(View.GONE);
                } else {
                    holder.mFriendLayFollowImage[i + addCount].setVisibility(View.VISIBLE);
                    holder.mFriendLayFollowImage[i + addCount].setImageUrl(followData.imageUrl[i], mImgloader, followData.gender[i]);

                    // The "row:index" tag is what sendLandingUser(String) splits to find the user
                    // id.
                    holder.mFriendLayFollowLay[i + addCount].setTag(position + ":" + i);

                    holder.mFriendLayFollowLay[i + addCount].setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            String tag = (String) v.getTag();
                            sendLandingUser(tag);
                        }
                    });
                }

            }

            // Row two is hidden when its first slot would be empty. With the add-friend shift
            // (limit 5) slot 3 holds user id[2]; without it (limit 6) slot 3 holds id[3].
            if ((limiteCount == 5 && followData.id[2] == 0) || (limiteCount == 6 && followData.id[3] == 0)) {
                holder.mFriendLayFollowingLayTwo.setVisibility(View.GONE);
            } else {
                holder.mFriendLayFollowingLayTwo.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Binds either a section index row or a theme row. Index rows show the section title and
         * total count; the arrow and a link to the full list appear only when the total is above
         * the 5 loaded. Theme rows show the name and POI count, open the theme's POI list on
         * click, and offer deletion on a long click on the own page.
         */
        private void setThemeItemData(Holder holder, int position) {

            if (holder == null) {
                return;
            }

            if (mThemeData.get(position).mIsIndex) {

                holder.mThemeLayIndexLay.setVisibility(View.VISIBLE);
                holder.mThemeLayThemeLay.setVisibility(View.GONE);

                holder.mThemeLayIndexTitleText.setText(mThemeData.get(position).mIndexTitle);
                holder.mThemeLayIndexCountText.setText(String.format(getResources().getString(R.string.count_unit), mThemeData.get(position).mThemeTotalCount));

                if (mThemeData.get(position).mThemeTotalCount > 5) {
                    holder.mThemeLayIndexArrowImg.setVisibility(View.VISIBLE);

                    holder.mThemeLayIndexLay.setTag(mThemeData.get(position));

                    holder.mThemeLayIndexLay.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The tag is the index row itself, whose mIsUserTheme tells the full
                            // list which section to show.
                            ThemeBaseData tag = (ThemeBaseData) v.getTag();

                            if (tag.mIsUserTheme) {
                                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M61");
                            } else {
                                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M64");
                            }

                            PkIntentManager.getInstance().putExtra("BOOLEAN", tag.mIsUserTheme);
                            PkIntentManager.getInstance().putExtra("USER_ID", mUserId);
                            PkIntentManager.getInstance().pushForResult(LandingUserActivity.this, ListUserThemeActivity.class, 36, true, true, 0);
                        }
                    });
                } else {
                    holder.mThemeLayIndexArrowImg.setVisibility(View.GONE);
                }

            } else {

                holder.mThemeLayIndexLay.setVisibility(View.GONE);
                holder.mThemeLayThemeLay.setVisibility(View.VISIBLE);

                holder.mThemeLayThemeTitleText.setText(mThemeData.get(position).mName);

                if (mThemeData.get(position).mScoreboard != null) {
                    // The POI count is set only when a scoreboard exists, so a recycled row can
                    // keep the previous count otherwise.
                    holder.mThemeLayThemeCountText.setText(mThemeData.get(position).mScoreboard.mPois + "");
                }

                holder.mThemeLayThemeLay.setTag(position);

                holder.mThemeLayThemeLay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int position = (Integer) v.getTag();

                        ThemeBaseData baseData = mThemeData.get(position);
                        // Own themes are opened with type "private"; subscribed themes are opened
                        // with their own mType.
                        if (baseData.mIsUserTheme) {
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M58");
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);
                            sendPoiList(0, null, baseData.mId, "private", 0L, true);
                        } else {
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M62");
                            PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);
                            sendPoiList(0, null, baseData.mId, baseData.mType, 0L, true);
                        }
                    }
                });

                holder.mThemeLayThemeLay.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {

                        if (Global.getInstance().getUserData() == null) {
                            return false;
                        }

                        if (mUserId == Global.getInstance().getUserData().mId) {

                            int position = (Integer) v.getTag();

                            mDeletePosition = position;

                            showDeletePopup();

                            return true;

                        } else {
                            return false;
                        }
                    }
                });

            }

        }
    }

    /**
     * Confirms deletion of the row at mDeletePosition. On the feed tab a two-button text dialog
     * deletes a pick when the entry's mType is 1, otherwise a news entry. On other tabs a
     * one-entry list dialog deletes a place, an own theme, or a theme subscription. Each success
     * state reloads or edits the list in the network listener.
     */
    private void showDeletePopup() {
        if (mCurrentListType == LIST_TYPE_FEED) {

            BiLogManager.getInstance().setPageInfo("P138", "M67", "P139", null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();            
            
            String oneBtnText = getResources().getString(R.string.common_cancel);
            String twoBtnText = getResources().getString(R.string.delete);

            String content = getResources().getString(R.string.my_feed_delete_content_text);

            showPkTextDialog(null, content, oneBtnText, twoBtnText, true, new OnDialogButtonListener() {

                @Override
                public void onTwoButtonClick(Object obj) {

                    BiLogManager.getInstance().setPageInfo("P139", "M70", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();                    
                    
                    if (mFeedData.get(mDeletePosition).mType == 1) {
                        reqDeletePick(mFeedData.get(mDeletePosition).mPickData.mId);
                    } else {
                        reqDeleteUserNews(mFeedData.get(mDeletePosition).mId);
                    }
                }

                @Override
                public void onOneButtonClick() {
                    
                    BiLogManager.getInstance().setPageInfo("P139", "M71", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                }
            }, null);
        } else {
            String title = getResources().getString(R.string.list);
            if (mCurrentListType == LIST_TYPE_THEME) {
                title = getResources().getString(R.string.common_theme);
            }

            String oneBtnText = null;
            String twoBtnText = null;

            boolean cancelable = true;
            ArrayList<String> menu = new ArrayList<String>();

            menu.add(getResources().getString(R.string.delete));

            // The menu has a single delete entry, so the clicked position is not consulted; the
            // row comes from mDeletePosition.
            showPkListDialog(title, oneBtnText, twoBtnText, cancelable, menu, null, new OnListDialogButtonListener() {

                @Override
                public void onListClick(int position) {

                    if (mCurrentListType == LIST_TYPE_PLACE) {

                        reqDeleteUerPois(mPoiData.get(mDeletePosition).mId);
                        
                    } else if (mCurrentListType == LIST_TYPE_THEME) {

                        if (mThemeData.get(mDeletePosition).mIsUserTheme) {

                            BiLogManager.getInstance().setPageInfo(mCurPageCode, "M60", mCurPageCode, null, "" +mDeletePosition);
                            BiLogManager.getInstance().sendLog();
                            
                            reqDeleteUserThemes(mThemeData.get(mDeletePosition).mId);
                        } else {

                            BiLogManager.getInstance().setPageInfo(mCurPageCode, "M63", mCurPageCode, null, "" +mDeletePosition);
                            BiLogManager.getInstance().sendLog();
                            
                            reqDeleteSubscribers(mThemeData.get(mDeletePosition).mId);
                        }
                    }

                }
            }, null);
        }
    }

    /**
     * Turns one followees or followers response into a single FollowData row and appends it. A
     * null or empty response adds nothing, which is what shifts followers to index 0 when there
     * are no followings. Each returned user takes one slot in the length-6 arrays, matching the
     * request limit of 6.
     */
    private void setFollowData(GetUserParser getUserParser, boolean isFollowers) {

        if (getUserParser == null) {
            return;
        }

        if (getUserParser.mJsonObj == null) {
            return;
        }

        if (getUserParser.mJsonObj.users == null) {
            return;
        }

        if (getUserParser.mJsonObj.users.isEmpty()) {
            return;
        }

        FollowData data = new FollowData();
        data.isFollowers = isFollowers;

        int size;
        ArrayList<UserData> copyData = new ArrayList<UserData>();

        copyData.addAll(getUserParser.mJsonObj.users);

        size = copyData.size();

        for (int i = 0; i < size; i++) {
            data.id[i] = copyData.get(i).mId;
            data.title[i] = copyData.get(i).mNickname;
            data.imageUrl[i] = copyData.get(i).mProfileImage;
            data.gender[i] = copyData.get(i).mGender;
        }
        
        mFollowData.add(data);
    }

    /**
     * Appends one section to mThemeData: an index row with the section title, the total count from
     * the response and the section kind, then the returned themes, marked as the user's own when
     * isMyTheme. Example: 3 own themes with total 3 give [index(my_theme, 3), t1, t2, t3]. An
     * empty response adds no index row.
     */
    private void setThemeData(GetUserThemesParser themeParser, boolean isMyTheme) {

        if (themeParser == null) {
            return;
        }

        if (themeParser.mJsonObj == null) {
            return;
        }

        if (themeParser.mJsonObj.mThemes == null) {
            return;
        }

        if (themeParser.mJsonObj.mThemes.isEmpty()) {
            return;
        }

        ThemeBaseData indexData = new ThemeBaseData();
        // The index row is added before its fields are set; the list holds that same object, so
        // the later assignments still reach it.
        mThemeData.add(indexData);
        indexData.mIsIndex = true;
        if (isMyTheme) {
            indexData.mIndexTitle = getResources().getString(R.string.my_theme);
        } else {
            indexData.mIndexTitle = getResources().getString(R.string.scription_theme);
        }
        indexData.mThemeTotalCount = themeParser.mJsonObj.mTotalCount;
        indexData.mIsUserTheme = isMyTheme;

        int size = themeParser.mJsonObj.mThemes.size();

        for (int i = 0; i < size; i++) {

            if (isMyTheme) {
                themeParser.mJsonObj.mThemes.get(i).mIsUserTheme = true;
            }

            mThemeData.add(themeParser.mJsonObj.mThemes.get(i));
        }

    }

    /**
     * Applies the response for the current tab and refreshes the list. Place: store the next
     * cursor, rebuild the sort labels, and prepare each place's thumbnail URL, banner code and
     * sub-info text before appending. Friend: add the followers row and fix the row count at 2.
     * Feed: store the cursor, build image URLs and append. An empty place or feed response shows
     * the empty-state view and returns.
     */
    private void setNetworkData() {

        if (mCurrentListType == LIST_TYPE_PLACE) {

            if (mGetUserPoisParser.mJsonObj == null || mGetUserPoisParser.mJsonObj.pois == null || mGetUserPoisParser.mJsonObj.pois.isEmpty()) {
                setNoResultView();
                return;
            }

            mCursor[mCurrentListType] = mGetUserPoisParser.mJsonObj.mPaging.next;

            setSortingText();

            ArrayList<PoiData> data = mGetUserPoisParser.mJsonObj.pois;

            for (int i = 0; i < data.size(); i++) {

                if (data.get(i).mMainImage != null) {
                    data.get(i).mListViewMainImage = getThumbUrl(data.get(i).mMainImage.mImage, "ist_cate_1x1");
                }

                setPoiBannerType(data.get(i));
                setPoiSubInfoText(data.get(i));

                mPoiData.add(data.get(i));
            }

        } else if (mCurrentListType == LIST_TYPE_FRIEND) {

            // Followers are added as the second FollowData row; the friend tab has no paging, so
            // its cursor and load-more flag are cleared.
            setFollowData(mGetFollowersUserParser, true);

            mCursor[mCurrentListType] = null;
            mIsListLastUpdate[mCurrentListType] = false;

            // one row for followings and one for followers
            mListFriendsCount = 2;

            // The viewer's own page always shows both rows, with their own empty messages; another
            // user with neither followings nor followers gets the empty-state view.
            if (mUserId == Global.getInstance().getUserData().mId || !(mFollowData.isEmpty())) {

            } else {
                setNoResultView();
                return;
            }

        } else if (mCurrentListType == LIST_TYPE_THEME) {


        } else if (mCurrentListType == LIST_TYPE_FEED) {

            if (mGetUserFeedParser.mJsonObj == null || mGetUserFeedParser.mJsonObj.mFeeds == null || mGetUserFeedParser.mJsonObj.mFeeds.isEmpty()) {
                setNoResultView();
                return;
            }

            mCursor[mCurrentListType] = mGetUserFeedParser.mJsonObj.mPaging.next;

            setListDisplayImagesData(mGetUserFeedParser.mJsonObj.mFeeds);

            mFeedData.addAll(mGetUserFeedParser.mJsonObj.mFeeds);
        }

        // Ends the load-more state now that the page has arrived.
        if (mIsListLastUpdate[mCurrentListType]) {
            mIsListLastUpdate[mCurrentListType] = false;
        }

        mListAdapter.notifyDataSetChanged();
        controlListPage(mCursor[mCurrentListType]);
    }

    /**
     * Gives every pick that has images a list of thumbnail URLs built with the "ist_feed_big" size
     * key, in image order; entries without a pick or without images are skipped.
     */
    private void setListDisplayImagesData(ArrayList<FeedData> data) {

        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).mPickData == null) {
                continue;
            }
            if (data.get(i).mPickData.mImages == null) {
                continue;
            }
            if (data.get(i).mPickData.mImages.isEmpty()) {
                continue;
            }

            data.get(i).mPickData.mListDisplayImages = new ArrayList<String>();

            for (int j = 0; j < data.get(i).mPickData.mImages.size(); j++) {
                data.get(i).mPickData.mListDisplayImages.add(getThumbUrl(data.get(i).mPickData.mImages.get(j), "ist_feed_big"));
            }
        }
    }

    /**
     * Sets the load-more footer from a cursor. An empty cursor means the last page: the last-item
     * listener is removed and the footer hidden. Otherwise the previous footer update is finished,
     * the listener attached, and the footer shown.
     */
    protected void controlListPage(String value) {

        SmartLog.getInstance().w(TAG, "controlListPage " + value);

        mNoResult.setVisibility(View.GONE);

        if (StringUtil.isNull(value)) {
            mListView.setOnLastItemVisibleListener(null);
            mListView.setUpdateFooterVisibility(mListAdapter, false);
        } else {
            mListView.onFooterUpdateComplete();
            mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
            mListView.setUpdateFooterVisibility(mListAdapter, true);
        }

    }

    /**
     * Requests the next page when the last row becomes visible, using the cursor stored for the
     * current tab; only the place and feed tabs are paged.
     */
    OnLastItemVisibleListener mOnLastItemVisibleListener = new OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {

            mIsListLastUpdate[mCurrentListType] = true;

            if (mCurrentListType == LIST_TYPE_PLACE) {

                reqGetUerPois();

            } else if (mCurrentListType == LIST_TYPE_FRIEND) {

            } else if (mCurrentListType == LIST_TYPE_THEME) {


            } else if (mCurrentListType == LIST_TYPE_FEED) {

                reqGetUserFeed();
            }


        }
    };

    /**
     * Combines three place flags into one banner code for setBanner. Coupon alone gives 0, partner
     * alone 1, recommend alone 2, coupon plus partner 3, partner plus recommend 5, all three 6.
     * Coupon plus recommend stays 0, because the switch has no case for 0. No flag leaves -1.
     */
    private void setPoiBannerType(PoiData data) {

        int type = -1;

        if (data.mHasCoupon) {
            type = 0;
        }

        if (data.mIsPartner) {

            if (type == -1) {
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

                default:
                    break;
            }

        }

        data.mTypeBanner = type;
    }

    /**
     * Builds the place's gray sub-line: the common_review label with picks plus blog posts, the
     * photo count, then the short address, or the distance when there is no address. Example: 3
     * picks, 4 blog posts and 10 images give counts 7 and 10.
     */
    private void setPoiSubInfoText(PoiData poi) {

        ScoreboardData score = poi.getScoreboard();

        poi.mSubInfoText = getResources().getString(R.string.common_review) + " " + (score.mPicks + score.mBlogReviews) + "  |  ";
        poi.mSubInfoText += getResources().getString(R.string.common_photo) + " " + score.mImageCnt + "  |  ";

        if (!StringUtil.isNull(poi.abbr_address)) {
            poi.mSubInfoText += poi.abbr_address;
        } else {

            // The distance is computed from the coordinates only when none is stored yet and at
            // least two coordinates exist; the result is stored in mDistance, so later rebuilds
            // reuse it.
            if ((poi.mLocation.mDistance == null) && (poi.mLocation != null) && (poi.mLocation.mCoordinates.size() > 1)) {
                // Coordinates are passed as index 1 then index 0, and distanceToString turns the
                // kilometre value into the displayed text.
                double doubleDistance = GeoUtils.distanceKm(poi.mLocation.mCoordinates.get(1).floatValue(),
                        poi.mLocation.mCoordinates.get(0).floatValue());
                poi.mLocation.mDistance = GeoUtils.distanceToString(doubleDistance);
            }
            poi.mSubInfoText += poi.mLocation.mDistance;
        }

    }
}
