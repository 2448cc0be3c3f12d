package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetUserPoisParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * The logged-in user's places (all, latest first). A row opens the place; coming back reports
 * RESULT_OK so the user page reloads its place tab.
 */
public class ListUserPlaceActivity extends PkBaseActivity implements PkActivityInterface
{
	private static final int	LIMIT		= 20;

	private GetUserPoisParser	mGetUserPoisParser;
	private ArrayList<PoiData>	mPois		= new ArrayList<PoiData>();
	private String				mNextCursor;
	private boolean				mIsLoading;

	private PkHeaderView		mHeader;
	private ListView			mListView;
	private TextView			mNoResultText;
	private PlaceAdapter		mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mCurPageCode = "P151";
		setIntentData();
		initActivityLayout();
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
		setResult(RESULT_OK);
		reqGetUserPois();
	}

	@Override
	public void setIntentData()
	{
	}

	@Override
	public void initActivityLayout()
	{
		setContentView(R.layout.pk_activity_list_user);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setTitleText(R.string.pk_list_user_place_title);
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
		mAdapter = new PlaceAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				sendLandingPoi(mPois.get(position).mId, "pickat", mPois.get(position).mAddress);
			}
		});
	}

	private void reqGetUserPois()
	{
		if (mIsLoading)
			return;
		mIsLoading = true;
		showIndicator(null);
		mGetUserPoisParser = new GetUserPoisParser();
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		NetworkManager.getInstance().reqGetUerPois(mGetUserPoisParser, mNetworkManagerListener, LIMIT, mNextCursor,
				Global.getInstance().getUserData().mId, "all", "latest", lat, lng);
	}

	private void setPois()
	{
		mIsLoading = false;
		if (mGetUserPoisParser != null && mGetUserPoisParser.mJsonObj != null) {
			if (mGetUserPoisParser.mJsonObj.pois != null)
				mPois.addAll(mGetUserPoisParser.mJsonObj.pois);
			mNextCursor = mGetUserPoisParser.mJsonObj.mPaging != null ? mGetUserPoisParser.mJsonObj.mPaging.next : null;
		}
		mNoResultText.setVisibility(mPois.isEmpty() ? View.VISIBLE : View.GONE);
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
				if ("NET_R_GetUerPois_SUCCESS".equals(state))
					setPois();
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

	private class PlaceAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mPois.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mPois.get(position);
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
				convertView = LayoutInflater.from(ListUserPlaceActivity.this).inflate(R.layout.pk_layout_list_item_simple_user, parent, false);
			PoiData poi = mPois.get(position);
			((TextView) convertView.findViewById(R.id.TitleText)).setText(poi.mName);
			((TextView) convertView.findViewById(R.id.SubText)).setText(poi.mAddress);
			if (position == mPois.size() - 1 && mNextCursor != null)
				reqGetUserPois();
			return convertView;
		}
	}
}
