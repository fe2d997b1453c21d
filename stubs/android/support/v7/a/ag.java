// Stand-in for the support library's activity base (renamed ag by a shrunk build): hands on to the platform Activity.
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class ag extends Activity {
    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a g() {
        return new a(getActionBar());
    }

    /** The fragments of the layout. */
    public android.support.v4.app.v f() {
        return new android.support.v4.app.v(getFragmentManager());
    }
}
