// Stand-in for the Google Mobile Ads SDK: only what the ad layer calls.
package com.google.android.gms.ads;

/**
 * Why an ad failed.
 */
public class AdError {
	private final int mCode;
	private final String mMessage;

	public AdError(int code, String message) {
		mCode = code;
		mMessage = message;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
