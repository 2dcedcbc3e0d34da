/*
 * Logs the throwable at error level under use-case-place-update when updating a place with photos
 * fails; the shared INSTANCE serves every caller.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceUpdateErrorLogger implements Consumer<Throwable> {

    public static final PlaceUpdateErrorLogger INSTANCE = new PlaceUpdateErrorLogger();

    @Override
    public final void accept(Throwable ignored) {
        timber.log.Timber.tag("use-case-place-update").e(ignored, "Failed to update place with photos");
    }

}
