/*
 * Runs the sign-up screen where a user picks a nickname and an optional profile image and then
 * saves them to the server. onCreate reads the intent extras, binds the views, and requests the
 * current user; every network reply then comes back through the one listener built in
 * initNetworkListener, which branches on the state string. Confirm is refused until the server has
 * accepted the nickname, and any edit to the nickname clears that acceptance. An image chosen from
 * the camera, the gallery, or a downloaded SNS profile picture is uploaded at once for the
 * preview. Confirm then posts the profile image (when a path is set), updates the user, refreshes
 * the global user data, broadcasts a login action, and closes the screen.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.ImageUploadParser;
import com.obrara.pickat.data.parser.ProfileImageParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.oauth.FriendProfile;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DensityUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.util.image.ImageDownloadManager;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The base class calls the PkActivityInterface hooks, and mNetworkManagerListener carries the
 * replies to every request this screen makes.
 */
public class SignUpActivity extends PkBaseActivity implements PkActivityInterface {

	PkHeaderView mHeader;

	/**
	 * The SNS profile passed in the intent; it may be null. When present, it prefills the nickname
	 * and starts a download of its profile image.
	 */
	FriendProfile mProfileData;

	ViewGroup mNicknameContentLay;
	private PkButton mConfirmBtn;

	ViewGroup mNickNameEditBg;
	PkTextView mNickNameLimitText;
	PkEditText mNickNameEditView;
	PkTextView mCountTextView;

	PkNetworkImageView mProfileImg;

	ViewGroup mDuplicateCheckBtn;
	PkTextView mDuplicateCheckBtnTxt;

	/**
	 * True only after the availability check answered 200 for the text now in the field. Confirm
	 * checks it, and controlDuplicateCheckBtn(1) clears it on every non-empty edit.
	 */
	boolean mCheckNickName = false;
	boolean mToMain;

	ErrorCodeParser mErrorCodeParser;
	GetUserParser mGetUserParser;
	ProfileImageParser mProfileUploadParser;
	private ImageUploadParser mImgUploadParser;
	
	/**
	 * Local file of the chosen image. When it is null or empty, Confirm skips the image post and
	 * calls reqPutUsers(null).
	 */
	String mUploadImgPath;
	/**
	 * URL returned by the profile-image post. It is written into the global user data after the
	 * user update succeeds and stays null when no image path was set.
	 */
	String mUploadImgUrl;

	String mOwpId;

