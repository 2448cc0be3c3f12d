/*
 * Lets the user choose a theme name for a pick from three lists: themes tied to a POI, the user's
 * own themes, and search results. onCreate reads the POI id, builds the views and requests the POI
 * themes. Every network response arrives in one listener, which fills the matching list through
 * setPopListData, setMyListData or setSearchListData. The user-theme and search lists page with
 * cursors kept in fields and fetch again when their last row becomes visible. Choosing a row, the
 * default theme row, or text returned by DoEditTextActivity sets a RESULT_OK intent with extra
 * "TEXT" and closes the screen, while mCurPageCode tracks the visible state for BiLogManager logs.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkEditText.EditTextImeBackListener;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkRefreshableListView.OnLastItemVisibleListener;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListThemeForPickActivity extends PkBaseActivity implements PkActivityInterface {
	
	/**
	 * Page size for the user-theme and search requests; it also serves as the request code when
	 * launching DoEditTextActivity and is matched again in onActivityResult.
	 */
	public static final int REQ_DATA_LIMIT_COUNT = 20;

	public static final String SELECT_PICK = "pick";
	
	private PkHeaderView mHeader;

	private Button mTabPopTheme, mTabMyTheme;
	/**
	 * View id of the selected tab button; it stays 0 until a tab is clicked, so the first click on
	 * either tab passes the early return in changeTabBtn.
	 */
	private int mSelectTabId = 0;

	private View mSearchEditTextLayout;
	private PkEditText mSearchEditText;
	
	private PkListView mListViewPopTheme, mListViewMyTheme, mListViewSearchTheme;
	private View mNoResultViewPop, mNoResultViewMy, mNoResultViewSearch, mDefaultThemeNameLay, mDefaultThemeNameLayInInclude;
	/**
	 * Set when a load returns no themes: the pop flag switches to the user tab, and both flags set
	 * together show the default theme row.
	 */
	private boolean mIsNoResultPop = false, mIsNoResultMy = false;
	private PkTextView mDefaultThemeNameView;

	/**
	 * Backing lists handed to the adapters by reference through setData, so adding items and then
	 * calling notifyDataSetChanged refreshes the matching list view.
	 */
	private ArrayList<ListStrItem> mPopList = new ArrayList<ListThemeForPickActivity.ListStrItem>();
	private ArrayList<ListStrItem> mMyList = new ArrayList<ListThemeForPickActivity.ListStrItem>();
	private ArrayList<ListStrItem> mSearchList = new ArrayList<ListThemeForPickActivity.ListStrItem>();
	private ListAdapter mAdapterPop, mAdapterMy, mAdapterSearch;

	/**
	 * A new parser is made for each request, and the network listener reads mJsonObj from the
	 * field that matches the event type.
	 */
	private GetThemesParser mGetPopThemesParser;
	private GetThemesParser mGetMyThemesParser;
	private GetThemesParser mSearchThemesParser;

	/**
	 * Query analysis from the first page of a search, kept so that clicks on search rows can log
	 * it.
	 */
	private String mQueryCallId;
	private String mUserQuery;
	private String mCorrectedQuery;
	
	/**
	 * Paging cursors from the server, where null or empty means no further page; for search, a
	 * null cursor also makes the next response start a fresh list.
	 */
	private String mNextCursorMy;
	private String mNextCursorSearch;
	
	private int mSearchThemeTotalCount = 0;
	
	/**
	 * Shared by the three list views: a touch moves focus to the list and hides the keyboard, and
	 * returning false still lets the list handle scrolls and clicks.
	 */
	private View.OnTouchListener mFocusTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			v.requestFocus();
			mSearchEditText.hideKeyboard();

			return false;
		}
	};
	
	/**
	 * POI id from the intent extra "POI_ID", or 0 when there are no extras; it is sent with the
	 * POI theme request.
	 */
	private long mPoiId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// setIntentData must run before reqPopThemeList so that mPoiId is already set when the
		// request is built.
		setIntentData();
		initActivityLayout();
		
		// The list is created empty with the activity, so this check passes on creation and the
		// POI themes are requested.
		if (mPopList.size() == 0) {
			reqPopThemeList();
		}
		mCurPageCode = "P082";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}
	
	@Override
	public void initActivityLayout() {
		
		setContentView(R.layout.pk_activity_list_theme_for_pick);

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mViewClickListener);

		mTabPopTheme = (Button) findViewById(R.id.TabBtnPop);
		mTabMyTheme = (Button) findViewById(R.id.TabBtnMy);

		mTabPopTheme.setOnClickListener(mTabClickListener);
		mTabMyTheme.setOnClickListener(mTabClickListener);

		mSearchEditTextLayout = findViewById(R.id.SearchEditTextLayout);
		mSearchEditText = (PkEditText) findViewById(R.id.SearchEditText);
		mSearchEditText.setHint(R.string.search_theme_for_pick);
		mSearchEditText.setOnEditorActionListener(mEditorActionListener);
		// Starts with input type 0; the text input type and the search action are applied in the
		// delayed runnable at the end of this method.
		mSearchEditText.setInputType(0);
		mSearchEditText.addTextChangedListener(mTextWatcher);
		mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the field logs the move to the search page code once, then shows the
				// search list; returning false lets the field still take the touch.
				if (mCurPageCode != "P084") {
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "R10", "P084", null, null);
					mCurPageCode = "P084";
					BiLogManager.getInstance().sendLog();
				}
				updateSearchView();
				return false;
			}
		});
		
		mSearchEditText.setOnEditTextImeBackListener(new EditTextImeBackListener() {

			@Override
			public void onImeBack(String ctrl) {
				// A back press on the keyboard while the search page code is set restores the code
				// of the selected tab; any id other than the pop tab, including the initial 0,
				// maps to "P150".
				if (mCurPageCode == "P084") {
					if (mSelectTabId == R.id.TabBtnPop) {
						mCurPageCode = "P082";
					} else {
						mCurPageCode = "P150";
					}
				}
			}
		});

		mListViewPopTheme = (PkListView) findViewById(R.id.ListViewPopTheme);
		mListViewMyTheme = (PkListView) findViewById(R.id.ListViewMyTheme);
		mListViewSearchTheme = (PkListView) findViewById(R.id.ListViewSearchTheme);
		// Only the search list gets a footer update view here; the user-theme list's footer is
		// switched on and off in setMyListData.
		mListViewSearchTheme.addFooterUpdateView();

		mNoResultViewPop = findViewById(R.id.NoResultPop);
		mNoResultViewMy = findViewById(R.id.NoResultMy);
		mNoResultViewSearch = findViewById(R.id.NoResultSearch);

		mAdapterPop = new ListAdapter(ListAdapter.TYPE_POP_THEME);
		mAdapterMy = new ListAdapter(ListAdapter.TYPE_MY_THEME);
		mAdapterSearch = new ListAdapter(ListAdapter.TYPE_SEARCH_THEME);
		mAdapterPop.setData(mPopList);
		mAdapterMy.setData(mMyList);
		mAdapterSearch.setData(mSearchList);

		mListViewPopTheme.setAdapter(mAdapterPop);
		mListViewMyTheme.setAdapter(mAdapterMy);
		mListViewSearchTheme.setAdapter(mAdapterSearch);
		
		mListViewPopTheme.setOnTouchListener(mFocusTouchListener);
		mListViewMyTheme.setOnTouchListener(mFocusTouchListener);
		mListViewSearchTheme.setOnTouchListener(mFocusTouchListener);

		// After 500 ms the field switches to text input with a search action key, which is the
		// action mEditorActionListener waits for.
		mListViewPopTheme.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSearchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
				mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				mSearchEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | 524288); // InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
			}
		}, 500);
	}
	
	/**
	 * Acts only while the search list is hidden: it clears old results and the footer before
	 * showing the list, so later touches or typing keep the results already shown.
	 */
	private void updateSearchView() {
		if (!mListViewSearchTheme.isShown()) {
			mSearchList.clear();
			mListViewSearchTheme.setUpdateFooterVisibility(mAdapterSearch, false);
			mAdapterSearch.notifyDataSetChanged();
			mListViewSearchTheme.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Called from setMyListData when both the POI and the user lists came back empty. It sets the
	 * preset name on the default row and routes the row and its inner ThemeLay view to
	 * mViewClickListener, where only the ThemeLay id has a case.
	 */
	private void showNoResultTwice() {
		mDefaultThemeNameLay = findViewById(R.id.DefThemeLay);
		mDefaultThemeNameLayInInclude = findViewById(R.id.ThemeLay);
		mDefaultThemeNameView = (PkTextView) mDefaultThemeNameLay.findViewById(R.id.ThemeName);
		mDefaultThemeNameView.setText(R.string.places_want_to_remember);
		// 기본테마명을 갖고 있는 View에 포함된 네이밍된 View에 설정
		
		mDefaultThemeNameLayInInclude.setOnClickListener(mViewClickListener);
		mDefaultThemeNameLay.setOnClickListener(mViewClickListener);
		mDefaultThemeNameLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void setIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mPoiId = bundle.getLong("POI_ID", 0); // Key, default value
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int percent) {
				
			}

			@Override
			public void onNetworkEvent(String eventType, String errorCode, int errorFlag, BeanParser responseData, int resultHeader, int reqid, boolean isServerError) {

				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + eventType);

				if (checkErrorFlag(errorFlag, responseData))
					return;

				// A missing mJsonObj or a failure event goes to setPopListData(null), which marks
				// the POI tab empty and switches to the user tab.
				if ("NET_R_GetPoiThemes_SUCCESS".equals(eventType)) {
					if(mGetPopThemesParser.mJsonObj != null) {
						setPopListData(mGetPopThemesParser.mJsonObj.mThemes);
					} else {
						setPopListData(null);
					}
				} else if ("NET_R_GetPoiThemes_FAIL".equals(eventType)) {
					// 통신실패
					setPopListData(null);
				}
				if ("NET_R_GET_USERS_THEMES_SUCCESS".equals(eventType)) {
					if(mGetMyThemesParser.mJsonObj != null) {
						// The cursor is stored before setMyListData runs, because that method
						// reads it to decide whether to keep the paging footer.
						mNextCursorMy = mGetMyThemesParser.mJsonObj.mPaging.next;
						setMyListData(mGetMyThemesParser.mJsonObj.mThemes);
					} else {
						setMyListData(null);
					}
				} else if ("NET_R_GET_USERS_THEMES_FAIL".equals(eventType)) {
					// 통신실패
					setMyListData(null);
				} else if (eventType == "NET_R_GET_SEARCH_THEMES_SUCCESS") {
					if(mSearchThemesParser.mJsonObj != null) {
						// An empty mNextCursorSearch marks the first page of a search, since a new
						// query resets it; only then are the query analysis and total count stored
						// and logged.
						if (StringUtil.isNull(mNextCursorSearch)
							&& mSearchThemesParser.mJsonObj.analyzed_info != null){
							BiLogManager.getInstance().setPageInfo("P084", "R11", "P084", null, null);
							mUserQuery 			= mSearchThemesParser.mJsonObj.analyzed_info.user_query;
							mCorrectedQuery 	= mSearchThemesParser.mJsonObj.analyzed_info.corrected_query;
							mQueryCallId 		= mSearchThemesParser.mJsonObj.call_id;
							mSearchThemeTotalCount = mSearchThemesParser.mJsonObj.mTotalCount;
							BiLogManager.getInstance().setUserQuery(mUserQuery);
							BiLogManager.getInstance().setCorrectedQuery(mCorrectedQuery);
							BiLogManager.getInstance().setQueryCallId(mQueryCallId);
							BiLogManager.getInstance().sendLog();
						}
						
						// Must run before the cursor below is updated: setSearchListData clears
						// the list only while the cursor is still null, which is true for the
						// first page.
						setSearchListData(mSearchThemesParser.mJsonObj.mThemes);

						if(mSearchThemesParser.mJsonObj.mPaging != null) {
							mNextCursorSearch = mSearchThemesParser.mJsonObj.mPaging.next;
						} else {
							mNextCursorSearch = null;
						}
						
						// Without a next cursor, paging stops by dropping the listener and the
						// footer; otherwise the footer stays and the next visible last row calls
						// searchTheme(false) with this cursor.
						if(mNextCursorSearch == null) {
							mListViewSearchTheme.setOnLastItemVisibleListener(null);
							mListViewSearchTheme.setUpdateFooterVisibility(mAdapterSearch, false);
						}else{
							mListViewSearchTheme.onFooterUpdateComplete();
							mListViewSearchTheme.setOnLastItemVisibleListener(mLastItemVisibleListener);
							mListViewSearchTheme.setUpdateFooterVisibility(mAdapterSearch, true);
						}
						
					}

				} else if (eventType == "NET_R_GET_SEARCH_THEMES_FAIL") {
					//통신 실패시 추가로 무언가를 해야할 경우 처리함
					//현재는 처리할사항없음
					if(StringUtil.isNull(mNextCursorSearch)){
						
					}else{
						
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isUploderParser, int reqid) {
				hideIndicator();
				showNetworkErrorScreen(null, false, false);
			}
		};
	}
	
	
	/**
	 * Hides the keyboard even when the tab is already selected and returns early. Otherwise it
	 * logs the page move, swaps the styles of the two tabs, and may load the user themes.
	 */
	private void changeTabBtn(int id) {
		hideKeyboard();
		if (mSelectTabId == id) {
			return;
		}

		if (id == R.id.TabBtnPop) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "R06", "P082", null, mFromDisplayOrder);
			mCurPageCode = "P082";
			BiLogManager.getInstance().sendLog();
			mTabPopTheme.setBackgroundResource(R.drawable.btn_white);
			mTabPopTheme.setTextColor(0xff6eb14d);
			mTabMyTheme.setBackgroundResource(R.drawable.btn_gray_select_2);
			mTabMyTheme.setTextColor(0xff434343);
		} else if (id == R.id.TabBtnMy) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "R08", "P150", null, mFromDisplayOrder);
			mCurPageCode = "P150";
			BiLogManager.getInstance().sendLog();
			mTabMyTheme.setBackgroundResource(R.drawable.btn_white);
			mTabMyTheme.setTextColor(0xff6eb14d);
			mTabPopTheme.setBackgroundResource(R.drawable.btn_gray_select_2);
			mTabPopTheme.setTextColor(0xff434343);
			
			// Skipped when items are already present or the list already came back empty, so going
			// back to the tab does not fetch again.
			if (mMyList.size() == 0 && !mIsNoResultMy) {
				reqMyThemeList();
			}
		}
		mSelectTabId = id;
	}
	
	/**
	 * Shows one tab's list and hides the other, and the no-result view follows that tab's flag;
	 * the search list is not touched here.
	 */
	private void changeListView(int id) {
		if (R.id.TabBtnPop == id) {
			mListViewPopTheme.setVisibility(View.VISIBLE);
			mListViewMyTheme.setVisibility(View.GONE);
			mNoResultViewMy.setVisibility(View.GONE);
			if (mIsNoResultPop) {
				mNoResultViewPop.setVisibility(View.VISIBLE);
			} else {
				mNoResultViewPop.setVisibility(View.GONE);
			}
		} else if (R.id.TabBtnMy == id) {
			mListViewPopTheme.setVisibility(View.GONE);
			mListViewMyTheme.setVisibility(View.VISIBLE);
			mNoResultViewPop.setVisibility(View.GONE);
			if (mIsNoResultMy) {
				mNoResultViewMy.setVisibility(View.VISIBLE);
			} else {
				mNoResultViewMy.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Runs on user clicks and on the performClick from setPopListData: focus is set first, then
	 * the tab style, logging and any fetch, then list visibility.
	 */
	private OnClickListener mTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			v.requestFocus();
			changeTabBtn(id);
			changeListView(id);
		}
	};
	
	/**
	 * Search paging: fires only while a next cursor is known, and passes false so the cursor is
	 * kept for the request.
	 */
	private OnLastItemVisibleListener mLastItemVisibleListener = new OnLastItemVisibleListener() {
		
		@Override
		public void onLastItemVisible() {
			if(mNextCursorSearch != null){
				searchTheme(false);
			}
		}
	};
	
	/**
	 * 검색화면으로 이동(직접타이핑 입력 )하기 위해 입력창을 보여준다.
	 */
	private void sendDoEditTextActivity() {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "R03");
		PkIntentManager.getInstance().putExtra("TYPE", 1);
		PkIntentManager.getInstance().pushForResult(this, DoEditTextActivity.class, REQ_DATA_LIMIT_COUNT, true,  true , 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-empty "TEXT" result closes the screen, and the child's intent is passed on
		// unchanged as this screen's result.
		if (REQ_DATA_LIMIT_COUNT == requestCode) {
			if (resultCode == RESULT_OK) {
				String text = data.getStringExtra("TEXT");
				if (text != null && text.length() > 0) {
					setResult(RESULT_OK, data);
					// Set before onBackPressed on every selection path here, so closing after a
					// choice is not logged as a back button press.
					mDoNotSendBackBtnLog = true;
					onBackPressed();
				}
			}
		}
	}
	
	private OnClickListener mViewClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			hideKeyboard();
			int id = v.getId();
			// The keyboard is hidden for every click, even ids with no case here.
			switch (id) {

			case R.id.LeftImage:
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
				break;

			case R.id.RightBtnLay:
				sendDoEditTextActivity();
				break;

			case R.id.ThemeLay:
				//액티비티 종료의 resultOK로 정보전달
				Intent intent = new Intent();
				intent.putExtra("TEXT", getString(R.string.places_want_to_remember));
				setResult(RESULT_OK, intent);
				
				mDoNotSendBackBtnLog = true;
				onBackPressed();
				break;
			default:
				break;
			}
		}
	};
	
	private void hideKeyboard() {
		if (mSearchEditText != null) {
			mSearchEditText.hideKeyboard();
		}
	}

	private void reqPopThemeList() {
		showIndicator(null);
		mGetPopThemesParser = new GetThemesParser();
		// Asks for themes of mPoiId with a count of 5 and no cursor, so the POI list is loaded in
		// a single request with no paging.
		NetworkManager.getInstance().reqGetPoiThemes(mGetPopThemesParser, mNetworkManagerListener, 5, null, mPoiId, SELECT_PICK);
	}
	
	private void reqMyThemeList() {
		// The indicator is shown only for the first page, when the cursor is empty; later pages
		// use the list footer, and the stored cursor picks the next page.
		if(StringUtil.isNull(mNextCursorMy)){
			showIndicator(null);
		}

		long userId = Global.getInstance().getUserData().mId;
		mGetMyThemesParser = new GetThemesParser();
		NetworkManager.getInstance().reqGetUsersThemes(mGetMyThemesParser, mNetworkManagerListener, REQ_DATA_LIMIT_COUNT, mNextCursorMy, userId);
	}
	
	/**
	 * One adapter class serves all three lists, and mType changes only the log fields sent on a
	 * row click. getItem and getItemId return fixed values, so each row carries its data in view
	 * tags.
	 */
	public class ListAdapter extends BaseAdapter {

		private ArrayList<ListStrItem> mDatas;
		private LayoutInflater mInflater;
		public static final int TYPE_POP_THEME = 0;
		public static final int TYPE_MY_THEME = 1;
		public static final int TYPE_SEARCH_THEME = 2;
		
		public int mType;
		
		public ListAdapter(int type) {
			mInflater = LayoutInflater.from(ListThemeForPickActivity.this);
			mType = type;
		}
		
		public void setData(ArrayList<ListStrItem> datas) {
			mDatas = datas;
			
		}

		@Override
		public int getCount() {
			return mDatas != null ? mDatas.size() : 0;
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
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder vh = null;
			// A new row gets a holder under tag_viewholder and one click listener; the listener
			// reads the item under tag_etc, which is reset on every bind, so a recycled row
			// reports the item it shows now.
			if (view == null) {
				view = mInflater.inflate(R.layout.pk_layout_list_item_theme_simple_name, parent , false);
				vh = new ViewHolder();

				vh.mTextView = (TextView) view.findViewById(R.id.ThemeName);
				view.setTag(R.string.tag_viewholder, vh);
				
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ListStrItem item = (ListStrItem)v.getTag(R.string.tag_etc);
						if (mType == ListAdapter.TYPE_POP_THEME) {
							BiLogManager.getInstance().setPageInfo("P082", "R07", "P064", null, item.mPosition + "");
							BiLogManager.getInstance().setThemeId(item.mId);
						} else if (ListAdapter.TYPE_MY_THEME == mType ) {
							BiLogManager.getInstance().setPageInfo("P150", "R09", "P064", null, item.mPosition + "");
							BiLogManager.getInstance().setThemeId(item.mId);
						} else { // 검색 테마
							BiLogManager.getInstance().setPageInfo("P084", "R53", "P064", null, item.mPosition + "");
							BiLogManager.getInstance().setUserQuery(mUserQuery);
							BiLogManager.getInstance().setCorrectedQuery(mCorrectedQuery);
							BiLogManager.getInstance().setQueryCallId(mQueryCallId);
							BiLogManager.getInstance().setThemeId(item.mId);
							BiLogManager.getInstance().setThemeIdCnt(mSearchThemeTotalCount);
						}
						SmartLog.getInstance().w(TAG, "setThemeId" + item.mId);
						BiLogManager.getInstance().sendLog();
						
						// The chosen name goes back as "TEXT", the same key used by the default
						// row and by DoEditTextActivity.
						Intent intent = new Intent();
						intent.putExtra("TEXT", item.mText);
						setResult(RESULT_OK, intent);
						
						mDoNotSendBackBtnLog = true;
						onBackPressed();
						
					}
				});
				
			} else {
				vh = (ViewHolder) view.getTag(R.string.tag_viewholder);
			}

			ListStrItem item = mDatas.get(position);
			vh.mIndex = position;
			vh.mTextView.setText(item.mText);
			view.setTag(R.string.tag_etc, item);
			return view;
		}
	}

	public class ViewHolder {
		public int mIndex;
		public long mId;
		public TextView mTextView;
	}

	/**
	 * One row: the theme name, the theme id, and the index within the response batch it came from,
	 * which restarts at 0 for each page and is logged as the click position.
	 */
	public class ListStrItem {
		public int mPosition;
		public String mText;
		public long mId;

		public ListStrItem(String text, long id, int position) {
			mPosition = position;
			mText = text;
			mId = id;
		}
	}
	
	private OnEditorActionListener mEditorActionListener = new OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// The search key starts a new search, and clearing the cursor makes the response
			// replace the list instead of adding to it.
			if (EditorInfo.IME_ACTION_SEARCH == actionId) {
				mNextCursorSearch = null;
				searchTheme(true);
			}
			return false;
		}
	};

	private TextWatcher mTextWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			// An empty field hides the search list and its no-result view; any text shows the list
			// through updateSearchView, which clears it only if it was hidden.
			if (mSearchEditText.getText().length() == 0) {
				mSearchList.clear();
				mListViewSearchTheme.setVisibility(View.GONE);
				mNoResultViewSearch.setVisibility(View.GONE);
			} else {
				updateSearchView();
			}
		}
	};

	/**
	 * Adds each theme as a row, indexed from 0. Null or empty input sets the pop flag and clicks
	 * the user tab, which runs the tab listener and may load the user themes.
	 */
	private void setPopListData(ArrayList<ThemeBaseData> themesData) {
		if (themesData != null) {
			ThemeBaseData data;
			for (int i=0; i< themesData.size(); i++) {
				data = themesData.get(i);
				mPopList.add(new ListStrItem(data.mName, data.mId, i));
			}
			if(mAdapterPop != null)
				mAdapterPop.notifyDataSetChanged();
		}
		if ((themesData == null) || (themesData.size() == 0)) {
			mIsNoResultPop = true;
			mTabMyTheme.performClick();
		}
	}
	
	/**
	 * Adds a page of user themes. The paging footer follows mNextCursorMy, set by the caller, and
	 * the last-item listener is attached only once and left in place after that.
	 */
	private void setMyListData(ArrayList<ThemeBaseData> themesData) {
		if (themesData != null) {
			ThemeBaseData data;
			for (int i=0; i< themesData.size(); i++) {
				data = themesData.get(i);
				mMyList.add(new ListStrItem(data.mName, data.mId, i));
			}
			if(mAdapterMy != null)
				mAdapterMy.notifyDataSetChanged();
			
			if(StringUtil.isNull(mNextCursorMy) ){
				mListViewMyTheme.setOnLastItemVisibleListener(null);
				mListViewMyTheme.setUpdateFooterVisibility(mAdapterMy, false);
			} else {
				mListViewMyTheme.onFooterUpdateComplete();
				if(mListViewMyTheme.getOnLastItemVisibleListener() == null){
					mListViewMyTheme.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
					mListViewMyTheme.setUpdateFooterVisibility(mAdapterMy, true);
				}
			}
		}
		// Example: the first page is empty and mMyList is empty, so the flag is set and the
		// no-result view shows, plus the default row if the POI themes were empty too. An empty
		// later page leaves the flag alone because mMyList already has items.
		if (((themesData == null) || (themesData.size() == 0)) && !mIsNoResultMy && mMyList.size() == 0) {// 결과없음
			mIsNoResultMy = true;
			// 결과없음 view setVisible
			mNoResultViewMy.setVisibility(View.VISIBLE);
			if (mIsNoResultPop && mIsNoResultMy) {
				showNoResultTwice();
			}
		}
	}
	
	
	/**
	 * Paging listener for the user-theme list; each last-row event requests the page after
	 * mNextCursorMy.
	 */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		
		@Override
		public void onLastItemVisible() {
			reqMyThemeList();
		}
	};
	
	private void setSearchListData(ArrayList<ThemeBaseData> themesData) {
		
		// A null cursor means the first page of a search, so old results are dropped before the
		// new ones are added.
		if(mNextCursorSearch == null){
			mSearchList.clear();
		}
		
		if (themesData != null) {
			if(themesData.size() > 0 ){
				ThemeBaseData data;
				for (int i=0; i< themesData.size(); i++) {
					data = themesData.get(i);
					mSearchList.add(new ListStrItem(data.mName, data.mId, i));
				}
			}
			
			if(mAdapterSearch != null)
				mAdapterSearch.notifyDataSetChanged();
			
			mListViewSearchTheme.setVisibility(View.VISIBLE);
		}

		// Null input leaves the list as it was, so the no-result view shows only when no rows
		// remain after the merge.
		if(mSearchList.size() == 0) {
			mNoResultViewSearch.setVisibility(View.VISIBLE);
		} else {
			mNoResultViewSearch.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing when the query is empty by StringUtil.isNull; isStart true resets the cursor so
	 * the request fetches the first page.
	 */
	private void searchTheme(boolean isStart) {
		String search = mSearchEditText.getText().toString();

		if (!StringUtil.isNull(search)) {
			if(isStart) { // 검색어가 입력이 되었을때 다음 커서가 있었을지 모르는 상황이니 초기화
				mNextCursorSearch = null;
			}
			
			showIndicator(null);
			String lng, lat, ref_lng, ref_lat, 
					has_coupon = "0", ids = null;
						
			// Index 0 of the centre of the current region's AOI is used as longitude and index 1
			// as latitude; the same pair is also sent as the reference point.
			lng = ""+Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0);
			lat = ""+Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1);
			ref_lng = lng; // 그대로
			ref_lat = lat; // 그대로
			
			mSearchThemesParser = new GetThemesParser();
			// Sends a null cursor for the first page and the page size as a string; the response
			// arrives as NET_R_GET_SEARCH_THEMES_* in the network listener.
			NetworkManager.getInstance().reqGetSearchTheme(mSearchThemesParser, mNetworkManagerListener, lng, lat, ref_lng, ref_lat, search, ids, has_coupon, mNextCursorSearch, String.valueOf(REQ_DATA_LIMIT_COUNT), null);
		}
	}

}
