/*
 * Runs a Syrup sign-in on an empty layout and chains the network calls that turn its result into a
 * Pickat session. onCreate starts the Syrup auth flow, and onActivityResult passes the returned
 * member id to responseOWLink. The token response then goes through setPickatUserAccessToken, a
 * user fetch, optional Facebook and Twitter SNS fetches, an MDN lookup in setLogin and finally
 * device registration. When the token request returns error 401.2002, reqPostUsers registers the
 * user and the token request is repeated. Every request reports to the one listener built in
 * initNetworkListener, which relies on fields set by the request before it.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.DeviceIdParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.data.parser.GetUserSnsParser;
import com.obrara.pickat.data.parser.PostUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DeviceSystemInfo;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.skplanet.pmss.secure.intent.SecureIntentResolver;
import com.skt.tmaphot.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SyrupAuthActivity extends PkBaseActivity implements PkActivityInterface{
	/**
	 * Filled by the device registration request; the PostDevices branch of the listener reads its
	 * device_id.
	 */
	DeviceIdParser mDeviceIdParser;
	/**
	 * Replaced in reqGetUser before each request; the GET_USER and GET_USER_SNS branches read the
	 * user and linked SNS flags from this same instance.
	 */
	GetUserParser mGetUserParser;
	GetUserSnsParser mGetUserSnsParser;
	/**
	 * Set only from a successful PostUsers response and read when the device is registered; while
	 * it is false, registration pushes SignUpActivity instead of showing the welcome toast.
	 */
	boolean mIsProfileSet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		setContentView(layout);
		setIntentData();
		mCurPageCode = "P176";
        // Logs the arrival page before the auth flow starts, so the page log comes first even if
        // authSyrup fails at once.
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, null);
        BiLogManager.getInstance().sendLog();
        // When authSyrup returns false, a second page log moves to P175 and mCurrentPageCode
        // follows, so later logs from this screen use the new code.
        if (!PkIntentManager.getInstance().authSyrup(this)) {
            BiLogManager.getInstance().setPageInfo(mCurPageCode, null, "P175", null, null);
            BiLogManager.getInstance().sendLog();
            mCurPageCode = "P175";
        }
	}

	
	public void initActivityLayout() {
		
	}
	/**
	 * Only view type 0 closes the screen; other values are ignored.
	 */
	public void onUpdate(int viewType){
		if (viewType == 0) {
			PkIntentManager.getInstance().pop(this);
		}
	}
	public void onBackPressed() {
		PkIntentManager.getInstance().popForNoAnim(this);
	}
	public void setIntentData() {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartLog.getInstance().w(TAG, "Base onActivityResult ");
		super.onActivityResult(requestCode, resultCode, data);
		if( RESULT_OK == resultCode ) {
			// Only request 19999 whose data passes SecureIntentResolver.isSecureIntent is handled;
			// any other OK result does nothing.
			if(requestCode == 19999 && SecureIntentResolver.isSecureIntent(data)) {
				Intent Odata;
				try {
					// The extras are read from the unwrapped original intent, not from data
					// itself; any exception here, such as a null extras bundle, is caught below
					// and only logged.
					Odata = SecureIntentResolver.getOriginalIntent(data);
					int resultcode = Odata.getIntExtra("resultcode", -1);
					SmartLog.getInstance().i(TAG, "original Data" + Odata.toString());
					String swminapiver= Odata.getStringExtra("swminapiver");
					String swapiver= Odata.getStringExtra("swapiver");
					String owpmemberid = Odata.getStringExtra("owpmemberid");
					String params = Odata.getExtras().toString();
					SmartLog.getInstance().i(TAG, "resultcode = " + resultcode + "\nswapiver= " + swapiver + "\nswminapiver = " + swminapiver + "\nowpmemberid = " + owpmemberid + "\nparams = " + params);
					String result = "resultcode = " + resultcode + "\nswapiver= " + swapiver + "\nswminapiver = " + swminapiver + "\nowpmemberid = " + owpmemberid + "\nparams = " + params;
					// Without a member id the login chain never starts and the screen stays open.
					if(!StringUtil.isNull(owpmemberid)) {
						// These extras are set on the intent manager before the chain runs, so
						// they are available to whatever screen the chain pushes later.
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", "P176");
						PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J30");
						ToastManager.getInstance().debug(owpmemberid);
						// false keeps any stored Pickat OAuth token; only the retry after
						// PostUsers clears it.
						responseOWLink(owpmemberid, false);
					}
				} catch (Exception e) {
					SmartLog.getInstance().i(TAG, "Exception in onActivityResult");
					e.printStackTrace();
				}
			}
		}
		else{
			BiLogManager.getInstance().setPageInfo("P176", "J31", mCurPageCode, null, null);
		BiLogManager.getInstance().sendLog();

			onBackPressed();
		}
	}
	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkEvent(String eventCode, String errorMsg, int flag, BeanParser responseObject, int nextPageIndex, int totalCount, boolean hasNext) {
				// The indicator is hidden for every event before dispatching; each follow-up
				// request shows it again.
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener "+eventCode);
				
				// When checkErrorFlag reports an error, no branch below runs and the chain stops
				// at this event.
				if( checkErrorFlag(flag, responseObject) ) {
					return;
				}
				
				// Success and failure both go to setPickatUserAccessToken, which tells them apart
				// by whether the body contains oauth_token=.
				if("NET_R_POST_ACCESSTOKEN_SUCCESS".equals(eventCode)||"NET_R_POST_ACCESSTOKEN_FAIL".equals(eventCode)){
					String response = ((DefaultParser)responseObject).mResponse;
					setPickatUserAccessToken(response);
				}else if("NET_R_PostUsers_SUCCESS".equals(eventCode)){
					String response = ((DefaultParser)responseObject).mResponse;
					PostUserParser errorCodeParser = new PostUserParser();
					try {
						errorCodeParser.parse(response);
					} catch (JsonParseException e) {
						SmartLog.getInstance().e(TAG, "JsonParseException: " + e);
					} catch (JsonMappingException e) {
						SmartLog.getInstance().e(TAG, "JsonMappingException" + e);
					} catch (IOException e) {
						SmartLog.getInstance().e(TAG, "IOException: " + e);
					}
					
					// No error code means the user was created, so the token request is repeated
					// with isPostUser true, which first clears the stored tokens.
					if((errorCodeParser.mJsonObj == null) || (errorCodeParser.mJsonObj.mErrorData == null) || (StringUtil.isNull(errorCodeParser.mJsonObj.mErrorData.mCode))) {
						mIsProfileSet = errorCodeParser.mJsonObj != null && errorCodeParser.mJsonObj.is_profile_set;
						responseOWLink(mOwpId, true);
					}else{
						// 403.2004 shows the message from inhibit_forteen_years_old_member;
						// confirming it opens a second dialog whose button broadcasts the secede
						// action, clears the user through secedeUserInfo and calls sendLogin.
						if(errorCodeParser.mJsonObj.mErrorData.mCode.equals("403.2004")) {
							String title = null;
							String content = getResources().getString(R.string.inhibit_forteen_years_old_member);
							showPkTextDialog(title, content, getResources().getString(R.string.common_confirm), null, true, new PkCustomDialog.OnDialogButtonListener() {    
			                    public void onTwoButtonClick(Object obj) { }
			                    public void onOneButtonClick() {
									String title = getResources().getString(R.string.member_secede);
									String content = getResources().getString(R.string.secede_success_content);
									String btnOk = getResources().getString(R.string.common_confirm);
									showPkTextImgDialog(title, content, btnOk, null, R.drawable.search_result_icon_b, false, new PkCustomDialog.OnDialogButtonListener() { 
						                public void onOneButtonClick() {
											Intent intent = new Intent("com.obrara.pickat.action.secede");
											sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");

											Global.getInstance().secedeUserInfo();
											sendLogin();
						                }
						            	
						                public void onTwoButtonClick(Object obj) {
						
						                }	                
						            }, null);
			                    }
			                }, null);
						}else if(Double.parseDouble(errorCodeParser.mJsonObj.mErrorData.mCode) > 400) {			
							String title = errorCodeParser.mJsonObj.mErrorData.getDpMsg();		
							ToastManager.getInstance().showPickatToast(title,null,0,0,true);
							SmartLog.getInstance().w(TAG, "reqPostUsers errorCodeParser.mJsonObj.mErrorData.mCode " + errorCodeParser.mJsonObj.mErrorData.mCode);
						}
						// Every error branch closes the screen right away, including the 403.2004
						// case, whose dialogs were only shown and not yet answered.
						onBackPressed();
					}
				} else if("NET_R_GET_USER_SUCCESS".equals(eventCode)){
					// Stores the user in memory and the raw JSON in preferences before any SNS
					// request, because reqGetUserSns reads the user id from Global.
					Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);//user_info 셋팅
					SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);

					// Facebook is fetched first when linked; the Facebook reply then requests
					// Twitter if it is linked too, so setLogin runs once, after the last linked
					// SNS.
					if( mGetUserParser.mJsonObj.user.mLinkedSns!=null &&
						mGetUserParser.mJsonObj.user.mLinkedSns.mFaceBook){
						reqGetUserSns("facebook");
					} else if(mGetUserParser.mJsonObj.user.mLinkedSns!=null &&
							mGetUserParser.mJsonObj.user.mLinkedSns.mTwitter){
						reqGetUserSns("twitter");
					} else{
						setLogin();
					}
				}else if("NET_R_GET_USER_SNS_SUCCESS".equals(eventCode)){
					// mCurrentSnsType was set by the latest reqGetUserSns and tells which account
					// this reply belongs to.
					if( mCurrentSnsType.equals("facebook") ){
						if(mGetUserSnsParser!=null && mGetUserSnsParser.mJsonObj!=null){
							SharedPreferenceManager.getInstance().setSnsFacebookUserId( mGetUserSnsParser.mJsonObj.sns_uid );
							SharedPreferenceManager.getInstance().setSnsFacebookAccessToken( mGetUserSnsParser.mJsonObj.token.token);
							// Facebook has no secret token, so any stored one is cleared, while
							// Twitter below stores token_secret.
							SharedPreferenceManager.getInstance().setSnsFacebookSecretToken( null );
						}
						if(mGetUserParser.mJsonObj.user.mLinkedSns!=null && mGetUserParser.mJsonObj.user.mLinkedSns.mTwitter){
							reqGetUserSns("twitter");
						} else{
							setLogin();
						}
					} else if( mCurrentSnsType.equals("twitter") ){
						if(mGetUserSnsParser!=null && mGetUserSnsParser.mJsonObj!=null){
							SharedPreferenceManager.getInstance().setSnsTwitterUserId( mGetUserSnsParser.mJsonObj.sns_uid );
							SharedPreferenceManager.getInstance().setSnsTwitterAccessToken( mGetUserSnsParser.mJsonObj.token.token);
							SharedPreferenceManager.getInstance().setSnsTwitterSecretToken( mGetUserSnsParser.mJsonObj.token.token_secret);
						}
						setLogin();
					}
				}else if("NET_R_PostDevices_SUCCESS".equals(eventCode)){
					// A device id completes the login: sign-up is pushed for a profile that is not
					// set, the welcome toast is shown otherwise, and in both cases the login
					// action is broadcast.
					if(!StringUtil.isNull(mDeviceIdParser.mJsonObj.device_id)) {
						SharedPreferenceManager.getInstance().setPkDeviceId(mDeviceIdParser.mJsonObj.device_id);
						if(!mIsProfileSet) {
							PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", false);
							PkIntentManager.getInstance().push(SyrupAuthActivity.this, SignUpActivity.class , true);
						}else{
							String title = SyrupAuthActivity.this.getResources().getString(R.string.welcome_to_pickat);
							ToastManager.getInstance().showPickatToast(title, null, R.drawable.search_result_icon_g, 1, false);
						}
						Intent intent = new Intent("com.obrara.pickat.action.login");
						sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
					}else{
						SmartLog.getInstance().w(TAG, "DEVICE ID NULL");
						ToastManager.getInstance().show("DEVICE ID NULL");
					}
				}
			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkConnectedFail(boolean isMoreView, int nRequest) {
				hideIndicator();
			}

		};
	}
	
	/**
	 * The Syrup member id from the latest responseOWLink call; reqPostUsers sends it as the OAuth
	 * token and the PostUsers success branch reuses it for the retry.
	 */
	String mOwpId;
	
	public void responseOWLink(String owpId, boolean isPostUser){
		SmartLog.getInstance().w(TAG, "responseOWLink " + owpId);
		mOwpId = owpId;
		showIndicator(null);
		// The Syrup member id is sent as the OAuth token with auth type syrup and mode token_auth;
		// the other fields are sent as null.
		String oauth_token = owpId;
		String oauth_token_secret = null;
		String expires = null;
		String phone = null;
		String agreements = null;
		String auth_tpye = "syrup";
		String auth_mode = "token_auth";

		// Clearing the stored token and secret before the retry leaves only the values from the
		// new response.
		if(isPostUser) {
			SharedPreferenceManager.getInstance().setPkOauthToken(null);
			SharedPreferenceManager.getInstance().setPkOauthTokenSecret(null);
		}
		

		NetworkManager.getInstance().reqPickatAccessToken(
				new DefaultParser(), 
				mNetworkManagerListener, 
				auth_tpye, 
				oauth_token, 
				oauth_token_secret, 
				auth_mode, 
				expires, 
				phone, 
				agreements);
		
	}
	
	//픽앳 로그인 응답 처리: 성공시 OAuth 토큰 정보 설정, 실패시 오류 코드 처리
	public void setPickatUserAccessToken(String response){
		// A body with oauth_token= is parsed as ampersand pairs; any other body, including null,
		// is parsed as a JSON error.
		if(!StringUtil.isNull(response) && response.contains("oauth_token=")){
			
			// Values are taken by position, not by key, and only pair counts of 3, 5 and 8 are
			// read; any other count leaves every value null, so nothing is stored and no user
			// request follows.
			int size = response.split("&").length;

			String oauth_token = null;
			String oauth_token_secret = null;
			String user_id = null;
			String unaccepted_agreements = "null";

			if(size == 3){
				oauth_token = response.split("&")[0].split("=")[1];
				oauth_token_secret = response.split("&")[1].split("=")[1];
			}else if(size == 5){
				oauth_token = response.split("&")[0].split("=")[1];
				oauth_token_secret = response.split("&")[1].split("=")[1];
				// For example oauth_token=t%2B1&oauth_token_secret=s&a=b&user_id=42&c=d has 5
				// pairs, giving token t+1 after decoding, secret s and user id 42 from pair index
				// 3.
				user_id = response.split("&")[3].split("=")[1];
				
			}else if(size == 8){
				oauth_token = response.split("&")[0].split("=")[1];
				oauth_token_secret = response.split("&")[1].split("=")[1];
				user_id = response.split("&")[3].split("=")[1];

				// In 8-pair responses, pair index 7 gives the unaccepted agreements only when it
				// has a value after the equals sign; otherwise the literal string null is kept.
				if(response.split("&")[7].split("=").length == 2)
					unaccepted_agreements = response.split("&")[7].split("=")[1];
			}
			
			try {
				// Token and secret are URL-decoded as UTF-8, so %2B becomes a plus sign before
				// storage.
				oauth_token = (oauth_token == null) ? null : URLDecoder.decode(oauth_token, "utf-8");
				oauth_token_secret = (oauth_token_secret == null) ? null : URLDecoder.decode(oauth_token_secret, "utf-8");
				unaccepted_agreements = URLDecoder.decode(unaccepted_agreements, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
			
			// Only whether the token and secret are present is logged, never their values.
			SmartLog.getInstance().w(TAG, "setPickAccessToken device oauth_token " + (StringUtil.isNull(oauth_token) ? "null" : "***"));	
			SmartLog.getInstance().w(TAG, "setPickAccessToken device oauth_token_secret " + (StringUtil.isNull(oauth_token_secret) ? "null" : "***"));
			SmartLog.getInstance().w(TAG, "setPickAccessToken device user_id " +user_id);
			SmartLog.getInstance().w(TAG, "setPickAccessToken device unaccepted_agreements " +unaccepted_agreements);

			if(!StringUtil.isNull(oauth_token))
				SharedPreferenceManager.getInstance().setPkOauthToken(oauth_token);
			if(!StringUtil.isNull(oauth_token_secret))
				SharedPreferenceManager.getInstance().setPkOauthTokenSecret(oauth_token_secret);
			// Only a response with a user id continues the chain; the middle user id is reset to 0
			// before the user is fetched.
			if(!StringUtil.isNull(user_id)) {
				long userId = Long.parseLong(user_id);
				SharedPreferenceManager.getInstance().setPkUserId(userId);
				SharedPreferenceManager.getInstance().setPkMiddleUserId(0);

				reqGetUser(userId);
			}
		}else{
			ErrorCodeParser errorCodeParser = new ErrorCodeParser();
			try {
				errorCodeParser.parse(response);
			} catch (JsonParseException | JsonMappingException e) {
	
			} catch (IOException e) {
	
			}catch(Exception e){
				ToastManager.getInstance().debug("reqPickatAccessTokenByDeviceId  실패");
				return;
			}
			
			// A body without an error code ends the chain with a debug toast only.
			if(errorCodeParser.mJsonObj == null || errorCodeParser.mJsonObj.mErrorData == null || StringUtil.isNull(errorCodeParser.mJsonObj.mErrorData.mCode)) {
				ToastManager.getInstance().debug("reqPickatAccessTokenByDeviceId  실패");
				return;
			}
			if(errorCodeParser.mJsonObj.mErrorData.mCode.equals("401.2002")) {
				//PostUser 호출해야 함.
				reqPostUsers();
			}else if(errorCodeParser.mJsonObj.mErrorData.mCode.equals("400.0201")) {//CLIENT-OLD-VERSION
				//업데이트 팝업
				showForceUpdateDialog(errorCodeParser.mJsonObj.mErrorData.getDpMsg(), 
						Global.getInstance().getMarketUrl());
						
			}else if(errorCodeParser.mJsonObj.mErrorData.mCode.equals("503") 
					||errorCodeParser.mJsonObj.mErrorData.mCode.contains("503.")) {
				// Codes 503 or containing 503. show the display message, or an empty string when
				// it is null, and the button broadcasts the finish action.
				String title = "알림";
				String content = errorCodeParser.mJsonObj.mErrorData.getDpMsg()==null?"":errorCodeParser.mJsonObj.mErrorData.getDpMsg();
				
				showPkTextDialog(title, content, "확인", 
						null, false, new PkCustomDialog.OnDialogButtonListener() { 
		                    public void onOneButtonClick() {
								Intent intent = new Intent("com.obrara.pickat.action.finish");
								sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
		                    }
		                	
		                    public void onTwoButtonClick(Object obj) {
		    
		                    }	                
		                }, null);
			}		
		}
			
	}
	
	
	
	
	
	/**
	 * Creates a new parser each time so the GET_USER branch never reads the previous user.
	 */
	private void reqGetUser(long userId) {
		showIndicator(null);
		mGetUserParser = new GetUserParser();
		reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
	}
	
	private void reqPostDevices() {
		showIndicator(getResources().getString(R.string.logining));
		mDeviceIdParser = new DeviceIdParser();
		NetworkManager.getInstance().reqPostDevices(
				mDeviceIdParser,
				mNetworkManagerListener
		);
	}
	
	private void reqPostUsers() {
		showIndicator(null);
		
		String nickname = null;
		String birthday = null;
		String gender = null;
		String description = null;
		String profile_image = null;
		String auth_type = "syrup";
		// The member id kept by responseOWLink becomes the new account's OAuth token; all profile
		// fields are sent as null.
		String oauth_token = mOwpId;
		String oauth_token_secret = null;
		String auth_mode = "token_auth";
		String expires = null;
		String phone = null;
		String agreements = null;
		
		DefaultParser mDefaultParser = new DefaultParser();
		NetworkManager.getInstance().reqPostUsers(
				mDefaultParser,
				mNetworkManagerListener,
				nickname,
				birthday,
				gender,
				description,
				profile_image,
				auth_type,
				oauth_token,
				oauth_token_secret,
				auth_mode,
				expires,
				phone,
				agreements
		);
	}
	
	/**
	 * Written by reqGetUserSns and read by the GET_USER_SNS branch to route the reply.
	 */
	String mCurrentSnsType;
	private void reqGetUserSns(String sns_type) {
		showIndicator(null);
		
		mCurrentSnsType = sns_type; 
		// Reads the id stored by the GET_USER branch, so this must only run after that branch has
		// set the user.
		long user_id = Global.getInstance().getUserData().mId;
		mGetUserSnsParser = new GetUserSnsParser();
		NetworkManager.getInstance().reqGetUserSns(
				mGetUserSnsParser, 
				mNetworkManagerListener, 
				user_id, 
				sns_type
		);
	}
	
	/**
	 * Starts the MDN lookup and arms a 10-second check; device registration runs once either way,
	 * because a cancelled AsyncTask calls onCancelled instead of onPostExecute, and a finished
	 * task no longer matches RUNNING or PENDING.
	 */
	private void setLogin(){
		GetMDNBackGroundProcess process = new GetMDNBackGroundProcess();
		process.execute(0);
		Handler handler = new Handler();
		// Give up on the MDN lookup after 10 seconds and register the device anyway
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A task still RUNNING or PENDING after 10 seconds is cancelled and the device is
				// registered without an MDN.
				if( process.getStatus() == AsyncTask.Status.RUNNING ||  process.getStatus() == AsyncTask.Status.PENDING ){
					SmartLog.getInstance().w(TAG, "process " + process.getStatus());
					process.cancel(true);
					reqPostDevices();
				}
			}
		}, 10000);
	}
	
	/**
	 * Reads the secure MDN off the main thread; its result goes to Global before the device is
	 * registered.
	 */
	private class GetMDNBackGroundProcess extends AsyncTask<Integer, Void, String> {

		@Override
		protected void onPreExecute() {
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login onPreExecute "); 
			showIndicator(null);
		}
		
		@Override
		protected String doInBackground(Integer... params) {
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login doInBackground "); 
			// Runs on a background thread; the result is delivered to onPostExecute only if the
			// task was not cancelled.
			return DeviceSystemInfo.implGetSecureMDN(getApplicationContext());
		}
		
		@Override
		protected void onCancelled(String result) {
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login onCancelled ");
			super.onCancelled(result);
		}
		
		@Override
		protected void onPostExecute(String result) {
			hideIndicator();
			SmartLog.getInstance().w(TAG, "GetMDNBackGroundProcess Login onPostExecute mdn " + result);											
			// An empty or null MDN is not stored, but the device is still registered.
			if( !StringUtil.isNull(result) ){
				Global.getInstance().setMdn(result);
			}		
			reqPostDevices();
		}
	}

}