	@Override
	public void initActivityLayout() {

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.mLeftImage.setVisibility(View.INVISIBLE);

		mNicknameContentLay = (ViewGroup) findViewById(R.id.NicknameContentLay);

		mProfileImg = (PkNetworkImageView) mNicknameContentLay.findViewById(R.id.NetworkProfileImg);

		mConfirmBtn = (PkButton) mNicknameContentLay.findViewById(R.id.ConfirmBtn);
		mConfirmBtn.setOnClickListener(mClickListener);

		mNickNameEditBg = (ViewGroup) mNicknameContentLay.findViewById(R.id.NickNameEditBg);
		mNickNameLimitText = (PkTextView) mNicknameContentLay.findViewById(R.id.NickNameLimitText);
		mNickNameEditView = (PkEditText) mNicknameContentLay.findViewById(R.id.NickNameEditView);
		mCountTextView = (PkTextView) mNicknameContentLay.findViewById(R.id.CountTextView);

		mDuplicateCheckBtn = (ViewGroup) mNicknameContentLay.findViewById(R.id.DuplicateCheckBtn);
		mDuplicateCheckBtnTxt = (PkTextView) mDuplicateCheckBtn.findViewById(R.id.DuplicateCheckBtnTxt);
		// Starts in the unchecked state: check button enabled, confirm button grey, mCheckNickName
		// false.
		controlDuplicateCheckBtn(1);

		// The watcher is attached before the SNS prefill below, so setText also updates the
		// counter and the hint.
		mNickNameEditView.addTextChangedListener(mTextWatcher);
		mNickNameEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		// This 20-character cap matches the 20 used in the watcher, so the remaining-count display
		// bottoms out at 0.
		InputFilter mFilter = new InputFilter.LengthFilter(20);
		mNickNameEditView.setFilters(new InputFilter[] { mFilter });

		mNickNameEditView.setOnClickListener(mClickListener);
		mProfileImg.setOnClickListener(mClickListener);
		mDuplicateCheckBtn.setOnClickListener(mClickListener);

		if (mProfileData != null) {
			mNickNameEditView.setText(mProfileData.getDisplayName());
			if (!StringUtil.isNull(mProfileData.getProfileImage())) {
				downloadSnsProfileImage(mProfileData.getProfileImage());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 21 is the request code used by both sendTakePic and sendImageGridActivity, so camera and
		// gallery results take the same path.
		if (21 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				// The extra defaults to true, so a result that has data but no flag still counts
				// as sending an image; null data counts as not sending.
				boolean isSend = data != null && data.getBooleanExtra("EXTRA_IS_ADD_IMG", true);
				if (isSend) {
					ArrayList<ImageData> returnImages = null;
					if (data != null) {
						returnImages = data.getParcelableArrayListExtra("IMAGE_LIST");
					}

					if (returnImages != null && !returnImages.isEmpty()) {

						// Only the first returned image is used, and its edited path wins over the
						// original path when it is non-empty.
						ImageData imgDt = returnImages.get(0);
						mUploadImgPath = null;
						if (imgDt.mEditedPath != null && imgDt.mEditedPath.length() > 0) {
							mUploadImgPath = imgDt.mEditedPath;
						} else {
							mUploadImgPath = imgDt.mOrigenalPath;
						}
						// The upload starts immediately, and the preview changes only when
						// NET_R_IMG_UPLOAD_SUCCESS arrives.
						if (mUploadImgPath != null && mProfileImg != null) {
							reqImageUpload(mUploadImgPath);
						}
					}
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setIntentData() {
		Intent t = getIntent();
		if (t != null) {
			mProfileData = t.getParcelableExtra("EXTRA_SNS_USER_INFO");
			// Defaults to true when the caller did not set the extra.
			mToMain = t.getBooleanExtra("EXTRA_TO_MAIN", true);
			mOwpId = t.getStringExtra("OWP_ID");
			SmartLog.getInstance().w(TAG, "SignUp mOwpId " + mOwpId);
		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkConnectedFail(boolean isMore, int reqId) {
			}

			@Override
			public void onNetworkEvent(String state, String type, int errorCode, BeanParser data, int headerStatusCode, int reqId, boolean isMore) {

				// The indicator is hidden for every event, including the ones that checkErrorFlag
				// then stops.
				hideConnectionFail();
				hideIndicator();

				SmartLog.getInstance().w(TAG, "onNetworkEvent state " + state);
				SmartLog.getInstance().w(TAG, "onNetworkEvent headerStatusCode " + headerStatusCode);

				if (checkErrorFlag(errorCode, data)) {
					return;
				}

				// Both the success state and the fail state enter here, and the HTTP status
				// decides the outcome: 200 means available, 409 means taken. Any other status
				// leaves the check state unchanged.
				if ("NET_R_GetNicknameAvailable_SUCCESS".equals(state) || "NET_R_GetNicknameAvailable_FAIL".equals(state)) {

					if (headerStatusCode == 200) {
						String msg;
						// Mode 0 sets mCheckNickName, which lets Confirm proceed.
						controlDuplicateCheckBtn(0);

						msg = getResources().getString(R.string.check_nickname_success_popup_text);
						mNickNameLimitText.setTextColor(-9522867);
						mNickNameLimitText.setText(msg);

					} else if (headerStatusCode == 409) {
						String msg;
						// A taken name re-locks Confirm, and both the field text and the hint get
						// the warning color.
						controlDuplicateCheckBtn(1);

						msg = getResources().getString(R.string.check_nickname_fail_popup_text);
						mNickNameEditView.setTextColor(-231864);
						mNickNameLimitText.setTextColor(-231864);
						mNickNameLimitText.setText(msg);
					}

				} else if ("NET_R_IMG_UPLOAD_SUCCESS".equals(state)) {
					
					// This reply only shows the uploaded URL in the preview, with gender "0". The
					// profile itself changes later, through the Confirm chain.
					if (mImgUploadParser != null && mImgUploadParser.mJsonObj != null) {
						String url = mImgUploadParser.mJsonObj.mFileUrl;
						String gender = "0";
						mProfileImg.setImageUrl(url, mImgloader, gender);
					}
					
				} else if ("NET_R_POST_PROFILE_IMAGE_SUCCESS".equals(state)) {

					// Second step of Confirm: keep the server's new image URL, then send the user
					// update.
					if (mProfileUploadParser != null && mProfileUploadParser.mJsonObj != null) {
						mUploadImgUrl = mProfileUploadParser.mJsonObj.new_image;
						reqPutUsers(mUploadImgUrl);
					}
					
				} else if ("NET_R_PUT_USERS_SUCCESS" == state) {
					// Final step of the save chain. mUploadImgUrl is null here when no image was
					// posted, and the login broadcast is limited to holders of the named
					// permission.
					String toastTxt = getResources().getString(R.string.complete_profile_setting_msg);
					ToastManager.getInstance().showPickatToast(toastTxt);

					// 기존 내 정보 값중 프로필 이미지나 닉네임이 변경되었다면 갱신한다
					Global.getInstance().getUserData().mProfileImage = mUploadImgUrl;
					Global.getInstance().getUserData().mNickname = mNickNameEditView.getText().toString();
					Intent intent = new Intent("com.obrara.pickat.action.login");
					sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
					onBackPressed();
					
				} else if ("NET_R_GET_USER_SUCCESS".equals(state)) {
					// Reply to reqGetUser from onCreate. It stores the user globally, saves the
					// raw JSON in preferences, and broadcasts the login action.
					Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
					SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
					
					Intent intent = new Intent("com.obrara.pickat.action.login");
					sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser data, int process) {
			}
		};

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pk_activity_sign_up);
		setPkImageLoader();

		// Must run before initActivityLayout, which reads mProfileData to prefill the form.
		setIntentData();

		initActivityLayout();

		// 유저정보 얻기
		reqGetUser();

		// The screen's page code, reused as the source page in the back and click logs.
		mCurPageCode = "P035";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void onBackPressed() {
		// Back-button logging is skipped when mDoNotSendBackBtnLog is set. The same pop also
		// closes the screen after a successful save.
		if (!mDoNotSendBackBtnLog) {
			BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mFromPageCode, null, null);
			BiLogManager.getInstance().sendLog();
		}
		PkIntentManager.getInstance().pop(this, R.anim.fade_out_ani, R.anim.fade_out_ani);
	}

	@Override
	protected void onDestroy() {
		// Clears the shared image cache that downloadSnsProfileImage filled through
		// ImageDownloadManager.
		ImageDownloadManager.getInstance().clearImageCache();
		super.onDestroy();
	}

	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			// Remaining = 20 - length. For example, "abc" shows 17 and a full 20-character name
			// shows 0.
			int count = mNickNameEditView.getText().toString().length();
			
			mCountTextView.setText((20 - count) + "");
			// Any non-empty edit resets the check, so a changed nickname must be checked again.
			// Empty text skips the reset, but Confirm rejects empty text before it looks at the
			// flag.
			if (count > 0) {
				controlDuplicateCheckBtn(1);
				mNickNameEditView.setTextColor(-14474461);
				// The length filter keeps count from going past 20, so this branch fires exactly
				// at the cap.
				if (count >= 20) {
					mNickNameLimitText.setTextColor(-231864);
					mNickNameLimitText.setText(getResources().getText(R.string.input_limit_string_for_nickname));
				} else {
					mNickNameLimitText.setTextColor(-7763575);
					mNickNameLimitText.setText(getResources().getText(R.string.nicknam_limit_noti));
				}
			} else {
				mNickNameEditView.setTextColor(-7763575);
				mNickNameLimitText.setTextColor(-7763575);
				mNickNameLimitText.setText(getResources().getText(R.string.nicknam_limit_noti));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.NickNameEditView) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "J28", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();

			} else if (v.getId() == R.id.ConfirmBtn) {

				// Confirm tests in this order: empty nickname, then an unchecked nickname, then
				// the save chain.
				if (StringUtil.isNull(mNickNameEditView.getText().toString())) {
					String msg;
					msg = getResources().getString(R.string.input_nickname_noti_text);
					mNickNameLimitText.setTextColor(-231864);
					mNickNameLimitText.setText(msg);
				} else if (!mCheckNickName) {
					String msg;
					msg = getResources().getString(R.string.check_nickname_noti_popup_text);
					mNickNameLimitText.setTextColor(-231864);
					mNickNameLimitText.setText(msg);
				} else {
					// Queued in PkIntentManager as source-page extras for the next screen it
					// pushes.
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
					PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J29");

					mNickNameEditView.hideKeyboard();

					// Without an image path, the user update goes out directly. Otherwise the
					// image post goes first, and the listener sends the update once the post
					// succeeds.
					if (StringUtil.isNull(mUploadImgPath)) {
						reqPutUsers(null);
					} else {
						reqPostProfileImage(mUploadImgPath);
					}
				}
			} else if (v.getId() == R.id.NetworkProfileImg) {
				showImageMenu();
			} else if (v.getId() == R.id.DuplicateCheckBtn) {
				// Empty text sends no check request, and the state stays as it is.
				if (!StringUtil.isNull(mNickNameEditView.getText().toString())) {
					reqGetNicknameAvailable(mNickNameEditView.getText().toString());
				}
			}
		}
	};

	/***
	 * 중복확인 누른 버튼 활성화
	 * 
	 * @param id
	 *            : 1이면 활성화
	 */
	@SuppressWarnings("deprecation")
	private void controlDuplicateCheckBtn(int id) {
		// Mode 0 is the checked state and mode 1 the unchecked one; any other value changes
		// nothing. Both modes clear the edit background and its padding.
		if (id == 0) {
			mCheckNickName = true;
			mDuplicateCheckBtn.setBackgroundColor(-2500135);
			mDuplicateCheckBtnTxt.setTextColor(-6513508);

			mNickNameEditBg.setBackgroundResource(0);
			mNickNameEditBg.setPadding(0, 0, 0, 0);

			mConfirmBtn.setBackgroundColor(-6895046);
			mConfirmBtn.setTextColor(-1);

			mNickNameEditView.hideKeyboard();

		} else if (id == 1) {
			mCheckNickName = false;
			mDuplicateCheckBtn.setBackgroundResource(R.drawable.n_96ca3a_s_6eb14d);
			mDuplicateCheckBtnTxt.setTextColor(-1);

			mNickNameEditBg.setBackgroundResource(0);
			mNickNameEditBg.setPadding(0, 0, 0, 0);

			mConfirmBtn.setBackgroundResource(R.drawable.btn_gray);
			mConfirmBtn.setTextColor(-12171706);
		}
	}

	/************************************************************** start Menu ************************************************************/
	/***
	 * 프로필 이미지 메뉴 띄우기
	 */
	private void showImageMenu() {

		// The menu labels come from a string array; onListClick maps index 0 to the camera and
		// index 1 to the gallery.
		ArrayList<String> menu = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.user_image_select_menu_2_str)));
		showPkListDialog(getString(R.string.common_picture_select), null, getString(R.string.common_cancel), true, menu, new PkCustomDialog.OnDialogButtonListener() {

			@Override
			public void onTwoButtonClick(Object obj) {
			}

			@Override
			public void onOneButtonClick() {

			}
		}, new PkCustomDialog.OnListDialogButtonListener() {

			@Override
			public void onListClick(int index) {
				if (index == 0) {
					sendTakePic();
				} else if (1 == index) {
					sendImageGridActivity();
				}
			}
		}, null);
	}

	/***
	 * 갤러리 getImage
	 */
	private void sendImageGridActivity() {
		// TYPE 2 picks the gallery mode and sendTakePic passes 1. Both use request code 21 for
		// onActivityResult.
		PkIntentManager.getInstance().putExtra("TYPE", 2);
		PkIntentManager.getInstance().pushForResult(this, ImageLoadManagerActivity.class, 21, true, true, 0);
	}

	/***
	 * 카메라 getImage
	 */
	private void sendTakePic() {
		PkIntentManager.getInstance().putExtra("TYPE", 1);
		PkIntentManager.getInstance().pushForResult(this, ImageLoadManagerActivity.class, 21, true, true, 0);
	}

	/***
	 * 파일 업로드 하기
	 * 
	 * @param path
	 */
	private void reqImageUpload(String path) {
		// A new parser is made for each request, so the listener reads the most recent reply. The
		// user id comes from the global user data.
		showIndicator(getResources().getString(R.string.uploading));
		mImgUploadParser = new ImageUploadParser();
		long userId = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqImageUpload(mImgUploadParser, mNetworkManagerListener, userId, path);
	}
	
	/***
	 * 프로필 이미지 수정 하기
	 * 
	 * @param path
	 */
	private void reqPostProfileImage(String path) {
		showIndicator(null);
		// The reply arrives as NET_R_POST_PROFILE_IMAGE_SUCCESS, which reads new_image from this
		// parser.
		mProfileUploadParser = new ProfileImageParser();
		long userId = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqPostProfileImage(mProfileUploadParser, mNetworkManagerListener, path, userId);
	}

	/***
	 * Rest API 닉네임 중복 체크
	 * 
	 * @param nickName
	 */
	private void reqGetNicknameAvailable(String nickName) {
		showIndicator(null);
		// The availability reply is judged by its HTTP status in the listener, not by this
		// parser's contents.
		mErrorCodeParser = new ErrorCodeParser();
		NetworkManager.getInstance().reqGetNicknameAvailable(mErrorCodeParser, mNetworkManagerListener, nickName);
	}

	/***
	 * Rest API 유저 수정
	 * 
	 * @param imgUrl
	 */
	private void reqPutUsers(String imgUrl) {
		showIndicator(null);
		
		// 이미지 삭제
		if(imgUrl == null){
			// With a null URL, a profile-image delete request goes out along with the user update,
			// and neither waits for the other.
			NetworkManager.getInstance().reqDeleteProfileImage(new DefaultParser(), mNetworkManagerListener, Global.getInstance().getUserData().mId);
		}
		
		// Only the nickname comes from the form; description, birthdate and gender are resent from
		// the global user data.
		String nickname = mNickNameEditView.getText().toString();
		// 기존값 셋팅 값을 서버에 보낸다.
		String description = Global.getInstance().getUserData().mDescription;
		String birthdate = Global.getInstance().getUserData().birthdate;
		String gender = Global.getInstance().getUserData().mGender;
		DefaultParser mDefaultParser = new DefaultParser();
		NetworkManager.getInstance().reqPutUsers(mDefaultParser, mNetworkManagerListener, nickname, birthdate, gender, description);
	}

	/***
	 * sns 프로필 다운 로드
	 * 
	 * @param url
	 */
	private void downloadSnsProfileImage(String url) {

		// Requests a decoded 200dp square without caching. The file is kept after decoding because
		// its localPath is uploaded next.
		ImageDownloadManager.ImageInfo info = new ImageDownloadManager.ImageInfo();
		info.imageSize = 0;
		info.imageURL = url;
		info.deleteAfterDecoding = false;
		info.caching = false;
		info.width = DensityUtil.densityToPixel(getResources(), 200.0F);
		info.height = DensityUtil.densityToPixel(getResources(), 200.0F);
		info.decoding = true;
		info.listener = mImageDownloadListener;

		ImageDownloadManager.getInstance().Init(this);
		ImageDownloadManager.getInstance().ReqDownload(info);

	}

	private ImageDownloadManager.ImageDownloadManagerListener mImageDownloadListener = new ImageDownloadManager.ImageDownloadManagerListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onImageDownloadComplete(String state, ImageDownloadManager.ImageInfo imageInfo) {

			// A finished download becomes mUploadImgPath and is uploaded like a picked image, so
			// Confirm will also post it as the profile image.
			if ("IMAGE_MANAGER_IMAGE_DOWNLOAD_COMPLETE" == state) {
				mUploadImgPath = imageInfo.localPath;

				if (mUploadImgPath != null && mProfileImg != null) {
					reqImageUpload(mUploadImgPath);
				}
			}
		}
	};

	/***
	 * 유저 정보 보기
	 */
	private void reqGetUser() {
		// Delegates to the base-class overload, passing the user id from the global user data. The
		// reply arrives as NET_R_GET_USER_SUCCESS.
		showIndicator(null);
		mGetUserParser = new GetUserParser();
		long userId = Global.getInstance().getUserData().mId;
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
	}
	
}
