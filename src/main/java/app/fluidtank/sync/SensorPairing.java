package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import k.a.i0.f_2;

/**
 * The sensor is captured so that each fetched token stays paired with the sensor it came from.
 */
public final class SensorPairing implements f_2 {
    public final TpmsRepository service;

    @Override
    public final Object apply(Object obj) {
        TpmsRepository tpmsRepository = this.service;
        DeviceTankSensor deviceTankSensor = (DeviceTankSensor) obj;
        return tpmsRepository.fetchToken(deviceTankSensor).o(token -> new b_2<>(deviceTankSensor, token));
    }

    public SensorPairing(TpmsRepository tpmsRepository) {
        this.service = tpmsRepository;
    }
}
