// Stand-in for the fused location provider (com.google.android.gms:play-services-location, which works only through Google Play services on the device): receives
// the updates requested through FusedLocationProviderClient.requestLocationUpdates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
