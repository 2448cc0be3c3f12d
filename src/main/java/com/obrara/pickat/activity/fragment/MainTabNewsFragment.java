/*
 * Shows a paged news feed for one area and one feed type, with list headers above the rows: the
 * three top users, a banner pager or a single coupon card, and an offering item. On creation it
 * reads the last saved feed and area list from file storage and draws them before any request is
 * made. Each request goes through NetworkManager and comes back to one listener, which branches on
 * a state string, redraws headers and rows, and writes the result back to storage. The paging
 * cursor and refresh flag live on MainActivity: an empty cursor with the refresh flag set loads a
 * first page, which clears the rows, while a non-empty cursor appends the next page. A tab row
 * opens drop-down popups for the feed type (mSearchType 0, 1 or 2) or the area, and slides the
 * other tab out of the way while a popup is open.
 */
package com.obrara.pickat.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.TopPIckerActivity;
import com.obrara.pickat.activity.adapter.PkBannerPagerAdapter;
import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.adapter.PkNewsListAdapter;
import com.obrara.pickat.activity.adapter.holder.FeedHolder;
import com.obrara.pickat.activity.base.PkBaseFragment;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiGroupData;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.BaseAoiData;
import com.obrara.pickat.data.FeedData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.coupon.CouponIndexDetailData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.coupon.parser.GetIndexCouponDetailParser;
import com.obrara.pickat.data.mainsavedata.MainNewsSaveData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetAoisParser;
import com.obrara.pickat.data.parser.MainFeedsParser;
import com.obrara.pickat.file.FileManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.PushPayLoadeParser;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.util.PkDropDownListPopup;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Map;

public class MainTabNewsFragment extends PkBaseFragment {
	/**
	 * Shared instance returned by getInstance; initFragment sets it to null so the next
	 * getInstance call builds a new fragment.
	 */
	private static MainTabNewsFragment mNewsFragment = null;

	// Control
	PkListView mListView;
	PkNoResultView mFriendFeedNoResultView;
	PkImageView mArrowBtn;
	LinearLayout mTabLay;
	PkTextView mLocationName;
	PkTextView mTopPickerTitle;
	PkViewPager mBannerPager;
	View mBanner;

	View mBGDimView;
	View mErrorNetwork;
	LinearLayout mDropDownListLay;
	PkOnOffToggleButton mRightBtn;
	PkOnOffToggleButton mLeftBtn;
	PkTextView mRightText;
	PkTextView mLeftText;
	PkTextView mBackRightText;
	RelativeLayout mLeftLay;
	RelativeLayout mRightLay;
	View mAniView;
	BannerData mOfferingData;

	ArrayList<BaseAoiData> mPlaceData;
	PkDropDownListPopup mPkDropDownListPopup;
	PkBannerPagerAdapter mBannerAdapter;
	ArrayList<TopPicker> marTopPicker;
	FeedHolder mOfferingHolder;
	View mOfferingView;
	Uri mCouponLink;

	// Data
	ArrayList<FeedData> mData;
	PkNewsListAdapter mAdapter;
	GetIndexCouponDetailParser mCouponParser;
	ArrayList<BannerData> mBannerData;
	ViewGroup mCouponview;
	public LinearLayout mCouponInfo;
	public PkNetworkImageView mCouponImg;
	public PkTextView mDDay;
	public PkTextView mPrice;
	public PkTextView mByName;
	public PkTextView mPlace;
	public PkTextView mBannerCouponName;
	public PkTextView mBannerCouponPoiName;
	public PkImageView mFreeIcon;

	PkCirclePageIndicator mNavigation;

	// Var
	int mSearchType;
	private MainNewsSaveData mSaveData;
	View mRoot;
	ViewGroup mBannerParentView;
	int mScreenWidth;
	float mMovex;
	int m44dp;
	int mTwentyninedp;
	long mParentsAoiId;
	String mParentsAoiName;
	GetAoisParser mGetAoisParser;
	MainFeedsParser mMainFeedsParser;
	/**
	 * Pixel size of the 42dp dimension, read in onAttach once resources are available.
	 */
	int mTabHeight = 0;
	/**
	 * True while a slide started by ShowAni or hideAni is running. The drop-down click handler
	 * opens no popup while it is set, and ShowAni starts no new slide.
	 */
	boolean mStartAni = false;
	/**
	 * Total count taken from the last feed response that carried a feed list.
	 */
	long mFeedTotalCount = 0;
	/**
	 * Page size sent with every feed request.
	 */
	int mLimit = 20;
	/**
	 * Records whether the last slide moved the whole tab row (true, area popup) or only the right
	 * tab (false, feed type popup).
	 */
	boolean mIsTabAni = true;
	/**
	 * Set by onUpdate so that the next selectTab reloads the feed from the first page. selectTab
	 * clears it again.
	 */
	public boolean mIsRefresh = false;

	/**
	 * Builds the fragment on the first call and returns that same object on later calls, until
	 * initFragment clears it.
	 */
	public static MainTabNewsFragment getInstance() {
		if (mNewsFragment == null) {
			mNewsFragment = new MainTabNewsFragment();
		}
		return mNewsFragment;
	}

