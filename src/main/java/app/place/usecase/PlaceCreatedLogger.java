/*
 * Logs the id of a newly created place at info level under the use-case-place-create tag; the
 * shared INSTANCE holds no state.
 */
package app.place.usecase;

import app.model.PlaceId;

import timber.log.Timber;

public final class PlaceCreatedLogger implements io.reactivex.functions.Consumer<PlaceId> {
    public static final PlaceCreatedLogger INSTANCE = new PlaceCreatedLogger();

    @Override
    public void accept(PlaceId id) {
        Timber.tag("use-case-place-create")
                .i("Place %s is created", id);
    }
}
