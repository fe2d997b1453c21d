package galsavio.mobile_location_tracker_pro;

import android.content.DialogInterface;

/**
 * Cancels the clicked dialog, which also fires any cancel listener it has.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final LocateMeActivity activity;
    DialogCancelListener(LocateMeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
