/*
 * On release, turns a checked toggle off and stops the LocationServiceLauncher component through
 * the registry; an unchecked toggle leaves both untouched.
 */
package app.radar.data;

import app.state.lifecycle.Releasable;
import app.account.model.Toggle;
import app.component.ComponentRegistry;
import app.websocket.LocationServiceLauncher;

public final class SessionClearTask implements Releasable {

    public final Toggle flagStore;
    public final ComponentRegistry eventBus;

    public SessionClearTask(Toggle flagStore, ComponentRegistry eventBus) {
        this.flagStore = flagStore;
        this.eventBus = eventBus;
    }

    @Override
    public void release() {
        Toggle flagStore = this.flagStore;
        ComponentRegistry eventBus = this.eventBus;

        boolean needsUpdate = flagStore.isChecked();
        // When isChecked is false, release does nothing, so releases after the toggle is off stop
        // nothing further.
        if (needsUpdate) {
            flagStore.setChecked(false);
            eventBus.stop(LocationServiceLauncher.class);
        }
    }
}
