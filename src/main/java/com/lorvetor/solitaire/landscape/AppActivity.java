/*
 * Runs the game's single Activity. onCreate binds ZenSDK to it before loading the native library.
 * Each lifecycle callback then forwards to the reward-video manager, and the banner manager gets
 * only resume, pause, destroy and orientation changes.
 */
package com.lorvetor.solitaire.landscape;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brilano.newBannerAd.NewBannerAdManager;
import com.brilano.zensdk.ZenSDK;
import com.torreno.adNew.AdNewManager;

/**
 * The game's Activity: sets up ZenSDK, loads the native engine and hands its lifecycle to the ad
 * managers. The game's scripts initialise the managers.
 */
public class AppActivity extends Activity {
	private int mOrientation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ZenSDK holds this Activity before the native library is loaded, so its UI-thread helper
		// has an Activity to post to.
		ZenSDK.init(this);
		System.loadLibrary("zengame");
		// Stored so onConfigurationChanged can tell an orientation flip from other configuration
		// changes.
		mOrientation = getResources().getConfiguration().orientation;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdNewManager.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NewBannerAdManager.onResume();
		AdNewManager.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		NewBannerAdManager.onPause();
		AdNewManager.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdNewManager.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		// The managers are released before super.onDestroy runs, while the Activity is still
		// alive.
		NewBannerAdManager.onDestroy();
		AdNewManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		AdNewManager.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a changed orientation reaches the banner manager; a configuration change that keeps
		// the orientation is ignored.
		if (newConfig.orientation != mOrientation) {
			mOrientation = newConfig.orientation;
			NewBannerAdManager.onOrientationChanged();
		}
	}
}
