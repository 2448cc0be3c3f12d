/*
 * Screen that shows and edits which SNS accounts (OneID, Facebook, Twitter) are linked to the
 * user. The three rows use one layout whose children share the ids IconImage, OnOffBtn, DeleteBtn
 * and SnsText, so each child is looked up inside its own row and the delete buttons are told apart
 * by integer tags. controlInterlockBtn sets each row's button from the stored login type and the
 * stored SNS user ids. A Facebook or Twitter button either unlinks the account through
 * reqDeleteUserSns or, when no user id is stored, opens that service's login screen with request
 * code 30. Both an unlink success and a returning login call reqGetUser. Its success stores the
 * user and runs controlInterlockBtn again.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

/**
 * SNS 연동 정보 화면
 */
public class SnsConnectInfoActivity extends PkBaseActivity implements PkActivityInterface {
    PkHeaderView mHeader;

    PkTextView mExplainText;

    /**
     * Kept as a field because controlInterlockBtn hides the whole OneID row when the login type is
     * not "oneid".
     */
    View mOneIdLay;
    PkImageView mOneIdLayIconImage;
    PkOnOffToggleButton mOneIdLayOnOffBtn;
    PkButton mOneIdLayDeleteBtn;
    PkTextView mOneIdLaySnsText;

    PkImageView mFaceBookLayIconImage;
    PkOnOffToggleButton mFaceBookLayOnOffBtn;
    PkButton mFaceBookLayDeleteBtn;
    PkTextView mFaceBookLaySnsText;

    PkImageView mTwitterLayIconImage;
    PkOnOffToggleButton mTwitterLayOnOffBtn;
    PkButton mTwitterLayDeleteBtn;
    PkTextView mTwitterLaySnsText;

    /**
     * Tapping it switches the screen into delete mode.
     */
    ViewGroup mInterlockSnsDeleteBtn;

    /**
     * Set as view tags on the Facebook and Twitter delete buttons, because all three rows share
     * the id DeleteBtn and the click handler needs the tag to tell them apart.
     */
    private int BTN_TAG_FACEBOOK = 1;
    private int BTN_TAG_TWITTER = 2;

    /**
     * The header's left button checks this flag: when it is true, the press switches the screen
     * back to the toggle layout instead of leaving.
     */
    boolean mIsDeleteLay = false;

