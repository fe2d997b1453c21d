// Stand-in for the support library's fragment manager (renamed v): hands on to the platform FragmentManager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

public class v {
    private final FragmentManager manager;

    public v(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of the layout with this id. */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }
}
