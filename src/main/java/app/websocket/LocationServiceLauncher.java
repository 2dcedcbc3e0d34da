/*
 * Starts the live location service and binds to it, but only when location permission is granted.
 * A non-null connection marks the service as bound; start does nothing while it is set, and stop
 * unbinds and clears it. Calls are therefore expected to alternate start, stop. The bound
 * ServiceConnection only logs connect and disconnect events.
 */
package app.websocket;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import app.component.Component;
import app.util.PermissionUtils;

import de.galtario.supersense.radar.live.OngoingLiveLocationService;

public final class LocationServiceLauncher implements Component {

    /**
     * Only logs; onServiceDisconnected is called by Android when the service's process dies, not
     * after unbindService.
     */
    public static final class LocationServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //NON-NLS
            timber.log.Timber.tag("fg_live_cmp").d("Connected to service: %s", name.getShortClassName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //NON-NLS
            timber.log.Timber.tag("fg_live_cmp").w("Disconnected from service: %s", name.getShortClassName());
        }
    }

    public LocationServiceConnection connection;

    public final Context context;

    public LocationServiceLauncher(Context context) {
        // All starts, binds and unbinds go through this one wrapper, so unbindService receives the
        // same context that bound.
        this.context = new ContextWrapper(context);
    }

    @Override
    public void start() {
        // The null check keeps a second start from starting the service and binding twice.
        if (PermissionUtils.hasAny(this.context,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && this.connection == null) {
            this.connection = new LocationServiceConnection();

            final Intent intent = new Intent(this.context, OngoingLiveLocationService.class);

            // From Android 8.0 on, a background app must use startForegroundService, and the
            // service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.context.startForegroundService(intent);
            } else {
                this.context.startService(intent);
            }
            // BIND_AUTO_CREATE creates the service if needed; false means the system could not
            // bind.
            if (!this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                //NON-NLS
                timber.log.Timber.tag("fg_live_cmp").e("Failed to bind to foreground service.");
            }
        }
    }

    /**
     * Only unbinds. Nulling the connection lets start bind again later. The service started in
     * start() is not stopped here.
     * It stops itself once it is no longer bound (OngoingLiveLocationService.onUnbind).
     */
    @Override
    public void stop() {
        // Android throws IllegalArgumentException when unbinding a connection that isn't bound, so
        // this guard makes repeated stop calls harmless.
        if (this.connection != null) {
            this.context.unbindService(this.connection);
            this.connection = null;
        }
    }
}
