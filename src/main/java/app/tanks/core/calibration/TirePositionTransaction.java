package app.tanks.core.calibration;

/**
 * TirePositionAction under the name the tyre repository uses.
 */
public class TirePositionTransaction extends TirePositionAction {
    public TirePositionTransaction(Tire aTire, TirePosition aPosition) {
        super(aTire, aPosition);
    }
}
