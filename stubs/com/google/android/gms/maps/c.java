// Stand-in for GoogleMap (renamed c): keeps what the app hands it, so a run can read it back, and lets a run tap it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public class c {
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public final m uiSettings = new m();
    public final List<d> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public CameraPosition camera;
    public f clickListener;
    public g myLocationButtonListener;

    /** Clears markers and lines. */
    public void b() {
        markers.clear();
        polylines.clear();
    }

    /** Adds a marker. */
    public d a(MarkerOptions options) {
        d marker = new d(options);
        markers.add(marker);
        return marker;
    }

    /** Adds a line. */
    public void a(PolylineOptions options) {
        polylines.add(options);
    }

    public void a(boolean myLocation) {
        myLocationEnabled = myLocation;
    }

    public void a(int type) {
        mapType = type;
    }

    /** Moves the camera. */
    public void a(b update) {
        camera = update.position;
    }

    public m c() {
        return uiSettings;
    }

    public void a(f listener) {
        clickListener = listener;
    }

    public void a(g listener) {
        myLocationButtonListener = listener;
    }

    /** A finger's tap at a point. */
    public void tap(LatLng point) {
        clickListener.a(point);
    }

    /** A press of the my-location button. */
    public boolean pressMyLocationButton() {
        return myLocationButtonListener.a();
    }
}
