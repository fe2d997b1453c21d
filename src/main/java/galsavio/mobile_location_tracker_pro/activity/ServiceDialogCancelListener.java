/*
 * Negative-button handler for the GPS prompt raised when the setting button turns tracking on.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.content.DialogInterface;

class ServiceDialogCancelListener implements DialogInterface.OnClickListener {
    final LaunchFragment fragment;

    ServiceDialogCancelListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the history buttons stay disabled and HistoryService is not
        // started.
        dialog.cancel();
    }
}
