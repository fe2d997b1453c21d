/*
 * Drives the location screens under Robolectric. setUp grants location access and keeps the shadow
 * LocationManager. Each test simulates locations or taps, then reads the map's camera and markers,
 * the intents started or the stored preferences. The TwoLineGeocoder shadow turns every location
 * into the lines "N<lat>" and "E<lng>", which is why snippets and shared texts begin that way.
 * mapType writes the static LocateMeActivity.mapType that the other map screens read, so
 * resetMapType restores it after every test.
 */
package galsavio.mobile_location_tracker_pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TwoLineGeocoder.class)
public class LocateShareMapTypeTest {
    /**
     * Expected share-app text, checked both from the share-app button and from every screen's
     * options menu.
     */
    static final String SHARE_APP = "Track where your phone has been with Mobile Location Tracker Pro: "
            + "https://play.google.com/store/apps/details?id=galsavio.mobile_location_tracker_pro";

    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        // Granted before any activity is built, so every test starts with location access already
        // present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE));
    }

    @After
    public void resetMapType() {
        // The static outlives each test; mapType leaves it on satellite, and without this reset
        // later tests would build their maps with that type.
        LocateMeActivity.mapType = GoogleMap.MAP_TYPE_NORMAL;
    }

    /**
     * Every location built here sits at latitude 51.5, longitude -0.12. Only provider, time and
     * accuracy vary, which are what chooseBetterLocation compares.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location l = new Location(provider);
        l.setLatitude(51.5);
        l.setLongitude(-0.12);
        l.setTime(time);
        l.setAccuracy(accuracy);
        return l;
    }

    /**
     * Sends a real down and up pair 50 ms apart at (1,1), so the view's own touch handling decides
     * the click. Idling the main looper then runs the click and anything it posted.
     */
    private static void press(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes one intent from the started-activity queue, so successive calls return
     * successive intents and null once it is empty.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String sharedText(Activity a) {
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * The fragment's GoogleMap is read directly for its camera, markers and map type.
     */
    private static GoogleMap mapOf(Activity a) {
        return ((SupportMapFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void locateMe() {
        // With both providers off, the screen shows a hint toast and a dialog leading to the
        // location settings.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<LocateMeActivity> controller =
                Robolectric.buildActivity(LocateMeActivity.class).setup();
        LocateMeActivity a = controller.get();
        assertTrue(ShadowToast.showedCustomToast(
                "To show the exact location just tap on locate me button", R.id.toast_text_1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A one-element array lets the lambda record the cancel, since a captured local must be
        // effectively final.
        boolean[] cancelled = {false};
        dialog.setOnCancelListener(x -> cancelled[0] = true);
        // The negative button must cancel the dialog, not merely dismiss it, or the listener would
        // not fire.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(cancelled[0]);
        // Pausing and resuming with providers still off brings the dialog back; its positive
        // button then opens the location source settings.
        controller.pause().resume();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(a).getAction());

        // GPS turned on in the settings; Robolectric's getAllProviders() starts with gps, whose
        // last fix the tap reads.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.pause().resume();
        // Timestamped now so the reading counts as fresh. The marker snippet then holds both
        // geocoder lines, each followed by a newline.
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, System.currentTimeMillis(), 20));
        shadowOf(Looper.getMainLooper()).idle();
        press(a.findViewById(R.id.button_location));

        GoogleMap map = mapOf(a);
        assertEquals(51.5, map.camera.target.latitude, 1e-9);
        assertEquals(-0.12, map.camera.target.longitude, 1e-9);
        // Locate me centres the camera on the location at zoom 17 and leaves exactly one marker on
        // the map.
        assertEquals(17f, map.camera.zoom, 0f);
        assertEquals(1, map.markers.size());
        Marker marker = map.markers.get(0);
        assertEquals(51.5, marker.position.latitude, 1e-9);
        assertEquals("Your current Location:", marker.title);
        assertEquals("N51.5\nE-0.12\n", marker.snippet);
    }

    @Test
    public void locateMeKeepsTheFixWhenTheFirstProviderHasNone() {
        // Only network is enabled, so gps, first in the provider list, has no last location. The
        // tap must still go on to the network reading.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocateMeActivity a = Robolectric.buildActivity(LocateMeActivity.class).setup().get();
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, System.currentTimeMillis(), 20));
        shadowOf(Looper.getMainLooper()).idle();
        press(a.findViewById(R.id.button_location));
        assertEquals(1, mapOf(a).markers.size());
        assertEquals(51.5, mapOf(a).camera.target.latitude, 1e-9);
    }

    @Test
    public void shareMyAddress() {
        // AsyncTask work runs inline, so background work the screen starts completes within the
        // looper idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class).setup().get();
        TextView address = a.findViewById(R.id.address);
        assertEquals(a.getString(R.string.unknown), address.getText().toString());

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, System.currentTimeMillis(), 20));
        shadowOf(Looper.getMainLooper()).idle();
        // The two geocoder lines joined by a newline with no trailing one, unlike the marker
        // snippet.
        assertEquals("N51.5\nE-0.12", address.getText().toString());

        press(a.findViewById(R.id.share));
        // The shared text is the address lines followed by a maps link carrying the location's
        // coordinates.
        assertTrue(sharedText(a).startsWith("N51.5\nE-0.12\nhttp://maps.google.com/maps?q=51.5,-0.12"));
        press(a.findViewById(R.id.share_app));
        assertEquals(SHARE_APP, sharedText(a));
        press(a.findViewById(R.id.more));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                next(a).getDataString());
        press(a.findViewById(R.id.rate));
        assertEquals("market://details?id=galsavio.mobile_location_tracker_pro", next(a).getDataString());
        // None of the four taps started anything beyond the intents already read.
        assertNull(next(a));
    }

    @Test
    public void mapType() {
        MapType m = Robolectric.buildActivity(MapType.class).setup().get();
        Spinner types = m.findViewById(R.id.maptypes);
        // Selecting position 1 updates three things at once: the static map type, the preview
        // image and the "last" entry of the MapType preferences.
        assertEquals("Satellite", types.getItemAtPosition(1).toString());
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, LocateMeActivity.mapType);
        assertEquals(R.mipmap.satelite, shadowOf(m.imageView.getDrawable()).getCreatedFromResId());
        assertEquals(1, m.getSharedPreferences("MapType", 0).getInt("last", 0));

        // A fresh MapType screen restores position 1 from the stored "last" value, and every map
        // screen built afterwards applies the satellite type.
        MapType again = Robolectric.buildActivity(MapType.class).setup().get();
        assertEquals(1, ((Spinner) again.findViewById(R.id.maptypes)).getSelectedItemPosition());
        for (Class<? extends Activity> screen : Arrays.asList(LocateMeActivity.class, Polylines.class, FindDistance.class)) {
            assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapOf(Robolectric.buildActivity(screen).setup().get()).mapType);
        }
    }

    @Test
    public void optionsMenu() {
        // Committed before any screen is built, so the preference is in place when each one sets
        // up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("maps_api_url", "http://127.0.0.1:1/").commit();
        // Each of the four screens must offer the same options menu: share app, rate, and setting,
        // which opens MapType.
        for (Class<? extends Activity> screen : Arrays.asList(LocateMeActivity.class,
                LocationActivity.class, Polylines.class, PlaceDetailsActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            shadowOf(a).clickMenuItem(R.id.shareapp);
            assertEquals(SHARE_APP, sharedText(a));
            shadowOf(a).clickMenuItem(R.id.rate);
            Intent rate = next(a);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertTrue(rate.getDataString().endsWith("details?id=galsavio.mobile_location_tracker_pro"));
            shadowOf(a).clickMenuItem(R.id.setting);
            assertEquals(MapType.class.getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void chooseBetterLocation() {
        // Built without setup, since only the comparison is used. The first argument is the new
        // location and the second the current best.
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class).get();
        long t = 1_000_000_000L;
        Location worse = fix("gps", t, 500), better = fix("gps", t, 5);
        // more than two minutes newer wins even when far less accurate; exactly two minutes does not
        Location late = fix("gps", t + 120001, 500);
        assertSame(late, a.chooseBetterLocation(late, better));
        assertSame(better, a.chooseBetterLocation(fix("gps", t + 120000, 500), better));
        // more than two minutes older loses even when more accurate
        Location early = fix("gps", t - 120001, 5);
        assertSame(worse, a.chooseBetterLocation(early, worse));
        // within two minutes: more accurate wins even when older
        assertSame(better, a.chooseBetterLocation(better, fix("gps", t + 60000, 50)));
        // newer and not less accurate wins
        Location newer = fix("network", t + 1000, 500);
        assertSame(newer, a.chooseBetterLocation(newer, worse));
        // newer and less accurate by at most 200 wins only from the same provider
        Location gpsNewer = fix("gps", t + 1000, 205);
        assertSame(gpsNewer, a.chooseBetterLocation(gpsNewer, better));
        Location netNewer = fix("network", t + 1000, 205);
        assertSame(better, a.chooseBetterLocation(netNewer, better));
        // ... and not when less accurate by more than 200
        assertSame(better, a.chooseBetterLocation(fix("gps", t + 1000, 206), better));
        // With no current best, the new location is returned as is.
        assertSame(better, a.chooseBetterLocation(better, null));
    }
}
