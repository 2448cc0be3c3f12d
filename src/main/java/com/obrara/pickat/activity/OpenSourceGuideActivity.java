/*
 * Shows a license text stored in the app's assets on a single screen. onCreate builds the layout,
 * loads the asset into the text view and then logs the page view under code P061. The header's
 * left button logs the click and goes back. If the asset cannot be read, the error is logged and
 * the view shows an empty string.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.io.IOException;
import java.io.InputStream;

public class OpenSourceGuideActivity extends PkBaseActivity implements PkActivityInterface {
	private PkTextView mOpenSrcLicenseText;
	private PkHeaderView mHeader;

	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The header reports clicks for its whole view. Only the left button id acts.
			if (v.getId() == mHeader.mLeftBtnId) {
				sendHeaderLeftBackBtnClickLog();
				onBackPressed();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivityLayout();
		loadLicenseText();

		mCurPageCode = "P061";
		BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
		BiLogManager.getInstance().sendLog();
	}

	@Override
	public void initActivityLayout() {
		setContentView(R.layout.pk_activity_open_source);
		mHeader = (PkHeaderView) findViewById(R.id.Header);
		mHeader.setOnClickListener(mClickListener);
		mOpenSrcLicenseText = (PkTextView) findViewById(R.id.OpenSrcList);
	}

	/**
	 * The empty default stays when reading fails, so the screen still opens.
	 */
	private void loadLicenseText() {
		String pickatText = "";
		try {
			pickatText = readText("license/license_pickat.txt");
		} catch (Exception e) {
			SmartLog.getInstance().e(TAG, "Exception: " + e);
		}
		mOpenSrcLicenseText.setText(pickatText);
	}

	/**
	 * Reads the asset in one read, using a buffer sized by available(). The bytes are decoded with
	 * the platform default charset.
	 */
	private String readText(final String file) throws IOException {
		InputStream is = getAssets().open(file);
		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();
		return new String(buffer);
	}

	@Override
	public void setIntentData() {
	}

	@Override
	public void initNetworkListener() {
		mNetworkManagerListener = new NetworkManagerListener() {
			@Override
			public void onNetworkUploadProgress(BeanParser parser, int uploadPercent) {
			}

			@Override
			public void onNetworkEvent(String networkTag, String action, int flag, BeanParser parser, int statusCode, int percent, boolean isCompleted) {
				// No requests are made here. Events only hide the connection-failure view.
				hideConnectionFail();
			}

			@Override
			public void onNetworkConnectedFail(boolean isCache, int errorCode) {
			}
		};
	}
}
