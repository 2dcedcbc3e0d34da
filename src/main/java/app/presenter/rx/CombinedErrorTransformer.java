package app.presenter.rx;

import k.a.c0;
import k.a.d0;
import k.a.y;

public final class CombinedErrorTransformer implements d0 {

    public final BasePresenter presenter;

    @Override
    public final c0 a(y upstream) {
        // Lifecycle handling is applied before error handling, and both share one presenter.
        return upstream.v().h(new LifecycleTransformer(presenter)).h(new ErrorHandlingTransformer(presenter)).J();
    }

    public CombinedErrorTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
