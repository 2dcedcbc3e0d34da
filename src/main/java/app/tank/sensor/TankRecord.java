package app.tank.sensor;

/**
 * Identity of a tank record: its names, key, type and sensor count.
 */
public interface TankRecord
{
    String getDisplayName();

    String getTankIdentifier();

    String getPrimaryKey();

    SensorType getTankType();

    int getSensorCount();

    /** getTankType, under the name the share screen's forced sync reads. */
    default SensorType sensorType() {
        return getTankType();
    }

    /** The identifier, under the name the share screen's items are matched by. */
    default String sensorId() {
        return getTankIdentifier();
    }

    /** The identifier, under the name the tyre sync helpers use. */
    default String getId() {
        return getTankIdentifier();
    }
}
