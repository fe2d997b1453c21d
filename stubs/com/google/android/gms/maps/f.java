// Stand-in for the Google Maps click listener (renamed f).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface f {
    void a(LatLng point);
}
