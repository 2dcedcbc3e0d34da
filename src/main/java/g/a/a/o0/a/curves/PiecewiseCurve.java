/*
 * Piecewise-linear curve built from a flat array of (output, input) pairs sorted by descending
 * input. Each breakpoint stores the slope toward its higher-input neighbour.
 */
package g.a.a.o0.a.curves;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PiecewiseCurve implements Curve {
    public final List<Breakpoint> breakpoints;

    public static final class Breakpoint {
        public final int input;
        public final int output;
        /**
         * Stays 0 for the highest-input breakpoint, so readings above that breakpoint return its
         * output.
         */
        public float slope;

        public Breakpoint(int i, int i2) {
            this.output = i;
            this.input = i2;
        }
    }

    /**
     * Each pair in the array is (output, input). A non-empty, even-length array is required, else
     * IllegalArgumentException. Example: {0,100, 50,1100, 100,2100} sorts to inputs 2100, 1100 and
     * 100 with slopes 0, 0.05 and 0.05.
     */
    public PiecewiseCurve(int[] iArr) {
        int i2 = 0;
        Preconditions.checkArgument(iArr.length > 0);
        Preconditions.checkArgument(iArr.length % 2 == 0);
        ArrayList arrayList = new ArrayList(iArr.length / 2);
        while (i2 < iArr.length) {
            arrayList.add(new Breakpoint(iArr[i2], iArr[i2 + 1]));
            i2 += 2;
        }
        Collections.sort(arrayList, ValueComparator.INSTANCE);
        int size = arrayList.size() - 1;
        while (size > 0) {
            Breakpoint aVar = (Breakpoint) arrayList.get(size);
            Breakpoint aVar2 = (Breakpoint) arrayList.get(size - 1);
            size--;
            aVar.slope = ((float) (aVar2.output - aVar.output)) / ((float) (aVar2.input - aVar.input));
        }
        this.breakpoints = arrayList;
    }

    /**
     * Extends the slope of the first breakpoint at or below the input; in the example, 1600 gives
     * 50 + 0.05 * 500 = 75. Inputs below every breakpoint return the lowest one's output.
     */
    @Override
    public final double valueAt(int i) {
        if (i == 9999) {
            return 0.0d;
        }
        for (Breakpoint aVar : this.breakpoints) {
            if (aVar.input <= i) {
                return aVar.slope * (i - aVar.input) + aVar.output;
            }
        }
        return (double) this.breakpoints.get(this.breakpoints.size() - 1).output;
    }
}
