package billing;

import android.util.Log;

/**
 * Stand-in for the store: every purchase is unpaid, unless a test's own call to setPaid says
 * otherwise.
 */
public class Store
{
	private static boolean paid = false;
	
	public static void setPaid( boolean pays )
	{
		paid = pays;
	}
	
	public static boolean buy( int pack )
	{
		Log.i("Store", "coin pack " + pack + (paid ? ": paid" : ": unpaid"));
		return paid;
	}
}
