/*
 * Shows the signed-in user's profile for editing and routes each tapped row to a sub-screen,
 * refreshing from the global UserData when results come back. A profile-photo change runs as a
 * chain of calls: the image picker result triggers an upload; the upload's success stores the
 * returned URL in mUploadImgUrl and sends a user update; that update's success shows the new image
 * and writes the URL into the global user. Deleting the photo follows the same chain with
 * mUploadImgUrl set to null. The parser fields are kept so the shared network listener can read
 * each response after the request that created them.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.ImageData;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.ProfileImageParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkLeftMenuProfileView;
import com.skt.tmaphot.R;

import java.util.ArrayList;
import java.util.Arrays;

public class LandingUserEditActivity extends PkBaseActivity implements PkActivityInterface{
	private PkHeaderView mHeader;
	private PkLeftMenuProfileView mProfileView;
	private PkNetworkImageView mProfileImage;
	private PkTextView mDescriptionText;

	PkTextView mNicknameEditText;

	private ViewGroup mBadgeLay;
	private PkImageView mBadgeImg;
	private PkTextView mActiveScoreText;
	private PkTextView mScoreExplainText;
	private PkTextView mPickCount;
	private PkTextView mZZimCount;
	private PkTextView mEvaluationCount;
	

	ProfileImageParser mImgUploadParser;
	private GetUserParser mGetUserParser;
	private ErrorCodeParser mErrorCodeParser;
	private ViewGroup mSnsInterlockInfoLay;
	private PkTextView mSnsInterlockTitleText;
	private PkTextView mSnsInterlockSubText;

	private ViewGroup mDetailInfoLay;
	private PkTextView mDetailTitleText;
	private PkTextView mDetailSubText;

	private ViewGroup mEmailInfoLay;
	private PkTextView mEmailTitleText;
	private PkTextView mEmailSubText;

	private int mGender = -1;
	private String mBirthday = null;
	String mUploadImgUrl;
	String mUploadImgPath;

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mProfileView = (PkLeftMenuProfileView) findViewById(R.id.ProfileView);
		mProfileView.setProfileEditMode();
		mProfileImage = (PkNetworkImageView) mProfileView.findViewById(R.id.ProfileImg);
		mProfileImage.setOnClickListener(mClickListener);
		mDescriptionText = (PkTextView) findViewById(R.id.DescriptionEditText);
		mDescriptionText.setOnClickListener(mClickListener);

		mNicknameEditText = (PkTextView) findViewById(R.id.NicknameEditText);
		// mIsNot9999Limit is set before the nickname is filled in by setUserData, so the flag is
		// already in place when the text is first set.
		mNicknameEditText.mIsNot9999Limit = true;
		mNicknameEditText.setOnClickListener(mClickListener);

		mBadgeLay = (ViewGroup) findViewById(R.id.BadgeLay);
		mBadgeLay.setOnClickListener(mClickListener);
		mBadgeImg = (PkImageView) findViewById(R.id.BadgeImg);
		mActiveScoreText = (PkTextView) findViewById(R.id.ActiveScoreText);
		mScoreExplainText = (PkTextView) findViewById(R.id.ScoreExplainText);
		mPickCount = (PkTextView) mBadgeLay.findViewById(R.id.PickCount);
		mZZimCount = (PkTextView) mBadgeLay.findViewById(R.id.ZZimCount);
		mEvaluationCount = (PkTextView) mBadgeLay.findViewById(R.id.EvaluationCount);
		
		mSnsInterlockInfoLay = (ViewGroup) findViewById(R.id.SnsInterlockInfoLay);
		mSnsInterlockInfoLay.setOnClickListener(mClickListener);
		mSnsInterlockTitleText = (PkTextView) mSnsInterlockInfoLay.findViewById(R.id.TitleText);
		mSnsInterlockTitleText.setText(getString(R.string.interlock_info));
		mSnsInterlockSubText = (PkTextView) mSnsInterlockInfoLay.findViewById(R.id.SubText);
		mSnsInterlockSubText.setVisibility(View.GONE);
		
		mDetailInfoLay = (ViewGroup) findViewById(R.id.DetailInfoLay);
		mDetailInfoLay.setOnClickListener(mClickListener);
		mDetailTitleText = (PkTextView) mDetailInfoLay.findViewById(R.id.TitleText);
		mDetailSubText = (PkTextView) mDetailInfoLay.findViewById(R.id.SubText);
		mDetailTitleText.setText(R.string.set_person_info);
		mDetailSubText.setVisibility(View.GONE);

		mEmailInfoLay = (ViewGroup) findViewById(R.id.EmailInfoLay);
		mEmailInfoLay.setOnClickListener(mClickListener);
		mEmailTitleText = (PkTextView) mEmailInfoLay.findViewById(R.id.TitleText);
		mEmailSubText = (PkTextView) mEmailInfoLay.findViewById(R.id.SubText);
		// The two explanation strings are joined, and only the first part, located by its text,
		// gets the opaque ARGB color span.
		String addStr1 = getResources().getString(R.string.no_auth_email_explain_1);
		String addStr2 = getResources().getString(R.string.no_auth_email_explain_2);
		String total = addStr1+addStr2;
		SpannableString str = new SpannableString(total);
		SpannableStringUtil.setColorSpan(str, addStr1, 0xFF6EB14D);
		mEmailSubText.setText(str);
		
		// Runs last so every view looked up above exists before the user's values are written into
		// it.
		setUserData();
	}
		
	/**
	 * Re-renders the screen from Global's current UserData; it is called on first layout, after a
	 * fresh user fetch, and after a request-32 sub-screen returns OK with data.
	 */
	private void setUserData(){
		UserData userData = Global.getInstance().getUserData();
		mProfileView.mProfileImg.setImageCustomOption(1);
		mProfileView.mProfileImg.setImageUrl(userData.mProfileImage, mImgloader, userData.mGender);
		mNicknameEditText.setText(userData.mNickname);
		// A null description, as judged by StringUtil.isNull, leaves the field's existing text as
		// it is rather than clearing it.
		if(!StringUtil.isNull(userData.mDescription)){
			mDescriptionText.setText(userData.mDescription);
		}
		// Without a scoreboard, the pick, wish, rating and score views keep whatever text the
		// layout gave them.
		if(userData.getScoreboard() != null){
			mPickCount.setText(""+userData.getScoreboard().mPicks);
			mZZimCount.setText(""+userData.getScoreboard().mWishes);
			mEvaluationCount.setText(""+userData.getScoreboard().mRatings);
			mActiveScoreText.setText(String.format(getResources().getString(R.string.user_score_text), userData.getScoreboard().mScore));
		}
		
		// A non-zero badge resource decides whether the badge row is shown. Its key is then
		// matched case-insensitively, so "Expert" and "expert" both map to the celeb string.
		if(userData.getBadgeImg(false) != 0) {			
			mBadgeImg.setVisibility(View.VISIBLE);
			mBadgeImg.setImageResource(userData.getBadgeImg(false));

			String badge = userData.getBadge();
			String grade = "";			
			if(badge.equalsIgnoreCase("partner")) {
				grade = getResources().getString(R.string.partner);
			} else if(badge.equalsIgnoreCase("expert")) {
				grade = getResources().getString(R.string.celeb);
			} else if(badge.equalsIgnoreCase("curator")) {
				grade = getResources().getString(R.string.curator);
			} else if(badge.equalsIgnoreCase("traveller")) {
				grade = getResources().getString(R.string.traveller);
			} else if(badge.equalsIgnoreCase("starter")) {
				grade = getResources().getString(R.string.starter);
			}
			
			// A badge key outside the five known ones leaves grade empty, so the explanation text
			// is not replaced.
			if(!StringUtil.isNull(grade)) {
				String addExplain = String.format(getResources().getString(R.string.user_edit_badge_text), grade);
				mScoreExplainText.setText(addExplain);
			}
		} else {
			mBadgeImg.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void setIntentData() {
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkEvent(String type, String errCode, int errorFlag, BeanParser parser, int statusCode, int reqId, boolean isPush) {

				// Every event, success or not, first clears the connection-fail view and the
				// progress indicator started by the req methods below.
				hideConnectionFail();
				hideIndicator();

				SmartLog.getInstance().w(TAG, "mNetworkListener " + type);
				// Responses are dispatched by type only when checkErrorFlag returns false.
				if (!checkErrorFlag(errorFlag, parser)) {

					if ("NET_R_GET_USER_SUCCESS" == type) {
						if (mGetUserParser != null && mGetUserParser.mJsonObj != null) {
							// The fetched user replaces the global copy before setUserData,
							// because setUserData reads only from Global.
							Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
							setUserData();
						}
					} else if("NET_R_PUT_USERS_SUCCESS" == type){
						// mUploadImgUrl holds the URL set by the upload-success branch, or null
						// after a delete. That value is shown and copied into the global user only
						// once the user update has succeeded.
						mProfileImage.setImageUrl(mUploadImgUrl, mImgloader, Global.getInstance().getUserData().mGender);
						Global.getInstance().getUserData().mProfileImage = mUploadImgUrl;
					} else if("NET_R_POST_PROFILE_IMAGE_SUCCESS".equals(type)) {
						if (mImgUploadParser != null && mImgUploadParser.mJsonObj != null) {
							// The new image URL must be saved here, because the PUT_USERS success
							// branch reads it later from this field.
							mUploadImgUrl = mImgUploadParser.mJsonObj.new_image;
							reqPutUsers(mUploadImgUrl);
						}
					} else if("NET_R_POST_PROFILE_IMAGE_FAIL".equals(type)) {
					} else if("NET_R_DEL_PROFILE_IMAGE_SUCCESS".equals(type)) {
						mUploadImgUrl = null;
						reqPutUsers(mUploadImgUrl);
					} else if("NET_R_DEL_PROFILE_IMAGE_FAIL".equals(type)) {
					}
				}
				
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int userData) {
			}

			@Override
			public void onNetworkConnectedFail(boolean isPush, int sessionID) {
				// On a connection failure, the indicator is hidden and the network error screen is
				// shown.
				hideIndicator();
				showNetworkErrorScreen(null, false, true);

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pk_activity_langding_user_edit);

		// This runs before initActivityLayout, whose setUserData passes mImgloader to the profile
		// image view.
		setPkImageLoader();
		initActivityLayout();
		// The page code is set after layout init but before the BI log; click handlers also read
		// it as EXTRA_FROM_PAGE_CODE.
		mCurPageCode = "P034";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void onBackPressed() {
		// The broadcast is limited to receivers holding the given permission, and it is sent
		// before the result is set and the activity finishes.
		sendBroadcast(new Intent("com.obrara.pickat.action.profile_update"), "com.obrara.pickat.permission.BroadcastReceiver");		
		// 갱신하라고 요청한 액티비티 data보내기
		Intent intent = getIntent();
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * Each row puts its origin page and action codes on PkIntentManager before the push call that
	 * starts the target. Request code 32 screens come back to setUserData, and text editing comes
	 * back under 20.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The header is compared by its mLeftBtnId, while the other views are compared by
			// their layout ids.
			if(id == mHeader.mLeftBtnId){
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			} else if(id == R.id.BadgeLay) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M18");
				PkIntentManager.getInstance().push(LandingUserEditActivity.this, UserEditActiveScoreActivity.class, true);
			} else if(id == R.id.SnsInterlockInfoLay) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M19");
				PkIntentManager.getInstance().pushForResult(LandingUserEditActivity.this, SnsConnectInfoActivity.class, 32, true, true, 0);
			} else if(id == R.id.DetailInfoLay) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M22");
				PkIntentManager.getInstance().pushForResult(LandingUserEditActivity.this, SetUserInfoActivity.class, 32, true, true, 0);
			} else if(id == R.id.EmailInfoLay) {
				// The email row is pushed without putting page or action codes first.
				PkIntentManager.getInstance().push(LandingUserEditActivity.this, SignUpInputEmailActivity.class, true);
			} else if(id == R.id.ProfileImg) {
				showImageMenu();
			} else if(id == R.id.DescriptionEditText) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M16");
				sendDoEditTextActivity(id);
			} else if(id == R.id.NicknameEditText) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M13");
				sendDoEditTextActivity(id);
			} 
		}
	};

	/**
	 * Request codes are the ones passed to pushForResult in this class. 32 is the SNS and
	 * personal-info screens, 20 is the text editor, and 21 is the image picker.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(32 == requestCode) {
			if (resultCode == RESULT_OK && data != null) {
				setUserData();	
			}
		} else if(20 == requestCode){
			if(RESULT_OK == resultCode){
				// After a text edit, the user is refetched from the server instead of read
				// locally, and the GET_USER success branch then re-renders the screen.
				reqGetUser();
			}
		} else if(21 == requestCode){
			if (RESULT_OK == resultCode && data != null) {
				// A result without EXTRA_IS_ADD_IMG counts as adding an image, because the default
				// is true.
				boolean isAddImg = data.getBooleanExtra("EXTRA_IS_ADD_IMG", true);
				if(isAddImg){
					ArrayList<ImageData> returnImages = data.getParcelableArrayListExtra("IMAGE_LIST");
					if (returnImages != null && returnImages.size() > 0) {
						// Only the first returned image is used.
						ImageData imgDt = returnImages.get(0);
						mUploadImgPath = null;
						// A non-empty edited path wins. For example, if mEditedPath is "",
						// mOrigenalPath is uploaded instead.
						if (imgDt.mEditedPath != null && imgDt.mEditedPath.length() > 0) {
							mUploadImgPath = imgDt.mEditedPath;
						} else {
							mUploadImgPath = imgDt.mOrigenalPath;
						}
						if(mUploadImgPath!=null&&mProfileImage!=null){
							reqPostProfileImage(mUploadImgPath);
						}
					}
				}
			}
		}
		// The superclass is called after every branch, including unmatched request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private TextView.OnEditorActionListener mSearchListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			SmartLog.getInstance().w(TAG, "onEditorAction");
			return true;
		}
	};
	
	/**
	 * TYPE 2 marks description editing and TYPE 3 marks nickname editing. The current text,
	 * trimmed, goes as TEXT only when StringUtil.isNull does not flag it, and the editor's OK
	 * result under request 20 triggers reqGetUser.
	 */
	private void sendDoEditTextActivity(int viewId){
		String beforeInput = null; 
		if(viewId == R.id.DescriptionEditText){
			beforeInput = mDescriptionText.getText().toString().trim();
			PkIntentManager.getInstance().putExtra("TYPE", 2);
		} else if(viewId == R.id.NicknameEditText){
			beforeInput = mNicknameEditText.getText().toString().trim();
			PkIntentManager.getInstance().putExtra("TYPE", 3);
		}
		if(!StringUtil.isNull(beforeInput)){
			PkIntentManager.getInstance().putExtra("TEXT", beforeInput);
		}
		PkIntentManager.getInstance().pushForResult(LandingUserEditActivity.this, DoEditTextActivity.class, 20, true, true, 0);
	}
	
	private void showImageMenu() {

		// Opening the menu is logged as moving from this page to P129, and each choice below logs
		// from P129 back to this page.
		BiLogManager.getInstance().setPageInfo(mCurPageCode, "M08", "P129", null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
		ArrayList<String> strArry = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.user_image_select_menu_str)));
		showPkListDialog(getString(R.string.common_picture_select), null, getString(R.string.common_cancel), true, strArry, null,
				new PkCustomDialog.OnListDialogButtonListener() {

					@Override
					public void onListClick(int position) {
						// Menu positions follow the order of user_image_select_menu_str. Position
						// 0 opens the picker with TYPE 1, position 1 opens it with TYPE 2, and
						// position 2 deletes the current photo.
						if (position == 0) {
							BiLogManager.getInstance().setPageInfo("P129", "M09", mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
							sendTakePic();
						} else if (1 == position) {
							BiLogManager.getInstance().setPageInfo("P129", "M10", mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
							sendImageGridActivity();
						} else if (2 == position) {
							BiLogManager.getInstance().setPageInfo("P129", "M11", mCurPageCode, null, mFromDisplayOrder);
							BiLogManager.getInstance().sendLog();
							reqDeleteProfileImage();
						}
					}
				}, new PkCustomDialog.OnCancelDialogListener() {

					@Override
					public void onCancel() {
						SmartLog.getInstance().w(TAG, "OnCancelDialogListener ");
						BiLogManager.getInstance().setPageInfo("P129", "C02", mCurPageCode, null, mFromDisplayOrder);
						BiLogManager.getInstance().sendLog();
					}
				});

	}
	
	/**
	 * This and sendTakePic start the same ImageLoadManagerActivity with request 21 and differ only
	 * in the TYPE extra, 2 here and 1 there.
	 */
	private void sendImageGridActivity(){
		PkIntentManager.getInstance().putExtra("TYPE", 2);
		PkIntentManager.getInstance().pushForResult(LandingUserEditActivity.this, ImageLoadManagerActivity.class, 21,
				true, true, 0);
	}
	
	private void sendTakePic() {
		PkIntentManager.getInstance().putExtra("TYPE", 1);
		PkIntentManager.getInstance().pushForResult(LandingUserEditActivity.this, ImageLoadManagerActivity.class, 21,
				true, true, 0);

	}
	
	private void reqPostProfileImage(String str) {
		showIndicator(getResources().getString(R.string.uploading));
		// A fresh parser is made for each upload and stored in the field so the listener can read
		// new_image from its mJsonObj.
		mImgUploadParser = new ProfileImageParser();
		long user_id = Global.getInstance().getUserData().mId;
		NetworkManager.getInstance().reqPostProfileImage(mImgUploadParser, mNetworkManagerListener, str, user_id);
	}
	private void reqDeleteProfileImage() {
		showIndicator(null);
		long user_id = Global.getInstance().getUserData().mId;
		// A successful delete makes the listener clear mUploadImgUrl and send the user update.
		NetworkManager.getInstance().reqDeleteProfileImage(new DefaultParser(), mNetworkManagerListener, user_id);
	}
	private void reqPutUsers(String str) {
		showIndicator(null);
		// Nickname is sent as null, while birthday, gender and description are copied from the
		// global user as they currently stand.
		String newNickname= null;
		String newDescription = Global.getInstance().getUserData().mDescription;
		String newBirthday = Global.getInstance().getUserData().birthdate;
		String newGender = Global.getInstance().getUserData().mGender;
		DefaultParser mDefaultParser = new DefaultParser();
		NetworkManager.getInstance().reqPutUsers(mDefaultParser, mNetworkManagerListener, newNickname, newBirthday, newGender, newDescription);
	}
	private void reqGetUser() {
		showIndicator(null);
		long user_id = Global.getInstance().getUserData().mId;
		// The parser is kept in mGetUserParser so the GET_USER success branch can copy its user
		// into Global.
		mGetUserParser = new GetUserParser();
		reqGetUser(user_id, mGetUserParser, mNetworkManagerListener);
	}
	
}
