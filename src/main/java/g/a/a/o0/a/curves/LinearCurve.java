/*
 * Linear curve scaling 0..2475 onto 0..100, optionally rounding the input down to a multiple of
 * 125 first.
 */
package g.a.a.o0.a.curves;

import com.google.common.base.Preconditions;

public final class LinearCurve implements Curve {
    public static final Curve CORRECTED = new LinearCurve(true);
    public static final Curve PLAIN = new LinearCurve(false);
    public final boolean quantized;

    public LinearCurve(boolean z) {
        this.quantized = z;
    }

    /**
     * Negative input throws IllegalArgumentException and 9999 returns 0. Example: 1100 gives 44.4,
     * or 40.4 when quantized to 1000. 2475 and above give 100.
     */
    @Override
    public final double valueAt(int i) {
        int i2;
        Preconditions.checkArgument(i >= 0);
        if (i == 9999) {
            return 0.0d;
        }
        if (this.quantized) {
            i2 = i - (i % 125);
        } else {
            i2 = i;
        }
        return Math.min(100.0d, Math.max(0.0d, (((double) i2) / 2475.0d) * 100.0d));
    }
}
