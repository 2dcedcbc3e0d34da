/*
 * Logs the throwable at error level under use-case-place-create when creating a place with photos
 * fails; PlaceFetchSupplier uses the shared INSTANCE.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceCreateErrorLogger implements Consumer<Throwable> {

    public static final PlaceCreateErrorLogger INSTANCE = new PlaceCreateErrorLogger();

    @Override
    public final void accept(Throwable ignored) {
        timber.log.Timber.tag("use-case-place-create").e(ignored, "Failed to create place with photos");
    }

}
