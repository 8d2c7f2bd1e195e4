package com.openfeint.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game network's records: keeps, on this machine, the achievements that the
 * game unlocks and the scores that it submits to each leaderboard.
 */
public class Records
{
	public static final Set<String> achievements = new LinkedHashSet<String>();
	public static final Map<String, List<Long>> scores = new LinkedHashMap<String, List<Long>>();
	
	public static void unlockAchievement( String id )
	{
		achievements.add(id);
	}
	
	public static void submitScore( String board , long score )
	{
		scores.computeIfAbsent(board, b -> new ArrayList<Long>()).add(score);
	}
}
