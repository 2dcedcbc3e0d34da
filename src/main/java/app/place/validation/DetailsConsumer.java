/*
 * Copies a loaded place into the edit presenter: keeps the whole model as placeInfo and fills the
 * shared RadarState's subtitle, description, category id and comment from it.
 */
package app.place.validation;

import app.radar.comment.PlaceModel;

public final class DetailsConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    public DetailsConsumer(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        PlaceModel iPlace = (PlaceModel) obj;
        presenter.placeInfo = iPlace;
        RadarState state = presenter.state;
        state.subtitle = iPlace.title;
        state.description = iPlace.description;
        // The place's category and its kind must be non-null, or this line throws.
        state.categoryId = iPlace.category.kind.id;
        String str = iPlace.imageUrl;
        // A null imageUrl leaves any existing comment in place instead of clearing it.
        if (str != null) {
            state.comment = str;
        }
    }
}
