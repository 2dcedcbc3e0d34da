/*
 * Realm-stored settings for one tank sensor, identified by device name and sensor number. Every
 * value lives in a public field with one short getter/setter pair (F0/o0, m/i and so on); the
 * descriptive accessors, and then the TankInfo-named ones, call those pairs, so each stored field
 * is reachable under several names. Unit, color and type are stored as enum ordinals and turned
 * back with values()[i]. Calibration readings live in a RealmList of integers kept in pairs, and a
 * non-empty list is what isActive reports.
 */
package app.tank.sensor;

import com.google.common.base.Preconditions;

import com.google.common.primitives.Ints;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;


public class SensorConfigEntry extends io.realm.RealmObject implements TankInfo, k.b.u0, app.common.core.domain.data.DeviceTankInfo {

   public String deviceName;

   /**
    * Sensor number on the device; together with deviceName it is how stored entries are looked up.
    */
   public int deviceSensor;

   public String name;

   /**
    * Stored as a CapacityUnit ordinal, so reordering that enum's constants changes what existing
    * rows mean; color and type below work the same way with TankColor and TankType.
    */
   public int capacityUnit;

   public int color;

   public int type;

   public float capacity;

   public float freshWaterConsumption;

   public float blackWaterConsumption;

   public float dieselConsumption;

   public float gasCookingConsumption;

   public float gasHeatingConsumption;

   public float taraWeight;

   public boolean shownAsUnfilledAmount;

   public int warningLevel;

   public int reactionTime;

   public float calibratedWeight;

   public boolean weightScaled;

   public boolean invertedValue;

   /**
    * Flat list of calibration numbers read two at a time; setCalibratedValues keeps its length
    * even.
    */
   public io.realm.RealmList<Integer> calibratedValues;

   /**
    * New entries start with an empty device name and name, sensor 1, the Liters unit, color and
    * type ordinal 0 and no calibration, so isActive is false until pairs are set.
    */
   public SensorConfigEntry() {
      this.o0("");
      this.i(1);
      this.a("");
      this.c0(CapacityUnit.Liters.ordinal());
      this.n1(0);
      this.h0(0);
      this.o1(new io.realm.RealmList<>());
   }

   /**
    * Ints.toArray unboxes each element, so a null stored in the list would throw
    * NullPointerException.
    */
   @Override
   public int[] getCalibratedValues() {
      // Builds a new array on every call, so changing the result does not touch the stored list.
      return Ints.toArray(this.p());
   }

   @Override
   public TankColor getSettings() {
      // An ordinal outside TankColor's range throws ArrayIndexOutOfBoundsException rather than
      // falling back to a default.
      return TankColor.values()[this.W()];
   }

   // Calibration values are stored as pairs, so the array length must be even.
   @Override
   public void setCalibratedValues(int[] values) {
      // Checked before clearing, so an odd array such as one of length 3 throws
      // IllegalArgumentException and the stored pairs stay as they were.
      Preconditions.checkArgument(values.length % 2 == 0);
      this.p().clear();
      // An empty array only clears the list, which turns isActive to false.
      if(values.length != 0) {
         this.p().addAll(Ints.asList(values));
      }
   }

   @Override
   public TankType getType() {
      // An ordinal outside TankType's range throws ArrayIndexOutOfBoundsException.
      return TankType.values()[this.q()];
   }

   @Override
   public CapacityUnit getUnit() {
      // An ordinal outside CapacityUnit's range throws ArrayIndexOutOfBoundsException.
      return CapacityUnit.values()[this.Z()];
   }

   @Override
   public boolean isActive() {
      // Active means at least one calibration pair is stored; setActive does not change this, it
      // writes weightScaled.
      return !this.p().isEmpty();
   }

   @Override
   public void setGasCookingConsumption(float value) {
      this.Q(value);
   }

   @Override
   public void setDieselConsumption(float value) {
      this.q0(value);
   }

   @Override
   public void setOffsetLevel(float value) {
      // Writes the capacity field (g1); getPressure reads the same field back.
      this.g1(value);
   }

   @Override
   public void setFreshWaterConsumption(float value) {
      this.G(value);
   }

   @Override
   public float getGasCookingConsumption() {
      return this.b0();
   }

   @Override
   public void setReactionTime(int value) {
      this.r(value);
   }

   @Override
   public float getBlackWaterConsumption() {
      return this.Y0();
   }

   @Override
   public float getFreshWaterConsumption() {
      return this.Q0();
   }

   @Override
   public void setUnit(CapacityUnit unit) {
      // Stores the ordinal, so a null unit throws NullPointerException.
      this.c0(unit.ordinal());
   }

   @Override
   public void setType(TankType tankType) {
      this.h0(tankType.ordinal());
   }

   @Override
   public boolean isInvertedValue() {
      return this.s1();
   }

   @Override
   public float getDieselConsumption() {
      return this.e1();
   }

