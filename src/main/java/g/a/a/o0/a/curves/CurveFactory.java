/*
 * Returns a shared linear curve for a tank with no levels, CORRECTED when z is true. Otherwise it
 * returns a piecewise curve and ignores z.
 */
package g.a.a.o0.a.curves;

import app.tank.sensor.TankInfo;

public final class CurveFactory {
    public static Curve create(TankInfo aTank, boolean z) {
        int[] levels = aTank.getLevels();
        if (levels.length == 0) {
            return z ? LinearCurve.CORRECTED : LinearCurve.PLAIN;
        }
        return new PiecewiseCurve(levels);
    }
}
