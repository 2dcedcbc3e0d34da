package app.ui.addplace;

import e.i.a.c.c_2;

import io.reactivex.functions.Function;

/**
 * Emits the text as a String, the type TextSubmitConsumer and DescriptionConsumer cast to.
 */
public final class TextInputMapper implements Function {
    public static final TextInputMapper INSTANCE = new TextInputMapper();

    @Override
    public final Object apply(Object holder) {
        c_2 event = (c_2) holder;
        return event.a.getText().toString();
    }
}
