/*
 * Applies only error display to a Single, with no progress indicator, by converting to Observable
 * and back.
 */
package app.presenter.rx;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

public final class ErrorHandlingSourceTransformer implements SingleTransformer {

    public final BasePresenter presenter;

    @Override
    public final SingleSource apply(Single upstream) {
        // singleOrError converts the single item back; the transformer adds no items, so the count
        // is unchanged.
        return upstream.toObservable().compose(new ErrorHandlingTransformer(presenter)).singleOrError();
    }

    public ErrorHandlingSourceTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
