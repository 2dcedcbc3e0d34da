package app.alarm.tank;

import app.ble.discovery.TankEvents;

import java.util.List;

/**
 * The session event side of SensorManager, under the name that SensorLevelSource casts it to:
 * listeners is a view of SensorManager's own listener list. Its base is the connection side
 * that the share screen reads.
 */
public abstract class TankEventDispatcher extends app.core.main.tanks.service.SensorConnectionService {
    public final List<TankEvents.TankEventListener> listeners = new com.google.common.collect.ForwardingList<TankEvents.TankEventListener>() {
        @Override
        protected List<TankEvents.TankEventListener> delegate() {
            return eventListenerList();
        }
    };

    protected abstract List<TankEvents.TankEventListener> eventListenerList();
}
