/*
 * Opens the app: adds LaunchFragment as the content, shows a hint dialog on the first launch only,
 * starts loading an interstitial ad with a StartAdListener and starts an AdCountdownTimer. The ad
 * fields are public static, so every screen shares the one instance. The back key opens
 * CloseAppDialog instead of leaving.
 */
package galsavio.mobile_location_tracker_pro.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import galsavio.mobile_location_tracker_pro.CloseAppDialog;
import galsavio.mobile_location_tracker_pro.R;

/**
 * The app's start: hosts the home screen (LaunchFragment), shows a one-time first-run hint and
 * holds the interstitial ad that the map screens show.
 */
public class StartActivity extends AppCompatActivity {
    public static boolean adToggle = false;
    public static int adCounter = 0;
    public static InterstitialAd interstitialAd;
    static AdCountdownTimer adTimer;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LaunchFragment()).commit();
        }

        SharedPreferences prefs = getSharedPreferences("isFirstTime", MODE_PRIVATE);
        if (prefs.getBoolean("isFirstTime", true)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.error_dialog);
            ((TextView) dialog.findViewById(R.id.text_dialog)).setText(
                    "Tap Tracking to start recording where your phone goes; History and Map type open while it runs.");
            dialog.findViewById(R.id.btn_dialog).setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
            // The flag is cleared as soon as the hint is shown, so the hint appears once even if
            // the app closes before the button is tapped.
            prefs.edit().putBoolean("isFirstTime", false).commit();
        }

        adRequest = new AdRequest.Builder().addTestDevice("7C668136EEFB627D9D7F5B17BE000D76").build();
        interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(new StartAdListener(this));
        interstitialAd.loadAd(adRequest);
        adTimer = new AdCountdownTimer(this, 60000, 1000);
        adTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, which would finish the activity at once.
        new CloseAppDialog(this).show();
    }
}
