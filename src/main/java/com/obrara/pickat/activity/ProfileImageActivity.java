/*
 * Shows one image, whose URL comes from the IMAGE extra, in a zoomable, scrollable network image
 * view with a close button that pops the activity. onCreate prepares the image loader, reads the
 * extra, builds the layout (which starts loading the image) and logs the page view as P033.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkNetworkImageZoomableView;
import com.skt.tmaphot.R;

public class ProfileImageActivity extends PkBaseActivity implements PkActivityInterface {

    public static final String CLASS_NAME = ProfileImageActivity.class.getSimpleName().trim();

    ViewGroup mTitleLay;
    String mImageUrl;
    PkNetworkImageZoomableView mZoomableImage;
    PkImageView mCloseImg;

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_profile_image);

        mZoomableImage = (PkNetworkImageZoomableView) findViewById(R.id.ZoomableImage);
        mZoomableImage.setScrollEnabled(true);

        mTitleLay = (ViewGroup) findViewById(R.id.TitleLay);
        mCloseImg = (PkImageView) findViewById(R.id.CloseImg);
        mCloseImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PkIntentManager.getInstance().pop(ProfileImageActivity.this);
            }
        });

        // The loader passed here is mImgloader, and onCreate calls setPkImageLoader before this
        // method; mImageUrl is null when the IMAGE extra is missing.
        mZoomableImage.setImageUrl(mImageUrl, mImgloader, "");
    }

    @Override
    public void setIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mImageUrl = intent.getStringExtra("IMAGE");
        }
    }

    @Override
    public void initNetworkListener() {
        this.mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int progress) {

            }

            @Override
            public void onNetworkEvent(String state, String error, int flag, BeanParser parser, int headerStatusCode, int reqId, boolean isMore) {
                // Any network event only clears the connection-fail view; the state, error and
                // parser are ignored.
                ProfileImageActivity.this.hideConnectionFail();
            }

            @Override
            public void onNetworkConnectedFail(boolean isMore, int flag) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPkImageLoader();
        setIntentData();
        initActivityLayout();

        // The opener's display order is forwarded to the BI log along with its page and action
        // codes.
        mCurPageCode = "P033";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }
}
