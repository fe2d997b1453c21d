package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
  final DisplayHistory history;

  DialogCancelListener(DisplayHistory history) {
    this.history = history;
  }

  /**
   * Cancels rather than dismisses, so any cancel listener on the dialog fires.
   */
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
