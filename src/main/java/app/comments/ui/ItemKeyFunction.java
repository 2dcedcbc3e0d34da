/*
 * Maps an OptionModel.OptionPair to its label; input of any other type throws ClassCastException.
 */
package app.comments.ui;

import app.radar.comment.OptionModel;

public final class ItemKeyFunction implements java.util.function.Function {
    public static final ItemKeyFunction INSTANCE = new ItemKeyFunction();

    @Override // j$.util.function.Function
    public final Object apply(Object obj) {
        return ((OptionModel.OptionPair) obj).label;
    }
}
