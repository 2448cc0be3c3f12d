/*
 * Lets the user pick a place from one of two lists on one screen: a default list of places for the
 * current region and a search list filled from the text typed into the edit box. reqPois chooses
 * which request to send from the mode and the text. The network listener then fills the matching
 * list through setDefaultListData or setSearchListData and stores the next-page cursor. The
 * last-item-visible listener calls reqPois again while a cursor exists. Picking a sort in the
 * drop-down popup resets the active cursor and reloads, row clicks push another activity through
 * PkIntentManager, and vertical drags on the default list slide a bottom add-new-place bar in and
 * out.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkPoiListForDoPickAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.GetSearchPoisParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses inherited state such as mCurPageCode, mFromPageCode, mNetworkManagerListener and
 * mIsDoPickProcessActivity alongside its own fields, and inherited helpers such as showIndicator,
 * sendDoPick and checkErrorFlag.
 */
public class SearchPlaceForPickActivity extends PkBaseActivity implements PkActivityInterface {
	private static final String TAG = SearchPlaceForPickActivity.class.getSimpleName();
	
	///////////////////////////////////////////////////////////////////////////
	//                      Constant Value                                   //
	///////////////////////////////////////////////////////////////////////////
	private static final int REQ_ITEM_COUNT_LIMIT = 20; 
	/**
	 * These values are stored on each row view as tag_data1, and mListItemClickListener compares
	 * them to tell which list a clicked row index belongs to.
	 */
	public static final int ADAPTER_TYPE_DEFAULT = 1;
	public static final int ADAPTER_TYPE_SEARCH = 2;
	/**
	 * The default request uses "nearby" and the search request uses "distance" for the same user
	 * choice; reqPois converts between the two so one mCurSort field serves both requests.
	 */
	private static final String SORT_TYPE_NEAR = "nearby";
	private static final String SORT_TYPE_POP = "popular";
	private static final String SORT_TYPE_DSTC = "distance";
	
	///////////////////////////////////////////////////////////////////////////
	//                      Widget GUI                                 //
	///////////////////////////////////////////////////////////////////////////
	private PkHeaderView mHeader;	
	/**
	 * Built lazily, together with mDropListLayout, the first time the sort popup opens.
	 */
	private ListView mDropDownListView;
	private View mDropListLayout;
	private PkEditText mSearchEditText;
	private View mDeleteIcon;
	/**
	 * Both list views sit on the same screen; setSearchListData, setDefaultListData and the text
	 * watcher flip their visibility so only one is visible at a time.
	 */
	private PkListView mListViewDefault;
	private PkListView mListViewSearch;
	private View mDropDownBarArrow;
	private PkTextView mDropDownBarTitle;
	private PkNoResultView mNoResultView;
	

	///////////////////////////////////////////////////////////////////////////
	//                      Variable                                    //
	///////////////////////////////////////////////////////////////////////////
	private PkDropDownListPopup mPkDropDownListPopup;
	/**
	 * Display labels from resources; getSortTypeStr maps the first label to popular and the second
	 * to nearby.
	 */
	private ArrayList<String> mSortMenus;
	private ArrayList<PoiData> mDefaultPoiList;
	private ArrayList<PoiData> mSearchPoiList;
	/**
	 * True only after reqPois ran with isSearch set and non-empty text; it decides which cursor
	 * and list the paging listener and the sort popup act on.
	 */
	private boolean mForSearch = false;
	/**
	 * The label currently shown in the drop-down bar; the popup compares the chosen label with it
	 * so that picking the same label again does not reload.
	 */
	private String mCurSortStr;
	
	/**
	 * A new parser is created for every request, and the network callback reads whichever parser
	 * was created last.
	 */
	private GetPoisParser mGetPoisParser; 
	private GetSearchPoisParser mSearchPoisParser; 
	
	private PkPoiListForDoPickAdapter mDefaultAdapter; 
	private PkPoiListForDoPickAdapter mSearchAdapter;
	/**
	 * Taken from the first page of a search response and sent with the BI log when a search row is
	 * picked.
	 */
	private int mSearchPoiTotalCount = 0;
	/**
	 * The bar height in pixels, used as the travel distance of both slide animations.
	 */
	private int mNewPlaceTabHeight;
	
	/**
	 * Query analysis values captured from the first page of a search; the text watcher resets them
	 * to empty strings when the field is cleared.
	 */
	private String mQueryCallId;
	private String mUserQuery;
	private String mCorrectedQuery;
	/**
	 * Maps a display label to its sort value; built only when the resource array has at least two
	 * labels.
	 */
	private Map<String, String> mSortType;
	
	private View mNewPlaceView = null; 
	
