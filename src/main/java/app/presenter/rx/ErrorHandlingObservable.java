package app.presenter.rx;

import k.a.j0.e.e.z;

public final class ErrorHandlingObservable implements k.a.f_2 {

    public final BasePresenter presenter;

    @Override
    public final k.a.e_2 a(k.a.a_2 upstream) {
        // Takes a direct path when upstream is a k.a.j0.c.c_2 and wraps it otherwise;
        // ErrorHandlingTransformer applies either way.
        k.a.r_2 observable = (upstream instanceof k.a.j0.c.c_2 ? ((k.a.j0.c.c_2) upstream).a() : new k.a.j0.e.a.q_2<>(upstream))
                .h(new ErrorHandlingTransformer(presenter));
        return new z<>(observable);
    }

    public ErrorHandlingObservable(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
