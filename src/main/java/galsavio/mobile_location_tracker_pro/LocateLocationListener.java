/*
 * Stores every location update in LocateMeActivity.lastLocation, so that field holds the latest
 * fix reported to this listener.
 */
package galsavio.mobile_location_tracker_pro;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps each reported location as the activity's lastLocation.
 */
class LocateLocationListener implements LocationListener {
    final LocateMeActivity activity;

    LocateLocationListener(LocateMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.lastLocation = location;
    }
}
