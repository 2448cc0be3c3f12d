/*
 * Runs a screen for finding people to follow. The main list starts with five invite and SNS rows,
 * followed by a paged list of recommended users for the current region. A nickname search list
 * fades in over the main list while a search is active. Both lists use the same ListAdapter class,
 * and every adapter call reads whichever data array matches the search layer's visibility. One
 * network listener takes all responses: list pages go through setNetworkData, which appends the
 * page and stores the paging cursor in slot 0 (main) or 1 (search) of mNextCursor. Follow taps
 * change local flags and counts at once and then send the request.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.KakaoLink;
import com.kakao.KakaoLinkParseException;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class FriendsAddActivity extends PkBaseActivity implements PkActivityInterface {
	/**
	 * Index constants for mListAdapter and mNextCursor: slot 0 is the main recommended list and
	 * slot 1 is the search list.
	 */
	private final int TYPE_MAIN_LIST_SHOW = 0;
	private final int TYPE_SEARCH_LIST_SHOW = 1;
	/**
	 * Both are set in initActivityLayout; if KakaoLink setup throws, the exception is logged and
	 * they stay null.
	 */
	private KakaoLink kakaoLink;
	private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
	ViewGroup mSearchListLay;
	PkHeaderView mHeader;
	PkNoResultView mNoResult;
	/**
	 * Running pixel total of every header added to the main list in addMainListHeader.
	 */
	int mNoResultViewTopMargin;
	private PkListView mListView;
	PkListView mMainListView;
	PkEditText mSearchEditText;
	PkTextView mTotalCountText;
	PkImageView mDeleteIcon;
	/**
	 * Records which SNS login was started ("facebook" or "twitter"), so the GET_USER success
	 * branch knows which friend screen to open after login.
	 */
	String mSelectSns;
	/**
	 * Each request stores a fresh parser here, and the success branch replaces it with the parser
	 * that answered.
	 */
	GetUserParser mGetUserParser;
	private ListAdapter[] mListAdapter = new ListAdapter[2];
	private ArrayList<UserData> mSearchDataArray = new ArrayList<UserData>();
	private ArrayList<UserData> mRecommendDataArray = new ArrayList<UserData>();
	/**
	 * Paging cursor per list. Null or empty means the next request fetches the first page, and an
	 * empty next cursor in a response ends paging for that list.
	 */
	String[] mNextCursor = new String[2];
	int mTotalCount = 0;
	/**
	 * Becomes true when any search starts and false when the query is cleared. While it is true,
	 * both back paths close the search instead of leaving the screen.
	 */
	private boolean mIsSearchFriends = false;
	/**
	 * Set on every list success, true for a search answer and false for a recommended answer, so
	 * setNetworkData knows which list the page belongs to.
	 */
	private boolean mIsSearchResponse = false;
	/**
	 * Read from the "WINGMENU" intent extra; when true, onCreate skips its page-view log.
	 */
	boolean mIsWingMenuSend = false;

	/**
	 * Typing never starts a search; that happens only on the IME action or the search icon. This
	 * watcher toggles the delete icon and, once the text is empty, leaves search mode.
	 */
	TextWatcher mAutoSearchWacher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			mMainListView.setVisibility(View.VISIBLE);

			if (mSearchEditText.getText().toString().length() > 0) {
				mDeleteIcon.setVisibility(View.VISIBLE);
			} else {
				mDeleteIcon.setVisibility(View.INVISIBLE);
				mNoResult.setVisibility(View.GONE);
				mIsSearchFriends = false;
				// The fade-out and list reset run only if the search layer is on screen.
				// refreshListView runs after the layer is hidden, so both adapters recount from
				// the recommended array.
				if (mSearchListLay.isShown()) {
					AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
					mAlphaAnimation.setDuration(200);
					mAlphaAnimation.setRepeatCount(0);

					mSearchListLay.startAnimation(mAlphaAnimation);
					mSearchListLay.setVisibility(View.GONE);

					refreshListView();
				}
			}

		}
	};
	/**
	 * Any editor action, not only the search key, starts a fresh search from the first page and
	 * consumes the event.
	 */
	private TextView.OnEditorActionListener mSearchListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			SmartLog.getInstance().w(TAG, "onEditorAction");
			reqGetPickatUsers(true);
			return true;
		}
	};

	/**
	 * The same listener is attached to both lists. The visible layer decides which request runs,
	 * and false keeps the stored cursor so the next page is fetched.
	 */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			if (mSearchListLay.isShown()) {
				reqGetPickatUsers(false);
			} else {
				reqGetTopPicker();
			}
		}
	};

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The header's left button has two roles: while searching it closes the search,
			// otherwise it logs the back action and pops this screen.
			if (v.getId() == mHeader.mLeftBtnId) {
				if (mIsSearchFriends) {
					mSearchListLay.setVisibility(View.GONE);
					refreshListView();
					mSearchEditText.setText("");
				} else {
					sendHeaderLeftBackBtnClickLog();
					PkIntentManager.getInstance().pop(FriendsAddActivity.this);
				}
			} else if (v.getId() == R.id.SnsListItemLay) {
				// The tag is the row index 0 to 4 set in addMainListHeader, so these cases must
				// follow that loop's order.
				int index = (Integer) v.getTag();
				switch (index) {
				// facebook
				case 0:
					// If an SNS user id is already stored, the friends screen opens directly.
					// Otherwise the login screen starts with request code 30, which
					// onActivityResult handles.
					if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsFacebookUserId())) {
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M48");
						PkIntentManager.getInstance().putExtra("EXTRA_TYPE_SNS", SnsFriendsAddActivity.TYPE_FACEBOOK);

						PkIntentManager.getInstance().push(FriendsAddActivity.this, SnsFriendsAddActivity.class, true);
					} else {
						mSelectSns = "facebook";

						PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
						PkIntentManager.getInstance().pushForResult(FriendsAddActivity.this, SnsFacebookLoginActivity.class, 30, true, true, 0);
					}

					break;

				// twitter
				case 1:
					if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsTwitterUserId())) {
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M49");
						PkIntentManager.getInstance().putExtra("EXTRA_TYPE_SNS", SnsFriendsAddActivity.TYPE_TWITTER);

						PkIntentManager.getInstance().push(FriendsAddActivity.this, SnsFriendsAddActivity.class, true);
					} else {
						mSelectSns = "twitter";

						PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
						PkIntentManager.getInstance().pushForResult(FriendsAddActivity.this, SnsTwitterLoginActivity.class, 30, true, true, 0);

					}
					break;

				// kakao talk
				case 2:
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M50", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();

					// Logs the invite action first, then sends the link only if KakaoTalk is
					// installed; otherwise it shows a toast.
					if (isInstalledKakaotalk()) {
						sendKakaoTalkLink();

						// fresh builder for the next message
						kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();

					} else {
						String msg = getResources().getString(R.string.not_install_kakaotalk);
						ToastManager.getInstance().showPickatToast(msg);
					}

					break;
				// Email
				case 3:
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M51", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();

					String webLink = "http://m.app.example";
					// The current user's nickname is formatted into both the invite message and
					// the title.
					String shareMessage = String.format(getResources().getString(R.string.pickat_invite_message), Global.getInstance().getUserData().mNickname);
					String shareTitle = String.format(getResources().getString(R.string.pickat_invite_title), Global.getInstance().getUserData().mNickname);
					sendEmail(shareTitle, shareMessage, null, webLink);

					break;
				// SMS
				case 4:
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M52", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();

					String linkUrl = "http://m.app.example";
					String message = String.format(getResources().getString(R.string.pickat_invite_message), Global.getInstance().getUserData().mNickname);
					// The SMS body is the link, then a newline, then the invite message.
					String msg = new StringBuilder(linkUrl).append("\n").append(message).toString();
					sendSms(msg);
					break;

				default:
					break;
				}
			} else if (v.getId() == R.id.DeleteIcon) {
				SmartLog.getInstance().w(TAG, "DeleteIcon ~~~~~~~~ ");
				mSearchEditText.setText("");
			} else if (v.getId() == R.id.SearchIcon) {
				reqGetPickatUsers(true);
			}
		}
	};

	/**
	 * Called from onCreate after setContentView and before the first reqGetTopPicker, because it
	 * creates both adapters that setNetworkData notifies. KakaoLink failures are logged, and the
	 * rest of the layout setup still runs.
	 */
	@Override
	public void initActivityLayout() {
		try {
			kakaoLink = KakaoLink.getKakaoLink(this);
			// create KakaoTalkLinkMessageBuilder
			kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
		} catch (KakaoLinkParseException e) {
			SmartLog.getInstance().e(TAG, "KakaoLinkParseException");
		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "Exception: " + e);
		}

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);
		mMainListView = (PkListView) findViewById(R.id.MainListView);
		mSearchListLay = (ViewGroup) findViewById(R.id.ListLay);

		mSearchEditText = (PkEditText) findViewById(R.id.SearchEditText);
		// The search field becomes visible 1500 ms after setup.
		mSearchEditText.postDelayed(new Runnable() {

			@Override
			public void run() {
				mSearchEditText.setVisibility(View.VISIBLE);
			}
		}, 1500);
		
		mDeleteIcon = (PkImageView) findViewById(R.id.DeleteIcon);
		mDeleteIcon.setOnClickListener(mClickListener);
		findViewById(R.id.SearchIcon).setOnClickListener(mClickListener);
		mSearchEditText.addTextChangedListener(mAutoSearchWacher);
		mSearchEditText.setOnEditorActionListener(mSearchListener);
		mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Adds the header rows and the main adapter (slot 0) before the search adapter (slot 1) is
		// created below; refreshListView notifies both.
		addMainListHeader();

		// The search list stays hidden until setNetworkData receives a non-empty search page.
		mListView = (PkListView) findViewById(R.id.ListView);
		mListView.setVisibility(View.GONE);
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);

		// The index title header shows the total result count, which setNetworkData fills and
		// refreshListView clears.
		View header = LayoutInflater.from(this).inflate(R.layout.pk_layout_index_title, mListView, false);
		mTotalCountText = (PkTextView) header.findViewById(R.id.TitleText);
		mListView.addHeaderView(header);

		mListAdapter[TYPE_SEARCH_LIST_SHOW] = new ListAdapter(this, R.layout.pk_layout_list_item_user);
		mListView.setAdapter(mListAdapter[TYPE_SEARCH_LIST_SHOW]);
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mIsWingMenuSend = intent.getBooleanExtra("WINGMENU", false);
		}
	}

	@Override
	public void initNetworkListener() {
		// One listener serves every request on this screen. It hides the indicator and
		// connection-failure view first, then acts only when checkErrorFlag reports no error.
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int position) {
			}

			@Override
			public void onNetworkEvent(String state, String msg, int errorFlag, BeanParser beanParser, int headerStatusCode, int position, boolean isCharge) {
				hideConnectionFail();
				hideIndicator();
				if (!checkErrorFlag(errorFlag, beanParser)) {
					SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
					// Success for either list request is handled the same way; setNetworkData
					// decides the target list by which request answered.
					if ("NET_R_GetPickatUsers_SUCCESS" == state || "NET_R_GetTopPicker_SUCCESS" == state) {
						mGetUserParser = (GetUserParser) beanParser;
						// Both list requests share the parser field and the success path, so this
						// flag is the only record of which list the page is for.
						mIsSearchResponse = "NET_R_GetPickatUsers_SUCCESS" == state;
						setNetworkData();
					} else if ("NET_R_GetPickatUsers_FAIL" == state || "NET_R_GetTopPicker_FAIL" == state) {

					} else if ("NET_R_PostFollower_SUCCESS" == state || "NET_R_DeleteFollower_SUCCESS" == state) {
					} else if ("NET_R_PostFollower_FAIL" == state || "NET_R_DeleteFollower_FAIL" == state) {
					} else if ("NET_R_GET_USER_SUCCESS".equals(state)) {
						// Stores the refreshed user both in preferences as JSON and globally, then
						// opens the friends screen for the SNS whose login was just completed.
						mGetUserParser = (GetUserParser) beanParser;
						SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
						Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
						
						if (mSelectSns.equalsIgnoreCase("facebook")) {
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M48");
							PkIntentManager.getInstance().putExtra("EXTRA_TYPE_SNS", SnsFriendsAddActivity.TYPE_FACEBOOK);

							PkIntentManager.getInstance().push(FriendsAddActivity.this, SnsFriendsAddActivity.class, true);
						} else if (mSelectSns.equalsIgnoreCase("twitter")) {
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M49");
							PkIntentManager.getInstance().putExtra("EXTRA_TYPE_SNS", SnsFriendsAddActivity.TYPE_TWITTER);

							PkIntentManager.getInstance().push(FriendsAddActivity.this, SnsFriendsAddActivity.class, true);
						}
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isCharge, int position) {
				hideIndicator();
				// On a connection failure the indicator is hidden and the network error screen is
				// shown.
				showNetworkErrorScreen(null, false, true);
			}
		};

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_friends_add);

		// Intent data is read first so mIsWingMenuSend is known before logging. initActivityLayout
		// must run before reqGetTopPicker, whose response needs the adapters.
		setIntentData();

		setPkImageLoader();
		initActivityLayout();
		reqGetTopPicker();

		// The page code is assigned after the request is sent; the response is handled
		// asynchronously later.
		mCurPageCode = "P043";

		if (!mIsWingMenuSend) {
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 30 matches both pushForResult calls. On success the current user is
		// reloaded by id, and the GET_USER success branch then opens the friends screen.
		if (requestCode == 30 && resultCode == RESULT_OK && data != null) {
			String snsType = data.getStringExtra("EXTRA_TYPE_SNS");
			String mSnsAccessToken = data.getStringExtra("EXTRA_ACCESS_TOKEN");
			String snsSecret = data.getStringExtra("EXTRA_SNS_SCRET");

			SmartLog.getInstance().w(TAG, "REQ_CODE_ACCESS_TOKEN SIGN UP");

			reqGetUser(Global.getInstance().getUserData().mId);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets the search list to an empty first page: scroll to top, clear the title, clear the
	 * cursor and data, and hide the loading footer. The main adapter is also notified because
	 * getCount may now read the other array.
	 */
	private void refreshListView() {
		mListView.setSelection(0);
		mTotalCountText.setText("");
		mNextCursor[TYPE_SEARCH_LIST_SHOW] = null;
		mSearchDataArray.clear();
		mListAdapter[TYPE_SEARCH_LIST_SHOW].notifyDataSetChanged();
		mListAdapter[TYPE_MAIN_LIST_SHOW].notifyDataSetChanged();
		mListView.setUpdateFooterVisibility(mListAdapter[TYPE_SEARCH_LIST_SHOW], false);
	}

	/**
	 * With isRefresh true, the search restarts from the first page; with false, it continues with
	 * the stored cursor. The layer is shown and logged only if it is not already visible. An empty
	 * query still shows the layer and hides the keyboard, but sends no request.
	 */
	private void reqGetPickatUsers(boolean isRefresh) {
		mIsSearchFriends = true;
		if (isRefresh) {
			refreshListView();
		}

		if (!mSearchListLay.isShown()) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "M47", "P135", null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();

			mSearchListLay.setVisibility(View.VISIBLE);

			AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			mAlphaAnimation.setDuration(200);
			mAlphaAnimation.setRepeatCount(0);

			mSearchListLay.startAnimation(mAlphaAnimation);
		}

		mSearchEditText.hideKeyboard();

		String q = mSearchEditText.getText().toString();
		if (!StringUtil.isNull(q)) {
			// The blocking indicator appears only for a first page; later pages use the list
			// footer.
			if (StringUtil.isNull(mNextCursor[TYPE_SEARCH_LIST_SHOW])) {
				showIndicator(null);
			}
			
			int limit = 20;
			String type = "nickname";
			mGetUserParser = new GetUserParser();
			// Requests 20 users per page, matched by nickname against the query text.
			NetworkManager.getInstance().reqGetPickatUsers(mGetUserParser, mNetworkManagerListener, limit, mNextCursor[TYPE_SEARCH_LIST_SHOW], type, q);
		}
	}

	/**
	 * Requests 20 recommended users per page for the current region's AOI id. The indicator
	 * appears only when no cursor is stored, which means the first page.
	 */
	private void reqGetTopPicker() {
		if (StringUtil.isNull(mNextCursor[TYPE_MAIN_LIST_SHOW])) {
			showIndicator(null);
		}
		int limit = 20;
		String type = "recommended";
		mGetUserParser = new GetUserParser();
		NetworkManager.getInstance().reqGetTopPicker(mGetUserParser, mNetworkManagerListener, limit, mNextCursor[TYPE_MAIN_LIST_SHOW], type, Global.getInstance().getCurrentRegionData().getAoi().getAoiId());
	}

	/**
	 * The index is a position in the currently visible list. The update is optimistic: the
	 * follower count changes by one and a delete or post request is sent, based on the flag before
	 * it flips. Example: an unfollowed user with 10 followers shows 11, a post request is sent,
	 * and the flag becomes true.
	 */
	private void reqFollow(int index) {
		UserData mUserData;

		if (mSearchListLay.isShown()) {
			mUserData = mSearchDataArray.get(index);

			BiLogManager.getInstance().setPageInfo("P135", "C18", "P135", null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		} else {
			mUserData = mRecommendDataArray.get(index);

			BiLogManager.getInstance().setPageInfo(mCurPageCode, "C18", mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}

		long userId = mUserData.mId;

		if (mUserData.mIsFollowing) {
			mUserData.getScoreboard().mFollowers--;
			NetworkManager.getInstance().reqDeleteFollower(new ErrorCodeParser(), mNetworkManagerListener, "" + userId);
		} else {
			mUserData.getScoreboard().mFollowers++;
			NetworkManager.getInstance().reqPostFollower(new ErrorCodeParser(), mNetworkManagerListener, "" + userId);
		}

		// In search mode, the new follow flag is copied to every recommended entry with the same
		// id. Only the flag is copied, not the follower count.
		if (mSearchListLay.isShown()) {
			mUserData.mIsFollowing = !mUserData.mIsFollowing;
			mListAdapter[TYPE_SEARCH_LIST_SHOW].notifyDataSetChanged();

			// following data update according to search data
			for (int i = 0; i < mRecommendDataArray.size(); i++) {
				if (mRecommendDataArray.get(i).mId == userId) {
					UserData recommendData = mRecommendDataArray.get(i);
					recommendData.mIsFollowing = mUserData.mIsFollowing;
					mListAdapter[TYPE_MAIN_LIST_SHOW].notifyDataSetChanged();
				}
			}

		} else {
			// Same result as negating the flag.
			mUserData.mIsFollowing = !mUserData.mIsFollowing ? true : false;
			mListAdapter[TYPE_MAIN_LIST_SHOW].notifyDataSetChanged();
		}

	}

	/**
	 * A page with users is appended to the list of the request that returned it, and its cursor is
	 * stored in that list's slot. A missing or empty user list shows the no-result view instead, and
	 * nothing is appended.
	 */
	private void setNetworkData() {
		if (mGetUserParser.mJsonObj != null && mGetUserParser.mJsonObj.users != null && !mGetUserParser.mJsonObj.users.isEmpty()) {
			if (mIsSearchResponse) {
				mSearchDataArray.addAll(mGetUserParser.mJsonObj.users);

				// The response's total count is inserted into the title string, and that number is
				// colored with the same color as the Follow button text. For example, a total of
				// 37 yields "37" formatted and colored within the title.
				mTotalCount = mGetUserParser.mJsonObj.mTotalCount;
				mNextCursor[TYPE_SEARCH_LIST_SHOW] = mGetUserParser.mJsonObj.mPaging.next;
				controlListPage(mNextCursor[TYPE_SEARCH_LIST_SHOW], TYPE_SEARCH_LIST_SHOW);

				String num = "" + mTotalCount;
				String title = String.format(getResources().getString(R.string.friends_add_index_title), num);
				SpannableString ss = new SpannableString(title);
				SpannableStringUtil.setColorSpan(ss, num, 0xff6eb14d);
				mTotalCountText.setText(ss);

				mListAdapter[TYPE_SEARCH_LIST_SHOW].notifyDataSetChanged();
				mListView.setVisibility(View.VISIBLE);
			} else {
				// For the main list, the cursor and footer are updated before the users are
				// appended and the adapter is notified.
				mNextCursor[TYPE_MAIN_LIST_SHOW] = mGetUserParser.mJsonObj.mPaging.next;
				controlListPage(mNextCursor[TYPE_MAIN_LIST_SHOW], TYPE_MAIN_LIST_SHOW);

				mRecommendDataArray.addAll(mGetUserParser.mJsonObj.users);
				mListAdapter[TYPE_MAIN_LIST_SHOW].notifyDataSetChanged();
			}

		} else {
			setNoResultView();
		}

	}

	/**
	 * The index picks the list view: 1 means search, anything else means main. A page that has
	 * data always hides the no-result view.
	 */
	protected void controlListPage(String next, int index) {
		PkListView mPkListview;
		if (index == TYPE_SEARCH_LIST_SHOW) {
			mPkListview = mListView;
		} else {
			mPkListview = mMainListView;
		}

		mNoResult.setVisibility(View.GONE);

		// With no next cursor, the last-item listener is removed and the footer hidden, so
		// scrolling to the end sends no more requests. Otherwise the footer's loading state is
		// reset and the listener is attached again.
		if (StringUtil.isNull(next)) {
			mPkListview.setOnLastItemVisibleListener(null);
			if (index == TYPE_SEARCH_LIST_SHOW) {
				mPkListview.setUpdateFooterVisibility(mListAdapter[TYPE_SEARCH_LIST_SHOW], false);
			} else {
				mPkListview.setUpdateFooterVisibility(mListAdapter[TYPE_MAIN_LIST_SHOW], false);
			}
		} else {
			mPkListview.onFooterUpdateComplete();
			mPkListview.setOnLastItemVisibleListener(mOnLastItemVisibleListener);

			if (index == TYPE_SEARCH_LIST_SHOW) {
				mPkListview.setUpdateFooterVisibility(mListAdapter[TYPE_SEARCH_LIST_SHOW], true);
			} else {
				mPkListview.setUpdateFooterVisibility(mListAdapter[TYPE_MAIN_LIST_SHOW], true);
			}
		}

	}

	/**
	 * Called for an empty or missing page from either list. The main list is made visible, and the
	 * no-result view is shown through a zero-delay post, so it appears on a later pass of the UI
	 * thread's message loop.
	 */
	private void setNoResultView() {
		mListView.setSelection(0);

		mMainListView.setVisibility(View.VISIBLE);

		mNoResult.postDelayed(new Runnable() {

			@Override
			public void run() {
				mNoResult.setVisibility(View.VISIBLE);
			}
		}, 0);
	}

	/**
	 * Adds five rows tagged 0 to 4, an 8 dp spacer after rows 2 and 4, and a 34 dp title header.
	 * Every height is added to mNoResultViewTopMargin. For row height h, the total is 5h + 2 ×
	 * px(8 dp) + px(34 dp).
	 */
	private void addMainListHeader() {

		for (int i = 0; i < 5; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_friends_add, mMainListView, false);
			ViewGroup SnsListItemLay = (ViewGroup) view.findViewById(R.id.SnsListItemLay);

			PkImageView IconImage = (PkImageView) view.findViewById(R.id.IconImage);
			PkTextView SnsText = (PkTextView) view.findViewById(R.id.SnsText);
			if (i == 0) {
				IconImage.setImageResource(R.drawable.my_facebook_icon);
				SnsText.setText(R.string.facebook_friends_add);
			} else if (i == 1) {
				IconImage.setImageResource(R.drawable.my_twitter_icon);
				SnsText.setText(R.string.twitter_friends_add);
			} else if (i == 2) {
				IconImage.setImageResource(R.drawable.my_kakao_icon);
				SnsText.setText(R.string.kakao_talk_friends_add);
			} else if (i == 3) {
				// The email and SMS rows hide their icon and show only text.
				IconImage.setVisibility(View.GONE);
				SnsText.setText(R.string.email_friends_add);
			} else if (i == 4) {
				IconImage.setVisibility(View.GONE);
				SnsText.setText(R.string.sms_friends_add);
			}

			// The tag carries the row index that mClickListener's switch reads.
			SnsListItemLay.setTag(Integer.valueOf(i));
			SnsListItemLay.setOnClickListener(mClickListener);

			mMainListView.addHeaderView(view);
			mNoResultViewTopMargin += view.getLayoutParams().height;

			if (i == 2 || i == 4) {

				RelativeLayout marginView = new RelativeLayout(this);
				// The spacer uses AbsListView.LayoutParams because list headers need list-specific
				// layout params.
				AbsListView.LayoutParams Params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.densityToPixel(getResources(), 8.0f));
				marginView.setLayoutParams(Params);
				mMainListView.addHeaderView(marginView);
				mNoResultViewTopMargin += marginView.getLayoutParams().height;
			}
		}

		// header
		ViewGroup header = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_index_title, mMainListView, false);
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.densityToPixel(getResources(), 34.0f));
		header.setLayoutParams(param);

		PkTextView indexTitle = (PkTextView) header.findViewById(R.id.TitleText);
		indexTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		indexTitle.setTextColor(0xff898989);
		indexTitle.setText(R.string.recommend_friends_list);
		mMainListView.addHeaderView(header);
		mNoResultViewTopMargin += header.getLayoutParams().height;

		// The adapter is set after all headers are added, so the header rows come before the
		// recommended users.
		mListAdapter[TYPE_MAIN_LIST_SHOW] = new ListAdapter(this, R.layout.pk_layout_list_item_user);
		mMainListView.setAdapter(mListAdapter[TYPE_MAIN_LIST_SHOW]);
	}

	/**
	 * Shows the indicator, then delegates to the base class's reqGetUser with a fresh parser and
	 * the shared listener.
	 */
	private void reqGetUser(long userId) {
		showIndicator(null);

		mGetUserParser = new GetUserParser();
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);

	}

	/**
	 * Adds the formatted invite text and a web link from resources to the current builder, then
	 * builds and sends the message. Any exception is logged and not rethrown.
	 */
	private void sendKakaoTalkLink() {
		String message = String.format(getResources().getString(R.string.pickat_invite_message), Global.getInstance().getUserData().mNickname);

		try {
			kakaoTalkLinkMessageBuilder.addText(message);

			String linkUrl = getResources().getString(R.string.send_pickat);
			kakaoTalkLinkMessageBuilder.addWebLink(linkUrl);

			// send message
			kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder.build());
		} catch (KakaoLinkParseException e) {
			SmartLog.getInstance().e(TAG, "KakaoLinkParseException");
		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "Exception: " + e);
		}
	}

	/**
	 * Mirrors the header's left button: while searching, back closes the search and clears the
	 * query; otherwise the default back behavior runs.
	 */
	@Override
	public void onBackPressed() {
		if (mIsSearchFriends) {
			mSearchListLay.setVisibility(View.GONE);
			refreshListView();
			mSearchEditText.setText("");
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The same adapter class backs both lists. getCount and getView choose the search or
	 * recommended array based on whether the search layer is shown, not on which list owns the
	 * adapter.
	 */
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		int mListItemLayout;

		public ListAdapter(Context context, int LRes) {
			mInflater = LayoutInflater.from(context);
			mListItemLayout = LRes;
		}

		@Override
		public int getCount() {
			return (mSearchListLay.isShown() ? mSearchDataArray.size() : mRecommendDataArray.size());
		}

		@Override
		public Object getItem(int position) {
			// No item object or stable id is provided, so clicks identify rows by position, stored
			// in tags and the holder.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);

				holder = new ViewHolder();
				holder.mProfileImage = (PkNetworkImageView) convertView.findViewById(R.id.ProfileImage);
				holder.mFollowBtn = (PkButton) convertView.findViewById(R.id.FollowBtn);
				holder.mRankingLay = (ViewGroup) convertView.findViewById(R.id.RankingLay);
				holder.mRankingText = (PkTextView) convertView.findViewById(R.id.RankingText);
				holder.mBadgeIcon = (PkImageView) convertView.findViewById(R.id.BadgeIcon);
				holder.mTitleText = (PkTextView) convertView.findViewById(R.id.TitleText);
				// Marks this title text with mIsNot9999Limit.
				holder.mTitleText.mIsNot9999Limit = true;
				holder.mCountLay = (ViewGroup) convertView.findViewById(R.id.CountLay);
				holder.mPickIcon = (PkImageView) convertView.findViewById(R.id.PickIcon);
				holder.mPickCount = (PkTextView) convertView.findViewById(R.id.PickCount);
				holder.mFollowIcon = (PkImageView) convertView.findViewById(R.id.FollowIcon);
				holder.mFollowCount = (PkTextView) convertView.findViewById(R.id.FollowCount);
				holder.mFollowingIcon = (PkImageView) convertView.findViewById(R.id.FollowingIcon);
				holder.mFollowingCount = (PkTextView) convertView.findViewById(R.id.FollowingCount);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			UserData mUserData;
			if (mSearchListLay.isShown()) {
				mUserData = mSearchDataArray.get(position);
			} else {
				mUserData = mRecommendDataArray.get(position);
			}

			holder.mProfileImage.setImageUrl(mUserData.mProfileImage, mImgloader, mUserData.mGender);
			holder.mTitleText.setText(mUserData.mNickname);
			holder.mPickCount.setText("" + mUserData.getScoreboard().mPicks);
			holder.mFollowCount.setText("" + mUserData.getScoreboard().mFollowers);
			holder.mBadgeIcon.setImageResource(mUserData.getBadgeImg(true));
			// The position is stored on every bind, so a recycled row's click opens the user it
			// currently shows.
			holder.index = position;

			// The follow button is hidden on the signed-in user's own row.
			holder.mFollowBtn.setVisibility(mUserData.mId == Global.getInstance().getUserData().mId ? View.GONE : View.VISIBLE);

			if (mUserData.mIsFollowing) {
				holder.mFollowBtn.setText(R.string.unfollow);
				holder.mFollowBtn.setTextColor(0xff464646);
			} else {
				holder.mFollowBtn.setText(R.string.follow);
				holder.mFollowBtn.setTextColor(0xff6eb14d);
			}
			// The position tag lets the shared click code pass reqFollow an index into the array
			// that is currently visible.
			holder.mFollowBtn.setTag(Integer.valueOf(position));
			holder.mFollowBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reqFollow((Integer) v.getTag());
				}
			});

			// A row click adds log extras, using the row position as the display order, then opens
			// that user's profile through sendLanding.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewHolder holder = (ViewHolder) v.getTag();

					UserData mUserData;
					if (mSearchListLay.isShown()) {
						mUserData = mSearchDataArray.get(holder.index);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", "P135");
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I48");
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + holder.index);
					} else {
						mUserData = mRecommendDataArray.get(holder.index);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I48");
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + holder.index);
					}

					if (mUserData != null) {
						sendLandingUser(mUserData.mId);
					}
				}
			});

			return convertView;
		}

		/**
		 * Caches the row's subviews after a single lookup per inflated view, plus the position
		 * last bound to the row.
		 */
		private class ViewHolder {
			PkNetworkImageView mProfileImage;
			PkButton mFollowBtn;
			ViewGroup mRankingLay;
			PkTextView mRankingText;
			PkImageView mBadgeIcon;
			PkTextView mTitleText;
			ViewGroup mCountLay;
			PkImageView mPickIcon;
			PkTextView mPickCount;
			PkImageView mFollowIcon;
			PkTextView mFollowCount;
			PkImageView mFollowingIcon;
			PkTextView mFollowingCount;
			int index;
		}
	}

}
