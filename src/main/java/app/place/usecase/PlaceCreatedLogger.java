package app.place.usecase;

import app.model.PlaceId;

import w.a.a_2;

public final class PlaceCreatedLogger implements k.a.i0.e_2<PlaceId> {
    public static final PlaceCreatedLogger INSTANCE = new PlaceCreatedLogger();

    @Override
    public void accept(PlaceId id) {
        // %s prints the PlaceId through its toString.
        a_2.a("use-case-place-create")
                .f("Place %s is created", id);
    }
}
