/*
 * Wraps one MaxAdView as a NewBannerAdBase. The constructor sizes the view to full width and 50 or
 * 90 dp, wraps it in a LinearLayout and sends a DTB bid request whose callbacks attach the bid or
 * error to the view before calling loadBanner. showBanner adds the wrapper to the activity's
 * content at bottom center, and hideBanner removes it. The MAX listener callbacks record the cache
 * state and report it to the base class.
 */
package com.brilano.newBannerAd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.LoadAdError;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class NewBannerAdMax extends NewBannerAdBase implements MaxAdViewAdListener {
	private static String TAG = "NewBannerMax";
	
	private Activity m_activity = null;
	private MaxAdView mBannerView = null;
	private int mBannerPos = 0;
	private LinearLayout m_layout = null;
	public NewBannerAdMax(Activity activity, String unitId, int loadRetry, boolean bShouldShow, int bannerPos) {
		super(activity, "channel_maxReborn", unitId, loadRetry);

		
		m_activity = activity;
		
		mBannerView = new MaxAdView(unitId, mActivity);
		mBannerView.setListener(this);

		// Stretch to full width and use dynamic height
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		// 90 dp on tablets, 50 dp otherwise, converted to pixels; the same pixel value is passed
		// as the bid request height.
		int height = AppLovinSdkUtils.dpToPx(activity, 	AppLovinSdkUtils.isTablet(activity) ? 90 : 50);
		mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

		// The wrapper is the view added to and removed from the activity, so the banner can be
		// detached on hide and reattached on show.
		m_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		m_layout.setLayoutParams(params);
		m_layout.addView(mBannerView);
		
		// Start auto refresh
		mBannerView.startAutoRefresh();
		
        DTBAdRequest adLoader = new DTBAdRequest();
		adLoader.setSizes(new DTBAdSize(320, height, "YOUR_AMAZON_SLOT_UUID"));

        // Both outcomes call loadBanner; the bid response or error is set as a local extra on the
        // view first, so the MAX request carries it.
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                // handle loss, publisher can load without bid as a fallback, or execute
                // their ads waterfall
                Log.e("AdError", "Oops banner ad load has failed: " + adError.getMessage());
                mBannerView.setLocalExtraParameter( "amazon_ad_error", adError );
                loadBanner();
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                // these keys are required by Max
                // send bidInfo to Max and invoke loadAd
                mBannerView.setLocalExtraParameter( "amazon_ad_response", dtbAdResponse );
                loadBanner();
            }
        });
        
        
	}

	public void Resume(){
		ZenSDK.AsyncRunOnUiThread(new Runnable(){
				@Override
				public void run() {
					mBannerView.startAutoRefresh();
				}
			});
	}

	@Override
	public void onOrientationChanged() {
		// Re-layout is only needed while visible; hidden banners are positioned again on their
		// next show.
		if ( !mBannerAdShowing) {
			return;
		}
		
		// Detaching and re-adding the wrapper lays it out again for the new orientation.
		hideBannerImplementation();
		setPosition(true);
		mBannerView.startAutoRefresh();
		mBannerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void loadBanner() {
		super.loadBanner();
		try{
			// The load is posted to the UI thread; the catch covers only failures while posting,
			// not load errors, which arrive through onAdLoadFailed.
			ZenSDK.AsyncRunOnUiThread(new Runnable() {
				@Override
				public void run() {
					mBannerView.loadAd();
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showBanner() {
		super.showBanner();
		
		// Repeated show calls are ignored once the flag is set, so the wrapper is not added twice.
		if ( mBannerAdShowing ) {
			return;
		}
		
		mBannerAdShowing = true;
		setShowBeginTime(0);
		ZenLog.print(TAG, "["+getUnitId()+"] the banner ad will be shown");

		// The begin time is the start point for measuring how long this showing lasts.
		setShowBeginTime(System.currentTimeMillis());
		
		setPosition(false);
		mBannerView.startAutoRefresh();
		mBannerView.setVisibility(View.VISIBLE);

		super.onShowSucceed();
	}

	@Override
	public void hideBanner() {
		super.hideBanner();
		hideBannerImplementation();
		super.onHideSucceed();
	}
	
	@Override
	public void onAdLoaded() {
		ZenLog.print(TAG, "["+getUnitId()+"] the banner ad is loaded");
		
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
		
		super.onCacheSucceed();
	}

	@Override
	public void onAdFailedToLoad( LoadAdError adError) {
		int errCode = adError.getCode(); // LoadAdError.
		String[] errMsgArray = {
				"ERROR_CODE_INTERNAL_ERROR",
				"ERROR_CODE_INVALID_REQUEST", 
				"ERROR_CODE_NETWORK_ERROR", 
				"ERROR_CODE_NO_FILL"
			};
		String errString = "";
		// Codes 0 to 3 map to names, e.g. 3 gives ERROR_CODE_NO_FILL; anything else is UNKNOWN
		// ERROR.
		if( 0 <= errCode && errCode < 4) {
			errString = errMsgArray[errCode];
		} else {
			errString = "UNKNOWN ERROR";
		}
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
		super.onCacheFailed( errString);
	}
	
	private void hideBannerImplementation() {
        mBannerView.stopAutoRefresh();
		mBannerView.setVisibility(View.GONE);
		
		// The layout is removed only if attached, so hiding a banner that was never shown does not
		// fail.
		ViewGroup group = (ViewGroup) m_layout.getParent();
		if (group != null) {
			group.removeView(m_layout);
		}
	}
	private void setPosition(boolean isChanged) {
		// Keeps the screen on from the first placement onward.
		m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		try {
			// addContentView throws if the wrapper already has a parent; that is caught and logged
			// instead of crashing.
			m_activity.addContentView(m_layout, params);
		}catch(Exception e) {
			ZenLog.print(TAG, "["+getUnitId()+"] the maxReborn banner ad throw exception when acivity calling the [addContentView] method.");
			e.printStackTrace();
		}
	}
	
	/////////////////
	/**
	 * FOR MaxAdView-Callback:
	 */
	
	@Override
	public void onAdLoaded(MaxAd ad) {
		ZenLog.print(TAG, "["+getUnitId()+"] the banner ad is loaded");
		
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
		
		super.onCacheSucceed();
	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		int errCode = error.getCode();
		String[] errMsgArray = {
				"ERROR_CODE_INTERNAL_ERROR",
				"ERROR_CODE_INVALID_REQUEST", 
				"ERROR_CODE_NETWORK_ERROR", 
				"ERROR_CODE_NO_FILL"
			};
		String errString = "";
		if( 0 <= errCode && errCode < 4) {
			errString = errMsgArray[errCode];
		} else {
			errString = "UNKNOWN ERROR";
		}
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
		// The SDK's own message is passed on, not the mapped name.
		super.onCacheFailed( error.getMessage());
	}

	@Override
	public void onAdClicked(MaxAd ad) {
		super.onClicked();
	}

	@Override
	public void onAdCollapsed(MaxAd ad) { }
	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) { 
		// A display failure is reported to the base class as a close.
		super.onClosed();
	}
	@Override
	public void onAdDisplayed(MaxAd ad) {}
	@Override
	public void onAdExpanded(MaxAd ad) {}
	@Override
	public void onAdHidden(MaxAd ad) { }
}
