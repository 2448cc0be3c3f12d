/*
 * Runs a screen where the user searches addresses by dong or road name, optionally limited to one
 * province, and returns the chosen address with its coordinates as the activity result. onCreate
 * builds the search-type menu and layout, then requests the province list; that reply and every
 * search reply come back through the single listener built in initNetworkListener. A search action
 * calls reqSearchAddress, and its replies flow through setListData, setInfoText and
 * controlListPage. The shared cursor mNextCursor decides whether a reply replaces the list or is
 * appended to it, and whether scrolling to the end asks for another page. Tapping a result row
 * calls setResult and then leaves the screen.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.AddressData;
import com.obrara.pickat.data.AoiGroupData;
import com.obrara.pickat.data.BaseAoiData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetAoisParser;
import com.obrara.pickat.data.parser.GetSearchAddressParser;
import com.obrara.pickat.data.parser.GetSearchAddressParserData;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView.OnLastItemVisibleListener;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FindAddressActivity extends PkBaseActivity implements PkActivityInterface {

	/**
	 * Selectors passed to showDropDownPopup to choose between the search-type menu and the
	 * province menu.
	 */
	private final static int DD_TYPE_SEARCH = 0;
	private final static int DD_TYPE_LOC = 1;

	/**
	 * Values sent to the server as the search type; mSearchType maps the menu labels to them.
	 */
	private final static String SEARCH_TYPE_DONG = "dong";
	private final static String SEARCH_TYPE_ROAD = "road";

	/**
	 * Type sent with each search; after a menu change it is taken from the mSearchType lookup of
	 * the chosen label.
	 */
	private String mCurSearchType = SEARCH_TYPE_DONG;
	/**
	 * Label of the current search-type entry; the menu click compares against it so that picking
	 * the same entry again changes nothing.
	 */
	private String mCurSearchStr;

	private PkHeaderView mHeader;
	private PkEditText mSearchInput;
	private PkTextView mInfoText;

	private PkTextView mSearchDropDownBarTitle;
	private View mSearchDropDownBarArrow;

	private ArrayList<String> mSearchMenus;
	private ListView mDropDownListView;

	private PkDropDownListPopup mPkDropDownListPopup;

	private View mSearchDropListLayout;
	private ViewGroup mLocDropDownListLay;
	/**
	 * Cached FrameLayout around the province rows; the rows are built once, from whatever
	 * mPlaceData holds when the menu is first opened.
	 */
	private ViewGroup mLocDropDownListLayParent;

	private PkTextView mLocDropDownBarTitle ;
	private View mLocDropDownBarArrow ;

	private View mResultLay;
	private PkListView mListView;
	private AddressAdapter mAdapter;
	private View mNoResultView;

	/**
	 * Results shown by the adapter; cleared when a first page arrives and extended by later pages.
	 */
	private ArrayList<AddressData> mAddrList = new ArrayList<AddressData>();

	private Map<String, String> mSearchType;
	private GetSearchAddressParser mAddrParser;
	private GetAoisParser mGetAoisParser;

	/**
	 * Province entries from the server, with an extra "all" entry that setPlaceData always puts at
	 * index 0.
	 */
	private ArrayList<BaseAoiData> mPlaceData = new ArrayList<BaseAoiData>();

	/**
	 * Province filter sent with searches; null means no filter, and the "all" label is turned into
	 * null before each request.
	 */
	private String mSelectedLocationName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();

		initSearchMenus();
		initActivityLayout();

		reqGetAois();

		// Page code used as the origin in the later log calls on this screen.
		mCurPageCode = "P089";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_find_address);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mHeaderClickListener);
		mHeader.showDropDownBtn(false);

		mSearchInput = (PkEditText) findViewById(R.id.SearchEditText);
		mSearchInput.setHint(R.string.input_town_name);
		mSearchInput.setOnEditorActionListener(mEditorActionListener);
		mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		mInfoText = (PkTextView) findViewById(R.id.InfoText);

		// 검색 드롭다운 초기화
		findViewById(R.id.DropDownBar).setOnClickListener(mBtnClickListener);
		mSearchDropDownBarTitle = (PkTextView) findViewById(R.id.DropDownBarTitle);
		mSearchDropDownBarArrow = findViewById(R.id.DropDownBarArrow);
		mSearchDropDownBarTitle.setText(mCurSearchStr);

		// 지역 드롭다운 초기화
		findViewById(R.id.LocalDropDownBar).setOnClickListener(mBtnClickListener);
		mLocDropDownBarTitle = (PkTextView) findViewById(R.id.LocalDropDownBarTitle);
		mLocDropDownBarArrow = findViewById(R.id.LocalDropDownBarArrow);
		mLocDropDownBarTitle.setText(R.string.common_all);

		// 리스트 및 결과없음 초기화
		mResultLay = findViewById(R.id.ResultLay);
		mListView = (PkListView) findViewById(R.id.ListView);
		mAdapter = new AddressAdapter();
		mNoResultView = findViewById(R.id.NoResult);
	}

	/**
	 * Must run before initActivityLayout, which shows mCurSearchStr as the drop-down title.
	 */
	public void initSearchMenus() {
		mSearchMenus = getSearchTypeStr();
		mCurSearchStr = mSearchMenus.get(0);
		mCurSearchType = SEARCH_TYPE_DONG;
	}

	@Override
	public void setIntentData() {
	}

	/**
	 * 검색 타입을 얻는다.
	 * 
	 * @return ArrayList<String>
	 */
	private ArrayList<String> getSearchTypeStr() {
		ArrayList<String> list = null;
		try {
			list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.new_place_addr_menu_str)));
			if (list != null && list.size() > 1) {
				mSearchType = new HashMap<String, String>();
				mSearchType.put(list.get(0), SEARCH_TYPE_DONG);
				mSearchType.put(list.get(1), SEARCH_TYPE_ROAD);

			}
		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "Exception: " + e);
			list = null;
		}

		return list;
	}

	/**
	 * 디랍 다운 목록을 보여준다.
	 * 
	 * @param type : DD_TYPE_SEARCH , DD_TYPE_LOC 둘중하나
	 */
	private void showDropDownPopup(int type) {

		if (mPkDropDownListPopup == null) {
			mPkDropDownListPopup = new PkDropDownListPopup();
		}

		if (type == DD_TYPE_SEARCH) {
			if (mSearchMenus != null) {
				mPkDropDownListPopup.setOnDismissListener(mSearchDropDownDismissListener);
				mPkDropDownListPopup.ShowDropDownList(getSearchDropdownListView(), mSearchDropDownBarArrow, 0, R.style.Animation_PkDropDown);
				mSearchDropDownBarArrow.setSelected(true);
			}
		} else if (DD_TYPE_LOC == type) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "R42", "P125", null, null);
			BiLogManager.getInstance().sendLog();
			mPkDropDownListPopup.setOnDismissListener(mLocDropDownDismissListener);
			mPkDropDownListPopup.ShowDropDownList(getLocDropdownListView(), mLocDropDownBarArrow, 0, R.style.Animation_PkDropDown);
			mLocDropDownBarArrow.setSelected(true);
		}
	}

	/**
	 * 검색타입의 드랍다운 리스트 뷰를 얻는다.
	 * 
	 * @return View
	 */
	private View getSearchDropdownListView() {
		if (mSearchDropListLayout != null) {
			return mSearchDropListLayout;
		}

		ViewGroup v = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pk_layout_popup_dropdown_list, null);

		mDropDownListView = (ListView) v.findViewById(R.id.ListView);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.pk_layout_list_item_sample2, R.id.text1, mSearchMenus);
		mDropDownListView.setAdapter(adapter);

		mDropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				mPkDropDownListPopup.HideDropDonwList();

				if (mSearchMenus != null && mSearchMenus.size() > position) {

					String searchName = mSearchMenus.get(position);

					if (position == 0) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "R38", mCurPageCode, null, null);
						BiLogManager.getInstance().sendLog();
					} else if (position == 1) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "R39", mCurPageCode, null, null);
						BiLogManager.getInstance().sendLog();
					}

					if (!mCurSearchStr.equals(searchName)) {

						if (position == 0) {
							mSearchInput.setText("");
							mSearchInput.setHint(R.string.input_town_name);
							mCurSearchType = SEARCH_TYPE_DONG;

						} else if (position == 1) {
							mSearchInput.setText("");
							mSearchInput.setHint(R.string.input_road_name);
							mCurSearchType = SEARCH_TYPE_ROAD;
						}

						mCurSearchStr = searchName;
						mSearchDropDownBarTitle.setText(searchName);
						// This lookup overrides the type set in the branches above, so the final
						// value comes from the label map.
						mCurSearchType = mSearchType.get(searchName);
						// With the cursor cleared, setListData treats the next reply as a fresh
						// first page.
						mNextCursor = null;
					}
				}

			}
		});

		mSearchDropListLayout = v;

		return mSearchDropListLayout;
	}

	/**
	 * Builds a vertical LinearLayout of province rows inside a FrameLayout and caches both; later
	 * calls reuse them without rebuilding the rows.
	 */
	private ViewGroup getLocDropdownListView() {
		if (mLocDropDownListLayParent != null) {
			return mLocDropDownListLayParent;
		}

		mLocDropDownListLayParent = new FrameLayout(this);
		mLocDropDownListLayParent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		LinearLayout linearlay = new LinearLayout(this);
		linearlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		linearlay.setOrientation(LinearLayout.VERTICAL);

		setLocalListData(linearlay);
		mLocDropDownListLay = linearlay;

		mLocDropDownListLayParent.addView(linearlay);

		return mLocDropDownListLayParent;
	}

	/**
	 * Lays out mPlaceData four names per row. For example, 10 entries make rows starting at 0, 4
	 * and 8, and the last row has two names and two blank cells. Blank cells get an empty text and
	 * a null tag, so a tap on them only hides the popup.
	 */
	private void setLocalListData(ViewGroup parent) {

		ViewGroup item;
		int index = 0;
		int resId[] = { R.id.LocalName1, R.id.LocalName2, R.id.LocalName3, R.id.LocalName4 };
		PkTextView LocalName;
		int len = resId.length;

		int size = mPlaceData.size();

		// each row holds len names
		for (int i = 0; i < size; i += len) {
			item = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_select_local_list_item, null);

			for (int j = 0; j < len; j++) {
				if (resId[j] > -1) {
					LocalName = (PkTextView) item.findViewById(resId[j]);

					if (index < size) {
						LocalName.setText(mPlaceData.get(index).getName());
						LocalName.setTag(mPlaceData.get(index));
						index++;
					} else {
						LocalName.setText("");
						LocalName.setTag(null);
					}

					LocalName.setOnClickListener(mLocalListClickListener);
				}
			}

			parent.addView(item);
		}

	}

	/**
	 * With indicator true, this starts a new search: it shows the indicator and clears the cursor
	 * so the reply replaces the list. With false, it keeps the cursor and requests the next page
	 * of 20. The center of the current region's AOI supplies the position, read as [lng, lat] with
	 * index 1 as latitude and index 0 as longitude.
	 */
	private void reqSearchAddress(String name, String type, boolean indicator) {

		if (indicator) {
			showIndicator(null);
			mNextCursor = null;
		}

		if (getString(R.string.common_all).equals(mSelectedLocationName)) {
			mSelectedLocationName = null;
		}

		double lat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
		double lng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();

		mAddrParser = new GetSearchAddressParser();
		NetworkManager.getInstance().reqGetSearchAddress(mAddrParser, mNetworkManagerListener, name, type, mNextCursor, "20", lat, lng, mSelectedLocationName);
	}

	/**
	 * Asks for province-level AOIs; the reply reaches setPlaceData through the network listener.
	 */
	private void reqGetAois() {

		mGetAoisParser = new GetAoisParser();
		NetworkManager.getInstance().reqGetAois(mGetAoisParser, mNetworkManagerListener, "province");
	}

	/**
	 * Formats the result line from the current input text and the total count, then colors both
	 * substrings with the same color. For example, a query "abc" with 12 hits gets both "abc" and
	 * "12" colored.
	 */
	private void setInfoText(int total) {
		String name = mSearchInput.getText().toString();
		String strTotal = String.valueOf(total);
		String format = getString(R.string.search_result_address_total_cnt, name, total);
		SpannableString spanString = new SpannableString(format);

		SpannableStringUtil.setColorSpan(spanString, name, 0xff6eb14d);
		SpannableStringUtil.setColorSpan(spanString, strTotal, 0xff6eb14d);
		mInfoText.setText(spanString);
	}

	/**
	 * A null cursor here means the reply answers a new search, because the listener updates the
	 * cursor only after this call. In that case the adapter is reattached, restoring the last-item
	 * listener that controlListPage may have removed, and the list is replaced. The no-result view
	 * is shown when the list is null or empty. Otherwise the new items are appended to the current
	 * list.
	 */
	private void setListData(ArrayList<AddressData> list) {

		mResultLay.setVisibility(View.VISIBLE);
		if (mNextCursor == null) {
			mListView.setAdapter(null);
			mListView.setOnLastItemVisibleListener(mLastItemListener);
			mListView.setAdapter(mAdapter);
			mAddrList.clear();
			if (list != null) {
				mAddrList.addAll(list);
			}
			mAdapter.notifyDataSetInvalidated();

			if (list == null || list.size() == 0) {
				mNoResultView.setVisibility(View.VISIBLE);
			} else {
				mNoResultView.setVisibility(View.GONE);
			}

		} else {
			if (list != null) {
				mAddrList.addAll(list);
			}
			mAdapter.notifyDataSetChanged();
			mNoResultView.setVisibility(View.GONE);
		}

		mSearchInput.hideKeyboard();
	}

	@Override
	public void initNetworkListener() {

		// Every reply first passes checkErrorFlag, which can end handling early. A search success
		// fills the list and the count, then stores the next cursor from paging, or null, and
		// updates the footer. A failure only clears the cursor. Both AOI outcomes call
		// setPlaceData, so the "all" entry exists even when the request fails.
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkEvent(String action, String params, int errorCode, BeanParser parser, int reqId, int handle, boolean bCheck) {
				hideConnectionFail();

				if (checkErrorFlag(errorCode, parser)) {
					return;
				}

				if ("NET_R_GET_SEARCH_ADDRESS_SUCCESS".equals(action)) {
					hideIndicator();

					if (mAddrParser != null && mAddrParser.mJsonObj != null) {
						GetSearchAddressParserData data = mAddrParser.mJsonObj;

						setListData(data.addr_list);
						setInfoText(data.mTotalCount);

						// A missing paging block means there are no more pages, so the cursor is
						// cleared and paging is turned off.
						if (data.mPaging != null) {
							mNextCursor = data.mPaging.next;
							controlListPage(mNextCursor);
						} else {
							mNextCursor = null;
							controlListPage(mNextCursor);
						}
					} else {
						mNextCursor = null;
						controlListPage(mNextCursor);
					}

				} else if ("NET_R_GET_SEARCH_ADDRESS_FAIL".equals(action)) {
					hideIndicator();
					mNextCursor = null;
				} else if ("NET_R_GetAois_SUCCESS".equals(action)) {

					if (mGetAoisParser != null && mGetAoisParser.mJsonObj != null) {
						setPlaceData(mGetAoisParser.mJsonObj.aois);
					} else {
						setPlaceData(null);
					}

				} else if ("NET_R_GetAois_FAIL".equals(action)) {

					setPlaceData(null);
				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int cnt) {

			}

			@Override
			public void onNetworkConnectedFail(boolean bCheck, int handle) {

			}
		};
	}

	/**
	 * Copies the id and name of each group into a BaseAoiData, then inserts "all" with id 0 at the
	 * front. For example, 17 provinces give 18 entries with "all" first, and a null list gives
	 * just "all".
	 */
	private void setPlaceData(ArrayList<AoiGroupData> list) {

		BaseAoiData aoi;
		mPlaceData.clear();

		if (list != null && list.size() > 0) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				aoi = new BaseAoiData();
				aoi.setAoiId(list.get(i).mAoiId);
				aoi.setName(list.get(i).mName);
				mPlaceData.add(aoi);
			}
		}

		aoi = new BaseAoiData();
		aoi.setName(getString(R.string.common_all));
		aoi.setAoiId(0);
		mPlaceData.add(0, aoi);
	}

	/**
	 * When StringUtil.isNull reports no next cursor, this detaches the last-item listener and
	 * hides the footer so scrolling requests nothing more. Otherwise it marks the footer update
	 * complete so the next scroll to the end can fetch again.
	 */
	private void controlListPage(String next) {
		if (StringUtil.isNull(next)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mAdapter, false);
			mAdapter.notifyDataSetChanged();
		} else {
			mListView.onFooterUpdateComplete();
		}
	}

	/**
	 * Only the search action with non-empty text starts a new search, returning false afterwards.
	 * Other actions, and an empty query, return true and request nothing.
	 */
	private OnEditorActionListener mEditorActionListener = new OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (EditorInfo.IME_ACTION_SEARCH == actionId) {
				String name = v.getText().toString();

				if (!StringUtil.isNull(name)) {
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "R40", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
					reqSearchAddress(name, mCurSearchType, true);
					return false;
				}
			}

			return true;
		}
	};

	/**
	 * Routes taps on the two drop-down bars to the matching popup.
	 */
	private OnClickListener mBtnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.DropDownBar:
				showDropDownPopup(DD_TYPE_SEARCH);
				break;
			case R.id.LocalDropDownBar:
				showDropDownPopup(DD_TYPE_LOC);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Clears the arrow selection set in showDropDownPopup when the search-type popup closes.
	 */
	private PopupWindow.OnDismissListener mSearchDropDownDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {

			if (null != mSearchDropDownBarArrow) {
				mSearchDropDownBarArrow.setSelected(false);
			}
		}
	};

	/**
	 * Same as above, for the province popup's arrow.
	 */
	private PopupWindow.OnDismissListener mLocDropDownDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			if (null != mLocDropDownBarArrow) {
				mLocDropDownBarArrow.setSelected(false);
			}
		}
	};

	/**
	 * Paging cursor from the last search reply; null means either no further pages or that the
	 * next reply starts a new list.
	 */
	private String mNextCursor = null;
	/**
	 * Fetches the next page without the indicator, using the current input text and type, and only
	 * while a cursor is held.
	 */
	private OnLastItemVisibleListener mLastItemListener = new OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {

			if (mNextCursor != null) {
				reqSearchAddress(mSearchInput.getText().toString(), mCurSearchType, false);
			}
		}
	};

	private OnClickListener mHeaderClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.LeftImage:
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The tag is the BaseAoiData set in setLocalListData, or null for a blank cell. A real entry
	 * becomes the filter and is logged when getLocationActionCode gives a code. The entry's name
	 * replaces the bar title, and the search restarts from its first page. The popup is hidden in
	 * every case.
	 */
	private OnClickListener mLocalListClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			BaseAoiData aoi = (BaseAoiData) v.getTag();

			if (aoi != null) {
				mSelectedLocationName = aoi.getName();

				String actionCode = getLocationActionCode(mSelectedLocationName);
				if (actionCode != null) {
					BiLogManager.getInstance().setPageInfo("P125", actionCode, mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
				}

				mLocDropDownBarTitle.setText(mSelectedLocationName);
				reqSearchAddress(mSearchInput.getText().toString(), mCurSearchType, true);
			}
			mPkDropDownListPopup.HideDropDonwList();
		}
	};

	/**
	 * Rows read mAddrList directly; getItem returns null, so the row data is not available through
	 * the adapter.
	 */
	public class AddressAdapter extends BaseAdapter {

		private LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		@Override
		public int getCount() {
			return mAddrList != null ? mAddrList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ViewHolder vh;
			if (v == null) {
				v = lif.inflate(R.layout.pk_layout_list_item_address, null);

				vh = new ViewHolder();
				vh.mNameTextView = (PkTextView) v.findViewById(R.id.Name);
				vh.mAddrTextView = (PkTextView) v.findViewById(R.id.Addr);

				v.setTag(vh);
			} else {
				vh = (ViewHolder) v.getTag();
			}

			// Attached again on every bind. It reads the address and coordinates from the holder,
			// which this same call fills for the current position. It returns them as ADDRESS, LAT
			// and LNG with RESULT_OK, and sets mDoNotSendBackBtnLog before leaving through
			// onBackPressed.
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewHolder vh = (ViewHolder) v.getTag();
					Intent intent = new Intent();
					intent.putExtra("ADDRESS", vh.mAddrTextView.getText().toString());
					intent.putExtra("LAT", vh.mLat);
					intent.putExtra("LNG", vh.mLng);
					setResult(RESULT_OK, intent);

					BiLogManager.getInstance().setPageInfo(mCurPageCode, "R43", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();

					mDoNotSendBackBtnLog = true;
					onBackPressed();
				}
			});

			AddressData data = mAddrList.get(position);
			if (data != null) {
				vh.mNameTextView.setText(data.name);
				vh.mAddrTextView.setText(data.address);

				// Coordinates are stored as [lng, lat]; if the location is missing or has fewer
				// than two values, the result carries 0 and 0.
				if (data.location != null && data.location.mCoordinates != null && data.location.mCoordinates.size() > 1) {
					vh.mLat = data.location.mCoordinates.get(1).floatValue();
					vh.mLng = data.location.mCoordinates.get(0).floatValue();
				} else {
					vh.mLat = 0;
					vh.mLng = 0;
				}

			}

			return v;
		}
	}

	/**
	 * Per-row cache of the two text views and the float coordinates that the row click puts in the
	 * result.
	 */
	public class ViewHolder {
		public PkTextView mNameTextView;
		public PkTextView mAddrTextView;

		public float mLat;
		public float mLng;
	}
}
