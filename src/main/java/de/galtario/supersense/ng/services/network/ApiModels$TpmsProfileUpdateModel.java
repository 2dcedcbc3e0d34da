/*
 * Holds the editable part of a TPMS profile for sending: the two unit ints, the temperature limit,
 * and min and max pressure limits for three car axles and two trailer axles. It has no id or
 * token, unlike the full profile model. Instances come only from the nested builder: its chained
 * setters store values, and build passes them to the private constructor in one fixed order.
 * Nothing is validated, so any int or double, including a min above its max, is stored unchanged.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$TpmsProfileUpdateModel {
    /**
     * Each call returns a separate builder, so builders are never shared.
     */
    public static TpmsProfileUpdateModelBuilder builder () { return new TpmsProfileUpdateModelBuilder(); }

    /**
     * The JSON keys match the full profile model's keys for the same values.
     */
    @Json (name = "pressure_unit")
    private final int iPressureUnit;
    @Json (name = "temperature_unit")
    private final int iTemperatureUnit;
    /**
     * Temperature has only a max, while pressure has a min and a max for each axle.
     */
    @Json (name = "temperature_interval_max")
    private final double iTemperatureIntervalMax;
    @Json (name = "car_axis_1_pressure_interval_min")
    private final double iCarAxis1PressureIntervalMin;
    @Json (name = "car_axis_2_pressure_interval_min")
    private final double iCarAxis2PressureIntervalMin;
    @Json (name = "car_axis_3_pressure_interval_min")
    private final double iCarAxis3PressureIntervalMin;
    @Json (name = "trailer_axis_1_pressure_interval_min")
    private final double iTrailerAxis1PressureIntervalMin;
    @Json (name = "trailer_axis_2_pressure_interval_min")
    private final double iTrailerAxis2PressureIntervalMin;
    @Json (name = "car_axis_1_pressure_interval_max")
    private final double iCarAxis1PressureIntervalMax;
    @Json (name = "car_axis_2_pressure_interval_max")
    private final double iCarAxis2PressureIntervalMax;
    @Json (name = "car_axis_3_pressure_interval_max")
    private final double iCarAxis3PressureIntervalMax;
    @Json (name = "trailer_axis_1_pressure_interval_max")
    private final double iTrailerAxis1PressureIntervalMax;
    @Json (name = "trailer_axis_2_pressure_interval_max")
    private final double iTrailerAxis2PressureIntervalMax;


    /**
     * Getters return the stored values; the fields are final, so values never change after build.
     */
    public double getCarAxis1PressureIntervalMax () { return  this.iCarAxis1PressureIntervalMax; }

    public double getCarAxis1PressureIntervalMin () { return  this.iCarAxis1PressureIntervalMin; }

    public double getCarAxis2PressureIntervalMax () { return  this.iCarAxis2PressureIntervalMax; }

    public double getCarAxis2PressureIntervalMin () { return  this.iCarAxis2PressureIntervalMin; }

    public double getCarAxis3PressureIntervalMax () { return  this.iCarAxis3PressureIntervalMax; }

    public double getCarAxis3PressureIntervalMin () { return  this.iCarAxis3PressureIntervalMin; }


    public int getPressureUnit () { return  this.iPressureUnit; }

    public double getTemperatureIntervalMax () { return  this.iTemperatureIntervalMax; }

    public int getTemperatureUnit () { return  this.iTemperatureUnit; }


    public double getTrailerAxis1PressureIntervalMax () { return  this.iTrailerAxis1PressureIntervalMax; }

    public double getTrailerAxis1PressureIntervalMin () { return  this.iTrailerAxis1PressureIntervalMin; }

    public double getTrailerAxis2PressureIntervalMax () { return  this.iTrailerAxis2PressureIntervalMax; }

    public double getTrailerAxis2PressureIntervalMin () { return  this.iTrailerAxis2PressureIntervalMin; }

    public static class TpmsProfileUpdateModelBuilder {

        /**
         * Public fields start at 0 and 0.0, so any limit never set is built as 0.0. The fields can
         * also be assigned directly instead of through the setters.
         */
        public int pressureUnit;
        public int temperatureUnit;
        public double temperatureIntervalMax;
        public double carAxis1PressureIntervalMin;
        public double carAxis2PressureIntervalMin;
        public double carAxis3PressureIntervalMin;
        public double trailerAxis1PressureIntervalMin;
        public double trailerAxis2PressureIntervalMin;
        public double carAxis1PressureIntervalMax;
        public double carAxis2PressureIntervalMax;
        public double carAxis3PressureIntervalMax;
        public double trailerAxis1PressureIntervalMax;
        public double trailerAxis2PressureIntervalMax;

        // Lombok-style setters, in the form TpmsRepository.buildProfileUpdate calls.

        public TpmsProfileUpdateModelBuilder pressureUnit(int pressureUnit) {
            // Each setter stores its argument and returns this, so calls chain in any order and a
            // repeated call keeps only the last value.
            this.pressureUnit = pressureUnit;
            return this;
        }

        public TpmsProfileUpdateModelBuilder temperatureUnit(int temperatureUnit) {
            this.temperatureUnit = temperatureUnit;
            return this;
        }

        public TpmsProfileUpdateModelBuilder temperatureIntervalMax(double temperatureIntervalMax) {
            this.temperatureIntervalMax = temperatureIntervalMax;
            return this;
        }

        /**
         * Min setters store the axle limit as given; nothing compares it with the matching max.
         */
        public TpmsProfileUpdateModelBuilder carAxis1PressureIntervalMin(double carAxis1PressureIntervalMin) {
            this.carAxis1PressureIntervalMin = carAxis1PressureIntervalMin;
            return this;
        }

        public TpmsProfileUpdateModelBuilder carAxis2PressureIntervalMin(double carAxis2PressureIntervalMin) {
            this.carAxis2PressureIntervalMin = carAxis2PressureIntervalMin;
            return this;
        }

        public TpmsProfileUpdateModelBuilder carAxis3PressureIntervalMin(double carAxis3PressureIntervalMin) {
            this.carAxis3PressureIntervalMin = carAxis3PressureIntervalMin;
            return this;
        }

        public TpmsProfileUpdateModelBuilder trailerAxis1PressureIntervalMin(double trailerAxis1PressureIntervalMin) {
            this.trailerAxis1PressureIntervalMin = trailerAxis1PressureIntervalMin;
            return this;
        }

        public TpmsProfileUpdateModelBuilder trailerAxis2PressureIntervalMin(double trailerAxis2PressureIntervalMin) {
            this.trailerAxis2PressureIntervalMin = trailerAxis2PressureIntervalMin;
            return this;
        }

        /**
         * Max setters mirror the min setters for the same axles.
         */
        public TpmsProfileUpdateModelBuilder carAxis1PressureIntervalMax(double carAxis1PressureIntervalMax) {
            this.carAxis1PressureIntervalMax = carAxis1PressureIntervalMax;
            return this;
        }

        public TpmsProfileUpdateModelBuilder carAxis2PressureIntervalMax(double carAxis2PressureIntervalMax) {
            this.carAxis2PressureIntervalMax = carAxis2PressureIntervalMax;
            return this;
        }

        public TpmsProfileUpdateModelBuilder carAxis3PressureIntervalMax(double carAxis3PressureIntervalMax) {
            this.carAxis3PressureIntervalMax = carAxis3PressureIntervalMax;
            return this;
        }

        public TpmsProfileUpdateModelBuilder trailerAxis1PressureIntervalMax(double trailerAxis1PressureIntervalMax) {
            this.trailerAxis1PressureIntervalMax = trailerAxis1PressureIntervalMax;
            return this;
        }

        public TpmsProfileUpdateModelBuilder trailerAxis2PressureIntervalMax(double trailerAxis2PressureIntervalMax) {
            this.trailerAxis2PressureIntervalMax = trailerAxis2PressureIntervalMax;
            return this;
        }

        /**
         * Passes the current field values to the private constructor, which the nested class may
         * call. The builder stays usable afterwards, so a second build gives another instance with
         * the same values. For example,
         * builder().pressureUnit(1).carAxis1PressureIntervalMin(2.0).build() yields pressure unit
         * 1, car axle 1 min 2.0, and every other value 0 or 0.0.
         */
        public ApiModels$TpmsProfileUpdateModel build() {
            // Arguments go by position in constructor order: units, temperature limit, five mins,
            // five maxes. Eleven of them are doubles, so reordering them here would still compile
            // and would silently move limits between axles.
            return new ApiModels$TpmsProfileUpdateModel(pressureUnit, temperatureUnit, temperatureIntervalMax,
                    carAxis1PressureIntervalMin, carAxis2PressureIntervalMin, carAxis3PressureIntervalMin,
                    trailerAxis1PressureIntervalMin, trailerAxis2PressureIntervalMin,
                    carAxis1PressureIntervalMax, carAxis2PressureIntervalMax, carAxis3PressureIntervalMax,
                    trailerAxis1PressureIntervalMax, trailerAxis2PressureIntervalMax);
        }

        @Override
        public String toString() {
            // Reports all thirteen builder fields under their Java names, in declaration order.
            return "ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder(pressureUnit=" + this.pressureUnit + ", temperatureUnit=" + this.temperatureUnit + ", temperatureIntervalMax=" + this.temperatureIntervalMax + ", carAxis1PressureIntervalMin=" + this.carAxis1PressureIntervalMin + ", carAxis2PressureIntervalMin=" + this.carAxis2PressureIntervalMin + ", carAxis3PressureIntervalMin=" + this.carAxis3PressureIntervalMin + ", trailerAxis1PressureIntervalMin=" + this.trailerAxis1PressureIntervalMin + ", trailerAxis2PressureIntervalMin=" + this.trailerAxis2PressureIntervalMin + ", carAxis1PressureIntervalMax=" + this.carAxis1PressureIntervalMax + ", carAxis2PressureIntervalMax=" + this.carAxis2PressureIntervalMax + ", carAxis3PressureIntervalMax=" + this.carAxis3PressureIntervalMax + ", trailerAxis1PressureIntervalMax=" + this.trailerAxis1PressureIntervalMax + ", trailerAxis2PressureIntervalMax=" + this.trailerAxis2PressureIntervalMax + ")";
        }
    }

    /**
     * Private, so the builder is the only way to create an instance; it copies the thirteen values
     * without checks.
     */
    private ApiModels$TpmsProfileUpdateModel (int iPressureUnit, int iTemperatureUnit, double iTemperatureIntervalMax, double iCarAxis1PressureIntervalMin, double iCarAxis2PressureIntervalMin, double iCarAxis3PressureIntervalMin, double iTrailerAxis1PressureIntervalMin, double iTrailerAxis2PressureIntervalMin, double iCarAxis1PressureIntervalMax, double iCarAxis2PressureIntervalMax, double iCarAxis3PressureIntervalMax, double iTrailerAxis1PressureIntervalMax, double iTrailerAxis2PressureIntervalMax) {

        super ();
        // All values are primitives, so there are no null cases; fields are assigned in parameter
        // order.
        this.iPressureUnit = iPressureUnit;
        this.iTemperatureUnit = iTemperatureUnit;
        this.iTemperatureIntervalMax = iTemperatureIntervalMax;
        this.iCarAxis1PressureIntervalMin = iCarAxis1PressureIntervalMin;
        this.iCarAxis2PressureIntervalMin = iCarAxis2PressureIntervalMin;
        this.iCarAxis3PressureIntervalMin = iCarAxis3PressureIntervalMin;
        this.iTrailerAxis1PressureIntervalMin = iTrailerAxis1PressureIntervalMin;
        this.iTrailerAxis2PressureIntervalMin = iTrailerAxis2PressureIntervalMin;
        this.iCarAxis1PressureIntervalMax = iCarAxis1PressureIntervalMax;
        this.iCarAxis2PressureIntervalMax = iCarAxis2PressureIntervalMax;
        this.iCarAxis3PressureIntervalMax = iCarAxis3PressureIntervalMax;
        this.iTrailerAxis1PressureIntervalMax = iTrailerAxis1PressureIntervalMax;
        this.iTrailerAxis2PressureIntervalMax = iTrailerAxis2PressureIntervalMax;
    }
}
