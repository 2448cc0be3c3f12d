package com.obrara.pickat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class SnsIntegrateActivity extends PkBaseActivity implements PkActivityInterface {

	PkHeaderView mHeader;

	boolean mSkipBtnVisible = true;

	boolean mToMain;
	
	boolean mIsWingMenuSend = false;

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			} else if (v.getId() == R.id.FacebookLoginBtn) {
				facebookLogout();
				// The extras are queued on the shared intent manager and travel with the next
				// push. mCurPageCode is read at click time, after onCreate has set it.
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J05");
				PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", mToMain);
				PkIntentManager.getInstance().pushForResult(SnsIntegrateActivity.this, SnsFacebookLoginActivity.class, 38, true, true, 0);
			} else if (v.getId() == R.id.TwitterLoginBtn) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J06");
				PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", mToMain);
				PkIntentManager.getInstance().pushForResult(SnsIntegrateActivity.this, SnsTwitterLoginActivity.class, 38, true, true, 0);
			} else if (v.getId() == R.id.OneIdLoginBtn) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J07");
				PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", mToMain);
				PkIntentManager.getInstance().pushForResult(SnsIntegrateActivity.this, SnsOneIdLoginActivity.class, 38, true, true, 0);
			} else if (v.getId() == R.id.SkipBtn) {
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
				PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J32");
				PkIntentManager.getInstance().putExtra("EXTRA_TO_MAIN", mToMain);
				// SignUpActivity is pushed first and this screen is then popped, so it does not
				// stay under the sign-up page. The extras above must be set before the push to go
				// with it.
				PkIntentManager.getInstance().push(SnsIntegrateActivity.this, SignUpActivity.class, true);
				PkIntentManager.getInstance().pop(SnsIntegrateActivity.this);
			}
		}
	};

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		findViewById(R.id.FacebookLoginBtn).setOnClickListener(mClickListener);
		findViewById(R.id.TwitterLoginBtn).setOnClickListener(mClickListener);
		findViewById(R.id.OneIdLoginBtn).setOnClickListener(mClickListener);
		// When the skip button is hidden, it gets no listener, and the guide text is hidden with
		// it.
		if (mSkipBtnVisible) {
			findViewById(R.id.SkipBtn).setOnClickListener(mClickListener);
		} else {
			((PkTextView) findViewById(R.id.IntegrateGuideTxt)).setVisibility(View.GONE);
			((PkButton) findViewById(R.id.SkipBtn)).setVisibility(View.GONE);
		}
	}

	@Override
	public void setIntentData() {
		Intent intent = this.getIntent();
		// Without an intent, mToMain keeps its field default of false. An intent that lacks the
		// extra gives true instead.
		if (intent != null) {
			mSkipBtnVisible = intent.getBooleanExtra("BOOLEAN", mSkipBtnVisible);
			mToMain = intent.getBooleanExtra("EXTRA_TO_MAIN", true);
			mIsWingMenuSend = intent.getBooleanExtra("WINGMENU", false);

		}
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
				// The indicator is hidden on every network event, whatever its state or error.
				hideIndicator();
			}

			@Override
			public void onNetworkConnectedFail(boolean isError, int failFlag) {
			}
		};
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_login_exist_user);

		// Intent extras must be read before the layout is built, because initActivityLayout
		// decides from mSkipBtnVisible whether the skip button is wired or hidden.
		setIntentData();
		initActivityLayout();
		mCurPageCode = "P003";
		// Opening from the wing menu sends no page-view log.
		if(!mIsWingMenuSend) {
			BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
			BiLogManager.getInstance().sendLog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// All three login screens are started with request code 38, so the result cannot tell
		// which one returned. Result codes other than RESULT_OK are ignored.
		if (38 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				String title = getResources().getString(R.string.fail_sns_integrate_title);
				String content = getResources().getString(R.string.fail_sns_integrate_content);
				showPkTextDialog(title, content, getResources().getString(R.string.common_confirm), null, false, new PkCustomDialog.OnDialogButtonListener() {
					@Override
					public void onTwoButtonClick(Object object) {
					}

					@Override
					public void onOneButtonClick() {
						// Confirming the dialog closes this screen as well.
						PkIntentManager.getInstance().pop(SnsIntegrateActivity.this);
					}
				}, null);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onUpdate(int updateId) {
		if (updateId == 0) {
			PkIntentManager.getInstance().pop(this);
		}
	}
}
