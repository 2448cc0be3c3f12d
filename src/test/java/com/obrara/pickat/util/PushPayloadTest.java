/*
 * Checks that a push control message, parsed from its a=…&b=… form into a map, makes sendPayode
 * start the matching landing screen from a base activity, with the ids carried as intent extras.
 * The started intent is read back from the Robolectric shadow of the host.
 */
package com.obrara.pickat.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obrara.pickat.activity.LandingCouponInfoActivity;
import com.obrara.pickat.activity.LandingUserActivity;
import com.obrara.pickat.activity.base.PkBaseActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A coupon push ("a=C") opens the coupon screen for the POI it names. */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {

    /**
     * A minimal PkBaseActivity to launch from; initNetworkListener is overridden to do nothing
     * while these tests run.
     */
    public static class Host extends PkBaseActivity {
        @Override
        public void initNetworkListener() {
        }
    }

    @Test
    public void couponPushOpensTheCouponScreenOfItsPoi() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Map<String, String> payload = PushPayLoadeParser.controlMessageParse("a=C&b=4021&c=TMAP&d=CP77");

        PushPayLoadeParser.getInstance().sendPayode(host, payload);

        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LandingCouponInfoActivity.class.getName(), next.getComponent().getClassName());
        // Field b becomes the POI_ID long extra; the -1 default would show up if the extra were
        // missing.
        assertEquals(4021L, next.getLongExtra("POI_ID", -1));
        assertEquals("TMAP", next.getStringExtra("COUPON_SRC"));
        assertEquals("CP77", next.getStringExtra("COUPON_CODE"));
    }

    @Test
    public void userPushOpensTheUserWhoseIdIsBeyondTheIntRange() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the b field has to be read as a
        // long for the USER_ID to come through intact.
        PushPayLoadeParser.getInstance().sendPayode(host, PushPayLoadeParser.controlMessageParse("a=D&b=3000000000&c=T"));

        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LandingUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3000000000L, next.getLongExtra("USER_ID", -1));
        assertEquals(2, next.getIntExtra("TYPE", -1));
    }
}
