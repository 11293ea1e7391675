/*
 * Relays ad events from the Java ad controllers to native code. Each public static method captures
 * its arguments in a Runnable, hands it to ZenSDK.AsyncRunOnGLThread and returns at once; the
 * Runnable later calls the matching private native method on whatever thread AsyncRunOnGLThread
 * runs it. Interstitial, banner and native-ad events have separate entry points, and the native-ad
 * ones forward to the nativeBigBanner* declarations. Most methods first write a ZenLog line on the
 * calling thread, so the log entry is written before the native call happens.
 */
package com.torreno.ad;

import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class ZenInterstitialAdListener {
    private static final String TAG = "AdListener_Java";

    /**
     * Forwards without logging; priceIntArr is captured by reference, so any change a caller makes
     * to the array before the Runnable runs is what the native side receives.
     */
    public static void onShowAdSucceeded(final String adChannelName, final int runningNumber, final String unitId, final int[] priceIntArr) {
        // This pattern repeats in every method: the parameters are final so the anonymous Runnable
        // can capture them, and the deferred run sees exactly the values passed in.
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeShowAdSucceeded(adChannelName, runningNumber, unitId, priceIntArr);
            }
        });
    }

    /**
     * Forwards only the channel name and ad id, and writes nothing to the log.
     */
    public static void onTryLoadAd(final String adChannelName, final String adId) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeTryLoadAd(adChannelName, adId);
            }
        });
    }

    /**
     * delayValue is logged as the load time and passed unchanged as the loadTime argument of
     * nativeLoadAdSucceeded.
     */
    public static void onLoadAdSucceeded(final String adChannelName, final String adId, final int delayValue) {
        ZenLog.print(TAG, "onLoadAdSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], LoadTime is [" + delayValue + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeLoadAdSucceeded(adChannelName, adId, delayValue);
            }
        });
    }

    /**
     * The failure reason string goes to native code as given, with no log line on the Java side.
     */
    public static void onLoadAdFailed(final String adChannelName, final String adId, final String failedReason) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeLoadAdFailed(adChannelName, adId, failedReason);
            }
        });
    }

    /**
     * delayValue is logged as the loaded time and reaches the native side as loadedTime.
     */
    public static void onAdShow(final String adChannelName, final String adId, final int delayValue) {
        ZenLog.print(TAG, "onAdShow: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], LoadedTime is [" + delayValue + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAdShow(adChannelName, adId, delayValue);
            }
        });
    }

    /**
     * Carries no timing value, unlike onAdShow, only the channel name and ad id.
     */
    public static void onAdShowSucceed(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onAdShowSucceed: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAdShowSucceed(adChannelName, adId);
            }
        });
    }

    /**
     * Takes the same runningNumber parameter as onShowAdSucceeded and no ad id; nothing is logged.
     */
    public static void onShowAdFailed(final String adChannelName, final int runningNumber) {
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeShowAdFailed(adChannelName, runningNumber);
            }
        });
    }

    /**
     * delayValue is logged as the click time and forwarded as clickTime.
     */
    public static void onClickAd(final String adChannelName, final String adId, final int delayValue) {
        ZenLog.print(TAG, "onClickAd: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], ClickTime is [" + delayValue + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeClickAd(adChannelName, adId, delayValue);
            }
        });
    }

    /**
     * delayValue is logged as the close time and forwarded as closeTime.
     */
    public static void onAdClosed(final String adChannelName, final String adId, final int delayValue) {
        ZenLog.print(TAG, "onAdClosed: ChannelName is [" + adChannelName + "], AdId is [" + adId + "], CloseTime is [" + delayValue + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeAdClosed(adChannelName, adId, delayValue);
            }
        });
    }

    /**
     * The banner methods from here on pass only the channel name and ad id, except onBannerHide,
     * which also carries a time value.
     */
    public static void onBannerClosed(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerClosed: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerClosed(adChannelName, adId);
            }
        });
    }

    public static void onBannerLoadSucceeded(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerLoadSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerLoadSucceeded(adChannelName, adId);
            }
        });
    }

    public static void onBannerShow(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerShow: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerShow(adChannelName, adId);
            }
        });
    }

    public static void onBannerShowSucceeded(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerShowSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerShowSucceeded(adChannelName, adId);
            }
        });
    }

    public static void onBannerClick(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerClick: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerClick(adChannelName, adId);
            }
        });
    }

    /**
     * The log line leaves out delayValue, which is still forwarded to native code as closeTime.
     */
    public static void onBannerHide(final String adChannelName, final String adId, final int delayValue) {
        ZenLog.print(TAG, "onBannerHide: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBannerHide(adChannelName, adId, delayValue);
            }
        });
    }

    /**
     * The log text here and in the next three methods uses the banner wording, so native-ad events
     * read like banner events in the log; the native target is the BigBanner variant.
     */
    public static void onNativeLoadSucceeded(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerLoadSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBigBannerLoadSucceeded(adChannelName, adId);
            }
        });
    }

    public static void onNativeShow(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerShow: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBigBannerShow(adChannelName, adId);
            }
        });
    }

    public static void onNativeShowSucceeded(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerShowSucceeded: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {

                // As with the other native-ad events, the BigBanner entry point receives just the
                // channel name and ad id.
                nativeBigBannerShowSucceeded(adChannelName, adId);
            }
        });
    }

    public static void onNativeClick(final String adChannelName, final String adId) {
        ZenLog.print(TAG, "onBannerClick: ChannelName is [" + adChannelName + "], AdId is [" + adId + "].");
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBigBannerClick(adChannelName, adId);
            }
        });
    }

    /**
     * These are implemented in a native library through JNI; if one is called before that library
     * is loaded, the UnsatisfiedLinkError is thrown on the thread that runs the Runnable, not in
     * the caller.
     */
    private static native void nativeTryLoadAd(String adChannelName, String adId);

    private static native void nativeLoadAdSucceeded(String adChannelName, String adId, int loadTime);

    private static native void nativeLoadAdFailed(String adChannelName, String adId, String reason);

    private static native void nativeAdShow(String adChannelName, String adId, int loadedTime);

    private static native void nativeAdShowSucceed(String adChannelName, String adId);

    private static native void nativeShowAdFailed(String adChannelName, int runningNumber);

    private static native void nativeClickAd(String adChannelName, String adId, int clickTime);

    /**
     * The only declaration taking an array: the price values travel as an int array next to the
     * running number and unit id.
     */
    private static native void nativeShowAdSucceeded(String adChannelName, int runningNumber, String unitId, int[] priceIntArr);

    private static native void nativeAdClosed(String adChannelName, String adId, int closeTime);

    private static native void nativeBannerClosed(String adChannelName, String adId);

    private static native void nativeBannerLoadSucceeded(String adChannelName, String adId);

    private static native void nativeBannerShow(String adChannelName, String adId);

    private static native void nativeBannerShowSucceeded(String adChannelName, String adId);

    private static native void nativeBannerClick(String adChannelName, String adId);

    /**
     * The parameter names in these declarations, such as closeTime here, are what the Java
     * delayValue arguments turn into on the native side.
     */
    private static native void nativeBannerHide(String adChannelName, String adId, int closeTime);

    private static native void nativeBigBannerLoadSucceeded(String adChannelName, String adId);

    private static native void nativeBigBannerShow(String adChannelName, String adId);

    private static native void nativeBigBannerShowSucceeded(String adChannelName, String adId);

    private static native void nativeBigBannerClick(String adChannelName, String adId);
}
