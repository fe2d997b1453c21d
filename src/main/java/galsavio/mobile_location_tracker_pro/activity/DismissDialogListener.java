/*
 * Click handler that closes the Dialog it was built with, whichever view is clicked.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final StartActivity activity;
    final Dialog dialog;

    DismissDialogListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss() closes the dialog without firing its cancel listener.
        dialog.dismiss();
    }
}
