/*
 * Shows the list of stores where one product can be used, loading them from the network 20 at a
 * time with a paging cursor. The product id and a total count come from the launching intent. When
 * that count is above 10, a two-tab area header is added: the areas are fetched, one area and
 * sub-area are chosen by default from the last GPS address, and stores are then requested for that
 * sub-area. All network replies come back through one listener that dispatches on event names, and
 * the header's drop-down popups and slide animations let the user change the area, which restarts
 * the store list.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkUseStoreListAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ProductAoiData;
import com.obrara.pickat.data.parser.AoiParserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.GetProductAoisParser;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * Most request state is kept in fields, because network and location callbacks arrive later and
 * read it back.
 */
public class GoodsUseStoreListActivity extends PkBaseActivity implements PkActivityInterface{
	private PkHeaderView mHeader;
	
	/**
	 * Stays -1 when the intent gives no EXTRA_ID; it is sent as the product id on both area and
	 * store requests.
	 */
	private long mProductId = -1;
	
	private PkListView mListView;
	private PkUseStoreListAdapter mListAdapter;
	
	private PkNoResultView mNoResult;
	
	/**
	 * Top-level areas, each holding its sub-areas in mSubAois; replaced as a whole when an area
	 * reply succeeds.
	 */
	private ArrayList<ProductAoiData> mAoiList = new ArrayList<ProductAoiData>();
	private ArrayList<PoiData> mPoiListData = new ArrayList<PoiData>();
	
	/**
	 * A new parser is made for each request, and the listener reads whichever parser these fields
	 * hold at that moment.
	 */
	private GetProductAoisParser mAoiParser = null;
	private GetPoisParser mGetPoisParser = null;
	
	/**
	 * Left is the top-level area and right is its sub-area; only the right one's id filters the
	 * store request.
	 */
	private ProductAoiData mLeftSelectedAoi = null;
	private ProductAoiData mRightSelectedAoi = null;
	
	private String mAddrStr = null;
	/**
	 * Cursor for the next store page; null means either start from the first page or no more
	 * pages.
	 */
	private String mNextCursor = null;
	
