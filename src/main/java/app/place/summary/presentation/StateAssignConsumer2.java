package app.place.summary.presentation;

import app.radar.comment.RadarMarker;

import k.a.i0.e_2;

/**
 * Stores each emitted RadarMarker as the details presenter's place; any other value throws.
 */
public final class StateAssignConsumer2 implements e_2 {
    public final PlaceDetailsPresenter presenter;

    public StateAssignConsumer2(PlaceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        this.presenter.place = (RadarMarker) value;
    }
}
