/*
 * Controls a single background-music MediaPlayer held in Singleton._bgmplayer; every instance acts
 * on that shared player rather than one of its own. The char[] constructor releases the current
 * shared player and installs a new one loaded from an asset, looping it. The other methods re-read
 * the shared field on each call, so they act on whichever player is current, and skip when it is
 * null.
 */
package com.calbetec.liftwar;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class DroidAudioPlayer 
{
	private MediaPlayer mMediaPlayer = null;
	
	public DroidAudioPlayer()
	{
		
	}
	
	// replaces the shared background music player and loops the given asset
	public DroidAudioPlayer( char[] file )
	{							
		try
    	{
	    	// Drops the "audio/bgm/" prefix so the name is looked up at the asset root, e.g.
	    	// "audio/bgm/x.ogg" opens "x.ogg".
	    	String toload = new String(file).replace("audio/bgm/", "");
	    	// openFd runs before the old player is released, so an asset that fails to open leaves
	    	// the current music untouched.
	    	AssetFileDescriptor afd = Singleton.getInstance()._ctxt.getAssets().openFd( toload );
	    	
	    	
	    	mMediaPlayer = Singleton.getInstance()._bgmplayer;	    	
			mMediaPlayer.release();
	    	Singleton.getInstance()._bgmplayer = new MediaPlayer();
	    	
	        mMediaPlayer = Singleton.getInstance()._bgmplayer;		    
	    	mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
	    	afd.close();
	    	
	    	// prepare blocks until the player is ready, which start requires.
	    	mMediaPlayer.prepare();
	    	mMediaPlayer.start();
	    	mMediaPlayer.setLooping(true);	    		    		    			    			    	
    	}
    	catch( Exception e )
    	{
    		
    	}	
	}
	
	public void Stop()
	{
		// Re-read because a later constructor may have replaced the shared player.
		mMediaPlayer = Singleton.getInstance()._bgmplayer;
		
		if( mMediaPlayer != null )
			mMediaPlayer.stop();
	}
	
	public void Pause()
	{
		mMediaPlayer = Singleton.getInstance()._bgmplayer;
		
		if( mMediaPlayer != null )
			mMediaPlayer.pause();
	}
	
	public void Play()
	{
		mMediaPlayer = Singleton.getInstance()._bgmplayer;
		
		if( mMediaPlayer != null )
			mMediaPlayer.start();
	}
	
	public void SetVolume( float val )
	{
		mMediaPlayer = Singleton.getInstance()._bgmplayer;
		
		if( mMediaPlayer != null )
			mMediaPlayer.setVolume(val,val);
	}
}
