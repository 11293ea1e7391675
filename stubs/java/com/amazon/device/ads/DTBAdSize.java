// Stand-in for the Amazon Publisher Services SDK: only what the ad layer calls.
package com.amazon.device.ads;

/**
 * The size and slot of a bid request; only the slot decides the stand-in's answer.
 */
public class DTBAdSize {
	private final String mSlotUUID;

	public DTBAdSize(int width, int height, String slotUUID) {
		mSlotUUID = slotUUID;
	}

	String getSlotUUID() {
		return mSlotUUID;
	}
}
