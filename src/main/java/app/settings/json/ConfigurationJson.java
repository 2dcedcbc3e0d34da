/*
 * Mirrors one sensor's settings as a flat JSON object, with each field's key given by its
 * SerializedName. The constructor copies the values out of a SensorConfigEntry for export, and
 * Gson fills the same fields when importing. Enum fields are turned into strings by the adapters
 * from ConfigurationIo.createGson.
 */
package app.settings.json;

import de.galtario.supersense.ng.services.network.CalibratedLevels;

import com.google.gson.annotations.SerializedName;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import java.util.Map;

public final class ConfigurationJson {

    @SerializedName("device_name")
    public String deviceName;

    @SerializedName("sensor_number")
    public int sensorNumber;

    @SerializedName("volume_per_flush")
    public float volumePerFlush;

    @SerializedName("capacity_value")
    public float capacityValue;

    @SerializedName("capacity_unit")
    public CapacityUnit capacityUnit;

    @SerializedName("diesel_consumption")
    public float dieselConsumption;

    @SerializedName("colorscheme")
    public TankColor colorScheme;

    @SerializedName("water_per_minute")
    public float waterPerMinute;

    @SerializedName("consumption_for_cooking")
    public float consumptionForCooking;

    @SerializedName("consumption_for_heating")
    public float consumptionForHeating;

    @SerializedName("sensor_name")
    public String sensorName;

    @SerializedName("reaction_time_sensor")
    public int reactionTimeSensor;

    @SerializedName("show_unfilled_amount")
    public boolean showUnfilledAmount;

    @SerializedName("tara_weight")
    public float taraWeight;

    /**
     * Boxed so that an absent calibrated weight can be null; importFromReader treats null as an
     * unscaled sensor and range-checks only a present value.
     */
    @SerializedName("calibrated_weight")
    public Float calibratedWeight;

    @SerializedName("type")
    public TankType tankType;

    @SerializedName("warning_level")
    public int warningLevel;

    /**
     * Both keys and values are integers; Gson writes the map keys as JSON strings and parses them
     * back to Integer on import.
     */
    @SerializedName("calibrated_levels")
    public Map<Integer, Integer> calibratedLevels;

    @SerializedName("is_inverted_value")
    public boolean isInvertedValue;

    /**
     * Fields that end up null, such as a missing sensor name, are left out of the JSON by Gson's
     * default settings, and import reads a missing name back as an empty one.
     */
    public ConfigurationJson(SensorConfigEntry sensor) {
        this.deviceName = sensor.getDeviceName();
        this.sensorNumber = sensor.getDeviceSensor();
        this.volumePerFlush = sensor.getBlackWaterConsumption();
        this.capacityValue = sensor.getPressure();
        this.capacityUnit = sensor.getUnit();
        this.dieselConsumption = sensor.getDieselConsumption();
        this.colorScheme = sensor.getSettings();
        this.waterPerMinute = sensor.getFreshWaterConsumption();
        this.consumptionForCooking = sensor.getGasCookingConsumption();
        this.consumptionForHeating = sensor.getGasHeatingConsumption();
        this.sensorName = sensor.getName();
        this.reactionTimeSensor = sensor.getReactionTime();
        this.showUnfilledAmount = sensor.isShownAsUnfilledAmount();
        this.taraWeight = sensor.getTaraWeight();
        // The weight is exported only when the sensor reports one; otherwise the key is omitted
        // and import marks the sensor as not weight-scaled.
        this.calibratedWeight = sensor.hasCalibratedWeight()
            ? Float.valueOf(sensor.getCalibratedWeight())
            : null;
        this.tankType = sensor.getCalibration();
        this.warningLevel = sensor.getWarningLevel();
        this.calibratedLevels = CalibratedLevels
            .createFromLevels(sensor.getLevels())
            .getLevels();
        this.isInvertedValue = sensor.isInvertedValue();
    }
}
