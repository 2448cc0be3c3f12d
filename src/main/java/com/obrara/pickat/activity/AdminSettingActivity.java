/*
 * Offers a password-gated admin screen that chooses the API server and the CS server and toggles
 * server option flags, all persisted through SharedPreferenceManager. onCreate builds the layout
 * with the button panel hidden behind the password panel, shows the saved settings, and requests
 * access-token deletion when a user is logged in; on success the listener logs out of Facebook if
 * that was the SNS login type, then resets Global's user info. Each button writes one preference
 * and refreshes its label at once. The save button schedules PickatStartActivity two seconds ahead
 * and ends the process, so the app starts again with the new settings.
 */
package com.obrara.pickat.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.PickatStartActivity;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.view.PkTextView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

/**
 * 관리자 설정 페이지
 * @fileName AdminSettingActivity.java
 */
public class AdminSettingActivity extends PkBaseActivity implements PkActivityInterface {

	/**
	 * Label prefixes; each text view shows its prefix followed by the current value.
	 */
	private static final String CS_SERVER_DESC = "통합 CS 서버 선택 : ";
	private static final String SERVER_OPT_DESC = "서버 옵션 : ";
	private static final String PIC_SERVER_DESC = "서버 선택 : ";
	/**
	 * checkPassword joins these five pieces in the order DDS, CBS, EYD, PYD, CSQ to build the
	 * string the input must equal.
	 */
	private static final String CSQ = "ab";
	private static final String PYD = "10";
	private static final String EYD = "08";
	private static final String CBS = "09";
	private static final String DDS = "20";

	private View mBtnLay, mPwLay;
	private PkButton mSaveBtn, mBtn1, mBtn2, mBtn3, mBtn4, mBtn5, mBtn6;
	private PkButton mPwBtn;
	private PkEditText mPwInput;
	private PkTextView mPickatServerText, mServerOptionText, mCsServerText;

	/**
	 * Option flags toggled by Btn3 and Btn4; never null after loadSettingValue, and saved back to
	 * preferences on every print.
	 */
	private ArrayList<String> mServerOptions;

