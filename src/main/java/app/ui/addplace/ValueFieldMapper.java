package app.ui.addplace;

import e.i.a.c.a_2;

import io.reactivex.functions.Function;

/**
 * Emits field c of each event unchanged; any other event type fails the cast.
 */
public final class ValueFieldMapper implements Function {
    public static final ValueFieldMapper INSTANCE = new ValueFieldMapper();

    @Override
    public final Object apply(Object obj) {
        a_2 it = (a_2) obj;
        return it.c;
    }
}
