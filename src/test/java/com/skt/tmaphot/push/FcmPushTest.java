/*
 * Drives one push through the app without a device. Robolectric builds the messaging service, and
 * the test hands it a RemoteMessage directly. The posted notification is then read from the shadow
 * NotificationManager. The intent saved in the notification's PendingIntent is replayed through
 * DeepLinkUtil on a plain Activity, and the screen it would start is read back from the shadow.
 */
package com.skt.tmaphot.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.skt.tmaphot.util.DeepLinkUtil;
import com.skt.tmaphot.util.fcm.FirebaseInstanceIDService;
import com.skt.tmaphot.view.activity.MainActivity;
import com.skt.tmaphot.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An FCM data message, handed to the app's messaging service, posts the notification that opens the
 * splash with its event; the splash's deep-link step opens the main screen on it (FlowTest follows
 * the main screen on to the tumbler list).
 */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {

    @Test
    public void dataMessageNotifiesAndOpensSplashWithItsEvent() {
        FirebaseInstanceIDService service = Robolectric.buildService(FirebaseInstanceIDService.class).get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .addData("title", "SODA").addData("body", "new coupons").addData("activity", "ProductList").build());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0; the test expects the service to post this
        // message under that id.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("new coupons", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent exposes the intent wrapped by the content PendingIntent, so the tap can
        // be inspected without firing it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The message's "activity" data value arrives unchanged as the fcmEvent extra.
        assertEquals("ProductList", tap.getStringExtra("fcmEvent"));

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // deepLinkCheck reads the tap intent and deepLinkStart acts on its result. Both take the
        // activity as caller, so a bare Activity is enough to observe the started screen.
        DeepLinkUtil.INSTANCE.deepLinkStart(splash, DeepLinkUtil.INSTANCE.deepLinkCheck(splash, tap));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The event comes back with a lower-case first letter, "ProductList" becoming
        // "productList", under the userPhoneNumber extra key.
        assertEquals("productList", main.getStringExtra("userPhoneNumber"));
    }
}
