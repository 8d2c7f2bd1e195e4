/*
 * Drives App through the real AppView under Robolectric and reads ShadowBridge's call log. It
 * checks when the graphics device is created or recreated, and how queued touches become engine
 * calls, frame by frame. Each test resets App's static state and then launches a fresh
 * MainActivity, so the first-creation flag and the touch timestamps do not carry over from earlier
 * tests.
 */
package com.calbetec.liftwar;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import engine.ShadowBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private MainActivity activity;
	
	@Before
	public void launch() throws Exception
	{
		// Both fields are static in App: first decides between create and recreate, and
		// input_timestamp numbers the touches, which then start at 1.0.
		App.first = true;
		Field counter = App.class.getDeclaredField("input_timestamp");
		counter.setAccessible(true);
		counter.setLong(null, 0);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Launching already records engine calls, such as the files directory and onResume;
		// clearing them leaves only what each test causes.
		ShadowBridge.calls.clear();
	}
	
	@Test
	public void firstSurfaceCreatesTheDeviceInPortraitOrderAndLaterOnesRecreateIt()
	{
		// An 800 by 480 layout gives 480 800 in every call below, so the two sides come out
		// swapped.
		activity.main_view.layout(0, 0, 800, 480);
		
		activity.app.onSurfaceCreated(null, null);
		// A second App also recreates, because the flag cleared by the first creation is static
		// and shared by all instances.
		new App(activity).onSurfaceCreated(null, null);
		activity.app.reCreate();
		
		assertEquals(List.of("createGfxDevice 480 800", "recreateGfxDevice 480 800", "recreateGfxDevice 480 800"), ShadowBridge.calls);
	}
	
	@Test
	public void queuedTouchesReachTheEngineOnTheNextFrameThenTheTick()
	{
		activity.main_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// Before the surface exists a frame sends nothing, not even tick, but the DOWN stays
		// queued and goes out after onSurfaceCreated.
		activity.app.onDrawFrame(null);
		assertEquals(List.of(), ShadowBridge.calls);
		
		activity.app.onSurfaceCreated(null, null);
		ShadowBridge.calls.clear();
		activity.app.onDrawFrame(null);
		activity.main_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 40, 0));
		activity.main_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
		activity.app.onDrawFrame(null);
		activity.app.onDrawFrame(null);
		
		// Each queued event becomes clear, add, InputOnTouchEvent, and each frame ends with tick.
		// MOVE and UP go out together, and the last frame only ticks. The fields are phase,
		// current x and y, previous x and y, tap count, 320 470, and a timestamp counting 1.0,
		// 2.0, 3.0; the previous point stays 10, 20 for both MOVE and UP.
		assertEquals(List.of(
				"InputAllTouchesClear", "InputAllTouchesAdd 0 10.0 20.0 10.0 20.0 0 320 470 1.0", "InputOnTouchEvent", "tick",
				"InputAllTouchesClear", "InputAllTouchesAdd 1 30.0 40.0 10.0 20.0 0 320 470 2.0", "InputOnTouchEvent",
				"InputAllTouchesClear", "InputAllTouchesAdd 3 30.0 40.0 10.0 20.0 0 320 470 3.0", "InputOnTouchEvent", "tick",
				"tick"), ShadowBridge.calls);
	}
	
	@Test
	public void eachFingerKeepsItsTouchWhenOthersLiftOrCancel()
	{
		activity.app.onSurfaceCreated(null, null);
		activity.main_view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 0));
		activity.main_view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 1));
		activity.main_view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 1, 2));
		// With no index shift, POINTER_UP lifts the pointer at index 0, finger 0.
		activity.main_view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, 0, 1, 2));
		// finger 2 is now at index 1
		activity.main_view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1, 2));
		activity.main_view.dispatchTouchEvent(fingers(MotionEvent.ACTION_CANCEL, 1));
		activity.app.onDrawFrame(null);
		
		// Each event resends every finger still down as phase then x, and x over 100 names the
		// finger: a new finger is 0, the others 2, a lifted one 3, a cancelled one 4. Lifting
		// finger 0 gives 3 0.0, 2 100.0, 2 200.0.
		assertEquals(List.of("0 0.0", "2 0.0", "0 100.0", "2 0.0", "2 100.0", "0 200.0", "3 0.0", "2 100.0", "2 200.0",
				"2 100.0", "3 200.0", "4 100.0"), sentTouches());
		
		ShadowBridge.calls.clear();
		activity.app.onDrawFrame(null);
		// Once every finger has been lifted or cancelled, none is sent again.
		assertEquals(List.of("tick"), ShadowBridge.calls);
	}
	
	// each finger's x is 100 times its pointer id
	private static MotionEvent fingers( int action , int... ids )
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for( int i = 0; i < ids.length; i++ )
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100 * ids[i];
			coords[i].y = 50;
		}
		return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
	
	// phase and x of each touch handed to the engine
	private static List<String> sentTouches()
	{
		List<String> touches = new ArrayList<String>();
		for( String call : ShadowBridge.calls )
		{
			String[] parts = call.split(" ");
			if( parts[0].equals("InputAllTouchesAdd") )
				touches.add(parts[1] + " " + parts[2]);
		}
		return touches;
	}
}
