/*
 * Tests AdNewManager's reward-video path on a freshly started app. It uses four configs, of which
 * only two can load. rv-2 is listed before rv-1, so the show test checks selection by the lowest
 * priority value rather than by list order.
 */
package com.torreno.adNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvetor.solitaire.landscape.AdTestSupport;
import com.lorvetor.solitaire.landscape.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdNewManagerTest {
	/**
	 * Only rv-1 and rv-2 lead to loads: the third entry lacks a unit id, so initConfig rejects it,
	 * and AdRvFactory returns no channel for the name unknown.
	 */
	private static final String RV_CONFIGS = "["
			+ "{\"channelName\":\"admob\",\"unitId\":\"rv-2\",\"priority\":2},"
			+ "{\"channelName\":\"admob\",\"unitId\":\"rv-1\",\"priority\":1},"
			+ "{\"channelName\":\"admob\",\"priority\":0},"
			+ "{\"channelName\":\"unknown\",\"unitId\":\"rv-x\",\"priority\":0}]";

	private AppActivity activity;
	private AdNewManager manager;

	@Before
	public void startApp() throws Exception {
		activity = AdTestSupport.startApp().get();
		manager = AdNewManager.getInstance();
	}

	@Test
	public void initAdConfigsInitialisesMobileAdsOnlyWithAnAdmobAppId() {
		manager.initAdConfigs(activity, "{}");
		// An empty config writes no MobileAds log; a config with an admob app id writes exactly
		// one.
		assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
		manager.initAdConfigs(activity, "{\"admobAppId\":\"ca-app-pub-0000000000000000~0000000000\"}");
		assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
	}

	@Test
	public void initKeepsGoodConfigsAndLoadMakesThemReady() throws Exception {
		manager.initAdRvManager(activity, RV_CONFIGS);
		manager.loadRvAdInAllChannels();
		// Loads are posted to the UI thread, so nothing is ready until the main looper idles.
		assertFalse(manager.isRvAdReady());

		AdTestSupport.idle();
		assertTrue(manager.isRvAdReady());
		String out = AdTestSupport.nativeOutput();
		assertEquals(1, AdTestSupport.count(out, "nativeLoadAdSucceeded(admob, rv-1, "));
		assertEquals(1, AdTestSupport.count(out, "nativeLoadAdSucceeded(admob, rv-2, "));
		// Only two native lines appear, so the dropped entries never start a load.
		assertEquals(2, AdTestSupport.count(out, "native"));
	}

	@Test
	public void showRewardVideoShowsTheLowestPriorityValueAndReportsRewardAndClose() throws Exception {
		manager.initAdRvManager(activity, RV_CONFIGS);
		manager.loadRvAdInAllChannels();
		AdTestSupport.idle();

		manager.showRewardVideo();
		AdTestSupport.idle();
		String out = AdTestSupport.nativeOutput();
		int shown = out.indexOf("nativeAdShow(admob, rv-1, ");
		int reward = out.indexOf("nativeAdShowSucceed(admob, rv-1)");
		int closed = out.indexOf("nativeAdClosed(admob, rv-1, ");
		// rv-1 has the lower priority value and is the one shown; its events arrive in the order
		// show, reward, close.
		assertTrue(out, 0 < shown && shown < reward && reward < closed);
		assertFalse(out.contains("nativeAdShow(admob, rv-2"));
	}

	@Test
	public void showRewardVideoWithNothingReadyCachesEveryChannel() throws Exception {
		manager.initAdRvManager(activity, RV_CONFIGS);
		// With nothing ready, a show request caches every channel instead of showing, and no show
		// event is reported.
		manager.showRewardVideo();
		AdTestSupport.idle();
		assertTrue(manager.isRvAdReady());
		String out = AdTestSupport.nativeOutput();
		assertEquals(2, AdTestSupport.count(out, "nativeLoadAdSucceeded(admob, "));
		assertFalse(out.contains("nativeAdShow"));
	}
}
