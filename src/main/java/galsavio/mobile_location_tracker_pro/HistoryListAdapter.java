/*
 * Binds history rows from three parallel lists, showing the item, date and hour at the same
 * position in one row layout.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class HistoryListAdapter extends ArrayAdapter {
  
  ArrayList items = new ArrayList();
  ArrayList dates = new ArrayList();
  ArrayList hours = new ArrayList();
  
  public HistoryListAdapter(Context context, ArrayList items, ArrayList dates, ArrayList hours) {
    // The row count comes from items, so dates and hours need at least as many entries or getView
    // throws IndexOutOfBoundsException; the 0 resource is never inflated because getView is
    // overridden.
    super(context, 0, items);
    this.items = items;
    this.dates = dates;
    this.hours = hours;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup parent) {
    String item = (String)items.get(position);
    String date = (String)dates.get(position);
    String hour = (String)hours.get(position);
    
    // A recycled row is reused as it is, and only its three texts are replaced.
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      view = inflater.inflate(R.layout.mylist, parent, false);  
    }
    TextView textItem = (TextView)view.findViewById(R.id.item);
    TextView textDate = (TextView)view.findViewById(R.id.date);
    TextView textHour = (TextView)view.findViewById(R.id.hour);
    textItem.setText(item);
    textDate.setText(date);
    textHour.setText(hour);

    return view;
  }
  
}
