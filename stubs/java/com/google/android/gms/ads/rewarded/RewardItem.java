// Stand-in for the Google Mobile Ads SDK: only what the ad layer calls.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a user earned by watching a rewarded ad.
 */
public interface RewardItem {
}
