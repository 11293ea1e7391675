package com.torreno.adNew.rewardvideo;

import java.util.ArrayList;

/**
 * One ad network's reward-video items.
 */
public class AdRvChannelBase {
	private ArrayList<AdRvItemBase> mItems = new ArrayList<AdRvItemBase>();

	public void addItem(AdRvItemBase item) {
		mItems.add(item);
	}

	public void cacheAllRewardVideo() {
		for (AdRvItemBase item : mItems) {
			item.cacheRewardVideo();
		}
	}

	public boolean isAdReady() {
		return getReadyItemWithHighPriority() != null;
	}

	/**
	 * The ready item with the lowest priority value, or null when none is ready.
	 */
	public AdRvItemBase getReadyItemWithHighPriority() {
		AdRvItemBase best = null;
		for (AdRvItemBase item : mItems) {
			if (item.isReady() && (best == null || item.getPriority() < best.getPriority())) {
				best = item;
			}
		}
		return best;
	}

	// The app's lifecycle; the channels built here need none of it.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onBackPressed() {
	}
}
