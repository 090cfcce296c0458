package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ad SDK's native ad (Google Mobile Ads): a placeholder ad with no content, handed
 * out by the stand-in AdLoader.
 */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
