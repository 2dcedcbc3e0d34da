/*
 * Extracts a Pair's first element as a Category, the same way PairFirstFunction does.
 */
package app.location.nearby;

import android.util.Pair;

import app.model.Category;

public final class PairFirstValueFunction implements io.reactivex.functions.Function {

    public static final PairFirstValueFunction instance = new PairFirstValueFunction();

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        // A first element that is not a Category throws ClassCastException; a null first passes
        // through as null.
        return (Category) pair.first;
    }
}
