/*
 * Maps each DeviceTankSensor to the stream returned by fetchToken, with each token paired with the
 * sensor it was fetched for. Later steps therefore receive the sensor and its token together in
 * one Pair.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Function;

public final class SensorPairing implements Function {
    public final TpmsRepository service;

    @Override
    public final Object apply(Object obj) {
        TpmsRepository tpmsRepository = this.service;
        DeviceTankSensor deviceTankSensor = (DeviceTankSensor) obj;
        return tpmsRepository.fetchToken(deviceTankSensor).map(token -> new Pair<>(deviceTankSensor, token));
    }

    public SensorPairing(TpmsRepository tpmsRepository) {
        this.service = tpmsRepository;
    }
}
