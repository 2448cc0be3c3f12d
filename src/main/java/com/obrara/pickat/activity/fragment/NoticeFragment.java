/*
 * Shows the notices as a paged list of title and content rows. onCreateView asks for the first
 * page, and reFreshData empties the list and asks again. Each request gets a new GetNoticesParser,
 * and the listener only accepts answers for that parser. Each answer appends its notices and
 * stores the next cursor. Showing the last row asks for the next page until the cursor is null.
 * The first page is asked for from onCreateView, or from reFreshData once the adapter exists.
 */
package com.obrara.pickat.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.data.NoticeData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetNoticesParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * Second page of AlarmNoticeActivity: the notice list. reFreshData(id) reloads it and, for an id
 * above 0, opens (scrolls to) that notice.
 */
public class NoticeFragment extends PkBaseFragment
{
	private static final int		LIMIT		= 20;

	private String					mNextCursor;
	private boolean					mIsLoading;
	/**
	 * Id of the notice to scroll to after the next answer; 0 means none.
	 */
	private long					mOpenNoticeId;
	private GetNoticesParser		mGetNoticesParser;
	private ArrayList<NoticeData>	mDataArray	= new ArrayList<NoticeData>();
	private ListView				mListView;
	private TextView				mNoResultText;
	private NoticeAdapter			mAdapter;

	public static NoticeFragment newInstance()
	{
		return new NoticeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.pk_fragment_notice, container, false);
		mListView = (ListView) root.findViewById(R.id.ListView);
		mNoResultText = (TextView) root.findViewById(R.id.NoResultText);
		mAdapter = new NoticeAdapter();
		mListView.setAdapter(mAdapter);
		reqGetNotices();
		return root;
	}

	public void reFreshData(long noticeId)
	{
		mOpenNoticeId = noticeId;
		mDataArray.clear();
		mNextCursor = null;
		// Before onCreateView the adapter is null, so the id is only kept and the first request
		// from onCreateView uses it.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
			// Clears the flag so a request still on its way cannot block the reload; its answer is
			// ignored because the parser changes.
			mIsLoading = false;
			reqGetNotices();
		}
	}

	private void reqGetNotices()
	{
		if (mIsLoading || mActivity == null)
			return;
		mIsLoading = true;
		// Only the first page, which has no cursor yet, shows the full-screen indicator; later
		// pages load silently while scrolling.
		if (StringUtil.isNull(mNextCursor))
			mActivity.showIndicator(null);
		mGetNoticesParser = new GetNoticesParser();
		NetworkManager.getInstance().reqGetNotices(mGetNoticesParser, mNetworkManagerListener, mNextCursor, LIMIT);
	}

	private void setNetworkData()
	{
		mIsLoading = false;
		if (mGetNoticesParser != null && mGetNoticesParser.mJsonObj != null) {
			if (mGetNoticesParser.mJsonObj.mNotices != null)
				mDataArray.addAll(mGetNoticesParser.mJsonObj.mNotices);
			// A missing paging block or next value leaves the cursor null, which stops the
			// last-row trigger in getView.
			mNextCursor = mGetNoticesParser.mJsonObj.mPaging != null ? mGetNoticesParser.mJsonObj.mPaging.next : null;
		}
		mNoResultText.setVisibility(mDataArray.isEmpty() ? View.VISIBLE : View.GONE);
		mAdapter.notifyDataSetChanged();
		// The search covers only the notices loaded so far, and the id is then cleared; a notice
		// on a later page is not found. Example: id 7 at index 3 gives setSelection(3).
		if (mOpenNoticeId > 0) {
			for (int i = 0; i < mDataArray.size(); i++) {
				if (mDataArray.get(i).mId == mOpenNoticeId) {
					mListView.setSelection(i);
					break;
				}
			}
			mOpenNoticeId = 0;
		}
	}

	NetworkManagerListener	mNetworkManagerListener	= new NetworkManagerListener() {
		@Override
		public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore)
		{
			// Compares by identity with the latest parser, so answers to earlier or other requests
			// are dropped.
			if (parser != mGetNoticesParser)
				return;
			mActivity.hideConnectionFail();
			mActivity.hideIndicator();
			SmartLog.getInstance().w(TAG, "mNetworkListener " + state);
			if (mActivity.checkErrorFlag(flag, parser)) {
				mIsLoading = false;
				return;
			}
			if ("NET_R_GetNotices_SUCCESS".equals(state))
				setNetworkData();
		}

		@Override
		public void onNetworkUploadProgress(BeanParser parser, int progress)
		{
		}

		@Override
		public void onNetworkConnectedFail(boolean isMore, int flag)
		{
			// Resets the flag so a retry or a later scroll can request again.
			mIsLoading = false;
			mActivity.hideIndicator();
			mActivity.showNetworkErrorScreen(null, true, true);
		}
	};

	private class NoticeAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mDataArray.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mDataArray.get(position);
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
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.pk_layout_list_item_simple_user, parent, false);
			NoticeData data = mDataArray.get(position);
			((TextView) convertView.findViewById(R.id.TitleText)).setText(data.mTitle);
			((TextView) convertView.findViewById(R.id.SubText)).setText(data.mContents);
			// Reaching the last row asks for the next page; reqGetNotices ignores repeats while
			// mIsLoading is set.
			if (position == mDataArray.size() - 1 && mNextCursor != null)
				reqGetNotices();
			return convertView;
		}
	}
}
