/*
 * Exercises the custom widgets the screens are built from, inside a plain Robolectric activity:
 * the on/off toggle, the count text capped at 9999, the paging footer of the refreshable list and
 * the drop-down popup. Clicks and layout changes are posted to the main looper, so each step that
 * depends on them idles the looper before asserting.
 */
package com.obrara.pickat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrara.pickat.view.util.PkDropDownListPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The custom views the pickat screens are built from. */
@RunWith(RobolectricTestRunner.class)
public class PickatViewsTest {

    /**
     * The host activity, built and set up afresh for each test instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sends a down then an up at the same point, which the view treats as a click, then drains the
     * main looper so the click the view posts on the up event runs before the caller asserts.
     */
    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void toggleFlipsOnTapAndTellsTheNewState() {
        PkOnOffToggleButton toggle = new PkOnOffToggleButton(activity);
        // The toggle must be attached and laid out before a tap can reach it.
        activity.setContentView(toggle);
        ShadowLooper.idleMainLooper();
        // Array slots let the anonymous listener record that it fired and which state it was
        // given.
        final boolean[] heard = { false, false };
        toggle.setOnToggleListener(new PkOnOffToggleButton.OnOffButtonListener() {
            @Override
            public void onToggled(View v, boolean isOn) {
                heard[0] = true;
                heard[1] = isOn;
            }
        });
        tap(toggle);
        assertTrue(heard[0]);
        assertTrue(heard[1]);
        assertTrue(toggle.isOn());

        // a click from code ("agree all") tells the state its caller set, without flipping it
        toggle.setOn(false);
        toggle.performClick();
        assertFalse(heard[1]);
        assertFalse(toggle.isOn());

        // With this field cleared, taps are ignored and the state stays off.
        toggle.toggleButtonClickable = false;
        tap(toggle);
        assertFalse(toggle.isOn());
    }

    @Test
    public void countsAboveTheCapShowAsTheCapUnlessExempt() {
        PkTextView count = new PkTextView(activity);
        count.setText("123456");
        // Numeric text over the cap is replaced when set, so 123456 shows as 9999.
        assertEquals("9999", count.getText().toString());
        PkTextView code = new PkTextView(activity);
        // The flag must be set before setText, since the cap is applied as the text is set.
        code.mIsNot9999Limit = true;
        code.setText("123456");
        assertEquals("123456", code.getText().toString());
        // Colouring the named words leaves the visible characters unchanged.
        count.setMultiTextColor("Event Cafe", new String[] { "Event", "Cafe" }, new int[] { 1, 2 });
        assertEquals("Event Cafe", count.getText().toString());
    }

    @Test
    public void pagingFooterShowsWhenAskedAndShrinksWhenNot() {
        // as ListPoiImageActivity does when a next cursor came (true) or not (false)
        PkRefreshableListView list = new PkRefreshableListView(activity);
        list.setOnLastItemVisibleListener(() -> { });
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" });
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        View footer = list.getPkListFootViewUpdateView();
        // Showing the footer gives it WRAP_CONTENT height.
        list.setFooterVisibility(adapter, true);
        ShadowLooper.idleMainLooper();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, footer.getLayoutParams().height);
        list.setFooterVisibility(adapter, false);
        ShadowLooper.idleMainLooper();
        // Hiding keeps the footer in the list but shrinks its height to one pixel rather than
        // removing it.
        assertEquals(1, footer.getLayoutParams().height);
    }

    @Test
    public void dropDownShowsUnderTheAnchorAndReportsItsDismissal() {
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor);
        activity.setContentView(root);
        final boolean[] dismissed = { false };
        // The dismiss listener is given at construction and records that the popup closed.
        PkDropDownListPopup popup = new PkDropDownListPopup(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        });
        TextView list = new TextView(activity);
        popup.ShowDropDownList(list, anchor, 0, 0);
        ShadowLooper.idleMainLooper();
        // Being attached to a window shows the content view is on screen inside the popup.
        assertTrue(list.isAttachedToWindow());
        popup.HideDropDonwList();
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
        assertFalse(list.isAttachedToWindow());
    }
}
