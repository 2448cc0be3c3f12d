package com.skt.tmaphot.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.obrara.pickat.preference.SharedPreferenceManager;
import com.skt.tmaphot.CpAlarmNotiBridgeReceiver;
import com.skt.tmaphot.GCMIntentService;
import com.skt.tmaphot.NotificationBridgeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A GCM push, delivered to GCMIntentService as the platform hands it over, posts the notification
 * whose tap opens NotificationBridgeActivity, which passes the push on to the pickat screens as the
 * gcm_landing broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmPushTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferenceManager.getInstance().init(app);
        SharedPreferenceManager.getInstance().setPID(Process.myPid()); // the app is running
    }

    @Test
    public void eachPushTypeReachesTheLandingBroadcast() throws Exception {
        // payload "d" -> push_type, target_id_1, target_id_2, target_text_1, target_text_2
        Object[][] pushes = {
                {"a=1&b=hello", "1", 0L, 0L, "hello", null},
                {"a=3", "3", 3L, 0L, null, null},
                {"a=5&b=42", "5", 42L, 0L, null, null},
                {"a=6&b=42&c=cafe", "6", 42L, 0L, "cafe", null},
                {"a=7&b=42&c=7&d=theme", "7", 42L, 7L, "theme", null},
                {"a=8&b=42", "8", 42L, 0L, null, null},
                {"a=9&b=http%3A%2F%2Fx", "9", 0L, 0L, "http://x", null},
                {"a=A&b=tag", "A", 0L, 0L, "tag", null},
                {"a=C&b=42&c=t1&d=t2", "C", 42L, 0L, "t1", "t2"},
                {"a=D&b=42&c=t1", "D", 42L, 0L, "t1", null},
                {"a=E&b=42&c=9", "E", 42L, 9L, null, null},
                {"a=F&b=url", "F", 0L, 0L, "url", null},
                {"a=G&b=42", "G", 42L, 0L, null, null},
                {"a=H&b=42&c=t1&d=9&e=t2", "H", 42L, 9L, "t1", "t2"},
                {"a=K&b=42", "K", 42L, 0L, null, null},
                {"a=P&b=t2&c=t1", "P", 0L, 0L, "t1", "t2"},
        };
        int count = SharedPreferenceManager.getInstance().getPushCount();
        for (Object[] p : pushes) {
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("d", p[0] + "&message=news").putExtra("from", "sender");
            Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);
            count++;
            Notification n = awaitNotification(count);
            assertEquals("news", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(NotificationBridgeActivity.class.getName(), tap.getComponent().getClassName());
            Robolectric.buildActivity(NotificationBridgeActivity.class, tap).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

            Intent landing = last(shadowOf(app).getBroadcastIntents(), "com.obrara.pickat.action.req.gcm_landing");
            String type = (String) p[1];
            assertEquals(type, landing.getStringExtra("push_type"));
            assertEquals("GCM", landing.getStringExtra("EXTRA_CONNECT"));
            assertEquals(type, p[2], landing.getLongExtra("target_id_1", -1));
            assertEquals(type, p[3], landing.getLongExtra("target_id_2", -1));
            assertEquals(type, p[4], landing.getStringExtra("target_text_1"));
            assertEquals(type, p[5], landing.getStringExtra("target_text_2"));
        }
    }

    @Test
    public void couponAlarmWhileTheAppIsNotRunningNotifiesTheLauncher() {
        SharedPreferenceManager.getInstance().setPID(-1);
        new CpAlarmNotiBridgeReceiver().onReceive(app, new Intent());
        Notification n = shadowOf(notifications).getNotification(1158);
        assertNotNull(n);
        assertEquals("COUPON_ALARM", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("EXTRA_CONNECT"));
    }

    private Notification awaitNotification(int number) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Notification n = shadowOf(notifications).getNotification(6580);
            if (n != null && n.number == number) return n;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no notification " + number);
    }

    private static Intent last(List<Intent> intents, String action) {
        Intent found = null;
        for (Intent i : intents) if (action.equals(i.getAction())) found = i;
        assertNotNull("no " + action + " broadcast", found);
        return found;
    }
}
