// Stand-in for the AppLovin MAX SDK: only what the ad layer calls. No ad network is reached: a
// load answers later on the main looper, loaded for a non-empty unit id, no fill for an empty one.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

/**
 * A MAX banner view.
 */
public class MaxAdView extends View {
	private static final int NO_FILL = 204;

	private final String mAdUnitId;
	private final Map<String, Object> mLocalExtraParameters = new HashMap<>();
	private MaxAdViewAdListener mListener;
	private boolean mAutoRefresh = false;

	public MaxAdView(String adUnitId, Activity activity) {
		super(activity);
		mAdUnitId = adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		mListener = listener;
	}

	public void setLocalExtraParameter(String key, Object value) {
		mLocalExtraParameters.put(key, value);
	}

	public void startAutoRefresh() {
		mAutoRefresh = true;
	}

	public void stopAutoRefresh() {
		mAutoRefresh = false;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mListener == null) {
				return;
			}
			if (mAdUnitId == null || mAdUnitId.isEmpty()) {
				mListener.onAdLoadFailed(mAdUnitId, new MaxError(NO_FILL, "No Fill"));
			} else {
				mListener.onAdLoaded(new MaxAd() {
				});
			}
		});
	}
}
