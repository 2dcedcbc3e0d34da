/*
 * Ignores its input and returns whatever presenter.loadPlace produces, so the emitted value only
 * serves as a trigger.
 */
package app.place.validation;

public final class ResultMapper implements io.reactivex.functions.Function {
    public final EditPlacePresenter presenter;

    public ResultMapper(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        return this.presenter.loadPlace();
    }
}
