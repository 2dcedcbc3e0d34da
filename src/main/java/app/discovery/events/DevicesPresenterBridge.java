/*
 * Wraps a DevicesPresenter as the adapter's state listener, so DevModeUnlockConsumer can cast the
 * listener back and reach the presenter.
 */
package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

import app.discovery.DevicesPresenter;

public final class DevicesPresenterBridge implements DevicesAdapter.StateListener {
    public final DevicesPresenter presenter;

    public DevicesPresenterBridge(DevicesPresenter presenter) {
        this.presenter = presenter;
    }
}
