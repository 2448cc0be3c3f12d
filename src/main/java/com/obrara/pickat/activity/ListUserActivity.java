/*
 * Shows a paged list of users fetched through NetworkManager, choosing the request from the type
 * read out of the intent. Paging works through one parser field: request creates a new
 * GetUserParser and sends it with mNextCursor, and addPage reads that same parser to append the
 * users and take the next cursor. isAnswer decides which network states count as a finished page,
 * and each row shows the user's nickname over the description.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.base.PkSimpleListActivity;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManager;
import com.skt.tmaphot.R;

/**
 * List of users: likers of a pick (TYPE_USERS 0, PICK_ID), followees (1, USER_ID), followers (2,
 * USER_ID) or pickers of a place (3, POI_ID). A row opens that user's page.
 */
public class ListUserActivity extends PkSimpleListActivity<UserData>
{
	public static final int		TYPE_PICK_LIKERS	= 0;
	public static final int		TYPE_FOLLOWEES		= 1;
	public static final int		TYPE_FOLLOWERS		= 2;
	public static final int		TYPE_POI_PICKERS	= 3;

	private int					mType;
	private long				mPickId;
	private long				mUserId;
	private long				mPoiId;
	private GetUserParser		mGetUserParser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P150";
		// setIntentData runs before reqPage so that request already sees the type and the ids from
		// the intent.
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
		// A missing TYPE_USERS, or any value other than 0, 2 and 3, ends in request's final else
		// branch and loads followees; missing ids become 0.
		mType = intent.getIntExtra("TYPE_USERS", TYPE_FOLLOWEES);
		mPickId = intent.getLongExtra("PICK_ID", 0);
		mUserId = intent.getLongExtra("USER_ID", 0);
		mPoiId = intent.getLongExtra("POI_ID", 0);
	}

	@Override
	public void initActivityLayout()
	{
		initList(R.string.pk_list_user_title);
	}

	@Override
	protected void onRowClick(int position)
	{
		// These extras carry this page code and the row position to the user page that
		// sendLandingUser opens.
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", String.valueOf(position));
		sendLandingUser(mItems.get(position).mId);
	}

	@Override
	protected void request()
	{
		mGetUserParser = new GetUserParser();
		// Each request replaces mGetUserParser, so addPage reads the parser of the latest request.
		// The follower and followee calls take the limit before the cursor and the user id as a
		// string, unlike the pick and place calls.
		if (mType == TYPE_PICK_LIKERS)
			NetworkManager.getInstance().reqGetPickLiker(mGetUserParser, mNetworkManagerListener, mPickId, mNextCursor, LIMIT);
		else if (mType == TYPE_POI_PICKERS)
			NetworkManager.getInstance().reqGetPoiPickers(mGetUserParser, mNetworkManagerListener, mPoiId, mNextCursor, LIMIT);
		else if (mType == TYPE_FOLLOWERS)
			NetworkManager.getInstance().reqGetFollowers(mGetUserParser, mNetworkManagerListener, LIMIT, mNextCursor, Long.toString(mUserId), null);
		else
			NetworkManager.getInstance().reqGetFollowees(mGetUserParser, mNetworkManagerListener, LIMIT, mNextCursor, Long.toString(mUserId), null);
	}

	@Override
	protected boolean isAnswer(String state)
	{
		// Any state ending in _SUCCESS is accepted, so one check covers all four request kinds.
		return state != null && state.endsWith("_SUCCESS");
	}

	@Override
	protected void addPage()
	{
		if (mGetUserParser != null && mGetUserParser.mJsonObj != null && mGetUserParser.mJsonObj.users != null)
			mItems.addAll(mGetUserParser.mJsonObj.users);
		// An answer without a paging block sets the cursor to null rather than keeping the old
		// one; a missing parser or JSON object does the same.
		mNextCursor = (mGetUserParser != null && mGetUserParser.mJsonObj != null && mGetUserParser.mJsonObj.mPaging != null)
				? mGetUserParser.mJsonObj.mPaging.next : null;
	}

	@Override
	protected String titleOf(UserData user)
	{
		return user.mNickname;
	}

	@Override
	protected String subTextOf(UserData user)
	{
		return user.mDescription;
	}
}
