/*
 * Action that hides the progress indicator of the presenter's share token view each time it runs.
 */
package app.tanks.list;

import io.reactivex.functions.Action;

public final class ReloadRunnable implements Action {
    public final LocalizedShareTokenPresenter presenter;

    @Override
    public final void run() {
        ((ShareTokenView) presenter.view).hideProgress();
    }

    public ReloadRunnable(LocalizedShareTokenPresenter localizedShareTokenPresenter) {
        this.presenter = localizedShareTokenPresenter;
    }
}
