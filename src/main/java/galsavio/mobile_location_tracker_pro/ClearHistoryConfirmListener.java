/*
 * When the user confirms clearing history, the list view is hidden and every record in
 * DisplayHistory's shared matchedRecords list is deleted from the database; with no matched
 * records, only the list is hidden.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;
import android.view.View;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
  final DisplayHistory history;

  ClearHistoryConfirmListener(DisplayHistory history) {
    this.history = history;
  }

  public void onClick(DialogInterface dialog, int which) {
	  this.history.listView.setVisibility(View.INVISIBLE);
	  // delete the places
	  if (DisplayHistory.matchedRecords.size() > 0)
		{
		   for (int i = 0; i < DisplayHistory.matchedRecords.size(); i++) 
		   {                             
			   // Deletion matches on each record's id, and each deletePlace call opens and closes
			   // its own database connection.
			   this.history.database.deletePlace(DisplayHistory.matchedRecords.get(i));
		   } 
		}
    
  }
}
