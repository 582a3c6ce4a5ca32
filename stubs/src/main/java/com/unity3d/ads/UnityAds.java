/*
 * Stand-in for Unity Ads (an ad service that no registry here serves): it fetches and draws nothing.
 * initialize keeps the listener it is handed in listeners; an empty game id answers with an error on
 * the main looper. The network's part, a placement that becomes ready or a view that finishes, is
 * played by reportReady or by calling the kept listeners. show reports the display to the listeners
 * and in lastShown.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds
{
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    public static final List<IUnityAdsListener> listeners = new ArrayList<>();
    /** The placement id of the ad shown last. */
    public static String lastShown;
    private static final Set<String> readyPlacements = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode)
    {
        listeners.add(listener);
        if (gameId == null || gameId.isEmpty())
            new Handler(Looper.getMainLooper()).post(() ->
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id"));
    }

    /** The network's part: the placement has an ad, and every listener hears of it. */
    public static void reportReady(String placementId)
    {
        readyPlacements.add(placementId);
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) listener.onUnityAdsReady(placementId);
    }

    public static boolean isReady(String placementId)
    {
        return readyPlacements.contains(placementId);
    }

    /** Shows a ready placement once; a placement that is not ready gets an error. */
    public static void show(Activity activity, String placementId)
    {
        boolean shown = readyPlacements.remove(placementId);
        if (shown) lastShown = placementId;
        for (IUnityAdsListener listener : new ArrayList<>(listeners))
        {
            if (shown) listener.onUnityAdsStart(placementId);
            else listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
        }
    }
}
