package com.calbetec.liftwar;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * State shared by the activity, the renderer and the classes the native side calls into.
 */
public class Singleton 
{
	private static final Singleton instance = new Singleton();
	
	public static Singleton getInstance()
	{
		return instance;
	}
	
	public Context _ctxt;
	public MainActivity _mainActivity;
	// the one shared background music player, replaced by each new DroidAudioPlayer
	public MediaPlayer _bgmplayer;
	// caption for the next Facebook share
	public String feedText;
}
