/*
 * Shows a list of choices as radio rows for DisplayHistory, with the checked row taken from the
 * saved preference last_val rather than from click state. Binding a row also records the checked
 * position in selectedPosition and gives the row a RadioRowClickListener that changes the choice.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

class RadioListAdapter extends ArrayAdapter {
	private final ArrayList items;
	private final Context context;
	private final int layoutId;
	final DisplayHistory history;
	int selectedPosition;

	public RadioListAdapter(DisplayHistory history,
			Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
		this.history = history;
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	public String getItemText(int position) {
		return (String) this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getItemText(position);
	}

	public View getView(int position, View convertView,
			final ViewGroup parent) {
		RadioRowHolder holder;
		final View rowView;
		if (convertView == null) {
			rowView = LayoutInflater.from(this.context).inflate(
					this.layoutId, null, false);
			holder = new RadioRowHolder(this);
			holder.text = ((TextView) rowView
					.findViewById(R.id.txt));
			holder.check = ((RadioButton) rowView
					.findViewById(R.id.check));
			// The radio button ignores direct taps, so only the row's click listener changes the
			// choice.
			holder.check.setClickable(false);
			rowView.setTag(holder);
		} else {
			holder = (RadioRowHolder) convertView.getTag();
			rowView = convertView;
		}
		holder.text.setText(getItemText(position));
		// The saved choice is the one shown as checked
		if (this.history.prefs.getInt("last_val", 0) == position) {
			holder.check.setChecked(true);
			// selectedPosition follows the saved choice only when that choice's row is bound.
			this.selectedPosition = position;
		} else {
			holder.check.setChecked(false);
		}
		// convertView is null for a newly inflated row, and that null is what the listener later
		// passes back to getView.
		rowView.setOnClickListener(new RadioRowClickListener(this, convertView, parent, position, position));
		return rowView;
	}
}
