/*
 * Tints the dialog's close image gray while a finger is down on it, and resets it to a fully
 * transparent filter on release.
 */
package galsavio.mobile_location_tracker_pro;

import android.view.MotionEvent;
import android.view.View;

class CloseAppTouchListener implements View.OnTouchListener{
    final CloseAppDialog dialog;
    CloseAppTouchListener(CloseAppDialog dialog) { this.dialog = dialog;};
    @Override
    public boolean onTouch(View v, MotionEvent event) {
       if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
           dialog.closeButton.setColorFilter(CloseAppDialog.semiTransparentColor);
        } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
           dialog.closeButton.setColorFilter(CloseAppDialog.transparentColor);
       }
        // Returning false leaves the event unconsumed, so the image's click listener still
        // receives the tap.
        return false;
    }
};
