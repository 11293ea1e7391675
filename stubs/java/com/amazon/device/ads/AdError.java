// Stand-in for the Amazon Publisher Services SDK: only what the ad layer calls.
package com.amazon.device.ads;

/**
 * Why a bid request failed.
 */
public class AdError {
	private final String mMessage;

	public AdError(String message) {
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}
}
