/*
 * Defines the two kinds of update a TankRecord can receive: a position change, and a data reading
 * with pressure, temperature and voltage. Both subclasses throw NullPointerException for a null
 * device in their constructors and return it from device(). Code that handles an Update can
 * therefore rely on a non-null record.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TirePosition;

import lombok.NonNull;

public interface SensorUpdate {

    /**
     * Common base that SensorUpdateRequester checks with instanceof. Any subclass other than
     * DataUpdate or PositionUpdate reaches that class's IllegalArgumentException branch.
     */
    public static abstract class Update {
        @NonNull
        public abstract TankRecord device();
    }

    public static class PositionUpdate extends Update {
        @NonNull
        public final TankRecord device;
        /**
         * position may be null; only the device is checked.
         */
        public final TirePosition position;

        public PositionUpdate(@NonNull TankRecord tankRecord, TirePosition tirePosition) {
            if (tankRecord != null) {
                this.device = tankRecord;
                this.position = tirePosition;
                return;
            }
            throw new NullPointerException("device is marked non-null but is null");
        }

        @Override
        @NonNull
        public TankRecord device() {
            return device;
        }
    }

    public static class DataUpdate extends Update {
        @NonNull
        public final TankRecord device;
        public final Pressure pressure;
        public final Temperature temperature;
        /**
         * voltage is a plain int that SensorUpdateRequester copies unchanged into the remote data
         * model.
         */
        public final int voltage;

        /**
         * Note the parameter order: temperature comes before pressure, and voltage is last.
         */
        public DataUpdate(@NonNull TankRecord tankRecord, Temperature temperature2, Pressure pressure2, int i) {
            if (tankRecord != null) {
                this.device = tankRecord;
                this.temperature = temperature2;
                this.pressure = pressure2;
                this.voltage = i;
                return;
            }
            throw new NullPointerException("device is marked non-null but is null");
        }

        @Override
        @NonNull
        public TankRecord device() {
            return device;
        }
    }
}