	/**
	 * Store count passed in the intent; it only decides whether the area drop-down is used.
	 */
	private long mTotalCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_goods_use_store_list);
		setIntentData();
		initActivityLayout();
	}

	/**
	 * Requests are sent before the views are looked up. With region data present, the last GPS
	 * point is turned into an address first, and the address callback makes the request; otherwise
	 * the area or store request goes out at once.
	 */
	@Override
	public void initActivityLayout() {
		
		AoiParserData aoiParserData = Global.getInstance().getCurrentRegionData();
		if(aoiParserData != null){

			float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
			float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
			LocationManager.getInstance().getAddress(lat, lng, mAddrListener);
		}
		else{
			// Without the drop-down there is no area, so stores are requested with area id -1.
			if(isDropDown()){
				reqAois();
			}
			else{
				reqPois();
			}
		}
	
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		
		mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		
		mNoResult = (PkNoResultView) findViewById (R.id.NoResult);
		
		mListView = (PkListView)findViewById(R.id.ListView);
		mListView.setDividerHeight(0);
		
		// The tab header is added before the adapter is set, so it takes list position 0 when it
		// is present.
		if(isDropDown()){
			addDropDownTabHeader();
		}
		
		// The adapter shares mPoiListData, so appending or clearing that list and notifying is how
		// the screen updates.
		mListAdapter = new PkUseStoreListAdapter( this, mPoiListData );
		mListView.setAdapter(mListAdapter);
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		mListView.setOnItemClickListener(mListItemClickListener);
		
		// 메인탭뷰 설정
		setMainTabView(false);
	}
	
	/**
	 * For example, NUMBER 11 turns the drop-down on; 10 or less lists all stores with no area
	 * filter.
	 */
	private boolean isDropDown(){
		return mTotalCount > 10;
	}
	
	/**
	 * Builds the two-tab header: every part of each tab (layout, toggle and text) uses the same
	 * click listener, and both texts stay blank until areas arrive.
	 */
	private void addDropDownTabHeader(){
		LayoutInflater lf = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View ddbview = lf.inflate(R.layout.pk_view_drop_down_tab_header, null);
		mLeftBtn = (PkOnOffToggleButton) ddbview.findViewById(R.id.LeftBtn);
		mLeftText = (PkTextView) ddbview.findViewById(R.id.LeftText);
		mRightBtn = (PkOnOffToggleButton) ddbview.findViewById(R.id.RightBtn);
		mRightText = (PkTextView) ddbview.findViewById(R.id.RightText);
		mRightLay = (RelativeLayout) ddbview.findViewById(R.id.RightLay);
		mLeftLay = (RelativeLayout) ddbview.findViewById(R.id.LeftLay);
		mTabLay = (LinearLayout) ddbview.findViewById(R.id.TabLay);
		mBackRightText = (PkTextView)ddbview.findViewById(R.id.BackRightText);
		mLeftText.setText("");
		mRightText.setText("");
		
		mLeftLay.setOnClickListener(mDropDownMenuClickListener);
		mRightLay.setOnClickListener(mDropDownMenuClickListener);
		mRightBtn.setOnClickListener(mDropDownMenuClickListener);
		mRightText.setOnClickListener(mDropDownMenuClickListener);
		mLeftBtn.setOnClickListener(mDropDownMenuClickListener);
		mLeftText.setOnClickListener(mDropDownMenuClickListener);
		
		mListView.addHeaderView(ddbview);
	}
	
	/**
	 * Chooses the starting area pair from the address. For example, "Seoul Gangnam-gu ..." gives
	 * main "Seoul" and sub "Gangnam-gu". An area matches when the main part contains its name, and
	 * a sub-area matches when its name equals the sub part, ignoring case.
	 */
	private void initDropDownData(){	
		SmartLog.getInstance().d(TAG, ">> initDropDownData() " + mAddrStr);
		
		String mainAddr = "";
		String subAddr = "";
		
		// Fewer than two space-separated parts leave both parts empty, so no match is tried.
		if(mAddrStr != null && !mAddrStr.isEmpty()){
			String []splitstring = mAddrStr.split(" ");
			if(splitstring.length >= 2){
				mainAddr = splitstring[0];
				subAddr = splitstring[1];
			}
		}
		
		if(!mainAddr.isEmpty() && !subAddr.isEmpty()){
			boolean isFind = false;
			
			for(ProductAoiData aoi : mAoiList){
				if(mainAddr.contains(aoi.mName)){
					for(ProductAoiData subAoi : aoi.mSubAois){
						if(subAoi.mName.equalsIgnoreCase(subAddr)){
							isFind = true;
							mLeftSelectedAoi = aoi;
							mRightSelectedAoi = subAoi;
							break;
						}
					}
					// Stops at the first area that has a matching sub-area; an area whose name
					// matches but whose sub-areas don't is passed over.
					if(isFind) break;
				}
			}
		}
		
		// Falls back to the first area and its first sub-area, so this needs at least one area,
		// and the chosen area needs at least one sub-area.
		if(mLeftSelectedAoi == null){
			mLeftSelectedAoi = mAoiList.get(0);
		}
		
		if(mRightSelectedAoi == null){
			mRightSelectedAoi = mLeftSelectedAoi.mSubAois.get(0);
		}
		
		mLeftText.setText(mLeftSelectedAoi.mName);
		mRightText.setText(mRightSelectedAoi.mName);
		
		// Only now, with a sub-area chosen, is the first store page requested in drop-down mode.
		reqPois();
	}

	/**
	 * Reads the product id (default -1) and store count (default 0); a missing intent leaves the
	 * field defaults.
	 */
	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if(intent != null){
			mProductId = intent.getLongExtra("EXTRA_ID", -1);
			mTotalCount = intent.getLongExtra("NUMBER", 0);
		}
	}

	@Override
	public void initNetworkListener() {
		// Every event first hides the connection-fail view and the loading indicator, so no reply
		// leaves them showing.
		mNetworkManagerListener = new NetworkManagerListener(){
			@Override
			public void onNetworkEvent(String event, String message, int errType, BeanParser parser, int flag, int last, boolean isChange){
				
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " +event);
				
				// Replies that checkErrorFlag marks as errors are handled there, and the event is
				// not dispatched here.
				if(checkErrorFlag(errType, parser)){
					return;
				}
				
				if("NET_R_GET_PRODUCT_AOIS_SUCCESS".equals(event)){
					if(mAoiParser.mJsonObj != null){
						// A successful area reply replaces the area list and goes straight on to
						// choosing a default and requesting stores.
						mAoiList = mAoiParser.mJsonObj.mAois;
						initDropDownData();
					}
				}
				else if("NET_R_GET_PRODUCT_AOIS_FAIL".equals(event)){
					setNoResultView();
				}
				else if("NET_R_GET_PRODUCT_POIS_SUCCESS".equals(event)){
					setPoiData();
				}
				else if("NET_R_GET_PRODUCT_POIS_FAIL".equals(event)){
					setNoResultView();
				}
			}
			
			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
			
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int percent) {
				
			}
		};
	}
	
	/**
	 * Appends the new page to the stores already shown instead of replacing them, since each page
	 * continues the last one.
	 */
	private void setPoiData(){
		if(mGetPoisParser != null && mGetPoisParser.mJsonObj != null){
			if(mGetPoisParser.mJsonObj.pois != null){
				mPoiListData.addAll(mGetPoisParser.mJsonObj.pois);
				mListAdapter.notifyDataSetChanged();
			}
			
			// A reply without paging clears the cursor, which ends loading more pages.
			if( mGetPoisParser.mJsonObj.mPaging != null){
				mNextCursor = mGetPoisParser.mJsonObj.mPaging.next;
			}
			else{
				mNextCursor = null;
			}
			
			controlListPage(mNextCursor);
		}
		else{
			setNoResultView();
		}
	}
	
	/**
	 * A missing cursor removes the last-item listener and hides the footer, so scrolling to the
	 * end requests nothing more. A present cursor finishes the footer update and puts the listener
	 * back if an earlier last page removed it.
	 */
	protected void controlListPage( String next )
	{
		mNoResult.setVisibility(View.GONE);
		
		if(StringUtil.isNull(next)){
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		}
		else{
			mListView.onFooterUpdateComplete();
			
			if(mListView.getOnLastItemVisibleListener() == null){
				mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
				mListView.setUpdateFooterVisibility(mListAdapter, true);
			}
		}
	}
	
	/**
	 * Scrolls back to the top, then shows the no-result view through a zero-delay post, so it
	 * becomes visible after the current work on the view's queue.
	 */
	private void setNoResultView()
	{
		mListView.setSelection(0);
		mNoResult.postDelayed(new Runnable() {
			@Override
			public void run() {
				mNoResult.setVisibility(View.VISIBLE);
			}
		}, 0);
		
	}
	
	private void reqAois(){
		mAoiParser = new GetProductAoisParser();
		NetworkManager.getInstance().reqGetProductAois(mAoiParser, mNetworkManagerListener, mProductId);
	}
	
	/**
	 * The indicator is shown only for a first page (no cursor); later pages rely on the list
	 * footer.
	 */
	private void reqPois(){
		if(StringUtil.isNull(mNextCursor)){
			showIndicator(null);
		}
		
		long aoiId = -1;
		
		if(mRightSelectedAoi != null){
			aoiId = mRightSelectedAoi.mAoiId;
		}
		
		int limit = 20;
		
		// Each call sends area id -1 when no sub-area is selected, the current cursor and a page
		// size of 20.
		mGetPoisParser = new GetPoisParser();
		NetworkManager.getInstance().reqGetProductPois(mGetPoisParser, mNetworkManagerListener, mProductId, aoiId, mNextCursor, limit);
	}
	
	/**
	 * Reaching the last row loads the next page using the stored cursor.
	 */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener()
	{
		@Override
		public void onLastItemVisible()
		{
			reqPois();
		}
	};
	
	private AdapterView.OnItemClickListener mListItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Header rows take the first positions, so with the tab header, position 1 maps to
			// store 0.
			int index = position;
			if(parent instanceof ListView){
				index -= ((ListView) parent).getHeaderViewsCount();
			}
			// Positions outside the store list, such as the header itself or a footer row, are
			// ignored.
			if(index < 0 || index >= mPoiListData.size()){
				return;
			}
			PoiData data = mPoiListData.get(index);
			if(data != null){
				sendLandingPoi(data.mId, "pickat", null);
			}
		}
	};
	
	private PkTextView mBackRightText;
	
	/**
	 * Only the header's left button does anything: it logs the click and pops this activity.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == mHeader.mLeftBtnId){
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(GoodsUseStoreListActivity.this);
			}
		}
	};
	
	/**
	 * Animation state shared by ShowAni and hideAni: the view that was slid, how far it moved, and
	 * whether a slide is running.
	 */
	View mAniView;
	boolean mStartAni = false;
	float mMovex;

	/**
	 * Closing the popup by any route slides the tab views back.
	 */
	PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener(){
		public void onDismiss() {
			hideAni();
		}
	};
	
	/**
	 * Ignored while another slide is running. It slides the view horizontally by movex over 500 ms
	 * and then hides it; movex is stored so hideAni can reverse the same distance.
	 */
	private void ShowAni(View aniview, float movex, final boolean isRightAni){
		if(!mStartAni){
			mAniView = aniview;
			mMovex = movex;
			TranslateAnimation ani = new TranslateAnimation(0.0f, movex, 0f, 0.0f);
			ani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mStartAni = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mAniView.setVisibility(View.GONE);
					mStartAni = false;
					
					// For the right tab, the text behind the slid tab row shows the chosen
					// sub-area, or the default string when none is chosen.
					if(isRightAni){
						mBackRightText.setText((mRightSelectedAoi == null) ? getString(R.string.goods_place_default) : mRightSelectedAoi.mName);
					}
				}
			});
			ani.setDuration(500);
			mAniView.startAnimation(ani);
		}
	}
	
	/**
	 * Turns both toggles off, then slides the last moved view from mMovex back to 0 and shows it
	 * again. Before any ShowAni call there is no view to move.
	 */
	private void hideAni(){
		mRightBtn.setOn(false);
		mLeftBtn.setOn(false);
		if(mAniView != null){
			TranslateAnimation ani = new TranslateAnimation(mMovex, 0.0f, 0, 0.0f);
			ani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mStartAni = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mAniView.setVisibility(View.VISIBLE);
					mStartAni = false;
				}
			});
			ani.setDuration(500);
			mAniView.startAnimation(ani);
		}
	}
	
	private PkOnOffToggleButton mLeftBtn;
	private PkTextView mLeftText;
	private PkOnOffToggleButton mRightBtn;
	private PkTextView mRightText;
	private PkDropDownListPopup mPkDropDownListPopup;
	private RelativeLayout mLeftLay;
	private RelativeLayout mRightLay;
	private LinearLayout mTabLay;
	
	/**
	 * Any part of a tab counts as that tab: 1 is left and 2 is right. A tab that is already on is
	 * ignored, so a second tap does not open another popup.
	 */
	private View.OnClickListener mDropDownMenuClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int type = 0;
			switch(v.getId()){
			case R.id.LeftLay:
			case R.id.LeftBtn:
			case R.id.LeftText:
				type = 1;
				break;
			case R.id.RightLay:
			case R.id.RightBtn:
			case R.id.RightText:
				type = 2;
				break;
			}
			
			if(type > 0){
				SmartLog.getInstance().w(TAG, "mDropDownMenuClickListener  one " + type);
				int[] loc = new int[2];
				v.getLocationOnScreen(loc);
				
				int showType = type;
				// The right tab's width sets the slide distance for both cases.
				int width = mRightLay.getMeasuredWidth();
				
				switch(showType){
				case 1:
					if(!mLeftBtn.isOn()){
						if(!mStartAni){
							// The left popup lists top-level areas, and the right tab slides out
							// to the right by its own width.
							mPkDropDownListPopup.ShowDropDownList(getAoiList(true), mLeftLay, 0, R.style.Animation_PkDropDown);
							mLeftBtn.setOn(true);
						}
						ShowAni(mRightLay, width, false);
					}

					break;
				case 2:
					if(!mRightBtn.isOn()){
						if(!mStartAni){
							// The right popup lists the sub-areas of the selected left area, which
							// must already be set. The whole tab row slides left, which shows the
							// text behind it.
							mPkDropDownListPopup.ShowDropDownList(getAoiList(false), mLeftLay, 0, R.style.Animation_PkDropDown);
							mRightBtn.setOn(true);
						}
						ShowAni(mTabLay, -width, true);
					}
					break;
				}
			}
		}
	};
	
	/**
	 * Wraps the option grid in a ScrollView that fills its parent (-1) around a vertical layout
	 * sized to its content (-2), so long lists can scroll inside the popup.
	 */
	private ViewGroup getAoiList(boolean isLeft){
		ScrollView result = new ScrollView(this);
		result.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		
		LinearLayout linearlay = new LinearLayout(this);
		linearlay.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
		linearlay.setOrientation(LinearLayout.VERTICAL);
		
		setLocalListData(linearlay, isLeft);
		
		result.addView(linearlay);
		return result;
	}
	
	/**
	 * Builds rows of four name cells from the area list or the sub-area list. Each filled cell
	 * holds its area as its tag, and the cell matching the tab's current text is marked selected.
	 */
	private void setLocalListData(ViewGroup view, boolean isLeft){
		final int[] arId = {R.id.LocalName1,R.id.LocalName2,R.id.LocalName3,R.id.LocalName4};
        int size = 0;
        if(isLeft){
        	size = mAoiList.size();
        }
        else{
        	size = mLeftSelectedAoi.mSubAois.size();
        }
        int idx = 0;
        String selectedText = "";
        
        if(isLeft){
        	selectedText = mLeftText.getText().toString();
        }
        else{
        	selectedText = mRightText.getText().toString();
        }
        
        // The counter i advances inside the inner loop, four per row. For example, 6 options give
        // a first row with items 0-3 and a second row with items 4, 5 and two blank cells.
        for (int i = 0; i < size;) {
            ViewGroup item = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_select_local_list_item,null);
            int len = arId.length;
             // The first row hides its top line; a later row that reaches the end (size <= i + 4)
             // shows its bottom line.
             if (i == 0)
                  item.findViewById(R.id.TopLine).setVisibility(View.GONE);
             else if (size <= i + len)
                  item.findViewById(R.id.BotLine).setVisibility(View.VISIBLE);

             for (int j = 0; j < len; i++, j++) {
                  if (arId[j] > -1)
                  {
                       PkTextView LocalName = (PkTextView) item.findViewById(arId[j]);
                       // Cells after the last option are blanked with a null tag, so tapping them
                       // only closes the popup.
                       if (idx < size) {
                    	   ProductAoiData data;
                    	   if(isLeft){
                    		   data = mAoiList.get(idx);
                    	   }
                    	   else{
                    		   data = mLeftSelectedAoi.mSubAois.get(idx);
                    	   }
                            LocalName.setTag(data);
                            String localName = data.mName;
                            LocalName.setText(localName);
                            idx++;
                       }
                       else{
                            LocalName.setText("");
                            LocalName.setTag(null);
                       }

                       if (selectedText.equalsIgnoreCase(LocalName.getText().toString()))
                            LocalName.setSelected(true);
                       else
                            LocalName.setSelected(false);
                       
                       if(isLeft){
                    	   LocalName.setOnClickListener(mLeftListClickListener);
                       }
                       else{
                    	   LocalName.setOnClickListener(mRightListClickListener);
                       }
                  }
             }
             view.addView(item);
        }
	}
	
	/**
	 * Picking an area clears the sub-area and shows the default text, but it sends no request;
	 * stores change only after a sub-area is picked.
	 */
	private View.OnClickListener mLeftListClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getTag() != null){
				ProductAoiData rbspData = (ProductAoiData)v.getTag();
				
				if(rbspData != null){
					mLeftSelectedAoi = rbspData;
					mRightSelectedAoi = null;
					
					mLeftText.setText(rbspData.mName);
					mRightText.setText(getString(R.string.goods_place_default));
				}
			}
			mPkDropDownListPopup.HideDropDonwList();
			hideAni();
		}
	};
	
	/**
	 * Picking a sub-area resets the cursor and empties the list before requesting, so the new area
	 * starts at page one with the indicator shown.
	 */
	private View.OnClickListener mRightListClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SmartLog.getInstance().d(TAG, ">> mRightListClickListener()");
			if(v.getTag() != null){
				ProductAoiData rbspData = (ProductAoiData)v.getTag();
				if(rbspData != null){
					mRightSelectedAoi = rbspData;
					mRightText.setText(rbspData.mName);
					mNextCursor = null;
					mPoiListData.clear();
					mListAdapter.notifyDataSetChanged();
					reqPois();
				}
			}
			// Both listeners close the popup and slide the tabs back even when a blank cell is
			// tapped.
			mPkDropDownListPopup.HideDropDonwList();
			hideAni();
		}
	};
	
	/**
	 * Only the short address is kept, because initDropDownData splits it to pick the default area;
	 * then the same branch as in initActivityLayout sends the first request.
	 */
	private LocationManager.OnGetAddressListener mAddrListener = new LocationManager.OnGetAddressListener() {
		@Override
		public void complete(String address,String fulladdress,String houseNumber) {
			mAddrStr = address;
			
			if(isDropDown()){
				reqAois();
			}
			else{
				reqPois();
			}
		}
	};
}
