/*
 * Reports whether device location services are on as -1, 0 or 1 and tells listeners when that
 * value changes. While at least one listener is registered, a broadcast receiver for provider and
 * mode changes keeps lastState current; without a receiver, getState reads the location manager
 * directly. The first addListener subscribes, and removing the last listener unsubscribes.
 */
package app.location.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import app.state.callback.StateObserver;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationStateProvider implements StateObserver {
	public final Context context;
	public final Collection<StateCallback> listeners;
	public final LocationManager locationManager;

	public BroadcastReceiver locationReceiver;
	/**
	 * Cached state, kept current only while the receiver is registered; -1 until first read.
	 */
	public int lastState = -1;

	public LocationStateProvider(Context context, LocationManager locationManager) {
		this.context = new ContextWrapper(context);
		this.listeners = new CopyOnWriteArrayList<>();
		this.locationManager = locationManager;
	}

	@Override
	public int getState() {
		if (locationReceiver == null) {
			// The provider is not subscribed. Compute the state manually ...
			return readLocationState();
		}
		return lastState;
	}

	@Override
	public void addListener(StateCallback listener) {
		// Refreshes the cache before the first listener joins, so the receiver compares later
		// broadcasts against a current value.
		if (listeners.isEmpty()) {
			lastState = readLocationState();
		}
		listeners.add(listener);
		// Without a location manager no receiver is registered, so listeners are kept but never
		// called and getState keeps returning -1.
		if (locationReceiver == null && locationManager != null) {
			final timber.log.Timber.Tree log = timber.log.Timber.tag("location_state");
			log.d("Subscribing to location services state");

			locationReceiver = new LocationStateReceiver();
			final IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
			filter.addAction(LocationManager.MODE_CHANGED_ACTION);
			context.registerReceiver(locationReceiver, filter);
		}
	}

	@Override
	public void removeListener(StateCallback listener) {
		listeners.remove(listener);
		// Unregisters only once the list is empty, matching the single registration made for the
		// first listener.
		if (listeners.isEmpty() && locationReceiver != null) {
			final timber.log.Timber.Tree log = timber.log.Timber.tag("location_state");
			log.d("Unsubscribing from location services state");

			context.unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	/**
	 * @return -1 without a location manager, 1 if location services are enabled, else 0.
	 */
	public int readLocationState() {
		if (locationManager == null) {
			return -1;
		}
		// From Android P the compat call reads the overall location setting; earlier versions
		// count location as on if either the network or the GPS provider is enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager) ? 1 : 0;
		}
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
	}

	public class LocationStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int oldState = lastState;
			lastState = readLocationState();
			// Listeners are called only when the value differs, so a broadcast that leaves the
			// state at 1 notifies no one.
			if (oldState != lastState) {
				timber.log.Timber.tag("location_state").d("Location services state changed: %d", lastState);
				for (StateCallback listener : listeners) {
					listener.onStateChanged(lastState);
				}
			}
		}
	}
}
