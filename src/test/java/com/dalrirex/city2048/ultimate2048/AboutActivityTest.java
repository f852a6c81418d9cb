/*
 * Checks under Robolectric that the About screen hides its action bar and slides the game name in
 * with a translate animation. It also checks that the game name and the name line share one
 * non-default font, and that the mail and social views each carry exactly one link. The link
 * helper asserts the span count and link colour itself and returns the URL, so each contact check
 * is a single string comparison.
 */
package com.dalrirex.city2048.ultimate2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * The cast needs the view's text to be a Spanned. A plain String would throw
     * ClassCastException here.
     */
    private static String link(TextView view) {
        Spanned text = (Spanned) view.getText();
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        // Exactly one URLSpan must cover the whole text: zero spans or a second link both fail
        // before any URL is returned.
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#2f6699"), view.getLinkTextColors().getDefaultColor());
        return spans[0].getURL();
    }

    @Test
    public void showsSlidingNameInAssetFontAndContactLinks() {
        // Only created: a drawn view's animation runs to its end and is cleared.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).create().get();
        // The About layout runs without the support action bar, so only its own views are visible.
        assertFalse(activity.getSupportActionBar().isShowing());
        TextView gameName = activity.findViewById(R.id.textViewGameName);
        TextView name = activity.findViewById(R.id.textViewName);
        assertTrue(gameName.getAnimation() instanceof TranslateAnimation);
        // Differing from Typeface.DEFAULT shows that a typeface was set on the view instead of
        // left as the system one.
        assertNotEquals(Typeface.DEFAULT, gameName.getTypeface());
        assertEquals(gameName.getTypeface(), name.getTypeface());
        assertEquals("mailto:support@city2048.example", link(activity.findViewById(R.id.textViewLinkMail)));
        assertEquals("https://social.example/city2048", link(activity.findViewById(R.id.textViewLinkFb)));
    }
}
