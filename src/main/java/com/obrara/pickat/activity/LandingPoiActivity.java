/*
 * Shows the landing screen for one place. It reads a place id from the launching intent and
 * requests the place detail. When the response arrives it fills the header (title, category icon,
 * rating bar, call and wish buttons), then appends section views to mContentLay in a fixed order.
 * Every request uses one NetworkManagerListener whose onNetworkEvent branches on the state string,
 * so place, coupon, rating, short-URL and user responses all arrive there. Clicks on static and
 * generated views go to mViewClickListener, which routes by view id and reads targets from view
 * tags. The header pager of PoiImagePage entries drives a separate zoom image and blog thumbnail
 * strip; the images and the map are filled 500 ms after the sections.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.adapter.PkBannerPagerAdapter;
import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ActivitiesData;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.BlogRatingData;
import com.obrara.pickat.data.BlogReviewData;
import com.obrara.pickat.data.BlogsData;
import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.CategoryIconData;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.PoiImageData;
import com.obrara.pickat.data.PoiPriceInfoData;
import com.obrara.pickat.data.PoiRichFieldData;
import com.obrara.pickat.data.ProductsPoiLandingData;
import com.obrara.pickat.data.ScoreboardData;
import com.obrara.pickat.data.ThemeData;
import com.obrara.pickat.data.ThemeListData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.UserListData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.coupon.parser.CouponListParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetPoisDetailParser;
import com.obrara.pickat.data.parser.GetPoisDetailParserData;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.PoiReviewParserData;
import com.obrara.pickat.data.parser.RatingParser;
import com.obrara.pickat.data.parser.RatingParserData;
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
import com.obrara.pickat.view.ParallaxScrollView;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkEllipsizingTextView;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.view.util.map.PkMarkerItem;
import com.obrara.pickat.viewgroup.PkBannerImageView;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.viewgroup.PkFixItemTmap;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkProductListItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysanix.Tmap.TMapPoint;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LandingPoiActivity extends PkBaseActivity implements PkActivityInterface {

    public static final String CLASS_NAME = LandingPoiActivity.class.getSimpleName().trim();

    /**
     * Upper bound on pages in the header image pager and on how many leading images setPoiImages
     * scans for single-image pages. The pager's offscreen limit uses the same value, so every page
     * stays loaded.
     */
    private static final int POI_IMAGE_PAGE_SIZE = 5;
    /**
     * Blog thumbnails per row. The display width is divided by this to size each thumbnail, and
     * each blog page in the pager holds at most this many URLs.
     */
    private static final int BLOG_IMAGE_COUNT = 5;
    /**
     * Picker avatars per row, used to split the usable width in initPickerImageThumbSize.
     */
    private static final int PICKER_IMAGE_COUNT = 4;

    /**
     * Ids set on views built in code so the shared mViewClickListener can route their clicks.
     * Pager pages get VIEW_ID_PAGER_ITEM, the detail and price boxes get the next two, and blog
     * review rows get the last one, with their link stored in the tag.
     */
    private static final int VIEW_ID_PAGER_ITEM = 100;
    private static final int VIEW_ID_RICH_INFO = 101;
    private static final int VIEW_ID_PRICE_INFO = 102;
    private static final int VIEW_ID_BLOG_VIEW = 103;

    /**
     * Caps on how many items each section shows. When the server's total exceeds the cap, the
     * section's arrow button is wired to open the full list; otherwise the arrow is hidden. The
     * coupon cap also limits the coupon pager's page count.
     */
    private static final int EXPOSURE_LIMIT_CNT_POI = 2;
    private static final int EXPOSURE_LIMIT_CNT_COUPON = 5;
    private static final int EXPOSURE_LIMIT_CNT_BLOG_SCORE = 4;
    private static final int EXPOSURE_LIMIT_CNT_BLOG_REVIEW = 2;
    private static final int EXPOSURE_LIMIT_CNT_PICK_REVIEW = 4;
    private static final int EXPOSURE_LIMIT_CNT_PICKER = 4;
    private static final int EXPOSURE_LIMIT_CNT_RICH_INFO = 3;
    private static final int EXPOSURE_LIMIT_CNT_PRICE = 3;
    private static final int EXPOSURE_LIMIT_CNT_THEME = 2;

    /**
     * Values of ActivitiesData.mRating that mark the current user's up or down vote. They are
     * compared ignoring case when the toggle state is restored, and an empty string clears the
     * vote.
     */
    private static final String RATING_UP = "up";
    private static final String RATING_DOWN = "down";

    private PoiData mPoi;
    private long mPoiId;
    /**
     * Kind of id carried in mPoiId, sent with the detail request. When it differs from the
     * default, setPoiData swaps in the server's place id and resets this back to the default.
     */
    private String mCurPoiIdType = "pickat";
    /**
     * Address passed in the intent. When present it replaces the address of the loaded place
     * before any section is drawn.
     */
    private String mExAddress;
    private GetPoisDetailParser mPoiParser;
    private GetPoisDetailParserData mPoiParserData;
    /**
     * Counts of non-blog images of each source among the first POI_IMAGE_PAGE_SIZE images, rebuilt
     * by setPoiImages. Their sum is the number of single-image pages ahead of the blog pages,
     * which setBlogImage uses to map a pager position to a slice of mBlogImgView.
     */
    int mFourImgCnt;

    int mInstaImgCnt;
    int mPickImgCnt;

    private PkHeaderView mHeader;
    private PkImageView mZoomImage;
    private ParallaxScrollView mScrollView;
    private PkCirclePageIndicator mViewPagerIndicator;
    private ViewGroup mContentsHeaderLay;
    private ViewGroup mContentLay;
    private PkImageView mSourceIcon;
    private ViewGroup mSourceImgLay;
    private PkTextView mSourceText;

    private PkTextView mPoiTitle;

    private ViewGroup mZzimBtnLay;
    private ViewGroup mPickBtnLay;
    private PkTextView mEvaluateText;
    private PkTextView mUpCntText;
    private PkTextView mDownCntText;
    private PkTextView mDoCallText;
    private PkImageView mUpToggleBtn;
    private PkImageView mDownToggleBtn;
    private ProgressBar mProgressBar;
    private ProgressBar mDefaultProgressBar;
    private ViewGroup mCallBtnLay;
    private PkTextView mCallText;

    private PkTextView mAddressText;
    private PkImageView mTmapBtn;
    private PkFixItemTmap mMapView;

    private PkTextView mBlogText;
    private ViewGroup mImgLay;
    private PkCirclePageIndicator mCouponPagerIndicator;

    /**
     * Length of mBlogImgView: the number of blog images rounded up to a whole multiple of five,
     * with a minimum of five, so every blog row can be filled. It stays zero when the first five
     * images hold no blog image and fill every page slot.
     */
    int mBlogImgViewCount;
    /**
     * Thumbnail views for the header's blog strip, created in setPoiImages. Each group of five
     * backs one blog page, and setBlogImage adds one group at a time to mImgLay.
     */
    private PkImageView[] mBlogImgView;

    private PkTextView mCouponLayTitle;
    private View mCouponFailView;
    private PkViewPager mCouponViewPager;
    private PoiCouponPagerAdapter mCouponAdapter;
    private PkBannerPagerAdapter mBannerAdapter;
    private PkViewPager mOverscrollViewPager;
    private PkCirclePageIndicator mBannerNavi;
    private PkViewPager mBannerPager;
    private PkNetworkImageView mUcpProfileImage;
    private PkTextView mUcpProfileNickname;
    private PkImageView mPoiCateIcon;
    private PkImageView mVerifiedIcon;
    private ViewGroup mFakeHeader;
    private ViewGroup mShareIconLay;

    private ArrayList<BlogRatingData> mBlogRatings;
    private ArrayList<BannerData> mBannerData;
    private View mBannerParentView;

    GetUserParser mGetUserParser;
    /**
     * Which share to resume after the login round trip. Only the Facebook and Twitter icons set
     * it, and only when no account id is stored.
     */
    private String mSelectSns;
    private PoiImagePagerAdapter mPoiImageAdapaer;
    /**
     * Header pager pages in display order: single pick, instagram or foursquare images first, then
     * blog pages of up to five URLs each.
     */
    private ArrayList<PoiImagePage> mPoiImagePages;
    private ArrayList<BannerData> mBannerPages;
    /**
     * Coupons backing the coupon pager. setCouponData replaces the list wholesale, and the list is
     * changed in place when a coupon is used.
     */
    private ArrayList<CouponIndexListData> mCouponPages;

    private CouponListParser mCouponListParser;

    private RatingParser mRatingParser;
    /**
     * Vote sent by reqUpDownRating. Exactly one of the two is 1 for a new vote; both are 0 to
     * cancel.
     */
    private int mRatingUp = 0;
    private int mRatingDown = 0;
    private ArrayList<PoiRichFieldData> mRichInfoList;
    private PoiPriceInfoData mPriceInfo;
    private ArrayList<String> mPriceInfoList;

    private PkTextView mNoImageText;
    private View mNoImage;
    private View mUcpLay;
    private View mRatingProgress;

    private Handler mHandler;
    private PkButton mCouponBtn;
    private int mImgCnt = 0;

    /**
     * Pixel sizes for one blog thumbnail and one picker avatar. They are computed in onCreate
     * before the layout is built, because initActivityLayout sizes the blog strip from
     * mBlogImgSize.
     */
    private int mBlogImgSize = 0;
    private int mPickerImgSize = 0;

    private View.OnTouchListener mViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };

    /**
     * Taps on the map's touch view open the full map unless mIsBlockMapViewDobleTab is set.
     */
    private View.OnClickListener mMapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.TouchView:
                    if (mIsBlockMapViewDobleTab) break;
                    sendLandingOneMarkerMap();
                    break;
            }
        }
    };

    /**
     * Single click handler for the header, the share icons and every section. Most targets first
     * put the current page code and an action code into PkIntentManager and then push the next
     * screen.
     */
    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Header buttons are matched by either the ids the header reports or the layout ids.
            int viewId = v.getId();
            if (viewId == mHeader.mRightBtnId || viewId == R.id.HeaderRightBtn) {
                // The share icons open only when they are not already showing. The flag is set
                // before the rotation so applyRotation animates the header out.
                if (!mIsFirstView) {
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "C27", "P094", null, null);
                    BiLogManager.getInstance().sendLog();
                    mIsFirstView = true;
                    applyRotation(0, -90);
                    // Copies the header's current alpha onto the share layout that takes its
                    // place.
                    mShareIconLay.setAlpha(mHeader.getAlpha());

                }
            } else if (viewId == mHeader.mLeftBtnId || viewId == R.id.HeaderLeftBtn) {
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            }
            // Second dispatch on the same id, for every other clickable view: layout ids, and the
            // VIEW_ID_ constants for views built in code.
            switch (v.getId()) {

            case VIEW_ID_PAGER_ITEM:
                sendListPoiImageActivity();
                break;
            case VIEW_ID_RICH_INFO:
                sendLandingPoiInfoActivityForMoreInfo();
                break;
            case VIEW_ID_PRICE_INFO:
                sendLandingPoiInfoActivityForPrice();
                break;
            case VIEW_ID_BLOG_VIEW:
                sendBlogReview((String) v.getTag());
                break;
            case R.id.CloseIcon:
                // CloseIcon flips back only if the share icons are showing. Clearing the flag
                // first makes applyRotation animate the share layout.
                if (mIsFirstView) {
                    mIsFirstView = false;
                    applyRotation(0, 90);
                }
                break;
            case R.id.FaceBookIcon:
                // Each share icon does nothing for blocked or logged-out users. Otherwise it
                // requests a short URL, and the actual share is built when the
                // NET_R_GET_BITLY_URL_SUCCESS event arrives.
                if (isBlockUser()) {

                } else if (!isLogin()) {

                } else if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsFacebookUserId())) {
                    reqSnsShortUrl(0, "poi", mPoiId, mNetworkManagerListener);
                } else {
                    mSelectSns = "facebook";
                    PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
                    PkIntentManager.getInstance().pushForResult(LandingPoiActivity.this, SnsFacebookLoginActivity.class, 30, true, true, 0);
                }

                break;
            case R.id.KakaoIcon:
                if (isBlockUser()) {

                } else if (!isLogin()) {

                } else if (isInstalledKakaotalk()) {
                    reqSnsShortUrl(2, "poi", mPoiId, mNetworkManagerListener);
                } else {
                    String message = getResources().getString(R.string.not_install_kakaotalk);
                    ToastManager.getInstance().showPickatToast(message);
                }
                break;
            case R.id.TwitterIcon:
                if (isBlockUser()) {

                } else if (!isLogin()) {

                } else if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsTwitterUserId())) {
                    reqSnsShortUrl(1, "poi", mPoiId, mNetworkManagerListener);
                } else {
                    mSelectSns = "twitter";
                    PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
                    PkIntentManager.getInstance().pushForResult(LandingPoiActivity.this, SnsTwitterLoginActivity.class, 30, true, true, 0);
                }
                break;
            case R.id.MessageIcon:
                if (isBlockUser()) {

                } else if (!isLogin()) {

                } else {
                    reqSnsShortUrl(3, "poi", mPoiId, mNetworkManagerListener);
                }
                break;
            case R.id.EmailIcon:
                if (isBlockUser()) {

                } else if (!isLogin()) {

                } else {
                    reqSnsShortUrl(4, "poi", mPoiId, mNetworkManagerListener);
                }
                break;
            case R.id.PickBtnLay:
            case R.id.NoPickBtnLay:
                if (viewId == R.id.NoPickBtnLay) {
                    sendDoPickActivity("I41");
                }
                sendDoPickActivity(null);
                break;
            case R.id.PoiInfoTwo:
            case R.id.PoiInfoOne:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I51");
                // Related-place rows carry the place id as a Long tag. addRelatePlaceView sets it
                // only when the id is non-zero.
                sendLandingPoiActivity((Long) v.getTag());
                break;
            case R.id.ThemeArrowBtnLay:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I52");
                sendThemeList(1, mPoiId, 0L, true);
                break;
            case R.id.ThemeLayOne:
            case R.id.ThemeLayTwo: {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I53");
                // The theme row's tag is the whole ThemeData set in addRelateThemeView, so the id
                // and type both come from it.
                ThemeData theme = (ThemeData) v.getTag();
                sendPoiList(0, null, theme.mId, theme.mType, 0L, true);
                break;
            }
            case R.id.UserImage1:
            case R.id.UserImage2:
            case R.id.UserImage3:
            case R.id.UserImage4:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I48");
                PkIntentManager.getInstance().putExtra("IS_PICKER", true);
                // Picker avatars carry the user id as a Long tag, set in addRecentPickerView.
                sendLandingUserActivity((Long) v.getTag());
                break;
            case R.id.PickerArrowBtnLay:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I46");
                sendListUserActivity();
                break;
            case R.id.UpToggleBtn:
            case R.id.DownToggleBtn:
                changeUpDownValue(viewId);
                break;
            case R.id.ZzimBtnLay:
                if (isLogin()) {
                    // An extra log entry is sent when no middle user id is stored. The wish is
                    // then added or removed based on the button's current selected state, which
                    // both request methods flip immediately.
                    if (SharedPreferenceManager.getInstance().getPkMiddleUserId() == 0) {
                        BiLogManager.getInstance().setPageInfo(mCurPageCode, "C05", mCurPageCode, null, null);
                        BiLogManager.getInstance().sendLog();
                    }
                    if (!mZzimBtnLay.isSelected())
                        reqPutPoiWishes();
                    else
                        reqDeletePoiWishes();
                }
                break;
            case R.id.InfoEditBtn:
                if (isLogin()) {
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "I18", mCurPageCode, null, null);
                    BiLogManager.getInstance().sendLog();
                    showReportDialog();
                }
                break;
            case R.id.UcpProfileImage:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I09");
                PkIntentManager.getInstance().putExtra("IS_PICKER", true);
                sendLandingUserActivity((Long) v.getTag());
                break;
            case R.id.CouponArrowBtn:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I49");
                sendListMoreCouponActivity();
                break;
            case R.id.CouponBtn:
                // Jumps the scroll view to the offset accumulated in mCouponLocHeight as sections
                // were appended.
                mScrollView.setScrollY(mCouponLocHeight);
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "I06", mCurPageCode, null, null);
                BiLogManager.getInstance().sendLog();
                break;
            case R.id.FeedOne:
            case R.id.FeedTwo:
            case R.id.FeedThree:
            case R.id.FeedFour:
                // Feed rows carry their PickData as the tag. setFeedData gives blocked picks no
                // listener, so they never reach this case.
                sendLandingReplyActivity((PickData) v.getTag());
                break;
            case R.id.BlogArrowBtnLay:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I44");
                sendListBlogActivity();
                break;
            case R.id.FeedArrowBtnLay:
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I42");
                sendListMorePoiReviewActivity(mPoiId);
                break;
            case R.id.CallBtnLay:
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "I07", mCurPageCode, null, null);
                BiLogManager.getInstance().sendLog();
                doCall();
                break;
            case R.id.TmapBtn:
                showTmapPopup();
                break;
            case R.id.ProductsArrowBtnLay:
                PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
                PkIntentManager.getInstance().push(LandingPoiActivity.this, ListGomeActivity.class, true);
                break;
            default:
                break;
            }
        }
    };

    private View.OnClickListener mBannerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Banner views carry their BannerData as the tag. The banner link is parsed into a
            // key-value map, and PushPayLoadeParser.sendPayode acts on that map from this
            // activity.
            BannerData data = (BannerData) v.getTag();
            if (data != null) {
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "I54", mCurPageCode, null, mFromDisplayOrder);
                BiLogManager.getInstance().sendLog();
                Map<String, String> dataMap = PushPayLoadeParser.controlMessageParse(data.mLink);
                PushPayLoadeParser.getInstance().sendPayode(LandingPoiActivity.this, dataMap);
            }
        }
    };

    /**
     * Image loader and options shared by the header pager, zoom image and blog thumbnails. They
     * show a grey placeholder while loading, for an empty URL and on failure, cache in memory and
     * on disk, honour EXIF orientation, and wait 300 ms before each load starts.
     */
    ImageLoader mUILImageLoader = ImageLoader.getInstance();
    DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.color_d9d9d9).showImageForEmptyUri(R.drawable.color_d9d9d9)
            .showImageOnFail(R.drawable.color_d9d9d9).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(300).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        mHandler = new Handler();
        // Both thumbnail sizes must be known before initActivityLayout, which sizes the blog strip
        // from mBlogImgSize.
        initBlogImageThumbSize();
        initPickerImageThumbSize();
        setIntentData();
        // A zero id means the intent had no usable id. The screen then closes at once without
        // logging the back press.
        if (0 != mPoiId) {
            initActivityLayout();
            setPkImageLoader();
            reqPoiInfo();
        } else {
            SmartLog.getInstance().d(TAG, "POI ID 잘못됨");
            mDoNotSendBackBtnLog = true;
            onBackPressed();
        }
        // The page view is logged in both branches, after the page code is set, together with the
        // referring page and action codes and the place id.
        mCurPageCode = "P012";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().setPoiId(mPoiId);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mScrollView.setViewsBounds(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the appended section views and the map reference before the base teardown.
        if (mContentLay != null) mContentLay.removeAllViews();
        if (mMapView != null) mMapView = null;
        super.onDestroy();
    }

    /**
     * Set when the full map is pushed, so further taps on the small map are ignored until onResume
     * clears it.
     */
    private boolean mIsBlockMapViewDobleTab = false;

    @Override
    protected void onResume() {
        // Returning to this screen re-enables map taps and restores the zoom level captured in
        // setMapData. It stays -1 when no marker was placed, and in that case nothing is restored.
        mIsBlockMapViewDobleTab = false;
        if (mMapZoomLevel > 0 && mMapView != null) mMapView.mMap.setZoomLevel(mMapZoomLevel);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request codes match the pushForResult calls: 30 comes back from the SNS login
            // screens and 36 from the full coupon list.
            case 28:
                break;
            case 30:
                if (resultCode == RESULT_OK && data != null) {
                    String sns = data.getStringExtra("EXTRA_TYPE_SNS");
                    String mSnsAccessToken = data.getStringExtra("EXTRA_ACCESS_TOKEN");
                    String scret = data.getStringExtra("EXTRA_SNS_SCRET");

                    SmartLog.getInstance().w(TAG, "REQ_CODE_ACCESS_TOKEN SIGN UP");
                    // After an SNS login the user record is fetched again. Its success event
                    // stores the user and resumes the share chosen in mSelectSns.
                    reqGetUser(Global.getInstance().getUserData().mId);

                }
                break;
            case 36:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the coupon list is requested again and redrawn when the coupon
                    // success event arrives.
                    reqCouponData(mPoi.mTmapId);
                }
                break;
            default:
                break;
        }

    }

    private void initBlogImageThumbSize() {
        // Five thumbnails span the full width; for example, a 1080 px display gives 216 px per
        // thumbnail.
        mBlogImgSize = Global.getInstance().getDisplayWidth() / BLOG_IMAGE_COUNT;
    }

    private void initPickerImageThumbSize() {
        // 66 dp of padding is subtracted before splitting the width four ways. On a 1080 px
        // display at density 3 that is 198 px, which leaves 882 px and 220 px per avatar after
        // integer division.
        int totalPadding = (int) Global.getInstance().dipToPixels(66);
        int totalDisplay = Global.getInstance().getDisplayWidth() - totalPadding;
        mPickerImgSize = totalDisplay / PICKER_IMAGE_COUNT;
    }

    @Override
    public void initActivityLayout() {
        // Binds the static views of the layout. The section views are added later by setPoiData,
        // once data arrives.
        setContentView(R.layout.pk_activity_landing_poi);
        // All share icons route through mViewClickListener. This layout is the view that flips in
        // place of the header.
        mShareIconLay = (ViewGroup) findViewById(R.id.ShareIconLay);
        mShareIconLay.findViewById(R.id.CloseIcon).setOnClickListener(mViewClickListener);
        mShareIconLay.findViewById(R.id.FaceBookIcon).setOnClickListener(mViewClickListener);
        mShareIconLay.findViewById(R.id.KakaoIcon).setOnClickListener(mViewClickListener);
        mShareIconLay.findViewById(R.id.TwitterIcon).setOnClickListener(mViewClickListener);
        mShareIconLay.findViewById(R.id.MessageIcon).setOnClickListener(mViewClickListener);
        mShareIconLay.findViewById(R.id.EmailIcon).setOnClickListener(mViewClickListener);
        // Header : 
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mViewClickListener);
        mFakeHeader = (ViewGroup) findViewById(R.id.FakeHeader);

        ((PkImageView) findViewById(R.id.HeaderLeftBtn)).setOnClickListener(mViewClickListener);
        ((PkImageView) findViewById(R.id.HeaderRightBtn)).setOnClickListener(mViewClickListener);

        // set zoom image : 
        mZoomImage = (PkImageView) findViewById(R.id.ZoomImage);
        mZoomImage.setVisibility(View.INVISIBLE);

        // image source label : 
        mSourceImgLay = (ViewGroup) findViewById(R.id.ImageTypeLay);
        mSourceIcon = (PkImageView) mSourceImgLay.findViewById(R.id.SourceImage);
        mSourceText = (PkTextView) mSourceImgLay.findViewById(R.id.SourceText);
        mSourceImgLay.setVisibility(View.GONE);

        mVerifiedIcon = (PkImageView) findViewById(R.id.VerifiedIcon);

        // Blog view : 
        mBlogText = (PkTextView) findViewById(R.id.BlogText);
        mImgLay = (ViewGroup) findViewById(R.id.BlogImageLay);

        // The blog row is as tall as one thumbnail and sits on the bottom of the header. This
        // reads mBlogImgSize, so initBlogImageThumbSize must run first.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBlogImgSize);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mImgLay.setLayoutParams(param);

        // The scroll view drives the parallax header. It receives the title bar and the zoom
        // image, and reports through the zoom listener when the zoom image should replace the
        // pager.
        mScrollView = (ParallaxScrollView) findViewById(R.id.ScrollView);
        mScrollView.setTitleBar(findViewById(R.id.HeaderLay));
        mScrollView.setParallaxImageView(mZoomImage);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view closes a showing tooltip bubble. Returning false
                // lets the scroll proceed.
                hideBubbleView();
                return false;
            }
        });
        mScrollView.setOnZoomImageOnOffListener(new ParallaxScrollView.OnZoomImageOnOffListener() {
            @Override
            public void status(boolean on) {
                statusZoomImage(on);
            }
        });

        setMainTabView(false);
        mContentLay = (ViewGroup) findViewById(R.id.ContentLay);

        initContentsHeaderView();
        mScrollView.smoothScrollTo(0, 0);

    }

    /**
     * Swaps which header view is visible: while zoom is on, the static zoom image shows and the
     * pager is hidden, and the reverse when zoom ends. Visibility is set only when it differs.
     */
    public void statusZoomImage(boolean on) {
        SmartLog.getInstance().w(TAG, "setOnZoomImageOnOffListener mScrollView.isZoomAni() " + mScrollView.isZoomAni());
        SmartLog.getInstance().w(TAG, "setOnZoomImageOnOffListener on " + on);
        if (on) {
            if (mOverscrollViewPager.getVisibility() != View.INVISIBLE) mOverscrollViewPager.setVisibility(View.INVISIBLE);
            if (mZoomImage.getVisibility() != View.VISIBLE) mZoomImage.setVisibility(View.VISIBLE);
        } else {
            if (mOverscrollViewPager.getVisibility() != View.VISIBLE) mOverscrollViewPager.setVisibility(View.VISIBLE);
            if (mZoomImage.getVisibility() != View.INVISIBLE) mZoomImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // POI_ID_TYPE defaults to "pickat" and POI_ID to 0 when the extras lack them.
            mCurPoiIdType = bundle.getString("POI_ID_TYPE", "pickat");
            mPoiId = bundle.getLong("POI_ID", 0);
            mExAddress = bundle.getString("ADDRESS");
        } else {
            mPoiId = 0;
            SmartLog.getInstance().d(TAG, "POI ID 없음");
        }

    }

    private void reqPoiInfo() {
        // The indicator stays up until the success event hides it 100 ms after the page is built,
        // or the failure event hides it at once.
        showIndicator(null);
        mPoiParser = new GetPoisDetailParser();
        NetworkManager.getInstance().reqGetPois(mPoiParser, mNetworkManagerListener, mPoiId, mCurPoiIdType);
    }

    private void reqCouponData(long tmapId) {
        // A zero id has no coupons to ask for, so neither a request nor the indicator is started.
        if (tmapId != 0) {
            showIndicator(null);
            mCouponListParser = new CouponListParser();
            NetworkManager.getInstance().reqGetIndexPoiCouponList(mCouponListParser, mNetworkManagerListener, tmapId);
        }
    }

    /**
     * Rebuilds the header pages from mPoi.mImages. Only the first five images are scanned for
     * single pages, and the scan stops at the first blog image; every image from there to the end
     * of the list counts as a blog image. Blog images are laid out five per page on the remaining
     * page slots. For example, 3 pick images followed by 7 blog images give the pages pick, pick,
     * pick, blog(5), blog(2), plus ten thumbnail views, of which views 7 to 9 show the no-image
     * drawable.
     */
    private void setPoiImages() {

        // set Pick : 
        mPickImgCnt = 0;

        // set blog  
        int blogImgCount = 0;
        mBlogImgViewCount = 0;

        // set Instagram : 
        mInstaImgCnt = 0;

        // etc : 
        mFourImgCnt = 0;

        if (null != mPoiImagePages) {
            mPoiImagePages.clear();
        } else {
            mPoiImagePages = new ArrayList<PoiImagePage>();
        }

        // add PoiImagePage to PoiImagePages : 
        int pageIndex = 0;
        if (null != mPoi.mImages) {
            mImgCnt = mPoi.mImages.size();
            if (mImgCnt > POI_IMAGE_PAGE_SIZE) {
                mImgCnt = POI_IMAGE_PAGE_SIZE;
            }
            for (; pageIndex < mImgCnt; pageIndex++) {
                PoiImageData data = mPoi.mImages.get(pageIndex);
                // A null entry is skipped but still uses up one of the five scan slots.
                if (null != data) {
                    if ("pick".equals(data.mType)) {
                        mPickImgCnt++;
                    } else if ("foursquare".equals(data.mType)) {
                        mFourImgCnt++;
                    } else if ("instagram".equals(data.mType)) {
                        mInstaImgCnt++;
                    } else if ("blog".equals(data.mType)) {
                        // Breaking here leaves pageIndex on the first blog image, which becomes
                        // the start of the blog range below.
                        break;
                    }

                    mPoiImagePages.add(new PoiImagePage(data.mType, data.mImage));
                }
            }
            // the remaining images are shown as blog pages of five thumbnails each
            if (pageIndex < POI_IMAGE_PAGE_SIZE) {
                // Blog images run from pageIndex to the end of the whole list, not just to the
                // fifth image.
                blogImgCount = mPoi.mImages.size() - pageIndex;
                int blogImgIndex = 0;
                mBlogImgViewCount = blogImgCount;
                // Rounds the thumbnail count up to whole rows of five, with one row minimum: 3
                // images give 5 views, 10 give 10 and 12 give 15.
                if (blogImgCount < 5) {
                    mBlogImgViewCount = 5;
                } else {
                    if (blogImgCount % 5 != 0) {
                        mBlogImgViewCount = ((blogImgCount / 5) + 1) * 5;
                    }
                }
                SmartLog.getInstance().w(TAG, "blogImgViewCount " + mBlogImgViewCount + " : " + blogImgCount + " : " + (blogImgCount / 5));
                mBlogImgView = new PkImageView[mBlogImgViewCount];
                int blogIndex = pageIndex;
                for (int j = 0; j < mBlogImgViewCount; j++) {
                    mBlogImgView[j] = new PkImageView(LandingPoiActivity.this);
                    mBlogImgView[j].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    mBlogImgView[j].setLayoutParams(params);
                    // Slots past the real images show the blog placeholder, so every row is full.
                    if (blogImgCount <= j) {
                        mBlogImgView[j].setImageResource(R.drawable.poi_blog_noimage);
                    } else {
                        if (mPoi.mImages.get(blogIndex) != null) {
                            mBlogImgView[j].setImagedUrl(getThumbUrl(mPoi.mImages.get(blogIndex).mImage, "ist_poi_img_grid"), mOptions, mUILImageLoader, false);
                        }
                        blogIndex++;
                    }
                }
                blogIndex = pageIndex;
                // Each remaining page slot takes the next five blog URLs; once the blog images run
                // out, the later slots add no page. With 12 blog images after 2 single images,
                // slots 2, 3 and 4 take 5, 5 and 2 URLs.
                for (; pageIndex < POI_IMAGE_PAGE_SIZE; pageIndex++) {
                    ArrayList<String> blogImgs = new ArrayList<String>();
                    for (int bi = 0; bi < BLOG_IMAGE_COUNT && blogImgIndex < blogImgCount; bi++) {
                        if (mPoi.mImages.get(blogIndex) != null) {
                            blogImgs.add(mPoi.mImages.get(blogIndex).mImage);
                        }
                        blogImgIndex++;
                        blogIndex++;
                    }
                    if (!blogImgs.isEmpty()) {
                        mPoiImagePages.add(new PoiImagePage("blog", blogImgs));
                    }
                }
            }
            // An empty image list shows the no-image label and a default zoom bitmap, and no
            // adapter is set.
            if (mPoi.mImages.size() == 0) {
                mNoImageText.setVisibility(View.VISIBLE);
                mNoImage.setVisibility(View.VISIBLE);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.poi_noimage);
                mZoomImage.setImageBitmap(bmp);
            } else {
                mPoiImageAdapaer = new PoiImagePagerAdapter(this);
                mOverscrollViewPager.setAdapter(mPoiImageAdapaer);
                mViewPagerIndicator.setViewPager(mOverscrollViewPager);
                // The dot indicator is hidden when there is only one page. That happens with one
                // single image and no blog images, or with no single images and at most five blog
                // images.
                if ((mPickImgCnt + mInstaImgCnt + mFourImgCnt) == 1 && blogImgCount == 0 || ((mPickImgCnt + mInstaImgCnt + mFourImgCnt) == 0 && blogImgCount < 6)) {
                    mViewPagerIndicator.setVisibility(View.INVISIBLE);
                }
            }

            // The zoom image starts on page 0, matching the pager's first page.
            if (null != mPoiImagePages && mPoiImagePages.size() > 0) {
                setZoomImage(0);
            }
        }
    }

    /**
     * Matches the zoom image, blog strip and source badge to the page at position. Pick and
     * external images load into the zoom image; a blog page instead shows the default no-image
     * bitmap with the thumbnail strip. mBeforeImageType is updated last, so each call compares
     * against the page shown just before it.
     */
    private void setZoomImage(final int position) {
        PoiImagePage pip = mPoiImagePages.get(position);
        SmartLog.getInstance().w(TAG, "setZoomImage mType " + pip.mType + " : " + mBeforeImageType);
        if ("pick".equals(pip.mType)) {
            // Coming from a blog page, the zoom image is cleared and pointed at the default icon
            // URL before the page's own image is requested.
            if (mBeforeImageType.equals("blog")) {
                mZoomImage.setImageDrawable(null);
                mZoomImage.setImagedUrl(Global.getInstance().getDefaultPickatIconUrl(), mOptions, mUILImageLoader, false);
            }
            // Pick images are requested through getThumbUrl with a header-sized variant name.
            // Instagram and foursquare URLs are used as given.
            mZoomImage.setImagedUrl(getThumbUrl(pip.mUrl, "ist_place_header"), mOptions, mUILImageLoader, false);
            mImgLay.setVisibility(View.INVISIBLE);
            mBlogText.setVisibility(View.INVISIBLE);
            mSourceImgLay.setVisibility(View.GONE);
        } else if ("blog".equals(pip.mType)) {

            mImgLay.setVisibility(View.VISIBLE);
            // The strip is emptied now and refilled 100 ms later by setBlogImage, which adds the
            // five views for this page.
            mImgLay.removeAllViews();
            mImgLay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBlogImage(position);
                }
            }, 100);
            mBlogText.setVisibility(View.VISIBLE);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.poi_noimage);
            mZoomImage.setImageBitmap(bmp);
            mSourceImgLay.setVisibility(View.GONE);
        } else if ("instagram".equals(pip.mType) || "foursquare".equals(pip.mType)) {

            if (mBeforeImageType.equals("blog")) {
                mZoomImage.setImageDrawable(null);
                mZoomImage.setImagedUrl(Global.getInstance().getDefaultPickatIconUrl(), mOptions, mUILImageLoader, false);
            }
            mZoomImage.setImagedUrl(pip.mUrl, mOptions, mUILImageLoader, false);
            mImgLay.setVisibility(View.INVISIBLE);
            mBlogText.setVisibility(View.INVISIBLE);
            mSourceImgLay.setVisibility(View.VISIBLE);
            // The badge icon and label name the image source. This branch is reached only for the
            // two external types, so anything that is not instagram is shown as foursquare.
            mSourceIcon.setImageResource("instagram".equals(pip.mType) ? R.drawable.icon_logo_instagram : R.drawable.icon_logo_foursquare);
            mSourceText.setText("instagram".equals(pip.mType) ? getText(R.string.instagram) : getText(R.string.foursquare));
        }
        mBeforeImageType = pip.mType;
    }

    /**
     * Adds the five thumbnail views that belong to the blog page at position. The single-image
     * pages come first, so the blog page index is position minus their count, and the views used
     * are five times that index through the next four. With two single pages, position 3 maps to
     * views 5 to 9.
     */
    private void setBlogImage(int position) {

        if (mPickImgCnt == 0 && mInstaImgCnt == 0 && mFourImgCnt == 0) {
            if (position == 0) {
                for (int z = 0; z < 5; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 1) {
                for (int z = 5; z < 10; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 2) {
                for (int z = 10; z < 15; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 3) {
                for (int z = 15; z < 20; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 4) {
                for (int z = 20; z < 25; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            }
        } else if ((mPickImgCnt + mInstaImgCnt + mFourImgCnt) == 4) {
            for (int z = 0; z < 5; z++) {
                mImgLay.addView(mBlogImgView[z]);
            }
        } else if ((mPickImgCnt + mInstaImgCnt + mFourImgCnt) == 3) {
            if (position == 3) {
                for (int z = 0; z < 5; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 4) {
                for (int z = 5; z < 10; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            }
        } else if ((mPickImgCnt + mInstaImgCnt + mFourImgCnt) == 2) {
            if (position == 2) {
                for (int z = 0; z < 5; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 3) {
                for (int z = 5; z < 10; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 4) {
                for (int z = 10; z < 15; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            }
        } else if ((mPickImgCnt + mInstaImgCnt + mFourImgCnt) == 1) {
            if (position == 1) {
                for (int z = 0; z < 5; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 2) {
                for (int z = 5; z < 10; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 3) {
                for (int z = 10; z < 15; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            } else if (position == 4) {
                for (int z = 15; z < 20; z++) {
                    mImgLay.addView(mBlogImgView[z]);
                }
            }
        }
    }

    /**
     * Type of the page last shown in the zoom image. It starts empty, so the first call never
     * takes the blog-transition path.
     */
    private String mBeforeImageType = "";

    @Override
    public void initNetworkListener() {
        // Builds the one listener passed to every request from this screen. Each event first
        // clears the connection-failure view and lets checkErrorFlag end handling; the state
        // string then selects the branch.
        mNetworkManagerListener = new NetworkManagerListener() {
            @Override
            public void onNetworkEvent(String state, String tag, int resultCode, final BeanParser parser, int param, int totalCount, boolean isNextData) {

                hideConnectionFail();

                if (checkErrorFlag(resultCode, parser)) {
                    return;
                }

                if ("NET_R_GET_POIS_SUCCESS".equals(state)) {
                    // The place comes from the parser's parsed object. The parser is dropped only
                    // on success, so the failure branch can still read its error data.
                    mPoiParserData = mPoiParser.mJsonObj;
                    mPoi = mPoiParserData.mPoi;
                    if (!StringUtil.isNull(mExAddress)) {
                        mPoi.mAddress = mExAddress;
                    }
                    mPoiParser = null;

                    setPoiData();

                    // Hiding the indicator is delayed 100 ms, until after the sections have been
                    // appended.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideIndicator();
                            hideConnectionFail();
                        }
                    }, 100);

                } else if ("NET_R_GET_POIS_FAIL".equals(state)) {
                    hideIndicator();
                    // Error code 404.0005 opens a dialog whose button closes the screen. Any other
                    // failure shows the server message and closes immediately without logging the
                    // back press.
                    if (mPoiParser != null && mPoiParser.mJsonObj != null && mPoiParser.mJsonObj.mErrorData != null && mPoiParser.mJsonObj.mErrorData.mCode.equals("404.0005")) {
                        showDeleteContentPopUp();
                    } else {
                        ToastManager.getInstance().showDisplayMessage(parser);
                        mDoNotSendBackBtnLog = true;
                        onBackPressed();
                    }
                } else if ("NET_R_GET_INDEX_POI_CP_LIST_S".equals(state)) {
                    hideIndicator();
                    // Coupons are drawn only when the parsed list exists. The failure view is
                    // hidden first because an earlier failed request may have shown it.
                    if (mCouponListParser.mJsonObj != null && mCouponListParser.mJsonObj.mCoupons != null) {
                        if (mCouponFailView != null) mCouponFailView.setVisibility(View.GONE);
                        setCouponData(mCouponListParser.mJsonObj.mCoupons);
                    }
                } else if ("NET_R_GET_INDEX_POI_CP_LIST_F".equals(state)) {
                    hideIndicator();
                    if (mCouponFailView != null) mCouponFailView.setVisibility(View.VISIBLE);
                } else if ("NET_R_Rating_SUCCESS".equals(state)) {

                    RatingParserData moJsonObj = mRatingParser.mJsonObj;

                    if (moJsonObj != null) {
                        if (moJsonObj.mScoreboard != null) {
                            // The rating response carries fresh totals, so the bar is redrawn from
                            // the server counts rather than from the local toggle.
                            int ups = moJsonObj.mScoreboard.mUpRatings;
                            int downs = moJsonObj.mScoreboard.mDownRatings;
                            setRatingProgress(ups, downs);
                        }
                    }

                } else if ("NET_R_Rating_FAIL".equals(state)) {

                } else if ("NET_R_GET_BITLY_URL_SUCCESS".equals(state)) {
                    hideIndicator();
                    // The short URL is combined with the place's name, phone and address. The main
                    // image falls back to the default icon URL, and the subject quotes the most
                    // recent pick's author and text when there is one.
                    if (mBitlyShortUrlParser.mJsonObj != null && mBitlyShortUrlParser.mJsonObj.getData() != null) {
                        String url = mBitlyShortUrlParser.mJsonObj.getData().getUrl();
                        String subject = null;
                        String text = getShareDefaultText("poi", Global.getInstance().getUserData().mNickname, mPoiParserData.mPoi.mName);
                        String image = Global.getInstance().getDefaultPickatIconUrl();
                        if (mPoiParserData.mPoi.mMainImage != null) {
                            image = mPoiParserData.mPoi.mMainImage.mImage;
                        }

                        String title = mPoiParserData.mPoi.mName;
                        String caption = mPoiParserData.mPoi.mAddress;
                        String desc = mPoiParserData.mPoi.mPhone;

                        if (mPoiParserData.mRecentPicks != null && !mPoiParserData.mRecentPicks.mPicks.isEmpty()) {
                            subject = new StringBuilder(getResources().getString(R.string.common_latest_news)).append(" by ").append(mPoiParserData.mRecentPicks.mPicks.get(0).mEditor.mNickname).append(" : ")
                                    .append(mPoiParserData.mRecentPicks.mPicks.get(0).mContents).toString();
                        }

                        // mShareSnsType picks the format; 4 and 3 are the numbers the EmailIcon
                        // and MessageIcon handlers pass to reqSnsShortUrl. Email joins the title,
                        // phone and address with <br> and passes the URL as its own argument.
                        if (mShareSnsType == 4) {
                            
                            StringBuffer contents = new StringBuffer();
                            contents.append(title);
                            if (!StringUtil.isNull(desc)) {
                                contents.append("<br>").append(desc);
                            }
                            if (!StringUtil.isNull(caption)) {
                                contents.append("<br>").append(caption);
                            }
                            
                            sendEmail("syrup table", contents.toString(), null, url);
                        } else if (mShareSnsType == 3) {
                            
                            // The SMS body is the title, phone and address on separate lines with
                            // the URL last; an empty phone or address is left out.
                            StringBuffer body = new StringBuffer();
                            body.append(title);
                            if (!StringUtil.isNull(desc)) {
                                body.append("\n").append(desc);
                            }
                            if (!StringUtil.isNull(caption)) {
                                body.append("\n").append(caption);
                            }
                            body.append("\n").append(url);
                            sendSms(body.toString());
                        } else {

                            // Type 2, which the Kakao icon passes, replaces the default share text
                            // with the same newline-joined title, phone and address. Other types
                            // keep the text from getShareDefaultText.
                            if (mShareSnsType == 2) {
                                text = title;
                                if (!StringUtil.isNull(desc)) {
                                    text = new StringBuilder(String.valueOf(text)).append("\n").append(desc).toString();
                                }

                                if (!StringUtil.isNull(caption)) {
                                    text = new StringBuilder(String.valueOf(text)).append("\n").append(caption).toString();
                                }
                            }

                            sendSnsShare(mShareSnsType, url, text, image, title, caption, subject, "poi", mPoiId + "");
                        }
                    }
                } else if ("NET_R_GET_BITLY_URL_FAIL".equals(state)) {
                    hideIndicator();
                } else if ("NET_R_GET_USER_SUCCESS".equals(state)) {
                    // The fresh user is stored both as JSON in preferences and as the global
                    // object. Then the short URL for the share chosen before login is requested
                    // again.
                    SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
                    Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
                    if (mSelectSns.equalsIgnoreCase("facebook")) {
                        reqSnsShortUrl(0, "poi", mPoiId, mNetworkManagerListener);
                    } else if (mSelectSns.equalsIgnoreCase("twitter")) {
                        reqSnsShortUrl(1, "poi", mPoiId, mNetworkManagerListener);
                    }
                }

            }

            @Override
            public void onNetworkConnectedFail(boolean isMapTileLoading, int taskType) {
                // A connection failure on any request hides the indicator and shows the network
                // error screen.
                hideIndicator();
                showNetworkErrorScreen(null, false, true);
            }

            @Override
            public void onNetworkUploadProgress(final BeanParser parser, int progress) {

            }
        };
    }

    /**
     * Validates the loaded place, then builds the page. Sections are appended to mContentLay in
     * call order, so this order is the on-screen order below the header: closed notice or UCP
     * block, coupons, map, detail info, price, recent picks, blogs, related places, related
     * themes, pickers, and finally banners with the edit button.
     */
    private void setPoiData() {
        // A place without data, a non-zero id or a name cannot be shown. A toast appears and
        // nothing is built.
        if (null == mPoi || null == mPoiParserData || mPoi.mId == 0 || null == mPoi.mName) {
            ToastManager.getInstance().show("poi 불러올수 없음", 0);
            return;
        }
        if ("pickat" != mCurPoiIdType) {
            mPoiId = mPoi.mId;
            mCurPoiIdType = "pickat";
        }
        setPoiCotentsHeaderData();
        if (mPoi.mIsClosed) {
            addClosedPoi();
        } else {
            setUcpData();
        }
        setCouponView();
        addMapView();
        setRichInfoData();
        setPriceInfoData();
        setFeedData();
        setBlogsData();
        setRelatePlaceData();
        setRelateThemeData();
        setPickPeopleData();
        setBannerAndEditBtn();

        // Header images and map data are filled 500 ms later. The isFinishing check skips them if
        // the screen was closed in between.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isFinishing()) return;
                setPoiImages();
                setMapData();
            }
        }, 500);

    }

    private void showToolTip() {
        if (SharedPreferenceManager.getInstance().getTooltipExposure("TOOLTIP_ID_POI_PICK") && StringUtil.isNull(Global.getInstance().getUserData().getBadge())) {
            if (null != mPickBtnLay) {
                View fromView = mPickBtnLay;
                String title = getResources().getString(R.string.tooltip_pick_guidence_message);
                String subTitle = null;
                int[] location = null;
                if (fromView != null) {
                    location = new int[2];
                    fromView.getLocationOnScreen(location);
                    location[0] -= DensityUtil.densityToPixel(getResources(), 196) / 2;
                    location[1] -= DensityUtil.densityToPixel(getResources(), 83) + fromView.getLayoutParams().height;
                }
                showToolTipBubblePopup(location, title, subTitle, 0, "TOOLTIP_ID_POI_PICK");
            }
        }
    }

    private void showTmapPopup() {
        // tmap로그
        BiLogManager.getInstance().setPageInfo(mCurPageCode, "I10", "P147", null, null);
        BiLogManager.getInstance().sendLog();

        // Confirming the dialog logs the choice and hands the place to sendTmap; cancelling only
        // logs.
        showPkTextDialog(null, getString(R.string.do_you_wand_to_tmap), "취소", "확인", true, new PkCustomDialog.OnDialogButtonListener() {

            @Override
            public void onOneButtonClick() {
                BiLogManager.getInstance().setPageInfo("P147", "I12", "P147", null, null);
                BiLogManager.getInstance().sendLog();
            }

            @Override
            public void onTwoButtonClick(Object obj) {
                BiLogManager.getInstance().setPageInfo("P147", "I11", "P147", null, null);
                BiLogManager.getInstance().sendLog();
                sendTmap(mPoi);
            }
        }, null);
    }

    private void doCall() {
        // No call is placed when the place or its phone number is missing.
        if (null != mPoi && mPoi.mPhone != null) {
            if (null != mPoi.mPhoneBiz) {
                PkIntentManager.getInstance().doCallToNumber(LandingPoiActivity.this, mPoi.mPhone);
            } else {
                PkIntentManager.getInstance().doCallToNumber(LandingPoiActivity.this, mPoi.mPhone);
            }
        }
    }

    private void sendDoPickActivity(String mFromActionCode) {
        if (null != mPoi) {
            sendDoPick(mPoi, false, "P012", mFromActionCode, -1);
        }
    }

    /**
     * Opens the detail screen only when the place has rich info, passing both the list and the
     * whole place.
     */
    private void sendLandingPoiInfoActivityForMoreInfo() {
        if (null != mPoi && null != mPoi.mRichInfoList) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I14");
            PkIntentManager.getInstance().putExtra("TYPE", LandingPoiInfoActivity.TYPE_DETAIL);
            PkIntentManager.getInstance().putExtraParcelable("OBJECT_LIST", mPoi.mRichInfoList);
            PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
            PkIntentManager.getInstance().push(LandingPoiActivity.this, LandingPoiInfoActivity.class, true);
        }
    }

    /**
     * Opens the price screen only when the place has price info, passing the price object and the
     * whole place.
     */
    private void sendLandingPoiInfoActivityForPrice() {
        if (null != mPoi && null != mPoi.mPriceInfo) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I38");
            PkIntentManager.getInstance().putExtra("TYPE", LandingPoiInfoActivity.TYPE_PRICE);
            PkIntentManager.getInstance().putExtraParcelable("OBJECT", mPoi.mPriceInfo);
            PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
            PkIntentManager.getInstance().push(LandingPoiActivity.this, LandingPoiInfoActivity.class, true);
        }
    }

    /**
     * Reached by tapping any header pager page, whose view id is VIEW_ID_PAGER_ITEM.
     */
    private void sendListPoiImageActivity() {
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I01");
        PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
        PkIntentManager.getInstance().push(LandingPoiActivity.this, ListPoiImageActivity.class, true);
    }

    /**
     * The full coupon list opens for result 36 so that onActivityResult can reload the coupons.
     * Nothing opens while the list is empty or absent.
     */
    private void sendListMoreCouponActivity() {
        if (mCouponPages != null && mCouponPages.size() > 0) {
            PkIntentManager.getInstance().putExtra("EXTRA_TITLE", mPoi.mName);
            PkIntentManager.getInstance().putExtraParcelable("EXTRA_COUPON_LIST", mCouponPages);
            PkIntentManager.getInstance().pushForResult(LandingPoiActivity.this, ListCouponMoreActivity.class, 36, true, true, 0);
        }
    }

    /**
     * A zero user id opens nothing.
     */
    private void sendLandingUserActivity(long user_id) {
        if (user_id != 0) {
            PkIntentManager.getInstance().putExtra("USER_ID", user_id);
            PkIntentManager.getInstance().push(LandingPoiActivity.this, LandingUserActivity.class, true);
        }
    }

    private void sendLandingReplyActivity(PickData pickData) {
        if (pickData != null && pickData.mId != 0) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I43");
            sendLandingReply(pickData.mId);
        }

    }

    /**
     * Opens another instance of this screen for a related place; a zero id opens nothing.
     */
    private void sendLandingPoiActivity(long poiID) {
        if (poiID != 0) {
            PkIntentManager.getInstance().putExtra("POI_ID", poiID);
            PkIntentManager.getInstance().push(LandingPoiActivity.this, LandingPoiActivity.class, true);
        }
    }

    private void sendListUserActivity() {
        PkIntentManager.getInstance().putExtra("TYPE_USERS", 3);
        PkIntentManager.getInstance().putExtra("POI_ID", mPoiId);
        PkIntentManager.getInstance().push(LandingPoiActivity.this, ListUserActivity.class, true);
    }

    /**
     * Blog ratings are passed along only when the place had any.
     */
    private void sendListBlogActivity() {
        if (mBlogRatings != null) PkIntentManager.getInstance().putExtraParcelable("EXTRA_BLOG_RATINGS", mBlogRatings);
        PkIntentManager.getInstance().putExtra("POI_ID", mPoiId);
        PkIntentManager.getInstance().push(LandingPoiActivity.this, ListBlogActivity.class, true);
    }

    /**
     * The link comes from the review row's tag; a null or empty link does nothing.
     */
    private void sendBlogReview(String link) {
        if (link != null && link.length() > 0) {
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
            PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I45");
            PkIntentManager.getInstance().doLinkWebUrl(LandingPoiActivity.this, link);
        }
    }

    /**
     * Maps the report menu position to an action code for logging. Positions 0 to 3 each have a
     * code, and any other position logs an empty one. The position is also passed on as the report
     * type.
     */
    private void sendLandingPoiReportActivity(int type) {
        String UA = "";
        if (type == 0)
            UA = "I19";
        else if (type == 1)
            UA = "I21";
        else if (type == 2)
            UA = "I27";
        else if (type == 3) UA = "I32";
        PkIntentManager.getInstance().putExtra("TYPE", type);
        PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", UA);
        PkIntentManager.getInstance().push(LandingPoiActivity.this, LandingPoiReportActivity.class, false);
    }

    /**
     * Sets the tap guard before pushing the full map, so further taps are ignored until onResume.
     */
    private void sendLandingOneMarkerMap() {
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
        PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I13");
        mIsBlockMapViewDobleTab = true;
        PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
        PkIntentManager.getInstance().putExtra("MAP_TYPE", LandingOneMarkerMap.MAP_TYPE_POI);
        PkIntentManager.getInstance().putExtra("EXTRA_TITLE", mPoi.mName);
        PkIntentManager.getInstance().push(LandingPoiActivity.this, LandingOneMarkerMap.class, true);

    }

    /**
     * True while the share icons are shown in place of the header. It also tells applyRotation
     * which view to animate.
     */
    boolean mIsFirstView = false;

    /**
     * Flips between the header and the share layout around the header's centre, using a 300 ms
     * accelerating 3D rotation that keeps its end state. When mIsFirstView is true the header
     * rotates; otherwise the share layout does. The DisplayNextView listener receives the flag,
     * both header views and the share layout.
     */
    private void applyRotation(float start, float end) {
        final float centerX = mHeader.getWidth() / 2.0f;
        final float centerY = mHeader.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Flip3dAnimation rotation =
                new Flip3dAnimation(start, end, centerX, centerY, true);
        rotation.setDuration(300);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(mIsFirstView, new ViewGroup[] {
                mHeader, mFakeHeader
        }, mShareIconLay, true));

        if (mIsFirstView) {
            mHeader.startAnimation(rotation);
        } else {
            mShareIconLay.startAnimation(rotation);
        }
    }

    private void initContentsHeaderView() {
        mContentsHeaderLay = (ViewGroup) findViewById(R.id.LandingPoiHeaderLay);
        mOverscrollViewPager = (PkViewPager) mContentsHeaderLay.findViewById(R.id.OverscrollViewPager);
        // All five possible pages are kept alive, so swiping between them does not reinflate them.
        mOverscrollViewPager.setOffscreenPageLimit(POI_IMAGE_PAGE_SIZE);
        mOverscrollViewPager.setVisibility(View.VISIBLE);
        mViewPagerIndicator = (PkCirclePageIndicator) findViewById(R.id.ViewPagerIndicator);
        // Page changes arrive through the indicator's listener. Each new page updates the zoom
        // image and strip, and the zoom image is hidden again so the pager stays visible.
        mViewPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {

                if (null != mPoiImagePages && mPoiImagePages.size() > 0) {
                    setZoomImage(position);
                }
                mZoomImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Indicator dots are sized in dp, radius 5 and stroke 2, scaled by the screen density.
        final float density = getResources().getDisplayMetrics().density;
        mViewPagerIndicator.setRadius(5 * density);
        mViewPagerIndicator.setPageColor(0xffd4d4d4);
        mViewPagerIndicator.setFillColor(0xff6eb14d);
        mViewPagerIndicator.setStrokeColor(0xffd4d4d4);
        mViewPagerIndicator.setStrokeWidth(2 * density);
        mNoImageText = (PkTextView) findViewById(R.id.NoImageText);
        mNoImage = mContentsHeaderLay.findViewById(R.id.NoImage);

        mPoiCateIcon = (PkImageView) findViewById(R.id.PoiCateIcon);
        mPoiCateIcon.setVisibility(View.INVISIBLE);

        //set InfoLay : 
        View infoLay = findViewById(R.id.InfoLay);
        mPoiTitle = (PkTextView) infoLay.findViewById(R.id.PoiTitle);
        mPoiTitle.mIsNot9999Limit = true;
        mPoiTitle.setText("");


        mCouponBtn = (PkButton) infoLay.findViewById(R.id.CouponBtn);
        mCouponBtn.setVisibility(View.INVISIBLE);
        mCallBtnLay = (ViewGroup) infoLay.findViewById(R.id.CallBtnLay);

        mCallText = (PkTextView) infoLay.findViewById(R.id.CallText);
        mDoCallText = (PkTextView) infoLay.findViewById(R.id.DoCall);
        mZzimBtnLay = (ViewGroup) infoLay.findViewById(R.id.ZzimBtnLay);
        mPickBtnLay = (ViewGroup) infoLay.findViewById(R.id.PickBtnLay);
        mEvaluateText = (PkTextView) infoLay.findViewById(R.id.EvaluateText);
        mEvaluateText.setText("");
        mUpCntText = (PkTextView) infoLay.findViewById(R.id.UpCntText);
        mDownCntText = (PkTextView) infoLay.findViewById(R.id.DownCntText);
        mUpToggleBtn = (PkImageView) infoLay.findViewById(R.id.UpToggleBtn);
        mDownToggleBtn = (PkImageView) infoLay.findViewById(R.id.DownToggleBtn);
        mProgressBar = (ProgressBar) infoLay.findViewById(R.id.ProgressBar);
        mDefaultProgressBar = (ProgressBar) infoLay.findViewById(R.id.DefaultProgressBar);
        mRatingProgress = infoLay.findViewById(R.id.RatingProgress);

        // Listener : 
        mZzimBtnLay.setOnClickListener(mViewClickListener);
        mPickBtnLay.setOnClickListener(mViewClickListener);
        mUpToggleBtn.setOnClickListener(mViewClickListener);
        mDownToggleBtn.setOnClickListener(mViewClickListener);

    }

    /**
     * Fills the header from mPoi: title, category icon, coupon button, phone, rating bar, the
     * user's previous vote and wish state, and the verified badge.
     */
    private void setPoiCotentsHeaderData() {
        if (null != mPoi) {

            mPoiTitle.setText(mPoi.mName);
            CategoryData cate = mPoi.getCateroty();
            if (null != cate && cate.mId != null) {
                // An unknown category id maps to 0, which falls back to a generic icon.
                int iconResource = CategoryIconData.getCategoryIconFromFullId(cate.mId);
                if (0 != iconResource) {
                    mPoiCateIcon.setImageResource(iconResource);
                } else {
                    mPoiCateIcon.setImageResource(R.drawable.category_icon_17);
                }

                mPoiCateIcon.setVisibility(View.VISIBLE);
            }

            if (mPoi.mHasCoupon) {
                mCouponBtn.setVisibility(View.VISIBLE);
                mCouponBtn.setOnClickListener(mViewClickListener);
            } else {
                mCouponBtn.setVisibility(View.INVISIBLE);
            }
            // Without a phone number the call row gets no listener and shows an info-check label
            // instead.
            if (mPoi.mPhone != null && mPoi.mPhone.length() > 0) {
                mCallText.mIsNot9999Limit = true;
                mCallText.setText(mPoi.mPhone);
                mCallText.setVisibility(View.VISIBLE);
                mCallBtnLay.setOnClickListener(mViewClickListener);
            } else {
                mDoCallText.setText(getString(R.string.info_check));
            }

            int up = 0;
            int down = 0;
            if (mPoi.getScoreboard() != null) {
                up = mPoi.getScoreboard().mUpRatings;
                down = mPoi.getScoreboard().mDownRatings;
            }
            // A missing scoreboard counts as zero votes, which shows the default empty bar.
            setRatingProgress(up, down);

            if (mPoi.mActivities != null) {
                ActivitiesData acti = mPoi.mActivities;

                // Restores the user's earlier vote on the buttons through changeUpDownBtnState. An
                // empty or unrecognised rating selects neither button.
                if (RATING_UP.equalsIgnoreCase(acti.mRating)) {
                    changeUpDownBtnState(R.id.UpToggleBtn);
                } else if (RATING_DOWN.equalsIgnoreCase(acti.mRating)) {
                    changeUpDownBtnState(R.id.DownToggleBtn);
                }

                if (acti.mWished)
                    mZzimBtnLay.setSelected(true);
                else
                    mZzimBtnLay.setSelected(false);
            }

            if (mPoi.mIsVerified && mPoi.getVerifiedPoiImg() > 0) {
                mVerifiedIcon.setVisibility(View.VISIBLE);
                mVerifiedIcon.setImageResource(mPoi.getVerifiedPoiImg());
            }
        }
    }

    /**
     * Draws the vote totals. Negative counts become 0 and each figure is capped at 9999. For
     * example, up 12000 and down 500 give a total of 12500, capped to 9999, with up also capped to
     * 9999, so the bar is full. Up 30 and down 10 give a 40-step bar filled to 30. A separate
     * default bar shows when both counts are zero, and a zero count is drawn in grey.
     */
    private void setRatingProgress(int up, int down) {
        if (up < 0) up = 0;
        if (down < 0) down = 0;
        int total = up + down;
        if (total > 9999) total = 9999;
        if (up > 9999) up = 9999;
        if (down > 9999) down = 9999;
        String str = String.format(getString(R.string.total_evalue_count), total);
        SpannableString spanStr = new SpannableString(str);
        // The total inside the formatted text is coloured, with the span located by the total's
        // digits.
        SpannableStringUtil.setColorSpan(spanStr, String.valueOf(total), 0xff6eb14d);
        mEvaluateText.setText(spanStr);
        mProgressBar.setMax(total);
        mProgressBar.setProgress(up);
        if (up == 0 && down == 0) {
            mDefaultProgressBar.setVisibility(View.VISIBLE);
        } else {
            mDefaultProgressBar.setVisibility(View.GONE);
        }
        if (up == 0) {
            mUpCntText.setTextColor(0xffc3c3c3);
        } else {
            mUpCntText.setTextColor(0xff464646);
        }
        if (down == 0) {
            mDownCntText.setTextColor(0xffc3c3c3);
        } else {
            mDownCntText.setTextColor(0xff464646);
        }

        mUpCntText.setText(String.format(getString(R.string.individual_people_count), up));
        mDownCntText.setText(String.format(getString(R.string.individual_people_count), down));
    }

    /**
     * Handles a tap on either vote button for a logged-in user. The button's selected state is
     * read before changeUpDownBtnState flips it: tapping an unselected button sends that vote, and
     * tapping the selected one cancels with 0 and 0. The local place record and toast come first,
     * then the request. The server totals arrive later in the rating success event.
     */
    private void changeUpDownValue(int id) {
        if (isLogin()) {
	            String message = "";
	            String subMessage = null;
	            int icon = 0;
	            if (R.id.UpToggleBtn == id) {
	                // UA
	                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C03", mCurPageCode, null, null);
	                BiLogManager.getInstance().sendLog();
	                if (!mUpToggleBtn.isSelected()) {
	                    mRatingUp = 1;
	                    mRatingDown = 0;
	                    icon = R.drawable.poi_evaluation_up_icon;
	                    message = getString(R.string.do_send_rating_title);
	                    subMessage = getString(R.string.do_send_rating_desc);
	                    setRatingToPoiData(RATING_UP);
                } else {
	                    mRatingUp = 0;
	                    mRatingDown = 0;
	                    message = getString(R.string.do_cencel_rating_desc);
	                    setRatingToPoiData("");
	                }
	                ToastManager.getInstance().showPickatToast(message, subMessage, icon, 0, true);
	                reqUpDownRating();
	                changeUpDownBtnState(R.id.UpToggleBtn);
	            } else if (R.id.DownToggleBtn == id) {
	                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C04", mCurPageCode, null, null);
	                BiLogManager.getInstance().sendLog();
	                if (!mDownToggleBtn.isSelected()) {
	                    mRatingUp = 0;
	                    mRatingDown = 1;
	                    icon = R.drawable.poi_evaluation_down_icon;
	                    message = getString(R.string.do_send_rating_title);
	                    subMessage = getString(R.string.do_send_rating_desc);
	                    setRatingToPoiData(RATING_DOWN);
                } else {
	                    mRatingUp = 0;
	                    mRatingDown = 0;
	                    message = getString(R.string.do_cencel_rating_desc);
	                    setRatingToPoiData("");
	                }
	                ToastManager.getInstance().showPickatToast(message, subMessage, icon, 0, true);
	                reqUpDownRating();
	                changeUpDownBtnState(R.id.DownToggleBtn);
            }
        }
    }

    /**
     * Keeps the vote on mPoi so its activity data matches the buttons. An ActivitiesData is
     * created when the place had none.
     */
    private void setRatingToPoiData(String rating) {
        if (mPoi != null) {
            if (mPoi.mActivities == null) mPoi.mActivities = new ActivitiesData();
            mPoi.mActivities.mRating = rating;
        }

    }

    /**
     * Toggles the tapped button and always clears the other, so at most one vote button is
     * selected.
     */
    private void changeUpDownBtnState(int id) {
        if (R.id.UpToggleBtn == id) {
            if (!mUpToggleBtn.isSelected()) {
                mUpToggleBtn.setSelected(true);
                mDownToggleBtn.setSelected(false);
            } else {
                mUpToggleBtn.setSelected(false);
                mDownToggleBtn.setSelected(false);
            }
        } else if (R.id.DownToggleBtn == id) {
            if (!mDownToggleBtn.isSelected()) {
                mUpToggleBtn.setSelected(false);
                mDownToggleBtn.setSelected(true);
            } else {
                mUpToggleBtn.setSelected(false);
                mDownToggleBtn.setSelected(false);
            }
        }

    }

    /**
     * Sends the values changeUpDownValue set just before; the rating success event reads the new
     * parser.
     */
    private void reqUpDownRating() {
        mRatingParser = new RatingParser();
        NetworkManager.getInstance().reqPutPoisRating(mRatingParser, mNetworkManagerListener, mRatingUp, mRatingDown, mPoiId);
    }

    /**
     * Inflates the UCP block hidden and appends it; setUcpData then shows it and fills in the
     * editor.
     */
    private void addUcpView() {
        mUcpLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_ucp, mContentLay, false);
        mUcpLay.setVisibility(View.GONE);
        mUcpProfileImage = (PkNetworkImageView) mUcpLay.findViewById(R.id.UcpProfileImage);
        mUcpProfileNickname = (PkTextView) mUcpLay.findViewById(R.id.UcpProfileNickname);
        mUcpProfileNickname.mIsNot9999Limit = true;
        mContentLay.addView(mUcpLay);
    }

    /**
     * Scroll offset used by the coupon button. Sections add their dp heights to it as they are
     * appended.
     */
    private int mCouponLocHeight = 0;

    /**
     * Only UCP places get this block, which adds 188 dp to the coupon offset. A place with an
     * editor shows the editor's photo and name, and the photo opens the editor's profile when the
     * id is non-zero. Without an editor, both are hidden.
     */
    private void setUcpData() {
        if (mPoi.mIsUcp) {
            addUcpView();
            mUcpLay.setVisibility(View.VISIBLE);
            mCouponLocHeight += DensityUtil.densityToPixel(getResources(), 188);

            if (mPoi.getEditor() != null) {
                mUcpProfileImage.setImageUrl(mPoi.getEditor().mProfileImage, mImgloader, mPoi.getEditor().mGender);
                mUcpProfileNickname.setText(mPoi.getEditor().mNickname);
                if (0 != mPoi.getEditor().mId) {
                    mUcpProfileImage.setTag(mPoi.getEditor().mId);
                    mUcpProfileImage.setOnClickListener(mViewClickListener);
                }
            } else {
                mUcpProfileImage.setVisibility(View.GONE);
                mUcpProfileNickname.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closed places reuse the UCP layout with the profile, name and divider hidden and only the
     * notice text set.
     */
    private void addClosedPoi() {
        View closedPoiLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_ucp, mContentLay, false);
        // setData : 
        closedPoiLay.findViewById(R.id.UcpProfileImage).setVisibility(View.GONE);
        closedPoiLay.findViewById(R.id.UcpProfileNickname).setVisibility(View.GONE);
        closedPoiLay.findViewById(R.id.Line).setVisibility(View.GONE);
        PkTextView noticeText = (PkTextView) closedPoiLay.findViewById(R.id.NoticeText);
        noticeText.setText(getString(R.string.closed_poi));

        // add closePoiLay : 
        mContentLay.addView(closedPoiLay);
    }

    /**
     * Appends the map section empty. setMapData later fills the address and marker from the
     * delayed runnable.
     */
    private void addMapView() {
        View mMapLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_map, mContentLay, false);

        mAddressText = (PkTextView) mMapLay.findViewById(R.id.AddressText);
        mAddressText.setText("");
        mTmapBtn = (PkImageView) mMapLay.findViewById(R.id.TmapBtn);
        mTmapBtn.setOnClickListener(mViewClickListener);
        mMapView = (PkFixItemTmap) mMapLay.findViewById(R.id.MapView);
        mMapView.setOnClickListener(mMapClickListener);
        mContentLay.addView(mMapLay);
    }

    /**
     * Zoom level captured after the marker is placed. It is -1 until then, and onResume restores
     * it only when it is positive.
     */
    private int mMapZoomLevel = -1;

    /**
     * Coordinates are stored longitude first: index 0 is used as x and index 1 as y. TMapPoint is
     * built with y then x, while setCenterPoint takes x then y, so the two calls pass the values
     * in opposite orders.
     */
    private void setMapData() {
        mMapView.mMap.removeAllMarker();

        if (mPoi.mAddress != null && mPoi.mAddress.length() > 0) {
            mAddressText.setText(mPoi.mAddress);
        } else {
            mAddressText.setText("");
        }

        double coordinatesX = 0d; // longitude
        double coordinatesY = 0d; // latitude

        // Coordinates are read only from a two-element list; anything else leaves both at zero.
        if ((null != mPoi.mLocation) && (null != mPoi.mLocation.mCoordinates) && (2 == mPoi.mLocation.mCoordinates.size())) {
            coordinatesX = mPoi.getLocation().mCoordinates.get(0).floatValue();
            coordinatesY = mPoi.getLocation().mCoordinates.get(1).floatValue();
        }

        // A zero in either coordinate counts as no location: no marker is added and the zoom level
        // is not captured.
        if (0.0d != coordinatesX && 0.0d != coordinatesY) {

            PkMarkerItem mi = new PkMarkerItem(getResources(), R.drawable.pin_icon, R.drawable.pin_icon);
            TMapPoint poi = new TMapPoint(coordinatesY, coordinatesX);
            mi.setTMapPoint(poi);
            String id = "id0";
            mi.setID(id);
            mMapView.mMap.addMarkerItem(mi.getID(), mi);
            mMapView.mMap.setCenterPoint(coordinatesX, coordinatesY);

            mMapZoomLevel = mMapView.mMap.getZoomLevel();
        }
    }

    /**
     * Shows up to three "name : value" lines from mRichInfoList in the three fixed text slots. The
     * box opens the full detail list when tapped and adds 112 dp to the coupon offset.
     */
    private void addRichInfoView() {

        ViewGroup richInfoLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_info, mContentLay, false);
        ((PkTextView) richInfoLay.findViewById(R.id.TitleText)).setText(R.string.detail_info);
        int size = 0;
        ArrayList<PkTextView> richInfoSubs = new ArrayList<PkTextView>();
        richInfoSubs.add((PkTextView) richInfoLay.findViewById(R.id.SubText1));
        richInfoSubs.add((PkTextView) richInfoLay.findViewById(R.id.SubText2));
        richInfoSubs.add((PkTextView) richInfoLay.findViewById(R.id.SubText3));

        if (mRichInfoList.size() <= EXPOSURE_LIMIT_CNT_RICH_INFO) {
            size = mRichInfoList.size();
        } else {
            size = EXPOSURE_LIMIT_CNT_RICH_INFO;
        }

        for (int i = 0; i < size; i++) {

            StringBuffer sb = new StringBuffer();
            sb.append(mRichInfoList.get(i).mName).append(" : ").append(mRichInfoList.get(i).mValue);
            richInfoSubs.get(i).setText(sb.toString());
        }

        richInfoLay.setId(VIEW_ID_RICH_INFO);
        richInfoLay.setOnClickListener(mViewClickListener);
        mContentLay.addView(richInfoLay);
        mCouponLocHeight += DensityUtil.densityToPixel(getResources(), 112);

    }

    private void setRichInfoData() {
        mRichInfoList = mPoi.mRichInfoList;
        if (null != mRichInfoList && mRichInfoList.size() > 0)
            addRichInfoView();
    }

    private void setProductsView() {
        if (null != mPoiParserData.mProducts && null != mPoiParserData.mProducts.products && !mPoiParserData.mProducts.products.isEmpty()) {
            addProductsView();
        }
    }

    private void pushDetailProductActivity(ProductsPoiLandingData data) {
        SmartLog.getInstance().v(TAG, ">> pushDetailProductActivity()");
        PkIntentManager.getInstance().putExtra("EXTRA_ID", data.product_id);
        PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
        PkIntentManager.getInstance().push(LandingPoiActivity.this, GomeDetailProductActivity.class, true);

    }

    private void addProductsView() {

        int size = mPoiParserData.mProducts.mTotalCount;
        ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_goods_list_poi_landing, mContentLay, false);
        mContentLay.addView(view);
        PkTextView title = (PkTextView) view.findViewById(R.id.Title);
        String str = String.format(getString(R.string.products_count_title), size);
        SpannableString spanStr = new SpannableString(str);
        SpannableStringUtil.setColorSpan(spanStr, String.valueOf(size), 0xff6eb14d);
        title.setText(spanStr);

        ((ViewGroup) view.findViewById(R.id.ProductsArrowBtnLay)).setVisibility(View.VISIBLE);
        ((ViewGroup) view.findViewById(R.id.ProductsArrowBtnLay)).setOnClickListener(mViewClickListener);

        PkProductListItemView pdtView = (PkProductListItemView) view.findViewById(R.id.ProductLay);
        HashMap<Integer, ProductsPoiLandingData> mapData = new HashMap<Integer, ProductsPoiLandingData>();
        mapData.put(0, mPoiParserData.mProducts.products.get(0));

        if (mPoiParserData.mProducts.products.size() > 1) {
            mapData.put(1, mPoiParserData.mProducts.products.get(1));
        }

        pdtView.setProductData(mapData);
        pdtView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.LayOne:
                    case R.id.LayTwo:
                        if (null != view.getTag()) {
                            pushDetailProductActivity((ProductsPoiLandingData) view.getTag());
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Same box layout as the detail info, titled for prices, with up to three value strings. It
     * opens the price detail when tapped and adds 112 dp to the coupon offset.
     */
    private void addPriceInfoView() {

        ViewGroup priceInfoLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_info, mContentLay, false);
        ((PkTextView) priceInfoLay.findViewById(R.id.TitleText)).setText(R.string.price_info);
        int size;
        ArrayList<PkTextView> priceInfoSubs = new ArrayList<PkTextView>();
        priceInfoSubs.add((PkTextView) priceInfoLay.findViewById(R.id.SubText1));
        priceInfoSubs.add((PkTextView) priceInfoLay.findViewById(R.id.SubText2));
        priceInfoSubs.add((PkTextView) priceInfoLay.findViewById(R.id.SubText3));

        if (mPriceInfoList.size() <= EXPOSURE_LIMIT_CNT_PRICE) {
            size = mPriceInfoList.size();
        } else {
            size = EXPOSURE_LIMIT_CNT_PRICE;
        }
        for (int i = 0; i < size; i++) {
            priceInfoSubs.get(i).setText(mPriceInfoList.get(i));
        }
        priceInfoLay.setId(VIEW_ID_PRICE_INFO);
        priceInfoLay.setOnClickListener(mViewClickListener);
        mContentLay.addView(priceInfoLay);
        mCouponLocHeight += DensityUtil.densityToPixel(getResources(), 112);
    }

    /**
     * Only a price info with a non-empty value list gets a box.
     */
    private void setPriceInfoData() {
        mPriceInfo = mPoi.getPriceInfo();
        if (null != mPriceInfo) {
            mPriceInfoList = mPriceInfo.mValues;
            if (null != mPriceInfoList && mPriceInfoList.size() > 0)
                addPriceInfoView();
        }
    }

    private View mCouponArrowBtn;

    /**
     * The coupon section needs both the coupon flag and a positive mTmapId. It is added empty and
     * filled when the coupon response arrives.
     */
    private void setCouponView() {
        if (mPoi.mHasCoupon && mPoi.mTmapId > 0) {
            addCouponView();
            reqCouponData(mPoi.mTmapId);
        }
    }

    /**
     * Builds the coupon section with an empty pager and hidden dots; setCouponData attaches the
     * adapter.
     */
    private void addCouponView() {
        ViewGroup couponLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_coupon, mContentLay, false);
        mCouponLayTitle = (PkTextView) couponLay.findViewById(R.id.Title);
        mCouponFailView = couponLay.findViewById(R.id.CouponFail);
        mCouponViewPager = (PkViewPager) couponLay.findViewById(R.id.ViewPager);
        mCouponAdapter = new PoiCouponPagerAdapter();
        mCouponPagerIndicator = (PkCirclePageIndicator) couponLay.findViewById(R.id.ViewPagerIndicator);
        mCouponPagerIndicator.setVisibility(View.INVISIBLE);
        mCouponArrowBtn = couponLay.findViewById(R.id.CouponArrowBtn);

        mCouponLocHeight += mContentLay.getHeight();
        mContentLay.addView(couponLay);
    }

    /**
     * Links and styles the coupon dots. It is called only when there is more than one coupon.
     */
    private void setCouponPagerIndicator() {
        if (null != mCouponViewPager && null != mCouponPagerIndicator) {

            mCouponPagerIndicator.setViewPager(mCouponViewPager);
            final float density = getResources().getDisplayMetrics().density;
            mCouponPagerIndicator.setRadius(5 * density);
            mCouponPagerIndicator.setPageColor(0xffd4d4d4);
            mCouponPagerIndicator.setFillColor(0xff6eb14d);
            mCouponPagerIndicator.setStrokeColor(0xffd4d4d4);
            mCouponPagerIndicator.setStrokeWidth(2 * density);
            mCouponPagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the coupon section from list, which is mCouponPages itself when a coupon was just
     * used. The field is replaced by a new list before copying while the parameter keeps the old
     * one, so every entry carries over. Setting the adapter again rebuilds the pages, after which
     * a saved position is restored once and then cleared.
     */
    private void setCouponData(ArrayList<CouponIndexListData> list) {
        mCouponPages = new ArrayList<CouponIndexListData>();

        int size = list.size();

        if (mCouponLayTitle != null) {
            String str = String.format(getString(R.string.coupon_count), size);
            SpannableString spanStr = new SpannableString(str);
            SpannableStringUtil.setColorSpan(spanStr, String.valueOf(size), 0xff6eb14d);
            mCouponLayTitle.setText(spanStr);
        }

        for (int i = 0; i < size; i++) {
            mCouponPages.add(list.get(i));
        }

        if (mCouponViewPager != null) {
            mCouponViewPager.setAdapter(mCouponAdapter);

            if (size > 1) {
                setCouponPagerIndicator();
            }

            // The saved position from the coupon view callbacks is applied only while it falls
            // inside the new list.
            if (mSelectCouponPosition != -1 && mSelectCouponPosition < size) {
                mCouponViewPager.setCurrentItem(mSelectCouponPosition);
                mSelectCouponPosition = -1;
            }
        }

        // The arrow to the full list appears only when there are more coupons than the pager
        // shows.
        if (size > EXPOSURE_LIMIT_CNT_COUPON) {
            mCouponArrowBtn.setVisibility(View.VISIBLE);
            mCouponArrowBtn.setOnClickListener(mViewClickListener);
        } else
            mCouponArrowBtn.setVisibility(View.GONE);
    }

    /**
     * Pager position to restore after the next coupon redraw; -1 means none.
     */
    private int mSelectCouponPosition = -1;

    /**
     * Builds the recent picks section. Up to four picks fill the fixed rows and the unused rows
     * are hidden. The title shows the server total, and the arrow opens the full list only when
     * that total exceeds four. With no picks, the empty layout with its own pick button is shown
     * instead.
     */
    private void setFeedData() {

        PoiReviewParserData feed = mPoiParserData.mRecentPicks;
        ViewGroup feedLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_feed, mContentLay, false);
        ArrayList<ViewGroup> feeds = new ArrayList<ViewGroup>();
        feeds.add((ViewGroup) feedLay.findViewById(R.id.FeedOne));
        feeds.add((ViewGroup) feedLay.findViewById(R.id.FeedTwo));
        feeds.add((ViewGroup) feedLay.findViewById(R.id.FeedThree));
        feeds.add((ViewGroup) feedLay.findViewById(R.id.FeedFour));

        ArrayList<PickData> list = null;
        int totalCnt = 0;

        if (null != feed) {
            list = feed.mPicks;
            totalCnt = feed.mTotalCount;
        }

        String str = String.format(getString(R.string.poi_feed_title_str), totalCnt);
        SpannableString spanStr = new SpannableString(str);
        SpannableStringUtil.setColorSpan(spanStr, String.valueOf(totalCnt), getResources().getColor(R.color.emphasize_color));
        ((PkTextView) feedLay.findViewById(R.id.Title)).setText(spanStr);

        int size = 0;

        if (list != null) {
            if (list.size() > EXPOSURE_LIMIT_CNT_PICK_REVIEW) {
                size = EXPOSURE_LIMIT_CNT_PICK_REVIEW;
            } else {
                size = list.size();
            }

        }

        if (size != 0) {
            feedLay.findViewById(R.id.NoPickLay).setVisibility(View.GONE);
            feedLay.findViewById(R.id.NoPickLayLine).setVisibility(View.GONE);
            if (totalCnt > EXPOSURE_LIMIT_CNT_PICK_REVIEW) {
                feedLay.findViewById(R.id.FeedArrowBtnLay).setOnClickListener(mViewClickListener);
            } else
                feedLay.findViewById(R.id.FeedArrowBtnLay).setVisibility(View.GONE);

            for (int i = 0; i < size; i++) {

                ViewGroup feedItemLay = feeds.get(i);
                PickData pick = list.get(i);

                if (pick.mEditor != null) {
                    UserData edit = pick.mEditor;
                    PkNetworkImageView pnv = (PkNetworkImageView) feedItemLay.findViewById(R.id.UserImage);
                    pnv.setImageCustomOption(1);
                    pnv.setImageUrl(edit.mProfileImage, mImgloader, edit.mGender);
                    ((PkTextView) feedItemLay.findViewById(R.id.UserName)).mIsNot9999Limit = true;
                    ((PkTextView) feedItemLay.findViewById(R.id.UserName)).setText(edit.mNickname);
                }
                if (pick.mCreateAt != null)
                    ((PkTextView) feedItemLay.findViewById(R.id.WriteTime)).setText(DateUtil.getDateStringFromNow(getResources(), pick.mCreateAt));

                feedItemLay.setTag(pick);
                // Blocked picks stay in the list but get no click listener.
                if (!pick.mIsBlocked)
                    feedItemLay.setOnClickListener(mViewClickListener);

                boolean hasImg = false;
                int imgCnt = 0;
                ArrayList<String> images = pick.mImages;
                if (null != images && images.size() > 0) {
                    hasImg = true;
                    imgCnt = images.size();
                }

                PkEllipsizingTextView PoiLandingComment = (PkEllipsizingTextView) feedItemLay.findViewById(R.id.PoiLandingComment);
                PoiLandingComment.setVisibility(View.VISIBLE);

                // The row text prefers the pick's contents, then an image-count message, then the
                // theme name. A blocked pick with contents has its text centred.
                if (pick.mContents != null && pick.mContents.length() > 0) {
                    PoiLandingComment.setMaxLines(3);
                    PoiLandingComment.setText(pick.mContents);

                    if (pick.mIsBlocked) {
                        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) PoiLandingComment.getLayoutParams();
                        if (pick.mIsBlocked) {
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        } else {
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                        PoiLandingComment.setLayoutParams(params);
                    }
                } else if (hasImg) {
                    PoiLandingComment.setText(getString(R.string.poi_recent_picks_img_cnt_des, imgCnt));
                } else if (null != pick.mTheme) {
                    ThemeData theme = pick.mTheme;
                    PoiLandingComment.setText(theme.mName);
                }
            }
            for (int i = size; i < EXPOSURE_LIMIT_CNT_PICK_REVIEW; i++) {
                feeds.get(i).setVisibility(View.GONE);
            }
        } else {
            feedLay.findViewById(R.id.NoPickBtnLay).setOnClickListener(mViewClickListener);
            feedLay.findViewById(R.id.NoPickLay).setVisibility(View.VISIBLE);
            feedLay.findViewById(R.id.PicksLay).setVisibility(View.GONE);
            feedLay.findViewById(R.id.FeedArrowBtnLay).setVisibility(View.GONE);
        }
        mContentLay.addView(feedLay);

    }

    /**
     * Shows up to four blog score buttons, each with the blog title followed by its formatted
     * score, the score coloured. Unused buttons are blanked, not hidden.
     */
    private void addBlogsScoreView(ArrayList<BlogRatingData> list) {
        ViewGroup blogScoreLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_list_header_blog, mContentLay, false);
        ArrayList<PkButton> scores = new ArrayList<PkButton>();
        scores.add((PkButton) blogScoreLay.findViewById(R.id.ScoreOne));
        scores.add((PkButton) blogScoreLay.findViewById(R.id.ScoreTwo));
        scores.add((PkButton) blogScoreLay.findViewById(R.id.ScoreThree));
        scores.add((PkButton) blogScoreLay.findViewById(R.id.ScoreFour));

        int size;
        if (list.size() > EXPOSURE_LIMIT_CNT_BLOG_SCORE) {
            size = EXPOSURE_LIMIT_CNT_BLOG_SCORE;
        } else {
            size = list.size();
        }

        for (int i = 0; i < size; i++) {
            BlogRatingData data = list.get(i);

            StringBuffer sb = new StringBuffer();
            sb.append(data.mTitle).append(String.format(getString(R.string.blog_score_text), data.mScore));
            SpannableString spanStr = new SpannableString(sb);

            SpannableStringUtil.setColorSpan(spanStr, String.valueOf(data.mScore), 0xff6eb14d);
            scores.get(i).setText(spanStr);
        }

        for (int i = size; i < EXPOSURE_LIMIT_CNT_BLOG_SCORE; i++) {
            scores.get(i).setText("");
        }
        mContentLay.addView(blogScoreLay);

    }

    /**
     * Fills up to two blog review rows with title, summary, source, author and relative date, and
     * hides the unused row. A row is clickable only when it has a link, which it keeps in its tag
     * under the VIEW_ID_BLOG_VIEW id.
     */
    private void addBlogsReview(ArrayList<BlogReviewData> list) {
        int size;

        if (list.size() > EXPOSURE_LIMIT_CNT_BLOG_REVIEW) {
            size = EXPOSURE_LIMIT_CNT_BLOG_REVIEW;
        } else
            size = list.size();
        View v = LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_blog_review, mContentLay, false);
        ArrayList<View> reviewItemLays = new ArrayList<View>();
        reviewItemLays.add(v.findViewById(R.id.ReviewOne));
        reviewItemLays.add(v.findViewById(R.id.ReviewTwo));
        for (int i = 0; i < size; i++) {
            BlogReviewData data = list.get(i);
            View reviewItemLay = reviewItemLays.get(i);
            ((PkTextView) reviewItemLay.findViewById(R.id.BlogName)).setText(data.mTitle);
            ((PkTextView) reviewItemLay.findViewById(R.id.ThemeText)).setText(data.mSummary);
            ((PkTextView) reviewItemLay.findViewById(R.id.SourceText)).setText(getResources().getString(R.string.source) + " : " + data.mFrom);

            StringBuffer sb = new StringBuffer();
            sb.append(data.mAuthor).append(" | ").append(DateUtil.getDateStringFromNow(getResources(), data.mCreateAt));
            ((PkTextView) reviewItemLay.findViewById(R.id.IdnDate)).setText(sb.toString());
            ((PkNetworkImageView) reviewItemLay.findViewById(R.id.DownloadImage)).setImageUrl(data.mImage, mImgloader, "");
            reviewItemLay.setBackgroundResource(R.color.white);
            reviewItemLay.findViewById(R.id.UnderLine).setVisibility(View.VISIBLE);
            if (data.mLink != null && data.mLink.length() > 0) {
                reviewItemLay.setId(VIEW_ID_BLOG_VIEW);
                reviewItemLay.setTag(data.mLink);
                reviewItemLay.setOnClickListener(mViewClickListener);
            }
        }

        for (int i = size; i < EXPOSURE_LIMIT_CNT_BLOG_REVIEW; i++) {
            reviewItemLays.get(i).setVisibility(View.GONE);
        }
        mContentLay.addView(v);

    }

    /**
     * Title row for the blog section, showing size as the count. The arrow opens the blog list
     * only when the count is above two; otherwise it is made invisible but keeps its space.
     */
    private void addBlogsTotalText(int size) {
        ViewGroup blogTotalLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_blog_title, mContentLay, false);
        int totalCount = size;

        String span = String.valueOf(totalCount);
        String str = String.format(getString(R.string.poi_blogs_title_str), totalCount);
        SpannableString spanStr = new SpannableString(str);
        SpannableStringUtil.setColorSpan(spanStr, span, 0xff6eb14d);

        ((PkTextView) blogTotalLay.findViewById(R.id.Title)).setText(spanStr);

        if (totalCount > EXPOSURE_LIMIT_CNT_BLOG_REVIEW) {
            blogTotalLay.findViewById(R.id.BlogArrowBtnLay).setOnClickListener(mViewClickListener);
        } else
            blogTotalLay.findViewById(R.id.BlogArrowBtnLay).setVisibility(View.INVISIBLE);

        mContentLay.addView(blogTotalLay);
    }

    /**
     * Blog total taken from the place scoreboard, or 0 when the place or scoreboard is missing.
     * This is used instead of the length of the returned review list.
     */
    private int getBlogTotalCntFromScoreBoard() {

        if (mPoi != null) {
            ScoreboardData sb = mPoi.getScoreboard();
            if (sb != null) {
                return sb.mBlogReviews;
            }
        }
        return 0;
    }

    /**
     * Appends the blog sections in order: the title row (only when there are reviews), the score
     * buttons (when there are ratings, which are also kept for the blog list screen), then the
     * review rows.
     */
    private void setBlogsData() {
        final BlogsData blogs = mPoiParserData.mBlogs;

        if (null != blogs) {

            boolean isShowReview = false;
            int totalCnt = getBlogTotalCntFromScoreBoard();
            if (null != blogs.mReviews && blogs.mReviews.size() > 0) {

                addBlogsTotalText(totalCnt);
                isShowReview = true;

            }
            if (null != blogs.mRatings && blogs.mRatings.size() > 0) {
                mBlogRatings = blogs.mRatings;
                addBlogsScoreView(blogs.mRatings);
            }
            if (isShowReview) {
                addBlogsReview(blogs.mReviews);
            }
        }
    }

    /**
     * Shows up to four picker avatars and names. Each avatar's tag is the user id for the click
     * handler, and a null profile image is passed as an empty URL. Unused slots turn invisible so
     * the row keeps its spacing. The arrow opens the full picker list only when the total exceeds
     * four.
     */
    private void addRecentPickerView(UserListData data) {

        ArrayList<UserData> usres = data.mUsers;
        ViewGroup pickerImageLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_pickers, mContentLay, false);
        ArrayList<PkNetworkImageView> images = new ArrayList<PkNetworkImageView>();
        images.add((PkNetworkImageView) pickerImageLay.findViewById(R.id.UserImage1));
        images.add((PkNetworkImageView) pickerImageLay.findViewById(R.id.UserImage2));
        images.add((PkNetworkImageView) pickerImageLay.findViewById(R.id.UserImage3));
        images.add((PkNetworkImageView) pickerImageLay.findViewById(R.id.UserImage4));
        ArrayList<PkTextView> texts = new ArrayList<PkTextView>();
        texts.add((PkTextView) pickerImageLay.findViewById(R.id.UserName1));
        texts.add((PkTextView) pickerImageLay.findViewById(R.id.UserName2));
        texts.add((PkTextView) pickerImageLay.findViewById(R.id.UserName3));
        texts.add((PkTextView) pickerImageLay.findViewById(R.id.UserName4));
        String str = String.format(getString(R.string.poi_picker_count_str), data.mTotalCount);
        SpannableString spanStr = new SpannableString(str);
        SpannableStringUtil.setColorSpan(spanStr, String.valueOf(data.mTotalCount), 0xff6eb14d);
        ((PkTextView) pickerImageLay.findViewById(R.id.Title)).setText(spanStr);

        int size;

        if (usres.size() > EXPOSURE_LIMIT_CNT_PICKER) {
            size = EXPOSURE_LIMIT_CNT_PICKER;
        } else {
            size = usres.size();
        }
        for (int i = 0; i < size; i++) {
            UserData user = usres.get(i);
            texts.get(i).mIsNot9999Limit = true;
            texts.get(i).setText(user.mNickname);
            images.get(i).setOnClickListener(mViewClickListener);
            images.get(i).setTag(user.mId);
            if (user.mProfileImage != null) {
                images.get(i).setImageUrl(user.mProfileImage, mImgloader, user.mGender);
            } else {

                images.get(i).setImageUrl("", mImgloader, user.mGender);
            }
        }

        for (int i = size; i < EXPOSURE_LIMIT_CNT_PICKER; i++) {
            images.get(i).setVisibility(View.INVISIBLE);
            texts.get(i).setVisibility(View.INVISIBLE);
        }

        if (data.mTotalCount > EXPOSURE_LIMIT_CNT_PICKER) {
            pickerImageLay.findViewById(R.id.PickerArrowBtnLay).setOnClickListener(mViewClickListener);
        } else
            pickerImageLay.findViewById(R.id.PickerArrowBtnLay).setVisibility(View.INVISIBLE);

        mContentLay.addView(pickerImageLay);

    }

    /**
     * The picker section is added only when the response holds a non-empty user list.
     */
    private void setPickPeopleData() {
        if (null != mPoiParserData && null != mPoiParserData.mPickers && null != mPoiParserData.mPickers.mUsers && mPoiParserData.mPickers.mUsers.size() != 0) {
            addRecentPickerView(mPoiParserData.mPickers);
        }
    }

    private void setRelatePlaceData() {
        if (null != mPoiParserData && null != mPoiParserData.mRelatedPois && mPoiParserData.mRelatedPois.size() != 0) {
            addRelatePlaceView(mPoiParserData.mRelatedPois);
        }
    }

    /**
     * Shows up to two related places under a title naming this place's area and category, both
     * coloured. Each row shows the main image with a source watermark, the menu or theme name, the
     * place name and a sub-info line. Rows with a non-zero id open that place when tapped.
     */
    private void addRelatePlaceView(ArrayList<PoiData> list) {
        ViewGroup relatePlaceLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_related_pois, mContentLay, false);
        ArrayList<ViewGroup> poiViews = new ArrayList<ViewGroup>();
        poiViews.add((ViewGroup) relatePlaceLay.findViewById(R.id.PoiInfoOne));
        poiViews.add((ViewGroup) relatePlaceLay.findViewById(R.id.PoiInfoTwo));
        ArrayList<View> poiViewLines = new ArrayList<View>();
        poiViewLines.add(relatePlaceLay.findViewById(R.id.PoiInfoOneLine));
        poiViewLines.add(relatePlaceLay.findViewById(R.id.PoiInfoTwoLine));

        String aoiName = mPoi.mAoi.getName();
        String cateName = mPoi.mCategory.mName;
        String str = String.format(getString(R.string.poi_releated_poi_list_str_2), aoiName, cateName);
        SpannableString spanStr = new SpannableString(str);
        SpannableStringUtil.setColorSpan(spanStr, aoiName, 0xff6eb14d);
        SpannableStringUtil.setColorSpan(spanStr, cateName, 0xff6eb14d);
        ((PkTextView) relatePlaceLay.findViewById(R.id.Title)).setText(spanStr);
        int size = 0;

        if (list.size() > EXPOSURE_LIMIT_CNT_POI) {
            size = EXPOSURE_LIMIT_CNT_POI;
        } else
            size = list.size();

        for (int i = 0; i < size; i++) {
            PoiData poi = list.get(i);
            ViewGroup poiView = poiViews.get(i);
            if (poi.mMainImage != null) {
                ((PkNetworkImageView) poiView.findViewById(R.id.DownloadImage)).setImageUrl(poi.mMainImage.mImage, mImgloader, "");
                String type = poi.mMainImage.mType;
                SmartLog.getInstance().d(TAG, ">> image type = " + type);
                PkImageView imageWatermark = (PkImageView) poiView.findViewById(R.id.ImageWatermark);
                imageWatermark.setVisibility(View.GONE);
                if ("instagram".equals(type)) {
                    imageWatermark.setVisibility(View.VISIBLE);
                    imageWatermark.setImageResource(R.drawable.icon_thumb_insta);
                } else if ("foursquare".equals(type)) {
                    imageWatermark.setVisibility(View.VISIBLE);
                    imageWatermark.setImageResource(R.drawable.icon_thumb_four);
                }
                poiView.findViewById(R.id.BannerImage).setVisibility(View.GONE);
            }
            if (!StringUtil.isNull(poi.mMenu)) {
                ((PkTextView) poiView.findViewById(R.id.ThemeName)).setText(poi.mMenu);
            } else if (poi.mTheme != null && poi.mTheme.mName != null) {
                ((PkTextView) poiView.findViewById(R.id.ThemeName)).setText(poi.mTheme.mName);
            }
            if (poi.mName != null) ((PkTextView) poiView.findViewById(R.id.PoiName)).setText(poi.mName);
            // The sub-info line is built once and kept on the place: review count (picks plus blog
            // reviews), photo count, then the short address when area selection is on, or else a
            // distance. For example, 3 picks, 2 blog reviews and 10 images give the review label
            // with 5, the photo label with 10, then the distance text, with bars between the
            // parts.
            if (StringUtil.isNull(poi.mSubInfoText)) {
                ScoreboardData score = poi.getScoreboard();
                poi.mSubInfoText = getString(R.string.common_review) + " " + (score.mPicks + score.mBlogReviews) + "  |  ";
                poi.mSubInfoText = poi.mSubInfoText + getString(R.string.common_photo) + " " + score.mImageCnt + "  |  ";
                if (Global.getInstance().getIsAoisSelectLocation() && !StringUtil.isNull(poi.abbr_address)) {
                    poi.mSubInfoText += poi.abbr_address;
                } else {
                    if (poi.mLocation.mDistance == null && poi.mLocation != null && poi.mLocation.mCoordinates.size() > 1) {
                        Double distance = 0d;
                        // Distance is computed from latitude (index 1) and longitude (index 0) and
                        // cached on the location as formatted text.
                        distance = GeoUtils.distanceKm((poi.mLocation.mCoordinates.get(1)).floatValue(), (poi.mLocation.mCoordinates.get(0)).floatValue());
                        poi.mLocation.mDistance = GeoUtils.distanceToString(distance);
                    }
                    poi.mSubInfoText = poi.mSubInfoText + poi.mLocation.mDistance;
                }
            }
            ((PkTextView) poiView.findViewById(R.id.SubInfoText)).setText(poi.mSubInfoText);
            if (poi.mId != 0) {
                poiView.setTag(poi.mId);
                poiView.setOnClickListener(mViewClickListener);
            }
            poiView.findViewById(R.id.BannerImage).setVisibility(View.GONE);
        }

        // Missing rows and their divider lines are hidden.
        if (size < EXPOSURE_LIMIT_CNT_POI) {
            for (int i = size; i < EXPOSURE_LIMIT_CNT_POI; i++) {
                poiViews.get(i).setVisibility(View.GONE);
                poiViewLines.get(i).setVisibility(View.GONE);
            }
        }
        mContentLay.setBackgroundResource(R.color.white);

        mContentLay.addView(relatePlaceLay);

    }

    private void setRelateThemeData() {
        if (null != mPoiParserData && null != mPoiParserData.mRelatedThemds && null != mPoiParserData.mRelatedThemds.mThemes && mPoiParserData.mRelatedThemds.mThemes.size() != 0) {
            addRelateThemeView(mPoiParserData.mRelatedThemds);
        }
    }

    /**
     * Shows up to two related themes with name, pick and place counts, badges and image. Each slot
     * first gets its own placeholder by position parity, then the theme image if there is one,
     * with a foursquare or instagram watermark. Themes with a non-zero id keep their ThemeData in
     * the tag for the click handler.
     */
    private void addRelateThemeView(ThemeListData data) {

        ArrayList<ThemeData> list = data.mThemes;
        if (null == list || list.size() == 0) return;
        ViewGroup relateThemeLay = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_contents_related_themes, mContentLay, false);
        relateThemeLay.findViewById(R.id.ThemeLay).setBackgroundColor(getResources().getColor(R.color.fafafa));
        ArrayList<View> themeLays = new ArrayList<View>();
        themeLays.add(relateThemeLay.findViewById(R.id.ThemeLayOne));
        themeLays.add(relateThemeLay.findViewById(R.id.ThemeLayTwo));
        ArrayList<PkTextView> themeTexts = new ArrayList<PkTextView>();
        themeTexts.add((PkTextView) relateThemeLay.findViewById(R.id.ThemeTextOne));
        themeTexts.add((PkTextView) relateThemeLay.findViewById(R.id.ThemeTextTwo));
        ArrayList<PkTextView> pickCntTexts = new ArrayList<PkTextView>();
        pickCntTexts.add((PkTextView) relateThemeLay.findViewById(R.id.PickCountOne));
        pickCntTexts.add((PkTextView) relateThemeLay.findViewById(R.id.PickCountTwo));
        ArrayList<PkTextView> placeCntTexts = new ArrayList<PkTextView>();
        placeCntTexts.add((PkTextView) relateThemeLay.findViewById(R.id.PlaceCountOne));
        placeCntTexts.add((PkTextView) relateThemeLay.findViewById(R.id.PlaceCountTwo));
        ArrayList<PkBannerImageView> imgViews = new ArrayList<PkBannerImageView>();
        imgViews.add((PkBannerImageView) relateThemeLay.findViewById(R.id.ThemeNetworkImageOne));
        imgViews.add((PkBannerImageView) relateThemeLay.findViewById(R.id.ThemeNetworkImageTwo));
        ArrayList<PkImageView> watermarkImages = new ArrayList<PkImageView>();
        watermarkImages.add((PkImageView) relateThemeLay.findViewById(R.id.ImageWatermarkOne));
        watermarkImages.add((PkImageView) relateThemeLay.findViewById(R.id.ImageWatermarkTwo));

        int size = 0;
        if (list.size() > EXPOSURE_LIMIT_CNT_THEME) {
            size = EXPOSURE_LIMIT_CNT_THEME;
        } else
            size = list.size();
        for (int i = 0; i < size; i++) {
            ThemeData theme = list.get(i);
            themeTexts.get(i).mIsNot9999Limit = true;
            themeTexts.get(i).setText(theme.mName);

            if (theme.mScoreboard != null) {
                pickCntTexts.get(i).setText(String.valueOf(theme.mScoreboard.mPicks));
                placeCntTexts.get(i).setText(String.valueOf(theme.mScoreboard.mPois));
            }
            imgViews.get(i).setBannerForTheme(theme.isNew(), theme.isPartner(), theme.isRecommend());
            watermarkImages.get(i).setVisibility(View.GONE);
            if (i % 2 == 0) {
                imgViews.get(i).mDownloadImage.setImageBitmap(null);
                imgViews.get(i).mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_01);
                imgViews.get(i).mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_01);
                imgViews.get(i).mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_01);

            } else if (i % 2 == 1) {
                imgViews.get(i).mDownloadImage.setImageBitmap(null);
                imgViews.get(i).mDownloadImage.setBackgroundResource(R.drawable.theme_noimage_02);
                imgViews.get(i).mDownloadImage.setDefaultImageResId(R.drawable.theme_noimage_02);
                imgViews.get(i).mDownloadImage.setErrorImageResId(R.drawable.theme_noimage_02);
            }
            if (theme.mMainImage != null && !StringUtil.isNull(theme.mMainImage.mImage)) {
                imgViews.get(i).setImageUrl(theme.mMainImage.mImage, mImgloader);
                if ("foursquare".equals(theme.mMainImage.mType)) {
                    watermarkImages.get(i).setVisibility(View.VISIBLE);
                    watermarkImages.get(i).setImageResource(R.drawable.icon_thumb_four);
                } else if ("instagram".equals(theme.mMainImage.mType)) {
                    watermarkImages.get(i).setVisibility(View.VISIBLE);
                    watermarkImages.get(i).setImageResource(R.drawable.icon_thumb_insta);
                }
            }
            if (theme.mId != 0) {
                themeLays.get(i).setTag(theme);
                themeLays.get(i).setOnClickListener(mViewClickListener);
            }
            themeLays.get(i).setBackgroundResource(R.drawable.pk_shape_white_box_at_setting);
        }

        // Unused theme slots turn invisible, which keeps the two-column layout.
        if (size < EXPOSURE_LIMIT_CNT_THEME) {
            for (int i = size; i < EXPOSURE_LIMIT_CNT_THEME; i++) {
                themeLays.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // The arrow opens the full theme list only when the server total exceeds two.
        if (data.mTotalCount > EXPOSURE_LIMIT_CNT_THEME) {
            relateThemeLay.findViewById(R.id.ThemeArrowBtnLay).setOnClickListener(mViewClickListener);
        } else
            relateThemeLay.findViewById(R.id.ThemeArrowBtnLay).setVisibility(View.INVISIBLE);

        mContentLay.addView(relateThemeLay);
    }

    /**
     * Appends the last block: the edit button, always shown, and a banner pager when the response
     * has banners. The pager gets 8 dp side padding, and its dots appear only for more than one
     * banner. Without banners the banner area is hidden.
     */
    private void setBannerAndEditBtn() {

        View editBtnLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_landing_poi_edit_btn, mContentLay, false);

        ((PkButton) editBtnLay.findViewById(R.id.InfoEditBtn)).setOnClickListener(mViewClickListener);
        mBannerParentView = editBtnLay.findViewById(R.id.BannerParentView);

        if (null != mPoiParserData && null != mPoiParserData.mBanners && (mPoiParserData.mBanners.size()) > 0) {
            mBannerData = mPoiParserData.mBanners;
            mBannerPager = (PkViewPager) mBannerParentView.findViewById(R.id.BannerPager);
            mBannerNavi = (PkCirclePageIndicator) mBannerParentView.findViewById(R.id.Navigation);
            int dip = DensityUtil.densityToPixel(getResources(), 8);
            mBannerPager.setPadding(dip, 0, dip, 0);
            mBannerAdapter = new PkBannerPagerAdapter(LandingPoiActivity.this, mBannerData, mBannerListener, mImgloader);
            mBannerPager.setAdapter(mBannerAdapter);

            final float density = getResources().getDisplayMetrics().density;

            mBannerNavi.setViewPager(mBannerPager);
            mBannerNavi.setRadius(4 * density);
            mBannerNavi.setPageColor(0xffd4d4d4);
            mBannerNavi.setFillColor(0xff6eb14d);
            mBannerNavi.setStrokeColor(0xffd4d4d4);
            mBannerNavi.setStrokeWidth(2 * density);

            if ((mBannerData.size()) > 1)
                mBannerNavi.setVisibility(View.VISIBLE);
            else
                mBannerNavi.setVisibility(View.GONE);
        } else
            mBannerParentView.setVisibility(View.GONE);

        mContentLay.addView(editBtnLay);
    }

    /**
     * Loads the report menu strings from resources; if loading fails, the error is logged and no
     * dialog is shown. Picking an entry opens the report screen with that entry's position as its
     * type.
     */
    private void showReportDialog() {

        ArrayList<String> menus;
        try {
            menus = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.poi_report_menu_str)));
        } catch (Exception e) {
            SmartLog.getInstance().e(TAG, "Exception: " + e);
            return;
        }

        showPkListDialog(getString(R.string.poi_edit_btn_text_str), null, null, true, true, menus, new PkCustomDialog.OnDialogButtonListener() {

            @Override
            public void onOneButtonClick() {

            }

            @Override
            public void onTwoButtonClick(Object obj) {

            }
        }, new PkCustomDialog.OnListDialogButtonListener() {

            @Override
            public void onListClick(int pos) {

                sendLandingPoiReportActivity(pos);
            }
        }, null);

    }

    /**
     * Shown when the place is reported as deleted. Its single button closes the screen without
     * logging the back press.
     */
    private void showDeleteContentPopUp() {

        String title = getResources().getString(R.string.common_alarm);
        String oneBtnText = getResources().getString(R.string.common_confirm);
        String content = String.format(getResources().getString(R.string.delete_content_text), getResources().getString(R.string.common_place));

        showPkTextDialog(title, content, oneBtnText, null, false, new PkCustomDialog.OnDialogButtonListener() {

            @Override
            public void onTwoButtonClick(Object obj) {

            }

            @Override
            public void onOneButtonClick() {
                mDoNotSendBackBtnLog = true;
                onBackPressed();
            }
        }, null);

    }

    /**
     * Shows the indicator and fetches the user with a new parser, which the user success event
     * then reads.
     */
    private void reqGetUser(long userId) {

        showIndicator(null);
        mGetUserParser = new GetUserParser();
        reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
    }

    /**
     * The toast and the selected button appear at once, before the wish request is sent with the
     * current user id.
     */
    private void reqPutPoiWishes() {
        String toastMsg = getResources().getString(R.string.do_zzim_title);
        String purposeMsg = getResources().getString(R.string.do_zzim_subtitle);
        int iconLayout = R.drawable.poi_choice_icon_big;
        ToastManager.getInstance().showPickatToast(toastMsg, purposeMsg, iconLayout, 0, true);

        mZzimBtnLay.setSelected(true);
        long userId = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqPutPoiWishes(new ErrorCodeParser(), mNetworkManagerListener, userId, mPoiId);
    }

    /**
     * Counterpart of reqPutPoiWishes: it unselects the button and shows a cancel toast before
     * sending the delete request.
     */
    private void reqDeletePoiWishes() {
        int iconLayout = R.drawable.poi_choice_icon_big;
        String toastMsg = getResources().getString(R.string.cancel_zzim_title);
        ToastManager.getInstance().showPickatToast(toastMsg, null, iconLayout, 0, true);

        mZzimBtnLay.setSelected(false);
        long userId = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqDeletePoiWishes(new ErrorCodeParser(), mNetworkManagerListener, userId, mPoiId);
    }

    /**
     * One header page: a single image URL for pick, instagram and foursquare pages, or a list of
     * up to five URLs for a blog page. The constructor used decides which field is set, and the
     * other stays null.
     */
    public class PoiImagePage {
        public String mUrl;
        public ArrayList<String> mUrls;
        public String mType;

        public PoiImagePage(String type, ArrayList<String> mUrls) {
            this.mType = type;
            this.mUrls = mUrls;
        }

        public PoiImagePage(String type, String mUrl) {
            this.mType = type;
            this.mUrl = mUrl;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("type:").append(mType).append(", images:");
            if ("pick".equals(mType)) {
                sb.append(", pick_img:").append(mUrl);
            } else {
                if ("blog".equals(mType) && null != mUrls) {
                    for (String url : mUrls) {
                        sb.append(", blog_img:").append(url);
                    }
                    sb.append(", b_img_cnt:").append(mUrls.size());
                }
            }
            return sb.toString();
        }
    }

    /**
     * Adapter for the header pager over mPoiImagePages. Each page inflates a fresh view whose id
     * routes a tap to the image list screen. Blog pages fill the layout's thumbnail row and show
     * the no-image drawable behind it.
     */
    private class PoiImagePagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;
        /**
         * Holds the image view of the most recently instantiated page only.
         */
        public PkImageView mPickImgView;

        public PoiImagePagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return (null != mPoiImagePages) ? mPoiImagePages.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.pk_layout_landing_poi_image_pager_item, null);
            view.setId(VIEW_ID_PAGER_ITEM);
            ViewGroup imgLay = (ViewGroup) view.findViewById(R.id.BlogImageLay);
            imgLay.setVisibility(View.GONE);
            // The thumbnail row uses the same height and bottom alignment as the header's blog
            // strip.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBlogImgSize);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgLay.setLayoutParams(param);
            PoiImagePage pip = mPoiImagePages.get(position);
            mPickImgView = (PkImageView) view.findViewById(R.id.ImagePick);

            if ("pick".equals(pip.mType)) {
                mPickImgView.setImageResource(0);
                mPickImgView.setImagedUrl(getThumbUrl(pip.mUrl, "ist_place_header"), mOptions, mUILImageLoader, true);
                imgLay.setVisibility(View.GONE);

            } else if ("instagram".equals(pip.mType) || "foursquare".equals(pip.mType)) {
                mPickImgView.setImageResource(0);
                mPickImgView.setImagedUrl(pip.mUrl, mOptions, mUILImageLoader, true);
                imgLay.setVisibility(View.GONE);
            } else if ("blog".equals(pip.mType)) {
                int pos = 0;
                
                // Blog URLs fill the row's child views in order, and the remaining slots up to
                // five get the placeholder. The layout must therefore have at least five children.
                for (String blogImageUrl : pip.mUrls) {
                    PkImageView imgView = (PkImageView) imgLay.getChildAt(pos);

                    imgView.setVisibility(View.VISIBLE);
                    imgView.setImageResource(0);
                    imgView.setImagedUrl(getThumbUrl(blogImageUrl, "ist_poi_img_grid"), mOptions, mUILImageLoader, true);
                    pos++;
                }
                for (int i = pos; i < 5; i++) {
                    ((PkImageView) imgLay.getChildAt(i)).setImageResource(R.drawable.poi_blog_noimage);
                }
                imgLay.setVisibility(View.VISIBLE);
                mPickImgView.setImageResource(R.drawable.poi_noimage);
            }
            view.setOnClickListener(mViewClickListener);

            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Adapter for the coupon pager over mCouponPages, showing at most five pages. Each page is a
     * coupon item view whose callbacks save its position. Using a coupon marks it used locally and
     * redraws; a successful download reloads the list.
     */
    private class PoiCouponPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int nSize = 0;

            if (mCouponPages != null) {
                if (mCouponPages.size() > EXPOSURE_LIMIT_CNT_COUPON) {
                    nSize = EXPOSURE_LIMIT_CNT_COUPON;
                } else {
                    nSize = mCouponPages.size();
                }
            }
            return nSize;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PkCouponListItemView view = new PkCouponListItemView(LandingPoiActivity.this, "P012", mLoadingThread, mCache);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            CouponIndexListData cpnData = mCouponPages.get(position);
            // Only the status "available" makes the coupon usable in the item view.
            boolean isAvailableCoupon = false;
            if ("available".equals(cpnData.mStatus)) {
                isAvailableCoupon = true;
            }
            view.setOnCouponListener(new PkCouponListItemView.OnCouponListener() {
                @Override
                public void useCoupon(PkMyCouponData couponData) {
                    SmartLog.getInstance().d(TAG, ">> useCoupon()");
                    // Using a coupon changes it locally to "used"; setCouponData then rebuilds the
                    // pager and returns to this page.
                    if( mCouponPages.get(position) != null ) {
                        mSelectCouponPosition = position;
                        mCouponPages.get(position).mStatus = "used";
                    }
                    setCouponData(mCouponPages);
                }

                @Override
                public void downloadCoupon(PkMyCouponData couponData, boolean isSuccess) {
                    SmartLog.getInstance().d(TAG, ">> downloadCoupon() " + isSuccess);
                    // A successful download reloads the coupons from the server, and the saved
                    // position is applied when the new list is drawn.
                    if (isSuccess) {
                        mSelectCouponPosition = position;
                        reqCouponData(mPoi.mTmapId);
                    }
                }
            });
            view.setCouponData(new PkMyCouponData(cpnData, isAvailableCoupon, position), mImgloader);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
