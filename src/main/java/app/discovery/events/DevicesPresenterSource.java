/*
 * Wraps a DevicesPresenter as the adapter's action listener, so DeviceAddedConsumer can cast the
 * listener back and reach the presenter.
 */
package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

import app.discovery.DevicesPresenter;

public final class DevicesPresenterSource implements DevicesAdapter.ActionListener {
    public final DevicesPresenter presenter;

    public DevicesPresenterSource(DevicesPresenter presenter) {
        this.presenter = presenter;
    }
}
