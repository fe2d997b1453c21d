/*
 * Shows the current coordinates and, where a geocoder exists, the address, and lets the user share
 * them as text plus a map link. Each onResume calls updateFromProviders, which clears earlier
 * registrations, asks both GPS and network for updates, and passes the better of their last known
 * fixes to updateLocation. updateLocation stores the map link, posts the coordinates to the
 * handler and starts a reverse-geocode task with this activity. Updates are removed in onStop, not
 * onPause, so they keep arriving while the screen is paused.
 */
package galsavio.mobile_location_tracker_pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.TextView;

import galsavio.mobile_location_tracker_pro.activity.StartActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LocationActivity extends AppCompatActivity
{
  String mapsUrl;

  /**
   * One final listener instance is used for every request and every removal, which is what lets
   * removeUpdates cancel all earlier registrations.
   */
  private final LocationListener locationListener = new LocationUpdateListener(this);
  String addressText;
  /**
   * useBoth is set true in onCreate while useFine keeps its default false; both are written to the
   * saved state.
   */
  private boolean useBoth;
  private boolean useFine;
  private boolean geocoderPresent;
  TextView addressView;
  private LocationManager locationManager;
  Handler handler;
  ImageButton shareButton;
  ImageButton shareAppButton;
  ImageButton moreButton;
  ImageButton rateButton;
  private Toolbar toolbar;
  /**
   * Returns null when the provider is disabled or has no last known fix; when enabled it also
   * registers for updates every 10 s and 10 m.
   */
  private Location requestProviderLocation(String provider, int msgId)
  {
  Location location = null;
  if (locationManager.isProviderEnabled(provider))
  {
    locationManager.requestLocationUpdates(provider, 10000, 10, locationListener);
    location = locationManager.getLastKnownLocation(provider);
  }
  return location;
  }

  private void reverseGeocode(Location location)
  {
    (new ReverseGeocodeTask(this, this)).execute(location);
  }

  void updateLocation(Location location)
  {
    // The q parameter is latitude and longitude in decimal degrees, joined by a comma in Double's
    // string form.
    mapsUrl = ("http://maps.google.com/maps?q=" + location.getLatitude() + 
      "," + location.getLongitude() + "&amp;iwloc=");
   
    // Message code 2 carries the "lat, lon" text to the handler, so it is handled on the handler's
    // thread.
    Message.obtain(handler, 2, 
      location.getLatitude() + ", " + location.getLongitude()).sendToTarget();
    if (this.geocoderPresent)
    {
      reverseGeocode(location);
    }
  }

  private void updateFromProviders()
  {
    // Removing first keeps repeated resumes from stacking registrations on the same listener.
    locationManager.removeUpdates(locationListener);
    // The unknown text is shown first, so an old address does not stay on screen when neither
    // provider has a fix.
    addressView.setText(R.string.unknown);
    Location gpsLocation = requestProviderLocation(LocationManager.GPS_PROVIDER, 
      R.string.not_support_gps);
    Location networkLocation = requestProviderLocation(LocationManager.NETWORK_PROVIDER, 
      R.string.not_support_network);
    // GPS is passed as lhs, so an exact tie in time and accuracy goes to the network fix.
    if ((gpsLocation != null) && (networkLocation != null))
    {
      updateLocation(chooseBetterLocation(gpsLocation, networkLocation));
    }
    else if (gpsLocation != null)
    {
      updateLocation(gpsLocation);
    }
    else if (networkLocation != null)
    {
      updateLocation(networkLocation);
    }
  }

  /**
   * Returns lhs when rhs is null. A gap of more than two minutes (120000 ms) decides by age alone;
   * otherwise the lower getAccuracy, the error radius in metres, wins, and a newer lhs also wins
   * when it is no less accurate, or when it is at most 200 m less accurate and both share a
   * provider. Example: lhs gps at time 100000 with accuracy 30, rhs network at 50000 with accuracy
   * 20: the gap of 50000 ms is small, lhs is newer but 10 m less accurate and from another
   * provider, so rhs is returned.
   */
  protected Location chooseBetterLocation(Location lhs, Location rhs)
  {
    Location better;
    if (rhs == null)
    {
    better = lhs;
    }
    else
    {
    // getTime is in milliseconds, so a positive value means lhs is the newer fix.
    long deltaTime = lhs.getTime() - rhs.getTime();
    boolean isSignificantlyNewer = deltaTime > 120000L;
    boolean isSignificantlyOlder = deltaTime < -120000L;
    boolean isNewer = deltaTime > 0L;
    if (isSignificantlyNewer)
    {
      better = lhs;
    }
    else if (isSignificantlyOlder)
    {
      better = rhs;
    }
    else
    {
      // The cast truncates toward zero, so a difference under 1 m, such as 0.6, counts as equal
      // accuracy and lets a newer lhs win.
      int accuracyDelta = (int)(lhs.getAccuracy() - rhs.getAccuracy());
      boolean isLessAccurate = accuracyDelta > 0;
      boolean isMoreAccurate = accuracyDelta < 0;
      boolean isSignificantlyLessAccurate = accuracyDelta > 200;
      boolean isFromSameProvider = equalsSafe(lhs.getProvider(), rhs.getProvider());
      if ((isMoreAccurate) || ((isNewer) && (!isLessAccurate)) || ((isNewer) && (!isSignificantlyLessAccurate) && (isFromSameProvider)))
      {
        better = lhs;
      }
      else
      {
        better = rhs;
      }
    }
    }
    return better;
  }

  /**
   * Null-safe string equality: two nulls are equal, a null and a non-null are not.
   */
  private boolean equalsSafe(String s1, String s2)
  {
    boolean same;
    if (s1 == null)
    {
      same = s2 == null;
    }
    else
    {
      same = s1.equals(s2);
    }
    return same;
  }

  @SuppressLint({"NewApi"})
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    
    toolbar = (Toolbar) findViewById(R.id.toolbar);
	setSupportActionBar(toolbar);
	setTitle("Share Address");
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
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
    
    addressView = ((TextView)findViewById(R.id.address));
    useBoth = true;
    // Geocoder.isPresent exists only from Gingerbread, so the version test comes first and
    // short-circuits on older systems.
    geocoderPresent = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && (Geocoder.isPresent()));
    // updateLocation posts to this handler, and the first update comes from onResume, which runs
    // after onCreate has set it.
    handler = new AddressHandler(this);
    locationManager = ((LocationManager)getSystemService(LOCATION_SERVICE));
    
    shareButton = (ImageButton)findViewById(R.id.share);
    shareButton.setOnTouchListener(new ShareTouchListener(this));
 	
    shareAppButton = (ImageButton)findViewById(R.id.share_app);
    shareAppButton.setOnTouchListener(new ShareAppTouchListener(this));
    
    moreButton = (ImageButton)findViewById(R.id.more);
    moreButton.setOnTouchListener(new MoreTouchListener(this));
    
    rateButton = (ImageButton)findViewById(R.id.rate);
    rateButton.setOnTouchListener(new RateTouchListener(this));

  }

  /**
   * The body is the address text, a newline, then the map link from the last updateLocation call.
   */
  public void shareAddress()
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, "My address:");
    intent.putExtra(Intent.EXTRA_TEXT, addressText + "\n" + mapsUrl);
   
    startActivity(Intent.createChooser(intent, getTitle()));
  }
  
  //Share App button
  public void shareApp()
  {
	String shareTitle = getString(R.string.share_title);
	String shareTextPrefix = getString(R.string.share_text_prefix);
	String appUrl = getString(R.string.app_url);
	  
	Intent i = new Intent(android.content.Intent.ACTION_SEND);
    i.setType("text/plain");
    i.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
    i.putExtra(android.content.Intent.EXTRA_TEXT, shareTextPrefix + appUrl );      
    startActivity(Intent.createChooser(i, getTitle()));
  }
  
  public void openDeveloperPage()
  {
	Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);
    startActivity(intent);
  }
  
  public void openRatingPage()
  {
	// The market scheme opens the store app directly, unlike the web address used by the menu's
	// rate item.
	Uri uri = Uri.parse("market://details?id=galsavio.mobile_location_tracker_pro");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);
    startActivity(intent);
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
	  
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
    // Menu items repeat the share-app action of the button, and setting opens the MapType screen.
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
      i.putExtra(android.content.Intent.EXTRA_TEXT, shareTextPrefix + appUrl );      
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
     Intent nextIntent = new  Intent(LocationActivity.this , MapType.class);
 	 startActivity(nextIntent);
	}

  
  return super.onOptionsItemSelected(item);
  }
  
  
  
  protected void onPause()
  {
    super.onPause();
  }

 
  protected void onResume()
  {
    super.onResume();
    updateFromProviders();
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putBoolean("use_fine", useFine);
    outState.putBoolean("use_both", useBoth);
  }

  protected void onStart()
  {
    super.onStart();
  }

  protected void onStop()
  {
    super.onStop();
    // This is the only place updates are removed, since onPause does not remove them.
    locationManager.removeUpdates(locationListener);
  }
}
