/*
 * Shows the member's held coupons as one list. A sync request fetches them, setListData rebuilds
 * mData into an available section and an unavailable section, each led by a title row, and
 * MyCouponAdapter draws title and coupon rows from mData. A long press offers deletion; the delete
 * request and its response share the row position through mRemovedIndex, and the success response
 * removes that row. Using a coupon moves it to the head of the unavailable section by editing the
 * last sync result held in mParser and rebuilding from it. Syncs, deletions and uses are also
 * passed to CouponAlaramManager, and a coupon code in the launch extras makes the list scroll to
 * and open that coupon after a sync.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.adapter.PkMyCouponItem;
import com.obrara.pickat.activity.adapter.PkMyCouponTitle;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.alarm.CouponAlaramManager;
import com.obrara.pickat.data.coupon.CouponSyncData;
import com.obrara.pickat.data.coupon.PkCouponBaseData;
import com.obrara.pickat.data.coupon.parser.PostOcmsSyncCouponParser;
import com.obrara.pickat.data.coupon.parser.PostOcmsSyncCouponParserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class ListMyCouponActivity extends PkBaseActivity implements PkActivityInterface
{
	private PkHeaderView mHeader;
	private PkListView mListView;
	/**
	 * Flat row list in display order, with title rows and PkMyCouponData rows mixed; the adapter,
	 * getCpnData and the delete handler all read it by position.
	 */
	private ArrayList<PkMyCouponItem> mData = new ArrayList<PkMyCouponItem>();
	private MyCouponAdapter mAdapter;
	/**
	 * Holds only the product code from the COUPON_CODE extra, and is null when none was given. It
	 * is never cleared, so each sync that finds that code opens the coupon again.
	 */
	private CouponSyncData mSelectedCp;
	/**
	 * Position in mData of the coupon to scroll to and open; -1 means none.
	 */
	private int mSelectedIndex = -1;
	/**
	 * Position of the row whose delete request is pending. It is set just before reqRemoveCoupon
	 * and reset to -1 once the success response removes the row.
	 */
	private int mRemovedIndex = -1;
	private CouponAlaramManager mCpManager;
	/**
	 * Replaced on each sync, so it holds the latest sync result; successUseCoupon edits its lists
	 * and rebuilds the rows from them.
	 */
	private PostOcmsSyncCouponParser mParser;
	private String mTmpPsn;
	/**
	 * Created while the activity is constructed on the main thread, so posted Runnables touch the
	 * views on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * True when the WINGMENU extra is set; onCreate then skips its page-view log.
	 */
	boolean mIsWingMenuSend = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setIntentData();
		setPkImageLoader();
		
		// If the activity is already finishing after the intent and loader setup, no layout is
		// built and no request is sent.
		if (!isFinishing())
		{
			initActivityLayout();
			reqSyncCoupon();
		}
		
		// Read by the log calls below and by the coupon row views that getView creates later.
		mCurPageCode = "P056";
		
		if(!mIsWingMenuSend)
		{
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}
	
	private View.OnClickListener mViewClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			final int id = v.getId();
			// Only the view with id LeftImage acts; other clicks are ignored.
			if (id == R.id.LeftImage)
			{
				onBackPressed();
			}
		}
	};

	@Override
	public void initActivityLayout()
	{
		setContentView(R.layout.pk_activity_list_my_coupon);

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mViewClickListener);

		mListView = (PkListView) findViewById(com.skt.tmaphot.R.id.ListView);
		mListView.setOnTouchListener(new View.OnTouchListener()
	    {
	        @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	             // Lets the parent intercept touches again. Returning false leaves the event to
	             // the list's own handling.
	             v.getParent().requestDisallowInterceptTouchEvent(false);
	             return false;
	        }
	 
	    });

		mAdapter = new MyCouponAdapter();
		mListView.setAdapter(mAdapter);
		
		setMainTabView(false);
	}

	@Override
	public void setIntentData()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Read only when the intent has extras; otherwise it stays false.
			mIsWingMenuSend = getIntent().getBooleanExtra("WINGMENU", false);
			String cpCode = bundle.getString("COUPON_CODE");
			if (!StringUtil.isNull(cpCode))
			{
				mSelectedCp = new CouponSyncData();
				mSelectedCp.mPtProdCode = cpCode;
			}
		}
		
		// Created even without extras, since setListData and the delete handler both use it.
		mCpManager = new CouponAlaramManager(this);
	}

	@Override
	public void initNetworkListener()
	{
		mNetworkManagerListener = new NetworkManagerListener()
		{
			@Override
			public void onNetworkUploadProgress(BeanParser bp, int progress)
			{
			}

			@Override
			public void onNetworkEvent(String inNotiFicationString, String inErrorString, int inExtraFlag, BeanParser inParsedBean, int statusCode, int inRequestUid, boolean isCircleDialog)
			{
				hideIndicator();
				hideConnectionFail();
				
				// When checkErrorFlag reports an error, none of the cases below runs.
				if (checkErrorFlag(inExtraFlag, inParsedBean))
				{
					return;
				}

				if ("NET_R_POST_CP_OCMS_SYNC_COUPON_S".equals(inNotiFicationString))
				{
					// mParser is the parser passed with the latest sync request, so mJsonObj is
					// that response; a null result leaves the list as it was.
					if (mParser.mJsonObj != null)
					{
						setListData(mParser.mJsonObj);
					}
					
				}
				else if ("NET_R_POST_CP_OCMS_SYNC_COUPON_F".equals(inNotiFicationString))
				{
					showNetworkErrorScreen(null, false, true);
				}
				else if ("NET_R_POST_CP_OCMS_DEL_COUPON_S".equals(inNotiFicationString))
				{
					//서버에서 삭제된 쿠폰을 목록에서 바로 지운다.
					if (mRemovedIndex > -1)
					{
						// The alarm is cleared before the row leaves mData, because getCpnData
						// reads the row at this index.
						mCpManager.checkRemoveCpAlarm((CouponSyncData) getCpnData(mRemovedIndex));
						mData.remove(mRemovedIndex);
						// Only the title of the removed row's section is looked at. Its count is
						// lowered if it is the available title; the unavailable title keeps 0.
						for (int i = mRemovedIndex - 1; i >= 0; i--)
						{
							PkMyCouponItem item = mData.get(i);
							if (!item.isTitle())
							{
								continue;
							}
							
							PkMyCouponTitle tmpTitleData = (PkMyCouponTitle) item;
							if (tmpTitleData.isAvailable())
							{
								tmpTitleData.setAvailSize(tmpTitleData.getAvailSize()-1);
							}
							break;
						}
						// If only title rows remain, they are dropped too so the empty message
						// below shows. Example: removing position 1 from [title, coupon] leaves
						// [title], which is then cleared.
						boolean hasCoupon = false;
						for (PkMyCouponItem item : mData)
						{
							if (!item.isTitle())
							{
								hasCoupon = true;
								break;
							}
						}
						if (!hasCoupon)
						{
							mData.clear();
						}
						mAdapter.notifyDataSetChanged();
						mRemovedIndex = -1;
					}
					
					//리스트가 없으면 데이터 없음 표시함
					if (mData.size() == 0)
					{
						showNetworkErrorScreen("보유 쿠폰이 없습니다.", false, false);
					}
				}
				else if ("NET_R_POST_CP_OCMS_DEL_COUPON_F".equals(inNotiFicationString))
				{
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isCircleDialog, int requestUid)
			{
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// Only a RESULT_OK for request code 36 triggers a fresh sync; the base class still
		// receives every result.
		case 36:
			if (resultCode == RESULT_OK)
			{
				reqSyncCoupon();
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void reqSyncCoupon()
	{
		super.showIndicator(null);
		// A new parser is made per request. The success handler reads mParser, so it must be
		// replaced before the request goes out.
		mParser = new PostOcmsSyncCouponParser();
		
		long memberId = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqPostCouponOcmsSyncCoupon(mParser, mNetworkManagerListener, memberId);
	}

	private void reqRemoveCoupon(String pSn)
	{
		super.showIndicator(null);
		// The response arrives as the DEL_COUPON notifications in the listener. Callers set
		// mRemovedIndex first so the success case knows which row to drop.
		NetworkManager.getInstance().reqPostCouponOcmsRemoveCoupon(new ErrorCodeParser(), mNetworkManagerListener, pSn);
	}

	private PkCouponBaseData getCpnData(int position)
	{
		// Title rows yield null.
		PkCouponBaseData tmpData = null;
		PkMyCouponItem cpnItem = mData.get(position);
		if (cpnItem instanceof PkMyCouponData)
		{
			tmpData = ((PkMyCouponData) cpnItem).getCouponData();
		}

		return tmpData;
	}
	
	/**
	 * Popup kinds for showPopup: the delete menu, and the confirmation shown before deleting a
	 * coupon whose issue status is ST0015.
	 */
	private int CP_TYPE_POPUP_REMOVE_CP = 2;
	private int CP_TYPE_POPUP_REMOVE_CHECK = 3;
	private void showPopup(int popupType, final String pSn, final int selectedPosition)
	{
		if (CP_TYPE_POPUP_REMOVE_CP == popupType)
		{
			ArrayList<String> mMenus = new ArrayList<String>();
			mMenus.add("삭제");
			showPkListDialog("쿠폰", null, null, true, mMenus, null, new PkCustomDialog.OnListDialogButtonListener()
			{
				@Override
				public void onListClick(int selectedValue)
				{
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "T05", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
					
					CouponSyncData tmpData = (CouponSyncData) getCpnData(selectedPosition);
					
					// Coupons with issue status ST0015 go through the confirmation popup first;
					// others are deleted at once. selectedPosition is the adapter position
					// captured when the row was drawn.
					if (tmpData != null && "ST0015".equals(tmpData.mIssueStatus))
					{
						showPopup(CP_TYPE_POPUP_REMOVE_CHECK, pSn, selectedPosition);
					}
					else
					{
						mRemovedIndex = selectedPosition;
						reqRemoveCoupon(pSn);
					}
				}
			}, new PkCustomDialog.OnCancelDialogListener()
			{
				@Override
				public void onCancel()
				{
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
				}
			});
		}
		else if (CP_TYPE_POPUP_REMOVE_CHECK == popupType)
		{
			// onTwoButtonClick deletes the coupon; onOneButtonClick only logs the C02 action.
			showPkTextDialog(null, "사용하지 않은 쿠폰입니다\n삭제하시겠습니까?", "취소", "삭제", true, new PkCustomDialog.OnDialogButtonListener()
			{
				@Override
				public void onTwoButtonClick(Object tag)
				{
					mRemovedIndex = selectedPosition;
					reqRemoveCoupon(pSn);
				}

				@Override
				public void onOneButtonClick()
				{
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
				}
			}, null);
		}
	}
	
	private void setListData(PostOcmsSyncCouponParserData datas)
	{
		// Cleared first so no earlier selection is reused. With a total of zero it stays -1 and
		// nothing is opened.
		mSelectedIndex = -1;
		// With a total of zero, the old rows and their alarms are cleared and the empty message is
		// shown.
		if (datas.mTotalCount == 0)
		{
			for (int i = 0; i < mData.size(); i++)
			{
				CouponSyncData oldCp = (CouponSyncData) getCpnData(i);
				if (oldCp != null)
				{
					mCpManager.checkRemoveCpAlarm(oldCp);
				}
			}
			mData.clear();
			mAdapter.notifyDataSetChanged();
			showNetworkErrorScreen("보유 쿠폰이 없습니다.", false, false);
		}
		else
		{
			mData.clear();
			// index grows alongside mData's size, so each coupon row gets its own position.
			// Example: two available coupons and one unavailable coupon give the title at 0,
			// coupons at 1 and 2, the second title at 3 and the last coupon at 4.
			int index = 0;
			
			if (datas.mAvailableCoupons != null && datas.mAvailableCoupons.size() > 0)
			{
				mData.add(new PkMyCouponTitle(getString(R.string.usable_coupon), true, datas.mAvailableCoupons.size()));
				index++;
				for (CouponSyncData data : datas.mAvailableCoupons)
				{
					mData.add(new PkMyCouponData(data, true, index++));
				}
			}
			
			if (datas.mUnAvailableCoupons != null && datas.mUnAvailableCoupons.size() > 0)
			{
				// The unavailable title carries a count of 0, and the delete handler never changes
				// it.
				mData.add(new PkMyCouponTitle(getString(R.string.disable_coupon), false, 0));
				index++;
				for (CouponSyncData data : datas.mUnAvailableCoupons)
				{
					mData.add(new PkMyCouponData(data, false, index++));
				}
			}
			
			// Picks the first row whose product code equals the one from the launch extras.
			if (mSelectedCp != null)
			{
				for (int i = 0; i < mData.size(); i++)
				{
					CouponSyncData cp = (CouponSyncData) getCpnData(i);
					if (cp != null && cp.mPtProdCode.equals(mSelectedCp.mPtProdCode))
					{
						mSelectedIndex = i;
						break;
					}
				}
			}
			
			mAdapter.notifyDataSetChanged();

			//보유 쿠폰 목록(사용가능, 사용불가능)을 쿠폰 알람 매니저에 반영
			mCpManager.updateCpList(datas.mAvailableCoupons);
			mCpManager.updateCpList(datas.mUnAvailableCoupons);
		}
		
		if (mSelectedIndex > -1)
		{
			// Runs 100 ms later on mHandler, after notifyDataSetChanged, then scrolls the row to
			// the top and opens it.
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mListView.setSelectionFromTop(mSelectedIndex, 0);
					openUseCoupon(mSelectedIndex);
				}
			}, 100);
		}
	}
	
	private void successUseCoupon(PkMyCouponData data)
	{
		// Every coupon row is closed first.
		for(PkMyCouponItem item : mData)
		{
			if(item instanceof PkMyCouponData)
			{
				((PkMyCouponData)item).setOpen(false);
			}
		}
		
		// The row's current index in mData is looked up, since deletes shift later rows.
		mSelectedIndex = mData.indexOf(data);

		// Example: using c2 in [title, c1, c2, title, c3] marks it unusable. The rebuild then
		// yields [title, c1, title, c2, c3], with the available count now 1.
		if (mData.get(mSelectedIndex) instanceof PkMyCouponData)
		{
			// 사용한 쿠폰은 사용불가 상태로 바꾸고 사용불가 목록 맨 앞으로 옮긴다
			PkCouponBaseData cpnData = getCpnData(mSelectedIndex);
			if(cpnData != null && cpnData instanceof CouponSyncData)
			{
				mCpManager.checkRemoveCpAlarm((CouponSyncData) cpnData);
				((CouponSyncData)cpnData).mIssueStatus = "ST0016";
			}
			
			((PkMyCouponData) mData.get(mSelectedIndex)).setAvailable(false);

			// The move is made in the last sync result and then redrawn through setListData, so
			// the row lands first in the unavailable section. Without a sync result only the row's
			// flags change.
			if (mParser.mJsonObj != null)
			{
				CouponSyncData delCp = null;
				
				for (CouponSyncData cp : mParser.mJsonObj.mAvailableCoupons)
				{
					// Matched by product code, not by object identity.
					if (((CouponSyncData)cpnData).mPtProdCode.equals(cp.mPtProdCode)) 
					{
						delCp = cp;
						break;
					}
				}
				
				if (delCp != null)
				{
					mParser.mJsonObj.mAvailableCoupons.remove(delCp);
					mParser.mJsonObj.mUnAvailableCoupons.add(0, delCp);
					
					mSelectedIndex = -1;
					setListData(mParser.mJsonObj);
				}
			}
		}
		// Also redraws when no matching coupon was found and no rebuild ran.
		mAdapter.notifyDataSetChanged();
	}
	
	private void openUseCoupon(int index)
	{
		// Title rows are left as they are; the redraw runs either way.
		if (mData.get(index) instanceof PkMyCouponData)
		{
			((PkMyCouponData) mData.get(index)).setOpen(true);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	public class MyCouponAdapter extends BaseAdapter
	{
		private static final int CPN_TYPE_TITLE = 0;
		private static final int CPN_TYPE_ITEM = 1;
		/**
		 * Two view types let ListView recycle title rows and coupon rows separately, so
		 * convertView always matches the row's type.
		 */
		private static final int TYPE_MAX_COUNT = CPN_TYPE_ITEM + 1;

		private LayoutInflater mLif = null;

		public MyCouponAdapter()
		{
			mLif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return mData != null ? mData.size() : 0;
		}

		@Override
		public PkMyCouponItem getItem(int position)
		{
			return mData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Ids are not used; every row reports 0.
			return 0;
		}

		@Override
		public int getViewTypeCount()
		{
			return TYPE_MAX_COUNT;
		}

		// Type 을 구분하는 함수를 재정의한다.
		@Override
		public int getItemViewType(int position)
		{
			return mData.get(position).isTitle() ? CPN_TYPE_TITLE : CPN_TYPE_ITEM;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			PkMyCouponItem item = getItem(position);
			// For a null row, the unchanged convertView is returned.
			if (item == null)
			{
				SmartLog.getInstance().e(TAG, "-- item is null");
				return convertView;
			}
			
			ViewHolder vh = null;
			int type = getItemViewType(position);
			
			if (convertView == null)
			{
				vh = new ViewHolder();
				switch (type)
				{
					case CPN_TYPE_TITLE:
						convertView = mLif.inflate(R.layout.pk_layout_list_item_coupon_title, null);
						break;
					case CPN_TYPE_ITEM:
						convertView = new PkCouponListItemView(ListMyCouponActivity.this, mCurPageCode, mLoadingThread, mCache);
						break;
				}
				// The holder is attached to both row kinds, but only title rows read mCpnTitle.
				vh.initView(convertView);
				convertView.setTag(vh);
			}
			else
			{
				vh = (ViewHolder) convertView.getTag();
			}
			
			if (item.isTitle())
			{
				PkMyCouponTitle data = (PkMyCouponTitle) item;
				vh.mCpnTitle.setText(Html.fromHtml(data.getCpnTitle()));
			}
			else
			{
				final PkMyCouponData data = (PkMyCouponData)item;
				final PkCouponListItemView listItem = (PkCouponListItemView) convertView;
				
				// Listeners are set again on each bind because a recycled view may have shown
				// another row. They capture this row's data and position.
				listItem.setOnCouponListener(new PkCouponListItemView.OnCouponListener()
				{
					@Override
					public void useCoupon(PkMyCouponData item)
					{
						successUseCoupon(item);
						// RESULT_OK tells the caller that a coupon was used on this screen.
						setResult(RESULT_OK);
					}

					@Override
					public void downloadCoupon(PkMyCouponData item, boolean isSelected)
					{
					}
				});
				listItem.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						PkCouponBaseData cpnData = data.getCouponData();
						showPopup(CP_TYPE_POPUP_REMOVE_CP, cpnData.getPsn(), position);
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
				listItem.setCouponData(data, mImgloader);
			}
			
			return convertView;
		}
	}
	
	public class ViewHolder
	{
		/**
		 * TitleText from the title row layout.
		 */
		PkTextView mCpnTitle;

		public void initView(View v)
		{
			mCpnTitle = (PkTextView) v.findViewById(R.id.TitleText);
		}
	}
}
