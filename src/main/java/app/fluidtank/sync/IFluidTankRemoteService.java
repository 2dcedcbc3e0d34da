package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import lombok.Builder;
import lombok.NonNull;

public interface IFluidTankRemoteService {

    @lombok.Value
    @Builder
    class SensorValueParams {

        /**
         * Lombok rejects a null tankSensor with NullPointerException. The temperature may be null,
         * and the level defaults to 0.
         */
        @NonNull DeviceTankSensor tankSensor;
        int levelValue;
        Integer temperatureValue;
    }
}
