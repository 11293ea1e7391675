/*
 * Loads and shows one AdMob rewarded ad for a config's unit id, and reports each step to
 * ZenInterstitialAdListener with elapsed milliseconds. cacheRewardVideo starts at most one load,
 * on the UI thread. The loaded ad is held until showRewardVideo takes it and clears it, so the
 * next cache call loads a fresh one. Load time runs from request to load, show delay from load to
 * show, and view time from show to dismissal.
 */
package com.torreno.adNew.rewardvideo;

import android.app.Activity;

import com.brilano.zensdk.ZenSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.torreno.ad.ZenInterstitialAdListener;
import com.torreno.adNew.util.AdLog;

/**
 * An AdMob rewarded ad. Its events reach the native side; times are in milliseconds.
 */
public class AdRvItemAdmob extends AdRvItemBase {
	public static final String CHANNEL_NAME = "admob";
	private static final String TAG = "Ad_Rv_Admob";

	private RewardedAd mRewardedAd = null;
	private boolean mIsLoading = false;
	private long mLoadStartTime = 0;
	private long mLoadedTime = 0;

	public AdRvItemAdmob(Activity activity, AdRvItemConfig config) {
		super(activity, config);
	}

	@Override
	public boolean isReady() {
		return mRewardedAd != null;
	}

	@Override
	public void cacheRewardVideo() {
		// A call while a load is in flight or an ad is held does nothing, so at most one request
		// runs.
		if (mIsLoading || mRewardedAd != null) {
			return;
		}
		mIsLoading = true;
		mLoadStartTime = System.currentTimeMillis();
		final String unitId = mConfig.getUnitId();
		ZenSDK.AsyncRunOnUiThread(new Runnable() {
			public void run() {
				RewardedAd.load(mActivity, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						mIsLoading = false;
						mRewardedAd = rewardedAd;
						mLoadedTime = System.currentTimeMillis();
						// Reports the load duration; a request at 1000 and a load at 1800 gives
						// 800.
						ZenInterstitialAdListener.onLoadAdSucceeded(CHANNEL_NAME, unitId, (int) (mLoadedTime - mLoadStartTime));
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// The flag is cleared without storing an ad, so the next cacheRewardVideo
						// call tries again.
						mIsLoading = false;
						ZenInterstitialAdListener.onLoadAdFailed(CHANNEL_NAME, unitId, loadAdError.getMessage());
					}
				});
			}
		});
	}

	@Override
	public void showRewardVideo() {
		final RewardedAd rewardedAd = mRewardedAd;
		if (rewardedAd == null) {
			return;
		}
		// A shown ad is used up.
		mRewardedAd = null;
		final String unitId = mConfig.getUnitId();
		rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			private long mShowTime = 0;

			@Override
			public void onAdShowedFullScreenContent() {
				mShowTime = System.currentTimeMillis();
				// The show delay counts from the last load, because mLoadedTime is kept after the
				// ad is taken.
				ZenInterstitialAdListener.onAdShow(CHANNEL_NAME, unitId, (int) (mShowTime - mLoadedTime));
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				ZenInterstitialAdListener.onAdClosed(CHANNEL_NAME, unitId, (int) (System.currentTimeMillis() - mShowTime));
			}
		});
		ZenSDK.AsyncRunOnUiThread(new Runnable() {
			public void run() {
				// The reward is reported as its own onAdShowSucceed event, between the show and
				// close events.
				rewardedAd.show(mActivity, rewardItem -> ZenInterstitialAdListener.onAdShowSucceed(CHANNEL_NAME, unitId));
			}
		});
	}
}
