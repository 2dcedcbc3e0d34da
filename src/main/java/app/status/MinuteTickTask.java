/*
 * Runnable posted on each minute boundary: it refreshes the date and time text, renders the shared
 * state, then schedules itself for the next minute.
 */
package app.status;

public final class MinuteTickTask implements Runnable {

    public final StatusMonitorPresenter presenter;

    @Override
    public final void run() {
        presenter.updateDateTime();
        presenter.view.render(presenter.state);
        presenter.scheduleMinuteTick();
    }

    public MinuteTickTask(StatusMonitorPresenter presenter) {
        this.presenter = presenter;
    }

}
