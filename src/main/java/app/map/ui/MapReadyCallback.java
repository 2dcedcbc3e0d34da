package app.map.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;

import app.util.PermissionUtils;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.map.MapFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Runs when the map is ready: styles it, wires the zoom button and listeners, then asks for
 * location.
 */
public final class MapReadyCallback implements e.g.a.b.i.d_2 {
    public final MapFragment fragment;

    @Override
    public final void a(e.g.a.b.i.b_2 googleMap) {
        MapFragment fragment = this.fragment;
        fragment.googleMap = googleMap;
        // The marker collection and id map are replaced on every call, so earlier entries are not
        // kept.
        e.g.e.a.b.b_2 markerManager = new e.g.e.a.b.b_2(googleMap);
        fragment.markerCollection = markerManager.new a_2();
        fragment.markersByPlaceId = new HashMap<>();

        // set map style from the raw resource
        int resourceId = R.raw.map_style;

        Context c = fragment.c2();

        Parcelable.Creator<e.g.a.b.i.i.b_2> creator = e.g.a.b.i.i.b_2.CREATOR;
        InputStream stream = c.getResources().openRawResource(resourceId);
        e.g.a.b.i.i.b_2 mapStyleOptions;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    // Copies the resource in 1024-byte chunks until read returns -1 at end of
                    // stream.
                    int read = stream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } catch (Throwable ex) {
                // On any failure both streams are closed quietly and the original error is
                // rethrown.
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
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            try {
                output.close();
            } catch (IOException ignored) {
            }
            byte[] bytes = output.toByteArray();
            // The style JSON is decoded as UTF-8.
            String json = new String(bytes, "UTF-8");
            mapStyleOptions = new e.g.a.b.i.i.b_2(json);
        } catch (IOException ex) {
            String message = ex.toString();
            // 24 chars of fixed text plus ": " is 26, and up to 11 for the id gives 37; the
            // builder grows if needed.
            int capacity = message.length() + 37;
            String text = new StringBuilder(capacity).append("Failed to read resource ").append(resourceId)
                    .append(": ").append(message).toString();
            // A read failure surfaces as Resources.NotFoundException naming the resource id.
            throw new Resources.NotFoundException(text);
        }
        try {
            // RemoteException is rethrown unchecked; every map call below wraps it the same way.
            googleMap.a.i0(mapStyleOptions);
        } catch (RemoteException ex) {
            throw new e.g.a.b.i.i.e_2(ex);
        }

        // show the zoom button and set its click listener
        fragment.binding.zoomButton.setVisibility(View.VISIBLE);
        fragment.binding.zoomButton.setOnClickListener(new ZoomCycleListener(fragment, googleMap));

        try {
            googleMap.a.q(fragment.mapType);
        } catch (RemoteException ex) {
            throw new e.g.a.b.i.i.e_2(ex);
        }
        fragment.markerCollection.c = fragment.cameraIdleListener;
        e.g.a.b.i.b_2.e_2 cameraMoveListener = fragment.cameraMoveListener;
        try {
            // A null listener is passed as null to clear it instead of being wrapped.
            if (cameraMoveListener == null) {
                googleMap.a.s0(null);
            } else {
                googleMap.a.s0(new e.g.a.b.i.t_2(cameraMoveListener));
            }
        } catch (RemoteException ex) {
            throw new e.g.a.b.i.i.e_2(ex);
        }
        e.g.a.b.i.b_2.f_2 markerClickListener = fragment.markerClickListener;
        try {
            if (markerClickListener == null) {
                googleMap.a.k0(null);
            } else {
                googleMap.a.k0(new e.g.a.b.i.u_2(markerClickListener));
            }
        } catch (RemoteException ex) {
            throw new e.g.a.b.i.i.e_2(ex);
        }
        fragment.updateVisibleRegion();
        List<String> permissions = Arrays
                .asList(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );
        // Enables the location layer if either fine or coarse access is granted; otherwise both
        // are requested.
        if (
                PermissionUtils.hasAny(
                        fragment.c2(),
                        permissions.get(0),
                        permissions.get(1)
                )
        ) {
            fragment.enableMyLocation(true);
        } else {
            fragment.permissionLauncher.a(
                    permissions.toArray(new String[permissions.size()]),
                    null
            );
        }
    }

    public MapReadyCallback(MapFragment fragment) {
        this.fragment = fragment;
    }
}
