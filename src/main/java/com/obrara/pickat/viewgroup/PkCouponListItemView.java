/*
 * Shows one coupon as a two-sided card in a list: the front holds the coupon image, store, benefit
 * and validity texts and an action button, and the back holds a barcode or a coupon/PIN code with
 * a use button. setCouponData binds a PkMyCouponData item, picks styles and click handlers from
 * its availability and status, and then restores the face recorded by the item's open flag. Clicks
 * flip the card with a 3D rotation, send a download or use request, or push another activity
 * through PkIntentManager. Request results return to mNetworkManagerListener, which shows toasts
 * or a PIN retry dialog and reports to the OnCouponListener.
 */
package com.obrara.pickat.viewgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.EnlargeBarcodeActivity;
import com.obrara.pickat.activity.LandingCouponInfoActivity;
import com.obrara.pickat.activity.adapter.PkMyCouponData;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.CouponErrorData;
import com.obrara.pickat.data.coupon.CouponIndexListData;
import com.obrara.pickat.data.coupon.CouponStoreInfoData;
import com.obrara.pickat.data.coupon.CouponSyncData;
import com.obrara.pickat.data.coupon.PkCouponBaseData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.ParserData;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.BarcodeLoadThread;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.animation.rotate.DisplayNextView;
import com.obrara.pickat.util.animation.rotate.Flip3dAnimation;
import com.obrara.pickat.util.image.LocalImageLRUCache;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.volley.custom.PkImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.skt.tmaphot.R;

import java.util.HashMap;

public class PkCouponListItemView extends RelativeLayout {
	public static final String TAG = PkCouponListItemView.class.getSimpleName();

	private PkBaseActivity mContext;
	// 리스트와 모두 공유하는 공용 이미지 캐시
	private LocalImageLRUCache<String, Bitmap> mCache = null;
	/**
	 * Shared with the LRU cache in setBarcodeBitmap: a cache miss hands the barcode id and target
	 * view to this thread.
	 */
	private BarcodeLoadThread mLoadingThread = null;

	private View mRoot;

	private RelativeLayout mUseLay; // 사용하러 가기

	private RelativeLayout mFrontLay;
	private PkImageView mCpnImage; // 쿠폰 이미지
	private PkTextView mPoiText; // 이용가능매장 텍스트
	private PkTextView mBenefitText; // 혜택 텍스트
	private PkTextView mDateText; // 유효기간 텍스트
	private RelativeLayout mBtnLay; // 버튼 영역
	private PkImageView mBtnImage; // 버튼 이미지

	private RelativeLayout mBackLay;
	private PkImageView mClose; // 닫기 아이콘
	private RelativeLayout mBarcodeLay;
	private PkImageView mBarcodeImg; // 바코드 이미지
	private PkTextView mBarcodeText; // 바코드 하단텍스트 (쿠폰코드 값 문자)

	private RelativeLayout mRandomLay;
	private PkTextView mRandomText; // 랜덤코드 영역
	private RelativeLayout mBackBtnLay;
	private PkImageView mBackBtnImg;

	/**
	 * Item bound by the last non-null setCouponData call; the flip listener writes its open flag,
	 * so a later rebind shows the same face.
	 */
	private PkMyCouponData mData;

	/**
	 * Page code from the constructor; it picks text styles in InitView, the BI log codes and the
	 * action code sent to the landing page.
	 */
	private String mCurPageCode;

