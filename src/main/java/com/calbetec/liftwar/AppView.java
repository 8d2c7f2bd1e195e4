/*
 * A GLSurfaceView that queues its own copy of each touch event for the renderer thread, and holds
 * a SoundPool of up to 8 streams on the music stream.
 */
package com.calbetec.liftwar;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Parcel;
import android.view.MotionEvent;

import java.util.ArrayList;

public class AppView extends GLSurfaceView
{
	public int kkk;
	
	public AppView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Guarded by this view's monitor, both here and in App.onDrawFrame.
	 */
	public ArrayList<MotionEvent> touch_events = new ArrayList<MotionEvent>();
	
	public SoundPool sp = new SoundPool( 8 , AudioManager.STREAM_MUSIC , 0);

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{	
		synchronized (this)
		{
			// The Parcel write-and-read round trip makes a separate MotionEvent, so the queued
			// event does not depend on the instance the framework passes in.
			Parcel p = Parcel.obtain();
			p.writeValue(event);
			p.setDataPosition(0);
			touch_events.add( (MotionEvent) p.readValue(MotionEvent.class.getClassLoader()) );
			p.recycle();
			return true;
		}
	}
	
	

}
