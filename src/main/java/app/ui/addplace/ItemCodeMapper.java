/*
 * Maps an OptionModel.OptionPair to its first element; any other input type throws
 * ClassCastException.
 */
package app.ui.addplace;

import app.radar.comment.OptionModel;

import java.util.function.Function;

public final class ItemCodeMapper implements Function {
    public static final ItemCodeMapper INSTANCE = new ItemCodeMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((OptionModel.OptionPair) obj).first;
    }
}
