/*
 * Shows the signed-in user's alerts as a paged list, fetching 20 at a time with a cursor and
 * appending each page. onCreateView builds the layout, sets up the image loader and sends the
 * first request. The network listener then calls setNetworkData, which appends the alerts, saves
 * the next cursor and turns the load-more footer on or off. When the last row becomes visible the
 * next page is requested, and reFreshData clears the list and cursor to start over. The host must
 * be an AlarmNoticeActivity, because setNetworkData casts to it for page-view logging.
 */
package com.obrara.pickat.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.AlarmNoticeActivity;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AlertsData;
import com.obrara.pickat.data.parser.AlertsParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.PushPayLoadeParser;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Map;

public class AlarmFragment extends PkBaseFragment
{
	protected class Data
	{
		protected int	image;
		protected String	searchText;
		protected String	time;
	}
	
	/**
	 * Adapter over the fragment's mDataArray. Rows are recycled, with their child views cached in
	 * a ViewHolder stored in the row's tag.
	 */
	private class ListAdapter extends BaseAdapter
	{
		private LayoutInflater	mInflater;
		int mListItemLayout;
		
		public ListAdapter(Context context, int item_layout)
		{
			mInflater = LayoutInflater.from(context);
			mListItemLayout = item_layout;
		}

		public int getCount()
		{
			return mDataArray.size();
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		private class ViewHolder
		{
			PkNetworkImageView mDownloadImage;
			PkTextView mTitleText;
			PkTextView mTitleSubText;
			/**
			 * Position this row was last bound to; the click listener uses it to find its alert.
			 */
			int index;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				convertView = mInflater.inflate(mListItemLayout, parent, false);
				holder = new ViewHolder();

				holder.mDownloadImage = (PkNetworkImageView) convertView.findViewById(R.id.DownloadImage);
				holder.mTitleText = (PkTextView) convertView.findViewById(R.id.TitleText);
				holder.mTitleSubText = (PkTextView) convertView.findViewById(R.id.TitleSubText);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			AlertsData data = mDataArray.get(position);
			
			// Read alerts get paler text and unread ones darker text. Both branches set the
			// background and both colours, so a recycled row keeps nothing from the alert it
			// showed before.
			if(data.read)
			{
				convertView.setBackgroundResource(R.drawable.n_f9f9f9_s_ffffff);
				holder.mTitleText.setTextColor(Color.parseColor("#959595"));
				holder.mTitleSubText.setTextColor(Color.parseColor("#91c0cb"));
			}else{
				convertView.setBackgroundResource(R.drawable.n_ffffff_s_f9f9f9);
				holder.mTitleText.setTextColor(Color.parseColor("#464646"));
				holder.mTitleSubText.setTextColor(Color.parseColor("#54a5b6"));
			}
			
			// Gender code "1" picks the male default avatar; any other value, including null,
			// picks the female one. The same image serves as background, placeholder and error
			// image.
			if(data.user.mGender != null && data.user.mGender.equals("1"))
			{
				holder.mDownloadImage.setBackgroundResource(R.drawable.profile_default_man_00);
				holder.mDownloadImage.setDefaultImageResId(R.drawable.profile_default_man_00);
				holder.mDownloadImage.setErrorImageResId(R.drawable.profile_default_man_00);
			}
			else
			{
				holder.mDownloadImage.setBackgroundResource(R.drawable.profile_default_woman_00);
				holder.mDownloadImage.setDefaultImageResId(R.drawable.profile_default_woman_00);
				holder.mDownloadImage.setErrorImageResId(R.drawable.profile_default_woman_00);
			}
			
			holder.mDownloadImage.setImageUrl(data.user.mProfileImage, mImgLoader, "");
			// Alert contents hold HTML markup, which is rendered as styled text.
			holder.mTitleText.setText(Html.fromHtml(data.contents));
			
			SmartLog.getInstance().d(TAG, data.contents);
			holder.mTitleSubText.setText(DateUtil.getAlarmDateString(getResources(), data.created_at));
			holder.index = position;
			
			// A new listener is set on each bind. It reads the holder from the clicked view's tag,
			// so it uses the index from the latest binding; for example, a row rebound from
			// position 3 to 25 opens alert 25.
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ViewHolder holder = (ViewHolder) v.getTag();
					AlertsData data = mDataArray.get(holder.index);
					
					Map<String,String> map;
					// The alert's link is parsed into a key-value map and passed to the
					// push-payload dispatcher. Before that, the current page code, action code E32
					// and the row position as a string are stored as intent-manager extras.
					map = PushPayLoadeParser.controlMessageParse(data.link);
					
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E32");
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", holder.index + "");
					PushPayLoadeParser.getInstance().sendPayode(mActivity, map);
				}
			});

