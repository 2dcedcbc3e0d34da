/*
 * Creates an empty InputFilter array of the requested length, usable as the generator for a
 * stream's toArray; apply(2) gives two null slots.
 */
package app.ui.addplace;

import android.text.InputFilter;

import java.util.function.IntFunction;

public final class InputFilterArrayFactory implements IntFunction {
    public static final InputFilterArrayFactory INSTANCE = new InputFilterArrayFactory();

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        return new InputFilter[i];
    }
}
