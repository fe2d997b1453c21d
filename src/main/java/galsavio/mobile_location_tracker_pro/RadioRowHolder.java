/*
 * Holds a row's radio button and label so a recycled row skips repeated findViewById lookups.
 */
package galsavio.mobile_location_tracker_pro;

import android.widget.RadioButton;
import android.widget.TextView;

class RadioRowHolder {
	public RadioButton check;
	public TextView text;
	final RadioListAdapter adapter;

	RadioRowHolder(RadioListAdapter adapter) {
		this.adapter = adapter;
	}
}
