/*
 * Shows a landing list for one keyword, whose id is read from the intent, and switches it between
 * a place tab and a theme tab. Above the list sit a header with title, related words, description
 * and counts, a sort and coupon bar for places, and a banner pager or single coupon card. Requests
 * go out through NetworkManager, and each tab pages with its own slot of mCursor, where null means
 * the first page. Every response reaches the one listener built in initNetworkListener, and list
 * responses go through setNetworkData into mPoiData or mThemesData and the inner ListAdapter. The
 * header can flip to a share bar whose icons first request a short URL and then share it.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkBannerPagerAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.ThemeBaseData;
import com.obrara.pickat.data.coupon.CouponIndexDetailData;
import com.obrara.pickat.data.coupon.parser.GetIndexCouponDetailParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.GetThemesParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.GeoUtils;
import com.obrara.pickat.util.PushPayLoadeParser;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.animation.rotate.DisplayNextView;
import com.obrara.pickat.util.animation.rotate.Flip3dAnimation;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.obrara.pickat.viewgroup.PkSortingIndexView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The PkActivityInterface hooks run from onCreate in a fixed order: intent data first, then
 * layout, then the first tab load.
 */
public class LandingThemeActivity extends PkBaseActivity implements PkActivityInterface {

	/**
	 * The two tab types also index mCursor, so place paging is kept in slot 0 and theme paging in
	 * slot 1.
	 */
	public static final int	TYPE_LIST_PLACE			= 0;
	public static final int	TYPE_LIST_THEME			= 1;

	/**
	 * When true, requests send aoi_id 0 instead of the current region, the place sub line prefers
	 * the short address, and theme taps open as public global themes.
	 */
	boolean							mForWholeLand;
	/**
	 * Keyword whose places and themes are listed; it goes to both list requests, the share short
	 * URL requests and the BI logs.
	 */
	long							mKeywordId;

	ViewGroup						mShareIconLay;
	private PkHeaderView			mHeader;
	private PkNoResultView			mNoResult;

	private PkTextView				mTitleTextView;
	private PkTextView				mDescriptionTextView;
	private PkTextView				mSubTtitleTextView;
	private PkTextView				mPlaceTextView;
	private PkTextView				mPlaceCountTextView;
	private PkTextView				mThemeTextView;
	private PkTextView				mThemeCountTextView;
	private ViewGroup				mBtnOneLay;
	private ViewGroup				mBtnTwoLay;
	private PkListView				mListView;
	private ListAdapter				mListAdapter;

	/**
	 * Rows of the place tab, appended one page at a time in setNetworkData and cleared whenever
	 * place paging restarts from the first page.
	 */
	private ArrayList<PoiData>		mPoiData			= new ArrayList<PoiData>();
	/**
	 * Rows of the theme tab, each pairing up to two themes shown side by side.
	 */
	private ArrayList<ThemesData>	mThemesData			= new ArrayList<ThemesData>();
	/**
	 * Starts at -1 so that the first controlTab call from onCreate always sees a different type
	 * and loads the place tab.
	 */
	private int						mCurrentListType	= -1;
	/**
	 * Coupon filter set by the sorting bar toggle; reqPois sends has_coupon 1 while it is on and
	 * switches the no-result text to the coupon message.
	 */
	boolean 						mForCoupon = false; 
	
	/**
	 * Next-page cursor per tab, indexed by TYPE_LIST_PLACE and TYPE_LIST_THEME. Null means no page
	 * has arrived yet, and setNetworkData uses that to fill the header and send the first-page
	 * log. It is set from paging.next after each page, and set to "" when a later page comes back
	 * empty.
	 */
	String[]						mCursor				= new String[2];
	
	/**
	 * Sort key sent with the POI request; the drop-down switches it between popular and nearby,
	 * and nearby also replaces the region centre with the last GPS position.
	 */
	String 							mCurrentSortingType = "popular";
	
	
	/**
	 * Totals from the keyword scoreboard of the first place page; mPlaceCount is also sent as the
	 * POI count in the BI logs.
	 */
	int								mThemeCount;
	int								mPlaceCount;
	PkDropDownListPopup				mPkDropDownListPopup;
	PkSortingIndexView 				mSortingLay;

	/**
	 * Records which SNS login was started with request code 30, so the share can resume once
	 * NET_R_GET_USER_SUCCESS reloads the user.
	 */
	String							mSelectSns;
	/**
	 * True while the share bar is shown in place of the header. The header button only flips when
	 * false and the close icon only when true, so each direction runs once.
	 */
	boolean							mIsFirstView		= false;

	/**
	 * One row of the theme tab. Slot 0 is always filled by setNetworkData; slot 1 stays null when
	 * the row's page ends on an odd theme, and setThemeData then hides the second half.
	 */
	class ThemesData {
		ThemeBaseData[]	themes	= new ThemeBaseData[2];
	}

	// 검색 요청관련 변수들.
	GetPoisParser		mGetPoisParser;
	/**
	 * Each request builds a fresh parser, and the listener reads the parser fields afterwards, so
	 * these always hold the latest request of each kind.
	 */
	RatingParser		mRatingParser;
	GetThemesParser		mGetThemesParser;
	GetUserParser		mGetUserParser;
	int					mFirstVisibleItemInPlace	= -1;

	final int			mScrollTypeNone				= -1;
	// 아래
	final int			mScrollTypePull				= 0;
	// 위
	final int			mScrollTypePush				= 1;

	int					mScrollType					= mScrollTypeNone;

	/**
	 * True from onCreate until the first place page arrives, so that page skips the K14 keyword
	 * log; initActivityLayout has already sent the page log for the opening.
	 */
	boolean				mSendFirtBiLog				= false;
	/**
	 * Set by the coupon toggle so that the next first place page sends the C20 log instead of the
	 * usual keyword log; setNetworkData clears it after use.
	 */
	boolean 			mSendCouponBilog = false; 
	ViewGroup 			mSortingListLay;
	
	/**
	 * The order matters: setIntentData must run before initActivityLayout, which logs mKeywordId,
	 * and the list headers and adapter must exist before controlTab loads the place tab.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSendFirtBiLog = true;

		setContentView(R.layout.pk_activity_landing_theme);
		setPkImageLoader();
		setIntentData();
		initActivityLayout();
		controlTab(TYPE_LIST_PLACE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Request code 30 is the one the Facebook and Twitter icons pass to pushForResult when no SNS
	 * id is stored. A successful result reloads the user, and the user response then continues the
	 * share named in mSelectSns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 30:
			if (resultCode == RESULT_OK && data != null) {
				SmartLog.getInstance().w(TAG, "REQ_CODE_ACCESS_TOKEN SIGN UP");
				reqGetUser(Global.getInstance().getUserData().mId);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The current field values serve as defaults, so missing extras leave mForWholeLand false and
	 * mKeywordId 0.
	 */
	@Override
	public void setIntentData() {
		Intent t = getIntent();
		if (t != null) {
			mForWholeLand = t.getBooleanExtra("EXTRA_THEME_WHOLE_LAND", mForWholeLand);
			mKeywordId = t.getLongExtra("KEYWORD_ID", mKeywordId);
		}
	}

	/**
	 * Wires the share bar, header and list, then adds the list headers in order: the keyword
	 * header first, then the sorting bar. The banner header is appended later, below them, when
	 * the first response with banners arrives. Ends by sending the page log for this screen with
	 * the keyword id.
	 */
	@Override
	public void initActivityLayout() {

		mShareIconLay = (ViewGroup) findViewById(R.id.ShareIconLay);
		mShareIconLay.findViewById(R.id.CloseIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.FaceBookIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.KakaoIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.TwitterIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.MessageIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.EmailIcon).setOnClickListener(mClickListener);

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mListView = (PkListView) findViewById(R.id.ListView);
		// The last-item listener drives paging; controlListPage later removes it when a tab has no
		// next cursor and puts it back when one arrives.
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		mListView.setBackgroundResource(R.color.f2f2f2);
		mListView.setDividerHeight(0);

		setMainTabView(false);

		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);

		// The dismiss listener resets the drop-down icon and slides the sort label back, however
		// the popup closes.
		mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		
		addListHeader();
		addSortingLay();
		initListView();

		// The page code is set before the log call because setPageInfo receives it as the current
		// page, and later logs reuse it.
		mCurPageCode = "P011";

		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().setKeywordId(mKeywordId);
		BiLogManager.getInstance().sendLog();
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
	 * when the resource id is not found.
	 */
	@Override
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Keyword header view; setNoResultView reads its measured height to place the no-result view
	 * below the headers.
	 */
	View		mListHeader;
	View mBanner;
	PkBannerPagerAdapter mBannerAdapter;
	ViewGroup mBannerParentView;
	ViewGroup mCouponview;
	PkViewPager mBannerPager;
	PkCirclePageIndicator mNavigation;

	public PkTextView mBannerCouponPoiName;
	public PkTextView mBannerCouponName;
	public PkNetworkImageView mCouponImg;
	public LinearLayout mCouponInfo;
	public PkTextView mDDay;
	public PkImageView mFreeIcon;
	public PkTextView mPrice;
	public PkTextView mByName;
	public PkTextView mPlace;
	
	/**
	 * Inflates the keyword header against mListView with attachToRoot false, so it receives list
	 * layout params but is attached only through addHeaderView. Both tab buttons share
	 * mTabClickListener, which tells them apart by view id.
	 */
	private void addListHeader() {
		mListHeader = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_header_landing_theme, mListView, false);
		mListHeader.setBackgroundResource(R.color.white);

		mTitleTextView = (PkTextView) mListHeader.findViewById(R.id.TtitleTextView);
		mDescriptionTextView = (PkTextView) mListHeader.findViewById(R.id.DescriptionText);
		mSubTtitleTextView = (PkTextView) mListHeader.findViewById(R.id.SubTtitleTextView);
		// The subtitle starts INVISIBLE and its layout text is kept as a format string, which
		// setNetworkData fills with the related words before showing it.
		mSubTtitleTextView.setVisibility(View.INVISIBLE);

		mBtnOneLay = (ViewGroup) mListHeader.findViewById(R.id.BtnOneLay);
		mPlaceTextView = (PkTextView) mListHeader.findViewById(R.id.PlaceTextView);
		mPlaceCountTextView = (PkTextView) mListHeader.findViewById(R.id.PlaceCountTextView);

