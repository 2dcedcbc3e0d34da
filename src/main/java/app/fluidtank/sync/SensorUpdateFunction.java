/*
 * Adapts TpmsRepository.updatePosition to a one-argument function: each device id passed in is
 * paired with the tank record fixed at construction.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import k.a.i0.f_2;

public final class SensorUpdateFunction implements f_2 {

    public final TpmsRepository service;
    public final TankRecord settings;

    public SensorUpdateFunction(TpmsRepository repository, TankRecord settings) {
        this.service = repository;
        this.settings = settings;
    }

    @Override
    public final Object apply(Object deviceId) {
        return service.updatePosition((String) deviceId, settings);
    }
}
