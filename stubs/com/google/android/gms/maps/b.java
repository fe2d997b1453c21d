// Stand-in for the Google Maps camera update and its factory (renamed b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class b {
    final CameraPosition position;

    private b(CameraPosition position) {
        this.position = position;
    }

    /** Moves the camera to this position. */
    public static b a(CameraPosition position) {
        return new b(position);
    }
}
