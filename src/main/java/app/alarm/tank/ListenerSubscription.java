/*
 * Cancellable handle for one event listener: cancel removes it from the manager's listeners list,
 * so the manager passed in must be a SensorManager.
 */
package app.alarm.tank;

import app.ble.discovery.TankEvents;

public final class ListenerSubscription implements io.reactivex.functions.Cancellable {

    public final TankEvents manager;
    public final TankEvents.TankEventListener listener;

    public ListenerSubscription(TankEvents manager, TankEvents.TankEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        ((SensorManager) manager).listeners.remove(listener);
    }
}
