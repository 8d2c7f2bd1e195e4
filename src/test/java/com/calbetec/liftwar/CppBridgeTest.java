/*
 * Checks that CppBridge's entry points, which take char arrays, reach the right Java services.
 * Achievements and scores go to Records and show on the Dashboard pages. Share and link calls
 * start VIEW intents on the launched activity, and a coin pack is credited to the engine only when
 * Store reports it paid.
 */
package com.calbetec.liftwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import billing.Store;

import com.openfeint.api.ui.Dashboard;

import engine.ShadowBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CppBridgeTest
{
	private MainActivity activity;
	private CppBridge bridge = new CppBridge();
	
	@Before
	public void launch()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	@Test
	public void gameNetworkPagesShowWhatWasUnlockedAndSubmitted()
	{
		bridge.UnlockAchievement("first_lift".toCharArray());
		bridge.ShowAchievement();
		assertEquals("achievements [first_lift]", Dashboard.shown);
		
		bridge.SubmitLeaderboard("tower".toCharArray(), 120);
		bridge.ShowLeaderBoard();
		assertEquals("leaderboards {tower=[120]}", Dashboard.shown);
		
		bridge.OpenDashBoard();
		// The dashboard lists everything recorded so far, since Records keeps both collections in
		// static fields.
		assertEquals("dashboard: achievements [first_lift], leaderboards {tower=[120]}", Dashboard.shown);
	}
	
	@Test
	public void sharingAndLinksOpenTheirWebPages()
	{
		bridge.FacebookFeed("Lift war!".toCharArray());
		assertEquals("Lift war!", Singleton.getInstance().feedText);
		// The site and caption are percent-encoded: ':' becomes %3A, '/' %2F and the space %20.
		assertOpened("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fwww.calbetec.com&quote=Lift%20war!");
		
		bridge.TwitterFeed("Lift war!".toCharArray());
		assertOpened("https://twitter.com/intent/tweet?text=Lift%20war!");
		
		bridge.showFanpage();
		assertOpened(MainActivity.CALBETEC_FANPAGE);
		
		bridge.showMoreGames();
		assertOpened(MainActivity.CALBETEC_SITE);
	}
	
	@Test
	public void onlyAPaidCoinPackIsCredited()
	{
		bridge.BuyCoinPack(2);
		// Store starts unpaid, so this first purchase must not be credited.
		assertFalse(ShadowBridge.calls.contains("InAppPurchaseSucess 2"));
		
		Store.setPaid(true);
		try
		{
			bridge.BuyCoinPack(2);
		}
		finally
		{
			// Reset in finally so that a failure cannot leave the static flag set for later tests.
			Store.setPaid(false);
		}
		assertTrue(ShadowBridge.calls.contains("InAppPurchaseSucess 2"));
	}
	
	private void assertOpened( String url )
	{
		// getNextStartedActivity takes out the oldest intent not yet read, so each assertOpened
		// must follow exactly one page-opening call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
