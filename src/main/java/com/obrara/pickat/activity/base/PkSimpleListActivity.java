package com.obrara.pickat.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * A header, a list of simple rows (a title and a sub text) and a "no result" text, filled page by
 * page from one request: the lists of users, of a user's places and of SNS friends. The next page
 * is asked for when the last row is shown and the answer gave a next cursor.
 */
public abstract class PkSimpleListActivity<T> extends PkBaseActivity implements PkActivityInterface
{
	protected static final int		LIMIT			= 20;

	protected final ArrayList<T>	mItems			= new ArrayList<T>();
	protected String				mNextCursor;
	private boolean					mIsLoading;

	private PkHeaderView			mHeader;
	private TextView				mNoResultText;
	private ListAdapter				mAdapter;

	/** Sends the request for the page at mNextCursor to mNetworkManagerListener. */
	protected abstract void request();

	/** Whether the network state is the answer to this list's request. */
	protected abstract boolean isAnswer(String state);

	/** Adds the answered page to mItems and sets mNextCursor (null when there is no next page). */
	protected abstract void addPage();

	protected abstract String titleOf(T item);

	protected abstract String subTextOf(T item);

	protected abstract void onRowClick(int position);

	/** Shows the list screen with its header title. */
	protected void initList(int titleRes)
	{
		setContentView(R.layout.pk_activity_list_user);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setTitleText(titleRes);
		mHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (v.getId() == mHeader.mLeftBtnId) {
					sendHeaderLeftBackBtnClickLog();
					onBackPressed();
				}
			}
		});
		mNoResultText = (TextView) findViewById(R.id.NoResultText);
		ListView listView = (ListView) findViewById(R.id.ListView);
		mAdapter = new ListAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				onRowClick(position);
			}
		});
	}

	/** Asks for the next page unless a request is on its way. */
	protected void reqPage()
	{
		if (mIsLoading)
			return;
		mIsLoading = true;
		showIndicator(null);
		request();
	}

	private void setItems()
	{
		mIsLoading = false;
		addPage();
		mNoResultText.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void initNetworkListener()
	{
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore)
			{
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
				if (checkErrorFlag(flag, parser)) {
					mIsLoading = false;
					return;
				}
				if (isAnswer(state))
					setItems();
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress)
			{
			}

			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag)
			{
				mIsLoading = false;
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	private class ListAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mItems.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
				convertView = LayoutInflater.from(PkSimpleListActivity.this).inflate(R.layout.pk_layout_list_item_simple_user, parent, false);
			T item = mItems.get(position);
			((TextView) convertView.findViewById(R.id.TitleText)).setText(titleOf(item));
			((TextView) convertView.findViewById(R.id.SubText)).setText(subTextOf(item));
			if (position == mItems.size() - 1 && mNextCursor != null)
				reqPage();
			return convertView;
		}
	}
}
