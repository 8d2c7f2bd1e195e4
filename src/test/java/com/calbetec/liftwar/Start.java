package com.calbetec.liftwar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host here: the launcher starts MainActivity, then the
 * surface is created and one frame drawn, as the GL thread would. The engine's log shows what
 * reached it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		activity.app.onSurfaceCreated(null, null);
		activity.app.onDrawFrame(null);
	}
}
