package com.brilano.zensdk;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's Activity and runs work on the UI thread, on the engine's GL thread and on one
 * shared timer. The GL thread is one background thread, so posted work runs in order and after
 * the caller returns.
 */
public class ZenSDK {

	private static Activity mContext = null;

	private static final ExecutorService mGLThread = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "GLThread");
		t.setDaemon(true);
		return t;
	});

	private static Timer mTimer = null;

	public static void init(Activity activity) {
		mContext = activity;
	}

	public static Activity getmContext() {
		return mContext;
	}

	public static void AsyncRunOnUiThread(Runnable runnable) {
		mContext.runOnUiThread(runnable);
	}

	public static void AsyncRunOnGLThread(Runnable runnable) {
		mGLThread.execute(runnable);
	}

	public static synchronized void scheduleTimerTask(TimerTask task, long delay, long period) {
		// A cancelled Timer takes no more tasks, so a new one is made after each cancel.
		if (mTimer == null) {
			mTimer = new Timer("ZenTimer", true);
		}
		mTimer.schedule(task, delay, period);
	}

	public static synchronized void cancelTimerTask() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
}
