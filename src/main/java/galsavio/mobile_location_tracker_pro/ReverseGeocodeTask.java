/*
 * Looks up addresses with Geocoder. addressAt does the lookup and is also called by FindDistance
 * and HistoryService. The task form runs it off the main thread for LocationActivity, stores the
 * text in addressText and posts it to the activity's handler as message 1.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns a fix into an address with Geocoder off the main thread, keeps it in the activity's
 * addressText and sends it to the activity's handler as message 1.
 */
class ReverseGeocodeTask extends AsyncTask<Location, Void, Void> {
    final LocationActivity activity;
    final Context context;

    ReverseGeocodeTask(LocationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The lines of the first address Geocoder gives for the point, one per line, or null when it
     * gives none.
     */
    static String addressAt(Context context, double latitude, double longitude) throws IOException {
        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.size() == 0) {
            return null;
        }
        Address address = addresses.get(0);
        String text = "";
        // Lines are joined with "\n", so lines A and B give "A\nB". An address with no lines has a
        // maximum index of -1, so the loop is skipped and "" comes back, not null.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            text += (i > 0 ? "\n" : "") + address.getAddressLine(i);
        }
        return text;
    }

    @Override
    protected Void doInBackground(Location... locations) {
        try {
            String text = addressAt(context, locations[0].getLatitude(), locations[0].getLongitude());
            // Nothing is stored or sent when no address is found or the lookup throws.
            if (text != null) {
                activity.addressText = text;
                Message.obtain(activity.handler, 1, text).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
