/*
 * Account-management screen offering logout and account deletion. Taps on the header and on the
 * LogoutBtn and SecedeBtn views go to one shared click listener. Logout is confirmed through a
 * two-entry list dialog. Account deletion is confirmed through a two-button dialog. Both send a
 * request that reports back to the listener built in initNetworkListener. On a successful reply,
 * that listener ends any Facebook session, broadcasts a logout or secede action, resets the user
 * data held in Global and calls sendLogin. Each request creates a fresh mErrorCodeParser and
 * passes mNetworkManagerListener, so initNetworkListener must have run before any button is
 * pressed.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.util.ArrayList;

public class SignUpControlActivity extends PkBaseActivity implements PkActivityInterface {
    /**
     * Replaced with a new instance just before each request and handed to the network call, so
     * every reply is parsed into its own object.
     */
    ErrorCodeParser mErrorCodeParser;
    /**
     * Kept as a field because the click listener compares the clicked view's id with
     * mHeader.mLeftBtnId.
     */
    PkHeaderView mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_activity_signup_control);
        // Must follow setContentView, because initActivityLayout looks up views in the inflated
        // layout and would get null without it.
        initActivityLayout();
    }

    @Override
    public void initActivityLayout() {
        mHeader = (PkHeaderView) findViewById(R.id.Header);
        // The header gets the same listener as the buttons, and the handler tells the header's
        // left button apart by its id.
        mHeader.setOnClickListener(mClickListener);

        findViewById(R.id.LogoutBtn).setOnClickListener(mClickListener);
        findViewById(R.id.SecedeBtn).setOnClickListener(mClickListener);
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
                // The indicator shown before each request is hidden before any check, so it is
                // dismissed on error replies as well as on success.
                hideConnectionFail();
                hideIndicator();
                SmartLog.getInstance().w(TAG, "onNetworkEvent " + state);
                // The success branches run only when checkErrorFlag returns false for this flag
                // and parser, and any state other than the two below is ignored.
                if (!checkErrorFlag(flag, mBeanParser)) {

                    if ("NET_R_DeleteAccessToken_SUCCESS".equalsIgnoreCase(state)) {

                        // facebook 로그인시 페이스북 세션 삭제
                        if (SharedPreferenceManager.getInstance().getSnsLoginType() != null &&
                                SharedPreferenceManager.getInstance().getSnsLoginType().equalsIgnoreCase("facebook")) {
                            // The Facebook logout runs only when a login type is stored and it
                            // equals "facebook", ignoring case; a null type skips it.
                            facebookLogout();
                        }

                        // 로그아웃 브로드캐스트 전송
                        Intent intent = new Intent("com.obrara.pickat.action.logout");
                        // Only receivers holding the named permission get the broadcast. It goes
                        // out before Global.initUserInfo clears the user data and before sendLogin
                        // moves on.
                        SignUpControlActivity.this.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");

                        // 로그아웃으로 인해 유저 정보들이 삭제됨
                        Global.getInstance().initUserInfo();
                        //회원가입으로 보냄
                        sendLogin();

                    } else if ("NET_R_DeleteUsers_SUCCESS".equalsIgnoreCase(state)) {

                        // facebook 로그인시 페이스북 세션 삭제
                        if (SharedPreferenceManager.getInstance().getSnsLoginType() != null &&
                                SharedPreferenceManager.getInstance().getSnsLoginType().equalsIgnoreCase("facebook")) {
                            // After account deletion the Facebook session is ended at once, but
                            // the broadcast and the clearing of user data wait for the user to
                            // confirm the dialog below.
                            facebookLogout();
                        }

                        String title = getResources().getString(R.string.member_secede);
                        String content = getResources().getString(R.string.secede_success_content);
                        String oneBtnText = getResources().getString(R.string.common_confirm);

                        // This is a single-button dialog, so only onOneButtonClick does any work.
                        showPkTextImgDialog(title, content, oneBtnText, null, R.drawable.search_result_icon_b, false, new PkCustomDialog.OnDialogButtonListener() {

                            @Override
                            public void onTwoButtonClick(Object obj) {

                            }

                            @Override
                            public void onOneButtonClick() {
                                // On confirm, the secede broadcast goes out first, then
                                // Global.secedeUserInfo clears the user data, then sendLogin runs.
                                Intent intent = new Intent("com.obrara.pickat.action.secede");
                                SignUpControlActivity.this.sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");

                                // 회원삭제로 인해 유저 정보들이 삭제됨
                                Global.getInstance().secedeUserInfo();
                                //회원가입으로 보냄
                                sendLogin();
                            }
                        }, null);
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
            final int id = view.getId();

            // The header's left button leaves the screen through PkIntentManager.pop instead of
            // the back key.
            if (id == mHeader.mLeftBtnId) {
                PkIntentManager.getInstance().pop(SignUpControlActivity.this);

            } else if ( id== R.id.LogoutBtn ) {
                String logout = getResources().getString(R.string.logout);
                String cancel = getResources().getString(R.string.cancel);

                ArrayList<String> menu = new ArrayList<String>();
                menu.add(logout);
                menu.add(cancel);

                // The menu's list order sets the positions: index 0 is logout and index 1 is
                // cancel.
                showPkListDialog(logout, null,
                        null, true, menu, null, new PkCustomDialog.OnListDialogButtonListener() {
                            @Override
                            public void onListClick(int position) {

                                // Only position 0 sends the request; cancel just closes the list.
                                if (position == 0) {
                                    // 로그아웃 확인
                                    reqDeleteAccessToken();
                                }
                            }
                        }, null);

            } else if ( view.getId()== R.id.SecedeBtn ) {
                String title = getResources().getString(R.string.member_secede);
                String content = getResources().getString(R.string.secede_alarm_content);
                String twoBtnText = getResources().getString(R.string.common_confirm);
                // Cancel is passed as the one-button text and confirm as the two-button text, so
                // the confirm press arrives in onTwoButtonClick.
                String oneBtnText = getResources().getString(R.string.cancel);

                showPkTextImgDialog(title, content, oneBtnText, twoBtnText, R.drawable.search_result_icon_b, true, new PkCustomDialog.OnDialogButtonListener() {

                    @Override
                    public void onTwoButtonClick(Object obj) {
                        // 회원 탈퇴 확인
                        showIndicator(null);
                        mErrorCodeParser = new ErrorCodeParser();

                        // The account to delete is identified by the id of the user data currently
                        // held in Global.
                        NetworkManager.getInstance().reqDeleteUsers(mErrorCodeParser, mNetworkManagerListener, Global.getInstance().getUserData().mId);
                    }

                    @Override
                    public void onOneButtonClick() {

                    }
                }, null);
            }
        }
    };

    /**
     * Shows the indicator and builds a fresh parser, then hands both to the inherited two-argument
     * reqDeleteAccessToken; the reply arrives as NET_R_DeleteAccessToken_SUCCESS.
     */
    private void reqDeleteAccessToken() {
        showIndicator(null);
        mErrorCodeParser = new ErrorCodeParser();
        reqDeleteAccessToken(mErrorCodeParser, mNetworkManagerListener);
    }
}
