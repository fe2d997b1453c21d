/*
 * Handles messages on the looper of the thread that created it; message code 1 puts its string
 * payload into the activity's address view, and every other code is ignored.
 */
package galsavio.mobile_location_tracker_pro;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler{
    final LocationActivity activity;
    AddressHandler(LocationActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // message carries the resolved address text
                activity.addressView.setText((String) msg.obj);
                break;
        }
    }
}
