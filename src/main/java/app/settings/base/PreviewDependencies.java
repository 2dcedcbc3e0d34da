/*
 * Immutable holder that bundles a context, an event source and a sensor listener registry for the
 * settings preview.
 */
package app.settings.base;

import android.content.Context;
import android.content.ContextWrapper;

import app.ble.discovery.TankEvents;
import app.tank.sensor.TankSensorListeners;

public final class PreviewDependencies
{
    public final Context context;
    public final TankEvents preferences;
    public final TankSensorListeners sensorRepository;
    
    public PreviewDependencies(final Context context, final TankEvents preferences, final TankSensorListeners sensorRepository) {
        // The given context is wrapped in a new ContextWrapper and not stored as passed.
        this.context = new ContextWrapper(context);
        this.preferences = preferences;
        this.sensorRepository = sensorRepository;
    }
}
