/*
 * Handles a tap on a radio row. If its button is not yet checked, the previously saved row is
 * unchecked, the new interval is set on DisplayHistory, and the list is redrawn.
 */
package galsavio.mobile_location_tracker_pro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioRowClickListener implements View.OnClickListener {
	final int position;
	final int selectedPosition;
	final RadioListAdapter adapter;
	final View view;
	final ViewGroup parent;

	RadioRowClickListener(RadioListAdapter adapter, View view, ViewGroup parent, int position, int selectedPosition) {
		this.adapter = adapter;
		this.view = view;
		this.parent = parent;
		this.position = position;
		this.selectedPosition = selectedPosition;
	}

	public void onClick(View clickedView) {
		RadioButton clickedButton = (RadioButton) clickedView.findViewById(R.id.check);
		if (!clickedButton.isChecked()) {
			// Uncheck the row of the previously saved choice
			View savedRow = this.adapter.getView(this.adapter.history.prefs.getInt("last_val", 0), this.view, parent);
			RadioButton savedButton = (RadioButton) savedRow.findViewById(R.id.check);
			System.out.println("onclick "+savedButton.isChecked());
			savedButton.setChecked(false);

			this.adapter.history.setTrackingInterval(position);
			
			this.adapter.selectedPosition = selectedPosition;
			System.out.println("onclick "+clickedButton.isChecked());
			clickedButton.setChecked(true);
			// Redrawing rebinds every visible row from last_val, so the checked row shown follows
			// whatever setTrackingInterval leaves saved.
			this.adapter.notifyDataSetChanged();
			}
	}
}
