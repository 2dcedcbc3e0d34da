/*
 * Ties a stream to the presenter's progress indicator. On subscribe it checks the main thread and
 * shows progress. On termination or disposal it checks the thread again and hides progress.
 */
package app.presenter.rx;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class LifecycleTransformer implements ObservableTransformer {

    public final BasePresenter presenter;

    @Override
    public final ObservableSource apply(io.reactivex.Observable upstream) {
        return upstream
                .doOnSubscribe(new MainThreadResultConsumer(presenter))
                .doOnSubscribe(new ResultConsumer(presenter))
                .doFinally(() -> presenter.checkMainThread())
                .doFinally(new ActionRunnable(presenter));
    }

    public LifecycleTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
