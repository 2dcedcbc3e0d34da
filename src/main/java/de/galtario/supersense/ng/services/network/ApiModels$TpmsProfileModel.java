/*
 * Holds a TPMS profile as read from JSON. It has an id and token, pressure and temperature units
 * as ints, one upper temperature limit, and min and max pressure limits for three car axles and
 * two trailer axles. All fields are final and set only through the private constructor, which
 * rejects a null id. The static constants give the JSON field names as one comma-joined string,
 * plus a sort value. The builder carries only a fixed toString.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.google.common.base.Joiner;
import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.Collection;

@Keep
public class ApiModels$TpmsProfileModel {
    public static TpmsProfileModelBuilder builder () { return new TpmsProfileModelBuilder(); }

    /**
     * Fifteen names, one per field. Each axle's min comes directly before its max, which differs
     * from the field and constructor order.
     */
    private static final Collection<String>AllFields = Arrays.asList ("id", "token", "pressure_unit", "temperature_unit", "temperature_interval_max", "car_axis_1_pressure_interval_min", "car_axis_1_pressure_interval_max", "car_axis_2_pressure_interval_min", "car_axis_2_pressure_interval_max", "car_axis_3_pressure_interval_min", "car_axis_3_pressure_interval_max", "trailer_axis_1_pressure_interval_min", "trailer_axis_1_pressure_interval_max", "trailer_axis_2_pressure_interval_min", "trailer_axis_2_pressure_interval_max");
    /**
     * Joined once at class load, with no spaces, into
     * "id,token,pressure_unit,temperature_unit,temperature_interval_max,car_axis_1_pressure_interval_min,...".
     */
    public static final String ExpandedFields = Joiner.on (',').join (AllFields);
    /**
     * The same value as the share token model's DefaultSort.
     */
    public static final String DefaultSort = "-created_at";

    @Json (name = "id")
    private final String iId;
    @Json (name = "token")
    private final String iToken;
    /**
     * Units are plain ints; this class stores them as given and converts nothing.
     */
    @Json (name = "pressure_unit")
    private final int iPressureUnit;
    @Json (name = "temperature_unit")
    private final int iTemperatureUnit;
    /**
     * Limits are doubles with no range checks, so a min larger than its max is stored as given.
     */
    @Json (name = "temperature_interval_max")
    private final double iTemperatureIntervalMax;
    /**
     * The fields list all min limits before all max limits, and the constructor takes them in that
     * order.
     */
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
     * Getters return the i-prefixed fields under names without the prefix; for example,
     * getCarAxis1PressureIntervalMax reads iCarAxis1PressureIntervalMax.
     */
    public double getCarAxis1PressureIntervalMax () { return  this.iCarAxis1PressureIntervalMax; }

    public double getCarAxis1PressureIntervalMin () { return  this.iCarAxis1PressureIntervalMin; }

    public double getCarAxis2PressureIntervalMax () { return  this.iCarAxis2PressureIntervalMax; }

    public double getCarAxis2PressureIntervalMin () { return  this.iCarAxis2PressureIntervalMin; }

    public double getCarAxis3PressureIntervalMax () { return  this.iCarAxis3PressureIntervalMax; }

    public double getCarAxis3PressureIntervalMin () { return  this.iCarAxis3PressureIntervalMin; }

    public String getId () { return  this.iId; }

    public int getPressureUnit () { return  this.iPressureUnit; }

    public double getTemperatureIntervalMax () { return  this.iTemperatureIntervalMax; }

    public int getTemperatureUnit () { return  this.iTemperatureUnit; }

    public String getToken () { return  this.iToken; }

    public double getTrailerAxis1PressureIntervalMax () { return  this.iTrailerAxis1PressureIntervalMax; }

    public double getTrailerAxis1PressureIntervalMin () { return  this.iTrailerAxis1PressureIntervalMin; }

    public double getTrailerAxis2PressureIntervalMax () { return  this.iTrailerAxis2PressureIntervalMax; }

    public double getTrailerAxis2PressureIntervalMin () { return  this.iTrailerAxis2PressureIntervalMin; }

    /**
     * Holds no fields, so toString always returns fixed text with every value at its default: null
     * for strings, 0 for ints and 0.0 for doubles.
     */
    public static class TpmsProfileModelBuilder {

        @Override public String toString() {
            return "ApiModels.TpmsProfileModel.TpmsProfileModelBuilder(id=null, token=null, pressureUnit=0, temperatureUnit=0, temperatureIntervalMax=0.0, carAxis1PressureIntervalMin=0.0, carAxis2PressureIntervalMin=0.0, carAxis3PressureIntervalMin=0.0, trailerAxis1PressureIntervalMin=0.0, trailerAxis2PressureIntervalMin=0.0, carAxis1PressureIntervalMax=0.0, carAxis2PressureIntervalMax=0.0, carAxis3PressureIntervalMax=0.0, trailerAxis1PressureIntervalMax=0.0, trailerAxis2PressureIntervalMax=0.0)";
        }
    }
    /**
     * Takes id, token, the two units and the temperature limit, then the five min limits (car
     * axles 1 to 3, trailer axles 1 and 2), then the five max limits in the same axle order. All
     * ten limits are doubles, so a swap among them still compiles. Only id is null-checked, with a
     * message naming id; token may be null.
     */
    private ApiModels$TpmsProfileModel (String iId, String iToken, int iPressureUnit, int iTemperatureUnit, double iTemperatureIntervalMax, double iCarAxis1PressureIntervalMin, double iCarAxis2PressureIntervalMin, double iCarAxis3PressureIntervalMin, double iTrailerAxis1PressureIntervalMin, double iTrailerAxis2PressureIntervalMin, double iCarAxis1PressureIntervalMax, double iCarAxis2PressureIntervalMax, double iCarAxis3PressureIntervalMax, double iTrailerAxis1PressureIntervalMax, double iTrailerAxis2PressureIntervalMax) {

        super ();
        if (iId == null) {throw new NullPointerException ("id is marked non-null but is null");}
        this.iId = iId;
        this.iToken = iToken;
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
