package app.tank.sensor;

/**
 * Read and write view of a tank's settings and latest readings. Getters and setters do not pair
 * up: enabled, level and pressure have no setter, while offset level and level value have no
 * getter.
 */
public interface TankInfo
{
    // weight scaling in use (isWeightScaled)
    boolean isEnabled();

    // has calibration values
    boolean isActive();

    // values are inverted (invertedValue)
    boolean isCalibrated();

    // shown as unfilled (free) amount
    boolean isScaled();

    CapacityUnit getUnit();

    // tank type
    TankType getCalibration();

    // fluid colour
    TankColor getSettings();

    // calibration values, as pairs
    int[] getLevels();

    // gas consumption for cooking
    float getCapacity();

    // fresh water consumption
    float getMaximumLevel();

    // diesel consumption
    float getMinimumLevel();

    // black water consumption
    float getOffset();

    // warning level in percent
    int getColor();

    // reaction time
    int getId();

    String name();

    // gas consumption for heating
    float getLevel();

    // capacity
    float getPressure();

    // calibrated (full) weight
    float getTemperature();

    // tara weight
    float getWeight();

    // weight scaling in use
    void setActive(boolean active);

    // tank type
    void setCalibration(TankType calibration);

    // values are inverted
    void setCalibrated(boolean calibrated);

    // gas consumption for cooking
    void setCapacity(float capacity);

    // warning level in percent
    void setColor(int color);

    // reaction time
    void setId(int id);

    // calibration values, as pairs
    void setLevels(int[] levels);

    // gas consumption for heating
    void setLevelValue(float value);

    // fresh water consumption
    void setMaximumLevel(float value);

    // diesel consumption
    void setMinimumLevel(float value);

    void setName(String name);

    // black water consumption
    void setOffset(float offset);

    // capacity
    void setOffsetLevel(float level);

    // shown as unfilled (free) amount
    void setScaled(boolean scaled);

    // fluid colour
    void setSettings(TankColor settings);

    // calibrated (full) weight
    void setTemperature(float temperature);

    void setUnit(CapacityUnit unit);

    // tara weight
    void setWeight(float weight);

    // Descriptive names used by callers; each delegates to the method above with the same meaning.

    /** Same as getOffset(): black water consumption. */
    default float getBlackWaterConsumption() {
        return getOffset();
    }

    /** Same as getUnit(): capacity unit. */
    default CapacityUnit getCapacityUnit() {
        return getUnit();
    }

    /** Same as getMinimumLevel(): diesel consumption. */
    default float getDieselConsumption() {
        return getMinimumLevel();
    }

    /** Same as getSettings(): fluid colour. */
    default TankColor getFluidColor() {
        return getSettings();
    }

    /** Same as getMaximumLevel(): fresh water consumption. */
    default float getFreshWaterConsumption() {
        return getMaximumLevel();
    }

    /** Same as getMaximumLevel(): fresh water consumption. */
    default float getWaterConsumption() {
        return getMaximumLevel();
    }

    /** Same as getCapacity(): gas consumption for cooking. */
    default float getCapacity2() {
        return getCapacity();
    }

    default float getGasCookingConsumption() {
        return getCapacity();
    }

    /** Same as getLevel(): gas consumption for heating. */
    default float getGasConsumptionHeating() {
        return getLevel();
    }

    /** Same as getLevel(): gas consumption for heating. */
    default float getGasHeatingConsumption() {
        return getLevel();
    }

    /** Same as getId(): reaction time. */
    default int getReactionTime() {
        return getId();
    }

    /** Same as isScaled(): shown as unfilled (free) amount. */
    default boolean isShowUnfilledAmount() {
        return isScaled();
    }

    /** Same as isScaled(): shown as unfilled (free) amount. */
    default boolean isShownAsUnfilledAmount() {
        return isScaled();
    }

    /** Same as getWeight(): tara weight. */
    default float getTaraWeight() {
        return getWeight();
    }

    /** Same as getTemperature(): calibrated (full) weight. */
    default float getCalibratedWeight() {
        return getTemperature();
    }

    /** Same as getCalibration(): tank type. */
    default TankType getTankType() {
        return getCalibration();
    }

    /** Same as getCalibration(): tank type. */
    default TankType getType() {
        return getCalibration();
    }

    /** Same as getColor(): warning level in percent. */
    default int getWarningLevel() {
        return getColor();
    }

    /** Same as isCalibrated(): values are inverted. */
    default boolean isInvertedValues() {
        return isCalibrated();
    }

    /** Same as isCalibrated(): values are inverted. */
    default boolean isInvertedValue() {
        return isCalibrated();
    }

    /** Same as isEnabled(): weight scaling in use. */
    default boolean isCalibratedScaleEnabled() {
        return isEnabled();
    }

    /** Same as isEnabled(): weight scaling in use. */
    default boolean isWeightScaled() {
        return isEnabled();
    }

    /** Same as name(): name. */
    default String getName() {
        return name();
    }

