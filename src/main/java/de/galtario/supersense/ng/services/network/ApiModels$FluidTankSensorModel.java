/*
 * Pair of tank sensor readings, an int level and a temperature that may be null, under the JSON
 * keys sensor_level_value and sensor_temperature_value.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$FluidTankSensorModel {
	@Json (name = "sensor_level_value")
	private final int  sensorLevelValue;
	@Json (name = "sensor_temperature_value")
	private final Integer sensorTemperatureValue;
	
	/**
	 * The only way to create one from outside, since the constructor is private; neither value is
	 * checked.
	 */
	public static ApiModels$FluidTankSensorModel of(final int value, final Integer temperature) {
		return new ApiModels$FluidTankSensorModel (value, temperature);
	}
	
	public int getSensorLevelValue () { return this.sensorLevelValue; }
	public Integer getSensorTemperatureValue () { return this.sensorTemperatureValue; }
	
	private ApiModels$FluidTankSensorModel(int sensorLevelValue, Integer sensorTemperatureValue) {
		this .sensorLevelValue = sensorLevelValue;
		this .sensorTemperatureValue = sensorTemperatureValue;
	}
}
