/*
 * Complement of LengthFilterCheck: true for every filter that is not an InputFilter.LengthFilter,
 * and also for null, since instanceof is false there.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.Predicate;

public final class NotLengthFilterCheck implements Predicate {
    public static final NotLengthFilterCheck INSTANCE = new NotLengthFilterCheck();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        InputFilter inputFilter = (InputFilter) obj;
        return !(inputFilter instanceof InputFilter.LengthFilter);
    }
}
