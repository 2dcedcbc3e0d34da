/*
 * Realm transaction that saves a user-supplied name as the note of a tank record, which it finds
 * or copies in through the repository.
 */
package app.tanks.core.calibration;

import app.tank.sensor.TankRecord;

import com.google.common.base.Strings;

import java.util.Objects;

public final class SensorNameAction implements io.realm.Realm.Transaction {
    public final TireRepository target;
    public final String name;
    public final TankRecord device;
    /**
     * An empty name is stored as null. A null target throws NullPointerException before anything
     * is written.
     */
    @Override
    public final void execute(io.realm.Realm realm) {
        String aName = this.name;
        Objects.requireNonNull(this.target);
        String note = Strings.emptyToNull(aName);
        this.target.findOrCopy(this.device).setNote(note);
    }

    public SensorNameAction(TireRepository dVar, String str, TankRecord aDevice) {
        this.target = dVar;
        this.name = str;
        this.device = aDevice;
    }
}
