package com.brilano.newBannerAd;

import android.app.Activity;

import com.brilano.zensdk.ZenLog;
import com.google.android.gms.ads.LoadAdError;
import com.torreno.ad.ZenInterstitialAdListener;

/**
 * One banner unit of one channel: its cache state, whether it shows, when it began to show, and
 * the events it reports to the native side. A failed load is loaded again up to loadRetry times.
 */
public abstract class NewBannerAdBase {
	private static String TAG = "NewBannerAdBase";

	/**
	 * Seconds a banner stays on screen before the manager rotates to the next one.
	 */
	private static final int REFRESH_TIME = 30;

	public enum BANNER_CACHE_STATE {
		BANNER_CACHE_STATE_NONE,
		BANNER_CACHE_STATE_LOADING,
		BANNER_CACHE_STATE_SUCCEEDED,
		BANNER_CACHE_STATE_FAILED
	}

	protected Activity mActivity;
	protected boolean mBannerAdShowing = false;
	protected BANNER_CACHE_STATE mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_NONE;

	private String mChannelName;
	private String mUnitId;
	private int mLoadRetry;
	private int mFailedLoads = 0;
	private long mShowBeginTime = 0;

	public NewBannerAdBase(Activity activity, String channelName, String unitId, int loadRetry) {
		mActivity = activity;
		mChannelName = channelName;
		mUnitId = unitId;
		mLoadRetry = loadRetry;
	}

	public String getUnitId() {
		return mUnitId;
	}

	public int getRefreshTime() {
		return REFRESH_TIME;
	}

	public boolean getBannerIsShowing() {
		return mBannerAdShowing;
	}

	public boolean cacheSucceeded() {
		return mBannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_SUCCEEDED;
	}

	public boolean cacheFailed() {
		return mBannerCacheState == BANNER_CACHE_STATE.BANNER_CACHE_STATE_FAILED;
	}

	public void resetCacheState() {
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_NONE;
	}

	// The time the banner began to show, in milliseconds; 0 when it is not counted.
	public void setShowBeginTime(long time) {
		mShowBeginTime = time;
	}

	public void setStartToShowTime(long time) {
		setShowBeginTime(time);
	}

	public long getStartToShowTime() {
		return mShowBeginTime;
	}

	public void loadBanner() {
		ZenLog.print(TAG, "[" + mUnitId + "] load the banner ad");
		mBannerCacheState = BANNER_CACHE_STATE.BANNER_CACHE_STATE_LOADING;
	}

	public void showBanner() {
		ZenInterstitialAdListener.onBannerShow(mChannelName, mUnitId);
	}

	public void hideBanner() {
		mBannerAdShowing = false;
	}

	public void onOrientationChanged() {
	}

	public abstract void onAdLoaded();

	public abstract void onAdFailedToLoad(LoadAdError adError);

	protected void onCacheSucceed() {
		mFailedLoads = 0;
		ZenInterstitialAdListener.onBannerLoadSucceeded(mChannelName, mUnitId);
	}

	protected void onCacheFailed(String reason) {
		ZenLog.print(TAG, "[" + mUnitId + "] the banner ad failed to load: " + reason);
		ZenInterstitialAdListener.onLoadAdFailed(mChannelName, mUnitId, reason);
		if (mFailedLoads < mLoadRetry) {
			mFailedLoads++;
			loadBanner();
		} else {
			// The retries are spent: the next load that fails may retry again.
			mFailedLoads = 0;
		}
	}

	protected void onShowSucceed() {
		ZenInterstitialAdListener.onBannerShowSucceeded(mChannelName, mUnitId);
	}

	protected void onHideSucceed() {
		long shownTime = mShowBeginTime > 0 ? System.currentTimeMillis() - mShowBeginTime : 0;
		ZenInterstitialAdListener.onBannerHide(mChannelName, mUnitId, (int) (shownTime / 1000));
	}

	protected void onClicked() {
		ZenInterstitialAdListener.onBannerClick(mChannelName, mUnitId);
	}

	protected void onClosed() {
		ZenInterstitialAdListener.onBannerClosed(mChannelName, mUnitId);
	}
}
