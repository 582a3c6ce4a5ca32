/*
 * Stand-in for Unity Ads' IUnityAdsListener (an ad service that no registry here serves): the
 * callbacks that the stand-in UnityAds makes, or that a test makes in the network's part.
 */
package com.unity3d.ads;

public interface IUnityAdsListener
{
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
