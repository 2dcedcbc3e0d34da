/*
 * Adds error side effects to an Observable without recovering from the error, which still reaches
 * the subscriber. It first checks the error is on the main thread, then shows it through the
 * presenter.
 */
package app.presenter.rx;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ErrorHandlingTransformer implements ObservableTransformer {

    public final BasePresenter presenter;

    /**
     * Checks the thread on error, then shows the error on the view.
     */
    @Override
    public final ObservableSource apply(io.reactivex.Observable upstream) {
        BasePresenter presenter = this.presenter;
        MainThreadErrorConsumer mainThreadCheck = new MainThreadErrorConsumer(presenter);
        // If the thread check throws, RxJava replaces the error with a CompositeException whose
        // first entry is the original error, which showError then unwraps and shows.
        return upstream.doOnError(mainThreadCheck)
                .doOnError(IgnoreErrorConsumer.instance)
                .doOnError(error -> presenter.showError((Throwable) error));
    }

    public ErrorHandlingTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
