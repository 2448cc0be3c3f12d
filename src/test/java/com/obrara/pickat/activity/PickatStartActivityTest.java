package com.obrara.pickat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obrara.pickat.PickatStartActivity;
import com.obrara.pickat.network.NetworkManager;
import com.skt.tmaphot.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickat start screen without a stored login: after its 1 s splash it shows the walkthrough. */
@RunWith(RobolectricTestRunner.class)
public class PickatStartActivityTest {

    @Test
    public void firstStartShowsWalkthroughAndLoginButton() {
        // nothing listens on this port: the start requests fail and the bundled pages stay
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/v2/");
        PickatStartActivity a = Robolectric.buildActivity(PickatStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(View.VISIBLE, a.findViewById(R.id.NewUserLoginBtn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ViewpagerLay).getVisibility());
    }
}
