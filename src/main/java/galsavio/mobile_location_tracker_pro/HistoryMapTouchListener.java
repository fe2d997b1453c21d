package galsavio.mobile_location_tracker_pro;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

class HistoryMapTouchListener implements View.OnTouchListener {
  final DisplayHistory history;

  HistoryMapTouchListener(DisplayHistory history) {
    this.history = history;
  }

  /**
   * On release, the map screen opens unless the Play services result is not SUCCESS, in which
   * case its error dialog is shown instead. Returning false lets the view handle the event too.
   */
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
    	this.history.showOnButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
      break;
    case MotionEvent.ACTION_UP:
    	this.history.showOnButton.getDrawable().clearColorFilter();
    	this.history.showOnButton.invalidate();
		if (this.history.playServicesResult != ConnectionResult.SUCCESS) {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(this.history.playServicesResult, this.history, 10);
		      errorDialog.show();
		} else {
	      Intent intent = new Intent(this.history.getApplicationContext(), Polylines.class);
	      this.history.startActivity(intent);
	    }
	      break;
    }
    return false;
  }
}
