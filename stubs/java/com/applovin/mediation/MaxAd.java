// Stand-in for the AppLovin MAX SDK: only what the ad layer calls.
package com.applovin.mediation;

/**
 * A loaded MAX ad.
 */
public interface MaxAd {
}
