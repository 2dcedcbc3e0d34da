package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import e.g.b.a.f_2;

/**
 * Keeps only the pair's a field, which must be a DeviceTankSensor.
 */
public final class TankSensorExtractor implements f_2 {

    public static final TankSensorExtractor INSTANCE = new TankSensorExtractor();

    @Override
    public final Object apply(Object pair) {
        return (DeviceTankSensor) ((b_2) pair).a;
    }
}
