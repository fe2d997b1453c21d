/*
 * Shows a spinner of map types beside a preview image and restores the last choice from the key
 * "last" in the "MapType" preferences; MapTypeSelectListener reacts to each selection.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

/**
 * Chooses the type of the app's maps, with a preview; the choice is saved under "last".
 */
public class MapType extends AppCompatActivity {
    ImageView imageView;
    SharedPreferences preferences;
    String preferencesName = "MapType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maptype);
        imageView = (ImageView) findViewById(R.id.preview);
        preferences = getSharedPreferences(preferencesName, MODE_PRIVATE);

        // Items in the order MapTypeSelectListener expects: normal, satellite, hybrid, terrain.
        Spinner types = (Spinner) findViewById(R.id.maptypes);
        types.setAdapter(ArrayAdapter.createFromResource(this, R.array.map_types, android.R.layout.simple_spinner_item));
        // The saved row is set before the listener is attached, yet the spinner still reports it
        // once laid out, so the listener also runs for the restored choice.
        types.setSelection(preferences.getInt("last", 0));
        types.setOnItemSelectedListener(new MapTypeSelectListener(this));
    }
}
