/*
 * Realm transaction that stores a wheel position on a tire through the tire's limit and
 * target-level setters.
 */
package app.tanks.core.calibration;

public class TirePositionAction implements io.realm.Realm.Transaction {
    public final Tire target;
    public final TirePosition position;
    /**
     * Row goes to the lower limit, column to the upper limit and inner to the target level. A null
     * position writes Integer.MAX_VALUE to all three.
     */
    @Override
    public final void execute(io.realm.Realm realm) {
        Tire aNewTire = this.target;
        TirePosition aPosition = this.position;
        int inner;
        if (aPosition != null) {
            aNewTire.setLowerLimit(aPosition.row);
            aNewTire.setUpperLimit(aPosition.column);
            inner = aPosition.inner;
        } else {

            aNewTire.setLowerLimit(Integer.MAX_VALUE);
            aNewTire.setUpperLimit(Integer.MAX_VALUE);
            inner = Integer.MAX_VALUE;
        }
        aNewTire.setTargetLevel(inner);
    }
    public TirePositionAction(Tire aTire, TirePosition aPosition) {
        this.target = aTire;
        this.position = aPosition;
    }
}