    /** Same as getLevels(): calibration values, as pairs. */
    default int[] getCalibratedValues() {
        return getLevels();
    }

    /** Same as setOffset(): black water consumption. */
    default void setBlackWaterConsumption(float value) {
        setOffset(value);
    }

    /** Same as setUnit(): capacity unit. */
    default void setCapacityUnit(CapacityUnit value) {
        setUnit(value);
    }

    /** Same as setMinimumLevel(): diesel consumption. */
    default void setDieselConsumption(float value) {
        setMinimumLevel(value);
    }

    /** Same as setSettings(): fluid colour. */
    default void setFluidColor(TankColor value) {
        setSettings(value);
    }

    /** Same as setMaximumLevel(): fresh water consumption. */
    default void setFreshWaterConsumption(float value) {
        setMaximumLevel(value);
    }

    /** Same as setCapacity(): gas consumption for cooking. */
    default void setGasCookingConsumption(float value) {
        setCapacity(value);
    }

    /** Same as setLevelValue(): gas consumption for heating. */
    default void setGasConsumptionHeating(float value) {
        setLevelValue(value);
    }

    /** Same as setLevelValue(): gas consumption for heating. */
    default void setGasHeatingConsumption(float value) {
        setLevelValue(value);
    }

    /** Same as setId(): reaction time. */
    default void setReactionTime(int value) {
        setId(value);
    }

    /** Same as setScaled(): shown as unfilled (free) amount. */
    default void setShowUnfilledAmount(boolean value) {
        setScaled(value);
    }

    /** Same as setScaled(): shown as unfilled (free) amount. */
    default void setShownAsUnfilledAmount(boolean value) {
        setScaled(value);
    }

    /** Same as setWeight(): tara weight. */
    default void setTaraWeight(float value) {
        setWeight(value);
    }

    /** Same as setActive(): weight scaling in use. */
    default void setCalibratedScaleEnabled(boolean value) {
        setActive(value);
    }

    /** Same as setActive(): weight scaling in use. */
    default void setWeightScaled(boolean value) {
        setActive(value);
    }

    /** Same as setActive(): weight scaling in use. */
    default void setWeightBased(boolean value) {
        setActive(value);
    }

    /** Same as setTemperature(): calibrated (full) weight. */
    default void setCalibratedWeight(float value) {
        setTemperature(value);
    }

    /** Same as setCalibration(): tank type. */
    default void setTankType(TankType value) {
        setCalibration(value);
    }

    /** Same as setCalibration(): tank type. */
    default void setType(TankType value) {
        setCalibration(value);
    }

    /** Same as setColor(): warning level in percent. */
    default void setWarningLevel(int value) {
        setColor(value);
    }

    /** Same as setColor(): warning (alarm) level in percent. */
    default void setAlarmLevel(int value) {
        setColor(value);
    }

    /** Same as setCalibrated(): values are inverted. */
    default void setInvertedValues(boolean value) {
        setCalibrated(value);
    }

    /** Same as setCalibrated(): values are inverted. */
    default void setInvertedValue(boolean value) {
        setCalibrated(value);
    }

    /** Same as setOffsetLevel(): capacity. */
    default void setDefaultCapacity(float value) {
        setOffsetLevel(value);
    }

    /** Same as setLevels(): calibration values, as pairs. */
    default void setCalibratedValues(int[] value) {
        setLevels(value);
    }

    /** Same as getOffset(): black water consumption (the volume of one flush). */
    default float getUnitVolume() {
        return getOffset();
    }

    /** Same as getMinimumLevel(): diesel consumption (the reference volume). */
    default float getReferenceVolume() {
        return getMinimumLevel();
    }

    /** Same as getCapacity(): gas consumption for cooking. */
    default float getMileageConsumption() {
        return getCapacity();
    }

    /** Same as getLevel(): gas consumption for heating. */
    default float getHourlyConsumption() {
        return getLevel();
    }

    /** Same as setMinimumLevel(): diesel consumption (the reference value). */
    default void setReferenceValue(float value) {
        setMinimumLevel(value);
    }

    /** Same as setWeight(): tara weight, the weight of the empty tank. */
    default void setMinimumWeight(float value) {
        setWeight(value);
    }

    /** Same as setTemperature(): calibrated (full) weight. */
    default void setMaximumWeight(float value) {
        setTemperature(value);
    }

    // The names TankConfigHelper's defaults use.

    default void setScaleFactor(float value) {
        setMaximumLevel(value);
    }

    default void setOffsetFactor(float value) {
        setOffset(value);
    }

    default void setTankHeight(float value) {
        setCapacity(value);
    }

    default void setTankLength(float value) {
        setLevelValue(value);
    }

    default void setSelectedIndex(int value) {
        setId(value);
    }

    default void setConfigured(boolean value) {
        setCalibrated(value);
    }

    default void setWarnWhenFull(boolean value) {
        setScaled(value);
    }
}
