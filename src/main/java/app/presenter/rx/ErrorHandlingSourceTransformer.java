package app.presenter.rx;

import k.a.c0;
import k.a.d0;
import k.a.y;

public final class ErrorHandlingSourceTransformer implements d0 {

    public final BasePresenter presenter;

    @Override
    public final c0 a(y upstream) {
        // Reuses ErrorHandlingTransformer, so this path reports errors the same way as the others.
        return upstream.v().h(new ErrorHandlingTransformer(presenter)).J();
    }

    public ErrorHandlingSourceTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
