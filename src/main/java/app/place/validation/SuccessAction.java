package app.place.validation;

import k.a.i0.a_2;

/**
 * Runs when the initial load succeeds. Location is enabled before updateForm and refreshView so
 * the redrawn form shows it.
 */
public final class SuccessAction implements a_2 {
    public final EditPlacePresenter presenter;

    @Override
    public final void run() {
        final RadarPresenter radarPresenter = this.presenter;
        radarPresenter.viewState.locationEnabled = true;
        radarPresenter.updateForm();
        radarPresenter.refreshView();
    }

    public SuccessAction(final EditPlacePresenter presenter) {
        this.presenter = presenter;
    }
}
