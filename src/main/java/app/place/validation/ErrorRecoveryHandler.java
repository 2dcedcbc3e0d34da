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
            addPlacePresenter.onRecoverableError();
            addPlacePresenter.updateView();
            return k.a.j0.e.a.e_2.j;
        }
        Objects.requireNonNull(error, "error is null");
        return new k.a.j0.e.a.f_2(error);
    }
}
