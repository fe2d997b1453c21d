/*
 * Turns the JSON answer of a place details request into a small HTML page off the main thread,
 * then loads it into PlaceDetailsActivity's webView on the main thread.
 */
package galsavio.mobile_location_tracker_pro;

import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the place out of the details answer off the main thread and shows its name, address and
 * phone as a small page in the activity's webView.
 */
class PlaceDetailsLoader extends AsyncTask<String, Void, String> {
    final PlaceDetailsActivity activity;

    PlaceDetailsLoader(PlaceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... texts) {
        try {
            JSONObject place = new JSONObject(texts[0]).getJSONObject("result");
            // optString gives "" for a missing field, so a place with no phone still renders.
            // htmlEncode turns quotes and angle brackets into entities, so a quoted name shows as
            // &quot;.
            return "<html><body><h2>" + TextUtils.htmlEncode(place.optString("name")) + "</h2><p>"
                    + TextUtils.htmlEncode(place.optString("formatted_address")) + "</p><p>"
                    + TextUtils.htmlEncode(place.optString("formatted_phone_number")) + "</p></body></html>";
        } catch (Exception e) {
            // No text, or an answer without a place
            return "<html><body><p>No details were found for this place.</p></body></html>";
        }
    }

    @Override
    protected void onPostExecute(String page) {
        activity.webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
