/*
 * Replaces Bridge's methods under Robolectric with methods that log each call and append it to the
 * static calls list as its name and arguments joined by single spaces.
 */
package engine;

import android.util.Log;

import com.calbetec.liftwar.Bridge;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native engine behind Bridge: records each call that the Java side makes, with
 * its values, and logs it.
 */
@Implements(Bridge.class)
public class ShadowBridge
{
	public static final List<String> calls = new ArrayList<String>();
	
	private static void call( Object... parts )
	{
		StringBuilder line = new StringBuilder();
		for( Object part : parts )
			line.append(line.length() == 0 ? "" : " ").append(part);
		calls.add(line.toString());
		Log.i("Engine", line.toString());
	}
	
	@Resetter
	public static void reset()
	{
		calls.clear();
	}
	
	@Implementation
	public static void createGfxDevice(int dx, int dy) { call("createGfxDevice", dx, dy); }
	@Implementation
	public static void recreateGfxDevice(int dx, int dy) { call("recreateGfxDevice", dx, dy); }
	@Implementation
	public static void onResume() { call("onResume"); }
	@Implementation
	public static void onPause() { call("onPause"); }
	@Implementation
	public static void tick() { call("tick"); }
	@Implementation
	public static void UnixFileSystemSetDocDir( String path ) { call("UnixFileSystemSetDocDir", path); }
	@Implementation
	public static void InputOnTouchEvent() { call("InputOnTouchEvent"); }
	@Implementation
	public static void InputAllTouchesClear() { call("InputAllTouchesClear"); }
	@Implementation
	public static void InputAllTouchesAdd(int phase, float curX, float curY, float prevX, float prevY, int tap_count, int view_dx, int view_dy, double timestamp ) { call("InputAllTouchesAdd", phase, curX, curY, prevX, prevY, tap_count, view_dx, view_dy, timestamp); }
	@Implementation
	public static void InputFeedAccelerometerReading(float x, float y, float z) { call("InputFeedAccelerometerReading", x, y, z); }
	@Implementation
	public static void InAppPurchaseSucess(int i) { call("InAppPurchaseSucess", i); }
}
