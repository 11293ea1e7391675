// Stand-in for the Google Mobile Ads SDK: only what the ad layer calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StubFullScreenAd;

/**
 * A rewarded ad: the user earns the reward while it shows.
 */
public class RewardedAd extends StubFullScreenAd {

	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
		answerLoad(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		present(activity, () -> listener.onUserEarnedReward(new RewardItem() {
		}));
	}
}
