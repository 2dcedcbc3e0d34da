/*
 * Keeps what LengthFilterTest rejects: any InputFilter that is not a LengthFilter, and null,
 * returns true; a LengthFilter returns false.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.Predicate;

public final class NotLengthFilterTest implements Predicate {
    public static final NotLengthFilterTest INSTANCE = new NotLengthFilterTest();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        InputFilter inputFilter = (InputFilter) obj;
        return !(inputFilter instanceof InputFilter.LengthFilter);
    }
}
