/*
 * Predicate that reads a photo's byte size through store.getPhotoSize on its url and decides from
 * that size whether the photo is kept.
 */
package app.place.validation;

import java.util.function.Predicate;

import java.io.IOException;
import java.util.Objects;

import timber.log.Timber;

import app.radar.comment.PhotoModel;

public final class PhotoSizeFilter implements Predicate {
    public final RadarFormModel store;

    public PhotoSizeFilter(RadarFormModel store) {
        this.store = store;
    }

    @Override
    public final boolean test(Object obj) {
        RadarFormModel store = this.store;
        PhotoModel item = (PhotoModel) obj;
        Objects.requireNonNull(store);

        // Accepts only photos with a readable size below 10,000,000 bytes
        try {
            long size = store.getPhotoSize(item.url);
            // Both bounds are exclusive: a size of 0 or exactly 10000000 is rejected, while
            // 9999999 passes.
            return 0 < size && size < 10000000;
        } catch (IOException e) {
            // A failed size read is logged as a warning and counts as a rejection; the IOException
            // does not propagate.
            timber.log.Timber.w(e, "Failed to get photo size", new Object[0]);
            return false;
        }
    }
}
