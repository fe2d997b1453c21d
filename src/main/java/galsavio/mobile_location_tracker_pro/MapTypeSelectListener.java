/*
 * Maps a spinner row to a Google map type: rows 0 to 3 select normal, satellite, hybrid and
 * terrain, store that type in LocateMeActivity's static field, and show a matching preview image.
 * The row index is then saved under "last" in the screen's named preferences.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.GoogleMap;

class MapTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MapType mapType;
    MapTypeSelectListener(MapType mapType){
        this.mapType = mapType;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Any other row leaves the type and image as they were, but its index is still saved.
        switch (position) {
            case 0:
                // The field is static, so the chosen type is shared by every LocateMeActivity.
                LocateMeActivity.mapType = GoogleMap.MAP_TYPE_NORMAL;
                mapType.imageView.setImageResource(R.mipmap.normal);
                break;
            case 1:
                LocateMeActivity.mapType = GoogleMap.MAP_TYPE_SATELLITE;
                mapType.imageView.setImageResource(R.mipmap.satelite);
                break;
            case 2:
                LocateMeActivity.mapType = GoogleMap.MAP_TYPE_HYBRID;
                mapType.imageView.setImageResource(R.mipmap.hybrid);
                break;
            case 3:
                LocateMeActivity.mapType = GoogleMap.MAP_TYPE_TERRAIN;
                mapType.imageView.setImageResource(R.mipmap.terrain);
                break;
        }
        // Fetches the preferences again on each selection and stores them on the MapType screen.
        mapType.preferences = mapType.getSharedPreferences(mapType.preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mapType.preferences.edit();
        editor.putInt("last", position);
        // commit writes synchronously on this thread, and its success result is ignored.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
