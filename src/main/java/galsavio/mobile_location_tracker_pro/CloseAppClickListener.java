/*
 * Closes the app from the close dialog: a tap dismisses the dialog, then finishes the activity the
 * dialog was made for.
 */
package galsavio.mobile_location_tracker_pro;

import android.view.View;

/**
 * A tap on the close image closes the dialog and finishes the app's screen.
 */
class CloseAppClickListener implements View.OnClickListener {
    final CloseAppDialog dialog;

    CloseAppClickListener(CloseAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.finish();
    }
}
