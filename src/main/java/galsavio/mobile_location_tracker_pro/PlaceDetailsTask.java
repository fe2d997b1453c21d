/*
 * Downloads place details text off the UI thread, then hands it to a PlaceDetailsLoader on the UI
 * thread. onPreExecute shows a cancelable progress dialog stored on the activity and starts a
 * ProgressSleepRunnable on a new thread. onPostExecute dismisses that dialog if it is still up,
 * then starts the loader.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class PlaceDetailsTask extends AsyncTask<String, String, String> {
    final PlaceDetailsActivity activity;
    /**
     * Stays null when the download throws.
     */
    String result = null;

    PlaceDetailsTask(PlaceDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    // Downloads the place details for the given url
    protected String loadDetails(String... placeId) {
        try {
            // Only the first argument is used.
            this.result = activity.downloadUrl(placeId[0]);
        } catch (Exception e) {
            // The failure is only logged; null is returned and still passed on to the loader.
            Log.d("Background Task", e.toString());
        }

        return this.result;
    }

    protected void showDetails(String result) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            // The reset happens only when the dialog was still showing, so if the user cancelled
            // it, loadCount keeps its value.
            activity.loadCount = 0;
        }
        PlaceDetailsLoader parserTask = new PlaceDetailsLoader(activity);
        parserTask.execute(result);
    }

    // Executed in a background thread
    @Override
    protected String doInBackground(String... place) {
        return loadDetails(place);
    }

    // Executed in the UI thread, after the execution of
    // doInBackground() method
    @Override
    protected void onPostExecute(String result) {
        showDetails(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The last argument makes the progress indicator indeterminate.
        activity.progressDialog = ProgressDialog.show(activity, null, "Loading...Please wait...", true);
        activity.progressDialog.setCancelable(true);
        new Thread(new ProgressSleepRunnable(this)).start();
    }
}
