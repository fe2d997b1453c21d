package galsavio.mobile_location_tracker_pro.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class StartAdListener extends AdListener {
    final StartActivity activity;

    StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * Builds a fresh request and loads again at once on every failure, with no delay or retry
     * limit.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        activity.adRequest = new AdRequest.Builder().addTestDevice("7C150123F8C16197853D570C6FF0D321").build();

        StartActivity.interstitialAd.loadAd(activity.adRequest);
    }

    @Override
    public void onAdClosed() {
        // Count the ad, restart the timer and load a new request
        StartActivity.adCounter++;

        // Restarting the timer clears adToggle until the countdown runs out again.
        StartActivity.adTimer.start();

        activity.adRequest = new AdRequest.Builder().addTestDevice("7C150123F8C16197853D570C6FF0D321").build();

        StartActivity.interstitialAd.loadAd(activity.adRequest);
    }
}
