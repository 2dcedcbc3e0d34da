package app.ui.addplace;

import e.i.a.c.c_2;

import io.reactivex.functions.Function;

/**
 * Emits the text as a String rather than the field's own text object.
 */
public final class FieldTextMapper implements Function {
    public static final FieldTextMapper INSTANCE = new FieldTextMapper();

    @Override
    public final Object apply(Object holder) {
        c_2 event = (c_2) holder;
        return event.a.getText().toString();
    }
}
