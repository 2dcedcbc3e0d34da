package app.presenter.rx;

public final class MainThreadResultConsumer implements k.a.i0.e_2 {

    public final BasePresenter presenter;

    public MainThreadResultConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        k.a.f0.c_2 it = (k.a.f0.c_2) value;
        // Throws IllegalStateException off the main thread; the value is only cast.
        presenter.checkMainThread();
    }
}
