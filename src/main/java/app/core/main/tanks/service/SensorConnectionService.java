package app.core.main.tanks.service;

import app.ble.discovery.TankEvents;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.TireSensorInfo;

import java.util.List;

/**
 * The connection side of SensorManager (its base, through TankEventDispatcher), under the name
 * that the share screen's presenter casts it to: which sensors are connected, the tyres' last
 * states, and the listener lists of connection events and tyre states (views of SensorManager's
 * own lists).
 */
public abstract class SensorConnectionService {
    public final List<PositionVisitor> tireListeners = new com.google.common.collect.ForwardingList<PositionVisitor>() {
        @Override
        protected List<PositionVisitor> delegate() {
            return tireListenerList();
        }
    };

    public final List<TankEvents.TankEventListener> connectionListeners = new com.google.common.collect.ForwardingList<TankEvents.TankEventListener>() {
        @Override
        protected List<TankEvents.TankEventListener> delegate() {
            return connectionListenerList();
        }
    };

    protected abstract List<PositionVisitor> tireListenerList();

    protected abstract List<TankEvents.TankEventListener> connectionListenerList();

    public abstract boolean isConnected(String identifier);

    public abstract com.google.common.base.Optional<TireSensorInfo> findTireState(TankRecord record);
}
