/*
 * Builds a launch screen from strings and counters kept in the "mirror" preferences. It parses
 * thresholds from the "trish" JSON settings and uses them to pick between an unlock layout with a
 * rating bar and a normal layout, and to decide which AdManager ad calls to make. onCreate reads
 * every preference once into fields, and the three inner listeners read those fields and prefs
 * through the outer instance, so they rely on onCreate having run first. The "immortal" key
 * records the screen last shown: this class writes the hardy value there, other screens write
 * their own, and onResume compares it to decide whether to stay open. Store links go through
 * openStorePage.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/*
 * Screen with a start button, a continue button and a close button.
 * Depending on the stored settings it also prepares ads.
 */
public class gratis extends Activity
{
	/* values read from the shared preferences */
	String primaryToken;
	String secondaryToken;
	String lockToken;
	String amendingValue;
	String handsetValue;
	int shareFlags;
	String waiverValue;
	String ploneValue;
	String suspendValue;
	String ancillaryValue;
	String touchValue;
	String indigenousValue;
	String eyesValue;
	String silkyValue;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String marketPrefix;
	String webPrefix;

	String alternateShareToken, alwaysShareToken, shareUrlPrefix, targetPackage, jalalValue, hardyValue, sanchitValue, filmsValue;

	String blank;

	/**
	 * In-memory copies of long preferences: unlockCount mirrors "twist" and unlockShowCount mirrors
	 * "oncology". Both are raised alongside their stored values, so later checks in this instance
	 * see the new count without rereading.
	 */
	long clickCount, launchCount, resumeCount, sessionCount, installCount,
	     ratingCount, unlockCount, unlockShowCount ;

	private InterstitialAd interstitialAd;

	SettingsData config;

	/* Button declarations */
	Button startButton;
	Button secondButton;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Reset so that the first onResume after creation brings the count to 1 and is skipped,
		// and only later returns run the screen check.
		resumeCount = 0;
		config = new SettingsData();
		PreferenceManager.setDefaultValues( this, "mirror", MODE_PRIVATE, R.xml.mirror, false );
		prefs = getSharedPreferences( "mirror", MODE_PRIVATE );
		hardyValue = prefs.getString( "hardy", "" );
		primaryToken = prefs.getString( "strongest", "" );
		secondaryToken = prefs.getString( "contingent", "" );
		eyesValue = prefs.getString( "eyes", "" );
		silkyValue = prefs.getString( "silky", "" );
		indigenousValue = prefs.getString( "indigenous", "" );
		lockToken = prefs.getString( "threaten", "" );
		alternateShareToken = prefs.getString( "copying", "" );
		alwaysShareToken = prefs.getString( "chakrapani", "" );
		targetPackage = prefs.getString( "izhar", "" );
		blank = "";
		suspendValue = prefs.getString( "suspend", "" );
		amendingValue = prefs.getString( "amending", "" );
		handsetValue = prefs.getString( "handset", "" );
		filmsValue = prefs.getString( "films", "" );
		sanchitValue = prefs.getString( "sanchit", "" );
		jalalValue = prefs.getString( "jalal", "" );
		ploneValue = prefs.getString( "plone", "" );
		marketPrefix = prefs.getString( "wild", "" );
		webPrefix = prefs.getString( "lightning", "" );
		shareUrlPrefix = prefs.getString( "univ", "" );
		touchValue = prefs.getString( "touch", "" );
		ancillaryValue = prefs.getString( "ancillary", "" );
		waiverValue = prefs.getString( "waiver", "" );
		// When "computing" is absent, the ancillary string is parsed instead, so one of them must
		// hold a decimal integer or onCreate throws NumberFormatException; the result becomes the
		// flags of the start button's link intent.
		shareFlags = Integer.parseInt( prefs.getString( "computing", ancillaryValue ) );

