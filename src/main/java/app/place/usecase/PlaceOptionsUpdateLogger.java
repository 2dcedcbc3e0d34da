package app.place.usecase;

import w.a.a_2;

/**
 * Stateless, so one shared INSTANCE serves every pipeline that logs option updates.
 */
public final class PlaceOptionsUpdateLogger implements k.a.i0.e_2<Integer> {
    public static final PlaceOptionsUpdateLogger INSTANCE = new PlaceOptionsUpdateLogger();

    @Override
    public void accept(Integer code) {
        a_2.a("use-case-place-update")
                .k("Options of place %d are updated", code);
    }
}
