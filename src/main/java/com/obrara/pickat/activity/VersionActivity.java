/*
 * Shows the app's version screen: the running version, whether it is the latest, and, when it is
 * not, an update button that opens the update URL. onCreate inflates the layout before
 * checkVersionState reads Global's version info into the views. It then records the page view with
 * BiLogManager. One shared click listener handles both the header back action and the update
 * button, logging each before acting.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.VersionInfoData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class VersionActivity extends PkBaseActivity implements PkActivityInterface {
    
    private PkHeaderView mHeader;
    private PkTextView mVersionText;
    private PkTextView mUpdateText;
    private PkButton mUpdateBtn;
    private VersionInfoData mVersionInfo;
    
    /**
     * Dispatches on the clicked view's id; ids matching neither case are ignored.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.LeftImage:
                    sendHeaderLeftBackBtnClickLog();
                    onBackPressed();
                    break;
                
                case R.id.UpdateBtn:
                    // Logs the update click with this page as both source and current page before
                    // leaving for the update URL.
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "E25", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    // mVersionInfo is set in checkVersionState, which attaches this listener to
                    // the button only when a latest version string exists.
                    PkIntentManager.getInstance().doLinkWebUrl(VersionActivity.this, mVersionInfo.mUpdateUrl);
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setIntentData();
        setPkImageLoader();
        // The layout must exist before checkVersionState, which writes into the views found here.
        initActivityLayout();
        
        checkVersionState();
        
        // Set after the version check but before logging, so the page-view log carries this
        // screen's code while mFromPageCode and mFromActionCode describe where the user came from.
        mCurPageCode = "P060";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }
    
    @Override
    public void setIntentData() {
        
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_version);
        mHeader = (PkHeaderView)findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);
        
        mVersionText = (PkTextView)findViewById(R.id.VersionText);
        mUpdateBtn = (PkButton)findViewById(R.id.UpdateBtn);
        mUpdateText = (PkTextView)findViewById(R.id.UpdateText);
        
    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkEvent(String requestUrl, String strRequest, int requestId, BeanParser response, int responseCode, int refrenceId, boolean isRetry) {
                // Any network event just clears the connection-failure display; upload progress
                // and connection failures do nothing here.
                hideConnectionFail();
            }

            @Override
            public void onNetworkUploadProgress(BeanParser beanParser, int percent) {
                
            }

            @Override
            public void onNetworkConnectedFail(boolean isConnect, int refrenceId) {
                
            }
        };
    }
    
    /**
     * Prefixes the app version with "v", e.g. 3.2.1 shows as "v3.2.1".
     */
    public void checkVersionState() {
        StringBuffer sbStr = new StringBuffer();
        sbStr.append("v").append(Global.getInstance().getAppVer());
        mVersionText.setText(sbStr);
        mVersionInfo = Global.getInstance().mVersionInfo;
        
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (mVersionInfo.mIsLatest) {
            mUpdateBtn.setVisibility(View.INVISIBLE);
            mUpdateText.setText(R.string.latest_version_text);
        } else {
            mUpdateText.setText(R.string.not_latest_version_text);
            // Without a latest version string the button keeps its layout text and gets no
            // listener, so the update URL cannot be opened from it.
            if (!StringUtil.isNull(mVersionInfo.mLatestVer)) {
                mUpdateBtn.setText(getString(R.string.version_update_btn_text, mVersionInfo.mLatestVer));
                mUpdateBtn.setOnClickListener(mClickListener);
            }
        }
    }
}
