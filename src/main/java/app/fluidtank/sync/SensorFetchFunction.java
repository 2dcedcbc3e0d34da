/*
 * For a given sensor name, builds a Single that first looks up a stored tire name through
 * TirePressureLoader on the position source's scheduler. Only when that lookup completes empty
 * does it run CreateRemoteTpmsTask with the sensor id, the given name and the tank record.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class SensorFetchFunction implements Function {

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
        // Maybe.defer holds the repository read back until subscription, so each subscriber gets a
        // fresh lookup.
        final Maybe storedName = Maybe.defer(new TirePressureLoader(source, request))
                .subscribeOn(source.scheduler);
        return storedName.switchIfEmpty(Single.defer(new CreateRemoteTpmsTask(source, sensorId, name, request)));
    }
}
