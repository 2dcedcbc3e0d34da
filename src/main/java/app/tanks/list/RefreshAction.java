/*
 * Rx completion action that tells the sharing presenter's view that loading has finished.
 */
package app.tanks.list;

import io.reactivex.functions.Action;

public final class RefreshAction implements Action {
    public final SensorSharePresenterImpl presenter;

    public RefreshAction(SensorSharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onLoadFinished();
    }
}
