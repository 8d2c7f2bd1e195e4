/*
 * Runs the OpenGL renderer, creating or recreating the native graphics device when the surface is
 * created and calling Bridge.tick once per drawn frame. Touch events queued by the view on the UI
 * thread are drained under the view's lock in onDrawFrame and replayed on the render thread
 * through pushTouchEvent. pushTouchEvent keeps one entry per pointer id in touch_inputs. After
 * each event it sends the whole list to native code. The phase is set to 0 on down, 1 on move, 3
 * on up and 4 on cancel, and a 0 becomes 2 once it has been sent.
 */
package com.calbetec.liftwar;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class App implements GLSurfaceView.Renderer
{
	/**
	 * A counter that goes up once per pushed event and is shared by all instances; it gives an
	 * ordering of events, not a clock time.
	 */
	private static long input_timestamp = 0;
	
	/**
	 * The tracked touches, one per pointer id. They are added on down and removed after an ended
	 * or cancelled state has been sent once.
	 */
	private ArrayList<RawTouchInput> touch_inputs = new ArrayList<RawTouchInput>();
	/**
	 * Holds events copied out of the view so they can be processed after the view's lock is
	 * released.
	 */
	private ArrayList<MotionEvent> temp_touch_events = new ArrayList<MotionEvent>();
	
	public App(Context context)
	{	
		this.context = context;	
		created = false;
		Singleton.getInstance()._ctxt = context;
	}

	/* (non-Javadoc)
	 * @see android.opengl.GLSurfaceView.Renderer#onSurfaceChanged(javax.microedition.khronos.opengles.GL10, int, int)
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{

	}
	
	/**
	 * Returns at once until onSurfaceCreated has cleared first, so this only resizes an existing
	 * device to the current view size.
	 */
	public void reCreate()
	{
		if(first)
			return;
		
		// With this at 0 the sizes are swapped whenever width exceeds height, so dx ends up the
		// shorter side; for example, 800x480 becomes dx 480, dy 800.
		int _asys_internal_LANDSCAPE = 0;
		int dx = ( (MainActivity) context ).main_view.getWidth();
		int dy = ( (MainActivity) context ).main_view.getHeight();

		// swap the sizes so they match the configured orientation
		if( ( _asys_internal_LANDSCAPE != 0  && dy > dx ) || ( _asys_internal_LANDSCAPE == 0  && dx > dy ) )
		{
			int t = dx;
			dx = dy;
			dy = t;
		}
		
		if( first )
		{
			Bridge.createGfxDevice(dx, dy);
		}
		else
		{
			Bridge.recreateGfxDevice(dx, dy);	
		}
	}
	
	boolean created;
	static boolean first = true;
	public void onSurfaceCreated (GL10 gl, EGLConfig config)
	{		
		// onDrawFrame does nothing until this is set.
		created = true;
		
		int _asys_internal_LANDSCAPE = 0;
		int dx = ( (MainActivity) context ).main_view.getWidth();
		int dy = ( (MainActivity) context ).main_view.getHeight();

		if( ( _asys_internal_LANDSCAPE != 0  && dy > dx ) || ( _asys_internal_LANDSCAPE == 0  && dx > dy ) )
		{
			int t = dx;
			dx = dy;
			dy = t;
		}
		
		if( first )
		{
			Bridge.createGfxDevice(dx, dy);
		}
		else
		{
			Bridge.recreateGfxDevice(dx, dy);	
		}
			
		// Cleared only after the device call, so every later surface creation goes to
		// recreateGfxDevice instead.
		first = false;
	}

	public void pushTouchEvent( MotionEvent event )
	{
		input_timestamp ++;
		
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		// Only pointer down/up carry a pointer index in the action bits; plain down, up and the rest
		// use index 0. Touches are tracked by the id of the pointer at that index.
		int pointer_index = 0;
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN  || actionCode == MotionEvent.ACTION_POINTER_UP)
		{
			pointer_index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		int pointer_id = event.getPointerId( pointer_index );
		
		// Index of that pointer within this event, used to read its coordinates on down.
		int idx = event.findPointerIndex( pointer_id );
		switch (actionCode)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// A new touch starts with prev equal to cur, so native code sees no movement on
				// its first report.
				RawTouchInput t = new RawTouchInput();
				t.id = pointer_id;
				t.phase = 0;
				t.prev_x = t.cur_x = event.getX( idx );
				t.prev_y = t.cur_y = event.getY( idx );
				t.tap_count = 0;
				t.view_dx = ( (MainActivity) context ).main_view.getWidth();
				t.view_dy = ( (MainActivity) context ).main_view.getHeight();
				t.timestamp = App.input_timestamp;
				touch_inputs.add(t);
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				for(RawTouchInput t2 : touch_inputs)
				{
					// ACTION_UP means the last pointer lifted, so every tracked touch ends.
					// POINTER_UP ends only the matching id and stops at the first match.
					if(actionCode == MotionEvent.ACTION_UP || t2.id == pointer_id)
					{
						t2.phase = 3;
						t2.timestamp = App.input_timestamp;
						if(actionCode == MotionEvent.ACTION_POINTER_UP)
							break;
					}
				}
			break;
			case MotionEvent.ACTION_MOVE:
				for(RawTouchInput t2 : touch_inputs)
				{
					// A move event carries all pointers, and their indices shift as pointers come
					// and go, so each touch is found by id. Touches absent from this event keep
					// their state.
					idx = -1;
					for(int i = 0; i < event.getPointerCount(); i++)
					{
						if(event.getPointerId(i) == t2.id)
						{
							idx = i;
							break;
						}
					}
					
					if(idx != -1)
					{
						t2.phase = 1;
						t2.prev_x = t2.cur_x;
						t2.prev_y = t2.cur_y;
						t2.cur_x = event.getX( idx );
						t2.cur_y = event.getY( idx );
						t2.timestamp = App.input_timestamp;
					}
				}
			break;
			case MotionEvent.ACTION_CANCEL:
				for(RawTouchInput t2 : touch_inputs)
				{					
					t2.phase = 4;
					t2.timestamp = App.input_timestamp;
				}
			break;
		}

		// Native code gets a full snapshot each time: the list is cleared, each touch is added,
		// then the event is signalled.
		Bridge.InputAllTouchesClear();
		for(RawTouchInput t : touch_inputs)
		{
			Bridge.InputAllTouchesAdd(t.phase, t.cur_x, t.cur_y, t.prev_x, t.prev_y, t.tap_count, t.view_dx, t.view_dy, t.timestamp );					
		}
		Bridge.InputOnTouchEvent();
		
		// Runs after sending, so each touch is reported once as 0 and once as 3 or 4. The i--
		// keeps the next element from being skipped after a removal.
		for(int i = 0; i < touch_inputs.size(); i++)
		{
			if(touch_inputs.get(i).phase == 0)
				touch_inputs.get(i).phase = 2;
			if(touch_inputs.get(i).phase == 3 || touch_inputs.get(i).phase == 4)
			{
				touch_inputs.remove(i);
				i--;
			}
		}
	}
	
	public void onDrawFrame( GL10 gl )
	{
		boolean c;
		synchronized (this)
		{
			c = created;
		}
		if(c)
		{
			// Same lock as AppView.onTouchEvent, so the copy and clear cannot interleave with
			// UI-thread adds and lose an event.
			synchronized( ((MainActivity) context ).main_view)
			{
				temp_touch_events.addAll(((MainActivity) context ).main_view.touch_events);				
				((MainActivity) context ).main_view.touch_events.clear();
			}
			for(MotionEvent e : temp_touch_events)
			{
				pushTouchEvent(e);
			}
			temp_touch_events.clear();
				
			Bridge.tick();	
		}
	}
		
	Context context;	
}
