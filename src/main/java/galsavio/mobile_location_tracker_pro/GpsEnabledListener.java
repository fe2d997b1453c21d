/*
 * Intercepts the map's my-location button. When the GPS provider is off, a dialog asks the user to
 * turn it on, with buttons that open location settings or cancel.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;

class GpsEnabledListener implements GoogleMap.OnMyLocationButtonClickListener {
	final FindDistance activity;

	GpsEnabledListener(FindDistance activity) {
		this.activity = activity;
	}

	public boolean onMyLocationButtonClick() {
		if (!this.activity.systemLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle(R.string.enable_gps);
			builder.setMessage(R.string.enable_gps_dialog);
			builder.setPositiveButton("Go to location settings", new OpenLocationSettingsListener(this));
			builder.setNegativeButton("cancel", new GpsDialogCancelListener(this));
			Dialog dialog = builder.create();
			dialog.show();
		}
		// Returning true consumes the click, so the map never performs its default move to the
		// user's location, whether GPS is on or not.
		return true;
	}
}
