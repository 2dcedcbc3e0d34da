package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a place-update failure under the "use-case-place-update" tag. It does nothing else.
 */
public final class PlaceUpdateErrorLogger implements e_2<Throwable> {

    public static final PlaceUpdateErrorLogger INSTANCE = new PlaceUpdateErrorLogger();

    @Override
    public final void accept(Throwable ignored) {
        a_2.a("use-case-place-update").c(ignored, "Failed to update place with photos");
    }

}