		mBtnTwoLay = (ViewGroup) mListHeader.findViewById(R.id.BtnTwoLay);
		mThemeTextView = (PkTextView) mListHeader.findViewById(R.id.ThemeTextView);
		mThemeCountTextView = (PkTextView) mListHeader.findViewById(R.id.ThemeCountTextView);

		mBtnOneLay.setOnClickListener(mTabClickListener);
		mBtnTwoLay.setOnClickListener(mTabClickListener);

		mListView.addHeaderView(mListHeader);
	}
	
	
	/**
	 * Built lazily on the first response that carries banners. addHeaderView appends, so the
	 * banner sits below the sorting bar. The one view holds both a pager with a circle indicator
	 * and a coupon card; updateBannerHeader and setCouponBanner each show one and hide the other.
	 */
	private void addBannerListHeader(){
		mBanner = LayoutInflater.from(this).inflate(R.layout.pk_view_banner, mListView, false);
		mListView.addHeaderView(mBanner);
		
		mBannerParentView = (ViewGroup) mBanner.findViewById(R.id.BannerParentView);
		mBannerPager = (PkViewPager) mBannerParentView.findViewById(R.id.BannerPager);
		mNavigation = (PkCirclePageIndicator) mBannerParentView.findViewById(R.id.Navigation);
		
		// Radius and stroke are given in dp and scaled by the display density; at density 3.0 the
		// radius becomes 15 px and the stroke 6 px.
		float density = getResources().getDisplayMetrics().density;
        mNavigation.setRadius(5 * density);
        mNavigation.setPageColor(0xFFD4D4D4); 
        mNavigation.setFillColor(0xFF6EB14D); 
        mNavigation.setStrokeColor(0xFFD4D4D4); 
        mNavigation.setStrokeWidth(2 * density);
	


        mCouponview = (ViewGroup) mBanner.findViewById(R.id.CouponView);  
        mCouponview.setBackgroundColor(Color.WHITE); 

        mCouponImg = (PkNetworkImageView)mCouponview.findViewById(R.id.CouponImg); 
        mFreeIcon = (PkImageView)mCouponview.findViewById(R.id.FreeIcon); 
        mCouponInfo = (LinearLayout) mCouponview.findViewById(R.id.CouponInfo); 
        mDDay = (PkTextView)mCouponview.findViewById(R.id.Dday); 
        mPrice = (PkTextView)mCouponview.findViewById(R.id.Price); 
        mByName = (PkTextView)mCouponview.findViewById(R.id.ByName); 
        mPlace = (PkTextView)mCouponview.findViewById(R.id.Place); 
       
        // The card's own coupon name view is hidden, because this banner shows the name and the
        // POI title in the two banner text views below.
        PkTextView mCouponName = (PkTextView)mCouponview.findViewById(R.id.CouponName); 
        mCouponName.setVisibility(View.GONE);
        
        mBannerCouponPoiName = (PkTextView)mCouponview.findViewById(R.id.BannerCouponPoiName);
        mBannerCouponPoiName.setVisibility(View.VISIBLE);      
        mBannerCouponName = (PkTextView)mCouponview.findViewById(R.id.BannerCouponName);
        mBannerCouponName.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Parsed link of the single coupon banner. reqCouponInfo sets it, and the coupon card's click
	 * handler reads its b, c and d parameters again when opening the coupon.
	 */
	Uri mCouponLink;
	
	/**
	 * Fills the coupon card from the coupon detail response and makes it replace the banner pager.
	 * Called only from the listener when NET_R_GET_COUPON_INDEX_DETAIL_S arrives with a coupon.
	 */
	private void  setCouponBanner(CouponIndexDetailData aCouponData){
		mBannerParentView.setVisibility(View.GONE);
		mCouponview.setVisibility(View.VISIBLE);
		
		// The title joins the event label and the first POI's name with a space, and colours the
		// two words separately: the label in the emphasis colour, the name in dark grey.
		if(aCouponData.mPoiList != null && !aCouponData.mPoiList.isEmpty()){
			
			String mForTitle = getResources().getString(R.string.event);
			String mName = aCouponData.mPoiList.get(0).mTmapPoiName; 
			String total = mForTitle  + " "+ mName;
			String[] forEntirePlaceKeywordList = new String[] { mForTitle, mName };
			int[] forEntirePlaceKeywordIdList = new int[] { getResources().getColor(R.color.emphasize_color), 0xFF464646 };
			mBannerCouponPoiName.setMultiTextColor(total, forEntirePlaceKeywordList, forEntirePlaceKeywordIdList);
		}
		mCouponImg.setImageUrl(aCouponData.mCpImage, mImgloader, "");
		
		mBannerCouponName.setText(aCouponData.mCpName);
		mBannerCouponName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// The partner code decides whether the "by" line shows, but the partner name is the text
		// displayed; without a code, the name and its ByNameLine view are hidden.
		if (!StringUtil.isNull(aCouponData.mPartnerCode)) {
			mByName.setText("by " + aCouponData.mPartnerName);
		} else {
			mCouponview.findViewById(R.id.ByNameLine).setVisibility(View.GONE);
			mByName.setVisibility(View.GONE);
		}
		// DateUtil turns the end date into text relative to now. Only text exactly equal to the
		// d_day_out string is drawn red; anything else is drawn orange.
		String forTemp = DateUtil.getDateStringToNow(getResources(), aCouponData.mValidEdate);
		if (getString(R.string.d_day_out).equals(forTemp)) {
			mDDay.setTextColor(Color.RED);
		} else {
			mDDay.setTextColor(0xFFFF8746);
		}
		mDDay.setText(forTemp);

		if (aCouponData.mPoiList != null && aCouponData.mPoiList.size() > 0) {
			// With more than two stores the first address is shown with a count of the others:
			// mPoiCnt 4 formats the first address with 3. A count of 1 or 2 shows the first
			// address alone.
			if (aCouponData.mPoiCnt > 2) {
				mPlace.setText(getString(R.string.other_store_cnt_str, aCouponData.mPoiList.get(0).mPoiAddr, aCouponData.mPoiCnt - 1));
			} else {
				mPlace.setText(aCouponData.mPoiList.get(0).mPoiAddr);
			}
		}
		
		// Each benefit type code chooses the price text: CT0201 shows the rate as an integer with
		// a percent sign, CT0202 the amount, CT0203 the one-plus-one text, and CT0204 the free
		// text plus the free icon. CT0205 clears the price; any other code leaves price and icon
		// unchanged.
		if ("CT0205".equals(aCouponData.mBenefitType)) {
			mPrice.setText("");
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0201".equals(aCouponData.mBenefitType)) {
			mPrice.setText(getString(R.string.dc_rate, (int) aCouponData.mDcRate, "%"));
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0202".equals(aCouponData.mBenefitType)) {
			mPrice.setText(getString(R.string.dc_amount, aCouponData.mDcAmount));
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0203".equals(aCouponData.mBenefitType)) {
			mPrice.setText(R.string.one_plus_one);
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0204".equals(aCouponData.mBenefitType)) {
			mPrice.setText(R.string.free_price);
			mFreeIcon.setVisibility(View.VISIBLE);
		}
		mCouponview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
			    // Reads the POI id from the stored coupon link; the link must carry a numeric b
			    // parameter, or parseLong throws.
			    long poiId = Long.parseLong(mCouponLink.getQueryParameter("b"));
				String couponCode = mCouponLink.getQueryParameter("d");
				String couponSrc = mCouponLink.getQueryParameter("c");
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I54");
				sendLandingCouponInfoActivity(0, poiId, couponSrc, couponCode);
			}
		});
		
		// The pager adapter is only refreshed here, not rebuilt, because the card replaced the
		// pager for this banner list.
		if (mBannerAdapter != null) {
			mBannerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Shows or hides the banner header for a banner list. An empty or null list collapses it and
	 * returns. A single banner of type 9 is handed to reqCouponInfo and ends here. Any other list
	 * rebuilds the pager adapter.
	 */
	private void updateBannerHeader(ArrayList<BannerData> aBannerList) {
		if (aBannerList != null && !aBannerList.isEmpty()) {
			// isShown is true only when the view and all its ancestors are visible and attached,
			// so it is checked before the height and visibility are changed together.
			if (!mBanner.isShown()) {
				mBanner.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				mBanner.setVisibility(View.VISIBLE);
			}
		} else {
			if (mBanner.isShown()) {
				// Hiding sets the height to 1 along with GONE, and showing restores WRAP_CONTENT,
				// so both header setters keep height and visibility paired.
				mBanner.getLayoutParams().height = 1;
				mBanner.setVisibility(View.GONE);
			}
			return;
		}
		if (aBannerList.size() == 1){
			int aBannerType =  aBannerList.get(0).mType;
			// a single coupon banner is shown as a coupon card instead of a pager
			if( aBannerType == 9 ){				
				 reqCouponInfo(aBannerList.get(0).mLink);
				 return;
			}			
		}
        mBannerParentView.setVisibility(View.VISIBLE); 
		mCouponview.setVisibility(View.GONE);

		// Page dots are shown only when there is more than one banner to page through.
		if (aBannerList.size() > 1){
			mNavigation.setVisibility(View.VISIBLE);
		}else{
			mNavigation.setVisibility(View.GONE);
		}
		// A new adapter is created on each call. A tapped banner's BannerData comes from the view
		// tag; its link is parsed into a parameter map that PushPayLoadeParser dispatches as the
		// next screen.
		mBannerAdapter = new PkBannerPagerAdapter(this, aBannerList, new OnClickListener() {
			@Override
			public void onClick(View v) {
				BannerData tBannerData = (BannerData) v.getTag();
				if (tBannerData != null) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I54");
					Map<String, String> forParam = PushPayLoadeParser.controlMessageParse(tBannerData.mLink);
					PushPayLoadeParser.getInstance().sendPayode(LandingThemeActivity.this, forParam);

				}
			}
		}, mImgloader);
		 
		mBannerPager.setAdapter(mBannerAdapter);
		mNavigation.setViewPager(mBannerPager);
	}

	/**
	 * Tab-level toggle for the banner header; does nothing before addBannerListHeader has built
	 * it. Showing also requires that the latest POI response carried at least one banner, so the
	 * theme tab can hide it and the place tab restore it without a new request.
	 */
	private void setBannerLayVisible(boolean is) {
		if (mBanner != null) {
			if (is) {
				if (!mBanner.isShown() && mGetPoisParser != null && mGetPoisParser.mJsonObj != null && mGetPoisParser.mJsonObj.mBanners != null && !mGetPoisParser.mJsonObj.mBanners.isEmpty()) {
					mBanner.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					mBanner.setVisibility(View.VISIBLE);
				}
			} else {
				if (mBanner.isShown()) {
					mBanner.getLayoutParams().height = 1;
					mBanner.setVisibility(View.GONE);
				}
			}
			mListAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Builds the sorting bar header: the map/list chooser is always hidden, the coupon row drives
	 * the coupon filter, and the bar itself opens the sort drop-down.
	 */
	public void addSortingLay(){
		mSortingLay = new PkSortingIndexView(this);
		
		mSortingLay.mMapOrListParentLay.setVisibility(View.GONE);// 무조건 list        
		mSortingLay.mCouponParentLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap anywhere on the coupon row flips the toggle and then performs its click,
				// so it acts like tapping the toggle itself.
				mSortingLay.mCouponToggle.setOn(!mSortingLay.mCouponToggle.isOn());
				mSortingLay.mCouponToggle.performClick();
			}}); 
		mSortingLay.mCouponToggle.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
			@Override
			public void onToggled(View view, boolean on) {
				// Any toggle restarts place paging: clearing the cursor and rows makes reqPois
				// fetch the first page with the new filter, and the flag selects the C20 log for
				// that page.
				mSendCouponBilog = true;
				mForCoupon = on;
				mCursor[0] = null;
				mPoiData.clear();
				reqPois(); 
			}
		}); 
		
		mSortingLay.mDropDownIcon.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
			@Override
			public void onToggled(View view, boolean on) {
				// Only the switch to on opens the popup; the off state is set back by
				// mDropDownDismissListener when the popup closes.
				if(on){
					mSortingLay.showRightSlideHiddenAni();
					mPkDropDownListPopup.ShowDropDownList(getSortingList(), mSortingLay , 0,  R.style.Animation_PkDropDown);
				}
			}
		}); 
		// A tap anywhere on the bar forces the drop-down icon on and clicks it, which opens the
		// sort popup through the toggle listener above.
		mSortingLay.mRoot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSortingLay.mDropDownIcon.setOn(true);
				mSortingLay.mDropDownIcon.performClick();
			}
		});	
		 
	
		mListView.addHeaderView(mSortingLay);
	}
	
 
	/**
	 * Runs on every dismissal, whether from a choice in mSortingTypeClickListener or from a tap
	 * outside, so icon state and slide animation always return together.
	 */
	PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			mSortingLay.mDropDownIcon.setOn(false);
			mSortingLay.showLeftSlideAni();
		}
	};
	
	/**
	 * Inflates the sort list once and reuses it on later openings. It borrows the news-type
	 * layout: the friend row and its line are hidden, the local row becomes the distance choice
	 * and the popular row the popularity choice.
	 */
	private ViewGroup getSortingList(){  
		if(mSortingListLay == null){
			mSortingListLay = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.pk_view_news_type_layout, null);


			mSortingListLay.findViewById(R.id.FriendNewsBottomLine).setVisibility(View.GONE);
			mSortingListLay.findViewById(R.id.FriendNews).setVisibility(View.GONE);


			PkTextView localNews = (PkTextView)mSortingListLay.findViewById(R.id.LocalNews);
			localNews.setText(R.string.type_distance);
			localNews.setOnClickListener(mSortingTypeClickListener);

			PkTextView popularNews = (PkTextView)mSortingListLay.findViewById(R.id.PopularNews);
			popularNews.setText(R.string.sorting_popular);

			popularNews.setOnClickListener(mSortingTypeClickListener); 
		} 
		return mSortingListLay;
	}
	
	/**
	 * Logs the choice, updates the bar label and the sort key, closes the popup, and reloads place
	 * page one. Choosing the sort that is already active still reloads.
	 */
	private OnClickListener mSortingTypeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {  
			switch(v.getId()){ 
			case R.id.PopularNews:
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C14", mCurPageCode, null, null);
				BiLogManager.getInstance().sendLog();
				mSortingLay.mSortText.setText(R.string.sorting_popular);
				mCurrentSortingType = "popular";
				break;
			case R.id.LocalNews:
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C15", mCurPageCode, null, null);
				BiLogManager.getInstance().sendLog();
				mSortingLay.mSortText.setText(R.string.type_distance);	 
				mCurrentSortingType = "nearby";
				break; 
			}  
			mSortingLay.showLeftSlideAni();
			mPkDropDownListPopup.HideDropDonwList();
			mCursor[0] = null;
			mPoiData.clear();
			reqPois(); 
		}
	};
	
	/**
	 * Shows the sorting bar at 44 dp, or collapses it to height 1 and GONE. Both branches skip a
	 * bar without layout params, and the adapter is refreshed either way so the list relayouts its
	 * headers.
	 */
	private void setSortingLayVisible(boolean is) {
		if (is) {
			if (!mSortingLay.isShown() && mSortingLay.getLayoutParams() != null) {
				mSortingLay.getLayoutParams().height = DensityUtil.densityToPixel(getResources(), 44);
				mSortingLay.setVisibility(View.VISIBLE);
			}
		} else {
			if (mSortingLay.isShown() && mSortingLay.getLayoutParams() != null) {
				mSortingLay.getLayoutParams().height = 1;
				mSortingLay.setVisibility(View.GONE);
			}
		}

		mListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Ignores a call for the tab already shown. The tab's rows are reused when present, and only
	 * the footer is restored from the stored cursor; otherwise its first page is requested. The
	 * sorting bar and banner show only on the place tab.
	 */
	private void controlTab(int type) {
		if (type != mCurrentListType) {
			mCurrentListType = type;
			setTabView(type);
			if (type == TYPE_LIST_PLACE) {
				if (mPoiData.isEmpty()) {
					reqPois();
				} else {
					controlListPage(mCursor[TYPE_LIST_PLACE]);
				}
				setSortingLayVisible(true);
				setBannerLayVisible(true);
			} else if (type == TYPE_LIST_THEME) {
				if (mThemesData.isEmpty()) {
					reqGetRegionThemes();
				} else {
					controlListPage(mCursor[TYPE_LIST_THEME]);
				}
				setSortingLayVisible(false);
				setBannerLayVisible(false);
			}
			mListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Styles the selected tab bold in the emphasis colour on the tab_s background, and the other
	 * tab normal grey on tab_n.
	 */
	private void setTabView(int type) {
		if (type == TYPE_LIST_PLACE) {
			mBtnOneLay.setBackgroundResource(R.drawable.tab_s);
			mPlaceTextView.setTextColor(getResources().getColor(R.color.emphasize_color));
			mPlaceCountTextView.setTextColor(getResources().getColor(R.color.emphasize_color));
			mPlaceTextView.setTypeface(null, Typeface.BOLD);
			mPlaceCountTextView.setTypeface(null, Typeface.BOLD);

			mBtnTwoLay.setBackgroundResource(R.drawable.tab_n);
			mThemeTextView.setTextColor(0xFF898989);
			mThemeCountTextView.setTextColor(0xFF898989);
			mThemeTextView.setTypeface(null, Typeface.NORMAL);
			mThemeCountTextView.setTypeface(null, Typeface.NORMAL);
		} else if (type == TYPE_LIST_THEME) {
			mBtnOneLay.setBackgroundResource(R.drawable.tab_n);
			mPlaceTextView.setTextColor(0xFF898989);
			mPlaceCountTextView.setTextColor(0xFF898989);
			mPlaceTextView.setTypeface(null, Typeface.NORMAL);
			mPlaceCountTextView.setTypeface(null, Typeface.NORMAL);

			mBtnTwoLay.setBackgroundResource(R.drawable.tab_s);
			mThemeTextView.setTextColor(getResources().getColor(R.color.emphasize_color));
			mThemeCountTextView.setTextColor(getResources().getColor(R.color.emphasize_color));
			mThemeTextView.setTypeface(null, Typeface.BOLD);
			mThemeCountTextView.setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * The adapter reads mCurrentListType on every call, so one adapter serves both tabs and a tab
	 * switch only needs notifyDataSetChanged.
	 */
	private void initListView() {
		mListAdapter = new ListAdapter(this);
		mListView.setAdapter(mListAdapter);
		mListView.setOnScrollListener(mOnScrollListener);
	}
 

	/**
	 * Every event first hides the connection-fail screen and the progress indicator. Both list
	 * success events call setNetworkData, which picks its work from mCurrentListType rather than
	 * from the event. Fail events for the lists leave the screen as it is.
	 */
	@Override
	public void initNetworkListener() {

		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String eventState, String subEventState, int errorFlag, BeanParser bp, int headerStatusCode, int reqId, boolean isCashedData) {
				hideConnectionFail();
				hideIndicator();
				
				SmartLog.getInstance().w(TAG,"onNetworkEvent "+eventState);

				// When checkErrorFlag reports an error, nothing else is done for this event.
				if (checkErrorFlag(errorFlag, bp)) {

				} else if (eventState == "NET_R_GET_POIS_SUCCESS") {

					setNetworkData();
				} else if (eventState == "NET_R_GET_POIS_FAIL") {
				} else if ("NET_R_GetThemes_SUCCESS".equals(eventState)) {

					setNetworkData();

				} else if ("NET_R_GetThemes_FAIL".equals(eventState)) {
					// 에러처리.
				}else if("NET_R_GET_COUPON_INDEX_DETAIL_S".equals(eventState)){ 
					// The coupon card is filled only when the parser holds a coupon; otherwise the
					// banner area stays as updateBannerHeader left it.
					if(mCouponParser != null && mCouponParser.mJsonObj != null && mCouponParser.mJsonObj.mCoupon != null){
						setCouponBanner(mCouponParser.mJsonObj.mCoupon);
					}
				}else if ("NET_R_GET_BITLY_URL_SUCCESS".equals(eventState)) {

					// The bit.ly URL is the link being shared. The share image is the keyword
					// image, or the app's default icon URL when the keyword has none.
					if (mBitlyShortUrlParser.mJsonObj != null && mBitlyShortUrlParser.mJsonObj.getData() != null) {
						String subject = mBitlyShortUrlParser.mJsonObj.getData().getUrl();

						String descriprion = Global.getInstance().getDefaultPickatIconUrl();
						if (!StringUtil.isNull(mGetPoisParser.mJsonObj.mKeyword.mImage)) {
							descriprion = mGetPoisParser.mJsonObj.mKeyword.mImage;
						}

						String defaultText = getShareDefaultText("keyword", Global.getInstance().getUserData().mNickname, mTitleTextView.getText().toString());

						// The icons request short URLs with 0 for Facebook, 1 for Twitter, 2 for
						// KakaoTalk, 3 for message and 4 for email. Here 4 sends an email with the
						// URL, 3 sends an SMS with the URL on a new line after the text, and any
						// other type goes to sendSnsShare.
						if (mShareSnsType == 4) {
							sendEmail("syrup table", defaultText, null, subject);
						} else if (mShareSnsType == 3) {
							defaultText+="\n"+subject;
							sendSms(defaultText);
						} else {
							// The default text goes in the second argument only for types 1 and 2,
							// and in the fourth for every type except 1. Type 0 gets ("", text),
							// type 1 gets (text, ""), and type 2 gets it in both places.
							sendSnsShare(mShareSnsType, subject,
									(1 == mShareSnsType || 2 == mShareSnsType) ? defaultText : "", descriprion,
											1 != mShareSnsType ? defaultText : "", null,
											null, "keyword", mKeywordId + "");

						}
					}
				} else if ("NET_R_GET_USER_SUCCESS".equals(eventState)) {
					// Saves the raw user JSON to preferences, then sets the parsed user globally.
					// A share pending from an SNS login then continues with the matching short URL
					// request.
					SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
					Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);

					if ("facebook".equalsIgnoreCase(mSelectSns)) {
						reqSnsShortUrl(0, "keyword", mKeywordId, mNetworkManagerListener);
					} else if ("twitter".equalsIgnoreCase(mSelectSns)) {
						reqSnsShortUrl(1, "keyword", mKeywordId, mNetworkManagerListener);
					}
				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser bp, int statusCode) {

			}

			// A failed connection shows the network error screen in place of the list.
			@Override
			public void onNetworkConnectedFail(boolean isInstantCancel, int method) {// 네트워크에러
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};

	}

	/**
	 * Turns the latest list response into rows for the active tab. The first page of a tab, found
	 * by a null cursor, also fills the header and sends the page log. Each page stores the next
	 * cursor and refreshes the footer through controlListPage.
	 */
	private void setNetworkData() {
		if (mCurrentListType == TYPE_LIST_PLACE) {
			if(mGetPoisParser.mJsonObj == null){
				setNoResultView();
			}else{
				if (mCursor[TYPE_LIST_PLACE] == null) {
					// 처음 이라는 말이당. 
					mTitleTextView.setText(mGetPoisParser.mJsonObj.mKeyword.mDpName);

					// Related words are joined with commas inside single quotes, so ["a","b"]
					// gives 'a,b'. That text fills the subtitle's format string and is coloured in
					// the emphasis colour.
					if (mGetPoisParser.mJsonObj.mKeyword.mRelatedWords != null && !mGetPoisParser.mJsonObj.mKeyword.mRelatedWords.isEmpty()) {
						StringBuffer relatedWord = new StringBuffer();
						relatedWord.append("'");
						for (int i = 0, VSIZE = mGetPoisParser.mJsonObj.mKeyword.mRelatedWords.size(); i < VSIZE; i++) {
							relatedWord.append(mGetPoisParser.mJsonObj.mKeyword.mRelatedWords.get(i));
							if (i < mGetPoisParser.mJsonObj.mKeyword.mRelatedWords.size() - 1) {
								relatedWord.append(",");
							}
						}
						relatedWord.append("'");
						String total = String.format(mSubTtitleTextView.getText().toString(), relatedWord.toString());
						SpannableString span = new SpannableString(total);
						SpannableStringUtil.setColorSpan(span, relatedWord.toString(), getResources().getColor(R.color.emphasize_color));
						mSubTtitleTextView.setText(span);
						mSubTtitleTextView.setVisibility(View.VISIBLE);

					} else {
						mSubTtitleTextView.setVisibility(View.GONE);
					}

					if (mGetPoisParser.mJsonObj.mKeyword.mDescription != null && !mGetPoisParser.mJsonObj.mKeyword.mDescription.isEmpty()) {
						mDescriptionTextView.setText(mGetPoisParser.mJsonObj.mKeyword.mDescription);
						mDescriptionTextView.setVisibility(View.VISIBLE);
					} else {
						mDescriptionTextView.setVisibility(View.GONE);
					}

					// The scoreboard counts fill both tab labels now, so the theme tab shows a
					// count before its own first request.
					if (mGetPoisParser.mJsonObj.mKeyword != null && mGetPoisParser.mJsonObj.mKeyword.mScoreboard != null) {
						mPlaceCount = mGetPoisParser.mJsonObj.mKeyword.mScoreboard.mPois;
						mThemeCount = mGetPoisParser.mJsonObj.mKeyword.mScoreboard.mThemes;
						mPlaceCountTextView.setText(String.format(getResources().getString(R.string.result_count_format), mGetPoisParser.mJsonObj.mKeyword.mScoreboard.mPois));
						mThemeCountTextView.setText(String.format(getResources().getString(R.string.result_count_format), mGetPoisParser.mJsonObj.mKeyword.mScoreboard.mThemes));
					}
					
					// The banner header is built on the first response with banners and reused
					// afterwards. A response without banners collapses it.
					if ( mGetPoisParser.mJsonObj.mBanners != null && !mGetPoisParser.mJsonObj.mBanners.isEmpty()) {
						if(mBanner == null){
							addBannerListHeader();
						}
						setBannerLayVisible(true);
						updateBannerHeader(mGetPoisParser.mJsonObj.mBanners);
					}else{
						setBannerLayVisible(false);
					}
					

					// BILog

					if(mSendCouponBilog){
						// After the coupon toggle, the first page sends C20 with the keyword and
						// the place count instead of the keyword log.
						mSendCouponBilog = false;
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "C20", mCurPageCode, null, null);
						BiLogManager.getInstance().setKeywordId(mKeywordId);
						BiLogManager.getInstance().setPoiIdCnt(mPlaceCount);
						BiLogManager.getInstance().sendLog();
					}else if (!mSendFirtBiLog) {
						// On first pages that follow a tab switch or sort change, the K14 log is
						// sent and the page code is restored to P011, because the theme tab's
						// first page sets it to P093.
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "K14", "P011", null, mFromDisplayOrder);
						BiLogManager.getInstance().setKeywordId(mKeywordId);
						BiLogManager.getInstance().setPoiIdCnt(mPlaceCount);
						BiLogManager.getInstance().sendLog();
						mCurPageCode = "P011";
					} else {
						// The opening page only clears the flag; initActivityLayout already sent
						// its log.
						mSendFirtBiLog = false;
					}
				}

				if (mGetPoisParser.mJsonObj.pois != null && !mGetPoisParser.mJsonObj.pois.isEmpty()) {
					ArrayList<PoiData> tDataList = mGetPoisParser.mJsonObj.pois;

					// Each POI is prepared once on arrival: its 1x1 list thumbnail URL, banner
					// type and sub-info line are computed before it is appended, so getView only
					// reads them.
					for (int i = 0; i < tDataList.size(); i++) {
						if (tDataList.get(i).mMainImage != null) {
							tDataList.get(i).mListViewMainImage = getThumbUrl(tDataList.get(i).mMainImage.mImage, "ist_cate_1x1");
						}
						setPoiBannerType(tDataList.get(i));
						setPoiSubInfoText(tDataList.get(i));
						mPoiData.add(tDataList.get(i));
					}

					mListAdapter.notifyDataSetChanged();

					// The next cursor from paging decides in controlListPage whether the footer
					// and last-item listener stay active.
					mCursor[TYPE_LIST_PLACE] = mGetPoisParser.mJsonObj.mPaging.next;
					controlListPage(mCursor[TYPE_LIST_PLACE]);
				} else {
					// An empty first page shows the no-result view. An empty later page stores ""
					// as the cursor, so it is no longer null and controlListPage removes the
					// footer.
					if (mCursor[TYPE_LIST_PLACE] == null) {
						setNoResultView();
					} else {
						mCursor[TYPE_LIST_PLACE] = "";
						controlListPage(mCursor[TYPE_LIST_PLACE]);
					}
				}
			}

		} else if (mCurrentListType == TYPE_LIST_THEME) {

			// A theme response without a body shows the no-result view and skips the count, log
			// and cursor updates.
			if(mGetThemesParser.mJsonObj == null){
				setNoResultView();
			}else{
				if (mGetThemesParser.mJsonObj.mThemes != null && !mGetThemesParser.mJsonObj.mThemes.isEmpty()) {

					ArrayList<ThemeBaseData> datas = mGetThemesParser.mJsonObj.mThemes;

					// Themes are paired two per row: 5 themes make rows (0,1), (2,3) and (4,null).
					// Pairing restarts on each page, so an odd page leaves a half row before the
					// next page's themes.
					for (int i = 0, datasSize = datas.size(); i < datasSize; i++) {
						if (i % 2 == 0) {
							ThemesData td = new ThemesData();
							td.themes[0] = datas.get(i);
							if (i + 1 < datas.size()) {
								td.themes[1] = datas.get(i + 1);
							}
							mThemesData.add(td);
						}
					}
				} else {
					// An empty first page shows the no-result view, but the total count, log and
					// cursor below still run.
					if (mCursor[TYPE_LIST_THEME] == null) {
						setNoResultView();
					}
				}
	
	            int totalCount = mGetThemesParser.mJsonObj.mTotalCount;
				// On the first theme page the server's total replaces the count from the keyword
				// scoreboard, the K15 log is sent, and the page code becomes P093 until the place
				// tab resets it.
				if (mCursor[TYPE_LIST_THEME] == null) {
					// 처음 이라는 말이당.
					mThemeCountTextView.setText(String.format(getResources().getString(R.string.result_count_format), totalCount));
	
					// BILog
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "K15", "P093", null, mFromDisplayOrder);
					BiLogManager.getInstance().setKeywordId(mKeywordId);
					BiLogManager.getInstance().setThemeIdCnt(totalCount);
					BiLogManager.getInstance().sendLog();
					mCurPageCode = "P093";
				}

				// As in the place branch, paging.next is stored and decides whether paging
				// continues.
				mCursor[TYPE_LIST_THEME] = mGetThemesParser.mJsonObj.mPaging.next;
				controlListPage(mCursor[TYPE_LIST_THEME]);

				mListAdapter.notifyDataSetChanged();
			}
			
		}
	}

	/**
	 * Encodes the POI's coupon, partner and recommend flags into a single banner type for
	 * PkBannerImageView.
	 */
	private void setPoiBannerType(PoiData aPoiData) {
		int bannertype = -1;

		// Coupon alone gives 0; partner gives 1, or 3 when a coupon is also present.
		if (aPoiData.mHasCoupon) {
			bannertype = 0;
		}

		if (aPoiData.mIsPartner) {
			if (bannertype == -1) {
				bannertype = 1;
			} else {
				bannertype = 3;
			}
		}

		// Recommend maps -1 to 2, 1 to 5 and 3 to 6; a coupon-only 0 stays 0. A POI with coupon,
		// partner and recommend ends at 6.
		if (aPoiData.mIsRecommend) {
			switch (bannertype) {
			case -1:
				bannertype = 2;
				break;
			case 1:
				bannertype = 5;
				break;
			case 3:
				bannertype = 6;
				break;
			}
		}

		aPoiData.mTypeBanner = bannertype;

	}

	/**
	 * Builds the list's sub line: the review count, which is picks plus blog reviews, then the
	 * photo count, then a place text, separated by "  |  ". With 3 picks, 4 blog reviews and 10
	 * images it starts "<review> 7  |  <photo> 10  |  ".
	 */
	private void setPoiSubInfoText(PoiData aPoiData) {

		ScoreboardData sb = aPoiData.getScoreboard();
		aPoiData.mSubInfoText = getResources().getString(R.string.common_review) + " " + (sb.mPicks + sb.mBlogReviews) + "  |  ";
		aPoiData.mSubInfoText += getResources().getString(R.string.common_photo) + " " + sb.mImageCnt + "  |  ";

		// When a location was chosen by area selection or the whole land is listed, the short
		// address is preferred; otherwise, or when there is no short address, the distance is
		// used.
		if (Global.getInstance().getIsAoisSelectLocation() || mForWholeLand) {
			if (!StringUtil.isNull(aPoiData.abbr_address)) {
				aPoiData.mSubInfoText += aPoiData.abbr_address;
			} else {
				if (aPoiData.mLocation.mDistance == null) {
					// Coordinates are read with index 1 as latitude and index 0 as longitude. The
					// formatted distance is cached in mLocation.mDistance, so later calls reuse
					// it.
					if (aPoiData.mLocation != null) {
						if (aPoiData.mLocation.mCoordinates.size() > 1) {
							double tDistance = GeoUtils.distanceKm(aPoiData.mLocation.mCoordinates.get(1), aPoiData.mLocation.mCoordinates.get(0));
							aPoiData.mLocation.mDistance = GeoUtils.distanceToString(tDistance);
						}
					}
				}
				aPoiData.mSubInfoText += aPoiData.mLocation.mDistance;
			}
		} else {
			if (aPoiData.mLocation.mDistance == null) {
				if (aPoiData.mLocation != null) {
					if (aPoiData.mLocation.mCoordinates.size() > 1) {
						double tDistance = GeoUtils.distanceKm(aPoiData.mLocation.mCoordinates.get(1), aPoiData.mLocation.mCoordinates.get(0));
						aPoiData.mLocation.mDistance = GeoUtils.distanceToString(tDistance);
					}
				}
			}
			aPoiData.mSubInfoText += aPoiData.mLocation.mDistance;
		}

	}

	/**
	 * Hides the no-result view, then follows the cursor. With no next cursor, the last-item
	 * listener and footer are removed so paging stops. Otherwise the footer's loading state is
	 * ended and the listener and footer are put back for the next page.
	 */
	protected void controlListPage(String aNext) {
		// 검색결과 없을때 화면	
		mNoResult.setVisibility(View.GONE);

		if (StringUtil.isNull(aNext)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		} else {
			mListView.onFooterUpdateComplete();
			mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
			mListView.setUpdateFooterVisibility(mListAdapter, true);
		}
	}

	/**
	 * Only "COUPON" selects the coupon message; "POI" and "THEME" both get the general no-result
	 * text.
	 */
	private void setNoResultText(String aCouponOrPoi) {
		if(aCouponOrPoi.equals("COUPON")){
			mNoResult.setNoResutText(getResources().getString(R.string.search_coupon_no_result_message));
		}else{
			mNoResult.setNoResutText(getResources().getString(R.string.no_result_text));
		}
	}
	
	/**
	 * Scrolls to the top and places the no-result view below all visible headers. The work is
	 * posted with no delay, so it runs after the current main-thread work instead of inside it.
	 */
	private void setNoResultView() {
		mListView.setSelection(0);
		mNoResult.postDelayed(new Runnable() {

			@Override
			public void run() {
			
				mNoResult.setVisibility(View.VISIBLE);

				// The top margin is the keyword header height, plus the sorting bar and banner
				// when shown: a 300 px header, a 132 px bar and a hidden banner give 432.
				int height = mListHeader.getMeasuredHeight();

				if(mSortingLay.isShown()) height+=mSortingLay.getMeasuredHeight();
			
				
				if (mBanner != null && mBanner.isShown()) {
					height += mBanner.getMeasuredHeight();
				}
				SmartLog.getInstance().w(TAG, " setNoResultView height " + height);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNoResult.getLayoutParams();
				lp.topMargin = height;

				mNoResult.setLayoutParams(lp);
			}
		}, 0);

	}

	// 검색요청. - 리스트에 필요하지만, 이건 로직이니깐.
	private void reqPois() {
		// Requests one page of 20 POIs for the keyword at mCursor[TYPE_LIST_PLACE]. The progress
		// indicator appears only for a first page, so paging loads rely on the list footer. The
		// region's AOI and its centre are the default search origin.
		if (StringUtil.isNull(mCursor[TYPE_LIST_PLACE])) {
			showIndicator(null);
		}

		int limit = 20;
		long aoi_id;
		float lat ;
		float lng ;
		int has_image = 0;
		aoi_id = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
		lat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1);
		lng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0);
		
		// Nearby sorting replaces the region's AOI and centre with the last stored GPS AOI and
		// position.
		if(mCurrentSortingType == "nearby" ){
			aoi_id = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
			lng = SharedPreferenceManager.getInstance().getLastGpsLng();
			lat = SharedPreferenceManager.getInstance().getLastGpsLat();
			
		}
		
		int has_coupon  = 0;
		
		if(mForCoupon){
			has_coupon = 1;
			
			setNoResultText("COUPON");
		}else{
			setNoResultText("POI");
		}
		
		// Applied after the nearby override, so whole-land mode sends AOI 0 even when sorting by
		// distance.
		if (mForWholeLand) {
			aoi_id = 0;
		}

		// A new parser per request; setNetworkData reads whichever parser the latest request
		// installed.
		mGetPoisParser = new GetPoisParser();
		int searchType =2;
		String keyword_id = mKeywordId + "";

		NetworkManager.getInstance().reqGetPois(mGetPoisParser, mNetworkManagerListener, limit, mCursor[TYPE_LIST_PLACE], aoi_id, lat, lng, has_coupon, mCurrentSortingType, searchType, null, null, null, keyword_id, has_image);
	}

	/**
	 * Requests one page of 20 themes for the keyword within the current region, or AOI 0 for the
	 * whole land; the indicator appears only on the first page.
	 */
	private void reqGetRegionThemes() {
		if (StringUtil.isNull(mCursor[TYPE_LIST_THEME])) {
			showIndicator(null);
		}

		int limit = 20;
		long aoi_id;

		aoi_id = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
		setNoResultText("THEME");
		
		if (mForWholeLand) {
			aoi_id = 0;
		}

		mGetThemesParser = new GetThemesParser();

		NetworkManager.getInstance().reqGetRegionThemes(mGetThemesParser, mNetworkManagerListener, limit, mCursor[TYPE_LIST_THEME], null, aoi_id, mKeywordId);
	}

	/**
	 * Sends the POI's rating as an up and down pair: (1,0) for up, (0,1) for down and (0,0) to
	 * withdraw.
	 */
	private void reqRating(long poi_id, int up_rating, int down_rating) {

		mRatingParser = new RatingParser();
		NetworkManager.getInstance().reqPutPoisRating(mRatingParser, mNetworkManagerListener, up_rating, down_rating, poi_id);
	}

	private void reqPutPoiWishes(long poi_id) {
		// Adds the POI to the wish list of the current user id.
		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqPutPoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
	}

	// 위시리스트 삭제
	private void reqDeletePoiWishes(long poi_id) {
		// Removes the POI from the wish list of the current user id; the click handler has already
		// flipped mWished locally.
		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqDeletePoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
	}

	GetIndexCouponDetailParser mCouponParser;
	
	private void reqCouponInfo(String aLink){
		mCouponLink = Uri.parse("pickat://link?"+aLink) ;	
		Uri uri = Uri.parse("pickat://link?"+aLink) ;
		mCouponParser = new GetIndexCouponDetailParser();
		int progressRimSize = 10000;
	
		long userId =  Global.getInstance().getUserData().mId;
		String admYn = "N";
		String couponType = null;
		long poiId = Long.parseLong(uri.getQueryParameter("b"));
		String couponCode = uri.getQueryParameter("d");
		String couponSrc = uri.getQueryParameter("c");
		
        // The centre's coordinates hold longitude at index 0 and latitude at index 1, the same
        // order reqPois uses.
        Float aLng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0);
		Float aLat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1);

		NetworkManager.getInstance().reqGetCouponIndexCouponDetail(mCouponParser, mNetworkManagerListener,
 				poiId,couponCode,couponSrc,  aLat, aLng, progressRimSize, admYn, "ID0002", String.valueOf(userId), couponType); 
	}
	
	/**
	 * Flips between header and share bar over 300 ms around the header's centre. The turn starts
	 * on the header when the share bar is being opened and on the share bar when it is being
	 * closed. DisplayNextView receives both views and the target state for the second half of the
	 * turn.
	 */
	private void applyRotation(float start, float end) {
		final float centerX = mHeader.getWidth() / 2.0f;
		final float centerY = mHeader.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY, true);
		rotation.setDuration(300);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(mIsFirstView, mHeader, mShareIconLay, true));

		if (mIsFirstView) {
			mHeader.startAnimation(rotation);
		} else {
			mShareIconLay.startAnimation(rotation);
		}
	}

	/**
	 * Shows the indicator and reloads the user into a fresh GetUserParser; the listener then
	 * stores the user and continues a pending share.
	 */
	private void reqGetUser(long aUserId) {
		showIndicator(null);

		mGetUserParser = new GetUserParser();
		reqGetUser(aUserId, mGetUserParser, mNetworkManagerListener);
	}

	/**
	 * Acts only on the place tab. On every scroll state change the slid-open row is closed; when
	 * scrolling stops, the list relayouts and the rows rebind.
	 */
	OnScrollListener	mOnScrollListener			= new OnScrollListener() {

																@Override
																public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
																}

																@Override
																public void onScrollStateChanged(AbsListView view, int scrollState) {
																	if (mCurrentListType == TYPE_LIST_PLACE) {
																		switch (scrollState) {
																		case SCROLL_STATE_IDLE:
																			if (mListAdapter != null) {
																				mListView.requestLayout();
																				mListAdapter.notifyDataSetChanged();
																			}
																			break;
																		case SCROLL_STATE_TOUCH_SCROLL:
																			break;
																		case SCROLL_STATE_FLING:
																			break;
																		}
																		mListAdapter.closeAllInnerView();
																	}
																}

															};

	/**
	 * Loads the next page of whichever tab is active. controlListPage removes this listener once a
	 * tab has no next cursor, so it does not fire past the last page.
	 */
	PkRefreshableListView.OnLastItemVisibleListener	mOnLastItemVisibleListener	= new PkRefreshableListView.OnLastItemVisibleListener() {

																@Override
																public void onLastItemVisible() {
																	if (mCurrentListType == TYPE_LIST_PLACE) {
																		reqPois();
																	} else if (mCurrentListType == TYPE_LIST_THEME) {
																		reqGetRegionThemes();
																	}
																}
															};

	/**
	 * A tap on the inactive tab clears that tab's rows and cursor before switching, so controlTab
	 * finds it empty and fetches its first page again. A tap on the active tab does nothing.
	 */
	View.OnClickListener mTabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.BtnOneLay: {
					if (mCurrentListType != TYPE_LIST_PLACE) {
						mPoiData.clear();
						mCursor[TYPE_LIST_PLACE] = null;
						mListAdapter.notifyDataSetChanged();
						controlTab(TYPE_LIST_PLACE);
					}
					break; 
				}					
				case R.id.BtnTwoLay: {
					if (TYPE_LIST_THEME != mCurrentListType) {
						mThemesData.clear();
						mCursor[TYPE_LIST_THEME] = null;
						mListAdapter.notifyDataSetChanged();
						controlTab(TYPE_LIST_THEME);
					}
					break;
				}	
			}
		}
	};

	/**
	 * Handles the header and the share bar by view id. Every share icon returns early for a
	 * blocked or logged-out user before logging and requesting a short URL of its type.
	 */
	OnClickListener	mClickListener	= new OnClickListener() {
												@Override
												public void onClick(View v) {
													// Logs the back tap and pops this screen through
													// PkIntentManager.
													if (v.getId() == mHeader.mLeftBtnId) {
														
														sendHeaderLeftBackBtnClickLog();
														
														PkIntentManager.getInstance().pop(LandingThemeActivity.this);
													} else if (v.getId() == mHeader.mRightBtnId) {
														// The header's right button opens the share bar
														// once; further taps are ignored until the close
														// icon flips back.
														if (!mIsFirstView) {
															BiLogManager.getInstance().setPageInfo(mCurPageCode, "C07", "P094", null, mFromDisplayOrder);
															BiLogManager.getInstance().sendLog();
															mIsFirstView = true;
															applyRotation(0, -90);
														}
													} else if (v.getId() == R.id.CloseIcon) {
														if (mIsFirstView) {
															BiLogManager.getInstance().setPageInfo("P094", "C13", mCurPageCode, null, mFromDisplayOrder);
															BiLogManager.getInstance().sendLog();
															mIsFirstView = false;
															applyRotation(0, 90);
														}
													} else if (v.getId() == R.id.FaceBookIcon) {
														if(isBlockUser()){
															return;
														}
														
														if (!isLogin()) {
															return;
														}
	
														BiLogManager.getInstance().setPageInfo("P094", "C08", "P094", null, mFromDisplayOrder);
														BiLogManager.getInstance().sendLog();
	
														// With a stored Facebook id the short URL is
														// requested at once. Otherwise the login screen
														// opens for request code 30, and mSelectSns lets the
														// share resume after the user reload.
														if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsFacebookUserId())) {
															reqSnsShortUrl(0, "keyword", mKeywordId, mNetworkManagerListener);
														} else {
															mSelectSns = "facebook";
															PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
															PkIntentManager.getInstance().pushForResult(LandingThemeActivity.this, SnsFacebookLoginActivity.class, 30, true, true, 0);
	
														}
													} else if (v.getId() == R.id.KakaoIcon) {
														if(isBlockUser()){
															return;
														}
														
														if (!isLogin()) {
															return;
														}
	
														BiLogManager.getInstance().setPageInfo("P094", "C10", "P094", null, mFromDisplayOrder);
														BiLogManager.getInstance().sendLog();
														// KakaoTalk sharing needs the app installed;
														// otherwise only a toast is shown and nothing is
														// requested.
														if (isInstalledKakaotalk()) {
															reqSnsShortUrl(2, "keyword", mKeywordId, mNetworkManagerListener);
														} else {
															String msg = getResources().getString(R.string.not_install_kakaotalk);
															ToastManager.getInstance().showPickatToast(msg);
														}
	
													} else if (v.getId() == R.id.TwitterIcon) {
														if(isBlockUser()){
															return;
														}
														
														if (!isLogin()) {
															return;
														}
	
														BiLogManager.getInstance().setPageInfo("P094", "C09", "P094", null, mFromDisplayOrder);
														BiLogManager.getInstance().sendLog();
														// Same flow as Facebook, using the stored Twitter id
														// and the Twitter login screen.
														if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsTwitterUserId())) {
															reqSnsShortUrl(1, "keyword", mKeywordId, mNetworkManagerListener);
														} else {
															mSelectSns = "twitter";
															PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
															PkIntentManager.getInstance().pushForResult(LandingThemeActivity.this, SnsTwitterLoginActivity.class, 30, true, true, 0);
	
														}
													} else if (v.getId() == R.id.EmailIcon) {
														if(isBlockUser()){
															return;
														}
														
														if (!isLogin()) {
															return;
														}
	
														BiLogManager.getInstance().setPageInfo("P094", "C12", mCurPageCode, null, mFromDisplayOrder);
														BiLogManager.getInstance().sendLog();
														reqSnsShortUrl(4, "keyword", mKeywordId, mNetworkManagerListener);
	
													} else if (v.getId() == R.id.MessageIcon) {
														if(isBlockUser()){
															return;
														}
														
														if (!isLogin()) {
															return;
														}
	
														BiLogManager.getInstance().setPageInfo("P094", "C11", mCurPageCode, null, mFromDisplayOrder);
														BiLogManager.getInstance().sendLog();
														reqSnsShortUrl(3, "keyword", mKeywordId, mNetworkManagerListener);
													}
												}
											};

	/**
	 * Adapter for both tabs. Every row inflates one layout holding both a place block and a theme
	 * block, and the active tab decides which block is visible and how it is bound.
	 */
	public class ListAdapter extends BaseAdapter {
		/**
		 * Passed with each pick and place count to PkTextView.setText.
		 */
		private static final int	MAX_NUM			= 999;

		/**
		 * Row whose inner view closeAllInnerView closes. It starts at 0 and is set to -1 after
		 * more than ten calls, after which closeAllInnerView does nothing.
		 */
		int							mSlidePosition;
		int							mCallCountCloseAllInnerView;

		ImageLoader	mUILImageLoader	= ImageLoader.getInstance();
		Context						mContext;
		int							mLastPosition	= 0;
		private LayoutInflater		mInflater;

		/**
		 * Thumbnails show a placeholder while loading, are cached in memory and on disk, honour
		 * EXIF orientation, and wait 300 ms before loading so quick scrolling skips requests.
		 */
		public ListAdapter(Context c) {
			mContext = c;
			mInflater = LayoutInflater.from(c);
			mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fffff).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(300).build();

		}

		/**
		 * The count follows the active tab: places are one per row, themes two per row.
		 */
		@Override
		public int getCount() {
			return mCurrentListType == TYPE_LIST_PLACE ? mPoiData.size() : mThemesData.size();
		}

		/**
		 * No item object is exposed; click handlers read mPoiData and mThemesData directly from
		 * their position tags.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		DisplayImageOptions	mOptions;

		/**
		 * Reuses the row's Holder when a view is recycled. A view recycled from the other tab is
		 * rebound safely, because both blocks are always present and only their visibility
		 * changes.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.pk_layout_list_item_landing_theme, parent, false);

				holder = new Holder();
				holder.mPoiLay = (ViewGroup) convertView.findViewById(R.id.PoiLay);

				holder.mPoiLayOuterLay = (ViewGroup) holder.mPoiLay.findViewById(R.id.OuterLay);

				ViewGroup viewgroupPoiInfo = (ViewGroup) holder.mPoiLay.findViewById(R.id.PoiInfo);
				holder.mPoiLayDownloadImageLay = (ViewGroup) viewgroupPoiInfo.findViewById(R.id.DownloadImageLay);
				
				holder.mPoiLayDownloadImage2 = (PkImageView) viewgroupPoiInfo.findViewById(R.id.DownloadImage2);
				// The UIL image view shows place thumbnails, and the network image view of this
				// block stays hidden.
				holder.mPoiLayDownloadImage2.setVisibility(View.VISIBLE);
				
				holder.mPoiLayDownloadImage = (PkNetworkImageView) viewgroupPoiInfo.findViewById(R.id.DownloadImage);
				holder.mPoiLayDownloadImage.setVisibility(View.GONE);
				
				
				holder.mPoiLayBannerImage = (PkBannerImageView) viewgroupPoiInfo.findViewById(R.id.BannerImage);

				holder.mPoiLayThemeName = (PkTextView) viewgroupPoiInfo.findViewById(R.id.ThemeName);
				holder.mPoiLayPoiName = (PkTextView) viewgroupPoiInfo.findViewById(R.id.PoiName);
				
				holder.mSubInfoText = (PkTextView) viewgroupPoiInfo.findViewById(R.id.SubInfoText);

				holder.mImageWatermark = (PkImageView) viewgroupPoiInfo.findViewById(R.id.ImageWatermark);
				holder.mImageWatermark.setVisibility(View.GONE);
	 
				holder.mVerifiedImage = (PkImageView) viewgroupPoiInfo.findViewById(R.id.VerifiedImg);
				holder.mImageAD = (PkImageView) viewgroupPoiInfo.findViewById(R.id.ImageAD);
				holder.mImageCoupon = (PkImageView) viewgroupPoiInfo.findViewById(R.id.ImageCoupon);
				 
				holder.mThemeLay = (ViewGroup) convertView.findViewById(R.id.ThemeLay);

				holder.mThemeLayOne = (ViewGroup) holder.mThemeLay.findViewById(R.id.ThemeLayOne);
				holder.mThemeTextOne = (PkTextView) holder.mThemeLay.findViewById(R.id.ThemeTextOne);

				holder.mThemeLayIconOne = (ViewGroup) holder.mThemeLay.findViewById(R.id.ThemeLayIconOne);
				holder.mPickIconOne = (PkImageView) holder.mThemeLayIconOne.findViewById(R.id.PickIcon);
				holder.mPickCountOne = (PkTextView) holder.mThemeLayIconOne.findViewById(R.id.PickCountOne);
				holder.mPlaceIconOne = (PkImageView) holder.mThemeLayIconOne.findViewById(R.id.PlaceIcon);
				holder.mPlaceCountOne = (PkTextView) holder.mThemeLayIconOne.findViewById(R.id.PlaceCountOne);
				holder.mThemeNetworkImageLayOne = (ViewGroup) convertView.findViewById(R.id.ThemeNetworkImageLayOne);
				holder.mThemeNetworkImageOne = (PkBannerImageView) convertView.findViewById(R.id.ThemeNetworkImageOne);
				holder.mThemeWatermarkOne = (PkImageView) convertView.findViewById(R.id.ImageWatermarkOne);

				holder.mThemeLayTwo = (ViewGroup) holder.mThemeLay.findViewById(R.id.ThemeLayTwo);
				holder.mThemeTextTwo = (PkTextView) holder.mThemeLay.findViewById(R.id.ThemeTextTwo);

				holder.mThemeLayIconTwo = (ViewGroup) holder.mThemeLay.findViewById(R.id.ThemeLayIconTwo);
				holder.mPickIconTwo = (PkImageView) holder.mThemeLayIconTwo.findViewById(R.id.PickIcon);
				holder.mPickCountTwo = (PkTextView) holder.mThemeLayIconTwo.findViewById(R.id.PickCountTwo);
				holder.mPlaceIconTwo = (PkImageView) holder.mThemeLayIconTwo.findViewById(R.id.PlaceIcon);
				holder.mPlaceCountTwo = (PkTextView) holder.mThemeLayIconTwo.findViewById(R.id.PlaceCountTwo);
				holder.mThemeNetworkImageLayTwo = (ViewGroup) convertView.findViewById(R.id.ThemeNetworkImageLayTwo);
				holder.mThemeNetworkImageTwo = (PkBannerImageView) convertView.findViewById(R.id.ThemeNetworkImageTwo);
				holder.mThemeWatermarkTwo = (PkImageView) convertView.findViewById(R.id.ImageWatermarkTwo);

				// The top line is hidden only in rows inflated while the place tab is active; a
				// recycled row keeps the state it was inflated with.
				if (mCurrentListType == TYPE_LIST_PLACE) {
					convertView.findViewById(R.id.ItemTopLine).setVisibility(View.GONE);
				}

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			if (mCurrentListType == TYPE_LIST_PLACE) {
				holder.mPoiLay.setVisibility(View.VISIBLE);
				holder.mThemeLay.setVisibility(View.GONE);

				setPlaceData(holder, position);
			} else {
				holder.mPoiLay.setVisibility(View.GONE);
				holder.mThemeLay.setVisibility(View.VISIBLE);

				setThemeData(holder, position);
			}

			return convertView;
		}

		/**
		 * View lookups cached per row, covering the place block and both halves of the theme
		 * block.
		 */
		class Holder {
			ViewGroup						mPoiLay;
			PkImageView					mVerifiedImage;
			ViewGroup						mPoiLayOuterLay;
			PkTextView						mPoiLayPoiName;
			PkTextView						mPoiLayThemeName;
			ViewGroup						mPoiLayDownloadImageLay;
			PkNetworkImageView			mPoiLayDownloadImage;
			PkImageView					mPoiLayDownloadImage2;
			PkBannerImageView			mPoiLayBannerImage;
			PkButton						mPoiLayInnerBtn;
			PkImageView					mImageWatermark;
			PkTextView						mSubInfoText;
 
			PkImageView					mImageAD;
			PkImageView 					mImageCoupon;

			ViewGroup						mThemeLay;
			ViewGroup						mThemeLayOne;
			PkTextView						mThemeTextOne;
			PkTextView						mPickCountOne;
			PkTextView						mPlaceCountOne;
			ViewGroup						mThemeLayIconOne;
			PkImageView					mPickIconOne;
			PkImageView					mPlaceIconOne;
			ViewGroup						mThemeNetworkImageLayOne;
			PkBannerImageView			mThemeNetworkImageOne;
			PkImageView					mThemeWatermarkOne;

			ViewGroup						mThemeLayTwo;
			PkTextView						mThemeTextTwo;
			PkTextView						mPickCountTwo;
			PkTextView						mPlaceCountTwo;
			ViewGroup						mThemeLayIconTwo;
			PkImageView					mPickIconTwo;
			PkImageView					mPlaceIconTwo;
			ViewGroup						mThemeNetworkImageLayTwo;
			PkBannerImageView			mThemeNetworkImageTwo;
			PkImageView					mThemeWatermarkTwo;
		}

		/**
		 * Place rows carry their position as an Integer tag. Every branch ends by closing the
		 * row's inner view and rebinding the list.
		 */
		OnClickListener	mPlaceListItemClickListener	= new OnClickListener() {

														@Override
														public void onClick(View v) {
															int position = (Integer) v.getTag();
															PoiData aPoiData = mPoiData.get(position);

															switch (v.getId()) {
															case R.id.OuterLay: {
																PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
																PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I51");
																PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", position+"");
																
																sendLandingPoi(aPoiData.mId, "pickat", null);
																
																break;
															}
															// Up taps cycle the rating: none becomes up with up
															// count +1, up goes back to none with -1, and down
															// becomes up with up +1 and down -1. Each change
															// sends the new pair through reqRating and updates
															// the counts locally without waiting for a reply.
															case R.id.UpBtn: {
																if (isLogin()) {
																	if (StringUtil.isNull(aPoiData.mActivities.mRating)) {
																		reqRating(aPoiData.mId, 1, 0);
																		aPoiData.getScoreboard().setmUpRatings(aPoiData.getScoreboard().mUpRatings + 1);
																		aPoiData.mActivities.mRating = "up";
																	} else if (aPoiData.mActivities.mRating.equals("up")) {
																		reqRating(aPoiData.mId, 0, 0);
																		aPoiData.getScoreboard().setmUpRatings(aPoiData.getScoreboard().mUpRatings - 1);
																		aPoiData.mActivities.mRating = null;
																	} else if (aPoiData.mActivities.mRating.equals("down")) {
																		reqRating(aPoiData.mId, 1, 0);
																		aPoiData.getScoreboard().setmUpRatings(aPoiData.getScoreboard().mUpRatings + 1);
																		aPoiData.getScoreboard().setmDownRatings(aPoiData.getScoreboard().mDownRatings - 1);
																		aPoiData.mActivities.mRating = "up";
																	}
																	// BILog
																	BiLogManager.getInstance().setPageInfo(mCurPageCode, "C03", mCurPageCode, null, position + "");
																	BiLogManager.getInstance().setPoiId(aPoiData.mId);
																	BiLogManager.getInstance().sendLog();

																	mListAdapter.notifyDataSetChanged();
																}
																break;
															}
															// Down taps mirror the up logic: none becomes down,
															// up becomes down with up -1 and down +1, and down
															// goes back to none with the pair (0,0).
															case R.id.DownBtn: {
																if (isLogin()) {
																	if (StringUtil.isNull(aPoiData.mActivities.mRating)) {
																		reqRating(aPoiData.mId, 0, 1);
																		aPoiData.getScoreboard().setmDownRatings(aPoiData.getScoreboard().mDownRatings + 1);
																		aPoiData.mActivities.mRating = "down";
																	} else if (aPoiData.mActivities.mRating.equals("up")) {
																		reqRating(aPoiData.mId, 0, 1);
																		aPoiData.getScoreboard().setmUpRatings(aPoiData.getScoreboard().mUpRatings - 1);
																		aPoiData.getScoreboard().setmDownRatings(aPoiData.getScoreboard().mDownRatings + 1);
																		aPoiData.mActivities.mRating = "down";
																	} else if (aPoiData.mActivities.mRating.equals("down")) {
																		reqRating(aPoiData.mId, 0, 0);
																		aPoiData.getScoreboard().setmDownRatings(aPoiData.getScoreboard().mDownRatings - 1);
																		aPoiData.mActivities.mRating = null;
																	}
																	// BILog
																	BiLogManager.getInstance().setPageInfo(mCurPageCode, "C04", mCurPageCode, null, position + "");
																	BiLogManager.getInstance().setPoiId(aPoiData.mId);
																	BiLogManager.getInstance().sendLog();
																	mListAdapter.notifyDataSetChanged();
																}
																break;
															}
															// Flips the wish flag locally, then sends the
															// matching add or delete request.
															case R.id.ChoiceBtn: {
																if (isLogin()) {
																	if (aPoiData.mActivities.mWished) {
																		aPoiData.mActivities.mWished = false;
																		reqDeletePoiWishes(aPoiData.mId);
																	} else {
																		aPoiData.mActivities.mWished = true;
																		reqPutPoiWishes(aPoiData.mId);
																	}
                                        // BILog
																	BiLogManager.getInstance().setPageInfo(mCurPageCode, "C05", mCurPageCode, null, position + "");
																	BiLogManager.getInstance().setPoiId(aPoiData.mId);
																	BiLogManager.getInstance().sendLog();
																	mListAdapter.notifyDataSetChanged();
																}
																break;
															}
															case R.id.PickBtn: {
																sendDoPick(aPoiData, true, null, null, position);
																break;
															}
															default:
																break;
															}
															aPoiData.isInnerViewShow = false;
															mListAdapter.notifyDataSetChanged();
														}
													};

		/**
		 * Theme halves carry a "row:slot" tag, so "3:1" opens the second theme of row 3. In
		 * whole-land mode the theme opens as a public global theme whatever its own type.
		 */
		OnClickListener	mThemeListItemClickListener	= new OnClickListener() {

																@Override
																public void onClick(View v) {
																	String stringTag = (String) v.getTag();

																	int verticalPosition = Integer.parseInt(stringTag.split(":")[0]);
																	int horizontalPosition = Integer.parseInt(stringTag.split(":")[1]);

																	ThemesData aTd = mThemesData.get(verticalPosition);

																	ThemeBaseData aThemeBaseData = aTd.themes[horizontalPosition];
																	long id = aThemeBaseData.mId;
																	String type = aThemeBaseData.mType;
																	
																	boolean aForGlobalTheme = false;
																	if(mForWholeLand){
																		aForGlobalTheme = true;
																		type =  "public";
																	}
																	PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
																	PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I53");
																	PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", verticalPosition+"");
																	sendPoiList(0,  null, id, type, 0, aForGlobalTheme);
																}
															};

		/**
		 * Binds a place row: thumbnail and source watermark, banner type, theme or benefit text,
		 * name, sub line, and the AD, coupon and verified marks. Every view is set in both
		 * branches, so values from a recycled row never carry over.
		 */
		private void setPlaceData(Holder h, int position) {
			
			if (h != null) {
				PoiData aPoiData = mPoiData.get(position);

				h.mImageWatermark.setVisibility(View.GONE);
				 
				// Rows without a list thumbnail hide the whole image area. Instagram and
				// Foursquare sources get their watermark icon over the thumbnail.
				if (StringUtil.isNull(aPoiData.mListViewMainImage)) {
					h.mPoiLayDownloadImageLay.setVisibility(View.GONE);
				} else {
					SmartLog.getInstance().w(TAG, "mUILImageLoader data.mMainImage"+aPoiData.mMainImage);
					h.mPoiLayDownloadImageLay.setVisibility(View.VISIBLE);
					
					h.mPoiLayDownloadImage2.setImagedUrl(aPoiData.mListViewMainImage, mOptions, mUILImageLoader, true);
					
					if (aPoiData.mMainImage != null) {
						if ("instagram".equals(aPoiData.mMainImage.mType)) {
							h.mImageWatermark.setVisibility(View.VISIBLE);
							h.mImageWatermark.setImageResource(R.drawable.icon_thumb_insta);
						} else if ("foursquare".equals(aPoiData.mMainImage.mType)) {
							h.mImageWatermark.setVisibility(View.VISIBLE);
							h.mImageWatermark.setImageResource(R.drawable.icon_thumb_four);
						}
					}
				}

				h.mPoiLayBannerImage.setBanner(aPoiData.mTypeBanner);

				// For a coupon place, the benefit text replaces the theme name. With neither, the
				// text is cleared.
				if (aPoiData.mHasCoupon && !StringUtil.isNull(aPoiData.mBenefit)) {
					h.mPoiLayThemeName.setTextInListView(aPoiData.mBenefit);
				} else {
					if (aPoiData.mTheme != null && !StringUtil.isNull(aPoiData.getTheme().mName)) {
						h.mPoiLayThemeName.setTextInListView(aPoiData.getTheme().mName);
					} else {
						h.mPoiLayThemeName.setTextInListView("");
					}
				}
				h.mPoiLayPoiName.setTextInListView(aPoiData.mName);
				h.mSubInfoText.setTextInListView(aPoiData.mSubInfoText);

				h.mPoiLayOuterLay.setTag(Integer.valueOf(position));
				h.mPoiLayOuterLay.setOnClickListener(mPlaceListItemClickListener);
				
				if (aPoiData.mIsAD) {
					h.mImageAD.setVisibility(View.VISIBLE);
				} else {
					h.mImageAD.setVisibility(View.GONE);
				}

				if (aPoiData.mHasCoupon) {
					h.mImageCoupon.setVisibility(View.VISIBLE);
				}else{
					h.mImageCoupon.setVisibility(View.GONE);
				}
				
				h.mVerifiedImage.setVisibility(View.GONE);
				// The verified mark needs both the flag and a drawable id above 0 from
				// getVerifiedImg.
				if (aPoiData.mIsVerified && aPoiData.getVerifiedImg() > 0) {
					h.mVerifiedImage.setVisibility(View.VISIBLE);
					h.mVerifiedImage.setImageResource(aPoiData.getVerifiedImg());
				}
			}
		}

		/**
		 * Binds a theme row of up to two themes. Each half gets a placeholder, its banner flags,
		 * an image with a source watermark, its name and counts, and a click tag.
		 */
		private void setThemeData(Holder h, int position) {
			ThemesData aTd = mThemesData.get(position);

			ThemeBaseData aThemeBaseData = aTd.themes[0];
			
			h.mThemeNetworkImageOne.setBannerForTheme(aThemeBaseData.isNew(),aThemeBaseData.mIsPartner, aThemeBaseData.mIsRecommend);
			
			
			// The placeholder follows the theme's overall index modulo 3: the left theme is index
			// 2*row and the right 2*row+1. Row 0 uses 01 and 02, row 1 uses 03 and 01, and row 2
			// uses 02 and 03.
			if(0 == position*2%3){
				h.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
				h.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
				h.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);
			}else if(1 == position*2%3){
				h.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
				h.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
				h.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02);
			}else if(2 == position*2%3){
				h.mThemeNetworkImageOne.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_03);
				h.mThemeNetworkImageOne.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_03);
				h.mThemeNetworkImageOne.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_03);
			}
			
			// The watermark is reset first, so a recycled row shows it only when this theme's item
			// image comes from Foursquare or Instagram.
			h.mThemeWatermarkOne.setVisibility(View.GONE); 
			if (aThemeBaseData.getItemImg() != null) { 
				h.mThemeNetworkImageOne.mDownloadImage.setImageUrl(aThemeBaseData.getItemImg(), mImgloader, "");
				if ("foursquare".equals(aThemeBaseData.getItemType())) {
					h.mThemeWatermarkOne.setVisibility(View.VISIBLE);
					h.mThemeWatermarkOne.setImageResource(R.drawable.icon_thumb_four);
				} else if ("instagram".equals(aThemeBaseData.getItemType())) {
					h.mThemeWatermarkOne.setVisibility(View.VISIBLE);
					h.mThemeWatermarkOne.setImageResource(R.drawable.icon_thumb_insta);
				}
			}
			h.mThemeTextOne.setText(aThemeBaseData.mName);
			if (aThemeBaseData.mScoreboard != null) {
				h.mPickCountOne.setText(aThemeBaseData.mScoreboard.mPicks + "", MAX_NUM);
				h.mPlaceCountOne.setText(aThemeBaseData.mScoreboard.mPois + "", MAX_NUM);
			}

			h.mThemeLayOne.setTag(position + ":" + 0);
			h.mThemeLayOne.setOnClickListener(mThemeListItemClickListener);

			// The second half is rebuilt only when the row has a second theme. Otherwise it is
			// made INVISIBLE, which keeps its space in the row, and disabled so the empty half
			// takes no taps.
			if (aTd.themes[1] != null) {
				aThemeBaseData = aTd.themes[1];
				
				h.mThemeNetworkImageTwo.setBannerForTheme(aThemeBaseData.isNew(),aThemeBaseData.mIsPartner, aThemeBaseData.mIsRecommend);

				if(0 == (position*2+1)%3){
					h.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
					h.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
					h.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);
				}else if(1 == (position*2+1)%3){
					h.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
					h.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
					h.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02); 
				}else if(2 ==(position*2+1)%3){ 
					h.mThemeNetworkImageTwo.mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_03);
					h.mThemeNetworkImageTwo.mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_03);
					h.mThemeNetworkImageTwo.mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_03);
				}
				h.mThemeWatermarkTwo.setVisibility(View.GONE); 
				if (aThemeBaseData.getItemImg() != null) {
					h.mThemeNetworkImageTwo.setImageUrl(aThemeBaseData.getItemImg(), mImgloader);
					
					if ("foursquare".equals(aThemeBaseData.getItemType())) {
						h.mThemeWatermarkTwo.setVisibility(View.VISIBLE);
						h.mThemeWatermarkTwo.setImageResource(R.drawable.icon_thumb_four);
					} else if ("instagram".equals(aThemeBaseData.getItemType())) {
						h.mThemeWatermarkTwo.setVisibility(View.VISIBLE);
						h.mThemeWatermarkTwo.setImageResource(R.drawable.icon_thumb_insta);
					}
				}
				h.mThemeTextTwo.setText(aThemeBaseData.mName);
				if (aThemeBaseData.mScoreboard != null) {
					h.mPickCountTwo.setText(aThemeBaseData.mScoreboard.mPicks + "", MAX_NUM);
					h.mPlaceCountTwo.setText(aThemeBaseData.mScoreboard.mPois + "", MAX_NUM);
				}

				h.mThemeLayTwo.setTag(position + ":" + 1);
				h.mThemeLayTwo.setOnClickListener(mThemeListItemClickListener);
				h.mThemeLayTwo.setVisibility(View.VISIBLE);
				h.mThemeLayTwo.setEnabled(true);
			} else {
				h.mThemeLayTwo.setVisibility(View.INVISIBLE);
				h.mThemeLayTwo.setEnabled(false);
			}
		}

		/**
		 * Closes the inner view of the row at mSlidePosition and rebinds the list, when that
		 * position lies within mPoiData. Each call counts toward a limit: on the eleventh,
		 * mSlidePosition becomes -1 and the counter resets.
		 */
		public void closeAllInnerView() {
			if (!mPoiData.isEmpty()) {
				if (mSlidePosition > -1 && mSlidePosition < mPoiData.size()) {
					mCallCountCloseAllInnerView++;
					PoiData aPoiData = mPoiData.get(mSlidePosition);
					aPoiData.isInnerViewShow = false;
					if (mCallCountCloseAllInnerView > 10) {
						mSlidePosition = -1;
						mCallCountCloseAllInnerView = 0;
					}
					notifyDataSetChanged();
				}
			}
		}

	}
	

}
