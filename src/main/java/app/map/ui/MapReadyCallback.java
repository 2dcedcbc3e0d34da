/*
 * Finishes setting up the map fragment once the Google map is ready. It stores the map, creates a
 * marker collection and an empty place-to-marker map, and applies a JSON style read from a raw
 * resource. It then wires the zoom button, map type and click listeners, and records the visible
 * region. Finally it turns on the my-location layer if either location permission is held, or else
 * requests both through the fragment's permission launcher.
 */
package app.map.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;

import app.util.PermissionUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.collections.MarkerManager;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.map.MapFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapFragment fragment;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        MapFragment fragment = this.fragment;
        // Stored first, because other callbacks read googleMap from the fragment, such as the
        // activity result handler when it moves the camera.
        fragment.googleMap = googleMap;
        MarkerManager markerManager = new MarkerManager(googleMap);
        // A new collection and an empty HashMap replace any left from an earlier call, so markers
        // from an earlier map are not carried over.
        fragment.markerCollection = markerManager.new Collection();
        fragment.markersByPlaceId = new HashMap<>();

        // set map style from the raw resource
        int resourceId = R.raw.map_style;

        Context c = fragment.requireContext();

        Parcelable.Creator<MapStyleOptions> creator = MapStyleOptions.CREATOR;
        // A missing resource makes openRawResource throw Resources.NotFoundException itself,
        // before the read below starts.
        InputStream stream = c.getResources().openRawResource(resourceId);
        MapStyleOptions mapStyleOptions;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    // Copies the resource in chunks of up to 1024 bytes until read returns -1 at
                    // end of stream. read may return fewer bytes than asked, so only the count
                    // actually read is written.
                    int read = stream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } catch (Throwable ex) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                throw ex;
            }
            // The input is closed before decoding. ByteArrayOutputStream.close has no effect on
            // its buffer, so toByteArray below still returns every copied byte.
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            try {
                output.close();
            } catch (IOException ignored) {
            }
            byte[] bytes = output.toByteArray();
            // The bytes are decoded as UTF-8 and passed to MapStyleOptions as style JSON.
            String json = new String(bytes, "UTF-8");
            mapStyleOptions = new MapStyleOptions(json);
        } catch (IOException ex) {
            String message = ex.toString();
            // The capacity only presizes the builder, which grows if the message is longer.
            int capacity = message.length() + 37;
            String text = new StringBuilder(capacity).append("Failed to read resource ").append(resourceId)
                    .append(": ").append(message).toString();
            // Any IOException, from reading or from the charset lookup, becomes an unchecked
            // Resources.NotFoundException that names the resource id and the cause. It escapes
            // onMapReady.
            throw new Resources.NotFoundException(text);
        }
        googleMap.setMapStyle(mapStyleOptions);

        // show the zoom button and set its click listener
        fragment.binding.zoomButton.setVisibility(View.VISIBLE);
        // Each zoom-button click is handled by a ZoomCycleListener bound to this fragment and map.
        fragment.binding.zoomButton.setOnClickListener(new ZoomCycleListener(fragment, googleMap));

        googleMap.setMapType(fragment.mapType);
        // Marker clicks go through the marker collection, so the collection's listener receives
        // them, not the map.
        fragment.markerCollection.setOnMarkerClickListener(fragment.cameraIdleListener);
        GoogleMap.OnMapClickListener cameraMoveListener = fragment.cameraMoveListener;
        // Plain taps use cameraMoveListener and long presses use emptyMapListener. These are
        // whatever listener objects the fragment holds in those fields.
        googleMap.setOnMapClickListener(cameraMoveListener);
        GoogleMap.OnMapLongClickListener markerClickListener = fragment.emptyMapListener;
        googleMap.setOnMapLongClickListener(markerClickListener);
        // Records the visible region once the map, style and listeners are set.
        fragment.updateVisibleRegion();
        List<String> permissions = Arrays
                .asList(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );
        // Either permission is enough: fine location is passed first, then coarse location.
        if (
                PermissionUtils.hasAny(
                        fragment.requireContext(),
                        permissions.get(0),
                        permissions.get(1)
                )
        ) {
            fragment.enableMyLocation(true);
        } else {
            // Without either permission, both are requested at once. The null second argument
            // means no launch options.
            fragment.permissionLauncher.launch(
                    permissions.toArray(new String[permissions.size()]),
                    null
            );
        }
    }

    public MapReadyCallback(MapFragment fragment) {
        this.fragment = fragment;
    }
}
