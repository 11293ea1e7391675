/*
 * Singleton that loads and shows one app-open ad through the Google Mobile Ads AppOpenAd API.
 * Requests and shows are posted to the UI thread via ZenSDK. The load callback stores the ad and
 * sets the static flags and loadtime that the other methods read. An ad counts as available only
 * while held and under four hours old. showAdIfAvailable shows it or else fetches, and dismissing
 * a shown ad clears it and fetches the next.
 */
package com.torreno.adNew;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torreno.adNew.util.AdLog;
import com.torreno.adNew.util.AdUtils;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdOpenManager {
	
	private static AdOpenManager mInstance;

	private AppOpenAd appOpenAd = null;  //Admob Ad
	private Activity mActivity;
	private final Application myApplication = null;
	/**
	 * Starting at 0, lastRequestTime lets the first isAdReady call fetch at once.
	 */
	private static long lastRequestTime = 0;
	private static long loadtime = 0;
	
	// State
	private static boolean isLoadingAd = false;
	private static boolean isShowingAd = false;
	private static boolean isReady = false;
	private static final String TAG = "Ad_Open_Manager";

	private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
	private static final String AD_UNIT_ID_REAL = "ca-app-pub-0000000000000000/0000000000";

	private String admobOpenId = "";
	
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;

	public static AdOpenManager getInstance() {
		if (mInstance == null) {
			mInstance = new AdOpenManager();
		}
		return mInstance;
	}

	/** Public method to initialize Ad open. */
	public void initAdOpen(Activity activity) {
		mActivity = activity;
		admobOpenId = AD_UNIT_ID_REAL;
	}

	public void initAdOpen(Activity activity, String adopenjson) {
		try {
			mActivity = activity;

			AdUtils.initAdUtils(activity);

			if (AdUtils.isInSandBoxMode()) {
				AdLog.enableShowLog();
			} else {
				AdLog.disableShowLog();
			}
			// Parsed only to validate the config
			JSONObject jsonObject = new JSONObject(adopenjson);

		} catch (JSONException e) {
			AdLog.print(TAG, "Error! Ad Open initialize failed!");
			e.printStackTrace();
		}
	}
	
	public boolean isAdReady(){
		if(!isReady){
			long now = new Date().getTime();
			
			// While no ad is ready, this starts a fetch at most once per 10000 ms; a request at
			// t=20000 blocks refetches from here until t=30000.
			if(now - lastRequestTime >= 10000){
				fetchAd();
			}
		}
		return isReady;
	}

	public void fetchAd() {
		ZenLog.print(TAG, "@@@@@@@@@@@@@@@@@ fitch open ad");
		if (isAdAvailable()) {
            return;
		}
		// Records the request time but never sets isLoadingAd, so this path neither waits for nor
		// blocks a load started by loadOpenAd.
		lastRequestTime = new Date().getTime();
		isReady = false;
		ZenSDK.AsyncRunOnUiThread(new Runnable(){
			public void run(){
				requestOpenAd();
			}
		});
	}

	public void loadOpenAd(){
		try {
			if(isLoadingAd || isAdAvailable()){
				return;
			}
			isReady = false;
			isLoadingAd = true;

			ZenSDK.AsyncRunOnUiThread(new Runnable(){
				public void run(){
					requestOpenAd();
				}
			});	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/** Utility method to check if ad was loaded less than n hours ago. */
	private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
		long dateDifference = (new Date()).getTime() - loadtime;
		// With numHours 4 the limit is 14,400,000 ms after loadtime.
		long numMilliSecondsPerHour = 3600000;
		return (dateDifference < (numMilliSecondsPerHour * numHours));
	}

	/** Creates and returns ad request. */
	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	private boolean isAdAvailable() {
		return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
	}
	
	public void requestOpenAd(){
		ZenLog.print(TAG, "@@@@@@@@@@@@@@@@@ manager request open ad");

		AdRequest request = getAdRequest();
		
		AppOpenAd.load(ZenSDK.getmContext(), AD_UNIT_ID_REAL, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback(){

			@Override
			public void onAdLoaded(AppOpenAd ad) {
				appOpenAd = ad;
				// Success resets all flags so the ad is both ready and showable.
				isLoadingAd = false;
				isReady = true;
				isShowingAd = false;
				loadtime = (new Date()).getTime();
				ZenLog.print(TAG, "@@@@@@@@@@@@@@@@@   openad callback onAdLoaded.");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError e) {
				// isReady stays false here, so isAdReady retries once its 10-second throttle
				// passes.
				isLoadingAd = false;
				
				ZenLog.print(TAG, "@@@@@@@@@@@@@@@@@  openad callback onAdFailedToLoad: " + e.getMessage());
			}
		});
	}
	
	public void showAdIfAvailable() {

	    if (isShowingAd || !isAdAvailable()) {
	    	
			ZenLog.print(TAG, "@@@@@@@@@@@@@@@@@ Can not show ad.");
			// An ad already on screen, or one missing or stale, is not shown; fetchAd runs instead
			// and returns early if a fresh ad is still held.
			fetchAd();
	      return;
	    }else{
	    	ZenLog.print(TAG, "@@@@@@@@@@@@@@@@@ manager show open ad");
	    	
			ZenSDK.AsyncRunOnUiThread(new Runnable(){
				public void run(){
					showOpenAd();
				}
			});
	    }

	}
	
	public void showOpenAd(){
		FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
		      @Override
		      public void onAdDismissedFullScreenContent() {
		        // Set the reference to null so isAdAvailable() returns false.
		        appOpenAd = null;
		        isShowingAd = false;

		        // Clearing appOpenAd first matters, since fetchAd returns early while a fresh ad
		        // is still held.
		        fetchAd();
		      }

		      @Override
		      public void onAdFailedToShowFullScreenContent(AdError adError) {
				  // A failed ad is dropped, so isAdAvailable returns false and a fresh one is fetched.
				  appOpenAd = null;
				  isShowingAd = false;
				  // No fetch starts here; the next isAdReady or showAdIfAvailable call requests
				  // one.
				  isReady = false;
			  }

		      @Override
		      public void onAdShowedFullScreenContent() {
		        isShowingAd = true;
		      }
		    };

		    // appOpenAd and mActivity are used without checks; showAdIfAvailable posts this only
		    // after confirming an ad is held.
		    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
		    appOpenAd.show(mActivity);
	}
}
