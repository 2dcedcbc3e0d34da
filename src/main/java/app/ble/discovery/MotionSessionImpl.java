/*
 * Turns raw four-value level readings from a motion sensor into per-direction updates for a client
 * MotionCallbacks. The set of directions that had a reading last time is kept, so each reading can
 * report which directions dropped out, and the full map is passed on with every reading. Connect,
 * ready, failure and stop events each clear that set and are forwarded to the client. The session
 * is held weakly, so getSession fails once it has been collected.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import ble.motion.MotionSession;
import ble.motion.SessionError;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public final class MotionSessionImpl extends BleSessionCallbacks implements LevelListener, MotionSession.MotionCallbacks {
    /**
     * Weak so these callbacks do not keep the session alive.
     */
    public final WeakReference<MotionSession> sessionRef;
    /**
     * Client listener; while it is null, every forwarded event is dropped.
     */
    public MotionSession.MotionCallbacks callbacks;
    /**
     * Directions present in the previous reading.
     */
    public final Set<Direction> activeLevels;

    public MotionSessionImpl(MotionSession session) {
        this.sessionRef = new WeakReference<>(session);
        this.activeLevels = EnumSet.noneOf(Direction.class);
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        super.onConnected(device);
        // onReady calls onStarted as well, which clears activeLevels again and notifies the client
        // a second time.
        onStarted(this.getSession());
    }

    @Override
    public void onDisconnected(BluetoothDevice device) {
        super.onDisconnected(device);
        onStopped(this.getSession());
    }

    @Override
    public void onLevelsChanged(MotionSession session, Set<Direction> changes) {
        if(callbacks != null) callbacks.onLevelsChanged(session, changes);
    }

    @Override
    public void onLevelsReported(MotionSession session, Map<Direction, EventCounter> allLevels) {
        if(callbacks != null) callbacks.onLevelsReported(session, allLevels);
    }

    @Override
    public void onLevel(int clockwise, int horizontalClockwise, int counterClockwise, int horizontalCounterClockwise) {
        timber.log.Timber.tag("ble_motion_callbacks").v("Level received (%s): %d/%d/%d/%d",
                getSession().getInfo().getPrimaryKey(),
                clockwise, horizontalClockwise, counterClockwise, horizontalCounterClockwise);

        // 9999 means no reading for that direction
        com.google.common.collect.ImmutableMap.Builder<Direction, EventCounter> builder = com.google.common.collect.ImmutableMap.builder();
        // The first value maps to Left, the second to Right, the third to Front and the fourth to
        // Back; 9999 leaves that direction out of the map.
        if(clockwise != 9999)
            builder.put(Direction.Left, new EventCounter(clockwise));
        if(horizontalClockwise != 9999)
            builder.put(Direction.Right, new EventCounter(horizontalClockwise));
        if(counterClockwise != 9999)
            builder.put(Direction.Front, new EventCounter(counterClockwise));
        if(horizontalCounterClockwise != 9999)
            builder.put(Direction.Back, new EventCounter(horizontalCounterClockwise));

        com.google.common.collect.ImmutableMap<Direction, EventCounter> receivedLevels = builder.build();
        Set<Direction> receivedKeys = receivedLevels.keySet();
        Preconditions.checkNotNull(this.activeLevels, "set1");
        Preconditions.checkNotNull(receivedKeys, "set2");
        // Directions seen last time but missing now. Example: with active {Left, Right}, the
        // reading 5/9999/7/9999 gives received {Left, Front}, off {Right} and on {Front}.
        Set<Direction> offDirections = Sets.difference(this.activeLevels, receivedKeys);

        if(!offDirections.isEmpty()) {
            // Sets.difference returns a live view over activeLevels, so it is copied before
            // activeLevels changes. EnumSet.copyOf throws on an empty collection that is not an
            // EnumSet, hence the check; an empty view stays empty because activeLevels ends up
            // equal to the received keys.
            offDirections = EnumSet.copyOf(offDirections);
        }

        Set<Direction> reportedKeys = receivedLevels.keySet();
        Preconditions.checkNotNull(reportedKeys, "set1");
        Preconditions.checkNotNull(this.activeLevels, "set2");
        Set<Direction> onDirections = Sets.difference(reportedKeys, this.activeLevels);
        if(!onDirections.isEmpty()) {
            onDirections = EnumSet.copyOf(onDirections);
        }

        // After these two steps activeLevels holds exactly the keys of this reading.
        this.activeLevels.removeAll(offDirections);
        this.activeLevels.addAll(onDirections);

        // Only lost directions trigger onLevelsChanged. Newly present ones show up only in the
        // map, which onLevelsReported sends on every reading, even an empty one.
        if(!offDirections.isEmpty())
            onLevelsChanged(this.getSession(), offDirections);
        onLevelsReported(this.getSession(), receivedLevels);
    }

    @Override
    public void onReady(BluetoothDevice device) {
        super.onReady(device);
        onStarted(this.getSession());
    }

    @Override
    public void onStarted(MotionSession session) {
        // Clearing means the first reading after a start reports no lost directions.
        this.activeLevels.clear();
        if(this.callbacks != null) this.callbacks.onStarted(session);
    }

    @Override
    public void onFailed(MotionSession session, SessionError reason) {
        this.activeLevels.clear();
        if(this.callbacks != null) this.callbacks.onFailed(session, reason);
    }

    @Override
    public void onStopped(MotionSession session) {
        this.activeLevels.clear();
        if(this.callbacks != null) this.callbacks.onStopped(session);
    }

    /**
     * Throws NullPointerException with this message once the session has been garbage collected.
     */
    public final MotionSession getSession() {
        MotionSession session = sessionRef.get();
        Preconditions.checkNotNull(session, "BLE callbacks are alive while the session is not");
        return session;
    }
}
