/*
 * Exercises the home screen through Robolectric shadows. Helpers switch GPS, permissions and
 * networks, tap buttons, and read what a tap started, asked for or showed. StartActivity keeps its
 * ad timer, interstitial and counters in statics, and GooglePlayServicesUtil.availability is
 * static too, so resetStatics restores them after every test. Permission answers travel through
 * the activity by receiveResult, the way the platform routes them on to LaunchFragment.
 */
package galsavio.mobile_location_tracker_pro.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.location.LocationManager;
import android.net.*;
import android.net.NetworkInfo.*;
import android.provider.Settings;
import android.view.*;
import android.widget.*;
import com.google.android.gms.common.*;
import galsavio.mobile_location_tracker_pro.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The jobs of StartActivity and LaunchFragment, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The seven home buttons; each has a text label as the second child of its parent.
     */
    static final int[] BUTTONS = {R.id.loc, R.id.setting, R.id.history, R.id.historySettings, R.id.addressshare, R.id.finddistance, R.id.rate};
    static final String[] BOTH = {ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * One file holds both the first-run flag "isFirstTime" and the "increment" counter, whose even
     * values show tracking as on, for example 4.
     */
    final SharedPreferences prefs = app.getSharedPreferences("isFirstTime", 0);

    @After
    public void resetStatics() {
        // Cancelled before being dropped, so its pending tasks cannot run into the next test.
        if (StartActivity.adTimer != null) StartActivity.adTimer.cancel();
        StartActivity.adTimer = null;
        StartActivity.interstitialAd = null;
        StartActivity.adToggle = false;
        StartActivity.adCounter = 0;
        GooglePlayServicesUtil.availability = ConnectionResult.SUCCESS;
    }

    static ActivityController<StartActivity> launch() {
        return Robolectric.buildActivity(StartActivity.class).setup();
    }

    static StartActivity start() {
        return launch().get();
    }

    void gps(boolean on) {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    void grant(boolean on) {
        if (on) shadowOf(app).grantPermissions(BOTH); else shadowOf(app).denyPermissions(BOTH);
    }

    void network(int type, boolean on) {
        // Replaces the shadow's entry for this type with a connected or disconnected NetworkInfo.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true, on ? State.CONNECTED : State.DISCONNECTED));
    }

    static void tap(StartActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static int look(StartActivity a, int id) {
        // The resource the background was created from identifies which icon a button shows.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The class or action of the next screen started, or null. */
    static String opened(StartActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Explicit intents report their class; implicit ones, such as the settings screens, report
        // their action.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    /** The permissions asked for next (with request code 1), or null. */
    static String[] asked(StartActivity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (r == null) return null;
        shadowOf(a).getNextStartedActivity(); // the same request, listed as started too
        assertEquals(1, r.requestCode & 0xffff); // FragmentActivity keeps the bits above for the fragment it routes the result to
        return r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    }

    /** Answers the permission request for both as the platform does: through the activity, which hands it to the fragment. */
    static void answer(StartActivity a, int[] results) {
        // Reusing the same request intent lets receiveResult match the answer to the pending
        // request. The results are read in the order of BOTH.
        Intent request = a.getPackageManager().buildRequestPermissionsIntent(BOTH);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, BOTH)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.text_dialog)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_1)).getText().toString();
    }

    static LaunchFragment home(StartActivity a) {
        // LaunchFragment is attached directly in android.R.id.content.
        return (LaunchFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void homeShowsSevenLabelledButtonsAndSavedTrackingState() {
        // Increment 4 is even, so the tracking button must show the on icon.
        prefs.edit().putInt("increment", 4).commit();
        StartActivity a = start();
        for (int id : BUTTONS) {
            assertTrue(a.findViewById(id).isShown());
            assertTrue(((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(1)).length() > 0);
        }
        assertEquals(R.mipmap.serviceon, look(a, R.id.setting));
        assertEquals(R.mipmap.locationhistory, look(a, R.id.history));
        assertEquals(R.mipmap.settings, look(a, R.id.historySettings));
    }

    @Test
    public void firstRunShowsHintOnce() {
        StartActivity a = start();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(text(hint).length() > 0);
        hint.findViewById(R.id.btn_dialog).performClick();
        assertFalse(hint.isShowing());
        assertFalse(prefs.getBoolean("isFirstTime", true));
        assertFalse(home(a).isFirstTime);
        // A second launch after the flag was saved shows no new dialog, so the latest one is still
        // the dismissed hint.
        start();
        assertSame(hint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkBlocksButtonsUntilRefreshFindsOne() {
        network(TYPE_WIFI, false);
        network(TYPE_MOBILE, false);
        StartActivity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Enable Network settings", shadowOf(d).getTitle());
        // While the network dialog is up, no button opens a screen or starts a service.
        for (int id : BUTTONS) tap(a, id);
        assertNull(opened(a));
        assertNull(shadowOf(app).getNextStartedService());
        d.findViewById(R.id.wifisetting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, opened(a));
        // Refresh without any network leaves the dialog up. Once WiFi connects, refresh dismisses
        // it, finishes the activity and starts StartActivity again.
        d.findViewById(R.id.refresh).performClick();
        assertTrue(d.isShowing() && !a.isFinishing());
        network(TYPE_WIFI, true);
        d.findViewById(R.id.refresh).performClick();
        assertTrue(!d.isShowing() && a.isFinishing());
        assertEquals(StartActivity.class.getName(), opened(a));
        // a device with no mobile radio has no mobile network info at all
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(TYPE_MOBILE, null);
        network(TYPE_WIFI, false);
        StartActivity b = start();
        Dialog e = ShadowDialog.getLatestDialog();
        e.findViewById(R.id.refresh).performClick();
        assertTrue(e != d && e.isShowing() && !b.isFinishing());
    }

    @Test
    public void playServicesErrorShowsAtStartAndOnLocShareAndSetting() {
        // Any value other than SUCCESS. The 0 entry below stands for the dialog shown at start
        // with no tap; each later tap must show a new dialog naming the code.
        GooglePlayServicesUtil.availability = 2;
        gps(true);
        grant(true);
        StartActivity a = start();
        AlertDialog last = null;
        for (int id : new int[]{0, R.id.loc, R.id.addressshare, R.id.setting}) {
            if (id != 0) tap(a, id);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d != last && d.isShowing());
            assertTrue(shadowOf(d).getMessage().toString().contains("error 2"));
            last = d;
        }
        assertNull(opened(a));
    }

    @Test
    public void missingPermissionsAreAskedAndRefusalHandled() {
        gps(true);
        grant(true);
        assertNull(asked(start()));
        grant(false);
        StartActivity a = start();
        assertArrayEquals(BOTH, asked(a));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With the rationale flag set, a refusal is asked again. With it cleared, the refusal is
        // final: no request is made, and a dialog with an icon plus a toast are shown instead.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        answer(a, denied);
        assertArrayEquals(BOTH, asked(a));
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        answer(a, denied);
        assertNull(asked(a));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && d.findViewById(R.id.dialogiconid).isShown());
        assertTrue(text(d).startsWith("Please Enable Location and Storage Permission"));
        assertEquals("Click On Permissions", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btn_dialog).performClick();
        assertFalse(d.isShowing());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        tap(a, R.id.loc); // refused, with no request left open: the locate button still asks
        assertArrayEquals(BOTH, asked(a));
    }

    @Test
    public void turningThePhoneWhileAskedAfterRefusalLeavesTheRequestOpen() {
        grant(false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        ActivityController<StartActivity> c = launch();
        assertArrayEquals(BOTH, asked(c.get()));
        // The landscape qualifier plus configurationChange recreate the activity and fragment
        // while the first request is still unanswered.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertTrue(home(c.get()).isResumed());
        assertNull(asked(c.get())); // the open request stands: no second prompt
    }

    @Test
    public void settingStartsAndStopsTrackingAndRemembersIt() {
        gps(false);
        StartActivity a = start();
        tap(a, R.id.setting);
        // With GPS off, the setting button shows a dialog and starts nothing; its positive button
        // opens the location source settings.
        AlertDialog gpsDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gpsDialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
        gpsDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened(a));
        gps(true);
        tap(a, R.id.setting);
        assertEquals(HistoryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Service Started", toast());
        // A fresh launch reads the saved counter, so the on icon proves the start was remembered.
        StartActivity again = start();
        assertEquals(R.mipmap.serviceon, look(again, R.id.setting));
        tap(again, R.id.setting);
        assertEquals(HistoryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Service stopped", toast());
        assertEquals(R.mipmap.serviceoff, look(start(), R.id.setting));
    }

    @Test
    public void buttonsOpenTheirScreensOrAskFirst() {
        gps(true);
        grant(true);
        prefs.edit().putInt("increment", 4).commit();
        ActivityController<StartActivity> c = launch();
        StartActivity a = c.get();
        // The pairings stand as the code has them: addressshare opens FindDistance and
        // finddistance opens LocationActivity.
        Object[][] routes = {{R.id.loc, LocateMeActivity.class}, {R.id.history, DisplayHistory.class},
                {R.id.historySettings, MapType.class}, {R.id.addressshare, FindDistance.class},
                {R.id.finddistance, LocationActivity.class}};
        for (Object[] r : routes) {
            tap(a, (Integer) r[0]);
            assertEquals(((Class<?>) r[1]).getName(), opened(a));
        }
        tap(a, R.id.rate);
        assertEquals("market://details?id=galsavio.mobile_location_tracker_pro", shadowOf(a).getNextStartedActivity().getDataString());

        // Once the permissions are revoked, the locate button must ask for both again.
        grant(false);
        tap(a, R.id.loc);
        assertArrayEquals(BOTH, asked(a));
        tap(a, R.id.setting); // tracking off: history and map type open nothing
        tap(a, R.id.history);
        tap(a, R.id.historySettings);
        gps(false);
        // The resume rereads GPS as off, so locate and finddistance each show a new dialog. No
        // screen has opened since the permission request.
        c.pause().resume();
        for (int id : new int[]{R.id.loc, R.id.finddistance}) {
            Dialog before = ShadowDialog.getLatestDialog();
            tap(a, id);
            assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        }
        assertNull(opened(a));
    }

    @Test
    public void backShowsCloseDialogWhoseImageTintsAndClosesApp() {
        StartActivity a = start();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CloseAppDialog && d.isShowing());
        // The dialog uses the custom dialog theme. Pressing the close image tints it grey at alpha
        // 155, and its click both dismisses the dialog and finishes the activity.
        assertEquals(R.style.custom_dialog_theme, ((ContextThemeWrapper) d.getContext()).getThemeResId());
        ImageView close = d.findViewById(R.id.closeapp);
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(new PorterDuffColorFilter(Color.argb(155, 185, 185, 185), PorterDuff.Mode.SRC_ATOP), close.getColorFilter());
        close.performClick();
        assertTrue(!d.isShowing() && a.isFinishing());
    }

    /** The interstitials shown (each closed at once) after waiting, tapping a home button and opening its screen. */
    static int shownAfter(int seconds, StartActivity a, int button, Class<? extends Activity> screen) {
        // Time passes first so the ad timer can run. The opened screen is built from the started
        // intent so its setup runs as well. The result is the running total of interstitials
        // shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        tap(a, button);
        Robolectric.buildActivity(screen, shadowOf(a).getNextStartedActivity()).setup();
        return StartActivity.adCounter;
    }

    @Test
    public void interstitialShowsFirstThenOnlyOnceCountdownFromItsCloseRunsOut() {
        gps(true);
        grant(true);
        StartActivity a = start();
        // Timeline: the first ad shows after 40 s. 30 s after its close no second one appears, but
        // 61 s after it one does, so the countdown lies between 30 and 61 s.
        assertEquals(1, shownAfter(40, a, R.id.loc, LocateMeActivity.class));
        assertEquals(1, shownAfter(30, a, R.id.finddistance, LocationActivity.class));
        assertEquals(2, shownAfter(31, a, R.id.finddistance, LocationActivity.class));
    }

    @Test
    public void evenIncrementMeansOnAlsoWhenNegativePastOverflow() {
        gps(true);
        // Integer.MAX_VALUE is odd, so tracking shows off. The tap adds one and wraps to
        // Integer.MIN_VALUE, which is even, so the next launch shows on and the following tap
        // stops tracking.
        prefs.edit().putInt("increment", Integer.MAX_VALUE).commit();
        StartActivity a = start();
        assertEquals(R.mipmap.serviceoff, look(a, R.id.setting));
        tap(a, R.id.setting);
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals(Integer.MIN_VALUE, prefs.getInt("increment", 0));
        StartActivity b = start();
        assertEquals(R.mipmap.serviceon, look(b, R.id.setting));
        tap(b, R.id.setting);
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertEquals(R.mipmap.serviceoff, look(start(), R.id.setting));
    }

    @Test
    public void settingReadsGpsFreshWhileLocAndShareReadCachedUntilResume() {
        gps(false);
        grant(true);
        ActivityController<StartActivity> c = launch();
        StartActivity a = c.get();
        // GPS turns on after launch without a resume. Locate and finddistance still see the cached
        // off and open nothing, while setting reads GPS fresh and starts the service.
        gps(true);
        tap(a, R.id.loc);
        tap(a, R.id.finddistance);
        assertNull(opened(a));
        tap(a, R.id.setting);
        assertNotNull(shadowOf(app).getNextStartedService());
        c.pause().resume();
        tap(a, R.id.finddistance);
        assertEquals(LocationActivity.class.getName(), opened(a));
        gps(false); // the cached reading alone still lets tracking start
        tap(a, R.id.setting);
        // The first tap stops tracking; the second starts it again on the cached reading.
        tap(a, R.id.setting);
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
