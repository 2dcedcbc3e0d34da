package app.place.validation;

import app.radar.comment.PlaceModel;

public final class ServerRequestMapper implements k.a.i0.f_2 {
    public final EditPlacePresenter presenter;

    public ServerRequestMapper(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        PlaceModel iPlace = (PlaceModel) obj;
        return (k.a.y) presenter.locationLoader.apply(iPlace.location);
    }
}