	ErrorCodeParser mErrorCodeParser;

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int contentLength) {
			}

			@Override
			public void onNetworkEvent(String code, String message, int errorFlag, BeanParser beanParser, int statusCode, int option, boolean isFroceExecute) {
				hideIndicator();
				SmartLog.getInstance().w(TAG, "onNetworkEvent " + code);
				// The response code is acted on only when checkErrorFlag returns false.
				if (!checkErrorFlag(errorFlag, beanParser)) {
					if ("NET_R_DeleteAccessToken_SUCCESS".equalsIgnoreCase(code)) {
						// The null check comes first because the stored SNS login type may be
						// absent, and calling equalsIgnoreCase on it would throw.
						if (SharedPreferenceManager.getInstance().getSnsLoginType() != null && SharedPreferenceManager.getInstance().getSnsLoginType().equalsIgnoreCase("facebook")) {
							    facebookLogout();		   
						}
						// Runs whether or not Facebook was the login type, once the token deletion
						// succeeds.
						Global.getInstance().initUserInfo();
					}
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isFroceExecute, int tag) {
				hideIndicator();
				showNetworkErrorScreen(null, false, true);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before loadSettingValue, which writes into the text views found
		// there.
		initActivityLayout();
		loadSettingValue();
		reqDeleteAccessToken();
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_admin_setting);
		mBtnLay = findViewById(R.id.BtnLay);
		mPwLay = findViewById(R.id.PasswordLay);
		mSaveBtn = (PkButton) findViewById(R.id.SaveBtn);
		mBtn1 = (PkButton) findViewById(R.id.Btn1);
		mBtn2 = (PkButton) findViewById(R.id.Btn2);
		mBtn3 = (PkButton) findViewById(R.id.Btn3);
		mBtn4 = (PkButton) findViewById(R.id.Btn4);
		mBtn5 = (PkButton) findViewById(R.id.Btn5);
		mBtn6 = (PkButton) findViewById(R.id.Btn6);
		mPwBtn = (PkButton) findViewById(R.id.PasswordBtn);
		mPwInput = (PkEditText) findViewById(R.id.PasswordInput);

		// The button panel stays hidden until checkPassword matches the input.
		mBtnLay.setVisibility(View.GONE);

		mSaveBtn.setOnClickListener(mBtnClickListener);
		mBtn1.setOnClickListener(mBtnClickListener);
		mBtn2.setOnClickListener(mBtnClickListener);
		mBtn3.setOnClickListener(mBtnClickListener);
		mBtn4.setOnClickListener(mBtnClickListener);
		mBtn5.setOnClickListener(mBtnClickListener);
		mBtn6.setOnClickListener(mBtnClickListener);
		mPwBtn.setOnClickListener(mBtnClickListener);
		mPwLay.setOnClickListener(mBtnClickListener);
		mPwLay.setVisibility(View.VISIBLE);

		mPickatServerText = (PkTextView) findViewById(R.id.PickatServerText);
		mServerOptionText = (PkTextView) findViewById(R.id.ServerOptionText);
		mCsServerText = (PkTextView) findViewById(R.id.CsServerText);
	}

	@Override
	public void setIntentData() {
	}

	/**
	 * Empty or non-matching input changes nothing and shows no message; only an exact,
	 * case-sensitive match swaps the password panel for the button panel.
	 */
	private void checkPassword() {
		if (mPwInput != null) {
			String pwStr = mPwInput.getText().toString();
			if (!StringUtil.isNull(pwStr)) {
				String pw = DDS + CBS + EYD + PYD + CSQ;
				if (pw.equals(pwStr)) {
					mPwLay.setVisibility(View.GONE);
					mBtnLay.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void loadSettingValue() {
		int serverType = SharedPreferenceManager.getInstance().getServerType();
		// Types 0 and 1 show the same URL; any value outside 0 to 2 leaves the label as laid out.
		if (serverType == 0) {
			mPickatServerText.setText(PIC_SERVER_DESC + "https://api.service.example/v2/");
		} else if (1 == serverType) {
			mPickatServerText.setText(PIC_SERVER_DESC + "https://api.service.example/v2/");
		} else if (2 == serverType) {
			mPickatServerText.setText(PIC_SERVER_DESC + "https://sapi.service.example/v2/");
		}

		serverType = SharedPreferenceManager.getInstance().getCsServerType();
		// Same scheme as the server type: 0 and 1 share a URL and 2 shows the other address.
		if (serverType == 0) {
			mCsServerText.setText(CS_SERVER_DESC + "https://mcs.support.example");
		} else if (1 == serverType) {
			mCsServerText.setText(CS_SERVER_DESC + "https://mcs.support.example");
		} else if (2 == serverType) {
			mCsServerText.setText(CS_SERVER_DESC + "http://203.0.113.10:8114");
		}

		mServerOptions = SharedPreferenceManager.getInstance().getServerOption();
		// A missing saved list becomes an empty one so the toggle and print steps can iterate it.
		if (mServerOptions == null) {
			mServerOptions = new ArrayList<String>();
		}
		printServerOption();
	}

	/**
	 * Toggles one flag: removes the first entry equal to val, otherwise appends it. For example,
	 * with the list holding skip-version-check, pressing Btn4 removes it, leaving an empty list;
	 * pressing Btn4 again takes the empty-list branch and adds it back.
	 */
	private void checkServerOption(String val) {
		if (mServerOptions.size() > 0) {
			int index = 0;
			int removeIdx = -1;
			for (String o : mServerOptions) {
				if (val.equals(o)) {
					removeIdx = index;
					break;
				}
				index++;
			}
			if (removeIdx > -1) {
				mServerOptions.remove(removeIdx);
			} else {
				mServerOptions.add(val);
			}
		} else {
			mServerOptions.add(val);
		}
		printServerOption();
	}

	/**
	 * Builds the label as the prefix followed by each option and a trailing space, such as the
	 * prefix plus "skip-maintenance-check ", then saves the list, so every toggle is persisted
	 * immediately.
	 */
	private void printServerOption() {
		StringBuffer sb = new StringBuffer();
		sb.append(SERVER_OPT_DESC);
		if (mServerOptions.size() > 0) {
			for (String s : mServerOptions) {
				sb.append(s).append(" ");
			}
		}
		mServerOptionText.setText(sb);
		SharedPreferenceManager.getInstance().setServerOption(mServerOptions);
	}

	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			
			// FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, and
			// the RTC alarm fires two seconds after now; System.exit then ends the process, so the
			// return is not reached.
			if (R.id.SaveBtn == id) {
				Intent startActivity = new Intent(getApplicationContext(), PickatStartActivity.class);
				int mPendingIntentId = 123456;
				PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, startActivity, PendingIntent.FLAG_CANCEL_CURRENT);
				AlarmManager mgr = (AlarmManager) AdminSettingActivity.this.getSystemService(Context.ALARM_SERVICE);
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);
				System.exit(0);
				return;
			}
			
			if (R.id.PasswordBtn == id) {
				checkPassword();
				return;
			}

			if (R.id.Btn1 == id) {
				// Btn1 stores type 1 and Btn2 type 2; no button here stores 0.
				SharedPreferenceManager.getInstance().setServerType(1);
				mPickatServerText.setText(PIC_SERVER_DESC + "https://api.service.example/v2/");
				return;
			}

			if (R.id.Btn2 == id) {
				SharedPreferenceManager.getInstance().setServerType(2);
				mPickatServerText.setText(PIC_SERVER_DESC + "https://sapi.service.example/v2/");
				return;
			}

			if (R.id.Btn3 == id) {
				checkServerOption("skip-maintenance-check");
				return;
			}

			if (R.id.Btn4 == id) {
				checkServerOption("skip-version-check");
				return;
			}
			
			if (R.id.Btn5 == id) {
				SharedPreferenceManager.getInstance().setCsServerType(1);
				mCsServerText.setText(CS_SERVER_DESC + "https://mcs.support.example");
				return;
			}
			
			if (R.id.Btn6 == id) {
				SharedPreferenceManager.getInstance().setCsServerType(2);
				mCsServerText.setText(CS_SERVER_DESC + "http://203.0.113.10:8114");
				return;
			}

		}
	};
	
	/**
	 * [NET]로그아웃 요청
	 * 
	 */
	private void reqDeleteAccessToken() {
		// When nobody is logged in, no request is made and no indicator is shown.
		if (isLogin()) {
			showIndicator("로그아웃중..");		
			mErrorCodeParser = new ErrorCodeParser();
			// The parser is kept in a field and handed to the request so the response is parsed
			// into it before onNetworkEvent receives it.
			reqDeleteAccessToken(mErrorCodeParser, mNetworkManagerListener);
		}
	}
}
