package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AdManagerTest extends AppTestBase
{
    gratis launch()
    {
        return Robolectric.buildActivity(gratis.class).setup().get();
    }

    @Test
    public void admobPrimaryAdShowsAfterTheCountdownAndIsCounted()
    {
        gratis screen = launch();
        // Launching alone raises the "enthusiasm" counter for launch_ad to 1, yet nothing is shown
        // until the countdown screen ends.
        assertEquals(1, prefs.getLong("enthusiasm" + "launch_ad", 0));
        assertNull(com.google.android.gms.ads.InterstitialAd.lastShown);

        Intent countdown = finishCountdown(screen);
        assertEquals(3000L, countdown.getLongExtra("responsive", 0));
        assertEquals("Your ad starts in a moment", countdown.getStringExtra("herein"));
        assertEquals("ad-unit-1", com.google.android.gms.ads.InterstitialAd.lastShown);
        // One show is counted twice under today's "louise" keys: once for launch_ad and once for
        // the app as a whole.
        assertEquals(1, prefs.getLong("louise" + today + "launch_ad", 0));
        assertEquals(1, prefs.getLong("louise" + today + "app", 0));
    }

    @Test
    public void facebookPrimaryAdShowsAtOnceAndUnityWhenItsPlacementIsReady()
    {
        // Record fields in order are: daily show cap, daily click cap, countdown ms, refresh
        // start, refresh interval, show cap, network and ad unit. A facebook unit shows at once,
        // and no countdown screen is started.
        settings(s -> s.observer3Name = "3,2,3000,0,1,10,facebook,fb-1");
        gratis screen = launch();
        assertEquals("fb-1", com.facebook.ads.InterstitialAd.lastShown);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        settings(s -> {
            // A unity key is the game id and the placement id joined by '#'. The show waits for
            // that placement to report ready, and a ready report for any other placement changes
            // nothing.
            s.observer3Name = "3,2,3000,0,1,10,unity,game-1#place-1";
            s.observer3Title = "";
        });
        assertFalse(AdManager.isAdReady(launch()));
        UnityAds.reportReady("place-other");
        assertNull(UnityAds.lastShown);
        UnityAds.reportReady("place-1");
        assertEquals("place-1", UnityAds.lastShown);

        // A placement that is already ready when the load is asked for shows at once.
        UnityAds.lastShown = null;
        // Dropping the listeners of earlier launches leaves none to react to the ready report
        // below, so only the next launch can produce the show.
        UnityAds.listeners.clear();
        UnityAds.reportReady("place-1");
        launch();
        assertEquals("place-1", UnityAds.lastShown);
    }

    @Test
    public void dailyShowAndClickCapsStopThePrimaryAd()
    {
        // Under the default record, two shows today still start the countdown and three do not.
        // Two clicks today also stop it.
        prefs.edit().putLong("louise" + today + "launch_ad", 2).commit();
        assertNotNull(shadowOf(launch()).getNextStartedActivityForResult());
        prefs.edit().putLong("louise" + today + "launch_ad", 3).remove("enthusiasm" + "launch_ad").commit();
        assertNull(shadowOf(launch()).getNextStartedActivityForResult());

        prefs.edit().remove("louise" + today + "launch_ad").putLong("idaspati" + today + "launch_ad", 2).commit();
        assertNull(shadowOf(launch()).getNextStartedActivityForResult());
        // A capped launch leaves the "enthusiasm" counter untouched, so it stays at the 0 left by
        // the removal above.
        assertEquals(0, prefs.getLong("enthusiasm" + "launch_ad", 0));
    }

    @Test
    public void shouldShowAdFollowsTheRefreshPatternUpToTheCap()
    {
        gratis screen = launch();
        List<Boolean> answers = new ArrayList<>();
        // With arguments 2, 3 and 10 the answers run false, false, true and then repeat every
        // three calls, so the third and sixth calls answer true.
        for (int i = 0; i < 6; i++) answers.add(AdManager.shouldShowAd(screen, "k", 2L, 3L, 10L));
        assertEquals(List.of(false, false, true, false, false, true), answers);

        // Once "destiny"+"k" holds 10, equal to the last argument, none of the next three calls
        // answers true, though the pattern would give one.
        prefs.edit().putLong("destiny" + "k", 10).commit();
        for (int i = 0; i < 3; i++) assertFalse(AdManager.shouldShowAd(screen, "k", 2L, 3L, 10L));
    }

    @Test
    public void secondaryAdPreloadsOnEachNetwork()
    {
        // Each network is tried as the secondary record with the primary emptied. Admob and
        // facebook are ready right after launch; unity is ready only after its placement reports
        // ready.
        String[][] networks = { { "admob", "ad-unit-2" }, { "facebook", "fb-2" }, { "unity", "game-2#place-2" } };
        for (String[] network : networks)
        {
            settings(s -> {
                s.observer3Name = "";
                s.observer3Title = "3,2,3000,0,1,10," + network[0] + "," + network[1];
            });
            gratis screen = launch();
            if (network[0].equals("unity"))
            {
                assertFalse(AdManager.isAdReady(screen));
                UnityAds.reportReady("place-2");
            }
            assertTrue(network[0], AdManager.isAdReady(screen));
            // The preloaded secondary ad is kept under the continue_ad key.
            assertEquals("continue_ad", AdManager.lastAdKey);
        }
        // Readiness is asked for a promo screen that was built but never created, and it answers
        // false even though the last loop step left a unity ad ready.
        assertFalse(AdManager.isAdReady(Robolectric.buildActivity(pillar.class).get()));
    }

    @Test
    public void clicksAndFinishedUnityViewsAreCounted()
    {
        launch();
        // This plays the network's part: leaving the app from the secondary admob ad counts a
        // click under today's "idaspati" keys, both for continue_ad and for the app.
        AdManager.admobInterstitial.adListener.onAdLeftApplication();
        assertEquals(1, prefs.getLong("idaspati" + today + "continue_ad", 0));
        assertEquals(1, prefs.getLong("idaspati" + today + "app", 0));

        settings(s -> s.observer3Title = "3,2,3000,0,1,10,unity,game-2#place-2");
        launch();
        // A skipped unity view is not counted. A completed one counts as a click, which takes both
        // counters to 2.
        UnityAds.listeners.get(0).onUnityAdsFinish("place-2", UnityAds.FinishState.SKIPPED);
        assertEquals(1, prefs.getLong("idaspati" + today + "continue_ad", 0));
        UnityAds.listeners.get(0).onUnityAdsFinish("place-2", UnityAds.FinishState.COMPLETED);
        assertEquals(2, prefs.getLong("idaspati" + today + "continue_ad", 0));
        assertEquals(2, prefs.getLong("idaspati" + today + "app", 0));
    }

    @Test
    public void unknownNetworkAndBadUnityKeyAreToldOnlyWithAtkinson()
    {
        settings(s -> {
            // A unity key without '#' and an unknown network each raise a toast, but only when
            // "atkinson" is true: no toast without it, two with it.
            s.observer3Name = "3,2,3000,0,1,10,unity,no-hash-key";
            s.observer3Title = "3,2,3000,0,1,10,mopub,x";
        });
        launch();
        assertEquals(0, ShadowToast.shownToastCount());

        prefs.edit().putBoolean("atkinson", true).commit();
        launch();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Unknown ad network or key", ShadowToast.getTextOfLatestToast());
    }
}
