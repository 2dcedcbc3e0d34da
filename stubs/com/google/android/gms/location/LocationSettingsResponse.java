// Stand-in for the fused location provider (com.google.android.gms:play-services-location, which works only through Google Play services on the device): the
// answer of a successful settings check.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    private final boolean locationUsable;

    LocationSettingsResponse(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }
}
