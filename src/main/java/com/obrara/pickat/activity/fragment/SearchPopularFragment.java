/*
 * Shows a list of popular search words fetched from the server and turns a tapped word into a
 * search. onCreateView binds the list and the no-result view, then starts the request.
 * reqPopularWork hands a fresh parser and the listener to NetworkManager, and a success event
 * copies the parser's words into mDataArray, which the adapter and the row click handler read by
 * position. Any change to mDataArray is followed by notifyDataSetChanged.
 */
package com.obrara.pickat.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.SearchActivity;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.PopularWordParser;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class SearchPopularFragment extends PkBaseFragment {
	/**
	 * Replaced by a new instance on every request; setNetworkData reads the parsed words from
	 * whichever instance this field holds at that moment.
	 */
	PopularWordParser mPopularWordParser;
	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Backing rows for the adapter; cleared before each refill and read by position in getView and
	 * in the row click handler.
	 */
	private ArrayList<Data> mDataArray = new ArrayList<Data>();

	/**
	 * Shown when the request fails or returns no words, hidden once words are loaded.
	 */
	PkNoResultView mNoResult;

	public static SearchPopularFragment newInstance() {
		return new SearchPopularFragment();
	}

	public SearchPopularFragment() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View inflateView = inflater.inflate(
				R.layout.pk_activity_search_suggest_word, container,
				false);

		mListView = (ListView) inflateView.findViewById(R.id.ListView);
		mNoResult  = (PkNoResultView) inflateView.findViewById(R.id.NoResult);

		initView();
		reqPopularWork();

		return inflateView;
	}

	/**
	 * Empties the visible list first, so old words are not shown while the new request is pending,
	 * then requests again.
	 */
	public void reFreshData() {
		mDataArray.clear();
		mListAdapter.notifyDataSetChanged();
		
		reqPopularWork();
	}

	private void initView() {
		mListAdapter = new ListAdapter(mActivity,
				R.layout.pk_layout_list_item_search);
		mListView.setAdapter(mListAdapter);
		// Reuses the host activity's list touch listener; the cast throws ClassCastException if
		// the fragment is hosted by any activity other than SearchActivity.
		mListView
		.setOnTouchListener(((SearchActivity) mActivity).mOnListTouchListener);
	}

	protected class Data {
		protected String searchText;
		protected String time;
		protected int image;
	}

	private class ListAdapter extends BaseAdapter {

		private  class ViewHolder {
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

			int index;
		}

		private LayoutInflater mInflater;
		int mListItemLayout;
		boolean show = false;
		int showPosition = 0;

		public ListAdapter(Context context, int itemLayout) {
			// Cache the LayoutInflater to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);

			mListItemLayout = itemLayout;
		}

		public int getCount() {
			return mDataArray.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a row and looks up its child views only when no recycled view is given; a
		 * recycled row gets its holder back from the view tag.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(mListItemLayout, parent, false);
				
				holder = new ViewHolder();
				holder.mIconListItemLay = (ViewGroup) convertView.findViewById(R.id.IconListItemLay);
				holder.mIconListItemLay_Icon = 
						(ImageView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayIcon);
				holder.mIconListItemLay_TitleText = 
						(TextView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleText);
				holder.mIconListItemLay_TitleSubText = 
						(TextView) holder.mIconListItemLay.findViewById(R.id.IconListItemLayTitleSubText);
				holder.mTextListItemLay = (ViewGroup) convertView.findViewById(R.id.TextListItemLay);
				holder.mTextListItemLay_TitleText = 
						(TextView) holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleText);
				holder.mTextListItemLay_TitleSubText = 
						(TextView) holder.mTextListItemLay.findViewById(R.id.TextListItemLayTitleSubText);
				holder.mDeleteListItemLay = (ViewGroup) convertView.findViewById(R.id.DeleteListItemLay);
				holder.mDeleteListItemLay_TitleText = 
						(TextView) holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayTitleText);
				holder.mDeleteListItemLay_DeleteBtn = 
						(Button) holder.mDeleteListItemLay.findViewById(R.id.DeleteListItemLayDeleteBtn);
				
				// Only the icon layout is switched on here; the text and delete layouts keep
				// whatever visibility the item layout gives them.
				holder.mIconListItemLay.setVisibility(View.VISIBLE);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			Data data = mDataArray.get(position);
			// image holds a drawable resource id and 0 means no icon; setNetworkData always stores
			// 0, so rows loaded from the server show text only.
			if (data.image > 0) {
				holder.mIconListItemLay_Icon.setVisibility(View.VISIBLE);
				holder.mIconListItemLay_Icon.setImageResource(data.image);
			} else {
				holder.mIconListItemLay_Icon.setVisibility(View.GONE);
			}
			
			holder.mIconListItemLay_TitleText.setText(data.searchText);
			// The click handler reads the row index back from this tag.
			holder.mIconListItemLay.setTag(position);
			
			holder.mIconListItemLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent("com.obrara.pickat.action.total_search");
					mActivity.sendBroadcast(intent,"com.obrara.pickat.permission.BroadcastReceiver");
					
					int position = (Integer) v.getTag();
					Data data = mDataArray.get(position);
					
					// Stored in the shared PkIntentManager before sendSearchResult is called: the
					// current page code, action code S02 and the zero-based row position as text,
					// so tapping the third row stores "2".
					PkIntentManager.getInstance().putExtra(
							"EXTRA_FROM_PAGE_CODE",
							mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra(
							"EXTRA_FROM_ACTION_CODE",
							"S02");
					PkIntentManager.getInstance().putExtra(
							"EXTRA_FROM_DISP_ORDER",
							"" + position);
					mActivity.sendSearchResult(data.searchText, 0);
				}
			});

			holder.index = position;
			return convertView;
		}
	}

	/**
	 * A missing or empty word list shows the no-result view and returns before mDataArray is
	 * touched, so any rows already in it stay on screen.
	 */
	private void setNetworkData() {
		if(null == mPopularWordParser.mJsonObj || null == mPopularWordParser.mJsonObj.words || mPopularWordParser.mJsonObj.words.isEmpty()){
			mNoResult.setVisibility(View.VISIBLE);
			return;
		}
		
		mDataArray.clear();
		int size = mPopularWordParser.mJsonObj.words.size();
		for (int i = 0; i < size; i++) {
			Data data = new Data();
			data.image = 0;
			data.searchText = mPopularWordParser.mJsonObj.words.get(i);
			mDataArray.add(data);
		}

		mListAdapter.notifyDataSetChanged();
		mNoResult.setVisibility(View.GONE);
	}
	
	NetworkManagerListener mNetworkManageerListener = new NetworkManagerListener() {
		@Override
		public void onNetworkUploadProgress(BeanParser parser, int totalBytes) {
		}

		@Override
		public void onNetworkEvent(String event, String key, int totalBytes,
				BeanParser parser, int headerStatusCode, int reqId,
				boolean isProgress) {
			// Both overlays are cleared on every event, whether success, failure or any other
			// event name.
			mActivity.hideConnectionFail();
			mActivity.hideIndicator();
			
			if ("NET_R_GET_POPULAR_WORD_SUCCESS".equals(event)) {
				setNetworkData();
			} else if ("NET_R_GET_POPULAR_WORD_FAIL".equals(event)) {
				mNoResult.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onNetworkConnectedFail(boolean isProgress, int reqId) {
			mActivity.hideIndicator();
			mActivity.showNetworkErrorScreen(null, false, true);
		}
	};

	private void reqPopularWork() {
		// The indicator shown here is hidden again in every listener callback except upload
		// progress.
		mActivity.showIndicator(false, null);
		
		mPopularWordParser = new PopularWordParser();
		NetworkManager.getInstance().reqPopularWork(mPopularWordParser, mNetworkManageerListener);
	}
}
