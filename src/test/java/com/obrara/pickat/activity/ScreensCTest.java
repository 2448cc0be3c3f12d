/*
 * Drives the account, search, settings, sign-up, social-login and version screens under
 * Robolectric, each started with the intent its caller builds, often taken straight from the
 * previous screen through tap(...) or getNextStartedActivityForResult(). Tests then check views,
 * shared preferences, Global's user data, or the records the server store keeps for user 101. The
 * rule made by PickatScreens.loggedIn() is set up for every test, and walletSignIn and device are
 * shared by the Syrup tests so the terms-then-wallet path is written once.
 */
package com.obrara.pickat.activity;

import static com.obrara.pickat.activity.PickatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.pickat.Global;
import com.obrara.pickat.PickatStartActivity;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.viewgroup.PkHeaderSearchView;
import com.skplanet.pmss.secure.intent.SecureIntentMaker;
import com.obrara.pickat.view.PkOnOffToggleButton;
import com.skt.tmaphot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Pickat screens Search..Version, started as the app starts them, against the stand-in server (user 101). */
@RunWith(RobolectricTestRunner.class)
public class ScreensCTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedIn();

    /**
     * Expected texts come from the app's resources, so the asserts follow the string files instead
     * of copying their wording.
     */
    private static String s(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void search() throws Exception {
        // PickatStartActivity (search link) pushes it without extras; typing asks for completions
        SearchActivity a = start(SearchActivity.class, new Intent());
        ((PkHeaderSearchView) a.findViewById(R.id.Header)).mSearchEditText.setText("Cloud");
        // No button is pressed, so the completion list is expected to fill from the text change
        // alone.
        await(() -> shows(a.findViewById(R.id.AutoCompleteList), "Cloud Coffee"));
    }

    @Test
    public void searchPlaceForPick() throws Exception {
        // MainActivity's left menu "do pick": places of the current region
        region(11);
        // WINGMENU true marks the left-menu start; the list is read after region(11), so Cloud
        // Coffee must belong to that region's places.
        see(SearchPlaceForPickActivity.class, new Intent().putExtra("WINGMENU", true), "Cloud Coffee");
    }

    @Test
    public void selectGender() throws Exception {
        // The gender screen gets the exact intent SetUserInfoActivity sent for a result, so it
        // sees that screen's extras.
        SetUserInfoActivity from = start(SetUserInfoActivity.class, new Intent());
        from.findViewById(R.id.GenderDateLay).performClick();
        SelectGenderActivity a = start(SelectGenderActivity.class, shadowOf(from).getNextStartedActivityForResult().intent);
        a.findViewById(R.id.MaleOnOffBtnLay).performClick();
        // Global's copy is awaited first; the server record for user 101 is read only once that
        // local value has changed.
        await(() -> "1".equals(Global.getInstance().getUserData().mGender));
        assertEquals("1", user(101).get("gender").getAsString());
    }

    @Test
    public void setUserInfo() throws Exception {
        // LandingUserEditActivity (request 32): the birthday picked is saved
        SetUserInfoActivity a = start(SetUserInfoActivity.class, new Intent());
        a.findViewById(R.id.BirthDateLay).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: updateDate(1990, 4, 5) selects 5 May 1990, which the
        // server stores as "1990-5-5" (no zero padding) and the screen shows as "1990.5.5".
        d.updateDate(1990, 4, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "1990-5-5".equals(user(101).get("birthdate").getAsString()));
        assertEquals("1990.5.5", text(a, R.id.BirthDateText));
    }

    @Test
    public void setting() throws Exception {
        SettingActivity a = start(SettingActivity.class, new Intent().putExtra("WINGMENU", true));
        // The version row shows "v" followed by BuildConfig.VERSION_NAME; tap returns the intent
        // the tap started, which must target VersionActivity.
        assertTrue(shows(a.findViewById(R.id.Version), "v" + com.skt.tmaphot.BuildConfig.VERSION_NAME));
        assertEquals(VersionActivity.class.getName(), tap(a, R.id.Version).getComponent().getClassName());
    }

    @Test
    public void version() throws Exception {
        // the start screen's version check fills what the version screen shows
        Global.getInstance().mVersionInfo = null;
        // mVersionInfo was cleared just above so the await can only pass once the start screen's
        // own version check refills it, not from a value left by an earlier test.
        Robolectric.buildActivity(PickatStartActivity.class).setup();
        await(() -> Global.getInstance().mVersionInfo != null);
        // The version screen gets the intent the setting screen's Version row sends.
        VersionActivity a = start(VersionActivity.class, tap(start(SettingActivity.class, new Intent()), R.id.Version));
        assertEquals("v" + Global.getInstance().getAppVer(), text(a, R.id.VersionText));
        // Either the server's version string appears or the update text reads latest_version_text,
        // so the test holds whichever way the build's version compares with it.
        assertTrue(shows(a.getWindow().getDecorView(), "4.2.0") || text(a, R.id.UpdateText).equals(s(R.string.latest_version_text)));
    }

    @Test
    public void signUp() throws Exception {
        // TermsAgreeActivity: sendSignUp; nickname checked, then saved
        SignUpActivity a = start(SignUpActivity.class, sentBy(b -> b.sendSignUp(true, null)));
        ((TextView) a.findViewById(R.id.NickNameEditView)).setText("minji");
        // The confirm button is pressed only after the label shows the duplicate check's success
        // text, the sign that the check came back.
        a.findViewById(R.id.DuplicateCheckBtn).performClick();
        await(() -> text(a, R.id.NickNameLimitText).equals(s(R.string.check_nickname_success_popup_text)));
        a.findViewById(R.id.ConfirmBtn).performClick();
        await(() -> "minji".equals(user(101).get("nickname").getAsString()));
    }

    @Test
    public void signUpControl() throws Exception {
        // SettingActivity "account": logout from the list dialog, then the login screen
        SignUpControlActivity a = start(SignUpControlActivity.class, tap(start(SettingActivity.class, new Intent()), R.id.ControlSingUp));
        a.findViewById(R.id.LogoutBtn).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.ListView);
        // Item 0 of the logout dialog's list is clicked by building its row view through the
        // adapter and passing position 0 to performItemClick.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The progress indicator is asserted at once, before the logout request has removed the
        // token from user 101.
        assertTrue(a.isShowingIndicator());
        await(() -> !user(101).has("oauth_token"));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // After logout the app moves to the login choice screen, SnsIntegrateActivity.
        assertEquals(SnsIntegrateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpInputEmail() throws Exception {
        SignUpInputEmailActivity a = start(SignUpInputEmailActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.Header).getVisibility());
    }

    @Test
    public void snsConnectInfo() throws Exception {
        // LandingUserEditActivity (request 32): unlink the linked Facebook account
        SharedPreferenceManager.getInstance().setSnsFacebookUserId("fb-101");
        // A Facebook user id was saved just before, so the Facebook row's button reads
        // delete_interlock; clicking it unlinks, the text turns to do_interlock and user 101's sns
        // object loses its facebook entry.
        SnsConnectInfoActivity a = start(SnsConnectInfoActivity.class, new Intent());
        TextView fb = a.findViewById(R.id.FaceBookLay).findViewById(R.id.DeleteBtn);
        assertEquals(s(R.string.delete_interlock), fb.getText().toString());
        fb.performClick();
        await(() -> fb.getText().toString().equals(s(R.string.do_interlock)));
        assertFalse(user(101).getAsJsonObject("sns").has("facebook"));
    }

    @Test
    public void snsFacebookLogin() throws Exception {
        // SnsConnectInfoActivity (request 30): the sign-in page's callback hands the token back
        SnsConnectInfoActivity from = start(SnsConnectInfoActivity.class, new Intent());
        from.findViewById(R.id.FaceBookLay).findViewById(R.id.DeleteBtn).performClick();
        // The Facebook row's button starts the sign-in for a result; its intent is reused so the
        // login screen gets the caller's extras.
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        SnsFacebookLoginActivity a = start(SnsFacebookLoginActivity.class, sent.intent);
        WebView web = a.findViewById(R.id.WebView);
        // response_type=token requests the implicit flow, in which the token arrives in the
        // callback URL's fragment, as the #access_token= part passed next.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("response_type=token"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SnsFacebookLoginActivity.CALLBACK_URL + "#access_token=fbtok-101");
        // Handing the callback to the WebViewClient alone sets RESULT_OK with the token under
        // EXTRA_ACCESS_TOKEN and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("fbtok-101", shadowOf(a).getResultIntent().getStringExtra("EXTRA_ACCESS_TOKEN"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void snsIntegrate() throws Exception {
        // SignUpControlActivity/SyrupAuthActivity: sendLogin; OneID opens its sign-in for request 38, a login closes it
        SnsIntegrateActivity a = start(SnsIntegrateActivity.class, sentBy(PkBaseActivity::sendLogin));
        a.findViewById(R.id.OneIdLoginBtn).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SnsOneIdLoginActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The OneID button starts SnsOneIdLoginActivity for a result with request code 38.
        assertEquals(38, sent.requestCode);
        // An ACTION_LOGIN broadcast, sent with PERMISSION, is what closes the integrate screen.
        a.sendBroadcast(new Intent(PkBaseActivity.ACTION_LOGIN), PkBaseActivity.PERMISSION);
        await(a::isFinishing);
    }

    @Test
    public void snsOneIdLogin() throws Exception {
        SnsIntegrateActivity from = start(SnsIntegrateActivity.class, sentBy(PkBaseActivity::sendLogin));
        from.findViewById(R.id.OneIdLoginBtn).performClick();
        SnsOneIdLoginActivity a = start(SnsOneIdLoginActivity.class, shadowOf(from).getNextStartedActivityForResult().intent);
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.WebViewFrame)).getChildAt(0);
        // The sign-in page's redirect carrying a code is fed to the WebViewClient; after it the
        // screen finishes and Global's user is the account behind that code, with nickname "mina".
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.service.example/account/login/oneid?code=ONEID-CODE-1");
        await(a::isFinishing);
        assertEquals("mina", Global.getInstance().getUserData().mNickname);
    }

    @Test
    public void syrupAuth() throws Exception {
        // TermsAgreeActivity (guest without Syrup) -> the wallet sign-in answers with the member id of user 102;
        // the device is registered with the phone's number in international form
        android.telephony.TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class);
        // The number is set in national form with SIM country "kr"; the device record must hold
        // "+821055501234", the leading 0 dropped and Korea's calling code 82 put in front.
        shadowOf(tm).setLine1Number("01055501234");
        shadowOf(tm).setSimCountryIso("kr");
        SyrupAuthActivity a = walletSignIn("OW-102");
        // Both conditions are awaited together: the device id appears in preferences and the
        // screen finishes.
        await(() -> SharedPreferenceManager.getInstance().getPkDeviceId() != null && a.isFinishing());
        assertEquals(102, SharedPreferenceManager.getInstance().getPkUserId());
        assertEquals("joon", Global.getInstance().getUserData().mNickname);
        assertEquals("+821055501234", device(SharedPreferenceManager.getInstance().getPkDeviceId()).get("mdn").getAsString());
    }

    /** A guest agrees to the terms and the wallet app answers the sign-in with this member id. */
    private SyrupAuthActivity walletSignIn(String memberId) throws Exception {
        // Both flags mark a guest with no Syrup account, the case in which confirming the terms
        // leads to SyrupAuthActivity.
        TermsAgreeActivity terms = start(TermsAgreeActivity.class,
                new Intent().putExtra("EXTRA_NON_MEMBER_USER_LOGIN", true).putExtra("EXTRA_NON_SYRUP_USER_LOGIN", true));
        // The all-terms toggle is clicked so the required terms are on before confirming.
        terms.findViewById(R.id.TotalTermsToggleText).performClick();
        SyrupAuthActivity a = start(SyrupAuthActivity.class, tap(terms, R.id.ConfirmBtn));
        // The first activity SyrupAuthActivity starts for a result is the wallet sign-in; its
        // intent is used as the key for receiveResult.
        ShadowActivity.IntentForResult wallet = shadowOf(a).getNextStartedActivityForResult();
        // The answer has resultcode 0 and the given member id, wrapped by
        // SecureIntentMaker.getSecureIntent before it is delivered.
        shadowOf(a).receiveResult(wallet.intent, Activity.RESULT_OK,
                SecureIntentMaker.getSecureIntent(new Intent().putExtra("resultcode", 0).putExtra("owpmemberid", memberId)));
        return a;
    }

    @Test
    public void syrupAuthNewMember() throws Exception {
        // a wallet member the pickat API does not know yet: an account is made, then SignUpActivity takes the nickname
        SyrupAuthActivity a = walletSignIn("OW-NEW-1");
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] next = { null };
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so every poll takes one off
            // the queue and intents for other screens are passed over until SignUpActivity's comes
            // up.
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(SignUpActivity.class.getName())) next[0] = i;
            return next[0] != null;
        });
        // The new account's id is not known in advance, so it is read from preferences once
        // SyrupAuthActivity has stored it.
        long id = SharedPreferenceManager.getInstance().getPkUserId();
        assertEquals("OW-NEW-1", user(id).get("syrup_id").getAsString());
        SignUpActivity up = start(SignUpActivity.class, next[0]);
        ((TextView) up.findViewById(R.id.NickNameEditView)).setText("saebom");
        up.findViewById(R.id.DuplicateCheckBtn).performClick();
        await(() -> text(up, R.id.NickNameLimitText).equals(s(R.string.check_nickname_success_popup_text)));
        up.findViewById(R.id.ConfirmBtn).performClick();
        await(() -> "saebom".equals(user(id).get("nickname").getAsString()));
    }

    private static com.google.gson.JsonObject device(String id) {
        // Scans the store's devices in order for a matching device_id and returns null when none
        // matches.
        for (com.google.gson.JsonElement d : server().store().getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("device_id").getAsString().equals(id)) return d.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void terms() throws Exception {
        // SettingActivity "terms": all terms in tabs
        TermsActivity a = start(TermsActivity.class, tap(start(SettingActivity.class, new Intent()), R.id.ShowTerms));
        // The terms WebView is the first child of the frame rather than a view with its own id.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.WebViewFrame)).getChildAt(0);
        // The last loadDataWithBaseURL call is null until the first tab has loaded, so it is
        // checked before its data is read.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Service terms"));
        // The third tab swaps the same WebView's content to the location terms.
        a.findViewById(R.id.TabThree).performClick();
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Location terms"));
    }

    @Test
    public void termsAgree() throws Exception {
        // MainActivity forwards the device login's flag; agreeing registers the device and logs in
        TermsAgreeActivity a = start(TermsAgreeActivity.class, new Intent().putExtra("EXTRA_MIDDLE_USER_LOGIN", true));
        // The all-terms toggle also switches on the service terms toggle.
        finger(a.findViewById(R.id.TotalTermsToggleText));
        assertTrue(((PkOnOffToggleButton) a.findViewById(R.id.ServiceTermsToggle)).isOn());
        a.findViewById(R.id.ConfirmBtn).performClick();
        // Confirming registers the device, so a device id must appear in preferences before the
        // screen finishes.
        await(() -> SharedPreferenceManager.getInstance().getPkDeviceId() != null && a.isFinishing());
    }

    @Test
    public void testScreen() throws Exception {
        TestActivity a = start(TestActivity.class, new Intent());
        ListView list = a.findViewById(R.id.ListView);
        // The test screen lists four entries; the one at position 1 opens GoodsInfoActivity.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals(GoodsInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topPicker() throws Exception {
        // MainTabNewsFragment: the top pickers of the current province
        region(11);
        // Province 1 is passed with the title "Seoul", and "mina" must appear among its top
        // pickers.
        see(TopPIckerActivity.class, new Intent().putExtra("EXTRA_AOI_ID", 1L).putExtra("TEXT", "Seoul"), "mina");
    }

    @Test
    public void userEditActiveScore() throws Exception {
        // LandingUserEditActivity, after it loaded the user: counts of my picks and wishes
        GetUserParser p = new GetUserParser();
        String[] state = { null };
        // User 101 is fetched directly through NetworkManager; state[0] turning non-null is the
        // sign the listener got an answer.
        NetworkManager.getInstance().reqGetUser(p, listener(state), 101);
        await(() -> state[0] != null);
        // The parsed user goes into Global, the place the screen reads its counts from; in the
        // store user 101 has 3 picks and 1 wish.
        Global.getInstance().setUserData(p.mJsonObj.user);
        UserEditActiveScoreActivity a = start(UserEditActiveScoreActivity.class, new Intent());
        assertEquals("3", text(a, R.id.PickCount));
        assertEquals("1", text(a, R.id.ZZimCount));
    }
}
