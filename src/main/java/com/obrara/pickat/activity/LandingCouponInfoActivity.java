/*
 * Shows one coupon's detail for a place and lets the user download (issue) it, redeem it at the
 * counter (with a PIN when required), enlarge its barcode and share it. onCreate builds the views
 * and the store fragment, then setIntentData reads the extras and calls reqCouponInfo. The detail
 * response reaches the listener built in initNetworkListener, and setCouponData then picks the
 * button, the status icon and the barcode or number area from the issued status, the end date and
 * the serial. Download and use responses come back to the same listener, which sets RESULT_OK with
 * POI_ID and re-requests the detail so the screen is redrawn. The share icons sit on a layer that
 * a 3D flip swaps with the header, tracked by mIsFirstView. A short-URL response is turned into an
 * email, SMS or SNS share.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.activity.fragment.PkStoreFragment;
import com.obrara.pickat.data.coupon.CouponIndexDetailData;
import com.obrara.pickat.data.coupon.CouponIndexPoiData;
import com.obrara.pickat.data.coupon.parser.GetIndexCouponDetailParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.ParserData;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.animation.rotate.DisplayNextView;
import com.obrara.pickat.util.animation.rotate.Flip3dAnimation;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.Date;
import java.util.HashMap;

public class LandingCouponInfoActivity extends PkBaseActivity implements PkActivityInterface {
	/**
	 * Tag under which initActivityLayout adds the store fragment and under which setCouponData
	 * finds it again, so both places must use the same value.
	 */
	private static final String TAG_STORE = "TAG_STORE";
	private PkTextView mPartner, mCouponTitle, mDateText, mPoiName, mCouponPartner, mUseInfo, mCautionInfo, mValidDate, mBtnText, mBarcodeText;
	private PkTextView mRandomText;
	private RelativeLayout mBarcodeLay, mRandomLay, mCpnBtnLay, mStatusLay;
	private ViewGroup mShareIconLay;
	private PkHeaderView mHeader;
	private PkImageView mBarcodeImg, mCouponImage, mDownIcon, mStatusIcon;
	private long mPoiId;
	private float mLat;
	private float mLng;
	/**
	 * setIntentData overwrites this from the POI_ID_TYPE extra and falls back to the same value
	 * when the extra is missing.
	 */
	private String mPoiIdType = "tmap";
	private String mCouponCode;
	private String mCouponSrc;
	/**
	 * mPsn is the issued coupon's serial. When it is empty the coupon is treated as not yet
	 * issued: reqCouponInfo sends pubTag "N", and setCouponData offers the download button. A
	 * mPinType of "Y" or "1" makes the use button ask for a PIN first.
	 */
	private String mPsn, mPinType;
	/**
	 * Set only when a Facebook or Twitter login screen is opened, so the NET_R_GET_USER_SUCCESS
	 * branch can resume the share for that network after the login returns.
	 */
	private String mSelectSns;
	GetUserParser mGetUserParser;
	/**
	 * Filled by setCouponData only when the coupon has a partner code, and sent with the download
	 * request, so it can still be null at that point.
	 */
	private String mPartnerName;
	
	/**
	 * Holds the latest detail response. The listener and every share path read mJsonObj.mCoupon
	 * from it, so sharing depends on a detail response having arrived.
	 */
	private GetIndexCouponDetailParser mCouponParser;
	
	ImageLoader mUILImageLoader = ImageLoader.getInstance();
	/**
	 * Shows a placeholder while loading, caches in memory and on disk, follows EXIF orientation
	 * and waits 300 ms before each load.
	 */
	DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.fffff)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.delayBeforeLoading(300)
			.build();




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initActivityLayout because the store fragment receives it as EXTRA_ID, and
		// before the BI log below that reports it.
		mCurPageCode = "P078";
		setContentView(R.layout.pk_activity_landing_coupon_info);
		
		// The layout must exist before setIntentData, because the request that call fires writes
		// into these views when it answers.
		initActivityLayout();
		setPkImageLoader();
		setIntentData();
		// Logs the page entry with the source page, action and display order that the base class
		// holds.
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	public void initActivityLayout() {
		mShareIconLay = (ViewGroup)findViewById(R.id.ShareIconLay);
		mShareIconLay.findViewById(R.id.CloseIcon).setOnClickListener(mViewClickListener);
		mShareIconLay.findViewById(R.id.CloseIcon).setOnClickListener(mViewClickListener);
		mShareIconLay.findViewById(R.id.FaceBookIcon).setOnClickListener(mViewClickListener);
		mShareIconLay.findViewById(R.id.KakaoIcon).setOnClickListener(mViewClickListener);
		mShareIconLay.findViewById(R.id.TwitterIcon).setOnClickListener(mViewClickListener);
		mShareIconLay.findViewById(R.id.MessageIcon).setOnClickListener(mViewClickListener);
		// Email sharing is hidden and sharing to Pickat friends is shown in its place, so the
		// EmailIcon case in the click listener is never reached from this layout.
		mShareIconLay.findViewById(R.id.EmailIcon).setVisibility(View.GONE);
		mShareIconLay.findViewById(R.id.PickatIcon).setVisibility(View.VISIBLE);
		mShareIconLay.findViewById(R.id.PickatIcon).setOnClickListener(mViewClickListener);
		
		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mViewClickListener);
		mCouponImage = (PkImageView) findViewById(R.id.CouponImage);
		mPartner = (PkTextView) findViewById(R.id.PartnerName);
		mCouponTitle = (PkTextView) findViewById(R.id.CouponTitle);
		mDateText = (PkTextView) findViewById(R.id.DateText);
		mPoiName = (PkTextView) findViewById(R.id.PointOfUse);
		mCouponPartner = (PkTextView) findViewById(R.id.CouponSource);
		mUseInfo = (PkTextView) findViewById(R.id.UseInformation);
		mCautionInfo = (PkTextView) findViewById(R.id.CautionText);
		mValidDate = (PkTextView) findViewById(R.id.ValidDate);
		mBtnText = (PkTextView) findViewById(R.id.BtnText);
		mDownIcon = (PkImageView) findViewById(R.id.CouponDownIcon);
		
		mCpnBtnLay = (RelativeLayout) findViewById(R.id.CouponBtnLay);
		mStatusLay = (RelativeLayout) findViewById(R.id.CouponStatusLay);
		mStatusIcon = (PkImageView) findViewById(R.id.CouponStatusIcon);
		mRandomLay = (RelativeLayout) findViewById(R.id.RandomLay);
		mRandomText = (PkTextView) findViewById(R.id.RandomText);
		mBarcodeLay = (RelativeLayout) findViewById(R.id.BarcodeLay);
		mBarcodeImg = (PkImageView) findViewById(R.id.BarcodeImg);
		mBarcodeText = (PkTextView) findViewById(R.id.BarcodeText);
		mStatusLay = (RelativeLayout) findViewById(R.id.CouponStatusLay);
		mStatusIcon = (PkImageView) findViewById(R.id.CouponStatusIcon);
		
		mCpnBtnLay.setClickable(true);
		mCpnBtnLay.setOnClickListener(mViewClickListener);
		
		// The fragment is added only when StoreLay is empty, so a fragment the manager restores on
		// recreation is not added a second time.
		FragmentManager fm = getSupportFragmentManager();
		Fragment frg = fm.findFragmentById(R.id.StoreLay);
		if (frg == null) {
			FragmentTransaction ft = fm.beginTransaction();
			PkStoreFragment storeFm = PkStoreFragment.newInstance();
			Bundle args = new Bundle();
			args.putString("EXTRA_ID", mCurPageCode);
			storeFm.setArguments(args);
			ft.add(R.id.StoreLay, storeFm, TAG_STORE);
			ft.commit();
		}
		
		setMainTabView(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 30 is the one the Facebook and Twitter icons use for their login screens.
		// After a successful login the user record is reloaded, and the share continues in
		// NET_R_GET_USER_SUCCESS. The token is only logged as present or absent.
		if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				data.getStringExtra("EXTRA_TYPE_SNS");
				String mSnsAccessToken = data.getStringExtra("EXTRA_ACCESS_TOKEN");
				data.getStringExtra("EXTRA_SNS_SCRET");
				SmartLog.getInstance().w(TAG, "REQ_CODE_ACCESS_TOKEN SIGN UP " + (mSnsAccessToken != null));
				
				reqGetUser(Global.getInstance().getUserData().mId);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * True while the share icon layer is showing in place of the header. Callers set it before
	 * applyRotation, which reads it to choose which view to turn.
	 */
	boolean mIsFirstView = false;
	/**
	 * Turns the view about the header's centre for 300 ms with an accelerating curve and keeps the
	 * end pose. DisplayNextView receives the flag and both views so it can swap them when the turn
	 * ends. For example, RightBtnLay sets the flag true and turns the header from 0 to -90, and
	 * CloseIcon sets it false and turns the share layer from 0 to 90.
	 */
	private void applyRotation(float start, float end) {
		// Find the center of the container
		final float centerX = mHeader.getWidth() / 2.0f;
		final float centerY = mHeader.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY,
				true);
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
	 * Popup kinds for showPopup. Kinds 1 to 3 have empty branches, and any value outside 0 to 4
	 * falls through to the PIN dialog.
	 */
	private int CP_TYPE_POPUP_GET_SUCCES = 0;
	private int CP_TYPE_POPUP_USED_COUPON = 1;
	private int CP_TYPE_POPUP_LIMIT_COUPON = 2;
	private int CP_TYPE_POPUP_CNT_EMTPT = 3;
	private int CP_TYPE_POPUP_USE_COUPON = 4;
	private int CP_TYPE_POPUP_INPUT_PW = 5;
	private int CP_TYPE_POPUP_RE_INPUT_PW = 6;
	
	
	/**
	 * strId is the tag of the button layout, set by setCouponData or after a download. A null tag,
	 * as before the detail loads, does nothing. The download string id sends the issue request;
	 * worker_confirm logs and then opens the PIN dialog or a plain confirmation, depending on
	 * mPinType.
	 */
	private void selectedCouponBtn(Integer strId) {
		if (strId != null) {
			int stringId = strId;
			if (R.string.download_coupon == stringId) {
				reqCouponDownload();
			} else if (R.string.worker_confirm == stringId) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "T13", mCurPageCode, null, null);
				BiLogManager.getInstance().sendLog();
				
				if("Y".equals(mPinType) || "1".equals(mPinType)){
					showPopup(CP_TYPE_POPUP_INPUT_PW);
				}else{
					showPopup(CP_TYPE_POPUP_USE_COUPON);
				}
			}
		}
	}


	private void showPopup(int popupType) {
		 
		// After a download: the right button puts the page and action codes into PkIntentManager
		// before opening the my-coupon list, so that screen receives them; the left button only
		// logs.
		if(CP_TYPE_POPUP_GET_SUCCES == popupType){
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "T09", "P156", null, null);
			BiLogManager.getInstance().sendLog();
			String title = null;
			String message = "\ub0b4 \ucfe0\ud3f0\ud568\uc5d0 \uc800\uc7a5\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ucfe0\ud3f0\ud568\uc73c\ub85c \uc774\ub3d9\ud558\uc2dc\ub824\uba74 \ud655\uc778\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694.";
			String left = "\ucde8\uc18c";
			String right = "\ud655\uc778";
			this.showPkTextDialog(title, message, left, right, false, new PkCustomDialog.OnDialogButtonListener() {

				@Override
				public void onTwoButtonClick(Object customData) {
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", "P156");
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "T10");
					sendListMyCouponActivity(null);
				}

				@Override
				public void onOneButtonClick() {
					BiLogManager.getInstance().setPageInfo("P156", "T11", mCurPageCode, null, null);
					BiLogManager.getInstance().sendLog();
				}
			}, null);
		}else if(CP_TYPE_POPUP_USED_COUPON == popupType){
		}else if(CP_TYPE_POPUP_LIMIT_COUPON == popupType){
		}else if(CP_TYPE_POPUP_CNT_EMTPT == popupType){
		}else if(CP_TYPE_POPUP_USE_COUPON == popupType){
			String title = null;
			String message = getString(R.string.coupon_use_popup);
			String left = getString(R.string.cancel);
			String right = getString(R.string.confirm);
			// Confirming here uses the coupon with a null PIN, which is the path for coupons
			// without a PIN.
			this.showPkTextDialog(title, message, left, right, false, new PkCustomDialog.OnDialogButtonListener() {

				@Override
				public void onTwoButtonClick(Object customData) {
					reqUseCoupon(mPsn, null);
				}

				@Override
				public void onOneButtonClick() {
				}
			}, null);
		}else {
			// Covers INPUT_PW and RE_INPUT_PW. The re-entry kind shows the wrong-PIN text in red;
			// any other kind leaves the top text empty with colour 0.
			String title = getString(R.string.coupon_pw_title);
			String descTop = "";
			int descTopColor = 0;
			
			if(CP_TYPE_POPUP_INPUT_PW == popupType){
				descTop = getString(R.string.coupon_input_pw);
			}else if(CP_TYPE_POPUP_RE_INPUT_PW == popupType){
				descTop = getString(R.string.coupon_wrong_pw);
				descTopColor = Color.RED;
			}

			String descBottom = getString(R.string.coupon_input_pw_desc);
			String left = getString(R.string.cancel);
			String right = getString(R.string.confirm);

			this.showPkPwInputDialog(title, descTop, descTopColor,  descBottom, left, right, true, new PkCustomDialog.OnDialogButtonListener() {

				@Override
				public void onTwoButtonClick(Object customData) {
					// The dialog is expected to hand back the PIN as a String; anything else ends
					// the action without a request.
					if(customData == null || !(customData instanceof String)){
						return;
					}
					
					String pin = ((String)customData).toString();
					// An empty PIN reopens the dialog with the red re-entry text instead of
					// sending a request.
					if(StringUtil.isNull(pin)){
						showPopup(CP_TYPE_POPUP_RE_INPUT_PW);
					}else{
						reqUseCoupon(mPsn, pin);
					}
				}

				@Override
				public void onOneButtonClick() {
				}
			}, null);
			

			
		}
	}

	/**
	 * The data reaches EnlargeBarcodeActivity as a map through PkIntentManager; the barcode bitmap
	 * (not Serializable) goes as its own Parcelable extra. It comes from mCache under mPtCpId, so it
	 * is present only if setBarcodeBitmap already has it cached. With null data an empty map is sent.
	 */
	private void pushEnlargeBarcode(CouponIndexDetailData data) {
		HashMap<String, Object> bundle = new HashMap<String, Object>();
		if(data != null){
			// Only the first place's name is passed, and with no places the key is left out of the
			// map.
			if(data.mPoiList != null && data.mPoiList.size() > 0){
				bundle.put("ID_POI_INFO", data.mPoiList.get(0).mTmapPoiName);
			}
			bundle.put("ID_BENEFIT_TEXT", data.mCpName);
			bundle.put("ID_BARCODE_TEXT", data.mPtCpId);
			PkIntentManager.getInstance().putExtraParcelable("ID_BARCODE_IMG", mCache.get(data.mPtCpId));
		}
		
		PkIntentManager.getInstance().putExtra("OBJECT", bundle);
		PkIntentManager.getInstance().push(this, EnlargeBarcodeActivity.class, true);
	}

	@Override
	public void setIntentData() {
		// Without extras no request is sent, so the screen stays unfilled. Missing POI_ID, LAT and
		// LNG default to 0.
		Bundle b = getIntent().getExtras();
		if (b == null) {
			SmartLog.getInstance().d(TAG, "bundel is null");
		} else {
			mPoiId = b.getLong("POI_ID", 0);
			mPoiIdType = b.getString("POI_ID_TYPE", "tmap");
			mCouponCode = b.getString("COUPON_CODE");
			mCouponSrc = b.getString("COUPON_SRC");
			mLat = b.getFloat("LAT", 0F);
			mLng = b.getFloat("LNG", 0F);
			mPsn = b.getString("COUPON_PSN");
			mPinType = b.getString("PIN_TYPE");
			
			// Called after every field is read, because the request sends those fields.
			reqCouponInfo();
		}
	}
	
	/**
	 * Needs non-null data with a non-null mValidEdate, since the end date is compared with the
	 * current time below.
	 */
	private void setCouponData(CouponIndexDetailData data) {
		mCouponImage.setImagedUrl(data.mCpImage, mOptions, mUILImageLoader,true);
		if(!StringUtil.isNull(data.mPartnerCode)){
			mPartnerName = data.mPartnerName;
			mCouponPartner.setText(mPartnerName);
		}
		
		mCouponTitle.setText(data.mCpName);
		
		// Shows the valid range as month.day at both ends joined by " ~ ".
		String dateText = DateUtil.getDateFormat(data.mValidSdate, "MM.dd") + " ~ " + DateUtil.getDateFormat(data.mValidEdate, "MM.dd");
		mDateText.setText(dateText);
		
		// Only the first place is shown. Its name fills both the place and partner labels and is
		// formatted into the use-information text together with the coupon name.
		if(data.mPoiList != null && data.mPoiList.size() > 0){
			CouponIndexPoiData cpnPoiData = data.mPoiList.get(0);
			if(cpnPoiData != null){
				mPoiName.setText(cpnPoiData.mTmapPoiName);
				mPartner.setText(cpnPoiData.mTmapPoiName);
				mUseInfo.setText(String.format(getString(R.string.use_information), cpnPoiData.mTmapPoiName,data.mCpName));
			}
		}
		
		
		mCautionInfo.setText(data.mUseInform);
		
		mValidDate.setText(DateUtil.getDateFormat(data.mValidEdate, "yyyy.MM.dd") + "\uc77c\uae4c\uc9c0");
		
		// Looks up the fragment added under TAG_STORE in initActivityLayout and hands it the same
		// coupon data.
		PkStoreFragment storeFm = (PkStoreFragment)getSupportFragmentManager().findFragmentByTag(TAG_STORE);
		storeFm.updateView(data);
		
		// Four states. Issued and past its end date: expired icon, no button, code shown. Issued
		// and still valid: the button becomes the use button. Not issued and no serial: download
		// button. Not issued but a serial is known: completion icon with the code shown.
		if ("Y".equalsIgnoreCase(data.mIssuedStatus)) {
			if(data.mValidEdate.before(new Date())){ // 기간 만료
				mStatusLay.setVisibility(View.VISIBLE);
				mCpnBtnLay.setVisibility(View.GONE);
				mStatusIcon.setImageResource(R.drawable.icon_expiration);
				setCouponMediaInfo(data);
				
				// Must run after setCouponMediaInfo, which may have just set an enlarge listener;
				// clearing it keeps an expired barcode from opening the enlarged view.
				mBarcodeLay.setOnClickListener(null);
			}else{
				// Opened without COUPON_PSN (from the coupon index, just downloaded): the serial to use
				// is the issued coupon's.
				if (StringUtil.isNull(mPsn)) mPsn = data.mPsn;
				mBtnText.setText(R.string.worker_confirm);
				mDownIcon.setVisibility(View.GONE);
				// The click listener reads this tag and passes it to selectedCouponBtn, so the tag
				// has to match the button text.
				mCpnBtnLay.setTag(R.string.worker_confirm);
				setCouponMediaInfo(data);
			}
		}else{ // 쿠폰 다운 or 사용 완료 상태
			// Code areas stay hidden until the coupon is issued or used; the completed branch
			// shows them again through setCouponMediaInfo.
			mRandomLay.setVisibility(View.GONE);
			mBarcodeLay.setVisibility(View.GONE);
			if(StringUtil.isNull(mPsn)){
				mBtnText.setText(R.string.download_coupon);
				mCpnBtnLay.setTag(R.string.download_coupon);
			}else{
				mStatusLay.setVisibility(View.VISIBLE);
				mCpnBtnLay.setVisibility(View.GONE);
				mStatusIcon.setImageResource(R.drawable.icon_completion);
				setCouponMediaInfo(data);
			}
		}
		
	}
	
	/**
	 * A media type of "Y" with a serial shows the barcode image and opens the enlarged view on
	 * tap. A serial with any other media type shows the serial as text. With no serial, a grey 16
	 * dip instruction text is shown.
	 */
	private void setCouponMediaInfo(final CouponIndexDetailData data) {
		if("Y".equals(data.mMediaType) && !StringUtil.isNull(data.mPtCpId)){
			mRandomLay.setVisibility(View.GONE);
			mBarcodeLay.setVisibility(View.VISIBLE);
			mBarcodeText.mIsNot9999Limit = true;
			mBarcodeText.setText(data.mPtCpId);
			setBarcodeBitmap(mBarcodeImg, data.mPtCpId);
			mBarcodeLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pushEnlargeBarcode(data);
				}
			});
		}else if(!StringUtil.isNull(data.mPtCpId)){
			mBarcodeLay.setVisibility(View.GONE);
			mRandomLay.setVisibility(View.VISIBLE);
			mRandomText.mIsNot9999Limit = true;
			mRandomText.setText(data.mPtCpId);
		}else{
			mBarcodeLay.setVisibility(View.GONE);
			mRandomLay.setVisibility(View.VISIBLE);
			
			mRandomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			mRandomText.setTextColor(Color.parseColor("#959595"));
			mRandomText.setText(getString(R.string.worker_confirm_desc));
		}
	}
	
	/**
	 * Cancels any load still pending for this view, then tags the view with the serial. A cache
	 * hit shows the bitmap at once; a miss clears the old image and asks mLoadingThread to load
	 * the barcode.
	 */
	private void setBarcodeBitmap(PkImageView imgView , String ptCpId) {
		mLoadingThread.cancelLoad(imgView);
		imgView.setTag(ptCpId);
		
		Bitmap bm = mCache.get(ptCpId);
		if (bm != null) {
			imgView.setImageBitmap(bm);
		} else {
			imgView.setImageBitmap(null);
			mLoadingThread.loadBarcode(ptCpId, imgView);
		}
	}
	
	
	private void reqCouponInfo() {
		showIndicator(null);
		mCouponParser = new GetIndexCouponDetailParser();
		// The radius is fixed at 1000, and pubTag becomes "Y" only when a serial is known, so
		// after a download or a use the re-request carries the serial.
		int radius = 1000;
		long myId = Global.getInstance().getUserData().mId;
		String pubTag = "N";
		if(!StringUtil.isNull(mPsn)) {
			pubTag = "Y";
		}
		NetworkManager.getInstance().reqGetCouponIndexCouponDetail(mCouponParser, mNetworkManagerListener, mPoiId, mCouponCode, mCouponSrc, mLat, mLng, radius, pubTag, "ID0002", String.valueOf(myId), mPsn);
	}
	
	private void reqPostCouponShare() {
		showIndicator(null);
		// The share id joins place id, source and code with hyphens. For example, place 12, source
		// "S" and code "C1" give "12-S-C1".
		String entity_id = new StringBuilder().append(mPoiId).append("-").append(mCouponSrc).append("-").append(mCouponCode).toString();
		NetworkManager.getInstance().reqPostCouponShare(new ErrorCodeParser(), mNetworkManagerListener, entity_id);
	}
	
	private void reqCouponDownload() {
		showIndicator(null);
		ErrorCodeParser parser = new ErrorCodeParser();
		long userId = Global.getInstance().getUserData().mId;
		// mPartnerName is null when the detail had no partner code or has not arrived yet.
		NetworkManager.getInstance().reqPostCouponOcmsIssueCoupon(parser, mNetworkManagerListener, mCouponCode, mCouponSrc, mPartnerName, userId);
	}
	
	
	private void reqUseCoupon(String pSn, String inPin) {
		showIndicator(null);
		// inPin is null on the plain-confirmation path and holds the entered PIN on the PIN path.
		NetworkManager.getInstance().reqPostCouponOcmsUseCoupon(new ErrorCodeParser(), mNetworkManagerListener, pSn, inPin);
	}
	
	private void reqGetUser(long userId) {
		showIndicator(null);
		mGetUserParser = new GetUserParser();
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progressState) {
			}

			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
				// Every response hides the indicator first; checkErrorFlag ends handling early for
				// flagged errors.
				hideConnectionFail();
				hideIndicator();

				if (checkErrorFlag(flag, parser)) {
					return;
				}
				
				if("NET_R_GET_COUPON_INDEX_DETAIL_S".equalsIgnoreCase(state)) {
					// A success response without a coupon closes the screen, as a failure does,
					// without sending the back-button log.
					if(mCouponParser.mJsonObj == null || mCouponParser.mJsonObj.mCoupon == null){
						mDoNotSendBackBtnLog = true;
						onBackPressed();
						return;
					}
					
					CouponIndexDetailData coupon = mCouponParser.mJsonObj.mCoupon;
					if(coupon != null){
						setCouponData(coupon);
					}
				} else if("NET_R_GET_COUPON_INDEX_DETAIL_F".equalsIgnoreCase(state)) {
					ToastManager.getInstance().showDisplayMessage(parser);
					mDoNotSendBackBtnLog = true;
					onBackPressed();
				}else if("NET_R_POST_CP_OCMS_ISSUE_COUPON_S".equalsIgnoreCase(state)) {
					// Returns RESULT_OK with POI_ID so the caller can refresh. The button is
					// switched to the use state right away, before the new detail arrives.
					Intent intent = new Intent();
					intent.putExtra("POI_ID", mPoiId);
					LandingCouponInfoActivity.this.setResult(Activity.RESULT_OK, intent);
					showPopup(CP_TYPE_POPUP_GET_SUCCES);
					mBtnText.setText(R.string.worker_confirm);
					mDownIcon.setVisibility(View.GONE);
					mCpnBtnLay.setTag(R.string.worker_confirm);
					// The issued coupon's detail carries its serial, which using it needs.
					reqCouponInfo();
				} else if("NET_R_POST_CP_OCMS_ISSUE_COUPON_F".equalsIgnoreCase(state)) {
					ToastManager.getInstance().showDisplayMessage(parser);
				}else if("NET_R_GET_BITLY_URL_SUCCESS".equalsIgnoreCase(state)) {
					// Builds the share text from the coupon name and the user's nickname, and uses
					// the default Pickat icon when the coupon has no image.
					if (mBitlyShortUrlParser.mJsonObj != null && mBitlyShortUrlParser.mJsonObj.getData() != null) {
						String shortUrl = mBitlyShortUrlParser.mJsonObj.getData().getUrl();
						String content = mCouponParser.mJsonObj.mCoupon.mCpName;
						String shareDefaultText = getShareDefaultText("coupon", Global.getInstance().getUserData().mNickname, mCouponParser.mJsonObj.mCoupon.mCpName);
						// Drops the first nickname length plus 7 characters of the default text.
						// For a 3-character nickname, the first 10 characters are removed.
						String subShareText = shareDefaultText.substring(Global.getInstance().getUserData().mNickname.length() + 7, shareDefaultText.length());
						String shareImage = null;
						if (StringUtil.isNull(mCouponParser.mJsonObj.mCoupon.mCpImage)) {
							shareImage = Global.getInstance().getDefaultPickatIconUrl();
						} else {
							shareImage = mCouponParser.mJsonObj.mCoupon.mCpImage;
						}
						
						String sharePoiName = null;
						
						if(mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty()){
							sharePoiName = mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mTmapPoiName;
						}
						
						// The share type is the first argument given to reqSnsShortUrl by the
						// icons: 0 Facebook, 1 Twitter, 2 Kakao, 3 message, 4 email. Types 3 and 4
						// go to SMS and email; the rest go to sendSnsShare.
						if (mShareSnsType == 4) {
							sendEmail("syrup table", shareDefaultText + '\n' + sharePoiName + '\n' + mCouponParser.mJsonObj.mCoupon.mCpName, null, shortUrl);
						} else if (mShareSnsType == 3) {
							String smsBodyContent = shortUrl + '\n' + shareDefaultText;
							sendSms(smsBodyContent);
						} else {
							// The last argument is the first place's Pickat id as a string, or "0"
							// when there are no places.
							sendSnsShare(mShareSnsType, shortUrl, shareDefaultText, shareImage, content, sharePoiName, subShareText, "coupon", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0)+"");
						}
					}
				}else if("NET_R_POST_COUPON_SHARE_SUCCESS".equalsIgnoreCase(state)) {
					String title = getResources().getString(R.string.share_counponto_pickat_friends_success_message);
					ToastManager.getInstance().showPickatToast(title);
				}else if("NET_R_POST_COUPON_SHARE_FAIL".equalsIgnoreCase(state)) {
					String title = getResources().getString(R.string.fail_coupon_share);
					ToastManager.getInstance().showPickatToast(title);
				} else if ("NET_R_POST_CP_OCMS_USE_COUPON_S".equals(state)) {
					// After a use, the result is set to OK with POI_ID, a toast is shown, and the
					// detail is re-requested so the screen redraws from the server's state.
					Intent intent = new Intent();
					intent.putExtra("POI_ID", mPoiId);
					setResult(Activity.RESULT_OK, intent);
					
					ToastManager.getInstance().show(getString(R.string.coupon_confirm_use));
					
					reqCouponInfo();
				}else if ("NET_R_POST_CP_OCMS_USE_COUPON_F".equals(state)) {
					if (parser instanceof ParserData) {
						((ParserData) parser).getCpError();
					}
					parser.getErrorData();
					ToastManager.getInstance().showDisplayMessage(parser);
					
				}else if ("NET_R_GET_USER_SUCCESS".equalsIgnoreCase(state)) {
					// Saves the user record both to preferences and to Global, then resumes the
					// share for the network chosen before the login.
					SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
					Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
					if (mSelectSns.equalsIgnoreCase("facebook")) {
						reqSnsShortUrl(0, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					} else if (mSelectSns.equalsIgnoreCase("twitter")) { // 트위터.
						reqSnsShortUrl(1, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isTimeout, int networkRequestType) {
				// A connection failure hides the indicator and shows the network error screen in
				// place of the content.
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}


	/**
	 * One listener serves the header, the coupon button and every share icon, and dispatches on
	 * the view id.
	 */
	private View.OnClickListener mViewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.CouponBtnLay:
					// The tag is the Integer string id set in setCouponData, or null before any
					// detail has arrived.
					selectedCouponBtn((Integer)v.getTag());
					break;
				case R.id.LeftImage:
					sendHeaderLeftBackBtnClickLog();
					onBackPressed();
					break;
				case R.id.RightBtnLay:
					// Flips only while the header is showing. The flag is set before applyRotation
					// because that method reads it to pick the header as the view to turn.
					if (!mIsFirstView) {
						BiLogManager.getInstance().setPageInfo(mCurPageCode, "T29", "P158", null, null);
						BiLogManager.getInstance().sendLog();
						mIsFirstView = true;
						applyRotation(0, -90);
					}
					break;
				case R.id.PickatIcon:
					// Each share path stops here for blocked or logged-out users.
					if (isBlockUser() || !isLogin()) {
						return;
					}
					
					BiLogManager.getInstance().setPageInfo("P158", "T30", "P159", null, null);
					BiLogManager.getInstance().sendLog();
					
					String title = null;
					title = getResources().getString(R.string.common_alarm);
					String content = getResources().getString(R.string.share_coupon_to_pickat_friends_pop_message);
					String oneBtnText = getResources().getString(R.string.cancel);
					String twoBtnText = getResources().getString(R.string.confirm);
					showPkTextDialog(title, content, oneBtnText, twoBtnText, true, new PkCustomDialog.OnDialogButtonListener() {
						@Override
						public void onTwoButtonClick(Object customData) {
							reqPostCouponShare();
							BiLogManager.getInstance().setPageInfo("P159", "T31", "P159", null, null);
							BiLogManager.getInstance().sendLog();
						}
						@Override
						public void onOneButtonClick() {
							BiLogManager.getInstance().setPageInfo("P159", "T32", "P159", null, null);
							BiLogManager.getInstance().sendLog();
						}
					}, null);
				
					break;
				case R.id.FaceBookIcon:
					if (isBlockUser() || !isLogin()) {
						return;
					}
					
					BiLogManager.getInstance().setPageInfo("P158", "C08", "P158", null, null);
					BiLogManager.getInstance().sendLog();
					
					// With a stored Facebook id the short URL is requested directly. Otherwise the
					// login screen opens with request code 30, and mSelectSns remembers the choice
					// for after the login.
					if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsFacebookUserId())) {
						reqSnsShortUrl(0, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					} else {
						mSelectSns = "facebook";
						PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
						PkIntentManager.getInstance().pushForResult(LandingCouponInfoActivity.this, SnsFacebookLoginActivity.class, 30, true, true, 0);
					}
					break;
				case R.id.KakaoIcon:
					if (isBlockUser() || !isLogin()) {
						return;
					}
					
					BiLogManager.getInstance().setPageInfo("P158", "C10", "P158", null, null);
					BiLogManager.getInstance().sendLog();
					
					// Kakao sharing needs the Kakaotalk app installed; otherwise only a toast is
					// shown.
					if (isInstalledKakaotalk()) {
						reqSnsShortUrl(2, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					} else {
						String notInstallKakaotalkText = getResources().getString(R.string.not_install_kakaotalk);
						ToastManager.getInstance().showPickatToast(notInstallKakaotalkText);
					}
					break;
				case R.id.TwitterIcon:

					if (isBlockUser() || !isLogin()) {
						return;
					}
					
					BiLogManager.getInstance().setPageInfo("P158", "C09", "P158", null, null);
					BiLogManager.getInstance().sendLog();
					
					if (!StringUtil.isNull(SharedPreferenceManager.getInstance().getSnsTwitterUserId())) {
						reqSnsShortUrl(1, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					} else {
						mSelectSns = "twitter";
						PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
						PkIntentManager.getInstance().pushForResult(LandingCouponInfoActivity.this, SnsTwitterLoginActivity.class, 30, true, true, 0);
					}
					break;
				case R.id.MessageIcon:
					if (isBlockUser() || !isLogin()) {
						return;
					}
					
					// Message and email sharing need no SNS login; only the short URL is
					// requested.
					reqSnsShortUrl(3, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					break;
				case R.id.EmailIcon:
					if (isBlockUser() || !isLogin()) {
						return;
					}
					reqSnsShortUrl(4, "poi", (mCouponParser.mJsonObj.mCoupon.mPoiList != null && !mCouponParser.mJsonObj.mCoupon.mPoiList.isEmpty() ? mCouponParser.mJsonObj.mCoupon.mPoiList.get(0).mPickatPoiId : 0), mNetworkManagerListener);
					break;
				case R.id.CloseIcon:
					// Flips back only while the share layer is showing, clearing the flag first so
					// applyRotation turns the share layer.
					if (mIsFirstView) {
						BiLogManager.getInstance().setPageInfo("P158", "C13", mCurPageCode, null, null);
						BiLogManager.getInstance().sendLog();
						mIsFirstView = false;
						applyRotation(0, 90);
					}
					break;
			}
		}
	};


}
