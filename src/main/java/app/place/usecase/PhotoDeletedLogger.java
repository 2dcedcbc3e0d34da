/*
 * An Action that logs at info level, under the use-case-place-create tag, that a photo of the
 * given place was deleted.
 */
package app.place.usecase;

import app.model.PlaceId;

import io.reactivex.functions.Action;

public final class PhotoDeletedLogger implements Action {

    public final PlaceId placeId;

    public PhotoDeletedLogger(PlaceId placeId) {
        this.placeId = placeId;
    }

    @Override
    public final void run() {
        timber.log.Timber.tag("use-case-place-create").i("Photo for place %s is deleted", placeId);
    }

}
