package app.alarm.tank;

import com.google.common.collect.ImmutableList;

import app.client.core.next.data.sensor.MotionSettingsStore;
import app.client.core.next.service.MotionDirectionService;
import app.component.Component;
import app.db.motion.MotionEvent2;
import app.db.motion.MotionEventDao;
import app.motion.MotionActivationScheduler;
import app.tank.sensor.SettingsObservables;
import app.tank.sensor.SettingsStore;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;
import app.tanks.core.sensor.EventMarker;
import app.tanks.core.sensor.SensorCallback;
import app.tanks.core.sensor.SensorHolder;
import app.tanks.core.sensor.SensorKey;
import app.tanks.core.sensor.SensorMarker;

import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.LocalTime;

/**
 * The motion alarm. It knows the motion sensors that report (one per device and direction), the
 * armed directions (the stored choice) and whether the system is armed. While it is, every
 * movement that an armed direction reports is stored in the motion_events table.
 *
 * Listeners hear of changed sensors or a changed choice of directions (onCreated), of arming and
 * disarming (onUpdated) and of each stored movement (onEventReceived). The timers of
 * MotionActivationScheduler arm and disarm it, and so does entering or leaving the activation time
 * window when its settings change.
 */
public class MotionService implements SensorCallbacks, SensorCallback, MotionDirectionService,
        MotionActivationScheduler.ActivationCallbacks, Component {

    public final SensorManager sensorManager;
    public final MotionSettingsStore settingsStore;
    public final MotionEventDao eventDao;
    public final MotionActivationScheduler scheduler;

    public final Collection<SensorCallbacks.SensorCallbackListener> listeners = new CopyOnWriteArrayList<>();
    public final Set<SensorKey> availableSensors = new LinkedHashSet<>();
    public final Set<Direction> enabledDirections = EnumSet.noneOf(Direction.class);
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /** Whether the system is armed. */
    public boolean systemActive;
    /** The same as systemActive, under the name the power button reads. */
    public boolean active;

    public MotionService(EventMarker sensors, MotionSettingsStore settingsStore, SensorMarker events,
                         MotionActivationScheduler scheduler) {
        this.sensorManager = (SensorManager) sensors;
        this.settingsStore = settingsStore;
        this.eventDao = (MotionEventDao) ((SensorHolder) events).eventDao;
        this.scheduler = scheduler;
        this.enabledDirections.addAll(settingsStore.getActiveDirections());
    }

    @Override
    public void start() {
        sensorManager.dataListeners.add(this);
        scheduler.listeners.add(this);
        // a change of the time window or its switch may start or end it
        final SettingsStore settings = (SettingsStore) settingsStore;
        final List<androidx.arch.core.util.Function<SettingsStore, Object>> window = ImmutableList.of(
                SettingsStore::isMotionAlarmsTimeEnabled,
                SettingsStore::getMotionAlarmsStartTime,
                SettingsStore::getMotionAlarmsEndTime);
        disposables.add(SettingsObservables.observeSettings(settings)
                .compose(SettingsObservables.observeAll(settings, window))
                .subscribe(new RefreshConsumer(this)));
        // the choice of armed directions may also change in the settings
        disposables.add(SettingsObservables.observeSetting(settings, "pref_motion_alarms_active_directions")
                .subscribe(store -> reloadDirections()));
        updateActivationFromSchedule();
    }

    @Override
    public void stop() {
        disposables.clear();
        scheduler.listeners.remove(this);
        sensorManager.dataListeners.remove(this);
    }

    public Collection<SensorKey> getAvailableSensors() {
        return ImmutableList.copyOf(availableSensors);
    }

    /** Arms or disarms the system. */
    public void setActive(boolean active) {
        if (this.systemActive == active) {
            return;
        }
        this.systemActive = active;
        this.active = active;
        timber.log.Timber.tag("motion_alarm").i(active ? "Motion alarm armed" : "Motion alarm disarmed");
        for (SensorCallbacks.SensorCallbackListener listener : listeners) {
            listener.onUpdated(this);
        }
    }

    /**
     * With the activation time window switched on, the system is armed inside the window and
     * disarmed outside it. A window whose end comes before its start runs over midnight.
     */
    public void updateActivationFromSchedule() {
        final SettingsStore settings = (SettingsStore) settingsStore;
        if (!settings.isMotionAlarmsTimeEnabled()) {
            return;
        }
        final LocalTime now = new LocalTime();
        final LocalTime start = settings.getMotionAlarmsStartTime();
        final LocalTime end = settings.getMotionAlarmsEndTime();
        final boolean inside = start.isAfter(end)
                ? !now.isBefore(start) || now.isBefore(end)
                : !now.isBefore(start) && now.isBefore(end);
        setActive(inside);
    }

    /** Reads the armed directions again from the settings. */
    public void reloadDirections() {
        final Set<Direction> stored = settingsStore.getActiveDirections();
        if (!stored.equals(enabledDirections)) {
            enabledDirections.clear();
            enabledDirections.addAll(stored);
            notifyChanged();
        }
    }

    /** Tells the listeners that the sensors or the armed directions have changed. */
    public void notifyChanged() {
        for (SensorCallbacks.SensorCallbackListener listener : listeners) {
            listener.onCreated(this);
        }
    }

    @Override
    public void onActivate() {
        setActive(true);
    }

    @Override
    public void onDeactivate() {
        setActive(false);
    }

    /** The sensors that stopped reporting. */
    @Override
    public void onSensorsChanged(Set<SensorKey> removed) {
        if (availableSensors.removeAll(removed)) {
            notifyChanged();
        }
    }

    /**
     * A report of one sensor: it is known from now on, and a movement (a level above 0) is stored
     * while the system and the sensor's direction are armed.
     */
    @Override
    public void onSensorEvent(SensorKey sensor, EventCounter level) {
        if (availableSensors.add(sensor)) {
            notifyChanged();
        }
        if (level.count <= 0 || !systemActive || !enabledDirections.contains(sensor.direction)) {
            return;
        }
        final MotionEvent2 event = new MotionEvent2();
        event.direction = sensor.direction;
        event.timestamp = System.currentTimeMillis();
        eventDao.insert(event);
        for (SensorCallbacks.SensorCallbackListener listener : listeners) {
            listener.onEventReceived(this, sensor);
        }
    }

    /**
     * A listener of this service that takes it as a MotionService (the activation screen's
     * presenter).
     */
    public interface SensorCallbackListener extends SensorCallbacks.SensorCallbackListener {

        void onEventReceived(MotionService sensors, SensorKey sensor);

        void onCreated(MotionService sensors);

        void onUpdated(MotionService sensors);

        @Override
        default void onEventReceived(SensorCallbacks sensors, SensorKey sensor) {
            onEventReceived((MotionService) sensors, sensor);
        }

        @Override
        default void onCreated(SensorCallbacks sensors) {
            onCreated((MotionService) sensors);
        }

        @Override
        default void onUpdated(SensorCallbacks sensors) {
            onUpdated((MotionService) sensors);
        }
    }
}
