package app.location.nearby;

import android.util.Pair;

import app.model.Category;

public final class PairFirstFunction implements k.a.i0.f_2 {

    public static final PairFirstFunction instance = new PairFirstFunction();

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        // Fails with ClassCastException unless pair.first is a Category or null.
        return (Category) pair.first;
    }
}
