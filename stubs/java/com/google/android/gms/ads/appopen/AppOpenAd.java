// Stand-in for the Google Mobile Ads SDK: only what the ad layer calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StubFullScreenAd;

/**
 * An ad shown while the app opens.
 */
public class AppOpenAd extends StubFullScreenAd {
	public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

	public static abstract class AppOpenAdLoadCallback {
		public void onAdLoaded(AppOpenAd appOpenAd) {
		}

		public void onAdFailedToLoad(LoadAdError loadAdError) {
		}
	}

	public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
		answerLoad(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
	}

	public void show(Activity activity) {
		present(activity, () -> {
		});
	}
}
