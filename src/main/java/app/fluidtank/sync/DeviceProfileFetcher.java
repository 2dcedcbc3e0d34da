/*
 * Does the same find-or-create as DeviceProfileCallable, but as a Function over a TankRecord that
 * arrives in the stream. The id it gets is stored under a sensor's identifier (SensorCacheWriter)
 * instead of under the device, so later cached lookups for that sensor can find it. The sensor is
 * fixed at construction, and the device comes with each call to apply.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.ApiModels;
import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

import java.util.concurrent.Callable;

import app.tank.sensor.TankRecord;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class DeviceProfileFetcher implements Function {
    public final DeviceSync service;
    public final DeviceTankSensor sensor;

    public DeviceProfileFetcher(final DeviceSync service, final DeviceTankSensor sensor) {
        super();
        this.service = service;
        this.sensor = sensor;
    }

    @Override
    public final Object apply(final Object o) {
        final DeviceSync service = this.service;
        final DeviceTankSensor sensor = this.sensor;
        // The input must be a TankRecord; any other type throws ClassCastException here.
        final TankRecord device = (TankRecord)o;
        // Use the id of an existing remote device, otherwise create one
        final io.reactivex.Maybe existingId = service.findDevice(device).map(ApiModels$DeviceModel::getId).observeOn(service.scheduler);
        // Not called in apply: Single.defer below runs it only when the remote lookup completes
        // without a device.
        final Callable createId = () -> service.createDevice(device);
        // The id is written to the cache under sensor.identifier() on the service scheduler,
        // before it is passed downstream.
        return existingId.switchIfEmpty(Single.defer(createId)).observeOn(service.scheduler).doOnSuccess(new SensorCacheWriter(service, sensor));
    }
}
