/*
 * Shows a paged list of themes, two per row, for a fixed POI id. onCreate sets the image options
 * and the layout, then requests the first page. Each successful reply goes through
 * setThemeListData, which pairs the themes into ThemeItemData rows appended to mThemesData, and
 * ListAdapter then renders them. The reply's next-page cursor is kept in mNextCursor. The
 * last-item-visible listener requests further pages with that cursor until it comes back empty, at
 * which point controlListPage detaches the listener and hides the footer.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ListThemeItem;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class GoodsDefaultActivity extends PkBaseActivity implements PkActivityInterface {

	private PkNoResultView mNoResult;
	private PkListView mListView;
	private ListAdapter mListAdapter;
	private PkHeaderView mHeader;

	/**
	 * Each entry is one list row holding up to two themes; pages are appended here and the list is
	 * never cleared.
	 */
	private ArrayList<ThemeItemData> mThemesData = new ArrayList<ThemeItemData>();
	private ImageLoader mUILImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOptions;
	/**
	 * Null before the first reply, so the first request asks for the first page; afterwards it
	 * holds the server's paging.next value.
	 */
	private String mNextCursor = null;

	private int mTotalCount = 0;
	
	/**
	 * Replaced with a new parser on every request, and the listener reads results from the latest
	 * one.
	 */
	private GetThemesParser mGetThemesParser;
	
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		
		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);

		mListView = (PkListView) findViewById(R.id.ListView);

		mListView.setBackgroundResource(R.color.pickat_gray_bg);
		mListView.setDividerHeight(0);
		
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);

		mListAdapter = new ListAdapter(this);
		mListView.setAdapter(mListAdapter);

	}

	@Override
	public void setIntentData() {
		this.getIntent();
	}

	@Override
	public void initNetworkListener() {

		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkEvent(String eventName, String command, int errorFlag, BeanParser parser,
					int httpReponseStatusCode, int totalCount, boolean paging) {

				hideConnectionFail();
				hideIndicator();

				SmartLog.getInstance().w(TAG, "mNetworkListener " + eventName);

				// Only the success event is acted on; any other event name is ignored after the
				// indicator is hidden.
				if (!checkErrorFlag(errorFlag, parser)) {
					if ("NET_R_GetPoiThemes_SUCCESS".equals(eventName)) {

						setThemeListData();

					}

				}

			}

			@Override
			public void onNetworkConnectedFail(boolean isSelectionData, int pageId) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	/**
	 * Shows a placeholder while loading, caches in memory and on disk, honours EXIF orientation
	 * and waits 300 ms before each load.
	 */
	private void setLoadImageOption() {
		mOptions = new DisplayImageOptions.Builder()

		.showImageOnLoading(R.drawable.fffff).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.delayBeforeLoading(300).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pk_activity_goods_default);
		
		setIntentData();
		// Must run before the adapter binds rows, because getView passes mOptions to every image
		// load.
		setLoadImageOption();
		initActivityLayout();

		reqGetPoiThemes();
	}

	private void reqGetPoiThemes() {
		// The full-screen indicator is shown only for the first page; later pages rely on the list
		// footer.
		if (StringUtil.isNull(mNextCursor)) {
			showIndicator(null);
		}

		// Requests 20 themes per page for the hard-coded POI id.
		int limit = 20;
		mGetThemesParser = new GetThemesParser();
		long poiId = 3929576L;
		NetworkManager.getInstance().reqGetPoiThemes(mGetThemesParser, mNetworkManagerListener,
				limit, mNextCursor, poiId, null);

	}

	private void setThemeListData() {

		// An empty or missing theme list shows the no-result view on any page, including after
		// earlier pages were loaded.
		if (mGetThemesParser.mJsonObj == null || mGetThemesParser.mJsonObj.mThemes == null
				|| mGetThemesParser.mJsonObj.mThemes.isEmpty()) {
			setNoResultView();
		} else {
			// When themes are present the reply is expected to carry mPaging, which is
			// dereferenced without a null check.
			mNextCursor = mGetThemesParser.mJsonObj.mPaging.next;
			mTotalCount = mGetThemesParser.mJsonObj.mTotalCount;

			ArrayList<ThemeBaseData> data = mGetThemesParser.mJsonObj.mThemes;
			int size = data.size();

			// pair up themes two per row
			for (int i = 0; i < size; i++) {
				// Only even indexes start a row. With 5 themes, rows are (0,1), (2,3) and (4,
				// empty), and items[1] stays null in the last one.
				if (i % 2 == 0) {
					ThemeItemData themesData = new ThemeItemData();
					themesData.items[0] = data.get(i);

					if (i + 1 < data.size()) {
						themesData.items[1] = data.get(i + 1);
					}
					mThemesData.add(themesData);
				}
			}

			controlListPage(mNextCursor);

			mListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * An empty cursor means the last page has arrived, so the listener is removed and the footer
	 * hidden. Otherwise the footer's loading state ends and paging is re-enabled.
	 */
	protected void controlListPage(String next) {

		mNoResult.setVisibility(View.GONE);

		if (StringUtil.isNull(next)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		} else {
			mListView.onFooterUpdateComplete();
			// Re-attaches only when the listener was removed, so the footer visibility is not
			// reset on every page.
			if (mListView.getOnLastItemVisibleListener() == null) {
				mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
				mListView.setUpdateFooterVisibility(mListAdapter, true);
			}

		}
	}

	private void setNoResultView() {
		mListView.setSelection(0);
		// Posting with a zero delay runs the visibility change on a later pass of the UI message
		// queue, after the selection reset.
		mNoResult.postDelayed(new Runnable() {

			@Override
			public void run() {
				mNoResult.setVisibility(View.VISIBLE);
			}
		}, 0);

	}

	private class ThemeHolder {

		private ViewGroup mThemeLayOne;
		private PkTextView mThemeTextOne;
		private ViewGroup mThemeLayIconOne;
		private PkImageView mPickIconOne;
		private PkTextView mPickCountOne;
		private PkImageView mPlaceIconOne;
		private PkTextView mPlaceCountOne;
		private ViewGroup mThemeNetworkImageLayOne;
		private PkImageView mThemeNetworkImageOne;

		private ViewGroup mThemeLayTwo;
		private PkTextView mThemeTextTwo;
		private ViewGroup mThemeLayIconTwo;
		private PkImageView mPickIconTwo;
		private PkTextView mPickCountTwo;
		private PkImageView mPlaceIconTwo;
		private PkTextView mPlaceCountTwo;
		private ViewGroup mThemeNetworkImageLayTwo;
		private PkImageView mThemeNetworkImageTwo;
		private View mTopPadding;

	}

	class ThemeItemData {

		/**
		 * Slot 0 is always filled by setThemeListData; slot 1 is null when a page has an odd
		 * number of themes.
		 */
		ListThemeItem items[] = new ListThemeItem[2];
	}

	private class ListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private int mListItemLayout = R.layout.pk_layout_list_item_goods_default;

		public ListAdapter(Context context) {

			mInflater = LayoutInflater.from(context);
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ThemeHolder holder;
			// Looks up the row's views only when inflating a new row, and caches them in the tag
			// for recycled rows.
			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);

				holder = new ThemeHolder();

				holder.mTopPadding = convertView.findViewById(R.id.TopPadding);
				holder.mThemeLayOne = (ViewGroup) convertView.findViewById(R.id.ThemeLayOne);
				holder.mThemeTextOne = (PkTextView) convertView.findViewById(R.id.ThemeTextOne);
				holder.mThemeLayIconOne = (ViewGroup) convertView.findViewById(R.id.ThemeLayIconOne);
				// Both columns use the same PickIcon and PlaceIcon ids, so each is looked up
				// inside its own icon layout to get the right instance.
				holder.mPickIconOne = (PkImageView) holder.mThemeLayIconOne.findViewById(R.id.PickIcon);
				holder.mPickCountOne = (PkTextView) holder.mThemeLayIconOne.findViewById(R.id.PickCountOne);
				holder.mPlaceIconOne = (PkImageView) holder.mThemeLayIconOne.findViewById(R.id.PlaceIcon);
				holder.mPlaceCountOne = (PkTextView) holder.mThemeLayIconOne.findViewById(R.id.PlaceCountOne);
				holder.mThemeNetworkImageLayOne = (ViewGroup) convertView.findViewById(R.id.ThemeNetworkImageLayOne);
				holder.mThemeNetworkImageOne = (PkImageView) convertView.findViewById(R.id.ThemeNetworkImageOne);

				holder.mThemeLayTwo = (ViewGroup) convertView.findViewById(R.id.ThemeLayTwo);
				holder.mThemeTextTwo = (PkTextView) convertView.findViewById(R.id.ThemeTextTwo);
				holder.mThemeLayIconTwo = (ViewGroup) convertView.findViewById(R.id.ThemeLayIconTwo);
				holder.mPickIconTwo = (PkImageView) holder.mThemeLayIconTwo.findViewById(R.id.PickIcon);
				holder.mPickCountTwo = (PkTextView) holder.mThemeLayIconTwo.findViewById(R.id.PickCountTwo);
				holder.mPlaceIconTwo = (PkImageView) holder.mThemeLayIconTwo.findViewById(R.id.PlaceIcon);
				holder.mPlaceCountTwo = (PkTextView) holder.mThemeLayIconTwo.findViewById(R.id.PlaceCountTwo);
				holder.mThemeNetworkImageLayTwo = (ViewGroup) convertView.findViewById(R.id.ThemeNetworkImageLayTwo);
				holder.mThemeNetworkImageTwo = (PkImageView) convertView.findViewById(R.id.ThemeNetworkImageTwo);

				convertView.setTag(holder);
			} else {
				holder = (ThemeHolder) convertView.getTag();
			}

			ThemeItemData data = mThemesData.get(position);

			// 첫번째 데이터
			ListThemeItem baseData = data.items[0];

			// Recycled rows must have the padding reset, because only the first row shows it.
			if (position == 0) {
				holder.mTopPadding.setVisibility(View.VISIBLE);
			} else {
				holder.mTopPadding.setVisibility(View.GONE);
			}
			if (baseData.getItemImg() != null) {
				holder.mThemeNetworkImageOne.setImagedUrl(baseData.getItemImg(), mOptions, mUILImageLoader, true);
			}

			holder.mThemeTextOne.setText(baseData.getItemName());

			ScoreboardData score = baseData.getItemSb();

			// Counts are cleared when a theme has no scoreboard, so a recycled row does not show
			// another theme's numbers.
			if (score != null) {
				holder.mPickCountOne.setText(String.valueOf(score.mPicks));
				holder.mPlaceCountOne.setText(String.valueOf(score.mPois));
			} else {
				holder.mPickCountOne.setText("");
				holder.mPlaceCountOne.setText("");
			}

			// The tag encodes "row:column"; for example, the second theme of row 3 is tagged
			// "3:1".
			holder.mThemeLayOne.setTag(position + ":" + 0);
			holder.mThemeLayOne.setOnClickListener(mListItemClickListener);

			if (data.items[1] != null) {
				// 두번째 데이터
				baseData = data.items[1];

				holder.mThemeNetworkImageTwo.setImagedUrl(baseData.getItemImg(), mOptions, mUILImageLoader, true);

				holder.mThemeTextTwo.setText(baseData.getItemName());

				if (baseData.getItemSb() != null) {
					score = baseData.getItemSb();
					holder.mPickCountTwo.setText(score.mPicks + "");
					holder.mPlaceCountTwo.setText(score.mPois + "");
				} else {
					holder.mPickCountTwo.setText("");
					holder.mPlaceCountTwo.setText("");
				}

				holder.mThemeLayTwo.setTag(position + ":" + 1);
				holder.mThemeLayTwo.setOnClickListener(mListItemClickListener);
				holder.mThemeLayTwo.setVisibility(View.VISIBLE);
				holder.mThemeLayTwo.setEnabled(true);
			} else {
				// INVISIBLE rather than GONE keeps the empty column's space, so the single theme
				// keeps its half-width. Disabling the column blocks clicks on it.
				holder.mThemeLayTwo.setVisibility(View.INVISIBLE);
				holder.mThemeLayTwo.setEnabled(false);

			}

			return convertView;
		}

		View.OnClickListener mListItemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		};
	};

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only the header's left button is handled; it logs the back click and pops this
			// activity.
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(GoodsDefaultActivity.this);
			}

		}
	};

	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
			// Requests the next page with the cursor stored from the previous reply.
			reqGetPoiThemes();
		}
	};
}
