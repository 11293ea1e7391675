/*
 * Loads a Facebook 320x50 banner for the placement id given as the server parameter, with this
 * object as the load listener. requestBannerAd creates the view and starts the load, and destroy
 * releases it. The listener callbacks are empty, so load results, errors, clicks and impressions
 * are ignored here.
 */
package com.torreno.ad;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.AdSize;

public class FacebookAdmobCustomEventBanner implements AdListener {
    /**
     * Null until a request passes the id check, and set back to null by destroy.
     */
    private AdView mAdView;

    /**
     * AdListener
     */
    @Override
    public void onAdLoaded(Ad ignore) {
    }

    @Override
    public void onError(Ad ignore, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public void requestBannerAd(
            final Activity activity,
            final String label,
            final String serverParameter,
            AdSize adSize,
            final Object customEventExtras) {

        // The server parameter carries the Facebook placement id
        String fbPlacementId = serverParameter;

        // A null or empty id starts no load and leaves any earlier view in place.
        if (fbPlacementId == null || fbPlacementId.length() == 0) {
            return;
        }

        mAdView = new AdView(activity, fbPlacementId, com.facebook.ads.AdSize.BANNER_320_50);

        // Set a listener to get notified on changes or when the user interact with the ad.
        mAdView.loadAd(mAdView.buildLoadAdConfig()
                .withAdListener(this)
                .build());
    }

    public void destroy() {
        // The null check lets destroy be called before any request, or twice.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }
}
