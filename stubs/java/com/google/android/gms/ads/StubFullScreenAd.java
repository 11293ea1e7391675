// Stand-in for the Google Mobile Ads SDK, no class of it: the part its full-screen ads share here.
// No ad network is reached: a load answers later on the main looper, loaded for a non-empty unit
// id, no fill for an empty one; a show answers later shown, then dismissed, as if the user watched
// the ad and closed it, or failed to show when the activity is finishing or destroyed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class StubFullScreenAd {
	private static final int ERROR_CODE_INTERNAL_ERROR = 0;
	private static final int ERROR_CODE_NO_FILL = 3;

	private FullScreenContentCallback mCallback;

	protected static void answerLoad(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) {
				failed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
			} else {
				loaded.run();
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		mCallback = callback;
	}

	// whileShown runs between shown and dismissed.
	protected void present(Activity activity, Runnable whileShown) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (activity.isFinishing() || activity.isDestroyed()) {
				if (mCallback != null) {
					mCallback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_INTERNAL_ERROR, "The activity is gone."));
				}
				return;
			}
			if (mCallback != null) {
				mCallback.onAdShowedFullScreenContent();
			}
			whileShown.run();
			if (mCallback != null) {
				mCallback.onAdDismissedFullScreenContent();
			}
		});
	}
}
