/*
 * Stores each received RadarMarker as the details presenter's author; a non-null value of another
 * type throws ClassCastException.
 */
package app.place.summary.presentation;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

public final class StateAssignConsumer2 implements Consumer {
    public final PlaceDetailsPresenter presenter;

    public StateAssignConsumer2(PlaceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        this.presenter.author = (RadarMarker) value;
    }
}
