package galsavio.mobile_location_tracker_pro;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens the rate button while it is pressed.
 */
class RateTouchListener implements View.OnTouchListener {
    final LocationActivity activity;
    RateTouchListener(LocationActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // overlay is black with transparency of 0x77 (119)
                activity.rateButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                // The page opens on press, not on release. The overlay is cleared on ACTION_UP,
                // or on ACTION_CANCEL when the new screen takes the gesture.
                activity.openRatingPage();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.rateButton.getDrawable().clearColorFilter();
                activity.rateButton.invalidate();
                break;
        }
        return true;
    }
}
