/*
 * Requests details for one place from a maps web service. onCreate builds a place/details JSON URL
 * from the "reference" intent extra and the base address returned by apiUrl, then hands it to
 * PlaceDetailsTask with this activity. downloadUrl is the static helper that fetches a URL's body
 * as one string. The menu adds a bold "Place Details" label as an always-shown action view
 * alongside the share, rate and settings items.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlaceDetailsActivity extends AppCompatActivity {

	WebView webView;
	ProgressDialog progressDialog;
	int loadCount = 0;

	/**
	 * Reads the whole response body as one string. A failure to connect or read is thrown to the
	 * caller. The close calls in finally can still throw IOException.
	 */
	static String downloadUrl(String URL) throws IOException {
		String line;
		// Declared outside the try so finally can close it even when reading fails midway.
		InputStream stream = null;

		HttpURLConnection con = null;
		String data = "";
		try {
			URL url = new URL(URL);
			con = (HttpURLConnection) url.openConnection();
			con.connect();
			stream = con.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream));
			StringBuffer buffer = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				// readLine drops line endings, so lines are joined with nothing between them: the
				// lines { and "a":1} become {"a":1}.
				buffer.append(line);
			}

			data = buffer.toString();
			reader.close();

		} catch (Exception e) {
			// Rethrowing lets the failure reach the caller after finally has closed the stream and
			// disconnected; Java's precise rethrow keeps the throws clause to IOException.
			throw e;
		} finally {
			if (stream != null) {
				stream.close();
			}
			if (con != null) {
				con.disconnect();
			}
		}
		return data;
	}

	/**
	 * Base address of the maps web services: the setting maps_api_url, by default Google's.
	 */
	static String apiUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("maps_api_url",
				"https://maps.googleapis.com/maps/api/");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_details);

		webView = (WebView) findViewById(R.id.wv_place_details);
		webView.getSettings().setUseWideViewPort(false);
		// If the extra is missing, string concatenation makes this "reference=null".
		String key = "reference=";
		String reference_id = getIntent().getStringExtra("reference");
		String reference = key + reference_id;
		String sensor = "sensor=true";

		String parameters = reference + "&" + sensor
				+ "&YOUR_PLACES_API_KEY";
		// The default base ends in a slash and none is added here, so a custom maps_api_url must
		// end with its own slash or the path runs into the base.
		String url = apiUrl(this) + "place/details/json?"
				+ parameters;
		new PlaceDetailsTask(PlaceDetailsActivity.this).execute(url);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
			// Place Details Action Button
			TextView historybtn = new TextView(this);
			historybtn.setText("Place Details                      ");
			historybtn.setTextColor(getResources().getColor(R.color.white));
			historybtn.setGravity(Gravity.CENTER);
			historybtn.setTypeface(null, Typeface.BOLD);
			historybtn.setTextSize(17);
			
			// Group 0, item id 1, order 1; the text view replaces the item's title, and
			// SHOW_AS_ACTION_ALWAYS keeps it in the action bar.
			menu.add(0, 1, 1, R.string.app_name).setActionView(historybtn)
			        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);					   
		}
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
        int id = item.getItemId();
        
		// Rate here uses the market scheme, which opens the store app rather than a web page.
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
		    Intent nextIntent = new  Intent(PlaceDetailsActivity.this , MapType.class);
		    startActivity(nextIntent);
		}
	
		return super.onOptionsItemSelected(item);
	    }
}
