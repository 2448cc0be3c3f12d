/*
 * Lists the recent search words kept in shared preferences, lets the user delete one or all of
 * them, and writes what remains back when leaving. initActivityLayout splits each stored entry
 * into a Data object, and the inner adapter renders from mDataArray. Deletions change only that
 * in-memory list, and reTurnToResultOK rebuilds the stored strings in the same "searchText:&:time"
 * form, sets RESULT_OK and pops the screen. BiLogManager page info is set and sent when the screen
 * opens, on each single delete, around the delete-all dialog and on back.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkListFootViewDelete;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListLatestSearchWordActivity extends PkBaseActivity implements PkActivityInterface {

	PkHeaderView mHeader;
	PkNoResultView mNoResult;

	/**
	 * In-memory copy of the saved words. It is the only source written back, so deletions reach
	 * preferences only when reTurnToResultOK runs.
	 */
	private ArrayList<Data> mDataArray = new ArrayList<Data>();
	private ListView mListView;
	private ListAdapter mListAdapter;

	@Override
	public void initActivityLayout() {

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the left header button is handled; it logs, then saves and closes the same
				// way as back.
				if (v.getId() == mHeader.mLeftBtnId) {
					sendHeaderLeftBackBtnClickLog();

					reTurnToResultOK();

				}
			}
		});
		mListView = (ListView) findViewById(R.id.ListView);

		mNoResult = (PkNoResultView) findViewById(R.id.NoResultView);

		mListAdapter = new ListAdapter(this, R.layout.pk_layout_list_item_search);

		// Saved words are stored as "searchText:&:time"
		mDataArray.clear();
		// The list is rebuilt from preferences each time the layout is initialised; clearing it
		// first prevents duplicated rows.
		ArrayList<String> latestSearchWordArray = SharedPreferenceManager.getInstance().getLatestSearchWord();

		if (latestSearchWordArray != null && !latestSearchWordArray.isEmpty()) {

			for (int i = 0; i < latestSearchWordArray.size(); i++) {
				Data mData = new Data();
				mData.image = 0;
				// Each stored entry must contain the separator. The text before its last
				// occurrence becomes the search text, and the piece after it becomes the time.
				String entry = latestSearchWordArray.get(i);
				int sepIndex = entry.lastIndexOf(":&:");
				// Example: "a:&:b:&:123" has its last separator at index 5, giving search text
				// "a:&:b" and time "123", so text that itself contains the separator survives the
				// round trip.
				mData.searchText = entry.substring(0, sepIndex);
				mData.time = entry.substring(sepIndex + ":&:".length());
				mDataArray.add(mData);
			}

			mNoResult.setVisibility(View.GONE);
		} else {
			// A null or empty stored list shows the no-result view, but the delete-all footer is
			// still added below the empty list.
			mNoResult.setVisibility(View.VISIBLE);
		}

		PkListFootViewDelete mPkListFootViewDelete = new PkListFootViewDelete(this);
		mPkListFootViewDelete.mDeleteBtn.setText(R.string.delete_total);
		mPkListFootViewDelete.setClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "S12", "P128", null, "" + mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();

				String title = getResources().getString(R.string.delete_total_alert_title);
				String content = getResources().getString(R.string.delete_total_alert_content);
				String oneBtnText = getResources().getString(R.string.common_cancel);
				String twoBtnText = getResources().getString(R.string.confirm);

				// The first button cancels and only logs. The second clears the list, shows the
				// no-result view, and then saves the empty list and closes the screen at once.
				showPkTextDialog(title, content, oneBtnText, twoBtnText, true, new PkCustomDialog.OnDialogButtonListener() {

					@Override
					public void onTwoButtonClick(Object obj) {
						BiLogManager.getInstance().setPageInfo("P128", "S13", mCurPageCode, null, "" + mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
						mDataArray.clear();
						mListAdapter.notifyDataSetChanged();

						mNoResult.setVisibility(View.VISIBLE);
						reTurnToResultOK();
					}

					@Override
					public void onOneButtonClick() {
						BiLogManager.getInstance().setPageInfo("P128", "S14", mCurPageCode, null, "" + mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
					}
				}, null);
			}
		});
		// The footer is added before setAdapter, as older ListView versions require.
		mListView.addFooterView(mPkListFootViewDelete);
		mListView.setAdapter(mListAdapter);
		mListView.setBackgroundColor(Color.parseColor("#f2f2f2"));
		mListView.setDividerHeight(0);
	}

	@Override
	public void setIntentData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_search_latest_word);
		initActivityLayout();

		mCurPageCode = "P030";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();

	}

	/**
	 * One saved word. image is always set to 0, and time is kept only so that it can be written
	 * back unchanged.
	 */
	protected class Data {

		protected int image;
		protected String searchText;
		protected String time;

	}

	private class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		boolean show = false;
		int showPosition = 0;
		int mListItemLayout;

		public ListAdapter(Context context, int itemLayout) {
			mInflater = LayoutInflater.from(context);
			mListItemLayout = itemLayout;
		}

		@Override
		public int getCount() {
			return mDataArray.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Child views are looked up once per inflated row and cached in the ViewHolder. Only
			// the delete-style part is made visible here; the icon and text parts keep the
			// visibility set in the layout.
			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);
				holder = new ViewHolder();

				holder.mIconListItemLay = (ViewGroup) convertView.findViewById(R.id.IconListItemLay);

				holder.mIconListItemLay_Icon = (ImageView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayIcon);

				holder.mIconListItemLay_TitleText = (TextView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleText);

				holder.mIconListItemLay_TitleSubText = (TextView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleSubText);

				holder.mTextListItemLay = (ViewGroup) convertView.findViewById(R.id.TextListItemLay);

				holder.mTextListItemLay_TitleText = (TextView) holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleText);

				holder.mTextListItemLay_TitleSubText = (TextView) holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleSubText);

				holder.mDeleteListItemLay = (ViewGroup) convertView.findViewById(R.id.DeleteListItemLay);

				holder.mDeleteListItemLay_TitleText = (TextView) holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayTitleText);

				holder.mDeleteListItemLay_DeleteBtn = (Button) holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayDeleteBtn);

				holder.mDeleteListItemContentsUnderLine = holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemContentsUnderLine);

				holder.mDeleteListItemLay.setVisibility(View.VISIBLE);

				holder.mDeleteListItemContentsUnderLine.setVisibility(View.VISIBLE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Data data = mDataArray.get(position);

			holder.mDeleteListItemLay_TitleText.setText(data.searchText);

			// The position is stored on the button and read back on click. Each bind replaces both
			// the tag and the listener, so a recycled row deletes the entry it currently shows.
			holder.mDeleteListItemLay_DeleteBtn.setTag(position);
			holder.mDeleteListItemLay_DeleteBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();

					BiLogManager.getInstance().setPageInfo(mCurPageCode, "S11", mCurPageCode, null, "" + position);
					BiLogManager.getInstance().sendLog();

					// The delete changes memory only; preferences are updated when the screen is
					// left.
					deleteSearchWord(position);
				}
			});

			holder.mDeleteListItemLay.setTag(data);
			holder.mDeleteListItemLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			holder.index = position;
			return convertView;
		}

		private class ViewHolder {
			ViewGroup mIconListItemLay;
			ImageView mIconListItemLay_Icon;
			TextView mIconListItemLay_TitleText;
			TextView mIconListItemLay_TitleSubText;

			ViewGroup mTextListItemLay;
			TextView mTextListItemLay_TitleText;
			TextView mTextListItemLay_TitleSubText;

			ViewGroup mDeleteListItemLay;
			TextView mDeleteListItemLay_TitleText;
			Button mDeleteListItemLay_DeleteBtn;
			View mDeleteListItemContentsUnderLine;

			int index;
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parserObj, int progress) {

			}

			@Override
			public void onNetworkEvent(String event, String code, int method, BeanParser parserObj, int reqCtx, int statusCode, boolean isMore) {
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean retryAble, int reqCtx) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	public void onBackPressed() {
		// Unless mDoNotSendBackBtnLog is set, back is logged. It then saves and closes through
		// reTurnToResultOK instead of calling super, like the header button and delete-all do.
		if (!mDoNotSendBackBtnLog) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mFromPageCode, null, null);
			BiLogManager.getInstance().sendLog();
		}

		reTurnToResultOK();
	}

	private void reTurnToResultOK() {

		/* Set latest search word */
		ArrayList<Data> temp = new ArrayList<Data>();
		temp.addAll(mDataArray);
		ArrayList<String> tempWords = new ArrayList<String>();

		for (int i = 0; i < temp.size(); i++) {
			// Rebuilds the stored form. For example, search text "cafe" with time "1700" becomes
			// "cafe:&:1700", which initActivityLayout splits back into the same two values.
			String saveWord = temp.get(i).searchText + ":&:" + temp.get(i).time;
			tempWords.add(saveWord);
		}

		SmartLog.getInstance().w(TAG, "getLatestSearchWord 2 " + tempWords.size());
		SharedPreferenceManager.getInstance().setLatestSearchWord(tempWords);

		Intent intent = getIntent();
		// The activity's own intent is returned with RESULT_OK, and the preferences have already
		// been updated.
		setResult(Activity.RESULT_OK, intent);
		PkIntentManager.getInstance().pop(this);
	}

	private void deleteSearchWord(int position) {
		// Removing by position shifts the later rows up. notifyDataSetChanged rebinds them, which
		// refreshes their position tags, and the no-result view appears once the last word is
		// gone.
		mDataArray.remove(position);
		mListAdapter.notifyDataSetChanged();

		if (mDataArray.isEmpty()) {
			mNoResult.setVisibility(View.VISIBLE);
		}
	}
}
