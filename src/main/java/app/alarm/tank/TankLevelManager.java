package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.LevelSnapshot;
import app.tank.sensor.LevelSnapshotCopy;
import app.tank.sensor.TankSensorListeners;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Keeps the latest level of each tank sensor, fed by SensorUpdateConsumer (a subject and a level
 * stream per sensor) and SensorDisconnectConsumer. Nothing in the app creates it yet.
 */
public final class TankLevelManager {
    public final TankSensorListeners tankStore;
    public final Scheduler subscriptionScheduler;
    public final Scheduler observeScheduler;

    public final Map<DeviceTankSensor, Subject<Integer>> sensorLevelSubjects = new ConcurrentHashMap<>();
    public final ConcurrentMap<DeviceTankSensor, CompositeDisposable> sensorSubscriptions = new ConcurrentHashMap<>();
    /** The levels by device identifier; a snapshot holds the four sensors of one device. */
    public final Map<String, LevelSnapshot> sensorStates = new ConcurrentHashMap<>();
    public Map<String, LevelSnapshotCopy> sensorConfigs = new HashMap<>();
    /** Signals each change of sensorStates. */
    public final Subject<Object> refreshSignal = PublishSubject.create();

    public TankLevelManager(TankSensorListeners tankStore, Scheduler subscriptionScheduler, Scheduler observeScheduler) {
        this.tankStore = tankStore;
        this.subscriptionScheduler = subscriptionScheduler;
        this.observeScheduler = observeScheduler;
    }

    /** Ends the sensor's level stream; its container stays for the next one. */
    public void cancelSensorSubscription(DeviceTankSensor sensor) {
        CompositeDisposable subscriptions = sensorSubscriptions.get(sensor);
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void updateSensorLevel(DeviceTankSensor sensor, int level) {
        LevelSnapshot existing = sensorStates.get(sensor.identifier());
        sensorStates.put(sensor.identifier(), existing != null
                ? LevelSnapshot.withValue(existing, sensor.tankSensor(), level)
                : LevelSnapshot.ofIndex(sensor.tankSensor(), level));
        refreshSignal.onNext(TankLevelManager.class);
    }
}
