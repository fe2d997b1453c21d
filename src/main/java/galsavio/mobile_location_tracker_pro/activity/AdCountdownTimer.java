/*
 * Time-based gate on the static flag StartActivity.adToggle, which every StartActivity shares.
 * StartAdListener.onAdClosed() restarts this timer through StartActivity.adTimer.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.os.CountDownTimer;

/**
 * Drives StartActivity.adToggle: false on each tick, true once the countdown finishes.
 */
class AdCountdownTimer extends CountDownTimer {
    final StartActivity activity;

    AdCountdownTimer(StartActivity activity, long millisInFuture, long countDownInterval) {
        // Both values are in milliseconds, as CountDownTimer takes them.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        StartActivity.adToggle = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        StartActivity.adToggle = false;
    }
}
