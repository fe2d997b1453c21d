// Stand-in for the Google Mobile Ads interstitial (an ad service, no network): loaded once a request is loaded into it; showing reports it closed.
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad; the user closes it at once. */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
