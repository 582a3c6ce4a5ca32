/*
 * Checks the launch screen gratis: its texts, the unlock mode that asks for a rating, what the
 * Start, Continue and Close buttons open, and what happens when the screen resumes. Each test puts
 * settings and counters into the "mirror" preferences before launching. Every launch builds a new
 * controller, so the screen reads those values afresh. Store links are checked against this app's
 * package and against what Robolectric's package manager can resolve.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

public class LaunchScreenTest extends AppTestBase
{
    static final String PACKAGE = "com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper";

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the same
     * screen.
     */
    ActivityController<gratis> launch()
    {
        return Robolectric.buildActivity(gratis.class).setup();
    }

    /** Turns the primary ad off (a broken record) and sets the counters of the unlock rule. */
    void unlockSettings(long clicks, long sessions)
    {
        // An empty primary record parses to zeros, which keeps the primary ad from starting a
        // countdown. "lovers" and "margaret" take the click and session counts.
        settings(s -> s.observer3Name = "");
        prefs.edit().putLong("lovers", clicks).putLong("margaret", sessions).commit();
    }

    @Test
    public void launchScreenShowsItsTextsAndButtons()
    {
        gratis screen = launch().get();
        assertEquals("Welcome!", text(screen, R.id.orleans));
        assertEquals("Sweet wallpapers for your phone", text(screen, R.id.uncover));
        assertEquals("Tap Start to see more apps", text(screen, R.id.saxon));
        assertEquals("Start", text(screen, R.id.dhanvant));
        assertEquals("Continue", text(screen, R.id.bots));
        assertEquals("Close", text(screen, R.id.shade));
        assertEquals(View.GONE, screen.findViewById(R.id.rashmil).getVisibility());
    }

    @Test
    public void unlockModeShowsTheRatingAndTheStartButtonAloneCentred()
    {
        // Counts of 3 and 3 turn unlock mode on: Continue is hidden, Start moves to the centre and
        // the "oncology" showing count rises to 1. Counts of 3 and 2 leave Continue visible.
        unlockSettings(3, 3);
        gratis screen = launch().get();
        assertEquals("Enjoying the app? Please rate it", text(screen, R.id.orleans));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rashmil).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bots).getVisibility());
        // getRules is indexed by rule verb, and a rule that is not set reads 0.
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.dhanvant).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("oncology", 0));

        unlockSettings(3, 2);
        assertEquals(View.VISIBLE, launch().get().findViewById(R.id.bots).getVisibility());
    }

    @Test
    public void unlockModeEndsAfterFiveShowingsOrAnUnlock()
    {
        unlockSettings(0, 0);
        // Unlock mode still shows with 4 earlier showings and stops at 5. A "twist" of 1 stops it
        // too, even with the showings reset to 0.
        prefs.edit().putLong("oncology", 4).commit();
        assertEquals("Enjoying the app? Please rate it", text(launch().get(), R.id.orleans));
        prefs.edit().putLong("oncology", 5).commit();
        assertEquals("Welcome!", text(launch().get(), R.id.orleans));
        prefs.edit().putLong("oncology", 0).putLong("twist", 1).commit();
        assertEquals("Welcome!", text(launch().get(), R.id.orleans));
    }

    @Test
    public void startInUnlockModeOpensTheStorePageOnTheWebOrInTheStoreApp()
    {
        unlockSettings(0, 0);
        gratis screen = launch().get();
        screen.findViewById(R.id.dhanvant).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE), opened.getData());
        // When no store app resolves the market link, the web page opens as an implicit intent
        // with no component, and "twist" becomes 1, which ends unlock mode.
        assertNull(opened.getComponent());
        assertEquals(1, prefs.getLong("twist", 0));

        prefs.edit().remove("twist").commit();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a handler for the market URI makes Start open that URI directly in the store
        // package, with the new-task, reset-task and clear-top flags.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        screen = launch().get();
        screen.findViewById(R.id.dhanvant).performClick();
        opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking checks that these three flags are set while still allowing others.
        assertEquals(flags, opened.getFlags() & flags);
    }

    @Test
    public void startOutsideUnlockModeOpensTheShareLinkByTheUlsterRuleElseThePromoScreen()
    {
        // With "twist" set, unlock mode is off. A "LINK" payload then makes Start open the share
        // link with only the new-task flag and store "share" under "immortal".
        prefs.edit().putLong("twist", 1).commit();
        settings(s -> s.payload = "LINK");
        gratis screen = launch().get();
        screen.findViewById(R.id.dhanvant).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/share?app=wallpapers"), opened.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
        assertEquals("share", prefs.getString("immortal", ""));

        // One stored click under "lovers" makes Start open the promo screen instead, unless the
        // payload is "always".
        prefs.edit().putLong("lovers", 1).commit();
        screen = launch().get();
        screen.findViewById(R.id.dhanvant).performClick();
        assertEquals(pillar.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        settings(s -> s.payload = "always");
        screen = launch().get();
        screen.findViewById(R.id.dhanvant).performClick();
        assertEquals(Uri.parse("https://example.com/share?app=wallpapers"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void continueShowsThePreloadedAdAfterTheCountdownElseCloses()
    {
        // With the primary ad off, Continue starts the countdown for the preloaded secondary ad.
        // That ad shows as "ad-unit-2" and is counted for continue_ad, and the screen stays open.
        settings(s -> s.observer3Name = "");
        gratis screen = launch().get();
        screen.findViewById(R.id.bots).performClick();
        finishCountdown(screen);
        assertEquals("ad-unit-2", com.google.android.gms.ads.InterstitialAd.lastShown);
        assertEquals(1, prefs.getLong("louise" + today + "continue_ad", 0));
        assertTrue(!screen.isFinishing());

        screen.findViewById(R.id.bots).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void closeButtonClosesTheScreen()
    {
        gratis screen = launch().get();
        ((Button) screen.findViewById(R.id.shade)).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningKeepsOrClosesTheScreenByImmortal()
    {
        // Each case gives "immortal", AdManager.placement and whether resuming closes the screen.
        // Only "ad" paired with a key other than launch_ad, and "promo", close it.
        String[][] cases = { { "countdown", "launch_ad", "keep" }, { "launch", "launch_ad", "keep" },
                { "ad", "launch_ad", "keep" }, { "ad", "other", "close" }, { "promo", "launch_ad", "close" } };
        for (String[] c : cases)
        {
            ActivityController<gratis> controller = launch();
            prefs.edit().putString("immortal", c[0]).commit();
            AdManager.placement = c[1];
            controller.pause().resume();
            assertEquals(c[0] + "/" + c[1], c[2].equals("close"), controller.get().isFinishing());
            // Every resume resets "immortal" to "launch", whichever case ran.
            assertEquals("launch", prefs.getString("immortal", ""));
        }
    }

    @Test
    public void returningReloadsTheSecondaryAdUnlessItIsReady() throws Exception
    {
        ActivityController<gratis> controller = launch();
        com.google.android.gms.ads.InterstitialAd ready = AdManager.admobInterstitial;
        controller.pause().resume(); // "s": ready for the secondary token
        assertSame(ready, AdManager.admobInterstitial);

        // Showing the ad uses it up, so the next resume finds it not ready.
        ready.show();
        controller.pause().resume(); // "c": not ready
        assertNotSame(ready, AdManager.admobInterstitial);
        // Runs the loads that the resume posted before the fields are read.
        ShadowLooper.idleMainLooper();

        Field primary = AdManager.class.getDeclaredField("admobInterstitialAlt");
        primary.setAccessible(true);
        assertNotNull(primary.get(null));
        ready = AdManager.admobInterstitial;
        // Marking the ready ad as loaded for launch_ad makes the next resume clear that field,
        // load a fresh ad and set the key back to continue_ad.
        AdManager.lastAdKey = "launch_ad";
        controller.pause().resume(); // "d": ready, but loaded for another token
        assertNull(primary.get(null));
        assertNotSame(ready, AdManager.admobInterstitial);
        assertEquals("continue_ad", AdManager.lastAdKey);
    }
}
