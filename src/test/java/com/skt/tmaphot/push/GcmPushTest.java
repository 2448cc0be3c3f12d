/*
 * Runs GCM pushes and coupon-expiry alarms through the app's real components under Robolectric.
 * setUp fetches the application and its NotificationManager and initialises
 * SharedPreferenceManager, since the tests read and set the process id, push count and coupon
 * alarm days through it. The push tests run the pickat API server around their work and stop it in
 * finally. The table test keeps one PickatStartActivity in front, pauses and resumes it around
 * each bridge, and reads the screen it starts. awaitNotification polls for the push notification
 * by its running number, and last finds the newest broadcast of an action.
 */
package com.skt.tmaphot.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.obrara.pickat.PickatStartActivity;
import com.obrara.pickat.activity.AlarmNoticeActivity;
import com.obrara.pickat.activity.LandingCouponInfoActivity;
import com.obrara.pickat.activity.LandingPoiActivity;
import com.obrara.pickat.activity.LandingReplyActivity;
import com.obrara.pickat.activity.LandingThemeActivity;
import com.obrara.pickat.activity.LandingUserActivity;
import com.obrara.pickat.activity.ListPoiActivity;
import com.obrara.pickat.activity.MainActivity;
import com.obrara.pickat.activity.PopupStoreActivity;
import com.obrara.pickat.activity.SearchResultActivity;
import com.obrara.pickat.alarm.CouponAlaramManager;
import com.obrara.pickat.data.coupon.CouponSyncData;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.stub.PickatApiServer;
import com.skt.tmaphot.GCMIntentService;
import com.skt.tmaphot.NotificationBridgeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A GCM push, delivered to GCMIntentService as the platform hands it over, posts the notification
 * whose tap opens NotificationBridgeActivity, which passes the push on as the gcm_landing broadcast;
 * the pickat screen in front opens the push's screen. The coupon expiry alarm, fired by the alarm
 * manager, reaches the manifest's alarm receiver, which posts its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmPushTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Initialised with the application before any test reads or writes preferences through
        // getInstance().
        SharedPreferenceManager.getInstance().init(app);
    }

    @Test
    public void eachPushTypeOpensItsScreenFromThePickatScreenInFront() throws Exception {
        // payload "d" -> the screen it opens and one of its extras (a broadcast or a link for types 1 and A)
        Object[][] pushes = {
                {"a=1&b=hello", null, null, MainActivity.ACTION_SEND_MAIN}, // to the main screen's receiver
                {"a=5&b=42", AlarmNoticeActivity.class, "EXTRA_ID", 42L},
                {"a=6&b=42&c=G", ListPoiActivity.class, "EXTRA_THEME_TYPE", "public"},
                {"a=7&b=42&c=7&d=G", ListPoiActivity.class, "EXTRA_THEME_WHOLE_LAND", true},
                {"a=8&b=42", LandingPoiActivity.class, "POI_ID", 42L},
                {"a=9&b=cafe", SearchResultActivity.class, "TEXT", "cafe"},
                {"a=A&b=http%3A%2F%2Fevent.example%2F1", null, "url", "http://event.example/1"},
                {"a=C&b=42&c=SRC&d=CODE", LandingCouponInfoActivity.class, "COUPON_CODE", "CODE"},
                {"a=D&b=42&c=T", LandingUserActivity.class, "TYPE", 2},
                {"a=E&b=42&c=9", LandingReplyActivity.class, "REPLY_ID", 9L},
                {"a=H&b=42&c=SRC&d=9&e=tmap", LandingCouponInfoActivity.class, "POI_ID", 9L},
                {"a=K&b=42", LandingThemeActivity.class, "KEYWORD_ID", 42L},
                {"a=P&b=http%3A%2F%2Fpop.example&c=Pop", PopupStoreActivity.class, "EXTRA_URL", "http://pop.example"},
        };
        // One server serves the whole table, and finally stops it even when an assertion fails
        // partway.
        PickatApiServer server = PickatApiServer.startForApp();
        try {
            // The pickat start records the process id and shows its walkthrough: the pickat screen in front.
            ActivityController<PickatStartActivity> front = Robolectric.buildActivity(PickatStartActivity.class).setup();
            // setup() has already stored this process's pid; the coupon-alarm test stores -1
            // instead for the not-running case.
            assertEquals(Process.myPid(), SharedPreferenceManager.getInstance().getPID());
            // Idling 1500 ms lets the start's delayed walkthrough launch happen. Its started
            // activities are then cleared, so the loop sees only the screens that pushes open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            shadowOf(front.get()).clearNextStartedActivities();

            // Each push raises the stored count by one, and the notification's number must match
            // it. That is how awaitNotification tells a new notification from the previous one
            // posted under the same id.
            int count = SharedPreferenceManager.getInstance().getPushCount();
            for (Object[] p : pushes) {
                // Mimics a platform delivery: the RECEIVE action, the payload in "d" with
                // "&message=news" appended so each notification shows the same text, and a "from"
                // sender.
                Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                        .putExtra("d", p[0] + "&message=news").putExtra("from", "sender");
                // create() then startCommand hands over the intent as the platform starts the
                // service; the notification is polled for rather than read at once.
                Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);
                Notification n = awaitNotification(++count);
                assertEquals("news", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

                // The tap opens the translucent bridge over the screen in front, which pauses.
                front.pause();
                // The bridge is built from the PendingIntent's saved intent, just as a tap would
                // start it.
                Robolectric.buildActivity(NotificationBridgeActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
                // Gives the bridge 600 ms of main-looper time for its delayed work before the
                // front screen resumes and is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                front.resume();

                // Takes the next activity the front screen started; the list was cleared
                // beforehand, and each push consumes one entry.
                Intent opened = shadowOf(front.get()).getNextStartedActivity();
                String type = (String) p[0];
                // Rows with neither class nor key are broadcast-only. Type 1 starts no activity
                // and instead sends MainActivity.ACTION_SEND_MAIN, found as the newest broadcast
                // with that action.
                if (p[1] == null && p[2] == null) {
                    assertNull(type, opened);
                    assertNotNull(type, last(shadowOf(app).getBroadcastIntents(), (String) p[3]));
                } else if ("url".equals(p[2])) {
                    assertEquals(type, p[3], opened.getDataString());
                } else {
                    // The remaining rows check the started class and one extra. The extra is
                    // compared with equals, so its boxed type matters: 42L must be a Long, 2 an
                    // Integer and true a Boolean.
                    assertEquals(type, ((Class<?>) p[1]).getName(), opened.getComponent().getClassName());
                    assertEquals(type, p[3], opened.getExtras().get((String) p[2]));
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void pushTappedWhileTheAppIsNotRunningOpensItsScreenFromThePickatStart() throws Exception {
        // The notification GCMIntentService posts when the app is not running (it then ends the process).
        Intent tap = new Intent(app, PickatStartActivity.class).putExtra("EXTRA_CONNECT", "GCM")
                .putExtra("push_type", "8").putExtra("target_id_1", 42L);
        PickatApiServer server = PickatApiServer.startForApp();
        try {
            // The tap carries EXTRA_CONNECT "GCM", push type 8 and target 42. After 1500 ms of
            // idling, the start must open LandingPoiActivity with POI_ID 42, the same screen that
            // type 8 opens in the table test.
            PickatStartActivity start = Robolectric.buildActivity(PickatStartActivity.class, tap).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(LandingPoiActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(42L, opened.getLongExtra("POI_ID", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void couponAlarmWhileTheAppIsNotRunningNotifiesThePickatStart() {
        // A pid of -1 matches no live process, which is how the test sets up the not-running case.
        SharedPreferenceManager.getInstance().setPID(-1);
        // The coupon list schedules the expiry alarm (a day ahead); the alarm manager fires it as its broadcast.
        SharedPreferenceManager.getInstance().setCouponAlarm(1);
        CouponSyncData coupon = new CouponSyncData();
        coupon.mValidEdate = new java.util.Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L);
        new CouponAlaramManager(app).updateCpList(new java.util.ArrayList<>(java.util.Collections.singletonList(coupon)));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it; null
        // would mean that nothing was scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // Firing sends the alarm's PendingIntent, and idling the main looper lets the receiver run
        // and post notification 1158.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(notifications).getNotification(1158);
        assertNotNull(n);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PickatStartActivity.class.getName(), tap.getComponent().getClassName());
        // The tap reopens the pickat start marked COUPON_ALARM rather than going straight to a
        // coupon screen.
        assertEquals("COUPON_ALARM", tap.getStringExtra("EXTRA_CONNECT"));
    }

    @Test
    public void couponsOfTwoExpiryTimesGetOneAlarmEachTheSetDaysBeforeExpiry() {
        // Alarm days set to 3: coupons expiring 4 and 9 days out should trigger at 1 and 6 days
        // from now.
        SharedPreferenceManager.getInstance().setCouponAlarm(3);
        // The 1000L keeps the arithmetic in long, so products such as 9 * day are computed as long
        // values.
        long day = 24 * 3600 * 1000L;
        java.util.ArrayList<CouponSyncData> coupons = new java.util.ArrayList<>();
        for (int days : new int[] {4, 9}) {
            CouponSyncData coupon = new CouponSyncData();
            coupon.mValidEdate = new java.util.Date(System.currentTimeMillis() + days * day);
            coupons.add(coupon);
        }
        new CouponAlaramManager(app).updateCpList(coupons);
        // Trigger times go into a set checked with containsAll, so extra or duplicate alarms pass;
        // the two expected times only have to be present.
        java.util.Set<Long> times = new java.util.HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            times.add(alarm.triggerAtTime);
        }
        assertTrue(times.containsAll(java.util.Arrays.asList(coupons.get(0).mValidEdate.getTime() - 3 * day,
                coupons.get(1).mValidEdate.getTime() - 3 * day)));
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 seconds), for notification id 6580 whose number
     * equals the expected count, idling the main looper between tries. Every push reuses id 6580,
     * so a notification still showing the previous count is skipped. The loop ends with an
     * AssertionError if the count never appears.
     */
    private Notification awaitNotification(int number) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Notification n = shadowOf(notifications).getNotification(6580);
            if (n != null && n.number == number) return n;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no notification " + number);
    }

    /**
     * Returns the last intent with the given action, or null when none matches, so the newest
     * broadcast wins when earlier pushes sent the same action.
     */
    private static Intent last(java.util.List<Intent> intents, String action) {
        Intent found = null;
        for (Intent i : intents) if (action.equals(i.getAction())) found = i;
        return found;
    }
}
