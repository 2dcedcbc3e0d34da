/*
 * Error-resume function for the add-place flow: an error the presenter deems recoverable is
 * handled and turned into a completed Completable, while any other error is re-emitted as a
 * failing Completable.
 */
package app.place.validation;

import java.util.Objects;

public final class ErrorRecoveryHandler implements io.reactivex.functions.Function {
    public final AddPlacePresenter model;

    public ErrorRecoveryHandler(AddPlacePresenter presenter) {
        this.model = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        AddPlacePresenter addPlacePresenter = this.model;
        Throwable error = (Throwable) obj;

        if (addPlacePresenter.isRecoverableError(error)) {
            // onRecoverableError runs before updateView, so the view is refreshed after recovery
            // has been applied.
            addPlacePresenter.onRecoverableError();
            addPlacePresenter.updateView();
            return io.reactivex.Completable.complete();
        }
        Objects.requireNonNull(error, "error is null");
        return io.reactivex.Completable.error(error);
    }
}
