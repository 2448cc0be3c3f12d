package com.obrara.pickat.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrara.pickat.Global;
import com.obrara.pickat.activity.base.PkBaseActivity;
import com.obrara.pickat.activity.fragment.MainTabCategoryFragment;
import com.obrara.pickat.activity.fragment.MainTabNewsFragment;
import com.obrara.pickat.activity.fragment.MainTabPlaceFragment;
import com.obrara.pickat.data.parser.AoiParser;
import com.obrara.pickat.data.parser.BeanParser;
import com.obrara.pickat.data.parser.DeviceIdParser;
import com.obrara.pickat.data.parser.GetUserParser;
import com.obrara.pickat.network.NetworkManager;
import com.obrara.pickat.network.NetworkManagerListener;
import com.obrara.pickat.preference.SharedPreferenceManager;
import com.obrara.pickat.stub.PickatApiServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the pickat screens: the stand-in server (and the login of user 101) for a test, the reset
 * after it, and starting screens and waiting until they show the stand-in's answers.
 */
public class PickatScreens extends ExternalResource {

    private static PickatApiServer server;
    private final boolean login;

    private PickatScreens(boolean login) {
        this.login = login;
    }

    /** The stand-in server, logged in as user 101 the way the app stores a login (token, user, device id). */
    public static PickatScreens loggedIn() {
        return new PickatScreens(true);
    }

    /** The stand-in server, as a new install meets it. */
    public static PickatScreens loggedOut() {
        return new PickatScreens(false);
    }

    @Override
    protected void before() throws Exception {
        server = PickatApiServer.startForApp();
        SharedPreferenceManager p = SharedPreferenceManager.getInstance();
        p.init(RuntimeEnvironment.getApplication());
        if (!login) return;
        // as the app's login stores it: the token, the user as the server answers it, the registered device
        p.setPkOauthToken("tok-101");
        p.setPkUserId(101);
        Global.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        String[] state = { null };
        GetUserParser me = new GetUserParser();
        NetworkManager.getInstance().reqGetUser(me, listener(state), 101);
        await(() -> state[0] != null);
        p.setUserData(me.mJsonStr);
        Global.getInstance().setUserData(me.mJsonObj.user);
        DeviceIdParser device = new DeviceIdParser();
        state[0] = null;
        NetworkManager.getInstance().reqPostDevices(device, listener(state));
        await(() -> state[0] != null);
        p.setPkDeviceId(device.mJsonObj.device_id);
    }

    /** The preferences, Global and the main tabs outlive the test's app (singletons): leave them as a new install has them. */
    @Override
    protected void after() {
        server.stop();
        Global.getInstance().initUserInfo();
        SharedPreferenceManager.getInstance().removeLocationData();
        SharedPreferenceManager.getInstance().setLastGpsLat(0);
        SharedPreferenceManager.getInstance().setLastGpsLng(0);
        Global.getInstance().loadFromBundleState(new Bundle());
        MainTabCategoryFragment.initFragment();
        MainTabNewsFragment.initFragment();
        MainTabPlaceFragment.initFragment();
    }

    public static PickatApiServer server() {
        return server;
    }

    /** The user's record in the stand-in's store. */
    public static JsonObject user(long id) {
        for (JsonElement u : server.store().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("user_id").getAsLong() == id) return u.getAsJsonObject();
        }
        return null;
    }

    /** Runs the main looper while the stand-in answers, until done or the time is up. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T extends Activity> T start(Class<T> c, Intent extras) {
        T a = Robolectric.buildActivity(c, extras).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // first layout
        return a;
    }

    /** Starts the screen and waits until it shows the text. */
    public static <T extends Activity> T see(Class<T> c, Intent extras, String text) throws InterruptedException {
        T a = start(c, extras);
        await(() -> shows(a.getWindow().getDecorView(), text));
        return a;
    }

    /** Whether some shown text view of the tree (or a row its adapter lays out) contains the text. */
    public static boolean shows(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            // rows as the adapter lays them out (the list may not have been measured yet)
            android.widget.Adapter ad = ((android.widget.AdapterView<?>) v).getAdapter();
            for (int i = 0; i < Math.min(ad.getCount(), 8); i++) {
                View row = ad.getView(i, null, (ViewGroup) v);
                if (row != null && shows(row, text)) return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent a base helper starts (as the calling screen calls it). */
    public static Intent sentBy(Consumer<PkBaseActivity> send) {
        PkBaseActivity from = start(LoginNicknameActivity.class, new Intent());
        send.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A finger tap (down, then up) through the window at the middle of the view as the host laid it out, and the click it posts. */
    public static void finger(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: pending layout
        assertTrue("a finger can't reach a view with no size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent a tap on the view of the screen starts. */
    public static Intent tap(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** A listener that puts the request's status (or "fail") in state[0]. */
    public static NetworkManagerListener listener(String[] state) {
        return new NetworkManagerListener() {
            @Override
            public void onNetworkEvent(String s, String e, int flag, BeanParser p, int status, int req, boolean more) {
                state[0] = s;
            }

            @Override
            public void onNetworkUploadProgress(BeanParser p, int progress) {
            }

            @Override
            public void onNetworkConnectedFail(boolean more, int flag) {
                state[0] = "fail";
            }
        };
    }

    /** The current region as a region choice sets it (ListAoiActivity: region answer -> Global and the saved region). */
    public static void region(long aoiId) throws InterruptedException {
        AoiParser p = new AoiParser();
        String[] state = { null };
        NetworkManager.getInstance().reqGetRegionId(p, listener(state), 0, 0, aoiId, "nearby,province");
        await(() -> state[0] != null);
        Global.getInstance().setCurrentRegionData(p.mJsonObj);
        SharedPreferenceManager.getInstance().setLastGpsAoiIdData(p);
    }
}
