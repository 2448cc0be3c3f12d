/*
 * Shows either the detail fields or the price list of a place, chosen by the "TYPE" intent extra,
 * as a vertical list of inflated rows followed by a footer with an edit button. onCreate reads the
 * extras through setIntentData and closes at once when neither a detail list nor price data
 * arrived; otherwise it builds the layout and then sends a page log. In detail mode sortDetailInfo
 * merges fields of the PoiData with the rich-field list into mNewInfos, which setDetailInfoView
 * renders; price mode renders one row per price string. Header and footer clicks share one
 * listener that goes back, opens a web link or opens the report screen, whose extras are put on
 * PkIntentManager before push.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.PoiData;
import com.obrara.pickat.data.PoiPriceInfoData;
import com.obrara.pickat.data.PoiRichFieldData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class LandingPoiInfoActivity extends PkBaseActivity implements PkActivityInterface {
	/**
	 * Values of the "TYPE" extra; any other value takes the detail branches of setIntentData and
	 * initActivityLayout, but onCreate sends a page log only for these two.
	 */
	public static final int TYPE_DETAIL = 0;
	public static final int TYPE_PRICE = 1;

	private PkHeaderView mHeader = null;
	private ViewGroup mContentLay = null;

	/**
	 * Rich fields received in detail mode; sortDetailInfo removes the homepage, vendor and comment
	 * entries from this list in place and sorts what remains.
	 */
	private ArrayList<PoiRichFieldData> mInfos = null;
	/**
	 * Display order built by sortDetailInfo and read by setDetailInfoView; it stays null until
	 * sortDetailInfo runs.
	 */
	private ArrayList<PoiRichFieldData> mNewInfos = null;

	private PoiPriceInfoData mPrice = null;
	private String mInsideViewUrl = null;
	private PoiData mPoi;

	private int mCurrentType = TYPE_DETAIL;

	/**
	 * Vendor entry taken out of the list by sortDetailInfo; its value is shown in the footer as
	 * the info source instead of as a row.
	 */
	private PoiRichFieldData mVendor;

	/**
	 * Read by the row click listeners at click time, so when several rows share a code the value
	 * of the last rendered one is used; the same holds for mPhoneNumber.
	 */
	private String mHomePageUrl;

	private String mPhoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setIntentData();

		// Detail mode without a list, or price mode without price data, has nothing to show, so
		// the screen closes without logging a back-button press.
		if (mInfos == null && mPrice == null) {
			mDoNotSendBackBtnLog = true;
			onBackPressed();
		} else {
			initActivityLayout();
		}

		// Each mode logs under its own page code, which later serves as the from-page code of the
		// report, homepage and phone logs.
		if (mCurrentType == TYPE_DETAIL) {
			mCurPageCode = "P066";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		} else if (mCurrentType == TYPE_PRICE) {
			mCurPageCode = "P072";
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_landing_poi_info);

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mViewClickListener);
		mContentLay = (ViewGroup) findViewById(R.id.ContentLay);

		// Price mode has no right header button (text 0); detail mode shows one only when an
		// inside-view URL was passed. sortDetailInfo must run before setDetailInfoView, which
		// reads mNewInfos and mVendor.
		if (TYPE_PRICE == mCurrentType) {
			mHeader.setTitleText(R.string.price_info);
			mHeader.setRightBtnText(0);
			setPriceInfoView();
		} else {
			if (!StringUtil.isNull(mInsideViewUrl)) {
				mHeader.setRightBtnText(R.string.inside_view);

			} else {
				mHeader.setRightBtnText(0);
			}

			sortDetailInfo();
			setDetailInfoView();
		}

	}

	/**
	 * Shared by the header and the footer edit buttons; it dispatches on the clicked view's id and
	 * ignores any other id.
	 */
	private View.OnClickListener mViewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.PoiEditBtn:
				onPoiEditBtnClick();
				break;
			case R.id.LeftImage:
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
				break;
			// In price mode the right button acts as a close that skips the back-button log.
			case R.id.RightBtnLay:
				if (mCurrentType == TYPE_DETAIL) {
					sendInsideView();
				} else if (TYPE_PRICE == mCurrentType) {
					mDoNotSendBackBtnLog = true;
					onBackPressed();
				}
				break;
			}

		}
	};

	@Override
	public void setIntentData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {

			// A missing TYPE means detail mode; only the extras of the chosen mode are read, so
			// the other mode's fields stay null.
			mCurrentType = b.getInt("TYPE", TYPE_DETAIL);

			if (TYPE_PRICE == mCurrentType) {
				mPrice = (PoiPriceInfoData) b.getParcelable("OBJECT");
			} else {
				mInfos = b.getParcelableArrayList("OBJECT_LIST");
				mInsideViewUrl = b.getString("EXTRA_URL");
			}

			// Read in both modes; it is passed on to the report screen, and sortDetailInfo reads
			// its fields.
			mPoi = (PoiData) b.getParcelable("POI_INFO");
		}
	}

	private void onPoiEditBtnClick() {
		// Does nothing unless isLogin() returns true.
		if (!isLogin()) {
			return;
		}

		// Detail mode lets the user pick a report type from a list; price mode goes straight to
		// the wrong-price report.
		if (mCurrentType == TYPE_DETAIL) {
			showReportDialog();
		} else if (TYPE_PRICE == mCurrentType) {
			sendLandingPoiReportActivity(LandingPoiReportActivity.TYPE_WRONG_PRICE_MENU);
		}
	}

	private void showReportDialog() {
		// The dialog log is sent before the menu is loaded, so it goes out even when loading fails
		// below.
		BiLogManager.getInstance().setPageInfo(mCurPageCode, "I18", "P148", null, null);
		BiLogManager.getInstance().sendLog();

		ArrayList<String> menus = null;
		// If the string array cannot be read, the error is logged and no dialog appears.
		try {
			menus = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.poi_report_menu_str)));

		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "Exception: " + e);
			return;
		}
		final int resTitle = R.string.poi_edit_btn_text_str;
		// Only the list callback acts; the chosen position is forwarded as the report type.
		showPkListDialog(getString(resTitle), null, null, true, menus, new PkCustomDialog.OnDialogButtonListener() {

			@Override
			public void onTwoButtonClick(Object obj) {
			}

			@Override
			public void onOneButtonClick() {
			}
		}, new PkCustomDialog.OnListDialogButtonListener() {

			@Override
			public void onListClick(int position) {
				sendLandingPoiReportActivity(position);
			}
		}, null);

	}

	private void sendLandingPoiReportActivity(int position) {

		// In detail mode the origin is the page code that showReportDialog logs, not this screen's
		// code.
		if (mCurrentType == TYPE_DETAIL) {
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", "P148");
		} else if (TYPE_PRICE == mCurrentType) {
	        PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
		}

		// Positions 0 to 4 map to distinct action codes; any other position sets no action code
		// but is still passed as TYPE. Example: the second menu item, position 1, sends action
		// "I21" and TYPE 1.
		if (position == 0) {
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I19");
		} else if (position == 1) {
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I21");
		} else if (position == 2) {
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I27");
		} else if (position == 3) {
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I32");
		} else if (position == 4){
			PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "I39");
		}
		PkIntentManager.getInstance().putExtra("TYPE", position);
		PkIntentManager.getInstance().putExtraParcelable("POI_INFO", mPoi);
		// All extras must be put on the shared PkIntentManager before push is called with the
		// target class.
		PkIntentManager.getInstance().push(this, LandingPoiReportActivity.class, false);
	}

	private void sendInsideView() {
		// No-op when no inside-view URL was received.
		if (!StringUtil.isNull(mInsideViewUrl)) {
			PkIntentManager.getInstance().doLinkWebUrl(this, mInsideViewUrl);
		}
	}

	@Override
	public void initNetworkListener() {
		// Only a completed network event acts, by hiding the connection-failure view.
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int percent) {
			}

			@Override
			public void onNetworkEvent(String api, String result, int requestCode, BeanParser vos, int pageUrl, int pageAction, boolean more) {
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean more, int requestCode) {
			}
		};
	}

	private void setPriceInfoView() {
		View infoLay;
		PkTextView infoTitle;
		// With null values nothing is added, not even the footer; otherwise each string becomes
		// one row.
		if (mPrice.mValues != null) {
			int size = mPrice.mValues.size();
			for (int i = 0; i < size; i++) {
				infoLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_poi_info_price, mContentLay, false);

				infoTitle = (PkTextView) infoLay.findViewById(R.id.InfoTitle);
				infoTitle.setText(mPrice.mValues.get(i));
				mContentLay.addView(infoLay);
			}

			View footerLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_footer_poi_info, mContentLay, false);
			// Price rows have no vendor, so the info-source line is hidden.
			footerLay.findViewById(R.id.InfoSourceText).setVisibility(View.GONE);
			footerLay.findViewById(R.id.PoiEditBtn).setOnClickListener(mViewClickListener);

			mContentLay.addView(footerLay);
		}
	}

	private void sortDetailInfo() {
		// Rebuilt on each call; the fixed fields from mPoi come first, each added only when its
		// value is present, and the category is checked for null rather than with isNull.
		mNewInfos = new ArrayList<PoiRichFieldData>();

		if (!StringUtil.isNull(mPoi.mName)) {
			PoiRichFieldData data = new PoiRichFieldData();
			data.mCode = "poiname";
			data.mName = "장소명";
			data.mValue = mPoi.mName;
			mNewInfos.add(data);
		}
		if (!StringUtil.isNull(mPoi.mAddress)) {
			PoiRichFieldData data = new PoiRichFieldData();
			data.mCode = "address";
			data.mName = "주소";
			data.mValue = mPoi.mAddress;
			mNewInfos.add(data);
		}

		if (!StringUtil.isNull(mPoi.mPhone)) {
			PoiRichFieldData data = new PoiRichFieldData();
			data.mCode = "phone";
			data.mName = "전화번호";
			data.mValue = mPoi.mPhone;
			mNewInfos.add(data);
		}

		if (mPoi.mCategory != null && mPoi.mCategory.mName != null) {
			PoiRichFieldData data = new PoiRichFieldData();
			data.mCode = "category";
			data.mName = "업종";
			data.mValue = mPoi.mCategory.mName;
			mNewInfos.add(data);
		}

		int homePageIndex = -1;
		int vendorIndex = -1;
		int commentIndex = -1;
		PoiRichFieldData commentData = null;
		int index = 0;
		// The homepage entry goes right after the fixed fields, while vendor and comment are held
		// aside; if a code repeats, only its last index is kept.
		for (PoiRichFieldData getData : mInfos) {
			if ("homepageurl".equalsIgnoreCase(getData.mCode)) {
				mNewInfos.add(getData);
				homePageIndex = index;
			} else if ("vendor".equalsIgnoreCase(getData.mCode)) {
				mVendor = getData;
				vendorIndex = index;
			} else if ("comment".equalsIgnoreCase(getData.mCode)) {
				commentData = getData;
				commentIndex = index;
			}

			index++;
		}

		// remove from the highest index down so earlier removals don't shift later ones
		Integer[] removeIndexes = { homePageIndex, vendorIndex, commentIndex };
		// Example: homepage at 2, vendor at 0 and comment at 3 sort to 3, 2, 0, so removing 3
		// first leaves indexes 2 and 0 pointing at the same entries; -1 marks a code that was not
		// found.
		Arrays.sort(removeIndexes, Collections.reverseOrder());
		for (int removeIndex : removeIndexes) {
			if (removeIndex > -1) {
				// removeIndex is an unboxed int, so this calls remove(int) and deletes by position
				// rather than by object.
				mInfos.remove(removeIndex);
			}
		}

		// What remains is sorted by mName and appended after the homepage entry. Continuing the
		// example, with entries named "B" and "A" left, the "A" entry is listed first.
		Collections.sort(mInfos, new NameDescCompare());
		
		mNewInfos.addAll(mInfos);

		// The comment entry always goes last, after the sorted fields.
		if (commentIndex > -1 && commentData != null) {
			mNewInfos.add(commentData);
		}

	}

	private void setDetailInfoView() {
		View infoLay;
		PkTextView infoTitle;
		PkTextView infoValue;
		int size = mNewInfos.size();
		// Each entry becomes one title and value row; only homepage and phone rows get a color and
		// a click action.
		for (int i = 0; i < size; i++) {
			infoLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_item_poi_info_detail, mContentLay, false);

			infoTitle = (PkTextView) infoLay.findViewById(R.id.InfoTitle);
			infoTitle.setText(mNewInfos.get(i).mName);

			infoValue = (PkTextView) infoLay.findViewById(R.id.InfoValue);
			infoValue.setText(mNewInfos.get(i).mValue);

			final String code = mNewInfos.get(i).mCode;
			final String value = mNewInfos.get(i).mValue;

			if ("homepageurl".equalsIgnoreCase(code)) {
				mHomePageUrl = value;
				infoValue.setTextColor(0xFF54A5B6);
				infoLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I17", mCurPageCode, null, null);
						BiLogManager.getInstance().sendLog();
						PkIntentManager.getInstance().doLinkWebUrl(LandingPoiInfoActivity.this, mHomePageUrl);
					}
				});

			} else if ("phone".equalsIgnoreCase(code)) {
				mPhoneNumber = value;
				infoValue.setTextColor(0xFF6EB14D);
				infoLay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "I16", mCurPageCode, null, null);
						BiLogManager.getInstance().sendLog();
						PkIntentManager.getInstance().doCallToNumber(LandingPoiInfoActivity.this, mPhoneNumber);
					}
				});
			}
			mContentLay.addView(infoLay);
		}

		View footerLay = LayoutInflater.from(this).inflate(R.layout.pk_layout_list_footer_poi_info, mContentLay, false);

		// The footer credits the vendor when its value is non-empty, appending a fixed suffix;
		// otherwise the source line is hidden.
		if (mVendor != null && !StringUtil.isNull(mVendor.mValue)) {
			StringBuffer sb = new StringBuffer(mVendor.mValue).append(" 정보제공");
			PkTextView vendor = (PkTextView) footerLay.findViewById(R.id.InfoSourceText);
			vendor.setText(sb);

		} else {
			footerLay.findViewById(R.id.InfoSourceText).setVisibility(View.GONE);
		}

		// Unlike the price footer, the detail footer sets the edit button text explicitly.
		PkButton btn = (PkButton) footerLay.findViewById(R.id.PoiEditBtn);
		btn.setOnClickListener(mViewClickListener);
		btn.setText(R.string.poi_edit_btn_text_str);

		mContentLay.addView(footerLay);
	}

	/**
	 * Orders entries by mName in ascending, case-sensitive String order.
	 */
	static class NameDescCompare implements Comparator<PoiRichFieldData> {

		@Override
		public int compare(PoiRichFieldData lhs, PoiRichFieldData rhs) {
			return lhs.mName.compareTo(rhs.mName);
		}

	}

}
