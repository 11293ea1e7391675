package com.torreno.adNew.rewardvideo;

import org.json.JSONObject;

/**
 * One reward-video config entry, e.g. {"channelName":"admob","unitId":"ca-app-pub-...","priority":1}.
 * A lower priority value is preferred.
 */
public class AdRvItemConfig {
	private String mChannelName;
	private String mUnitId;
	private int mPriority;

	/**
	 * Returns false for an entry without a channel name or unit id.
	 */
	public boolean initConfig(JSONObject jsonObj) {
		mChannelName = jsonObj.optString("channelName");
		mUnitId = jsonObj.optString("unitId");
		mPriority = jsonObj.optInt("priority", 0);
		return !mChannelName.isEmpty() && !mUnitId.isEmpty();
	}

	public String getChannelName() {
		return mChannelName;
	}

	public String getUnitId() {
		return mUnitId;
	}

	public int getPriority() {
		return mPriority;
	}
}
