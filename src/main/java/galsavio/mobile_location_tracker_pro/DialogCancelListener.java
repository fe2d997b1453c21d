/*
 * Cancels the dialog it is attached to for whichever button it handles; each constructor fills one
 * owner reference and leaves the other null.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final LocateMeActivity activity;
    final DisplayHistory history;
    DialogCancelListener(LocateMeActivity activity){
        this.activity = activity;
        this.history = null;
    }

    DialogCancelListener(DisplayHistory history) {
        this.activity = null;
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
