// Stand-in for the AppLovin SDK: only what the ad layer calls.
package com.applovin.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Sizes computed from the context's display.
 */
public class AppLovinSdkUtils {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}
}
