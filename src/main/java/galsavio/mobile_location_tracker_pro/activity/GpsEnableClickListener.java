/*
 * Positive-button handler for the GPS prompt raised when the setting button turns tracking on
 * while GPS is off.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

class GpsEnableClickListener implements DialogInterface.OnClickListener {
    final LaunchFragment fragment;

    GpsEnableClickListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);

        // startActivity returns before the settings screen is used, so this reads the GPS state as
        // it was at the tap.
        fragment.gpsEnabledNow = fragment.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 5 is odd, so tracking counts as off, and the next setting tap moves it to 6 and checks
        // GPS again.
        fragment.increment = 5;

    }
}
