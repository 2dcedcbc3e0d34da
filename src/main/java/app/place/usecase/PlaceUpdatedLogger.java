package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs the updated place id with %d, so the value must be an integer.
 */
public final class PlaceUpdatedLogger implements e_2<Integer> {

    public static final PlaceUpdatedLogger INSTANCE = new PlaceUpdatedLogger();

    @Override
    public final void accept(Integer place) {
        a_2.a("use-case-place-update").k("Place %d is updated", place);
    }

}
