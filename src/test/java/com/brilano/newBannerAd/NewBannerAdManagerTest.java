/*
 * Drives NewBannerAdManager through a started AppActivity with two banner units, unit-a before
 * unit-b, each retried once. Checks what lands in the content view and in the native output. Loads
 * succeed once the main looper idles, except an empty unit id, which fails with No Fill. Native
 * output is read only after the GL thread has drained, so the counts include every reported event.
 */
package com.brilano.newBannerAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvetor.solitaire.landscape.AdTestSupport;
import com.lorvetor.solitaire.landscape.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewBannerAdManagerTest {
	/**
	 * Prefixes of native lines; each check appends the unit id and the closing parenthesis.
	 */
	private static final String SHOWN = "nativeBannerShowSucceeded(channel_maxReborn, ";
	private static final String LOADED = "nativeBannerLoadSucceeded(channel_maxReborn, ";

	private ActivityController<AppActivity> app;

	@Before
	public void initTwoUnits() throws Exception {
		app = AdTestSupport.startApp();
		NewBannerAdManager.setBannerOrders(new String[] { "unit-a", "unit-b" });
		// Orders are set before init so that both units are known in that order; idling lets both
		// initial loads report success.
		NewBannerAdManager.initNewBannerAd(app.get(), new String[] { "unit-a", "unit-b" }, "bottom", new int[] { 1, 1 });
		AdTestSupport.idle();
	}

	private ViewGroup content() {
		return app.get().findViewById(android.R.id.content);
	}

	private int timerLogs(String part) {
		// Counts the manager's log lines that contain the text, to see how often its timer was
		// started or stopped.
		return (int) ShadowLog.getLogsForTag("NewBannerAdManager").stream().filter(l -> l.msg.contains(part)).count();
	}

	@Test
	public void showPutsFirstCachedUnitAtBottomAndHideTakesItOff() throws Exception {
		NewBannerAdManager.showBannerFromJS();
		assertEquals(1, content().getChildCount());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
		String out = AdTestSupport.nativeOutput();
		assertEquals(1, AdTestSupport.count(out, "nativeBannerShow(channel_maxReborn, unit-a)"));
		assertEquals(1, AdTestSupport.count(out, SHOWN + "unit-a)"));

		NewBannerAdManager.hideBannerFromJS();
		assertEquals(0, content().getChildCount());
		// Hide reports 0 seconds because less than 1000 ms passed since the show and the duration
		// is divided down to whole seconds.
		assertTrue(AdTestSupport.nativeOutput().contains("nativeBannerHide(channel_maxReborn, unit-a, 0)"));
		// Neither a timer tick nor a reload puts it back until the next show.
		NewBannerAdManager.checkBannerAdTimerTask();
		NewBannerAdManager.loadBanner("unit-a");
		AdTestSupport.idle();
		assertEquals(0, content().getChildCount());

		NewBannerAdManager.showBannerFromJS();
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void shownPastRefreshTimeRotatesAndReloadsTheFirst() throws Exception {
		NewBannerAdManager.showBannerFromJS();
		// 29999 ms is just under the 30-second refresh time, so there is no rotation yet; 30500
		// passes it and unit-b takes over.
		NewBannerAdManager.updatebannerShownTime("unit-a", 29999);
		assertEquals(0, AdTestSupport.count(AdTestSupport.nativeOutput(), SHOWN + "unit-b)"));

		NewBannerAdManager.updatebannerShownTime("unit-a", 30500);
		assertEquals(1, content().getChildCount());
		assertEquals(1, AdTestSupport.count(AdTestSupport.nativeOutput(), SHOWN + "unit-b)"));
		AdTestSupport.idle();
		// Two unit-a loads: the one from setup and the reload after it was rotated out.
		assertEquals(2, AdTestSupport.count(AdTestSupport.nativeOutput(), LOADED + "unit-a)"));
	}

	@Test
	public void moreValuableUnitTakesOverOnTimerTick() throws Exception {
		// Reloading unit-a leaves unit-b as the only cached unit, so the show picks unit-b. After
		// idling, unit-a is cached again and the timer tick swaps back to it, hiding unit-b.
		NewBannerAdManager.loadBanner("unit-a");
		NewBannerAdManager.showBannerFromJS();
		assertEquals(1, AdTestSupport.count(AdTestSupport.nativeOutput(), SHOWN + "unit-b)"));

		AdTestSupport.idle();
		NewBannerAdManager.checkBannerAdTimerTask();
		AdTestSupport.idle();
		String out = AdTestSupport.nativeOutput();
		assertTrue(out.contains("nativeBannerHide(channel_maxReborn, unit-b, "));
		assertEquals(1, AdTestSupport.count(out, SHOWN + "unit-a)"));
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void loadBannerReloadsOnlyAKnownId() throws Exception {
		NewBannerAdManager.loadBanner("unit-b");
		NewBannerAdManager.loadBanner("");
		NewBannerAdManager.loadBanner("unit-unknown");
		AdTestSupport.idle();
		String out = AdTestSupport.nativeOutput();
		assertEquals(2, AdTestSupport.count(out, LOADED + "unit-b)"));
		assertEquals(1, AdTestSupport.count(out, LOADED + "unit-a)"));
		// Three native lines in all: the two setup loads and the unit-b reload. The empty id and
		// the unknown id produce nothing.
		assertEquals(3, AdTestSupport.count(out, "native"));
	}

	@Test
	public void orientationChangeKeepsTheShowingBannerOnScreenOnce() throws Exception {
		NewBannerAdManager.showBannerFromJS();
		Configuration config = new Configuration(app.get().getResources().getConfiguration());
		config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		app.get().onConfigurationChanged(config);
		assertEquals(1, content().getChildCount());
		// A single child inside the container shows that the banner view was not added a second
		// time on the orientation change.
		assertEquals(1, ((ViewGroup) content().getChildAt(0)).getChildCount());
	}

	@Test
	public void pauseStopsTheTimerAndResumeRestartsItWhileABannerShows() throws Exception {
		NewBannerAdManager.showBannerFromJS();
		app.pause();
		// Pausing while a banner shows stops the timer once. Resuming starts it again, giving a
		// count of two with the start made before the pause.
		assertEquals(1, timerLogs("停止定时器"));
		app.resume();
		assertEquals(2, timerLogs("启动定时器"));

		NewBannerAdManager.hideBannerFromJS();
		app.pause().resume();
		// With no banner showing, a pause and resume start no timer, so the count stays at two.
		assertEquals(2, timerLogs("启动定时器"));
	}

	@Test
	public void failedUnitIsRetriedNoMoreThanItsCount() throws Exception {
		// An empty unit id fails with No Fill. A retry count of 2 gives three attempts, the first
		// plus two retries, after which the failure counter resets and loading stops.
		NewBannerAdManager.initNewBannerAd(app.get(), new String[] { "" }, "bottom", new int[] { 2 });
		AdTestSupport.idle();
		assertEquals(3, AdTestSupport.count(AdTestSupport.nativeOutput(), "nativeLoadAdFailed(channel_maxReborn, , No Fill)"));
	}
}
