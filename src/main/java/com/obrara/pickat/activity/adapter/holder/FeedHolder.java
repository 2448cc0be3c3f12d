/*
 * Binds one row of a feed list, and offering banners, into a shared row layout. init must run
 * first: it looks up every child view, adds a coupon item view and wires an image pager with its
 * page indicator. setListItemView then resets the row and picks one of four fillers (coupon share,
 * reply, POI rating or plain pick) according to which field of FeedData is set. Each filler writes
 * ids into view tags so that the one click listener given to setOnClickListener can tell which
 * part was tapped. The inner ViewPagerAdapter shows up to four images through a fixed pool of
 * image views.
 */
package com.obrara.pickat.activity.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.BannerData;
import com.obrara.pickat.data.FeedData;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.util.BarcodeLoadThread;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.view.PkCirclePageIndicator;
import com.obrara.pickat.view.PkEllipsizingTextView;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.view.PkViewPager;
import com.obrara.pickat.viewgroup.PkCouponListItemView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class FeedHolder {

	/**
	 * Used as the log tag by the adapter's setData and instantiateItem.
	 */
	public final static String TAG=FeedHolder.class.getSimpleName();

	public View mRootLay;
	public View mStartTopMargin;
	public LinearLayout mTotalLay;
	public PkNetworkImageView mUserImage;
	public PkImageView mBadgeIcon;
	public PkImageView mPickatIcon;
	public PkTextView mUserName;
	public PkTextView mWriteTime;

	public ViewGroup mReplyLay;
	public PkTextView mReplyWriterText;
	public PkTextView mReplyReceiverText;
	public PkTextView mFeedReplyText;

	public PkTextView mPoiOrOfferingName;
	public PkTextView mAddressOrComment;
	public PkTextView mThemeComment;
	public ViewGroup mPoiLay;
	PkEllipsizingTextView mExtraComment;
	ViewGroup mExtraCommentLay;

	public LinearLayout mCommentLay;
	public LinearLayout mAppraislLay;
	public PkImageView mGoodAndBad;
	public PkEllipsizingTextView mComment;
	public LinearLayout mMoreCommentLay;
	public PkOnOffToggleButton mLikeIcon;
	public PkTextView mLikeCount;
	public PkImageView mCommentIcon;
	public PkTextView mCommentCount;

	public LinearLayout mCouponLay;
	public PkCouponListItemView mCouponItemView;

	public PkImageView mEditImg;

	public View mTextContentsLine;
	public ViewGroup mViewpagerLay;
	public PkViewPager mViewPager;
	public PkCirclePageIndicator mNavigation;
	public ViewPagerAdapter mViewPagerAdapter;

	/**
	 * These four suffixes are joined to an id as "<id>:<suffix>" in mTotalLay's tag, so the
	 * listener can tell the row kind and its id from one string.
	 */
	public final static String FEED_PICK = "PICK";
	public final static String FEED_COUPON = "COUPON_7";
	public final static String FEED_REPLY = "REPLY_2";
	public final static String FEED_POI = "POI_3";
	/**
	 * Passed to the coupon item view that init creates.
	 */
	private String mCurPageCode = null;
	/**
	 * Reused list that holds the single image for setOfferingContent; the adapter keeps a
	 * reference to it rather than a copy.
	 */
	public ArrayList<String> mArImage;
	public View mUserInfoLay;

	/**
	 * The cache and the loading thread are only handed on to the coupon item view built in init.
	 */
	private LocalImageLRUCache<String, Bitmap> mCache = null;
	private BarcodeLoadThread mLoadingThread = null;

	private PkCouponListItemView.OnCouponListener mCouponListener = null;
	View mUserIconLay;

	Context mContext;
	/**
	 * Written by setScrollStateChanged; starts at 0.
	 */
	int mScrollState = 0;

	/**
	 * Only stores its arguments; no view is looked up until init runs, so the set methods must not
	 * be called before init.
	 */
	public FeedHolder(Context context, String CurPageCode, BarcodeLoadThread loader, LocalImageLRUCache<String, Bitmap> cache, PkCouponListItemView.OnCouponListener couponListener) {
		mContext = context;
		mCurPageCode = CurPageCode;
		mLoadingThread = loader;
		mCache = cache;
		mCouponListener = couponListener;
	}
	
	/**
	 * Remembers the last listener given to either setOnClickListener variant.
	 */
	View.OnClickListener mFeedOnClickListener;

	/**
	 * Must be called once per inflated row before any set method, since they all use these fields
	 * without null checks. The context is cast to PkBaseActivity here, so the holder only works
	 * with that kind of context.
	 */
	public void init(View view) {
		mRootLay = view.findViewById(R.id.NewsRootLay);
		mUserInfoLay = view.findViewById(R.id.UserInfoLay);
		mStartTopMargin = view.findViewById(R.id.StartTopMargin);
		mTotalLay = (LinearLayout) view.findViewById(R.id.TotalLay);
		mUserImage = (PkNetworkImageView) view.findViewById(R.id.UserImage);
		mBadgeIcon = (PkImageView) view.findViewById(R.id.BadgeIcon);
		mPickatIcon = (PkImageView) view.findViewById(R.id.PickatIcon);
		mUserName = (PkTextView) view.findViewById(R.id.UserName);
		mUserName.mIsNot9999Limit = true;
		mWriteTime = (PkTextView) view.findViewById(R.id.WriteTime);

		mUserIconLay = view.findViewById(R.id.UserIconLay);
		mEditImg = (PkImageView) view.findViewById(R.id.EditImg);
		mPoiOrOfferingName = (PkTextView) view.findViewById(R.id.PoiOrOfferingName);
		mPoiOrOfferingName.mIsNot9999Limit = true;
		mAddressOrComment = (PkTextView) view.findViewById(R.id.AddressOrComment);
		mThemeComment = (PkTextView) view.findViewById(R.id.ThemeComment);
		mThemeComment.mIsNot9999Limit = true;

		mReplyLay = (ViewGroup) view.findViewById(R.id.ReplyLay);
		mReplyWriterText = (PkTextView) view.findViewById(R.id.WriterText);
		mReplyReceiverText = (PkTextView) view.findViewById(R.id.ReceiverText);
		mFeedReplyText = (PkTextView) view.findViewById(R.id.FeedReplyText);

		mPoiLay = (ViewGroup) view.findViewById(R.id.PoiLay);
		mExtraCommentLay = (ViewGroup) view.findViewById(R.id.ExtraCommentLay);
		mExtraComment = (PkEllipsizingTextView) view.findViewById(R.id.ExtraComment);
		// Extra and main comments are both capped at four lines.
		mExtraComment.setMaxLines(4);

		mCommentLay = (LinearLayout) view.findViewById(R.id.CommentLay);
		mAppraislLay = (LinearLayout) view.findViewById(R.id.AppraislLay);
		mGoodAndBad = (PkImageView) view.findViewById(R.id.GoodAndBad);
		mComment = (PkEllipsizingTextView) view.findViewById(R.id.Comment);

		mComment.setMaxLines(4);

		mMoreCommentLay = (LinearLayout) view.findViewById(R.id.MoreCommentLay);
		mLikeIcon = (PkOnOffToggleButton) view.findViewById(R.id.LikeIcon);
		mLikeCount = (PkTextView) view.findViewById(R.id.LikeCount);
		mCommentIcon = (PkImageView) view.findViewById(R.id.CommentIcon);
		mCommentCount = (PkTextView) view.findViewById(R.id.CommentCount);

		mCouponLay = (LinearLayout) view.findViewById(R.id.CouponLay);
		// Each holder builds its own coupon item view in code and adds it to CouponLay; coupon
		// rows only fill it in later.
		mCouponItemView = new PkCouponListItemView((PkBaseActivity) mContext, mCurPageCode, mLoadingThread, mCache);
		mCouponLay.addView(mCouponItemView);

		mTextContentsLine = view.findViewById(R.id.FeedTextContentLine);

		mViewpagerLay = (ViewGroup) view.findViewById(R.id.ViewpagerLay);
		mViewPager = (PkViewPager) mViewpagerLay.findViewById(R.id.ViewPager);
		// Each holder has one adapter, reused every time the row is rebound.
		mViewPagerAdapter = new ViewPagerAdapter(mContext);
		mViewPager.setAdapter(mViewPagerAdapter);
		mNavigation = (PkCirclePageIndicator) mViewpagerLay.findViewById(R.id.Navigation);

		// Turns dp into pixels for the indicator: on a density of 2.0 the radius becomes 10 px and
		// the stroke 4 px.
		final float density = mContext.getResources().getDisplayMetrics().density;
		mNavigation.setViewPager(mViewPager);
		mNavigation.setRadius(5 * density);
		mNavigation.setPageColor(0xffd4d4d4);
		mNavigation.setFillColor(0xff6eb14d);
		mNavigation.setStrokeColor(0xffd4d4d4);
		mNavigation.setStrokeWidth(2 * density);

		mNavigation.setCentered(true);

		// Hidden here, and every filler hides it again.
		mPickatIcon.setVisibility(View.GONE);

		mArImage = new ArrayList<String>();
	}

	/**
	 * Fills the row from a banner instead of a feed entry. It hides the comment block, theme tag,
	 * user icon, time and badge, and shows a fixed title whose common_syrup_table part is coloured
	 * with the emphasize colour.
	 */
	public void setOfferingContent(BannerData data, PkImageLoader imageloader) {
		mCommentLay.setVisibility(View.GONE);
		mThemeComment.setVisibility(View.GONE);
		mUserIconLay.setVisibility(View.GONE);

		SpannableString spanStr = new SpannableString(mContext.getString(R.string.feed_offering_title_text));
		SpannableStringUtil.setColorSpan(spanStr, mContext.getString(R.string.common_syrup_table), mContext.getResources().getColor(R.color.emphasize_color));
		mUserName.setText(spanStr);
		mWriteTime.setVisibility(View.GONE);
		mBadgeIcon.setVisibility(View.GONE);

		// The pager is shown only when mImage is non-empty, but the page it shows is built from
		// mListDisplayImage.
		if (StringUtil.isNull(data.mImage)) {
			mViewpagerLay.setVisibility(View.GONE);
			mTextContentsLine.setVisibility(View.VISIBLE);
		} else {
			mTextContentsLine.setVisibility(View.GONE);
			// The list is reused across calls, so it is cleared first; without this, each rebind
			// would add another page.
			if (mArImage.size() > 0)
				mArImage.clear();
			mArImage.add(data.mListDisplayImage);
			mViewpagerLay.setVisibility(View.VISIBLE);

			mViewPagerAdapter.setData(mArImage, imageloader);
			// Setting the offscreen limit to the page count keeps every page alive, so swiping
			// never re-creates an image view.
			mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
			// The indicator appears only for two or more pages; here the list always holds one
			// image, so it stays hidden.
			if (mArImage.size() > 1)
				mNavigation.setVisibility(View.VISIBLE);
			else
				mNavigation.setVisibility(View.GONE);
		}

		// With a coupon, the name line is hidden when couponName is empty. The second line shows
		// the validity label followed by validEDate, or is hidden when that date is empty. Without
		// a coupon, the banner title is shown and the second line is hidden.
		if (data.mCoupon != null) {
			if (StringUtil.isNull(data.mCoupon.couponName))
				mPoiOrOfferingName.setVisibility(View.GONE);
			else {
				mPoiOrOfferingName.setVisibility(View.VISIBLE);
				mPoiOrOfferingName.setText(data.mCoupon.couponName);
			}

			if (StringUtil.isNull(data.mCoupon.validEDate))
				mAddressOrComment.setVisibility(View.GONE);
			else {
				mAddressOrComment.setVisibility(View.VISIBLE);
				mAddressOrComment.setText(mContext.getResources().getString(R.string.use_coupon_valide_date));
				mAddressOrComment.append(data.mCoupon.validEDate);
			}

		} else {
			mPoiOrOfferingName.setText(data.mTitle);
			mAddressOrComment.setVisibility(View.GONE);
		}
	}

	/**
	 * Gives the row and its user info area fixed background colours; nothing in this class undoes
	 * it.
	 */
	public void updateBgColor() {
		mRootLay.setBackgroundColor(Color.parseColor("#eceef1"));
		mUserInfoLay.setBackgroundColor(mContext.getResources().getColor(R.color.fafafa));
	}

	/**
	 * Rows are recycled, so every optional section is first reset to hidden and the divider line
	 * shown; otherwise a previous row's layout would leak through. The branches are checked in a
	 * fixed order: coupon, then reply comment, then POI, then plain pick. An entry that has both
	 * mCouponData and comment is therefore shown as a coupon.
	 */
	public void setListItemView(int position, FeedData data, PkImageLoader imageloader) {
		mUserImage.setVisibility(View.VISIBLE);
		mPickatIcon.setVisibility(View.GONE);
		mWriteTime.setText(DateUtil.getDateStringFromNow(mContext.getResources(), data.mCreateAt));
		mBadgeIcon.setVisibility(View.GONE);
		mReplyLay.setVisibility(View.GONE);
		mPoiLay.setVisibility(View.GONE);
		mExtraCommentLay.setVisibility(View.GONE);
		mViewpagerLay.setVisibility(View.GONE);
		mTextContentsLine.setVisibility(View.VISIBLE);

		mCouponLay.setVisibility(View.GONE);
		mCommentLay.setVisibility(View.GONE);

		if (data.mCouponData != null) { // 쿠폰 상황
			mCouponLay.setTag(data.mCouponData);
			mCouponLay.setVisibility(View.VISIBLE);
			mExtraCommentLay.setVisibility(View.VISIBLE);
			setCouponType(position, data, imageloader);
		} else if (data.comment != null) { // 답글상황
			mReplyLay.setVisibility(View.VISIBLE);
			mExtraCommentLay.setVisibility(View.VISIBLE);
			setReplyType(data, imageloader);
		} else if (data.mPoiData != null) { // POI 선택
			mPoiLay.setVisibility(View.VISIBLE);
			mCommentLay.setVisibility(View.VISIBLE);
			setPoiEvaluateType(data, imageloader);
		} else { // 일반 Pick 타입
			mPoiLay.setVisibility(View.VISIBLE);
			mCommentLay.setVisibility(View.VISIBLE);
			setPick(position, data.mPickData, imageloader);
		}
	}

	/**
	 * Puts one listener on every tappable part. The listener tells them apart by their tags: Long
	 * user ids on the user image, user name and reply names; Long POI ids on the name and address;
	 * an "<id>:<suffix>" string on mTotalLay; the list position on the like icon; and
	 * "<position>:<index>:<size>" on the images.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		mFeedOnClickListener = listener;
		mReplyWriterText.setOnClickListener(listener);
		mReplyReceiverText.setOnClickListener(listener);
		mUserImage.setOnClickListener(listener);
		mUserName.setOnClickListener(listener);
		mPoiOrOfferingName.setOnClickListener(listener);
		mAddressOrComment.setOnClickListener(listener);
		mTotalLay.setOnClickListener(listener);
		mViewPagerAdapter.setOnClickListener(listener);
		mThemeComment.setOnClickListener(listener);
		mLikeIcon.setOnClickListener(listener);		
	}

	/**
	 * Leaves only the whole row and its images tappable. Passing null to setOnClickListener still
	 * marks an Android view clickable, so setClickable(false) is needed afterwards. Without it
	 * these children would keep taking touches and showing a pressed state instead of passing them
	 * to the parent.
	 */
	public void setOnClickListenerOnlyParent(View.OnClickListener listener) {
		mFeedOnClickListener = listener;		
		mTotalLay.setOnClickListener(listener);
		mViewPagerAdapter.setOnClickListener(listener);
		
		mReplyWriterText.setOnClickListener(null);
		mReplyReceiverText.setOnClickListener(null);
		mUserImage.setOnClickListener(null);
		mUserName.setOnClickListener(null);
		mPoiOrOfferingName.setOnClickListener(null);
		mAddressOrComment.setOnClickListener(null);
		mCouponLay.setOnClickListener(null);
		mThemeComment.setOnClickListener(null);
		mLikeIcon.setOnClickListener(null);
		
		mReplyWriterText.setClickable(false);
		mReplyReceiverText.setClickable(false);
		mUserImage.setClickable(false);
		mUserName.setClickable(false);
		mPoiOrOfferingName.setClickable(false);
		mAddressOrComment.setClickable(false);
		mCouponLay.setClickable(false);
		mThemeComment.setClickable(false);
		mLikeIcon.setClickable(false);
	}

	/**
	 * Expects mPoiData and mUserData to be non-null. The row tag is "<poiId>:POI_3". Only an exact
	 * "up" rating gets the up icon; any other non-null rating gets the down icon. The like control
	 * is reset, with no tag, off and a blank count, because this row kind has no likes.
	 */
	public void setPoiEvaluateType(FeedData data, PkImageLoader imageloader) {
		if (data != null) {
			mTotalLay.setTag(data.mPoiData.mId + ":" + FEED_POI); // item 정보

			mPickatIcon.setVisibility(View.GONE);
			mUserImage.setVisibility(View.VISIBLE);
			mUserImage.setImageUrl(data.mUserData.mProfileImage, imageloader, data.mUserData.mGender);
			mUserImage.setTag(Long.valueOf(data.mUserData.mId));
			mUserName.setText(data.mUserData.mNickname);
			mUserName.setTag(Long.valueOf(data.mUserData.mId));
			mPoiOrOfferingName.setText(data.mPoiData.mName);
			mAddressOrComment.setText(data.mPoiData.mAddress);
			mPoiOrOfferingName.setTag(Long.valueOf(data.mPoiData.mId));
			mAddressOrComment.setTag(Long.valueOf(data.mPoiData.mId));

			mThemeComment.setVisibility(View.GONE);
			if (data.mRating == null) {
				mAppraislLay.setVisibility(View.GONE);
			} else {
				mAppraislLay.setVisibility(View.VISIBLE);
				if (data.mRating.equals("up")){
					mGoodAndBad.setImageResource(R.drawable.up_icon_red);
				}else{
					mGoodAndBad.setImageResource(R.drawable.down_icon_red);
				}
			}
			mComment.setVisibility(View.GONE);
			mMoreCommentLay.setVisibility(View.GONE);
			mCommentCount.setVisibility(View.GONE);
			mCommentIcon.setVisibility(View.GONE);
			mLikeCount.setText(" ");
			mLikeIcon.setTag(null);
			mLikeIcon.setOn(false);
		}
	}

	/**
	 * Expects comment.editor and mPickData.mEditor to be non-null. The row tag uses the pick id
	 * with the REPLY_2 suffix, and the two name views carry the writer's and the receiver's user
	 * ids.
	 */
	public void setReplyType(FeedData data, PkImageLoader imageloader) {
		if (data != null) {
			mTotalLay.setTag(data.mPickData.mId + ":" + FEED_REPLY);

			mReplyWriterText.setTag(Long.valueOf(data.comment.editor.mId));
			mReplyReceiverText.setTag(Long.valueOf(data.mPickData.mEditor.mId));

			String writer = data.comment.editor.mNickname;
			String receiver = data.mPickData.mEditor.mNickname;
			String total = String.format(mContext.getResources().getString(R.string.feed_reply_text), receiver);
			// The displayed text is the writer's nickname followed by the formatted reply string,
			// which contains the receiver's nickname.
			total = new StringBuilder(String.valueOf(writer)).append(total).toString();
			SpannableString str = new SpannableString(total);

			// Both spans only turn off the underline ClickableSpan draws by default. The second
			// range assumes the formatted text puts the receiver exactly two characters after the
			// writer: with writer "abc" and receiver "xy", the spans cover [0,3) and [5,7).
			str.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {

				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			}, 0, writer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			str.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {

				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			}, writer.length() + 2, receiver.length() + writer.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			mFeedReplyText.setText(str);
			// LinkMovementMethod is what lets ClickableSpans inside a TextView receive touches.
			mFeedReplyText.setMovementMethod(LinkMovementMethod.getInstance());

			mPickatIcon.setVisibility(View.GONE);
			mUserImage.setVisibility(View.VISIBLE);
			mUserImage.setImageUrl(data.comment.editor.mProfileImage, imageloader, data.comment.editor.mGender);
			mUserImage.setTag(Long.valueOf(data.comment.editor.mId));
			mUserName.setText(data.comment.editor.mNickname);
			mUserName.setTag(Long.valueOf(data.comment.editor.mId));
			// The comment body goes into the extra comment area, which setListItemView made
			// visible for replies.
			mExtraComment.setText(data.comment.contents);
			
			mTextContentsLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills a plain pick row; nothing happens when data is null. For a blocked pick, the row and
	 * image listeners are removed so no press effect shows.
	 */
	public void setPick(int position, PickData data, PkImageLoader imageloader) {
		if (data != null) {
			// 차단될경우 눌림효과 없애기
			if(data.mIsBlocked){
				mTotalLay.setOnClickListener(null);
				mViewPagerAdapter.setOnClickListener(null);
			}
			
			mTotalLay.setTag(data.mId + ":" + FEED_PICK); // item 정보
			int ItemImageCount = 0;
			// ItemImageCount keeps the full list size even though the pager shows at most four
			// pages. With six images there are four pages and the indicator shows, but the comment
			// text below is formatted with 6.
			if (data.mListDisplayImages != null && data.mListDisplayImages.size() > 0) { // 이미지가 있는경우
				ItemImageCount = data.mListDisplayImages.size();
				mTextContentsLine.setVisibility(View.GONE);
				mViewpagerLay.setVisibility(View.VISIBLE);

				mViewPagerAdapter.setData(data.mListDisplayImages, imageloader);
				mViewPagerAdapter.notifyDataSetChanged();
				// Tags each image "<position>:<index>:<size>" so an image tap can be traced to its
				// row and page.
				mViewPagerAdapter.setTag(position);

				mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());
				if (data.mListDisplayImages.size() > 1)
					mNavigation.setVisibility(View.VISIBLE);
				else
					mNavigation.setVisibility(View.GONE);

			} else {
				mViewpagerLay.setVisibility(View.GONE);
				mTextContentsLine.setVisibility(View.VISIBLE);
			}

			mPickatIcon.setVisibility(View.GONE);
			mUserImage.setVisibility(View.VISIBLE);
			if (data.mEditor != null) {
				mUserImage.setImageUrl(data.mEditor.mProfileImage, imageloader, data.mEditor.mGender);
				mUserImage.setTag(Long.valueOf(data.mEditor.mId));
				mUserName.setText(data.mEditor.mNickname);
				mUserName.setTag(Long.valueOf(data.mEditor.mId));
				// A badge id of 0 means no badge, so the icon is hidden.
				int imgBadgeId = data.mEditor.getBadgeImg(true);
				mBadgeIcon.setVisibility(imgBadgeId == 0 ? View.GONE : View.VISIBLE);
				mBadgeIcon.setImageResource(imgBadgeId);
				mBadgeIcon.setTag(Long.valueOf(data.mEditor.mId));
			}

			mWriteTime.setText(DateUtil.getDateStringFromNow(mContext.getResources(), data.mCreateAt));
			mPoiOrOfferingName.setText(data.mPoi.mName);
			mAddressOrComment.setText(data.mPoi.mAddress);
			mPoiOrOfferingName.setTag(Long.valueOf(data.mPoi.mId));
			mAddressOrComment.setTag(Long.valueOf(data.mPoi.mId));
			// mTheme and mPoi are dereferenced without checks, so a pick must carry both.
			String ThemeTag = data.mTheme.mName;
			if (!StringUtil.isNull(ThemeTag)) {
				mThemeComment.setVisibility(View.VISIBLE);
				mThemeComment.setText(ThemeTag);
				mThemeComment.setTag(data.mTheme);
			} else {
				mThemeComment.setVisibility(View.GONE);
			}

			// Unlike the POI row, the rating here is compared ignoring case, so "UP" also gets the
			// up icon.
			if (StringUtil.isNull(data.mRating)) {
				mAppraislLay.setVisibility(View.GONE);
			} else {
				mAppraislLay.setVisibility(View.VISIBLE);
				if (data.mRating.equalsIgnoreCase("up")){
					mGoodAndBad.setImageResource(R.drawable.up_icon_red);
				}else{
					mGoodAndBad.setImageResource(R.drawable.down_icon_red);
				}
			}

			// Empty contents with images show an image-count sentence; empty contents without
			// images hide the comment.
			if (StringUtil.isNull(data.mContents)) {
				if (ItemImageCount > 0) {
					mComment.setVisibility(View.VISIBLE);
					String content = String.format(mContext.getResources().getString(R.string.feed_pick_image_count_content), ItemImageCount);
					mComment.setText(content);
				} else {
					mComment.setVisibility(View.GONE);
				}
			} else {
				mComment.setVisibility(View.VISIBLE);
				mComment.setText(data.mContents);

				// The cast assumes mComment sits in a LinearLayout. Blocked picks centre their
				// text; others align it to the top left.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mComment.getLayoutParams();
				if(data.mIsBlocked){
					params.gravity = Gravity.CENTER;
				}else{
					params.gravity = Gravity.TOP | Gravity.LEFT;
				}
				mComment.setLayoutParams(params);
			}

			// A zero comment count hides both the icon and the number, while a zero like count
			// shows a single space.
			int commentsCount = data.getScoreboard().mComments;
			int likeCount = data.getScoreboard().mLikes;
			if (commentsCount > 0) {
				mCommentIcon.setVisibility(View.VISIBLE);
				mCommentCount.setText("" + commentsCount);
				mCommentCount.setVisibility(View.VISIBLE);
			} else {
				mCommentCount.setVisibility(View.GONE);
				mCommentIcon.setVisibility(View.GONE);
			}

			if (likeCount > 0)
				mLikeCount.setText("" + likeCount);
			else
				mLikeCount.setText(" ");

			// The like icon's tag is the list position as an Integer, which the listener can use
			// to find the row.
			mLikeIcon.setTag(position); // 리스트뷰 포지션
			mLikeIcon.setOn(data.mIsLIke);

		}
	}

	/**
	 * Expects feedData.mCouponData and mUserData to be non-null. The row tag always uses id 0, as
	 * the coupon is handled as a whole rather than by item.
	 */
	public void setCouponType(int position, FeedData feedData, PkImageLoader imageloader) {
		CouponIndexListData yourCouponData = feedData.mCouponData;

		mTotalLay.setTag("0:" + FEED_COUPON); // item 정보 - 쿠퐁은 통합제어

		mPickatIcon.setVisibility(View.GONE);
		mUserImage.setVisibility(View.VISIBLE);
		mUserImage.setImageUrl(feedData.mUserData.mProfileImage, imageloader, feedData.mUserData.mGender);
		mUserImage.setTag(Long.valueOf(feedData.mUserData.mId));
		mUserName.setText(feedData.mUserData.mNickname);
		mUserName.setTag(Long.valueOf(feedData.mUserData.mId));

		String couponComment = mContext.getResources().getString(R.string.share_coupon_feed_comment);
		couponComment = String.format(couponComment, yourCouponData.mCpName);
		mExtraComment.setText(couponComment);

		// The POI name falls back from mNatePoiName to mPickatPoiName, then to empty text.
		if (!StringUtil.isNull(yourCouponData.mNatePoiName)) {
			mPoiOrOfferingName.setText(yourCouponData.mNatePoiName);
		} else if (!StringUtil.isNull(yourCouponData.mPickatPoiName)) {
			mPoiOrOfferingName.setText(yourCouponData.mPickatPoiName);
		} else {
			mPoiOrOfferingName.setText("");
		}
		mAddressOrComment.setText(yourCouponData.mUseInform);
		// The coupon counts as available only when its status is exactly "available"; null or any
		// other value gives false.
		boolean availability = ("available".equals(yourCouponData.mStatus));

 		// The listener is attached only when one was given; otherwise the item view keeps whatever
 		// it had.
 		if(mCouponListener!=null) mCouponItemView.setOnCouponListener(mCouponListener);	
		mCouponItemView.setCouponData(new PkMyCouponData(yourCouponData, availability, position), imageloader);
	}

	/**
	 * cpSaleType must be non-null. Type "1" prefers a positive rate, truncated to int and
	 * formatted with "%" as the second argument, so 12.7 shows as 12. Failing that it uses a
	 * positive amount, and otherwise the charge text. Any other type gives the free price text.
	 */
	public String getCouponPrice(String cpSaleType, int cpSaleAmount, double cpSaleRate) {
		String strPrice = "";
		if (cpSaleType.equals("1")) {
			if (cpSaleRate > 0) {
				strPrice = String.format(mContext.getResources().getString(R.string.dc_rate), (int) cpSaleRate, "%");
			} else {
				if (cpSaleAmount > 0) {
					strPrice = String.format(mContext.getResources().getString(R.string.dc_amount), cpSaleAmount);
				} else {
					strPrice = mContext.getResources().getString(R.string.charge);
				}
			}
		} else {
			strPrice = mContext.getResources().getString(R.string.free_price);
		}
		return strPrice;
	}

	/**
	 * Maps each known two-character code to its string resource; an empty, null or unknown code
	 * returns an empty string.
	 */
	public String getByName(String strByName) {
		String ResByName = "";
		if (StringUtil.isNull(strByName))
			return ResByName;

		if (strByName.equals("01")) {
			ResByName = mContext.getResources().getString(R.string.by_pickat);
		} else if (strByName.equals("02")) {
			ResByName = mContext.getResources().getString(R.string.cocofun);
		} else if (strByName.equals("03")) {
			ResByName = mContext.getResources().getString(R.string.menudotcom);
		} else if (strByName.equals("04")) {
			ResByName = mContext.getResources().getString(R.string.wemakeprice);
		} else if (strByName.equals("05")) {
			ResByName = mContext.getResources().getString(R.string.kookmincoupon);
		} else if (strByName.equals("11")) {
			ResByName = mContext.getResources().getString(R.string.eleven_street);
		}
		return ResByName;
	}

	/**
	 * Only records the value.
	 */
	public void setScrollStateChanged(int scrollState) {
		mScrollState = scrollState;
	}

	/**
	 * Uses a fixed pool of four image views created once per adapter, so position n always reuses
	 * the same view and no more than four pages can exist.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		PkImageLoader mLoader;
		ArrayList<String> mImageData;
		Context mContext;
		ImageLoader mUILImageLoader;
		DisplayImageOptions mOptions;

		PkImageView[] mImageView;

		public ViewPagerAdapter(Context context) {
			mUILImageLoader = ImageLoader.getInstance();
			mContext = context;

			// Shows a placeholder while loading, caches in memory and on disk, follows EXIF
			// orientation and waits 300 ms before starting each load.
			mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.fffff)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.delayBeforeLoading(300).build();

			mImageView = new PkImageView[4];
			for (int i = 0; i < 4; i++) {
				mImageView[i] = new PkImageView(mContext);
				mImageView[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
				// All four views share one id and differ only by the tag setTag gives them.
				mImageView[i].setId(R.id.ViewPager);
				mImageView[i].setPadding(0, 0, 0, 0);
			}
		}

		/**
		 * Keeps the caller's list itself, so later changes to that list, such as the clear in
		 * setOfferingContent, reach the pager. The notify call refreshes the pages.
		 */
		public void setData(ArrayList<String> longImageData, PkImageLoader imageloader) {
			SmartLog.getInstance().w(TAG, "feedholder setData ");
			mLoader = imageloader;
			mImageData = longImageData;
			notifyDataSetChanged();
		}

		/**
		 * Returns the list size capped at the four pooled views, or 0 before any data is set.
		 */
		@Override
		public int getCount() {
			int count=0;
			if (mImageData == null) {
				count = 0;
			} else {
				if (mImageData.size() > 4)
					count = 4;
				else
					count = mImageData.size();
			}
			return count;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			SmartLog.getInstance().w(TAG, "feedholder instantiateItem " + mImageData.get(position));

			mImageView[position].setImagedUrl(mImageData.get(position), mOptions, mUILImageLoader, false);
			((ViewPager) container).addView(mImageView[position], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return mImageView[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged.
		 * That is how a recycled row replaces the previous row's images.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Returns null, so no pager state is saved.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		/**
		 * setData must come first, since the size comes from mImageData; for example position 7
		 * with six images tags the second view "7:1:6".
		 */
		public void setTag(Object tag) {
			for (int i = 0; i < 4; i++) {
				mImageView[i].setTag(tag + ":" + i + ":" + mImageData.size());
			}
		}
		
		/**
		 * Puts the same listener, or null, on all four pooled views, including any not currently
		 * shown.
		 */
		public void setOnClickListener(View.OnClickListener onClickListener){
			for(int i=0; i < 4; i++){
				mImageView[i].setOnClickListener(onClickListener);
			}
		}
	}
}
