package app.place.usecase;

import k.a.i0.a_2;

/**
 * Logs an uploaded photo of placeId, a raw int, under the place-create tag.
 */
public final class PhotoUploadedLogger implements a_2 {

    public final int placeId;

    public PhotoUploadedLogger(int placeId) {
        this.placeId = placeId;
    }

    @Override
    public final void run() {
        w.a.a_2.a("use-case-place-create").f("Photo for place %s is uploaded", placeId);
    }

}
