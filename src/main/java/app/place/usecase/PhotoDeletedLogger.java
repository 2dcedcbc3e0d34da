package app.place.usecase;

import app.model.PlaceId;

import k.a.i0.a_2;

/**
 * Logs a deleted photo of placeId under the same tag used for place creation.
 */
public final class PhotoDeletedLogger implements a_2 {

    public final PlaceId placeId;

    public PhotoDeletedLogger(PlaceId placeId) {
        this.placeId = placeId;
    }

    @Override
    public final void run() {
        w.a.a_2.a("use-case-place-create").f("Photo for place %s is deleted", placeId);
    }

}
