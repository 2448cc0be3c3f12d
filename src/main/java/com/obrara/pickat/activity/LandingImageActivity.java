/*
 * A full-screen image viewer with two modes, chosen by the EXTRA_IMAGE_TYPE intent extra.
 * TYPE_PICK shows the image URLs of one PickData together with its text and rating panel. The POI
 * mode shows a passed-in image list, with a header per image, and fetches further pages by cursor.
 * onCreate must run setIntentData before initActivityLayout, because setData reads the mode,
 * position and data that the intent supplies. In POI mode, selecting the last loaded page calls
 * reqPickImages; the network listener appends the results to both image lists and calls setData
 * again to rebuild the pager.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.PickData;
import com.obrara.pickat.data.PoiImageSnsUserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetImagesParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageZoomableView;
import com.obrara.pickat.view.PkOverscrollViewPager;
import com.obrara.pickat.view.PkScrollView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderProfileView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class LandingImageActivity extends PkBaseActivity implements PkActivityInterface {
	/**
	 * setIntentData and setData treat any type value other than TYPE_PICK as the POI case, but
	 * onPageSelected updates the header only when the value is exactly TYPE_POI.
	 */
	public static final int TYPE_PICK = 0;
	public static final int TYPE_POI = 1;

	private ViewPagerAdapter mViewPagerAdapter;
	private PkHeaderProfileView mHeader;
	private ViewGroup mHandleLay;
	private ViewGroup mSpareBlock;
	private ViewGroup mContentLay;
	private ViewGroup mContenTouchLay;
	private PkImageView mEvaluateIcon;
	private PkOverscrollViewPager mOverscrollViewPager;
	private int mSelectPosition;
	private PkTextView mContentText;
	private ArrayList<ImageData> mPoiImageData;
	int mFirstY;

	private long mPoiId;
	private GetImagesParser mPickImagePareser;
	/**
	 * A null or empty cursor means there is no further page to request.
	 */
	private String mNextCursor = null;
	/**
	 * Set just before a page request and cleared in both the success and failure callbacks, so
	 * only one page request is in flight at a time.
	 */
	private boolean mIsLoading = false;
	private PickData mPickData;
	private PkScrollView mContentScrollView;
	private View mDrawerIcon;
	private int mCurrentType;
	/**
	 * Holds the same items as mPoiImageData in the same order, so a pager position indexes both
	 * lists alike.
	 */
	private ArrayList<ImageData> mImagePathData = new ArrayList<ImageData>();
	/**
	 * Comes from the intent and is used only for the "n/total" label; it is not changed as more
	 * pages load.
	 */
	private int mTotalCount;

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(LandingImageActivity.this);
			} else if (v.getId() == mHeader.mProfileImageId || v.getId() == mHeader.mTitleTextId) {
				// The clicked view's tag is unboxed as a Long user id, so it must hold a boxed
				// long.
				long id = (Long) v.getTag();
				sendLandingUser(id);
			}
		}
	};

	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int position2) {
		}

		@Override
		public void onPageSelected(int i) {
			// Pages are zero-based but the label is one-based: page 0 with a total of 12 shows
			// "1/12".
			mHeader.setImageIndex((i + 1) + "/" + mTotalCount);

			if (mCurrentType == TYPE_POI) {
				// The guard keeps a page index beyond the loaded list from throwing.
				if (mPoiImageData.size() > i) {
					mSelectPosition = i;
					// Items typed "pick" carry a PickData for the header; any other type uses the
					// SNS user data.
					if ("pick".equals(mPoiImageData.get(i).mType)) {
						setHeaderTextView(mPoiImageData.get(i).mPickData);
					} else {
						setHeaderTextView(mPoiImageData.get(i).mSnsUserData);
					}

					// Loads the next page only on the last loaded item, when a cursor exists and
					// no request is pending. With 20 items loaded, selecting index 19 triggers the
					// request.
					if (mPoiImageData.size() - 1 == i && !StringUtil.isNull(mNextCursor) && !mIsLoading) {
						reqPickImages();
					}
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}
	};

	private PkNetworkImageZoomableView.OnImageViewTouchSingleTapListener mTapListener = new PkNetworkImageZoomableView.OnImageViewTouchSingleTapListener() {

		@Override
		public void onSingleTapConfirmed() {
			// A single tap on any image toggles the header and the content panel together.
			if (mHeader.isShown()) {
				mHeader.slideOutToTop();
				mContentScrollView.slideOutToBottom();
			} else {
				mHeader.slideInFromTop();
				mContentScrollView.slideInFromBottom();
			}
		}
	};

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderProfileView) findViewById(R.id.Header);
		mHandleLay = (ViewGroup) findViewById(R.id.HandleLay);
		mEvaluateIcon = (PkImageView) findViewById(R.id.EvaluateIcon);
		mContentText = (PkTextView) findViewById(R.id.ContentText);
		mOverscrollViewPager = (PkOverscrollViewPager) findViewById(R.id.OverscrollViewPager);
		mOverscrollViewPager.getOverscrollView().setOnPageChangeListener(mOnPageChangeListener);
		mContentScrollView = (PkScrollView) findViewById(R.id.ContentScrollView);
		mSpareBlock = (ViewGroup) findViewById(R.id.SpareBlock);
		mContentLay = (ViewGroup) findViewById(R.id.ContentLay);
		mDrawerIcon = findViewById(R.id.DrawerIcon);
		mContenTouchLay = (ViewGroup) findViewById(R.id.ContenTouchLay);

		mHeader.hideUnderLine();

		// setData needs the mode, position and data already set by setIntentData.
		setData();
	}

	/**
	 * Builds a new adapter on each call. In POI mode it runs again after every loaded page and
	 * returns the pager to mSelectPosition.
	 */
	private void setData() {
		if (mCurrentType == TYPE_PICK) {
			setHeaderTextView(mPickData);
			setContensTextView(mPickData);

			// Each URL is wrapped with type "pick" so that the adapter loads it through
			// setImageUrl.
			ArrayList<ImageData> arrImg = new ArrayList<ImageData>();
			for (String url : mPickData.mImages) {
				ImageData imgData = new ImageData();
				imgData.mUrl = url;
				imgData.mType = "pick";
				arrImg.add(imgData);
			}

			mViewPagerAdapter = new ViewPagerAdapter(this, arrImg);
			mOverscrollViewPager.getOverscrollView().setAdapter(mViewPagerAdapter);
			mOverscrollViewPager.getOverscrollView().setCurrentItem(mSelectPosition, true);

			mContentScrollView.setOnScrollEndListener(new PkScrollView.OnScrollEndListener() {

				@Override
				public void onScrollEnd() {

					// After a scroll ends, the touch area is resized to run from the content
					// layout's top on screen to the display's bottom. With a display height of
					// 1920 and a top of 1200, it becomes 720. The change is posted so that it runs
					// after the current layout pass.
					int[] loc = new int[2];
					mContentLay.getLocationOnScreen(loc);
					final int height = Global.getInstance().getDisplayHeight() - loc[1];
					mSpareBlock.post(new Runnable() {
						public void run() {
							mContenTouchLay.getLayoutParams().height = height;
							mContentScrollView.setContentHeight(mContenTouchLay.getLayoutParams().height);
							mContenTouchLay.requestLayout();
						}
					});

				}
			});

			findViewById(R.id.PagerTouchLay).setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touching the pager area sets mDispatchBlocK and touching the content area
					// clears it. Layout is requested only when the flag actually changes. Both
					// listeners return false, so the touch still reaches the child views.
					if (!mContentScrollView.mDispatchBlocK) {
						mContentScrollView.mDispatchBlocK = true;
						mContentScrollView.requestLayout();
					}
					return false;
				}
			});

			mContenTouchLay.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mContentScrollView.mDispatchBlocK) {
						mContentScrollView.mDispatchBlocK = false;
						mContentScrollView.requestLayout();
					}
					return false;
				}
			});

			// 스크롤 시키지 않더라도 텍스트뷰를 아래쪽에 위치시키기 위해서 post 로 실행
			mSpareBlock.post(new Runnable() {
				public void run() {
					// The spare block takes the display height minus 150dp, and the touch area
					// gets the rest minus 49dp, which is about 101dp. The net effect pins the text
					// panel near the bottom of the screen.
					mSpareBlock.getLayoutParams().height =
							Global.getInstance().getDisplayHeight()
									- DensityUtil.densityToPixel(getResources(), 150);
					mContenTouchLay.getLayoutParams().height =
							Global.getInstance().getDisplayHeight()
									- mSpareBlock.getLayoutParams().height
									- DensityUtil.densityToPixel(getResources(), 50 - 1);

					mContentScrollView.setContentHeight(mContenTouchLay.getLayoutParams().height);
					mContenTouchLay.requestLayout();

				}
			});

		} else {
			// mSelectPosition must be a valid index into mPoiImageData, or this lookup throws.
			if ("pick".equals(mPoiImageData.get(mSelectPosition).mType)) {
				setHeaderTextView(mPoiImageData.get(mSelectPosition).mPickData);
			} else {
				setHeaderTextView(mPoiImageData.get(mSelectPosition).mSnsUserData);
			}

			// Built over mImagePathData, which mirrors mPoiImageData, so pages line up with the
			// header data chosen in onPageSelected.
			mViewPagerAdapter = new ViewPagerAdapter(this, mImagePathData);
			mOverscrollViewPager.getOverscrollView().setAdapter(mViewPagerAdapter);
			mOverscrollViewPager.getOverscrollView().setCurrentItem(mSelectPosition, true);

			// POI mode shows only images and the header, so every text, rating and touch panel is
			// removed from layout.
			mHandleLay.setVisibility(View.GONE);
			mEvaluateIcon.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.GONE);
			mSpareBlock.setVisibility(View.GONE);
			mContentLay.setVisibility(View.GONE);
			mContenTouchLay.setVisibility(View.GONE);
			mDrawerIcon.setVisibility(View.GONE);
			findViewById(R.id.TouchLay).setVisibility(View.GONE);
		}

		mHeader.setImageIndex((mSelectPosition + 1) + "/" + mTotalCount);
	}

	/**
	 * Creates one zoomable view per image up front in the constructor. instantiateItem then only
	 * attaches the prebuilt view for a position, and destroyItem detaches it, so the views are
	 * reused.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		Context mContext;
		ArrayList<ImageData> mImageUrlData;
		PkNetworkImageZoomableView mImageView[];
		int mPadding;

		public ViewPagerAdapter(Context context, ArrayList<ImageData> images) {
			mContext = context;
			mImageUrlData = images;
			mPadding = DensityUtil.densityToPixel(context.getResources(), 2);
			mImageView = new PkNetworkImageZoomableView[images.size()];

			int size = images.size();
			for (int i = 0; i < size; i++) {
				mImageView[i] = new PkNetworkImageZoomableView(context);
				mImageView[i].setPadding(mPadding, 0, mPadding, 0);
				String imgType = mImageUrlData.get(i).mType;
				// The comparison ignores case here. For other types, imgType is passed on as the
				// third argument.
				if ("pick".equalsIgnoreCase(imgType)) {
					mImageView[i].setImageUrl(images.get(i).mUrl, mImgloader, "");
				} else {
					mImageView[i].setImageUrlNoAlphaAniNoPrefix(images.get(i).mUrl, mImgloader, imgType);
				}
				mImageView[i].setSingleTapListener(mTapListener);

				SmartLog.getInstance().d(TAG, "index:" + i + ", " + images.get(i));
			}
		}

		@Override
		public int getCount() {
			return mImageUrlData.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Positions past the list yield no view.
			if (position >= mImageUrlData.size()) {
				return null;
			}

			// The two -1 arguments are ViewGroup.LayoutParams.MATCH_PARENT for width and height,
			// so each image fills the page.
			container.addView(mImageView[position], -1, -1);
			return mImageView[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == object;
		}
	}

	/**
	 * The editor id is stored as the header's tag, and the header gets the shared click listener.
	 */
	private void setHeaderTextView(PickData data) {
		mHeader.setTitleText(data.mEditor.mNickname);
		mHeader.setSubText(DateUtil.getDateStringFromNow(getResources(), data.mCreateAt));
		mHeader.mProfileImage.setVisibility(View.VISIBLE);
		mHeader.mProfileImage.setImageUrl(data.mEditor.mProfileImage, mImgloader, data.mEditor.mGender);

		mHeader.setTag(data.mEditor.mId);
		mHeader.setOnClickListener(mClickListener);
	}

	/**
	 * SNS items have no profile image or date, so those header parts are hidden and only the name
	 * is shown.
	 */
	private void setHeaderTextView(PoiImageSnsUserData data) {
		mHeader.mProfileImage.setVisibility(View.GONE);
		mHeader.mSubText.setVisibility(View.GONE);
		mHeader.setTitleText(data.name);
		mHeader.mLeftImage.setOnClickListener(mClickListener);
	}

	private void setContensTextView(PickData data) {
		if (!StringUtil.isNull(data.mContents)) {
			if (mContentScrollView.isShown()) {
				mContentScrollView.setVisibility(View.VISIBLE);
			}

			mContentText.setText(data.mContents);
			// text와 pick table의 line수가 같지 않을수 있음 같다면 아래처럼 line 수로 판단하면됨..
			ViewTreeObserver vto = mContentText.getViewTreeObserver();
			// This is a one-shot listener: it unregisters itself, then reads the line count once
			// the text is laid out. More than 5 lines shows the drawer icon; otherwise the icon is
			// INVISIBLE and still keeps its space.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ViewTreeObserver obs = mContentText.getViewTreeObserver();
					obs.removeGlobalOnLayoutListener(this);

					if (mContentText.getLineCount() > 5) {
						mDrawerIcon.setVisibility(View.VISIBLE);
					} else {
						mDrawerIcon.setVisibility(View.INVISIBLE);
					}
				}
			});
		} else {
			mContentScrollView.setVisibility(View.GONE);
			mContentText.setText("");
		}

		// A rating of "up" in any case shows the up icon, and any other non-empty value shows the
		// down icon. An empty rating hides the whole handle row.
		if (!StringUtil.isNull(data.mRating)) {
			mHandleLay.setVisibility(View.VISIBLE);
			if (data.mRating.equalsIgnoreCase("up")) {
				mEvaluateIcon.setImageResource(R.drawable.up_icon_red);
			} else {
				mEvaluateIcon.setImageResource(R.drawable.down_icon_red);
			}
		} else {
			mHandleLay.setVisibility(View.GONE);
		}
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras keep the current field values, which start at 0, so the defaults are
			// TYPE_PICK and position 0.
			mCurrentType = intent.getIntExtra("EXTRA_IMAGE_TYPE", mCurrentType);
			mSelectPosition = intent.getIntExtra("EXTRA_IMAGE_POSITION", mSelectPosition);
			mTotalCount = intent.getIntExtra("EXTRA_IMAGE_TOTAL_COUNT", mTotalCount);

			if (mCurrentType == TYPE_PICK) {
				mPickData = (PickData) intent.getParcelableExtra("EXTRA_IMAGE_DATA");

			} else {
				mPoiImageData = intent.getParcelableArrayListExtra("EXTRA_IMAGE_DATA");
				mPoiId = intent.getLongExtra("POI_ID", mPoiId);
				mNextCursor = intent.getStringExtra("EXTRA_CURSOR");

				// Copies the intent list into mImagePathData in the same order, keeping the two
				// lists aligned.
				int size = mPoiImageData.size();
				for (int i = 0; i < size; i++) {
					mImagePathData.add(mPoiImageData.get(i));
					SmartLog.getInstance().d(TAG, "img url : " + mPoiImageData.get(i).mUrl);
				}
			}

			SmartLog.getInstance().d(TAG, "curType : " + mCurrentType);

		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag) {
				// Clearing the flag on failure lets a later page selection retry the request.
				mIsLoading = false;
				hideIndicator();
			}

			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser beanParser,
					int headerStatusCode, int reqId, boolean isMore) {
				mIsLoading = false;
				hideConnectionFail();
				hideIndicator();

				// When checkErrorFlag reports an error, the response is not used.
				if (checkErrorFlag(flag, beanParser)) {
					return;
				}

				if ("NET_R_GET_POIS_IMAGE_TYPE_PICK_S".equals(state)) {
					// A null parse result leaves both lists and the pager unchanged.
					if (mPickImagePareser.mJsonObj != null) {
						mNextCursor = mPickImagePareser.mJsonObj.mPaging.next;
						mPoiImageData.addAll(mPickImagePareser.mJsonObj.mImages);
					} else {
						return;
					}

					// The same items are appended to mImagePathData in the same order as
					// mPoiImageData, which keeps pager positions and header data aligned.
					int size = mPickImagePareser.mJsonObj.mImages.size();
					for (int i = 0; i < size; i++) {
						mImagePathData.add(mPickImagePareser.mJsonObj.mImages.get(i));
					}

					// Rebuilds the adapter over the longer list and moves back to mSelectPosition,
					// which is the last page the user selected.
					setData();
				} else if ("NET_R_GET_POIS_IMAGE_TYPE_PICK_F".equals(state)) {

				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int progress) {

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_landing_image);
		setPkImageLoader();

		setIntentData();
		initActivityLayout();

		// This page code, along with the caller's page and action codes and the POI id, goes into
		// the page-view log sent below.
		mCurPageCode = "P027";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null,
				mFromDisplayOrder);
		BiLogManager.getInstance().setPoiId(mPoiId);
		BiLogManager.getInstance().sendLog();
	}

	private void reqPickImages() {
		// The indicator is shown only when the cursor is empty, that is, for a first-page request.
		if (StringUtil.isNull(mNextCursor)) {
			showIndicator(null);
		}

		// Requests up to 20 "picks" images per page, starting after mNextCursor.
		int limt = 20;

		mIsLoading = true;
		mPickImagePareser = new GetImagesParser();
		NetworkManager.getInstance().reqGetPoiImages(mPickImagePareser, mNetworkManagerListener, mPoiId, "picks",
				limt, mNextCursor);

	}
}