	private ImageLoader mUILImageLoader = ImageLoader.getInstance();
	/**
	 * Shows a placeholder drawable while loading, caches in memory and on disk, and waits 300 ms
	 * before each load starts.
	 */
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.fffff).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(300)
			.build(); // 설정

	private OnCouponListener mOnCouponListener;

	public interface OnCouponListener {
		public void downloadCoupon(PkMyCouponData item, boolean isSuccess);

		public void useCoupon(PkMyCouponData item);
	}

	/**
	 * When set, this replaces the view's own onSizeChanged handling rather than adding to it.
	 */
	public interface OnSizeChanged {
		public void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnSizeChanged mOnSizeChanged;

	/**
	 * Held here rather than set on the row; setCouponData attaches it to mUseLay, so set it before
	 * binding data.
	 */
	private OnLongClickListener mOnLongClickListener;

	/**
	 * Popup kinds for showPopup; both PIN kinds open the same input dialog, and the re-input kind
	 * adds a red error line.
	 */
	private final int CP_TYPE_POPUP_INPUT_PW = 0; // 인증번호 팝업
	private final int CP_TYPE_POPUP_RE_INPUT_PW = 1; // 인증번호 재입력 팝업
	private final int CP_TYPE_POPUP_GET_SUCCESS = 2; // 다운로드 성공 팝업

	public PkCouponListItemView(PkBaseActivity c, String pageCode,
			BarcodeLoadThread loadingThread,
			LocalImageLRUCache<String, Bitmap> cache) {
		super(c);
		mContext = c;
		mCurPageCode = pageCode;
		mLoadingThread = loadingThread;
		mCache = cache;
		// Must run after mCurPageCode is assigned, since InitView styles the texts from the page
		// code.
		InitView();
	}

	private void InitView() {
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added below with WRAP_CONTENT params, so the layout's
		// root params are not applied from XML.
		mRoot = layoutInflater.inflate(R.layout.pk_layout_list_item_my_coupon,
				null);
		mFrontLay = (RelativeLayout) mRoot.findViewById(R.id.FrontLay);
		mUseLay = (RelativeLayout) mRoot.findViewById(R.id.UseLay);
		mCpnImage = (PkImageView) mRoot.findViewById(R.id.CouponImg);
		mPoiText = (PkTextView) mRoot.findViewById(R.id.PoiText);
		mBenefitText = (PkTextView) mRoot.findViewById(R.id.BenefitText);
		mDateText = (PkTextView) mRoot.findViewById(R.id.DateText);

		mBtnLay = (RelativeLayout) mRoot.findViewById(R.id.BtnLay);
		mBtnImage = (PkImageView) mRoot.findViewById(R.id.BtnImg);

		mBackLay = (RelativeLayout) mRoot.findViewById(R.id.BackLay);
		mClose = (PkImageView) mRoot.findViewById(R.id.Close);
		mBarcodeLay = (RelativeLayout) mRoot.findViewById(R.id.BarcodeLay);
		mBarcodeImg = (PkImageView) mRoot.findViewById(R.id.BarcodeImg);
		mBarcodeText = (PkTextView) mRoot.findViewById(R.id.BarcodeImgText);

		mRandomLay = (RelativeLayout) mRoot.findViewById(R.id.RandomLay);
		mRandomText = (PkTextView) mRoot.findViewById(R.id.RandomText);
		mBackBtnLay = (RelativeLayout) mRoot.findViewById(R.id.BackBtnLay);
		mBackBtnImg = (PkImageView) mRoot.findViewById(R.id.BackBtnImg);

		if (mBarcodeText != null) {
			mBarcodeText.mIsNot9999Limit = true;
		}
		if (mRandomText != null) {
			mRandomText.mIsNot9999Limit = true;
		}

		// 내쿠폰(P056) 외에는 폰트색 + 폰트 size키우기
		if (!"P056".equals(mCurPageCode)) {
			mPoiText.setTextColor(getResources().getColor(R.color.color_5));
			mPoiText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.f);

			mBenefitText.setTextColor(getResources().getColor(
					R.color.color_3));
			mBenefitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.f);
		}

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		PkCouponListItemView.this.addView(mRoot, params);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		SmartLog.getInstance().w(TAG, "Coupon List Item Size:" + w);
		// With a listener, super.onSizeChanged is skipped and the listener gets the sizes instead.
		if (null != mOnSizeChanged) {
			mOnSizeChanged.onSizeChanged(w, h, oldw, oldh);
		} else {
			super.onSizeChanged(w, h, oldw, oldh);
		}
	}

	public void setOnSizeChanged(OnSizeChanged l) {
		mOnSizeChanged = l;
	}

	public void setOnCouponListener(OnCouponListener listener) {
		mOnCouponListener = listener;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		mOnLongClickListener = listener;
	}

	/**
	 * A null item is logged and ignored, so the row keeps its earlier content. With a non-null
	 * item that has no coupon data, mData changes but no view is updated.
	 */
	public void setCouponData(PkMyCouponData data, PkImageLoader mImgloader) {
		if (data == null) {
			SmartLog.getInstance().e(TAG, "-- PkMyCouponData is null");
			return;
		}
		mData = data;

		// 앞면으로
		mFrontLay.setVisibility(View.VISIBLE);
		mFrontLay.clearAnimation();
		mBackLay.setVisibility(View.GONE);
		mBackLay.clearAnimation();

		PkCouponBaseData cpnData = data.getCouponData();

		if (cpnData != null) {
			SmartLog.getInstance().e(TAG,
					"++ data.isAvail() " + data.isAvailable());
			// Available coupons get the flip listener on the button, so tapping shows the back;
			// other coupons get mViewClickListener, which downloads or opens the landing page.
			if (data.isAvailable()) { // 사용가능
				mFrontLay.setBackgroundResource(R.drawable.pk_shape_white_box_n_line);
				mBtnLay.setBackgroundResource(R.drawable.n_96ca3a_s_63b14d);
				mDateText.setVisibility(View.VISIBLE);
				mDateText.setTextColor(getResources().getColor(
						R.color.emphasize_color));
				mBtnImage
						.setImageResource(cpnData.isMediaType() ? R.drawable.icon_coupon_barcode
								: R.drawable.icon_coupon_nonbarcode);

				// The barcode back needs a media-type coupon and a non-empty code; every other
				// case uses the text back with the use button.
				if (cpnData.isMediaType()
						&& !StringUtil.isNull(cpnData.getPtCpId())) { // 바코드
																		// 쿠폰일때
																		// 이미지,
																		// 텍스트
																		// 설정
					setBarcodeBitmap(mBarcodeImg, cpnData.getPtCpId());
					mBarcodeText.setText(cpnData.getPtCpId());

					mBackLay.setBackgroundColor(getResources().getColor(
							R.color.color_5)); // 쿠폰 배경색
					mClose.setBackgroundResource(R.drawable.close_icon); // 닫기
																			// 아이콘
					mBarcodeLay.setVisibility(View.VISIBLE);
					mRandomLay.setVisibility(View.GONE);
					mBackBtnLay.setVisibility(View.GONE);
				} else { // random code(바코드가 아닌 쿠폰 : 쿠폰번호 또는 핀번호)
					mBackLay.setBackgroundResource(R.drawable.pk_shape_white_box_n_line); // 쿠폰
																							// 배경색
					mClose.setBackgroundResource(R.drawable.close_icon_grey); // 닫기
																				// 아이콘
					mBarcodeLay.setVisibility(View.GONE);
					mRandomLay.setVisibility(View.VISIBLE);

					mBackBtnLay.setVisibility(View.VISIBLE);

					// A code is shown at 22 dp; with no code, the coupon title is shown at 14 dp
					// as a message.
					if (!StringUtil.isNull(cpnData.getPtCpId())) {
						mRandomText.setVisibility(View.VISIBLE);
						mRandomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								22.f);
						mRandomText.setText(cpnData.getPtCpId());
					} else { // 메시지 넣기
						mRandomText.setVisibility(View.VISIBLE);
						mRandomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								14.f);
						mRandomText.setText(cpnData.getCouponTitle());
					}
				}

				// 쿠폰 보기 버튼
				if (mBtnLay != null) {
					mBtnLay.setOnClickListener(mFlipViewListener);
				}
			} else {
				// Passing false matches the unavailable branch, so the status read here agrees
				// with the one mViewClickListener reads for the same item.
				String cpnStatus = cpnData.getCouponStatus(false);
				if ("issuable".equals(cpnStatus)) { // 다운로드
													// 가능
					mFrontLay.setBackgroundResource(R.drawable.pk_shape_white_box_n_line);
					mBtnLay.setBackgroundResource(R.drawable.n_aaaaaa_s_898989);
					mBtnImage.setImageResource(R.drawable.icon_coupon_down);
					mDateText.setVisibility(View.GONE);
				} else { // 다운로드 불가능
					mFrontLay.setBackgroundResource(R.drawable.pk_shape_gray_box_n_line);
					mBtnLay.setBackgroundResource(R.drawable.n_aaaaaa_s_8b8b8b);
					mDateText.setVisibility(View.VISIBLE);
					mDateText.setTextColor(getResources().getColor(
							R.color._8b8b8b));
					mBtnImage.setImageResource(R.drawable.icon_coupon_check);
				}

				if (mBtnLay != null) {
					mBtnLay.setOnClickListener(mViewClickListener);
				}
			}

			mPoiText.setText(cpnData.getLocation());
			if (mClose != null) {
				mClose.setOnClickListener(mFlipViewListener);
			}

			if (mUseLay != null) {
				mUseLay.setOnClickListener(mViewClickListener);
				// Only set when a long-click listener was stored before this call; the coupon data
				// goes in the tag for that listener to read.
				if (mOnLongClickListener != null) {
					mUseLay.setTag(cpnData);
					mUseLay.setOnLongClickListener(mOnLongClickListener);
				}
			}
			if (mBackBtnLay != null) {
				mBackBtnLay.setOnClickListener(mViewClickListener);
			}
			if (mBarcodeLay != null) {
				mBarcodeLay.setOnClickListener(mViewClickListener);
			}

			mDateText.setText(cpnData.getValidDate());
			mBenefitText.setText(cpnData.getCouponTitle());
			mCpnImage.setImagedUrl(cpnData.getImgUrl(), mOptions,
					mUILImageLoader, true);

			// Only one side needs changing: after the reset above the front is visible, so an open
			// item swaps to the back and a closed item is left as is.
			if (data.isOpen()) {
				if (mBackLay.getVisibility() != View.VISIBLE) {
					mFrontLay.setVisibility(View.GONE);
					mBackLay.setVisibility(View.VISIBLE);
				}
			} else {
				if (mFrontLay.getVisibility() != View.VISIBLE) {
					mFrontLay.setVisibility(View.VISIBLE);
					mBackLay.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Tagging the view with its id lets a late load be matched to the view's current coupon. On a
	 * cache hit the bitmap is set at once; on a miss the view is cleared so an old barcode is not
	 * shown while loading.
	 */
	private void setBarcodeBitmap(PkImageView imgView, String ptCpId) {
		// 같은 이미지 로딩 요청이 들어올 수 있으므로 이전 요청은 무조건 캔슬
		mLoadingThread.cancelLoad(imgView);
		// 뷰와 쿠폰키를 묶고, 이를 바코드 로딩 완료 이후에 판단
		imgView.setTag(ptCpId);

		// 캐시에 있으면 가져오기
		Bitmap bm = mCache.get(ptCpId);
		if (bm != null) {
			// 캐시에 이미지 있으면 이미지 지정
			imgView.setImageBitmap(bm);
		} else {
			// 캐시에 이미지 없으면 널로 만들고
			imgView.setImageBitmap(null);
			// 로딩요청을 날림.
			mLoadingThread.loadBarcode(ptCpId, imgView);
		}
	}

	/**
	 * Reads only the cache, so it returns null until the barcode for this id has been loaded into
	 * it.
	 */
	public Bitmap getBarcodeImg(String ptCpId) {
		return mCache.get(ptCpId);
	}

	/**
	 * Handles opening from the front button and closing from the back. The open flag is stored
	 * before the animation starts, so a rebind during the flip still shows the chosen face.
	 */
	private OnClickListener mFlipViewListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.BtnLay:
				if (mFrontLay != null && mBackLay != null) { // 쿠폰보기
					mData.setOpen(true);
					// Rotates the front from 0 to -90 degrees; closing rotates the back from 0 to
					// 90 degrees. The DisplayNextView listener gets both views and the direction.
					applyRotation(0, -90, mFrontLay, mBackLay, true);
					sendBiLog(mCurPageCode, "T02", "P155");
				}
				break;
			case R.id.Close: // 쿠폰 닫기
				if (mFrontLay != null && mBackLay != null) {
					mData.setOpen(false);
					applyRotation(0, 90, mFrontLay, mBackLay, false);
					sendBiLog("P155", "T04");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shared by the front button on unavailable coupons, the "use" area, the barcode area and the
	 * back use button. Nothing happens unless the user is logged in, and no message is shown.
	 */
	private OnClickListener mViewClickListener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			if (mContext.isLogin() == false) {
				SmartLog.getInstance().e(TAG, "-- not login return");
				return;
			}

			switch (v.getId()) {
			case R.id.BtnLay: // 버튼영역 다운로드
			{
				// The status is read with the item's availability; "issuable" sends a download
				// request, and any other status opens the landing page.
				if ("issuable"
						.equals(mData.getCouponData().getCouponStatus(
								mData.isAvailable())))
					reqCouponDownload();
				else
					sendLandingCouponInfoActivity();
			}
				break;
			case R.id.UseLay: // 사용하러가기
				sendLandingCouponInfoActivity();
				break;
			case R.id.BarcodeLay: // 바코드 확대
			{
				// The bundle is pushed even if the coupon data is null, so EnlargeBarcodeActivity
				// may get an empty map. The barcode bitmap (not Serializable) goes as its own
				// Parcelable extra; it is null if the barcode has not loaded into the cache yet.
				HashMap<String, Object> bundle = new HashMap<String, Object>();
				PkCouponBaseData data = mData.getCouponData();

				if (data != null) {
					bundle.put("ID_POI_INFO",
							data.getLocation());
					bundle.put("ID_BENEFIT_TEXT",
							data.getCouponTitle());
					bundle.put("ID_BARCODE_TEXT",
							data.getPtCpId());
					PkIntentManager.getInstance().putExtraParcelable("ID_BARCODE_IMG",
							getBarcodeImg(data.getPtCpId()));
				}
				PkIntentManager.getInstance().putExtra(
						"OBJECT", bundle);
				PkIntentManager.getInstance().push(mContext,
						EnlargeBarcodeActivity.class, true);
			}
				break;
			// Logs the tap first, then either opens the PIN dialog or sends the use request at
			// once, depending on the pin type.
			case R.id.BackBtnLay: // 쿠폰 사용하기
				sendBiLog("P155", "T03");
				useCoupon();
				break;
			default:
				break;
			}
		}
	};

	private NetworkManagerListener mNetworkManagerListener = new NetworkManagerListener() {

		@Override
		public void onNetworkUploadProgress(BeanParser parser, int progress) {
		}

		@Override
		public void onNetworkEvent(String netKey, String error, int errorType,
				BeanParser parser, int httpStatus, int reqId,
				boolean isLocalData) {
			// Hides the indicator shown by reqCouponDownload or reqUseCoupon before any result is
			// handled.
			mContext.hideIndicator();
			mContext.hideConnectionFail();
			if (!mContext.checkErrorFlag(errorType, parser)) { // 에러가 없으면
				// Issue keys are compared ignoring case, while use keys below must match exactly.
				if ("NET_R_POST_CP_OCMS_ISSUE_COUPON_S"
						.equalsIgnoreCase(netKey)) { // 쿠폰받기 성공
					ToastManager.getInstance().showPickatToast(
							mContext.getString(R.string.coupon_download));

					if (mOnCouponListener != null) {
						mOnCouponListener.downloadCoupon(mData, true);
					}
				} else if ("NET_R_POST_CP_OCMS_ISSUE_COUPON_F"
						.equalsIgnoreCase(netKey)) { // 쿠폰받기 실패
					ToastManager.getInstance().showDisplayMessage(parser); // 에러 메세지
																			// 표시
				} else if ("NET_R_POST_CP_OCMS_USE_COUPON_S"
						.equals(netKey)) { // 쿠폰 사용하기
					if (mOnCouponListener != null) {
						mOnCouponListener.useCoupon(mData);
					}
				} else if ("NET_R_POST_CP_OCMS_USE_COUPON_F"
						.equals(netKey)) { // 쿠폰 사용하기 실패
					boolean retry = false;
					if (parser instanceof ParserData) {
						ParserData data = (ParserData) parser;
						CouponErrorData cpError = data.getCpError(); // 쿠폰 에러
																		// 정보 중
																		// 에러코드
						if (cpError != null) {
							// This error code opens the PIN dialog again in its red "wrong PIN"
							// form for the same serial, and the toast is skipped; any other
							// failure shows the parser's message.
							if ("ER011008".equals(cpError.mCode)) {
								showPopup(CP_TYPE_POPUP_RE_INPUT_PW, mData
										.getCouponData().getPsn());
								retry = true;
							}
						}
					}

					if (!retry) {
						ToastManager.getInstance().showDisplayMessage(parser); // 에러
																				// 메세지
																				// 표시
					}
				}
			} else { // 에러가 있으면
				// Only reported when a listener is set. Every error, from a download or a use
				// request, is reported as downloadCoupon with false; error code ER011003 also
				// sends an extra BI log first.
				if (mOnCouponListener != null) {
					if (parser instanceof ErrorCodeParser) {
						ErrorCodeParser data = (ErrorCodeParser) parser;
						CouponErrorData cpError = data.getRemoteErrorData();
						if (cpError != null) {
							if ("ER011003".equals(cpError.mCode)) { // 이미
																	// 받은
																	// 쿠폰이다
								sendBiLog(mCurPageCode, "T09", "P157");
							}
						}
					}

					mOnCouponListener.downloadCoupon(mData, false);
				}
			}
		}

		@Override
		public void onNetworkConnectedFail(boolean isUpLoadEvent, int reqId) {
		}
	};

	// 쿠폰 다운로드하기
	private void reqCouponDownload() {
		sendBiLog(mCurPageCode, "T09", "P156");

		mContext.showIndicator(null);
		ErrorCodeParser parser = new ErrorCodeParser();

		// The user id comes from the global user data; the coupon code, source and partner name
		// come from the bound item.
		long userId = Global.getInstance().getUserData().mId;

		NetworkManager.getInstance().reqPostCouponOcmsIssueCoupon(parser,
				mNetworkManagerListener, mData.getCouponData().getCouponCode(),
				mData.getCouponData().getCouponSrc(),
				mData.getCouponData().getPartnerName(), userId);
	}

	// 쿠폰 사용하기
	private void reqUseCoupon(String pSn, String inPin) {
		mContext.showIndicator(null);
		ErrorCodeParser parser = new ErrorCodeParser();
		NetworkManager.getInstance().reqPostCouponOcmsUseCoupon(parser,
				mNetworkManagerListener, pSn, inPin);
	}

	private void applyRotation(float start, float end, ViewGroup front,
			ViewGroup back, boolean isFront) {
		// Find the center of image
		final float centerX = front.getWidth() / 2.0f;
		final float centerY = front.getHeight() / 2.0f;

		back.getLayoutParams().height = front.getHeight();

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Flip3dAnimation rotation = new Flip3dAnimation(start, end,
				centerX, centerY, false);
		// 300 ms with fill-after, so the view keeps its final rotated state until setCouponData
		// clears the animation.
		rotation.setDuration(300);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFront, front, back,
				false));

		// Opening animates the front and closing animates the back; each starts at 0 degrees on
		// the face now shown.
		if (isFront)
			front.startAnimation(rotation);
		else
			back.startAnimation(rotation);
	}

	// 쿠폰 gps 랜딩페이지로 이동하기
	private void sendLandingCouponInfoActivity() {
		PkCouponBaseData cpnData = mData.getCouponData();
		CouponIndexListData data = null;
		// Sync data is turned into index-list data using only its first store, with mLat going to
		// mPoiX and mLng to mPoiY. Sync data with no stores, or any other coupon type, gives null
		// and nothing is opened.
		if (cpnData instanceof CouponSyncData) {
			CouponSyncData couponSyncData = (CouponSyncData) cpnData;
			if (couponSyncData != null && couponSyncData.mStores != null
					&& couponSyncData.mStores.size() > 0) {
				data = new CouponIndexListData();

				CouponStoreInfoData storeData = couponSyncData.mStores.get(0);
				data.mPtProdCode = couponSyncData.mPtProdCode;
				data.mPartnerCode = couponSyncData.mPartnerCode;

				data.mTmapPoiId = storeData.mPoiId;
				data.mPoiX = storeData.mLat;
				data.mPoiY = storeData.mLng;

				data.mPsn = couponSyncData.mPSn;
				data.mPinType = couponSyncData.mPinType;
			}
		} else if (cpnData instanceof CouponIndexListData) {
			data = (CouponIndexListData) cpnData;
		}

		if (data != null) {
			// 마이 쿠폰 일때 액션 코드
			String fromActionCode = "T08";

			// 쿠폰 디테일 일때 액션코드
			if ("P012".equals(mCurPageCode)) {
				fromActionCode = "I50";
			}

			// 랜딩페이지 갔다왔을 때 어떤 페이지로 왔는지 정보 저장을 위해
			PkIntentManager.getInstance().putExtra(
					"EXTRA_FROM_PAGE_CODE", mCurPageCode);
			PkIntentManager.getInstance().putExtra(
					"EXTRA_FROM_ACTION_CODE", fromActionCode);

			sendLandingCouponInfoActivity(data);
		}
	}

	/**
	 * Uses the first positive id checked in the order mTmapPoiId, mNatePoiId, mPickatPoiId, with a
	 * type string matching each one. For example, mTmapPoiId 0 and mNatePoiId 42 give poiId 42
	 * with the second type. If all three ids are zero or less, no activity is pushed.
	 */
	public void sendLandingCouponInfoActivity(CouponIndexListData data) {
		long poiId = 0;
		String type = "pickat";
		if (data.mTmapPoiId > 0) {
			poiId = data.mTmapPoiId;
			type = "tmap";
		} else if (data.mNatePoiId > 0) {
			poiId = data.mNatePoiId;
			type = "comms";
		} else {
			poiId = data.mPickatPoiId;
		}

		// The coordinates are cast to float before they are put as extras.
		float lat = (float) data.mPoiX;
		float lng = (float) data.mPoiY;

		if (poiId > 0) {
			PkIntentManager.getInstance().putExtra(
					"POI_ID", poiId);
			PkIntentManager.getInstance().putExtra(
					"POI_ID_TYPE", type);
			PkIntentManager.getInstance().putExtra(
					"COUPON_CODE", data.mPtProdCode);
			PkIntentManager.getInstance().putExtra(
					"COUPON_SRC", data.mPartnerCode);
			PkIntentManager.getInstance().putExtra(
					"LAT", lat);
			PkIntentManager.getInstance().putExtra(
					"LNG", lng);

			PkIntentManager.getInstance().putExtra("COUPON_PSN", data.mPsn);
			PkIntentManager.getInstance().putExtra("PIN_TYPE", data.mPinType);

			PkIntentManager.getInstance().pushForResult(mContext,
					LandingCouponInfoActivity.class,
					36, true, true, 0);
		}
	}

	// 쿠폰 사용하기
	private void useCoupon() {
		PkCouponBaseData cpnData = mData.getCouponData();

		if (cpnData != null) {
			// Pin type "Y" or "1" means a PIN must be entered first; any other value, including
			// null, sends the use request with a null PIN.
			if ("Y".equals(cpnData
					.getPinType())
					|| "1"
							.equals(cpnData.getPinType())) {
				showPopup(CP_TYPE_POPUP_INPUT_PW, cpnData.getPsn()); // 인증번호 팝업
			} else {
				reqUseCoupon(mData.getCouponData().getPsn(), null);
			}
		}
	}

	private void showPopup(int popupType, final String pSn) { // 팝업띄우기
		if (popupType == CP_TYPE_POPUP_GET_SUCCESS) {
			mContext.showPkTextDialog(null,
					mContext.getString(R.string.coupon_get_success),
					mContext.getString(R.string.cancel),
					mContext.getString(R.string.confirm), false,
					new PkCustomDialog.OnDialogButtonListener() {
						@Override
						public void onTwoButtonClick(Object data) {
							// 취소 : 확인버튼 클릭시
							PkIntentManager.getInstance()
									.putExtra(
											"EXTRA_FROM_PAGE_CODE",
											"P156");
							PkIntentManager.getInstance().putExtra(
									"EXTRA_FROM_ACTION_CODE",
									"T10");
							mContext.sendListMyCouponActivity(null);
						}

						@Override
						public void onOneButtonClick() {
							// 확인 : 팝업 닫기 버튼 클릭시
							sendBiLog("P156", "T11");
						}
					}, null);
		} else {
			// The plain input dialog leaves the top line color transparent; the re-input kind uses
			// red with the wrong-PIN text.
			String descTop = "";
			int descTopColor = Color.TRANSPARENT;
			if (popupType == CP_TYPE_POPUP_INPUT_PW) {
				descTop = mContext.getString(R.string.coupon_input_pw);
			} else if (CP_TYPE_POPUP_RE_INPUT_PW == popupType) {
				descTop = mContext.getString(R.string.coupon_wrong_pw);
				descTopColor = Color.RED;
			}

			mContext.showPkPwInputDialog(
					mContext.getString(R.string.coupon_pw_title), descTop,
					descTopColor,
					mContext.getString(R.string.coupon_input_pw_desc),
					mContext.getString(R.string.cancel),
					mContext.getString(R.string.confirm), true,
					new PkCustomDialog.OnDialogButtonListener() {

						@Override
						public void onTwoButtonClick(final Object data) {
							// 취소 : 확인버튼 클릭시
							if (data != null && data instanceof String) {
								final String pin = ((String) data).toString();
								if (StringUtil.isNull(pin)) {
									showPopup(CP_TYPE_POPUP_RE_INPUT_PW, pSn);
								} else {
									reqUseCoupon(pSn, pin);
								}
							}
						}

						@Override
						public void onOneButtonClick() {
							// 확인 : 팝업 닫기 버튼 클릭시
						}
					}, null);
		}
	}

	/**
	 * Uses the current page as the target page.
	 */
	private void sendBiLog(String fromPageCode, String fromActionCode) {
		sendBiLog(fromPageCode, fromActionCode, mCurPageCode);
	}

	private void sendBiLog(String fromPageCode, String fromActionCode,
			String targetPageCode) {
		// Page info must be set before sendLog, which sends the values set most recently.
		BiLogManager.getInstance().setPageInfo(fromPageCode, fromActionCode,
				targetPageCode, null, null);
		BiLogManager.getInstance().sendLog();
	}

}
