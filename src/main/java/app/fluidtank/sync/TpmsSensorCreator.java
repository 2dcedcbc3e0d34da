/*
 * Adapts TpmsRepository.updatePosition to a function of device id, using the tank record of the
 * update held since construction.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Function;

public final class TpmsSensorCreator implements Function {

    public final TpmsRepository service;
    public final SensorUpdate.Update params;

    public TpmsSensorCreator(TpmsRepository service, SensorUpdate.Update params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final Object apply(Object deviceId) {
        return service.updatePosition((String) deviceId, params.device());
    }
}
