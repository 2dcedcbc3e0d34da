package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.ApiModels;

import java.util.concurrent.Callable;

import app.tank.sensor.TankRecord;

import k.a.i0.f_2;
import k.a.j0.e.f.b_2;

/**
 * Maps a tank record to its remote device id and caches that id under this sensor's identifier.
 */
public final class DeviceProfileFetcher implements f_2 {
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
        final TankRecord device = (TankRecord)o;
        // Use the id of an existing remote device, otherwise create one
        final k.a.m_2 existingId = service.findDevice(device).i(ApiModels.DeviceModel::getId).j(service.scheduler);
        // createDevice is wrapped in a Callable instead of being called here, so apply() itself
        // creates nothing.
        final Callable createId = () -> service.createDevice(device);
        // Both the lookup and the fallback use the device scheduler. The result is cached by
        // sensor, not by device.
        return existingId.o(new b_2<>(createId)).p(service.scheduler).h(new SensorCacheWriter(service, sensor));
    }
}
