/*
 * Starts the app as Android would: resolves the launcher activity from the manifest, launches it
 * and prints what the screen shows. Run it with `mvn -q test -Dtest=StartApp`.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric, so the app's manifest, resources and package manager are there to query,
 * and println output goes to the test console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An ACTION_MAIN, CATEGORY_LAUNCHER intent limited to this package resolves to the
        // activity that the manifest marks as the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first match is taken. With no launcher activity, get(0) throws
        // IndexOutOfBoundsException and the run fails.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume so its views exist. Passing
        // main hands it the same intent the launcher would.
        Activity screen = Robolectric.buildActivity(type, main).setup().get();
        System.out.println("Launched " + type.getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view)
    {
        // A view that is not VISIBLE is skipped together with all its children, so hidden parts
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels print; views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        // The walk is depth-first in child order, so the output follows the nesting of the layout.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
