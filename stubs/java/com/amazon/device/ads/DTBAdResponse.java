// Stand-in for the Amazon Publisher Services SDK: only what the ad layer calls.
package com.amazon.device.ads;

/**
 * A bid, handed on to the mediation SDK as it is.
 */
public class DTBAdResponse {
}
