/*
 * Adapts an AppLovin MAX interstitial to the InterstitialViewControllerBase life cycle. The base
 * class drives loading through cacheInterstitialImpl and display through showImpl, and the
 * MaxAdListener callbacks report each outcome back through the base class's interstitial* methods.
 * Only the first load is preceded by an Amazon DTB bid request, whose response or error is
 * attached to the MAX ad before it loads; later loads go straight to MAX. Exceptions thrown inside
 * the try blocks are printed and swallowed, so the base class hears about outcomes only through
 * the listener callbacks.
 */
package com.torreno.ad;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.brilano.ad.InterstitialViewManager;
import com.brilano.zensdk.ZenLog;

public class MaxRebornInterstitialViewController extends InterstitialViewControllerBase implements MaxAdListener
{
    private  static String TAG= "maxReborn";

    private MaxInterstitialAd m_interstitialAd=null;

    private String m_unitId;
    /**
     * Cleared on the first cacheInterstitialImpl call, before the bid request is sent, so a failed
     * or slow bid is never repeated by later loads.
     */
    private boolean isFirstLoad=true;

    public MaxRebornInterstitialViewController(Activity activity,String unitId, int likelihood, int index,
                                               InterstitialViewManager manager, boolean isBidding)
    {
        super(likelihood, index, isBidding, manager);

        m_unitId= unitId;
        try {
            // The controller registers itself as listener so the MAX callbacks below reach the
            // base class; if creation throws, the exception is only printed and m_interstitialAd
            // stays null.
            m_interstitialAd= new MaxInterstitialAd(m_unitId, activity);
            m_interstitialAd.setListener(this);

        }catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        ZenLog.print(TAG, "the " + TAG + " ad[" + getAdUnitId() + "] has been loaded");
        super.interstitialDidLoad();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        ZenLog.print(TAG, "the " + TAG + " ad[" + getAdUnitId() + "] load failed");
        // The MaxError is not passed on; the base class always receives the same fixed reason
        // string built from TAG.
        super.interstitialFailedToLoad(TAG+" ad load failed");
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        ZenLog.print(TAG, "the " + TAG + " ad[" + getAdUnitId() + "] has been shown");
        super.interstitialShowSucceed();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {
        ZenLog.print(TAG, "the " + TAG + " ad[" + getAdUnitId() + "] has been clicked");
        super.interstitialDidClick();
    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Both base notifications fire on hide, dismiss before closed.
        super.interstitialDidDismiss();
        super.interstitialClosed();
    }

    @Override
    public void cacheInterstitialImpl()
    {
        try {
            ZenLog.print("MaxReborn","load");
                if(isFirstLoad){
                    isFirstLoad=false;
                    // Asks for one 320 by 480 video slot; both callbacks end by calling loadAd, so
                    // a failed bid still leads to a MAX load.
                    DTBAdRequest _dtbAdLoader = new DTBAdRequest();
                    DTBAdSize adSize = new DTBAdSize.DTBVideo(320, 480, "YOUR_AMAZON_SLOT_UUID");
                    _dtbAdLoader.setSizes(adSize);
                    _dtbAdLoader.loadAd(new DTBAdCallback() {
                        @Override
                        public void onFailure(AdError adError) {
                            Log.e("AdError", "Oops interstitial ad load has failed: " + adError.getMessage());
                            // The error is stored under a different key from a successful response
                            // before the MAX load goes ahead anyway.
                            m_interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                            m_interstitialAd.loadAd();
                        }

                        @Override
                        public void onSuccess(DTBAdResponse adResponse)
                        {
                            m_interstitialAd.setLocalExtraParameter("amazon_ad_response", adResponse);
                            // Once we receive a successful response from the DT bid request, we load the ad from AppLovin.
                            m_interstitialAd.loadAd();
                        }
                    });

                }else{
                    // Every load after the first skips the bid request and loads from MAX
                    // directly.
                    m_interstitialAd.loadAd();
                }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showImpl() {
        try {

            // When the ad is not ready nothing is shown and no failure is reported to the base
            // class.
            if(m_interstitialAd.isReady()){
                ZenLog.print("MaxReborn","show");
                m_interstitialAd.showAd();
           }
        }catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    @Override
    public String getAdUnitId() {
        return m_unitId;
    }

}
