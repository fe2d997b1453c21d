// Stand-in for Google Maps' marker icon and its factory (renamed b): the icon's resource id.
package com.google.android.gms.maps.model;

public class b {
    public final int resourceId;

    private b(int resourceId) {
        this.resourceId = resourceId;
    }

    public static b a(int resourceId) {
        return new b(resourceId);
    }
}
