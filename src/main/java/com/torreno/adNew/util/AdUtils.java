/*
 * Keeps an Activity so that sandbox mode can be read from the app's debuggable flag; before
 * initAdUtils it reports false.
 */
package com.torreno.adNew.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

public class AdUtils {
	private static Activity mActivity;

	public static void initAdUtils(Activity activity) {
		mActivity = activity;
	}

	/**
	 * A debuggable build runs in sandbox mode.
	 */
	public static boolean isInSandBoxMode() {
		return mActivity != null && (mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
