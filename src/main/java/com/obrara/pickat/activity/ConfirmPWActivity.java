/*
 * Shows the password re-entry screen: a header and one password field found in the layout. The
 * header's left button logs the click and pops this activity through PkIntentManager. The network
 * listener hides the connection-fail screen on any event and does nothing when the connection
 * fails.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

/**
 * 
 * 비밀번호 재확인
 * 
 * @fileName ConfirmPWActivity.java 
 */
public class ConfirmPWActivity extends PkBaseActivity implements PkActivityInterface {
	PkHeaderView mHeader;
	PkEditText  mPWEdiText;
	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser beanParser, int contentLength) {
			}

			@Override
			public void onNetworkEvent(String code, String message, int tag, BeanParser beanParser, int statusCode, int option, boolean isFroceExecute) {
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean isFroceExecute, int tag) {
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_confirm_pw);
		// Runs after setContentView, since it looks up views in that layout.
		initActivityLayout();

	}

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		mPWEdiText = (PkEditText) findViewById(R.id.PwEditText);
	}

	@Override
	public void setIntentData() {
	}
	///////////////////////////////////////////Listener////////////////////////////////////////////
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener is attached to the whole header, so only clicks whose id equals the
			// header's left-button id are handled.
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				PkIntentManager.getInstance().pop(ConfirmPWActivity.this);
			}
		}
	};
	///////////////////////////////////////////Listener////////////////////////////////////////////

}
