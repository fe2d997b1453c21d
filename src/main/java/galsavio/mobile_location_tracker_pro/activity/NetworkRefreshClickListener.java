package galsavio.mobile_location_tracker_pro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

class NetworkRefreshClickListener implements View.OnClickListener {
    final LaunchFragment fragment;
    final Dialog dialog;

    NetworkRefreshClickListener(LaunchFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Re-reads both network types. While neither is connected, the tap does nothing and the
        // dialog stays. Once one is, getActivity() is finished and StartActivity started before the
        // dialog is cancelled.
        fragment.wifiInfo = fragment.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        fragment.mobileInfo = fragment.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (fragment.wifiInfo.isConnected() || (fragment.mobileInfo != null && fragment.mobileInfo.isConnected())) {
            Intent intent;
            fragment.getActivity().finish();

            intent = new Intent(fragment.getActivity(), StartActivity.class);

            fragment.startActivity(intent);
            dialog.cancel();
        }
    }
}
