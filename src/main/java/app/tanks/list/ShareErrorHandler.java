package app.tanks.list;

import de.galtario.digicamper.R;

import k.a.i0.e_2;

public final class ShareErrorHandler implements e_2 {
    public final SensorSharePresenter presenter;

    @Override
    public final void accept(Object obj) {
        // The received value is ignored, so every error shows the same connection message. The
        // view must be a SensorShareScreen.
        SensorSharePresenter presenter = this.presenter;
        ((SensorShareScreen) presenter.view).showError(presenter.resources.getString(R.string.share_sensors_connection_error));
    }

    public ShareErrorHandler(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
