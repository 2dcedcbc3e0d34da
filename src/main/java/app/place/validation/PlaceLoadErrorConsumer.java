/*
 * Error side effect for the edit presenter's first load: whatever the error, it sets isLoading to
 * false and refreshes the view, and the error still continues downstream.
 */
package app.place.validation;

public final class PlaceLoadErrorConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    @Override
    public final void accept(final Object error) {
        final RadarPresenter radarPresenter = this.presenter;
        radarPresenter.state.isLoading = false;
        radarPresenter.refreshView();
    }

    public PlaceLoadErrorConsumer(final EditPlacePresenter presenter) {
        this.presenter = presenter;
    }
}
