package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import e.g.b.a.f_2;

/**
 * Maps a list item to its sensor. It is stateless, so one shared INSTANCE suffices.
 */
public final class SensorExtractor implements f_2<TankSensorItem, DeviceTankSensor> {
    public static final SensorExtractor INSTANCE = new SensorExtractor();

    @Override
    public DeviceTankSensor apply(TankSensorItem input) {
        return input.sensor;
    }
}
