/*
 * Applies the chosen spinner filter and remembers the choice under last_val2, committed
 * synchronously.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final DisplayHistory history;

	SpinnerSelectionListener(DisplayHistory history) {
		this.history = history;
	}

	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The filter value is the position plus two, so the first entry applies filter 2.
		this.history.applyFilter(position + 2);
		SharedPreferences.Editor editor = this.history.prefs.edit();
		editor.putInt("last_val2", position);
		editor.commit();
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
