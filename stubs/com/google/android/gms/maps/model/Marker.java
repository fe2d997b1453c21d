// Stand-in for a Google Maps marker: what it was made with, changed by the app's calls.
package com.google.android.gms.maps.model;

public class Marker {
    public LatLng position;
    public String title, snippet;
    public final BitmapDescriptor icon;
    public final boolean draggable;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        draggable = options.draggable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
