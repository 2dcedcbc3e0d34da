package app.ui.addplace;

import e.i.a.c.c_2;

import io.reactivex.functions.Function;

/**
 * Emits the text as a String, so later edits do not reach downstream consumers.
 */
public final class InputTextMapper implements Function {
    public static final InputTextMapper INSTANCE = new InputTextMapper();

    @Override
    public final Object apply(Object holder) {
        c_2 event = (c_2) holder;
        return event.a.getText().toString();
    }
}
