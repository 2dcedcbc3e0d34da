/*
 * An Action that logs at info level, under use-case-place-create, that a photo for the numeric
 * place id was uploaded.
 */
package app.place.usecase;

import io.reactivex.functions.Action;

public final class PhotoUploadedLogger implements Action {

    public final int placeId;

    public PhotoUploadedLogger(int placeId) {
        this.placeId = placeId;
    }

    @Override
    public final void run() {
        timber.log.Timber.tag("use-case-place-create").i("Photo for place %s is uploaded", placeId);
    }

}
