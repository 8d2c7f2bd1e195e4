/*
 * Hosts the game and links Android to Bridge. On create it stores itself and a new background
 * music player in Singleton, gives Bridge the app's files directory, and sets an AppView drawn by
 * App as its content. Pause and resume go to the view and to Bridge, and the accelerometer
 * listener exists only between onResume and onPause, so readings reach Bridge only while the
 * activity is in front. The other public methods pass achievements and scores to Records, open
 * share and site pages through a VIEW intent, and credit a coin pack through Bridge.
 */
package com.calbetec.liftwar;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import billing.Store;

import com.openfeint.api.Records;

public class MainActivity extends Activity implements SensorEventListener
{
	public static final String CALBETEC_FANPAGE = "https://www.facebook.com/calbetec";
	public static final String CALBETEC_SITE = "https://www.calbetec.com";
	
	static
	{
		// Runs once, when the class is initialised, which is before onCreate and so before its
		// first call into Bridge.
		System.loadLibrary("liftwar");
	}
	
	public AppView main_view;
	public App app;
	private SensorManager sensors;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Singleton.getInstance()._mainActivity = this;
		Singleton.getInstance()._bgmplayer = new MediaPlayer();
		Bridge.UnixFileSystemSetDocDir(getFilesDir().getAbsolutePath());
		
		main_view = new AppView(this);
		app = new App(this);
		main_view.setRenderer(app);
		setContentView(main_view);
		
		sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Unregistered first, so no reading reaches Bridge after the engine has been told to
		// pause.
		sensors.unregisterListener(this);
		main_view.onPause();
		Bridge.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		main_view.onResume();
		Bridge.onResume();
		// Registered on every resume because onPause removes it.
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
	
	public void onSensorChanged(SensorEvent event)
	{
		// values[0] to values[2] are the acceleration along the device's x, y and z axes, in m/s²,
		// passed on unchanged.
		Bridge.InputFeedAccelerometerReading(event.values[0], event.values[1], event.values[2]);
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		
	}
	
	public void UnlockAchievement( String id )
	{
		Records.unlockAchievement(id);
	}
	
	public void SubmitLeaderBoard( String board , long score )
	{
		Records.submitScore(board, score);
	}
	
	// shares the caption that CppBridge.FacebookFeed left in Singleton
	public void shareVideoOnFB()
	{
		// Uri.encode percent-encodes both values, so a space, ':' or '/' cannot break the query;
		// the caption "Lift war!" becomes Lift%20war!.
		openPage("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(CALBETEC_SITE) + "&quote=" + Uri.encode(Singleton.getInstance().feedText));
	}
	
	public void PublishTweet( String text )
	{
		openPage("https://twitter.com/intent/tweet?text=" + Uri.encode(text));
	}
	
	// only a paid purchase credits the pack
	public void BuyCoinPacks( int pack )
	{
		if( Store.buy(pack) )
			Bridge.InAppPurchaseSucess(pack);
	}
	
	public void VisitFacebook()
	{
		openPage(CALBETEC_FANPAGE);
	}
	
	public void VisitSite()
	{
		openPage(CALBETEC_SITE);
	}
	
	private void openPage( String url )
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
