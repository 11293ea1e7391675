/*
 * Checks AdOpenManager's app-open ad by counting its log lines. A shown ad is used up and fetched
 * anew, and an ad that fails to show is dropped and fetched again. A show with nothing loaded only
 * fetches, and repeated readiness checks start a single fetch.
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
public class AdOpenManagerTest {
	private AdOpenManager manager;
	private AppActivity activity;

	@Before
	public void startApp() throws Exception {
		manager = AdOpenManager.getInstance();
		activity = AdTestSupport.startApp().get();
		manager.initAdOpen(activity);
	}

	private int logs(String part) {
		return (int) ShadowLog.getLogsForTag("Ad_Open_Manager").stream().filter(l -> l.msg.contains(part)).count();
	}

	@Test
	public void loadedAdIsShownAndFetchedAnewWhenDismissed() {
		manager.loadOpenAd();
		AdTestSupport.idle();
		assertTrue(manager.isAdReady());

		manager.showAdIfAvailable();
		assertEquals(1, logs("manager show open ad"));
		AdTestSupport.idle();
		// Two requests are logged: the first load and the fetch after dismissal.
		assertEquals(2, logs("manager request open ad"));
		assertTrue(manager.isAdReady());
	}

	@Test
	public void adThatFailsToShowIsDroppedAndFetchedAnew() {
		manager.loadOpenAd();
		AdTestSupport.idle();
		// The first show runs against a finished Activity and fails, which drops the ad and
		// fetches another; the second show uses the new ad.
		activity.finish();
		manager.showAdIfAvailable();
		AdTestSupport.idle();

		manager.showAdIfAvailable();
		assertEquals(1, logs("manager show open ad"));
		AdTestSupport.idle();
		assertEquals(2, logs("manager request open ad"));
		assertTrue(manager.isAdReady());
	}

	@Test
	public void showWithNothingLoadedFetches() {
		manager.showAdIfAvailable();
		// With nothing loaded, the show is refused and a fetch starts instead.
		assertEquals(1, logs("Can not show ad."));
		assertEquals(0, logs("manager show open ad"));
		AdTestSupport.idle();
		assertEquals(1, logs("manager request open ad"));
		assertTrue(manager.isAdReady());
	}

	@Test
	public void isAdReadyFetchesAtMostOnceInTenSecondsWhileNotReady() {
		assertFalse(manager.isAdReady());
		assertFalse(manager.isAdReady());
		// Two readiness checks in a row while not ready start only one fetch.
		assertEquals(1, logs("fitch open ad"));
	}
}
