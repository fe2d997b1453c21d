// Stand-in for the Google Maps my-location-button listener (renamed g).
package com.google.android.gms.maps;

public interface g {
    boolean a();
}
