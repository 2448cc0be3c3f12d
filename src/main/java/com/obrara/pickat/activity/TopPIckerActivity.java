/*
 * Shows a ranked, paginated list of top users for one region, with the first three users in fixed
 * list header views and everyone else in adapter rows below them. onCreate reads the intent,
 * builds the layout and the region picker, then requests the first page. Each successful response
 * reaches setNetworkData, which appends users to mTotalPickersData; updateTopPickerList then
 * splits that list between the headers and the adapter. mNextCursor carries paging state: null
 * means the next request is a first page, and choosing a region resets it and clears the stored
 * users. Follow taps change the local counts first, then send the request and redraw.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.AoiGroupData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetAoisParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.animation.ResizeAnimation;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkListView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkRefreshableListView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkNoResultView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * Is both the activity and its own network and click handler; every request it sends reports back
 * to mNetworkManagerListener.
 */
public class TopPIckerActivity extends PkBaseActivity implements PkActivityInterface {

	PkHeaderView mHeader;
	PkNoResultView mNoResult;
	PkListView mListView;
	ViewGroup mSelectRegionLay;

	/**
	 * Every loaded user in server order, so index i is rank i + 1; indices 0 to 2 feed the headers
	 * and the rest feed the adapter.
	 */
	private ArrayList<UserData> mTotalPickersData = new ArrayList<UserData>();
	/**
	 * Adapter rows only: all users from index 3 on, rebuilt from scratch on each
	 * updateTopPickerList call.
	 */
	private ArrayList<UserData> mSubRankingUserDataArray = new ArrayList<UserData>();
	private ListAdapter mListAdapter;

	GetUserParser mGetTopPickerParser;

	/**
	 * Default region taken from the global current province; setIntentData may replace it.
	 */
	long mCurrentAoiId = Global.getInstance().getCurrentRegionData().province.getAoiId();
	String mSelectProvinceName;

