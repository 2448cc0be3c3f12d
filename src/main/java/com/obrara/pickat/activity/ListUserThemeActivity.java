/*
 * Shows one user's themes as a paged list, in one of two modes picked by the "BOOLEAN" intent
 * extra: the user's own themes, or the themes the user subscribes to. onCreate reads the extras,
 * builds the header and list, and asks for the first page. reqTheme picks the request for the
 * current mode. The shared network listener sends each list result to setNetworkData, which
 * appends the page to mThemesData and moves mNextCursor on. Scrolling to the last row asks for the
 * next page until controlListPage sees no cursor. Long-pressing a row on one's own list offers a
 * delete; after a successful delete the list is cleared and reloaded from the first page.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserThemesParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListUserThemeActivity extends PkBaseActivity implements PkActivityInterface {
	PkHeaderView mHeader;
	PkListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Backing list for the adapter. Each page is appended to it, and it is cleared only after a
	 * successful delete.
	 */
	private ArrayList<ThemeBaseData> mThemesData = new ArrayList<ThemeBaseData>();
	/**
	 * Parser of the latest list request. setNetworkData reads the response from it, so each new
	 * request replaces it.
	 */
	GetUserThemesParser mGetUserThemesParser;
	/**
	 * Paging cursor for the next list request. Null asks for the first page; after each page it
	 * takes the response's paging.next value.
	 */
	String mNextCursor = null;
	int mTotalCount = 0;
	/**
	 * Chooses the list request, the header title, what a row click opens and the BI page code.
	 */
	boolean mIsUserTheme;
	long mUserId = 0;
	/**
	 * Row index of the last long-press, read by showDeletePopup and sent as the display order in
	 * the delete log.
	 */
	int mDeletePosition;

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the header's left button is handled here; clicks from any other id do nothing.
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			}
		}
	};

	@Override
	public void initActivityLayout() {

		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		// Reads mIsUserTheme, so setIntentData must run before this method, as onCreate does.
		if (mIsUserTheme) {
			mHeader.setTitleText(R.string.my_theme);
		} else {
			mHeader.setTitleText(R.string.scription_theme);
		}

		mListView = (PkListView)findViewById(R.id.ListView);
		// Reaching the last row requests the page at mNextCursor. controlListPage removes this
		// listener once no further page exists.
		mListView.setOnLastItemVisibleListener(new PkRefreshableListView.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				reqTheme();
			}
		});

		mListAdapter = new ListAdapter(this, R.layout.pk_layout_list_item_landing_user_theme);
		mListView.setAdapter(mListAdapter);
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras keep the field defaults: user id 0, and false for the mode.
			mUserId = intent.getLongExtra("USER_ID", mUserId);
			mIsUserTheme = intent.getBooleanExtra("BOOLEAN", mIsUserTheme);
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkEvent(String networkEvent, String eventMessage, int flag, BeanParser Parser,  int headerStatusCode, int reqId, boolean isDuplicatedReq) 
			{
				// Every event, success or error, first clears the failure screen and the loading
				// indicator.
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + networkEvent);
				// Events are routed only when checkErrorFlag returns false.
				if (!checkErrorFlag(flag, Parser)) {
					if ("NET_R_GET_USER_THEMES_SUCCESS" == networkEvent || "NET_R_GET_USER_SCRIPTION_THEMES_SUCCESS" == networkEvent) 
					{
						setNetworkData();
					} else if ("NET_R_DEL_SUBSCRIBERS_SUCCESS".equals(networkEvent)) {
						// Both kinds of delete end the same way: the whole list is rebuilt from
						// the first page.
						contolDeleteTheme();
					} else if ("NET_R_DEL_USER_THEMES_SUCCESS".equals(networkEvent)) {
						contolDeleteTheme();
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isBackground, int reqId) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the header and list lookups, and the intent data must be
		// read before initActivityLayout and reqTheme, since both use mIsUserTheme and mUserId.
		setContentView(R.layout.pk_activity_list_user_theme);
		setPkImageLoader();
		setIntentData();
		initActivityLayout();
		reqTheme();
		// Own-theme mode reports P050 and the other mode P051. The same page code is later sent as
		// the from-page code when a row is opened, and in the delete logs.
		if (mIsUserTheme) {
			mCurPageCode = "P050";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		} else {
			mCurPageCode = "P051";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	/**
	 * Reads the activity's mThemesData directly and reports its size from getCount, so every
	 * change to that list must be followed by notifyDataSetChanged.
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

			// View-holder pattern: a new row is inflated once and its child views are cached in
			// the tag, and recycled rows reuse that holder.
			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);
				holder = new ThemeHolder();
				holder.mThemeLayIndexLay = (ViewGroup)convertView.findViewById(R.id.IndexLay);
				holder.mThemeLayIndexLay.setVisibility(View.GONE);

				holder.mThemeLayThemeLay = (ViewGroup)convertView.findViewById(R.id.ThemeLay);
				holder.mThemeLayThemeLay.setVisibility(View.VISIBLE);
				holder.mThemeLayThemeCountText = (PkTextView)holder.mThemeLayThemeLay.findViewById(R.id.ThemeCountText);
				holder.mThemeLayPlaceIcon = (PkImageView)holder.mThemeLayThemeLay.findViewById(R.id.PlaceIcon);
				holder.mThemeLayThemeTitleText = (PkTextView)holder.mThemeLayThemeLay.findViewById(R.id.ThemeTitleText);
				convertView.setTag(holder);
			} else {
				holder = (ThemeHolder)convertView.getTag();
			}

			// Binding runs for new and recycled rows alike.
			setThemeItemData(holder, position);

			return convertView;
		}

		/**
		 * Visibility, text and listeners are set again on every bind because recycled rows keep
		 * their old state. The count text is set to "" when there is no scoreboard; a scoreboard
		 * with mPois 12 shows "12".
		 */
		private void setThemeItemData(ThemeHolder holder, final int position) {
			if (holder != null) {
				holder.mThemeLayIndexLay.setVisibility(View.GONE);
				holder.mThemeLayThemeLay.setVisibility(View.VISIBLE);
				holder.mThemeLayThemeTitleText.setText(mThemesData.get(position).mName);
				if (mThemesData.get(position).mScoreboard != null) {
					holder.mThemeLayThemeCountText.setText("" + mThemesData.get(position).mScoreboard.mPois);
				} else {
					holder.mThemeLayThemeCountText.setText("");
				}
				// The position is stored on the view and read back at click time, so a recycled
				// row acts on the item it currently shows.
				holder.mThemeLayThemeLay.setTag(position);
				holder.mThemeLayThemeLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final int position = (Integer)v.getTag();

						final ThemeBaseData data = mThemesData.get(position);
						// The from-page, action and display-order extras go into PkIntentManager
						// before sendPoiList. Own themes pass "private" and true; subscribed
						// themes pass the item's own mType and false.
						if (mIsUserTheme) {
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M58");
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);
							sendPoiList(0, null, data.mId, "private", 0, true);
						} else {
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M62");
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);
							sendPoiList(0, null, data.mId, data.mType, 0, false);
						}
					}
				});

				holder.mThemeLayThemeLay.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// The long-press is consumed only when a user is logged in and their id
						// equals mUserId, meaning the list is their own. Otherwise it returns
						// false and is not consumed.
						if (Global.getInstance().getUserData() != null) {
							if (mUserId == Global.getInstance().getUserData().mId) {
								int position = (Integer)v.getTag();
								mDeletePosition = position;
								showDeletePopup();
								return true;
							}
						}
						return false;
					}
				});
			}
		}

		private class ThemeHolder {
			ViewGroup mThemeLayIndexLay;
			ViewGroup mThemeLayThemeLay;
			PkImageView mThemeLayPlaceIcon;
			PkTextView mThemeLayThemeTitleText;
			PkTextView mThemeLayThemeCountText;
		}
	}

	/**
	 * Runs after either kind of delete succeeds. Nulling the cursor makes reqTheme fetch the first
	 * page again. The last-item listener is set again because controlListPage may have removed it.
	 * Notifying the adapter shows the emptied list until the reload arrives. RESULT_OK returns the
	 * starting intent to the caller's onActivityResult.
	 */
	private void contolDeleteTheme() {
		mThemesData.clear();
		// reload from the first page
		mNextCursor = null;
		mListView.setOnLastItemVisibleListener(new PkRefreshableListView.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				reqTheme();
			}
		});
		mListAdapter.notifyDataSetChanged();
		reqTheme();

		Intent intent = getIntent();
		setResult(Activity.RESULT_OK, intent);
	}

	private void showDeletePopup() {
		ArrayList<String> menu = new ArrayList<String>();
		// The item is read once, before the dialog opens, so the choice acts on this theme even if
		// mDeletePosition changes later. The menu has a single entry, so listViewIndex is not
		// checked.
		final ThemeBaseData data = mThemesData.get(mDeletePosition);

		String title = getResources().getString(R.string.common_theme);
		String twoBtnText = null;
		String oneBtnText = null;

		boolean cancelable = true;
		menu.add(getResources().getString(R.string.delete));

		showPkListDialog(title, oneBtnText, twoBtnText, cancelable, menu, null, new PkCustomDialog.OnListDialogButtonListener() {
			@Override
			public void onListClick(int listViewIndex) {
				// mIsUserTheme was copied onto each item in setNetworkData, so this follows the
				// list's mode. Own themes log M60 and delete the theme; subscribed ones log M63
				// and remove the subscription.
				if (data.mIsUserTheme) {

					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M60", mCurPageCode, null, "" + mDeletePosition);
					BiLogManager.getInstance().sendLog();

					reqDeleteUserThemes(data.mId);
				} else {
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "M63", mCurPageCode, null, "" + mDeletePosition);
					BiLogManager.getInstance().sendLog();

					reqDeleteSubscribers(data.mId);
				}
			}
		}, null);
	}

	private void reqTheme() {
		if (mIsUserTheme) {
			reqGetUserThemes();
		} else {
			reqGetUserScriptionThemes();
		}
	}

	private void reqGetUserThemes() {
		// The indicator is shown only for the first page; later pages load behind the list footer.
		if (StringUtil.isNull(mNextCursor)) {
			showIndicator(null);
		}
		// Each page asks for up to 20 themes.
		int limit = 20;
		// A new parser is made for each request; setNetworkData reads the result through this
		// field.
		mGetUserThemesParser = new GetUserThemesParser();
		NetworkManager.getInstance().reqGetUserThemes(mGetUserThemesParser, mNetworkManagerListener, limit, mNextCursor, mUserId);
	}

	private void reqDeleteUserThemes(long themeId) {
		showIndicator(null);
		// Uses the logged-in user's id. The long-press check has already made sure a user is
		// logged in and that this id equals mUserId.
		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqDeleteUserThemes(new ErrorCodeParser(), mNetworkManagerListener, user_id, themeId);
	}

	private void reqDeleteSubscribers(long theme_id) {
		showIndicator(null);
		NetworkManager.getInstance().reqDeleteSubscribers(new ErrorCodeParser(), mNetworkManagerListener, theme_id);
	}

	private void reqGetUserScriptionThemes() {
		showIndicator(null);
		int limit = 20;
		mGetUserThemesParser = new GetUserThemesParser();
		NetworkManager.getInstance().reqGetUserScriptionThemes(mGetUserThemesParser, mNetworkManagerListener, limit, mNextCursor, mUserId);
	}

	private void setNetworkData() {
		// A missing or empty theme list leaves the list and the cursor unchanged.
		if (mGetUserThemesParser.mJsonObj != null && mGetUserThemesParser.mJsonObj.mThemes != null && !mGetUserThemesParser.mJsonObj.mThemes.isEmpty()) {
			mNextCursor = mGetUserThemesParser.mJsonObj.mPaging.next;
			mTotalCount = mGetUserThemesParser.mJsonObj.mTotalCount;

			ArrayList<ThemeBaseData> data = mGetUserThemesParser.mJsonObj.mThemes;
			for (int i = 0; i < data.size(); i++) {
				// Marks each item with the current mode so the delete popup can choose the delete
				// request per item. For example, a first page of 20 and a second of 20 leave 40
				// rows.
				data.get(i).mIsUserTheme = mIsUserTheme;
				mThemesData.add(data.get(i));
			}
			controlListPage(mNextCursor);
			mListAdapter.notifyDataSetChanged();
		}
	}

	protected void controlListPage(String nextCursor) {
		// A null or empty cursor means this was the last page: the scroll listener is detached and
		// the footer is hidden. Otherwise the footer is marked done so the next scroll can load
		// more.
		if (StringUtil.isNull(nextCursor)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		} else {
			mListView.onFooterUpdateComplete();
		}
	}
}
