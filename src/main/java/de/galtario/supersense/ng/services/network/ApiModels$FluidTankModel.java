/*
 * Holds a full fluid tank record as read from JSON. It has ids for the tank, its device and its
 * sensor; the latest sensor level and an optional temperature; capacity with its unit; five
 * consumption rates; tare and calibrated weight; warning and display flags; and tank type, colour
 * scheme and calibrated levels. All 22 fields are final and set by one constructor, which rejects
 * null for deviceId, sensorId, capacityUnit, tankType and colorScheme. equals and hashCode cover
 * the same 22 fields with matching null and float rules, so equal objects hash alike. The nested
 * builder carries public, mutable values and a toString.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.google.common.base.Joiner;
import com.squareup.moshi.Json;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import java.util.Arrays;
import java.util.Collection;

@Keep
public class ApiModels$FluidTankModel {
	/**
	 * Returns a fresh builder on each call; its fields start at null, 0, 0.0f and false.
	 */
	public static FluidTankModelBuilder builder () { return new FluidTankModelBuilder(); }

	/**
	 * Twenty-one JSON names in a fixed order. Arrays.asList gives a fixed-size list, and the field
	 * is private, so callers only see it through ExpandedFields.
	 */
	private static final Collection<String>AllFields = Arrays.asList ("device_id", "sensor_id", "created_at", "updated_at", "name", "capacity", "consumption_fresh_water", "consumption_black_water", "consumption_diesel", "consumption_gas_cooking", "consumption_gas_heating", "weight_tare", "weight_calibrated", "is_weight_scaled", "warning_level", "show_as_free_amount", "capacity_unit", "tank_type", "color_type", "is_inverted_value", "calibrated_levels");
	/**
	 * Joined once at class load with commas and no spaces:
	 * "device_id,sensor_id,created_at,...,calibrated_levels".
	 */
	public static final String ExpandedFields = Joiner.on (',').join (AllFields);
	/**
	 * Set to null, unlike the share token and TPMS profile models, which use "-created_at".
	 */
	public static final String DefaultSort = null;
	
	@Json (name = "id")
	private final String  id;
    @Json (name = "name")
    private final String  name;
    @Json (name = "device_id")
    private final String  deviceId;
    @Json (name = "sensor_id")
    private final String  sensorId;
    /**
     * A primitive int, so a stored 0 cannot be told apart from an absent reading; the temperature
     * next to it is boxed and may be null.
     */
    @Json (name = "sensor_level_value")
    private final int  sensorLevelValue;
    @Json (name = "sensor_temperature_value")
    private final Integer sensorTemperatureValue;
    @Json (name = "capacity")
    private final int capacity;
    /**
     * The five consumption rates are floats, so equals compares them with Float.compare and
     * hashCode uses Float.floatToIntBits instead of ==.
     */
    @Json (name = "consumption_fresh_water")
    private final float freshWaterConsumption;
    @Json (name = "consumption_black_water")
    private final float blackWaterConsumption;
    @Json (name = "consumption_diesel")
    private final float dieselConsumption;
    @Json (name = "consumption_gas_cooking")
    private final float gasCookingConsumption;
    @Json (name = "consumption_gas_heating")
    private final float gasHeatingConsumption;
    @Json (name = "weight_tare")
    private final float weightTare;
    @Json (name = "weight_calibrated")
    private final float weightCalibrated;
    @Json (name = "is_weight_scaled")
    private final boolean isWeightScaled;
    @Json (name = "warning_level")
    private final int warningLevel;
    @Json (name = "show_as_free_amount")
    private final boolean isShownAsFreeAmount;
    @Json (name = "capacity_unit")
    private final CapacityUnit capacityUnit;
    @Json (name = "tank_type")
    private final TankType tankType;
    @Json (name = "color_type")
    private final TankColor colorScheme;
    @Json (name = "is_inverted_value")
    private final boolean isInvertedValue;
    /**
     * May be null, since nothing checks it; equals and hashCode then apply their null rules.
     */
    @Json (name = "calibrated_levels")
    private final CalibratedLevels calibratedLevels;
	
	public float getBlackWaterConsumption () { return this.blackWaterConsumption; }
	public CalibratedLevels getCalibratedLevels () { return this.calibratedLevels; }
	public int getCapacity () { return this.capacity; }
	public CapacityUnit getCapacityUnit () { return this.capacityUnit; }
	public TankColor getColorScheme () { return this.colorScheme; }
	/**
	 * Getters return the stored values directly. The class has no setters and all fields are
	 * final, so each instance keeps its values for life.
	 */
	public String getDeviceId () { return this.deviceId; }
	public float getDieselConsumption () { return this.dieselConsumption; }
	public float getFreshWaterConsumption () { return this.freshWaterConsumption; }
	public float getGasCookingConsumption () { return this.gasCookingConsumption; }
	public float getGasHeatingConsumption () { return this.gasHeatingConsumption; }
	public String getId () { return this.id; }
	public String getName () { return this.name; }
	public String getSensorId () { return this.sensorId; }
	public int getSensorLevelValue () { return this.sensorLevelValue; }
	public Integer getSensorTemperatureValue () { return this.sensorTemperatureValue; }
	
	public TankType getTankType () { return this.tankType; }
	public int getWarningLevel () { return this.warningLevel; }
	public float getWeightCalibrated () { return this.weightCalibrated; }
	public float getWeightTare () { return this.weightTare; }
	public boolean isInvertedValue () { return isInvertedValue; }
	public boolean isShownAsFreeAmount () { return this.isShownAsFreeAmount; }
	public boolean isWeightScaled () { return this.isWeightScaled; }
	/**
	 * Returns true for the same instance. Returns false for any object that is not a
	 * FluidTankModel, or whose canEqual rejects this one. Otherwise it compares the thirteen
	 * primitive fields before the nine object fields and stops at the first difference. A subclass
	 * that overrides canEqual can refuse equality in both directions, which keeps equals
	 * symmetric.
	 */
	@Override public boolean equals (final Object o) {
		if(o == this) return true;
		if(!(o instanceof ApiModels$FluidTankModel)) return false;
		final ApiModels$FluidTankModel other = (ApiModels$FluidTankModel)o;
		if(!other.canEqual(this)) return false;
		if(this.getSensorLevelValue () != other.getSensorLevelValue ()) return false;
		if(this.getCapacity () != other.getCapacity ()) return false;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, where == does
		// the opposite. So two tanks whose fresh water consumption is 0.0f and -0.0f are unequal
		// here.
		if(Float.compare (this.getFreshWaterConsumption (), other.getFreshWaterConsumption ()) != 0) return false;
		if(Float.compare (this.getBlackWaterConsumption (), other.getBlackWaterConsumption ()) != 0) return false;
		if(Float.compare (this.getDieselConsumption (), other.getDieselConsumption ()) != 0) return false;
		if(Float.compare (this.getGasCookingConsumption (), other.getGasCookingConsumption ()) != 0) return false;
		if(Float.compare (this.getGasHeatingConsumption (), other.getGasHeatingConsumption ()) != 0) return false;
		if(Float.compare (this.getWeightTare (), other.getWeightTare ()) != 0) return false;
		if(Float.compare (this.getWeightCalibrated (), other.getWeightCalibrated ()) != 0) return false;
		if(this.isWeightScaled () != other.isWeightScaled ()) return false;
		if(this.getWarningLevel () != other.getWarningLevel ()) return false;
		if(this.isShownAsFreeAmount () != other.isShownAsFreeAmount ()) return false;
		if(this.isInvertedValue () != other.isInvertedValue ()) return false;
		// For the boxed temperature, two nulls count as equal, null against a value is unequal,
		// and otherwise Integer.equals compares the numbers.
		final Object this$sensorTemperatureValue = this.getSensorTemperatureValue ();
		final Object other$sensorTemperatureValue = other.getSensorTemperatureValue ();
		if(this$sensorTemperatureValue == null ? other$sensorTemperatureValue != null : ! this$sensorTemperatureValue.equals (other$sensorTemperatureValue))
		    return false;
		final Object this$id = this.getId ();
		final Object other$id = other.getId ();
		if(this$id == null ? other$id != null : ! this$id.equals (other$id)) return false;
		final Object this$name = this.getName ();
		final Object other$name = other.getName ();
		if(this$name == null ? other$name != null : ! this$name.equals (other$name)) return false;
		final Object this$deviceId = this.getDeviceId ();
		final Object other$deviceId = other.getDeviceId ();
		if(this$deviceId == null ? other$deviceId != null : ! this$deviceId.equals (other$deviceId))
		    return false;
		final Object this$sensorId = this.getSensorId ();
		final Object other$sensorId = other.getSensorId ();
		if(this$sensorId == null ? other$sensorId != null : ! this$sensorId.equals (other$sensorId))
		    return false;
		final Object this$capacityUnit = this.getCapacityUnit ();
		final Object other$capacityUnit = other.getCapacityUnit ();
		if(this$capacityUnit == null ? other$capacityUnit != null : ! this$capacityUnit.equals (other$capacityUnit))
		    return false;
		final Object this$tankType = this.getTankType ();
		final Object other$tankType = other.getTankType ();
		if(this$tankType == null ? other$tankType != null : ! this$tankType.equals (other$tankType))
		    return false;
		final Object this$colorScheme = this.getColorScheme ();
		final Object other$colorScheme = other.getColorScheme ();
		if(this$colorScheme == null ? other$colorScheme != null : ! this$colorScheme.equals (other$colorScheme))
		    return false;
		// Delegates to CalibratedLevels.equals, so the result depends on how that type defines
		// equality.
		final Object this$calibratedLevels = this.getCalibratedLevels ();
		final Object other$calibratedLevels = other.getCalibratedLevels ();
		if(this$calibratedLevels == null ? other$calibratedLevels != null : ! this$calibratedLevels.equals (other$calibratedLevels))
		    return false;
		return true;
	}
	/**
	 * Starts at 1 and, for each field in the order equals uses, multiplies the running result by
	 * 59 and adds that field's term; int overflow wraps. It uses exactly the fields equals
	 * compares, with the same float handling, so objects equal under equals get the same hash.
	 */
	@Override public int hashCode () {
			  final int PRIME = 59;
	  int result = 1;
	  result = result * PRIME + this.getSensorLevelValue ();
	  result = result * PRIME + this.getCapacity ();
	  // floatToIntBits maps every NaN to one bit pattern, and gives 0 for 0.0f but -2147483648 for
	  // -0.0f, which matches Float.compare in equals.
	  result = result * PRIME + Float.floatToIntBits (this.getFreshWaterConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getBlackWaterConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getDieselConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getGasCookingConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getGasHeatingConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getWeightTare ());
	  result = result * PRIME + Float.floatToIntBits (this.getWeightCalibrated ());
	  // A boolean adds 79 when true and 97 when false, so flipping one flag always changes its
	  // term.
	  result = result * PRIME + (this.isWeightScaled () ? 79 : 97);
	  result = result * PRIME + this.getWarningLevel ();
	  result = result * PRIME + (this.isShownAsFreeAmount () ? 79 : 97);
	  result = result * PRIME + (this.isInvertedValue () ? 79 : 97);
	  // A null object field adds 43; for example, a null temperature turns a running result r into
	  // r * 59 + 43.
	  final Object $sensorTemperatureValue = this.getSensorTemperatureValue ();
	  result = result * PRIME + ($sensorTemperatureValue == null ? 43 : $sensorTemperatureValue.hashCode ());
	  final Object $id = this.getId ();
	  result = result * PRIME + ($id == null ? 43 : $id.hashCode ());
	  final Object $name = this.getName ();
	  result = result * PRIME + ($name == null ? 43 : $name.hashCode ());
	  final Object $deviceId = this.getDeviceId ();
	  result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode ());
	  final Object $sensorId = this.getSensorId ();
	  result = result * PRIME + ($sensorId == null ? 43 : $sensorId.hashCode ());
	  final Object $capacityUnit = this.getCapacityUnit ();
	  result = result * PRIME + ($capacityUnit == null ? 43 : $capacityUnit.hashCode ());
	  final Object $tankType = this.getTankType ();
	  result = result * PRIME + ($tankType == null ? 43 : $tankType.hashCode ());
	  final Object $colorScheme = this.getColorScheme ();
	  result = result * PRIME + ($colorScheme == null ? 43 : $colorScheme.hashCode ());
	  final Object $calibratedLevels = this.getCalibratedLevels ();
	  result = result * PRIME + ($calibratedLevels == null ? 43 : $calibratedLevels.hashCode ());
	  return result;
	}
	/**
	 * Accepts any FluidTankModel, including subclass instances; equals calls it on the other
	 * object.
	 */
	public boolean canEqual (final Object other) { return other instanceof ApiModels$FluidTankModel; }
	/**
	 * Takes all 22 values by position. Many neighbouring parameters share a type, such as the
	 * seven floats, so the compiler cannot catch two of them swapped. id, name,
	 * sensorTemperatureValue and calibratedLevels may be null.
	 */
	public ApiModels$FluidTankModel (String id, String name, String deviceId, String sensorId, int sensorLevelValue, Integer sensorTemperatureValue, int capacity, float freshWaterConsumption, float blackWaterConsumption, float dieselConsumption, float gasCookingConsumption, float gasHeatingConsumption, float weightTare, float weightCalibrated, boolean isWeightScaled, int warningLevel, boolean isShownAsFreeAmount, CapacityUnit capacityUnit, TankType tankType, TankColor colorScheme, boolean isInvertedValue, CalibratedLevels calibratedLevels) {
		
		super ();
		// Checks run before any field is set and follow parameter order, so the first null among
		// deviceId, sensorId, capacityUnit, tankType and colorScheme decides the
		// NullPointerException message.
		if (deviceId == null) {throw new NullPointerException ("deviceId is marked non-null but is null");}
		if (sensorId == null) {throw new NullPointerException ("sensorId is marked non-null but is null");}
		if (capacityUnit == null) {throw new NullPointerException ("capacityUnit is marked non-null but is null");}
		if (tankType == null) {throw new NullPointerException ("tankType is marked non-null but is null");}
		if (colorScheme == null) {throw new NullPointerException ("colorScheme is marked non-null but is null");}
		this.id = id;
		this.name = name;
		this.deviceId = deviceId;
		this.sensorId = sensorId;
		this.sensorLevelValue = sensorLevelValue;
		this.sensorTemperatureValue = sensorTemperatureValue;
		this.capacity = capacity;
		this.freshWaterConsumption = freshWaterConsumption;
		this.blackWaterConsumption = blackWaterConsumption;
		this.dieselConsumption = dieselConsumption;
		this.gasCookingConsumption = gasCookingConsumption;
		this.gasHeatingConsumption = gasHeatingConsumption;
		this.weightTare = weightTare;
		this.weightCalibrated = weightCalibrated;
		this.isWeightScaled = isWeightScaled;
		this.warningLevel = warningLevel;
		this.isShownAsFreeAmount = isShownAsFreeAmount;
		this.capacityUnit = capacityUnit;
		this.tankType = tankType;
		this.colorScheme = colorScheme;
		this.isInvertedValue = isInvertedValue;
		this.calibratedLevels = calibratedLevels;
	}
	
	/**
	 * Mutable holder with public fields and no checks, so it can store null in any reference
	 * field. Unlike the model, it has no fields for the sensor level or temperature.
	 */
	public static class FluidTankModelBuilder {
		
		public String id;
		public String name;
		public String deviceId;
		public String sensorId;
		/** The sensor id, under the name FluidTankRemoteRepository sets and reads it. */
		public String tankSelectorId;
		public int capacity;
		public float freshWaterConsumption;
		public float blackWaterConsumption;
		public float dieselConsumption;
		public float gasCookingConsumption;
		public float gasHeatingConsumption;
		public float weightTare;
		public float weightCalibrated;
		public boolean isWeightScaled;
		public int warningLevel;
		public boolean isShownAsFreeAmount;
		public CapacityUnit capacityUnit;
		public TankType tankType;
		public TankColor colorScheme;
		public boolean isInvertedValue;
		public CalibratedLevels calibratedLevels;
		
		/**
		 * Prints each builder field except tankSelectorId. It reports sensorLevelValue=0 and
		 * sensorTemperatureValue=null as fixed text, since the builder has no such fields.
		 */
		@Override public String toString () {
			return "ApiModels.FluidTankModel.FluidTankModelBuilder(id=" + this.id + ", name=" + this.name + ", deviceId=" + this.deviceId + ", sensorId=" + this.sensorId + ", sensorLevelValue=0, sensorTemperatureValue=null, capacity=" + this.capacity + ", freshWaterConsumption=" + this.freshWaterConsumption + ", blackWaterConsumption=" + this.blackWaterConsumption + ", dieselConsumption=" + this.dieselConsumption + ", gasCookingConsumption=" + this.gasCookingConsumption + ", gasHeatingConsumption=" + this.gasHeatingConsumption + ", weightTare=" + this.weightTare + ", weightCalibrated=" + this.weightCalibrated + ", isWeightScaled=" + this.isWeightScaled + ", warningLevel=" + this.warningLevel + ", isShownAsFreeAmount=" + this.isShownAsFreeAmount + ", capacityUnit=" + this.capacityUnit + ", tankType=" + this.tankType + ", colorScheme=" + this.colorScheme + ", isInvertedValue=" + this.isInvertedValue + ", calibratedLevels=" + this.calibratedLevels + ")";
		}
	}
}
