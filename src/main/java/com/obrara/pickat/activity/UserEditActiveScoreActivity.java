/*
 * Shows the user's activity score, the counts of picks, wishes and ratings, and a badge image with
 * explanatory text. Everything is read from the UserData held by Global, and no request is made.
 * onCreate sets the layout, fills the views from that data, then sends a BI page log for P037. The
 * network listener logs each action and calls setNetworkData on three success actions.
 */
package com.obrara.pickat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.UserData;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkImageView;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

public class UserEditActiveScoreActivity extends PkBaseActivity implements PkActivityInterface {

    PkHeaderView mHeader;

    ViewGroup mBadgeLay;

    PkImageView mBadgeImg;
    PkTextView mActiveScoreText;
    PkTextView mScoreExplainText;

    PkTextView mPickCount;
    PkTextView mZZimCount;
    PkTextView mEvaluationCount;

    /**
     * ------------------------------------------------------------------ <br>
     * OnClickListener <br>
     * ------------------------------------------------------------------
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the header's left button acts; any other id, BadgeLay included, falls through
            // with no effect.
            if (v.getId() == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                PkIntentManager.getInstance().pop(UserEditActiveScoreActivity.this);
            }
        }
    };

    /**
     * ------------------------------------------------------------------ <br>
     * 레이아웃 초기화 및 설정. <br>
     * ------------------------------------------------------------------
     */
    @Override
    public void initActivityLayout() {
        // The lookups rely on onCreate having called setContentView first.
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        mHeader.setOnClickListener(mClickListener);

        mBadgeLay = (ViewGroup) findViewById(R.id.BadgeLay);
        mBadgeLay.setOnClickListener(mClickListener);
        mBadgeImg = (PkImageView) findViewById(R.id.BadgeImg);
        mActiveScoreText = (PkTextView) findViewById(R.id.ActiveScoreText);
        mScoreExplainText = (PkTextView) findViewById(R.id.ScoreExplainText);
        mPickCount = (PkTextView) findViewById(R.id.PickCount);
        mZZimCount = (PkTextView) findViewById(R.id.ZZimCount);
        mEvaluationCount = (PkTextView) findViewById(R.id.EvaluationCount);

        setUserData();
    }

    /**
     * ------------------------------------------------------------------ <br>
     * 데이터 세팅. <br>
     * ------------------------------------------------------------------
     */
    private void setUserData() {
        UserData data = Global.getInstance().getUserData();

        // Each count is joined to "" to make a string, so setText takes a CharSequence; an int
        // alone would be read as a string resource id.
        mPickCount.setText("" + data.getScoreboard().mPicks);
        mZZimCount.setText("" + data.getScoreboard().mWishes);
        mEvaluationCount.setText("" + data.getScoreboard().mRatings);

        // getBadgeImg(false) yields a drawable resource id, and 0 means no badge, which hides the
        // image.
        if (data.getBadgeImg(false) != 0) {
            mBadgeImg.setVisibility(View.VISIBLE);
            mBadgeImg.setImageResource(data.getBadgeImg(false));

            String badge = data.getBadge();
            String level = "";
            // Badge names match case-insensitively and map to display strings, e.g. "expert" shows
            // R.string.celeb. An unrecognised badge leaves level empty, so the explanation text is
            // not changed.
            if (badge.equalsIgnoreCase("partner")) {
                level = getResources().getString(R.string.partner);
            } else if (badge.equalsIgnoreCase("expert")) {
                level = getResources().getString(R.string.celeb);
            } else if (badge.equalsIgnoreCase("curator")) {
                level = getResources().getString(R.string.curator);
            } else if (badge.equalsIgnoreCase("traveller")) {
                level = getResources().getString(R.string.traveller);
            } else if (badge.equalsIgnoreCase("starter")) {
                level = getResources().getString(R.string.starter);
            }
            if (!StringUtil.isNull(level)) {
                // The level name is inserted into the user_edit_badge_text pattern.
                String text = String.format(getResources().getString(R.string.user_edit_badge_text), level);
                mScoreExplainText.setText(text);
            }
        } else {
            // Without a badge the explanation text keeps whatever the layout gave it.
            mBadgeImg.setVisibility(View.GONE);
        }

        // The score is shown whether or not a badge exists.
        mActiveScoreText.setText(String.format(getResources().getString(R.string.user_score_text), data.getScoreboard().mScore));
    }

    /**
     * ------------------------------------------------------------------ <br>
     * 인텐트로 받은 데이터 처리. <br>
     * ------------------------------------------------------------------
     */
    @Override
    public void setIntentData() {

    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkEvent(String action, String message, int error_code, BeanParser parser, int request_type, int request_id, boolean flag) {
                hideConnectionFail();
                hideIndicator();

                SmartLog.getInstance().w(TAG, "mNetworkListener " + action);
                if (!checkErrorFlag(error_code, parser)) {
                    // Each action is compared with == against a string literal.
                    if ("NET_R_GetPickLiker_SUCCESS" == action ||
                            "NET_R_GetFollowees_SUCCESS" == action ||
                            "NET_R_GetFollowers_SUCCESS" == action) {
                        setNetworkData();
                    }
                }
            }

            @Override
            public void onNetworkConnectedFail(boolean flag, int request_id) {
                // none
            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int progress) {
                // none
            }

        };
    }

    private void setNetworkData() {

    }

    /**
     * ------------------------------------------------------------------ <br>
     * 액티비티 수명 주기 관련 처리. <br>
     * ------------------------------------------------------------------
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initActivityLayout, which looks its views up;
        // setPkImageLoader runs before any view is filled.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pk_activity_user_edit_active_score);
        setPkImageLoader();

        initActivityLayout();

        // BI 전송 로그
        mCurPageCode = "P037";
        // Logs the move from the calling page and action into P037.
        BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
        BiLogManager.getInstance().sendLog();
    }
}
