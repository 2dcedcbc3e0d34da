/*
 * Applies error display to a Completable by converting it to an Observable and back. It adds no
 * progress handling.
 */
package app.presenter.rx;

public final class ErrorHandlingObservable implements io.reactivex.CompletableTransformer {

    public final BasePresenter presenter;

    @Override
    public final io.reactivex.CompletableSource apply(io.reactivex.Completable upstream) {
        io.reactivex.Observable observable = upstream.toObservable()
                .compose(new ErrorHandlingTransformer(presenter));
        // ignoreElements turns the Observable back into a Completable, passing on completion and
        // errors.
        return observable.ignoreElements();
    }

    public ErrorHandlingObservable(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
