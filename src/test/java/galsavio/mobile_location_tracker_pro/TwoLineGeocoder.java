/*
 * Stands in for every Geocoder the app creates. It reports a geocoder as present and answers each
 * reverse lookup with one address built from the coordinates.
 */
package galsavio.mobile_location_tracker_pro;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

/**
 * Robolectric's Geocoder keeps its addresses per instance, and the app makes its own: this one
 * gives every point the two-line address "N&lt;lat&gt;", "E&lt;lng&gt;".
 */
@Implements(Geocoder.class)
public class TwoLineGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        // For (51.5, -0.12) the lines are "N51.5" and "E-0.12"; max is ignored and the list always
        // holds exactly one address.
        Address address = new Address(Locale.ROOT);
        address.setAddressLine(0, "N" + lat);
        address.setAddressLine(1, "E" + lng);
        return List.of(address);
    }
}
