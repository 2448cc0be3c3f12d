/*
 * Shows the places where a coupon can be used, fetched for one area (AOI) at a time, and lets the
 * user pick that area with a two-level dropdown: groups on the left, the AOIs of the chosen group
 * on the right. onCreate reads the coupon code, source and groups from the intent, builds the
 * layout and both tables, then requests places for mReqAoiId. Picking a right-hand AOI logs it and
 * sends a new request; the network listener passes the parsed places to setListData, which refills
 * mData, the same list the adapter draws from. Opening a dropdown first slides a tab view aside,
 * then shows the popup when that slide ends and fades in a dim layer; hideDropdownListAni reverses
 * all three. mStartAni blocks a new open while a slide is running.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.AoiGroupData;
import com.obrara.pickat.data.BaseAoiData;
import com.obrara.pickat.data.coupon.CouponIndexPoiData;
import com.obrara.pickat.data.coupon.parser.CouponPoisParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListCouponUseableActivity extends PkBaseActivity implements PkActivityInterface{
	
	/**
	 * Length in milliseconds of the tab slide, used both when a dropdown opens (ShowTabAni) and
	 * when it closes (hideTabAni).
	 */
	private static final int MENU_ANIM_DURATION = 100;
	/**
	 * Shown on both right-tab labels after a new group is picked on the left, until an AOI is
	 * picked on the right.
	 */
	private static final String RIGHT_TAB_DEF_STR = "시/군/구";
	
	private PkHeaderView mHeader;
	private PkListView mListView;
	private View mBGDim;
	private View mDropDwonTab;
	
	private UseablePoisAdapter mAdapter;
	
	private LinearLayout mTabLay;
	private RelativeLayout mLeftLay;
	private RelativeLayout mRightLay;
	private View mBackRightLay;
	private PkOnOffToggleButton mRightBtn;
	private PkOnOffToggleButton mLeftBtn;
	private PkTextView mRightText;
	private PkTextView mLeftText;
	private PkTextView mBackRightText;
	
	/**
	 * Root views of the two popups, inflated from the same layout and passed to
	 * showDropdownListAni; the two fields below are the ScrollContentLay inside each, which
	 * setDropdownListData fills.
	 */
	ViewGroup mAoiLeftDropdownParentView;
	ViewGroup mAoiRightDropdownParentView;
	private ViewGroup mAoiLeftDropdownList;
	private ViewGroup mAoiRightDropdownList;
	
	/**
	 * The popup content currently open; set in showDropdownListAni and cleared by
	 * hideDropdownListAni and resetDropDownList.
	 */
	private View mSelecDropDownListView;
	PkDropDownListPopup mPkDropDownListPopup;
	private String mCouponCode;
	private String mCouponSrc;
	private ArrayList<AoiGroupData> mAvailableAois = null;
	/**
	 * Key is a group's position in mAvailableAois, which is also its position in mLeftDdAoiList;
	 * the value is that group's AOIs and may be null.
	 */
	private HashMap<Integer, ArrayList<AoiData>> mAoiDropdownMap;
	private ArrayList<CouponIndexPoiData> mData = new ArrayList<CouponIndexPoiData>();
	private CouponPoisParser mParser;
	private String mCurAddress = "";
	/**
	 * One AoiData per group, holding the group's name and id in intent order, used as the left
	 * table's items.
	 */
	private ArrayList<AoiData> mLeftDdAoiList;
	private int mScreenWidth;
	/**
	 * AOI sent with the first request; stays 0 when there are no groups or the first group has no
	 * AOIs.
	 */
	private long mReqAoiId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the intent has no extras, setIntentData calls finish, and the isFinishing check
		// skips the layout and the request; the page log below is still sent.
		setIntentData();
		if(!isFinishing()){
			initActivityLayout();
			reqUseablePois(mReqAoiId);
		}
		mCurPageCode = "P092";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_list_useable_coupon);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mViewClickListener);
		mListView = (PkListView) findViewById(R.id.ListView);
		// The adapter holds mData itself, so setListData's clear and addAll are what the list
		// shows after it is notified.
		mAdapter = new UseablePoisAdapter(mData);
		mListView.setAdapter(mAdapter);
		
		mBGDim = findViewById(R.id.BGDim);
		mBGDim.setVisibility(View.GONE);
		mBGDim.setOnClickListener(mViewClickListener);
		//네비게이션 DROPDOWN
		mDropDwonTab = findViewById(R.id.DropDwonTab);
		// The tab and both dropdown tables exist only when the intent brought at least one AOI
		// group; otherwise the tab stays hidden, and the fields set in initDropDownTab and
		// initDropdwonData stay null.
		if(mAvailableAois!=null&&mAvailableAois.size()>0){
			initDropDownTab();
			initDropdwonData();
		}else{
			mDropDwonTab.setVisibility(View.GONE);
		}
	}

	@Override
	public void setIntentData() {
		Bundle data = getIntent().getExtras();
		if(data!=null){
			mCouponCode = data.getString("COUPON_CODE");
			mCouponSrc = data.getString("COUPON_SRC");
			mAvailableAois = data.getParcelableArrayList("EXTRA_COUPON_AVILABLE_AOIS");
			if(mAvailableAois!=null&&mAvailableAois.size()>0){
				// Both structures are built in one pass, so entry i of mLeftDdAoiList and key i of
				// mAoiDropdownMap always describe the same group.
				mLeftDdAoiList = new ArrayList<AoiData>();
				mAoiDropdownMap  = new HashMap<Integer, ArrayList<AoiData>>();
				int index  = 0;
				for (AoiGroupData aoiGroup : mAvailableAois) {
					SmartLog.getInstance().d(TAG, aoiGroup.mName);
					// This instance becomes the tag of the left-table item, which lets
					// mDropdownLeftItemClickListener look up its position with indexOf.
					AoiData groupData = new AoiData();
					groupData.setName(aoiGroup.mName);
					groupData.setAoiId(aoiGroup.mAoiId);
					mLeftDdAoiList.add(groupData); 
					mAoiDropdownMap.put(index, aoiGroup.mAois);
					if(aoiGroup.mAois!=null){
						for (AoiData data2 : aoiGroup.mAois) {
							SmartLog.getInstance().d(TAG, " - "+data2.getName());
						}
					}
					index++;
				}	
			}
		}else{
			finish();
		}
	}
	
	/**
	 * Binds the tab's views and routes every clickable part of it to mDropDownMenuClickListener.
	 * The popup layout is inflated twice so the left and right tables each have their own views,
	 * and the popup helper is given a dismiss listener that runs hideDropdownListAni.
	 */
	private void initDropDownTab(){
		mLeftBtn = (PkOnOffToggleButton) mDropDwonTab.findViewById(R.id.LeftBtn);
		mLeftText = (PkTextView) mDropDwonTab.findViewById(R.id.LeftText);
		mRightBtn = (PkOnOffToggleButton) mDropDwonTab.findViewById(R.id.RightBtn);
		mRightText = (PkTextView) mDropDwonTab.findViewById(R.id.RightText);
		mRightLay = (RelativeLayout) mDropDwonTab.findViewById(R.id.RightLay);
		mLeftLay = (RelativeLayout) mDropDwonTab.findViewById(R.id.LeftLay);
		mTabLay = (LinearLayout) mDropDwonTab.findViewById(R.id.TabLay);
		mBackRightText = (PkTextView) mDropDwonTab.findViewById(R.id.BackRightText);
		
		mLeftLay.setOnClickListener(mDropDownMenuClickListener);
		mRightLay.setOnClickListener(mDropDownMenuClickListener);
		mRightBtn.setOnClickListener(mDropDownMenuClickListener);
		mRightText.setOnClickListener(mDropDownMenuClickListener);
		mLeftBtn.setOnClickListener(mDropDownMenuClickListener);
		mLeftText.setOnClickListener(mDropDownMenuClickListener);
		mDropDwonTab.findViewById(R.id.BackRightBtn).setOnClickListener(mDropDownMenuClickListener);
		mDropDwonTab.findViewById(R.id.BackRightLay).setOnClickListener(mDropDownMenuClickListener);;
		mBackRightText.setOnClickListener(mDropDownMenuClickListener);;
		
		mLeftText.setTextColor(Color.parseColor("#464646"));
		
		mAoiLeftDropdownParentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_listpop_coupon_useable_place, null);
		mAoiRightDropdownParentView  = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_listpop_coupon_useable_place, null);
		
		mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		mAoiLeftDropdownList = (ViewGroup) mAoiLeftDropdownParentView.findViewById(R.id.ScrollContentLay);
		mAoiRightDropdownList = (ViewGroup) mAoiRightDropdownParentView.findViewById(R.id.ScrollContentLay);
	}
	
	PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			hideDropdownListAni();
		}
	};
	
	/**
	 * Lays out the list two cells per row, rebuilding from scratch. Example: 5 items give
	 * totalsize (5+1)/2 = 3 rows; idx 0 to 4 are real cells and idx 5 is a blank cell with a null
	 * tag. The summed row height, 3 × cellHeight here, is stored as the table's tag. An empty list
	 * removes all rows and adds none, so the tag and background keep their earlier values.
	 */
	private void setDropdownListData(ViewGroup listTable, ArrayList<AoiData> list, boolean isLeft){
		int height = 0;
		int cellHeight = (int) getResources().getDimension(R.dimen._44_dp);
		LinearLayout.LayoutParams itemParam =
		new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT,
		cellHeight);
		itemParam.weight = 1;
		int dataSize = list.size();
		int totalsize  = dataSize;
		// Rounds an odd count up so the last item still gets a row.
		if(dataSize%2!=0){
			totalsize++;
		}
		totalsize = (totalsize/2);
		// Removing the old rows first keeps a second call, such as picking another group, from
		// appending to the previous table.
		if(listTable.getChildCount()>0){
			listTable.removeAllViews();
		}
		int idx = 0;
		for(int i =0;i<totalsize;i++){
			LinearLayout tableLay = new LinearLayout(this);
			tableLay.setOrientation(LinearLayout.HORIZONTAL);
			tableLay.setLayoutParams(itemParam);
			View childtLay;
			for (int j = 0; j < 2; j++) {
				if(idx<dataSize){
					childtLay = getAoiItemView(list.get(idx));
					childtLay.setTag(list.get(idx));
				}else{
					childtLay = getAoiItemView(null);
					// A null tag makes both item click listeners skip their data branch, so
					// tapping a blank cell only closes the popup.
					childtLay.setTag(null);
				}
				if(isLeft){
					childtLay.setOnClickListener(mDropdownLeftItemClickListener);
				}else{
					childtLay.setOnClickListener(mDropdownRightItemClickListener);
				}
				if(j==0){
					childtLay.setPadding(0, 0, 1, 0);
				}
				tableLay.addView(childtLay, itemParam);
				idx++;
			}
			height+=cellHeight;
			tableLay.setPadding(0, 0, 0, 1);
			listTable.addView(tableLay);
			listTable.setTag(height);
			listTable.setBackgroundColor(Color.parseColor("#d7d7d7"));
		}
	}
	
	/**
	 * Inflates a new item view on every call and always hides its icon. A null data gives a blank
	 * cell with its name hidden; a null or empty name shows as empty text.
	 */
	private View getAoiItemView(BaseAoiData data ){
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = inflater.inflate(R.layout.pk_view_cate_dropdownlist_item, null);
		PkImageView icon = (PkImageView) result.findViewById(R.id.Icon);
		PkTextView CateName = (PkTextView) result.findViewById(R.id.CateName);
		icon.setVisibility(View.GONE);
		if(data==null){
			CateName.setVisibility(View.GONE);
		}else{
			CateName.setText(StringUtil.isNull(data.getName())?"":data.getName());
		}
		return result;
	}
	
	/**
	 * Called from initActivityLayout before onCreate sends its request. Fills the left table with
	 * all groups and the right table with the first group's AOIs, using an empty list when that
	 * group's entry is null.
	 */
	private void initDropdwonData(){
		//초기화 관련
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenWidth = metrics.widthPixels;
		mStartAni =false;
		setDropdownListData(mAoiLeftDropdownList,mLeftDdAoiList,true);
		ArrayList<AoiData> firstAois = mAoiDropdownMap.get(0);
		if(firstAois==null){
			firstAois = new ArrayList<AoiData>();
		}
		setDropdownListData(mAoiRightDropdownList,firstAois,false);
		//set views
		if(mAvailableAois != null && mAvailableAois.size() > 0) {
			mLeftText.setText(mAvailableAois.get(0).mName);
			if(firstAois.size()>0){
				// Setting mReqAoiId here makes the first request in onCreate ask for this AOI
				// instead of 0.
				mReqAoiId = firstAois.get(0).getAoiId();
				mRightText.setText(firstAois.get(0).getName());
				mBackRightText.setText(firstAois.get(0).getName());
			}
		}
	}
	//오른쪽
	private View.OnClickListener mDropdownRightItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the AoiData set in setDropdownListData, or null for the blank padding
			// cell.
			AoiData data = (AoiData) v.getTag();
			if(data!=null){
				BiLogManager.getInstance().setPageInfo("P160", "T19", "P160", null, null);
				BiLogManager.getInstance().setAoiId(data.getAoiId());
				BiLogManager.getInstance().sendLog();
				mRightText.setText(data.getName());
				mBackRightText.setText(data.getName());
				// Starts a new request; the list is refilled only when its response arrives.
				reqUseablePois(data.getAoiId());
			}
			// Closes the popup for real and blank cells alike.
			hideDropdownListAni();
		}
	};
	
	private View.OnClickListener mDropdownLeftItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AoiData data = (AoiData) v.getTag();
			if(data!=null){
				BiLogManager.getInstance().setPageInfo("P125", "T17", "P125", null, null);
				BiLogManager.getInstance().sendLog();
				// The group's position is the key for its AOIs in mAoiDropdownMap. Picking a group
				// only rebuilds the right table and resets the labels; no request is sent, so the
				// list keeps the previous AOI's places until a right-hand item is picked.
				int rightIndex = mLeftDdAoiList.indexOf(data);
				ArrayList<AoiData> subAois = mAoiDropdownMap.get(rightIndex);
				setDropdownListData(mAoiRightDropdownList,subAois!=null?subAois:new ArrayList<AoiData>(),false);
				mRightText.setText(RIGHT_TAB_DEF_STR);
				mBackRightText.setText(RIGHT_TAB_DEF_STR);
				
				mLeftText.setText(data.getName());
			}
			hideDropdownListAni();
		}
	};

	/**
	 * Fades the dim layer out and sets it GONE when the fade ends, hides the popup, slides the
	 * moved tab back and forgets the open popup. It can be reached from the dim, the back-right
	 * tab, a second tap on an open tab, item clicks and the popup's dismiss listener.
	 */
	private void hideDropdownListAni(){
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(300);// 애니메이션이 수행되는 시간
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {	
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mBGDim.setVisibility(View.GONE);
			}
		});
		mBGDim.startAnimation(alphaAnimation);
		mPkDropDownListPopup.HideDropDonwList();
		hideTabAni();
		mSelecDropDownListView = null;
	}
	
	/**
	 * Hides the previously opened popup content, if any, before ShowTabAni opens another.
	 */
	private void resetDropDownList(){
		if(mSelecDropDownListView!=null){
			mSelecDropDownListView.setVisibility(View.GONE);
			mSelecDropDownListView = null;
		}
	}
	
	/**
	 * True while a tab slide runs; ShowTabAni ignores calls then, so fast repeated taps cannot
	 * start overlapping slides.
	 */
	private boolean mStartAni  = false;
	/**
	 * The tab view moved aside: set GONE when the opening slide ends, then made visible and
	 * cleared when the closing slide ends.
	 */
	private View mSelectTabView;
	private boolean mIsRightBtn =true;
	/**
	 * Offset of the last opening slide, which hideTabAni plays backwards from.
	 */
	private float mMovex;
	/**
	 * Slides aniview sideways by x, with no state kept after the animation, so the view is set
	 * GONE when it ends. Only then is the matching popup shown, so it appears after the slide.
	 * isRightBtn picks the right table anchored to mRightLay or the left table anchored to
	 * mLeftLay, and which page log is sent.
	 */
	private void ShowTabAni(View aniview, float x, boolean isRightBtn){
		if(!mStartAni){
			resetDropDownList();
			mSelectTabView = aniview;
			mIsRightBtn = isRightBtn;
			mMovex = x;
			TranslateAnimation ani = new TranslateAnimation(0, x, 0, 0);
			ani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mStartAni =true;
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					mSelectTabView.setVisibility(View.GONE);
					mStartAni =false;
					if(mIsRightBtn){
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "T18", "P160", null, null);
						BiLogManager.getInstance().sendLog();
						showDropdownListAni(mAoiRightDropdownParentView, mRightLay);
					}else{
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "T16", "P125", null, null);
						BiLogManager.getInstance().sendLog();
						showDropdownListAni(mAoiLeftDropdownParentView,mLeftLay);
					}
				}
			});
			ani.setDuration(MENU_ANIM_DURATION);
			mSelectTabView.startAnimation(ani);
		}
	}
	
	/**
	 * Turns both toggles off so the next tap on either tab opens again. The reverse slide runs
	 * only when a tab was moved aside.
	 */
	private void hideTabAni(){
		mRightBtn.setOn(false);
		mLeftBtn.setOn(false);
		if(mSelectTabView!=null){
			TranslateAnimation ani = new TranslateAnimation(mMovex, 0, 0, 0);
			ani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mStartAni =true;
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					mSelectTabView.setVisibility(View.VISIBLE);
					mStartAni =false;
					mSelectTabView = null;
				}
			});
			ani.setDuration(MENU_ANIM_DURATION);
			mSelectTabView.startAnimation(ani);
		}
	}
	
	/**
	 * Records the popup being shown, shows it anchored below selctView with offset 0 and the
	 * dropdown animation style, and fades the dim layer in, making it visible as the fade starts.
	 */
	private void showDropdownListAni(View dropView, View selctView){
		mSelecDropDownListView = dropView;
		mPkDropDownListPopup.ShowDropDownList(mSelecDropDownListView, selctView,0,  R.style.Animation_PkDropDown);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(300);// 애니메이션이 수행되는 시간
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mBGDim.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {	
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		mBGDim.startAnimation(alphaAnimation);
	}
	
	/**
	 * Maps the clicked view to 0 (back-right tab: just close), 1 (left tab) or 2 (right tab). A
	 * tab whose toggle is already on has its list open, so a second tap closes it. Opening the
	 * left list slides mRightLay right by the right tab's measured width; opening the right list
	 * slides the whole mTabLay left by the same width.
	 */
	private View.OnClickListener mDropDownMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = 0;
			switch (v.getId()) {
			case R.id.BackRightBtn:
			case R.id.BackRightLay:
			case R.id.BackRightText:
				id = 0;
				hideDropdownListAni();
				break;
			case R.id.LeftBtn:
			case R.id.LeftLay:
			case R.id.LeftText:
				id = 1;
				break;
			case R.id.RightBtn:
			case R.id.RightLay:
			case R.id.RightText:
				id = 2;
				break;
			default:
				break;
			}
			if(id>0){
				float width = mRightLay.getMeasuredWidth();
				switch (id) {
				case 1:
					if(!mLeftBtn.isOn()){
						mLeftBtn.setOn(true);
						ShowTabAni(mRightLay, width, false);
					}else{
						hideDropdownListAni();
					}
					break;
				case 2:
					if(!mRightBtn.isOn()){
						mRightBtn.setOn(true);
						ShowTabAni(mTabLay, -width, true);
					}else{
						hideDropdownListAni();
					}
					break;
				default:
				}
			}
		}
	};
	/**
	 * Handles the header's back image, each row and its map button (both tagged with their
	 * CouponIndexPoiData in getView), and taps on the dim layer, which close the dropdown.
	 */
	View.OnClickListener mViewClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.LeftImage:
				onBackPressed();
				break;
			case R.id.MapBtn:
				CouponIndexPoiData data = (CouponIndexPoiData) v.getTag();
				if(data!=null){
					//MARKER
					sendLandingOneMarkerMapActivity(data.getVisiblePoiName(),data.mPoiX,data.mPoiY);
				}
				break;
			case R.id.ItemLay:
				 data = (CouponIndexPoiData) v.getTag();
				if(data!=null){
					
					// Only a place with a valid id opens the place page; a null result does
					// nothing.
					CouponIndexPoiData.ValidId idData = data.getValidPoiId();
					if(idData!=null){
						sendLandingPoi(idData.mId,idData.mType,null);
					}
				}
				break;
			case R.id.BGDim:
				hideDropdownListAni();
				break;
			default:
				break;
			}
		}
	};
	
	private void setListData(ArrayList<CouponIndexPoiData> datas){
		// A null or empty result empties the list, so the previous AOI's places are not left
		// shown.
		if(mData.size()>0){
			mData.clear();
		}
		if(datas!=null&&datas.size()>0){
			mData.addAll(datas);
		}
		if(mAdapter !=null){
			// Tells the list to rebuild from mData, which the adapter shares.
			mAdapter.notifyDataSetInvalidated();
		}
	}
	

	/**
	 * Shows the indicator and creates a new parser for each request. The listener reads mParser,
	 * so results are always taken from the parser of the latest request.
	 */
	private void reqUseablePois(long aoiId){
		showIndicator(null);
		mParser = new CouponPoisParser();
		NetworkManager.getInstance().reqGetCouponIndexPoiList(mParser, mNetworkManagerListener, mCouponCode, mCouponSrc,aoiId);
	}
	
	@Override
	public void initNetworkListener() {
		// The listener stored here is the one reqUseablePois passes to NetworkManager.
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int nProgress) {
			}
			@Override
			public void onNetworkEvent(String serviceCode, String response, int errorFlag, BeanParser parser, int headerStatusCode, int nResult, boolean isComplite){
				hideConnectionFail();
				if(checkErrorFlag(errorFlag, parser)){
					return;
				}
				// On success the parsed places replace the list, and a null parse result empties
				// it. On failure only the indicator is hidden and the previous places stay.
				if("NET_R_GET_CP_INDEX_POIS_S".equals(serviceCode)) {
					hideIndicator();
					setListData(mParser.mJsonObj!=null?mParser.mJsonObj.mPois:null);
				}else if("NET_R_GET_CP_INDEX_POIS_F".equals(serviceCode)) {
					hideIndicator();
				}
			}
			@Override
			public void onNetworkConnectedFail(boolean isTimeOut, int headerStatuCode) {							
			}
		};
	}
	
	/**
	 * Stages the map type, title and coordinates on the shared PkIntentManager, then pushes the
	 * single-marker map screen with them.
	 */
	private void sendLandingOneMarkerMapActivity(String title,double lat, double lng) {
		PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingOneMarkerMap.MAP_TYPE_SIMPLE_ICON);
		PkIntentManager.getInstance().putExtra("EXTRA_TITLE",title);
		PkIntentManager.getInstance().putExtra("LAT", lat);
		PkIntentManager.getInstance().putExtra("LNG", lng);
		PkIntentManager.getInstance().push(this, LandingOneMarkerMap.class, true);
	}

	
	/**
	 * Draws one row per place. getItem returns null and getItemId returns 0, so rows are found
	 * only through the tags set in getView.
	 */
	public class UseablePoisAdapter extends BaseAdapter{
		private ArrayList<CouponIndexPoiData> mDataInAdapter;
		private LayoutInflater mLif;

		public UseablePoisAdapter(ArrayList<CouponIndexPoiData> datas) {
			mLif = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mDataInAdapter = datas;
		}
		@Override
		public int getCount() {
			return (mDataInAdapter!=null)?mDataInAdapter.size():0;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// New rows are inflated once and their views kept in a ViewHolder on the row's tag;
			// recycled rows reuse it.
			if(convertView==null){
				convertView = mLif.inflate(R.layout.pk_layout_list_item_useable_poi, null);
				vh = new ViewHolder();
				vh.mItemLay = convertView.findViewById(R.id.ItemLay);
				vh.mName = (PkTextView) convertView.findViewById(R.id.Name);
				vh.mAddr = (PkTextView) convertView.findViewById(R.id.Addr);
				vh.mMapBtn = convertView.findViewById(R.id.MapBtn);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			// Reads mData directly; this is the same list given to the constructor, so it matches
			// getCount.
			CouponIndexPoiData item = mData.get(position);
			// A null entry leaves a recycled row showing its earlier texts and tags.
			if(item!=null){
				vh.mName.setText(item.getVisiblePoiName());
				vh.mAddr.setText(item.getVisibleAddr());
				vh.mItemLay.setOnClickListener(mViewClickListener);
				vh.mItemLay.setTag(item);
				
				vh.mMapBtn.setOnClickListener(mViewClickListener);
				vh.mMapBtn.setTag(item);
			}
			return convertView;
		}
	}
	
	/**
	 * Caches a row's views so a recycled row skips findViewById.
	 */
	public class ViewHolder{
		public PkTextView mName ;
		public PkTextView mAddr;
		public View mMapBtn;
		public View mItemLay;
	}
}
