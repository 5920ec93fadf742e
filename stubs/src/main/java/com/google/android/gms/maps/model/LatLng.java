// Stand-in for com.google.android.gms.maps.model.LatLng (Play services maps; not served by Maven
// Central), written from the app's callers: a latitude and longitude in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
