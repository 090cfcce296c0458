package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (Google Mobile Ads): told when a shown interstitial closes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
