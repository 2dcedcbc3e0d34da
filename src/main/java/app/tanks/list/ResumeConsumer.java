/*
 * Consumer that ignores its value and shows the progress indicator of the presenter's share token
 * view; ReloadRunnable is the counterpart that hides it.
 */
package app.tanks.list;

import io.reactivex.functions.Consumer;

public final class ResumeConsumer implements Consumer {
    public final LocalizedShareTokenPresenter presenter;

    @Override
    public final void accept(Object obj) {
        LocalizedShareTokenPresenter presenter = this.presenter;
        ((ShareTokenView) presenter.view).showProgress();
    }

    public ResumeConsumer(LocalizedShareTokenPresenter localizedShareTokenPresenter) {
        this.presenter = localizedShareTokenPresenter;
    }
}
