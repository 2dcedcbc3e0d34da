package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import k.a.i0.f_2;
import k.a.j0.e.c.d_2;
import k.a.j0.e.f.b_2;

/**
 * Resolves the name for a remote TPMS: the stored local name is tried first, then
 * CreateRemoteTpmsTask.
 */
public final class SensorFetchFunction implements f_2 {

    public final TpmsRepository service;
    public final String sensorId;
    public final TankRecord request;

    public SensorFetchFunction(TpmsRepository service, String id, TankRecord request) {
        this.service = service;
        this.sensorId = id;
        this.request = request;
    }

    @Override
    public final Object apply(Object o) {
        final String name = (String) o;
        final TpmsSyncDependencies source = service.positionSource;
        // The stored-name lookup runs on the dependency scheduler.
        final k.a.m_2 storedName = new d_2<>(new TirePressureLoader(source, request))
                .n(source.scheduler);
        // CreateRemoteTpmsTask receives the incoming name, not the stored one.
        return storedName.o(new b_2<>(new CreateRemoteTpmsTask(source, sensorId, name, request)));
    }
}
