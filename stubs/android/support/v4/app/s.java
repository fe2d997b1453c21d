// Stand-in for the support library's Fragment (renamed s): the platform Fragment, its lifecycle and calls under the letters the app uses.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s extends Fragment {
    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs on create. */
    public void a(Bundle savedInstanceState) {
    }

    /** Runs on attach. */
    public void a(Activity activity) {
    }

    /** Runs on resume. */
    public void p() {
    }

    /** Runs on destroy. */
    public void b() {
    }

    /** Receives permission results. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final Activity h() {
        return getActivity();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public final boolean a(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public final void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        p();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }
}
