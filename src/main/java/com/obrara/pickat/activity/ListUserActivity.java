package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * List of users: likers of a pick (TYPE_USERS 0, PICK_ID), followees (1, USER_ID), followers (2,
 * USER_ID) or pickers of a place (3, POI_ID). A row opens that user's page.
 */
public class ListUserActivity extends PkBaseActivity implements PkActivityInterface
{
	public static final int		TYPE_PICK_LIKERS	= 0;
	public static final int		TYPE_FOLLOWEES		= 1;
	public static final int		TYPE_FOLLOWERS		= 2;
	public static final int		TYPE_POI_PICKERS	= 3;
	private static final int	LIMIT				= 20;

	private int					mType;
	private long				mPickId;
	private long				mUserId;
	private long				mPoiId;
	private String				mNextCursor;
	private boolean				mIsLoading;
	private GetUserParser		mGetUserParser;
	private ArrayList<UserData>	mUsers				= new ArrayList<UserData>();

	private PkHeaderView		mHeader;
	private ListView			mListView;
	private TextView			mNoResultText;
	private UserAdapter			mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P150";
		setIntentData();
		initActivityLayout();
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
		reqUsers();
	}

	@Override
	public void setIntentData()
	{
		Intent intent = getIntent();
		mType = intent.getIntExtra("TYPE_USERS", TYPE_FOLLOWEES);
		mPickId = intent.getLongExtra("PICK_ID", 0);
		mUserId = intent.getLongExtra("USER_ID", 0);
		mPoiId = intent.getLongExtra("POI_ID", 0);
	}

	@Override
	public void initActivityLayout()
	{
		setContentView(R.layout.pk_activity_list_user);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setTitleText(R.string.pk_list_user_title);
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
		mListView = (ListView) findViewById(R.id.ListView);
		mAdapter = new UserAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", String.valueOf(position));
				sendLandingUser(mUsers.get(position).mId);
			}
		});
	}

	private void reqUsers()
	{
		if (mIsLoading)
			return;
		mIsLoading = true;
		showIndicator(null);
		mGetUserParser = new GetUserParser();
		if (mType == TYPE_PICK_LIKERS)
			NetworkManager.getInstance().reqGetPickLiker(mGetUserParser, mNetworkManagerListener, mPickId, mNextCursor, LIMIT);
		else if (mType == TYPE_POI_PICKERS)
			NetworkManager.getInstance().reqGetPoiPickers(mGetUserParser, mNetworkManagerListener, mPoiId, mNextCursor, LIMIT);
		else if (mType == TYPE_FOLLOWERS)
			NetworkManager.getInstance().reqGetFollowers(mGetUserParser, mNetworkManagerListener, LIMIT, mNextCursor, Long.toString(mUserId), null);
		else
			NetworkManager.getInstance().reqGetFollowees(mGetUserParser, mNetworkManagerListener, LIMIT, mNextCursor, Long.toString(mUserId), null);
	}

	private void setUsers()
	{
		mIsLoading = false;
		if (mGetUserParser != null && mGetUserParser.mJsonObj != null && mGetUserParser.mJsonObj.users != null)
			mUsers.addAll(mGetUserParser.mJsonObj.users);
		mNextCursor = (mGetUserParser != null && mGetUserParser.mJsonObj != null && mGetUserParser.mJsonObj.mPaging != null)
				? mGetUserParser.mJsonObj.mPaging.next : null;
		mNoResultText.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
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
				if (checkErrorFlag(flag, parser))
					return;
				if (state != null && state.endsWith("_SUCCESS"))
					setUsers();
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

	private class UserAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mUsers.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mUsers.get(position);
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
				convertView = LayoutInflater.from(ListUserActivity.this).inflate(R.layout.pk_layout_list_item_simple_user, parent, false);
			UserData user = mUsers.get(position);
			((TextView) convertView.findViewById(R.id.TitleText)).setText(user.mNickname);
			((TextView) convertView.findViewById(R.id.SubText)).setText(user.mDescription);
			if (position == mUsers.size() - 1 && mNextCursor != null)
				reqUsers();
			return convertView;
		}
	}
}
