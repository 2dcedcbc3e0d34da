/*
 * Carries one TPMS reading of temperature, pressure and voltage, each boxed so it may be null.
 * Instances come from the builder or the four-argument constructor, and both end in the private
 * three-argument constructor, which stores the values without checks.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$TpmsSensorDataModel {
    /**
     * Boxed Double and Integer fields let an absent reading stay null instead of becoming 0.
     */
    @Json(name = "temperature")
    private final Double temperature;
    @Json(name = "pressure")
    private final Double pressure;
    @Json(name = "voltage")
    private final Integer voltage;

    public static TpmsSensorDataModelBuilder builder () { return new TpmsSensorDataModelBuilder(); }

    /**
     * Private factory forwarding to the private constructor; the result equals what the builder
     * gives with all three values set.
     */
    private static ApiModels$TpmsSensorDataModel of(final Double temperature, final Double pressure, final Integer voltage) {
        return new ApiModels$TpmsSensorDataModel (temperature, pressure, voltage);
    }


    public Double getPressure () { return this.pressure; }
    public Double getTemperature() { return this.temperature; }
    public Integer getVoltage() { return this.voltage; }


    public static class TpmsSensorDataModelBuilder {

        public Double temperature;
        public Double pressure;
        public Integer voltage;

        /**
         * Setters store the value, null included, and return this for chaining; the last call for
         * a field wins.
         */
        public TpmsSensorDataModelBuilder temperature(Double temperature) { this.temperature = temperature; return this; }
        public TpmsSensorDataModelBuilder pressure(Double pressure) { this.pressure = pressure; return this; }
        public TpmsSensorDataModelBuilder voltage(Integer voltage) { this.voltage = voltage; return this; }
        /**
         * Builds from the current fields; any value never set stays null.
         */
        public ApiModels$TpmsSensorDataModel build() { return new ApiModels$TpmsSensorDataModel(this.temperature, this.pressure, this.voltage); }

        @Override public String toString() {
            return "ApiModels.TpmsSensorDataModel.TpmsSensorDataModelBuilder(temperature=" + this.temperature + ", pressure=" + this.pressure + ", voltage=" + this.voltage + ")";
        }
    }
    /** The constructor with a fourth, unused argument, as the batch send of tyre data calls it. */
    public ApiModels$TpmsSensorDataModel(Double temperature, Double pressure, Integer voltage, Object unused) {
        this(temperature, pressure, voltage);
    }

    /**
     * No null checks here, so a missing reading stays null in the model.
     */
    private ApiModels$TpmsSensorDataModel (Double temperature, Double pressure, Integer voltage) {

        super ();
        this.temperature = temperature;
        this.pressure = pressure;
        this.voltage = voltage;
    }
}
