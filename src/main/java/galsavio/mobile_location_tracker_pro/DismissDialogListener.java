/*
 * Button handler that dismisses the dialog it was built with when the button is clicked.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
  final DisplayHistory history;
  final Dialog dialog;

  DismissDialogListener(DisplayHistory history, Dialog dialog) {
    this.history = history;
    this.dialog = dialog;
  }

  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
