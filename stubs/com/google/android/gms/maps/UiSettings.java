// Stand-in for the Google Maps UI settings: keeps the two flags the app sets.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean zoomControls, myLocationButton;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
