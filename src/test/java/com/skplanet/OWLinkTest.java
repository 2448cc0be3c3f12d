/*
 * Checks the wallet sign-in link: authSmartWalletToActivity starts the wallet package for a result
 * with a sealed intent whose extras are readable only after SecureIntentResolver opens it, and an
 * answer sealed by SecureIntentMaker opens back to its original extras. It also checks that
 * supportValueToSharedPreference stores the support flag in the app's preferences.
 */
package com.skplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.skplanet.openwalletplusservicelib.OWLink;
import com.skplanet.pmss.secure.intent.SecureIntentMaker;
import com.skplanet.pmss.secure.intent.SecureIntentResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Wallet sign-in: OWLink's request reaches the wallet sealed, and the wallet's sealed answer opens. */
@RunWith(RobolectricTestRunner.class)
public class OWLinkTest {

    @Test
    public void signInRequestAndAnswerRoundTrip() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // SUCCESS alone only says the call returned it; what was actually sent is checked on the
        // started intent below.
        assertEquals(OWLink.SUCCESS, new OWLink().authSmartWalletToActivity(app, OWLink.APIVERSION, "com.skt.tmaphot", "key1", "cb", null));

        ShadowActivity.IntentForResult sent = shadowOf(app).getNextStartedActivityForResult();
        // The request code is what lets the caller's result handling tell the wallet answer apart
        // from other results.
        assertEquals(OWLink.SMARTWALLETREQUEST, sent.requestCode);
        assertEquals("com.skt.skaf.OA00026910", sent.intent.getComponent().getPackageName());
        assertNull(sent.intent.getStringExtra("authkey")); // sealed, not in the clear
        // Opening the sealed intent recovers the original, where the command and auth key are
        // readable.
        Intent request = SecureIntentResolver.getOriginalIntent(sent.intent);
        assertEquals(OWLink.AUTHCMD, request.getStringExtra("CMD"));
        assertEquals("key1", request.getStringExtra("authkey"));

        // the wallet answers sealed, as the app's result handlers expect
        Intent answer = SecureIntentMaker.getSecureIntent(new Intent().putExtra("resultcode", 0).putExtra("owpmemberid", "M-77"));
        assertTrue(SecureIntentResolver.isSecureIntent(answer));
        Intent opened = SecureIntentResolver.getOriginalIntent(answer);
        assertEquals(0, opened.getIntExtra("resultcode", -1));
        assertEquals("M-77", opened.getStringExtra("owpmemberid"));
        // The opened intent carries only the original extras; the sealing extra is not passed
        // through.
        assertFalse(opened.hasExtra("SecureIntent_Data"));
    }

    @Test
    public void supportFlagIsSavedForTheApp() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        new OWLink().supportValueToSharedPreference(app);
        // The flag is read with a false default, so this passes only if
        // supportValueToSharedPreference wrote true.
        assertTrue(app.getSharedPreferences("com.skt.tmaphot_support_wallet_API", Context.MODE_PRIVATE).getBoolean("isSupported", false));
    }
}
