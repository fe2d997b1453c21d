/*
 * On a dialog button press, launches the system location source settings screen from the owning
 * activity.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GpsSettingsListener implements DialogInterface.OnClickListener {
    final LocateMeActivity activity;
    GpsSettingsListener(LocateMeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started from an activity context, so the intent needs no new-task flag.
        activity.startActivity(intent);
    }
}
