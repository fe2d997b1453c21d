// Stand-in for the Google Maps UI settings (renamed m): keeps the two flags the app sets.
package com.google.android.gms.maps;

public class m {
    public boolean zoomControls, myLocationButton;

    public void a(boolean enabled) {
        zoomControls = enabled;
    }

    public void b(boolean enabled) {
        myLocationButton = enabled;
    }
}
