/*
 * Holds the editable settings of a fluid tank for an update: name, capacity and unit, five
 * consumption rates, tare and calibrated weight, warning and display flags, tank type, colour
 * scheme and calibrated levels. It has none of the ids or sensor readings of the full tank model.
 * Its 17 final fields are set by one constructor that rejects null for capacityUnit, tankType and
 * colorScheme. equals and hashCode cover all 17 fields with the full model's rules, and the
 * builder mirrors the fields as public values.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

@Keep
public class ApiModels$FluidTankUpdateModel {
	/**
	 * Returns a new, empty builder each time; nothing is shared between builders.
	 */
	public static FluidTankUpdateModelBuilder builder () { return new FluidTankUpdateModelBuilder(); }

    /**
     * The name may be null; the constructor does not check it.
     */
    @Json (name = "name")
    private final String name;
	@Json (name = "capacity")
    private final int capacity;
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
    /**
     * capacityUnit, tankType and colorScheme are the required fields; a null in any of them stops
     * construction.
     */
    @Json (name = "capacity_unit")
    private final CapacityUnit capacityUnit;
    @Json (name = "tank_type")
    private final TankType tankType;
    @Json (name = "color_type")
    private final TankColor colorScheme;
    @Json (name = "is_inverted_value")
    private final boolean isInvertedValue;
    /**
     * Optional: it may be null, and equality then needs both sides to be null.
     */
    @Json (name = "calibrated_levels")
    private final CalibratedLevels calibratedLevels;
	
	/**
	 * Getters hand back the stored values; there are no setters and the fields are final, so an
	 * instance's fields never change after construction.
	 */
	public CalibratedLevels getCalibratedLevels () { return this.calibratedLevels; }
	public int getCapacity () { return this.capacity; }
	public CapacityUnit getCapacityUnit () { return this.capacityUnit; }
	public float getBlackWaterConsumption () { return this.blackWaterConsumption; }
	public TankColor getColorScheme () { return this.colorScheme; }
	public float getDieselConsumption () { return this.dieselConsumption; }
	public float getFreshWaterConsumption () { return this.freshWaterConsumption; }
	public float getGasCookingConsumption () { return this.gasCookingConsumption; }
	public float getGasHeatingConsumption () { return this.gasHeatingConsumption; }
	public String getName () { return this.name; }
	
	public TankType getTankType () { return this.tankType; }
	public int getWarningLevel () { return this.warningLevel; }
	public float getWeightCalibrated () { return this.weightCalibrated; }
	public float getWeightTare () { return this.weightTare; }
	
	/**
	 * Follows the full tank model's pattern: an identity check, a type check, then
	 * other.canEqual(this), then the twelve primitive fields and the five object fields, returning
	 * false at the first mismatch.
	 */
	@Override public boolean equals (final Object o) {
		if(o == this) return true;
		if(!(o instanceof ApiModels$FluidTankUpdateModel)) return false;
		final ApiModels$FluidTankUpdateModel other = (ApiModels$FluidTankUpdateModel)o;
		if(!other.canEqual(this)) return false;
		if(this.getCapacity () != other.getCapacity ()) return false;
		// Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f. Two updates with fresh
		// water 1.5f on both sides match here, while 0.0f against -0.0f does not.
		if(Float.compare (this.getFreshWaterConsumption (), other.getFreshWaterConsumption ()) != 0) return false;
		if(Float.compare (this.getBlackWaterConsumption (), other.getBlackWaterConsumption ()) != 0) return false;
		if(Float.compare (this.getDieselConsumption (), other.getDieselConsumption ()) != 0) return false;
		if(Float.compare (this.getGasCookingConsumption (), other.getGasCookingConsumption ()) != 0) return false;
		if(Float.compare (this.getGasHeatingConsumption (), other.getGasHeatingConsumption ()) != 0) return false;
		if(Float.compare (this.getWeightTare (), other.getWeightTare ()) != 0) return false;
		if(Float.compare (this.getWeightCalibrated (), other.getWeightCalibrated ()) != 0) return false;
		// The flags and warningLevel are primitives compared with !=.
		if(this.isWeightScaled () != other.isWeightScaled ()) return false;
		if(this.getWarningLevel () != other.getWarningLevel ()) return false;
		if(this.isShownAsFreeAmount () != other.isShownAsFreeAmount ()) return false;
		if(this.isInvertedValue () != other.isInvertedValue ()) return false;
		// For object fields, two nulls are equal, a null and a value are not, and otherwise the
		// value's own equals decides.
		final Object this$name = this.getName ();
		final Object other$name = other.getName ();
		if(this$name == null ? other$name != null : ! this$name.equals (other$name)) return false;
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
		// calibratedLevels is compared last with CalibratedLevels.equals, so whether two updates
		// match also depends on that type's equality.
		final Object this$calibratedLevels = this.getCalibratedLevels ();
		final Object other$calibratedLevels = other.getCalibratedLevels ();
		if(this$calibratedLevels == null ? other$calibratedLevels != null : ! this$calibratedLevels.equals (other$calibratedLevels))
		    return false;
		return true;
	}
	/**
	 * Folds the seventeen fields in the same order as equals: result starts at 1, and each step
	 * computes result * 59 + term, with int overflow wrapping. For example, a capacity of 2 makes
	 * the first step 1 * 59 + 2 = 61.
	 */
	@Override public int hashCode () {
			  final int PRIME = 59;
	  int result = 1;
	  result = result * PRIME + this.getCapacity ();
	  // Floats contribute Float.floatToIntBits, which agrees with Float.compare: every NaN gives
	  // one value, while 0.0f gives 0 and -0.0f gives -2147483648.
	  result = result * PRIME + Float.floatToIntBits (this.getFreshWaterConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getBlackWaterConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getDieselConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getGasCookingConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getGasHeatingConsumption ());
	  result = result * PRIME + Float.floatToIntBits (this.getWeightTare ());
	  result = result * PRIME + Float.floatToIntBits (this.getWeightCalibrated ());
	  // True adds 79 and false adds 97.
	  result = result * PRIME + (this.isWeightScaled () ? 79 : 97);
	  result = result * PRIME + this.getWarningLevel ();
	  result = result * PRIME + (this.isShownAsFreeAmount () ? 79 : 97);
	  result = result * PRIME + (this.isInvertedValue () ? 79 : 97);
	  // A null reference contributes 43 in place of its hashCode.
	  final Object $name = this.getName ();
	  result = result * PRIME + ($name == null ? 43 : $name.hashCode ());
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
	 * True for any instance of this class or a subclass. equals asks the other object, so a
	 * subclass that narrows this check keeps equality symmetric.
	 */
	public boolean canEqual (final Object other) { return other instanceof ApiModels$FluidTankUpdateModel; }
	
	/**
	 * Mutable holder whose public fields match the model's seventeen fields one for one. It stores
	 * any value without checks, including null for the three required fields.
	 */
	public static class FluidTankUpdateModelBuilder {
		
		public String name;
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
		 * Lists every builder field under its Java name, in declaration order.
		 */
		@Override public String toString () {
			return "ApiModels.FluidTankUpdateModel.FluidTankUpdateModelBuilder(name=" + this.name + ", capacity=" + this.capacity + ", freshWaterConsumption=" + this.freshWaterConsumption + ", blackWaterConsumption=" + this.blackWaterConsumption + ", dieselConsumption=" + this.dieselConsumption + ", gasCookingConsumption=" + this.gasCookingConsumption + ", gasHeatingConsumption=" + this.gasHeatingConsumption + ", weightTare=" + this.weightTare + ", weightCalibrated=" + this.weightCalibrated + ", isWeightScaled=" + this.isWeightScaled + ", warningLevel=" + this.warningLevel + ", isShownAsFreeAmount=" + this.isShownAsFreeAmount + ", capacityUnit=" + this.capacityUnit + ", tankType=" + this.tankType + ", colorScheme=" + this.colorScheme + ", isInvertedValue=" + this.isInvertedValue + ", calibratedLevels=" + this.calibratedLevels + ")";
		}
	}
	/**
	 * Takes the seventeen values by position in field order. The seven float parameters sit side
	 * by side, so the compiler cannot catch two of them swapped.
	 */
	public ApiModels$FluidTankUpdateModel (String name, int capacity, float freshWaterConsumption, float blackWaterConsumption, float dieselConsumption, float gasCookingConsumption, float gasHeatingConsumption, float weightTare, float weightCalibrated, boolean isWeightScaled, int warningLevel, boolean isShownAsFreeAmount, CapacityUnit capacityUnit, TankType tankType, TankColor colorScheme, boolean isInvertedValue, CalibratedLevels calibratedLevels) {
		
		super ();
		// The checks run before any assignment, so a failed check returns no object; the first
		// null among the three decides the message.
		if (capacityUnit == null) {throw new NullPointerException ("capacityUnit is marked non-null but is null");}
		if (tankType == null) {throw new NullPointerException ("tankType is marked non-null but is null");}
		if (colorScheme == null) {throw new NullPointerException ("colorScheme is marked non-null but is null");}
		this.name = name;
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
	
	public boolean isInvertedValue () { return this.isInvertedValue; }
	public boolean isShownAsFreeAmount () { return this.isShownAsFreeAmount; }
	public boolean isWeightScaled () { return this.isWeightScaled; }
}
