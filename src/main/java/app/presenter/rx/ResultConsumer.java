package app.presenter.rx;

public final class ResultConsumer implements k.a.i0.e_2 {

    public final BasePresenter presenter;

    /**
     * Consume the given value.
     *
     * @param value the value
     */
    @Override
    public final void accept(Object value) {
        k.a.f0.c_2 it = (k.a.f0.c_2) value;
        // Calls onDetach; a null view field throws NullPointerException here.
        presenter.view.onDetach();
    }

    public ResultConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
