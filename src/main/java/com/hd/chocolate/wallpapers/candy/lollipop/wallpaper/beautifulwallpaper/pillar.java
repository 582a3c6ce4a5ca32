/*
 * Lists eight promoted entries, each with a title, the shared "deductible" caption and an image
 * that opens a store page for a package name read from the "mirror" preferences. openStorePage opens
 * that page in the store app named by targetPackage when it resolves, otherwise at webPrefix plus
 * the name. It then runs the same threshold test as gratis with the "deter" token and observer4Name
 * settings to decide on AdManager's ad calls. Its menu shares a web link to this app.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class pillar extends Activity
{
	String painter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor ;
	String shareType;		
    String shareUrlPrefix, marketPrefix, webPrefix, targetPackage, touchValue, languageValue, deterValue, blank;  

	/**
	 * Has the public void name(View) shape that android:onClick in a layout needs; it only
	 * finishes the activity.
	 */
	public void exits(View view)
	{
		finish();
	}

	// onCreate method
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jason);
		
        Button exitButton = findViewById(R.id.decline );
        exitButton.setOnClickListener(new View.OnClickListener()
        {
                @Override
                public void onClick(View v) { finish();	}
        });

		// Every preference read defaults to blank, so a missing key shows empty text or builds a
		// URI from the prefix alone.
		prefs = getSharedPreferences( "mirror", MODE_PRIVATE);
	    blank = "";
		languageValue = prefs.getString( "language", blank );
		deterValue = prefs.getString( "deter", blank );  
		marketPrefix = prefs.getString( "wild", blank );  
		webPrefix = prefs.getString( "lightning", blank );   
		shareUrlPrefix = prefs.getString( "univ", blank );  
		touchValue = prefs.getString( "touch", blank ); 
		targetPackage = prefs.getString( "izhar", blank );
		shareType = prefs.getString( "benches", blank );
		painter = prefs.getString( "india", blank );

		// gratis.onResume keeps its own screen on return only if this language value equals its
		// eyes, silky or hardy value.
		getSharedPreferences( "mirror", MODE_PRIVATE).edit().putString("immortal", languageValue).apply();

		TextView textW = findViewById(R.id.demon);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "abandon", blank ) );
		textW = findViewById(R.id.reference);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "obalesh", blank ) );

		// Each entry sets a title, the common "deductible" caption and a click handler. The
		// handler rereads its package key at click time, so a changed preference takes effect
		// without recreating the screen.
		final ImageView a = findViewById( R.id.thumbs );
		textW = findViewById(R.id.rupak);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		a.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick(View v)
			{
				openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "absence", blank ) );
			}
		} );

		textW = findViewById(R.id.migrants);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "staging", blank ) );
		final ImageView adl = findViewById( R.id.adler );
		textW = findViewById(R.id.physiology);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		adl.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick(View v)
			{
				openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "messages", blank ) );
			}
		} );

		textW = findViewById(R.id.chandrakirthi);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "scratches", blank ) );
		final ImageView dub = findViewById( R.id.dublin );
		textW = findViewById(R.id.dash);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		dub.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick(View v)
			{
				openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "speech", blank ) );
			}
		} );

		textW = findViewById(R.id.advisories);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "womens", blank ) );
		final ImageView tap = findViewById( R.id.malay );
		textW = findViewById(R.id.shares);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		tap.setOnClickListener(new View.OnClickListener( )
		{
			@Override
			public void onClick(View v) { openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "permalink", blank ) ); }
		} );
		
		// The remaining entries follow the same pattern, each with its own title key and package
		// key.
		textW = findViewById(R.id.tapas);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "condo", blank ) );
		final ImageView fC = findViewById( R.id.faces );
		textW = findViewById(R.id.partly);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		fC.setOnClickListener(new View.OnClickListener( )
		{
			@Override
			public void onClick(View v) { openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "udar", blank ) ); }
		} );
		
		textW = findViewById(R.id.knees);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "buster", blank ) );
		final ImageView mtn = findViewById( R.id.mountain );
		textW = findViewById(R.id.cracks);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		mtn.setOnClickListener(new View.OnClickListener( )
		{
			@Override
			public void onClick(View v) { openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "keynote", blank ) ); }
		} );
		
		textW = findViewById(R.id.bags);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "flight", blank ) );
		final ImageView sR = findViewById( R.id.soon );
		textW = findViewById(R.id.lotion);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		sR.setOnClickListener(new View.OnClickListener( )
		{
			@Override
			public void onClick(View v) { openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "rugby", blank ) ); }
		} );

		textW = findViewById(R.id.precinct);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "easier", blank ) );
		final ImageView fP = findViewById( R.id.freq );
		textW = findViewById(R.id.funky);
		textW.setText( getSharedPreferences( "mirror", MODE_PRIVATE).getString( "deductible", blank ) );
		fP.setOnClickListener(new View.OnClickListener( )
		{
			@Override
			public void onClick(View v) { openStorePage(pillar.this, getSharedPreferences( "mirror", MODE_PRIVATE).getString( "motel", blank ) ); }
		} );
		
		RelativeLayout relativeView =findViewById(R.id.mainLL);
		relativeView.setBackgroundColor(Color.BLACK);
		
		String jSon1 = prefs.getString( "trish", blank );
	    // Requires "trish" to hold SettingsData JSON; observer4Name defaults to empty so ConfigRecord always
	    // receives a string.
	    SettingsData settings = new Gson().fromJson(jSon1, SettingsData.class);
		if ( settings.observer4Name == null ) settings.observer4Name = "";
		
		AdManager.initialize(this);
		ConfigRecord promoRecord = new ConfigRecord(settings.observer4Name);
		// The ad flag needs deter's two AdManager values below observer4Name's maxDailyShows and
		// maxDailyClicks limits, twist below 1, striking true, and AdManager.shouldShowAd accepting
		// the deter token; shouldShowAd runs only when the first four pass.
		boolean standardAdFlag = AdManager.getShowCount(this, deterValue) < promoRecord.maxDailyShows
				&& AdManager.getClickCount(this, deterValue) < promoRecord.maxDailyClicks
				&& prefs.getLong("twist", 0) < 1
				&& prefs.getBoolean("striking", false)
				&& AdManager.shouldShowAd( this, deterValue, promoRecord.refreshStart, promoRecord.refreshInterval, promoRecord.maxShow) ;

		if ( standardAdFlag )
		{
			// Same order as in gratis: setAdNetwork with network, then loadInterstitial with adUnitId
			// and countdownMillis.
			AdManager.setAdNetwork( promoRecord.network );
			AdManager.loadInterstitial(promoRecord.adUnitId, this, promoRecord.countdownMillis, deterValue);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
    	// Inflate menu resource file.
		getMenuInflater().inflate(R.menu.tuvalu, menu);
    	return super.onCreateOptionsMenu(menu);
	}

	// Handle option selection.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only action_share is handled; the shared text is webPrefix plus this package name, and
		// the MIME type comes from the "benches" preference.
		switch(item.getItemId())
		{
			case R.id.action_share:
			  // Create share intent.
			  Intent shareIntent = new Intent();
			  // Set action.
			  shareIntent.setAction(Intent.ACTION_SEND);
			  // Set share content.
			  shareIntent.putExtra(Intent.EXTRA_TEXT, webPrefix + getPackageName() );
			  // Set intent type.
			  shareIntent.setType( shareType );
			  startActivity(shareIntent);
			  return true;
			default:
		}
		// Unhandled items, including the default case, go to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	// onPause
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/*
	 * open the store page of the given app, in the store app if present, otherwise in the browser
	 */
    public void openStorePage(Context context, String appName )
    {
    	boolean flag = false;
    	
    	// Same lookup as gratis.openStorePage. If several activities from targetPackage resolve, the
    	// first in query order is launched.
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

        // An empty query result also leaves flag false, so the web URL opens.
        if ( flag == false )
        {
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( webPrefix + appName ) ) );
        }
    }

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Results are passed only to AdManager.onActivityResult.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}  

}
