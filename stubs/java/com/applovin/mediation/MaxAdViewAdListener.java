// Stand-in for the AppLovin MAX SDK: only what the ad layer calls.
package com.applovin.mediation;

/**
 * Events of a MAX banner view.
 */
public interface MaxAdViewAdListener {
	void onAdLoaded(MaxAd ad);

	void onAdLoadFailed(String adUnitId, MaxError error);

	void onAdDisplayed(MaxAd ad);

	void onAdDisplayFailed(MaxAd ad, MaxError error);

	void onAdHidden(MaxAd ad);

	void onAdClicked(MaxAd ad);

	void onAdExpanded(MaxAd ad);

	void onAdCollapsed(MaxAd ad);
}
