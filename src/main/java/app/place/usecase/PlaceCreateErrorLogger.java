package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a place-creation failure under the "use-case-place-create" tag. It does nothing else.
 */
public final class PlaceCreateErrorLogger implements e_2<Throwable> {

    public static final PlaceCreateErrorLogger INSTANCE = new PlaceCreateErrorLogger();

    @Override
    public final void accept(Throwable ignored) {
        a_2.a("use-case-place-create").c(ignored, "Failed to create place with photos");
    }

}
