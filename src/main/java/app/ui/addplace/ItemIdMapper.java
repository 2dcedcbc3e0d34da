/*
 * Maps an OptionModel.OptionPair to its second element, the value SelectionChangeConsumer adds to
 * or removes from selectedIds.
 */
package app.ui.addplace;

import app.radar.comment.OptionModel;

import java.util.function.Function;

public final class ItemIdMapper implements Function {
    public static final ItemIdMapper INSTANCE = new ItemIdMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((OptionModel.OptionPair) obj).second;
    }
}
