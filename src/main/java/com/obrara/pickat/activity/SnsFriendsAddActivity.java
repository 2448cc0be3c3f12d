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
import com.obrara.pickat.Global;
import com.obrara.pickat.data.SnsFriendsData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetSnsFriendsParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * Friends of the linked SNS account (EXTRA_TYPE_SNS 0 Facebook, 1 Twitter) with their pickat
 * accounts. A row with a pickat account opens that user's page.
 */
public class SnsFriendsAddActivity extends PkBaseActivity implements PkActivityInterface
{
	public static final int		TYPE_FACEBOOK		= 0;
	public static final int		TYPE_TWITTER		= 1;

	private int					mType;
	private boolean				mIsLoading;
	private GetSnsFriendsParser	mGetSnsFriendsParser;
	private ArrayList<SnsFriendsData>	mUsers		= new ArrayList<SnsFriendsData>();

	private PkHeaderView		mHeader;
	private ListView			mListView;
	private TextView			mNoResultText;
	private UserAdapter			mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P136";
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
		mType = intent.getIntExtra("EXTRA_TYPE_SNS", TYPE_FACEBOOK);
	}

	@Override
	public void initActivityLayout()
	{
		setContentView(R.layout.pk_activity_list_user);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setTitleText(R.string.pk_sns_friends_title);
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
				UserData pickat = mUsers.get(position).pickat;
				if (pickat == null || pickat.mId == 0)
					return;
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", String.valueOf(position));
				sendLandingUser(pickat.mId);
			}
		});
	}

	private void reqUsers()
	{
		if (mIsLoading)
			return;
		mIsLoading = true;
		showIndicator(null);
		mGetSnsFriendsParser = new GetSnsFriendsParser();
		NetworkManager.getInstance().reqGetSnsFriends(mGetSnsFriendsParser, mNetworkManagerListener, Global.getInstance().getUserData().mId,
				mType == TYPE_TWITTER ? "twitter" : "facebook");
	}

	private void setUsers()
	{
		mIsLoading = false;
		if (mGetSnsFriendsParser != null && mGetSnsFriendsParser.mJsonObj != null && mGetSnsFriendsParser.mJsonObj.friends != null)
			mUsers.addAll(mGetSnsFriendsParser.mJsonObj.friends);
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
				if ("NET_R_GET_SNS_FRIENDS_SUCCESS".equals(state))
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
				convertView = LayoutInflater.from(SnsFriendsAddActivity.this).inflate(R.layout.pk_layout_list_item_simple_user, parent, false);
			SnsFriendsData friend = mUsers.get(position);
			((TextView) convertView.findViewById(R.id.TitleText)).setText(friend.sns != null ? friend.sns.mNickname : null);
			((TextView) convertView.findViewById(R.id.SubText)).setText(friend.pickat != null ? friend.pickat.mNickname : null);
			return convertView;
		}
	}
}
