package com.brilano.zensdk;

import android.util.Log;

/**
 * Log output of the ad layer.
 */
public class ZenLog {

	public static void print(String tag, String msg) {
		Log.i(tag, msg);
	}
}
