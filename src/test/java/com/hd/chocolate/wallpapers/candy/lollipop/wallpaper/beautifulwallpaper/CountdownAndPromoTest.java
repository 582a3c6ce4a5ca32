/*
 * Checks the countdown screen olson and the promo screen pillar. olson takes its wait in ms from
 * the "responsive" extra and its message from "herein", and it ends with RESULT_OK when the wait
 * is over. pillar lists apps that open their store pages and shares this app's link. On launch it
 * starts the countdown before showing its own interstitial.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class CountdownAndPromoTest extends AppTestBase
{
    pillar launch()
    {
        return Robolectric.buildActivity(pillar.class).setup().get();
    }

    @Test
    public void countdownShowsItsMessageAndReturnsOkWhenItRunsOut()
    {
        Intent intent = new Intent().putExtra("responsive", 3000L).putExtra("herein", "Soon");
        olson countdown = Robolectric.buildActivity(olson.class, intent).create().get();
        // The message view is the first child of the first view in the content frame.
        ViewGroup slide = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) slide.getChildAt(0);
        assertEquals("Soon", message.getText().toString());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        // Creating the countdown stores "countdown" under "immortal", a value the launch screen
        // acts on when it resumes.
        assertEquals("countdown", prefs.getString("immortal", ""));

        // With a 3000 ms wait, 2999 ms leave the screen open and one more ms ends it.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertFalse(countdown.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        Intent result = shadowOf(countdown).getResultIntent();
        // The result carries only one extra, "done", holding an empty string.
        assertEquals(1, result.getExtras().size());
        assertEquals("", result.getStringExtra("done"));

        // Without a "responsive" extra, the countdown does not end even after a minute.
        olson plain = Robolectric.buildActivity(olson.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(plain.isFinishing());
    }

    @Test
    public void promoScreenListsEightAppsThatOpenTheirStorePages()
    {
        pillar screen = launch();
        assertEquals("More apps", text(screen, R.id.demon));
        assertEquals("Our picks for you", text(screen, R.id.reference));
        // There are seven title views but eight images and captions; the first image, whose store
        // package is "sweets", has no title checked here.
        int[] titles = { R.id.migrants, R.id.chandrakirthi, R.id.advisories, R.id.tapas, R.id.knees, R.id.bags, R.id.precinct };
        String[] names = { "Puzzle Time", "Photo Frames", "Ringtones", "Flashlight", "Weather", "Notes", "Music Player" };
        for (int i = 0; i < titles.length; i++) assertEquals(names[i], text(screen, titles[i]));

        int[] captions = { R.id.rupak, R.id.physiology, R.id.dash, R.id.shares, R.id.partly, R.id.cracks, R.id.lotion, R.id.funky };
        int[] images = { R.id.thumbs, R.id.adler, R.id.dublin, R.id.malay, R.id.faces, R.id.mountain, R.id.soon, R.id.freq };
        String[] packages = { "sweets", "puzzle", "frames", "ringtones", "flashlight", "weather", "notes", "music" };
        for (int i = 0; i < images.length; i++)
        {
            assertEquals("Free", text(screen, captions[i]));
            // Each image click opens the Play Store web page of its own package, in the same order
            // as the images.
            screen.findViewById(images[i]).performClick();
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.apps." + packages[i]),
                    shadowOf(screen).getNextStartedActivity().getData());
        }
    }

    @Test
    public void shareMenuSendsTheWebLinkOfThisApp()
    {
        pillar screen = launch();
        // The share item has to be in the created options menu before a click on it can be
        // handled.
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitButtonLeavesThePromoScreen()
    {
        pillar screen = launch();
        screen.findViewById(R.id.decline).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void promoAdShowsAfterTheCountdown()
    {
        // Launching the promo screen starts the countdown. The "ad-unit-3" ad shows only after the
        // countdown and is counted for promo_ad today.
        pillar screen = launch();
        finishCountdown(screen);
        assertEquals("ad-unit-3", com.google.android.gms.ads.InterstitialAd.lastShown);
        assertEquals(1, prefs.getLong("louise" + today + "promo_ad", 0));
    }
}
