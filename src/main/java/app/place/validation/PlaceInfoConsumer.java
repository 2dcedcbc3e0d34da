/*
 * Stores each place emitted by the place load in the edit presenter's placeInfo, which save reads
 * for coordinates.
 */
package app.place.validation;

import app.radar.comment.PlaceModel;

public final class PlaceInfoConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    @Override
    public final void accept(final Object place) {
        this.presenter.placeInfo = (PlaceModel) place;
    }

    public PlaceInfoConsumer(final EditPlacePresenter presenter) {
        this.presenter = presenter;
    }
}
