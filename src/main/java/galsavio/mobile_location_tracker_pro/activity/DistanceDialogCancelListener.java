/*
 * Negative-button handler for the GPS prompt that LaunchFragment shows from the finddistance
 * button.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.content.DialogInterface;

class DistanceDialogCancelListener implements DialogInterface.OnClickListener {
    final LaunchFragment fragment;

    DistanceDialogCancelListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog, so the next finddistance tap prompts again until onResume() sees
        // GPS on.
        dialog.cancel();
    }
}
