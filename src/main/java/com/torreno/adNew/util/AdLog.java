package com.torreno.adNew.util;

import android.util.Log;

/**
 * Log output of the adNew package; silent unless enabled.
 */
public class AdLog {
	private static boolean mShowLog = false;

	public static void enableShowLog() {
		mShowLog = true;
	}

	public static void disableShowLog() {
		mShowLog = false;
	}

	public static void print(String tag, String msg) {
		if (mShowLog) {
			Log.i(tag, msg);
		}
	}
}
