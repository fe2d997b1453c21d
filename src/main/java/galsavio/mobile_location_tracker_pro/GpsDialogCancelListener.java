/*
 * Negative-button handler for the enable-GPS dialog: it cancels and closes the dialog, leaving
 * location settings untouched.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;

class GpsDialogCancelListener implements DialogInterface.OnClickListener {
	final GpsEnabledListener listener;

	GpsDialogCancelListener(GpsEnabledListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
