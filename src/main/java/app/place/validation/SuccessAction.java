/*
 * Completion action for the edit presenter's first load: it sets isLoading to true, then updates
 * the form, then refreshes the view.
 */
package app.place.validation;

import io.reactivex.functions.Action;

public final class SuccessAction implements Action {
    public final EditPlacePresenter presenter;

    @Override
    public final void run() {
        final RadarPresenter radarPresenter = this.presenter;
        radarPresenter.state.isLoading = true;
        radarPresenter.updateForm();
        radarPresenter.refreshView();
    }

    public SuccessAction(final EditPlacePresenter presenter) {
        this.presenter = presenter;
    }
}