		// mark the current screen
		SharedPreferences.Editor editor = getSharedPreferences("mirror", MODE_PRIVATE).edit();
		// Stores this screen's hardy value as the current screen before anything else runs;
		// onResume later reads it back, so a screen that overwrites it while this one is paused
		// changes what happens on return.
		editor.putString("immortal", hardyValue);
		editor.apply();

		String jSon = prefs.getString( "trish", "");
		// Requires "trish" to hold SettingsData JSON; the fields of the parsed object are read below
		// without a null check.
		SettingsData settings = new Gson().fromJson(jSon, SettingsData.class);
		clickCount = prefs.getLong( "lovers", 0);
		sessionCount = prefs.getLong( "margaret", 0);
		installCount = prefs.getLong( "vehicle", 0);
		ratingCount = prefs.getLong( "wesley", 0);
		launchCount = prefs.getLong( "chasing", 0);
		unlockCount = prefs.getLong( "twist", 0);
		unlockShowCount = prefs.getLong( "oncology", 0);

		setContentView( R.layout.widely );
		startButton = findViewById( R.id.dhanvant );
		startButton.setText(prefs.getString( "single", ""));
		secondButton = findViewById(R.id.bots );
		secondButton.setText(prefs.getString( "retirement", ""));
		startButton.setOnClickListener( new ActionListener( this ) );
		secondButton.setOnClickListener( new ContinueListener( this ) );

		Button closeButton = findViewById( R.id.shade );
		RatingBar ratingBar = findViewById( R.id.rashmil );
		ratingBar.setVisibility( View.GONE );
		closeButton.setOnClickListener( new CloseListener( this ) );

		// Defaulting observer3Name to empty means ConfigRecord always gets a non-null string; the values
		// it yields (maxDailyShows, maxDailyClicks, refreshStart, refreshInterval, maxShow, network,
		// adUnitId, countdownMillis) drive the ad decision below.
		if ( settings.observer3Name == null ) settings.observer3Name = "";
		// Runs before any of AdManager's per-token values are compared with the ConfigRecord
		// thresholds.
		AdManager.initialize(this);
		ConfigRecord primaryRecord = new ConfigRecord(settings.observer3Name);

		// All five tests must hold: both AdManager values for the primary token below their
		// observer3Name limits, no unlock stored ("twist" below 1), "striking" set, and
		// AdManager.shouldShowAd accepting the token. Because && short-circuits, shouldShowAd is called
		// only when the first four pass.
		boolean adStatus = AdManager.getShowCount(this, primaryToken) < primaryRecord.maxDailyShows
				&& AdManager.getClickCount(this, primaryToken) < primaryRecord.maxDailyClicks
				&& prefs.getLong("twist", 0) < 1
				&& prefs.getBoolean("striking", false)
				&& AdManager.shouldShowAd(this, primaryToken, primaryRecord.refreshStart, primaryRecord.refreshInterval, primaryRecord.maxShow)  ;

