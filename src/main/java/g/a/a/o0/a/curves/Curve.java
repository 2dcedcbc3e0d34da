/*
 * Maps an integer reading to a double value.
 */
package g.a.a.o0.a.curves;

public interface Curve {
    double valueAt(int i);

    /** Same as valueAt. */
    default double evaluate(int i) {
        return valueAt(i);
    }
}
