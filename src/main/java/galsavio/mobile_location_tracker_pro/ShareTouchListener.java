package galsavio.mobile_location_tracker_pro;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens the share button while it is pressed.
 */
class ShareTouchListener implements View.OnTouchListener {
    final LocationActivity activity;
    ShareTouchListener(LocationActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // overlay is black with transparency of 0x77 (119)
                activity.shareButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                // Sharing starts on press, not on release. The overlay is cleared on ACTION_UP,
                // or on ACTION_CANCEL when the new screen takes the gesture.
                activity.shareAddress();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.shareButton.getDrawable().clearColorFilter();
                activity.shareButton.invalidate();
                break;
        }
        return true;
    }
}
