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

/**
 * A MAX banner view.
 */
public class MaxAdView extends View {
	private static final int NO_FILL = 204;

	private final String mAdUnitId;
	private MaxAdViewAdListener mListener;

	public MaxAdView(String adUnitId, Activity activity) {
		super(activity);
		mAdUnitId = adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		mListener = listener;
	}

	public void setLocalExtraParameter(String key, Object value) {
		// No bidder stands behind this stand-in's loads, so extras change nothing.
	}

	public void startAutoRefresh() {
		// This stand-in loads only when asked: there is nothing to refresh.
	}

	public void stopAutoRefresh() {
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
