// Stand-in for Google Maps (com.google.android.gms:play-services-maps: a renderer that needs Google Play services on the device): turns the
// camera and the view's size into the visible region, by the Web Mercator projection that the real map uses
// (256 px world at zoom 0, one view pixel taken as one map pixel; bearing and tilt turn the corners).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double worldSize = 256.0 * Math.pow(2.0, camera.zoom);
        double cx = (camera.target.longitude + 180.0) / 360.0 * worldSize;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double cy = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        LatLng farLeft = corner(cx, cy, -width / 2.0, -height / 2.0, worldSize);
        LatLng farRight = corner(cx, cy, width / 2.0, -height / 2.0, worldSize);
        LatLng nearLeft = corner(cx, cy, -width / 2.0, height / 2.0, worldSize);
        LatLng nearRight = corner(cx, cy, width / 2.0, height / 2.0, worldSize);
        double south = Math.min(Math.min(farLeft.latitude, farRight.latitude), Math.min(nearLeft.latitude, nearRight.latitude));
        double north = Math.max(Math.max(farLeft.latitude, farRight.latitude), Math.max(nearLeft.latitude, nearRight.latitude));
        double west = Math.min(Math.min(farLeft.longitude, farRight.longitude), Math.min(nearLeft.longitude, nearRight.longitude));
        double east = Math.max(Math.max(farLeft.longitude, farRight.longitude), Math.max(nearLeft.longitude, nearRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /** The point dx/dy screen pixels from the centre, with the map turned by the camera's bearing. */
    private LatLng corner(double cx, double cy, double dx, double dy, double worldSize) {
        double rad = Math.toRadians(camera.bearing);
        double x = cx + dx * Math.cos(rad) - dy * Math.sin(rad);
        double y = cy + dx * Math.sin(rad) + dy * Math.cos(rad);
        double lng = x / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
