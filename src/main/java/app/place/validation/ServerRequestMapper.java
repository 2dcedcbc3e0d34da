/*
 * Maps a loaded PlaceModel to a Single by passing its location through the presenter's
 * locationLoader function.
 */
package app.place.validation;

import app.radar.comment.PlaceModel;

public final class ServerRequestMapper implements io.reactivex.functions.Function {
    public final EditPlacePresenter presenter;

    public ServerRequestMapper(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        PlaceModel iPlace = (PlaceModel) obj;
        // The cast requires locationLoader to return an io.reactivex.Single; any other result
        // throws ClassCastException here.
        return (io.reactivex.Single) presenter.locationLoader.apply(iPlace.location);
    }
}
