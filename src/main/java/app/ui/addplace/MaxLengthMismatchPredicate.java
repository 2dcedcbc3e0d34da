/*
 * True when a LengthFilter's maximum differs from the given length: a filter of 50 against 100
 * yields true, against 50 false. A null length throws on unboxing.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.Predicate;

public final class MaxLengthMismatchPredicate implements Predicate {
    public final Integer maxLength;

    public MaxLengthMismatchPredicate(Integer num) {
        this.maxLength = num;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        InputFilter.LengthFilter it = (InputFilter.LengthFilter) obj;
        return it.getMax() != this.maxLength.intValue();
    }
}
