/*
 * Error consumer that ignores the thrown value and shows the localized share sensors connection
 * error in the presenter's share token view. The string resource is looked up again on each error.
 */
package app.tanks.list;

import de.galtario.digicamper.R;

import io.reactivex.functions.Consumer;

public final class LoadErrorHandler implements Consumer {
    public final LocalizedShareTokenPresenter presenter;

    @Override
    public final void accept(Object obj) {
        LocalizedShareTokenPresenter presenter = this.presenter;
        ((ShareTokenView) presenter.view).showError(presenter.resources.getString(R.string.share_sensors_connection_error));
    }

    public LoadErrorHandler(LocalizedShareTokenPresenter localizedShareTokenPresenter) {
        this.presenter = localizedShareTokenPresenter;
    }
}
