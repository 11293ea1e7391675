package com.torreno.adNew.adFactory;

import android.app.Activity;

import com.torreno.adNew.rewardvideo.AdRvChannelBase;
import com.torreno.adNew.rewardvideo.AdRvItemAdmob;
import com.torreno.adNew.rewardvideo.AdRvItemConfig;

/**
 * Makes the reward-video channel of a config's ad network, holding the config's item.
 */
public class AdRvFactory {
	private static AdRvFactory mInstance;

	public static AdRvFactory getInstance() {
		if (mInstance == null) {
			mInstance = new AdRvFactory();
		}
		return mInstance;
	}

	/**
	 * Returns null for a channel that this factory does not know.
	 */
	public AdRvChannelBase createRvChannelAndItem(Activity activity, AdRvItemConfig config) {
		if (AdRvItemAdmob.CHANNEL_NAME.equals(config.getChannelName())) {
			AdRvChannelBase channel = new AdRvChannelBase();
			channel.addItem(new AdRvItemAdmob(activity, config));
			return channel;
		}
		return null;
	}
}
