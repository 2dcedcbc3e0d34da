// Stand-in for the fused location provider (com.google.android.gms:play-services-location, which works only through Google Play services on the device): location
// updates come from the platform LocationManager (GPS for high accuracy, otherwise the network provider, falling back
// to the other one when the chosen provider is missing). Each callback is registered once; removing it stops its
// updates.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No location service"));
        }
        // Every priority other than high accuracy picks the network provider, no-power included,
        // while the fused provider gives a no-power request only fixes that other apps ask for.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.getAllProviders().contains(provider)) {
            provider = LocationManager.GPS_PROVIDER.equals(provider)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            synchronized (listeners) {
                LocationListener previous = listeners.put(callback, listener);
                if (previous != null) {
                    manager.removeUpdates(previous);
                }
            }
            // Only the interval reaches LocationManager, with no distance filter; the request's
            // fastest interval and update count are ignored, while the fused provider honours
            // both. A null looper means the main thread here, not the calling thread's looper as
            // in the fused provider.
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                    looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            synchronized (listeners) {
                listeners.remove(callback);
            }
            return Tasks.forException(e);
        }
    }

    /**
     * One current location: the next fix of the provider chosen as in requestLocationUpdates. The
     * task fails without permission or provider, and is cancelled (and the request removed) when
     * the token is.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No location service"));
        }
        String provider = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.getAllProviders().contains(provider)) {
            provider = LocationManager.GPS_PROVIDER.equals(provider)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        }
        final TaskCompletionSource<Location> result = token != null
                ? new TaskCompletionSource<>(token) : new TaskCompletionSource<>();
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                manager.removeUpdates(this);
                result.trySetResult(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        if (token != null) {
            token.onCanceledRequested(() -> manager.removeUpdates(listener));
        }
        try {
            // The task waits for the next fix with no time limit; the fused provider may answer
            // with a recent cached fix and finishes with null when no location can be had.
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            result.trySetException(e);
        }
        return result.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
