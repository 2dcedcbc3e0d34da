/*
 * Consumer that stores each String it receives in remoteConfig.positionCache on the service, keyed
 * by the held sensor's identifier(). A later value for the same identifier replaces the earlier
 * one.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Consumer;

public final class SensorCacheWriter implements Consumer {
    public final DeviceSync cache;
    public final DeviceTankSensor sensor;

    public SensorCacheWriter(final DeviceSync service, final DeviceTankSensor sensor) {
        super();
        this.cache = service;
        this.sensor = sensor;
    }

    @Override
    public final void accept(final Object o) {
        String s = (String)o;
        DeviceSync service = this.cache;
        DeviceTankSensor sensor = this.sensor;
        service.remoteConfig.positionCache.put(sensor.identifier(), s);
    }
}
