package app.presenter.rx;

import k.a.u_2;
import k.a.v_2;

public final class LifecycleTransformer implements v_2 {

    public final BasePresenter presenter;

    @Override
    public final u_2 a(k.a.r_2 upstream) {
        // Each main-thread check is chained just before the view call of the same kind; keep that
        // pairing.
        return upstream
                .r(new MainThreadResultConsumer(presenter))
                .r(new ResultConsumer(presenter))
                .p(() -> presenter.checkMainThread())
                .p(new ActionRunnable(presenter));
    }

    public LifecycleTransformer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
