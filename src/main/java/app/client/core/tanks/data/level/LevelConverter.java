package app.client.core.tanks.data.level;

import app.tank.sensor.TankInfo;

import g.a.a.o0.a.curves.Curve;
import g.a.a.o0.a.curves.CurveFactory;

/**
 * The level curve of a tank from CurveFactory, under the names the tank poll screen calls.
 */
public final class LevelConverter {

    public final Curve curve;

    public LevelConverter(Curve curve) {
        this.curve = curve;
    }

    /** Same as CurveFactory.create. */
    public static LevelConverter create(TankInfo tank, boolean stepped) {
        return new LevelConverter(CurveFactory.create(tank, stepped));
    }

    /** Same as Curve.valueAt. */
    public double convert(int level) {
        return curve.valueAt(level);
    }
}