	/**
	 * A null cursor marks the next response as a first page, which replaces the list and shows the
	 * indicator; a non-null cursor makes the response append. Each response sets the cursor from
	 * paging.next.
	 */
	private String mNextCursorDefault = null;
	private String mNextCursorSearch = null;
	/**
	 * Sent unchanged with every default request.
	 */
	private int mHasCoupon = 0;
	/**
	 * Starts as popular to match the first sort label, which initSortMenus shows as the initial
	 * title.
	 */
	private String mCurSort = SORT_TYPE_POP;
	

	///////////////////////////////////////////////////////////////////////////
	//                      Override Method                                           //
	///////////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the intent data must be read before the log check below,
		// initSortMenus must run before initActivityLayout sets the title from mCurSortStr, and
		// the layout must exist before reqPois reads mSearchEditText. Because mForSearch is still
		// false, the first load is the default list.
		super.onCreate(savedInstanceState);
		
		//데이터 설정 
		setIntentData();
		//엑션바 숨김 
		hideActionBar();
		initSortMenus();
		//GUI 설정 
		initActivityLayout();
		//리스트 데이터 로딩 
		reqPois(this.mForSearch);
		
		// The page-entry BI log is sent only when the WINGMENU intent extra was false or absent.
		mCurPageCode = "P054";
		if(mIsWingMenuSend == false) {
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}
	
	
	// 별점이 높은 장소 리스트 요청 및 근처 장소 리스트 요청 
	private void reqPois(boolean isSearch) {
		// When isSearch is true but the field is empty, mForSearch becomes false and no request is
		// sent, because the search branch skips it and the default branch is not reached.
		this.mForSearch = isSearch && !StringUtil.isNull(this.mSearchEditText.getText().toString());
		// Passed unchanged to reqGetPois.
		int searchType = 3;
		if(isSearch) {
			String query = this.mSearchEditText.getText().toString();
			//검색어 가 널이 아닌 경우만 검색하도록 한다. 
			if(!StringUtil.isNull(query)) {
				// The blocking indicator appears only for a first page; later pages rely on the
				// list footer.
				if(mNextCursorSearch == null) { 
					showIndicator(null);
				}
			
				this.mSearchPoisParser = new GetSearchPoisParser();
				String aoiName = Global.getInstance().getCurrentRegionData().getAoi().getName();
				
				// The last GPS fix is turned into strings by concatenation, and the same pair is
				// sent as both position and reference position.
				String lng = "" + SharedPreferenceManager.getInstance().getLastGpsLng();
				String lat = "" + SharedPreferenceManager.getInstance().getLastGpsLat();
				String refLng = lng;
				String refLat = lat;
				String provider = "0";
				String patternIndex = null;
				
				// Example: a user who picked the nearby label leaves mCurSort as "nearby", and
				// this line sends "distance" to the search request instead.
				if(SORT_TYPE_NEAR.equals(this.mCurSort))
					mCurSort = SORT_TYPE_DSTC;
				NetworkManager.getInstance().reqGetSearchPoi(this.mSearchPoisParser, this.mNetworkManagerListener, lng, lat, refLng, refLat, query, mCurSort, provider, patternIndex, mNextCursorSearch, String.valueOf(REQ_ITEM_COUNT_LIMIT), aoiName);
			}
		} else {
			if(this.mNextCursorDefault == null) {
				showIndicator(null);
			}
			
			//현재 선택 지역 ID 가져옴
			long aoi_id = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
			// The center coordinate list holds longitude at index 0 and latitude at index 1.
			float lat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
			float lng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();
			SmartLog.getInstance().w(TAG,"poilist for do pick aoi lat"+lat);
			SmartLog.getInstance().w(TAG,"poilist for do pick aoi lng"+lng);
			
			// Either nearness value switches the request to the last GPS position, replacing the
			// region id, latitude and longitude. It also normalizes the sort back to "nearby", so
			// a "distance" value left over from a search is valid for the default request.
			if(SORT_TYPE_DSTC.equals(this.mCurSort) || SORT_TYPE_NEAR.equals(this.mCurSort)) {
				mCurSort = SORT_TYPE_NEAR;
				
				aoi_id = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id(); 
				lng = SharedPreferenceManager.getInstance().getLastGpsLng();
				lat = SharedPreferenceManager.getInstance().getLastGpsLat();
				SmartLog.getInstance().w(TAG,"poilist for do pick gps lat"+lat);
				SmartLog.getInstance().w(TAG,"poilist for do pick gps lng"+lng);
			}
			
			this.mGetPoisParser = new GetPoisParser();
			// Asks for REQ_ITEM_COUNT_LIMIT items (20) starting at mNextCursorDefault, where null
			// means the first page.
			NetworkManager.getInstance().reqGetPois(mGetPoisParser, mNetworkManagerListener, REQ_ITEM_COUNT_LIMIT, this.mNextCursorDefault, aoi_id, lat, lng, mHasCoupon, this.mCurSort, searchType, null, null, null,null, 0);		
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//                      View 관련함수  	                                //
	///////////////////////////////////////////////////////////////////////////	
	//드롭다운 리스트 아이템 생성
	public void initSortMenus() {
		// The first label becomes the initial title, matching mCurSort's starting popular value.
		mSortMenus = getSortTypeStr();
		this.mCurSortStr = mSortMenus.get(0);
	}

	//액티비티 GUI 설정 
	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_search_for_pick);

		//헤더뷰 설정
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		// The header listener reacts only to LeftImage, which acts as back.
		mHeader.setOnClickListener(mHeaderClickListener);
		mHeader.showDropDownBtn(false);
		// Tapping the drop-down bar opens the sort popup through mBtnClickListener.
		findViewById(R.id.DropDownBar).setOnClickListener(mBtnClickListener);

		mDropDownBarTitle = (PkTextView)findViewById(R.id.DropDownBarTitle);
		mDropDownBarArrow = findViewById(R.id.DropDownBarArrow);
		mDropDownBarTitle.setText(mCurSortStr);
		
		
		initSearchEditText();
		initListView();


		mNewPlaceView = findViewById(R.id.AddNewPlaceView);
		mNewPlaceView.setOnClickListener(mBtnClickListener);
		// Converts 41 dp to pixels; both slide animations move the bar by this distance.
		mNewPlaceTabHeight = DensityUtil.densityToPixel(getResources(), 41);	//Get the total height of new place bar

	}
	
