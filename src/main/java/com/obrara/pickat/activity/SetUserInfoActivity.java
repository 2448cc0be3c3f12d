/*
 * Lets the user edit the birthdate and gender shown on a profile settings screen. A birthdate
 * picked in a DatePickerDialog must pass a minimum-age check by year; it is then shown with dots
 * and sent immediately through reqPutUsers. On success the global birthdate is rebuilt from that
 * text. The gender row opens SelectGenderActivity with request code 31, and onActivityResult reads
 * its "GENDER" extra. Pressing back returns the gender and the displayed birthday text to the
 * caller.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.DateUtil;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class SetUserInfoActivity extends PkBaseActivity implements PkActivityInterface {

	PkHeaderView mHeader;
	ViewGroup mBirthDateLay, mGenderDateLay;
	ErrorCodeParser mErrorCodeParser;
	PkTextView mBirthDateText, mGenderText;
	/**
	 * These are the picker defaults when no birthdate is stored. The month is 1-based, unlike
	 * DatePicker. mGender stays -1 until the gender screen returns a result.
	 */
	int mYear = 1998, mMonthOfYear = 1, mDayOfMonth = 1, mGender = -1;

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) this.findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mBirthDateLay = (ViewGroup) findViewById(R.id.BirthDateLay);
		mGenderDateLay = (ViewGroup) findViewById(R.id.GenderDateLay);
		mBirthDateLay.setOnClickListener(mClickListener);
		mGenderDateLay.setOnClickListener(mClickListener);
		mBirthDateText = (PkTextView) findViewById(R.id.BirthDateText);
		mGenderText = (PkTextView) findViewById(R.id.GenderText);

		// A stored birthdate is split on "-" into year, month and day. For example, "1990-5-3"
		// gives 1990, 5 and 3, and is displayed as "1990.5.3".
		if (!StringUtil.isNull(Global.getInstance().getUserData().birthdate)) {
			String[] birthDay = Global.getInstance().getUserData().birthdate.split("-");
			mYear = Integer.parseInt(birthDay[0]);
			mMonthOfYear = Integer.parseInt(birthDay[1]);
			mDayOfMonth = Integer.parseInt(birthDay[2]);

			mBirthDateText.setText(Global.getInstance().getUserData().birthdate.replace("-", "."));
		}

		if (Global.getInstance().getUserData().mGender != null && Global.getInstance().getUserData().mGender.equals("1")) {// male
			mGenderText.setText(R.string.male);
		} else { // female
			mGenderText.setText(R.string.female);
		}

	}

	@Override
	public void setIntentData() {

	}

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			} else if (view.getId() == R.id.BirthDateLay) {
				// The picker opens on the most recently accepted date, or on the stored or default
				// date.
				showDatePickerDialog(mYear, mMonthOfYear, mDayOfMonth);
			} else if (view.getId() == R.id.GenderDateLay) {
				// The page and action codes are put on the intent manager before pushForResult. 31
				// is the request code that onActivityResult checks.
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "M24");
				PkIntentManager.getInstance().pushForResult(SetUserInfoActivity.this, SelectGenderActivity.class, 31, true, true, 0);
			}
		}
	};

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int count) {

			}

			@Override
			public void onNetworkEvent(String aiRequestCode, String aiNetType, int aiErrorFlag, BeanParser beanParser, int aiHeaderStatusCode, int aiIndex,
					boolean bIsCache) {
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "onNetworkEvent state " + aiRequestCode);
				if (checkErrorFlag(aiErrorFlag, beanParser)) {
					return;
				} else if ("NET_R_PUT_USERS_SUCCESS" == aiRequestCode) {
					// Dots are turned back into dashes, so "2001.3.9" becomes "2001-3-9". The text
					// was set right after the request was sent, so it already shows the new date.
					Global.getInstance().getUserData().birthdate = mBirthDateText.getText().toString().replace(".", "-");
				}
			}

			@Override
			public void onNetworkConnectedFail(boolean isReConnection, int type) {

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_set_user_info);
		initActivityLayout();

		mCurPageCode = "P039";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// A missing extra defaults to 0, which is shown as female. Results with other
				// request codes, a non-OK result or null data leave the label and mGender
				// unchanged.
				mGender = data.getIntExtra("GENDER", 0);
				if (mGender == 1) {
					mGenderText.setText(R.string.male);
				} else {
					mGenderText.setText(R.string.female);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		// mGender is still -1 if the gender screen never returned RESULT_OK with data. The
		// birthday is sent in its dotted display form and is empty if none was ever set or stored.
		intent.putExtra("GENDER", mGender);
		intent.putExtra("EXTRA_BIRTHDAY", mBirthDateText.getText().toString());
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}

	private void showDatePickerDialog(int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months are 0-based, so monthOfYear - 1 is passed in and 1 is added back in
		// onDateSet.
		DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
				// When the check fails, an alert is shown, and the fields, the label and the
				// server are left untouched.
				if (checkBirthYear(year)) {
					mYear = year;
					mMonthOfYear = monthOfYear + 1;
					mDayOfMonth = dayOfMonth;
					StringBuffer buffer = new StringBuffer();
					// There is no zero padding. Year 2000, picker month 0 and day 5 build
					// "2000-1-5", which is shown as "2000.1.5".
					buffer.append(mYear).append("-").append(mMonthOfYear).append("-").append(mDayOfMonth);
					reqPutUsers(new String(buffer.toString()));
					mBirthDateText.setText(buffer.toString().replace("-", "."));
				}
			}
		}, year, monthOfYear - 1, dayOfMonth);
		mDatePickerDialog.setTitle("");
		mDatePickerDialog.show();
	}

	private boolean checkBirthYear(int year) {
		boolean result = false;
		// Only years are compared. If the current year is Y, a birth year of Y-13 is rejected and
		// Y-14 is accepted, whatever the month and day.
		int tempYear = Integer.parseInt(DateUtil.getDateFormatTime("yyyy"));
		if (tempYear - year < 14) {
			String title = getResources().getString(R.string.common_alarm);
			String content = getResources().getString(R.string.down_age_alert_text);
			String oneBtnText = getResources().getString(R.string.common_confirm);
			// Both button callbacks are empty, so the dialog only shows the message.
			showPkTextDialog(title, content, oneBtnText, null, false, new PkCustomDialog.OnDialogButtonListener() {
				@Override
				public void onTwoButtonClick(Object arg0) {

				}

				@Override
				public void onOneButtonClick() {

				}
			}, null);
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Sends the new birthdate with the stored gender and description, and passes the nickname as
	 * null. A gender chosen on the gender screen reaches the global data only after that screen's
	 * own request succeeds.
	 */
	private void reqPutUsers(String birthdate) {
		showIndicator(null);

		String nickname = null;
		String description = Global.getInstance().getUserData().mDescription;
		String gender = Global.getInstance().getUserData().mGender;
		DefaultParser mDefaultParser = new DefaultParser();

		NetworkManager.getInstance().reqPutUsers(mDefaultParser, mNetworkManagerListener, nickname, birthdate, gender, description);
	}
}
