/*
 * Dialog button handler that does nothing itself; the alert dialog still closes on the click.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;

class HistoryNoOpClickListener implements DialogInterface.OnClickListener {
  final DisplayHistory history;

  HistoryNoOpClickListener(DisplayHistory history) {
    this.history = history;
  }

  public void onClick(DialogInterface dialog, int which) {
    
  }
}
