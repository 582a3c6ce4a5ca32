/*
 * Loads and shows interstitial ads from whichever of the AdMob, Facebook or Unity Ads SDKs matches
 * the selected network, and keeps daily show and click counters in the "mirror" SharedPreferences
 * file. initialize reads the network identifiers and settings from that file, setAdNetwork picks
 * the network, and both must run before any load. There are two paths. loadInterstitial fills the
 * Alt slots and shows the ad as soon as it loads. loadInterstitialLog fills the plain slots
 * without showing, so isAdReady and showAd can display the ad later. All state is static and
 * shared, and the showAfterLoad flag tells showLoadedAd which slot to display.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * Lowercased by setAdNetwork and compared with equals against admobType, facebookType and
     * unityType in that order, so a stored type matches only if it is already lowercase.
     */
    private static String adNetwork;
    /**
     * admobType, facebookType and unityType come from preferences in initialize; a null
     * facebookType is what marks initialize as not yet run.
     */
    private static String admobType;
    private static String facebookType;
    public static String adKey;
    public static String adKeyAlt;
    /**
     * The plain instances belong to the loadInterstitialLog and showAd path; the Alt instances
     * belong to the loadInterstitial path, which shows as soon as the ad loads.
     */
    private static InterstitialAd facebookInterstitial;
    private static InterstitialAd facebookInterstitialAlt;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
    private static String unityType;
    /**
     * Filled from a "gameId#placementId" key. The plain pair is set by loadInterstitial and the
     * Alt pair by loadInterstitialLog, the reverse of the naming used for the interstitial fields.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    public static String unityGameIdAlt = "";
    public static String unityPlacementAlt = "";
    private static AdRequest adRequest;
    /**
     * Parsed from preferences once, in initialize. It is used to start the olson activity, and
     * onActivityResult checks it to recognise that activity's result.
     */
    private static int requestCode;
    /**
     * true when showAdAfterLoad started the current show and false when showAd did; showLoadedAd
     * uses it to choose between the Alt and plain slots.
     */
    private static boolean showAfterLoad;
    /**
     * Set by both load methods. Listeners use them for toasts and for Unity calls, and isAdReady
     * and showAd compare their class name with the caller's.
     */
    private static Context currentContext;
    private static Activity currentActivity;
    /**
     * Holds the refreshKey of the most recent load of either kind.
     */
    public static String lastAdKey;

    /**
     * Reassigned to the same "mirror" file by almost every method; showLoadedAd and
     * onActivityResult rely on an earlier call having set it.
     */
    private static SharedPreferences prefs;
    /**
     * Set to "-" in initialize so the java.sql.Date text in yyyy-mm-dd form becomes a digits-only
     * day stamp; until initialize runs it is null, and the replace calls that use it throw.
     */
    private static String dateSeparator;
    /**
     * Counts load attempts in this process. isAdReady reports false while it is still zero.
     */
    private static int loadCount;
    private static String emptyString;
    private static String errorSuffix;
    private static String fallbackCode;

    /**
     * The key passed to the most recent showAd or showAdAfterLoad call.
     */
    public static String placement;

    /**
     * Set only by showAd; appContext is also the toast context in isAdReady and showLoadedAd, so
     * it is null until showAd has run once.
     */
    private static Activity launchActivity;
    private static Context appContext;

    public static void setAdNetwork(String network) {

        // Throws NullPointerException for a null network; the load methods call equals on this
        // value, so this must run before them.
        adNetwork = network.toLowerCase();
    }

    public static void initialize(Activity activity) {

        // Runs the body once per process; later calls keep the values read the first time, even if
        // the preferences have changed since.
        if (facebookType == null) {

            prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";

            // Appended to ad error codes and messages in logs and toasts.
            errorSuffix = prefs.getString("suspend", emptyString);

            fallbackCode = prefs.getString("uttal", emptyString);
            facebookType = prefs.getString("yatiraja", emptyString);
            admobType = prefs.getString("bien", emptyString);
            unityType = prefs.getString("nagaraj", emptyString);
            // The value under "canoeing" is parsed, with the "uttal" string as the default; if
            // neither is numeric, parseInt throws NumberFormatException out of this method.
            requestCode = Integer.parseInt(prefs.getString("canoeing", fallbackCode));
            dateSeparator = "-";

        }

    }

    /**
     * Returns today's show count for key, as written by showAd and showAdAfterLoad. The day stamp
     * is part of the preference name, so each day starts from 0 under a new name.
     */
    public static long getShowCount(Activity activity, String key) {

        String show = "louise";

        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
        String showName = show + date + key;
        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        return prefs.getLong(showName, 0);

    }

    /**
     * Returns today's click count for key, as written by the click and Unity finish listeners; it
     * is 0 if nothing was recorded today.
     */
    public static long getClickCount(Activity activity, String key) {

        String click = "idaspati";

        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
        String clickName = click + date + key;
        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        return prefs.getLong(clickName, 0);

    }

    /**
     * Increments a persistent per-key refresh counter and says whether this refresh should show an
     * ad. It needs start + 1 refreshes first, then every random-th one after that, and the value
     * under "destiny" plus key must be below maxShow.
     */
    public static Boolean shouldShowAd(Activity activity, String key, Long start, Long random, Long maxShow) {

        String refreshName = "enthusiasm" + key;

        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Long refreshCountInt = prefs.getLong(refreshName, 0);
        refreshCountInt++;
        editor.putLong(refreshName, refreshCountInt);
        // The increment is saved before the decision, so refreshes that return false still move
        // the counter forward.
        editor.apply();

        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);
        Long showCount = prefs.getLong("destiny" + key, 0);

        Long showStart = refreshCountInt;
        // showStart is 0 on the first refresh after start, so that refresh is the first eligible
        // one.
        showStart = showStart - start - 1;

        // Example with start 2, random 3 and maxShow 5. Refresh 3 gives showStart 0 and returns
        // true. Refreshes 4 and 5 give 1 and 2 and return false. Refresh 6 gives 3 and returns
        // true again, as long as the stored show count is still under 5. A random of 0 makes %
        // throw ArithmeticException.
        if (refreshCountInt > start && showStart % random == 0 && showCount < maxShow) {

            return true;

        } else {

            return false;

        }

    }

    /**
     * key is the ad unit id, or "gameId#placementId" for Unity, while refreshKey names the
     * counters. The ad is shown as soon as it loads, with no isAdReady check. countdownMillis is
     * used only on the AdMob path, where it is passed to showAdAfterLoad.
     */
    public static void loadInterstitial(String key, Activity activity, final Long countdownMillis, final String refreshKey) {

        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        try {


            currentActivity = activity;
            currentContext = activity;

            // adKey is the placement name the click listeners below use when they build the click
            // counter key.
            adKey = refreshKey;
            lastAdKey = refreshKey;

            loadCount++;

            // A network value that matches none of the three types does nothing here and raises no
            // message; the message in the final else below is only for a malformed Unity key.
            if (adNetwork.equals(admobType)) {


                // A new instance replaces the previous Alt one each call, so only the latest load
                // can be shown through showLoadedAd.
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(key);

                adRequest = new AdRequest.Builder().build();

                admobInterstitialAlt.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                        if (admobInterstitialAlt != null) {

                            // Goes through showAdAfterLoad, not a direct show, so the show is
                            // counted, showAfterLoad is set, and a non-zero countdown runs the
                            // olson activity first.
                            showAdAfterLoad(currentActivity, countdownMillis, refreshKey);

                        }

                    }

                    @Override
                    public void onAdOpened() {}

                    @Override
                    public void onAdClosed() {}

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Failures are printed. The toast appears only when the "atkinson" flag is
                        // set, and that flag gates every toast in this class.
                        System.out.println(errorCode + errorSuffix);

                        if (prefs.getBoolean("atkinson", false)) {

                            Toast.makeText(currentContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onAdLeftApplication() {

                        {

                            // Records one click in two counters: one named from the click prefix,
                            // today's stamp and adKey, and an app-wide one that uses the string
                            // stored under "threaten" in place of adKey.
                            SharedPreferences.Editor editor = prefs.edit();

                            String click = "idaspati";

                            String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                            String placement = click + date + adKey;
                            Long placementClickCount = prefs.getLong(placement, 0);
                            placementClickCount++;
                            editor.putLong(placement, placementClickCount);

                            String key = prefs.getString("threaten", emptyString);
                            String appKey = click + date + key;
                            Long appClickCount = prefs.getLong(appKey, 0);
                            appClickCount++;
                            editor.putLong(appKey, appClickCount);

                            editor.apply();

                            // Assigned after apply, so later reads use the "mirror" file of the
                            // activity that loaded the ad.
                            prefs = currentActivity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

                        }

                    }

                });

                admobInterstitialAlt.loadAd(adRequest);

            } else if (adNetwork.equals(facebookType)) {


                // The Facebook path shows from onAdLoaded directly, with no show count and no
                // countdown activity.
                facebookInterstitialAlt = new InterstitialAd(activity, key);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("atkinson", false)) {

                            Toast.makeText(currentContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Checks the field, not the ad argument; if a later load has replaced the
                        // Alt instance, that newer instance is the one shown.
                        if (facebookInterstitialAlt != null) {

                            facebookInterstitialAlt.show();

                        }

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {

                        {

                            // Same two-counter click increment as the AdMob listener, started here
                            // by the Facebook click callback.
                            SharedPreferences.Editor editor = prefs.edit();

                            String click = "idaspati";

                            String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                            String placement = click + date + adKey;
                            Long placementClickCount = prefs.getLong(placement, 0);
                            placementClickCount++;
                            editor.putLong(placement, placementClickCount);

                            String key = prefs.getString("threaten", emptyString);
                            String appKey = click + date + key;
                            Long appClickCount = prefs.getLong(appKey, 0);
                            appClickCount++;
                            editor.putLong(appKey, appClickCount);

                            editor.apply();

                            prefs = currentActivity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

                        }

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                });

                facebookInterstitialAlt.loadAd();

            } else if (adNetwork.equals(unityType)) {


                // Unity keys come as "gameId#placementId"
                String[] unityIds = key.split("#");

                // Cleared first, so a malformed key leaves both values empty rather than holding
                // the previous placement.
                unityGameId = "";
                unityPlacement = "";

                // The key must split into exactly two parts; "a#b#c" or a key with no "#" goes to
                // the else branch below.
                if (unityIds.length == 2) {

                    unityGameId = unityIds[0];
                    unityPlacement = unityIds[1];

                    // initialize is called only when the placement is not ready yet. If the
                    // placement is already ready, it is shown at once.
                    if (!UnityAds.isReady(unityPlacement)) {

                        // The last argument is the same "atkinson" flag that gates toasts, passed
                        // on as the SDK's test-mode setting.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {

                            @Override
                            public void onUnityAdsReady(String s) {

                                // The SDK can report readiness for any placement of the game; only
                                // the requested one is shown.
                                if (s.equals(unityPlacement)) {

                                    UnityAds.show(currentActivity, unityPlacement);

                                }

                            }

                            @Override
                            public void onUnityAdsStart(String placement) { }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {

                                // A completed or errored play is counted as a click under the same
                                // two counters as the other networks; a skipped play records
                                // nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED || finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String click = "idaspati";

                                    String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                                    String adPlacement = click + date + adKey;
                                    Long placementClickCount = prefs.getLong(adPlacement, 0);
                                    placementClickCount++;
                                    editor.putLong(adPlacement, placementClickCount);

                                    String key = prefs.getString("threaten", emptyString);
                                    String appKey = click + date + key;
                                    Long appClickCount = prefs.getLong(appKey, 0);
                                    appClickCount++;
                                    editor.putLong(appKey, appClickCount);

                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                    // Do nothing

                                }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                                System.out.println(message);

                                if (prefs.getBoolean("atkinson", false)) {

                                    Toast.makeText(currentContext, message, Toast.LENGTH_LONG).show();

                                }

                            }

                        }, prefs.getBoolean("atkinson", false));

                    } else {

                        UnityAds.show(currentActivity, unityPlacement);

                    }

                } else {

                    // A malformed Unity key shows the message stored under "nasal" when the flag
                    // is set, and nothing else happens.
                    if (prefs.getBoolean("atkinson", false)) {

                        Toast.makeText(currentContext, prefs.getString("nasal", emptyString), Toast.LENGTH_LONG).show();

                    }

                }

            }

        } catch (Exception e) {

            // Any exception is caught here, for example from a null adNetwork when setAdNetwork
            // has not run, so loading never throws to the caller.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Preloads an ad into the plain slots without showing it, for later use by isAdReady and
     * showAd. The listeners record clicks but do nothing when the ad loads.
     */
    public static void loadInterstitialLog(String key, Activity activity, final String refreshKey) {

        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        try {

            currentActivity = activity;
            currentContext = activity;

            // adKeyAlt, not adKey, names the click counters for this path, so the two paths can
            // track different placements at once.
            adKeyAlt = refreshKey;
            lastAdKey = refreshKey;

            loadCount++;

            // Unlike loadInterstitial, a network that matches none of the types reaches the final
            // else and shows the "nasal" message.
            if (adNetwork.equals(admobType)) {


                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(key);

                adRequest = new AdRequest.Builder().build();

                admobInterstitial.setAdListener(new AdListener() {

                    // Left empty on purpose so the ad waits for showAd; readiness is polled
                    // through isAdReady.
                    @Override
                    public void onAdLoaded() {}

                    @Override
                    public void onAdOpened() {}

                    @Override
                    public void onAdClosed() {}

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Unlike the show-on-load path, errors go to the Android log with the
                        // "families" tag and errorSuffix appended.
                        Log.e("families", errorCode + errorSuffix);

                        if (prefs.getBoolean("atkinson", false)) {

                            Toast.makeText(currentContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onAdLeftApplication() {

                        {

                            SharedPreferences.Editor editor = prefs.edit();

                            String click = "idaspati";

                            String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                            // Same two-counter click increment, keyed by adKeyAlt.
                            String placement = click + date + adKeyAlt;
                            Long placementClickCount = prefs.getLong(placement, 0);
                            placementClickCount++;
                            editor.putLong(placement, placementClickCount);

                            String key = prefs.getString("threaten", emptyString);
                            String appKey = click + date + key;
                            Long appClickCount = prefs.getLong(appKey, 0);
                            appClickCount++;
                            editor.putLong(appKey, appClickCount);

                            editor.apply();

                            prefs = currentActivity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

                        }

                    }

                });

                admobInterstitial.loadAd(adRequest);

            } else if (adNetwork.equals(facebookType)) {


                facebookInterstitial = new InterstitialAd(activity, key);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("families", adError.getErrorMessage() + errorSuffix);

                        if (prefs.getBoolean("atkinson", false)) {

                            Toast.makeText(currentContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }

                    }

                    // Empty here as well; the loaded ad stays in facebookInterstitial until
                    // showLoadedAd shows it with showAfterLoad false.
                    @Override
                    public void onAdLoaded(Ad ad) { }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {

                        {

                            SharedPreferences.Editor editor = prefs.edit();

                            String click = "idaspati";

                            String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                            String placement = click + date + adKeyAlt;
                            Long placementClickCount = prefs.getLong(placement, 0);
                            placementClickCount++;
                            editor.putLong(placement, placementClickCount);

                            String key = prefs.getString("threaten", emptyString);
                            String appKey = click + date + key;
                            Long appClickCount = prefs.getLong(appKey, 0);
                            appClickCount++;
                            editor.putLong(appKey, appClickCount);

                            editor.apply();

                            prefs = currentActivity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

                        }

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) { }

                });

                facebookInterstitial.loadAd();

            } else if (adNetwork.equals(unityType)) {


                // A key that does not split into exactly two parts leaves both Alt values empty
                // and does nothing further, with no message.
                String[] unityIds = key.split("#");

                unityGameIdAlt = "";
                unityPlacementAlt = "";

                if (unityIds.length == 2) {

                    unityGameIdAlt = unityIds[0];
                    unityPlacementAlt = unityIds[1];

                    // If the placement is already ready nothing is done, since the show comes
                    // later through showLoadedAd.
                    if (!UnityAds.isReady(unityPlacementAlt)) {

                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {

                            // The ready callback does not show here, unlike in loadInterstitial.
                            @Override
                            public void onUnityAdsReady(String s) { }

                            @Override
                            public void onUnityAdsStart(String s) { }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                if (finishState == UnityAds.FinishState.COMPLETED || finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String click = "idaspati";

                                    String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                                    String placement = click + date + adKeyAlt;
                                    Long placementClickCount = prefs.getLong(placement, 0);
                                    placementClickCount++;
                                    editor.putLong(placement, placementClickCount);

                                    String key = prefs.getString("threaten", emptyString);
                                    String appKey = click + date + key;
                                    Long appClickCount = prefs.getLong(appKey, 0);
                                    appClickCount++;
                                    editor.putLong(appKey, appClickCount);

                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                    // Do nothing

                                }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);

                                if (prefs.getBoolean("atkinson", false)) {

                                    Toast.makeText(currentContext, s, Toast.LENGTH_LONG).show();

                                }

                            }

                        }, prefs.getBoolean("atkinson", false));

                    }

                }

            } else {

                // Reached only when adNetwork matches no type; the message text is read straight
                // from the current context's "mirror" file.
                if (prefs.getBoolean("atkinson", false)) {

                    Toast.makeText(currentContext, currentContext.getSharedPreferences("mirror", Context.MODE_PRIVATE).getString("nasal", emptyString), Toast.LENGTH_LONG).show();

                }

            }

        } catch (Exception e) {

            System.out.println(e.getMessage());
            Log.e("families", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Reports whether the plain slot loaded by loadInterstitialLog can be shown to this activity.
     * It returns false before any load, for a different activity class, for an unknown network,
     * and on any exception.
     */
    public static boolean isAdReady(Activity activity) {

        if (currentActivity == null) {return false;}
        if (activity == null) {return false;}

        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        // Compares class names only, so a new instance of the same activity class still counts as
        // a match.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {return false;}

        try {

            // loadCount also counts loadInterstitial calls, so a non-zero value does not by itself
            // mean a plain slot exists.
            if (loadCount == 0) {

                return false;

            }

            // Only the plain instances are checked; an Alt ad loaded by loadInterstitial never
            // makes this return true.
            if (adNetwork.equals(admobType)) {

                if (admobInterstitial == null) {

                    return false;

                }

                return admobInterstitial.isLoaded();

            } else if (adNetwork.equals(facebookType)) {

                if (facebookInterstitial == null) {

                    return false;

                }

                return facebookInterstitial.isAdLoaded();

            } else if (adNetwork.equals(unityType)) {


                // Readiness is taken from the Alt placement only.
                return UnityAds.isReady(unityPlacementAlt);

            } else {

                // appContext is set only by showAd, so it is null if showAd has never run.
                if (prefs.getBoolean("atkinson", false)) {

                    Toast.makeText(appContext, prefs.getString("nasal", emptyString), Toast.LENGTH_LONG).show();

                }

                return false;

            }

        } catch (Exception e) {

            // Any exception, such as a null adNetwork, is logged and turned into false.
            Log.e("families", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }

            return false;

        }

    }

    /**
     * Records a show and then displays the ad that was loaded with loadInterstitialLog. When
     * countdownMillis is non-zero, the olson activity is started first, and the ad appears only once
     * onActivityResult receives RESULT_OK.
     */
    public static void showAd(Activity activity, long countdownMillis, String key) {

        // The plain slot is shown only if this activity has the same class name as the one that
        // called the last load. Each show is counted before the ad or the countdown appears.
        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        // Cleared so showLoadedAd picks the plain slots that loadInterstitialLog filled.
        showAfterLoad = false;

        try {

            launchActivity = activity;
            appContext = launchActivity.getApplicationContext();

            // currentActivity is null if no load has run; the resulting NullPointerException is
            // caught below and nothing is shown or counted.
            if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {

                if (prefs.getBoolean("atkinson", false)) {

                    Toast.makeText(appContext, prefs.getString("dupont", emptyString), Toast.LENGTH_LONG).show();
                }

                return;

            }

            // Stored before counting so placement matches the key whose counter is raised below.
            placement = key;

            {

                // Adds one to today's show counter for key and one to the app-wide show counter
                // named by the "threaten" string. getShowCount reads these same names.
                SharedPreferences.Editor editor = prefs.edit();

                String show = "louise";

                String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                String showName = show + date + key;
                Long placementShowCount = prefs.getLong(showName, 0);
                placementShowCount++;
                editor.putLong(showName, placementShowCount);

                String akey = prefs.getString("threaten", emptyString);
                String appKey = show + date + akey;
                Long appShowCount = prefs.getLong(appKey, 0);
                appShowCount++;
                editor.putLong(appKey, appShowCount);

                editor.apply();

                prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

            }

            // With a non-zero countdown the olson activity is started for a result, carrying the
            // countdown under "responsive" and the stored "herein" string. The ad waits for that
            // result, which onActivityResult must receive.
            if (countdownMillis != 0) {

                Intent intent = new Intent(appContext, olson.class);
                intent.putExtra("responsive", countdownMillis);
                intent.putExtra("herein", prefs.getString("herein", emptyString));

                launchActivity.startActivityForResult(intent, requestCode);

            } else {

                // A zero countdown shows at once; the show has already been counted even if the
                // slot turns out to be empty.
                showLoadedAd();

            }

        } catch (Exception e) {

            Log.e("families", e.getMessage() + errorSuffix);

            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Called from the AdMob onAdLoaded listener to count and show the Alt ad that was just loaded.
     * Unlike showAd, it does not compare activity classes, and it starts the countdown from
     * currentActivity.
     */
    public static void showAdAfterLoad(Activity activity, long countdownMillis, String key) {

        prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

        // Set so showLoadedAd picks the Alt slots filled by loadInterstitial.
        showAfterLoad = true;

        try {

            // Counted the same way as in showAd, using today's stamp, key and the "threaten"
            // string.
            placement = key;

            {

                SharedPreferences.Editor editor = prefs.edit();

                String show = "louise";

                String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
                String showName = show + date + key;
                Long placementShowCount = prefs.getLong(showName, 0);
                placementShowCount++;
                editor.putLong(showName, placementShowCount);

                String akey = prefs.getString("threaten", emptyString);
                String appKey = show + date + akey;
                Long appShowCount = prefs.getLong(appKey, 0);
                appShowCount++;
                editor.putLong(appKey, appShowCount);

                editor.apply();

                prefs = activity.getSharedPreferences("mirror", Context.MODE_PRIVATE);

            }

            if (countdownMillis != 0) {

                {

                    SharedPreferences.Editor editor = prefs.edit();
                    // Before the countdown, "immortal" receives the "eyes" value. If the countdown
                    // ends with RESULT_OK, showLoadedAd then overwrites it with the "silky" value
                    // just before the ad shows.
                    editor.putString("immortal", prefs.getString("eyes", emptyString));
                    editor.apply();

                }

                // currentContext and currentActivity come from the loading call rather than from
                // the activity argument, though in the AdMob listener both are the same activity.
                Intent intent = new Intent(currentContext, olson.class);
                intent.putExtra("responsive", countdownMillis);
                intent.putExtra("herein", prefs.getString("herein", emptyString));

                currentActivity.startActivityForResult(intent, requestCode);

            } else {

                // A zero countdown goes straight to showLoadedAd with showAfterLoad already set to
                // true.
                showLoadedAd();

            }

        } catch (Exception e) {

            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * AdMob references are only set to null, Facebook instances are destroyed through the SDK, and
     * Unity needs nothing. A null adNetwork makes this do nothing at all.
     */
    public static void destroyAds(Activity activity) {

        try {

            if (adNetwork != null) {

                if (adNetwork.equals(admobType)){

                    if (admobInterstitial != null) {

                        // After this, isAdReady returns false and showLoadedAd skips AdMob until
                        // the next load.
                        admobInterstitial = null;

                    }

                    if (admobInterstitialAlt != null) {

                        admobInterstitialAlt = null;

                    }

                } else if (adNetwork.equals(facebookType)) {

                    // The Facebook fields still point to the destroyed instances after this call.
                    if (facebookInterstitial != null) { facebookInterstitial.destroy(); }
                    if (facebookInterstitialAlt != null) { facebookInterstitialAlt.destroy(); }

                } else if (adNetwork.equals(unityType)) { }
                else {

                    // An unknown network shows the "nasal" message; prefs must already be set, or
                    // the exception is caught below.
                    if (prefs.getBoolean("atkinson", false)) {

                        Toast.makeText(activity, prefs.getString("nasal", emptyString), Toast.LENGTH_LONG).show();

                    }

                }

            }

        } catch (Exception e) {

            Log.e("families", e.getMessage());

            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Must be forwarded from the host activity's onActivityResult; it shows the pending ad only
     * for this class's request code and RESULT_OK, so a cancelled countdown shows nothing.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The parameter hides the static field, so the field is named through the class.
        if (requestCode == AdManager.requestCode) {

            if (resultCode == Activity.RESULT_OK) {

                showLoadedAd();

            }

        }

    }

    /**
     * Shows whichever slot showAfterLoad selects, writing the "silky" value into "immortal" just
     * before each show. Every caller depends on prefs and adNetwork having been set earlier.
     */
    static void showLoadedAd() {

        try {

            // Read before the network checks so every branch writes the same value.
            String key = prefs.getString("silky", emptyString);

            if (adNetwork.equals(admobType)) {

                // For AdMob and Facebook, nothing is written or shown if the chosen slot is null,
                // for example after destroyAds.
                if (showAfterLoad) {

                    if (admobInterstitialAlt != null) {

                        {

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("immortal", key);
                            editor.apply();

                        }

                        admobInterstitialAlt.show();

                    }

                } else {

                    if (admobInterstitial != null) {

                        {

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("immortal", key);
                            editor.apply();

                        }

                        admobInterstitial.show();

                    }

                }

            } else if (adNetwork.equals(facebookType)) {

                if (showAfterLoad) {

                    if (facebookInterstitialAlt != null) {

                        {

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("immortal", key);
                            editor.apply();

                        }

                        facebookInterstitialAlt.show();

                    }

                } else {

                    if (facebookInterstitial != null) {

                        {

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("immortal", key);
                            editor.apply();

                        }

                        facebookInterstitial.show();

                    }

                }

            } else if (adNetwork.equals(unityType)) {

                // For Unity, "immortal" is always written and show is always called, with no check
                // that the placement is ready.
                if (showAfterLoad) {

                    {

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("immortal", key);
                        editor.apply();

                    }

                    // The plain Unity placement is the one loadInterstitial filled, so the flag
                    // selects it here even though the interstitial slots use Alt for that path.
                    UnityAds.show(currentActivity, unityPlacement);

                } else {

                    {

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("immortal", key);
                        editor.apply();

                    }

                    // The Alt placement came from loadInterstitialLog, the same placement
                    // isAdReady checks.
                    UnityAds.show(currentActivity, unityPlacementAlt);

                }

            } else {

                // An unknown network only shows the "nasal" message, using appContext, which
                // showAd sets.
                if (prefs.getBoolean("atkinson", false)) {

                    Toast.makeText(appContext, prefs.getString("nasal", emptyString), Toast.LENGTH_LONG).show();

                }

            }

        } catch (Exception e) {

            Log.e("families", e.getMessage());

            if (prefs.getBoolean("atkinson", false)) {

                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }
    
}
