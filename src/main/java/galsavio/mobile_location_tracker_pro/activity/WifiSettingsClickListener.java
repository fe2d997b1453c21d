/*
 * Handler for the settings button in the dialog LaunchFragment shows when neither Wi-Fi nor mobile
 * data is connected.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
    final LaunchFragment fragment;

    WifiSettingsClickListener(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the general settings screen, so either network can be switched on;
        // NetworkRefreshClickListener then checks the result.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        fragment.startActivity(intent);
    }
}
