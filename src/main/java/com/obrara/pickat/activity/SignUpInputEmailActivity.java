/*
 * Screen for entering an email during sign-up. It inflates its layout and attaches a click
 * listener to the header, but that listener acts on no click. Its network listener only hides the
 * connection-failure view.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkEditText;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class SignUpInputEmailActivity extends PkBaseActivity implements PkActivityInterface {
    PkEditText mPWEdiText;
    /**
     * Looked up in initActivityLayout, which runs after setContentView so the header view exists.
     */
    PkHeaderView mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_sign_up_input_email);
        initActivityLayout();
    }

    @Override
    public void initActivityLayout() {
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);
    }

    @Override
    public void setIntentData() {

    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkUploadProgress(BeanParser mBeanParser, int size) {
            }

            @Override
            public void onNetworkEvent(String state, String errorMsg, int flag, BeanParser mBeanParser, int errorCode, int seq_number, boolean onlyBackgorund) {
                // No state is checked here: every network event only hides the connection-failure
                // view.
                hideConnectionFail();
            }

            @Override
            public void onNetworkConnectedFail(boolean onlyBackgorund, int seq_number) {
            }
        };
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        // This handler has no body, so header taps have no effect.
        public void onClick(View view) {

        }
    };
}
