/*
 * True for an InputFilter.LengthFilter or one of its subclasses, false for every other filter and
 * for null; NotLengthFilterTest returns the opposite.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.Predicate;

public final class LengthFilterTest implements Predicate {
    public static final LengthFilterTest INSTANCE = new LengthFilterTest();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        InputFilter inputFilter = (InputFilter) obj;
        return inputFilter instanceof InputFilter.LengthFilter;
    }
}
