/*
 * Robolectric tests of behaviour inherited from the base screen, exercised through
 * AboutPickatActivity. They cover the "from" page and action codes read from intent extras,
 * closing on the permission-guarded finish broadcast, and extras queued on the PkIntentManager
 * singleton. The queued-extras test relies on the singleton keeping state between calls, so it
 * drains earlier starts first.
 */
package com.obrara.pickat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.base.PkIntentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rules of the pickat base screen: BI "from" extras, the app-wide finish, queued extras. */
@RunWith(RobolectricTestRunner.class)
public class PkBaseActivityTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedOut();

    @Test
    public void readsFromExtrasAndClosesOnAppFinish() {
        Intent intent = new Intent().putExtra("EXTRA_FROM_PAGE_CODE", "P004").putExtra("EXTRA_FROM_ACTION_CODE", "C05");
        ActivityController<AboutPickatActivity> c = Robolectric.buildActivity(AboutPickatActivity.class, intent).setup();
        AboutPickatActivity a = c.get();
        assertEquals("P004", a.mFromPageCode);
        assertEquals("C05", a.mFromActionCode);

        // The broadcast carries the base screen's permission string, so a receiver registered with
        // that permission gets it; idling the looper delivers it.
        a.sendBroadcast(new Intent(PkBaseActivity.ACTION_FINISH), PkBaseActivity.PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushCarriesQueuedExtrasOnce() {
        AboutPickatActivity a = Robolectric.buildActivity(AboutPickatActivity.class).setup().get();
        // Drains the intents started during setup, so the two reads below see only the pushes.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        PkIntentManager.getInstance().putExtra("TEXT", "coffee");
        PkIntentManager.getInstance().putExtra("TYPE", 1);
        PkIntentManager.getInstance().push(a, VersionActivity.class, true);
        // The same push again: the first push takes the queued extras, so this one carries none.
        PkIntentManager.getInstance().push(a, VersionActivity.class, true);

        // the shadow hands back the latest start first
        Intent second = shadowOf(a).getNextStartedActivity();
        Intent first = shadowOf(a).getNextStartedActivity();
        assertEquals("coffee", first.getStringExtra("TEXT"));
        assertEquals(1, first.getIntExtra("TYPE", 0));
        assertEquals(null, second.getStringExtra("TEXT"));
    }
}
