/*
 * Comparator for PiecewiseCurve breakpoints so the curve scans from the highest input down.
 */
package g.a.a.o0.a.curves;

import java.util.Comparator;

/** Orders breakpoints by descending input. */
public final class ValueComparator implements Comparator {
    public static final ValueComparator INSTANCE = new ValueComparator();

    /**
     * Swapping the arguments gives descending order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((PiecewiseCurve.Breakpoint) obj2).input, ((PiecewiseCurve.Breakpoint) obj).input);
    }
}
