/*
 * Applies lifecycle handling and then error display to a Single. It goes through Observable to
 * reuse the Observable transformers. Progress is shown on subscribe and hidden at the end, and
 * errors reach showError.
 */
package app.presenter.rx;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

public final class CombinedErrorTransformer implements SingleTransformer {

    public final BasePresenter presenter;

    @Override
    public final SingleSource apply(Single upstream) {
        // singleOrError restores the Single; it relies on upstream still emitting exactly one
        // item.
        return upstream.toObservable().compose(new LifecycleTransformer(presenter)).compose(new ErrorHandlingTransformer(presenter)).singleOrError();
    }

    public CombinedErrorTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
