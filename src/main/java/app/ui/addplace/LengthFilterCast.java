/*
 * Casts an InputFilter to InputFilter.LengthFilter; input must already pass a check such as
 * LengthFilterCheck, or the cast throws ClassCastException.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.Function;

public final class LengthFilterCast implements Function {
    public static final LengthFilterCast INSTANCE = new LengthFilterCast();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        InputFilter inputFilter = (InputFilter) obj;
        return (InputFilter.LengthFilter) inputFilter;
    }
}
