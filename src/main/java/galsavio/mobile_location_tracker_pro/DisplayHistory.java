/*
 * Shows the saved places in a list and offers a choice of how many to show, the tracking interval,
 * clearing what is shown, and a route map. onCreate opens the database, loads the saved interval
 * and wires the buttons to touch listeners. The filter spinner then calls applyFilter, which
 * refills the static matchedRecords that the delete dialog reads. The interval lives in the static
 * intervalMillis, filled from the preference "last_val" by readTrackingInterval, so HistoryService
 * can load it without this screen.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved history: the last N places in a list, the tracking interval, clearing, and the route
 * of the places shown on a map (Polylines).
 */
public class DisplayHistory extends AppCompatActivity {
    /**
     * Name of the preferences file that holds "last_val" (the interval row) and "last_val2" (the
     * filter row); HistoryService opens the same file.
     */
    static final String preferencesName = "DisplayHistory";
    /** Tracking intervals in minutes, in the order of R.array.intervals. */
    static final int[] intervalMinutes = {1, 5, 15, 30, 60};
    /**
     * Static, so the last filter's records stay until the next applyFilter, even across instances
     * of this screen.
     */
    static List<PlaceRecord> matchedRecords = new ArrayList<>();
    /**
     * One minute until readTrackingInterval runs; the L makes the product a long.
     */
    static long intervalMillis = intervalMinutes[0] * 60000L;

    ListView listView;
    HistoryDatabase database;
    SharedPreferences prefs;
    /**
     * Read once at creation, so a later change in Play services is not seen by this screen.
     */
    int playServicesResult;
    ImageButton trackButton, showOnButton, deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        database = new HistoryDatabase(this);
        prefs = getSharedPreferences(preferencesName, MODE_PRIVATE);
        readTrackingInterval(prefs);
        playServicesResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        trackButton = (ImageButton) findViewById(R.id.track);
        trackButton.setOnTouchListener(new HistoryTouchListener(this));
        showOnButton = (ImageButton) findViewById(R.id.showon);
        showOnButton.setOnTouchListener(new HistoryMapTouchListener(this));
        deleteButton = (ImageButton) findViewById(R.id.delete);
        deleteButton.setOnTouchListener(new HistoryClearTouchListener(this));

        // The spinner reports its restored choice once laid out, which fills the list.
        Spinner filter = (Spinner) findViewById(R.id.filter);
        filter.setAdapter(ArrayAdapter.createFromResource(this, R.array.filters, android.R.layout.simple_spinner_item));
        filter.setSelection(prefs.getInt("last_val2", 0));
        filter.setOnItemSelectedListener(new SpinnerSelectionListener(this));
    }

    /** Shows the count most recent records, oldest first, and keeps them in matchedRecords. */
    void applyFilter(int count) {
        List all = database.getAllPlaces();
        // Takes the tail of the list: with records a, b, c, d and count 3, subList(1, 4) gives b,
        // c, d. A count above the size starts at 0 and takes all. The copy keeps matchedRecords
        // apart from the view into all.
        matchedRecords = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        ArrayList names = new ArrayList(), dates = new ArrayList(), times = new ArrayList();
        for (PlaceRecord record : matchedRecords) {
            names.add(record.getName());
            dates.add(record.getDate());
            times.add(record.getTime());
        }
        listView.setAdapter(new HistoryListAdapter(this, names, dates, times));
        listView.setVisibility(View.VISIBLE);
    }

    /** Reads the saved interval choice, "last_val", into intervalMillis. */
    static void readTrackingInterval(SharedPreferences preferences) {
        // The saved row indexes intervalMinutes, so it must be 0 to 4; row 2 gives 15 * 60000 =
        // 900000 ms, and a missing value means row 0, one minute.
        intervalMillis = intervalMinutes[preferences.getInt("last_val", 0)] * 60000L;
    }

    /** Saves the interval row chosen and applies it. */
    void setTrackingInterval(int position) {
        // commit stores the row before it returns, so the read that follows sees the new choice.
        prefs.edit().putInt("last_val", position).commit();
        readTrackingInterval(prefs);
    }

    void onTrackButtonClicked() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Tracking interval");
        dialog.setContentView(R.layout.interval_dialog);
        ListView intervals = (ListView) dialog.findViewById(R.id.intervals);
        intervals.setAdapter(new RadioListAdapter(this, this, R.layout.radio_row,
                new ArrayList(Arrays.asList(getResources().getStringArray(R.array.intervals)))));
        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    void onDeleteButtonClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The choice rests on what the last filter left in matchedRecords, not on the whole
        // database.
        if (matchedRecords.size() > 0) {
            builder.setMessage("Delete the locations shown from the history?");
            builder.setPositiveButton("Yes", new ClearHistoryConfirmListener(this));
            builder.setNegativeButton("No", new DialogCancelListener(this));
        } else {
            builder.setMessage("There is no history to clear.");
            builder.setPositiveButton("OK", new HistoryNoOpClickListener(this));
        }
        builder.create().show();
    }
}
