/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service that no registry here serves): it
 * fetches and draws nothing. A load answers on the main looper: loaded for a non-empty ad unit id,
 * onAdFailedToLoad for an empty one. show reports the display to the listener and in lastShown. The
 * listener is kept in adListener so that a test can play the network's part, such as a click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    /** The ad unit id of the ad shown last, by any instance. */
    public static String lastShown;

    public AdListener adListener;
    private String adUnitId = "";
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(1); // 1: invalid request
        });
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    /** Shows a loaded ad once; without one it does nothing. */
    public void show()
    {
        if (!loaded) return;
        loaded = false;
        lastShown = adUnitId;
        if (adListener != null) adListener.onAdOpened();
    }
}
