package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request (Google Mobile Ads), which can't be had here: a request
 * carries nothing, since the stand-in ad service fills every request at once.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /** Test devices matter only to the real ad servers; the stand-in has none to tell. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
