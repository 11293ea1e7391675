package com.lorvetor.solitaire.landscape;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilano.newBannerAd.NewBannerAdManager;
import com.brilano.zensdk.ZenSDK;
import com.torreno.adNew.AdNewManager;
import com.torreno.adNew.AdOpenManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app afresh for a test and reads what the native side printed.
 */
public final class AdTestSupport {
	private static ByteArrayOutputStream nativeOut = new ByteArrayOutputStream();

	private AdTestSupport() {
	}

	/**
	 * Clears the managers' static state (it outlives a test in Robolectric's sandbox), captures
	 * System.out and starts AppActivity up to resumed.
	 */
	public static ActivityController<AppActivity> startApp() throws Exception {
		ZenSDK.cancelTimerTask();
		for (Class<?> c : new Class<?>[] { NewBannerAdManager.class, AdNewManager.class, AdOpenManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getName().equals("TAG")) {
					continue;
				}
				f.setAccessible(true);
				Object value = f.get(null);
				if (value instanceof Map) {
					((Map<?, ?>) value).clear();
				} else if (value instanceof Collection) {
					((Collection<?>) value).clear();
				} else if (f.getType() == boolean.class) {
					f.setBoolean(null, false);
				} else if (f.getType() == long.class) {
					f.setLong(null, 0);
				} else if (!f.getType().isPrimitive()) {
					f.set(null, null);
				}
			}
		}
		nativeOut = new ByteArrayOutputStream();
		System.setOut(new PrintStream(nativeOut, true));
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the GL thread ran all it was given. */
	public static void flushGLThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		ZenSDK.AsyncRunOnGLThread(done::countDown);
		done.await(5, TimeUnit.SECONDS);
	}

	/** The lines the native side printed, once the GL thread ran all it was given. */
	public static String nativeOutput() throws InterruptedException {
		flushGLThread();
		return nativeOutputSoFar();
	}

	public static String nativeOutputSoFar() {
		return nativeOut.toString();
	}

	public static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
