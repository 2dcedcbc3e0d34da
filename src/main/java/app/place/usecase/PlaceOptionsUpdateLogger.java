/*
 * Logs the code passed on after the options step at verbose level under the use-case-place-update
 * tag; the shared INSTANCE holds no state.
 */
package app.place.usecase;

import timber.log.Timber;

public final class PlaceOptionsUpdateLogger implements io.reactivex.functions.Consumer<Integer> {
    public static final PlaceOptionsUpdateLogger INSTANCE = new PlaceOptionsUpdateLogger();

    @Override
    public void accept(Integer code) {
        Timber.tag("use-case-place-update")
                .v("Options of place %d are updated", code);
    }
}
