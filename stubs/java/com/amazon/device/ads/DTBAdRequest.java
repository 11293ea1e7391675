// Stand-in for the Amazon Publisher Services SDK: only what the ad layer calls.
// No bid server is reached: a request answers later on the main looper, a bid when every slot id
// is non-empty, a no-fill error otherwise.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
	private DTBAdSize[] mSizes = new DTBAdSize[0];

	public void setSizes(DTBAdSize... sizes) {
		mSizes = sizes;
	}

	public void loadAd(DTBAdCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			boolean filled = mSizes.length > 0;
			for (DTBAdSize size : mSizes) {
				filled &= size.getSlotUUID() != null && !size.getSlotUUID().isEmpty();
			}
			if (filled) {
				callback.onSuccess(new DTBAdResponse());
			} else {
				callback.onFailure(new AdError("No Fill"));
			}
		});
	}
}
