/*
 * Settings screen whose rows each open a sub-screen through the shared PkIntentManager, usually
 * after putting this page's code and a per-row action code into its extras. onCreate reads the
 * launch intent first, then builds the layout and wires every row and the header to one click
 * listener, and finally sends a page log unless the screen was opened with the wing-menu flag. The
 * coupon row's label mirrors a stored preference, and it is refreshed when the coupon screen
 * started for result returns. The version row shows the app version prefixed with "v".
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.obrara.pickat.viewgroup.PkIndexArrowView;
import com.skt.tmaphot.R;

public class SettingActivity extends PkBaseActivity implements PkActivityInterface {

	PkIndexArrowView mAlarmPush;
	PkIndexArrowView mAlarmCoupon;
	PkIndexArrowView mAboutPickat;
	PkIndexArrowView mVersion;
	PkIndexArrowView mOpenSourceGuide;
	PkIndexArrowView mShowTerms;
	PkIndexArrowView mControlSingUp;

	private PkHeaderView mHeader;

	/**
	 * Stays false unless the launch intent carries a true "WINGMENU" extra; onCreate reads it to
	 * decide whether to send the page log.
	 */
	boolean mIsWingMenuSend = false;

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_setting);

		mHeader = (PkHeaderView) findViewById(R.id.Header);
		// The header shares the row listener, which matches clicks against the header's left
		// button id to go back.
		mHeader.setOnClickListener(mClickListener);

		mAlarmPush = (PkIndexArrowView) findViewById(R.id.AlarmPush);
		mAlarmCoupon = (PkIndexArrowView) findViewById(R.id.AlarmCoupon);
		mAboutPickat = (PkIndexArrowView) findViewById(R.id.AboutPickat);
		mVersion = (PkIndexArrowView) findViewById(R.id.Version);
		mOpenSourceGuide = (PkIndexArrowView) findViewById(R.id.OpenSourceGuide);
		mShowTerms = (PkIndexArrowView) findViewById(R.id.ShowTerms);
		mControlSingUp = (PkIndexArrowView) findViewById(R.id.ControlSingUp);

		mAlarmPush.setOnClickListener(mClickListener);
		mAlarmCoupon.setOnClickListener(mClickListener);

		mAboutPickat.setOnClickListener(mClickListener);
		mVersion.setOnClickListener(mClickListener);
		mOpenSourceGuide.setOnClickListener(mClickListener);
		mShowTerms.setOnClickListener(mClickListener);
		mControlSingUp.setOnClickListener(mClickListener);

		// Fills the coupon row's label from the saved preference before the screen is shown.
		setCouponAlarmExpire();

		// For example, an app version of "2.1" is shown as "v2.1".
		StringBuffer verBuffer = new StringBuffer("v");
		verBuffer.append(Global.getInstance().getAppVer());
		mVersion.setArrowText(verBuffer.toString());

	}

	/**
	 * Maps the stored value to a label, so a stored 3 shows the expire_3_day text. Any value other
	 * than 0, 1, 3, 5 or 7 leaves the row's current text unchanged.
	 */
	private void setCouponAlarmExpire() {
		// stored value is the number of days before expiry, 0 meaning off
		int couponAlarm = SharedPreferenceManager.getInstance().getCouponAlarm();
		if (couponAlarm == 0) { // OFF
			mAlarmCoupon.setArrowText(getResources().getString(R.string.off));
		} else if (couponAlarm == 1) {
			mAlarmCoupon.setArrowText(getResources().getString(R.string.expire_1_day));
		} else if (couponAlarm == 3) {
			mAlarmCoupon.setArrowText(getResources().getString(R.string.expire_3_day));
		} else if (couponAlarm == 5) {
			mAlarmCoupon.setArrowText(getResources().getString(R.string.expire_5_day));
		} else if (couponAlarm == 7) {
			mAlarmCoupon.setArrowText(getResources().getString(R.string.expire_7_day));
		}
	}

	@Override
	public void setIntentData() {
		// A missing intent keeps the default false, so the page log is sent.
		Intent t = getIntent();

		if(t != null ) {
			mIsWingMenuSend = t.getBooleanExtra("WINGMENU", false);
		}

	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkEvent(String eventName, String action, int reqId, BeanParser parser, int nResult, int nPageNum, boolean mIsMoreBtn) {
				// Any network event that reaches this listener hides the connection-failure view.
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean isConnected, int reqId) {

			}

			@Override
			public void onNetworkUploadProgress(BeanParser parser, int percent) {
				
			}

		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the log check below, because it sets mIsWingMenuSend.
		setIntentData();
		initActivityLayout();

		// Set before any row can be clicked, because the click handlers pass it as the from-page
		// extra.
		mCurPageCode = "P052";
		// opened from the wing menu: page log is not sent here
		if(!mIsWingMenuSend) {
			// Records where the user came from, using the base class's from-page fields, together
			// with this page's code.
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

    @Override
	public void onUpdate(int type) {
		
	}
    
    View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SmartLog.getInstance().w(TAG, "mClickListener ~ ");
			
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(SettingActivity.this);
			} else if (v.getId() == R.id.AlarmPush) { 
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E01");
				PkIntentManager.getInstance().push(SettingActivity.this, PushAlarmActivity.class, true);
				
			} else if (v.getId() == R.id.AlarmCoupon) { 
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E17");
				// Started for result with request code 36, which onActivityResult uses to refresh
				// the coupon label when that screen closes.
				PkIntentManager.getInstance().pushForResult(SettingActivity.this, CouponExpireAlarmActivity.class, 36, true, true, 0);
				
			} else if (v.getId() == R.id.AboutPickat) { 
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E23");
				PkIntentManager.getInstance().push(SettingActivity.this, AboutPickatActivity.class, true);
				
			} else if (v.getId() == R.id.Version) { 
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E24");
				PkIntentManager.getInstance().push(SettingActivity.this, VersionActivity.class, true);
			} else if (v.getId() == R.id.OpenSourceGuide) { 
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E26");
				PkIntentManager.getInstance().push(SettingActivity.this, OpenSourceGuideActivity.class, true);
				
			} else if (v.getId() == R.id.ShowTerms) { 
				
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E27");
				// The terms screen receives false under "BOOLEAN" and "all" under "TYPE" in
				// addition to the page extras.
				PkIntentManager.getInstance().putExtra("BOOLEAN", false);
				PkIntentManager.getInstance().putExtra("TYPE", "all");

				PkIntentManager.getInstance().push(SettingActivity.this, TermsActivity.class, true);
				
			} else if (v.getId() == R.id.ControlSingUp) {
				// Pushed without the from-page or action extras that the other rows set.
				PkIntentManager.getInstance().push(SettingActivity.this, SignUpControlActivity.class, true);
			}
		}

	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartLog.getInstance().w(TAG, "onActivityResult cate frag " + requestCode);

		switch (requestCode) {

		case 36: // coupon expire alarm screen closed
			// Re-reads the preference whatever the result code is, so the label also matches the
			// stored value when the user backs out.
			setCouponAlarmExpire();
			break;
			
		default:
			break;
		}

		// Runs after the refresh, for every request code, so the base class still sees each
		// result.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
