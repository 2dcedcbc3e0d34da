/*
 * Same recovery logic as ErrorRecoveryHandler but for EditPlacePresenter: a recoverable error
 * triggers onRecoverableError and a view refresh, then completes; anything else is passed on as an
 * error.
 */
package app.place.validation;

import java.util.Objects;

public final class ErrorRecoveryMapper implements io.reactivex.functions.Function {
    public final EditPlacePresenter presenter;

    public ErrorRecoveryMapper(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        Throwable error = (Throwable) obj;

        if (presenter.isRecoverableError(error)) {
            presenter.onRecoverableError();
            presenter.updateView();
            return io.reactivex.Completable.complete();
        }
        // A null throwable fails here with the message "error is null" instead of producing an
        // error Completable.
        Objects.requireNonNull(error, "error is null");
        return io.reactivex.Completable.error(error);
    }
}
