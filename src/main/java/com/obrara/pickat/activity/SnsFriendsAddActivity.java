/*
 * Shows one page of a social network's friend list for the signed-in user, built on the list base
 * class. onCreate sets the page code and network type before the first reqPage, because request()
 * reads mType and the BI log reads mCurPageCode. request() stores a fresh parser and isAnswer()
 * accepts only the success state. addPage() then copies that parser's friend list into mItems,
 * which titleOf and subTextOf show as the network nickname over the in-app nickname.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.base.PkSimpleListActivity;
import com.obrara.pickat.data.SnsFriendsData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.GetSnsFriendsParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManager;
import com.skt.tmaphot.R;

/**
 * Friends of the linked SNS account (EXTRA_TYPE_SNS 0 Facebook, 1 Twitter) with their pickat
 * accounts. A row with a pickat account opens that user's page.
 */
public class SnsFriendsAddActivity extends PkSimpleListActivity<SnsFriendsData>
{
	public static final int		TYPE_FACEBOOK		= 0;
	public static final int		TYPE_TWITTER		= 1;

	private int					mType;
	private GetSnsFriendsParser	mGetSnsFriendsParser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P136";
		setIntentData();
		initActivityLayout();
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
		reqPage();
	}

	@Override
	public void setIntentData()
	{
		Intent intent = getIntent();
		// A missing extra means Facebook, and any value but 1 also leads request() to ask for
		// "facebook".
		mType = intent.getIntExtra("EXTRA_TYPE_SNS", TYPE_FACEBOOK);
	}

	@Override
	public void initActivityLayout()
	{
		initList(R.string.pk_sns_friends_title);
	}

	@Override
	protected void onRowClick(int position)
	{
		UserData pickat = mItems.get(position).pickat;
		// A friend with no in-app account, or with id 0, has no page to open, so the tap does
		// nothing.
		if (pickat == null || pickat.mId == 0)
			return;
		// These are queued before sendLandingUser so the user page logs this page and the tapped
		// row as its origin.
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", String.valueOf(position));
		sendLandingUser(pickat.mId);
	}

	@Override
	protected void request()
	{
		mGetSnsFriendsParser = new GetSnsFriendsParser();
		NetworkManager.getInstance().reqGetSnsFriends(mGetSnsFriendsParser, mNetworkManagerListener, Global.getInstance().getUserData().mId,
				mType == TYPE_TWITTER ? "twitter" : "facebook");
	}

	@Override
	protected boolean isAnswer(String state)
	{
		return "NET_R_GET_SNS_FRIENDS_SUCCESS".equals(state);
	}

	@Override
	protected void addPage()
	{
		// A failed parse, an empty body or an absent list adds no rows.
		if (mGetSnsFriendsParser != null && mGetSnsFriendsParser.mJsonObj != null && mGetSnsFriendsParser.mJsonObj.friends != null)
			mItems.addAll(mGetSnsFriendsParser.mJsonObj.friends);
	}

	@Override
	protected String titleOf(SnsFriendsData friend)
	{
		return friend.sns != null ? friend.sns.mNickname : null;
	}

	@Override
	protected String subTextOf(SnsFriendsData friend)
	{
		return friend.pickat != null ? friend.pickat.mNickname : null;
	}
}
