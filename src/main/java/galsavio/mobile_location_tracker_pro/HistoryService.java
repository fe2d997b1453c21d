/*
 * Records where the device is while the service runs. onStartCommand loads the saved interval and
 * posts HistoryPollTask on a main-thread Handler. Each poll ends in startTracking, which takes the
 * last known fix, names it and inserts it into HistoryDatabase. onDestroy removes the pending
 * task.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tracking: while started, saves the device's location into HistoryDatabase at the first poll and
 * then every DisplayHistory.intervalMillis.
 */
public class HistoryService extends Service {
    Handler handler = new Handler();
    HistoryPollTask trackingThread = new HistoryPollTask(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The saved interval holds also when the app was restarted since it was chosen.
        DisplayHistory.readTrackingInterval(getSharedPreferences(DisplayHistory.preferencesName, MODE_PRIVATE));
        // Removing first means a repeated start command restarts the schedule from now, rather
        // than running two chains side by side.
        handler.removeCallbacks(trackingThread);
        handler.post(trackingThread);
        // START_STICKY asks the system to restart the service after killing it; the intent is
        // never read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(trackingThread);
        super.onDestroy();
    }

    /**
     * Saves the newest fix, GPS before network, named by the first line of its address or else by
     * its coordinates. Without a fix nothing is saved.
     */
    void startTracking() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        // The coordinates are the fallback name: latitude 5 and longitude 6 give "5.0, 6.0" when
        // no address is found or the lookup fails.
        String name = location.getLatitude() + ", " + location.getLongitude();
        try {
            String address = ReverseGeocodeTask.addressAt(this, location.getLatitude(), location.getLongitude());
            if (address != null) {
                // Only the first address line becomes the name.
                name = address.split("\n")[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        PlaceRecord record = new PlaceRecord();
        record.setName(name);
        record.setLatitude(location.getLatitude());
        record.setLongitude(location.getLongitude());
        // Date and time come from one Date, so both fields describe the same instant.
        record.setDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(now));
        record.setTime(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
        new HistoryDatabase(this).insertPlace(record);
    }
}
