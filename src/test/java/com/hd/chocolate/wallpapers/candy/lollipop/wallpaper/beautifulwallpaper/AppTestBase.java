/*
 * What the tests share: a clean start for each test (the ad classes keep static state, the shipped
 * "mirror" settings are applied as gratis applies them), and the steps of the countdown screen.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    Application app;
    SharedPreferences prefs;
    /** Today as the counters name it, as in "louise" + today + key. */
    final String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    @Before
    public void cleanStart() throws Exception
    {
        for (Class<?> type : new Class<?>[] { AdManager.class, UnityAds.class,
                com.google.android.gms.ads.InterstitialAd.class, com.facebook.ads.InterstitialAd.class })
            for (Field field : type.getDeclaredFields())
            {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                if (Modifier.isFinal(field.getModifiers()))
                {
                    if (field.get(null) instanceof Collection) ((Collection<?>) field.get(null)).clear();
                }
                else if (field.getType() == int.class) field.setInt(null, 0);
                else if (field.getType() == boolean.class) field.setBoolean(null, false);
                else field.set(null, null);
            }
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.setDefaultValues(app, "mirror", 0, R.xml.mirror, false);
        prefs = app.getSharedPreferences("mirror", 0);
    }

    static String text(Activity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void settings(Consumer<SettingsData> change)
    {
        SettingsData settings = new Gson().fromJson(prefs.getString("trish", ""), SettingsData.class);
        change.accept(settings);
        prefs.edit().putString("trish", new Gson().toJson(settings)).commit();
    }

    /**
     * Runs the countdown screen that the activity started for a result until it ends, hands its
     * result back, and returns the countdown's intent.
     */
    Intent finishCountdown(Activity from)
    {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(olson.class.getName(), started.intent.getComponent().getClassName());
        olson countdown = Robolectric.buildActivity(olson.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper(started.intent.getLongExtra("responsive", 0), TimeUnit.MILLISECONDS);
        shadowOf(from).receiveResult(started.intent, shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
        return started.intent;
    }
}
