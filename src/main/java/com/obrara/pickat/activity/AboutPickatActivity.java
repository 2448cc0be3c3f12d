/*
 * Shows the about screen: a header whose left button logs the click and goes back, and a paragraph
 * in which two phrases from string resources are colored and underlined. onCreate builds the
 * layout first, then records this screen's page code and sends one BI page log through
 * BiLogManager, using the from-page fields the base class holds. The network listener hides the
 * connection-fail screen on any event and shows the network error screen when the connection
 * fails.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.SpannableStringUtil;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class AboutPickatActivity extends PkBaseActivity implements PkActivityInterface {
    private PkTextView mAboutPickatContentThree1;
    private PkHeaderView mHeader;

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_about_pickat);
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);
        mAboutPickatContentThree1 = (PkTextView) findViewById(R.id.AboutPickatContentThree1);
        // Runs last because it writes into mAboutPickatContentThree1, which must already be found
        // in the layout.
        makeSpanString();
    }

    /**
     * Loads the paragraph and its two highlighted phrases from resources, then gives each phrase a
     * color span and an underline span inside the paragraph through SpannableStringUtil; what
     * happens when a phrase is absent from the paragraph is left to that utility.
     */
    private void makeSpanString() {
        String contentText = getString(R.string.about_pickat_content_three_1);
        String spanText1   = getString(R.string.about_pickat_content_three_1_span_1);
        String spanText2   = getString(R.string.about_pickat_content_three_1_span_2);

        SpannableString spanStr =  new SpannableString(contentText);
        // Both phrases get the same packed color int, so they look alike.
        SpannableStringUtil.setColorSpan(spanStr, String.valueOf(spanText1), -9522867);
        SpannableStringUtil.setColorSpan(spanStr, String.valueOf(spanText2), -9522867);
        SpannableStringUtil.setUnderlineSpan(spanStr, String.valueOf(spanText1));
        SpannableStringUtil.setUnderlineSpan(spanStr, String.valueOf(spanText2));
        mAboutPickatContentThree1.setText(spanStr);
    }

    @Override
    public void setIntentData() {
    }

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
                hideIndicator();
                showNetworkErrorScreen(null, false, true);
            }
        };
    }

    ///////////////////////////////////////////Listener////////////////////////////////////////////
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is attached to the whole header, so it compares the clicked id with the
            // header's left-button id and ignores every other view.
            if (v.getId() == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            }
        }
    };
    ///////////////////////////////////////////Listener////////////////////////////////////////////

    ///////////////////////////////////////////LifeCycle///////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityLayout();
        // The page code has to be set before setPageInfo, which reads it for the log it builds.
        mCurPageCode = "P059";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }
    ///////////////////////////////////////////LifeCycle///////////////////////////////////////////
}