   @Override
   public void setWeightScaled(boolean value) {
      this.a1(value);
   }

   @Override
   public boolean isShownAsUnfilledAmount() {
      return this.w();
   }

   @Override
   public void setSettings(TankColor tankColor) {
      this.n1(tankColor.ordinal());
   }

   @Override
   public void setName(String name) {
      // Only this setter rejects null; the raw accessor a() stores whatever it gets.
      Objects.requireNonNull(name, "name is marked non-null but is null");
      this.a(name);
   }

   @Override
   public float getCalibratedWeight() {
      return this.k0();
   }

   @Override
   public void setTaraWeight(float value) {
      this.E(value);
   }

   @Override
   public void setInvertedValue(boolean value) {
      this.s0(value);
   }

   @Override
   public int getWarningLevel() {
      return this.m1();
   }

   @Override
   public String name() {
      return this.b();
   }

   @Override
   public float getPressure() {
      return this.s();
   }

   @Override
   public void setShownAsUnfilledAmount(boolean value) {
      this.P0(value);
   }

   @Override
   public void setCalibratedWeight(float value) {
      this.q1(value);
   }

   @Override
   public void setGasHeatingConsumption(float value) {
      this.f1(value);
   }

   @Override
   public void setWarningLevel(int value) {
      this.y(value);
   }

   @Override
   public float getGasHeatingConsumption() {
      return this.u0();
   }

   @Override
   public float getTaraWeight() {
      return this.C();
   }

   @Override
   public void setBlackWaterConsumption(float value) {
      this.K0(value);
   }

   @Override
   public boolean isWeightScaled() {
      return this.R();
   }

   @Override
   public int getReactionTime() {
      return this.A();
   }

   /**
    * From here on each pair returns or assigns one field with no checks or conversions; every
    * other accessor in this class routes through them, directly or indirectly, so a change to
    * storage belongs here.
    */
   @Override
   public String F0() {
      return this.deviceName;
   }

   @Override
   public void o0(String deviceName) {
      this.deviceName = deviceName;
   }

   @Override
   public int m() {
      return this.deviceSensor;
   }

   @Override
   public void i(int deviceSensor) {
      this.deviceSensor = deviceSensor;
   }

   @Override
   public String b() {
      return this.name;
   }

   @Override
   public void a(String name) {
      this.name = name;
   }

   @Override
   public int Z() {
      return this.capacityUnit;
   }

   @Override
   public void c0(int capacityUnit) {
      this.capacityUnit = capacityUnit;
   }

   @Override
   public int W() {
      return this.color;
   }

   @Override
   public void n1(int color) {
      this.color = color;
   }

   @Override
   public int q() {
      return this.type;
   }

   @Override
   public void h0(int type) {
      this.type = type;
   }

   @Override
   public float s() {
      return this.capacity;
   }

   @Override
   public void g1(float capacity) {
      this.capacity = capacity;
   }

   @Override
   public float Q0() {
      return this.freshWaterConsumption;
   }

   @Override
   public void G(float freshWaterConsumption) {
      this.freshWaterConsumption = freshWaterConsumption;
   }

   @Override
   public float Y0() {
      return this.blackWaterConsumption;
   }

   @Override
   public void K0(float blackWaterConsumption) {
      this.blackWaterConsumption = blackWaterConsumption;
   }

   @Override
   public float e1() {
      return this.dieselConsumption;
   }

   @Override
   public void q0(float dieselConsumption) {
      this.dieselConsumption = dieselConsumption;
   }

   @Override
   public float b0() {
      return this.gasCookingConsumption;
   }

   @Override
   public void Q(float gasCookingConsumption) {
      this.gasCookingConsumption = gasCookingConsumption;
   }

   @Override
   public float u0() {
      return this.gasHeatingConsumption;
   }

   @Override
   public void f1(float gasHeatingConsumption) {
      this.gasHeatingConsumption = gasHeatingConsumption;
   }

   @Override
   public float C() {
      return this.taraWeight;
   }

   @Override
   public void E(float taraWeight) {
      this.taraWeight = taraWeight;
   }

   @Override
   public boolean w() {
      return this.shownAsUnfilledAmount;
   }

   @Override
   public void P0(boolean shownAsUnfilledAmount) {
      this.shownAsUnfilledAmount = shownAsUnfilledAmount;
   }

   @Override
   public int m1() {
      return this.warningLevel;
   }

   @Override
   public void y(int warningLevel) {
      this.warningLevel = warningLevel;
   }

   @Override
   public int A() {
      return this.reactionTime;
   }

   @Override
   public void r(int reactionTime) {
      this.reactionTime = reactionTime;
   }

   @Override
   public float k0() {
      return this.calibratedWeight;
   }

   @Override
   public void q1(float calibratedWeight) {
      this.calibratedWeight = calibratedWeight;
   }

