/*
 * Positive-button handler of the enable-GPS dialog: it starts the system location source settings
 * screen from the FindDistance activity held by the GpsEnabledListener.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	final GpsEnabledListener listener;

	OpenLocationSettingsListener(GpsEnabledListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		this.listener.activity.startActivity(intent);
	}
}
