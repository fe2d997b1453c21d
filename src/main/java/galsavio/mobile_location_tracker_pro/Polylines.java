/*
 * Draws the records held in DisplayHistory.matchedRecords on a map: one marker per record, a blue
 * polyline joining them in list order, and the camera centred on the first. The map type comes
 * from the static LocateMeActivity.mapType, so both screens share the same value. All drawing
 * happens once, from onCreate through showHistoryOnMap. The menu adds a bold "History on Map"
 * label alongside the share, rate and settings items.
 */
package galsavio.mobile_location_tracker_pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class Polylines extends AppCompatActivity implements GoogleMap.OnMapClickListener {

	MarkerOptions markerOptions;
	PolylineOptions polylineOptions = new PolylineOptions();
	/**
	 * Filled in the same order as matchedRecords, and that order becomes the polyline's vertex
	 * order.
	 */
	ArrayList<LatLng> points = new ArrayList<LatLng>();

	LatLng point;
	String placeTitle;
	ArrayList<String> titles = new ArrayList<String>();

	HistoryDatabase historyDatabase;

	private GoogleMap map;

	public void onBackPressed() 
	{
		super.onBackPressed();
	}

	int selectedIndex = 0;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poly);

		markerOptions = new MarkerOptions();
		historyDatabase = new HistoryDatabase(getApplicationContext());
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

		// Read once here; a later change to mapType shows only on the next onCreate.
		map.setMapType(LocateMeActivity.mapType);

		polylineOptions = new PolylineOptions();

		map.setMyLocationEnabled(true);
		
		showHistoryOnMap();
	}

	public void showHistoryOnMap() 
	{
		
		historyDatabase.close();

		// The size check also guards points.get(0) below, which would throw on an empty list; with
		// no records nothing is drawn and the camera stays where it is.
		if (DisplayHistory.matchedRecords.size() != 0) 
		{
			for (int i = 0; i < DisplayHistory.matchedRecords.size(); i++) 
			{
				// The place title becomes the marker's snippet, while getMarkerTitle gives its
				// title.
				placeTitle = DisplayHistory.matchedRecords.get(i).getPlaceTitle();
				titles.add(placeTitle);
				point = new LatLng(DisplayHistory.matchedRecords.get(i)
						.getLatitude(), DisplayHistory.matchedRecords.get(i)
						.getLongitude());
				points.add(point);
				// The one MarkerOptions object is overwritten on each pass before addMarker is
				// called with it.
				markerOptions.position(point);
				markerOptions.snippet(placeTitle);
				markerOptions.draggable(true);

				markerOptions.title(
						DisplayHistory.matchedRecords.get(i).getMarkerTitle());

				map.addMarker(markerOptions);
			}

			// Example: records A, B, C give three markers and two segments, A to B and B to C; the
			// line is not closed back to A.
			polylineOptions.addAll(points); 
			polylineOptions.color(Color.BLUE);
			// Width is in screen pixels.
			polylineOptions.width(2.0F);
			map.addPolyline(polylineOptions);

			// Centres on the first record rather than fitting all points into view.
			CameraPosition cPosition = new CameraPosition.Builder()
					.target(points.get(0)) // Sets the center of the
					// map
					.bearing(00) // Sets the orientation of the
					// camera. Bearing is the angle in
					// degrees of the map's "top" from
					// true north, in the clockwise
					// direction.
					.zoom(17) // Sets the zoom
					.build(); // Creates a CameraPosition from the
							// builder

			map.moveCamera(CameraUpdateFactory.newCameraPosition(cPosition));

		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
	}
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
			
			TextView historybtn = new TextView(this);
			historybtn.setText("History on Map                      ");
			historybtn.setTextColor(getResources().getColor(R.color.white));
			historybtn.setGravity(Gravity.CENTER);
			historybtn.setTypeface(null, Typeface.BOLD);
			historybtn.setTextSize(17);
			
			// The text view takes the place of the item's title and is always shown in the action
			// bar.
			menu.add(0, 1, 1, R.string.app_name).setActionView(historybtn)
			        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);					   
		}
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
        int id = item.getItemId();
        
		if (id == R.id.shareapp) 
		{
			 /**
			   *Share App button
			  */
			  String shareTitle = getString(R.string.share_title);
			  String shareTextPrefix = getString(R.string.share_text_prefix);
			  String appUrl = getString(R.string.app_url);
			
			  Intent i = new Intent(android.content.Intent.ACTION_SEND);
			  i.setType("text/plain");
			  i.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
			  i.putExtra(android.content.Intent.EXTRA_TEXT,shareTextPrefix + appUrl);
			  startActivity(Intent.createChooser(i, getTitle()));
		}
		else if (id == R.id.rate) 
		{
			/*********Rate intent***************/
		    Uri uri = Uri.parse("market://details?id=galsavio.mobile_location_tracker_pro");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		}
		else if (id == R.id.setting) 
		{
		    //Create Setting Button	
		    Intent nextIntent = new  Intent(Polylines.this , MapType.class);
		    startActivity(nextIntent);
		}
	
		return super.onOptionsItemSelected(item);
	    }
}
