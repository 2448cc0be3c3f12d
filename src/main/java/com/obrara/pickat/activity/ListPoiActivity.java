/*
 * Shows a paged list of places, either for one theme (search type 0) or for a category inside the
 * selected area (search type 1), with map, banner or coupon, and share headers above the rows.
 * onCreate reads the intent extras, builds the header views for the search type and then calls
 * reqPois. mNetworkManagerListener routes every response by its status string, and setNetworkData
 * appends the returned rows to mPoiData, the same list the adapter draws from. mNextCursor drives
 * paging: while it is null the next response counts as a first page and refreshes the headers,
 * banner and map markers. Each filter or area change resets the cursor and clears mPoiData before
 * it requests again.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkBannerPagerAdapter;
import com.obrara.pickat.activity.adapter.PkPoiListAdapter;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiData;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.CategoryIconData;
import com.obrara.pickat.data.CategoryPoiListData;
import com.obrara.pickat.data.MultiPolygonData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.PolygonData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.coupon.CouponIndexDetailData;
import com.obrara.pickat.data.coupon.parser.GetIndexCouponDetailParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetPoisParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.locationclient.LocationManager;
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
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.animation.rotate.DisplayNextView;
import com.obrara.pickat.util.animation.rotate.Flip3dAnimation;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.obrara.pickat.view.util.map.PkPolygon;
import com.obrara.pickat.viewgroup.PkDropDownLocationHeaderView;
import com.obrara.pickat.viewgroup.PkFixItemTmap;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.cysanix.Tmap.TMapPoint;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Supplies the setIntentData, initActivityLayout and initNetworkListener hooks. onCreate calls
 * setIntentData before initActivityLayout because the layout branches on mSearchType and
 * mThemeType, which only the intent sets.
 */
public class ListPoiActivity extends PkBaseActivity implements PkActivityInterface {
	/* Define */
	public final String STR_PUBLIC = "public";
	public final String STR_PRIVATE = "private";
	/**
	 * Passed as the first argument to sendEmail when a theme is shared by e-mail.
	 */
	public final String STR_PICKAT = "syrup table";

	/* View */
	private PkHeaderView mHeader;
	/**
	 * Receives the header views in the order initActivityLayout adds them, and in theme mode the
	 * footer view as well.
	 */
	PkListView mListView;
	PkNoResultView mNoResult;

	/**
	 * Built only in theme mode. It stays hidden until the first page arrives, and
	 * controlWholePlaceView removes it for public themes that have no places outside the area or
	 * that already show the whole country.
	 */
	View mThemeTypeFooter;
	/**
	 * Layout-level button outside the list, shown only when a theme search returns no rows.
	 */
	ViewGroup mGlobalThemePoiFooterLay;

	/**
	 * Stays null unless addTmapListHeader ran, which happens for public themes and in category
	 * mode. Uses elsewhere check for null, except the polygon helpers, which run only after
	 * setMapData's own check.
	 */
	PkFixItemTmap mMapView;
	View mBanner;
	/**
	 * Created only in category mode (mSearchType 1). Theme mode never touches it, except through
	 * the result-code-26 path for type 1.
	 */
	PkDropDownLocationHeaderView mDropDownHeader;

	/* View Theme */
	PkTextView mCountText;
	ViewGroup mCateLay;
	PkImageView mCateIcon;
	PkTextView mCateText;
	/**
	 * Share panel that swaps places with mHeader through the flip animation in applyRotation.
	 */
	ViewGroup mShareIconLay;

	/* View Place */
	View mTitleHeaderView;
	PkTextView mPoisTitle;
	ViewGroup mSubscribeBtn;
	PkImageView mSubscribeIcon;
	PkTextView mSubscribeText;
	PkTextView mPlaceCount;
	/**
	 * Exists only in theme mode. Its state is the coupon filter there, and the map screen's
	 * IS_COUPON result is compared against it.
	 */
	PkOnOffToggleButton mCouponToggle;

	/* Coupon */
	public LinearLayout mCouponInfo;
	public PkNetworkImageView mCouponImg;
	public PkTextView mDDay;
	public PkTextView mPlace; // 장소 정보 or Aoi Name..
	public PkImageView mFreeIcon;
	public PkTextView mPrice;
	public PkTextView mByName;

	/**
	 * Coupon card inside the banner header. It replaces the banner pager when the banner list is a
	 * single entry of type 9.
	 */
	ViewGroup mCouponview;
	public PkTextView mBannerCouponName;
	public PkTextView mBannerCouponPoiName;
	/**
	 * Set by reqCouponInfo. The coupon card's click handler later reads query parameters b, c and
	 * d from it.
	 */
	Uri mCouponLink;

	/* Banner Pager */
	PkViewPager mBannerPager;
	PkBannerPagerAdapter mBannerAdapter;
	PkCirclePageIndicator mNavigation;

	/**
	 * Holds the banner pager and its page indicator. It is hidden whenever the coupon card is
	 * shown.
	 */
	ViewGroup mBannerParentView;

	/* Adapter */
	private PkPoiListAdapter mListAdapter;
	GetUserParser mGetUserParser;
	GetPoisParser mGetPoisParser;
	RatingParser mRatingParser;
	GetIndexCouponDetailParser mCouponParser;

	/* Data */
	long mCurrentAoiId;
	/**
	 * Area id actually sent with the last list request. It is 0 for whole-country views and
	 * private themes, and it is forwarded to the map screen as REGION_ID.
	 */
	long mReqAoiId;

	// requestPoi
	ArrayList<PoiData> mPoiData = new ArrayList<PoiData>();
	/**
	 * Null means the next list response is a first page. After each page it holds the server's
	 * next cursor, and when that is empty, loading more is switched off.
	 */
	String mNextCursor = null;
	/**
	 * Total reported by the last list response. It is shown in the header count and sent with log
	 * entries.
	 */
	int mTotalCount = 0;

	/* Intent Data Member */
	int mSearchType = 1;
	String mCateId = null;

	long mThemeId = 0;
	/**
	 * Taken from the loaded theme and used by the footer button to open that theme for the whole
	 * country.
	 */
	long mPublicThemeId;
	String mThemeType = null;
	/**
	 * Filled when this screen was opened through sendPoiList from another theme list. It selects
	 * the title and page-code branch in updateThemeListHeader.
	 */
	String mBeforeThemeType = null;
	String mThemeTitle;

	long mKeywordId = 0;

	boolean mIsWholeLand;

	/**
	 * Remembers which login screen was opened so that, after result code 30 reloads the user, the
	 * share continues with the same service.
	 */
	String mSelectSns;

	/* Log Member */
	boolean mForCoupon = false;
	/**
	 * Set from the area-list result (code 27). onPause sends one broadcast for it and then clears
	 * it.
	 */
	boolean mGpsReq = false;
	/**
	 * Marks that the next first page comes from a coupon filter change. The header updaters then
	 * send a C20 entry instead of the page-view entry and reset the flag.
	 */
	boolean mSendCouponBilog = false;

	/**
	 * Copy of the current region's nearby areas. setNearByAoiData and the region-change branch
	 * refill it.
	 */
	ArrayList<AoiData> mNearByAoi;

	int mMapZoomLevel;

