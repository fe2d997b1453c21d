package galsavio.mobile_location_tracker_pro.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import galsavio.mobile_location_tracker_pro.DisplayHistory;
import galsavio.mobile_location_tracker_pro.FindDistance;
import galsavio.mobile_location_tracker_pro.HistoryService;
import galsavio.mobile_location_tracker_pro.LocateMeActivity;
import galsavio.mobile_location_tracker_pro.LocationActivity;
import galsavio.mobile_location_tracker_pro.MapType;
import galsavio.mobile_location_tracker_pro.R;

/**
 * Home screen with the tracker's buttons. Tracking state lives in increment: an even value means
 * HistoryService is treated as running, an odd value means it is stopped.
 */
public class LaunchFragment extends Fragment implements View.OnClickListener {

    ImageButton settingButton, locButton, historyButton, historySettingsButton, rateButton, addressShareButton, findDistanceButton;  //Button Variables
    SharedPreferences prefs;
    boolean isFirstTime = true;
    boolean gpsEnabled = false;
    boolean gpsEnabledNow;
    LocationManager locationManager;
    ConnectivityManager connectivityManager;
    NetworkInfo wifiInfo, mobileInfo;
    /**
     * Starts odd (3), so a first run shows tracking off. Each setting tap adds one: 3 -> 4 starts,
     * 4 -> 5 stops. Past Integer.MAX_VALUE it wraps negative, and Java gives -1 for odd negatives
     * in % 2, so the even test still holds.
     */
    int increment = 3; //increment to track button clicks
    int playServicesError;
    Intent intent;
    String shareTitle, shareTextPrefix, appUrl;
    int spareCounter = 0;
    /**
     * Asks for both permissions in one call with requestId, whether or not
     * shouldShowRequestPermissionRationale(...) is true for either; it logs which. Results come
     * back to onRequestPermissionsResult(int, String[], int[]), which handles requestId 1 only.
     */
    private void requestLocationPermissions(int requestId) {

        Log.d("zzzzzzzzz", "5");
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Log.d("zzzzzzzzz", "6");
        } else {

            Log.d("zzzzzzzzz", "7");
        }

        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestId);
    }

    /**
     * True only when the permission is granted at this moment. Callers re-check it at every
     * decision instead of caching it.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows an untitled dialog with msg that back and outside touches cannot close. Only its own
     * button dismisses it.
     */
    private void showPermissionDialog(String msg) {


        Log.d("zzzzzzzzz", "21");

        final Dialog dialog = new Dialog(getActivity());  //Create Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.error_dialog); //Attach layout to Dialog

        ImageView img = (ImageView) dialog.findViewById(R.id.dialogiconid); //Get Error Icon Image Resource

        img.setImageResource(R.mipmap.mobile_location_project_icon);   //Set Image Resource

        TextView txt = (TextView) dialog.findViewById(R.id.text_dialog);

        txt.setText(msg);    //Set Dialog Text

        Button btn = (Button) dialog.findViewById(R.id.btn_dialog); //Get Button Resource

        // set action of dismiss button
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();  //Show Dialog
    }

    /**
     * Restores increment and sets the buttons to match its parity. The Play services, permission
     * and GPS checks and all click listeners run only when Wi-Fi or mobile data is connected. With
     * neither connected, no button responds until the refresh dialog restarts the screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.launch, container, false);

        // getting reference to button

        locButton = (ImageButton) view.findViewById(R.id.loc);  //Intent into LocateMeActivity

        settingButton = (ImageButton) view.findViewById(R.id.setting); //Service Start/Stop

        historyButton = (ImageButton) view.findViewById(R.id.history); //Intent into DisplayHistory

        historySettingsButton = (ImageButton) view.findViewById(R.id.historySettings); //Intent into MapType

        addressShareButton = (ImageButton) view.findViewById(R.id.addressshare); //Intent into FindDistance

        // Both history controls default to the disabled look. The parity block below turns them
        // back on when tracking was saved as running.
        historyButton.setClickable(false);
        historySettingsButton.setClickable(false);
        historySettingsButton.setBackgroundResource(R.mipmap.se);
        historyButton.setBackgroundResource(R.mipmap.lh);

        rateButton = (ImageButton) view.findViewById(R.id.rate);  //For opening App store

        findDistanceButton = (ImageButton) view.findViewById(R.id.finddistance); //Intent into LocationActivity

        // The preference file and the isFirstTime key share a name. increment is stored in the
        // same file under "increment".
        prefs = getActivity().getSharedPreferences("isFirstTime", Context.MODE_PRIVATE);

        increment = prefs.getInt("increment", increment);

        isFirstTime = prefs.getBoolean("isFirstTime", true); //Application FirstRun Trackpr

        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); //Get ConnectivityManager

        //Get NetworkInfoState for Mobile Data/ Wifi

        wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (increment % 2 == 0) {    // Button used to start/stop tracking service

            settingButton.setBackgroundResource(R.mipmap.serviceon);

            historyButton.setBackgroundResource(R.mipmap.locationhistory);

            historySettingsButton.setBackgroundResource(R.mipmap.settings);

            historyButton.setClickable(true);

            historySettingsButton.setClickable(true);
        } else {

            settingButton.setBackgroundResource(R.mipmap.serviceoff);

            historyButton.setClickable(false);
            historySettingsButton.setClickable(false);
        }

        // Both network types must be disconnected (or, without a mobile radio, absent) to block
        // the screen. Either one connected is enough to continue.
        if (!(wifiInfo.isConnected()) && !(mobileInfo != null && mobileInfo.isConnected())) {  //Check Network connection

            final Dialog dialog = new Dialog(getActivity());

            dialog.setTitle("Enable Network settings");

            dialog.setContentView(R.layout.refreshalert);

            dialog.setCanceledOnTouchOutside(false);

            Button buttonWifiSetting = (Button) dialog.findViewById(R.id.wifisetting);

            Button buttonRefresh = (Button) dialog.findViewById(R.id.refresh);

            //Intent into Network settings

            buttonWifiSetting.setOnClickListener(new WifiSettingsClickListener(this));


            //Refresh Network Connectivity Status

            buttonRefresh.setOnClickListener(new NetworkRefreshClickListener(this, dialog));

            dialog.show();

        } else {

            shareTitle = getString(R.string.share_title);

            shareTextPrefix = getString(R.string.share_text_prefix);

            appUrl = getString(R.string.app_url);

            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE); //Get LocationManager to get GPS status

            // Cached here and refreshed in onResume(). The loc and finddistance taps read only this
            // cached value.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //Check GPS status

            playServicesError = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()); //Check Google Play Service Availibility

            // Uses request code 10 for the error dialog. Every later tap that re-shows it uses the
            // same code.
            if (playServicesError != ConnectionResult.SUCCESS) {

                Dialog play = GooglePlayServicesUtil.getErrorDialog(playServicesError, getActivity(), 10);

                play.show();
            }

            // Asks again whenever either permission is missing. Request code 1 routes the result
            // to the handler below.
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                requestLocationPermissions(1);
            }


            // setOnClickListener makes a view clickable again, so the earlier setClickable(false)
            // calls stop nothing. The parity checks in onClick are what block history and
            // historySettings.
            locButton.setOnClickListener(this);   //Get Address of Present Location

            settingButton.setOnClickListener(this);  //Start or Stop Location Tracking

            historyButton.setOnClickListener(this);  //Check Location History

            historySettingsButton.setOnClickListener(this);  //MapType Change

            addressShareButton.setOnClickListener(this);  //Address Share Button

            rateButton.setOnClickListener(this);  //Open App On Google play store

            findDistanceButton.setOnClickListener(this);  //Open LocationActivity

        }

        return view;
    }

    /**
     * Handles request code 1 only. If both are granted, nothing happens. If both are denied, it
     * asks again when shouldShowRequestPermissionRationale(...) is true for either, otherwise it
     * shows a dialog and toast. If one is denied, the same choice is made for each missing
     * permission separately, so two requests or two dialogs can follow. A cancelled request (empty
     * results, as when one is made while another is open) is no answer and is left alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1 && grantResults.length > 0) {

            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Log.d("zzzzzzzzz", "8");

            } else if (!(hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) && !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Log.d("zzzzzzzzz", "18");

                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Log.d("zzzzzzzzz", "19");

                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {

                    Log.d("zzzzzzzzz", "20");

                    showPermissionDialog("Please Enable Location and Storage Permission to Get Location Details and Profile Pictures of Your Friends");

                    Toast.makeText(getActivity(), "Click On Permissions", Toast.LENGTH_LONG).show();
                }

            } else {


                Log.d("zzzzzzzzz", "9");
                if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {

                    Log.d("zzzzzzzzz", "11");
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {

                        Log.d("zzzzzzzzz", "12");
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);


                    } else {

                        showPermissionDialog("Please Enable Location Permission to Get Location Details");

                        Log.d("zzzzzzzzz", "13");
                        Toast.makeText(getActivity(), "Click On Permissions", Toast.LENGTH_LONG).show();

                    }
                }

                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Log.d("zzzzzzzzz", "14");

                } else {
                    Log.d("zzzzzzzzz", "15");
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                        Log.d("zzzzzzzzz", "16");
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    } else {

                        Log.d("zzzzzzzzz", "17");
                        showPermissionDialog("Please Enable Storage Permission to Get Profile Pictures of Your Friends");


                        Toast.makeText(getActivity(), "Click On Permissions", Toast.LENGTH_LONG).show();


                    }
                }

            }

        }
    }

    @Override

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    // Click events are listened here
    @Override
    public void onClick(View v) {
        // Each case matches a button id wired in onCreateView(LayoutInflater, ...). Ids without a
        // case are ignored.
        switch (v.getId()) {   //Handle button click

            case R.id.setting:

                // History controls are disabled first. Only the start branch with GPS on
                // re-enables them, so they stay off when the GPS dialog shows or the service
                // stops.
                historyButton.setBackgroundResource(R.mipmap.lh);   //History Button Change

                historySettingsButton.setBackgroundResource(R.mipmap.se);   //History Settings Button Change

                historyButton.setClickable(false);   //Disable History Button Click

                historySettingsButton.setClickable(false); //Disable MapType Settings


                // Flips the tracking state. An even result means start, an odd result means stop.
                increment++;

                if (increment % 2 == 0) { //Service Start Button





                    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE); //Get Location Manager

                    gpsEnabledNow = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    // The dialog appears only when both the cached and the fresh reading say GPS
                    // is off. Either reading being on lets the service start.
                    if (!gpsEnabled && !gpsEnabledNow) {

                        AlertDialog.Builder gpsChecker = new AlertDialog.Builder(getActivity());

                        gpsChecker.setTitle(R.string.enable_gps); //To Enable GPS

                        gpsChecker.setMessage(R.string.enable_gps_dialog); //Message to Enable GPS

                        gpsChecker.setPositiveButton("Go to location settings", new GpsEnableClickListener(this)); //Enable GPS in Settings

                        gpsChecker.setNegativeButton("cancel", new ServiceDialogCancelListener(this)); //Cancel GPS Enable Dialog

                        AlertDialog dialog = gpsChecker.create(); //Create AlertDialog

                        dialog.show(); //Show AlertDialog

                    } else {


                        historyButton.setBackgroundResource(R.mipmap.locationhistory);  //History Button Change

                        historySettingsButton.setBackgroundResource(R.mipmap.settings); //History Settings Button Change

                        historyButton.setClickable(true);  //Enable History Button Click

                        historySettingsButton.setClickable(true); //Enable MapType Settings




                        // get our custom_toast.xml layout

                        View layout = getActivity().getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) getActivity().findViewById(R.id.toast_layout));

                        // set a message

                        TextView text = (TextView) layout.findViewById(R.id.toast_text_1);

                        text.setText("Service Started");

                        // Toast...

                        Toast toast = new Toast(getActivity());

                        toast.setDuration(Toast.LENGTH_SHORT);

                        toast.setView(layout);

                        toast.show();


                        settingButton.setBackgroundResource(R.mipmap.serviceon); //Service Start Button

                        getActivity().startService(new Intent(getActivity(), HistoryService.class)); //Start HistoryService
                    }

                } else {

                    // get our custom_toast.xml layout

                    View layout = getActivity().getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) getActivity().findViewById(R.id.toast_layout));

                    // set a message

                    TextView text = (TextView) layout.findViewById(R.id.toast_text_1);

                    text.setText("Service stopped");

                    // Toast...

                    Toast toast = new Toast(getActivity());

                    toast.setDuration(Toast.LENGTH_SHORT);

                    toast.setView(layout);

                    toast.show();

                    settingButton.setBackgroundResource(R.mipmap.serviceoff); //Service Stop Button

                    getActivity().stopService(new Intent(getActivity(), HistoryService.class));  //Stop HistoryService
                }

                // Runs after either branch, so a Play services problem is reported on every start
                // or stop tap.
                if (playServicesError != ConnectionResult.SUCCESS) {

                    Dialog playNot = GooglePlayServicesUtil.getErrorDialog(playServicesError, getActivity(), 10);

                    playNot.show();
                }


                // Runs for the start, stop and GPS-dialog paths alike. commit() writes before the
                // handler returns.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("increment", increment); //Save increment in SharedPreferences
                editor.commit();
                break;

            case R.id.history:

                // Parity is re-checked here because the view still fires clicks. When tracking is
                // off, it only marks the button unclickable.
                if (increment % 2 == 0) {  //Location History Button

                    intent = new Intent(getActivity(), DisplayHistory.class);

                    startActivity(intent);
                } else
                    historyButton.setClickable(false);
                break;

            case R.id.historySettings:

                if (increment % 2 == 0) {  //MapType Change Button Click

                    intent = new Intent(getActivity(), MapType.class);

                    startActivity(intent);
                } else
                    historySettingsButton.setClickable(false);
                break;

            case R.id.loc: //Get Present Location

                // Play services are checked before GPS or permissions. The break leaves the switch
                // without running either of those checks.
                if (playServicesError != ConnectionResult.SUCCESS) {

                    Dialog play = GooglePlayServicesUtil.getErrorDialog(playServicesError, getActivity(), 10);

                    play.show();

                    break;
                } else {

                    if (!gpsEnabled) {

                        AlertDialog.Builder gpsChecker = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);

                        gpsChecker.setTitle(R.string.enable_gps);  //To Enable GPS

                        gpsChecker.setMessage(R.string.enable_gps_dialog); //Message to Enable GPS

                        gpsChecker.setPositiveButton("Go to location settings", new GpsSettingsClickListener(this)); //Switch to Settings Activity

                        gpsChecker.setNegativeButton("cancel", new LocationDialogCancelListener(this)); //Exit Dialog

                        AlertDialog dialog = gpsChecker.create(); //Create AlertDialog

                        dialog.show(); //Show AlertDialog


                    } else {

                        // With both permissions granted, it falls through to open
                        // LocateMeActivity. Otherwise it asks again and leaves without opening it.
                        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                        } else {

                            Log.d("zzzzzzzzz", "0");

                            requestLocationPermissions(1);

                            break;
                        }

                        intent = new Intent(getActivity(), LocateMeActivity.class);  //Switch to LocateMeActivity

                        startActivity(intent); //start LocateMeActivity

                    }

                }
                break;

            // Checks only Play services, not GPS or permissions, before opening FindDistance.
            case R.id.addressshare: //Address Share Button

                if (playServicesError != ConnectionResult.SUCCESS) {

                    Dialog play = GooglePlayServicesUtil.getErrorDialog(playServicesError, getActivity(), 10);

                    play.show();

                    break;
                } else {

                    startActivity(new Intent(getActivity(), FindDistance.class));

                }

                break;

            case R.id.finddistance:

                // Reads only the cached gpsEnabled. Unlike the setting case, there is no fresh
                // reading.
                if (!gpsEnabled) {

                    AlertDialog.Builder gpsChecker = new AlertDialog.Builder(getActivity());

                    gpsChecker.setTitle(R.string.enable_gps);
                    gpsChecker.setMessage(R.string.enable_gps_dialog);
                    gpsChecker.setPositiveButton("Go to location settings", new DistanceGpsSettingsListener(this));
                    gpsChecker.setNegativeButton("cancel", new DistanceDialogCancelListener(this));
                    AlertDialog dialog = gpsChecker.create();
                    dialog.show();

                } else {


                    intent = new Intent(getActivity(), LocationActivity.class);  //Switch to Find Distance Activity

                    startActivity(intent);
                }

                break;

            case R.id.rate:   //Switch to Google App Store to Rate App
                // market: URI for this package name. Opening it needs an app registered for that
                // scheme.
                Uri uri = Uri.parse("market://details?id=galsavio.mobile_location_tracker_pro");
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);

                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads GPS each time onResume() runs, so gpsEnabled does not stay at the value taken in
        // onCreateView(LayoutInflater, ...).
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }
}
