package app.tanks.list;

import app.tank.sensor.SensorType;
import app.ui.mvp.Titled;

/**
 * A list item with a title and sensor type; SensorOrderComparator orders items by type first.
 */
public interface TankItem extends Titled {
    /**
     * @return the type of sensor represented by this item
     */
    SensorType type();

    /** type, under the name the share screen groups its items by. */
    default SensorType getSensorType() {
        return type();
    }
}
