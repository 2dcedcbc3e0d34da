package app.presenter.rx;

import k.a.u_2;
import k.a.v_2;

public final class ErrorHandlingTransformer implements v_2 {

    public final BasePresenter presenter;

    /**
     * Checks the thread on error, then shows the error on the view.
     */
    @Override
    public final u_2 a(k.a.r_2 upstream) {
        // Kept in a local so the lambda below captures the presenter, not this transformer.
        BasePresenter presenter = this.presenter;
        MainThreadErrorConsumer mainThreadCheck = new MainThreadErrorConsumer(presenter);
        k.a.i0.e_2 emptyConsumer = k.a.j0.b.a_2.d;
        k.a.i0.a_2 emptyAction = k.a.j0.b.a_2.c;
        // The main-thread check comes before showError; keep this order.
        return upstream.q(emptyConsumer, mainThreadCheck, emptyAction, emptyAction)
                .q(emptyConsumer, IgnoreErrorConsumer.instance, emptyAction, emptyAction)
                .q(emptyConsumer, error -> presenter.showError((Throwable) error), emptyAction, emptyAction);
    }

    public ErrorHandlingTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
