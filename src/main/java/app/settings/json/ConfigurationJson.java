package app.settings.json;

import de.galtario.supersense.ng.services.network.CalibratedLevels;

import e.g.d.d0.b_2;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import java.util.Map;

public final class ConfigurationJson {

    @b_2("device_name")
    public String deviceName;

    @b_2("sensor_number")
    public int sensorNumber;

    @b_2("volume_per_flush")
    public float volumePerFlush;

    @b_2("capacity_value")
    public float capacityValue;

    @b_2("capacity_unit")
    public CapacityUnit capacityUnit;

    @b_2("diesel_consumption")
    public float dieselConsumption;

    @b_2("colorscheme")
    public TankColor colorScheme;

    @b_2("water_per_minute")
    public float waterPerMinute;

    @b_2("consumption_for_cooking")
    public float consumptionForCooking;

    @b_2("consumption_for_heating")
    public float consumptionForHeating;

    @b_2("sensor_name")
    public String sensorName;

    @b_2("reaction_time_sensor")
    public int reactionTimeSensor;

    @b_2("show_unfilled_amount")
    public boolean showUnfilledAmount;

    @b_2("tara_weight")
    public float taraWeight;

    @b_2("calibrated_weight")
    public Float calibratedWeight;

    @b_2("type")
    public TankType tankType;

    @b_2("warning_level")
    public int warningLevel;

    @b_2("calibrated_levels")
    public Map<Integer, Integer> calibratedLevels;

    @b_2("is_inverted_value")
    public boolean isInvertedValue;

    /**
     * These field pairs must mirror those in importFromReader. Several names differ:
     * volumePerFlush holds blackWaterConsumption, colorScheme holds getSettings() and tankType
     * holds getCalibration().
     */
    public ConfigurationJson(SensorConfigEntry sensor) {
        this.deviceName = sensor.getDeviceName();
        this.sensorNumber = sensor.getDeviceSensor();
        this.volumePerFlush = sensor.getBlackWaterConsumption();
        this.capacityValue = sensor.getCapacity();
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
        // This is null rather than 0 when no weight is calibrated, and import uses null to clear
        // weightCalibrated.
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
