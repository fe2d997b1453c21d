/*
 * Lets the user mark two points on a map and shows the route between them. onCreate sets up the
 * map with the shared map type and hands taps to MapTapListener. The helpers here give that code
 * the page text of a URL, the address of a point and the URL of the directions request.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.ProgressDialog;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Two taps on the map mark a start and a destination; the route between them is fetched from the
 * directions service, drawn, and its distance and duration shown.
 */
public class FindDistance extends AppCompatActivity {
    GoogleMap map;
    Marker marker;
    ArrayList<LatLng> points = new ArrayList<>();
    ProgressDialog progressDialog;
    int attempts = 0;
    LocationManager systemLocationManager;
    TextView distanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finddistance);
        distanceText = (TextView) findViewById(R.id.distance);
        systemLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // The map type comes from the static LocateMeActivity.mapType, so a choice made there
        // carries over.
        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        map.setMapType(LocateMeActivity.mapType);
        map.setMyLocationEnabled(true);
        map.setOnMapClickListener(new MapTapListener(this));
        map.setOnMyLocationButtonClickListener(new GpsEnabledListener(this));
    }

    String fetchUrlContent(String url) throws IOException {
        return PlaceDetailsActivity.downloadUrl(url);
    }

    /** The point's address, or "" when Geocoder gives none. */
    String reverseGeocode(LatLng point) {
        // A failed lookup and a point with no address both give "", so callers never get null.
        String address = null;
        try {
            address = ReverseGeocodeTask.addressAt(this, point.latitude, point.longitude);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address == null ? "" : address;
    }

    String buildDirectionsUrl(LatLng origin, LatLng dest) {
        // Coordinates go in as plain doubles: origin (0,0) and destination (0,1) give
        // "directions/json?origin=0.0,0.0&destination=0.0,1.0&sensor=false" after the base URL.
        return PlaceDetailsActivity.apiUrl(this) + "directions/json?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude + "&sensor=false";
    }
}
