/*
 * Runs BratanorVideoAd under Robolectric against a local AdServer and checks loading, playback,
 * tracking pings and overlay views. setUp starts the server and registers media info for the three
 * ad videos at its host, so the shadow player finds a duration and a 1280x720 size for each;
 * tearDown stops the server. Each ad test passes initAd a JSON config whose adslotid picks the
 * server's answer, plus a listener that turns each callback into a tag in events and keeps the
 * loaded key. await then pumps the main looper until a condition holds, and the assertions read
 * events, server pings and the ad's views.
 */
package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.adserver.AdServer;

/** An app loads and plays an ad from the stand-in ad server, as the README example does. */
@RunWith(RobolectricTestRunner.class)
public class BratanorVideoAdTest {
    private AdServer server;
    /**
     * Copy-on-write, so assertions and failure messages can iterate the list while listener
     * callbacks append to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AdServer(AdServer.STORE).start();
        // Granted on the application's shadow before any ad view exists, so a permission check
        // made by the SDK passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The device's player: the ads' 15 s and 6 s videos, 1280x720.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + server.host() + "/media/AD-1001.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // MediaInfo takes the duration in milliseconds and a preparation delay; 0 lets prepare
        // finish without advancing the looper clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + server.host() + "/media/AD-1003.mp4"), new ShadowMediaPlayer.MediaInfo(6000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + server.host() + "/media/AD-1002.mp4"), new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Runs for every player as its shadow is created and sets the shadow's videoWidth and
        // videoHeight fields by reflection, so each player reports 1280x720.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsAndPlaysAnAdToTheEnd() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // ad view is attached to a shown window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BratanorVideoAd ad = new BratanorVideoAd(activity);
        activity.setContentView(ad);

        // slot-demo is answered with ad AD-1001, whose load key the next assertion expects to be
        // AD-1001-1.
        ad.initAd("{\"adslotid\":\"slot-demo\",\"protocol\":\"http\",\"host\":\"" + server.host() + "\"}", listener());
        await(() -> events.contains("loaded"));
        assertEquals("AD-1001-1", key);
        // hasText matches a regular expression against a view's whole text, so a TextView reading
        // exactly SKIP must exist.
        assertTrue("skip overlay built from the ad's Extension", hasText(ad, "SKIP"));

        ad.startAd();
        // The 15 s video needs about 150 of await's 100 ms clock steps, well inside its 400-round
        // limit.
        await(() -> events.contains("complete"));

        assertTrue(events.toString(), events.containsAll(List.of("started", "q1", "mid", "q3", "progress")));
        // Each name must appear as a tracking ping recorded by the server; the ping list goes into
        // the failure message.
        for (String e : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "charge", "complete"}) {
            assertNotNull("no " + e + " ping in " + server.pings(), server.ping(e));
        }
        assertTrue(server.pings().stream().anyMatch(p -> p.startsWith("/imp?ad=AD-1001&key=AD-1001-1")));
        assertTrue(server.pings().stream().noneMatch(p -> p.startsWith("/err")));
    }

    @Test
    public void slotWithoutAnAdReportsNoAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BratanorVideoAd ad = new BratanorVideoAd(activity);
        ad.initAd("{\"adslotid\":\"slot-none\",\"protocol\":\"http\",\"host\":\"" + server.host() + "\"}", listener());
        // Stops at the first event; the exact-list assertion then requires that event to be the
        // error alone, with no load.
        await(() -> !events.isEmpty());
        assertEquals(List.of("error:광고 없음"), events);
    }

    /** A config whose timeouts are not numbers still loads the ad, with the default timeouts. */
    @Test
    public void nonNumericTimeoutsStillLoadTheAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BratanorVideoAd ad = new BratanorVideoAd(activity);
        ad.initAd("{\"adslotid\":\"slot-demo\",\"videotimeout\":\"10s\",\"requesttimeout\":\"5s\",\"protocol\":\"http\",\"host\":\"" + server.host() + "\"}", listener());
        await(() -> events.contains("loaded"));
    }

    /** A linear ad without the optional VideoClicks element still parses, with its error URL. */
    @Test
    public void adWithoutVideoClicksParses() {
        com.bratanor.objects.AdInfos info = new com.bratanor.http.parser.VastParser("<VAST version=\"3.0\"><Ad id=\"AD-9\"><InLine>"
                + "<Impression>http://h/imp</Impression><Error>http://h/err</Error><Creatives><Creative><Linear>"
                + "<Duration>00:00:15</Duration><TrackingEvents><Tracking event=\"start\">http://h/t</Tracking></TrackingEvents><MediaFiles><MediaFile>http://h/m.mp4</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>").getAdInfos();
        // The Linear has Duration, TrackingEvents and MediaFiles but no VideoClicks; no parsing
        // problem may be flagged and the Error URL must still be read.
        assertFalse(info.isParsingProblemOccured());
        assertEquals("http://h/err", info.getErrorUrl());
    }

    /** An ad that tracks neither quartiles nor completion, with a countdown after a label the parser drops. */
    @Test
    public void countdownRunsAndMissingTagsSendNoErrorPings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BratanorVideoAd ad = play(activity, "slot-count");
        // 00:0[1-5] matches a whole text from 00:01 to 00:05, so some view must show one of those
        // countdown values before the end.
        await(() -> hasText(ad, "00:0[1-5]"));
        await(() -> events.contains("complete"));
        assertNotNull(server.ping("start"));
        assertTrue(server.pings().toString(), server.pings().stream().noneMatch(p -> p.startsWith("/err")));
    }

    /** A slot whose ad carries a landing button: a tap opens the button's page and pings the ad server. */
    @Test
    public void landingButtonOpensItsPageAndPingsTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BratanorVideoAd ad = play(activity, "slot-short");
        // A one-element array lets the await lambda store the overlay it finds, since locals
        // captured by a lambda must be effectively final.
        View[] button = { null };
        await(() -> (button[0] = shown(ad, "MORE")) != null);
        button[0].performClick();
        // Checked without waiting, so the click callback must come during performClick.
        assertTrue(events.toString(), events.contains("click:Brand"));
        android.content.Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://" + server.host() + "/landing/tea-menu", page.getDataString());
        // The click ping arrives asynchronously, so it is awaited; its path names the landing
        // button, AD-1002 and the load key.
        await(() -> server.pings().stream().anyMatch(p -> p.startsWith("/click?b=landing&ad=AD-1002&key=" + key)));
    }

    /** Shows an ad view on the activity, loads the slot's ad from the stand-in and starts it. */
    private BratanorVideoAd play(Activity activity, String slot) throws Exception {
        BratanorVideoAd ad = new BratanorVideoAd(activity);
        activity.setContentView(ad);
        ad.initAd("{\"adslotid\":\"" + slot + "\",\"protocol\":\"http\",\"host\":\"" + server.host() + "\"}", listener());
        await(() -> events.contains("loaded"));
        ad.startAd();
        return ad;
    }

    /** The shown overlay (an ad Extension's button) whose label matches, or null. */
    private static View shown(View v, String text) {
        // A hidden view ends the search of its whole subtree, so an overlay under a hidden parent
        // is not found.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof com.bratanor.objects.AdOverlayView && hasText(v, text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String key;

    private static boolean hasText(View v, String text) {
        // String.matches needs the whole text to match, so SKIP does not match a label that reads
        // SKIP 5.
        if (v instanceof TextView && ((TextView) v).getText().toString().matches(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Every callback appends a tag; only the error and click tags carry data (message, click
     * type), and only onAdLoaded stores the key.
     */
    private BratanorVideoAd.BratanorVideoAdListener listener() {
        return new BratanorVideoAd.BratanorVideoAdListener() {
            public void onAdLoaded(String k) { key = k; events.add("loaded"); }
            public void onAdError(String msg, String k) { events.add("error:" + msg); }
            public void onAdVideoStarted(String k) { events.add("started"); }
            public void onAdVideoFirstQuartile(String k) { events.add("q1"); }
            public void onAdVideoMidpoint(String k) { events.add("mid"); }
            public void onAdVideoThirdQuartile(String k) { events.add("q3"); }
            public void onAdVideoComplete(String k) { events.add("complete"); }
            public void onAdClickThru(String type, String k) { events.add("click:" + type); }
            public void onAdSkiped(String k) { events.add("skipped"); }
            public void onAdSkippableStateChange(String k) { events.add("skippable"); }
            public void onAdVideoProgress(String k) { events.add("progress"); }
            public void onAdStoped(String k) { events.add("stopped"); }
        };
    }

    /** Runs the main looper on the fake clock while the SDK's network and timer threads work. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds: about 40 s of looper time and at least 10 s of real sleep; the 6 s
        // ads need about 60 rounds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives the SDK's background threads time to answer before the next
            // looper run.
            Thread.sleep(25);
        }
        // A final idle runs tasks already due, such as those posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; events " + events + ", pings " + server.pings(), done.getAsBoolean());
    }
}
