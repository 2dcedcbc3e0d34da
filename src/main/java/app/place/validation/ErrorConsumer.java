/*
 * Error callback for the edit presenter that refreshes the view through updateView, whatever kind
 * of error arrived.
 */
package app.place.validation;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    public ErrorConsumer(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        Throwable iError = (Throwable) obj;
        presenter.updateView();
    }
}
