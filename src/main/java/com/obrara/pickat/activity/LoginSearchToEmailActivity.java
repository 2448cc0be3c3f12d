/*
 * Shows the search-by-email screen: onCreate sets its layout and binds the header to this
 * activity's click listener.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class LoginSearchToEmailActivity extends PkBaseActivity implements PkActivityInterface {
	PkHeaderView mHeader;

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	public void initActivityLayout() {
		mHeader = (PkHeaderView)findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
	}

	@Override
	public void setIntentData() {

	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int progress) {
			}

			@Override
			public void onNetworkEvent(String networkEvent, String eventMessage, int flag, BeanParser parser, 
					int headerStatusCode, int reqId, boolean isDuplicatedReq) 
			{
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean isBackground, int reqId) {
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_activity_login_search_to_email);
		// onCreate itself calls only initActivityLayout, after setting the content view.
		initActivityLayout();
	}
}
