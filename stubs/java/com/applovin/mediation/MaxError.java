// Stand-in for the AppLovin MAX SDK: only what the ad layer calls.
package com.applovin.mediation;

/**
 * Why a MAX ad failed to load or display.
 */
public class MaxError {
	private final int mCode;
	private final String mMessage;

	public MaxError(int code, String message) {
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
