/*
 * Shows a place's pick and blog images as an expandable list in which each group is one source and
 * each child row holds three thumbnails. In the all mode it requests both sources at once and
 * waits until each has answered, with success or failure, before setListData builds the groups. In
 * the pick or blog mode it starts from the image list, total and cursor passed in the intent, and
 * fetches further pages through the cursor when the last row becomes visible. The network listener
 * stores each response in mPickImages or mBlogImages, and the adapter reads those lists through
 * mListItem, so appended pages appear on the next refresh. Tapping a group header in the all mode
 * opens another instance of this screen limited to that source.
 */
package com.obrara.pickat.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetImagesParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkExpandableListView;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ListPoiImageActivity extends PkBaseActivity implements PkActivityInterface {
	public static final String TYPE_ALL = "all";
	public static final String TYPE_BLOG = "blogs";
	public static final String TYPE_PICK = "picks";

	/**
	 * Page size sent with each request, and also the threshold at which the all mode trims picks
	 * and offers a per-source screen.
	 */
	public static final int IMAGE_LIMIT_CNT = 20;

	private PkExpandableListView mListView;
	private PoiImageAdapter mAdapter;

	private GetImagesParser mPickImagePareser;	/* 픽 이미지 리스트 요청 파서 */
	private GetImagesParser mBlogImagePareser;	/* 블로그 이미지 리스트 요청 파서 */

	/**
	 * Maps each group position to that group's images, in insertion order. Keys run from 0 upward
	 * and line up with mTitles, so one adapter group position indexes both.
	 */
	private Map<Integer, ArrayList<ImageData>> mListItem;

	private PoiData mPoi;
	private long mPoiId;

	/**
	 * Each flag is set once its source has answered, with success or failure, and setListData does
	 * nothing until both are true. The single-source modes set both in onCreate.
	 */
	private boolean mIsResPicks = false;
	private boolean mIsResBlogs = false;
	/**
	 * True until setListData first builds the groups. It is also passed to the setters, so the
	 * first response replaces a list and later pages append to it.
	 */
	private boolean mIsFirst = true;

	private ArrayList<GroupTitle> mTitles = new ArrayList<ListPoiImageActivity.GroupTitle>();

	/**
	 * Side length in pixels of one square thumbnail, computed in initImageSize.
	 */
	private int mImageSize = 0;
	private ArrayList<ImageData> mPickImages; /* 픽 이미지 정보 전체 */
	private ArrayList<ImageData> mBlogImages; /* 블로그 이미지 정보 전체*/

	public static final int GRIDVIEW_COLUMNS_COUNT = 3;
	private BitmapFactory.Options mThumbOptions;

	private String mCurrentType = TYPE_ALL;

	public class GroupTitle {
		public String mTitle;
		public String mType;

		public GroupTitle(String title, String type) {
			mTitle = title;
			mType = type;
		}
	}

	/**
	 * Requests the next page for the current single-source type; in any other type it detaches
	 * itself.
	 */
	private PkRefreshableListView.OnLastItemVisibleListener mLastItemListener = new PkRefreshableListView.OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
			if (TYPE_PICK.equals(mCurrentType)) {
				reqPickImages();
			} else if (TYPE_BLOG.equals(mCurrentType)) {
				reqBlogImages();
			} else {
				mListView.setOnLastItemVisibleListener(null);
			}
		}
	};

	private ArrayList<ImageData> mTempImages;
	String mBlogImgNextCursor;
	String mPickImgNextCursor;
	private int mTotalPickImageCnt = 0;
	private int mTotalBlogImageCnt = 0;

	/**
	 * Group position of the pick and blog groups, or -1 when that group was not created; the image
	 * click handler checks these before reading mListItem.
	 */
	private int mIndexPickImage = -1;
	private int mIndexBlogImage = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();

		setIntentData();
		initImageSize();

		// A zero id means neither POI_INFO nor POI_ID arrived, so the screen closes instead of
		// loading.
		if (mPoiId != 0l) {
			initActivityLayout();
			setPkImageLoader();

			if (TYPE_ALL.equals(mCurrentType)) {
				// Both requests go out together; each answer sets its flag, and the list is drawn
				// once the second one lands.
				reqPickImages();
				reqBlogImages();
				showIndicator(null);

			} else if (TYPE_PICK.equals(mCurrentType)) {
				// Only one source is shown, so both flags are set here to let setListData build
				// the list at once from the images the intent carried.
				mIsResBlogs = true;
				mIsResPicks = true;
				setPickImageData(mTempImages, true);
				setListData();

				// Scrolling to the end requests more only while a next cursor exists.
				if (!StringUtil.isNull(mPickImgNextCursor)) {
					mListView.setOnLastItemVisibleListener(mLastItemListener);
				}
				mListView.setFooterVisibility(mAdapter, !StringUtil.isNull(mPickImgNextCursor));

			} else if (TYPE_BLOG.equals(mCurrentType)) {
				mIsResBlogs = true;
				mIsResPicks = true;
				setBlogImageData(mTempImages, true);
				setListData();

				if (!StringUtil.isNull(mBlogImgNextCursor)) {
					mListView.setOnLastItemVisibleListener(mLastItemListener);
				}
				mListView.setFooterVisibility(mAdapter, !StringUtil.isNull(mBlogImgNextCursor));
			}

		} else {
			mDoNotSendBackBtnLog = true;
			onBackPressed();
		}


		// The page code is set and logged even when the screen is closing for lack of an id.
		mCurPageCode = "P063";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode , null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	private void initImageSize() {
		// The usable width is the display minus a 10dp gap, split into three equal square cells;
		// for example, a 1080px display at density 3 gives (1080 - 30) / 3 = 350px per thumbnail.
		int horGap = (int) Global.getInstance().dipToPixels(10);
		int w = Global.getInstance().getDisplayWidth() - horGap;

		mImageSize = w / GRIDVIEW_COLUMNS_COUNT;

		mThumbOptions = new BitmapFactory.Options();
		// Options for decoding at half width and height without dithering.
		mThumbOptions.inSampleSize = 2;
		mThumbOptions.inDither = false;
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_list_poi_image);

		findViewById(R.id.Header).setOnClickListener(mViewClickListener);

		mListView = (PkExpandableListView)findViewById(R.id.ListView);

		mAdapter = new PoiImageAdapter();
		mListView.setAdapter(mAdapter);

		setMainTabView(false);
	}

	@Override
	public void setIntentData() {
		Bundle data = getIntent().getExtras();

		if (data != null) {
			// A full POI object is preferred over a bare id; with neither, mPoiId stays 0.
			mPoi = (PoiData) data.getParcelable("POI_INFO");
			if (mPoi != null) {
				mPoiId = mPoi.mId;
			} else {
				mPoiId = data.getLong("POI_ID", 0l);
			}

			mCurrentType = data.getString("TYPE_IMG", TYPE_ALL);

			// Only the single-source modes carry a first page, its total count and the cursor for
			// the next page.
			if (TYPE_PICK.equals(mCurrentType)) {
				mTempImages = data.getParcelableArrayList("IMAGE_LIST");
				mTotalPickImageCnt = data.getInt("NUMBER", 0);
				mPickImgNextCursor = data.getString("EXTRA_CURSOR");

			} else if (TYPE_BLOG.equals(mCurrentType)) {
				mTempImages = data.getParcelableArrayList("IMAGE_LIST");
				mTotalBlogImageCnt = data.getInt("NUMBER", 0);
				mBlogImgNextCursor = data.getString("EXTRA_CURSOR");
			}
		}
	}

	/**
	 * A fresh parser is made per request, so the listener reads the latest response from
	 * mPickImagePareser; the current cursor asks for the page after the images already held.
	 */
	private void reqPickImages() {
		mPickImagePareser = new GetImagesParser();
		NetworkManager.getInstance().reqGetPoiImages(mPickImagePareser, mNetworkManagerListener, mPoiId, "picks", IMAGE_LIMIT_CNT, mPickImgNextCursor);
	}

	private void reqBlogImages() {
		mBlogImagePareser = new GetImagesParser();
		NetworkManager.getInstance().reqGetPoiImages(mBlogImagePareser, mNetworkManagerListener, mPoiId, "blogs", IMAGE_LIMIT_CNT, mBlogImgNextCursor);
	}

	/**
	 * more 버튼에 대한 ListPoiImageActivity 화면 호출
	 * (ListPoiImageActivity 에서 더이상 가져올 이미지가 없으므로 더 보기 없음)
	 */
	private void sendListPoiImageActivity(String type) {
		// Opens the new screen only when the source has at least IMAGE_LIMIT_CNT images in total.
		// It passes the images held so far and the cursor, so the new screen continues paging
		// where this one stopped.
		if (TYPE_PICK.equals(type)) {
			if (mTotalPickImageCnt < IMAGE_LIMIT_CNT) return;
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE",
					mCurPageCode);
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE",
					"I03");
			PkIntentManager.getInstance().putExtra("NUMBER", mTotalPickImageCnt);
			PkIntentManager.getInstance().putExtra("EXTRA_CURSOR", mPickImgNextCursor);
			PkIntentManager.getInstance().putExtraParcelable(
					"IMAGE_LIST", mPickImages);

		} else if (TYPE_BLOG.equals(type)) {
			if (mTotalBlogImageCnt < IMAGE_LIMIT_CNT) return;
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE",
					mCurPageCode);
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE",
					"I05");
			PkIntentManager.getInstance().putExtra("NUMBER", mTotalBlogImageCnt);
			PkIntentManager.getInstance().putExtra("EXTRA_CURSOR", mBlogImgNextCursor);
			PkIntentManager.getInstance().putExtraParcelable(
					"IMAGE_LIST", mBlogImages);
		} else {
			return;
		}

		PkIntentManager.getInstance().putExtra("TYPE_IMG", type); /*In case of the listviewActivity should render just the type */
		// Forwards the POI object when present and otherwise only its id, matching what
		// setIntentData reads.
		if (mPoi != null) {
			PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
		} else {
			PkIntentManager.getInstance().putExtra("POI_ID", mPoiId);
		}
		PkIntentManager.getInstance().push(this, ListPoiImageActivity.class, true);
	}

	/**
	 * Appends a batch to mPickImages, clearing the list first when isFirst is true; a null batch
	 * leaves the list untouched.
	 */
	private void setPickImageData(ArrayList<ImageData> images, boolean isFirst) {
		if (images != null) {
			int size = images.size();

			if (mPickImages == null) {
				mPickImages = new ArrayList<ImageData>();
			}

			if (isFirst) {
				mPickImages.clear();
			}

			for (int i = 0; i < size; i++) {
				mPickImages.add(images.get(i));
			}
		}
	}

	private void setBlogImageData(ArrayList<ImageData> images, boolean isFirst) {
		if (images != null) {
			int size = images.size();
			// Each blog batch is capped at IMAGE_LIMIT_CNT items before it is appended; for
			// example, a batch of 25 images adds only the first 20.
			if (size > IMAGE_LIMIT_CNT) {
				size = IMAGE_LIMIT_CNT;
			}

			if (mBlogImages == null) {
				mBlogImages = new ArrayList<ImageData>();
			}

			if (isFirst) {
				mBlogImages.clear();
			}

			for (int i = 0; i < size; i++) {
				mBlogImages.add(images.get(i));
			}
		}
	}

	/**
	 * Builds the groups once both sources have answered. The first call creates one group per
	 * non-empty source, pick before blog, and records the titles and group positions. Later calls
	 * only refresh, because mListItem holds the same list objects that the setters append to.
	 * Every group is expanded at the end.
	 */
	private synchronized void setListData() {
		int groupPos = 0;

		if (mIsResPicks && mIsResBlogs) {

			hideIndicator();

			if (mIsFirst) {
				mListItem = new LinkedHashMap<Integer, ArrayList<ImageData>>();

				// A missing or empty source gets no group, so the blog group can sit at position
				// 0.
				if (mPickImages != null && mPickImages.size() > 0) {
					String title = String.format(getString(R.string.pick_image_count), mTotalPickImageCnt);
					mTitles.add(new GroupTitle(title, TYPE_PICK));

					mIndexPickImage = groupPos;

					ArrayList<ImageData> modifyImages = mPickImages;

					/*	In case, there is some images in case of 'all' type
					 	because the type providing just 20 images
					 	if PickImageCnt shows over 20, we can access to
					 	ListPoiImgaeActivity */
					if (TYPE_ALL.equals(mCurrentType) && modifyImages.size() > IMAGE_LIMIT_CNT) {
						// In the all mode, picks show at most IMAGE_LIMIT_CNT images in a copied
						// list; for example, 26 held images show 20, and the rest are reached
						// through the group header.
						modifyImages = new ArrayList<ImageData>(modifyImages.subList(0, IMAGE_LIMIT_CNT));
					}
					mListItem.put(groupPos++, modifyImages);
				}

				if (mBlogImages != null && mBlogImages.size() > 0) {
					String title = String.format(getString(R.string.blog_image_count), mTotalBlogImageCnt);
					mTitles.add(new GroupTitle(title, TYPE_BLOG));

					mIndexBlogImage = groupPos;
					// Blogs go in as the live list, so images appended later show on refresh.
					mListItem.put(groupPos++, mBlogImages);
				}
				mIsFirst = false;
				mAdapter.notifyDataSetInvalidated();

			} else {
				mAdapter.notifyDataSetChanged();
			}

		// Opens every group without animation so that all rows are visible.
		int groupSize = mListItem.size();
			for (int i = 0; i < groupSize; i++) {
				// 그룹 리스트 펼쳐주기
				mListView.expandGroup(i, false);
			}
		}
		SmartLog.getInstance().d(TAG, "pToCnt / bToCnt  : " + mTotalPickImageCnt + " / " + mTotalBlogImageCnt);
	}

	/**
	 * Adapts mListItem and mTitles to the expandable list: one header per source and rows of three
	 * thumbnails. Rows read their images straight from mListItem, so getChild returns null.
	 */
	public class PoiImageAdapter extends BaseExpandableListAdapter {
		private LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The row count is the image count divided by three, rounded up: 7 images give 2 + 1 =
			// 3 rows, 6 give 2, and 1 or 2 give one row. A missing or empty list gives 0.
			int childSize = 0;
			if (mListItem != null) {
				ArrayList<ImageData> list = mListItem.get(groupPosition);

				if (list != null) {
					int listSize = list.size();

					if (listSize != 0) {
						if (listSize < GRIDVIEW_COLUMNS_COUNT) {
							childSize = 1;
						} else {
							childSize = listSize % GRIDVIEW_COLUMNS_COUNT == 0 ? listSize / GRIDVIEW_COLUMNS_COUNT : listSize / GRIDVIEW_COLUMNS_COUNT + 1;
						}
					}
				}
			}
			return childSize;
		}

		@Override
		public Object getGroup(int groupPosition) {
			// mTitles was filled in the same order as the mListItem keys.
			return mTitles.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return mListItem != null ? mListItem.size() : 0;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			ViewHolderGroup vh;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.pk_layout_list_item_poi_image_group, parent, false);

				vh = new ViewHolderGroup();
				vh.mTitle = (PkTextView) convertView.findViewById(R.id.Title);
				vh.mArrow = convertView.findViewById(R.id.ArrowImage);
				convertView.setTag(R.string.tag_viewholder, vh);

				// The listener is attached once per inflated header. It reads the GroupTitle from
				// the view's tag, which is reset on every bind, so a recycled header opens the
				// source it now shows.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (TYPE_ALL.equals(mCurrentType)) {
							GroupTitle gt = (GroupTitle) v.getTag(R.string.tag_etc);
							sendListPoiImageActivity(gt.mType);
						}

					}
				});

			} else {
				vh = (ViewHolderGroup) convertView.getTag(R.string.tag_viewholder);
			}

			convertView.setTag(R.string.tag_etc, mTitles.get(groupPosition));

			vh.mTitle.setText(Html.fromHtml(mTitles.get(groupPosition).mTitle));

			// The arrow is shown only in the all mode and only when the source's total exceeds
			// IMAGE_LIMIT_CNT.
			if (TYPE_ALL.equals(mCurrentType)) {
				int cnt = 0;
				if (TYPE_PICK.equals(mTitles.get(groupPosition).mType)) {
					cnt = mTotalPickImageCnt;
				} else {
					cnt = mTotalBlogImageCnt;
				}

				if (cnt > IMAGE_LIMIT_CNT) {
					vh.mArrow.setVisibility(View.VISIBLE);
				} else {
					vh.mArrow.setVisibility(View.INVISIBLE);
				}
			} else {
				vh.mArrow.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			ViewHolderChild vh;
			if (convertView == null) {
				vh = new ViewHolderChild();
				convertView = inflater.inflate(R.layout.pk_layout_list_item_poi_image_child, parent, false);

				vh.mImage1 = (PkNetworkImageView) convertView.findViewById(R.id.Image1);
				vh.mImage2 = (PkNetworkImageView) convertView.findViewById(R.id.Image2);
				vh.mImage3 = (PkNetworkImageView) convertView.findViewById(R.id.Image3);

				vh.mWatermark1 = (PkImageView) convertView.findViewById(R.id.Watermark1);
				vh.mWatermark2 = (PkImageView) convertView.findViewById(R.id.Watermark2);
				vh.mWatermark3 = (PkImageView) convertView.findViewById(R.id.Watermark3);

				// Cells are sized once, at inflation, to the square size from initImageSize.
				vh.mImage1.setLayoutParams(new RelativeLayout.LayoutParams(mImageSize, mImageSize));
				vh.mImage2.setLayoutParams(new RelativeLayout.LayoutParams(mImageSize, mImageSize));
				vh.mImage3.setLayoutParams(new RelativeLayout.LayoutParams(mImageSize, mImageSize));

				convertView.setTag(vh);
			} else {
				vh = (ViewHolderChild) convertView.getTag();
			}

			// Row r covers images 3r to 3r+2; for example, row 2 of a 7-image group asks for 6, 7
			// and 8, and only 6 is shown.
			int index = childPosition * GRIDVIEW_COLUMNS_COUNT;

			ArrayList<ImageData> listImage = mListItem.get(groupPosition);
			initImageProperty(vh.mImage1, vh.mWatermark1, index++, listImage);
			initImageProperty(vh.mImage2, vh.mWatermark2, index++, listImage);
			initImageProperty(vh.mImage3, vh.mWatermark3, index++, listImage);

			return convertView;
		}

		/**
		 * Fills one cell from the list, or hides the cell and its watermark when index is past the
		 * end of the list.
		 */
		private void initImageProperty(PkNetworkImageView image, PkImageView watermark, int index, ArrayList<ImageData> listImage) {
			int size = listImage.size();

			if (index < size) {
				ImageData imgData = listImage.get(index);

				// The tag packs the position and source type as "index,type" for
				// mListItemClickListener to split.
				image.setTag(new StringBuilder().append(index).append(",").append(imgData.mType).toString());
				image.setOnClickListener(mListItemClickListener);
				image.setVisibility(View.VISIBLE);

				// Only pick and blog images get the grid thumbnail option; other sources load with
				// none.
				if ("pick".equals(imgData.mType) || "blog".equals(imgData.mType)) {
					image.setThumbOption("ist_poi_img_grid");
				} else {
					image.setThumbOption("");
				}
				image.setImageUrl(imgData.mUrl, mImgloader, "");

				// Foursquare and Instagram images get a source badge; every other type hides it.
				if ("foursquare".equals(imgData.mType)) {
					watermark.setVisibility(View.VISIBLE);
					watermark.setImageResource(R.drawable.icon_thumb_four);
				} else if ("instagram".equals(imgData.mType)) {
					watermark.setVisibility(View.VISIBLE);
					watermark.setImageResource(R.drawable.icon_thumb_insta);
				} else {
					watermark.setVisibility(View.GONE);
				}

			} else {
				image.setVisibility(View.GONE);
				watermark.setVisibility(View.GONE);
			}
		}

		View.OnClickListener mListItemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Splits the "index,type" tag written in initImageProperty.
				String tempStr = (String) v.getTag();
				int index = Integer.parseInt(tempStr.split(",")[0]);
				String type = tempStr.split(",")[1];

				// Pick, Instagram and Foursquare images are all read from the pick group. A tap
				// opens the image viewer at the tapped position, passing the cursor and total
				// along.
				if ("pick".equalsIgnoreCase(type)
						|| "instagram".equalsIgnoreCase(type)
						|| "foursquare".equalsIgnoreCase(type)) {
					if (mIndexPickImage > -1) {
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I02");

						ArrayList<ImageData> listImage = mListItem.get(mIndexPickImage);
						sendLandingImage(1, null, listImage, index, mPoiId, mPickImgNextCursor,
								mTotalPickImageCnt);
					}

				} else if ("blog".equalsIgnoreCase(type)) {
					// A blog image logs the tap, then opens the link of its blog review through
					// PkIntentManager.
					if (mIndexBlogImage > -1) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I04", mCurPageCode , null, null);
						BiLogManager.getInstance().sendLog();

						ArrayList<ImageData> listImage = mListItem.get(mIndexBlogImage);
						PkIntentManager.getInstance().doLinkWebUrl(ListPoiImageActivity.this, listImage.get(index).mBlogReview.mLink);
					}
				}
			}
		};
	}

	public class ViewHolderChild {
		public PkNetworkImageView mImage1;
		public PkNetworkImageView mImage2;
		public PkNetworkImageView mImage3;
		public PkImageView mWatermark1;
		public PkImageView mWatermark2;
		public PkImageView mWatermark3;
	}

	public class ViewHolderGroup {
		public PkTextView mTitle;
		public View mArrow;
	}

	@Override
	public void initNetworkListener() {

		// Handles both image requests; the response code tells which request answered.
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser respParser, int percent) {
			}

			@Override
			public void onNetworkEvent(String code, String message, int errorFlag, BeanParser respParser, int statusCode, int reqId, boolean isMore) {
				hideConnectionFail();

				// When checkErrorFlag reports an error, no flag changes and the list is not
				// rebuilt.
				if (!checkErrorFlag(errorFlag, respParser)) {

					if ("NET_R_GET_POIS_IMAGE_TYPE_PICK_S".equals(code)) {
						if (mPickImagePareser.mJsonObj != null) {
							// The total is taken from the response only while it is still 0, so a
							// count received through the intent is kept.
							if (mTotalPickImageCnt == 0)
								mTotalPickImageCnt = mPickImagePareser.mJsonObj.mTotalCount;

							// The new cursor replaces the old one, and mIsFirst decides whether
							// this batch replaces the list or extends it.
							mPickImgNextCursor = mPickImagePareser.mJsonObj.mPaging.next;
							setPickImageData(mPickImagePareser.mJsonObj.mImages, mIsFirst);

							// In the pick mode an empty cursor ends paging and hides the footer.
							if (TYPE_PICK.equals(mCurrentType) && StringUtil.isNull(mPickImgNextCursor)) {
								mListView.setOnLastItemVisibleListener(null);
								mListView.setFooterVisibility(mAdapter, false);
							}
						}
						mIsResPicks = true;
					} else if ("NET_R_GET_POIS_IMAGE_TYPE_PICK_F".equals(code)) {
						// A failure still counts as an answer, so the all mode is not left waiting
						// on this source.
						mIsResPicks = true;
					} else if ("NET_R_GET_POIS_IMAGE_TYPE_BLOG_S".equals(code)) {
						if (mBlogImagePareser.mJsonObj != null) {
							// Unlike the pick total, the blog total is overwritten by every
							// response.
							mTotalBlogImageCnt = mBlogImagePareser.mJsonObj.mTotalCount;

							mBlogImgNextCursor = mBlogImagePareser.mJsonObj.mPaging.next;
							setBlogImageData(mBlogImagePareser.mJsonObj.mImages, mIsFirst);

							if (TYPE_BLOG.equals(mCurrentType) && StringUtil.isNull(mBlogImgNextCursor)) {
								mListView.setOnLastItemVisibleListener(null);
								mListView.setFooterVisibility(mAdapter, false);
							}
						}
						mIsResBlogs = true;
					} else if ("NET_R_GET_POIS_IMAGE_TYPE_BLOG_F".equals(code)) {
						mIsResBlogs = true;
					}

					// Builds the list once both flags are set, or refreshes it after a later page.
					setListData();
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isTypeContinue, int flag) {
			}
		};
	}

	private View.OnClickListener mViewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			// Logs the tap on the header's back image, then leaves the screen.
			if (R.id.LeftImage == id) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			}
		}
	};
}
