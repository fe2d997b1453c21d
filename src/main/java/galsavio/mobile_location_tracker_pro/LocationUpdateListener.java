/*
 * Passes each location update straight to LocationActivity.updateLocation, which does all the
 * work; this listener keeps no state of its own.
 */
package galsavio.mobile_location_tracker_pro;

import android.location.Location;
import android.location.LocationListener;

/**
 * Hands each new fix to LocationActivity.updateLocation.
 */
class LocationUpdateListener implements LocationListener {
    final LocationActivity activity;

    LocationUpdateListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.updateLocation(location);
    }
}
