/*
 * Robolectric tests of the start screen. One test walks a new install from the login button to the
 * main screen's pager, then to the terms screen that the main screen starts, and then to the
 * region derived from a simulated location fix, using the PickatScreens rule and helpers. The
 * other test feeds a deep link whose coordinate values are words. Views and started intents are
 * read only after the main looper has run the work posted to it.
 */
package com.obrara.pickat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.obrara.pickat.Constants;
import com.obrara.pickat.Global;
import com.obrara.pickat.PickatStartActivity;
import com.skt.tmaphot.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The pickat start on a new install: walkthrough, device login against the stand-in, the main tabs and terms, then the region of the location fix. */
@RunWith(RobolectricTestRunner.class)
public class PickatStartActivityTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedOut();

    /**
     * The shadow applies to this test only, so GooglePlayServicesUtil reports Play services as
     * available here.
     */
    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void deviceLoginLeadsToMainAndTerms() throws Exception {
        // a new install on a device with a location fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.5665);
        fix.setLongitude(126.978);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        PickatStartActivity a = Robolectric.buildActivity(PickatStartActivity.class).setup().get();
        // Runs the main-looper posts that fall due within 1.5 s before the login button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, a.findViewById(R.id.NewUserLoginBtn).getVisibility());

        a.findViewById(R.id.NewUserLoginBtn).performClick();
        Intent main = null;
        // Sleeping in real time lets work on other threads progress, and idle() then runs what
        // that work posted back; 300 rounds of 20 ms cap the wait near 6 s.
        for (int i = 0; i < 300 && main == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(true, main.getBooleanExtra("EXTRA_MIDDLE_USER_LOGIN", false));

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(3, m.mMainViewPager.getAdapter().getCount());
        // The main screen starts the terms screen during its own setup, so the intent is read
        // straight from the main activity.
        Intent terms = shadowOf(m).getNextStartedActivity();
        assertEquals(TermsAgreeActivity.class.getName(), terms.getComponent().getClassName());

        // Agreeing registers the device and starts the location updates: the fix's region becomes the
        // current one, so the news tab opens on the province and its top pickers open.
        TermsAgreeActivity t = PickatScreens.start(TermsAgreeActivity.class, terms);
        PickatScreens.finger(t.findViewById(R.id.TotalTermsToggleText));
        t.findViewById(R.id.ConfirmBtn).performClick();
        // Polls until the location update has filled in the region's province; only then is the
        // region's area id checked.
        PickatScreens.await(() -> Global.getInstance().getCurrentRegionData().province != null);
        assertEquals(12, Global.getInstance().getCurrentRegionData().getAoi().getAoiId()); // the fix is in Jongno
        m.mMainViewPager.setCurrentItem(MainActivity.TAB_NEWS);
        shadowOf(Looper.getMainLooper()).idle();
        PickatScreens.see(TopPIckerActivity.class, new Intent(), "mina");
    }

    @Test
    public void deepLinkWithCoordinatesThatAreNoNumbersStillOpensItsPlace() {
        // Both coordinate values are words, so parsing them as numbers fails; the link must still
        // be handled.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pickat2://poi/1001?lat=north&lng=east"));
        Robolectric.buildActivity(PickatStartActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // SendType is a static that the start screen is expected to set to 6 while handling the
        // link.
        assertEquals(6, Constants.SendType);
    }

    /** A device with Play services: the location client's fix reaches LocationManager. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            // Replacing the static call with SUCCESS makes the availability check pass even though
            // the test runtime has no Play services.
            return ConnectionResult.SUCCESS;
        }
    }
}
