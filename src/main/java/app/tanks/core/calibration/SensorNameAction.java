package app.tanks.core.calibration;

import app.tank.sensor.TankRecord;

import e.g.a.c.a_2;

import java.util.Objects;

public final class SensorNameAction implements k.b.x.a_2 {
    public final TireRepository target;
    public final String name;
    public final TankRecord device;
    @Override
    public final void a(k.b.x realm) {
        String aName = this.name;
        // target is checked before the name is processed, so a null target writes no note.
        Objects.requireNonNull(this.target);
        String note = a_2.F(aName);
        this.target.findOrCopy(this.device).setNote(note);
    }

    public SensorNameAction(TireRepository dVar, String str, TankRecord aDevice) {
        this.target = dVar;
        this.name = str;
        this.device = aDevice;
    }
}
