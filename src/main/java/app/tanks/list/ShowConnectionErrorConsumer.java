/*
 * Error handler that ignores the throwable it receives and shows the localized share-sensors
 * connection error on the SensorShareView.
 */
package app.tanks.list;

import de.galtario.digicamper.R;

public final class ShowConnectionErrorConsumer implements io.reactivex.functions.Consumer
{
    public final SensorSharePresenter presenter;

    public ShowConnectionErrorConsumer(SensorSharePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable)
    {
        ((SensorShareView) this.presenter.view)
            .showMessage(this.presenter.resources
                .getString(R.string.share_sensors_connection_error));
    }
}
