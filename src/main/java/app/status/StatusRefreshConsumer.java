/*
 * Rx consumer that ignores the emitted value and has the presenter rebuild all of its status state
 * through refresh.
 */
package app.status;

public final class StatusRefreshConsumer implements io.reactivex.functions.Consumer {

    public final StatusMonitorPresenter presenter;

    @Override
    public final void accept(Object ignored) {
        this.presenter.refresh();
    }

    public StatusRefreshConsumer(StatusMonitorPresenter presenter) {
        this.presenter = presenter;
    }

}
