/*
 * Shows the device's position on a Google map as a single marker whose info window holds the
 * reverse-geocoded address. onCreate may show the shared interstitial ad, loads a banner, shows a
 * hint toast, attaches a touch listener to the locate button, and sets up the map with the map
 * type kept in the static mapType field. Location updates are registered in onResume and removed
 * in onPause through the same listener object, so the two must stay paired. showCurrentAddress
 * acts only once lastLocation holds a fix; it then geocodes, moves the camera and redraws the
 * marker.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import galsavio.mobile_location_tracker_pro.activity.StartActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocateMeActivity extends AppCompatActivity 
{
	
	/**
	 * Set in onCreate from the map fragment; addMarker and showCurrentAddress both use it without
	 * a null check.
	 */
	private GoogleMap map;
	private Marker marker;
	private MarkerOptions markerOptions;
	/**
	 * Static, so the value is shared across screens; Polylines reads this same field for its map.
	 * It starts as the normal map.
	 */
	static int mapType = GoogleMap.MAP_TYPE_NORMAL;
	/**
	 * No method in this class gives it a first value; while it is null, showCurrentAddress returns
	 * without doing anything.
	 */
	Location lastLocation;
	ImageView locateButton;
	protected LocationManager locationManager;
	protected LocationListener locationListener;
	private Toolbar toolbar;
	// /...Creat new Marker...////
	public void addMarker(Location currentLocation) {
		// Clearing removes every marker and shape on the map, so after each call only the new
		// marker is left.
		map.clear();
		markerOptions = new MarkerOptions();
		markerOptions.position(new LatLng(currentLocation.getLatitude(), currentLocation
				.getLongitude()));
		markerOptions.draggable(true);
		// The handle is kept so showCurrentAddress can set its title, snippet and position
		// afterwards.
		marker = map.addMarker(markerOptions);
	}

	/**
	 * Does nothing unless lastLocation was already set. It then re-reads the last known location
	 * from the first entry of getAllProviders(), which replaces the stored value only when it is
	 * not null.
	 */
	public void showCurrentAddress() 
	{
		
		// Starts empty so each address line can be appended; it stays empty if the geocoder is
		// missing, returns nothing or throws.
		String currentAddress = "";

		if (lastLocation != null) 
		{
			
			/**
			 * If Current Location gets by GPS or Network Service
			 */
			String mLocProvider = locationManager.getAllProviders().get(0);
			// Uses whichever provider comes first in the platform's list; a null result keeps the
			// earlier fix.
			Location knownLocation = locationManager.getLastKnownLocation(mLocProvider);
			if (knownLocation != null)
				lastLocation = knownLocation;

			Geocoder gcd = new Geocoder(getApplicationContext(), Locale
					.getDefault());
			List<Address> currentAddressList;
			try 
			{
				// isPresent is false when the device has no geocoding backend; then no lookup
				// happens and no toast is shown.
				if (Geocoder.isPresent()) 
				{
					if(lastLocation != null)
					{
					// Asks for at most one result; this call can block on the network and may
					// throw IOException, which is caught below.
					currentAddressList = gcd.getFromLocation(lastLocation.getLatitude(),
							lastLocation.getLongitude(), 1);
					
					if (currentAddressList != null && currentAddressList.size() > 0) 
					{
						Address currentAddressObject = currentAddressList.get(0);
						for (int i = 0; i <= currentAddressObject
								.getMaxAddressLineIndex(); i++)
							currentAddress += currentAddressObject
									.getAddressLine(i) + "\n";
					}
					}
					else
					Toast.makeText(getApplicationContext(), "CurrentLocation is unavailable",Toast.LENGTH_SHORT).show();
				}
			}

			catch (IOException e) 
			{
				// A failed lookup only loses the address text; the camera move and marker below
				// still run.
				e.printStackTrace();
			}

			// No fix at all: nothing to show on the map
			if (lastLocation == null)
			{
				return;
			}

			LatLng currentLocation = new LatLng(lastLocation.getLatitude(),
					lastLocation.getLongitude());

			CameraPosition cPosition = new CameraPosition.Builder().target(currentLocation) // Sets
																			// the
																			// center
																			// of
																			// the
																			// map
					.bearing(0) // Sets the orientation of the camera. Bearing is the angle
							// in degrees of the map's "top" from true north, in the
							// clockwise direction.
					.zoom(17) // Sets the zoom
					.build(); // Creates a CameraPosition from the builder

			map.moveCamera(CameraUpdateFactory.newCameraPosition(cPosition));
			addMarker(lastLocation);

			// currentAddress is never null here, so the title and info window are set even when no
			// address was found and the snippet is empty.
			if (currentAddress != null)
			{
				marker.setTitle("Your current Location:");
				marker.setSnippet(currentAddress);
				marker.setPosition(new LatLng(lastLocation.getLatitude(), lastLocation
						.getLongitude()));
				marker.showInfoWindow();
			}
		}
	}

	public void onBackPressed() 
	{
		super.onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		// The interstitial is shown when adToggle is false and adCounter is 0, or adToggle is true
		// and adCounter is above 0, and then only if StartActivity already holds a loaded ad.
		if(((StartActivity.adToggle == false) && (StartActivity.adCounter == 0)) || ((StartActivity.adToggle == true) && (StartActivity.adCounter > 0)))
		{
			if(StartActivity.interstitialAd != null)
			{
			if (StartActivity.interstitialAd.isLoaded())
			{
			  StartActivity.interstitialAd.show();
			}
			}
		}

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice("7C668136EEFB627D9D7F5B17BE000D76").build());
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setTitle("Current Location");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater mInflater = getLayoutInflater();
		View customToastroot = mInflater.inflate(R.layout.custom_toast,(ViewGroup) findViewById(R.id.toast_layout));

		TextView text1 = (TextView) customToastroot.findViewById(R.id.toast_text_1);
		text1.setText("To show the exact location just tap on locate me button");

		Toast t = new Toast(getBaseContext());
		t.setDuration(Toast.LENGTH_LONG);
		t.setView(customToastroot);
		t.show();

		locateButton = (ImageView) findViewById(R.id.button_location);
		locateButton.setOnTouchListener(new LocateButtonTouchListener(this));

		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

		map.setMyLocationEnabled(true);
		// Reads the static mapType, so a type set elsewhere takes effect the next time this screen
		// is created.
		map.setMapType(mapType);

		UiSettings mapSettings;
		mapSettings = map.getUiSettings();
		mapSettings.setZoomControlsEnabled(true);
		mapSettings.setMyLocationButtonEnabled(true);

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Created here but registered only in onResume, so no updates arrive before the screen is
		// in front.
		locationListener = new LocateLocationListener(LocateMeActivity.this);
	
	}

	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Below Honeycomb nothing is inflated, yet returning true still lets the menu be shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) 
	{

		int id = item.getItemId();
		// Share sends the text from string resources through a chooser, rate opens the app's store
		// page as a web address, and setting opens the MapType screen.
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
		 //Create RateButton on action
		 Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.mobile_location_tracker_pro");
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setData(uri);
		 startActivity(intent);
		}
		else if (id == R.id.setting)
		{
		 Intent nextIntent = new  Intent(LocateMeActivity.this , MapType.class);
		 startActivity(nextIntent);
		}
	
		// The superclass result is returned for every item, whether handled here or not.
		return super.onOptionsItemSelected(item);
	}

	protected void onPause() 
	{
		super.onPause();
		// Removing updates stops the listener getting fixes while the screen is hidden; onResume
		// registers it again.
		if(locationManager != null)
		 locationManager.removeUpdates(locationListener);
	}

	protected void onResume() 
	{
		
		super.onResume();
		// getting GPS status
		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// getting network status
		boolean isNetworkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// With GPS off the user is only prompted; no updates are requested on this pass, even if
		// the network provider is on.
		if (!isGPSEnabled) 
		{
			// /Prompt user to enable GPS..../////

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					LocateMeActivity.this);
			// Setting Dialog Title
			alertDialog.setTitle(R.string.enable_gps);
			// Setting Dialog Message
			alertDialog.setMessage(R.string.enable_gps_dialog);
			alertDialog.setPositiveButton("Go to location settings",
					new GpsSettingsListener(this));
			// On pressing cancel button
			alertDialog.setNegativeButton("cancel", new DialogCancelListener(this));
			// Showing Alert Message
			alertDialog.create().show();
		} 
		// First get location from Network Provider
		else if (isNetworkEnabled) 
		{
			// Network is chosen over GPS whenever both are on; updates are requested with a 60 s
			// minimum interval and a 10 m minimum distance.
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 60000, 10, locationListener);
			if (locationManager != null) 
			{
				locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		// if GPS Enabled get lat/long using GPS Services
		else if (isGPSEnabled) 
		{
			// Reached only when GPS is on and the network provider is off, with the same 60 s and
			// 10 m limits.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					60000, 10, locationListener);
			Log.d("GPS Enabled", "GPS Enabled");

			if (locationManager != null) 
			{
				locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		}
	}
}
