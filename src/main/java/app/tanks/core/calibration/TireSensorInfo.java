/*
 * Immutable snapshot of one tire sensor reading: signal level, temperature, pressure, voltage and
 * an elapsed-realtime timestamp. The nested builder records for each field whether it was set.
 * build fills unset fields with defaults before calling the null-checking constructor.
 * getTimestamp turns the stored elapsed-realtime value into wall-clock time, and isVoltageValid
 * bounds the voltage.
 */
package app.tanks.core.calibration;

import android.os.SystemClock;

import app.tank.sensor.SignalLevel;

import lombok.NonNull;

public final class TireSensorInfo {
    @NonNull
    public final SignalLevel signalStrength;
    @NonNull
    public final Temperature temperature;
    @NonNull
    public final Pressure pressure;
    public final int voltage;
    public final long elapsedTimestamp;

    /**
     * Each setter stores its value and raises the matching has-flag. build reads only the flag, so
     * a field assigned directly without its flag is replaced by the default.
     */
    public static class TireSensorInfoBuilder {
        public boolean hasSignalStrength;
        public SignalLevel signalStrength;
        public boolean hasTemperature;
        public Temperature temperature;
        public boolean hasPressure;
        public Pressure pressure;
        public boolean hasVoltage;
        public int voltage;
        public boolean hasElapsedTimestamp;
        public long elapsedTimestamp;

        /**
         * Defaults for unset fields are NoSignal, 0 °C, pressure 0, voltage 0 and timestamp 0. A
         * timestamp of 0 later makes getTimestamp return 0, and a voltage of 0 fails
         * isVoltageValid.
         */
        public TireSensorInfo build() {
            SignalLevel signalStrength2;
            if (!this.hasSignalStrength) {
                signalStrength2 = SignalLevel.NoSignal;
            } else {
                signalStrength2 = this.signalStrength;
            }
            Temperature temperature2;
            if (!this.hasTemperature) {
                temperature2 = Temperature.fromCelsius(0.0d);
            } else {
                temperature2 = this.temperature;
            }
            Pressure pressure2;
            if (!this.hasPressure) {
                pressure2 = Pressure.fromHundredths(0.0d);
            } else {
                pressure2 = this.pressure;
            }
            int voltage2;
            if (!this.hasVoltage) {
                voltage2 = 0;
            } else {
                voltage2 = this.voltage;
            }
            long aElapsedTimestamp;
            if (!this.hasElapsedTimestamp) {
                aElapsedTimestamp = 0L;
            } else {
                aElapsedTimestamp = this.elapsedTimestamp;
            }

            return new TireSensorInfo(signalStrength2,temperature2,pressure2,voltage2,aElapsedTimestamp);
        }

        /**
         * A null argument throws NullPointerException and leaves the builder unchanged; the other
         * two object setters work the same way.
         */
        public TireSensorInfo.TireSensorInfoBuilder setPressure(@NonNull Pressure aPressure) {
            if (aPressure == null) {
                throw new NullPointerException("pressure is marked non-null but is null");
            } else {
                this.pressure = aPressure;
                this.hasPressure = true;
                return this;
            }
        }

        public TireSensorInfo.TireSensorInfoBuilder setSignalStrength(@NonNull SignalLevel aStrength) {
            if (aStrength == null) {
                throw new NullPointerException("signalStrength is marked non-null but is null");
            } else {
                this.signalStrength = aStrength;
                this.hasSignalStrength = true;
                return this;
            }
        }

        public TireSensorInfo.TireSensorInfoBuilder setTemperature(@NonNull Temperature aTemperature) {
            if (aTemperature == null) {
                throw new NullPointerException("temperature is marked non-null but is null");
            } else {
                this.temperature = aTemperature;
                this.hasTemperature = true;
                return this;
            }
        }

        public TireSensorInfo.TireSensorInfoBuilder setVoltage(int aVoltage) {
            this.voltage = aVoltage;
            this.hasVoltage = true;
            return this;
        }

        /**
         * Shows the stored values but not the has-flags, so an unset field prints its raw value,
         * such as null.
         */
        public String toString() {
            return "TireSensorInfo.TireSensorInfoBuilder(signalStrength$value=" + this.signalStrength + ", temperature$value=" + this.temperature + ", pressure$value=" + this.pressure + ", voltage$value=" + this.voltage + ", elapsedTimestamp$value=" + this.elapsedTimestamp + ")";
        }
    }

    /** Alias of TireSensorInfoBuilder, the name SensorManager uses. */
    public static class Builder extends TireSensorInfoBuilder {
    }

    /** Converts the elapsed-realtime timestamp to wall-clock milliseconds, or 0 if unset. */
    public long getTimestamp() {
        if (this.elapsedTimestamp == 0) {
            return 0;
        }
        // Shifts the reading by the gap between the wall clock and elapsed realtime. Example: wall
        // clock 1,000,000 ms, elapsed realtime 50,000 ms and stored 45,000 ms give 995,000 ms,
        // five seconds before now.
        long timestamp = System.currentTimeMillis();
        return timestamp - SystemClock.elapsedRealtime() + this.elapsedTimestamp;
    }

    /**
     * Accepts 1 to 2200 inclusive; zero, negatives and larger values give false.
     */
    public boolean isVoltageValid() {
        if (this.voltage <= 0) {
            return false;
        }
        return this.voltage <= 2200;
    }

    /**
     * Checks signal, then temperature, then pressure, so the exception names the first null
     * argument. Fields are assigned only once all three are non-null.
     */
    public TireSensorInfo(@NonNull SignalLevel aStrength, @NonNull Temperature aTemperature, @NonNull Pressure aPressure, int aVoltage, long anElapsedTimestamp) {
        if (aStrength == null) {
            throw new NullPointerException("signalStrength is marked non-null but is null");
        } else if (aTemperature == null) {
            throw new NullPointerException("temperature is marked non-null but is null");
        } else if (aPressure != null) {
            this.signalStrength = aStrength;
            this.temperature = aTemperature;
            this.pressure = aPressure;
            this.voltage = aVoltage;
            this.elapsedTimestamp = anElapsedTimestamp;
            }
            else {
            throw new NullPointerException("pressure is marked non-null but is null");
        }
    }
}
