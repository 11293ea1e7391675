package com.torreno.adNew.rewardvideo;

import android.app.Activity;

/**
 * One reward-video unit of a channel.
 */
public abstract class AdRvItemBase {
	protected Activity mActivity;
	protected AdRvItemConfig mConfig;

	public AdRvItemBase(Activity activity, AdRvItemConfig config) {
		mActivity = activity;
		mConfig = config;
	}

	public int getPriority() {
		return mConfig.getPriority();
	}

	// Loads the ad unless it is loading or ready.
	public abstract void cacheRewardVideo();

	public abstract boolean isReady();

	public abstract void showRewardVideo();
}
