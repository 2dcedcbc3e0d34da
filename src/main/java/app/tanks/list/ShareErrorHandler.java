/*
 * Error consumer that ignores the error and shows the localized share sensors connection error in
 * the presenter's view, cast to SensorShareScreen; a view of another type makes the cast fail.
 */
package app.tanks.list;

import de.galtario.digicamper.R;

import io.reactivex.functions.Consumer;

public final class ShareErrorHandler implements Consumer {
    public final SensorSharePresenter presenter;

    @Override
    public final void accept(Object obj) {
        SensorSharePresenter presenter = this.presenter;
        ((SensorShareScreen) presenter.view).showError(presenter.resources.getString(R.string.share_sensors_connection_error));
    }

    public ShareErrorHandler(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
