/*
 * Turns a directions JSON response into route data. parseRoutes walks routes, legs and steps, and
 * decodePolyline expands each step's encoded polyline into coordinates. Each route becomes one
 * flat list of string maps, so a reader tells entries apart by their single key: distance,
 * duration, or lat and lng.
 */
package galsavio.mobile_location_tracker_pro;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser {

  /**
   * Reads the encoded polyline format: each point is a pair of variable-length numbers sent in
   * five-bit chunks, and latitude and longitude are running sums of those deltas. A string that
   * ends in the middle of a number makes charAt throw StringIndexOutOfBoundsException.
   */
  private List decodePolyline(String encoded) {

    List poly = new ArrayList();
    int index = 0;
    int len = encoded.length();
    int lat = 0;
    int lng = 0;

    while (index < len) {
      int b;
      int shift = 0;
      int result = 0;
      do {
        // Each character carries five data bits after 63 is subtracted, and a value of 32 or more
        // means another chunk follows; for example, '_' gives 32 and continues with zero data
        // bits.
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 32);
      // The lowest bit is the sign: result 4 gives +2, while result 3 gives ~1, which is -2.
      int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lat += dlat;

      shift = 0;
      result = 0;
      do {
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 32);
      int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lng += dlng;
      
      // Values are counted in hundred-thousandths of a degree, so an accumulated lat of 3850000
      // becomes 38.5.
      LatLng p = new LatLng((((double) lat / 1e5)), (((double) lng / 1e5)));
      poly.add(p);
    }
    return poly;
  }

  /**
   * Returns one list per route, or an empty list if the response has no routes key, because that
   * JSONException is caught.
   */
  public List parseRoutes(JSONObject data) {

    List routes = new ArrayList();
    
    try {
      JSONArray jRoutes = data.getJSONArray("routes");
      for (int i = 0; i < jRoutes.length(); ++i) {
        JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
        List path = new ArrayList();

        for (int jLeg = 0; jLeg < jLegs.length(); jLeg++) {
          JSONObject jDistance = ((JSONObject) jLegs.get(jLeg)).getJSONObject("distance");
          HashMap<String, String> hmDistance = new HashMap<String, String>();
          hmDistance.put("distance", jDistance.getString("text"));
          
          JSONObject jDuration = ((JSONObject) jLegs.get(jLeg)).getJSONObject("duration");
          HashMap<String, String> hmDuration = new HashMap<String, String>();
          hmDuration.put("duration", jDuration.getString("text"));

          // Each leg's distance and duration go in ahead of that leg's points, so a leg's summary
          // always precedes its coordinates.
          path.add(hmDistance);
          path.add(hmDuration);
          JSONArray jSteps = ((JSONObject) jLegs.get(jLeg)).getJSONArray("steps");
          
          for (int j = 0; j < jSteps.length(); j++) {
            JSONObject jPolyline = (JSONObject) ((JSONObject) jSteps.get(j)).get("polyline");
            String polyline = (String) jPolyline.get("points");

            List list = decodePolyline(polyline);
            for (int l = 0; l < list.size(); l++) {
              HashMap hm = new HashMap();
              // Coordinates are stored as decimal strings, like the text values of the distance
              // and duration maps.
              hm.put("lat", Double.toString(((LatLng) list.get(l)).latitude));
              hm.put("lng", Double.toString(((LatLng) list.get(l)).longitude));
              path.add(hm);
            }
          }
        }
        // A route is added only after all its legs parse, so a failure partway through drops that
        // route but keeps the ones before it.
        routes.add(path);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Exception e) {

    }
    return routes;
  }
}