	/**
	 * After this call, getInstance returns a fresh fragment rather than the old one.
	 */
	public static void initFragment() {
		mNewsFragment = null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		SmartLog.getInstance().d(TAG, "MainTabFragment feed onAttach() ");
		// The image loader is prepared here because the list adapter, the banner adapter and the
		// offering holder all receive mImgLoader while the views are being built.
		setPkImageLoader();
		mTabHeight = getResources().getDimensionPixelSize(R.dimen._42_dp);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 36 is handled here. With RESULT_OK it empties the cursor and sets the
		// refresh flag, so reqMainFeeds loads a first page and setFeeds clears the old rows before
		// adding the new ones.
		switch (requestCode) {
		case 36:
			if (resultCode == Activity.RESULT_OK) {
				((MainActivity) mActivity).mFeedCursor = "";
				((MainActivity) mActivity).mFeedRefresh = true;
				reqMainFeeds("onRefresh");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SmartLog.getInstance().d(TAG, "MainTabFragment feed onCreateView() ");
		// The order of the steps below matters. initView must bind the header views and mRightLay
		// before setLastData writes into them. mPlaceData must exist before setLastData calls
		// setPlaceData.
		mStartAni = false;
		mRoot = inflater.inflate(R.layout.pk_fragment_main_tab_news, container, false);
		// Defaults to the local feed. setLastData replaces this with the saved type when saved
		// data exists.
		mSearchType = 0;
		initView();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenWidth = metrics.widthPixels;
		m44dp = (int) mActivity.getResources().getDimension(R.dimen._44_dp);
		mPlaceData = new ArrayList<BaseAoiData>();
		hideNetworkError();
		setLastData();
		// The popup's dismiss listener runs hideAni, so closing a popup in any way resets both
		// toggles and slides the moved tab back.
		mPkDropDownListPopup = new PkDropDownListPopup(mDropDownDismissListener);
		mNewsTypeDropDownListHeight = (int) mActivity.getResources().getDimension(R.dimen._180_dp);
		mPlaceDropDownListItemHeight = (int) mActivity.getResources().getDimension(R.dimen._48_dp);
		return mRoot;
	}

	private void initView() {
		mErrorNetwork = mRoot.findViewById(R.id.ErrorNetwork);
		mErrorNetwork.findViewById(R.id.ReTryBtn).setOnClickListener(mNetworkErrorClickListener);
		mListView = (PkListView) mRoot.findViewById(R.id.ListView);
		// Only scroll state changes matter here. The adapter is told each new state, and the list
		// is redrawn when scrolling becomes idle or touch-driven, but not while it flings.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int state) {

				if (mAdapter != null)
					mAdapter.setScrollStateChanged(state);

				switch (state) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					if (mAdapter != null)
						mAdapter.notifyDataSetChanged();
					break;
				}
			}

		});
		// Footer shown when a friends feed has no rows. It starts at 1dp so it takes almost no
		// space, and setListNoResultViewVisible resizes it.
		mFriendFeedNoResultView = new PkNoResultView(mActivity);
		mFriendFeedNoResultView.setNoResutText(mActivity.getResources().getString(R.string.no_result_main_feed));
		mFriendFeedNoResultView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil
				.densityToPixel(mActivity.getResources(), 1)));
		// Footer and header views are added before setAdapter, which older platform ListView
		// versions require.
		mListView.addFooterView(mFriendFeedNoResultView);
		mFriendFeedNoResultView.setBackgroundColor(Color.parseColor("#eceef1"));
		// Registered here, then removed again by the controlListPage(null) call at the end of
		// initView until a response supplies a cursor.
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		// Adds the list headers in this order: top pickers, banner, offering item. The tab row
		// itself lives in the root layout and is not a list header.
		addListHeader();
		mData = new ArrayList<FeedData>();
		// The adapter shares mData with this fragment, so changes to the list show up after
		// notifyDataSetChanged. Its coupon callbacks mark a row's coupon as used, or reload the
		// first page after a successful download.
		mAdapter = new PkNewsListAdapter(mActivity, mActivity.mCurPageCode, mData, mImgLoader, mListItemClickListener, mActivity.mLoadingThread,
				mActivity.mCache, new PkCouponListItemView.OnCouponListener() {

					@Override
					public void useCoupon(PkMyCouponData data) {
						// A position of -1 means the coupon is tied to no feed row. In that case
						// the list is only redrawn.
						int position = data.getPosition();
						if (position > -1) {
							CouponIndexListData cpnData = mData.get(position).mCouponData;
							if (cpnData != null)
								cpnData.mStatus = "used";
						}
						mAdapter.notifyDataSetChanged();
					}

					@Override
					public void downloadCoupon(PkMyCouponData data, boolean isSuccess) {
						SmartLog.getInstance().d(TAG, ">> downloadCoupon() " + isSuccess);
						// A failed download leaves the feed as it is. Only success resets paging
						// and reloads.
						if (isSuccess) {
							((MainActivity) mActivity).mFeedCursor = "";
							((MainActivity) mActivity).mFeedRefresh = true;
							reqMainFeeds("onRefresh");
						}
					}
				});
		mListView.setAdapter(mAdapter);
		mListView.setOnTouchListener(((MainActivity) mActivity).mForMainTabViewOnTouchListener);
		mTwentyninedp = (int) mActivity.getResources().getDimension(R.dimen.twentynine_dp);
		mBGDimView = mRoot.findViewById(R.id.BGDimView);
		mOfferingData = new BannerData();
		// There is no cursor yet, so the paging footer is hidden and the last-item listener is
		// removed.
		controlListPage(null);
	}

	/**
	 * For the local feed (type 0), the area name is shown in green with the title text and the
	 * arrow. This matches the title click, which opens the top picker list only in type 0. Other
	 * types show a fixed dark grey title and hide the arrow and the title text.
	 */
	private void setAddress() {
		if (mSearchType == 0) {
			mLocationName.setTextColor(0xff96ca3a);
			mLocationName.setText(mParentsAoiName);
			mTopPickerTitle.setText(R.string.is_top_picker_of);
			mTopPickerTitle.setVisibility(View.VISIBLE);
			mArrowBtn.setVisibility(View.VISIBLE);
		} else {
			mLocationName.setTextColor(0xff464646);
			mLocationName.setText(R.string.main_feed_top_picker_title);
			mArrowBtn.setVisibility(View.GONE);
			mTopPickerTitle.setVisibility(View.GONE);
		}
		// Both right tab labels always carry the area name, whatever the feed type.
		mRightText.setText(mParentsAoiName);
		mBackRightText.setText(mParentsAoiName);
	}

	private void addListHeader() {
		LayoutInflater lif = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addDropDownTabHeader();
		addTopPickerHeader(lif);
		addBannerHeader(lif);
		addOfferingContentsHeader(lif);
	}

	/**
	 * Builds the header with three fixed user slots. Each slot gets a TopPicker holder and a rank
	 * badge, and every slot and the title share mTopPickerClickListener, which tells them apart by
	 * view id.
	 */
	private void addTopPickerHeader(LayoutInflater lif) {
		View topPickerview = lif.inflate(R.layout.pk_view_top_picker_news, null);
		mLocationName = (PkTextView) topPickerview.findViewById(R.id.LocationName);
		mTopPickerTitle = (PkTextView) topPickerview.findViewById(R.id.TopPickerTitle);
		mArrowBtn = (PkImageView) topPickerview.findViewById(R.id.ArrowBtn);
		topPickerview.findViewById(R.id.TitleLay).setOnClickListener(mTopPickerClickListener);
		marTopPicker = new ArrayList<TopPicker>();

		// i 0, 1 and 2 map to TopPicker1..3 with rank icons 1..3. The default branch covers i ==
		// 2.
		for (int i = 0; i < 3; i++) {
			View picker = null;
			int badgeid = 0;
			switch (i) {
			case 0:
				picker = topPickerview.findViewById(R.id.TopPicker1);
				badgeid = R.drawable.ranking_icon_1;
				break;
			case 1:
				picker = topPickerview.findViewById(R.id.TopPicker2);
				badgeid = R.drawable.ranking_icon_2;
				break;
			default:
				picker = topPickerview.findViewById(R.id.TopPicker3);
				badgeid = R.drawable.ranking_icon_3;
				break;
			}
			TopPicker PickerItem = new TopPicker();
			PickerItem.mTopPickerLay = picker;
			PickerItem.mUserImage = (PkNetworkImageView) picker.findViewById(R.id.UserImage);
			PickerItem.mUserName = (PkTextView) picker.findViewById(R.id.UserName);
			PickerItem.mBadge = (PkImageView) picker.findViewById(R.id.Badge);
			PickerItem.mPickCount = (PkTextView) picker.findViewById(R.id.PickCount);
			PickerItem.mFollowerCount = (PkTextView) picker.findViewById(R.id.FollowerCount);
			// The badge is fixed per slot here. setTopPicker later changes only the user data in
			// the slot.
			PickerItem.mBadge.setImageResource(badgeid);
			PickerItem.mTopPickerLay.setOnClickListener(mTopPickerClickListener);
			marTopPicker.add(PickerItem);
		}
		mListView.addHeaderView(topPickerview);

	}

	/**
	 * Builds the banner header. It holds a pager with dot navigation and a coupon card in the same
	 * view, and setBanner or setCouponBanner shows one of the two.
	 */
	private void addBannerHeader(LayoutInflater lif) {
		mBanner = lif.inflate(R.layout.pk_view_banner, null);
		mListView.addHeaderView(mBanner);
		mBannerParentView = (ViewGroup) mBanner.findViewById(R.id.BannerParentView);
		mBannerPager = (PkViewPager) mBannerParentView.findViewById(R.id.BannerPager);
		mNavigation = (PkCirclePageIndicator) mBannerParentView.findViewById(R.id.Navigation);
		// 8dp side padding for the pager. For example, at a density of 2.0, densityToPixel gives
		// 16px on each side.
		int dip = DensityUtil.densityToPixel(getResources(), 8);
		mBannerPager.setPadding(dip, 0, dip, 0);
		// New params are built from the pager's current ones so that only the height can be forced
		// to 65dp.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mBannerPager.getLayoutParams());
		params.height = DensityUtil.densityToPixel(getResources(), 65);
		mBannerPager.setLayoutParams(params);

		mBannerData = new ArrayList<BannerData>();
		mBannerAdapter = new PkBannerPagerAdapter(getActivity(), mBannerData, mBannerListener, mImgLoader);
		mBannerPager.setAdapter(mBannerAdapter);
		// The radius and stroke are given in dp and multiplied by the screen density. At a density
		// of 3.0 the radius is 12px and the stroke is 6px.
		final float density = getResources().getDisplayMetrics().density;
		mNavigation.setViewPager(mBannerPager);
		mNavigation.setRadius(4 * density);
		mNavigation.setPageColor(0xffd4d4d4);
		mNavigation.setFillColor(0xff6eb14d);
		mNavigation.setStrokeColor(0xffd4d4d4);
		mNavigation.setStrokeWidth(2 * density);
		mNavigation.setCentered(true);
		// Dots stay hidden until setBanner receives more than one banner.
		mNavigation.setVisibility(View.GONE);

		// The coupon card shares this header with the pager. setBanner hides the card for normal
		// banners, and setCouponBanner shows it for a single type 9 banner.
		mCouponview = (ViewGroup) mBanner.findViewById(R.id.CouponView);
		mCouponview.setBackgroundColor(Color.WHITE);
		mCouponImg = (PkNetworkImageView) mCouponview.findViewById(R.id.CouponImg);
		mFreeIcon = (PkImageView) mCouponview.findViewById(R.id.FreeIcon);

		mCouponInfo = (LinearLayout) mCouponview.findViewById(R.id.CouponInfo);
		mDDay = (PkTextView) mCouponview.findViewById(R.id.Dday);
		mPrice = (PkTextView) mCouponview.findViewById(R.id.Price);
		mByName = (PkTextView) mCouponview.findViewById(R.id.ByName);
		mPlace = (PkTextView) mCouponview.findViewById(R.id.Place);

		((PkTextView) mCouponview.findViewById(R.id.CouponName)).setVisibility(View.GONE);
		// The card uses these two banner-specific labels in place of the generic CouponName label
		// hidden just above.
		mBannerCouponPoiName = (PkTextView) mCouponview.findViewById(R.id.BannerCouponPoiName);
		mBannerCouponPoiName.setVisibility(View.VISIBLE);
		mBannerCouponName = (PkTextView) mCouponview.findViewById(R.id.BannerCouponName);
		mBannerCouponName.setVisibility(View.VISIBLE);
	}

	/**
	 * Only binds views that are already in the root layout and wires them to one shared listener.
	 * Nothing is added to the list here.
	 */
	private void addDropDownTabHeader() {

		View ddbview = mRoot.findViewById(R.id.DropDownTabView);
		mLeftBtn = (PkOnOffToggleButton) ddbview.findViewById(R.id.LeftBtn);
		mLeftText = (PkTextView) ddbview.findViewById(R.id.LeftText);
		mRightBtn = (PkOnOffToggleButton) ddbview.findViewById(R.id.RightBtn);
		mRightText = (PkTextView) ddbview.findViewById(R.id.RightText);
		mRightLay = (RelativeLayout) ddbview.findViewById(R.id.RightLay);
		mLeftLay = (RelativeLayout) ddbview.findViewById(R.id.LeftLay);

		// mTabLay is the view that slides sideways when the area popup opens.
		mTabLay = (LinearLayout) ddbview.findViewById(R.id.TabLay);
		mBackRightText = (PkTextView) ddbview.findViewById(R.id.BackRightText);
		// All six views use mDropDownMenuClickListener, which maps the Left ids to the feed type
		// popup and the Right ids to the area popup.
		mLeftLay.setOnClickListener(mDropDownMenuClickListener);
		mRightLay.setOnClickListener(mDropDownMenuClickListener);
		mRightBtn.setOnClickListener(mDropDownMenuClickListener);
		mRightText.setOnClickListener(mDropDownMenuClickListener);
		mLeftBtn.setOnClickListener(mDropDownMenuClickListener);
		mLeftText.setOnClickListener(mDropDownMenuClickListener);
	}

	/**
	 * Inflated with the list as parent but not attached to it, so the view gets list layout
	 * params. setOfferingContent later changes their height.
	 */
	private void addOfferingContentsHeader(LayoutInflater lif) {
		mOfferingView = lif.inflate(R.layout.pk_view_news_list_item, mListView, false);
		mOfferingHolder = new FeedHolder(getActivity(), mActivity.mCurPageCode, mActivity.mLoadingThread, mActivity.mCache, null);
		mOfferingHolder.init(mOfferingView);
		// The same listener is set on the root view and on the holder, so a tap anywhere on the
		// item opens mOfferingData's link.
		mOfferingView.setOnClickListener(mOfferingClickListener);
		mOfferingHolder.setOnClickListener(mOfferingClickListener);
		mListView.addHeaderView(mOfferingView);
		updateBgColor(mOfferingView);
	}

	/**
	 * Recolors this one item's root background and user info background. Regular feed rows are not
	 * affected.
	 */
	private void updateBgColor(View v) {
		v.findViewById(R.id.NewsRootLay).setBackgroundColor(Color.parseColor("#eceef1"));
		v.findViewById(R.id.UserInfoLay).setBackgroundColor(getResources().getColor(R.color.fafafa));
	}

	/**
	 * Builds new popup content on each call. The LocalNews view shows the popular label and the
	 * PopularNews view shows the local label. The current left tab text is compared with each
	 * label, ignoring case, and the matching entry is selected and set bold while the other two
	 * are set normal. If nothing matches, no entry is marked.
	 */
	private ViewGroup getNewsTypeList() {

		ViewGroup result = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.pk_view_news_type_layout, null);
		mDropDownListLay = (LinearLayout) result.findViewById(R.id.DropDownListLay);
		// The left tab text is the only record of the current choice used here; mSearchType is not
		// read.
		String sortName = mLeftText.getText().toString();

		result.findViewById(R.id.LocalNews).setOnClickListener(mNewsTypeClickListener);
		((PkTextView) result.findViewById(R.id.LocalNews)).setText(R.string.popular_news);
		if (sortName.equalsIgnoreCase(getString(R.string.popular_news))) {
			result.findViewById(R.id.LocalNews).setSelected(true);
			((PkTextView) result.findViewById(R.id.LocalNews)).setTypeface(null, Typeface.BOLD);
			((PkTextView) result.findViewById(R.id.PopularNews)).setTypeface(null, Typeface.NORMAL);
			((PkTextView) result.findViewById(R.id.FriendNews)).setTypeface(null, Typeface.NORMAL);
		}
		result.findViewById(R.id.PopularNews).setOnClickListener(mNewsTypeClickListener);
		((PkTextView) result.findViewById(R.id.PopularNews)).setText(R.string.local_news);
		if (sortName.equalsIgnoreCase(getString(R.string.local_news))) {
			result.findViewById(R.id.PopularNews).setSelected(true);
			((PkTextView) result.findViewById(R.id.LocalNews)).setTypeface(null, Typeface.NORMAL);
			((PkTextView) result.findViewById(R.id.PopularNews)).setTypeface(null, Typeface.BOLD);
			((PkTextView) result.findViewById(R.id.FriendNews)).setTypeface(null, Typeface.NORMAL);
		}
		result.findViewById(R.id.FriendNews).setOnClickListener(mNewsTypeClickListener);
		if (sortName.equalsIgnoreCase(getString(R.string.friend_news))) {
			result.findViewById(R.id.FriendNews).setSelected(true);
			((PkTextView) result.findViewById(R.id.LocalNews)).setTypeface(null, Typeface.NORMAL);
			((PkTextView) result.findViewById(R.id.PopularNews)).setTypeface(null, Typeface.NORMAL);
			((PkTextView) result.findViewById(R.id.FriendNews)).setTypeface(null, Typeface.BOLD);
		}
		return result;
	}

	/**
	 * Both heights are set in onCreateView from the 180dp and 48dp dimensions.
	 */
	int mNewsTypeDropDownListHeight;
	int mPlaceDropDownListItemHeight;

	/**
	 * Wraps a vertical list of area rows in a frame that fills its parent. The inner list is kept
	 * in mDropDownListLay as the current popup's list view.
	 */
	private ViewGroup getPlaceList() {

		FrameLayout result = new FrameLayout(mActivity);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		result.setLayoutParams(lp);
		LinearLayout linearlay = new LinearLayout(mActivity);

		RelativeLayout.LayoutParams linearlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearlay.setLayoutParams(linearlp);
		linearlay.setOrientation(LinearLayout.VERTICAL);
		setLocalListData(linearlay);
		mDropDownListLay = linearlay;
		result.addView(linearlay);
		return result;
	}

	/**
	 * Lays the places out in rows of four cells, filled in order by idx. Example with 6 places:
	 * the first row fills cells 0 to 3 and i becomes 4; the second row fills places 4 and 5,
	 * leaves two cells blank and ends with i = 8, which stops the loop. With no places, no row is
	 * added.
	 */
	private void setLocalListData(ViewGroup view) {
		int[] arId = { R.id.LocalName1, R.id.LocalName2, R.id.LocalName3, R.id.LocalName4 };
		int size = mPlaceData.size();
		int idx = 0;
		// The right tab holds the current area name. A cell is selected when its text matches that
		// name, ignoring case.
		String selectedText = mRightText.getText().toString();
		int i = 0;
		while (i < size) {
			ViewGroup item = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.pk_view_select_local_list_item, null);

			// The first row hides its top line. A later row shows its bottom line once fewer than
			// five places remain from i. When the first row is also the last one, only the
			// top-line branch runs.
			if (i == 0) {
				item.findViewById(R.id.TopLine).setVisibility(View.GONE);
			} else if (i + arId.length >= size) {
				item.findViewById(R.id.BotLine).setVisibility(View.VISIBLE);
			}
			for (int j = 0, len = arId.length; j < len; j++) {
				if (arId[j] > -1) {
					PkTextView LocalName = (PkTextView) item.findViewById(arId[j]);
					// Cells after the last place get empty text and a null tag.
					// mLocalListClickListener then skips the request for them but still closes the
					// popup.
					if (idx < size) {
						LocalName.setText(mPlaceData.get(idx).getName());
						LocalName.setTag(mPlaceData.get(idx));
						idx++;
					} else {
						LocalName.setText("");
						LocalName.setTag(null);
					}

					if (selectedText.equalsIgnoreCase(LocalName.getText().toString())) {
						LocalName.setSelected(true);
					} else {
						LocalName.setSelected(false);
					}
					LocalName.setOnClickListener(mLocalListClickListener);
				}
				// every cell of a row counts as one place
				i++;
			}
			view.addView(item);
		}
	}

	/**
	 * Reads the celebrity list from the current parsed feed, so mJsonObj must be non-null. Both
	 * callers make sure of this. The loop runs over the smaller of 3 and the list size; for
	 * example, 2 celebrities fill the first two slots.
	 */
	private void setTopPicker() {
		int size = 3;
		if (mMainFeedsParser.mJsonObj.mCelebrities != null) {
			ArrayList<UserData> data = mMainFeedsParser.mJsonObj.mCelebrities;
			if (data.size() <= 3) {
				size = data.size();
			}
			for (int i = 0; i < size; i++) {
				TopPicker picker = marTopPicker.get(i);
				if (i > size) {
					picker.mTopPickerLay.setVisibility(View.INVISIBLE);
					picker.mTopPickerLay.setEnabled(false);
				} else {
					picker.mTopPickerLay.setEnabled(true);
					// The tag is written again below as the boxed user id. mTopPickerClickListener
					// casts it to Long.
					picker.mTopPickerLay.setTag(data.get(i).mId);
					picker.mTopPickerLay.setVisibility(View.VISIBLE);
					picker.mUserName.setText(data.get(i).mNickname);
					picker.mUserImage.setImageUrl(data.get(i).mProfileImage, mImgLoader, data.get(i).mGender);
					picker.mFollowerCount.setText("" + data.get(i).getScoreboard().mFollowers);
					picker.mPickCount.setText("" + data.get(i).getScoreboard().mPicks);
					picker.mUserId = data.get(i).mId;
					picker.mTopPickerLay.setTag(picker.mUserId);
				}
			}
		}
	}

	/**
	 * Opens the offering's link. The link is parsed into a key-value map, the current page code
	 * and action code F06 are stored in PkIntentManager, and the map is handed to the payload
	 * dispatcher.
	 */
	private View.OnClickListener mOfferingClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SmartLog.getInstance().w(TAG, "mOfferingClickListener " + mOfferingData.mLink);
			Map<String, String> map = PushPayLoadeParser.controlMessageParse(mOfferingData.mLink);
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F06");
			PushPayLoadeParser.getInstance().sendPayode(mActivity, map);

		}
	};

	/**
	 * Fills the single coupon card from the coupon detail response and hides the banner pager. It
	 * runs from the network listener after reqCouponInfo, so mCouponLink is already set when the
	 * card's click handler runs.
	 */
	private void setCouponBanner(CouponIndexDetailData data) {
		mBannerParentView.setVisibility(View.GONE);
		mCouponview.setVisibility(View.VISIBLE);

		// The POI line is the event label plus the first POI's name, each in its own color. It is
		// only set when there is at least one POI.
		if (data.mPoiList != null && !data.mPoiList.isEmpty()) {
			String label_1 = getResources().getString(R.string.event);
			String label_2 = data.mPoiList.get(0).mTmapPoiName;
			String totalText = label_1 + " " + label_2;
			String[] textSet = { label_1, label_2 };
			int[] colorSet = { mActivity.getResources().getColor(R.color.emphasize_color), 0xff464646 };
			mBannerCouponPoiName.setMultiTextColor(totalText, textSet, colorSet);
		}
		mCouponImg.setImageUrl(data.mCpImage, mImgLoader, "");
		mBannerCouponName.setText(data.mCpName);
		mBannerCouponName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		// The "by" line is shown only when a partner code is present. Otherwise the name and its
		// separator line are hidden.
		if (!StringUtil.isNull(data.mPartnerCode)) {
			mByName.setText("by " + data.mPartnerName);
		} else {
			mCouponview.findViewById(R.id.ByNameLine).setVisibility(View.GONE);
			mByName.setVisibility(View.GONE);
		}

		// The remaining-days text is red when it equals the d_day_out string, and orange
		// otherwise.
		String day = DateUtil.getDateStringToNow(getResources(), data.mValidEdate);
		if (getString(R.string.d_day_out).equals(day)) {
			mDDay.setTextColor(Color.RED);
		} else {
			mDDay.setTextColor(0xffff8746);
		}

		mDDay.setText(day);

		if (data.mPoiList != null && data.mPoiList.size() > 0) {
			// Above two POIs, the other-stores string is used with the first address and mPoiCnt -
			// 1. For example, a count of 5 gives the first address plus 4. A count of 1 or 2 shows
			// the address alone.
			if (data.mPoiCnt > 2) {
				mPlace.setText(getString(R.string.other_store_cnt_str, data.mPoiList.get(0).mPoiAddr, data.mPoiCnt - 1));
			} else {
				mPlace.setText(data.mPoiList.get(0).mPoiAddr);
			}
		}

		// The price text depends on the benefit type code. The rate is cast to int, so 12.7 shows
		// as 12. Only the free type shows the free icon. A code not listed leaves the price and
		// the icon as they were.
		if ("CT0205".equals(data.mBenefitType)) {
			mPrice.setText("");
			mFreeIcon.setVisibility(View.GONE);

		} else if ("CT0201".equals(data.mBenefitType)) {
			mPrice.setText(getString(R.string.dc_rate, (int) data.mDcRate, "%"));
			mFreeIcon.setVisibility(View.GONE);

		} else if ("CT0202".equals(data.mBenefitType)) {
			mPrice.setText(getString(R.string.dc_amount, data.mDcAmount));
			mFreeIcon.setVisibility(View.GONE);

		} else if ("CT0203".equals(data.mBenefitType)) {
			mPrice.setText(R.string.one_plus_one);
			mFreeIcon.setVisibility(View.GONE);

		} else if ("CT0204".equals(data.mBenefitType)) {
			mPrice.setText(R.string.free_price);
			mFreeIcon.setVisibility(View.VISIBLE);

		}
		mCouponview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the same b, d and c query values that reqCouponInfo sent, this time from
				// mCouponLink, and opens the coupon screen with them.
				long poiId = Long.parseLong(mCouponLink.getQueryParameter("b"));
				String couponCode = mCouponLink.getQueryParameter("d");
				String couponSrc = mCouponLink.getQueryParameter("c");
				mActivity.sendLandingCouponInfoActivity(0L, poiId, couponSrc, couponCode);
			}
		});
		mBannerAdapter.notifyDataSetChanged();

	}

	/**
	 * Chooses between three states of the banner header: a single type 9 banner turns into a
	 * coupon request, other non-empty lists go to the pager, and null or empty input collapses the
	 * header. mBanner is null only before addBannerHeader has run.
	 */
	private void setBanner(ArrayList<BannerData> banners) {
		if (mBanner != null) {
			int size = banners != null ? banners.size() : 0;
			if (banners != null && size > 0) {
				// Height 0 is set when the header has content and 1 when it has none, the same
				// pair setOfferingContent uses.
				if (mBanner.getLayoutParams() != null)
					mBanner.getLayoutParams().height = 0;
				if (size == 1 && banners.get(0).mType == 9) {
					reqCouponInfo(banners.get(0).mLink);
				} else {
					mBannerParentView.setVisibility(View.VISIBLE);
					mCouponview.setVisibility(View.GONE);
					// mBannerData is the list given to mBannerAdapter, so it is changed in place
					// and never replaced.
					if (mBannerData.size() > 0)
						mBannerData.clear();
					mBannerData.addAll(banners);
					if (mBannerData.size() > 1) {
						mNavigation.setVisibility(View.VISIBLE);
					} else {
						mNavigation.setVisibility(View.GONE);
					}
					// Setting the adapter again makes the pager rebuild its pages from the new
					// list.
					mBannerPager.setAdapter(mBannerAdapter);
				}
			} else {
				// The collapse is posted 10ms later on this thread's looper and then asks for a
				// new layout so the new height takes effect.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mBanner.getLayoutParams() != null) {
							mBanner.getLayoutParams().height = 1;
							mBanner.requestLayout();
						}
					}
				}, 10);
			}
		}
	}

	/**
	 * For each feed with pick images, builds a new list of thumbnail URLs in the same order, using
	 * getThumbUrl with the ist_feed_big size key. Feeds without pick data or images are not
	 * changed.
	 */
	private void setListDisplayImagesData(ArrayList<FeedData> list) {
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).mPickData != null && list.get(i).mPickData.mImages != null && !list.get(i).mPickData.mImages.isEmpty()) {
				list.get(i).mPickData.mListDisplayImages = new ArrayList<String>();
				for (int j = 0; j < list.get(i).mPickData.mImages.size(); j++) {
					list.get(i).mPickData.mListDisplayImages
							.add(mActivity.getThumbUrl(list.get(i).mPickData.mImages.get(j), "ist_feed_big"));
				}
			}
		}
	}

	private void setFeeds() {
		// A refresh replaces the rows and paging appends to them. Which one happens depends on the
		// flag set by whoever made the request.
		if (((MainActivity) mActivity).mFeedRefresh) {
			mData.clear();
		}
		if (mMainFeedsParser.mJsonObj.mFeeds != null) {
			mFeedTotalCount = mMainFeedsParser.mJsonObj.mTotalCount;
			setListDisplayImagesData(mMainFeedsParser.mJsonObj.mFeeds);
			mData.addAll(mMainFeedsParser.mJsonObj.mFeeds);
			// The cursor moves only when the response has paging. Without it, the cursor keeps its
			// old value, and controlListPage below uses that value.
			if (mMainFeedsParser.mJsonObj.mPaging != null) {
				((MainActivity) mActivity).mFeedCursor = mMainFeedsParser.mJsonObj.mPaging.next;
			}
		}

		// The no-result footer is shown only for the friends feed (type 2) when it has no rows.
		// The other types always collapse it.
		if (mSearchType == 2) {
			setListNoResultViewVisible(mData.isEmpty());
		} else {
			setListNoResultViewVisible(false);
		}
		controlListPage(((MainActivity) mActivity).mFeedCursor);
		setAddress();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * An empty or null cursor means no more pages, so the last-item listener is removed and the
	 * footer hidden. Otherwise the previous footer load is marked done, the listener is registered
	 * again and the footer is shown, so that reaching the end loads the next page.
	 */
	protected void controlListPage(String cursor) {
		SmartLog.getInstance().w(TAG, "controlListPage ~ " + cursor);
		if (StringUtil.isNull(cursor)) {
			mListView.setOnLastItemVisibleListener(null);
			setFooterVisibility(false);
		} else {
			mListView.onFooterUpdateComplete();
			mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
			setFooterVisibility(true);
		}
	}

	protected void setListNoResultViewVisible(boolean visible) {
		if (visible) {
			// Visible means 345dp tall, hidden means 1px. The view stays in the list in both
			// cases.
			ViewGroup.LayoutParams params = mFriendFeedNoResultView.getLayoutParams();
			if (params != null)
				params.height = DensityUtil.densityToPixel(mActivity.getResources(), 345);
		} else {
			ViewGroup.LayoutParams params = mFriendFeedNoResultView.getLayoutParams();
			if (params != null)
				params.height = 1;
		}

		mListView.requestLayout();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * The footer is shown at 49dp when visible. The list then asks for a new layout and the
	 * adapter redraws so the change shows.
	 */
	public void setFooterVisibility(boolean visible) {
		if (visible) {
			mListView.setUpdateFooterVisibility(mAdapter, true);
			mListView.updateFooterVisibility(mAdapter, DensityUtil.densityToPixel(getResources(), 49));
		} else {
			mListView.setUpdateFooterVisibility(mAdapter, false);
		}
		mListView.requestLayout();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Takes the offering from the current parsed feed. A null offering collapses the header to 1px
	 * and hides it. Otherwise the header is shown with height 0 and the holder is filled.
	 */
	private void setOfferingContent() {
		mOfferingData = mMainFeedsParser.mJsonObj.mOfferingContent;

		if (mOfferingData != null) {
			ViewGroup.LayoutParams params = mOfferingView.getLayoutParams();
			if (params != null) {
				params.height = 0;
			}
			mOfferingView.setVisibility(View.VISIBLE);
			// The thumbnail URL is built only when the offering has an image.
			if (!StringUtil.isNull(mOfferingData.mImage))
				mOfferingData.mListDisplayImage = mActivity.getThumbUrl(mOfferingData.mImage, "ist_feed_big");
			mOfferingHolder.setOfferingContent(mOfferingData, mImgLoader);
		} else {

			ViewGroup.LayoutParams params = mOfferingView.getLayoutParams();
			if (params != null) {
				params.height = 1;
			}
			mOfferingView.setVisibility(View.GONE);

		}
	}

	/**
	 * Restores the last session from file storage. When data exists, it takes the saved feed type
	 * and area, rebuilds the place list and fills the headers and rows without a network call.
	 * Either way, it then sets the left tab label and the right tab's visibility from mSearchType.
	 */
	private void setLastData() {
		mMainFeedsParser = new MainFeedsParser();
		// The saved object is expected to carry parent area data and an area list, because both
		// are read here without checks.
		mSaveData = FileManager.getsInstance(mActivity.getApplicationContext()).readMainFeedParserData();
		SmartLog.getInstance().d(TAG, "MainTabFragment feed setLastData() " + mSaveData);
		if (mSaveData != null) {
			mMainFeedsParser.mJsonObj = mSaveData.mNewsJsonObj;
			mSearchType = mSaveData.mSearchType;
			mParentsAoiId = mSaveData.mParentAoiData.getAoiId();
			mParentsAoiName = mSaveData.mParentAoiData.getName();
			mGetAoisParser = new GetAoisParser();
			mGetAoisParser.mJsonObj = mSaveData.mAoiJsonObj;
			setPlaceData(mGetAoisParser.mJsonObj.aois);
			setAddress();
			setTopPicker();
			setBanner(mMainFeedsParser.mJsonObj.mBanners);
			setOfferingContent();
			// Rows are drawn using MainActivity's current cursor and refresh flag, so whether they
			// replace or append depends on those values at this point.
			setMainFeedsParser();
		} else {
			SmartLog.getInstance().i("TimeCheck", "news save data is null :");
		}
		String str;
		// Any type other than 1 or 2 gets the local label and a visible right tab. For types 1 and
		// 2, the right tab is hidden and recorded as mAniView with its measured width as mMovex,
		// so that hideAni has a view and a distance to slide back.
		switch (mSearchType) {
		case 0:
		default:
			str = mActivity.getResources().getString(R.string.local_news);
			mRightLay.setVisibility(View.VISIBLE);
			break;
		case 1:
			str = mActivity.getResources().getString(R.string.popular_news);
			mRightLay.setVisibility(View.GONE);
			mAniView = mRightLay;
			mIsTabAni = false;
			mMovex = mRightLay.getMeasuredWidth();
			break;
		case 2:
			str = mActivity.getResources().getString(R.string.friend_news);
			mRightLay.setVisibility(View.GONE);
			mAniView = mRightLay;
			mIsTabAni = false;
			mMovex = mRightLay.getMeasuredWidth();
			break;
		}
		mLeftText.setText(str);
	}

	/**
	 * Returns false when there is no parsed response. In that case paging is switched off and
	 * nothing is drawn.
	 */
	private boolean setMainFeedsParser() {
		boolean result = true;
		if (mMainFeedsParser != null && mMainFeedsParser.mJsonObj != null) {
			// Headers come only with the first page. An empty cursor redraws the top pickers,
			// banner and offering, while paged responses update the rows only.
			if (StringUtil.isNull(((MainActivity) mActivity).mFeedCursor) || ((MainActivity) mActivity).mFeedCursor.length() < 1) {
				setTopPicker();
				setBanner(mMainFeedsParser.mJsonObj.mBanners);
				setOfferingContent();
			}
			// Rows are always passed to setFeeds once a parsed response exists.
			setFeeds();
		} else {
			controlListPage(null);
			result = false;
		}
		return result;
	}

	private void showNetworkError() {
		mErrorNetwork.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	private void hideNetworkError() {
		mErrorNetwork.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Requests one page of the feed for the current area and type. Nothing is sent while the user
	 * id is 0.
	 */
	private void reqMainFeeds(String from) {
		SmartLog.getInstance().d(TAG, "MainTabFragment feed reqMainFeeds() " + from);
		if (Global.getInstance().getUserData().mId != 0) {
			// A refresh clears the base class image cache before the first page loads.
			if (((MainActivity) mActivity).mFeedRefresh && mImgcache != null) {
				mImgcache.clear();
			}
			// The loading indicator is shown only for a first page. Paged loads use the list
			// footer.
			if (StringUtil.isNull(((MainActivity) mActivity).mFeedCursor))
				mActivity.showIndicator(null);

			// A new parser is made for each request. The listener reads the response from this
			// field, so it must be replaced before the request is sent.
			mMainFeedsParser = new MainFeedsParser();
			long aoi_id = mParentsAoiId;
			String SearchType = "";
			// Maps mSearchType to the request value: 1 is popular, 2 is friends, and 0 or any
			// other value is local.
			switch (mSearchType) {
			default:
			case 0:
				SearchType = "local";
				break;
			case 1:
				SearchType = "popular";
				break;
			case 2:
				SearchType = "friends";
				break;
			}

			// The MainActivity cursor is sent as it is. Empty asks for the first page.
			NetworkManager.getInstance().reqMainFeeds(mMainFeedsParser, mNetworkManagerListener, SearchType, aoi_id, ((MainActivity) mActivity).mFeedCursor, mLimit);
		}
	}

	/**
	 * The like request passes a plain ErrorCodeParser. The listener has no branch for its state,
	 * so only the shared error handling applies.
	 */
	private void reqPutPickLike(long pickId) {
		NetworkManager.getInstance().reqPutPickLike(new ErrorCodeParser(), mNetworkManagerListener, pickId);
	}

	private void reqDeletePickLike(long pickId) {
		NetworkManager.getInstance().reqDeletePickLike(new ErrorCodeParser(), mNetworkManagerListener, pickId);
	}

	/**
	 * Requests the province-level area list. The listener reads the result from mGetAoisParser,
	 * which is replaced here first.
	 */
	private void reqGetAois() {
		mGetAoisParser = new GetAoisParser();
		NetworkManager.getInstance().reqGetAois(mGetAoisParser, mNetworkManagerListener, "province");
	}

	/**
	 * The banner link is a query string. Adding a scheme and "link?" in front lets Uri read its b,
	 * c and d parameters. The parsed Uri is kept in mCouponLink for the coupon card's click
	 * handler.
	 */
	private void reqCouponInfo(String link) {
		int radius = 10000;
		String pubTag = "N";
		String srvCd = "ID0002";
		String psn = null;
		mCouponLink = Uri.parse("pickat://link?" + link);
		Uri uri = Uri.parse("pickat://link?" + link);
		mCouponParser = new GetIndexCouponDetailParser();
		long myId = Global.getInstance().getUserData().mId;
		long poiId = Long.parseLong(uri.getQueryParameter("b"));
		String couponCode = uri.getQueryParameter("d");
		String couponSrc = uri.getQueryParameter("c");
		// Index 0 of the current region's center coordinates is sent as the longitude and index 1
		// as the latitude.
		Float lng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0);
		Float lat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1);
		NetworkManager.getInstance().reqGetCouponIndexCouponDetail(mCouponParser, mNetworkManagerListener, poiId, couponCode, couponSrc, lat.floatValue(), lng.floatValue(), radius, pubTag, srvCd, String.valueOf(myId), psn);
	}

	/**
	 * Null or empty input keeps the current place list. Otherwise the list is replaced by new
	 * entries holding only each area's id and name.
	 */
	private void setPlaceData(ArrayList<AoiGroupData> data) {
		if (data != null && !data.isEmpty()) {
			mPlaceData.clear();
			int size = data.size();
			for (int i = 0; i < size; i++) {
				BaseAoiData item = new BaseAoiData();
				item.setAoiId(data.get(i).mAoiId);
				item.setName(data.get(i).mName);
				mPlaceData.add(item);
			}
		}
	}

	/**
	 * The activity owns the loading indicator shown by reqMainFeeds.
	 */
	private void hideIndicator() {
		mActivity.hideIndicator();
	}

	/**
	 * Passes the current area id and name to the top picker screen.
	 */
	private void sendTopPIckerActivity() {
		PkIntentManager.getInstance().putExtra("EXTRA_AOI_ID", mParentsAoiId);
		PkIntentManager.getInstance().putExtra("TEXT", mParentsAoiName);
		PkIntentManager.getInstance().push(mActivity, TopPIckerActivity.class, true);
	}

	/**
	 * Slides a view sideways by movex and hides it when the slide ends. This happens only in the
	 * local feed (type 0) when no slide is running. The view, distance and flag are stored so that
	 * hideAni can run the reverse slide.
	 */
	private void ShowAni(View aniview, float movex, boolean isTabAni) {

		if (!mStartAni && mSearchType == 0) {

			mAniView = aniview;
			mIsTabAni = isTabAni;
			mMovex = movex;
			// mStartAni becomes true only in onAnimationStart, not at this point.
			TranslateAnimation ani = new TranslateAnimation(0, movex, 0, 0);
			ani.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
					mStartAni = true;
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {

					mAniView.setVisibility(View.GONE);
					mStartAni = false;
				}
			});
			ani.setDuration(500);
			mAniView.startAnimation(ani);

		}
	}

	/**
	 * Always turns both tab toggles off. The reverse slide from mMovex back to 0 runs only in type
	 * 0 and only when a slid view is recorded, and it makes the view visible again when it ends.
	 */
	private void hideAni() {
		SmartLog.getInstance().w(TAG, "HideAni type:" + mSearchType);
		mRightBtn.setOn(false);
		mLeftBtn.setOn(false);

		if (mAniView != null && mSearchType == 0) {
			TranslateAnimation ani = new TranslateAnimation(mMovex, 0, 0, 0);
			ani.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
					mStartAni = true;
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {

					mAniView.setVisibility(View.VISIBLE);
					mStartAni = false;
				}
			});
			ani.setDuration(500);
			mAniView.startAnimation(ani);
		}
	}

	/**
	 * Runs when the news tab is selected. The first time, it loads the first page for the current
	 * region's province. After that, it reloads only when onUpdate set mIsRefresh.
	 */
	public void selectTab() {
		sendPageBilog();
		if (mActivity != null) {
			// The first-visit flag is cleared before the request, so later selections take the
			// mIsRefresh branch.
			if (((MainActivity) mActivity).mIsTabFirstNews) {
				((MainActivity) mActivity).mIsTabFirstNews = false;
				((MainActivity) mActivity).mFeedCursor = "";
				((MainActivity) mActivity).mFeedRefresh = true;
				mParentsAoiId = Global.getInstance().getCurrentRegionData().province.getAoiId();
				mParentsAoiName = Global.getInstance().getCurrentRegionData().province.getName();
				setAddress();
				reqMainFeeds("setLastData");
			} else {
				if (mIsRefresh) {
					((MainActivity) mActivity).mFeedCursor = "";
					((MainActivity) mActivity).mFeedRefresh = true;
					reqMainFeeds("onRefresh");
				}
			}
			// Cleared in both branches, so a pending refresh is used at most once.
			mIsRefresh = false;
		}
	}

	/**
	 * Blocks repeated page logs for 2 seconds after each log sent by sendPageBilog.
	 */
	boolean mBlockSendBilog = false;

	/**
	 * Sends the page log only when the main pager is on the news tab and no log was sent in the
	 * last 2 seconds. It also sets the current page code P007.
	 */
	private void sendPageBilog() {
		if (mActivity != null && ((MainActivity) mActivity).mMainViewPager != null && ((MainActivity) mActivity).mMainViewPager.getCurrentItem() == MainActivity.TAB_NEWS && !mBlockSendBilog) {
			mActivity.mCurPageCode = "P007";
			BiLogManager.getInstance().setPageInfo(mActivity.mFromPageCode, mActivity.mFromActionCode, mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
			mBlockSendBilog = true;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mBlockSendBilog = false;
				}
			}, 2000L);
		}
	}

	/**
	 * Applies a new feed type from outside when sortType is 0 or more, and resets the area to the
	 * current province. It sends no request itself; it only sets mIsRefresh so the next selectTab
	 * reloads, except before the first visit, which already loads.
	 */
	public void onUpdate(int type, int sortType) {
		SmartLog.getInstance().w(TAG, "pkmain onUpdate news " + type);
		if (mActivity != null) {
			// A negative sortType keeps the current type and label.
			if (sortType > -1) {
				mSearchType = sortType;
				String str;
				// mSearchType keeps the raw value, even outside 0 to 2. Such a value gets the
				// local label here, and reqMainFeeds sends it as local.
				switch (sortType) {
				case 0:
				default:
					str = mActivity.getResources().getString(R.string.local_news);
					mRightLay.setVisibility(View.VISIBLE);
					break;
				case 1:
					str = mActivity.getResources().getString(R.string.popular_news);
					mRightLay.setVisibility(View.GONE);
					break;
				case 2:
					str = mActivity.getResources().getString(R.string.friend_news);
					mRightLay.setVisibility(View.GONE);
					break;
				}
				mLeftText.setText(str);
				// Records the right tab as the slid view so hideAni can bring it back in type 0.
				mAniView = mRightLay;
				hideAni();
			}
			// Any exception while reading the region or province is logged, and the rest of the
			// update is skipped.
			try {
				((MainActivity) mActivity).mFeedCursor = "";
				((MainActivity) mActivity).mFeedRefresh = true;
				mParentsAoiId = Global.getInstance().getCurrentRegionData().province.getAoiId();
				mParentsAoiName = Global.getInstance().getCurrentRegionData().province.getName();
				setAddress();
				if (!((MainActivity) mActivity).mIsTabFirstNews) {
					mIsRefresh = true;
				}
			} catch (Exception e) {
				SmartLog.getInstance().e(TAG, "Exception: " + e);
			}

		}
	}

	/**
	 * Loads the next page when the last row comes into view, but only if rows exist. The refresh
	 * flag is turned off so the response appends, and the cursor from the last response chooses
	 * the page.
	 */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			if (mData.size() > 0) {
				((MainActivity) mActivity).mFeedRefresh = false;
				SmartLog.getInstance().w(TAG, "show Indator...");
				reqMainFeeds("onLastItemVisible");
			}
		}
	};

	/**
	 * Handles every request started here. It branches on the state string and uses the parser
	 * fields set by each request method.
	 */
	private NetworkManagerListener mNetworkManagerListener = new NetworkManagerListener() {
		@Override
		public void onNetworkUploadProgress(BeanParser parser, int size) {

		}

		// The connection notice, the error view and the indicator are hidden for every event
		// before any branch.
		public void onNetworkEvent(String state, String info, int errCode, BeanParser parser, int reqType, int code, boolean errFlag) {
			mActivity.hideConnectionFail();
			hideNetworkError();
			hideIndicator();
			// When checkErrorFlag reports an error, the network error view is shown only for a
			// first page, so a failed paged load keeps the rows already shown.
			if (!mActivity.checkErrorFlag(errCode, parser)) {
				if (state.equals("NET_R_MAIN_FEEDS_SUCCESS")) {
					if (setMainFeedsParser()) {
						// After a refresh, the list scrolls to the top, the whole response is
						// saved with the current type and area, and the area list is requested
						// again.
						if (((MainActivity) mActivity).mFeedRefresh) {
							mListView.setSelection(0);
							if (mSaveData == null) {
								mSaveData = new MainNewsSaveData();
							}
							mSaveData.mNewsJsonObj = mMainFeedsParser.mJsonObj;
							mSaveData.mSearchType = mSearchType;
							mSaveData.mParentAoiData.setAoiId(mParentsAoiId);
							mSaveData.mParentAoiData.setName(mParentsAoiName);
							FileManager.getsInstance(mActivity.getApplicationContext()).writeMainFeedParserData(mSaveData);
							reqGetAois();
						} else {
							// A paged response adds its feeds to the saved feed list, and the file
							// is rewritten so the saved copy holds every loaded page.
							if (mSaveData != null && mMainFeedsParser.mJsonObj.mFeeds != null) {
								mSaveData.mNewsJsonObj.mFeeds.addAll(mMainFeedsParser.mJsonObj.mFeeds);
								FileManager.getsInstance(mActivity.getApplicationContext()).writeMainFeedParserData(mSaveData);
							}
						}
					}
				} else if (state.equals("NET_R_GetAois_SUCCESS")) {
					if (mGetAoisParser.mJsonObj != null && mGetAoisParser.mJsonObj.aois != null) {
						// The raw area JSON is stored in preferences, the parsed list is added to
						// the saved data, and the popup's place list is rebuilt.
						SharedPreferenceManager.getInstance().setLastAoiParentCityData(mGetAoisParser.mJsonStr);
						if (mSaveData == null) {
							mSaveData = new MainNewsSaveData();
						}
						mSaveData.mAoiJsonObj = mGetAoisParser.mJsonObj;
						FileManager.getsInstance(mActivity.getApplicationContext()).writeMainFeedParserData(mSaveData);
						setPlaceData(mGetAoisParser.mJsonObj.aois);
					}
				} else if (state.equals("NET_R_MAINT_FEEDS_FAIL")) {
					// Only a first-page failure replaces the list with the error view.
					if (StringUtil.isNull(((MainActivity) mActivity).mFeedCursor)) {
						showNetworkError();
					}
				} else if (state.equals("NET_R_GetAois_FAIL")) {

				} else if ("NET_R_GET_COUPON_INDEX_DETAIL_S".equals(state)) {
					// The coupon card is filled only when the parser, its object and the coupon
					// are all present.
					if (mCouponParser != null && mCouponParser.mJsonObj != null && mCouponParser.mJsonObj.mCoupon != null)
						setCouponBanner(mCouponParser.mJsonObj.mCoupon);
				}
			} else {
				if (StringUtil.isNull(((MainActivity) mActivity).mFeedCursor)) {
					showNetworkError();
				}
			}
		}

		@Override
		public void onNetworkConnectedFail(boolean isShow, int commType) {
			hideIndicator();
			if (StringUtil.isNull(((MainActivity) mActivity).mFeedCursor)) {
				showNetworkError();
			}
		}

	};

	/**
	 * Retries with the current cursor and refresh flag unchanged.
	 */
	View.OnClickListener mNetworkErrorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			reqMainFeeds("mNetworkErrorClickListener");
		}
	};

	/**
	 * Opens a banner's link. The BannerData is read from the clicked view's tag, and the
	 * dispatcher is told it is a celebrity banner before the current page code and action code F01
	 * are stored.
	 */
	private View.OnClickListener mBannerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			BannerData data = (BannerData) v.getTag();
			if (data != null) {
				Map<String, String> map = PushPayLoadeParser.controlMessageParse(data.mLink);
				PushPayLoadeParser.getInstance().isCelebBanner(true);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F01");
				PushPayLoadeParser.getInstance().sendPayode(mActivity, map);

			}

		}
	};

	/**
	 * Switches the feed to the tapped area. A blank cell has a null tag, so no request is made,
	 * but the popup still closes and the tabs are reset either way.
	 */
	private View.OnClickListener mLocalListClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			BaseAoiData data = (BaseAoiData) v.getTag();
			// A refresh from an empty cursor loads the first page for the new area.
			if (data != null) {
				((MainActivity) mActivity).mFeedRefresh = true;
				((MainActivity) mActivity).mFeedCursor = "";
				mParentsAoiId = data.getAoiId();
				mParentsAoiName = data.getName();
				reqMainFeeds("mLocalListClickListener");
				// The area log is sent only when the activity returns an action code for the new
				// area name.
				String locActionCode = mActivity.getLocationActionCode(mParentsAoiName);
				if (locActionCode != null) {
					BiLogManager.getInstance().setPageInfo("P125", locActionCode, mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
				}

			}
			mPkDropDownListPopup.HideDropDonwList();
			SmartLog.getInstance().w(TAG, "mLocalListClickListener : Call HideAni()");
			hideAni();
		}
	};

	private View.OnClickListener mNewsTypeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			String str = "";
			// Ids and labels are crossed as in getNewsTypeList: PopularNews selects local (type 0)
			// and LocalNews selects popular (type 1). Any other id keeps mSearchType and sets an
			// empty label.
			switch (v.getId()) {
			case R.id.PopularNews:
				str = mActivity.getResources().getString(R.string.local_news);
				mSearchType = 0;
				BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "F02", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				break;
			case R.id.LocalNews:
				str = mActivity.getResources().getString(R.string.popular_news);
				mSearchType = 1;
				BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "F03", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				break;
			case R.id.FriendNews:
				str = mActivity.getResources().getString(R.string.friend_news);
				mSearchType = 2;
				BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "F04", mActivity.mCurPageCode, null, mActivity.mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				break;
			}
			// hideAni runs before the popup closes and resets the toggles whatever entry was
			// tapped.
			SmartLog.getInstance().w(TAG, "mNewsTypeClickListener : Call HideAni()");
			hideAni();
			mPkDropDownListPopup.HideDropDonwList();

			// The left tab label is what getNewsTypeList compares with when the popup opens again.
			mLeftText.setText(str);
			((MainActivity) mActivity).mFeedRefresh = true;
			((MainActivity) mActivity).mFeedCursor = "";
			reqMainFeeds("mNewsTypeClickListener");
		}
	};

	/**
	 * Handles taps inside feed rows. The tag's type depends on the view id: Long ids for users,
	 * POIs and replies, a colon-separated String for ViewPager and TotalLay, an Integer row
	 * position for LikeIcon, a ThemeData, or a CouponIndexListData.
	 */
	private View.OnClickListener mListItemClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.UserImage:
				if (v.getTag() != null) {
					long id = (Long) v.getTag();
					SmartLog.getInstance().w(TAG, "main news sendLandingUser " + id);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F11");
					mActivity.sendLandingUser(id, true);
				}
				break;
			case R.id.UserName:
				if (v.getTag() != null) {
					long id = (Long) v.getTag();
					SmartLog.getInstance().w(TAG, "main news sendLandingUser " + id);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F12");
					mActivity.sendLandingUser(id, true);
				}
				break;
			case R.id.PoiOrOfferingName:
			case R.id.AddressOrComment:
				if (v.getTag() != null) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F13");
					long id = (Long) v.getTag();
					mActivity.sendLandingPoi(id, "pickat", null);

				}
				break;
			case R.id.ViewPager:
				if (v.getTag() != null) {
					String temp = (String) v.getTag();
					if (temp.contains(":")) {
						// The first colon field is the row position in mData. That row's pick id
						// opens the reply screen.
						int listPosition = Integer.parseInt(temp.split(":")[0]);
						Integer.parseInt(temp.split(":")[1]);
						Integer.parseInt(temp.split(":")[2]);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F15");
						mActivity.sendLandingReply(mData.get(listPosition).mPickData.mId);
					}
				}
				break;
			case R.id.TotalLay:
				if (v.getTag() != null) {
					String temp = (String) v.getTag();
					String[] tempArray = temp.split(":");
					long id = Long.parseLong(tempArray[0]);
					// The second field chooses the target: COUPON_7 does nothing, PICK and REPLY_2
					// open the reply screen, POI_3 opens the POI, and any other value does
					// nothing.
					if (tempArray[1].equals("COUPON_7")) {

					} else if (tempArray[1].equals("PICK") || tempArray[1].equals("REPLY_2")) {
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F08");
						mActivity.sendLandingReply(id);
					} else if (tempArray[1].equals("POI_3")) {
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F13");
						mActivity.sendLandingPoi(id, "pickat", null);
					}
				}
				break;
			case R.id.DownLoadImage:
			case R.id.Comment:
				if (v.getTag() != null) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F16");
					long id = (Long) v.getTag();
					mActivity.sendLandingReply(id);
				}
				break;
			case R.id.ThemeComment:
				if (v.getTag() != null) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F14");
					ThemeData theme = (ThemeData) v.getTag();
					mActivity.sendPoiList(0, null, theme.mPublicThemeId, "public", 0L, true);
				}
				break;
			// Toggles a like only for a logged-in user on a row that has pick data. The flag and
			// the count change on screen before the request is sent; for example, 5 likes becomes
			// 6 and then a put request follows.
			case R.id.LikeIcon:
				if (mActivity.isLogin()) {
					if (v.getTag() != null) {
						int position = (Integer) v.getTag();
						if (mData.get(position).mPickData != null) {
							long pickId = mData.get(position).mPickData.mId;
							if (mData.get(position).mPickData.mIsLIke) {
								mData.get(position).mPickData.mIsLIke = false;
								mData.get(position).mPickData.getScoreboard().mLikes = mData.get(position).mPickData.getScoreboard().mLikes - 1;
								reqDeletePickLike(pickId);
							} else {
								mData.get(position).mPickData.mIsLIke = true;
								mData.get(position).mPickData.getScoreboard().mLikes = mData.get(position).mPickData.getScoreboard().mLikes + 1;
								reqPutPickLike(pickId);
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			case R.id.CommentIcon:
				if (v.getTag() != null) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F17");
					long id = (Long) v.getTag();
					mActivity.sendLandingReply(id);
				}
				break;
			// These two ids open the user without storing page or action codes.
			case R.id.ReceiverText:
			case R.id.WriterText:
				if (v.getTag() != null) {
					long id = (Long) v.getTag();
					SmartLog.getInstance().w(TAG, "main news sendLandingUser " + id);
					mActivity.sendLandingUser(id);

				}
				break;
			case R.id.CouponLay:
				if (v.getTag() != null) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F07");
					CouponIndexListData data = (CouponIndexListData) v.getTag();
					mActivity.sendLandingCouponInfoActivity(data);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Closing the popup in any way resets the toggles and slides the moved tab back.
	 */
	PopupWindow.OnDismissListener mDropDownDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			SmartLog.getInstance().w(TAG, "mDropDownDismissListener : Call HideAni()");
			hideAni();
		}
	};

	/**
	 * The title opens the top picker list only in the local feed. Any other non-zero id is a user
	 * slot: its page and action codes are stored, and the user opens only when the slot has a Long
	 * tag.
	 */
	private View.OnClickListener mTopPickerClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.TitleLay:
				if (mSearchType == 0) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F10");
					sendTopPIckerActivity();
				}
				break;
			// Id 0 does nothing.
			case 0:
				break;
			default:
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mActivity.mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "F09");
				if (v.getTag() != null) {
					long id = (Long) v.getTag();
					mActivity.sendLandingUser(id, true);
				}
				break;
			}
		}
	};

	/**
	 * Opens a popup from the tab row: type 1 is the feed type list and type 2 is the area list,
	 * both anchored at the left tab. Ids outside the tab row leave type at 0 and do nothing. A tab
	 * whose toggle is already on is ignored.
	 */
	private View.OnClickListener mDropDownMenuClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int type = 0;
			switch (v.getId()) {
			case R.id.LeftBtn:
			case R.id.LeftLay:
			case R.id.LeftText:
				type = 1;
				break;
			case R.id.RightBtn:
			case R.id.RightLay:
			case R.id.RightText:
				type = 2;
				break;
			}

			if (type > 0) {
				SmartLog.getInstance().w(TAG, "mDropDownMenuClickListener  one " + type);
				int[] loc = new int[2];
				v.getLocationOnScreen(loc);
				final int showType = type;
				// The right tab's measured width is used as the slide distance in both directions.
				final int width = mRightLay.getMeasuredWidth();
				SmartLog.getInstance().w(TAG, "mDropDownMenuClickListener  three " + showType);
				switch (showType) {
				case 1:
					// The feed type popup opens only when no slide is running. In type 0 the right
					// tab also slides right by its width and is hidden.
					if (!mLeftBtn.isOn()) {
						if (!mStartAni) {
							mPkDropDownListPopup.ShowDropDownList(getNewsTypeList(), mLeftLay, 0, R.style.Animation_PkDropDown);
							mLeftBtn.setOn(true);
						}
						if (mSearchType == 0)
							ShowAni(mRightLay, width, false);
					}

					break;
				// The area popup also logs the tap with action code F05. The whole tab row slides
				// left by the right tab's width, which ShowAni does only in type 0.
				case 2:
					if (!mRightBtn.isOn()) {
						if (!mStartAni) {
							BiLogManager.getInstance().setPageInfo(mActivity.mCurPageCode, "F05", "P125", null, mActivity.mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
							mPkDropDownListPopup.ShowDropDownList(getPlaceList(), mLeftLay, 0, R.style.Animation_PkDropDown);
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
	 * Holds the views of one top user slot. mUserId is the same id stored in the slot's tag.
	 */
	public class TopPicker {
		public View mTopPickerLay;
		public PkNetworkImageView mUserImage;
		public PkTextView mUserName;
		public PkImageView mBadge;
		public PkTextView mPickCount;
		public PkTextView mFollowerCount;
		public long mUserId;

	}

}
