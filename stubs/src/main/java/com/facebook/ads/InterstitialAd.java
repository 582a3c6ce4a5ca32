/*
 * Stand-in for Facebook Audience Network's InterstitialAd (an ad service that no registry here
 * serves): it fetches and draws nothing. A load answers on the main looper: onAdLoaded for a
 * non-empty placement id, onError for an empty one. show reports the display to the listener and
 * in lastShown. The listener is kept in adListener so that a test can play the network's part, such
 * as a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad
{
    /** The placement id of the ad shown last, by any instance. */
    public static String lastShown;

    public InterstitialAdListener adListener;
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId)
    {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener)
    {
        adListener = listener;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, new AdError("No placement id"));
        });
    }

    public boolean isAdLoaded()
    {
        return loaded;
    }

    /** Shows a loaded ad once; without one it returns false. */
    public boolean show()
    {
        if (!loaded) return false;
        loaded = false;
        lastShown = placementId;
        if (adListener != null) adListener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy()
    {
        loaded = false;
        adListener = null;
    }
}
