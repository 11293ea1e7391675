/*
 * Runs a static rotation scheduler for banner ads kept in a map by unit id and ranked by a
 * separate order list. After initNewBannerAd fills the map and setBannerOrders sets the ranking,
 * showBannerFromJS turns on the global display flag and shows the first cached banner in order. It
 * also starts a 5-second timer whose ticks run on the UI thread, add the elapsed time to the
 * current banner's total and swap in a higher-ranked banner once one has cached. When a banner's
 * total reaches its refresh time, it is hidden and reloaded, and the next cached banner is shown.
 */
package com.brilano.newBannerAd;

import android.app.Activity;

import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class NewBannerAdManager {

	private static String TAG = "NewBannerAdManager";
	
	/**
	 * Tick period in milliseconds (5000); each tick adds about this much to the current banner's
	 * shown time.
	 */
	private static final int TIMER_INTERVAL = 1000 * 5;
	
	private static HashMap<String, NewBannerAdBase> bannersMap = new HashMap<String, NewBannerAdBase>();
	
	private static ArrayList<String> mOrderedUnitIds = new ArrayList<String>();
	
	/**
	 * Accumulated visible milliseconds per unit id; reset to 0 when a banner hits its refresh
	 * limit, so the next showing starts counting from zero.
	 */
	private static HashMap<String, Long> mBannerShowTime = new HashMap<String, Long>();
	
	/**
	 * Unit id currently on screen, or null; showBanner only picks a new banner while this is null,
	 * so every path that swaps banners clears it first.
	 */
	private static String mBannerIsShownUnitId = null;
    
	private static long mLastCheckTime = 0;
   
    /**
     * Changed only by the FromJS entry points; while false, showBanner returns at once, so timer
     * ticks cannot bring a banner back after hideBannerFromJS.
     */
    private static boolean mGlobalBannerDisplayState = false;
    
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 定时任务部分
    private static void scheduleTimerTask() {
    	ZenLog.print(TAG, "启动定时器...");
    	// Delay 0 makes the first tick run immediately, then every TIMER_INTERVAL.
    	ZenSDK.scheduleTimerTask(new TimerTask(){
			public void run() {
				NewBannerAdManager.checkBannerAdTimerTask();
			}
		}, 0, TIMER_INTERVAL);
    }

    public static void onResume() {
    	// Restarts the timer only if an order was configured and some banner is still visible, so
    	// no time is counted for hidden banners.
    	if( mOrderedUnitIds.size() > 0 && hasBannerShowing() ) {
    		scheduleTimerTask();
    	}
    }
    public static void onPause(){
    	ZenLog.print(TAG, "停止定时器...");
    	ZenSDK.cancelTimerTask();
    }
    public static void onDestroy() {
    	ZenSDK.cancelTimerTask();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  设置显示顺序
    public static void setBannerOrders(String[] unitIds) {
    	// Ids are appended, not replaced; index 0 is the highest priority for every selection
    	// loop.
    	for(String unitId : unitIds) {
    		mOrderedUnitIds.add(unitId);
    	}
    }
    
    // 当前展示的广告被播放refreshTime秒时，自动load下一个
    public static void checkShowNextBanner(String unitId, long bannerShownTime) {
    	NewBannerAdBase curBanner = bannersMap.get(unitId);
    	if(curBanner != null){
    		int refreshTime = curBanner.getRefreshTime();
    		// Integer seconds are compared, e.g. refreshTime 30: 31000 ms gives 31 and rotates,
    		// 29999 ms gives 29 and does not.
    		if( (bannerShownTime / 1000) >= refreshTime) {
    			ZenLog.print(TAG, "UnitId["+unitId+"]的广告已到refreshTime限制时间，开始请求下一个广告.");
    			curBanner.setStartToShowTime(0);
    			// This calls back into checkShowNextBanner with 0; 0/1000 is 0, so it only rotates
    			// again if refreshTime is 0 or less.
    			updatebannerShownTime(unitId, 0); // 当前的广告已播放时间要清空，否则影响下一个的播放
    			curBanner.hideBanner();
    			curBanner.resetCacheState();
    			curBanner.loadBanner();
    			// Clearing the id before showNextBanner lets showBanner choose another cached
    			// banner; the one just reset is not cached, so it is skipped until its reload
    			// finishes.
    			mBannerIsShownUnitId = null;
    			showNextBanner();
    		} 
    	}
    	
     }
	
    private static boolean findValuableBannerToShow() {
		// indexOf gives -1 for a null or unknown id and 0 for the top entry; both return false.
		int thePos = mOrderedUnitIds.indexOf(mBannerIsShownUnitId);
		if(thePos <= 0) {
			return false;
		} // 如果是第1个或不在列表中，也就没有更有价值的
		// 找到所有比当前更有价值的广告
		boolean foundValuableBanner = false;
		// Only entries ranked above the current one are checked, and failed ones among them are
		// reloaded along the way.
		for(int i=0; i<thePos; i++) {
			NewBannerAdBase theBanner = bannersMap.get(mOrderedUnitIds.get(i));
			if(theBanner != null && theBanner.cacheSucceeded() ) {
				// 当前正在显示的广告需要隐藏
				NewBannerAdBase theShowBanner = bannersMap.get(mBannerIsShownUnitId);
				if(theShowBanner != null)
					theShowBanner.hideBanner();
				
				ZenLog.print(TAG, "找到比当前UnitId["+mBannerIsShownUnitId+"]更有价值的广告，即将显示UnitId["+theBanner.getUnitId()+"]的广告.");
				mBannerIsShownUnitId = null;
				showBanner();
				foundValuableBanner = true;
			} else if(theBanner != null && theBanner.cacheFailed()) {
				theBanner.loadBanner();
			}
			
		}
		return foundValuableBanner;
	}
    
    /**
     * Asks every registered banner for its showing state; the map's current id is not used.
     */
    private static boolean hasBannerShowing() {
    	boolean bIsShowing = false;
    	for (Map.Entry<String, NewBannerAdBase> entry : bannersMap.entrySet()) {
    		NewBannerAdBase curBanner = entry.getValue();
    		if(curBanner.getBannerIsShowing()) {
    			bIsShowing = true;
    		}
    	}
    	return bIsShowing;
    }
    
	private static void showNextBanner() {
		boolean findTheBanner = findValuableBannerToShow();
		if(!findTheBanner) {
			// Falls back to order-based display; showBanner runs only while no id is marked as
			// shown.
			for(int i=0; i<mOrderedUnitIds.size(); i++ ) {
				NewBannerAdBase theBanner = bannersMap.get(mOrderedUnitIds.get(i));
				if(theBanner != null && theBanner.cacheSucceeded() ) {
					if(mBannerIsShownUnitId == null) {
						ZenLog.print(TAG, "【没有】找到比刚刚展示的广告更有价值的广告，开始按顺序显示已Load到的广告.即将展示UnitId为["+theBanner.getUnitId()+"]的广告.");
						showBanner();
					}
				}
			}
		}
	}
	
    public static void updatebannerShownTime(String unitId, long lShownMilliseconds) {
    	ZenLog.print(TAG, "更新UnitId["+unitId+"] Banner广告已显示时长:"+ lShownMilliseconds +" 毫秒.");
    	// Storing before checking means every time update may trigger rotation.
    	mBannerShowTime.put(unitId, lShownMilliseconds);
    	checkShowNextBanner(unitId, lShownMilliseconds);
	}
    
    public static long getBannerShownTime(String unitId) {
    	long lBannerShowTime = 0;
    	if(mBannerShowTime.containsKey(unitId)) {
    		lBannerShowTime = mBannerShowTime.get(unitId);
    	}
    	ZenLog.print(TAG, "获取UintId[" + unitId + "] Banner广告之前已显示时长:"+lBannerShowTime+"毫秒.");
    	return lBannerShowTime;
    }
	
	/**
	 * Adds the time since the banner's start stamp to its stored total, then moves the stamp to
	 * now, so each tick counts only the new interval. For example, stamp 10000 and now 15000 add
	 * 5000 ms. A null or unknown id finds no banner and returns.
	 */
	private static void recomputeShownTime(String unitId ) {
    	NewBannerAdBase banner = bannersMap.get(unitId);
    	if(banner == null) {
    		return;
    	}
    	
    	long startToShowTime = banner.getStartToShowTime();
    	long curTimeInMillis =  System.currentTimeMillis();
    	long bannerDiffTime = curTimeInMillis - startToShowTime;
    	// A non-positive difference adds nothing and leaves the stamp unchanged.
    	if( bannerDiffTime > 0 ) {
    		long bannerRecordedTime = NewBannerAdManager.getBannerShownTime(unitId);
    		bannerRecordedTime += bannerDiffTime;
    		
    		updatebannerShownTime(unitId, bannerRecordedTime);	
    		banner.setStartToShowTime(System.currentTimeMillis());   
    	}
    	
	}

    
	// 由定时器触发
    public static void checkBannerAdTimerTask(){
    	
    	// Posted to the UI thread because the work ends in view show and hide calls.
    	ZenSDK.AsyncRunOnUiThread(new Runnable() {
			@Override
    		public void run() {
    			ZenLog.print(TAG, "触发[5秒]一次的定时器...");
    			
    			// 前台：更新当前已正在展示banner的显示时长
    			recomputeShownTime(mBannerIsShownUnitId);
    			
    			// 再次触发，进行下一个的调度显示
    			showNextBanner();
    		}
		});
	}
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 以下为初始化部分
    public static void initNewBannerAd(Activity activity, String[] newbannerAds, String bannerPos, int[] loadRetryMap) {
    	int i = 0;
    	for(String unitId : newbannerAds) {
    		// loadRetryMap is indexed in step with newbannerAds, so it needs at least as many
    		// entries; each banner is created unshown at position 0.
    		bannersMap.put(unitId, new NewBannerAdMax(activity, unitId, loadRetryMap[i++], false, 0));
    	}
    }

	public static void onOrientationChanged() {
		for (Map.Entry<String, NewBannerAdBase> entry : bannersMap.entrySet()) {
			if( entry.getValue() != null ) {
				entry.getValue().onOrientationChanged();
			}
		} 
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Show/Hide 部分：


	//  Show 逻辑处理
	public static void showBannerFromJS() {
		mGlobalBannerDisplayState = true;
		showBanner();
	}
	public static void showBanner() {
		if(!mGlobalBannerDisplayState)
			return;
		
		if(bannersMap.isEmpty() || mOrderedUnitIds.isEmpty()) {
			return;
		}
		
		// The first cached banner in order wins while none is shown; the timer is cancelled and
		// rescheduled so ticks start fresh for it, and failed entries are reloaded.
		for(String unitId : mOrderedUnitIds) {
			NewBannerAdBase theBanner = bannersMap.get(unitId);
			if(theBanner != null) {
				if(theBanner.cacheSucceeded() && mBannerIsShownUnitId == null) {
					ZenSDK.cancelTimerTask();
					scheduleTimerTask();
					theBanner.showBanner();
					mBannerIsShownUnitId = unitId;
				} else if(theBanner.cacheFailed()) {
					theBanner.loadBanner();
				}
			}
		}
	}
	
	// HIDDEN 逻辑处理
	public static void hideBannerFromJS() {
		mGlobalBannerDisplayState = false;
		hideBanner();
	}
	public static void hideBanner() {
		for (Map.Entry<String, NewBannerAdBase> entry : bannersMap.entrySet()) {
			NewBannerAdBase theBanner = entry.getValue();
    		if( theBanner != null && theBanner.getBannerIsShowing() ) {
    			// Stopping the timer means no shown time accrues while banners are hidden.
    			ZenSDK.cancelTimerTask();
    			theBanner.hideBanner();
    			mBannerIsShownUnitId = null;
    		}
		}
	}
	
	public static void loadBanner(String unitId) {
		// Null or empty ids are ignored; an id not in the map does nothing.
		if(unitId == null || unitId.isEmpty())
			return;
		for (Map.Entry<String, NewBannerAdBase> entry : bannersMap.entrySet()) {
			if( unitId.equals(entry.getKey()) )
				entry.getValue().loadBanner();
		}
	}

}
