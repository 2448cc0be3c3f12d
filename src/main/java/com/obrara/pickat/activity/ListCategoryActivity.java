/*
 * Shows a two-level category tree in an ExpandableListView and, by the TYPE_CATEGORY extra, uses
 * it to open a place list (TYPE_SEARCH), edit the user's interest categories (TYPE_SELECT) or hand
 * one chosen category back to the caller (TYPE_POI). onCreate reads the intent, builds the header
 * and adapter, then requests the tree; the network listener passes the reply to setNetworkData,
 * which fills mCateListData, the same list the adapter reads. Row taps and star toggles in the
 * adapter either start another screen, return a result or edit mSelectCateIdData. The confirm
 * button posts that selection, and the reply is saved through SharedPreferenceManager and returned
 * with CATE_REFRESH.
 */
package com.obrara.pickat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.CategoryData;
import com.obrara.pickat.data.CategoryIconData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.GetCategoriesParser;
import com.obrara.pickat.data.parser.MainCategoryParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * 관심 카테고리 설정 화면
 */
public class ListCategoryActivity extends PkBaseActivity implements PkActivityInterface {

	PkHeaderView		mHeader;
	PkImageView			mInterestSetting;
	LinearLayout		mSelectInterest;
	/**
	 * Parser for reqMainCategorys; the listener reads it on NET_R_GET_INTEREST_CATE_SUCCESS before
	 * reopening this screen in select mode.
	 */
	MainCategoryParser	mCategoryParser;

	/**
	 * Both values are in dp and converted by DensityUtil: the padding sits left of each chip row
	 * and is taken off the screen width, and the margin sits right of each chip and is added to
	 * its width.
	 */
	private static final int	INTEREST_CATE_LAY_PADDING	= 16;
	private static final int	INTEREST_CATE_ITEM_MARGIN	= 32;
	/**
	 * Interests passed in by the caller; setNetworkData uses them in TYPE_SELECT to pre-mark
	 * stars.
	 */
	ArrayList<CategoryData>		mInterestedCategoryData;

	private ExpandableListAdapter			mExpandListAdapter;
	private ExpandableListView				mExpandListView;
	/**
	 * The adapter keeps this same list as mData, so setNetworkData appends to it and only needs
	 * notifyDataSetChanged, not a new adapter.
	 */
	private ArrayList<CateGroupsDocument>	mCateListData	= new ArrayList<CateGroupsDocument>();
	private GetCategoriesParser				mGetCategoriesParser;
	/**
	 * Holds the reply to the post; on success its category list is saved and returned to the
	 * caller.
	 */
	private GetCategoriesParser				mSelectedCategoriesParser;
	/**
	 * Selected ids in the order they were picked. It stays null until the category list arrives,
	 * which is why reqPostCategories returns early before that.
	 */
	private ArrayList<String>				mSelectCateIdData;

	public static final int	TYPE_SEARCH	= 0;
	public static final int	TYPE_SELECT	= 1;
	public static final int	TYPE_POI	= 2;

	/**
	 * Stays TYPE_SEARCH when the intent carries no TYPE_CATEGORY extra.
	 */
	int						mCurrentType	= TYPE_SEARCH;

	/**
	 * Group index that getGroupView expands once and then resets to -1; -1 means none.
	 */
	int						mSelectPosition	= -1;
	/**
	 * Set from the select screen's result; onBackPressed passes it on as CATE_REFRESH so the
	 * caller also refreshes.
	 */
	boolean					mCateRefresh	= false;

