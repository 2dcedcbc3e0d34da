/*
 * Error callback for the add-place presenter that clears the loading flag and refreshes the view,
 * so a failed load does not leave the screen showing loading.
 */
package app.place.validation;

public final class LoadErrorConsumer implements io.reactivex.functions.Consumer {
    public final AddPlacePresenter model;

    public LoadErrorConsumer(AddPlacePresenter presenter) {
        this.model = presenter;
    }

    @Override
    public final void accept(Object obj) {
        AddPlacePresenter addPlacePresenter = this.model;
        Throwable error = (Throwable) obj;

        addPlacePresenter.state.isLoading = false;
        addPlacePresenter.updateView();
    }
}
