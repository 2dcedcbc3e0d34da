package app.status;

public final class StatusRefreshConsumer implements k.a.i0.e_2 {

    public final StatusMonitorPresenter presenter;

    @Override
    public final void accept(Object ignored) {
        this.presenter.refresh();
    }

    public StatusRefreshConsumer(StatusMonitorPresenter presenter) {
        this.presenter = presenter;
    }

}
