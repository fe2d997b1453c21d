/*
 * Parses a directions JSON string into routes off the UI thread, then on the UI thread draws them
 * as a red polyline on FindDistance's map and shows their distance and duration. Each route is a
 * list of string maps: the first holds "distance", the second "duration", and each later one a
 * "lat" and "lng" point.
 */
package galsavio.mobile_location_tracker_pro;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class RouteDrawTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
    final FindDistance findDistance;

    RouteDrawTask(FindDistance findDistance) {
        super();
        this.findDistance = findDistance;
    }

    protected List<List<HashMap<String, String>>> parseRoute(String... jsonData) {
        JSONObject jObject;
        // Stays null if building or parsing the JSON throws, which drawRoute reports as "No
        // Points".
        List<List<HashMap<String, String>>> routes = null;
        try {
            // Only the first string is parsed.
            jObject = new JSONObject(jsonData[0]);
            DirectionsParser parser = new DirectionsParser();
            routes = parser.parseRoutes(jObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }

    protected void drawRoute(List<List<HashMap<String, String>>> routes) {
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions = null;
        String distance = "";
        String duration = "";
        if (routes == null || routes.size() < 1) {
            Toast.makeText(this.findDistance.getBaseContext(), "No Points", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each pass replaces points and lineOptions, so after the loop they hold the last route,
        // while distance and duration are overwritten by each route that has those entries.
        for (int i = 0; i < routes.size(); i++) {
            points = new ArrayList<>();
            lineOptions = new PolylineOptions();
            List<HashMap<String, String>> path = routes.get(i);

            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);
                // For example, a path of 5 maps gives distance from entry 0, duration from entry
                // 1, and three points from entries 2 to 4.
                if (j == 0) {    // Get distance from the list
                    distance = point.get("distance");
                    continue;
                } else if (j == 1) { // Get duration from the list
                    duration = point.get("duration");
                    continue;
                }

                // A missing or non-numeric lat or lng throws here, on the UI thread, with no
                // catch.
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);

                points.add(position);
            }

            lineOptions.addAll(points);
            lineOptions.width(2.0F);
            lineOptions.color(Color.RED);

        }

        // Distance or duration shows as empty text when no route had that entry.
        this.findDistance.distanceText.setText("Distance:" + distance + ", Duration:" + duration);

        // routes is non-empty here, so the loop ran and lineOptions is set; one polyline is added
        // per call.
        this.findDistance.map.addPolyline(lineOptions);
    }

    // Executed in background. Parses the JSON directions data into routes of points
    @Override
    protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
        return parseRoute(jsonData);
    }

    // Executed after the routes are parsed
    @Override
    protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
        drawRoute(routes);
    }
}
