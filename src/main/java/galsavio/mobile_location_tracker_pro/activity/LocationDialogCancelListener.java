/*
 * Negative-button handler for the GPS prompt that LaunchFragment shows from the loc button.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.content.DialogInterface;

class LocationDialogCancelListener implements DialogInterface.OnClickListener {
    final LaunchFragment fragment;

    LocationDialogCancelListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the loc button stays blocked until onResume() sees GPS on.
        dialog.cancel();
    }
}
