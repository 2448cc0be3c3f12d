package com.obrara.pickat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obrara.pickat.PickatStartActivity;
import com.skt.tmaphot.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickat start: walkthrough, device login against the stand-in, then the main tabs and terms. */
@RunWith(RobolectricTestRunner.class)
public class PickatStartActivityTest {

    @Rule
    public final PickatScreens app = PickatScreens.loggedOut();

    @Test
    public void deviceLoginLeadsToMainAndTerms() throws Exception {
        PickatStartActivity a = Robolectric.buildActivity(PickatStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, a.findViewById(R.id.NewUserLoginBtn).getVisibility());

        a.findViewById(R.id.NewUserLoginBtn).performClick();
        Intent main = null;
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
        assertEquals(TermsAgreeActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