	/**
	 * Created once in addTopPickerHeader and then detached or reattached, never recreated, so
	 * their holders stay valid.
	 */
	View[] mTopPickerHeaerView;
	ViewHolder[] mTopPickerViewHolder;
	/**
	 * True while that header is detached from the list, so it is reattached exactly once when data
	 * for it returns.
	 */
	boolean[] mTopPickerHeaderRemoved = new boolean[3];
	/**
	 * Indexed by 0-based ranking, matching the three header views.
	 */
	int[] mRankingImageResource = { R.drawable.ranking_icon_1, R.drawable.ranking_icon_2, R.drawable.ranking_icon_3 };
	/**
	 * Pixel height of the open region layer, set in setRegionLay; it stays 0 when no saved region
	 * data exists.
	 */
	int mRegionLayHeight = 0;

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(TopPIckerActivity.this);
			} else if (v.getId() == mHeader.mTitleTextId || v.getId() == mHeader.mDropDownBtnId) {
				// Toggles the region layer by asking for the opposite of its current state.
				setResizeAnimation(!mIsRegionLayShow);
			}
		}
	};

	@Override
	public void initActivityLayout() {

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mNoResult = (PkNoResultView) findViewById(R.id.NoResult);
		mSelectRegionLay = (ViewGroup) findViewById(R.id.SelectRegionLay);
		mListView = (PkListView) findViewById(R.id.ListView);
		// Stays hidden until the first successful top picker response.
		mListView.setVisibility(View.GONE);
		mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);

		// Headers are added before setAdapter, which ListView required on platform versions before
		// API 19.
		addTopPickerHeader();
		mListAdapter = new ListAdapter(this);
		mListView.setAdapter(mListAdapter);

		setMainTabView(false);
	}

	@Override
	public void setIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Keeps the field's default region when the extra is missing.
			mCurrentAoiId = intent.getLongExtra("EXTRA_AOI_ID", mCurrentAoiId);
			mSelectProvinceName = intent.getStringExtra("TEXT");
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkEvent(String networkEvent, String data, int flag, BeanParser parser, int headerStatusCode, int reqId,
					boolean pushedByServer) {

				// Runs for every event on this listener, including follow responses, which share
				// it.
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + networkEvent);

				// When checkErrorFlag reports an error nothing else happens; any other event that
				// passes the check but is not the top picker success is ignored.
				if (checkErrorFlag(flag, parser)) {
					return;
				} else if (networkEvent == "NET_R_GetTopPicker_SUCCESS") {

					if (!mListView.isShown()) {
						mListView.setVisibility(View.VISIBLE);
					}

					setNetworkData();
				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int uploadPercent) {
			}

			@Override
			public void onNetworkConnectedFail(boolean finalFail, int state) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_top_picker);
		setPkImageLoader();
		// Intent data must be read before the first request so it uses the passed region, and the
		// layout must exist before setRegionLay fills mSelectRegionLay.
		setIntentData();
		initActivityLayout();
		setRegionLay();
		reqGetTopPicker(mCurrentAoiId, mSelectProvinceName);
		// The page code is set only after the request is sent; it is used for the BI logs here and
		// in later clicks.
		this.mCurPageCode = "P025";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().setAoiId(mCurrentAoiId);
		BiLogManager.getInstance().sendLog();
	}

	// RegionLay
	private void setRegionLay() {
		// Without saved region data the picker stays empty and mRegionLayHeight stays 0.
		GetAoisParser lastAoiParentCityData = SharedPreferenceManager.getInstance().getLastAoiParentCityData();
		if (lastAoiParentCityData == null || lastAoiParentCityData.mJsonObj == null) {
			return;
		}
		int[] localIds = { R.id.LocalName1, R.id.LocalName2, R.id.LocalName3, R.id.LocalName4 };
		// Rows hold four names each, so the row count is rounded up: 10 regions give 10 / 4 = 2
		// with remainder 2, hence 3 rows, 3 × 45 dp high.
		int localSize = lastAoiParentCityData.mJsonObj.aois.size();
		int lineCount = localSize / localIds.length;
		int restLineCount = localSize % localIds.length;
		if (restLineCount > 0) {
			lineCount++;
		}
		mRegionLayHeight = DensityUtil.densityToPixel(getResources(), 45) * lineCount;
		for (int i = 0; i < lineCount; i++) {
			ViewGroup listItem = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pk_view_select_local_list_item, mSelectRegionLay,
					false);
			mSelectRegionLay.addView(listItem);
			for (int j = 0; j < localIds.length; j++) {
				// Maps a cell to a region index, e.g. row 2, column 1 gives 2 × 4 + 1 = 9.
				int dataPosition = i * localIds.length + j;
				PkTextView localName = (PkTextView) listItem.findViewById(localIds[j]);

				// Cells past the last region are blanked and get a null tag and no listener, so
				// they do nothing when tapped.
				if (dataPosition >= localSize) {
					localName.setText("");
					localName.setTag(null);

				} else {
					localName.setText(lastAoiParentCityData.mJsonObj.aois.get(dataPosition).mName);
					localName.setTag(lastAoiParentCityData.mJsonObj.aois.get(dataPosition));
					localName.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (v.getTag() != null) {
								AoiGroupData data = (AoiGroupData) v.getTag();
								if (data != null) {
									String actionCode = getLocationActionCode(data.mName);
									if (actionCode != null) {
										BiLogManager.getInstance().setPageInfo("P125", actionCode,
												mCurPageCode, null, mFromDisplayOrder);
										BiLogManager.getInstance().sendLog();
									}
									// Clearing the cursor makes the request a first page
									// (indicator shown, scroll to top), and clearing the data
									// stops the new region's users from being appended to the old
									// ones.
									mNextCursor = null;
									mTotalPickersData.clear();
									reqGetTopPicker(data.mAoiId, data.mName);
								}
								// The layer closes after any valid pick.
								setResizeAnimation(false);
							}

						}
					});
				}
			}
		}
	}

	private void addTopPickerHeader() {
		mTopPickerHeaerView = new View[3];
		mTopPickerViewHolder = new ViewHolder[3];
		// 10 dp converted to pixels for the current screen density.
		int DEFAULT_PADDING = DensityUtil.densityToPixel(getResources(), 10);
		for (int i = 0; i < mTopPickerHeaerView.length; i++) {
			// 리스트 아이템 생성 및 설정
			mTopPickerHeaerView[i] = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_user_top_picker, mListView, false);
			// Only the third header gets bottom padding, which spaces the group from the rows
			// below.
			if (i != 2) {
				mTopPickerHeaerView[i].setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, 0);
			} else {
				mTopPickerHeaerView[i].setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
			}
			mTopPickerViewHolder[i] = new ViewHolder();
			mTopPickerViewHolder[i].mProfileImage = (PkNetworkImageView) mTopPickerHeaerView[i].findViewById(R.id.ProfileImage);
			mTopPickerViewHolder[i].mFollowBtn = (PkButton) mTopPickerHeaerView[i].findViewById(R.id.FollowBtn);
			mTopPickerViewHolder[i].mRankingLay = (ViewGroup) mTopPickerHeaerView[i].findViewById(R.id.RankingLay);
			mTopPickerViewHolder[i].mRankingText = (PkTextView) mTopPickerHeaerView[i].findViewById(R.id.RankingText);
			mTopPickerViewHolder[i].mBadgeIcon = (PkImageView) mTopPickerHeaerView[i].findViewById(R.id.BadgeIcon);
			mTopPickerViewHolder[i].mTitleText = (PkTextView) mTopPickerHeaerView[i].findViewById(R.id.TitleText);
			mTopPickerViewHolder[i].mCountLay = (ViewGroup) mTopPickerHeaerView[i].findViewById(R.id.CountLay);
			mTopPickerViewHolder[i].mPickIcon = (PkImageView) mTopPickerHeaerView[i].findViewById(R.id.PickIcon);
			mTopPickerViewHolder[i].mPickCount = (PkTextView) mTopPickerHeaerView[i].findViewById(R.id.PickCount);
			mTopPickerViewHolder[i].mFollowIcon = (PkImageView) mTopPickerHeaerView[i].findViewById(R.id.FollowIcon);
			mTopPickerViewHolder[i].mFollowCount = (PkTextView) mTopPickerHeaerView[i].findViewById(R.id.FollowCount);
			mTopPickerViewHolder[i].mFollowingIcon = (PkImageView) mTopPickerHeaerView[i].findViewById(R.id.FollowingIcon);
			mTopPickerViewHolder[i].mFollowingCount = (PkTextView) mTopPickerHeaerView[i].findViewById(R.id.FollowingCount);
			mTopPickerViewHolder[i].mDescriptionText = (PkTextView) mTopPickerHeaerView[i].findViewById(R.id.DescriptionText);
			mTopPickerViewHolder[i].mRankingImg = (PkImageView) mTopPickerHeaerView[i].findViewById(R.id.RankingImg);

			mListView.addHeaderView(mTopPickerHeaerView[i]);
		}
	}

	/**
	 * Example: 12 users puts indices 0 to 2 in the headers and the other 9 into the adapter, shown
	 * as ranks 4 to 12.
	 */
	private void updateTopPickerList() {
		// top3제외하고 리스트뷰 갱신
		mSubRankingUserDataArray.clear();
		int dataSize = mTotalPickersData.size();
		int viewSize = mTopPickerHeaerView.length;
		for (int i = 0; i < dataSize; i++) {
			if (i > viewSize - 1) {
				mSubRankingUserDataArray.add(mTotalPickersData.get(i));
			} else {
				if (dataSize > i) {
					// Reattaches a header that an earlier, shorter result had detached.
					if (mTopPickerHeaderRemoved[i]) {
						mListView.addHeaderView(mTopPickerHeaerView[i]);
						mTopPickerHeaderRemoved[i] = false;
					}
					setTopPickerHeaderData(i);
				} else {
					removeTopPickerHeader(i);
				}
			}
		}

		// With fewer than three users the unused headers are detached, e.g. 1 user removes headers
		// 1 and 2, and an empty list removes all three.
		if (dataSize < viewSize) {
			for (int i = 0; i < viewSize; i++) {
				if (i >= dataSize) {
					removeTopPickerHeader(i);
				}
			}
		}
		// Redraws the rows; the headers were already filled directly above.
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * ranking is a 0-based index into mTotalPickersData and into both header arrays.
	 */
	private void setTopPickerHeaderData(int ranking) {
		SmartLog.getInstance().w(TAG, "setTopPickerHeaderData " + ranking);
		UserData userData = mTotalPickersData.get(ranking);
		mTopPickerViewHolder[ranking].mProfileImage.setImageUrl(userData.mProfileImage, mImgloader, userData.mGender);
		mTopPickerViewHolder[ranking].mTitleText.setText(userData.mNickname);
		mTopPickerViewHolder[ranking].mPickCount.setText("" + userData.getScoreboard().mPicks);
		mTopPickerViewHolder[ranking].mFollowCount.setText("" + userData.getScoreboard().mFollowers);
		mTopPickerViewHolder[ranking].mFollowingCount.setText("" + userData.getScoreboard().mFollowees);
		mTopPickerViewHolder[ranking].mDescriptionText.setText(userData.mDescription);
		// ranking
		mTopPickerViewHolder[ranking].mRankingImg.setImageResource(mRankingImageResource[ranking]);

		// The index lives in the tag so the click reads the user stored at tap time.
		mTopPickerHeaerView[ranking].setTag(ranking);
		mTopPickerHeaerView[ranking].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserData data = mTotalPickersData.get((Integer) v.getTag());
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I48");
				// Headers report display orders 0 to 2, and list rows report index + 3, so the
				// numbering runs on without a gap.
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + (Integer) v.getTag());
				sendLandingUser(data.mId, true);
			}
		});
		// follow button
		if (userData.mIsFollowing) {
			mTopPickerViewHolder[ranking].mFollowBtn.setText(R.string.unfollow);
			mTopPickerViewHolder[ranking].mFollowBtn.setTextColor(0xFF464646);
		} else {
			mTopPickerViewHolder[ranking].mFollowBtn.setText(R.string.follow);
			mTopPickerViewHolder[ranking].mFollowBtn.setTextColor(getResources().getColor(R.color.emphasize_color));
		}
		// Passes the mTotalPickersData index to reqFollow, the same space list rows use.
		mTopPickerViewHolder[ranking].mFollowBtn.setTag(ranking);
		mTopPickerViewHolder[ranking].mFollowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reqFollow((Integer) v.getTag());
			}
		});
		// badge
		mTopPickerViewHolder[ranking].mBadgeIcon.setImageResource(userData.getBadgeImg(true));
	}

	/**
	 * Sets the flag so updateTopPickerList can reattach this header later.
	 */
	private void removeTopPickerHeader(int ranking) {
		mListView.removeHeaderView(mTopPickerHeaerView[ranking]);
		mTopPickerHeaderRemoved[ranking] = true;
	}

	// ResizeAnimation
	boolean mResizeAniBlock = false;
	boolean mIsRegionLayShow = false;

	private void setResizeAnimation(boolean setShow) {
		mIsRegionLayShow = setShow;
		if (!mResizeAniBlock) {
			mResizeAniBlock = true;
			int width = mSelectRegionLay.getLayoutParams().width;
			ResizeAnimation a;
			if (setShow) {
				// 지역 선택 레이어가 열릴때만 BI를 보낸다
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "F05", "P125", null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				// Grows only the height, from 1 px to mRegionLayHeight, keeping the current width.
				a = new ResizeAnimation(mSelectRegionLay, width, 1, width, mRegionLayHeight);
				mSelectRegionLay.startAnimation(a);
			} else {
				a = new ResizeAnimation(mSelectRegionLay, width, mRegionLayHeight, width, 1);
				mSelectRegionLay.startAnimation(a);
			}
			a.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Releases the block so the next toggle can animate.
					mResizeAniBlock = false;
				}
			});
		}
	}

	// 서버 통신
	String mNextCursor = null;
	int mTotalCount = 0;

	PkRefreshableListView.OnLastItemVisibleListener mOnLastItemVisibleListener = new PkRefreshableListView.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			// Loads the next page for the region currently shown.
			reqGetTopPicker(mCurrentAoiId, mSelectProvinceName);
		}
	};

	private void reqGetTopPicker(long aoi_id, String provinceName) {
		// The full-screen indicator appears only for a first page; later pages rely on the list
		// footer.
		if (StringUtil.isNull(mNextCursor)) {
			showIndicator(null);
		}
		final int maxResultSize = 20;
		final String userFields = "toppicker";

		mGetTopPickerParser = new GetUserParser();
		// Remembered so paging from the list end keeps using this region.
		mCurrentAoiId = aoi_id;
		mSelectProvinceName = provinceName;
		// The title becomes the top picker label, followed by a space and the province name when
		// one is given.
		mHeader.setTitleText(getResources().getString(R.string.top_picker) + (provinceName == null ? "" : " " + provinceName));
		NetworkManager.getInstance().reqGetTopPicker(mGetTopPickerParser, mNetworkManagerListener, maxResultSize, mNextCursor, userFields,
				aoi_id);
	}

	/**
	 * position indexes mTotalPickersData: 0 to 2 come from headers and 3 onward from list rows.
	 */
	private void reqFollow(int position) {
		if (isLogin()) {
			UserData userData = mTotalPickersData.get(position);
			long id = userData.mId;
			if (userData.mIsFollowing) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C19", mCurPageCode, null, "" + position);
				BiLogManager.getInstance().sendLog();
				// The follower count and flag change locally at once, before the server answers.
				userData.getScoreboard().mFollowers--;
				NetworkManager.getInstance().reqDeleteFollower(new ErrorCodeParser(), mNetworkManagerListener, String.valueOf(id));
			} else {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "C18", mCurPageCode, null, "" + position);
				BiLogManager.getInstance().sendLog();
				userData.getScoreboard().mFollowers++;
				NetworkManager.getInstance().reqPostFollower(new ErrorCodeParser(), mNetworkManagerListener, String.valueOf(id));
			}
			userData.mIsFollowing = !userData.mIsFollowing;
			// Redraws headers and rows so the button text and count change together.
			updateTopPickerList();
		}
	}

	// setNetworkData
	private void setNetworkData() {
		// On a missing or empty user list, stored users are still redrawn and then the no-result
		// view is shown.
		if (mGetTopPickerParser.mJsonObj == null || mGetTopPickerParser.mJsonObj.users == null || mGetTopPickerParser.mJsonObj.users.isEmpty()) {
			updateTopPickerList();
			setNoResultView();
			return;
		}
		SmartLog.getInstance().w(TAG, "setNetworkData " + mGetTopPickerParser.mJsonObj.mPaging);
		// 첫페이지
		if (StringUtil.isNull(mNextCursor)) {
			mListView.smoothScrollToPosition(0);
		}

		// 데이터 저장
		mNextCursor = mGetTopPickerParser.mJsonObj.mPaging.next;
		mTotalCount = mGetTopPickerParser.mJsonObj.mTotalCount;

		controlListPage(mNextCursor);

		// 유저 데이터 저장
		mTotalPickersData.addAll(mGetTopPickerParser.mJsonObj.users);

		// 리스트 갱신
		updateTopPickerList();
	}

	protected void controlListPage(String nextCusor) {
		mNoResult.setVisibility(View.GONE);
		// On the last page the end-of-list listener is detached and the footer hidden, so
		// scrolling sends no more requests.
		if (StringUtil.isNull(nextCusor)) {
			mListView.setOnLastItemVisibleListener(null);
			mListView.setUpdateFooterVisibility(mListAdapter, false);
		} else {
			// With more pages left, the footer is reset and the listener reattached for the next
			// load.
			mListView.onFooterUpdateComplete();
			mListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
			mListView.setUpdateFooterVisibility(mListAdapter, true);
		}
	}

	private void setNoResultView() {
		// Jumps to the top before the no-result view appears.
		mListView.setSelection(0);
		// 노 리절트 지연 보여주기
		mNoResult.postDelayed(new Runnable() {

			@Override
			public void run() {
				mNoResult.setVisibility(View.VISIBLE);
			}
		}, 0);
	}

	// ListAdapter
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		Context mContext;
		boolean show = false;
		int showPosition = 0;

		public ListAdapter(Context c) {
			mContext = c;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			SmartLog.getInstance().w(TAG, "ListAdapter getCount " + mSubRankingUserDataArray.size());
			return mSubRankingUserDataArray.size();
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
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.pk_layout_list_item_user, parent, false);
				holder = new ViewHolder();
				holder.mProfileImage = (PkNetworkImageView) convertView.findViewById(R.id.ProfileImage);
				holder.mFollowBtn = (PkButton) convertView.findViewById(R.id.FollowBtn);
				holder.mRankingLay = (ViewGroup) convertView.findViewById(R.id.RankingLay);
				holder.mRankingText = (PkTextView) convertView.findViewById(R.id.RankingText);
				// List rows show a text rank.
				holder.mRankingText.setVisibility(View.VISIBLE);
				holder.mBadgeIcon = (PkImageView) convertView.findViewById(R.id.BadgeIcon);
				holder.mBadgeIcon.setVisibility(View.GONE);
				holder.mTitleText = (PkTextView) convertView.findViewById(R.id.TitleText);
				holder.mCountLay = (ViewGroup) convertView.findViewById(R.id.CountLay);
				holder.mPickIcon = (PkImageView) convertView.findViewById(R.id.PickIcon);
				holder.mPickCount = (PkTextView) convertView.findViewById(R.id.PickCount);
				holder.mPickCount.setTextColor(0xFF656565);
				holder.mFollowIcon = (PkImageView) convertView.findViewById(R.id.FollowIcon);
				holder.mFollowCount = (PkTextView) convertView.findViewById(R.id.FollowCount);
				holder.mFollowCount.setTextColor(0xFF656565);
				holder.mFollowingIcon = (PkImageView) convertView.findViewById(R.id.FollowingIcon);
				holder.mFollowingCount = (PkTextView) convertView.findViewById(R.id.FollowingCount);
				holder.mFollowingCount.setTextColor(0xFF656565);
				holder.mItemTopLine = convertView.findViewById(R.id.ItemTopLine);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			UserData userData = mSubRankingUserDataArray.get(position);
			holder.mProfileImage.setImageUrl(userData.mProfileImage, mImgloader, userData.mGender);
			holder.mTitleText.setText(userData.mNickname);
			holder.mPickCount.setText("" + userData.getScoreboard().mPicks);
			holder.mFollowCount.setText("" + userData.getScoreboard().mFollowers);
			// Row 0 holds the fourth user, so the displayed rank is position + 4.
			holder.mRankingText.setText(String.format(mContext.getResources().getString(R.string.ranking_text), position + 4));

			holder.mBadgeIcon.setImageResource(userData.getBadgeImg(true));

			// Stored on the holder because a recycled view must point at the row it shows now.
			holder.index = position;
			SmartLog.getInstance().w(TAG, "getView " + position + ":" + userData.mIsFollowing);
			if (userData.mIsFollowing) {
				holder.mFollowBtn.setText(R.string.unfollow);
				holder.mFollowBtn.setTextColor(0xFF464646);
			} else {
				holder.mFollowBtn.setText(R.string.follow);
				holder.mFollowBtn.setTextColor(getResources().getColor(R.color.emphasize_color));
			}
			// Converts the row to an mTotalPickersData index, e.g. row 0 maps to index 3.
			holder.mFollowBtn.setTag(position + 3);
			holder.mFollowBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reqFollow((Integer) v.getTag());
				}
			});

			// Rebound on every getView; it reads holder.index at tap time, so a recycled view
			// opens the right user.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewHolder holder = (ViewHolder) v.getTag();
					UserData data = mSubRankingUserDataArray.get(holder.index);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I48");
					// Adds 3 so the display order follows on from the headers' 0 to 2.
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_DISP_ORDER", "" + (holder.index + 3));
					sendLandingUser(data.mId, true);
				}
			});

			// Only the first row shows the top line that separates the rows from the header block.
			if (position == 0) {
				holder.mItemTopLine.setVisibility(View.VISIBLE);
			} else {
				holder.mItemTopLine.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Shared by header views and list rows; mDescriptionText and mRankingImg are filled only for
	 * headers, while index and mItemTopLine are used only by list rows.
	 */
	private class ViewHolder {
		PkButton mFollowBtn;
		PkTextView mRankingText;
		PkTextView mPickCount;
		PkNetworkImageView mProfileImage;
		ViewGroup mRankingLay;
		ViewGroup mCountLay;
		PkImageView mPickIcon;
		PkImageView mFollowIcon;
		PkImageView mFollowingIcon;
		PkTextView mFollowCount;
		PkTextView mFollowingCount;
		PkImageView mBadgeIcon;
		PkTextView mTitleText;
		PkTextView mDescriptionText;
		PkImageView mRankingImg;
		int index;
		View mItemTopLine;
	}

}
