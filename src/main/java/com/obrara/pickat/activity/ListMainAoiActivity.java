/*
 * Shows a picker of AOIs fetched from the network as an expandable list of named groups, with up
 * to two AOIs side by side in each child row. In the set type it also adds a header row that
 * returns a result asking for the current GPS location instead. onCreate reads the TYPE extra,
 * builds the list and header, then requests the AOI groups, and the listener turns the GetAois
 * response into rows through setNetworkData. Tapping an AOI stores its id and name and requests
 * its region; the region response saves it to a recent-AOI preference string, publishes the region
 * through Global, sends a broadcast and pops the activity.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * The inherited mCurPageCode is shared state here: it is rewritten as groups expand, so later
 * child-click and back-press logs report the page of the last expanded group rather than the list
 * page.
 */
public class ListMainAoiActivity extends PkBaseActivity implements PkActivityInterface{
    private ExpandableListView mExpandListView;
    /**
     * Built in initActivityLayout over mAoiListData itself, so rows appended to that list appear
     * once notifyDataSetChanged is called.
     */
    private ExpandableListAdapter mExpandListAdapter;
    /**
     * Filled only by setNetworkData, one entry per group in the order the server returned them;
     * group positions in the list view index straight into it.
     */
    private ArrayList<AoiGroupsDocument> mAoiListData = new ArrayList<AoiGroupsDocument>();
    /**
     * Assigned in reqGetAois before the request is sent, because setNetworkData reads its mJsonObj
     * only after the success event arrives.
     */
    GetAoisParser mGetAoisParser;
    /**
     * Set together with mSelectAoiName when a slot is tapped, before the region request, so the
     * region success handler knows which AOI the response belongs to.
     */
    private long mSelectAoiId;
    private String mSelectAoiName;
    
    public class AoiGroupsDocument{
        String groupName;
        ArrayList<AoiSubDocument> aoiArray = new ArrayList<AoiSubDocument>();
    }
    
    /**
     * One child row: slot 0 is the left AOI and slot 1 the right. An id of 0 marks an empty slot,
     * as in the last row of a group with an odd number of AOIs, and the click listener ignores it.
     */
    public class AoiSubDocument{
        long[] id = new long[2];
        String[] name = new String[2];
    }
    
    
    /**
     * Maps AoiGroupsDocument entries to group views and their AoiSubDocument pairs to child views,
     * reusing recycled views through holders kept in each view's tag.
     */
    private class ExpandableListAdapter  extends BaseExpandableListAdapter {
        private GroupViewHolder groupHolder;
        private ChildViewHolder childHolder;
        private LayoutInflater mInflater;
        /**
         * The same list object the activity fills, not a copy, so changes made by setNetworkData
         * are seen here directly.
         */
        ArrayList<AoiGroupsDocument> mData;
        Context mContext;
        int mItemLayout;
        int mGroupLayout;
        
