/*
 * Checks that startApp binds ZenSDK to the Activity and that a pause reaches the banner manager.
 * Also checks that listener calls reach the native side only on the GL thread, after the caller
 * returns and in call order. The GL thread is held busy first, so any output that appears early
 * would show that a call ran on the caller's thread.
 */
package com.lorvetor.solitaire.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brilano.zensdk.ZenSDK;
import com.torreno.ad.ZenInterstitialAdListener;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startSetsUpZenSDKAndHandsLifecycleToManagers() throws Exception {
		ActivityController<AppActivity> app = AdTestSupport.startApp();
		assertSame(app.get(), ZenSDK.getmContext());

		app.pause();
		assertTrue(ShadowLog.getLogsForTag("NewBannerAdManager").stream().anyMatch(l -> l.msg.contains("停止定时器")));
	}

	@Test
	public void listenerCallReachesNativeSideOnGLThreadAfterItReturns() throws Exception {
		AdTestSupport.startApp();
		// The latch keeps the single GL thread busy, so the listener calls below can only queue
		// behind it.
		CountDownLatch glBusy = new CountDownLatch(1);
		ZenSDK.AsyncRunOnGLThread(() -> {
			try {
				glBusy.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		int[] prices = { 120, 80 };
		ZenInterstitialAdListener.onShowAdSucceeded("admob", 7, "unit-x", prices);
		ZenInterstitialAdListener.onLoadAdFailed("admob", "unit-y", "No fill.");
		Thread.sleep(100);
		// After the 100 ms wait, no native line may have appeared while the GL thread is held.
		assertFalse(AdTestSupport.nativeOutputSoFar().contains("native"));

		glBusy.countDown();
		String out = AdTestSupport.nativeOutput();
		assertEquals(1, AdTestSupport.count(out, "nativeShowAdSucceeded(admob, 7, unit-x, [120, 80])"));
		// The lines print in call order because the GL executor runs its tasks one at a time.
		assertTrue(out.indexOf("nativeShowAdSucceeded") < out.indexOf("nativeLoadAdFailed(admob, unit-y, No fill.)"));
	}
}
