/*
 * Collects two tapped map points as start and destination. Each point is marked with a pin and its
 * reverse-geocoded address, and once both are set the route between them is requested.
 */
package galsavio.mobile_location_tracker_pro;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

class MapTapListener implements GoogleMap.OnMapClickListener {
	final FindDistance activity;

	MapTapListener(FindDistance activity) {
		this.activity = activity;
	}

	public void onMapClick(LatLng point) {
		// A third tap starts a new pair of points
		if (this.activity.points.size() > 1) {
			// Clearing both the list and the map means taps A, B and C leave only C on the map, as
			// the new start.
			this.activity.points.clear();
			this.activity.map.clear();
		}
		this.activity.points.add(point);

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(point);
		if (this.activity.points.size() == 1) {
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin1));
			markerOptions.title("Start Location:");
			// marker always refers to the last pin added, and the address snippet then updates
			// that pin.
			this.activity.marker = this.activity.map.addMarker(markerOptions);
			if (this.activity.points.get(0) != null) {
				String address = this.activity.reverseGeocode(this.activity.points.get(0));
				this.activity.marker.setSnippet(address);
			}
		} else if (this.activity.points.size() == 2) {
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin2));
			markerOptions.title("Destination Location:");
			this.activity.marker = this.activity.map.addMarker(markerOptions);
			String address = this.activity.reverseGeocode(this.activity.points.get(1));
			this.activity.marker.setSnippet(address);
		}
		// Because a third tap clears the list first, it holds at most two points here, so this
		// runs once for each completed pair.
		if (this.activity.points.size() >= 2) {
			LatLng origin = this.activity.points.get(0);
			LatLng dest = this.activity.points.get(1);

			// Build the request URL for the route between both points
			String url = this.activity.buildDirectionsUrl(origin, dest);
			// A new task is created each time, since an AsyncTask can run only once.
			DirectionsTask downloadTask = new DirectionsTask(this.activity);
			// Download the route in the background
			downloadTask.execute(new String[] { url });
		}
	}
}
