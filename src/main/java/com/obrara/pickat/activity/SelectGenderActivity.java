/*
 * Shows a two-choice gender screen whose male and female on/off buttons are kept mutually
 * exclusive, starting from the gender stored in the global user data. A tap on either row or
 * either toggle logs an analytics event, sets both buttons and calls reqPutUsers with "1" for male
 * or "0" for female. The network listener set up in initNetworkListener receives the response, and
 * on success copies the male button's state back into the global user data. Pressing back returns
 * the current choice to the caller as an int "GENDER" extra with RESULT_OK.
 */
package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class SelectGenderActivity extends PkBaseActivity implements PkActivityInterface {

	PkOnOffToggleButton mMaleOnOffBtn, mFemaleOnOffBtn;
	ViewGroup mMaleOnOffBtnLay, mFemaleOnOffBtnLay;
	PkHeaderView mHeader;

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) this.findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);

		mFemaleOnOffBtnLay = (ViewGroup) findViewById(R.id.FemaleOnOffBtnLay);
		mMaleOnOffBtnLay = (ViewGroup) findViewById(R.id.MaleOnOffBtnLay);
		mFemaleOnOffBtnLay.setOnClickListener(mClickListener);
		mMaleOnOffBtnLay.setOnClickListener(mClickListener);

		mMaleOnOffBtn = (PkOnOffToggleButton) findViewById(R.id.MaleOnOffBtn);
		mFemaleOnOffBtn = (PkOnOffToggleButton) findViewById(R.id.FemaleOnOffBtn);
		mMaleOnOffBtn.setOnToggleListener(mOnOffButtonListener);
		mFemaleOnOffBtn.setOnToggleListener(mOnOffButtonListener);

		mFemaleOnOffBtn.setOn(true);
		// The null check comes before equals, so any stored value other than "1", including null,
		// leaves female selected.
		if (Global.getInstance().getUserData().mGender != null && Global.getInstance().getUserData().mGender.equals("1")) {
			mMaleOnOffBtn.setOn(true);
			mFemaleOnOffBtn.setOn(false);
		} else {
			mMaleOnOffBtn.setOn(false);
			mFemaleOnOffBtn.setOn(true);
		}

	}

	@Override
	public void setIntentData() {

	}

	/**
	 * A row tap works like a toggle. Tapping a row whose button is off selects that gender, and
	 * tapping one already on switches to the other. Every branch turns exactly one button on.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The header's left button id is read from the header view, not from R.id. Going back
			// here still reports the current selection through onBackPressed.
			if (view.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			} else if (view.getId() == R.id.FemaleOnOffBtnLay) {
				// The page code is passed as both the source and the current page, with the row's
				// own action code.
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "M26", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();

				if (!mFemaleOnOffBtn.isOn()) {
					mMaleOnOffBtn.setOn(false);
					mFemaleOnOffBtn.setOn(true);
					reqPutUsers("0");
				} else {
					mMaleOnOffBtn.setOn(true);
					mFemaleOnOffBtn.setOn(false);
					reqPutUsers("1");
				}

			} else if (view.getId() == R.id.MaleOnOffBtnLay) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "M25", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();

				if (!mMaleOnOffBtn.isOn()) {
					mMaleOnOffBtn.setOn(true);
					mFemaleOnOffBtn.setOn(false);
					reqPutUsers("1");
				} else {
					mMaleOnOffBtn.setOn(false);
					mFemaleOnOffBtn.setOn(true);
					reqPutUsers("0");
				}

			}
		}
	};

	/**
	 * The callback receives the toggle's new state. "Male on" and "female off" both mean male
	 * ("1"), and the other two cases mean female ("0"). Both buttons are set explicitly, so the
	 * pair stays exclusive.
	 */
	PkOnOffToggleButton.OnOffButtonListener mOnOffButtonListener = new PkOnOffToggleButton.OnOffButtonListener() {
		@Override
		public void onToggled(View view, boolean aiIsOn) {

			if (view.getId() == R.id.MaleOnOffBtn) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "M25", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();

				if (aiIsOn) {
					mMaleOnOffBtn.setOn(true);
					mFemaleOnOffBtn.setOn(false);
					reqPutUsers("1");
				} else {
					mMaleOnOffBtn.setOn(false);
					mFemaleOnOffBtn.setOn(true);
					reqPutUsers("0");
				}

			} else if (view.getId() == R.id.FemaleOnOffBtn) {
				BiLogManager.getInstance().setPageInfo(mCurPageCode, "M26", mCurPageCode, null, mFromDisplayOrder);
				BiLogManager.getInstance().sendLog();
				if (aiIsOn) {
					mMaleOnOffBtn.setOn(false);
					mFemaleOnOffBtn.setOn(true);
					reqPutUsers("0");
				} else {
					mMaleOnOffBtn.setOn(true);
					mFemaleOnOffBtn.setOn(false);
					reqPutUsers("1");
				}

			}
		}
	};

	@Override
	public void onBackPressed() {
		// The result is written onto the launching intent. The value comes from the male button,
		// not from the global data, so it is returned whether or not the update request has
		// finished.
		Intent intent = getIntent();
		if (mMaleOnOffBtn.isOn()) {
			intent.putExtra("GENDER", 1);
		} else {
			intent.putExtra("GENDER", 0);
		}

		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public void initNetworkListener() {
		// reqPutUsers passes this listener to NetworkManager, so responses to the gender update
		// arrive here.
		mNetworkManagerListener = new NetworkManagerListener() {

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int count) {

			}

			@Override
			public void onNetworkEvent(String aiRequestCode, String aiNetType, int aiErrorFlag, BeanParser beanParser, int aiHeaderStatusCode, int aiIndex,
					boolean bIsCache) {
				// The indicator shown in reqPutUsers is hidden on every event, including errors,
				// before the error check.
				hideConnectionFail();
				hideIndicator();
				SmartLog.getInstance().w(TAG, "mNetworkListener " + aiRequestCode);
				// When checkErrorFlag reports an error, handling stops and the global gender keeps
				// its old value.
				if (checkErrorFlag(aiErrorFlag, beanParser)) {
					return;
				} else if ("NET_R_PUT_USERS_SUCCESS" == aiRequestCode) {

					// The gender is taken from the button state when the response arrives, not
					// from the value that was sent.
					if (mMaleOnOffBtn.isOn()) {
						Global.getInstance().getUserData().mGender = "1";
					} else {
						Global.getInstance().getUserData().mGender = "0";
					}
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
		setContentView(R.layout.pk_activity_select_gender);
		// The layout must be set up before logging. The current page code is assigned after
		// initActivityLayout and before the page-view log that uses it.
		initActivityLayout();

		mCurPageCode = "P040";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	/**
	 * Re-sends the stored description and birthdate together with the new gender, and passes the
	 * nickname as null. Each call creates its own parser.
	 */
	private void reqPutUsers(String gender) {
		showIndicator(null);

		String nickname = null;
		String description = Global.getInstance().getUserData().mDescription;
		String birthdate = Global.getInstance().getUserData().birthdate;
		DefaultParser mDefaultParser = new DefaultParser();

		NetworkManager.getInstance().reqPutUsers(mDefaultParser, mNetworkManagerListener, nickname, birthdate, gender, description);
	}
}
