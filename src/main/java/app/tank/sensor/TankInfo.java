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
}
