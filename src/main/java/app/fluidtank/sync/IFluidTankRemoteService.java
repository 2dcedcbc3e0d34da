package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import lombok.Builder;
import lombok.NonNull;

public interface IFluidTankRemoteService {

    @lombok.Value
    @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
    @Builder
    class SensorValueParams {

        /**
         * Lombok rejects a null tankSensor with NullPointerException. The temperature may be null,
         * and the level defaults to 0.
         */
        @NonNull DeviceTankSensor tankSensor;
        int levelValue;
        Integer temperatureValue;

        /**
         * Written out so that its fields stay visible in the package (SensorTupleMapper sets them
         * directly); Lombok adds the setters and build().
         */
        public static class SensorValueParamsBuilder {
            DeviceTankSensor tankSensor;
            int levelValue;
            Integer temperatureValue;
        }
    }

    /**
     * Sends the level and temperature readings to the remote tank of each sensor.
     */
    io.reactivex.Completable publishSensorLevels(java.util.List<SensorValueParams> values);

    /**
     * Sends the stored configuration of the sensor's tank to its remote tank.
     */
    io.reactivex.Completable publishSensorConfig(DeviceTankSensor sensor);
}
