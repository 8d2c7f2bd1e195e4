/*
 * Checks DroidAudioPlayer against Robolectric's ShadowMediaPlayer. A player for an existing asset
 * releases the player held in Singleton, takes its place, and plays in a loop, then obeys Pause,
 * Play, SetVolume and Stop. A path with no asset leaves the current music as it was.
 */
package com.calbetec.liftwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DroidAudioPlayerTest
{
	@Before
	public void launch()
	{
		// Gives every data source default media info so that the shadow player can prepare and
		// play it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Robolectric.buildActivity(MainActivity.class).setup();
	}
	
	@Test
	public void musicLoopsInANewSharedPlayerThatTheCallsControl()
	{
		MediaPlayer old = Singleton.getInstance()._bgmplayer;
		
		DroidAudioPlayer music = new DroidAudioPlayer("audio/bgm/test.ogg".toCharArray());
		
		MediaPlayer playing = Singleton.getInstance()._bgmplayer;
		assertNotSame(old, playing);
		// END is the state a player reaches once release has been called.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
		assertTrue(playing.isPlaying());
		assertTrue(playing.isLooping());
		music.Pause();
		assertFalse(playing.isPlaying());
		music.Play();
		assertTrue(playing.isPlaying());
		music.SetVolume(0.5f);
		// Only the left channel is compared.
		assertEquals(0.5f, shadowOf(playing).getLeftVolume(), 0);
		music.Stop();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(playing).getState());
	}
	
	@Test
	public void missingAssetLeavesTheCurrentMusicPlaying()
	{
		new DroidAudioPlayer("audio/bgm/test.ogg".toCharArray());
		MediaPlayer playing = Singleton.getInstance()._bgmplayer;
		
		new DroidAudioPlayer("audio/bgm/missing.ogg".toCharArray());
		
		assertSame(playing, Singleton.getInstance()._bgmplayer);
		assertTrue(playing.isPlaying());
	}
}
