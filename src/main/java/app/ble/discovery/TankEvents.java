/*
 * Groups the callback types for tank sensor sessions. TankEventListener covers lifecycle events
 * from start to disconnect, and TankDataListener delivers signal-level updates for a record.
 * TankEventsAdapter has empty bodies, so a subclass overrides only the events it needs. The outer
 * interface also exposes the identifiers of connected sensors.
 */
package app.ble.discovery;

import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;
import ble.motion.SessionError;

public interface TankEvents {
    /** The identifiers of the sensors that are connected now (SensorManager holds them). */
    java.util.Collection<String> getConnectedIds();

    interface TankEventListener {
        void onStart(TankRecord info);
        void onStop(TankRecord info);
        void onConnected(TankRecord info);
        /**
         * Carries the SessionError that ended or disturbed the session for this record.
         */
        void onError(TankRecord info, SessionError error);
        void onDisconnected(TankRecord info);
    }

    /** A TankEventListener, under the name the level sources' registrations hold. */
    interface Listener extends TankEventListener {
    }

    interface TankDataListener {
        void onDataUpdated(TankRecord info, SignalLevel level);
    }

    /**
     * Every method is empty, so any event a subclass does not override is ignored.
     */
    abstract class TankEventsAdapter implements TankEventListener {
        @Override
        public void onStart(TankRecord info) {
        }

        @Override
        public void onStop(TankRecord info) {
        }

        @Override
        public void onConnected(TankRecord info) {
        }

        @Override
        public void onError(TankRecord info, SessionError error) {
        }

        @Override
        public void onDisconnected(TankRecord info) {
        }
    }
}
