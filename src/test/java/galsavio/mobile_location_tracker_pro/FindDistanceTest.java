/*
 * Checks the distance screen, the directions parser and the place details page against a local
 * MapsApiServer. pointAt stores that server's address under "maps_api_url" in the default
 * preferences, and the app builds its request URLs from that value. await keeps running the main
 * looper until a background result shows up. TwoLineGeocoder shadows Geocoder, which is why marker
 * snippets read as two lines.
 */
package galsavio.mobile_location_tracker_pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mapsapi.MapsApiServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TwoLineGeocoder.class)
public class FindDistanceTest {
    /**
     * LocateMeActivity.mapType is static, so without this reset a value set in one test would leak
     * into the next.
     */
    @After
    public void resetMapType() {
        LocateMeActivity.mapType = GoogleMap.MAP_TYPE_NORMAL;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds. Each round runs queued main-thread work,
        // because results from real background threads arrive through it.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void pointAt(int port) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("maps_api_url", "http://127.0.0.1:" + port + "/").commit();
    }

    @Test
    public void findDistance() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address.
        HttpServer server = MapsApiServer.start(0);
        try {
            pointAt(server.getAddress().getPort());
            LocateMeActivity.mapType = GoogleMap.MAP_TYPE_HYBRID;
            FindDistance activity = Robolectric.buildActivity(FindDistance.class).setup().get();
            GoogleMap map = activity.map;
            assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);
            // The first tap marks the start. The second marks the destination and starts the route
            // request, which keeps the progress dialog up until the answer is drawn.
            map.tap(new LatLng(0, 0));
            map.tap(new LatLng(0, 1));
            assertTrue(activity.progressDialog.isShowing());
            await(() -> !map.polylines.isEmpty());
            assertFalse(activity.progressDialog.isShowing());
            // The distance and duration text come from the server's answer for these two points.
            assertEquals("Distance:111.2 km, Duration:133 mins", activity.distanceText.getText().toString());
            PolylineOptions line = map.polylines.get(0);
            assertEquals(Color.RED, line.color);
            assertEquals(2, line.points.size());
            assertEquals(1.0, line.points.get(1).longitude, 1e-9);
            assertEquals("Start Location:", map.markers.get(0).title);
            assertEquals("N0.0\nE0.0", map.markers.get(0).snippet);
            assertEquals("Destination Location:", map.markers.get(1).title);
            assertEquals("N0.0\nE1.0", map.markers.get(1).snippet);

            map.tap(new LatLng(1, 1)); // a new pair
            // A third tap clears the previous markers and route and starts over with only a start
            // marker.
            assertEquals(1, map.markers.size());
            assertEquals("Start Location:", map.markers.get(0).title);
            assertTrue(map.polylines.isEmpty());

            // With GPS off, the my-location button asks to enable it, and the positive button
            // opens the system location settings.
            shadowOf(activity.systemLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            map.pressMyLocationButton();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Enable GPS", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("android.settings.LOCATION_SOURCE_SETTINGS",
                    shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noPointsWhenServiceUnreachable() throws Exception {
        // Binding and then closing a socket leaves a port with nothing listening, so the request
        // fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            pointAt(closed.getLocalPort());
        }
        FindDistance activity = Robolectric.buildActivity(FindDistance.class).setup().get();
        activity.map.tap(new LatLng(0, 0));
        activity.map.tap(new LatLng(0, 1));
        // A failed fetch ends in the "No Points" toast and draws nothing.
        await(() -> "No Points".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.map.polylines.isEmpty());
    }

    static String route(String polyline) {
        // Builds one route with one leg: distance "1 km", duration "2 mins", and a single step
        // whose encoded polyline is the argument.
        return "{\"legs\":[{\"distance\":{\"text\":\"1 km\"},\"duration\":{\"text\":\"2 mins\"},"
                + "\"steps\":[{\"polyline\":{\"points\":\"" + polyline + "\"}}]}]}";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void decodesPolylineSignsAndChunks() throws Exception {
        // (38.5,-120.2), (-33.86,151.2), (-33.86001,151.20001): signs both ways, 1- to 6-chunk values
        List<List<Map<String, String>>> routes = new DirectionsParser().parseRoutes(
                new JSONObject("{\"routes\":[" + route("_p~iF~ps|U~xsxL_ynwr@@A") + "]}"));
        // Each route is a list of maps: entry 0 holds the distance, entry 1 the duration, and each
        // later entry one point as "lat" and "lng" strings, so three points make five entries.
        List<Map<String, String>> path = routes.get(0);
        assertEquals("1 km", path.get(0).get("distance"));
        assertEquals("2 mins", path.get(1).get("duration"));
        double[] expected = {38.5, -120.2, -33.86, 151.2, -33.86001, 151.20001};
        assertEquals(5, path.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[2 * i], Double.parseDouble(path.get(i + 2).get("lat")), 1e-9);
            assertEquals(expected[2 * i + 1], Double.parseDouble(path.get(i + 2).get("lng")), 1e-9);
        }
    }

    @Test
    public void keepsFinishedRoutesOfBrokenAnswer() throws Exception {
        // a leg without distance; a polyline cut off mid-value
        for (String broken : new String[] {"{\"legs\":[{}]}", route("_p~iF~ps|U_")}) {
            // Each broken second route is dropped, while the finished first route stays with three
            // entries: distance, duration and one point.
            List<?> routes = new DirectionsParser().parseRoutes(
                    new JSONObject("{\"routes\":[" + route("??") + "," + broken + "]}"));
            assertEquals(1, routes.size());
            assertEquals(3, ((List<?>) routes.get(0)).size());
        }
    }

    @Test
    public void placeDetails() throws Exception {
        HttpServer server = MapsApiServer.start(0);
        try {
            pointAt(server.getAddress().getPort());
            // The fixture's name has an accented letter and double quotes, and the quotes must
            // come back escaped by htmlEncode.
            String page = page("REF_CAFE");
            assertTrue(page, page.contains("<h2>Café &quot;Blue Kettle&quot;</h2>"));
            assertTrue(page, page.contains("88 Harbour Road\\Pier 2, Saltmere SM7 4LP, Exampleland"));
            assertTrue(page, page.contains("+00 202 555 0199"));
            // An unknown reference gets an answer with no place, which leads to the fallback page.
            assertTrue(page("NO_SUCH_PLACE").contains("No details were found"));
        } finally {
            server.stop(0);
        }
    }

    static String page(String reference) throws InterruptedException {
        // PlaceDetailsActivity reads the place reference from the "reference" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceDetailsActivity.class)
                .putExtra("reference", reference);
        ShadowWebView web = shadowOf(Robolectric.buildActivity(PlaceDetailsActivity.class, intent).setup().get().webView);
        // The page appears only after the download and PlaceDetailsLoader finish off the main
        // thread.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }
}
