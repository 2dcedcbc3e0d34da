// Stand-in for Google Maps (com.google.android.gms:play-services-maps: a renderer that needs Google Play services on the device that needs
// Google's native map and tiles). It keeps the map's state (camera, map type, style, markers, my-location layer,
// UI settings) and its listeners, and calls the camera-idle listener after each camera move as the real map does;
// it draws nothing. Touches are not simulated: a marker click reaches the listener only through onMarkerClick.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Context context;
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : Math.max(2f, Math.min(21f, update.zoom));
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** Applied at once: the stand-in has no animation frames. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 256;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 256;
        return new Projection(camera, width, height);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the real map, enabling the layer needs a location permission. */
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The newest last-known fix of the device's providers while the my-location layer is on, else null. */
    @Deprecated
    @SuppressLint("MissingPermission")
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                location = null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Marker marker = new Marker("m" + nextMarkerId++, options, markers::remove);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker from the map. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** What a tap on the map does: the map-click listener gets the point. */
    void onMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** What a long press on the map does. */
    void onMapLongClick(LatLng point) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(point);
        }
    }

    /** What a tap on a marker does: the marker-click listener decides; false lets the map centre on the marker. */
    boolean onMarkerClick(Marker marker) {
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) {
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
        return handled;
    }
}
