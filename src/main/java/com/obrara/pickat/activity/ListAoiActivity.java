/*
 * Shows areas of interest grouped in an expandable list and lets the user pick one. onCreate reads
 * the mode from the intent, builds the layout, then requests the list; the network listener passes
 * the response to setNetworkData, which packs each group's entries two per row and refreshes the
 * adapter. A tap on an entry either returns its id and name to the caller (TYPE_SELECT_AOI) or
 * requests the region for that id (TYPE_SET_AOI). On success the choice is stored in preferences,
 * set as the global region and broadcast, and the screen closes. mSelectAoiId and mSelectAoiName
 * carry the tapped entry from the click to that network callback.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.AoiGroupData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetAoisParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * 
 *	지역 추가 Activity
 **/


public class ListAoiActivity extends PkBaseActivity implements PkActivityInterface {

	/**
	 * The adapter gets this same list object, so filling it in setNetworkData and then calling
	 * notifyDataSetChanged is enough to update the list.
	 */
	private ArrayList<AoiGroupsDocument> mAoiListData = new ArrayList<AoiGroupsDocument>();
	private ExpandableListView 	mExpandListView;
	private ExpandableListAdapter 		mExpandListAdapter;
	GetAoisParser 		mGetAoisParser;
	PkHeaderView 		mHeader;
	/**
	 * When true, the region success branch writes the selected id and name into the region data
	 * instead of saving the selection to preferences.
	 */
	boolean				mForWholeLand = false;
	/**
	 * Replaced by the "TYPE" intent extra in setIntentData; stays TYPE_SET_AOI when the extra is
	 * absent.
	 */
	int 				mType = TYPE_SET_AOI; 	//지역 정보 설정
	public static final int TYPE_SET_AOI 	= 0; 	//지역 정보 설정
	public static final int TYPE_SELECT_AOI = 1; 	//지역 정보 선택 (선택 결과를 호출한 화면에 돌려줌)
	/**
	 * Set by the child click listener before the region request, and read later in the network
	 * callback and in saveSelectAoi.
	 */
	private long mSelectAoiId;
	private String mSelectAoiName;
	

	
	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		mExpandListView = (ExpandableListView)findViewById(R.id.ExpandListView);
		// The item (child) layout comes before the group layout, matching the adapter
		// constructor's parameter order.
		mExpandListAdapter = new ExpandableListAdapter(getApplicationContext(), R.layout.pk_layout_list_item_aoi, R.layout.pk_layout_list_item_aoi_group, mAoiListData);
		
		
		// Depends on setIntentData having run first so that mType already holds the requested
		// mode.
		if(mType == TYPE_SELECT_AOI) {
			mHeader.setTitleText(R.string.select_region);
		}
		
