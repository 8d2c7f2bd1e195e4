package com.calbetec.liftwar;

import com.openfeint.api.ui.Dashboard;

//this class will hold the methods which will be called from c++
/**
 * Text from native code arrives as char arrays and becomes a String before use.
 */
public class CppBridge 
{
	public void OpenDashBoard()
	{
		Dashboard.open();
	}
	
	public void ShowAchievement()
	{
		Dashboard.openAchievements();
	}
	public void ShowLeaderBoard()
	{
		Dashboard.openLeaderboards();
	}
	
	
	/**
	 * Uses the activity held in Singleton, which must be set before any of these calls.
	 */
	public void UnlockAchievement( char[] mapped_id )
	{
		Singleton.getInstance()._mainActivity.UnlockAchievement( new String( mapped_id ) );
	}
	
	public void SubmitLeaderboard( char[] mapped_score_id , long score )
	{
		Singleton.getInstance()._mainActivity.SubmitLeaderBoard(new String(mapped_score_id), score );
	}
	
	public void FacebookFeed( char[] caption )
	{
		// The caption goes into Singleton first, as the share call takes no argument.
		Singleton.getInstance().feedText = new String(caption);
		Singleton.getInstance()._mainActivity.shareVideoOnFB();
	}	
	
	public void TwitterFeed( char[] caption )
	{
		Singleton.getInstance()._mainActivity.PublishTweet(new String(caption));
	}
	
	public void BuyCoinPack( int id )
	{
		Singleton.getInstance()._mainActivity.BuyCoinPacks(id);
	}
	
	public void showFanpage( )
	{
		Singleton.getInstance()._mainActivity.VisitFacebook( );
	}
	public void showMoreGames ( )
	{
		Singleton.getInstance()._mainActivity.VisitSite( );
	}
}