	/* Event */
	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			reqPois();
		}
	};

	/**
	 * When scrolling stops, the list is relaid out and redrawn. Any change of scroll state also
	 * closes every open inner row view.
	 */
	AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				if (mListAdapter != null) {
					mListView.requestLayout();
					mListAdapter.notifyDataSetChanged();
				}

				break;
			default:
				break;
			}

			mListAdapter.closeAllInnerView();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	int mFirstVisibleItemInPlace = -1;

	/* Scroll */
	final int mScrollTypeNone = -1;
	final int mScrollTypePull = 0;
	final int mScrollTypePush = 1;

	int mScrollType = mScrollTypeNone;

	/**
	 * Handles taps inside a row. Each branch updates the row's data locally, so the list redraws
	 * at once, and sends the matching request. All branches end by hiding the row's inner view.
	 */
	View.OnClickListener mListInnnerItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The adapter-set tag is used as the index into mPoiData.
			int position = (Integer) v.getTag();
			PoiData data = mPoiData.get(position);
			switch (v.getId()) {
			case R.id.OuterLay:
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I51");
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + position);
				sendLandingPoi(data.mId, "pickat", null);
				break;
			case R.id.UpBtn:
				// Three-state vote. With no rating, the code sends (1,0) and up+1. With "up", it
				// sends (0,0), up-1 and clears the rating. With "down", it sends (1,0), up+1 and
				// down-1. Example: "down" with up 4 and down 2 becomes "up" with up 5 and down 1.
				if (isLogin()) {
					if (StringUtil.isNull(data.mActivities.mRating)) {
						reqRating(data.mId, 1, 0);
						data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings + 1);
						data.mActivities.mRating = "up";
					} else {
						if (data.mActivities.mRating.equals("up")) {
							reqRating(data.mId, 0, 0);
							data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings - 1);
							data.mActivities.mRating = null;
						} else if (data.mActivities.mRating.equals("down")) {
							reqRating(data.mId, 1, 0);
							data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings + 1);
							data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings - 1);
							data.mActivities.mRating = "up";
						}
					}
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "C03", mCurPageCode, null, "" + position);
					BiLogManager.getInstance().setPoiId(data.mId);
					BiLogManager.getInstance().sendLog();
					// Recomputes the percentage from the new counts before the redraw, so the bar
					// matches the changed votes.
					setScoreBoardProgress(data.getScoreboard());
					mListAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.DownBtn:
				// Mirror of the up vote. With no rating, it sends (0,1). With "up", it moves the
				// vote to down. With "down", it sends (0,0) and clears the rating.
				if (isLogin()) {
					if (StringUtil.isNull(data.mActivities.mRating)) {
						reqRating(data.mId, 0, 1);
						data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings + 1);
						data.mActivities.mRating = "down";
					} else {
						if (data.mActivities.mRating.equals("up")) {
							reqRating(data.mId, 0, 1);
							data.getScoreboard().setmUpRatings(data.getScoreboard().mUpRatings - 1);
							data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings + 1);
							data.mActivities.mRating = "down";
						} else if (data.mActivities.mRating.equals("down")) {
							reqRating(data.mId, 0, 0);
							data.getScoreboard().setmDownRatings(data.getScoreboard().mDownRatings - 1);
							data.mActivities.mRating = null;
						}
					}
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "C04", mCurPageCode, null, "" + position);
					BiLogManager.getInstance().setPoiId(data.mId);
					BiLogManager.getInstance().sendLog();
					setScoreBoardProgress(data.getScoreboard());
					mListAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.ChoiceBtn:
				// The wish flag flips locally before the request is sent. The listener ignores the
				// wish responses, so the flag is never reverted from the server's answer.
				if (isLogin()) {
					if (data.mActivities.mWished) {
						data.mActivities.mWished = false;
						reqDeletePoiWishes(data.mId);
					} else {
						data.mActivities.mWished = true;
						reqPutPoiWishes(data.mId);
					}
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "C05", mCurPageCode, null, "" + position);
					BiLogManager.getInstance().setPoiId(data.mId);
					BiLogManager.getInstance().sendLog();
					mListAdapter.notifyDataSetChanged();
				}

				break;
			case R.id.PickBtn:
				sendDoPick(data, true, null, null, position);
				break;
			}

			// Runs for every id, including the outer row tap, so the inner view always closes
			// after an action.
			data.isInnerViewShow = false;
			mListAdapter.notifyDataSetChanged();
		}

	};

	/**
	 * Clicks from the category drop-down header: the coupon filter, the map and area buttons, the
	 * GPS area, and nearby area entries.
	 */
	View.OnClickListener mDropDownLocationCliclkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// mForCoupon is flipped rather than read from the checkbox, so it stays in step only
			// while every toggle passes through here.
			case R.id.CouponCheckBox:
				mSendCouponBilog = true;
				mForCoupon = !mForCoupon;
				mNextCursor = null;
				mPoiData.clear();
				reqPois();
				break;
			case R.id.Coupon:
				// Flips the checkbox's visible state, then performClick runs the CouponCheckBox
				// branch above, which flips the filter and reloads.
				if (mDropDownHeader != null && mDropDownHeader.mCouponCheckBox != null) {
					mDropDownHeader.mCouponCheckBox.setOn(!mDropDownHeader.mCouponCheckBox.isOn());
					mDropDownHeader.mCouponCheckBox.performClick();
				}
				break;
			case R.id.MapOrList:
				sendLandingMapActivity();
				break;
			case R.id.PlaceInfoLay:
				SmartLog.getInstance().w(TAG, "Click DropDownBtn");
				sendListAoiActivity();
				break;
			case R.id.GpsPlace:
				BiLogManager.getInstance().setPageInfo("P107", "C32", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				mDropDownHeader.hide();
				// Looks up the region of the last GPS area now, and starts location updates 1.5
				// seconds later on a Handler bound to this thread.
				if (checkGpsService()) {
					reqGpsRegionId();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							LocationManager.getInstance().startUpdates();
						}
					}, 1500L);
				}
				break;
			case R.id.AnotherPlace:
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C30");
				mDropDownHeader.hide();
				sendListAoiActivity();
				break;
			default:
				// Any other view carries an AoiData tag for a search-result or nearby area, and
				// the two are logged with different action codes. The region lookup answers
				// through NET_R_GetRegionId_SUCCESS, which switches areas and reloads.
				mDropDownHeader.hide();
				AoiData data = (AoiData) v.getTag();

				if (data != null) {
					if (data.mIsSeachAoi) {
						BiLogManager.getInstance().setPageInfo("P107", "C35", mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
					} else {
						BiLogManager.getInstance().setPageInfo("P107", "C34", mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
					}
					showIndicator(null);
					reqGetRegionId(0.0, 0.0, data.getAoiId(), true, mNetworkManagerListener, null);
				}
				break;
			}
		}
	};

	/* Listener */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(ListPoiActivity.this);
			} else if (v.getId() == mHeader.mRightBtnId) {
				// mIsFirstView true means the share panel is showing. The check stops a second
				// flip from starting while it is open.
				if (mHeader.mRightBtnLay.isShown() && !mIsFirstView) {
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
				if (!isBlockUser()) {
					if (isLogin()) {
						BiLogManager.getInstance().setPageInfo("P094", "C08", "P094", null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
						if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsFacebookUserId())) {
							reqSnsShortUrl(0, STR_PUBLIC.equals(mThemeType) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
						} else {
							mSelectSns = "facebook";
							PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
							PkIntentManager.getInstance().pushForResult(ListPoiActivity.this, SnsFacebookLoginActivity.class, 30, true, true, 0);
						}
					}
				}
			} else if (v.getId() == R.id.KakaoIcon) {
				if (!isBlockUser()) {
					if (isLogin()) {
						// Shares only when the messenger app is installed, otherwise it shows a
						// toast. The theme type is read with mThemeType.equals here, unlike the
						// constant-first form used for the FaceBookIcon.
						if (isInstalledKakaotalk()) {
							BiLogManager.getInstance().setPageInfo("P094", "C10", "P094", null, mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
							reqSnsShortUrl(2, mThemeType.equals(STR_PUBLIC) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
						} else {
							String title = getResources().getString(R.string.not_install_kakaotalk);
							ToastManager.getInstance().showPickatToast(title);
						}
					}
				}
			} else if (v.getId() == R.id.TwitterIcon) {
				if (!isBlockUser()) {
					if (isLogin()) {
						BiLogManager.getInstance().setPageInfo("P094", "C09", "P094", null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
						if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsTwitterUserId())) {
							reqSnsShortUrl(1, mThemeType.equals(STR_PUBLIC) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
						} else {
							mSelectSns = "twitter";
							PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
							PkIntentManager.getInstance().pushForResult(ListPoiActivity.this, SnsTwitterLoginActivity.class, 30, true, true, 0);
						}
					}
				}
			} else if (v.getId() == R.id.EmailIcon) {
				if (!isBlockUser()) {
					if (isLogin()) {
						BiLogManager.getInstance().setPageInfo("P094", "C12", mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
						// Type 4 is read back in the short-URL response to send an e-mail, and
						// type 3 below to send an SMS.
						reqSnsShortUrl(4, STR_PUBLIC.equals(mThemeType) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
					}
				}
			} else if (v.getId() == R.id.MessageIcon) {
				if (!isBlockUser()) {
					if (isLogin()) {
						BiLogManager.getInstance().setPageInfo("P094", "C11", mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
						reqSnsShortUrl(3, STR_PUBLIC.equals(mThemeType) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
					}
				}
			} else if (v.getId() == R.id.PoiListFooterBtn) {
				// Opens another instance of this screen for the public theme across the whole
				// country, passing the current theme type as the before type. Only the logged
				// action code differs between public and private.
				if (mThemeType.equals(STR_PUBLIC)) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "L02");
				} else {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M59");
				}

				long themeId = mPublicThemeId;
				sendPoiList(0, null, themeId, STR_PUBLIC, 0, true, mThemeType);
			}
		}
	};

	boolean mIsFirstView = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_list_poi);
		setPkImageLoader();

		setIntentData();
		initActivityLayout();

		reqPois();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Tells other receivers, under the given permission, that an area was picked, but only
		// when the area list asked for GPS.
		if (mGpsReq) {
			Intent intent = new Intent("com.obrara.pickat.action.select.aoi");
			sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
			mGpsReq = false;
		}
		super.onPause();
	}

	@Override
	public void onUpdate(int type) {
		if (type == 0) {
			mNextCursor = null;
			reqPois();
			mPoiData.clear();
		} else if (type == 1) {
			if (mMapView != null) {
				mMapView.mMap.setCenterPoint(Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue(), Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue());
				if (!Global.getInstance().getIsAoisSelectLocation()) {
					float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
					float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
					mMapView.mMap.setLocationPoint(lng, lat);
				}
			}
			mCurrentAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();
			mNextCursor = null;
			reqPois();
			mPoiData.clear();
		}

		super.onUpdate(type);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartLog.getInstance().w(TAG, "onActivityResult place frag " + requestCode);
		switch (requestCode) {
		case 26:
			if (resultCode == RESULT_OK) {
				boolean isOn = data.getBooleanExtra("IS_COUPON", false);
				if (mSearchType == 0) {
					// Reloads only when the map screen's coupon flag differs from the current
					// toggle, which avoids a needless refetch.
					if (mCouponToggle.isOn() != isOn) {
						mCouponToggle.setOn(isOn);
						mForCoupon = isOn;
						mNextCursor = null;
						mPoiData.clear();
						reqPois();
					}
				} else if (mSearchType == 1) {
					if (mDropDownHeader.mCouponCheckBox.isOn() != isOn) {
						mDropDownHeader.mCouponCheckBox.setOn(isOn);
						mForCoupon = isOn;
						mNextCursor = null;
						mPoiData.clear();
						reqPois();
					}
				}

			}
			break;
		case 27:
			if (data != null) {
				mGpsReq = data.getBooleanExtra("EXTRA_GPS", false);
				SmartLog.getInstance().w(TAG, "onGps = " + mGpsReq);
				if (mGpsReq && checkGpsService()) {
					reqGpsRegionId();
					LocationManager.getInstance().startUpdates();
				}
			}
			break;
		case 30:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The token is only logged as present or absent. Reloading the user brings in
					// the new SNS ids, and NET_R_GET_USER_SUCCESS then resumes the pending share.
					String mSnsAccessToken = data.getStringExtra("EXTRA_ACCESS_TOKEN");
					SmartLog.getInstance().w(TAG, "REQ_CODE_ACCESS_TOKEN SIGN UP " + (mSnsAccessToken != null));
					reqGetUser(Global.getInstance().getUserData().mId);
				}
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initActivityLayout() {
		// 공유 레이아웃.
		mShareIconLay = (ViewGroup) findViewById(R.id.ShareIconLay);
		mShareIconLay.findViewById(R.id.CloseIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.FaceBookIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.KakaoIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.TwitterIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.MessageIcon).setOnClickListener(mClickListener);
		mShareIconLay.findViewById(R.id.EmailIcon).setOnClickListener(mClickListener);
		// 헤더
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		// The share button stays hidden until updateThemeListHeader reaches a whole-country
		// branch.
		mHeader.mRightBtnLay.setVisibility(View.INVISIBLE);
		mHeader.setOnClickListener(mClickListener);

		// 리스트 뷰
		mListView = (PkListView) findViewById(R.id.ListView);
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		setMainTabView(false);
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#f2f2f2"));
		// 결과 없음 메세지 뷰
		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);
		// 그냥 리스트에서만 쓰는 부분관련 뷰
		mGlobalThemePoiFooterLay = (ViewGroup) findViewById(R.id.GlobalThemePoiFooterLay);
		mGlobalThemePoiFooterLay.findViewById(R.id.PoiListFooterBtn).setOnClickListener(mClickListener);
		// 테마랑 Cate 따라서 추가되는 헤더 뷰
		if (mSearchType == 0) {
			addThemeList();
			mHeader.setTitleText(R.string.poi_in_theme);
		} else if (mSearchType == 1) {
			addCateListHeader();
			mHeader.setRightBtnImage(0);
		}

		// 베너 추가 베너는 테마랑 Cate 상관없이 추가..
		addBannerHeader();

		initListView();
	}

	@Override
	public void setIntentData() {
		Intent t = getIntent();
		if (t != null) {
			mSearchType = t.getIntExtra("TYPE_SEARCH", mSearchType);
			mCateId = t.getStringExtra("CATE_ID");
			mThemeId = t.getLongExtra("EXTRA_THEME_ID", mThemeId);
			mThemeType = t.getStringExtra("EXTRA_THEME_TYPE");
			mKeywordId = t.getLongExtra("KEYWORD_ID", mKeywordId);
			mBeforeThemeType = t.getStringExtra("EXTRA_THEME_TYPE_BEFORE");
			mCurrentAoiId = Global.getInstance().getCurrentRegionData().getAoi().getAoiId();

			// 넘어온 지역 값이 있으면 그 값을 쓴다.
			if (t.getLongExtra("EXTRA_AOI_ID", mCurrentAoiId) > 0) {
				mCurrentAoiId = t.getLongExtra("EXTRA_AOI_ID", mCurrentAoiId);
			}
			mIsWholeLand = t.getBooleanExtra("EXTRA_THEME_WHOLE_LAND", false);
			SmartLog.getInstance().w(TAG, "setIntentData " + mCateId);
		}
		mNearByAoi = new ArrayList<AoiData>();
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int nProgress) {
			}

			@Override
			public void onNetworkEvent(String status, String errorInfo, int errorFlag, BeanParser parser, int parsingType, int resource, boolean isDownload) {
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "onNetworkEvent " + status);
				if (!checkErrorFlag(errorFlag, parser)) {
					// Builds the share text and uses the theme image when there is one, else the
					// default icon. For other SNS types the third and fifth arguments depend on
					// the type: type 0 sends ("", text), type 1 sends (text, "") and type 2 sends
					// (text, text).
					if ("NET_R_GET_BITLY_URL_SUCCESS".equals(status)) {
						// 처리가 url로 공유 또는 문자 전송.
						if (mBitlyShortUrlParser.mJsonObj != null && mBitlyShortUrlParser.mJsonObj.getData() != null) {
							String shortUrl = mBitlyShortUrlParser.mJsonObj.getData().getUrl();
							String imageUrl = Global.getInstance().getDefaultPickatIconUrl();
							if (!StringUtil.isNull(mGetPoisParser.mJsonObj.mTheme.getItemImg())) {
								imageUrl = mGetPoisParser.mJsonObj.mTheme.getItemImg();
							}

							String shareDefaultText = getShareDefaultText(mThemeType.equals(STR_PUBLIC) ? "pubthemes" : "prithemes", Global.getInstance().getUserData().mNickname, mThemeTitle);
							if (mShareSnsType == 4) {
								sendEmail(STR_PICKAT, shareDefaultText, null, shortUrl);
							} else if (mShareSnsType == 3) {
								String smsBodyContent = shareDefaultText + "\n" + shortUrl;
								sendSms(smsBodyContent);
							} else {
								sendSnsShare(mShareSnsType, shortUrl, 1 != mShareSnsType && 2 != mShareSnsType ? "" : shareDefaultText, imageUrl, 1 != mShareSnsType ? shareDefaultText : "", null, null, mThemeType.equals(STR_PUBLIC) ? "pubthemes" : "prithemes", "" + mThemeId);
							}
						}
					} else if ("NET_R_PUT_SUBSCRIBERS_SUCCESS".equals(status) || "NET_R_DEL_SUBSCRIBERS_SUCCESS".equals(status)) {
						// Flips the local subscription flag and rebuilds the header. The subscribe
						// listener is rebound with the same ThemeData, so the next tap sees the
						// new state.
						if (mGetPoisParser != null && mGetPoisParser.mJsonObj != null && mGetPoisParser.mJsonObj.mTheme != null) {
							mGetPoisParser.mJsonObj.mTheme.mSubscribed = !mGetPoisParser.mJsonObj.mTheme.mSubscribed;
							updateThemeListHeader(mGetPoisParser.mJsonObj.mTheme);
						}
					} else if ("NET_R_GetRegionId_SUCCESS".equals(status)) {
						if (mRegionParser != null && mRegionParser.mJsonObj != null) {
							// Acts only when the returned area differs from the current one. It
							// updates the global region, stores it as the last GPS area unless the
							// area was picked by hand, refreshes the drop-down and nearby list,
							// and reloads from the first page.
							if (mRegionParser.mJsonObj != null && mRegionParser.mJsonObj.getAoi() != null && mRegionParser.mJsonObj.getAoi().getAoiId() != mCurrentAoiId) {
								if (mMapView != null) {
									mMapView.mMap.setCenterPoint(mRegionParser.mJsonObj.getAoi().getCenter().mCoordinates.get(0).floatValue(), mRegionParser.mJsonObj.getAoi().getCenter().mCoordinates.get(1).floatValue());
								}
								if (!Global.getInstance().getIsAoisSelectLocation()) {
									SharedPreferenceManager.getInstance().setLastGpsAoiIdData(mRegionParser);
								}

								Global.getInstance().setCurrentRegionData(mRegionParser.mJsonObj);
								SmartLog.getInstance().w(TAG, "onUpdate ACTION_SELECT_AOI_COMPLETE");

								mDropDownHeader.setHeaderView(mRegionParser.mJsonObj.getAoi().getName(), Global.getInstance().getIsAoisSelectLocation());
								mNearByAoi.clear();
								mNearByAoi.addAll(mRegionParser.mJsonObj.nearby_aois);
								mCurrentAoiId = mRegionParser.mJsonObj.getAoi().getAoiId();
								mNextCursor = null;
								mPoiData.clear();
								reqPois();
							}
						}
					} else if (status == "NET_R_GET_POIS_SUCCESS") {
						setNetworkData();
					} else if (status == "NET_R_GET_POIS_FAIL") {
						// In theme mode, error code 404.0005 shows the deleted-theme popup, whose
						// button leaves the screen. Every failure then shows the no-result view
						// over the full area.
						if (mSearchType == 0 && mGetPoisParser != null && mGetPoisParser.mJsonObj != null && mGetPoisParser.mJsonObj.mErrorData != null && mGetPoisParser.mJsonObj.mErrorData.mCode.equals("404.0005")) {
							showDeleteContentPopUp();
						}
						setNoResultView(true);
					} else if (status == "NET_R_PutPoiWishes_SUCCESS" || status == "NET_R_PutPoiWishes_FAIL") {
					} else if ("NET_R_GET_COUPON_INDEX_DETAIL_S".equals(status)) {
						if (mCouponParser != null && mCouponParser.mJsonObj != null && mCouponParser.mJsonObj.mCoupon != null) {
							setCouponBanner(mCouponParser.mJsonObj.mCoupon);
						}
					} else if ("NET_R_GET_USER_SUCCESS".equals(status)) {
						// Saves the raw user JSON and the parsed user, then resumes the share
						// chosen before login, if any.
						SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
						Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
						if ("facebook".equalsIgnoreCase(mSelectSns)) {
							reqSnsShortUrl(0, mThemeType.equals(STR_PUBLIC) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
						} else if ("twitter".equalsIgnoreCase(mSelectSns)) {
							reqSnsShortUrl(1, mThemeType.equals(STR_PUBLIC) ? "pubthemes" : "prithemes", mThemeId, mNetworkManagerListener);
						}
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isDownload, int eventId) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	/**
	 * Fills the coupon card and hides the banner pager. A missing POI list leaves the highlighted
	 * title and place lines unset, and the partner line is hidden when there is no partner code.
	 */
	private void setCouponBanner(CouponIndexDetailData couponData) {
		mBannerParentView.setVisibility(View.GONE);
		mCouponview.setVisibility(View.VISIBLE);
		if (couponData.mPoiList != null && !couponData.mPoiList.isEmpty()) {
			String label_1 = getResources().getString(R.string.event);
			String label_2 = couponData.mPoiList.get(0).mTmapPoiName;
			String totalText = label_1 + " " + label_2;
			String[] textSet = { label_1, label_2 };
			int[] colorSet = { getResources().getColor(R.color.emphasize_color), 0xff464646 };
			// The two labels are drawn in the emphasis color and in dark grey within one text.
			mBannerCouponPoiName.setMultiTextColor(totalText, textSet, colorSet);
		}
		mCouponImg.setImageUrl(couponData.mCpImage, mImgloader, "");
		mBannerCouponName.setText(couponData.mCpName);
		mBannerCouponName.setTextSize(1, 15);
		if( !StringUtil.isNull(couponData.mPartnerCode)){
			mByName.setText("by " + couponData.mPartnerName);
		}else{
			mCouponview.findViewById(R.id.ByNameLine).setVisibility(View.GONE);
			mByName.setVisibility(View.GONE);
		}
		String day = DateUtil.getDateStringToNow(getResources(), couponData.mValidEdate);

		// When the date helper returns the expired-day string, the D-day shows in red, otherwise
		// in orange.
		if (getString(R.string.d_day_out).equals(day)) {
			mDDay.setTextColor(Color.RED);
		} else {
			mDDay.setTextColor(0xffff8746);
		}
		mDDay.setText(day);
		if (couponData.mPoiList != null && couponData.mPoiList.size() > 0) {
			// Example: with mPoiCnt 5, the first address is shown with a count of 4 other stores.
			// With a count of 1 or 2, only the first address is shown.
			if( couponData.mPoiCnt > 2){
				mPlace.setText(getString(R.string.other_store_cnt_str, couponData.mPoiList.get(0).mPoiAddr, couponData.mPoiCnt - 1));
			}else{
				mPlace.setText(couponData.mPoiList.get(0).mPoiAddr);
			}
		}

		// CT0201 : 정율할인 CT0202 : 정액할인 CT0203 : 1+1 CT0204 : 무료
		if ("CT0205".equals(couponData.mBenefitType)) {
			mPrice.setText("");
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0201".equals(couponData.mBenefitType)) {
			mPrice.setText(getString(R.string.dc_rate, (int) couponData.mDcRate, "%"));
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0202".equals(couponData.mBenefitType)) {
			mPrice.setText(getString(R.string.dc_amount, couponData.mDcAmount));
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0203".equals(couponData.mBenefitType)) {
			mPrice.setText(R.string.one_plus_one);
			mFreeIcon.setVisibility(View.GONE);
		} else if ("CT0204".equals(couponData.mBenefitType)) {
			mPrice.setText(R.string.free_price);
			mFreeIcon.setVisibility(View.VISIBLE);
		}

		mCouponview.setOnClickListener(new View.OnClickListener() {
			// Reads the poi id, coupon code and source from the link that reqCouponInfo stored
			// before this card could be shown.
			@Override
			public void onClick(View v) {
				long poiId = Long.parseLong(mCouponLink.getQueryParameter("b"));
				String couponCode = mCouponLink.getQueryParameter("d");
				String couponSrc = mCouponLink.getQueryParameter("c");
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I54");
				sendLandingCouponInfoActivity(0, poiId, couponSrc, couponCode);
			}
		});
		if (mBannerAdapter != null) {
			mBannerAdapter.notifyDataSetChanged();
		}
	}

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
	 * Replaces every marker with one per loaded row, with ids "id0", "id1" and so on. It then
	 * draws the area outline, or falls back to auto-zooming on the markers. It runs only on first
	 * pages, so later pages add no markers.
	 */
	private void setMapData() {
		if (mMapView != null) {
			mMapView.mMap.removeAllMarker();

			int size = mPoiData.size();
			// These start at the area center but are overwritten in the loop. The centering call
			// below runs only when exactly one row exists, so it always uses that row's
			// coordinates.
			double longitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue();
			double latitude = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue();
			for (int i = 0; i < size; i++) {
				PkMarkerItem item = new PkMarkerItem(getResources(), R.drawable.pin_icon_blue, R.drawable.pin_icon);
				// Coordinates are stored longitude first. The point takes index 1 then index 0,
				// swapped relative to setCenterPoint.
				TMapPoint point = new TMapPoint(mPoiData.get(i).mLocation.mCoordinates.get(1).floatValue(), mPoiData.get(i).mLocation.mCoordinates.get(0).floatValue());
				longitude = mPoiData.get(i).mLocation.mCoordinates.get(0).floatValue();
				latitude = mPoiData.get(i).mLocation.mCoordinates.get(1).floatValue();
				item.setTMapPoint(point);
				item.setID("id" + i);
				mMapView.mMap.addMarkerItem(item.getID(), item);
				SmartLog.getInstance().w(TAG, "setMapData " + item.getID());
			}

			if (Global.getInstance().getCurrentRegionData().getAoi().mPolygon != null) {
				setPolygon(Global.getInstance().getCurrentRegionData().getAoi().mPolygon);
			} else if (Global.getInstance().getCurrentRegionData().getAoi().mMPolygon != null) {
				setMultiPolygon(Global.getInstance().getCurrentRegionData().getAoi().mMPolygon);
			} else {
				mMapView.mMap.removeAllPoligon();
				mMapView.mMap.setAutoZoomInMarker(true);
			}

			if (size == 1) {
				mMapView.mMap.setCenterPoint(longitude, latitude);
			}
		}
	}

	private void setPolygon(PolygonData data) {
		mMapView.mMap.removeAllPoligon();
		SmartLog.getInstance().w(TAG, "setPolygon..");
		// Draws only for type "Polygon". Each ring becomes its own shape with id "POLIGON.:" plus
		// its index, so the outer ring and any hole rings are drawn separately.
		if (!StringUtil.isNull(data.mType) && data.mType.equals("Polygon")) {
			int size = data.mCoordinates.size();
			for (int j = 0; j < size; j++) {
				PkPolygon polygon = new PkPolygon();
				ArrayList<ArrayList<Float>> subdata = data.mCoordinates.get(j);
				polygon.setID("POLIGON.:" + j);
				int subsize = subdata.size();
				for (int k = 0; k < subsize; k++) {
					TMapPoint point = new TMapPoint(subdata.get(k).get(1).floatValue(), subdata.get(k).get(0).floatValue());
					polygon.addPolygonPoint(point);
				}
				mMapView.mMap.addTMapPolygon(polygon.getID(), polygon);
			}
			mMapView.mMap.setAutoZoomInMarker(true);
		}
	}

	private void setMultiPolygon(MultiPolygonData data) {
		mMapView.mMap.removeAllPoligon();
		SmartLog.getInstance().w(TAG, "setMultiPolygon..");
		// Same as setPolygon, one level deeper. Ring j of polygon i gets the id "POLIGON.:i||j",
		// which keeps ids unique across polygons.
		if (!StringUtil.isNull(data.mType) && data.mType.equals("MultiPolygon")) {
			int size = data.mCoordinates.size();
			for (int i = 0; i < size; i++) {
				int subCateSize = data.mCoordinates.get(i).size();
				for (int j = 0; j < subCateSize; j++) {
					PkPolygon polygon = new PkPolygon();
					ArrayList<ArrayList<Float>> subdata = data.mCoordinates.get(i).get(j);
					polygon.setID("POLIGON.:" + i + "||" + j);
					int subDataSize = subdata.size();
					for (int k = 0; k < subDataSize; k++) {
						TMapPoint point = new TMapPoint(subdata.get(k).get(1).floatValue(), subdata.get(k).get(0).floatValue());
						polygon.addPolygonPoint(point);
					}
					mMapView.mMap.addTMapPolygon(polygon.getID(), polygon);
				}
			}
			mMapView.mMap.setAutoZoomInMarker(true);
		}
	}

	private void reqPois() {
		// The blocking indicator shows only on first pages. Later pages use the list's update
		// footer.
		if (StringUtil.isNull(mNextCursor)) {
			showIndicator(null);
		}
		final int LIMIT = 20;
		final int has_coupon = mForCoupon ? 1 : 0;
		final int has_image = 0;
		final String sort = "popular";

		if (mForCoupon) {
			setNoResultText("COUPON");
		} else {
			setNoResultText("POI");
		}
		// The area is 0 for whole-country views and private themes, so the server is not limited
		// to the current area.
		mReqAoiId = mCurrentAoiId;
		if (mIsWholeLand) {
			mReqAoiId = 0;
		}
		if (STR_PRIVATE.equalsIgnoreCase(mThemeType)) {
			mReqAoiId = 0;
		}

		float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
		float lat = SharedPreferenceManager.getInstance().getLastGpsLat();

		// A new parser replaces the old one each call, and the listener reads mGetPoisParser. The
		// parser read on success is therefore always the one from the latest request.
		mGetPoisParser = new GetPoisParser();

		NetworkManager.getInstance().reqGetPois(mGetPoisParser, mNetworkManagerListener, LIMIT, mNextCursor, mReqAoiId, lat, lng, has_coupon, sort, mSearchType, Long.toString(mThemeId), mThemeType, mCateId, Long.toString(mKeywordId), has_image);
	}

	private void reqGpsRegionId() {
		// Looks up the region of the last stored GPS area. The success branch switches to it only
		// if it differs from mCurrentAoiId.
		long aoiId = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();
		showIndicator(null);
		reqGetRegionId(0.0, 0.0, aoiId, false, mNetworkManagerListener, null);
	}

	private void reqPutSubscribers(long theme_id) {
		showIndicator(null);
		NetworkManager.getInstance().reqPutSubscribers(new ErrorCodeParser(), mNetworkManagerListener, theme_id);
	}

	private void reqDeleteSubscribers(long theme_id) {
		showIndicator(null);
		NetworkManager.getInstance().reqDeleteSubscribers(new ErrorCodeParser(), mNetworkManagerListener, theme_id);
	}

	/**
	 * up and down are 1 or 0. (0,0) clears the user's vote, as sent by the row listener.
	 */
	private void reqRating(long poiId, int up, int down) {
		mRatingParser = new RatingParser();
		NetworkManager.getInstance().reqPutPoisRating(mRatingParser, mNetworkManagerListener, up, down, poiId);
	}

	private void reqPutPoiWishes(long poi_id) {
		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqPutPoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
	}

	private void reqDeletePoiWishes(long poi_id) {
		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqDeletePoiWishes(new ErrorCodeParser(), mNetworkManagerListener, user_id, poi_id);
	}

	private void addBannerHeader() {
		// The banner header is added even with no banners. updateBannerHeader hides or shows it
		// once the first page arrives.
		mBanner = LayoutInflater.from(this).inflate(R.layout.pk_view_banner, mListView, false);
		mListView.addHeaderView(mBanner);

		mBannerParentView = (ViewGroup) mBanner.findViewById(R.id.BannerParentView);

		mBannerPager = (PkViewPager) mBannerParentView.findViewById(R.id.BannerPager);
		mNavigation = (PkCirclePageIndicator) mBannerParentView.findViewById(R.id.Navigation);

		// The indicator sizes scale with screen density. At density 2 the radius is 10 px and the
		// stroke 4 px.
		final float density = getResources().getDisplayMetrics().density;
		mNavigation.setRadius(5 * density);
		mNavigation.setPageColor(0xffd4d4d4);
		mNavigation.setFillColor(0xff6eb14d);
		mNavigation.setStrokeColor(0xffd4d4d4);
		mNavigation.setStrokeWidth(2 * density);

		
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
		mBannerCouponPoiName = (PkTextView) mCouponview.findViewById(R.id.BannerCouponPoiName);
		mBannerCouponPoiName.setVisibility(View.VISIBLE);
		mBannerCouponName = (PkTextView) mCouponview.findViewById(R.id.BannerCouponName);
		mBannerCouponName.setVisibility(View.VISIBLE);
	}

	private void updateBannerHeader(ArrayList<BannerData> data) {
		// A null or empty list hides the banner. A single entry of type 9 fetches coupon details,
		// which show the card. Anything else fills the pager, with the indicator visible only for
		// more than one page.
		if (data != null && !data.isEmpty()) {

			if( !mBanner.isShown()) {
				mBanner.getLayoutParams().height = 0;
				mBanner.setVisibility(View.VISIBLE);
			}
			
			// 쿠폰 배너 하나만 있으면 쿠폰 정보를 요청한다.
			if (data.size() == 1 && data.get(0).mType == 9) {
				reqCouponInfo(data.get(0).mLink);
			} else {
				mBannerParentView.setVisibility(View.VISIBLE);
				mCouponview.setVisibility(View.GONE);

				if (data.size() > 1) {
					mNavigation.setVisibility(View.VISIBLE);
				} else {
					mNavigation.setVisibility(View.GONE);
				}

				mBannerAdapter = new PkBannerPagerAdapter(this, data, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BannerData data = (BannerData) v.getTag();
						if (data != null) {
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
							PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I54");
							// A banner tap parses its link into a payload map and dispatches it
							// like a push payload.
							Map<String, String> map = PushPayLoadeParser.controlMessageParse(data.mLink);
							PushPayLoadeParser.getInstance().sendPayode(ListPoiActivity.this, map);
						}
					}
				}, mImgloader);
				mBannerPager.setAdapter(mBannerAdapter);
				mNavigation.setViewPager(mBannerPager);
			}
		} else {
			if (mBanner.isShown()) {
				mBanner.getLayoutParams().height = 1;
				mBanner.setVisibility(View.GONE);
			}
		}
	}

	private void addThemeList() {

		mTitleHeaderView = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_header_pois, mListView, false);
		mPoisTitle = (PkTextView) mTitleHeaderView.findViewById(R.id.PoisTitle);
		mSubscribeBtn = (ViewGroup) mTitleHeaderView.findViewById(R.id.SubscribeBtn);
		mSubscribeIcon = (PkImageView) mSubscribeBtn.findViewById(R.id.SubscribeIcon);
		mSubscribeText = (PkTextView) mSubscribeBtn.findViewById(R.id.SubscribeText);
		mSubscribeBtn.setVisibility(View.GONE);
		mPlaceCount = (PkTextView) mTitleHeaderView.findViewById(R.id.PlaceCount);
		mCouponToggle = (PkOnOffToggleButton) mTitleHeaderView.findViewById(R.id.CouponToggle);
		mCouponToggle.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
			@Override
			public void onToggled(View v, boolean on) {
				mSendCouponBilog = true;
				mForCoupon = on;
				mNextCursor = null;
				mPoiData.clear();
				reqPois();
			}
		});

		mListView.addHeaderView(mTitleHeaderView);

		// 맨밑에 추가되는 푸터 버튼..
		mThemeTypeFooter = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_footer_poi_list, mListView, false);
		mThemeTypeFooter.findViewById(R.id.PoiListFooterBtn).setOnClickListener(mClickListener);

		// Only public themes get a map header, 131 dp high. Both footer buttons get the
		// whole-country text for public themes and the all-places text otherwise.
		if (mThemeType.equals(STR_PUBLIC)) {
			addTmapListHeader(131);
			((PkButton) mThemeTypeFooter.findViewById(R.id.PoiListFooterBtn)).setText(R.string.this_theme_show_all_region_poi);
			((PkButton) mGlobalThemePoiFooterLay.findViewById(R.id.PoiListFooterBtn)).setText(R.string.this_theme_show_all_region_poi);
		} else {
			((PkButton) mThemeTypeFooter.findViewById(R.id.PoiListFooterBtn)).setText(R.string.this_theme_show_all_poi);
			((PkButton) mGlobalThemePoiFooterLay.findViewById(R.id.PoiListFooterBtn)).setText(R.string.this_theme_show_all_poi);
		}

		mThemeTypeFooter.setVisibility(View.GONE);
		mListView.addFooterView(mThemeTypeFooter);
	}

	private void updateThemeListHeader(final ThemeData data) {
		// Picks the title and page code. Without a before type: public and whole country gives
		// P021 plus the share button, public gives P020, private with an owner gives P049 with the
		// owner's nickname, and private without one gives P020. A private before type gives P014,
		// and any other before type gives P021 plus the share button.
		if (data != null) {
			if (StringUtil.isNull(mBeforeThemeType)) {
				if (STR_PUBLIC.equalsIgnoreCase(mThemeType)) {
					if (mIsWholeLand) {
						mHeader.setTitleText(R.string.this_theme_show_all_region_poi);
						mHeader.mRightBtnLay.setVisibility(View.VISIBLE);
						if (!mSendCouponBilog) {
							mCurPageCode = "P021";
							BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().setThemeId(mThemeId);
							BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
							BiLogManager.getInstance().sendLog();
						}
					} else {
						if (!mSendCouponBilog) {
							mCurPageCode = "P020";
							BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().setThemeId(mThemeId);
							BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
							BiLogManager.getInstance().sendLog();
						}
					}// public
				} else {// private
					if (data.mUser != null) { // MYPICKAT
						mHeader.setTitleText(String.format(getResources().getString(R.string.private_theme_pois_title), data.mUser.mNickname));
						if (!mSendCouponBilog) {
							mCurPageCode = "P049";
							BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().setThemeId(mThemeId);
							BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
							BiLogManager.getInstance().sendLog();
						}
					} else { // DISCOVERY
						if (!mSendCouponBilog) {
							mCurPageCode = "P020";
							BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().setThemeId(mThemeId);
							BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
							BiLogManager.getInstance().sendLog();
						}
					}
				}
			} else {
				if (STR_PRIVATE.equalsIgnoreCase(mBeforeThemeType)) { // 마이 픽앳 리스트에서 들어왔을때
					mHeader.setTitleText(R.string.this_theme_show_all_poi);
					if (!mSendCouponBilog) {
						mCurPageCode = "P014";
						BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().setThemeId(mThemeId);
						BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
						BiLogManager.getInstance().sendLog();
					}
				} else {
					mHeader.setTitleText(R.string.this_theme_show_all_region_poi);
					mHeader.mRightBtnLay.setVisibility(View.VISIBLE);
					if (!mSendCouponBilog) {
						mCurPageCode = "P021";
						BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().setThemeId(mThemeId);
						BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
						BiLogManager.getInstance().sendLog();
					}
				}
			}
			// After a coupon filter change, the page-view entry above is skipped and one C20 entry
			// is sent with the current page code instead.
			if (mSendCouponBilog) {
				mSendCouponBilog = false;
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C20", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().setThemeId(mThemeId);
				BiLogManager.getInstance().setThemeIdCnt(mTotalCount);
				BiLogManager.getInstance().sendLog();
			}
			mPublicThemeId = data.mPublicThemeId;
			mThemeTitle = data.mName;
			mPoisTitle.mIsNot9999Limit = true;
			mPoisTitle.setText(mThemeTitle);
			// 장소 카운트.
			mPlaceCount.setText("" + mTotalCount);
			// The subscribe button appears only when the loaded theme's own type is public. Its
			// icon and text follow mSubscribed.
			if (STR_PUBLIC.equals(data.mType)) {
				mSubscribeBtn.setVisibility(View.VISIBLE);
				if (data.mSubscribed) {
					mSubscribeIcon.setImageResource(R.drawable.read_cancel_icon);
					mSubscribeText.setText(R.string.no_subscribe);
				} else {
					mSubscribeIcon.setImageResource(R.drawable.read_plus_icon);
					mSubscribeText.setText(R.string.subscribe);
				}
				mSubscribeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isLogin()) {
							if (data.mSubscribed) {
								BiLogManager.getInstance().setPageInfo(mCurPageCode, "C28", mCurPageCode, null, mFromDisplayOrder);
								BiLogManager.getInstance().sendLog();
								String title = getResources().getString(R.string.delete_subcribe);
								ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
								reqDeleteSubscribers(mThemeId);
							} else {
								BiLogManager.getInstance().setPageInfo(mCurPageCode, "C27", mCurPageCode, null, mFromDisplayOrder);
								BiLogManager.getInstance().sendLog();
								String title = String.format(getResources().getString(R.string.put_subscribe), mThemeTitle);
								ToastManager.getInstance().showPickatToast(title, null, 0, 0, true);
								reqPutSubscribers(mThemeId);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Tmap 추가.
	 */
	private void addTmapListHeader(int height) {

		// The map header shows the last GPS point. Centering on the area is posted to run on a
		// later pass of the UI thread, and a tap opens the map screen.
		mMapView = new PkFixItemTmap(this);
		mMapView.mMap.setIconVisibility(true);

		if (Global.getInstance().getCurrentRegionData() != null) {
			float lng = SharedPreferenceManager.getInstance().getLastGpsLng();
			float lat = SharedPreferenceManager.getInstance().getLastGpsLat();
			mMapView.mMap.setLocationPoint(lng, lat);

			mMapView.post(new Runnable() {
				@Override
				public void run() {
					mMapView.mMap.setCenterPoint(Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0).floatValue(), Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1).floatValue());
				}
			});
		}
		mMapView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendLandingMapActivity();
			}
		});
		
		// The height argument is in density units and is converted to pixels for the header's
		// layout params.
		AbsListView.LayoutParams parms = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.densityToPixel(getResources(), height));
		mMapView.setLayoutParams(parms);
		mListView.addHeaderView(mMapView);
	}

	private void addCateListHeader() {
		// Category headers in list order: the area drop-down with its map button hidden, a 210 dp
		// map, then the category name and count row.
		mDropDownHeader = new PkDropDownLocationHeaderView(this);
		mDropDownHeader.setOnClickListener(mDropDownLocationCliclkListener);
		mListView.addHeaderView(mDropDownHeader);

		// 지도에서 보기 버튼 감춤.
		mDropDownHeader.mMapOrList.setVisibility(View.GONE);
		// 맵추가.
		addTmapListHeader(210);
		// 카테고리 이미지와 텍스트가 들어간 뷰..
		mCateLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_category_group, mListView, false);
		// 장소이름 쉐브론.. 필요없음.. 감추자
		((PkImageView) mCateLay.findViewById(R.id.ArrowBtn)).setVisibility(View.GONE);
		((PkImageView) mCateLay.findViewById(R.id.PlaceIcon)).setVisibility(View.VISIBLE);
		mCateIcon = (PkImageView) mCateLay.findViewById(R.id.CateIcon);
		mCateIcon.setVisibility(View.INVISIBLE);
		mCateText = (PkTextView) mCateLay.findViewById(R.id.CateText);
		mCountText = (PkTextView) mCateLay.findViewById(R.id.CountText);
		mCountText.setVisibility(View.VISIBLE);

		mListView.addHeaderView(mCateLay);
	}

	private void updateCateListHeader(CategoryPoiListData cateData, int totalCount) {
		// Refreshes the area header before showing the category. The icon stays invisible until
		// this first page sets it.
		setNearByAoiData();

		// Ids like "1-3" name a subcategory. Parent 1 and parent 2 use their own sub-icon lookups
		// with "3", and other parents use the parent's icon. An id without "-" shows its name with
		// the common "all" label.
		if( cateData.getCategory_id().contains("-")){
			mCateText.setText(cateData.getName() );
			int cate_id = Integer.parseInt(cateData.getCategory_id().split("-")[0]);
			if( cate_id == 1 ){
				mCateIcon.setImageResource(CategoryIconData.getCateListgFoodSubIcon(cateData.getCategory_id().split("-")[1]));
			}else if( cate_id == 2 ){
				mCateIcon.setImageResource(CategoryIconData.getCateListgCafeSubIcon(cateData.getCategory_id().split("-")[1]));
			}else{
				mCateIcon.setImageResource(CategoryIconData.getCateListIcon(cateData.getCategory_id().split("-")[0]));
			}
		}else{
			mCateText.setText(cateData.getName() + " " + getResources().getString(R.string.common_all));
			mCateIcon.setImageResource(CategoryIconData.getCateListIcon(cateData.getCategory_id()));
		}

		mCateIcon.setVisibility(View.VISIBLE);
		// After a coupon change, a C20 entry with mTotalCount is sent. Otherwise the P017 page
		// view is logged with the response total.
		if (mSendCouponBilog) {
			mSendCouponBilog = false;
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "C20", mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().setCategId(mCateId);
			BiLogManager.getInstance().setPoiIdCnt(mTotalCount);
			BiLogManager.getInstance().sendLog();
		} else {
			mCurPageCode = "P017";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().setCategId(mCateId);
			BiLogManager.getInstance().setPoiIdCnt(totalCount);
			BiLogManager.getInstance().sendLog();
		}
		// 수량 텍스트를 업데이트 한다.
		mCountText.setText("" + totalCount);

		// The header title prefers getL_name and falls back to the category name when that is
		// empty.
		if (StringUtil.isNull(cateData.getL_name())) {
			mHeader.setTitleText(cateData.getName());
		} else {
			mHeader.setTitleText(cateData.getL_name());
		}
	}

	/**
	 * The drop-down's second argument is false only when the current area is the last GPS area.
	 * The GPS row always shows the last GPS address.
	 */
	private void setNearByAoiData() {
		if (mNearByAoi == null) {
			mNearByAoi = new ArrayList<AoiData>();
		}
		mNearByAoi.clear();
		if (Global.getInstance().getCurrentRegionData().nearby_aois != null && !Global.getInstance().getCurrentRegionData().nearby_aois.isEmpty()) {
			mNearByAoi.addAll(Global.getInstance().getCurrentRegionData().nearby_aois);
		}

		long gps_aoi_id = SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAoi_id();

		if (gps_aoi_id == Global.getInstance().getCurrentRegionData().getAoi().getAoiId()) {
			mDropDownHeader.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(), false);
		} else {
			mDropDownHeader.setHeaderView(Global.getInstance().getCurrentRegionData().getAoi().getName(), true);
		}
		mDropDownHeader.setGpsPlaceText(SharedPreferenceManager.getInstance().getLastGpsAoiIdData().getAddress());
	}

	private void initListView() {
		// The adapter shares mPoiData and gets the row click listener, so each row action reaches
		// mListInnnerItemClickListener.
		mListAdapter = new PkPoiListAdapter(this, mPoiData, mListInnnerItemClickListener, mImgloader);
		mListAdapter.mIsMainList = false;
		mListView.setAdapter(mListAdapter);
		mListView.setOnScrollListener(mOnScrollListener);
	}

	/**
	 * Theme lists only, since a null mThemeType skips everything. With no results, private themes
	 * always offer the whole-country button and public ones only when has_global_pois. With
	 * results, the list footer is shown, and public themes drop it when there are no global places
	 * or the view is already whole country.
	 */
	private void controlWholePlaceView(boolean isNoResult) {
		if (!StringUtil.isNull(mThemeType)) {
			if (isNoResult) {
				if (STR_PRIVATE.equalsIgnoreCase(mThemeType)) {
					mGlobalThemePoiFooterLay.setVisibility(View.VISIBLE);
				} else {
					if (mGetPoisParser.mJsonObj.has_global_pois) {
						mGlobalThemePoiFooterLay.setVisibility(View.VISIBLE);
					} else {
						mGlobalThemePoiFooterLay.setVisibility(View.GONE);
					}
				}
			} else {
				if (mThemeTypeFooter != null) {
					mThemeTypeFooter.setVisibility(View.VISIBLE);
				}
				// 퍼블릭 테마에서 전국 장소가 없거나 이미 전국 보기면 푸터를 뺀다.
				if (STR_PUBLIC.equalsIgnoreCase(mThemeType)) {
					if (!mGetPoisParser.mJsonObj.has_global_pois || mIsWholeLand) {
						mListView.removeFooterView(mThemeTypeFooter);
					}
				}
			}
		}

	}

	private void setNetworkData() {
		// Stores the total first, because the header updaters log it. Headers, banner and footer
		// are refreshed only on a first page, before the rows are appended.
		if (mGetPoisParser.mJsonObj != null) {
			mTotalCount = mGetPoisParser.mJsonObj.mTotalCount;
			// 첫 페이지..
			if (mNextCursor == null) {
				if (mSearchType == 0) {
					updateThemeListHeader(mGetPoisParser.mJsonObj.mTheme);
					controlWholePlaceView(false);
				} else if (mSearchType == 1) {
					updateCateListHeader(mGetPoisParser.mJsonObj.category, mGetPoisParser.mJsonObj.mTotalCount);
				}

				// 베너 수신된 데이터에 따라서 추가..
				updateBannerHeader(mGetPoisParser.mJsonObj.mBanners);
			}
			// 목록을 새로 그리기.
			if (mGetPoisParser.mJsonObj.pois != null && !mGetPoisParser.mJsonObj.pois.isEmpty()) {

				ArrayList<PoiData> data = mGetPoisParser.mJsonObj.pois;

				// Each row gets its thumbnail URL, banner type, vote percentage and sub-info line
				// before it joins mPoiData, so the adapter only reads prepared values.
				for (int i = 0; i < data.size(); i++) {
					// 리스트용 썸네일 url 설정.
					if (data.get(i).mMainImage != null) {
						data.get(i).mListViewMainImage = getThumbUrl(data.get(i).mMainImage.mImage, "ist_cate_1x1");
					}

					// 추천 / 쿠폰 / 제휴 배너 정보세팅.
					setPoiBannerType(data.get(i));
					// Progress바 percentage 계산해서 세팅.
					setScoreBoardProgress(data.get(i).getScoreboard());
					// Sub Data
					setPoiSubInfoText(data.get(i));
					mPoiData.add(data.get(i));
				}

				if (mNextCursor == null) {
					// Tmap 마커 설정. .
					setMapData();
				}

				mListAdapter.notifyDataSetChanged();
				// 더불러오기 설정.
				mNextCursor = mGetPoisParser.mJsonObj.mPaging.next;
				controlListPage(mNextCursor);
	
			} else {
				// An empty page keeps the headers visible (isAll false) and runs the footer rules
				// for no results.
				setNoResultView(false);
				controlWholePlaceView(true);
			}
		}
	}

	protected void controlListPage(String cursor) {
		// Any page with rows hides the no-result view and the global footer button. A null or
		// empty cursor detaches the scroll listener and the update footer.
		mNoResult.setVisibility(View.GONE);
		mGlobalThemePoiFooterLay.setVisibility(View.GONE);
		if (StringUtil.isNull(cursor)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		} else {
			mListView.onFooterUpdateComplete();
			mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
			mListView.setUpdateFooterVisibility(mListAdapter, true);
		}
	}

	private void setNoResultText(String type) {
		if (type.equals("COUPON")) {
			mNoResult.setNoResutText(getResources().getString(R.string.search_coupon_no_result_message));
		} else if (type.equals("POI")) {
			mNoResult.setNoResutText(getResources().getString(R.string.no_result_text));
		}
	}

	/**
	 * Scrolls to the top and clears the map shapes. The sizing is posted so the header views have
	 * been measured. When isAll is false, the top margin is the sum of the visible header heights,
	 * for example 100 + 262 + 0 = 362 px, so the message sits below them.
	 */
	private void setNoResultView(final boolean isAll) {
		mListView.setSelection(0);
		if (mMapView != null) {
			mMapView.mMap.removeAllMarker();
			mMapView.mMap.removeAllPoligon();
		}
		mNoResult.postDelayed(new Runnable() {
			@Override
			public void run() {
				mNoResult.setVisibility(View.VISIBLE);
				if (!isAll) {
					int height = 0;
					if( mSearchType == 0){
						height = mTitleHeaderView.getMeasuredHeight();
						if( mMapView != null) height += mMapView.getMeasuredHeight();
						if( mBanner.isShown()) height += mBanner.getMeasuredHeight();
					}else if( mSearchType == 1){
						height = mDropDownHeader.getMeasuredHeight();
						if( mMapView != null) height += mMapView.getMeasuredHeight();
						height += mCateLay.getMeasuredHeight();
						if( mBanner.isShown()) height += mBanner.getMeasuredHeight();
					}

					SmartLog.getInstance().w(TAG, " setNoResultView height " + height);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNoResult.getLayoutParams();
					params.topMargin = height;
					mNoResult.setLayoutParams(params);
				}
			}
		}, 0);
	}

	/**
	 * Percentage of up votes, using integer division. Example: 3 up and 1 down gives 300 / 4 = 75.
	 * No votes gives 0, and a negative result is clamped to 0.
	 */
	private void setScoreBoardProgress(ScoreboardData data) {
		int total = data.mUpRatings + data.mDownRatings;

		if (total > 0) {
			data.mProgress = (data.mUpRatings * 100) / total;
		} else {
			data.mProgress = 0;
		}
		if (data.mProgress < 0) {
			data.mProgress = 0;
		}
	}

	/**
	 * Coupon gives 0, partner gives 1, coupon with partner gives 3. Recommendation then maps -1 to
	 * 2, 1 to 5 and 3 to 6. A coupon-only row stays 0 even when recommended, and plain rows stay
	 * -1.
	 */
	private void setPoiBannerType(PoiData data) {

		int type = -1;
		if (data.mHasCoupon) {
			type = 0;
		}
		if (data.mIsPartner) {
			if (type == -1) {
				type = 1;
			} else {
				type = 3;
			}
		}
		if (data.mIsRecommend) {
			switch (type) {
			case -1:
				type = 2;
				break;
			case 1:
				type = 5;
				break;
			case 3:
				type = 6;
				break;
			}
		}
		data.mTypeBanner = type;
	}

	/**
	 * Builds "review N | photo M | place". N adds picks and blog reviews, so 3 picks and 2 blogs
	 * give 5. The place part is the short address on whole-country views, otherwise the distance.
	 */
	private void setPoiSubInfoText(PoiData data) {
		ScoreboardData score = data.getScoreboard();
		// 픽 모두 + 블로그
		data.mSubInfoText = getResources().getString(R.string.common_review) + " " + (score.mPicks + score.mBlogReviews) + "  |  ";
		// 포토
		data.mSubInfoText += getResources().getString(R.string.common_photo) + " " + score.mImageCnt + "  |  ";
		// 전국 보기면 지역, 아니면 거리 표시.
		if (mIsWholeLand && !StringUtil.isNull(data.abbr_address)) {
			data.mSubInfoText += data.abbr_address;
		} else {
			// When the server sent no distance, it is computed once from the coordinates and
			// cached on the location, so later rebuilds reuse it.
			if (data.mLocation.mDistance == null) {
				if (data.mLocation != null) {
					if (data.mLocation.mCoordinates.size() > 1) {
						double distance = GeoUtils.distanceKm(data.mLocation.mCoordinates.get(1).floatValue(), data.mLocation.mCoordinates.get(0).floatValue());
						data.mLocation.mDistance = GeoUtils.distanceToString(distance);
					}
				}
			}
			data.mSubInfoText += data.mLocation.mDistance;
		}
	}

	/**
	 * Request code 27 brings back the area list's result, including EXTRA_GPS.
	 */
	private void sendListAoiActivity() {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C26");
		PkIntentManager.getInstance().pushForResult(this, ListMainAoiActivity.class, 27, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
	}

	private void sendPoiList(int type, String cateId, long themeId, String themeType, long keywordId, boolean forGlobalTheme, String beforeThemeType) {
		// Only type 0, a theme list, is handled. Any other type opens nothing.
		if (type == 0) {
			PkIntentManager.getInstance().putExtra("TYPE_SEARCH", type);
			PkIntentManager.getInstance().putExtra("EXTRA_THEME_ID", themeId);
			PkIntentManager.getInstance().putExtra("EXTRA_THEME_TYPE", themeType);
			PkIntentManager.getInstance().putExtra("EXTRA_THEME_WHOLE_LAND", forGlobalTheme);
			PkIntentManager.getInstance().putExtra("EXTRA_THEME_TYPE_BEFORE", beforeThemeType);
			PkIntentManager.getInstance().push(this, ListPoiActivity.class, true);

		}
	}

	/**
	 * A 300 ms flip around the header's center. Opening (mIsFirstView true) animates the header
	 * from 0 to -90 degrees, and closing animates the share panel from 0 to 90. DisplayNextView
	 * receives the flag and both views.
	 */
	private void applyRotation(float start, float end) {
		final float centerX = mHeader.getWidth() / 2.0f;
		final float centerY = mHeader.getHeight() / 2.0f;

		/** 애니메이션 적용 */
		final Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY, true);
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

	private void sendLandingMapActivity() {
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "C29");

		// The map screen receives the coupon state from the control of the current mode. Result
		// code 26 returns the coupon flag it ends with.
		if (mSearchType == 0) {
			PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingMapActivity.MAP_TYPE_THEME_KEYWORD);
			PkIntentManager.getInstance().putExtra("IS_COUPON", mCouponToggle.isOn());
		} else if (mSearchType == 1) {
			PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingMapActivity.MAP_TYPE_CATEGORY);
			PkIntentManager.getInstance().putExtra("IS_COUPON", mDropDownHeader.mCouponCheckBox.isOn());
		}
		// Only the last 20 rows are sent, one page's worth. Example: with 45 rows, the range is 25
		// to 45, and with 12 rows it is 0 to 12.
		int end = mPoiData.size();
		int start = end - 20;
		if (start < 0) {
			start = 0;
		}

		ArrayList<PoiData> sendData = new ArrayList<PoiData>();
		sendData.addAll(mPoiData.subList(start, end));
		PkIntentManager.getInstance().putExtraParcelable("ARRARY_POI", sendData);
		PkIntentManager.getInstance().putExtraParcelable("EXTRA_AROUND_AOI_LIST", Global.getInstance().getCurrentRegionData().nearby_aois);
		PkIntentManager.getInstance().putExtra("TYPE_SEARCH", mSearchType);
		PkIntentManager.getInstance().putExtra("REGION_ID", mReqAoiId);
		PkIntentManager.getInstance().putExtra("CATE_ID", mCateId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_ID", mThemeId);
		PkIntentManager.getInstance().putExtra("EXTRA_THEME_TYPE", mThemeType);
		PkIntentManager.getInstance().putExtra("KEYWORD_ID", mKeywordId);
		PkIntentManager.getInstance().pushForResult(this, LandingMapActivity.class, 26, true, true, 0);
	}

	/** 테마 삭제시 팝업 */
	private void showDeleteContentPopUp() {
		// Confirm-only dialog about the deleted theme. The single button calls onBackPressed to
		// leave this screen.
		final String title = getResources().getString(R.string.common_alarm);
		final String oneBtnText = getResources().getString(R.string.common_confirm);
		final String content = String.format(getResources().getString(R.string.delete_content_text), getResources().getString(R.string.common_theme));

		showPkTextDialog(title, content, oneBtnText, null, false, new PkCustomDialog.OnDialogButtonListener() {
			@Override
			public void onTwoButtonClick(Object obj) {
			}

			@Override
			public void onOneButtonClick() {
				onBackPressed();
			}
		}, null);
	}

	private void reqCouponInfo(String link) {
		// The banner link is a bare query string. Adding a fixed scheme prefix lets Uri read
		// parameters b (poi id), d (coupon code) and c (source), and the same string is kept for
		// the card's click handler.
		mCouponLink = Uri.parse("pickat://link?" + link);
		Uri uri = Uri.parse("pickat://link?" + link);
		mCouponParser = new GetIndexCouponDetailParser();
		int radius = 10000;
		long myId = Global.getInstance().getUserData().mId;
		String pubTag = "N";
		String psn = null;
		long poiId = Long.parseLong(uri.getQueryParameter("b"));
		String couponCode = uri.getQueryParameter("d");
		String couponSrc = uri.getQueryParameter("c");

		// Coordinates are stored longitude first, so latitude is index 1. The request uses the
		// area center with a radius of 10000.
		Float lat = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(1);
		Float lng = Global.getInstance().getCurrentRegionData().getAoi().getCenter().mCoordinates.get(0);
		
		NetworkManager.getInstance().reqGetCouponIndexCouponDetail(mCouponParser, mNetworkManagerListener, poiId, couponCode, couponSrc, lat.floatValue(), lng.floatValue(), radius, pubTag, "ID0002", String.valueOf(myId), psn);
	}

	private void reqGetUser(long userId) {
		// Stores the parser in the field that the NET_R_GET_USER_SUCCESS branch reads.
		showIndicator(null);
		mGetUserParser = new GetUserParser();
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
	}
}
