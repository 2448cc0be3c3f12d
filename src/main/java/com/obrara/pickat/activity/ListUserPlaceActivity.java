/*
 * Lists the logged-in user's places in pages, asking for filter "all" in order "latest" with the
 * user id from Global and the last GPS position kept in preferences. request creates a fresh
 * GetUserPoisParser and sends it with mNextCursor; addPage reads that parser to append the places
 * and move the cursor. Rows show the place name over its address.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkSimpleListActivity;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.parser.GetUserPoisParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.skt.tmaphot.R;

/**
 * The logged-in user's places (all, latest first). A row opens the place; coming back reports
 * RESULT_OK so the user page reloads its place tab.
 */
public class ListUserPlaceActivity extends PkSimpleListActivity<PoiData>
{
	private GetUserPoisParser	mGetUserPoisParser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P151";
		setIntentData();
		initActivityLayout();
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
		// The result is set to RESULT_OK as soon as the screen is created, so the caller gets it
		// however the user leaves.
		setResult(RESULT_OK);
		reqPage();
	}

	@Override
	public void setIntentData()
	{
	}

	@Override
	public void initActivityLayout()
	{
		initList(R.string.pk_list_user_place_title);
	}

	@Override
	protected void onRowClick(int position)
	{
		sendLandingPoi(mItems.get(position).mId, "pickat", mItems.get(position).mAddress);
	}

	@Override
	protected void request()
	{
		mGetUserPoisParser = new GetUserPoisParser();
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		// The position is the last fix stored in preferences, not a new reading.
		NetworkManager.getInstance().reqGetUerPois(mGetUserPoisParser, mNetworkManagerListener, LIMIT, mNextCursor,
				Global.getInstance().getUserData().mId, "all", "latest", lat, lng);
	}

	@Override
	protected boolean isAnswer(String state)
	{
		// Only this exact success state counts, unlike the suffix match in ListUserActivity.
		return "NET_R_GetUerPois_SUCCESS".equals(state);
	}

	@Override
	protected void addPage()
	{
		// Without a parsed JSON object the cursor keeps its old value; a parsed answer without
		// paging sets it to null.
		if (mGetUserPoisParser != null && mGetUserPoisParser.mJsonObj != null) {
			if (mGetUserPoisParser.mJsonObj.pois != null)
				mItems.addAll(mGetUserPoisParser.mJsonObj.pois);
			mNextCursor = mGetUserPoisParser.mJsonObj.mPaging != null ? mGetUserPoisParser.mJsonObj.mPaging.next : null;
		}
	}

	@Override
	protected String titleOf(PoiData poi)
	{
		return poi.mName;
	}

	@Override
	protected String subTextOf(PoiData poi)
	{
		return poi.mAddress;
	}
}
