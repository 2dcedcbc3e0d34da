package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/** The user's touches on the Google Maps stand-in, which has no touch handling of its own. */
public final class MapTouches {

    private MapTouches() {
    }

    public static boolean tap(GoogleMap map, Marker marker) {
        return map.onMarkerClick(marker);
    }

    public static void tap(GoogleMap map, LatLng point) {
        map.onMapClick(point);
    }

    public static void longPress(GoogleMap map, LatLng point) {
        map.onMapLongClick(point);
    }
}