    /**
     * Replaced in each reqGetUser call and read when NET_R_GET_USER_SUCCESS arrives.
     */
    GetUserParser mGetUserParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_sns_connect_info);
        initActivityLayout();

        // The page code is set before the BI log call, so the page-view log carries it together
        // with the inherited from-page fields.
        mCurPageCode = "P038";
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }

    @Override
    public void initActivityLayout() {
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);

        mInterlockSnsDeleteBtn = (ViewGroup) findViewById(R.id.InterlockSnsDeleteBtn);
        mInterlockSnsDeleteBtn.setOnClickListener(mClickListener);

        mExplainText = (PkTextView) findViewById(R.id.ExplainText);

        mOneIdLay = findViewById(R.id.OneIdLay);
        // Each row's children are looked up inside that row's view, since a lookup from the
        // activity would return the first matching id in the whole layout.
        mOneIdLayIconImage = (PkImageView) mOneIdLay.findViewById(R.id.IconImage);
        mOneIdLayIconImage.setImageResource(R.drawable.my_oneid_icon);

        mOneIdLayOnOffBtn = (PkOnOffToggleButton) mOneIdLay.findViewById(R.id.OnOffBtn);
        mOneIdLayDeleteBtn = (PkButton) mOneIdLay.findViewById(R.id.DeleteBtn);

        mOneIdLaySnsText = (PkTextView) mOneIdLay.findViewById(R.id.SnsText);
        mOneIdLaySnsText.setText(R.string.one_id);


        View FaceBookLay = findViewById(R.id.FaceBookLay);
        mFaceBookLayIconImage = (PkImageView) FaceBookLay.findViewById(R.id.IconImage);

        mFaceBookLayOnOffBtn = (PkOnOffToggleButton) FaceBookLay.findViewById(R.id.OnOffBtn);

        mFaceBookLayDeleteBtn = (PkButton) FaceBookLay.findViewById(R.id.DeleteBtn);
        // Only the Facebook and Twitter delete buttons get a tag and the listener, so the click
        // handler's tag cast only ever sees these two.
        mFaceBookLayDeleteBtn.setTag(BTN_TAG_FACEBOOK);
        mFaceBookLayDeleteBtn.setOnClickListener(mClickListener);

        mFaceBookLaySnsText = (PkTextView) FaceBookLay.findViewById(R.id.SnsText);
        mFaceBookLaySnsText.setText(R.string.facebook_eng);

        View TwitterLay = findViewById(R.id.TwitterLay);
        mTwitterLayIconImage = (PkImageView) TwitterLay.findViewById(R.id.IconImage);
        mTwitterLayIconImage.setImageResource(R.drawable.my_twitter_icon);

        mTwitterLayOnOffBtn = (PkOnOffToggleButton) TwitterLay.findViewById(R.id.OnOffBtn);

        mTwitterLayDeleteBtn = (PkButton) TwitterLay.findViewById(R.id.DeleteBtn);
        mTwitterLayDeleteBtn.setTag(BTN_TAG_TWITTER);
        mTwitterLayDeleteBtn.setOnClickListener(mClickListener);

        mTwitterLaySnsText = (PkTextView) TwitterLay.findViewById(R.id.SnsText);
        mTwitterLaySnsText.setText(R.string.twitter_eng);

        // The screen opens with delete buttons shown and toggles hidden.
        mExplainText.setText(R.string.interlock_delete_explain);
        mFaceBookLayOnOffBtn.setVisibility(View.GONE);
        mTwitterLayOnOffBtn.setVisibility(View.GONE);
        mOneIdLayOnOffBtn.setVisibility(View.GONE);
        mInterlockSnsDeleteBtn.setVisibility(View.GONE);
        mFaceBookLayDeleteBtn.setVisibility(View.VISIBLE);
        mTwitterLayDeleteBtn.setVisibility(View.VISIBLE);
        mOneIdLayDeleteBtn.setVisibility(View.VISIBLE);

        // Runs last so it can override the text, color, background and listener set above
        // according to the stored login data.
        controlInterlockBtn();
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
                hideConnectionFail();
                hideIndicator();

                SmartLog.getInstance().w(TAG, "networkListener state " + state);
                if (!checkErrorFlag(flag, mBeanParser)) {

                    // Reply states are compared case-sensitively. After NET_R_DEL_USER_SNS_SUCCESS
                    // the user is fetched again, and that fetch comes back here as
                    // NET_R_GET_USER_SUCCESS.
                    if ("NET_R_GET_USER_SUCCESS".equals(state)) {

                        // The raw JSON is saved in preferences and the parsed user object in
                        // Global before the buttons are redrawn.
                        SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
                        Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);

                        controlInterlockBtn();

                    } else if ("NET_R_DEL_USER_SNS_SUCCESS".equals(state)) {

                        // 성공시 유저 정보 다시 셋팅해줌
                        reqGetUser(Global.getInstance().getUserData().mId);
                    }
                }
            }

            @Override
            public void onNetworkConnectedFail(boolean onlyBackgorund, int seq_number) {
            }
        };
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            if (view.getId() == mHeader.mLeftBtnId) {
                // Leaving delete mode shows the Facebook and Twitter toggles and the mode button
                // again and hides their delete buttons; the OneID row is not changed here.
                if (mIsDeleteLay) {
                    mIsDeleteLay = false;
                    mExplainText.setText(R.string.interlock_info_explain);
                    mFaceBookLayOnOffBtn.setVisibility(View.VISIBLE);
                    mTwitterLayOnOffBtn.setVisibility(View.VISIBLE);
                    mInterlockSnsDeleteBtn.setVisibility(View.VISIBLE);
                    mFaceBookLayDeleteBtn.setVisibility(View.GONE);
                    mTwitterLayDeleteBtn.setVisibility(View.GONE);
                } else {
                    // When not in delete mode, the back-button BI log is sent and the screen
                    // closes through onBackPressed, which sets the result.
                    sendHeaderLeftBackBtnClickLog();
                    onBackPressed();
                }
            } else if (view.getId()== R.id.InterlockSnsDeleteBtn) {
                // Entering delete mode does the reverse of the left-button branch above and sets
                // the explanation text to the delete message.
                mIsDeleteLay = true;
                mExplainText.setText(R.string.interlock_delete_explain);
                mFaceBookLayOnOffBtn.setVisibility(View.GONE);
                mTwitterLayOnOffBtn.setVisibility(View.GONE);
                mInterlockSnsDeleteBtn.setVisibility(View.GONE);
                mFaceBookLayDeleteBtn.setVisibility(View.VISIBLE);
                mTwitterLayDeleteBtn.setVisibility(View.VISIBLE);

            } else if (view.getId()== R.id.DeleteBtn) {
                // Only the Facebook and Twitter delete buttons have this listener and a tag, so
                // the tag unboxes to 1 or 2.
                int tag = (Integer) view.getTag();
                if( BTN_TAG_FACEBOOK == tag) {

                    // A stored Facebook user id means the account is linked, so the press unlinks
                    // it. Without one, an "M20" BI log is sent and the Facebook login screen opens
                    // with EXTRA_FOR_PUT_USER_SNS set and request code 30.
                    if (SharedPreferenceManager.getInstance().getSnsFacebookUserId() != null) {
                        reqDeleteUserSns("facebook");
                    } else {
                        BiLogManager.getInstance().setPageInfo(mCurPageCode, "M20", mCurPageCode, null, mFromDisplayOrder);
                        BiLogManager.getInstance().sendLog();

                        PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
                        PkIntentManager.getInstance().pushForResult(SnsConnectInfoActivity.this, SnsFacebookLoginActivity.class, 30, true, true, 0);
                    }

                }  else if( BTN_TAG_TWITTER == tag) {
                    // Same rule as the Facebook branch: a stored Twitter user id unlinks, and
                    // otherwise the Twitter login screen opens for request code 30.
                    if( SharedPreferenceManager.getInstance().getSnsTwitterUserId() != null) {
                        reqDeleteUserSns("twitter");
                    } else {
                        BiLogManager.getInstance().setPageInfo(mCurPageCode, "M20", mCurPageCode, null, mFromDisplayOrder);
                        BiLogManager.getInstance().sendLog();

                        PkIntentManager.getInstance().putExtra("EXTRA_FOR_PUT_USER_SNS", true);
                        PkIntentManager.getInstance().pushForResult(SnsConnectInfoActivity.this, SnsTwitterLoginActivity.class, 30, true, true, 0);
                    }
                }

            }
        }
    };

    @Override
    public void onBackPressed() {
        Intent t = getIntent();
        // The intent that started this screen is returned with RESULT_OK, so the caller gets OK
        // whenever the user backs out.
        setResult(RESULT_OK, t);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(final int reqCode, final int resultCode, final Intent data) {
        // Only request code 30, from the Facebook and Twitter login screens opened above, is
        // handled; other codes go straight to the superclass.
        switch(reqCode) {
            case 30 :
                // The user is reloaded only for an OK result with data. Of the extras read, only
                // whether the access token is present is logged.
                if(resultCode == RESULT_OK && data != null) {
                    data.getStringExtra("EXTRA_TYPE_SNS");
                    String mSnsAccessToken = data.getStringExtra("EXTRA_ACCESS_TOKEN");
                    data.getStringExtra("EXTRA_SNS_SCRET");

                    SmartLog.getInstance().w(TAG, "REQ_CODE_ACCESS_TOKEN SIGN UP " + (mSnsAccessToken != null));

                    // The user is fetched again so that the success handler can redraw the rows
                    // with the new link.
                    reqGetUser(Global.getInstance().getUserData().mId);
                }
                break;
        }
        // Called for every request code after the switch.
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Sets each row's button from the login type and the stored ids. For example, with type
     * "facebook", a stored Facebook id and no Twitter id: the OneID row is hidden; the Facebook
     * button loses its listener and background and shows sign_up_sns; the Twitter button turns
     * grey (0xFF898989) and shows do_interlock. Nothing in this class puts a removed listener
     * back.
     */
    private void controlInterlockBtn() {
        String loginType = SharedPreferenceManager.getInstance().getSnsLoginType();

        // Comparisons here are case-sensitive, and a null login type matches none of them, so
        // every row then takes its else branch.
        if( "oneid".equals(loginType)) {
            mOneIdLayDeleteBtn.setOnClickListener(null);
            mOneIdLayDeleteBtn.setBackgroundResource(0);
            mOneIdLayDeleteBtn.setText(R.string.sign_up_sns);
        } else {
            mOneIdLay.setVisibility(View.GONE);
        }


        if( "facebook".equals(loginType)) {
            if( SharedPreferenceManager.getInstance().getSnsFacebookUserId() != null) {
                mFaceBookLayDeleteBtn.setOnClickListener(null);
                mFaceBookLayDeleteBtn.setBackgroundResource(0);
                mFaceBookLayDeleteBtn.setText(R.string.sign_up_sns);
            } else {
                mFaceBookLayDeleteBtn.setText(R.string.do_interlock);
            }

        } else {
            if( SharedPreferenceManager.getInstance().getSnsFacebookUserId() != null) {
                // Green (0xFF6EB14D) with delete_interlock marks a linked account that is not the
                // login account; grey with do_interlock marks an unlinked one.
                mFaceBookLayDeleteBtn.setTextColor(0xFF6EB14D);
                mFaceBookLayDeleteBtn.setText(R.string.delete_interlock);
            } else {
                mFaceBookLayDeleteBtn.setTextColor(0xFF898989);
                mFaceBookLayDeleteBtn.setText(R.string.do_interlock);
            }
        }

        if( "twitter".equals(loginType)) {
            if( SharedPreferenceManager.getInstance().getSnsTwitterUserId() != null) {
                mTwitterLayDeleteBtn.setOnClickListener(null);
                mTwitterLayDeleteBtn.setBackgroundResource(0);
                mTwitterLayDeleteBtn.setText(R.string.sign_up_sns);
            } else {
                mTwitterLayDeleteBtn.setText(R.string.do_interlock);
            }
        } else {
            if( SharedPreferenceManager.getInstance().getSnsTwitterUserId() != null) {
                mTwitterLayDeleteBtn.setTextColor(0xFF6EB14D);
                mTwitterLayDeleteBtn.setText(R.string.delete_interlock);
            } else {
                mTwitterLayDeleteBtn.setTextColor(0xFF898989);
                mTwitterLayDeleteBtn.setText(R.string.do_interlock);
            }
        }

    }

    /**
     * Sends an "M21" BI log and shows the indicator. It clears the stored tokens and user id for
     * the given service, then asks the server to unlink it. The local values are cleared before
     * the request, so they stay cleared whatever the server answers.
     */
    private void reqDeleteUserSns(String snsType) {

        BiLogManager.getInstance().setPageInfo(mCurPageCode, "M21", mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();

        showIndicator(null);

        // The type is matched ignoring case. A value other than facebook or twitter clears nothing
        // locally but is still sent.
        if (snsType.equalsIgnoreCase("facebook")) {
            facebookLogout();

            SharedPreferenceManager.getInstance().setSnsFacebookAccessToken(null);
            SharedPreferenceManager.getInstance().setSnsFacebookUserId(null);
            SharedPreferenceManager.getInstance().setSnsFacebookSecretToken(null);

        } else if (snsType.equalsIgnoreCase("twitter")) {
            SharedPreferenceManager.getInstance().setSnsTwitterAccessToken(null);
            SharedPreferenceManager.getInstance().setSnsTwitterUserId(null);
            SharedPreferenceManager.getInstance().setSnsTwitterSecretToken(null);
        }

        // The server request uses the id of the user data currently held in Global.
        long user_id = Global.getInstance().getUserData().mId;
        DefaultParser mParser = new DefaultParser();
        NetworkManager.getInstance().reqDeleteUserSns(mParser, mNetworkManagerListener, user_id, snsType);
    }

    private void reqGetUser(long userId) {
        showIndicator(null);
        // A fresh parser is stored in the field, because the success handler reads mJsonStr and
        // mJsonObj from it and not from the callback's parser argument.
        mGetUserParser = new GetUserParser();

        reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
    }
}