        public ExpandableListAdapter (Context ctx, int itemLayout, int groupLayout, ArrayList<AoiGroupsDocument> data) {
            mInflater = LayoutInflater.from(ctx);
            mData = data;
            mContext = ctx;
            mItemLayout = itemLayout;
            mGroupLayout = groupLayout;
        }
        
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        /**
         * Ids are plain positions; hasStableIds below reports them as stable.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Counts paired rows, not AOIs: a group of 5 AOIs reports 3 children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return mData.get(groupPosition).aoiArray.size();
        }

        /**
         * Inflates only when there is no recycled view and caches both slot containers and texts
         * in a ChildViewHolder tag. Every bind rewrites texts, tags and listeners, so a reused
         * view never keeps the previous row's AOI.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            childHolder = null;
            
            if (convertView == null) {
                convertView = mInflater.inflate(mItemLayout, parent, false);
                childHolder = new ChildViewHolder();
                childHolder.mAoiInnerItemOne = (ViewGroup)convertView.findViewById(R.id.AoiInnerItemOne);
                childHolder.mAoiTextOne = (PkTextView)childHolder.mAoiInnerItemOne.findViewById(R.id.AoiTextOne);
                
                childHolder.mAoiInnerItemTwo = (ViewGroup)convertView.findViewById(R.id.AoiInnerItemTwo);
                childHolder.mAoiTextTwo = (PkTextView)childHolder.mAoiInnerItemTwo.findViewById(R.id.AoiTextTwo);
                
                convertView.setTag(childHolder);
            } 
            else{
                childHolder = (ChildViewHolder)convertView.getTag();
            }
            
            // For a lone last AOI, name[1] is null and id[1] stays 0, so the right slot has
            // nothing to show and its click does nothing.
            AoiSubDocument data = mData.get(groupPosition).aoiArray.get(childPosition);
            
            childHolder.mAoiTextOne.setText(data.name[0]);
            childHolder.mAoiTextTwo.setText(data.name[1]);
            // Both slots carry the same AoiSubDocument; the shared listener picks slot 0 or 1 from
            // the clicked view's id.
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

        /**
         * Binds the group title and arrow, and attaches a click listener that makes the list
         * behave as an accordion with at most one open group.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            groupHolder= null;
            
            if( convertView == null) {
                groupHolder  = new GroupViewHolder();
                convertView = mInflater.inflate(mGroupLayout, parent, false);
                groupHolder .mArrowBtn = (ImageView)convertView.findViewById(R.id.ArrowBtn);
                groupHolder .mAoiText = (PkTextView)convertView.findViewById(R.id.AoiText);

                convertView.setTag(groupHolder);
            }else{
                groupHolder  = (GroupViewHolder)convertView.getTag();
            }
            AoiGroupsDocument data = mData.get(groupPosition);
            
            groupHolder .mAoiText.setText(data.groupName);
            // Stored on every bind so the click listener, which reads the holder from the view's
            // tag, gets the current group position even after the view is recycled for another
            // group.
            groupHolder.index = groupPosition;
            // The arrow reflects the expanded state at bind time; a group expanded later changes
            // the icon only when the view is bound again.
            if(mExpandListView.isGroupExpanded(groupPosition)){
                groupHolder.mArrowBtn.setImageResource(R.drawable.list_close_icon);
            }
            else{
                groupHolder.mArrowBtn.setImageResource(R.drawable.list_open_icon);
            }
            
            // One-shot auto-expansion: when mSelectPosition matches, the group is opened and
            // scrolled to, then the field is reset to -1 so later binds of this group do not
            // reopen it.
            if(mSelectPosition == groupPosition){
                groupHolder.mArrowBtn.setImageResource(R.drawable.list_close_icon);
                mExpandListView.expandGroup(mSelectPosition,true);
                mExpandListView.smoothScrollToPosition(mSelectPosition);
                mSelectPosition = -1;
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    int index;
                    int size ;
                    GroupViewHolder holder = (GroupViewHolder)v.getTag();
                    
                    index = holder.index;
                    
                    // Tapping an already open group collapses every group, not just this one, and
                    // sends no log.
                    if (mExpandListView.isGroupExpanded(index)) {
                        size = mData.size();
                        
                        for(int i = 0; i<size; i++)
                        {
                            mExpandListView.collapseGroup(i);
                        }
                    }
                    else{
                        size = mData.size();
                        
                        for(int i = 0; i<size; i++)
                        {
                            // Opening a group first collapses all the others, keeping only one
                            // open.
                            if(i!= index){
                                mExpandListView.collapseGroup(i);
                            }
                            else{
                                // Reset before logging so that each group's log starts from this
                                // list page code, whatever group was opened before. For example,
                                // index 2 logs from P107 with action C38 to P110, and mCurPageCode
                                // then becomes P110.
                                mCurPageCode = "P107";
                                if(index == 0){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C36", "P108",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode ="P108";
                                }
                                else if(index == 1){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C37", "P109",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P109";
                                }
                                else if(index == 2){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C38", "P110",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P110";
                                }
                                else if(index == 3){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C39", "P111",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P111";
                                }
                                else if(index == 4){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C40", "P112",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P112";
                                }
                                else if(index == 5){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C41", "P113",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P113";
                                }
                                else if(index == 6){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C42", "P114",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P114";
                                }
                                else if(index == 7){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C43", "P115",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P115";
                                }
                                else if(index == 8){
                                    // Index 8 logs with its destination equal to the current page
                                    // code and leaves mCurPageCode at P107. Indexes above 17 send
                                    // no log and also leave it at P107.
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C45", mCurPageCode,null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                }
                                else if(index == 9){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C44", "P116",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P116";
                                }
                                else if(index == 10){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C46", "P117",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P117";
                                }
                                else if(index == 11){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C47", "P118",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P118";
                                }
                                else if(index == 12){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C48", "P119",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P119";
                                }
                                else if(index == 13){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C49", "P120",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P120";
                                }
                                else if(index == 14){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C50", "P121",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P121";
                                }
                                else if(index == 15){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C51", "P122",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P122";
                                }
                                else if(index == 16){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C52", "P123",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P123";
                                }
                                else if(index == 17){
                                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C53", "P124",null,index+"");
                                    BiLogManager.getInstance().sendLog();
                                    mCurPageCode = "P124";
                                }
                                
                                // The scroll target is the flat list position index+3, and that
                                // flat position also counts the header row when one was added.
                                mExpandListView.expandGroup(index,true);
                                mExpandListView.smoothScrollToPosition(index+3);
                            }
                        }
                    }
                }
            });
            
            return convertView; 
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Children are selectable, but selection is handled by the click listeners on the two
         * inner slot views, not by the list's child click callback.
         */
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
         * Shared by every slot view in every child row; the tag gives the row and the view id
         * gives the slot.
         */
        private View.OnClickListener mChildItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the slot check, so even a tap on an empty slot sends this log.
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C33",
                        mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                
                AoiSubDocument data = (AoiSubDocument)v.getTag();
                switch(v.getId()){
                    case R.id.AoiInnerItemOne : {
                        // An empty slot (id 0) leaves the current selection and page untouched.
                        if(data.id[0] != 0){
                            mSelectAoiName = data.name[0];
                            mSelectAoiId = data.id[0];
                            // Only the set type sends the region request; with any other type the
                            // tap just records the id and name.
                            if(mType == TYPE_SET_AOI){
                                showIndicator(null);
                                // Requests the region by AOI id with zero coordinates; the result
                                // comes back through mNetworkManagerListener's GetRegionId branch,
                                // which also hides this indicator.
                                reqGetRegionId(0.0d, 0.0d, data.id[0], true, mNetworkManagerListener, null);
                            }
    
                        }
                        break;
                    }
                
                    case R.id.AoiInnerItemTwo : {
                        if(data.id[1] != 0){
                            mSelectAoiName = data.name[1];
                            mSelectAoiId = data.id[1];
                            if(mType == TYPE_SET_AOI){
                                showIndicator(null);
                                reqGetRegionId(0.0d, 0.0d, data.id[1], true, mNetworkManagerListener, null);
                            }
    
                        }
                        break;
                    }
                }
            }
        };
        
        /**
         * Cached child subviews for one recycled row view.
         */
        private class ChildViewHolder {
            PkTextView mAoiTextOne;
            PkTextView mAoiTextTwo;
            ViewGroup mAoiInnerItemOne;
            ViewGroup mAoiInnerItemTwo;
            
            int index;
        }
        
        /**
         * Cached group subviews plus the group position last bound to this view, read back by the
         * group click listener.
         */
        private class GroupViewHolder {
            ImageView mArrowBtn;
            PkTextView mAoiText;
            
            int index;
        }
    }

    
    /**
     * Default value of mType, also used when the launching intent has no TYPE extra.
     */
    public static final int TYPE_SET_AOI = 0;
    /**
     * When true, a region response has its AOI id and name overwritten with the tapped AOI, and
     * the recent list is not updated; when false, the tap is saved to the recent list.
     */
    boolean mForWholeLand = false;
    int mType = TYPE_SET_AOI;
    boolean mBilogBlock = false;
    /**
     * Group position to expand automatically on its next bind, or -1 for none.
     */
    int mSelectPosition = -1;
    
    /**
     * The order matters: mType must be read before the layout is built, and the adapter must exist
     * before the AOI response arrives and calls notifyDataSetChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_list_main_aoi);
        
        setIntentData();
        initActivityLayout(); 
        reqGetAois();
        
        // Logs the arrival on this page with the page and action codes this screen was opened
        // with.
        mCurPageCode = "P107";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    public void onBackPressed() {
        
        // Sends the back log unless the base class has set mDoNotSendBackBtnLog, then leaves with
        // the fade animation.
        if(mDoNotSendBackBtnLog == false)
        {
            BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mFromPageCode,null,null);
            BiLogManager.getInstance().sendLog();
        }
        
        PkIntentManager.getInstance().pop(this,R.anim.fade_out_ani,R.anim.fade_out_ani);
    }


    @Override
    public void initActivityLayout() {
        

        ((ViewGroup)findViewById(R.id.ParentLay)).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                PkIntentManager.getInstance().pop(ListMainAoiActivity.this,R.anim.fade_out_ani,R.anim.fade_out_ani);
            }
        });
        
        mExpandListView = (ExpandableListView)findViewById(R.id.ExpandListView);
        
        mExpandListAdapter =  new ExpandableListAdapter(getApplicationContext(),R.layout.pk_layout_list_item_aoi,R.layout.pk_layout_list_item_aoi_group, mAoiListData);
        
        // The current-location header exists only in the set type; it reuses the group layout with
        // bold text and the arrow hidden.
        if(mType == TYPE_SET_AOI){
            View currentLandLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_aoi_group, mExpandListView, false);
            ((PkTextView)currentLandLay.findViewById(R.id.AoiText)).setText(R.string.set_current_location);
            ((PkTextView)currentLandLay.findViewById(R.id.AoiText)).setTypeface(Typeface.DEFAULT_BOLD);
            ((PkImageView)currentLandLay.findViewById(R.id.ArrowBtn)).setVisibility(View.GONE);
            
            currentLandLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C32", mFromPageCode,null,null);
                    BiLogManager.getInstance().sendLog();                        
                    
                    // Reuses the launching intent as the result data, so the caller gets its own
                    // extras back plus EXTRA_GPS set to true.
                    Intent intent = getIntent();
                    intent.putExtra("EXTRA_GPS", true);
                    setResult(RESULT_OK,intent);
                    PkIntentManager.getInstance().pop(ListMainAoiActivity.this,R.anim.fade_out_ani,R.anim.fade_out_ani);
                }
            });
            
            // Added before setAdapter, because older Android versions throw when a header is added
            // after the adapter is set.
            mExpandListView.addHeaderView(currentLandLay);
        }
        
        mExpandListView.setAdapter(mExpandListAdapter);
    }

    @Override
    public void setIntentData() {
        Intent intent = getIntent();
        
        if(intent != null){
            // A missing TYPE extra keeps the current mType, which starts as TYPE_SET_AOI.
            mType= intent.getIntExtra("TYPE", mType);
        }
    }

    
    /**
     * Keeps a recent-AOI list in preferences as "id,name" entries joined by ":", newest first,
     * with no repeated names. For example, stored "7,A:8,B" and a tap on id 9 named B gives
     * "9,B:7,A", because the older B entry is dropped.
     */
    private void saveSelectAoi(){
        StringBuffer buffer = new StringBuffer();
        buffer.append(mSelectAoiId).append(",").append(mSelectAoiName);
        String selectAois = SharedPreferenceManager.getInstance().getSelectAois();
        
        
        // With nothing stored yet, only the new entry is saved.
        if(!StringUtil.isNull(selectAois))
        {
            // A colon means several entries, which are filtered and capped; otherwise the stored
            // value is a single "id,name" entry.
            if(selectAois.contains(":")){
                String[] temp = selectAois.split(":");  
                String aoi_id;
                String name;

                int count = 0;
                
                for(String aois: temp){

                    // The id is the first comma-separated field and the name the second.
                    aoi_id = aois.split(",")[0];
                    name = aois.split(",")[1];
                    // Keeps at most 5 older entries, so the saved list holds up to 6 including the
                    // new one. Duplicates are matched by name, not by id.
                    if(count < 5){
                        if(!mSelectAoiName.equals(name))
                        {
                            count++;
                            buffer.append(":").append(aoi_id).append(",").append(name);
                        }
                    }
                }
            }
            else
            {
                String aoi_id = selectAois.split(",")[0];
                String name = selectAois.split(",")[1];
                // A single stored entry is kept unless it has the same name as the new selection.
                if(!mSelectAoiName.equals(name))
                {
                    buffer.append(":").append(aoi_id).append(",").append(name);
                }
            }
                
        }
            
        String aoisSaveData = buffer.toString();
        SharedPreferenceManager.getInstance().setSelectAois(aoisSaveData);
    }
    /**
     * The indicator shown here is hidden by the listener when the response or connection failure
     * arrives.
     */
    private void reqGetAois(){
        showIndicator(null);
        mGetAoisParser = new GetAoisParser();
        NetworkManager.getInstance().reqGetAois(mGetAoisParser,mNetworkManagerListener, "");
        
    }
    
    /**
     * Turns each server group into an AoiGroupsDocument and packs its AOIs two per row. For
     * example, AOIs a,b,c,d,e become rows (a,b), (c,d) and (e, empty). The new groups are appended
     * to mAoiListData and only then shown by notifyDataSetChanged.
     */
    private void setNetworkData(){
        ArrayList<AoiGroupData> data = mGetAoisParser.mJsonObj.aois;
        int size = 0;
        int subSize = 0;
        int j = 0;
        
        if(data != null)
        {
            size = data.size();
            for(int i =0 ; i< size; i++){
                AoiGroupsDocument group = new AoiGroupsDocument();
                group.groupName = data.get(i).mName;
                
                ArrayList<AoiData> subData = data.get(i).mAois;
                subSize = subData.size();
                for(j = 0; j< subSize; j++){
                    // Only even indexes start a row; each odd index is consumed as the right slot
                    // of the row before it.
                    if( j%2==0){
                        AoiSubDocument sub = new AoiSubDocument();
                        
                        sub.id[0] = subData.get(j).getAoiId();
                        sub.name[0] = subData.get(j).getName();
                        
                        // A lone last AOI leaves slot 1 at its default id 0 and null name.
                        if(j+1< subData.size()){
                            sub.id[1] = subData.get(j+1).getAoiId();
                            sub.name[1] = subData.get(j+1).getName();
                        }
                        
                        group.aoiArray.add(sub);
                    }
                }
                
                mAoiListData.add(group);
            }
            
            // Refreshes only when the response held a group list; a null list adds nothing and no
            // refresh is made.
            mExpandListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the listener shared by the AOI list request and the region request;
     * mNetworkManagerListener must be assigned before reqGetAois passes it to NetworkManager.
     */
    @Override
    public void initNetworkListener() {
        
        mNetworkManagerListener = new NetworkManagerListener() {
            
            @Override
            public void onNetworkUploadProgress(BeanParser parser, int curSize) {
            }
            
            @Override
            public void onNetworkEvent(String curRequest, String errorCode, int errorFlag, BeanParser parser,
                int headerCode, int networkCode, boolean isCache) {
                // The indicator and connection-failure view are hidden for every event before any
                // error check, so a failed request never leaves the spinner up.
                hideConnectionFail();
                SmartLog.getInstance().w(TAG, "onNetworkEvent state " + curRequest);
                hideIndicator();
                // When checkErrorFlag reports an error, handling stops here and no list or region
                // data is used.
                if (checkErrorFlag(errorFlag, parser)) {
                    return;
                } else {
                    // A successful AOI list fills the groups; a failed one does nothing further.
                    if (curRequest == "NET_R_GetAois_SUCCESS") {
                        setNetworkData();
                    } else if (curRequest == "NET_R_GetAois_FAIL") {

                    } else if ("NET_R_GetRegionId_SUCCESS" == curRequest) {
                        // A region success without parsed region data leaves the activity open
                        // with nothing saved.
                        if(mRegionParser!= null && mRegionParser.mJsonObj != null)
                        {
                            if(mForWholeLand){
                                mRegionParser.mJsonObj.getAoi().setAoiId(mSelectAoiId);
                                mRegionParser.mJsonObj.getAoi().setName(mSelectAoiName);  
                            }
                            else
                            {
                                // The recent list is saved only after the region request succeeds,
                                // not when the AOI is tapped.
                                saveSelectAoi();
                            }
                          
                            // Global is updated before the broadcast, so any receiver reading
                            // Global on this action sees the new region.
                            Global.getInstance().setIsAoisSelectLocation(true);
                            Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
                            
                            Intent intent = new Intent("com.obrara.pickat.action.select.aoi");
                            // Sent with a receiver permission, so it reaches only receivers
                            // holding that permission.
                            sendBroadcast(intent,"com.obrara.pickat.permission.BroadcastReceiver");
                            
                            PkIntentManager.getInstance().pop(ListMainAoiActivity.this, R.anim.fade_out_ani,
                                R.anim.fade_out_ani);
                        }
                    }
                }
                
            }
            
            @Override
            public void onNetworkConnectedFail(boolean isCache, int curRequest) {
                hideIndicator();
                // On a failed connection the base class error screen is shown in place of the
                // list.
                showNetworkErrorScreen(null, false, true);
            }
        };
        
    }
}
