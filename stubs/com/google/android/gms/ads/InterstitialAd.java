// Stand-in for the Google Mobile Ads interstitial (an ad service, no network): loaded once a request is loaded into it; showing reports it closed.
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a request. */
    public void a(f request) {
        loaded = true;
        listener.a();
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad; the user closes it at once. */
    public void b() {
        loaded = false;
        listener.b();
    }
}
