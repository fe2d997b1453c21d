package galsavio.mobile_location_tracker_pro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens location source settings from the finddistance path. gpsEnabled refreshes only in
 * onResume().
 */
class DistanceGpsSettingsListener implements DialogInterface.OnClickListener {
    final LaunchFragment fragment;

    DistanceGpsSettingsListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);
    }
}