		TextView textW;
		// Unlock mode needs getShowCount to report 0 for the lock token, no ad due, no unlock yet and
		// fewer than five unlock showings; unlockShowCount 4 still enters, 5 does not. The start button
		// applies the same test without adStatus.
		if ( AdManager.getShowCount( this, lockToken ) == 0 && adStatus == false && unlockCount < 1 && unlockShowCount < 5 )  // unlock mode
		{
			textW = findViewById(R.id.orleans);
			textW.setText( prefs.getString( "rumble", "" ) );
			ratingBar.setVisibility( View.VISIBLE );
			String jSon1 = prefs.getString( "trish", "");
			// settings is replaced by a fresh parse of the same JSON, and the observer3Title check
			// after this branch uses this object.
			settings = new Gson().fromJson(jSon1, SettingsData.class);
			if ( settings.observer3Title == null ) settings.observer3Title = "";

			new ConfigRecord(settings.observer3Title);

			boolean bUseUnlockButton = false;
			// Inside this branch getShowCount is already 0 for the lock token, so the first disjunct
			// always holds. The first case then needs click plus session above settings.extraNumber
			// and listText equal to the waiver value. Otherwise installs 10 plus ratings 6 (16 >
			// 15) with clicks 1 plus sessions 1 (2 > 1) also selects the single button.
			if ( ( !prefs.getBoolean( "striking", false) || AdManager.getShowCount( this, lockToken ) == 0 )
					&& clickCount + sessionCount > settings.extraNumber
					&& settings.listText.equals(waiverValue) )
			{
				bUseUnlockButton = true;
			}
			else if(installCount + ratingCount > 15
					&& clickCount + sessionCount > 1 )
				bUseUnlockButton = true;

			if ( bUseUnlockButton )
			{
				// Hiding the second button, then removing ALIGN_PARENT_RIGHT (addRule with 0
				// clears a rule) and adding CENTER_IN_PARENT, leaves the start button alone in the
				// middle.
				Button button = findViewById(R.id.bots );  // hide the 2nd button
				button.setVisibility(View.GONE);
				button = findViewById(R.id.dhanvant );		// center the unlock mode button
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)button.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				button.setLayoutParams(layoutParams);
				prefsEditor = prefs.edit();
				// The stored "oncology" count and unlockShowCount rise together each time this layout is
				// chosen; after five showings the unlock test above stops passing.
				prefsEditor.putLong( "oncology", prefs.getLong("oncology", 0) + 1);
				prefsEditor.apply();
				prefs = getSharedPreferences( "mirror", MODE_PRIVATE);
				unlockShowCount++ ;
			}
		}
		else
		{
			textW = findViewById(R.id.orleans);
			textW.setText( prefs.getString( "militia", "" ) );
		}

		textW = findViewById(R.id.uncover);
		textW.setText( prefs.getString( "lanes", "" ) );

		textW = findViewById(R.id.saxon);
		textW.setText( prefs.getString( "proven", "" ) );

		// Ad calls run only when adStatus held; setAdNetwork gets network first, then loadInterstitial gets
		// adUnitId and countdownMillis for the primary token.
		if ( adStatus )
		{
			AdManager.setAdNetwork( primaryRecord.network );
			AdManager.loadInterstitial(primaryRecord.adUnitId, this, primaryRecord.countdownMillis, primaryToken);
		}

		if ( settings.observer3Title == null ) settings.observer3Title = "";
		ConfigRecord secondaryRecord = new ConfigRecord(settings.observer3Title);
		// The secondary token uses the observer3Title limits with the same twist and striking tests as
		// adStatus, but without AdManager.shouldShowAd, and calls loadInterstitialLog instead of loadInterstitial.
		if ( AdManager.getShowCount( this, secondaryToken ) < secondaryRecord.maxDailyShows
				&& AdManager.getClickCount( this, secondaryToken ) < secondaryRecord.maxDailyClicks
				&& prefs.getLong( "twist", 0) < 1
				&& prefs.getBoolean( "striking", false))
		{
			AdManager.setAdNetwork( secondaryRecord.network );
			AdManager.loadInterstitialLog( secondaryRecord.adUnitId, this, secondaryToken );
		}

	}

	@Override
	protected void onDestroy()
	{
		// Leaves "immortal" pointing at this screen when it is destroyed.
		SharedPreferences.Editor editor = getSharedPreferences("mirror", MODE_PRIVATE).edit();
		editor.putString("immortal", hardyValue);
		editor.apply();
		super.onDestroy();
	}


	@Override
	protected void onResume()
	{
		super.onResume();

		// From the second resume on, the value in "immortal" decides the outcome. Eyes or hardy
		// keeps the screen, silky keeps it only when AdManager.placement equals the primary token, and
		// any other value finishes it.
		resumeCount++;
		if ( resumeCount > 1 )
		{
			int keepScreen = ( resumeCount > 1 ) ? 1 : 0;

			if ( keepScreen == 1 )
			{
				// olson writes the eyes value on create, so returning from it keeps this screen;
				// pillar writes the "language" value, which keeps it only if it equals one of
				// these three.
				if ( getSharedPreferences("mirror", MODE_PRIVATE).getString( "immortal", "").equals( eyesValue ) )
				{
					keepScreen = 1;
				}
				else if ( getSharedPreferences("mirror", MODE_PRIVATE).getString( "immortal", "").equals( silkyValue ) )
				{
					keepScreen = ( AdManager.placement.equals( primaryToken ) ) ? 1 : 0;
				}
				else if ( getSharedPreferences("mirror", MODE_PRIVATE).getString( "immortal", "").equals( hardyValue ) )
					keepScreen = 1;
				else
					keepScreen = 0;
			}

			if ( keepScreen == 1 )
			{
				String jSon = prefs.getString( "trish", "" );
				SettingsData settings = new Gson().fromJson(jSon, SettingsData.class);

				if ( settings.observer3Title == null ) settings.observer3Title = "";
				ConfigRecord secondaryRecord = new ConfigRecord(settings.observer3Title);
				if ( AdManager.getShowCount( this, secondaryToken ) < secondaryRecord.maxDailyShows
					&& AdManager.getClickCount( this, secondaryToken ) < secondaryRecord.maxDailyClicks
					&& this.prefs.getLong( "twist", 0) < 1
					&& this.prefs.getBoolean( "striking", false)   )
				{
					// reloadCase picks a case. "s" (lastAdKey already equals the secondary token)
					// skips the ad. "d" runs destroyAds first. "c" is used when isAdReady is false. Both
					// "d" and "c" go on to setAdNetwork and loadInterstitialLog.
					String reloadCase = "";
					if(AdManager.isAdReady(this))
					{
						if(AdManager.lastAdKey.equals(secondaryToken)) reloadCase = "s";
						else
						{
							AdManager.destroyAds(this);
							reloadCase = "d";
						}
					}
					else reloadCase = "c";
					if(!reloadCase.equals("s"))
					{
						AdManager.setAdNetwork( secondaryRecord.network );
						AdManager.loadInterstitialLog(secondaryRecord.adUnitId, this, secondaryToken);
					}
				}
			}

			// Both branches reset "immortal" to hardy, so the next resume compares against this
			// screen again; keepScreen 0 also closes it.
			if ( keepScreen == 0 )
			{
				SharedPreferences.Editor editor = getSharedPreferences("mirror", MODE_PRIVATE).edit();
				editor.putString("immortal", hardyValue);
				editor.apply();
				this.finish();
			}
			else
			{
				SharedPreferences.Editor editor = getSharedPreferences("mirror", MODE_PRIVATE).edit();
				editor.putString("immortal", hardyValue);
				editor.apply();
			}
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Results are passed only to AdManager.onActivityResult; super is not called.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}



	/*
	 * This class runs when user presses startButton
	 */
	class ActionListener implements View.OnClickListener
	{
		final gratis activity;
		SettingsData settings;
		ActionListener( gratis activity)
		{
			// Parsed once when onCreate builds the listener, so clicks do not see later changes to
			// "trish".
			settings = new Gson().fromJson( prefs.getString( "trish", "" ), SettingsData.class );
			this.activity = activity;
		}

		/*
		 * in unlock mode opens the store page of this app,
		 * otherwise opens the stored link or the info screen
		 */
		@Override
		public void onClick(View v)
		{
			// When the unlock test passes, this app's store page opens, and the stored "twist" and
			// unlockCount rise together. That ends unlock mode and fails every later check that
			// needs twist below 1. If no activity handles the store intent, the screen finishes
			// without raising twist.
			if ( AdManager.getShowCount( activity, lockToken ) == 0 && activity.unlockCount < 1 && activity.unlockShowCount < 5 )  // unlock mode
			   try
			   {
				  openStorePage(activity, activity.getPackageName() );
			      activity.prefsEditor = activity.prefs.edit();
				  activity.prefsEditor.putLong( "twist", 1 + activity.prefs.getLong( "twist", 0) );
			      activity.prefsEditor.apply();
			      prefs = getSharedPreferences( "mirror", MODE_PRIVATE);
			      activity.unlockCount++;
			   }
			   catch (ActivityNotFoundException anfe)
			   {
					activity.finish();
			   }
			else if (  (( activity.clickCount + activity.sessionCount ) % 2 == 0)
					   && settings.payload.toLowerCase().equals(alternateShareToken)
					   || settings.payload.toLowerCase().equals(alwaysShareToken))
			{
 				Intent intent = new Intent(Intent.ACTION_VIEW,
 				                  		   Uri.parse( shareUrlPrefix +
 						                  activity.prefs.getString( "amenities", "" ) ) );
 				intent.addFlags(shareFlags);
 				try
 				{
 					// "immortal" becomes the indigenous value before leaving; unless that equals
 					// eyes, silky or hardy, onResume finishes this screen on return.
 					getSharedPreferences( "mirror", MODE_PRIVATE).edit().putString("immortal", indigenousValue).apply();
 					activity.startActivity(intent);
 				}
   			    catch (ActivityNotFoundException anfe)
   			    {
   			    	activity.finish();
   			    }
			}
			else
			{
				activity.startActivity(new Intent( activity, pillar.class ));
			}
		}
	}

	/*
	 * user pressed the second button
	 */
	class ContinueListener implements View.OnClickListener
	{
		final gratis activity;

		ContinueListener( gratis activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			// Reparses "trish" on every click, unlike ActionListener.
			SettingsData settings = new Gson().fromJson(prefs.getString( "trish", "" ), SettingsData.class );
			if ( settings.observer3Title == null ) settings.observer3Title = "";
			ConfigRecord secondaryRecord = new ConfigRecord(settings.observer3Title);

			// Same gate as onCreate's secondary check plus AdManager.shouldShowAd. On success, showAd
			// runs with countdownMillis when isAdReady is true; every other outcome closes the screen.
			if(AdManager.getShowCount(activity, secondaryToken) < secondaryRecord.maxDailyShows
					&& AdManager.getClickCount(activity, secondaryToken) < secondaryRecord.maxDailyClicks
					&& prefs.getLong( "twist", 0) < 1
					&& prefs.getBoolean( "striking", false)
					&& AdManager.shouldShowAd( activity, secondaryToken, secondaryRecord.refreshStart, secondaryRecord.refreshInterval, secondaryRecord.maxShow ))
			{
				if(AdManager.isAdReady(activity))
				{
					AdManager.showAd(activity, secondaryRecord.countdownMillis, secondaryToken);
				}
				else
				{
					activity.finish();
				}
			}
			else activity.finish();
		}
	};

	/*
	 * close button calls finish()
	 */
	class CloseListener implements View.OnClickListener
	{
		final gratis activity;

		CloseListener( gratis activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.finish();
		}
	};

	/*
	 * open the store page of the given app, in the store app if present, otherwise in the browser
	 */
    public void openStorePage(Context context, String appName )
    {
    	// flag records whether a resolved activity belonged to targetPackage. On a match, the
    	// intent is pinned to that component with new-task, reset and clear-top flags. With no
    	// match or an empty result list, webPrefix plus appName opens instead. Either launch can
    	// throw ActivityNotFoundException to the caller.
    	boolean flag = false;

    	Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + appName ));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities( storeIntent, 0);

        for ( ResolveInfo app : resInfo )
        {
            if ( app.activityInfo.applicationInfo.packageName.equals( targetPackage ) )
            {
            	final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName( activity.applicationInfo.packageName, activity.name );
                storeIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
    			storeIntent.addFlags( Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    			storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                storeIntent.setComponent( name );
                context.startActivity( storeIntent );
                flag = true;
                break;
            }
        }

        if ( flag == false )
        {
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( webPrefix + appName ) ) );
        }
    }

}
