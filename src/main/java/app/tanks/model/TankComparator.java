/*
 * Orders tank readings by comparing only their sensors with the supplied Guava Ordering, so the
 * reading's level and config play no part. A null reading throws when its sensor field is read.
 */
package app.tanks.model;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.collect.Ordering;

import java.util.Comparator;

public final class TankComparator implements Comparator<TankSensorReading> {

    public final Ordering<DeviceTankSensor> delegate;

    public TankComparator(Ordering<DeviceTankSensor> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(TankSensorReading o1, TankSensorReading o2) {
        return this.delegate.compare(o1.sensor, o2.sensor);
    }
}
