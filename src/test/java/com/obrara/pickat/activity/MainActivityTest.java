package com.obrara.pickat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main tab screen as PickatStartActivity opens it after a device (guest) login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void guestLoginShowsTabsAndOpensTermsAgreement() {
        Intent intent = new Intent().putExtra("EXTRA_MIDDLE_USER_LOGIN", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertNotNull(a.mMainViewPager);
        assertEquals(3, a.mMainViewPager.getAdapter().getCount());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TermsAgreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("EXTRA_MIDDLE_USER_LOGIN", false));
    }
}
