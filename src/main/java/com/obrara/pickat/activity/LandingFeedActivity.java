/*
 * Declares an activity on the shared PkBaseActivity and PkActivityInterface hooks, with empty
 * layout and intent-data steps and an onCreate that only runs the base setup. The one behaviour of
 * its own is a network listener that hides the connection-failure display on each network event.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.network.NetworkManagerListener;

public class LandingFeedActivity extends PkBaseActivity implements PkActivityInterface
{
    // ##########################################
    // 액티비티{}영역
    // ##########################################
    //
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    // ##########################################
    //
    /*
     * UI 설정 영역 BaseActivity Overriding 영역
     */
    @Override
    public void initActivityLayout()
    {
    }

    // ##########################################
    //
    // 데이터 셋팅 영역
    // BaseActivity Overriding 영역
    @Override
    public void setIntentData()
    {
    }

    // ##########################################
    //
    // 데이터 핸들링 영역
    // BaseActivity Overriding 영역
    @Override
    public void initNetworkListener()
    {
        // Installed into the inherited mNetworkManagerListener field. Upload progress and
        // connection failures are ignored, and every other event only calls hideConnectionFail().
        mNetworkManagerListener = new NetworkManagerListener()
        {

            @Override
            public void onNetworkEvent(String funcCode, String errorCd, int apiID, BeanParser parser, int reason, int isBasket,
                    boolean checkRetry)
            {
                hideConnectionFail();
            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int apiID)
            {
            }

            @Override
            public void onNetworkConnectedFail(boolean ismess, int apiID)
            {
            }
        };
    }

}
