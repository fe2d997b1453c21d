/*
 * Gives the locate button pressed feedback with a dark overlay on its drawable, and on release
 * clears the overlay and asks the activity to show the current address.
 */
package galsavio.mobile_location_tracker_pro;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

class LocateButtonTouchListener implements View.OnTouchListener {
    final LocateMeActivity activity;
    LocateButtonTouchListener(LocateMeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // overlay is black with transparency of 0x77 (119)

                try {
                    // SRC_ATOP paints the overlay only over the drawable's non-transparent pixels,
                    // so the icon keeps its shape.
                    activity.locateButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case MotionEvent.ACTION_UP:


                try {
                    // clear the overlay
                    activity.locateButton.getDrawable().clearColorFilter();
                    activity.locateButton.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even when clearing the overlay threw, since that exception is caught and
                // printed.
                activity.showCurrentAddress();
                break;
        }
        // Consuming every event means any click listener on the button does not fire, so ACTION_UP
        // alone triggers the lookup.
        return true;
    }
}
