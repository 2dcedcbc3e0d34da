/*
 * Logs at verbose level, under use-case-place-update, that the place with the emitted integer id
 * was updated; %d formats the Integer.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceUpdatedLogger implements Consumer<Integer> {

    public static final PlaceUpdatedLogger INSTANCE = new PlaceUpdatedLogger();

    @Override
    public final void accept(Integer place) {
        timber.log.Timber.tag("use-case-place-update").v("Place %d is updated", place);
    }

}
