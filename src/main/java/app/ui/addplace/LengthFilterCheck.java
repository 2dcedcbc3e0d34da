/*
 * Accepts only InputFilter.LengthFilter instances, subclasses included, and rejects null, since
 * instanceof is false for null.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.Predicate;

public final class LengthFilterCheck implements Predicate {
    public static final LengthFilterCheck INSTANCE = new LengthFilterCheck();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        InputFilter inputFilter = (InputFilter) obj;
        return inputFilter instanceof InputFilter.LengthFilter;
    }
}