   @Override
   public boolean R() {
      return this.weightScaled;
   }

   @Override
   public void a1(boolean weightScaled) {
      this.weightScaled = weightScaled;
   }

   @Override
   public boolean s1() {
      return this.invertedValue;
   }

   @Override
   public void s0(boolean invertedValue) {
      this.invertedValue = invertedValue;
   }

   /**
    * Raw RealmList type; the calibration methods in this class treat the elements as Integer.
    */
   @Override
   public io.realm.RealmList p() {
      return this.calibratedValues;
   }

   @Override
   public void o1(io.realm.RealmList calibratedValues) {
      this.calibratedValues = calibratedValues;
   }

   /**
    * Same value as getDeviceName.
    */
   public String getDeviceId() {
      return this.F0();
   }

   public int getSensorId() {
      // Same value as getDeviceSensor.
      return this.m();
   }

   // TankInfo names of the accessors above, which keep their descriptive names.

   @Override
   public int[] getLevels() {
      // getLevels and setLevels are the calibration list under TankInfo's names, with the same
      // copy and even-length rules.
      return getCalibratedValues();
   }

   @Override
   public void setLevels(int[] values) {
      setCalibratedValues(values);
   }

   @Override
   public TankType getCalibration() {
      // getCalibration and setCalibration read and write the tank type ordinal.
      return getType();
   }

   @Override
   public void setCapacity(float value) {
      // setCapacity and getCapacity use gasCookingConsumption; the capacity field itself is
      // reached through setOffsetLevel and getPressure.
      setGasCookingConsumption(value);
   }

   @Override
   public void setMinimumLevel(float value) {
      // setMinimumLevel and getMinimumLevel use dieselConsumption.
      setDieselConsumption(value);
   }

   @Override
   public void setMaximumLevel(float value) {
      // setMaximumLevel and getMaximumLevel use freshWaterConsumption.
      setFreshWaterConsumption(value);
   }

   @Override
   public float getCapacity() {
      return getGasCookingConsumption();
   }

   @Override
   public void setId(int value) {
      // setId and getId use reactionTime; there is no separate id field.
      setReactionTime(value);
   }

   @Override
   public float getOffset() {
      // getOffset and setOffset use blackWaterConsumption.
      return getBlackWaterConsumption();
   }

   @Override
   public float getMaximumLevel() {
      return getFreshWaterConsumption();
   }

   @Override
   public void setCalibration(TankType tankType) {
      setType(tankType);
   }

   @Override
   public boolean isCalibrated() {
      // isCalibrated and setCalibrated use invertedValue, independent of whether calibration pairs
      // exist.
      return isInvertedValue();
   }

   @Override
   public float getMinimumLevel() {
      return getDieselConsumption();
   }

   @Override
   public void setActive(boolean value) {
      // setActive writes weightScaled, which isEnabled and hasCalibratedWeight read; isActive
      // instead looks at the calibration list, so setActive(false) leaves isActive unchanged.
      setWeightScaled(value);
   }

   @Override
   public boolean isScaled() {
      // isScaled and setScaled use shownAsUnfilledAmount.
      return isShownAsUnfilledAmount();
   }

   @Override
   public float getTemperature() {
      // getTemperature and setTemperature use calibratedWeight.
      return getCalibratedWeight();
   }

   @Override
   public void setWeight(float value) {
      // setWeight and getWeight use taraWeight.
      setTaraWeight(value);
   }

   @Override
   public void setCalibrated(boolean value) {
      setInvertedValue(value);
   }

   @Override
   public int getColor() {
      // getColor and setColor use warningLevel; the color field is read through getSettings as a
      // TankColor.
      return getWarningLevel();
   }

   @Override
   public void setScaled(boolean value) {
      setShownAsUnfilledAmount(value);
   }

   @Override
   public void setTemperature(float value) {
      setCalibratedWeight(value);
   }

   @Override
   public void setLevelValue(float value) {
      // setLevelValue and getLevel use gasHeatingConsumption.
      setGasHeatingConsumption(value);
   }

   @Override
   public void setColor(int value) {
      setWarningLevel(value);
   }

   @Override
   public float getLevel() {
      return getGasHeatingConsumption();
   }

   @Override
   public float getWeight() {
      return getTaraWeight();
   }

   @Override
   public void setOffset(float value) {
      setBlackWaterConsumption(value);
   }

   @Override
   public boolean isEnabled() {
      return isWeightScaled();
   }

   @Override
   public int getId() {
      return getReactionTime();
   }

   /** The device name (deviceName field). */
   public String getDeviceName() {
      return this.F0();
   }

   /** The sensor number on the device (deviceSensor field). */
   public int getDeviceSensor() {
      return this.m();
   }

   /** Same as isWeightScaled: a calibrated (full) weight is in use. */
   public boolean hasCalibratedWeight() {
      return this.isWeightScaled();
   }
}
