/*
 * Has the same behaviour as RefreshConsumer: on subscription it shows progress on the presenter's
 * view and ignores the Disposable.
 */
package app.tanks.list;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ReloadConsumer implements Consumer<Disposable> {
    public final SensorSharePresenter presenter;

    public ReloadConsumer(SensorSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable t) {
        presenter.view.showProgress();
    }
}
