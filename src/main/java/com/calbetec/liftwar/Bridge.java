/*
 * Declares the static native entry points that the Java side calls: graphics device lifecycle,
 * per-frame tick, file and sound loading, touch and accelerometer input, and purchase results.
 * Touch input follows a fixed order, as App.pushTouchEvent shows: clear, add each touch, then
 * InputOnTouchEvent.
 */
package com.calbetec.liftwar;

public class Bridge 
{
	public static native void createGfxDevice(int dx, int dy);
	public static native void recreateGfxDevice(int dx, int dy);
	public static native void onResume();
	public static native void onPause();
	public static native void tick();
	public static native void insertLFS( String path , String content );

	public static native byte[] IOLoadFile(String path);
	public static native byte[] IOLoadWave(String path);
	public static native void UnixFileSystemSetDocDir( String path );
	public static native void OalEnableAlternativeBufferUpdate();
	public static native void InputOnTouchEvent();
	public static native void InputAllTouchesClear();
	/**
	 * The timestamp is App's long event counter widened to double. phase uses the 0 to 4 values
	 * set in App.pushTouchEvent.
	 */
	public static native void InputAllTouchesAdd(int phase, float curX, float curY, float prevX, float prevY, int tap_count, int view_dx, int view_dy, double timestamp );
	public static native void InputFeedAccelerometerReading(float x, float y, float z);
	public static native void InAppPurchaseSucess(int i);
}
