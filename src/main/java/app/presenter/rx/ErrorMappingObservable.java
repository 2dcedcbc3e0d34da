/*
 * Applies only the progress lifecycle to a Completable: show progress on subscribe and hide it at
 * the end. Errors pass through without being shown.
 */
package app.presenter.rx;

public final class ErrorMappingObservable implements io.reactivex.CompletableTransformer {

    public final BasePresenter presenter;

    @Override
    public final io.reactivex.CompletableSource apply(io.reactivex.Completable upstream) {
        io.reactivex.Observable observable = upstream.toObservable()
                .compose(new LifecycleTransformer(presenter));
        // ignoreElements returns a Completable that completes or fails as the upstream does.
        return observable.ignoreElements();
    }

    public ErrorMappingObservable(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
