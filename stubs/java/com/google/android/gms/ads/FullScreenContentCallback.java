// Stand-in for the Google Mobile Ads SDK: only what the ad layer calls.
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad while it shows.
 */
public abstract class FullScreenContentCallback {
	public void onAdShowedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdDismissedFullScreenContent() {
	}
}
