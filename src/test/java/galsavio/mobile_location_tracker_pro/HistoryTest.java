/*
 * Checks tracking and the history screen together under Robolectric: HistoryService writes fixes
 * into HistoryDatabase, DisplayHistory filters and shows them, and its buttons set the interval,
 * clear records and open the route map. Time moves forward on the main looper through idle, so
 * many minutes of polling run at once. The static fields of DisplayHistory and
 * GooglePlayServicesUtil.availability are reset around every test because they outlive activities.
 */
package galsavio.mobile_location_tracker_pro;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * One minute in milliseconds, the shortest tracking interval.
     */
    static final long MIN = 60000L;
    final Application app = RuntimeEnvironment.getApplication();
    HistoryDatabase db;
    ShadowLocationManager gps;
    /**
     * Counts the records made by add; JUnit builds a new instance per test, so it starts at zero
     * each time.
     */
    int n;

    @Before
    public void setUp() {
        // Resets here as well, in case earlier code left the statics changed.
        reset();
        db = new HistoryDatabase(app);
        // Location permissions are granted so the service can read last known fixes.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        gps = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
    }

    @After
    public void reset() {
        DisplayHistory.matchedRecords = new ArrayList();
        DisplayHistory.intervalMillis = MIN;
        GooglePlayServicesUtil.availability = 0;
    }

    static void idle(long ms) {
        // idleFor moves the looper clock forward and runs the Handler posts that fall due, such as
        // the service's next poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View v) {
        // Both down and up are sent because the history buttons use touch listeners, not click
        // listeners.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    void add(String names) {
        // Each letter becomes one record. The k-th record added in a test gets latitude k,
        // longitude -k, and date and time "d" and "t" plus the letter, so add("ab") gives a at (1,
        // -1) and b at (2, -2).
        for (char s : names.toCharArray()) {
            PlaceRecord r = new PlaceRecord();
            r.setName("" + s);
            r.setLatitude(++n);
            r.setLongitude(-n);
            r.setDate("d" + s);
            r.setTime("t" + s);
            db.insertPlace(r);
        }
    }

    static String names(List records) {
        String s = "";
        for (Object r : records) s += ((PlaceRecord) r).getName();
        return s;
    }

    void fix(String provider, double lat) {
        Location l = new Location(provider);
        // The longitude is the latitude plus one, so fix(GPS_PROVIDER, 5) sets (5, 6).
        l.setLatitude(lat);
        l.setLongitude(lat + 1);
        gps.setLastKnownLocation(provider, l);
    }

    DisplayHistory open() {
        DisplayHistory h = Robolectric.buildActivity(DisplayHistory.class).setup().get();
        // The idle lets the spinner report its restored choice, which fills the list.
        idle(0);
        return h;
    }

    void choose(DisplayHistory h, int position) {
        ((Spinner) h.findViewById(R.id.filter)).setSelection(position);
        idle(0);
    }

    @Test
    @Config(shadows = TwoLineGeocoder.class)
    public void eachPollSavesTheNewestFixAndNoFixSavesNothing() {
        ServiceController<HistoryService> service = Robolectric.buildService(HistoryService.class).create().startCommand(0, 1);
        idle(0);
        // The first poll runs at once, finds no fix and saves nothing.
        assertEquals(0, db.getAllPlaces().size());
        fix(NETWORK_PROVIDER, 10);
        idle(MIN);
        // The network fix is still there at the next poll, so a saved (30, 31) shows that GPS wins
        // when both exist.
        fix(GPS_PROVIDER, 30);
        idle(MIN);
        List all = db.getAllPlaces();
        // TwoLineGeocoder names each point by its first address line.
        assertEquals("N10.0N30.0", names(all));
        PlaceRecord first = (PlaceRecord) all.get(0), second = (PlaceRecord) all.get(1);
        assertEquals(10, first.getLatitude(), 0);
        assertEquals(11, first.getLongitude(), 0);
        assertEquals(31, second.getLongitude(), 0);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), first.getDate());
        assertTrue(first.getTime().matches("\\d\\d:\\d\\d:\\d\\d"));
        service.destroy();
        // After destroy, five more minutes add no rows.
        idle(5 * MIN);
        assertEquals(2, db.getAllPlaces().size());
    }

    @Test
    public void listShowsRestoredFilterAndSavesNewChoice() {
        add("abcd");
        // Filter row 1 asks for three records.
        app.getSharedPreferences("DisplayHistory", 0).edit().putInt("last_val2", 1).commit();
        DisplayHistory h = open();
        assertEquals("bcd", names(DisplayHistory.matchedRecords));
        assertEquals(3, h.listView.getAdapter().getCount());
        View row = h.listView.getChildAt(0);
        assertEquals("b db tb", ((TextView) row.findViewById(R.id.item)).getText() + " "
                + ((TextView) row.findViewById(R.id.date)).getText() + " " + ((TextView) row.findViewById(R.id.hour)).getText());
        // Row 0 keeps the last two and is saved back as "last_val2".
        choose(h, 0);
        assertEquals("cd", names(DisplayHistory.matchedRecords));
        assertEquals(2, h.listView.getAdapter().getCount());
        assertEquals(0, app.getSharedPreferences("DisplayHistory", 0).getInt("last_val2", -1));
    }

    @Test
    public void intervalDialogSetsSavedIntervalThatTrackingUsesAfterRestart() {
        DisplayHistory h = open();
        touch(h.trackButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.intervals);
        idle(0);
        // Row 2 of the interval list is 15 minutes.
        rows.getChildAt(2).performClick();
        idle(0);
        assertEquals(15 * MIN, DisplayHistory.intervalMillis);
        assertEquals(2, app.getSharedPreferences("DisplayHistory", 0).getInt("last_val", -1));
        assertTrue(((RadioButton) rows.getChildAt(2).findViewById(R.id.check)).isChecked());
        assertFalse(((RadioButton) rows.getChildAt(0).findViewById(R.id.check)).isChecked());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        DisplayHistory.intervalMillis = MIN; // the app restarts
        fix(GPS_PROVIDER, 5);
        // The new service reloads row 2 from preferences: one row at once, still one at 15 minutes
        // less 1 ms, and the second at exactly 15 minutes.
        Robolectric.buildService(HistoryService.class).create().startCommand(0, 1);
        idle(0);
        idle(15 * MIN - 1);
        assertEquals(1, db.getAllPlaces().size());
        idle(1);
        assertEquals(2, db.getAllPlaces().size());
        assertEquals("5.0, 6.0", ((PlaceRecord) db.getAllPlaces().get(0)).getName()); // no address
    }

    @Test
    public void clearAsksThenDeletesMatchedAndNoticesWhenNothingToClear() {
        // With no records there are no matches, so the delete button only shows a notice.
        DisplayHistory empty = open();
        touch(empty.deleteButton);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There is no history to clear.", shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(notice.isShowing());

        add("abc");
        // Filter row 0 shows b and c.
        DisplayHistory h = open();
        touch(h.deleteButton);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves every record and the list in place.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(ask.isShowing());
        assertEquals("abc", names(db.getAllPlaces()));
        assertEquals(View.VISIBLE, h.listView.getVisibility());

        touch(h.deleteButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button deletes only the shown records, b and c, and hides the list.
        assertEquals(View.INVISIBLE, h.listView.getVisibility());
        assertEquals("a", names(db.getAllPlaces()));
    }

    @Test
    public void routeMapMarksAndJoinsTwoMatchedRecordsOrShowsPlayServicesError() {
        add("abc");
        DisplayHistory h = open();
        // With two matched records, a row tap opens the route map, and the show-on button does the
        // same.
        h.listView.performItemClick(h.listView.getChildAt(0), 0, 0);
        Intent intent = shadowOf(h).getNextStartedActivity();
        assertEquals(Polylines.class.getName(), intent.getComponent().getClassName());
        touch(h.showOnButton);
        assertEquals(Polylines.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());

        Polylines p = Robolectric.buildActivity(Polylines.class, intent).setup().get();
        GoogleMap map = ((SupportMapFragment) p.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(2, map.markers.size());
        Marker first = map.markers.get(0), second = map.markers.get(1);
        // Markers take date and time as the title and the name as the snippet, in matched order.
        assertEquals("db tb|b|2.0", first.title + "|" + first.snippet + "|" + first.position.latitude);
        assertEquals("dc tc|c|3.0", second.title + "|" + second.snippet + "|" + second.position.latitude);
        assertEquals(1, map.polylines.size());
        PolylineOptions line = map.polylines.get(0);
        assertEquals(Color.BLUE, line.color);
        assertEquals(2, line.points.size());
        assertEquals(2.0, line.points.get(0).latitude, 0);
        assertEquals(3.0, line.points.get(1).latitude, 0);
        // The camera centres on the first matched place.
        assertEquals(2.0, map.camera.target.latitude, 0);

        choose(h, 1); // three records match: a row tap opens nothing
        h.listView.performItemClick(h.listView.getChildAt(0), 0, 0);
        assertNull(shadowOf(h).getNextStartedActivity());

        // A nonzero availability makes the show-on button show an error dialog and open nothing.
        GooglePlayServicesUtil.availability = 1;
        DisplayHistory missing = open();
        touch(missing.showOnButton);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void filterTakesPositionPlusTwoMostRecentOldestFirst() {
        add("a");
        DisplayHistory h = open();
        assertEquals("a", names(DisplayHistory.matchedRecords)); // fewer than asked: all of them
        // Twelve records now; row 8 asks for ten, which drops a and b.
        add("bcdefghijkl");
        choose(h, 8);
        assertEquals("cdefghijkl", names(DisplayHistory.matchedRecords));
        assertEquals(10, h.listView.getAdapter().getCount());
    }

    @Test
    public void intervalSavedIsReadBackAsItsMinutes() {
        DisplayHistory h = open();
        long[] minutes = {1, 5, 15, 30, 60};
        for (int i = 0; i < minutes.length; i++) {
            h.setTrackingInterval(i);
            // Zeroing first proves that the value is read back from preferences.
            DisplayHistory.intervalMillis = 0;
            DisplayHistory.readTrackingInterval(app.getSharedPreferences("DisplayHistory", 0));
            assertEquals(minutes[i] * MIN, DisplayHistory.intervalMillis);
        }
    }

    @Test
    public void deleteRemovesOnlyTheRowWithThatId() {
        add("aab");
        List all = db.getAllPlaces();
        PlaceRecord byId = new PlaceRecord();
        // Only the id is set, so the delete matches by id alone and not by the repeated name.
        byId.setId(((PlaceRecord) all.get(1)).getId());
        db.deletePlace(byId);
        List left = db.getAllPlaces();
        assertEquals("ab", names(left));
        PlaceRecord a = (PlaceRecord) left.get(0), b = (PlaceRecord) left.get(1);
        assertEquals(((PlaceRecord) all.get(0)).getId(), a.getId());
        // The remaining "a" keeps the first row's id and fields.
        assertEquals("1.0 -1.0 da ta", a.getLatitude() + " " + a.getLongitude() + " " + a.getDate() + " " + a.getTime());
        assertEquals(3.0, b.getLatitude(), 0);
    }
}
