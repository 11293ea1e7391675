// Stand-in for the Amazon Publisher Services SDK: only what the ad layer calls.
package com.amazon.device.ads;

public interface DTBAdCallback {
	void onFailure(AdError adError);

	void onSuccess(DTBAdResponse dtbAdResponse);
}