		mExpandListView.setAdapter(mExpandListAdapter);
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if(intent != null) {
			mType = intent.getIntExtra("TYPE", mType);
		}
		
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int uploadProgress) {
				
			}
			
			@Override
			public void onNetworkEvent(String eventType, String error, int errorFlag, BeanParser parser,
					int totalSize, int currentSize, boolean complete) {
						// Every event first clears the failure screen and the progress indicator;
						// the result is acted on only when the inherited checkErrorFlag returns
						// false.
						hideConnectionFail();
						SmartLog.getInstance().w(TAG,"onNetworkEvent state "+ eventType);
						hideIndicator();
						if (checkErrorFlag(errorFlag, parser) == false) {
							// A successful list response fills mAoiListData and refreshes the
							// list.
							if(eventType == "NET_R_GetAois_SUCCESS"){
								setNetworkData();
							} else if(eventType == "NET_R_GetAois_FAIL"){
								// 실패 시에는 별도 처리 없음
							} else if ("NET_R_GetRegionId_SUCCESS" == eventType) {
								// Region success is handled only when the inherited region parser
								// holds a parsed object.
								if (mRegionParser != null && mRegionParser.mJsonObj != null) {
									if (mForWholeLand) {
										mRegionParser.mJsonObj.getAoi()	.setAoiId(mSelectAoiId);
										mRegionParser.mJsonObj.getAoi().setName(mSelectAoiName);
									}else {
										saveSelectAoi(); // 지역 추가하고 저장시키자 
									}
									
									// Flags the global state so the next screen goes straight to
									// the selected region.
									Global.getInstance().setIsAoisSelectLocation(true); // 바로 내 지역으로 가게 처리.
									
									Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
									Intent intent = new Intent("com.obrara.pickat.action.select.aoi");
									// Only receivers holding the named permission get this
									// broadcast.
									sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
									
									sendHeaderLeftBackBtnClickLog();
									// Closes this screen once the region is stored and announced.
									PkIntentManager.getInstance().pop(ListAoiActivity.this);
								}
							}
						}
			}
			
			@Override
			public void onNetworkConnectedFail(boolean keepIndicator, int currentNetworkRetryCount) {
				hideIndicator();
				// A failed connection replaces the content with the error screen.
				showNetworkErrorScreen(null, false, true);
				
				
			}
		};
		
	}
	
	/**
	 * Stores recent choices as "id,name" pairs joined by ":", newest first. Older pairs with the
	 * same name as the new choice are dropped and at most five older pairs are kept. Example:
	 * saved "7,A:9,B", choosing 9,B stores "9,B:7,A".
	 */
	private void saveSelectAoi() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(mSelectAoiId).append(",").append(mSelectAoiName);
		String aoisSaveData = null;
		String savedAoisData = SharedPreferenceManager.getInstance().getSelectAois();
		if(!StringUtil.isNull(savedAoisData)) { //이전 저장된 정보가 있다면 스트링 버퍼에 저장하고...
			// A saved value without ":" holds a single pair and is handled in the else branch.
			if(savedAoisData.contains(":")) {
				String[] temp = savedAoisData.split(":");
				int count = 0;
				int size = temp.length;
				for(int i = 0 ; i < size; i++) { //기존에 등록되있는 지역정보를 최대 5개까지, 지역명이 중복되지 않게 추가해서 저장
					// Each stored pair is expected to hold an id and a name separated by a comma.
					String aoi_id = temp[i].split(",")[0];
					String aoiName = temp[i].split(",")[1];
					// count grows only for kept pairs, so dropped duplicates don't use up any of
					// the five slots.
					if(count < 5 && !mSelectAoiName.equals(aoiName)) {
						count++;
						stringBuffer.append(":").append(aoi_id).append(",").append(aoiName);
					}
				}
			} else {
				String aoi_id = savedAoisData.split(",")[0];
				String aoiName = savedAoisData.split(",")[1];
				// The single saved pair is kept only if its name differs from the new choice.
				if(!mSelectAoiName.equals(aoiName)) {
					stringBuffer.append(":").append(aoi_id).append(",").append(aoiName);
				}
			}
		} 
		aoisSaveData = stringBuffer.toString();
		
		SharedPreferenceManager.getInstance().setSelectAois(aoisSaveData);
	}
	
	
	
	
	
	
	/**
	 * 
	 * 클릭 리스너
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the header's left button reacts; it logs the back tap and closes the screen.
			if (v.getId() == mHeader.mLeftBtnId) { //좌측 버튼 클릭했을 때.
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(ListAoiActivity.this);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_list_aoi);
		// setIntentData must come before initActivityLayout because the layout reads mType to set
		// the title.
		setIntentData();
		initActivityLayout();
		
		
		
		
		
		// The network listener is expected to be set up before this call, since the request passes
		// mNetworkManagerListener.
		reqGetAois();
		
		// BI 로그
		mCurPageCode = "P022";
		// Logs this page with the codes received from the previous screen.
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	/**
	 * When it equals a group's position, the next getGroupView for that group expands it, scrolls
	 * to it and resets this to -1.
	 */
	int mSelectPosition = -1;
	
	/**
	 * Builds group rows from mData and child rows from each group's aoiArray, two entries per
	 * child row.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater;
		ArrayList<AoiGroupsDocument> mData;
		Context mContext;
		int 		mItemLayout;
		int 		mGroupLayout;
		private GroupViewHolder groupHolder;
		private ChildViewHolder childHolder;

		public ExpandableListAdapter(Context ctx, int itemLayout, int groupLayout, ArrayList<AoiGroupsDocument> data) {
			this.mInflater = LayoutInflater.from(ctx);
			this.mData = data;
			this.mContext = ctx;
			this.mItemLayout = itemLayout;
			this.mGroupLayout = groupLayout;
		}

		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Child data is read straight from mData in getChildView, so this lookup is not used
			// by the adapter itself.
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// One child row per AoiSubDocument, so a group with five entries reports three rows.
			int size = mData.get(groupPosition).aoiArray.size();
			
			return size;
		}

		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			 // The holder field is reset on each call and then filled either from a new inflation
			 // or from the recycled view's tag.
			 childHolder = null;
			if (convertView == null) {
				
				convertView = mInflater.inflate(mItemLayout, parent, false);
				
				childHolder = new ChildViewHolder();
				
				childHolder.mAoiInnerItemOne = (ViewGroup)convertView.findViewById(R.id.AoiInnerItemOne);
				childHolder.mAoiTextOne = (PkTextView)childHolder.mAoiInnerItemOne.findViewById(R.id.AoiTextOne);
				childHolder.mAoiInnerItemTwo = (ViewGroup)convertView.findViewById(R.id.AoiInnerItemTwo);
				childHolder.mAoiTextTwo = (PkTextView)childHolder.mAoiInnerItemTwo.findViewById(R.id.AoiTextTwo);
				
				convertView.setTag(childHolder);
				
			} else {
				childHolder = (ChildViewHolder) convertView.getTag();
			}
			// Both halves of the row show the same AoiSubDocument; the click listener uses the
			// tapped view's id to choose slot 0 or 1.
			AoiSubDocument data = mData.get(groupPosition).aoiArray.get(childPosition);
			childHolder.mAoiTextOne.setText(data.name[0]);			
			childHolder.mAoiTextTwo.setText(data.name[1]);			
			
			// The tag carries the row data to mChildItemClickListener.
			childHolder.mAoiInnerItemOne.setTag(data);
			childHolder.mAoiInnerItemTwo.setTag(data);
			
			childHolder.mAoiInnerItemOne.setOnClickListener(mChildItemClickListener);
			childHolder.mAoiInnerItemTwo.setOnClickListener(mChildItemClickListener);
			
			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mData.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return mData.size();
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Same recycling pattern as getChildView: inflate once and keep the holder in the
			// view's tag.
			groupHolder = null;
			if (convertView == null) {
				groupHolder = new GroupViewHolder();
				convertView = mInflater.inflate(mGroupLayout, parent, false);
				
				groupHolder.mArrowBtn = (ImageView)convertView.findViewById(R.id.ArrowBtn);
				groupHolder.mAoiText = (PkTextView)convertView.findViewById(R.id.AoiText);
				
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupViewHolder) convertView.getTag();
			}
			AoiGroupsDocument data = mData.get(groupPosition);
			groupHolder.mAoiText.setText(data.groupName);	
			// The click listener reads this index from the tag, so after recycling it always
			// matches the position last bound to this view.
			groupHolder.index = groupPosition;

			// Arrow is red when the group is open and gray when it is closed.
			if(mExpandListView.isGroupExpanded(groupPosition)) {
				
				groupHolder.mArrowBtn.setImageResource(R.drawable.search_arrow_red); // expand일때
				
			}else {
				groupHolder.mArrowBtn.setImageResource(R.drawable.search_arrow_gray); // collapse일때
			}
			if(mSelectPosition == groupPosition) {
				groupHolder.mArrowBtn.setImageResource(R.drawable.search_arrow_red);
				mExpandListView.expandGroup(mSelectPosition, true);
				mExpandListView.smoothScrollToPosition(mSelectPosition); // 펼쳐졌을 때 스크롤
				mSelectPosition = -1;
			}
			// A tap on an open group closes all groups; a tap on a closed group closes every other
			// group and opens only this one.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					GroupViewHolder holder = (GroupViewHolder)v.getTag(); 
					int index = holder.index;
					
					//펼쳐져 있는 경우 모두 접음
					if(mExpandListView.isGroupExpanded(index)) {
						
						int size = mData.size();
						for(int i=0;i<size;i++) {
							mExpandListView.collapseGroup(i);
						}
						
					} else {
						int size = mData.size();
						for(int i=0;i<size;i++) {

							if(i != index) {
								mExpandListView.collapseGroup(i);
							} else {
								
								// Resets the page code so that each group-open log starts from the
								// list page.
								mCurPageCode = "P022";
								
								//BI 추가
								if (index == 0)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C36", "P108", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P108";
								}
								else if (index == 1)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C37", "P109", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P109";
								}
								else if (index == 2)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C38", "P110", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P110";
								}
								else if (index == 3)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C39", "P111", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P111";
								}
								else if (index == 4)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C40", "P112", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P112";
								}
								else if (index == 5)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C41", "P113", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P113";
								}
								else if (index == 6)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C42", "P114", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P114";
								}
								else if (index == 7)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C43", "P115", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P115";
								}
								else if (index == 8)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C45", "P179", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P179";
								}
								else if (index == 9)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C44", "P116", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P116";
								}
								else if (index == 10)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C46", "P117", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P117";
								}
								else if (index == 11)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C47", "P118", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P118";
								}
								else if (index == 12)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C48", "P119", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P119";
								}
								else if (index == 13)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C49", "P120", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P120";
								}
								else if (index == 14)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C50", "P121", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P121";
								}
								else if (index == 15)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C51", "P122", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P122";
								}
								else if (index == 16)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C52", "P123", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P123";
								}
								else if (index == 17)
								{
									BiLogManager.getInstance().setPageInfo(mCurPageCode, "C53", "P124", null, Integer.toString(index));
									BiLogManager.getInstance().sendLog();
									
									mCurPageCode = "P124";
								}


								// The group opens with animation once all other groups are closed.
								mExpandListView.expandGroup(index, true);
								// With all other groups closed, the flat position of group index
								// is index, so index+3 targets its third child row.
								mExpandListView.smoothScrollToPosition(index+3); // 펼쳐졌을 때 스크롤
								
								
							}
						}
					}
				}
			});
			
			return convertView;
		}
		
		

		@Override
		public boolean hasStableIds() {
			// Ids are the positions themselves, see getGroupId and getChildId.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		@Override
		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);
		}
		
		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}
		
		
		
		
		/**
		 * 
		 * 뷰홀더
		 *
		 */
		private class GroupViewHolder {
            /**
             * Group position last bound to this row view.
             */
            int index;
			ImageView mArrowBtn;
			PkTextView mAoiText;

        }
		
		private class ChildViewHolder {
            int index;
            ViewGroup mAoiInnerItemOne;
            PkTextView mAoiTextOne;
            ViewGroup mAoiInnerItemTwo;
            PkTextView mAoiTextTwo;
        }
	
		
		/**
		 * 
		 *  클릭 리스너
		 */
		private View.OnClickListener mChildItemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//BI 추가
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C33", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				
				
				
				// The row data set as a tag in getChildView.
				AoiSubDocument data = (AoiSubDocument) v.getTag();
				switch (v.getId()) {
				case R.id.AoiInnerItemOne:
					// An id of 0 marks an empty slot, such as the second half of the last row in a
					// group with an odd count; such taps do nothing.
					if (data.id[0] == 0) {
						return;
					}
					mSelectAoiName = data.name[0];
					mSelectAoiId = data.id[0];
					
					// Set mode asks the server for the region of this id and finishes in
					// onNetworkEvent.
					if(mType == TYPE_SET_AOI) {
						showIndicator(null);
						reqGetRegionId(0.0, 0.0, data.id[0], true, mNetworkManagerListener, null);
						
					} else if(mType == TYPE_SELECT_AOI){
						// The launching intent is reused as the result, with the chosen id and
						// name added.
						Intent intent = getIntent();
						intent.putExtra("EXTRA_AOI_ID", mSelectAoiId);
						intent.putExtra("EXTRA_AOI_NAME", mSelectAoiName);
						setResult(RESULT_OK,intent);
						PkIntentManager.getInstance().pop(ListAoiActivity.this);
					}
					break;
				case R.id.AoiInnerItemTwo:
					// Same handling as the first slot, using index 1 of the row's arrays.
					if (data.id[1] == 0) {
						return;
					}
					
					mSelectAoiName = data.name[1];
					mSelectAoiId = data.id[1];
					
					if(mType == TYPE_SET_AOI) {
						showIndicator(null);
						reqGetRegionId(0.0, 0.0, data.id[1], true, mNetworkManagerListener, null);
					} else if(mType == TYPE_SELECT_AOI){
						Intent intent = getIntent();
						intent.putExtra("EXTRA_AOI_ID", mSelectAoiId);
						intent.putExtra("EXTRA_AOI_NAME", mSelectAoiName);
						setResult(RESULT_OK,intent);
						PkIntentManager.getInstance().pop(ListAoiActivity.this);
					}
					break;
				}
			}
		};
	
	}
	
	
	
	/**
	 * setNetworkData later reads the parsed result from mGetAoisParser, so this field must keep
	 * the parser passed to the request.
	 */
	private void reqGetAois() {
		showIndicator(null);
		mGetAoisParser = new GetAoisParser(); 
		NetworkManager.getInstance().reqGetAois(mGetAoisParser, mNetworkManagerListener, "");
	}
	
	
	/**
	 * Appends the response to mAoiListData without clearing it first.
	 */
	private void setNetworkData() {
		// 1단계 그룹 설정
		// 2단계 AOI 설정 (한 줄에 두 개씩)
		ArrayList<AoiGroupData> grouparray = mGetAoisParser.mJsonObj.aois;
		if(grouparray != null) {
			int size = grouparray.size();
			for(int i = 0 ; i < size ; i ++) {
				AoiGroupsDocument aoiGroupsDocument = new AoiGroupsDocument();
				aoiGroupsDocument.groupName = grouparray.get(i).mName;
				
				ArrayList<AoiData> aoiArray = grouparray.get(i).mAois;
				
				// Example: five entries give rows (0,1), (2,3) and (4, empty), where the empty
				// slot keeps id 0 and a null name.
				int subSize = aoiArray.size();
				for(int j = 0 ; j < subSize ; j++) {
					if(j % 2 == 0) {
						AoiSubDocument data = new AoiSubDocument();
						data.id[0] = aoiArray.get(j).getAoiId();
						data.name[0] = aoiArray.get(j).getName();
						if( (j + 1) < aoiArray.size()) {
							data.id[1] = aoiArray.get(j+1).getAoiId();
							data.name[1] = aoiArray.get(j+1).getName();
						}
						
						aoiGroupsDocument.aoiArray.add(data);
					}
				}
				mAoiListData.add(aoiGroupsDocument);
			}
		} else {
			// With no group list, the adapter is not notified and the list stays as it was.
			return;
		}
		mExpandListAdapter.notifyDataSetChanged();
	}
	
	
	
	/**
	 * One group row: its name and its child rows.
	 */
	public class AoiGroupsDocument {
		String groupName;
		ArrayList<AoiSubDocument> aoiArray = new ArrayList<AoiSubDocument>();
	}
	/**
	 * One child row of two slots; slot 1 stays id 0 and name null when there is no second entry.
	 */
	public class AoiSubDocument {
		long[] id = new long[2];
		String[] name = new String[2];
	}
	
	
}
