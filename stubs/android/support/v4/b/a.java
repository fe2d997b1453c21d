// Stand-in for the support library's permission check (renamed b.a): hands on to the platform.
package android.support.v4.b;

import android.content.Context;

public class a {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
