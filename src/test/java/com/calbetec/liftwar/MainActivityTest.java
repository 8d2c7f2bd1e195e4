/*
 * Checks MainActivity's lifecycle with ShadowBridge recording the engine calls. After setup,
 * Singleton holds the activity, its context and a music player, its AppView is the content view,
 * and the files directory has reached the engine. Pause and then resume reach the engine in that
 * order, and tilt readings arrive until pause removes the listener.
 */
package com.calbetec.liftwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import engine.ShadowBridge;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startLeavesTheGameReadyForTheEngine()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		
		assertSame(activity, Singleton.getInstance()._mainActivity);
		// MainActivity's own code sets only _mainActivity and _bgmplayer; this checks that setup
		// as a whole also leaves the activity in _ctxt.
		assertSame(activity, Singleton.getInstance()._ctxt);
		assertNotNull(Singleton.getInstance()._bgmplayer);
		assertSame(activity.main_view, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// contains rather than equals, because setup also sends onResume to the same static list.
		assertTrue(ShadowBridge.calls.contains("UnixFileSystemSetDocDir " + activity.getFilesDir().getAbsolutePath()));
	}
	
	@Test
	public void pauseAndResumeReachTheEngine()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Cleared so that only the calls made by pause and resume are compared.
		ShadowBridge.calls.clear();
		
		controller.pause().resume();
		
		// Exactly these two in this order, with no other engine call between them.
		assertEquals(List.of("onPause", "onResume"), ShadowBridge.calls);
	}
	
	@Test
	public void tiltIsFedWhileResumed()
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor must be added before setup, since onResume looks up the default accelerometer
		// then and would otherwise get none.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 1, 2, 3 }).build());
		assertTrue(ShadowBridge.calls.contains("InputFeedAccelerometerReading 1.0 2.0 3.0"));
		
		controller.pause();
		// onPause unregisters the activity, so later readings no longer reach the engine.
		assertFalse(shadowOf(sensors).hasListener(controller.get()));
	}
}