			return convertView;
		}
	}
	
	/**
	 * Cursor from the last response. Null or empty means the next request fetches the first page.
	 */
	String mNextCursor;	 
	/**
	 * Replaced for each request; setNetworkData reads the latest response from it.
	 */
	AlertsParser mAlertsParser;;
	private PkListView mListView;
	private ListAdapter mListAdapter;
	RelativeLayout mParentLay;
	PkNoResultView mNoResult;
	/**
	 * Every alert loaded so far, in page order. It is shared by the adapter, the click handler and
	 * reFreshData.
	 */
	private ArrayList<AlertsData> mDataArray = new ArrayList<AlertsData>();;
	
	NetworkManagerListener mNetworkManagerListener = new NetworkManagerListener()
	{
		public void onNetworkEvent(String state, String content, int errorFlag, BeanParser parser, int headerStatusCode, int reqId, boolean isNetConnected)
		{
			// Every response first hides the connection-fail screen and the indicator. If
			// checkErrorFlag reports an error, processing stops there.
			mActivity.hideConnectionFail();
			
			mActivity.hideIndicator();
			if (mActivity.checkErrorFlag(errorFlag, parser))
				return;

			// Only the alert-success state updates the list; other states are ignored.
			if (state == ("NET_R_GET_ALARM_SUCCESS"))
			{
				setNetworkData();
			}
		}

		public void onNetworkConnectedFail(boolean isNetConnected, int reqTag)
		{
			mActivity.hideIndicator();
			// If the connection itself fails, the indicator is replaced by the network error
			// screen.
			mActivity.showNetworkErrorScreen(null, false, true);
		}

		@Override
		public void onNetworkUploadProgress(BeanParser parser, int percent)
		{
		}
	};

	public static AlarmFragment newInstance()
	{
		return new AlarmFragment();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mParentLay = new RelativeLayout(mActivity);
		mParentLay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The loader must exist before rows bind, because getView passes mImgLoader to each
		// avatar.
		setPkImageLoader();
		initView();
		reqGetAlarm();
		return mParentLay;
	}
	
	/**
	 * Emptying the list and notifying the adapter clears the screen at once. Nulling the cursor
	 * makes reqGetAlarm fetch page one and show the indicator again.
	 */
	public void reFreshData()
	{
		mDataArray.clear();
		if (mListAdapter != null)
			mListAdapter.notifyDataSetChanged();
		mNextCursor = null;
		
		reqGetAlarm();
	}

	private void initView()
	{
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		mListView = (PkListView) inflater.inflate(R.layout.pk_view_list, mParentLay, false);
		mParentLay.addView(mListView);
		
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);

		mListAdapter = new ListAdapter(mActivity, R.layout.pk_layout_list_item_alarm);
		mListView.setAdapter(mListAdapter);
		
		// The no-result view fills the same RelativeLayout on top of the list and stays hidden
		// until a response has no alerts.
		mNoResult = new PkNoResultView(mActivity);
		mParentLay.addView(mNoResult);
		
		mNoResult.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		mNoResult.setNoResutImage(R.drawable.search_result_icon_g);
		mNoResult.setNoResutText(mActivity.getResources().getString(R.string.no_result_text));
		
		mNoResult.setVisibility(View.GONE);
		
	}

	private void reqGetAlarm()
	{
		// The indicator is shown only for the first page; later pages use the list footer instead.
		if(StringUtil.isNull(mNextCursor))
			mActivity.showIndicator(null);
		
		int limit = 20;
		long user_id = Global.getInstance().getUserData().mId;

		// With user id 0 no request is sent.
		if (user_id != 0L)
		{
			mAlertsParser = new AlertsParser();
			NetworkManager.getInstance().reqGetAlert(mAlertsParser, mNetworkManagerListener, mNextCursor, limit, user_id);
		}
	}
	
	private void setNetworkData()
	{
		// A response counts as data only if the parser has a JSON object with at least one alert.
		// Anything else, on any page, goes to the no-result branch.
		if(mAlertsParser != null && mAlertsParser.mJsonObj != null && !mAlertsParser.mJsonObj.alerts.isEmpty())
		{
			
			// First page only. A page view is logged only while the pager shows item 0; if the
			// activity's first-log flag is set, it is just cleared. The push count is then reset.
			if(mNextCursor == null)
			{
				if(((AlarmNoticeActivity)mActivity).mOverscrollViewPager != null
						&& ((AlarmNoticeActivity)mActivity).mOverscrollViewPager.getCurrentItem() == 0)
				{
					if(((AlarmNoticeActivity)mActivity).mSendFirtBiLog)
					{
						((AlarmNoticeActivity)mActivity).mSendFirtBiLog = false;
					}else{
						mActivity.mCurPageCode = "P144";
						BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, "E31", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
					}
				}
				
				mActivity.initPushCount();
			}
			
			mDataArray.addAll(mAlertsParser.mJsonObj.alerts);
			// The cursor comes from the paging block. For example, if a first page of 20 alerts
			// carries next "abc", the next request passes "abc".
			mNextCursor = mAlertsParser.mJsonObj.mPaging.next;
			
			controlListPage(mNextCursor);
			mListAdapter.notifyDataSetChanged();
		}else{
			setNoResultView();
			// Unlike the data branch, this logging path does not check which pager item is
			// showing.
			if(((AlarmNoticeActivity)mActivity).mSendFirtBiLog)
			{
				((AlarmNoticeActivity)mActivity).mSendFirtBiLog = false;
			}else{
				mActivity.mCurPageCode = "P144";
				BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, "E31", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
			}
		}
	}
	
	/**
	 * A null or empty cursor means the last page: the footer is hidden and the load-more listener
	 * removed, so reaching the end sends no request. Otherwise the previous footer load is marked
	 * complete, and the listener and footer are restored.
	 */
	protected void controlListPage(String next)
	{
		mNoResult.setVisibility(View.GONE);
		
		if (StringUtil.isNull(next))
		{
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		}
		else
		{
			mListView.onFooterUpdateComplete();
			mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
			mListView.setUpdateFooterVisibility(mListAdapter, true);
		}
	}
	
	private void setNoResultView()
	{
		// Scrolls to the top before the empty-state view is shown over the list.
		mListView.setSelection(0);
		
		// With zero delay, the view becomes visible on a later pass of the UI thread's message
		// queue, not inside this call.
		mNoResult.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mNoResult.setVisibility(View.VISIBLE);
			}
		},0);
	}
	
	/**
	 * Requests the page after mNextCursor. controlListPage detaches this listener once no cursor
	 * remains.
	 */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener()
	{

		@Override
		public void onLastItemVisible()
		{
			reqGetAlarm();
		}
	};
	
}
