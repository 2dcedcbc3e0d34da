/*
 * Predicate that keeps photos whose uniqueId.id differs from the captured photo's, so filtering
 * removes every entry sharing that id.
 */
package app.place.validation;

import java.util.function.Predicate;

import java.util.Objects;

import app.radar.comment.PhotoModel;

public final class DifferentPhotoFilter implements Predicate {
    public final PhotoModel photo;

    public DifferentPhotoFilter(PhotoModel photoModel) {
        this.photo = photoModel;
    }

    @Override
    public final boolean test(Object obj) {
        PhotoModel photoModel = this.photo;
        // Objects.equals treats two null ids as equal, so such photos are dropped too.
        return !Objects.equals(((PhotoModel) obj).uniqueId.id, photoModel.uniqueId.id);
    }
}
