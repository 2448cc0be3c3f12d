/*
 * Hosts an embedded customer-support view (csinfraView) inside this screen. onCreate builds the
 * header and the view and wires the view's callbacks for starting activities, picking files,
 * closing and the loading indicator. It then requests a pocpr value from the server. When the
 * network listener reports success with that value, startCsView chooses a server URL from the
 * stored server type, passes pocpr in and starts the view; a failure or a missing value leaves the
 * screen through onBackPressed. A download-complete receiver is registered only between onResume
 * and onPause, and the back key first navigates inside the view.
 */
package com.obrara.pickat.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.CsConnectUrlParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.nns.sa.sat.skp.view.csinfraView;
import com.skt.tmaphot.R;

public class CsActivity extends PkBaseActivity implements PkActivityInterface{

	private static final boolean FORCE_DEV_CONNECT = false;
	/**
	 * startCsView picks between this URL and CS_SERVER_URL_LIVE.
	 */
	public static final String CS_SERVER_URL_DEV = "http://203.0.113.10:8114";
	public static final String CS_SERVER_URL_LIVE = "https://cs-live.example";


	private CsConnectUrlParser mParser;
	private csinfraView mCsView = null;
	/**
	 * onActivityResult only hands a picked file to the view when the returned request code equals
	 * this value.
	 */
	private final static int FILECHOOSER_RESULTCODE=2000;
	/**
	 * Holds the view's pending file callback from startActivityForResult until onActivityResult,
	 * and is null when nothing is pending.
	 */
	private ValueCallback<Uri> mUploadMessage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivityLayout();
		reqConnectUrl();
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_cs_activity_main);
		LinearLayout addviewer = (LinearLayout)findViewById(R.id.linearLay);
		findViewById(R.id.Header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				// Only the header's left image closes the screen. Every onBackPressed call in this
				// class sets mDoNotSendBackBtnLog first.
				if( R.id.LeftImage == id ) {
					mDoNotSendBackBtnLog = true;
					onBackPressed();
				}
			}
		});
		mCsView = new csinfraView(this);
		mCsView.setActivityStartListener(new csinfraView.activityStartListener() {
			@Override
			public void onActivityStart(Intent intent)
			{
				if( intent != null )
					SmartLog.getInstance().d(TAG, "acti_state_startActivity(" + intent.toString() + ")");
				// Only non-null intents are logged.
				startActivity(intent);
			}
		});
		mCsView.setActivityStartForResultListener(new csinfraView.activityStartForResultListener() {
			@Override
			public void onActivityStartForResult(Intent intent, int requestCode, ValueCallback<Uri> uploadMsg) {
				//mUploadMessage는 선택된 사진정보를 저장해야 할 변수임.
				//csinfraView에서 사용자가 사진을 선택했을경우 선택된 정보를 전달하기 위해 필요함.
				mUploadMessage = uploadMsg;

				//사용자가 이미지를 선택했을수도 있으니 현재 View에서 onActivityResult()와 함께 사용하기 위해 startActivityForResult()를 직접 호출.
				//결과가 돌아오면 mUploadMessage에 사진정보를 넣어주면됨.
				startActivityForResult(intent, requestCode);
			}
		});
		mCsView.setCsLibraryCloseListener(new csinfraView.csLibraryClose() {
			@Override
			public void onCsLibraryClose() {
				//csView에서 뒤로가기를 클릭하였을경우 현재 페이지를 닫아주면 됨.
				PkIntentManager.getInstance().pop(CsActivity.this);
			}
		});
		mCsView.setPageStartedListener(new csinfraView.pageStarted() {
			@Override
			public void onPageStarted() {
				// The indicator shown when a page starts loading is hidden again in
				// onPageFinished.
				showIndicator(null);
			}
		});
		mCsView.setPageFinishedListener(new csinfraView.pageFinished() {
			@Override
			public void onPageFinished() {
				hideIndicator();
			}
		});
		addviewer.addView(mCsView);
	}

	@Override
	public void setIntentData() {
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int status) {
			}

			@Override
			public void onNetworkEvent(String eventName, String uri, int errorFlag,
					BeanParser parser, int httpStatusCode, int requestCode, boolean isRefresh) {

				// Every network event first clears the failure view and the indicator that
				// reqConnectUrl showed.
				hideConnectionFail();
				hideIndicator();

				if (checkErrorFlag(errorFlag, parser) == false) {
					//CS Integration Server URL 받고
					if ("NET_R_GET_USERS_CS_POCPR_SUCCESS".equals(eventName)) {
						// A success event that carries no pocpr value is handled like a failure,
						// and the screen is closed.
						if( mParser.mJsonObj != null && mParser.mJsonObj.mPocpr != null ){
							startCsView(mParser.mJsonObj.mPocpr);
						}
						else{
							mDoNotSendBackBtnLog = true;
							onBackPressed();
						}
					}
					//뭔가 문제가 생긴경우는 CsActivity를 나가도록 처리.
					else if ("NET_R_GET_USERS_CS_POCPR_FAIL".equals(eventName)) {
						mDoNotSendBackBtnLog = true;
						onBackPressed();
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isBuleetoothFeature, int errorType) {
			}

		};
	}

	//CsActivity가 시작되면 Connection URL을 가져오기 위해서 서버통신을 시도해야함.
	private void reqConnectUrl(){
		showIndicator(null);
		// A fresh parser is created on each request; it is the same object the listener reads when
		// the success event arrives. The listener passed here is the one that initNetworkListener
		// assigns.
		long pickatUserSeq = Global.getInstance().getUserData().mId;
		mParser = new CsConnectUrlParser();
		NetworkManager.getInstance().reqCsConnectUrl(mParser, mNetworkManagerListener, pickatUserSeq);
	}

	private void startCsView(String pocpr){
		//설정된 CS 서버 타입(1 : 라이브, 2 : 개발)에 따라 Connection URL 설정
		int type = SharedPreferenceManager.getInstance().getCsServerType();
		// Type 1 selects live and type 2 selects dev with a toast; any other value, such as 0,
		// falls back to live.
		if( 1 == type )
			mCsView.setConnectionUrl(CS_SERVER_URL_LIVE);
		else if( 2 == type ){
			mCsView.setConnectionUrl(CS_SERVER_URL_DEV);
			ToastManager.getInstance().show("통합 CS 개발서버로 접속중입니다");
		}
		else
			mCsView.setConnectionUrl(CS_SERVER_URL_LIVE);
		//서버에서 얻어온 값으로 POCPR 설정.
		mCsView.setPocpr(pocpr);
		//CS View 시작필요.
		mCsView.startCsInfraContactView();
	}

	private BroadcastReceiver completeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			//파일 다운로드 완료 시 호출되는 receiver.
			Toast.makeText(context, "SD CARD의 Download 폴더로 다운로드가 완료되었습니다.", Toast.LENGTH_SHORT).show(); 
			// After the toast, the view is told that the download has completed.
			mCsView.imageViewPush();
		}
	};

	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause keeps the pair balanced; unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(completeReceiver, completeFilter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(completeReceiver);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		if(requestCode==FILECHOOSER_RESULTCODE)
		{
			if (null==mUploadMessage) return;
			// A cancelled pick or one with no data delivers null, so the callback still gets an
			// answer.
			Uri result = ((intent == null) || (resultCode != RESULT_OK)) ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			// Clearing the callback prevents a later result from being delivered to it a second
			// time.
			mUploadMessage = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = true;

		// When the view can go back, it navigates and false is returned; otherwise the screen
		// closes and true is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			//CS View가 back을 지원하므로 사용자가 KEYCODE_BACK 을 누른경우 WEBVIEW의 canGoBack()을 확인해서 show URL이 있다면 back처리 되도록 처리
			if( mCsView.getCanGoBack() ){
				mCsView.setGoBack();
				retVal = false;
			}
			else{
				mDoNotSendBackBtnLog = true;
				onBackPressed();
			}
		}
		else{
			// Keys other than back get the default handling.
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