	/**
	 * Left button goes back, the right button posts the selection only in TYPE_SELECT, and the
	 * interest icon opens the select screen.
	 */
	View.OnClickListener	mButtonClickListener	= new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			} else if (v.getId() == mHeader.mRightBtnId) {
				if (mCurrentType == TYPE_SELECT) {
					BiLogManager.getInstance().setPageInfo(mCurPageCode, "K18", mCurPageCode, null, mFromDisplayOrder);
					BiLogManager.getInstance().sendLog();
					reqPostCategories();
				}
			} else if (v.getId() == R.id.InterestSettingIcon) {
				// false means stored interests are used when present, and fetched from the server
				// first when the stored list is empty.
				sendListCategoryActivity(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pk_activity_list_category);

		// Order matters: initActivityLayout branches on mCurrentType, so the intent is read first,
		// and the request goes out after the adapter exists because its reply calls
		// notifyDataSetChanged on it.
		setIntentData();
		initActivityLayout();
		reqGetCategories();

		// mCurPageCode chosen here is reused later as the from-page code in logs and in extras for
		// the next screen.
		if (mCurrentType == TYPE_SEARCH) {
			mCurPageCode = "P016";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		} else if (mCurrentType == TYPE_SELECT) {
			mCurPageCode = "P018";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}	else if(mCurrentType == TYPE_POI){
			mCurPageCode = "P091";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartLog.getInstance().w(TAG, "onActivityResult list cate " + requestCode);
		switch (requestCode) {

			// 34 is the request code sendListCategoryActivity passes to pushForResult, so this
			// handles the return from the select-mode instance of this screen.
			case 34:
				if (resultCode == RESULT_OK) {
					mCateRefresh = data.getBooleanExtra("CATE_REFRESH", false);

					// Rebuilds the chips from preferences, where the select screen saved the new
					// interests.
					addInterestCateLayout();
				}
				break;
		}
		SmartLog.getInstance().w(TAG, "onActivityResult list cate " + mCateRefresh);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Wraps the stored interest names into rows of chips. Widths add up per row; once the running
	 * total reaches the available width the current row is closed, a divider is added and the chip
	 * starts a new row. Example at density 3 on a 1080 px screen: budget 1080 - 48 = 1032; chips
	 * of 200 px text each count 200 + 96 = 296, so three make 888, the fourth makes 1184 and
	 * starts the second row at 296.
	 */
	private void addInterestCateLayout() {

		SmartLog.getInstance().v(TAG, ">> addInterestCateLayout()");

		ArrayList<CategoryData> cateData = SharedPreferenceManager.getInstance().getInterestedCategoryDataList();
		// Cleared first so repeat calls from onActivityResult don't stack rows; a null or empty
		// list leaves the area empty.
		mSelectInterest.removeAllViews();
		if (cateData == null || cateData.size() <= 0) {
			return;
		}

		LinearLayout cateLay = initLayout();
		int itemWidth = 0;
		for (final CategoryData cate : cateData) {
			TextView tvItem = initTextItem(cate.mName);
			tvItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					sendPoiList(cate.mId);
				}
			});

			itemWidth += getCateItemWidth(tvItem);
			SmartLog.getInstance().e(TAG, "++ itemWidth= " + cate.mName + ":: " + itemWidth);
			// The test uses <=, so a chip that fits exactly still moves to a new row, and the
			// trailing margin of the last chip counts too.
			if (getCateLayWidth() <= itemWidth) {
				mSelectInterest.addView(cateLay);
				cateLay = initLayout();
				// Restarts the count at this chip's width because it becomes the first chip of the
				// new row.
				itemWidth = getCateItemWidth(tvItem);
				mSelectInterest.addView(initLine(true));
			}
			cateLay.addView(tvItem);
		}
		// The last row is added with a divider that has no side margins, unlike the dividers
		// between rows.
		if (cateLay != null) {
			mSelectInterest.addView(cateLay);
			mSelectInterest.addView(initLine(false));
		}
	}

	/**
	 * Only the left padding is taken off; the screen width is used, not the width of the
	 * container.
	 */
	private int getCateLayWidth() {
		return getResources().getDisplayMetrics().widthPixels - DensityUtil.densityToPixel(getResources(), INTEREST_CATE_LAY_PADDING);
	}

	/**
	 * Depends on the measure call in initTextItem; without it getMeasuredWidth would be 0 for a
	 * view not yet laid out.
	 */
	private int getCateItemWidth(TextView tvItem) {
		return tvItem.getMeasuredWidth() + DensityUtil.densityToPixel(getResources(), INTEREST_CATE_ITEM_MARGIN);
	}

	/**
	 * Each chip row is 40 dp high with its children centred vertically.
	 */
	private LinearLayout initLayout() {
		LinearLayout lineLay = new LinearLayout(this);
		lineLay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.densityToPixel(getResources(), 40)));
		lineLay.setGravity(Gravity.CENTER_VERTICAL);
		lineLay.setPadding(DensityUtil.densityToPixel(getResources(), INTEREST_CATE_LAY_PADDING), 0, 0, 0);
		lineLay.removeAllViews();
		return lineLay;
	}

	private TextView initTextItem(String text) {
		TextView tvItem = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, DensityUtil.densityToPixel(getResources(), INTEREST_CATE_ITEM_MARGIN), 0);
		tvItem.setLayoutParams(params);
		tvItem.setTextColor(getResources().getColor(R.color.color_5));
		tvItem.setLines(1);
		tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		tvItem.setText(text);
		// Measured here, before being attached, so addInterestCateLayout can read a width while
		// deciding where to wrap.
		tvItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.EXACTLY);
		return tvItem;
	}

	/**
	 * A 1 px tall bar in color_7; margin true gives 16 px on each side and is used between rows.
	 */
	private View initLine(boolean margin) {
		RelativeLayout line = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		if (margin) {
			params.setMargins(16, 0, 16, 0);
		}
		line.setLayoutParams(params);
		line.setBackgroundColor(getResources().getColor(R.color.color_7));
		return line;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * When mCateRefresh is set this result replaces any result set earlier, including one from
	 * goBackWithCategoryData, and returns the launching intent with CATE_REFRESH true.
	 */
	@Override
	public void onBackPressed() {
		SmartLog.getInstance().w(TAG, "onActivityResult onBackPressed " + mCateRefresh);
		if (mCateRefresh) {
			Intent t = getIntent();
			t.putExtra("CATE_REFRESH", true);
			setResult(RESULT_OK, t);
		}
		super.onBackPressed();
	}

	@Override
	public void initActivityLayout() {

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mButtonClickListener);

		// The interest area is inflated separately and added as a list header so it scrolls with
		// the categories.
		View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pk_view_select_interest_cate, null);
		mInterestSetting = (PkImageView) header.findViewById(R.id.InterestSettingIcon);
		mInterestSetting.setOnClickListener(mButtonClickListener);

		mSelectInterest = (LinearLayout) header.findViewById(R.id.SelectInterestLay);

		// TYPE_SELECT shows a title and confirm button, TYPE_POI clears the right button, and both
		// hide the interest area; only TYPE_SEARCH shows and fills the chips.
		if (mCurrentType == TYPE_SELECT){
			mHeader.setTitleText(R.string.interest_cate);
			mHeader.setRightBtnText(R.string.common_confirm);
			header.findViewById(R.id.InterestTypeLay).setVisibility(View.GONE);
			mSelectInterest.setVisibility(View.GONE);
		} else if (mCurrentType == TYPE_POI) {
			mHeader.setRightBtnText(0);
			header.findViewById(R.id.InterestTypeLay).setVisibility(View.GONE);
			mSelectInterest.setVisibility(View.GONE);
		} else if (mCurrentType == TYPE_SEARCH) {
			header.findViewById(R.id.InterestTypeLay).setVisibility(View.VISIBLE);
			mSelectInterest.setVisibility(View.VISIBLE);
			addInterestCateLayout();
		}

		mExpandListView = (ExpandableListView) findViewById(R.id.ExpandListView);
		// The adapter starts on the still empty mCateListData; rows appear after setNetworkData.
		mExpandListAdapter = new ExpandableListAdapter(getApplicationContext(), R.layout.pk_layout_list_item_category, R.layout.pk_layout_list_item_category_group, mCateListData);
		// The header is added before setAdapter, which older ListView versions require.
		mExpandListView.addHeaderView(header);
		mExpandListView.setAdapter(mExpandListAdapter);
	}

	@Override
	public void setIntentData() {
		Intent t = getIntent();
		if (t != null) {
			mInterestedCategoryData = t.getParcelableArrayListExtra("INTERESTED_CATEGORY");
			if (mInterestedCategoryData != null) {
				SmartLog.getInstance().w(TAG, "mInterestedCategoryData SIZE " + mInterestedCategoryData.size());
			}
			mCurrentType = t.getIntExtra("TYPE_CATEGORY", mCurrentType);

		}

	}

	/**
	 * Groups are top-level categories; each child row is one CateSubDocument that shows two
	 * sub-categories side by side, so the child count is the number of pairs, not of
	 * sub-categories.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater			mInflater;
		ArrayList<CateGroupsDocument>	mData;
		int								mItemLayout;
		int								mGroupLayout;
		private GroupViewHolder			groupHolder;
		private ChildViewHolder			childHolder;

		public ExpandableListAdapter(Context context, int itemLayout, int groupLayout, ArrayList<CateGroupsDocument> data) {
			mInflater = LayoutInflater.from(context);
			mData = data;
			mItemLayout = itemLayout;
			mGroupLayout = groupLayout;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Child data is read from mData directly in getChildView, not through this method.
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A null list counts as no children.
			ArrayList<CateSubDocument> cld = mData.get(groupPosition).subCateArray;

			int childs = 0;
			if (cld != null) {
				childs = cld.size();
			}
			return childs;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Holders are cached in the row's tag so recycled rows skip the findViewById calls.
			childHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(mItemLayout, parent, false);

				childHolder = new ChildViewHolder();
				childHolder.mCateInnerItemOne = (ViewGroup) convertView.findViewById(R.id.CateInnerItemOne);
				childHolder.mCateTextOne = (TextView) childHolder.mCateInnerItemOne.findViewById(R.id.CateTextOne);
				childHolder.mStarIconOne = (PkOnOffToggleButton) childHolder.mCateInnerItemOne.findViewById(R.id.StarIconOne);

				childHolder.mCateInnerItemTwo = (ViewGroup) convertView.findViewById(R.id.CateInnerItemTwo);
				childHolder.mCateTextTwo = (TextView) childHolder.mCateInnerItemTwo.findViewById(R.id.CateTextTwo);
				childHolder.mStarIconTwo = (PkOnOffToggleButton) childHolder.mCateInnerItemTwo.findViewById(R.id.StarIconTwo);

				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildViewHolder) convertView.getTag();
			}

			// Views get tags of the form group:child:slot, e.g. "3:1:0" for the left slot of pair
			// 1 in group 3; the click and toggle listeners parse these back to find the data.
			CateSubDocument data = mData.get(groupPosition).subCateArray.get(childPosition);

			// A null id hides the left text and star.
			if (StringUtil.isNull(data.category_id[0])) {
				childHolder.mCateTextOne.setVisibility(View.GONE);
				childHolder.mStarIconOne.setVisibility(View.GONE);
			} else {
				childHolder.mCateInnerItemOne.setBackgroundResource(R.drawable.n_f7f7f7_s_0d000000);
				childHolder.mCateTextOne.setVisibility(View.VISIBLE);
				childHolder.mStarIconOne.setVisibility(View.VISIBLE);
				childHolder.mCateTextOne.setText(data.name[0]);

				// Ids are either "large-medium" or a bare large id; large ids "01" and "02" get no
				// left padding and all others get 10 dp.
				if(data.category_id[0].contains("-")) {
					String large_id = data.category_id[0].split("-")[0];
					String medium_id = data.category_id[0].split("-")[1];
					if (large_id.equalsIgnoreCase("01")) {
						childHolder.mCateTextOne.setPadding(0, 0, 0, 0);
					} else if (large_id.equalsIgnoreCase("02")) {
						childHolder.mCateTextOne.setPadding(0, 0, 0, 0);
					} else {
						childHolder.mCateTextOne.setPadding(DensityUtil.densityToPixel(getResources(), 10), 0, 0, 0);
					}
				} else{
					String large_id = data.category_id[0];
					if (large_id.equalsIgnoreCase("01")) {
						childHolder.mCateTextOne.setPadding(0, 0, 0, 0);
					} else if (large_id.equalsIgnoreCase("02")) {
						childHolder.mCateTextOne.setPadding(0, 0, 0, 0);
					} else {
						childHolder.mCateTextOne.setPadding(DensityUtil.densityToPixel(getResources(), 10), 0, 0, 0);
					}
				}

				// Stars only show in TYPE_SELECT, set from isSelect for that slot.
				if (mCurrentType == TYPE_SELECT) {
					childHolder.mStarIconOne.setVisibility(View.VISIBLE);
					childHolder.mStarIconOne.setOn(data.isSelect[0]);
					childHolder.mStarIconOne.setTag(groupPosition + ":" + childPosition + ":" + 0);
					childHolder.mStarIconOne.setOnToggleListener(mOnOffButtonListener);
				} else {
					childHolder.mStarIconOne.setVisibility(View.GONE);
				}

				childHolder.mCateInnerItemOne.setTag(groupPosition + ":" + childPosition + ":" + 0);
				childHolder.mCateInnerItemOne.setOnClickListener(mChildClickListener);
			}

			// The right slot is empty when a group has an odd number of entries. Tag, listener,
			// clickability and background are cleared so a recycled row that was full before
			// doesn't keep the old target.
			if (StringUtil.isNull(data.category_id[1])) {
				childHolder.mCateTextTwo.setVisibility(View.GONE);
				childHolder.mStarIconTwo.setVisibility(View.GONE);
				childHolder.mCateInnerItemTwo.setTag(null);
				childHolder.mCateInnerItemTwo.setOnClickListener(null);
				childHolder.mCateInnerItemTwo.setClickable(false);
				childHolder.mCateInnerItemTwo.setBackgroundResource(0);
			} else {
				childHolder.mCateInnerItemTwo.setBackgroundResource(R.drawable.n_f7f7f7_s_0d000000);
				childHolder.mCateTextTwo.setVisibility(View.VISIBLE);
				childHolder.mStarIconTwo.setVisibility(View.VISIBLE);
				childHolder.mCateTextTwo.setText(data.name[1]);

				// The right slot's id is split at "-" and its first part picks the padding the
				// same way as the left slot.
				String large_id = data.category_id[1].split("-")[0];
				String medium_id = data.category_id[1].split("-")[1];
				
				if (large_id.equalsIgnoreCase("01")) {
					childHolder.mCateTextTwo.setPadding(0, 0, 0, 0);
				} else if (large_id.equalsIgnoreCase("02")) {
					childHolder.mCateTextTwo.setPadding(0, 0, 0, 0);
				} else {
					childHolder.mCateTextTwo.setPadding(DensityUtil.densityToPixel(getResources(), 10), 0, 0, 0);
				}

				if (mCurrentType == TYPE_SELECT) {
					childHolder.mStarIconTwo.setVisibility(View.VISIBLE);
					childHolder.mStarIconTwo.setOn(data.isSelect[1]);
					childHolder.mStarIconTwo.setTag(groupPosition + ":" + childPosition + ":" + 1);
					childHolder.mStarIconTwo.setOnToggleListener(mOnOffButtonListener);
				} else {
					childHolder.mStarIconTwo.setVisibility(View.GONE);
				}

				childHolder.mCateInnerItemTwo.setTag(groupPosition + ":" + childPosition + ":" + 1);
				childHolder.mCateInnerItemTwo.setOnClickListener(mChildClickListener);
			}

			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mData.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return mData.size();
		}

		/**
		 * Binds one group row: icon and name, then either a star (no sub-categories, TYPE_SELECT)
		 * or an arrow that shows whether the group is expanded.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			groupHolder = null;

			if (convertView == null) {
				groupHolder = new GroupViewHolder();
				convertView = mInflater.inflate(mGroupLayout, parent, false);
				groupHolder.mCateIcon = (ImageView) convertView.findViewById(R.id.CateIcon);
				groupHolder.mArrowBtn = (ImageView) convertView.findViewById(R.id.ArrowBtn);
				groupHolder.mCateText = (TextView) convertView.findViewById(R.id.CateText);
				groupHolder.mStarIcon = (PkOnOffToggleButton) convertView.findViewById(R.id.StarIcon);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupViewHolder) convertView.getTag();
			}

			CateGroupsDocument data = mData.get(groupPosition);
			groupHolder.mCateText.setText(data.name);
			groupHolder.mCateIcon.setImageResource(CategoryIconData.getCateListIcon(data.category_id));
			// Stored so the click listeners can find the group from the holder kept in the view's
			// tag.
			groupHolder.index = groupPosition;
			if (data.subCateArray.isEmpty()) {
				groupHolder.mArrowBtn.setVisibility(View.GONE);
				if (mCurrentType == TYPE_SELECT) {
					groupHolder.mStarIcon.setVisibility(View.VISIBLE);
					groupHolder.mStarIcon.setOn(data.isSelect);
					// A group star's tag is the bare index with no colon, which is how
					// setCateSelectClick tells a group from a child slot.
					groupHolder.mStarIcon.setTag("" + groupPosition);
					groupHolder.mStarIcon.setOnToggleListener(mOnOffButtonListener);
				}
			} else {
				groupHolder.mStarIcon.setVisibility(View.GONE);

				groupHolder.mArrowBtn.setVisibility(View.VISIBLE);
				if (mExpandListView.isGroupExpanded(groupPosition)) {
					groupHolder.mArrowBtn.setImageResource(R.drawable.list_close_icon);
				} else {
					groupHolder.mArrowBtn.setImageResource(R.drawable.list_open_icon);
				}
			}

			// One-time expand: setNetworkData sets mSelectPosition to 0, so the first draw of
			// group 0 opens it and the reset to -1 stops it happening again.
			if (mSelectPosition == groupPosition) {
				groupHolder.mArrowBtn.setImageResource(R.drawable.list_close_icon);
				mExpandListView.expandGroup(mSelectPosition, true);
				mExpandListView.smoothScrollToPosition(mSelectPosition);
				mSelectPosition = -1;
			}
			// The row click listener reads the GroupViewHolder from the tag set above.
			convertView.setOnClickListener(mGroupClickListener);

			// 버튼에 클릭 리스너를 추가
			groupHolder.mArrowBtn.setTag(groupHolder);
			// The arrow toggles through controlExpandListView using the index stored in the
			// holder, not the position at creation time, so recycled rows stay correct.
			groupHolder.mArrowBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GroupViewHolder holder = (GroupViewHolder) v.getTag();
					int index = holder.index;
					controlExpandListView(index);
				}
			});

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are the positions themselves.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		private class GroupViewHolder {
			int		index;
			ImageView	mCateIcon;
			ImageView	mArrowBtn;
			TextView	mCateText;
			PkOnOffToggleButton	mStarIcon;

		}

		private class ChildViewHolder {
			int					index;
			ViewGroup			mCateInnerItemOne;
			TextView			mCateTextOne;
			PkOnOffToggleButton	mStarIconOne;
			ViewGroup			mCateInnerItemTwo;
			TextView			mCateTextTwo;
			PkOnOffToggleButton	mStarIconTwo;
		}

		/**
		 * Shared by group and child stars; the tag tells setCateSelectClick which one was toggled.
		 */
		private PkOnOffToggleButton.OnOffButtonListener	mOnOffButtonListener	= new PkOnOffToggleButton.OnOffButtonListener() {

																			@Override
																			public void onToggled(View v, boolean on)
																			{
																				String tag = (String) v.getTag();

																				setCateSelectClick(tag);
																			}
																		};

		/**
		 * In TYPE_SELECT a tap on a slot toggles it as the star does. Otherwise the tag is parsed;
		 * TYPE_POI returns the id with a name like "A > B" built from group and slot names, and
		 * TYPE_SEARCH opens the place list.
		 */
		private android.view.View.OnClickListener	mChildClickListener	= new android.view.View.OnClickListener() {

																			@Override
																			public void onClick(View v) {
																				int groupPosition;
																				int childPosition;
																				int subPosition;
																				String tag = (String) v.getTag();

																				if (mCurrentType == TYPE_SELECT) {
																					setCateSelectClick(tag);
																				}else {
																					groupPosition = Integer
																							.parseInt(tag
																									.split(":")[0]);
																					childPosition = Integer
																							.parseInt(tag
																									.split(":")[1]);
																					subPosition = Integer
																							.parseInt(tag
																									.split(":")[2]);
																					CateSubDocument data = mData
																							.get(groupPosition).subCateArray
																							.get(childPosition);
                                                                                    if (TYPE_POI == mCurrentType) {
                                                                                        String selectedName = mData.get(groupPosition).name + " > " + data.name[subPosition];
                                                                                        goBackWithCategoryData(data.category_id[subPosition], selectedName);
                                                                                    } else {
                                                                                        sendPoiList(data.category_id[subPosition]);
                                                                                    }
																				}
																			}
																		};	// 리스트 하위

		/**
		 * TYPE_POI expands groups that have sub-categories by clicking the arrow and returns
		 * groups without them. TYPE_SEARCH decides by haveSubCate, TYPE_SELECT by whether
		 * subCateArray is empty, toggling the selection of a group with none.
		 */
		private android.view.View.OnClickListener	mGroupClickListener	= new android.view.View.OnClickListener() {

																			@Override
																			public void onClick(
																					View v) {
																				GroupViewHolder holder = (GroupViewHolder) v
																						.getTag();

																				int index = holder.index;
																				CateGroupsDocument data = mData
																						.get(index);

																				if (TYPE_POI == mCurrentType) {
                                                                                    if (data.subCateArray != null && data.subCateArray.size() > 0) {
                                                                                        holder.mArrowBtn.performClick();
                                                                                    } else {
                                                                                        goBackWithCategoryData(data.category_id, data.name);
                                                                                    }
                                                                                } else if (mCurrentType == TYPE_SEARCH) {
																					if(data.haveSubCate){

																						controlExpandListView(index);
																					}else {
																						sendPoiList(data.category_id);
																					}
																				}else if (mCurrentType == TYPE_SELECT){
																					if (data.subCateArray.isEmpty()) {
																						setCateSelectClick(index+"");
																					}else {
																						controlExpandListView(index);
																					}
																				}
																			}
																		};	// 리스트 상위

		/**
		 * Keeps at most one group open: tapping the open group collapses all, tapping another
		 * collapses the rest and expands it. E.g. group 0 open, tap group 2: 0 collapses, 2
		 * expands and scrolls into view.
		 */
		public void controlExpandListView(int index){
			CateGroupsDocument data = mData.get(index);
			if (mExpandListView.isGroupExpanded(index)) {
				int size = mData.size();
				for (int i = 0; i < size; i++) {
					mExpandListView.collapseGroup(i);
				}
			} else {
				int size = mData.size();
				for (int i = 0; i < size; i++) {
					if (i != index) {
						mExpandListView.collapseGroup(i);
					} else {
						SmartLog.getInstance().w(TAG, "mGroupClickListener " + data.category_id);
						// The from-page code follows the screen type, matching the codes set in
						// onCreate.
						String fromPage = "P016";
						if (TYPE_SELECT == mCurrentType) {
							fromPage = "P018";
						}

						// The id is parsed as a number, so "01" matches 1; a non-numeric id throws
						// NumberFormatException here. Ids not listed log nothing but the group
						// still expands.
						if (Integer.parseInt(data.category_id) == 1) {
							mCurPageCode = "P095";
							BiLogManager.getInstance().setPageInfo(fromPage, "K19", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 2) {
							mCurPageCode = "P096";
							BiLogManager.getInstance().setPageInfo(fromPage, "K20", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 4) {
							mCurPageCode = "P097";
							BiLogManager.getInstance().setPageInfo(fromPage, "K21", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 16) {
							mCurPageCode = "P106";
							BiLogManager.getInstance().setPageInfo(fromPage, "K30", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						} else if (Integer.parseInt(data.category_id) == 15) {
							mCurPageCode = "P105";
							BiLogManager.getInstance().setPageInfo(fromPage, "K29", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 5) {
							mCurPageCode = "P098";
							BiLogManager.getInstance().setPageInfo(fromPage, "K22", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 6) {
							mCurPageCode = "P099";
							BiLogManager.getInstance().setPageInfo(fromPage, "K23", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 7) {
							mCurPageCode = "P100";
							BiLogManager.getInstance().setPageInfo(fromPage, "K24", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 8) {
							mCurPageCode = "P101";
							BiLogManager.getInstance().setPageInfo(fromPage, "K25", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 12) {
							mCurPageCode = "P102";
							BiLogManager.getInstance().setPageInfo(fromPage, "K26", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 13) {
							mCurPageCode = "P103";
							BiLogManager.getInstance().setPageInfo(fromPage, "K27", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}else if (Integer.parseInt(data.category_id) == 14) {
							mCurPageCode = "P104";
							BiLogManager.getInstance().setPageInfo(fromPage, "K28", mCurPageCode, null, index + "");
							BiLogManager.getInstance().sendLog();
						}
						mExpandListView.expandGroup(index, true);
						mExpandListView.smoothScrollToPosition(index);
					}
				}
			}
		}

		/**
		 * Toggles a group or child slot, keeping mSelectCateIdData in step. A tag with ":" is a
		 * child slot, a bare number a group. Deselecting removes the first matching id; selecting
		 * adds the id unless ten are already chosen. The list is redrawn afterwards and the joined
		 * ids are only logged.
		 */
		private void setCateSelectClick(String tag) {
	
            if (tag.contains(":")) {
                int groupPosition = Integer.parseInt(tag
                        .split(":")[0]);
                int childPosition = Integer.parseInt(tag
                        .split(":")[1]);
                int subPosition = Integer.parseInt(tag
                        .split(":")[2]);
                CateSubDocument data = mData.get(groupPosition).subCateArray
                        .get(childPosition);

                // Flipped before the cap check, so the over-cap branch has to flip it back.
                data.isSelect[subPosition] = !data.isSelect[subPosition];

				SmartLog.getInstance().w(TAG, "getInterestCate child " + data.isSelect[subPosition] + ":" + data.category_id[subPosition]);
				sendCateDetailBilog(data.category_id[subPosition]);
                // The id is searched for because the list keeps pick order, not list positions.
                if (!data.isSelect[subPosition]) {
                    int index = -1;
                    int size = mSelectCateIdData.size();
                    for (int i = 0; i < size; i++) {
                        if (mSelectCateIdData.get(i).equals(data.category_id[subPosition])) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        mSelectCateIdData.remove(index);
                    }
					SmartLog.getInstance().w(TAG, "getInterestCate child removeIndex " + index);
                } else {
					// 관심분야는 최대 10개까지 선택 가능
					SmartLog.getInstance().w(TAG, "mSelectCateIdData SIZE " + mSelectCateIdData.size());
					// Example: with ten ids held, an eleventh tap sets the flag back to false,
					// shows the toast and leaves the list unchanged.
					if (mSelectCateIdData.size() < 10) {
						mSelectCateIdData.add(data.category_id[subPosition]);
					} else {
						data.isSelect[subPosition] = false;
						String message = getResources().getString(R.string.common_can_select_up_ten_sector);
						ToastManager.getInstance().show(message, 1);
					}
                }
			} else {
                int groupPosition = Integer.parseInt(tag);
                CateGroupsDocument data = mData.get(groupPosition);
                data.isSelect = !data.isSelect;
                
                SmartLog.getInstance().w(TAG, "getInterestCate group " + data.isSelect + ":" +  data.category_id);
                sendCateDetailBilog(data.category_id);
                if (!data.isSelect) {
                    int index = -1;
                    int size = mSelectCateIdData.size();
                    for (int i = 0; i < size; i++) {
                        if (mSelectCateIdData.get(i).equals(data.category_id)) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        mSelectCateIdData.remove(index);
                    }
                } else {
					// 관심분야는 최대 10개까지 선택 가능
					if (mSelectCateIdData.size() < 10) {
						mSelectCateIdData.add(data.category_id);
					} else {
						data.isSelect = false;
						String message = getResources().getString(R.string.common_can_select_up_ten_sector);
						ToastManager.getInstance().show(message, 1);
					}
                }
			}

			// Redraws so stars match the flags, including a flag reset by the cap.
			mExpandListAdapter.notifyDataSetChanged();

			StringBuffer interestCate = new StringBuffer();
			int size = mSelectCateIdData.size();
			for (int i = 0; i < size; i++) {
				if (interestCate.length() == 0) {
					interestCate.append(mSelectCateIdData.get(i));
				}else {
					interestCate.append(",").append(mSelectCateIdData.get(i));
				}
			}
			SmartLog.getInstance().w(TAG, TAG + " getInterestCate  "+ size +" : " + interestCate.toString());
		}
	}

	/**
	 * Returns the chosen id and display name to the caller and closes through onBackPressed.
	 */
	private void goBackWithCategoryData(String cateId, String cateName) {
		Intent data = new Intent();
		data.putExtra("CATE_ID", cateId);
		data.putExtra("CATE_NAME", cateName);
		setResult(RESULT_OK, data);
		onBackPressed();
	}

	/**
	 * Does nothing outside TYPE_SEARCH. The log call stores from-page and action extras in
	 * PkIntentManager first, so the pushed ListPoiActivity receives them with TYPE_SEARCH and
	 * CATE_ID.
	 */
	private void sendPoiList(String cateId) {
		if (mCurrentType == TYPE_SEARCH) {			
			sendCateDetailBilog(cateId);
			PkIntentManager.getInstance().putExtra("TYPE_SEARCH", 1);
			PkIntentManager.getInstance().putExtra("CATE_ID", cateId);
			PkIntentManager.getInstance().push(this, ListPoiActivity.class, true);
		}
	}

	/**
	 * Maps a category id to an action code; unlisted ids give a null action. TYPE_SELECT sends the
	 * log now, other types store the codes as extras for the next pushed screen. For sub ids (with
	 * "-") mCurPageCode keeps what controlExpandListView last set: in TYPE_SEARCH, opening group
	 * "01" sets P095, so tapping "01-02" sends from-page P095 with action K35.
	 */
	private void sendCateDetailBilog(String category_id){
		SmartLog.getInstance().w(TAG, "sendCateDetailBilog " + category_id);
		if(!StringUtil.isNull(category_id)){
			String actionCode = null;

			if (category_id.equals("01")) {
				actionCode = "K33";
			}else if (category_id.equals("01-01")) {
				actionCode = "K34";
			}else if (category_id.equals("01-02")) {
				actionCode = "K35";
			}else if (category_id.equals("01-03")) {
				actionCode = "K36";
			}else if (category_id.equals("01-04")) {
				actionCode = "K37";
			}else if (category_id.equals("01-05")) {
				actionCode = "K38";
			}else if (category_id.equals("01-06")) {
				actionCode = "K39";
			}else if (category_id.equals("01-07")) {
				actionCode = "K40";
			}else if (category_id.equals("01-08")) {
				actionCode = "K41";
			}else if (category_id.equals("01-09")) {
				actionCode = "K42";
			}else if (category_id.equals("01-10")) {
				actionCode = "K43";
			}else if (category_id.equals("01-11")) {
				actionCode = "K44";
			}else if (category_id.equals("01-12")) {
				actionCode = "K45";
			}else if (category_id.equals("01-13")) {
				actionCode = "K46";
			}else if (category_id.equals("01-14")) {
				actionCode = "K47";
			}else if (category_id.equals("02")) {
				actionCode = "K48";
			}else if (category_id.equals("02-01")) {
				actionCode = "K49";
			}else if (category_id.equals("02-02")) {
				actionCode = "K50";
			}else if (category_id.equals("02-03")) {
				actionCode = "K51";
			}else if (category_id.equals("05")) {
				actionCode = "K52";
			}else if (category_id.equals("05-01")) {
				actionCode = "K53";
			}else if (category_id.equals("05-02")) {
				actionCode = "K54";
			}else if (category_id.equals("05-03")) {
				actionCode = "K55";
			}else if (category_id.equals("05-04")) {
				actionCode = "K56";
			}else if (category_id.equals("05-05")) {
				actionCode = "K57";
			}else if (category_id.equals("06-04")) {
				actionCode = "K59";
			}else if (category_id.equals("06-05")) {
				actionCode = "K58";
			}else if (category_id.equals("06-07")) {
				actionCode = "K60";
			}else if (category_id.equals("06-08")) {
				actionCode = "K61";
			}else if (category_id.equals("07")) {
				actionCode = "K62";
			}else if (category_id.equals("07-01")) {
				actionCode = "K63";
			}else if (category_id.equals("07-02")) {
				actionCode = "K64";
			}
			else if (category_id.equals("13")) {
                actionCode = "K66";
            }else if (category_id.equals("13-01")) {
                actionCode = "K67";
            }else if (category_id.equals("13-02")) {
                actionCode = "K68";
            }else if (category_id.equals("13-03")) {
                actionCode = "K69";
            }else if (category_id.equals("13-04")) {
                actionCode = "K70";
            }else if (category_id.equals("13-05")) {
                actionCode = "K71";
            }else if (category_id.equals("13-06")) {
                actionCode = "K72";
            }else if (category_id.equals("13-07")) {
                actionCode = "K73";
            }else if (category_id.equals("13-08")) {
                actionCode = "K74";
            }else if (category_id.equals("13-09")) {
                actionCode = "K75";
            }else if (category_id.equals("13-10")) {
                actionCode = "K76";
            }else if (category_id.equals("13-11")) {
                actionCode = "K77";
            }else if (category_id.equals("13-12")) {
                actionCode = "K78";
            }else if (category_id.equals("13-13")) {
                actionCode = "K79";
            }else if (category_id.equals("13-14")) {
                actionCode = "K80";
            }else if (category_id.equals("11")) {
                actionCode = "K65";
            }else if (category_id.equals("17")) {
                actionCode = "K81";
            }
			if (mCurrentType == TYPE_SELECT) {
				// Top-level ids reset the page code to this screen's own code.
				if(!category_id.contains("-")){
					mCurPageCode = "P018";
				}
				BiLogManager.getInstance().setPageInfo(mCurPageCode, actionCode, mCurPageCode, null, null);
				BiLogManager.getInstance().sendLog();
			}else {
				if(!category_id.contains("-")){
					mCurPageCode = "P016";
				}
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", actionCode);
			}
		}
	}

	/**
	 * Acts only when logged in. With directConnect true it always opens the select screen with
	 * request code 34. With false it opens it when interests are stored, and otherwise fetches
	 * them; the fetch's success handler saves them and calls back with true, so the fetch happens
	 * at most once per tap.
	 */
	private void sendListCategoryActivity(boolean directConnect) {
		if (isLogin()) {
			if (directConnect) {
				ArrayList<CategoryData> cateData = SharedPreferenceManager.getInstance().getInterestedCategoryDataList();
				if (cateData != null && !cateData.isEmpty()) {
					PkIntentManager.getInstance().putExtraParcelable("INTERESTED_CATEGORY", cateData);
				}
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K11");
				PkIntentManager.getInstance().putExtra("TYPE_CATEGORY", TYPE_SELECT);
				PkIntentManager.getInstance().pushForResult(this, ListCategoryActivity.class, 34, true, true, 0);
			}else {
				ArrayList<CategoryData> cateData = SharedPreferenceManager.getInstance().getInterestedCategoryDataList();
	
				if (cateData != null && !cateData.isEmpty()) {
					PkIntentManager.getInstance().putExtraParcelable("INTERESTED_CATEGORY", cateData);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "K11");
					PkIntentManager.getInstance().putExtra("TYPE_CATEGORY", TYPE_SELECT);
					PkIntentManager.getInstance().pushForResult(this, ListCategoryActivity.class, 34, true, true, 0);
				}else {
					reqMainCategorys();
				}
			}
		}
	}

	/**
	 * Serialises the list with Jackson for storage; returns null for a null or empty list or when
	 * serialisation throws.
	 */
	private String changeCategoriesToJsonString(ArrayList<CategoryData> list) {
		if (list != null && list.size() > 0) {
			try {
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				return mapper.writeValueAsString(list);
			} catch (Exception e) {
				SmartLog.getInstance().e(TAG, "Exception: " + e);
			}
		}
		return null;
	}


	/**
	 * Asks for the logged-in user's interests; the reply arrives in mNetworkManagerListener.
	 */
	private void reqMainCategorys() {
		mCategoryParser = new MainCategoryParser();
		showIndicator(null);

		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqGetInterestCategories(mCategoryParser, mNetworkManagerListener, user_id);
	}

	/**
	 * The reply is handled as NET_R_GET_CATEGORIES_SUCCESS, which fills the list through
	 * setNetworkData.
	 */
	private void reqGetCategories(){
		showIndicator(null);
		mGetCategoriesParser = new GetCategoriesParser();
		NetworkManager.getInstance().reqGetCategories(mGetCategoriesParser, mNetworkManagerListener);
	}

	private void reqPostCategories(){
		// Ids are joined with commas, e.g. ["01", "02-03"] gives "01,02-03". An empty selection
		// still posts, with an empty string and no indicator. Nothing is posted before the
		// category list has loaded.
		if (mSelectCateIdData == null) {
			return;
		}
		String user_id = Global.getInstance().getUserData().mId + "";

		StringBuffer interestCate = new StringBuffer();
		int size = mSelectCateIdData.size();
		for (int i = 0; i < size; i++ ) {
			if (interestCate.length() == 0) {
				interestCate.append(mSelectCateIdData.get(i));
			}else {
				interestCate.append(",").append(mSelectCateIdData.get(i));
			}
		}
		SmartLog.getInstance().w(TAG, TAG + " getInterestCate  "+ interestCate.toString());
		// A new parser per request; the listener reads this field when the post succeeds.
		mSelectedCategoriesParser = new GetCategoriesParser();
		if(!StringUtil.isNull(interestCate.toString())){
			showIndicator(null);
			NetworkManager.getInstance().reqPostCategories(mSelectedCategoriesParser, mNetworkManagerListener, interestCate.toString(), user_id);
		}else {
			NetworkManager.getInstance().reqPostCategories(mSelectedCategoriesParser, mNetworkManagerListener, "", user_id);
		}
		
	}

	@Override
	public void initNetworkListener() {
		// Every event first hides the indicator and connection-fail view; checkErrorFlag ends
		// handling when it reports an error, then the type string picks the branch.
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String type, String errorString, int errorCode, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + type);
				if (checkErrorFlag(errorCode, parser)) {
					return;
				}
				if ("NET_R_GET_CATEGORIES_SUCCESS" == type) {
					setNetworkData(mGetCategoriesParser.mJsonObj.mCategoryData);

				} else if ("NET_R_GET_CATEGORIES_FAIL" == type) {

				} else if ("NET_R_PostCategories_SUCCESS" == type) {
					// Stores the returned interests as JSON, returns them with CATE_REFRESH to the
					// caller and pops this screen; a reply with no body leaves the screen open.
					if (mSelectedCategoriesParser.mJsonObj != null) {
						SharedPreferenceManager.getInstance().setInterestedCategoryData(changeCategoriesToJsonString(mSelectedCategoriesParser.mJsonObj.mCategoryData));

						Intent t = getIntent();
						t.putParcelableArrayListExtra("INTERESTED_CATEGORY", mSelectedCategoriesParser.mJsonObj.mCategoryData);
						t.putExtra("CATE_REFRESH", true);
						setResult(RESULT_OK, t);
						PkIntentManager.getInstance().pop(ListCategoryActivity.this);
					}
				} else if ("NET_R_PostCategories_FAIL" == type) {

				}else if ("NET_R_GET_INTEREST_CATE_SUCCESS".equals(type)) {
					SmartLog.getInstance().w(TAG, "main/categories Success...");
					if (mCategoryParser != null && mCategoryParser.mJsonObj != null) {
						// Saves the fetched interests, then sendListCategoryActivity(true) opens
						// the select screen without checking for an empty list again.
						SharedPreferenceManager.getInstance().setInterestedCategoryData(mCategoryParser.getInterestedCategoryJonString());
						sendListCategoryActivity(true);						
					}
				} else if ("NET_R_GET_INTEREST_CATE_FAIL".equals(type)) {
				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkConnectedFail(boolean isMore, int flag) {
				// Connection failures replace the screen with the network error view.
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	/**
	 * Builds the group and pair rows from the server tree. In TYPE_SELECT it marks items found in
	 * mInterestedCategoryData and adds their ids to a fresh mSelectCateIdData. Each group with
	 * sub-categories gets a leading "<name> all" entry carrying the group's own id, and entries
	 * are then paired. Example: 4 subs plus that entry make 5 entries, giving 3 rows, the last
	 * with an empty right slot.
	 */
	private void setNetworkData(ArrayList<CategoryData> data) {
		mSelectCateIdData = new ArrayList<String>();
		int size = data.size();
		for (int i = 0; i < size; i++) {
			// Set to 0 whenever there is at least one group, so getGroupView expands the first
			// group once.
			mSelectPosition = 0;
			CategoryData large = data.get(i);
			CateGroupsDocument group = new CateGroupsDocument();
			group.category_id = large.mId;
			group.name = large.mName;

			if (mCurrentType == TYPE_SELECT && mInterestedCategoryData != null) {
				int interSize = mInterestedCategoryData.size();
				for (int k = 0; k < interSize; k++) {
					// Groups are pre-marked at group level only for ids 09, 10, 11 and 17; other
					// groups are matched through their "all" entry below.
					if (mInterestedCategoryData.get(k).mId.equals(group.category_id) && 
								(group.category_id.equals("09") || group.category_id.equals("10") || 
										group.category_id.equals("11") || group.category_id.equals("17"))) {
						group.isSelect = true;
						mSelectCateIdData.add(group.category_id);
					}
				}
			}
			mCateListData.add(group);
			if (large.mSubCategories != null && !large.mSubCategories.isEmpty()) {
				group.haveSubCate = true;
				CategoryData mediumData = new CategoryData();
				mediumData.mId = large.mId;
				mediumData.mName = large.mName + " " + getResources().getString(R.string.common_all);
				// Inserted into the parser's own list at index 0, so pairing starts with the "all"
				// entry; it carries the group id, so a saved group id marks it as selected.
				large.mSubCategories.add(0, mediumData);
				int subSize = large.mSubCategories.size();
				// Steps by two, putting entries j and j+1 into one row.
				for (int j = 0; j < subSize; j += 2) {
					CategoryData medium = large.mSubCategories.get(j);
					CateSubDocument sub = new CateSubDocument();
					sub.category_id[0] = medium.mId;
					sub.name[0] = medium.mName;
					
					if (mCurrentType == TYPE_SELECT && mInterestedCategoryData != null) {
						int interSize = mInterestedCategoryData.size();
						for (int k = 0; k < interSize; k++) {
							if (mInterestedCategoryData.get(k).mId.equals(sub.category_id[0])) {
								sub.isSelect[0] = true;
								mSelectCateIdData.add(sub.category_id[0]);
							}
						}
					}
					// Guards the odd last entry, leaving the right slot's id null so getChildView
					// hides it.
					if (j+1 < large.mSubCategories.size()) {
						CategoryData medium1 = large.mSubCategories.get(j + 1);
						sub.category_id[1] = medium1.mId;
						sub.name[1] = medium1.mName;
						
						if (mCurrentType == TYPE_SELECT && mInterestedCategoryData != null) {
							int interCateSize = mInterestedCategoryData.size();
							for (int k = 0; k < interCateSize; k++) {
								if (mInterestedCategoryData.get(k).mId.equals(sub.category_id[1])) {
									sub.isSelect[1] = true;
									mSelectCateIdData.add(sub.category_id[1]);
								}
							}
						}

					}
					group.subCateArray.add(sub);
				}
			}
			
		}
		SmartLog.getInstance().w(TAG, "mSelectCateIdData SIZE " + mSelectCateIdData.size());
		// Redraws the list now holding the new groups; the joined string below is only logged.
		mExpandListAdapter.notifyDataSetChanged();

		StringBuffer interestCate = new StringBuffer();
		size = mSelectCateIdData.size();
		for (int i = 0; i < size; i++) {
			if (interestCate.length() == 0) {
				interestCate.append(mSelectCateIdData.get(i));
			}else {
				interestCate.append(",").append(mSelectCateIdData.get(i));
			}
		}
		SmartLog.getInstance().w(TAG, TAG + " getInterestCate  "+ size +" : " + interestCate.toString());
	}

	/**
	 * One top-level row; isSelect is used only for groups without sub-categories, and haveSubCate
	 * is set only when the server sent sub-categories.
	 */
	private class CateGroupsDocument{
		String					category_id;
		String					name;
		boolean					isSelect = false;
		boolean					haveSubCate = false;
		ArrayList<CateSubDocument>	subCateArray = new ArrayList<CateSubDocument>();
	}
	/**
	 * One child row holding two slots, index 0 on the left and 1 on the right; a null id marks an
	 * empty right slot.
	 */
	private class CateSubDocument{
		String[]	category_id	= new String[2];
		String[]	name		= new String[2];
		String[]	type		= new String[2];
		boolean[]	isSelect	= new boolean[2];
	}

}
