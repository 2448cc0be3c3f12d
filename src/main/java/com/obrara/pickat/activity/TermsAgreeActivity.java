/*
 * Shows a terms-agreement screen used during sign-in. It keeps the agreement toggles in step and,
 * on confirmation, runs a chain of network requests that ends by registering the device and
 * broadcasting a login action. Flags from the intent choose the path. A middle user posts the
 * terms agreement. A non-member who is also a non-Syrup user is passed on to SyrupAuthActivity.
 * Other non-members register an association, fetch an access token by device id and then load the
 * user. Each request answers through one NetworkManagerListener, which matches on the state string
 * and starts the next step, so both network paths end in GetMDNBackGroundProcess and then
 * reqPostDevices.
 */
package com.obrara.pickat.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkActivityInterface;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DefaultParser;
import com.obrara.pickat.data.parser.DeviceIdParser;
import com.obrara.pickat.data.parser.ErrorCodeParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.locationclient.LocationManager;
import com.obrara.pickat.log.BiLogManager;
import com.obrara.pickat.log.SmartLog;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.toast.ToastManager;
import com.obrara.pickat.util.DeviceSystemInfo;
import com.obrara.pickat.util.StringUtil;
import com.obrara.pickat.view.PkButton;
import com.obrara.pickat.view.PkCustomDialog;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.obrara.pickat.view.PkTextView;
import com.obrara.pickat.viewgroup.PkHeaderView;
import com.skt.tmaphot.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TermsAgreeActivity extends PkBaseActivity implements PkActivityInterface {
    private PkHeaderView mHeader;

    /**
     * The five per-term toggles plus a master toggle. controlTermsToggle keeps the master on
     * exactly when all five are on, and the master's own handler pushes its state down to the
     * five.
     */
    private PkOnOffToggleButton mServiceTermsToggle, mPersonalTermsToggle, mLocationTermsToggle, mAdTermsToggle, mFourteenToggle, mTotalTermsToggle;
    private View mTotalTermsToggleText;

    /**
     * A pair of toggles that exclude each other. Turning one on turns the other off and recolours
     * both labels. Neither one is checked when the confirm button is pressed.
     */
    private PkOnOffToggleButton mPrivacyAgreeToggle, mPrivacyNoAgreeToggle;
    private PkTextView mPrivacyAgreeToggleText, mPrivacyNoAgreeToggleText;

    private PkButton mConfirmBtn;

    private PkTextView mServiceTermsText, mPersonalTermsText, mLocationTermsText, mAdTermsText, mFourteenText;

    ViewGroup mTermsLay;
    ViewGroup mPrivacyTermsLay;

    /**
     * Login-mode flags taken from the intent, each false when absent. ConfirmBtn reads them to
     * pick a request path, and onBackPressed reads them to decide between broadcasting a logout
     * and simply closing the screen.
     */
    boolean mIsMiddleUser;
    boolean mNonMemberUser;
    boolean mNonSyrupUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent flags and page code are set before the layout is built, so they are ready
        // before any click or toggle handler can run.
        super.onCreate(savedInstanceState);
        setIntentData();
        initActivityLayout();
    }

    @Override
    public void setIntentData() {
        // The flags, page code and the page-view BI log are all handled only when an intent
        // exists. With no intent, the three flags keep their false defaults and no log is sent.
        Intent intent = getIntent();
        if (intent != null) {
            mIsMiddleUser = intent.getBooleanExtra("EXTRA_MIDDLE_USER_LOGIN", false);
            mNonMemberUser = intent.getBooleanExtra("EXTRA_NON_MEMBER_USER_LOGIN", false);
            mNonSyrupUser = intent.getBooleanExtra("EXTRA_NON_SYRUP_USER_LOGIN", false);
            // This page's code is sent as the current page here, and later as the source page in
            // every BI log and in the extras passed to the screens opened from here.
            mCurPageCode = "P002";
            BiLogManager.getInstance().setPageInfo(mFromPageCode, mFromActionCode, mCurPageCode, null, mFromDisplayOrder);
            BiLogManager.getInstance().sendLog();
        }
    }

    @Override
    public void initActivityLayout() {
        setContentView(R.layout.pk_activity_term_agree);

        mTermsLay = (ViewGroup) findViewById(R.id.TermsLay);
        mPrivacyTermsLay = (ViewGroup) findViewById(R.id.PrivacyTermsLay);

        mHeader = (PkHeaderView) findViewById(R.id.Header);
        // The header shares mClickListener. That listener matches on mHeader.mLeftBtnId to treat
        // the header's left button as back.
        mHeader.setOnClickListener(mClickListener);

        mConfirmBtn = (PkButton) findViewById(R.id.ConfirmBtn);
        mConfirmBtn.setOnClickListener(mClickListener);

        ((ViewGroup) findViewById(R.id.ServiceTermsTitleLay)).setOnClickListener(mClickListener);
        ((ViewGroup) findViewById(R.id.PersonalTermsTitleLay)).setOnClickListener(mClickListener);
        ((ViewGroup) findViewById(R.id.LocationTermsTitleLay)).setOnClickListener(mClickListener);
        ((ViewGroup) findViewById(R.id.FourteenTitleLay)).setOnClickListener(mClickListener);
        ((ViewGroup) findViewById(R.id.AdTermsTitleLay)).setOnClickListener(mClickListener);
        ((ViewGroup) findViewById(R.id.PersonalInfoUseRule)).setOnClickListener(mClickListener);

        // Every toggle, including the master, reports to the same mOnOffButtonListener. That
        // listener switches on the view id and always ends with controlTermsToggle, so the master
        // and the confirm button's look are recomputed after any change.
        mServiceTermsToggle = (PkOnOffToggleButton) findViewById(R.id.ServiceTermsToggle);
        mPersonalTermsToggle = (PkOnOffToggleButton) findViewById(R.id.PersonalTermsToggle);
        mLocationTermsToggle = (PkOnOffToggleButton) findViewById(R.id.LocationTermsToggle);
        mAdTermsToggle = (PkOnOffToggleButton) findViewById(R.id.AdTermsToggle);
        mFourteenToggle = (PkOnOffToggleButton) findViewById(R.id.FourteenToggle);
        mTotalTermsToggle = (PkOnOffToggleButton) findViewById(R.id.TotalTermsToggle);
        mTotalTermsToggleText = findViewById(R.id.TotalTermsToggleText);

        mServiceTermsToggle.setOnToggleListener(mOnOffButtonListener);
        mPersonalTermsToggle.setOnToggleListener(mOnOffButtonListener);
        mLocationTermsToggle.setOnToggleListener(mOnOffButtonListener);
        mAdTermsToggle.setOnToggleListener(mOnOffButtonListener);
        mFourteenToggle.setOnToggleListener(mOnOffButtonListener);
        mTotalTermsToggle.setOnToggleListener(mOnOffButtonListener);

        // The label beside the master toggle works as a second tap target.
        mTotalTermsToggleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The master toggle's state is flipped directly first, and then a click is
                // dispatched to the toggle itself, so the toggle's own click handling runs as if
                // it had been tapped.
                if (mTotalTermsToggle.isOn()) {
                    mTotalTermsToggle.setOn(false);
                } else {
                    mTotalTermsToggle.setOn(true);
                }
                mTotalTermsToggle.performClick();
            }
        });

        mServiceTermsText = (PkTextView) findViewById(R.id.ServiceTermsText);
        mPersonalTermsText = (PkTextView) findViewById(R.id.PersonalTermsText);
        mLocationTermsText = (PkTextView) findViewById(R.id.LocationTermsText);
        mAdTermsText = (PkTextView) findViewById(R.id.AdTermsText);

        String label_1 = getResources().getString(R.string.agree_ad_terms_title);
        String label_2 = getResources().getString(R.string.agree_ad_terms_title_1);

        // The full ad-terms text is the two string resources joined together. setMultiTextColor is
        // given the same two pieces, so each piece can be found inside the joined text and
        // coloured on its own.
        StringBuffer buffer = new StringBuffer();
        buffer.append(label_1).append(label_2);

        String[] textSet = {
                label_1, label_2
        };

        // The colours pair with textSet by index: the first colour goes to label_1 and the second
        // to label_2.
        mAdTermsText.setMultiTextColor(buffer.toString(), textSet, new int[] {
                0xff737378, 0xffff0000
        });

        mFourteenText = (PkTextView) findViewById(R.id.FourteenText);

        mPrivacyAgreeToggle = (PkOnOffToggleButton) findViewById(R.id.PrivacyAgreeToggle);
        mPrivacyNoAgreeToggle = (PkOnOffToggleButton) findViewById(R.id.PrivacyNoAgreeToggle);

        mPrivacyAgreeToggle.setOnToggleListener(mOnOffButtonListener);
        mPrivacyNoAgreeToggle.setOnToggleListener(mOnOffButtonListener);

        mPrivacyAgreeToggleText = (PkTextView) findViewById(R.id.PrivacyAgreeToggleText);
        mPrivacyNoAgreeToggleText = (PkTextView) findViewById(R.id.PrivacyNoAgreeToggleText);
    }

    @Override
    public void onUpdate(int reqFlag) {
        // Closes the screen with RESULT_OK, using a fade-out animation for both transition slots,
        // and then lets the base class handle the update.
        setResult(RESULT_OK);
        PkIntentManager.getInstance().pop(this, R.anim.fade_out_ani, R.anim.fade_out_ani);
        super.onUpdate(reqFlag);
    }

    @Override
    public void initNetworkListener() {
        mNetworkManagerListener = new NetworkManagerListener() {

            @Override
            public void onNetworkEvent(String state, String error, int reqFlag, BeanParser parser, int headerStatusCode, int totalCount, boolean isFromCacheManage) {
                hideConnectionFail();
                hideIndicator();

                String jsonStr = null;

                SmartLog.getInstance().w(TAG, "onNetworkEvent state " + state);
                SmartLog.getInstance().w(TAG, "onNetworkEvent headerStatusCode " + headerStatusCode);

                // When checkErrorFlag reports a problem for this request, nothing else runs.
                // Otherwise the state string chooses which step of the login chain comes next.
                if (checkErrorFlag(reqFlag, parser)) {
                    return;
                } else {
                    // The success and failure states of the token request both go to
                    // setPickatMiddleUserAccessToken. That method decides success by whether the
                    // raw response contains "oauth_token=", and otherwise parses it as a JSON
                    // error.
                    if ("NET_R_POST_ACCESSTOKEN_BY_DEVICE_S".equals(state) || "NET_R_POST_ACCESSTOKEN_BY_DEVICE_F".equals(state)) {
                        jsonStr = ((DefaultParser) parser).mResponse;
                        setPickatMiddleUserAccessToken(jsonStr);
                    } else if ("NET_R_PostRegAssociate_SUCCESS".equals(state)) {
                        jsonStr = ((DefaultParser) parser).mResponse;
                        // A success response to the association request can still hold an error
                        // body, so it is parsed as an error. Parse exceptions are only logged, and
                        // the flow goes on to the check below.
                        ErrorCodeParser errParser = new ErrorCodeParser();
                        try {
                            errParser.parse(jsonStr);
                        } catch (JsonParseException e) {
                            SmartLog.getInstance().e(TAG, "JsonParseException");
                        } catch (JsonMappingException e) {
                            SmartLog.getInstance().e(TAG, "JsonMappingException");
                        } catch (IOException e) {
                            SmartLog.getInstance().e(TAG, "IOException");
                        } catch (Exception e) {
                            SmartLog.getInstance().e(TAG, "Exception: " + e);
                        }

                        if (errParser.mJsonObj.mErrorData != null) {
                            // The error code string is read as a double and compared with 400. For
                            // example, "401.2005" becomes 401.2005, which is above 400, so a debug
                            // toast shows the error name and the chain stops. A code of 400 or
                            // lower falls through to the token request.
                            double errCode = Double.parseDouble(errParser.mJsonObj.mErrorData.mCode);
                            if (errCode > 400) {
                                ToastManager.getInstance().debug(errParser.mJsonObj.mErrorData.mName);
                                return;
                            }
                        }

                        reqPickatAccessTokenByDeviceId();
                    } else if ("NET_R_POST_TERMS_AGREEMENT_SUCCESS".equals(state)) {
                        // After the terms agreement succeeds, the middle-user path reads the phone
                        // number in the background, which then leads to device registration.
                        new GetMDNBackGroundProcess().execute(0);
                    } else if ("NET_R_GET_USER_SUCCESS".equals(state)) {
                        // The user data is read from the parser kept in the mGetUserParser field.
                        // It is cached both in Global and in shared preferences, as parsed object
                        // and raw JSON, before the MDN step starts.
                        if (mGetUserParser != null && mGetUserParser.mJsonObj != null) {
                            Global.getInstance().setUserData(mGetUserParser.mJsonObj.user);
                            SmartLog.getInstance().w(TAG, "middle user nickname " + Global.getInstance().getUserData().mNickname);
                            SharedPreferenceManager.getInstance().setUserData(mGetUserParser.mJsonStr);
                            new GetMDNBackGroundProcess().execute(0);
                        }
                    } else if ("NET_R_PostDevices_SUCCESS".equals(state)) {
                        // The device id comes from the parser kept in mDeviceIdParser. Only a
                        // non-empty id is stored, logged, used to start location and broadcast as
                        // a login. An empty id shows a debug toast, and the screen stays where it
                        // is.
                        if (!StringUtil.isNull(mDeviceIdParser.mJsonObj.device_id)) {
                            SharedPreferenceManager.getInstance().setPkDeviceId(mDeviceIdParser.mJsonObj.device_id);
                            BiLogManager.getInstance().setPageInfo(mCurPageCode, "J04", "P005", null, null);
                            BiLogManager.getInstance().sendLog();
                            // Location updates are started here only when getIsAoisSelectLocation
                            // is false.
                            if (!Global.getInstance().getIsAoisSelectLocation()) {
                                LocationManager.getInstance().connect();
                                LocationManager.getInstance().startUpdates();
                            }

                            // The login action is sent with a receiver permission, so only
                            // receivers that hold that permission get it.
                            Intent i = new Intent("com.obrara.pickat.action.login");
                            sendBroadcast(i, "com.obrara.pickat.permission.BroadcastReceiver");
                        } else {
                            SmartLog.getInstance().w(TAG, "DEVICE ID NULL");
                            ToastManager.getInstance().show("DEVICE ID NULL");
                        }
                    }
                }
            };

            @Override
            public void onNetworkConnectedFail(boolean isRetry, int reqFlag) {

            }

            @Override
            public void onNetworkUploadProgress(BeanParser parser, int percent) {

            }
        };
    }

    /**
     * Reads the secure MDN off the main thread. While it runs, the indicator is shown, and it is
     * hidden again in onPostExecute.
     */
    private class GetMDNBackGroundProcess extends AsyncTask<Integer, Void, String> {

        @Override
        protected void onPreExecute() {
            showIndicator(null);
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Runs on the background thread, so no views are touched here. It uses the application
            // context, not the activity.
            return DeviceSystemInfo.implGetSecureMDN(getApplicationContext());
        }

        @Override
        protected void onPostExecute(String pickatMdn) {
            hideIndicator();
            SmartLog.getInstance().w(TAG, "Login mdn " + pickatMdn);
            // The MDN is stored in Global only when it is non-empty. reqPostDevices is called
            // either way, so a missing MDN does not stop device registration.
            if (!StringUtil.isNull(pickatMdn)) {
                Global.getInstance().setMdn(pickatMdn);
            }
            reqPostDevices();
        }
    }

    /**
     * Each branch sends a BI log with its own action code and then falls through to
     * controlTermsToggle. FourteenToggle has no case of its own, so it sends no log, but it still
     * triggers controlTermsToggle through the default branch.
     */
    PkOnOffToggleButton.OnOffButtonListener mOnOffButtonListener = new PkOnOffToggleButton.OnOffButtonListener() {

        @Override
        public void onToggled(View v, boolean on) {
            switch (v.getId()) {
                case R.id.TotalTermsToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J03", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    // Turning the master on or off sets all five term toggles to match. It also
                    // saves the ad-agreement preference as "1" for on or "0" for off, the same way
                    // the ad toggle does on its own.
                    mTotalTermsToggle.setOn(on);
                    mServiceTermsToggle.setOn(on);
                    mPersonalTermsToggle.setOn(on);
                    mLocationTermsToggle.setOn(on);
                    mAdTermsToggle.setOn(on);
                    mFourteenToggle.setOn(on);
                    String agree_ad = on ? "1" : "0";
                    SharedPreferenceManager.getInstance().setAgreeAd(agree_ad);
                    break;
                case R.id.ServiceTermsToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J19", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    break;
                case R.id.PersonalTermsToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J20", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    break;
                case R.id.LocationTermsToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J21", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    break;
                case R.id.AdTermsToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J22", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    // The ad-terms toggle is the only single term toggle that saves anything: its
                    // state is stored as "1" or "0".
                    String isAgreeAd = on ? "1" : "0";
                    SharedPreferenceManager.getInstance().setAgreeAd(isAgreeAd);
                    break;
                case R.id.PrivacyAgreeToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J24", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    // Turning this toggle on forces the opposite toggle off and gives the active
                    // colour to this label only. Turning it off just resets this label's colour,
                    // which can leave both toggles off.
                    if (on) {
                        mPrivacyNoAgreeToggle.setOn(false);
                        mPrivacyAgreeToggleText.setTextColor(0xffe36c5d);
                        mPrivacyNoAgreeToggleText.setTextColor(0xff464646);
                    } else {
                        mPrivacyAgreeToggleText.setTextColor(0xff464646);
                    }
                    break;
                case R.id.PrivacyNoAgreeToggle:
                    BiLogManager.getInstance().setPageInfo(mCurPageCode, "J25", mCurPageCode, null, mFromDisplayOrder);
                    BiLogManager.getInstance().sendLog();
                    if (on) {
                        mPrivacyAgreeToggle.setOn(false);
                        mPrivacyAgreeToggleText.setTextColor(0xff464646);
                        mPrivacyNoAgreeToggleText.setTextColor(0xffe36c5d);
                    } else {
                        mPrivacyNoAgreeToggleText.setTextColor(0xff464646);
                    }
                    break;
                default:
                    break;
            }
            controlTermsToggle();
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The header's left button acts as back. It logs the click and then goes through
            // onBackPressed, so the logout-or-pop logic is not repeated here.
            if (v.getId() == mHeader.mLeftBtnId) {
                sendHeaderLeftBackBtnClickLog();
                onBackPressed();
            } else if (v.getId() == R.id.ConfirmBtn) {
                // Confirming needs the service, location, personal and age terms to be on. The ad
                // terms are optional, which is why this test differs from the master-toggle rule
                // in controlTermsToggle.
                if (mServiceTermsToggle.isOn() &&
                        mLocationTermsToggle.isOn() &&
                        mPersonalTermsToggle.isOn() &&
                        mFourteenToggle.isOn()) {
                    // The source page and action extras are queued on PkIntentManager before any
                    // branch runs. If neither login flag is set, no request is made and no screen
                    // is opened.
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                    PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J04");
                    if (mIsMiddleUser) {
                        reqPostTermsAgreement();
                    } else if (mNonMemberUser) {
                        if (mNonSyrupUser) {
                            // A non-member who is also a non-Syrup user gets no network request
                            // here. This screen returns RESULT_OK, pushes SyrupAuthActivity and
                            // then pops itself.
                            setResult(RESULT_OK);
                            PkIntentManager.getInstance().push(TermsAgreeActivity.this, SyrupAuthActivity.class, true, 0, false);
                            PkIntentManager.getInstance().pop(TermsAgreeActivity.this, R.anim.fade_out_ani, R.anim.fade_out_ani);
                        } else {
                            // Other non-members start the association, token, user, MDN and device
                            // chain, which goes on in the network listener.
                            reqPostRegAssociate();
                        }
                    }
                } else {
                    String title = getResources().getString(R.string.please_terms_agree);
                    ToastManager.getInstance().showPickatToast(title);
                }
            } else if (v.getId() == R.id.ServiceTermsTitleLay) {
                // Each title row opens TermsActivity for a result and tells it what to show
                // through the TYPE extra. Only the TYPE value and the BI action code differ from
                // row to row.
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E28");
                PkIntentManager.getInstance().putExtra("TYPE", "tos");
                PkIntentManager.getInstance().pushForResult(TermsAgreeActivity.this, TermsActivity.class, 0, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
            } else if (v.getId() == R.id.PersonalTermsTitleLay) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J17");
                PkIntentManager.getInstance().putExtra("TYPE", "privacy-usage");
                PkIntentManager.getInstance().pushForResult(TermsAgreeActivity.this, TermsActivity.class, 0, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
            } else if (v.getId() == R.id.LocationTermsTitleLay) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "J18");
                PkIntentManager.getInstance().putExtra("TYPE", "lbs");
                PkIntentManager.getInstance().pushForResult(TermsAgreeActivity.this, TermsActivity.class, 0, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
            } else if (v.getId() == R.id.AdTermsTitleLay) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E30");
                PkIntentManager.getInstance().putExtra("TYPE", "ad");
                PkIntentManager.getInstance().pushForResult(TermsAgreeActivity.this, TermsActivity.class, 0, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
            } else if (v.getId() == R.id.PersonalInfoUseRule) {
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_PAGE_CODE", mCurPageCode);
                PkIntentManager.getInstance().putExtra("EXTRA_FROM_ACTION_CODE", "E29");
                PkIntentManager.getInstance().putExtra("TYPE", "privacy");
                PkIntentManager.getInstance().pushForResult(TermsAgreeActivity.this, TermsActivity.class, 0, true, 0, R.anim.fade_in_ani, R.anim.fade_in_ani);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back always sets RESULT_OK. In middle-user or non-member mode it sends a logout
        // broadcast and does not pop this screen here. In any other mode it just pops this screen.
        // In both cases the BI back log is skipped when mDoNotSendBackBtnLog is set.
        setResult(RESULT_OK);
        if (mIsMiddleUser || mNonMemberUser) {
            if (!mDoNotSendBackBtnLog) {
                // In login modes the back log names P001 as the target page, not the page this
                // screen was opened from.
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", "P001", null, null);
                BiLogManager.getInstance().sendLog();
            }
            Intent intent = new Intent("com.obrara.pickat.action.logout");
            sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
        } else {
            if (!mDoNotSendBackBtnLog) {
                BiLogManager.getInstance().setPageInfo(mCurPageCode, "C02", mFromPageCode, null, null);
                BiLogManager.getInstance().sendLog();
            }
            PkIntentManager.getInstance().pop(this, R.anim.fade_out_ani, R.anim.fade_out_ani);
        }
    }

    /**
     * Called after every toggle event. It sets the master toggle from all five terms and styles
     * the confirm button from the four required terms. For example, with all terms on except the
     * ad terms, the master goes off while the confirm button still shows its enabled style.
     */
    private void controlTermsToggle() {
        if (mServiceTermsToggle.isOn() &&
                mPersonalTermsToggle.isOn() &&
                mLocationTermsToggle.isOn() &&
                mAdTermsToggle.isOn() &&
                mFourteenToggle.isOn()) {
            mTotalTermsToggle.setOn(true);
        } else {
            mTotalTermsToggle.setOn(false);
        }

        if (mServiceTermsToggle.isOn() && mPersonalTermsToggle.isOn() &&
                mLocationTermsToggle.isOn() && mFourteenToggle.isOn()) {
            mConfirmBtn.setBackgroundResource(R.drawable.n_96ca3a_s_6eb14d);
            mConfirmBtn.setTextColor(0xffffffff);
        } else {
            mConfirmBtn.setBackgroundColor(0xffeceef1);
            mConfirmBtn.setTextColor(0xff656565);
        }
    }

    /**
     * Shows the indicator and sends the device UUID to the association request. The listener
     * replies with NET_R_PostRegAssociate_SUCCESS.
     */
    private void reqPostRegAssociate() {
        showIndicator(null);
        String uuid = Global.getInstance().getDeviceUUID();
        NetworkManager.getInstance().reqPostRegAssociate(new DefaultParser(), mNetworkManagerListener, uuid);
    }

    private void reqPostTermsAgreement() {
        showIndicator(null);
        // Takes the user id from the user data already held in Global, so this is used only on the
        // middle-user path.
        long userId = Global.getInstance().getUserData().mId;
        NetworkManager.getInstance().reqPostTermsAgreement(new DefaultParser(), mNetworkManagerListener, userId);
    }

    private void reqPickatAccessTokenByDeviceId() {
        showIndicator(null);
        String uuid = Global.getInstance().getDeviceUUID();
        // The stored OAuth token and secret are cleared before a new pair is requested. If the
        // response brings no token, they stay cleared, because setPickatMiddleUserAccessToken
        // stores only non-empty values.
        SharedPreferenceManager.getInstance().setPkOauthToken(null);
        SharedPreferenceManager.getInstance().setPkOauthTokenSecret(null);
        NetworkManager.getInstance().reqPickatAccessTokenByDeviceId(new DefaultParser(), mNetworkManagerListener, uuid);
    }

    /**
     * Kept as a field so the listener can read the parsed user on NET_R_GET_USER_SUCCESS. Each
     * call to reqGetUser replaces it.
     */
    GetUserParser mGetUserParser;

    private void reqGetUser(long userId) {
        showIndicator(null);
        mGetUserParser = new GetUserParser();
        // Hands off to the base-class reqGetUser overload, with this activity's parser and
        // listener.
        reqGetUser(userId, mGetUserParser, mNetworkManagerListener);
    }

    /**
     * Kept as a field so the listener can read device_id on NET_R_PostDevices_SUCCESS. Each call
     * to reqPostDevices replaces it.
     */
    DeviceIdParser mDeviceIdParser;

    private void reqPostDevices() {
        showIndicator(getResources().getString(R.string.logining));
        mDeviceIdParser = new DeviceIdParser();
        NetworkManager.getInstance().reqPostDevices(mDeviceIdParser, mNetworkManagerListener);
    }

    private void setPickatMiddleUserAccessToken(String jsonStr) {
        // A token response is an ampersand-separated list of key=value pairs, and each value is
        // taken by its position, not by its key. Any other response is treated as a JSON error
        // body.
        if (!StringUtil.isNull(jsonStr) && jsonStr.contains("oauth_token=")) {
            int array_length = jsonStr.split("&").length;
            String oauth_token = null;
            String oauth_token_secret = null;
            String user_id = null;
            String unaccepted_agreements = "null";

            // With three pairs, only the token and the secret are read. For example,
            // "oauth_token=a&oauth_token_secret=b&k=c" gives token "a" and secret "b" and no user
            // id, so no user fetch follows. Any count other than 3 or 8 leaves all the fields
            // null.
            if (array_length == 3) {
                oauth_token = jsonStr.split("&")[0].split("=")[1];
                oauth_token_secret = jsonStr.split("&")[1].split("=")[1];
                String thirdParam = jsonStr.split("&")[2].split("=")[1];
            } else if (array_length == 8) {
                oauth_token = jsonStr.split("&")[0].split("=")[1];
                oauth_token_secret = jsonStr.split("&")[1].split("=")[1];
                String thirdParam = jsonStr.split("&")[2].split("=")[1];
                user_id = jsonStr.split("&")[3].split("=")[1];
                String isDormant = jsonStr.split("&")[5].split("=")[1];
                String isRegCompl = jsonStr.split("&")[6].split("=")[1];
                String[] unacceptedStr = jsonStr.split("&")[7].split("=");
                if (unacceptedStr.length == 2) {
                    unaccepted_agreements = jsonStr.split("&")[7].split("=")[1];
                }
            }

            try {
                // The values arrive URL-encoded, so they are decoded as UTF-8. If one decode
                // throws, the ones after it keep their raw values and only a log line is written.
                oauth_token = URLDecoder.decode(oauth_token, "utf-8");
                oauth_token_secret = URLDecoder.decode(oauth_token_secret, "utf-8");
                unaccepted_agreements = URLDecoder.decode(unaccepted_agreements, "utf-8");
            } catch (UnsupportedEncodingException e) {
                SmartLog.getInstance().e(TAG, "UnsupportedEncodingException");
            } catch (Exception e) {
                SmartLog.getInstance().e(TAG, "Exception: " + e);
            }

            // Only whether the token and secret are present is logged, never their values.
            SmartLog.getInstance().w(TAG, "setPickAccessToken device oauth_token present " + !StringUtil.isNull(oauth_token));
            SmartLog.getInstance().w(TAG, "setPickAccessToken device oauth_token_secret present " + !StringUtil.isNull(oauth_token_secret));
            SmartLog.getInstance().w(TAG, "setPickAccessToken device user_id " + user_id);
            SmartLog.getInstance().w(TAG, "setPickAccessToken device unaccepted_agreements " + unaccepted_agreements);

            if (!StringUtil.isNull(oauth_token)) {
                SharedPreferenceManager.getInstance().setPkOauthToken(oauth_token);
            }
            if (!StringUtil.isNull(oauth_token_secret)) {
                SharedPreferenceManager.getInstance().setPkOauthTokenSecret(oauth_token_secret);
            }
            // A present user id is parsed as a long, stored as the middle user's id and used to
            // fetch the user. That fetch continues the chain through NET_R_GET_USER_SUCCESS.
            if (!StringUtil.isNull(user_id)) {
                long userId = Long.parseLong(user_id);
                SharedPreferenceManager.getInstance().setPkMiddleUserId(userId);
                reqGetUser(userId);
            }

        } else {
            // This is the failure branch: the body is parsed as a JSON error. Only a generic
            // Exception ends the method here. JSON and IO exceptions are only logged and fall
            // through to the null checks below.
            ErrorCodeParser errParser = new ErrorCodeParser();
            try {
                errParser.parse(jsonStr);
            } catch (JsonParseException e) {
                SmartLog.getInstance().e(TAG, "JsonParseException");
            } catch (JsonMappingException e) {
                SmartLog.getInstance().e(TAG, "JsonMappingException");
            } catch (IOException e) {
                SmartLog.getInstance().e(TAG, "IOException");
            } catch (Exception e) {
                ToastManager.getInstance().debug("reqPickatAccessTokenByDeviceId  실패");
                SmartLog.getInstance().e(TAG, "Exception: " + e);
                return;
            }

            // If the error object, its error data or its code is missing, a debug toast is shown
            // and nothing else happens.
            if (errParser.mJsonObj == null || errParser.mJsonObj.mErrorData == null
                    || errParser.mJsonObj.mErrorData.mCode == null) {
                ToastManager.getInstance().debug("reqPickatAccessTokenByDeviceId  실패");
                return;
            }

            // Error codes are matched as exact strings. One code only shows a debug toast, one
            // starts sign-up, one shows a forced-update dialog that points to the market URL, and
            // any code equal to "503" or containing "503." shows a notice. Any other code is
            // ignored.
            if (errParser.mJsonObj.mErrorData.mCode.equals("401.2002")) {
                ToastManager.getInstance().debug("준회원 계정 없음 실패");
            } else if (errParser.mJsonObj.mErrorData.mCode.equals("401.2005")) {
                sendSignUp(true, null);
            } else if (errParser.mJsonObj.mErrorData.mCode.equals("400.0201")) {
                showForceUpdateDialog(errParser.mJsonObj.mErrorData.getDpMsg(), Global.getInstance().getMarketUrl());
            } else if (errParser.mJsonObj.mErrorData.mCode.equals("503")
                    || errParser.mJsonObj.mErrorData.mCode.contains("503.")) {
                // The notice shows the error's display message, or an empty string when there is
                // none. Its single button broadcasts a finish action under the same receiver
                // permission used for login and logout.
                showPkTextDialog("알림",
                        (errParser.mJsonObj.mErrorData.getDpMsg() == null ? "" : errParser.mJsonObj.mErrorData.getDpMsg()),
                        "확인", null, false, new PkCustomDialog.OnDialogButtonListener() {

                            @Override
                            public void onTwoButtonClick(Object obj) {
                            }

                            @Override
                            public void onOneButtonClick() {
                                Intent intent = new Intent("com.obrara.pickat.action.finish");
                                sendBroadcast(intent, "com.obrara.pickat.permission.BroadcastReceiver");
                            }
                        }, null);
            }
        }
    }
}
