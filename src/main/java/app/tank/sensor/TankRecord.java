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

    /** The identifier, under the name the tyre sync helpers use. */
    default String getId() {
        return getTankIdentifier();
    }
}
