package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels;

import java.util.concurrent.Callable;

import app.tank.sensor.TankRecord;

import k.a.j0.e.f.b_2;

/**
 * Finds or creates the remote device for a tank record and caches the id by device.
 */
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
        final k.a.m_2 existingId = service.findDevice(device).i(ApiModels.DeviceModel::getId).j(service.scheduler);
        // Deferred in a Callable so that creation happens only as the fallback of the lookup.
        final Callable createId = () -> service.createDevice(device);
        // Unlike DeviceProfileFetcher, the id is cached through DeviceCacheWriter, keyed by the
        // tank record.
        return existingId.o(new b_2<>(createId)).p(service.scheduler).h(new DeviceCacheWriter(service, device));
    }
}
