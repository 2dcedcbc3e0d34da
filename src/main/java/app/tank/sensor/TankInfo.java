package app.tank.sensor;

/**
 * Read and write view of a tank's settings and latest readings. Getters and setters do not pair
 * up: enabled, level and pressure have no setter, while offset level and level value have no
 * getter.
 */
public interface TankInfo
{
    boolean isEnabled();

    boolean isActive();

    boolean isCalibrated();

    boolean isScaled();

    CapacityUnit getUnit();

    TankType getCalibration();

    TankColor getSettings();

    int[] getLevels();

    float getCapacity();

    float getMaximumLevel();

    float getMinimumLevel();

    float getOffset();

    int getColor();

    int getId();

    String name();

    float getLevel();

    float getPressure();

    float getTemperature();

    float getWeight();

    void setActive(boolean active);

    void setCalibration(TankType calibration);

    void setCalibrated(boolean calibrated);

    void setCapacity(float capacity);

    void setColor(int color);

    void setId(int id);

    void setLevels(int[] levels);

    void setLevelValue(float value);

    void setMaximumLevel(float value);

    void setMinimumLevel(float value);

    void setName(String name);

    void setOffset(float offset);

    void setOffsetLevel(float level);

    void setScaled(boolean scaled);

    void setSettings(TankColor settings);

    void setTemperature(float temperature);

    void setUnit(CapacityUnit unit);

    void setWeight(float weight);
}
