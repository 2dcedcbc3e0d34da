/*
 * Immutable list item for one fluid tank sensor, whose all-arguments constructor and value
 * equality are generated by Lombok. The constructor rejects null for every field marked NonNull.
 */
package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@AllArgsConstructor
@EqualsAndHashCode
public final class TankSensorItem implements TankItem, Comparable {

    @NonNull
    public final DeviceTankSensor sensor;

    @NonNull
    public final String deviceName;

    @NonNull
    public final TankType tankType;

    @NonNull
    public final String tankName;

    public final boolean enabled;

    @NonNull
    public final String capacityFormatted;

    public final TankColor unit;
    public final boolean active;

    public final boolean alarm;

    public final int rank;

    public String getTitle() {
        // Joins identifier and tank sensor with a slash, so identifier "A" and tank sensor 2 give
        // "A/2"; this title is also the sort key.
        return sensor.identifier() + "/" + sensor.tankSensor();
    }

    public SensorType type() {
        return SensorType.FluidTank;
    }

    @Override
    public int compareTo(Object o) {
        TankSensorItem rhs = (TankSensorItem) o;
        return getTitle().compareTo(rhs.getTitle());
    }
}
