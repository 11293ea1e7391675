package com.lorvetor.solitaire.landscape;

import com.brilano.newBannerAd.NewBannerAdManager;
import com.torreno.adNew.AdNewManager;
import com.torreno.adNew.AdOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the game scripts' part: starts the app, initialises the ad managers and calls their entry
 * points. Each step prints what it does, then what reached the native side. No test: run it with
 * `mvn -q test -Dtest=GameScriptsExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {

	// Lets the ad networks answer and the native side print what reached it.
	private static void settle() throws InterruptedException {
		AdTestSupport.idle();
		AdTestSupport.flushGLThread();
	}

	@Test
	public void run() throws Exception {
		System.out.println("== start AppActivity");
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		System.out.println("== init two banner units, two reward videos and the app-open ad, and load them");
		String[] units = { "banner-unit-1", "banner-unit-2" };
		NewBannerAdManager.setBannerOrders(units);
		NewBannerAdManager.initNewBannerAd(activity, units, "bottom", new int[] { 2, 2 });
		AdNewManager rv = AdNewManager.getInstance();
		rv.initAdConfigs(activity, "{\"admobAppId\":\"ca-app-pub-0000000000000000~0000000000\"}");
		rv.initAdRvManager(activity, "[{\"channelName\":\"admob\",\"unitId\":\"rv-unit-1\",\"priority\":1},"
				+ "{\"channelName\":\"admob\",\"unitId\":\"rv-unit-2\",\"priority\":2}]");
		rv.loadRvAdInAllChannels();
		AdOpenManager.getInstance().initAdOpen(activity);
		AdOpenManager.getInstance().loadOpenAd();
		settle();
		System.out.println("reward video ready: " + rv.isRvAdReady() + ", app-open ad ready: " + AdOpenManager.getInstance().isAdReady());

		System.out.println("== show a banner");
		NewBannerAdManager.showBannerFromJS();
		settle();

		System.out.println("== hide the banner");
		NewBannerAdManager.hideBannerFromJS();
		settle();

		System.out.println("== show a reward video (the user watches it and closes it)");
		rv.showRewardVideo();
		settle();

		System.out.println("== show the app-open ad (the user closes it; a new one is fetched)");
		AdOpenManager.getInstance().showAdIfAvailable();
		settle();
		System.out.println("app-open ad ready: " + AdOpenManager.getInstance().isAdReady());
	}
}
