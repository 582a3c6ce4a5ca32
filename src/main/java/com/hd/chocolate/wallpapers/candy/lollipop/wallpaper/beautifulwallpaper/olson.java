/*
 * Shows a full-screen view with one centered white message taken from the "herein" extra. When the
 * "responsive" extra is positive, it finishes after that many milliseconds with RESULT_OK and an
 * empty extra whose key comes from the "capability" preference. On create it writes the eyes value
 * into "immortal", which gratis compares on resume to decide whether to stay open. With no extras
 * the duration is 0, so no timer starts.
 */
package com.hd.chocolate.wallpapers.candy.lollipop.wallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class olson extends Activity 
{
    SharedPreferences prefs;
	
    Bundle extras;
    long duration;
	String message;
	CountDownTimer timer;

	 String resultKey;

	 // Called when this activity is first created...
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 extras = this.getIntent().getExtras();
		 
		 if ( extras == null ) 
		 {
			 duration = 0;
			 message  = "";

		 }
		 else
		 {
			 // getLong returns 0 when the key is missing, which skips the timer just as absent
			 // extras do.
			 duration = extras.getLong( "responsive" );
			 message  = extras.getString( "herein" );
		 }
		 prefs = getSharedPreferences( "mirror", MODE_PRIVATE);
		 resultKey = prefs.getString( "capability", "" );
		 // mark the current screen
		 prefs.edit().putString("immortal", prefs.getString("eyes", "")).apply();

		 // Remove title bar
		 requestWindowFeature( Window.FEATURE_NO_TITLE );
		 
		 // Remove notification bar
		 this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                            WindowManager.LayoutParams.FLAG_FULLSCREEN );
		 
		 RelativeLayout layout = new RelativeLayout( this );
		 TextView messageView = new TextView( this );
		 
		 layout.setLayoutParams( new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
				 
		 messageView.setText( message );
		 messageView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 20 );
		 messageView.setTextColor( Color.WHITE );
		 
		 RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		 // Centres the text inside the full-size parent.
		 messageParams.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
		 layout.addView( messageView, messageParams );
		 setContentView( layout );
		 
		 // Set Timer; returns RESULT_OK when it runs out
		 if ( duration > 0 )
		 {
			 // The tick interval equals the duration, so onTick has no work and only onFinish
			 // matters.
			 timer = new CountDownTimer( duration, duration ) 
				{
					 public void onTick( long millisUntilFinished ) {}
				 
				     @Override
				     public void onFinish() 
				     {
				    	 Intent intent = new Intent();
				    	 // The result carries only the key read from "capability", with an empty
				    	 // string as its value.
				    	 intent.putExtra( resultKey, "" );
				    	 setResult( RESULT_OK, intent );
				    	 finish();
				     }
				}.start();
		 }
				 
		 
	 }

	 @Override
	 protected void onDestroy()
	 {
		 super.onDestroy();
		 if ( timer != null ) timer.cancel();

	 }
	 
	 @Override
	 protected void onResume()
	 {
		 super.onResume();
	 }
}
