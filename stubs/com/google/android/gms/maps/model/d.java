// Stand-in for a Google Maps marker (renamed d): what it was made with, changed by the app's calls.
package com.google.android.gms.maps.model;

public class d {
    public LatLng position;
    public String title, snippet;
    public final b icon;
    public final boolean draggable;
    public boolean infoWindowShown;

    public d(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        draggable = options.draggable;
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String snippet) {
        this.snippet = snippet;
    }

    public void a(LatLng position) {
        this.position = position;
    }

    /** Shows the info window. */
    public void a() {
        infoWindowShown = true;
    }
}
