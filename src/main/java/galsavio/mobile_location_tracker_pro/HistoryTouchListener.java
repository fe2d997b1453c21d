/*
 * Press feedback for the track button: the icon darkens on touch-down, and on release the
 * highlight clears before the track action runs.
 */
package galsavio.mobile_location_tracker_pro;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

class HistoryTouchListener implements View.OnTouchListener {
  final DisplayHistory history;

  HistoryTouchListener(DisplayHistory history) {
    this.history = history;
  }

  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
    	this.history.trackButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
	break;
    case MotionEvent.ACTION_UP:
    	this.history.trackButton.getDrawable().clearColorFilter();
    	this.history.trackButton.invalidate();
    	this.history.onTrackButtonClicked();
      break;
    }
    // Returning false leaves the event unconsumed, so the view can still handle it.
    return false;
  }
}
