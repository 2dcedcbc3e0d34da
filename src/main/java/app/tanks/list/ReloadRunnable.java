package app.tanks.list;

import k.a.i0.a_2;

/**
 * Only hides the progress indicator; the presenter's view must be a ShareTokenView.
 */
public final class ReloadRunnable implements a_2 {
    public final LocalizedShareTokenPresenter presenter;

    @Override
    public final void run() {
        ((ShareTokenView) presenter.view).hideProgress();
    }

    public ReloadRunnable(LocalizedShareTokenPresenter localizedShareTokenPresenter) {
        this.presenter = localizedShareTokenPresenter;
    }
}
