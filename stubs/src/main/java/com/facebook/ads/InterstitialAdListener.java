/*
 * Stand-in for Facebook Audience Network's InterstitialAdListener (an ad service that no registry
 * here serves): the callbacks that the stand-in InterstitialAd makes.
 */
package com.facebook.ads;

public interface InterstitialAdListener
{
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
