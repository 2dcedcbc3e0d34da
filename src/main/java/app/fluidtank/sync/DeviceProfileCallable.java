/*
 * Resolves a tank device's remote id for Single.defer. It looks the device up remotely and creates
 * it only when the lookup finds nothing, then stores the resulting id through DeviceCacheWriter.
 * In fetchDeviceToken this is the fallback that runs after a cache miss.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels;
import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

import java.util.concurrent.Callable;

import app.tank.sensor.TankRecord;

import io.reactivex.Single;

public final class DeviceProfileCallable implements Callable {
    public final DeviceSync service;
    public final TankRecord device;

    public DeviceProfileCallable(final DeviceSync service, final TankRecord device) {
        super();
        this.service = service;
        this.device = device;
    }

    @Override
    public final Object call() {
        final DeviceSync service = this.service;
        final TankRecord device = this.device;
        // Use the id of an existing remote device, otherwise create one
        final io.reactivex.Maybe existingId = service.findDevice(device).map(ApiModels$DeviceModel::getId).observeOn(service.scheduler);
        // Wrapped in Single.defer below, so createDevice is called only when the lookup completes
        // empty, and never while call() itself runs.
        final Callable createId = () -> service.createDevice(device);
        // The second observeOn applies to whichever branch emitted, so the cache write in
        // doOnSuccess runs on the service scheduler before downstream receives the id.
        return existingId.switchIfEmpty(Single.defer(createId)).observeOn(service.scheduler).doOnSuccess(new DeviceCacheWriter(service, device));
    }
}
