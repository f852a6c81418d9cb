/*
 * Checks the start screen: it hides the action bar and shares one rotate animation across the four
 * level buttons. Levels 0 to 2 open GameActivity with their number, level 3 only shows a toast,
 * and the About button opens AboutActivity. Level buttons react to raw touch down and up rather
 * than clicks, so presses are sent as MotionEvents. The touch helper and LEVEL_BUTTONS are
 * package-visible because GameActivityTest opens levels through them too.
 */
package com.dalrirex.city2048.ultimate2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start screen, its level buttons and its About button. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Indexed by level number, so LEVEL_BUTTONS[level] is the button that starts that level.
     */
    static final int[] LEVEL_BUTTONS = {R.id.buttonlevel0, R.id.buttonlevel1, R.id.buttonlevel2};

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * start screen.
     */
    private final StartActivity activity = Robolectric.setupActivity(StartActivity.class);

    private Button button(int id) {
        return activity.findViewById(id);
    }

    static void touch(Button button, int action) {
        long now = SystemClock.uptimeMillis();
        // One event at (10, 10), inside the button, is sent straight to the button. Its down time
        // equals its event time, so each call stands alone as a press or a release.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void opensWithoutBarAndWithSharedRotateOnLevelButtons() {
        // Only created: a drawn view's animation runs to its end and is cleared.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        RotateAnimation rotate = (RotateAnimation) activity.level0Button.getAnimation();
        // assertSame requires one RotateAnimation object on all four buttons, not four equal ones.
        assertSame(rotate, activity.level1Button.getAnimation());
        assertSame(rotate, activity.level2Button.getAnimation());
        assertSame(rotate, activity.level3Button.getAnimation());
        assertEquals("About", activity.aboutButton.getText().toString());
    }

    @Test
    public void levelButtonsDimWhilePressedAndOpenTheirLevel() {
        for (int level = 0; level < 3; level++) {
            Button button = button(LEVEL_BUTTONS[level]);
            touch(button, MotionEvent.ACTION_DOWN);
            // The button's background alpha drops to 100 while it is held, and nothing starts on
            // the press alone.
            assertEquals(100, button.getBackground().getAlpha());
            assertNull(shadowOf(activity).getNextStartedActivity());
            touch(button, MotionEvent.ACTION_UP);
            // Release restores full alpha of 255 and only then starts GameActivity with the level
            // under the "sendLevel" extra.
            assertEquals(255, button.getBackground().getAlpha());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(level, started.getIntExtra("sendLevel", -1));
        }
    }

    @Test
    public void levelThreeOnlyShowsAvailableSoon() {
        Button button = button(R.id.buttonlevel3);
        // Level 3 gets the same press and release as the others, yet it shows only a toast and
        // starts no activity.
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertTrue(ShadowToast.showedToast("Available Soon"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutButtonOpensAboutScreen() {
        // The About button responds to an ordinary click, unlike the level buttons, so
        // performClick is enough here.
        button(R.id.buttonAbout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }
}
