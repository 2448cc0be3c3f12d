/*
 * Shows theme search results as a paged, two-column list inside SearchResultActivity. onCreateView
 * builds a RelativeLayout holding the list, which has a title header and a sort-bar header, and a
 * no-result view laid over it, then calls reqGetSearchTheme. That request uses the region centre,
 * the activity's search text, the sort key and mNextCursor. The network listener passes a
 * successful response to setNetworkData only when its parser is the latest mGetThemesParser.
 * setNetworkData pairs themes into ThemesData rows, appends them to mThemesData, logs first-page
 * details, stores the next cursor and refreshes ListAdapter. Reaching the last item loads the next
 * page while a cursor remains, and a new sort choice or refreshData clears the rows and cursor and
 * starts again from page one.
 */
package com.obrara.pickat.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.SearchResultActivity;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.obrara.pickat.viewgroup.PkSortingIndexView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class SearchResultThemeFragment extends PkBaseFragment {
	/**
	 * Sort key sent with every request. It starts as popular and changes only when the sort menu
	 * picks a different key or refreshData resets it.
	 */
	String mCurrentSortText = SORT_POPULAR;
	private static final String SORT_LATEST = "latest";
	private static final String SORT_POPULAR = "popular";
	RelativeLayout mParentLay;
	private PkListView mListView;

	/**
	 * When true, requests send has_coupon "1" and the no-result view uses the coupon message.
	 * Otherwise they send "0" with the theme message.
	 */
	boolean mForCoupon;

	View mTitleIndexLay;
	PkTextView mSearchLabelTitleText;
	PkSortingIndexView mSortingLay;
	ViewGroup mReSearchBtnLay;
	ViewGroup mSortingListLay;
	private ListAdapter mListAdapter;

	SearchResultActivity.OnChildViewDataListener mOnChildViewDataListener;

	GetThemesParser mGetThemesParser;
	private ArrayList<ThemesData> mThemesData = new ArrayList<ThemesData>();
	PkNoResultView mNoResult;

	/**
	 * Total theme count from the server, read only from the first page of a query.
	 */
	int mTotalCount;

	/**
	 * Paging cursor. Null means the next request fetches the first page. After each success it
	 * holds the server's paging.next value, and a null or empty value stops further paging.
	 */
	String mNextCursor;
	/**
	 * Corrected query and call id are captured from the first page and sent again to BiLogManager
	 * when a theme is tapped.
	 */
	String mCorrectQuery;
	String mQueryCallId;

	public static SearchResultThemeFragment newInstance() {
		return new SearchResultThemeFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The listener receives "theme:<total>" once the first page arrives.
	 */
	public void setOnChildViewDataListener(SearchResultActivity.OnChildViewDataListener onChildViewDataListener) {
		mOnChildViewDataListener = onChildViewDataListener;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSelect() {
		SmartLog.getInstance().w(TAG, "search theme onSelect");
		super.onSelect();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setPkImageLoader();
		mParentLay = new RelativeLayout(mActivity);
		mParentLay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// The no-result view is created after the list so it is added later and draws on top. It
		// must exist before reqGetSearchTheme, because that method sets its text.
		initListView();
		initNoResultView();
		reqGetSearchTheme();
		return mParentLay;
	}

	/**
	 * Restarts the query from page one with popular sorting. mSelectSortText is cleared so the
	 * first-page log takes the no-sort branch.
	 */
	public void refreshData() {
		mNextCursor = null;
		mThemesData.clear();
		mCurrentSortText = SORT_POPULAR;
		mSelectSortText = null;
		if (mSortingLay != null)
			mSortingLay.mSortText.setText(R.string.sorting_popular);

		if(mListAdapter != null)
			mListAdapter.notifyDataSetChanged();

		reqGetSearchTheme();
	}

	/**
	 * Builds the list with two headers in order: the search-label title, whose re-search button is
	 * hidden, then the sort bar. The adapter is attached last.
	 */
	private void initListView() {
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		mListView = (PkListView) inflater.inflate(R.layout.pk_view_list, mParentLay, false);
		mListView.setOnTouchListener(mOnListTouchListener);
		mListView.setDividerHeight(0);
		mParentLay.addView(mListView);
		mTitleIndexLay = inflater.inflate(R.layout.pk_layout_index_search_result, mListView, false);

		mSearchLabelTitleText = (PkTextView) mTitleIndexLay.findViewById(R.id.TitleText);
		mReSearchBtnLay = (ViewGroup) mTitleIndexLay.findViewById(R.id.ReSearchBtnLay);
		mReSearchBtnLay.setVisibility(View.GONE);

		mListView.addHeaderView(mTitleIndexLay);

		mSortingLay = new PkSortingIndexView(mActivity);
		mSortingLay.mSortText.setText(R.string.sorting_popular);

		mSortingLay.mMapOrListParentLay.setVisibility(View.GONE);
		mSortingLay.mCouponParentLay.setVisibility(View.GONE);

		// A tap anywhere on the sort bar is forwarded to the drop-down toggle, so the whole bar
		// opens the menu.
		mSortingLay.mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSortingLay.mDropDownIcon.setOn(true);
				mSortingLay.mDropDownIcon.performClick();
			}

		});

		// Only the on state opens the popup. Closing it goes through mDropDownDismissListener,
		// which turns the toggle off again.
		mSortingLay.mDropDownIcon.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
			@Override
			public void onToggled(View v, boolean on) {
				if (on) {
					mSortingLay.showRightSlideHiddenAni();
					mPkDropDownListPopup.ShowDropDownList(getSortingList(), mSortingLay, 0, R.style.Animation_PkDropDown);

				}
			}
		});

		mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		mListView.addHeaderView(mSortingLay);
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		// The adapter counts rows of two themes, not individual themes.
		mListAdapter = new ListAdapter(mActivity, R.layout.pk_layout_list_item_theme);
		mListView.setAdapter(mListAdapter);

	}

	PkDropDownListPopup mPkDropDownListPopup;

	/**
	 * The no-result view fills the parent and stays hidden until setNoResultView posts it visible.
	 */
	private void initNoResultView() {
		mNoResult = new PkNoResultView(mActivity);
		mParentLay.addView(mNoResult);
		mNoResult.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		mNoResult.setNoResutImage(R.drawable.search_result_icon_g);
		mNoResult.setNoResutText(mActivity.getResources().getString(R.string.search_coupon_no_result_message));
		mNoResult.setVisibility(View.GONE);
	}
	
	

	/**
	 * Runs however the popup closes, so the toggle and the bar animation always return to their
	 * closed state.
	 */
	PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			mSortingLay.mDropDownIcon.setOn(false);
			mSortingLay.showLeftSlideAni();
		}

	};

	/**
	 * Sort key last picked from the menu. It is null until the user picks one and drives which
	 * page log is sent for the first page.
	 */
	String mSelectSortText = null;
	/**
	 * Inflates the menu once and caches it. The LocalNews row is relabelled as latest and the
	 * PopularNews row as popular, while the third row and its divider are hidden.
	 */
	private ViewGroup getSortingList() {
		if (mSortingListLay == null) {
			mSortingListLay = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.pk_view_news_type_layout, null);
			PkTextView localNews = (PkTextView) mSortingListLay.findViewById(R.id.LocalNews);
			localNews.setText(R.string.type_latest);
			localNews.setOnClickListener(mSortingTypeClickListener);

			PkTextView popularNews = (PkTextView) mSortingListLay.findViewById(R.id.PopularNews);
			popularNews.setText(R.string.sorting_popular);
			popularNews.setOnClickListener(mSortingTypeClickListener);

			PkTextView friendNews = (PkTextView) mSortingListLay.findViewById(R.id.FriendNews);
			friendNews.setText(R.string.accuracy);
			friendNews.setOnClickListener(mSortingTypeClickListener);
			friendNews.setVisibility(View.GONE);

			mSortingListLay.findViewById(R.id.FriendNewsBottomLine).setVisibility(View.GONE);
		}

		return mSortingListLay;
	}

	/**
	 * Turns the {label_1} and {label_2} placeholders into %s and formats the labels in. For
	 * example, "{label_1} in {label_2}" with "cafe" and "Seoul" gives "cafe in Seoul", with both
	 * words in the emphasis colour. It expects analyzed_info and searched_label to be present.
	 */
	private void setSearchText() {

		String message = mGetThemesParser.mJsonObj.analyzed_info.searched_label.message.replace("{label_1}", "%s").replace("{label_2}", "%s");
		String label_1 = mGetThemesParser.mJsonObj.analyzed_info.searched_label.label_1;
		String label_2 = mGetThemesParser.mJsonObj.analyzed_info.searched_label.label_2;
		String[] colorStrings = { label_1, label_2 };
		int[] colorSet = { mActivity.getResources().getColor(R.color.emphasize_color), mActivity.getResources().getColor(R.color.emphasize_color) };

		mSearchLabelTitleText.setMultiTextColor(String.format(message, label_1, label_2), colorStrings, colorSet);
	}

	/**
	 * Handles one successful page. It appends rows, does first-page logging, stores the cursor and
	 * updates the footer and list. A missing body or theme list shows the no-result view instead.
	 */
	private void setNetworkData() {
		if (mGetThemesParser.mJsonObj != null && mGetThemesParser.mJsonObj.mThemes != null) {
			ArrayList<ThemeBaseData> data = mGetThemesParser.mJsonObj.mThemes;
			// setNoResultView defers its work, so it runs after controlListPage below hides the
			// view, and the view ends up shown.
			if (data.isEmpty()) {
				setNoResultView(false);
			} else {
				// Each list row shows two themes side by side
				int size = data.size();
				for (int i = 0; i < size; i++) {
					// A row starts at each even index. Five themes give rows [0,1], [2,3] and
					// [4,empty]. Pairing restarts with each page, so an odd-sized page leaves a
					// half row before the next page's rows.
					if (i % 2 == 0) {
						ThemesData themesData = new ThemesData();

						themesData.themes[0] = data.get(i);

						if (i + 1 < data.size()) {
							themesData.themes[1] = data.get(i + 1);
						}

						mThemesData.add(themesData);
					}
				}
			}

			// First page only
			if (mNextCursor == null) {
				// mNextCursor still holds the cursor this request was sent with, because it is
				// only overwritten below. So this branch runs for the first page alone.
				setSearchText();
				mTotalCount = mGetThemesParser.mJsonObj.mTotalCount;
				BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
				if (mOnChildViewDataListener != null) {
					mOnChildViewDataListener.setDatae("theme:" + mTotalCount);
				}
				BiLogManager.getInstance().setUserQuery(((SearchResultActivity) mActivity).mSearchText);

				if (mGetThemesParser != null && mGetThemesParser.mJsonObj != null && mGetThemesParser.mJsonObj.analyzed_info != null) {
					mCorrectQuery = mGetThemesParser.mJsonObj.analyzed_info.corrected_query;
					mQueryCallId = mGetThemesParser.mJsonObj.call_id;
					BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
					BiLogManager.getInstance().setQueryCallId(mQueryCallId);
				}

				// Page-view logging happens only while the activity's pager shows item 1. With no
				// sort picked, the page code is set to P029. A pick of latest sends C17 and a pick
				// of popular sends C14, both against the current page code.
				if (((SearchResultActivity) mActivity).mOverscrollViewPager != null
						&& (((SearchResultActivity) mActivity).mOverscrollViewPager != null && ((SearchResultActivity) mActivity).mOverscrollViewPager.getCurrentItem() == 1)) {

					if (StringUtil.isNull(mSelectSortText)) {
						mActivity.mCurPageCode = "P029";
						BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, mActivity.mFromActionCode, mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
					} else {
						if (mSelectSortText.equals(SORT_LATEST)) {
							BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C17", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
						} else if (mSelectSortText.equals(SORT_POPULAR)) {
							BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "C14", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
						}
					}
				}
			}

			// The cursor is stored after the first-page check so the check above still sees the
			// cursor that was requested.
			mNextCursor = mGetThemesParser.mJsonObj.mPaging.next;
			controlListPage(mNextCursor);
			mListAdapter.notifyDataSetChanged();
		} else {
			setNoResultView(false);
		}
	}

	/**
	 * A null or empty cursor removes the last-item listener and hides the footer, so no more pages
	 * are requested. Otherwise the footer's loading state is completed, the listener is re-armed
	 * and the footer stays visible.
	 */
	protected void controlListPage(String cursor) {
		mNoResult.setVisibility(View.GONE);
		if (StringUtil.isNull(cursor)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);

		} else {
			mListView.onFooterUpdateComplete();
			mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
			mListView.setUpdateFooterVisibility(mListAdapter, true);
		}
	}

	/**
	 * Accepts "COUPON" or "THEME". Any other value leaves the current text unchanged. The theme
	 * message is formatted with the activity's search text.
	 */
	private void setNoResultText(String type) {
		if (type.equals("COUPON")) {
			mNoResult.setNoResutText(getResources().getString(R.string.search_coupon_no_result_message));
		} else if (type.equals("THEME")) {
			mNoResult.setNoResutText(String.format(getResources().getString(R.string.no_result_total_search_theme), ((SearchResultActivity) mActivity).mSearchText));
			mNoResult.setNoResutSubText(getResources().getString(R.string.no_result_total_search_poi_2));
		}
	}

	/**
	 * Scrolls to the top, then shows the no-result view in a posted runnable, so the headers have
	 * been measured. With isAll false, the top margin equals the title height plus the sort-bar
	 * height, so the view starts below both headers. Every call in this class passes false.
	 */
	private void setNoResultView(boolean isAll) {
		mListView.setSelection(0);
		mNoResult.postDelayed(new Runnable() {
			@Override
			public void run() {
				mNoResult.setVisibility(View.VISIBLE);

				// Keep the list headers visible above the no-result view
				if (!isAll) {
					int height = mTitleIndexLay.getMeasuredHeight();
					height += mSortingLay.getMeasuredHeight();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNoResult.getLayoutParams();
					params.topMargin = height;
					mNoResult.setLayoutParams(params);
				}
			}
		}, 0);
	}

	public void reqGetSearchTheme() {
		if (mActivity != null) {
			// The blocking indicator appears only for a first-page request. Next pages rely on the
			// list footer instead.
			if (StringUtil.isNull(mNextCursor))
				mActivity.showIndicator(null);

			// The region centre's coordinates are read as index 0 for longitude and index 1 for
			// latitude. The same point is sent as the reference position.
			String lng = "" + String.valueOf(Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0));
			String lat = "" + String.valueOf(Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1));
			String ref_lng = lng;
			String ref_lat = lat;

			String query = ((SearchResultActivity) mActivity).mSearchText;
			String sort = mCurrentSortText;
			String has_coupon = "0";
			if (mForCoupon) {
				has_coupon = "1";
				setNoResultText("COUPON");
			} else {
				setNoResultText("THEME");
			}

			String pattern_index = null;
			// pattern_index is sent only when the activity's retry type is "alternative", and it
			// carries the activity's retry index. Otherwise it is null.
			if (!StringUtil.isNull(((SearchResultActivity) mActivity).mSelectRetryType) && ((SearchResultActivity) mActivity).mSelectRetryType.equals("alternative")) {
				pattern_index = ((SearchResultActivity) mActivity).mReTryIndex + "";
			}

			SmartLog.getInstance().w(TAG, "req total search theme query " + query);
			SmartLog.getInstance().w(TAG, "req total search theme pattern_index " + pattern_index);

			// Each request gets a new parser. A response still in flight for an older request no
			// longer matches mGetThemesParser and is ignored by the listener. The page size is
			// fixed at "20".
			mGetThemesParser = new GetThemesParser();
			NetworkManager.getInstance().reqGetSearchTheme(mGetThemesParser, mNetworkManagerListener, lng, lat, ref_lng, ref_lat, query, sort, has_coupon, mNextCursor, "20", pattern_index);
		}
	}

	NetworkManagerListener mNetworkManagerListener = new NetworkManagerListener() {

		@Override
		public void onNetworkUploadProgress(BeanParser parser, int uploadProgress) {

		}

		@Override
		public void onNetworkEvent(String state, String method, int errorFlag, BeanParser parser, int handlerMessageId, int requestId, boolean isCache) {

			// Connection-fail UI and the indicator are cleared before the error check, so they are
			// hidden even when checkErrorFlag ends handling early.
			mActivity.hideConnectionFail();
			SmartLog.getInstance().w(TAG, "Network State:" + state + ", reqId:" + requestId);
			mActivity.hideIndicator();
			if (mActivity.checkErrorFlag(errorFlag, parser)) {
				return;
			}
			// Success applies data only for the current parser. Failure shows the no-result view
			// only for a first-page request, keeping already loaded rows on screen for a failed
			// next page.
			if (state == "NET_R_GET_SEARCH_THEMES_SUCCESS") {
				if (parser == mGetThemesParser)
					setNetworkData();
			} else if (state == "NET_R_GET_SEARCH_THEMES_FAIL") {
				if (StringUtil.isNull(mNextCursor))
					setNoResultView(false);
			} else {
				// Rating states reach this listener but have no effect here.
				if ("NET_R_Rating_SUCCESS".equals(state)) {

				} else if ("NET_R_Rating_FAIL".equals(state)) {

				}
			}
		}

		@Override
		public void onNetworkConnectedFail(boolean isMethodPost, int errorFlag) {
			mActivity.hideIndicator();
			mActivity.showNetworkErrorScreen(null, false, true);
		}
	};

	/**
	 * Moves focus to the list on touch and returns false, so the list still handles the event for
	 * scrolling and clicks.
	 */
	public View.OnTouchListener mOnListTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			v.requestFocus();
			return false;
		}
	};

	/**
	 * Requests the next page with the stored cursor. controlListPage removes this listener once
	 * the cursor runs out.
	 */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			reqGetSearchTheme();
		}
	};

	/**
	 * Sets the picked key and the bar label, then closes the menu. A reload happens only when the
	 * key differs. For example, going from popular to latest clears the rows and cursor and
	 * requests page one sorted by latest, while picking popular again only closes the menu.
	 */
	private View.OnClickListener mSortingTypeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.PopularNews:
				mSelectSortText = SORT_POPULAR;
				mSortingLay.mSortText.setText(R.string.sorting_popular);
				break;
			case R.id.LocalNews:
				mSelectSortText = SORT_LATEST;
				mSortingLay.mSortText.setText(R.string.type_latest);
				break;
			}

			mSortingLay.showLeftSlideAni();
			mPkDropDownListPopup.HideDropDonwList();
			if (mCurrentSortText != mSelectSortText) {
				mCurrentSortText = mSelectSortText;
				mNextCursor = null;
				mThemesData.clear();
				mListAdapter.notifyDataSetChanged();
				reqGetSearchTheme();
			}

		}
	};

	/**
	 * One list row. setNetworkData always fills themes[0], and themes[1] is null when the row has
	 * no second theme.
	 */
	class ThemesData {
		ThemeBaseData[] themes = new ThemeBaseData[2];
	}

	/**
	 * Binds each ThemesData row to a two-cell layout. getItem and getItemId return placeholders,
	 * so rows are reached by position through mThemesData.
	 */
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		int mListItemLayout;

		public ListAdapter(Context context, int itemLayout) {
			mInflater = LayoutInflater.from(context);
			mListItemLayout = itemLayout;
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

		boolean show = false;
		int showPosition = 0;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ThemeHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);

				holder = new ThemeHolder();

				holder.mThemeLayOne = (ViewGroup) convertView.findViewById(R.id.ThemeLayOne);
				holder.mThemeTextOne = (PkTextView) convertView.findViewById(R.id.ThemeTextOne);

				holder.mThemeLayIconOne = (ViewGroup) convertView.findViewById(R.id.ThemeLayIconOne);
				holder.mPickIconOne = (PkImageView) holder.mThemeLayIconOne.findViewById(R.id.PickIcon);
				holder.mPickCountOne = (PkTextView) holder.mThemeLayIconOne.findViewById(R.id.PickCountOne);

				holder.mPlaceIconOne = (PkImageView) holder.mThemeLayIconOne.findViewById(R.id.PlaceIcon);
				holder.mPlaceCountOne = (PkTextView) holder.mThemeLayIconOne.findViewById(R.id.PlaceCountOne);

				holder.mThemeNetworkImageLayOne = (ViewGroup) convertView.findViewById(R.id.ThemeNetworkImageLayOne);
				holder.mThemeNetworkImageOne = (PkBannerImageView) convertView.findViewById(R.id.ThemeNetworkImageOne);
				holder.mThemeWatermarkOne = (PkImageView) convertView.findViewById(R.id.ImageWatermarkOne);

				holder.mThemeLayTwo = (ViewGroup) convertView.findViewById(R.id.ThemeLayTwo);
				holder.mThemeTextTwo = (PkTextView) convertView.findViewById(R.id.ThemeTextTwo);

				holder.mThemeLayIconTwo = (ViewGroup) convertView.findViewById(R.id.ThemeLayIconTwo);
				holder.mPickIconTwo = (PkImageView) holder.mThemeLayIconTwo.findViewById(R.id.PickIcon);
				holder.mPickCountTwo = (PkTextView) holder.mThemeLayIconTwo.findViewById(R.id.PickCountTwo);

				holder.mPlaceIconTwo = (PkImageView) holder.mThemeLayIconTwo.findViewById(R.id.PlaceIcon);
				holder.mPlaceCountTwo = (PkTextView) holder.mThemeLayIconTwo.findViewById(R.id.PlaceCountTwo);

				holder.mThemeNetworkImageLayTwo = (ViewGroup) convertView.findViewById(R.id.ThemeNetworkImageLayTwo);
				holder.mThemeNetworkImageTwo = (PkBannerImageView) convertView.findViewById(R.id.ThemeNetworkImageTwo);
				holder.mThemeWatermarkTwo = (PkImageView) convertView.findViewById(R.id.ImageWatermarkTwo);

				convertView.setTag(holder);
			} else {
				holder = (ThemeHolder) convertView.getTag();
			}

			ThemesData data = mThemesData.get(position);

			ThemeBaseData baseData = data.themes[0];
			holder.mThemeNetworkImageOne.setBannerForTheme(baseData.isNew(), baseData.mIsPartner, baseData.mIsRecommend);

			// Rotate the three placeholder images by item index
			if (((position * 2) % 3) == 0) {
				holder.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
				holder.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
				holder.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);
			} else if (((position * 2) % 3) == 1) {
				holder.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
				holder.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
				holder.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02);
			} else if (((position * 2) % 3) == 2) {
				holder.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_03);
				holder.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_03);
				holder.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_03);
			}

			// The watermark is hidden first. It is shown again only for a cell with an image whose
			// item type is foursquare or instagram.
			holder.mThemeWatermarkOne.setVisibility(View.GONE);
			if (baseData.getItemImg() != null) {
				holder.mThemeNetworkImageOne.mDownloadImage.setImageUrl(baseData.getItemImg(), mImgLoader,"");
				if("foursquare".equals(baseData.getItemType())) {
					holder.mThemeWatermarkOne.setVisibility(View.VISIBLE);
					holder.mThemeWatermarkOne.setImageResource(R.drawable.icon_thumb_four);
				} else if("instagram".equals(baseData.getItemType())) {
					holder.mThemeWatermarkOne.setVisibility(View.VISIBLE);
					holder.mThemeWatermarkOne.setImageResource(R.drawable.icon_thumb_insta);
				}
			} else {
				holder.mThemeNetworkImageOne.mDownloadImage.setImageUrl(null, mImgLoader, "");
			}

			holder.mThemeTextOne.setText(baseData.mName);

			// A theme without a scoreboard shows "0" for both pick and place counts.
			if (baseData.mScoreboard != null) {
				holder.mPickCountOne.setText("" + baseData.mScoreboard.mPicks);
				holder.mPlaceCountOne.setText("" + baseData.mScoreboard.mPois);
			} else {
				holder.mPickCountOne.setText("0");
				holder.mPlaceCountOne.setText("0");
			}

			// The tag holds "row:column", which the click listener parses to find the theme.
			holder.mThemeLayOne.setTag((position + ":0"));
			holder.mThemeLayOne.setOnClickListener(mListItemClickListener);

			if (data.themes[1] != null) {

				baseData = data.themes[1];
				holder.mThemeNetworkImageTwo.setBannerForTheme(baseData.isNew(), baseData.mIsPartner, baseData.mIsRecommend);
				// The placeholder image follows the theme's overall index, position*2+column,
				// modulo 3. Row 0 uses 01 and 02, and row 1 uses 03 and 01.
				if (((position * 2 + 1) % 3) == 0) {
					holder.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
					holder.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
					holder.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);
				} else if (((position * 2 + 1) % 3) == 1) {
					holder.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
					holder.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
					holder.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02);
				} else if (((position * 2 + 1) % 3) == 2) {
					holder.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_03);
					holder.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_03);
					holder.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_03);
				}

				holder.mThemeWatermarkTwo.setVisibility(View.GONE);
				if (baseData.getItemImg() != null) {
					holder.mThemeNetworkImageTwo.setImageUrl(baseData.getItemImg(), mImgLoader);
					if("foursquare".equals(baseData.getItemType())) {
						holder.mThemeWatermarkTwo.setVisibility(View.VISIBLE);
						holder.mThemeWatermarkTwo.setImageResource(R.drawable.icon_thumb_four);
					} else if("instagram".equals(baseData.getItemType())) {
						holder.mThemeWatermarkTwo.setVisibility(View.VISIBLE);
						holder.mThemeWatermarkTwo.setImageResource(R.drawable.icon_thumb_insta);
					}
	
				} else {
					holder.mThemeNetworkImageTwo.setImageUrl(null, mImgLoader);
				}

				holder.mThemeTextTwo.setText(baseData.mName);

				if (baseData.mScoreboard != null) {
					holder.mPickCountTwo.setText("" + baseData.mScoreboard.mPicks);
					holder.mPlaceCountTwo.setText("" + baseData.mScoreboard.mPois);
				} else {
					holder.mPickCountTwo.setText("0");
					holder.mPlaceCountTwo.setText("0");
				}

				holder.mThemeLayTwo.setTag(position + ":1");
				holder.mThemeLayTwo.setOnClickListener(mListItemClickListener);
				holder.mThemeLayTwo.setVisibility(View.VISIBLE);
				holder.mThemeLayTwo.setEnabled(true);
			} else {
				// INVISIBLE keeps the empty cell's space in the row. Disabling it stops a tag left
				// over from a recycled row from being clicked.
				holder.mThemeLayTwo.setVisibility(View.INVISIBLE);
				holder.mThemeLayTwo.setEnabled(false);
			}

			return convertView;
		}

		/**
		 * The tag "3:1", for example, selects the second theme of row 3. The row index, not the
		 * theme index, is passed as the display order. BI values are set before sendPoiList opens
		 * the theme with type "public".
		 */
		View.OnClickListener mListItemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tag format is "row:column"
				String temp = (String) v.getTag();
				final int VERTICAL_POSITION = Integer.parseInt(temp.split(":")[0]);
				final int HORIZONTAL_POSITION = Integer.parseInt(temp.split(":")[1]);

				ThemesData data = mThemesData.get(VERTICAL_POSITION);
				ThemeBaseData baseData = data.themes[HORIZONTAL_POSITION];
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I53");
				BiLogManager.getInstance().setUserQuery(((SearchResultActivity) mActivity).mSearchText);

				BiLogManager.getInstance().setCorrectedQuery(mCorrectQuery);
				BiLogManager.getInstance().setQueryCallId(mQueryCallId);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", VERTICAL_POSITION + "");

				long themeId = baseData.mId;
				BiLogManager.getInstance().setThemeId(themeId);
				String type = "public";

				mActivity.sendPoiList(0, null, themeId, type, 0L, true);
			}
		};
	}

	/**
	 * Holds the view references for both cells of a row and is stored in the row view's tag, so
	 * findViewById runs once per inflated row.
	 */
	private class ThemeHolder {
		ViewGroup mThemeLayOne, mThemeLayTwo;
		PkBannerImageView mThemeNetworkImageOne, mThemeNetworkImageTwo;
		PkImageView mThemeWatermarkOne, mThemeWatermarkTwo;
		ViewGroup mThemeNetworkImageLayOne, mThemeNetworkImageLayTwo;
		PkTextView mThemeTextOne, mThemeTextTwo;

		ViewGroup mThemeLayIconOne, mThemeLayIconTwo;

		PkImageView mPickIconOne, mPickIconTwo;
		PkTextView mPickCountOne, mPickCountTwo;

		PkImageView mPlaceIconOne, mPlaceIconTwo;
		PkTextView mPlaceCountOne, mPlaceCountTwo;
	}
}
