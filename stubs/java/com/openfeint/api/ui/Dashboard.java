package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.Records;

/**
 * Stand-in for the game network's dashboard: each page shows (logs) what Records holds.
 */
public class Dashboard
{
	// the page shown last
	public static String shown;
	
	public static void open()
	{
		show("dashboard: achievements " + Records.achievements + ", leaderboards " + Records.scores);
	}
	
	public static void openAchievements()
	{
		show("achievements " + Records.achievements);
	}
	
	public static void openLeaderboards()
	{
		show("leaderboards " + Records.scores);
	}
	
	private static void show( String page )
	{
		shown = page;
		Log.i("Dashboard", page);
	}
}
