package app.presenter.rx;

public final class ActionRunnable implements k.a.i0.a_2 {

    public final BasePresenter presenter;

    /**
     * Execute the action.
     */
    @Override
    public final void run() {
        // Throws NullPointerException while the presenter's view field is null.
        presenter.view.onAttach();
    }

    public ActionRunnable(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
