/*
 * Keeps photos whose uniqueId.id is absent from the presenter's originalPhotoIds.
 */
package app.place.validation;

import java.util.function.Predicate;

import app.radar.comment.PhotoModel;

public final class NotExcludedPhotoFilter implements Predicate {
    public final EditPlacePresenter presenter;

    public NotExcludedPhotoFilter(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean test(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        PhotoModel item = (PhotoModel) obj;
        // originalPhotoIds is read on each call, so the result follows the presenter's current
        // collection rather than a copy taken at construction.
        return !presenter.originalPhotoIds.contains(item.uniqueId.id);
    }
}
