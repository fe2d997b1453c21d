package galsavio.mobile_location_tracker_pro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens location source settings. gpsEnabled sees any change only when onResume() next re-reads it.
 */
class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final LaunchFragment fragment;

    GpsSettingsClickListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);
    }
}
