package com.calbetec.liftwar;

/**
 * One tracked touch, as App hands it to the native side.
 */
public class RawTouchInput 
{
	public int id;
	public int phase;
	public float cur_x, cur_y, prev_x, prev_y;
	public int tap_count;
	public int view_dx, view_dy;
	public long timestamp;
}
