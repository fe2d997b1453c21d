/*
 * Gives the delete button press feedback and triggers deletion on release; a translucent black
 * filter darkens the icon while it is pressed.
 */
package galsavio.mobile_location_tracker_pro;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

class HistoryClearTouchListener implements View.OnTouchListener {
  final DisplayHistory history;

  HistoryClearTouchListener(DisplayHistory history) {
    this.history = history;
  }

  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
    	this.history.deleteButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
      break;
    case MotionEvent.ACTION_UP:
    	this.history.onDeleteButtonClicked();
    	this.history.deleteButton.getDrawable().clearColorFilter();
    	this.history.deleteButton.invalidate();
      break;
    }
    // Returning true consumes every touch event, so the button's own click handling never sees it.
    return true;
  }
}
