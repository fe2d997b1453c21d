/*
 * Opens the Polylines map screen from a tap on the history list, but only when exactly two records
 * are matched; with any other count the tap does nothing.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
  final DisplayHistory history;

  HistoryItemClickListener(DisplayHistory history) {
    this.history = history;
  }

  public void onItemClick(AdapterView adapterView, View view, int position, long id) {
	  // A Play services result other than SUCCESS shows its error dialog instead of opening the map.
	  if (this.history.playServicesResult != ConnectionResult.SUCCESS) {
		  // Request code 10 is passed to the error dialog, so a resolution result would come back
		  // to DisplayHistory under that code.
		  Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(this.history.playServicesResult, this.history, 10);
	      errorDialog.show();
		} else {
	  if (DisplayHistory.matchedRecords.size() == 2) {
      Intent intent = new Intent(this.history.getApplicationContext(), Polylines.class);
      this.history.startActivity(intent);
	  }
		}
  }
}