	//리스트 아이템 팝업 표시 
	private void showDropDownPopup() {
		// The popup is created once and reused; its dismiss listener clears the arrow's selected
		// state.
		if(mPkDropDownListPopup == null) {
			mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		}

		if(mSortMenus != null) {
			// The popup is anchored to the arrow view, and its content view is inflated once and
			// cached by getDropdownListView.
			mPkDropDownListPopup.ShowDropDownList(getDropdownListView(), mDropDownBarArrow, 0, R.style.Animation_PkDropDown);
			// The arrow stays selected while the popup is open; mDropDownDismissListener clears
			// it.
			mDropDownBarArrow.setSelected(true);
		}
	}

	/**
	 * Inflates the popup content on the first call and caches it in mDropListLayout, so the
	 * adapter and click listener are built only once.
	 */
	private View getDropdownListView() {
		View retView;
		if(mDropListLayout != null) {
			retView = mDropListLayout;
			
		} else {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.pk_layout_popup_dropdown_list, null);
			mDropDownListView = (ListView)viewGroup.findViewById(R.id.ListView);
			
			// The adapter wraps mSortMenus directly.
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.pk_layout_list_item_sample2, R.id.text1, mSortMenus);
			mDropDownListView.setAdapter(adapter1);

			mDropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The popup is hidden before anything else, whichever item was chosen.
					SearchPlaceForPickActivity.this.mPkDropDownListPopup.HideDropDonwList();
					if(mSortMenus != null && mSortMenus.size() > position) {
						String sortName = mSortMenus.get(position);
						// Converts the label to popular or nearby through mSortType.
						String lSort = mSortType.get(sortName);
						
						// Sends a BI log with action C14 for popular and C15 for nearby or
						// distance, attaching the current query values, which are empty or unset
						// in default mode.
						if (SORT_TYPE_POP.equalsIgnoreCase(lSort)) {
							BiLogManager.getInstance().setPageInfo(mCurPageCode, "C14", mCurPageCode, null, null);
							BiLogManager.getInstance().setUserQuery(mUserQuery);
							BiLogManager.getInstance().setCorrectedQuery(mCorrectedQuery);
							BiLogManager.getInstance().setQueryCallId(mQueryCallId);
							BiLogManager.getInstance().sendLog();
						} else if (SORT_TYPE_NEAR.equalsIgnoreCase(lSort) || SORT_TYPE_DSTC.equalsIgnoreCase(lSort)) {
							BiLogManager.getInstance().setPageInfo(mCurPageCode, "C15", mCurPageCode, null, null);
							BiLogManager.getInstance().setUserQuery(mUserQuery);
							BiLogManager.getInstance().setCorrectedQuery(mCorrectedQuery);
							BiLogManager.getInstance().setQueryCallId(mQueryCallId);
							BiLogManager.getInstance().sendLog();
						} 
				

						// Reloads only when a different label was chosen; re-picking the current
						// label just logs.
						if(mCurSortStr.equals(sortName) == false) {
							// Tells the search response handler to skip its R33 page log for this
							// reload; the network listener resets the flag after every event.
							SearchPlaceForPickActivity.this.mClickSortLay = true;
							mCurSortStr = sortName;
							mDropDownBarTitle.setText(sortName);
							mCurSort = mSortType.get(sortName);
							
							// Only the active mode's cursor is cleared, so the response replaces
							// that list from its first page.
							if(mForSearch) {
								mNextCursorSearch = null;
							} else {
								mNextCursorDefault = null;
							}

							
							//리스트 데이터 로딩 
							reqPois(mForSearch);
						}
					}	
				}
			});
			
			retView = viewGroup;
			mDropListLayout = viewGroup;
			
		}
		return retView;
	}
	
	//SortType의 String list 생성
	private ArrayList<String> getSortTypeStr(){
		ArrayList<String> list = null;
		try {
			list = new ArrayList<String>(Arrays.asList(this.getResources().getStringArray(R.array.search_sort_type_str)));
			// Only the first two labels get a sort value; any further labels are left out of
			// mSortType.
			if(list != null && list.size()>1)
			{
				mSortType = new HashMap<String, String>();
				mSortType.put(list.get(0), SORT_TYPE_POP);
				mSortType.put(list.get(1), SORT_TYPE_NEAR);
			}
			            
        } catch (Exception e) {
            // Any exception while reading the resource makes the method return null.
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            list = null;
        }
		return list;
	}
	
	private void initSearchEditText() {
		mSearchEditText = (PkEditText) findViewById(R.id.SearchEditText);
		mSearchEditText.addTextChangedListener(this.mTextWatcher);
		mSearchEditText.setOnEditorActionListener(this.mEditorActionListener);
		mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mSearchEditText.setRawInputType(EditorInfo.TYPE_CLASS_TEXT | 0x00080000); // no suggestions
		
		// The first touch while the page code is P054 sends an R32 log and switches the code to
		// P081. Later touches log nothing until IME back, the delete icon or a search response
		// sets P054 again. It returns false so the touch still reaches the edit text.
		mSearchEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mCurPageCode == "P054") {
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "R32", "P081", null, null);
					BiLogManager.getInstance().sendLog();
					
					mCurPageCode = "P081";
				}
				return false;
			}
		});
		
		// Losing focus hides both the cursor and the keyboard; the list touch listener causes this
		// by requesting focus for the touched list.
		mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					mSearchEditText.setCursorVisible(false);
					mSearchEditText.hideKeyboard();
				}
				else {
					mSearchEditText.setCursorVisible(true);
				}
			}
		});
		
		mDeleteIcon = findViewById(R.id.DeleteIcon);
		mDeleteIcon.setOnClickListener(mBtnClickListener);
		
		// The back key while the keyboard is shown returns the page code to P054 without sending a
		// log.
		mSearchEditText.setOnEditTextImeBackListener(new PkEditText.EditTextImeBackListener() {
			
			@Override
			public void onImeBack(String text) {
				if (mCurPageCode == "P081") {
					mCurPageCode = "P054";
				}
			}
		});
	}
	
	/**
	 * A finger moving up (isScrollUp) hides the bar by sliding it down, and any other direction
	 * shows it.
	 */
	private void controlNewPlaceBar(boolean isScrollUp) {
		
		if (isScrollUp) {	//up: slide down
			slideDown();
		} else {
			slideUp();
		}
	}
	
	private void slideDown() {
		// Runs only when the bar is not already gone and no slide is running; mIsSliding prevents
		// two animations from overlapping.
		if (mNewPlaceView != null && View.GONE != mNewPlaceView.getVisibility() && !mIsSliding) {
		
			TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0, 
	         Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mNewPlaceTabHeight);
			ani.setDuration(200);
			ani.setAnimationListener(new Animation.AnimationListener() {

			    public void onAnimationStart(Animation animation) {
			   
			    }
			 
			    public void onAnimationRepeat(Animation animation) {
			   
			    }
			 
			    public void onAnimationEnd(Animation animation) {
			    	mIsSliding = false;
			    	// The bar is set to GONE only when the animation ends, so it stays drawn while
			    	// it slides out.
			    	mNewPlaceView.setVisibility(View.GONE);
			    }
			});
			
			mNewPlaceView.setVisibility(View.VISIBLE);
			mIsSliding = true;
			mNewPlaceView.startAnimation(ani);
		}
		
	}
	
	private void slideUp() {
		// Runs only when the bar is not visible, which is the state slideDown leaves it in.
		if (mNewPlaceView != null &&  View.VISIBLE != mNewPlaceView.getVisibility() && !mIsSliding) {
			
			TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0, 
			         Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mNewPlaceTabHeight, Animation.ABSOLUTE, 0);
			ani.setDuration(200);
			ani.setAnimationListener(new Animation.AnimationListener() {

			    public void onAnimationStart(Animation animation) {
			    }
			 
			    public void onAnimationRepeat(Animation animation) {
			   
			    }
			 
			    public void onAnimationEnd(Animation animation) {
			    	mIsSliding = false;
			    }
			});
			
			mNewPlaceView.setVisibility(View.VISIBLE);
			mIsSliding = true;
			mNewPlaceView.startAnimation(ani);
		}
	}
	
	//기본 리스트 뷰와 검색 리스트 뷰를 초기화 한다. 	
	private void initListView() {
		mListViewDefault = (PkListView) findViewById(R.id.ListViewDefault);
		mListViewSearch = (PkListView) findViewById(R.id.ListViewSearch);
		mNoResultView = (PkNoResultView) findViewById(R.id.NoResult);
		
		// Footer views show loading rows while a next page is requested.
		mListViewDefault.addFooterUpdateView();
		mListViewSearch.addFooterUpdateView();
		
		mDefaultPoiList = new ArrayList<PoiData>();
		mSearchPoiList = new ArrayList<PoiData>();
		
		// The adapter shares mDefaultPoiList, so changing that list and then notifying updates the
		// rows.
		mDefaultAdapter = new PkPoiListForDoPickAdapter(this, mDefaultPoiList);
		mDefaultAdapter.setAdapterType(ADAPTER_TYPE_DEFAULT);
		mDefaultAdapter.setListItemClickListener(mListItemClickListener);
		mListViewDefault.setAdapter(mDefaultAdapter);

		// Built by a separate method so that each new search from the keyboard can rebuild the
		// search adapter.
		initSearchListAdapter();
		mListViewDefault.setOnTouchListener(mViewTouchListener);
		mListViewSearch.setOnTouchListener(mViewTouchListener);
		
		mListViewDefault.requestFocus();
		mListViewDefault.setBackgroundColor(Color.parseColor("#f2f2f2"));
		mListViewSearch.setBackgroundColor(Color.parseColor("#f2f2f2"));
		mListViewDefault.setDividerHeight(0);
		mListViewSearch.setDividerHeight(0);
	}
	
	/**
	 * Clears the old results and binds a fresh adapter to the same list, so a new search starts
	 * empty before its response arrives.
	 */
	private void initSearchListAdapter() {
		//검색 결과 리스트와 adapter를 새로 생성
		mSearchPoiList.clear();
		mListViewSearch.setAdapter(null);
		mSearchAdapter = null;
		
		mSearchAdapter = new PkPoiListForDoPickAdapter(this, mSearchPoiList);
		mSearchAdapter.setAdapterType(ADAPTER_TYPE_SEARCH);
		mSearchAdapter.setListItemClickListener(mListItemClickListener);
		mListViewSearch.setAdapter(mSearchAdapter);	
	}
	
	private void setSearchListData(ArrayList<PoiData> list, boolean isFirst) {
		mListViewSearch.setVisibility(View.VISIBLE);
		mListViewDefault.setVisibility(View.INVISIBLE);
		
		mNoResultView.setVisibility(View.GONE);
		// An empty first page shows the no-result view; an empty later page leaves the list
		// unchanged.
		if(list != null && list.size() > 0) {
			//search result
			if(isFirst) {
				
				if (mSearchPoiList != null) {
					mSearchPoiList.clear();

				}
				
				mSearchPoiList.addAll(list);
				// A first page replaces the content, so the adapter is invalidated rather than
				// only notified of added rows.
				mSearchAdapter.notifyDataSetInvalidated();
				
			} else {
				mSearchPoiList.addAll(list);
				mSearchAdapter.notifyDataSetChanged();
			}
		} else {
			//no result
			if(isFirst) {
				mNoResultView.setVisibility(View.VISIBLE);
			}
		}
	}
	

	/**
	 * A null or empty response leaves the previous rows in place; unlike the search list, no
	 * no-result view is shown here.
	 */
	private void setDefaultListData(ArrayList<PoiData> list, boolean isFirst) {
		mListViewSearch.setVisibility(View.INVISIBLE);
		mListViewDefault.setVisibility(View.VISIBLE);
		if(list != null) {
			if(list.size() > 0) {
				if(isFirst) {
					
					if (mDefaultPoiList != null) {
						mDefaultPoiList.clear();		
					}
					
					mDefaultPoiList.addAll(list);
					mDefaultAdapter.notifyDataSetInvalidated();
				
				} else {
					mDefaultPoiList.addAll(list);
					mDefaultAdapter.notifyDataSetChanged();
				}
			
				if( mDefaultPoiList != null ) {
					SmartLog.getInstance().w(TAG, "mDefaultPoiList.size():" + mDefaultPoiList.size());
					SmartLog.getInstance().w(TAG, "mDefaultAdapter.getCount():" + mDefaultAdapter.getCount());

				}else{
					SmartLog.getInstance().w(TAG, "mPoiList size: 0");				
				}

			}
		}
	}
	
	//Render 리스트 선택시 리스트 몇번째 것인지 넣어 주도록 한다.
	private void sendDoPickActivity(PoiData item, String actionCode, int listIndex){		
		sendDoPick(item, false, null, actionCode, listIndex);
		
		mIsDoPickProcessActivity = true;
	}
	
	private void sendLandingOneMarkerMap(PoiData poi){
		// A null poi pushes nothing, but the flag below is set either way.
		if(poi != null){
	    	PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
	    	PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M34");
			PkIntentManager.getInstance().putExtraParcelable("POI_INFO", poi);
			PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingOneMarkerMap.MAP_TYPE_POI);
			PkIntentManager.getInstance().putExtra("EXTRA_TITLE", poi.mName);
			PkIntentManager.getInstance().putExtra("EXTRA_PICKABLE", true);
			PkIntentManager.getInstance().push(SearchPlaceForPickActivity.this, LandingOneMarkerMap.class, true);
		}		
		
		mIsDoPickProcessActivity = true;
	}
	
	private void sendNewPlaceAddActivity(){
		String keyword = this.mSearchEditText.getText().toString();
		// The typed text is forwarded as TEXT only when it is non-empty, so the add screen can
		// prefill it.
		if(keyword != null && keyword.length() > 0) {
			PkIntentManager.getInstance().putExtra("TEXT", keyword);
		}
		
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "R35");		
		
		mIsDoPickProcessActivity = true;
		PkIntentManager.getInstance().push(SearchPlaceForPickActivity.this, NewPlaceAddActivity.class, true);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//                      스코프 내 클래스                               //
	///////////////////////////////////////////////////////////////////////////	
	private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();			
			
			switch (viewId) {
			case R.id.LeftImage:
				sendHeaderLeftBackBtnClickLog();
				
				SearchPlaceForPickActivity.this.onBackPressed();
				break;
			default:
				break;
			}
		}
	};
	
	boolean mClickSortLay = false;
	//드롭다운이 사라질때 화살표 선택 해제
	private PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {
		public void onDismiss() {
			mDropDownBarArrow.setSelected(false);
		}
	};
	

	/**
	 * The search key rebuilds the search adapter and clears the cursor so reqPois treats the
	 * response as a first page. Other actions are ignored, and returning false lets the default
	 * handling continue.
	 */
	private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {	
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			switch(actionId)
			{
				case EditorInfo.IME_ACTION_SEARCH:
						initSearchListAdapter();
						mNextCursorSearch = null;
						reqPois(true);
            
			} 
			return false;
		
		}
	};
	
	/**
	 * Drag tracking state: mDownY is the reference y, mBeforeY the previous y, and mIsListTouchUp
	 * stays true between gestures.
	 */
	private boolean mScrollUp = false;
	private int mDownY = 0;
	private int mBeforeY = 0;
	private boolean mIsListTouchUp = true;
	
	
	private View.OnTouchListener mViewTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Taking focus away from the edit text makes its focus listener hide the keyboard.
			view.requestFocus();
			
			// Only the default list drives the new-place bar.
			if (view.getId() == R.id.ListViewDefault) {
				
				// While no gesture is in progress, every event resets the reference, so the first
				// event of a drag sets the starting y.
				if (mIsListTouchUp) {
					mDownY = (int) event.getY();
				}
				
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
							break;
					case MotionEvent.ACTION_MOVE:
							// A reference of 0 makes the move event be consumed without any
							// tracking.
							if (mDownY > 0 ) {
								mIsListTouchUp = false;
								int y = (int) event.getY();
								// When the finger reverses direction without passing the
								// reference, the reference moves to the previous y. Example: down
								// at 300, move to 400, then 380. At 380, y is still above the
								// reference but mBeforeY is 400, so mDownY becomes 400. The next
								// move to 370 is below 400, so mScrollUp becomes true and the bar
								// hides.
								if (y > mDownY) {
									if (!mIsListTouchUp && (mBeforeY > y)) {
										mDownY = mBeforeY;
									}
									mScrollUp = false;
								}
								else if (y < mDownY) {
									if (!mIsListTouchUp && (mBeforeY < y)) {
										mDownY = mBeforeY;
									}
									mScrollUp = true;
								}
								controlNewPlaceBar(mScrollUp);
								mBeforeY = y;
							}
							else {
								return true;
							}
						
							break;
					case MotionEvent.ACTION_UP:
							// Lifting the finger clears the tracking so the next gesture starts
							// fresh.
							mDownY = 0;
							mBeforeY = 0;
							mIsListTouchUp = true;
							break;
					default:
						break;
				}
			}
			// Returns false so the list still scrolls normally.
			return false;
		}
	};
	
	private boolean mIsSliding = false;
	/**
	 * Requests the next page of the active mode only while its cursor exists; the response handler
	 * also removes this listener once the cursor becomes null.
	 */
	private PkRefreshableListView.OnLastItemVisibleListener mLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		
		@Override
		public void onLastItemVisible() {
			if(SearchPlaceForPickActivity.this.mForSearch) {
				if(SearchPlaceForPickActivity.this.mNextCursorSearch != null) {
					SearchPlaceForPickActivity.this.reqPois(true);
				}
			} else {
				if(SearchPlaceForPickActivity.this.mNextCursorDefault != null) {
					SearchPlaceForPickActivity.this.reqPois(false);
				}
			}
		}
	};
	
	
	/**
	 * Each row carries its adapter type in tag_data1 and its index in tag_data2. The Parent view
	 * picks the place, and BtnMap opens the one-marker map for the same item.
	 */
	private View.OnClickListener mListItemClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
		    int id = v.getId(); 
		    if(R.id.Parent == id){
		    	Object index = v.getTag(R.string.tag_data2);
		    	if(index != null){
		    		int adapterType = (Integer) v.getTag(R.string.tag_data1);
		    		int idx = (Integer) v.getTag(R.string.tag_data2);


		    		if(ADAPTER_TYPE_DEFAULT == adapterType){
		    			// The default list uses action R01; the search list uses R34 and first
		    			// fills the BI query values, poi id and total count.
		    			sendDoPickActivity(mDefaultPoiList.get(idx), "R01", idx);
		    		}else if(ADAPTER_TYPE_SEARCH == adapterType){
						BiLogManager.getInstance().setUserQuery(mUserQuery);
						BiLogManager.getInstance().setCorrectedQuery(mCorrectedQuery);
						BiLogManager.getInstance().setQueryCallId(mQueryCallId);
						BiLogManager.getInstance().setPoiId(mSearchPoiList.get(idx).mId);
						BiLogManager.getInstance().setPoiIdCnt(mSearchPoiTotalCount);
						sendDoPickActivity(mSearchPoiList.get(idx), "R34", idx);
		    		}
		    	}
		    } else if(R.id.BtnMap == id){
		    	Object index = v.getTag(R.string.tag_data2);
		    	if(index != null){
		    		int adapterType = (Integer) v.getTag(R.string.tag_data1);
		    		int idx = (Integer) v.getTag(R.string.tag_data2);
		    		if(ADAPTER_TYPE_DEFAULT == adapterType){
		    			sendLandingOneMarkerMap(mDefaultPoiList.get(idx));
		    		}else if(ADAPTER_TYPE_SEARCH == adapterType){
		    			sendLandingOneMarkerMap(mSearchPoiList.get(idx));
		    		}
		    	}		    	
		    }
		}
	};
	
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			
			switch (viewId) {
			    case R.id.DropDownBar:
			    	showDropDownPopup();
			    	break;
			    	
			    case R.id.DeleteIcon:
			    	// Clearing the text triggers the text watcher, which switches back to the
			    	// default list; the page code then returns to P054 with an R47 log.
			    	if(mSearchEditText != null){
			    		mSearchEditText.setText("");
			    		mSearchEditText.hideKeyboard();
			    	}
			
					mCurPageCode = "P054";
					BiLogManager.getInstance().setPageInfo("P081", "R47", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
					
			    	break;
			    	
			    case R.id.AddNewPlaceView: 
			    	sendNewPlaceAddActivity();
			    	break;
			    	
				default:
					break;
			}
		}
	};
	
	/**
	 * Set from the WINGMENU intent extra; when true, onCreate skips the page-entry BI log.
	 */
	boolean mIsWingMenuSend = false;
	@Override
	public void setIntentData() {
		Intent intent = this.getIntent();
		if(intent != null){
			mIsWingMenuSend = intent.getBooleanExtra("WINGMENU", false);
		}
	}

	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{ 

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Empty text shows the default list and clears the query values without reloading
			// anything; the search rows stay in their hidden list until the next search rebuilds
			// it.
			int len = mSearchEditText.getText().toString().length();

			if(len == 0)
			{
				mDeleteIcon.setVisibility(View.INVISIBLE);
				//검색 전환 
				mListViewSearch.setVisibility(View.INVISIBLE);
				mListViewDefault.setVisibility(View.VISIBLE);
				mNoResultView.setVisibility(View.GONE);
				
				SearchPlaceForPickActivity.this.mForSearch = false;
				
				mUserQuery = "";
				mCorrectedQuery = "";
				mQueryCallId = "";
			}
			else
			{
				mDeleteIcon.setVisibility(View.VISIBLE);
				
			}
		}
	};
	
	//네트워크 리스너 구현 
	
	@Override
	public void initNetworkListener() {
		// One listener serves both requests and tells them apart by the state string.
		this.mNetworkManagerListener = new NetworkManagerListener() {
						
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
				
			}
			
			@Override
			public void onNetworkEvent(String state, String code, int errType, BeanParser parser, int status, int reqId , boolean imediateFlag) {
				//인디게이터 멈춤 
				hideConnectionFail();
				// Every event first stops the indicator and hides the connection-failure view.
				hideIndicator();
				hideConnectionFail();
				SmartLog.getInstance().i(TAG,state);
						
				// When checkErrorFlag reports an error, no list is updated, but mClickSortLay is
				// still reset below.
				if(!checkErrorFlag(errType, parser)) {
					if("NET_R_GET_POIS_SUCCESS".equals(state)) {
						//리스트 데이터 반환 
						if(mGetPoisParser != null && mGetPoisParser.mJsonObj != null) {
							if (mGetPoisParser.mJsonObj.pois != null) {	
								// The cursor is read before it is overwritten below, so it still
								// tells whether this response was a later page to append.
								if (mNextCursorDefault != null) {
									setDefaultListData(mGetPoisParser.mJsonObj.pois, false);
									
								}
								else {
									setDefaultListData(mGetPoisParser.mJsonObj.pois, true);
								}
							}
							
							
							// paging.next becomes the new cursor; a response without paging ends
							// paging.
							if (mGetPoisParser.mJsonObj.mPaging != null) {
								mNextCursorDefault = mGetPoisParser.mJsonObj.mPaging.next;
							}
							else {
								mNextCursorDefault = null;
							}
							
							
							// With no further page, the footer is hidden and the listener removed;
							// otherwise the footer stays and the listener is attached again.
							if(mNextCursorDefault == null) {
								mListViewDefault.setOnLastItemVisibleListener(null);
								mListViewDefault.setUpdateFooterVisibility(mDefaultAdapter, false);
							} else {
								mListViewDefault.onFooterUpdateComplete();
								mListViewDefault.setOnLastItemVisibleListener(mLastItemVisibleListener);
								mListViewDefault.setUpdateFooterVisibility(mDefaultAdapter, true);
							}
						}
						
					} else if("NET_R_GET_POIS_SUCCESS".equals(state)) {
						SearchPlaceForPickActivity.this.onBackPressed();
						
					} else if("NET_R_GET_SEARCH_POI_SUCCESS".equals(state)) {
						if(mSearchPoisParser != null && mSearchPoisParser.mJsonObj != null) {
							// Only a first page (cursor null or empty by StringUtil.isNull)
							// captures the analyzed query, call id and total count.
							if (StringUtil.isNull(mNextCursorSearch)) {	
							
								if (mSearchPoisParser.mJsonObj.analyzed_info != null) {
									mUserQuery = mSearchPoisParser.mJsonObj.analyzed_info.user_query;
									mCorrectedQuery = mSearchPoisParser.mJsonObj.analyzed_info.corrected_query;
									mQueryCallId = mSearchPoisParser.mJsonObj.call_id;
									mSearchPoiTotalCount = mSearchPoisParser.mJsonObj.mTotalCount;
									
									BiLogManager.getInstance().setUserQuery(mUserQuery);
									BiLogManager.getInstance().setCorrectedQuery(mCorrectedQuery);
									BiLogManager.getInstance().setQueryCallId(mQueryCallId);

									// The R33 log and the return to P054 happen only for searches
									// not started by a sort change.
									if (!mClickSortLay) {
										mCurPageCode = "P054";
										BiLogManager.getInstance().setPageInfo("P081", "R33", mCurPageCode, null, null);
										BiLogManager.getInstance().sendLog();
									}
								}
							}
							if (mSearchPoisParser.mJsonObj.pois != null) {	
								// As in the default branch, the old cursor decides between
								// appending and replacing.
								if (mNextCursorSearch != null) {
									setSearchListData(mSearchPoisParser.mJsonObj.pois, false);
									
								}
								else {
									setSearchListData(mSearchPoisParser.mJsonObj.pois, true);
								}
							}
							
							if (mSearchPoisParser.mJsonObj.mPaging != null) {
								mNextCursorSearch = mSearchPoisParser.mJsonObj.mPaging.next;
							}
							else {
								mNextCursorSearch = null;
							}
							
							if(mNextCursorSearch == null) {
								mListViewSearch.setOnLastItemVisibleListener(null);
								mListViewSearch.setUpdateFooterVisibility(mSearchAdapter, false);
							} else {
								mListViewSearch.onFooterUpdateComplete();
								mListViewSearch.setOnLastItemVisibleListener(mLastItemVisibleListener);
								mListViewSearch.setUpdateFooterVisibility(mSearchAdapter, true);
							}
						}
					} else if ("NET_R_GET_SEARCH_POI_FAIL".equals(state) ) { 
						// A failed search shows the server message and then the network error
						// screen.
						ToastManager.getInstance().showDisplayMessage(parser);
						showNetworkErrorScreen(null, false, true );
					}
				}
				
				// Reset after every event, so the sort-change flag affects only the next response.
				mClickSortLay = false;
			}
			
			@Override
			public void onNetworkConnectedFail(boolean bImediate, int errType) {
				SmartLog.getInstance().i(TAG, "onNetworkConnectedFail");
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
				
			}
		};
	}

	/**
	 * Holds references to a row's widgets; its fields are package-private.
	 */
	public class ViewHolder {
		int index;
		ViewGroup mDeleteListItemLay;
		Button mDeleteListItemLay_DeleteBtn;
		TextView mDeleteListItemLay_TitleText;
		ViewGroup mIconListItemLay;
		ImageView mIconListItemLay_Icon;
		TextView mIconListItemLay_TitleSubText;
		TextView mIconListItemLay_TitleText;
		ViewGroup mTextListItemLay;
		TextView mTextListItemLay_TitleSubText;
		TextView mTextListItemLay_TitleText;
	}
}
