/*
 * Keeps one SensorEntry per tracked sensor in entries. Registry data arrives through
 * onSensorChanged or the tank listener and goes to updateCalculator, which derives the fill rate
 * and calls updateEstimate. That call wakes the shared RefillNotifier, which posts notifications,
 * dispatches RefillEvents and may remove the sensor. While any entry exists, a PollTask every 500
 * ms re-estimates all entries on the executor. start must run before data is received, and stop
 * cancels polling, removes every entry and unregisters both listeners. Loops over entries iterate
 * copies, because removeSensor can run from inside an estimate.
 */
package app.refill;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.alarm.tank.SensorListener;
import app.alarm.tank.SensorManager;
import app.alarm.tank.TankAlarmNotifier;
import app.ble.discovery.TankEvents;
import app.component.Component;
import app.tank.sensor.CachePolicy;
import app.tank.sensor.DefaultSensorConfigRepository;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankSettingsPublisher;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankRegistry;
import app.util.ArgumentConsumer;

import com.google.common.collect.Sets;
import com.google.common.collect.FluentIterable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

/**
 * Manages the lifecycle and state of active refill operations for tank sensors.
 * <p>
 * The RefillManager listens to sensor data and connection changes to:
 * <ul>
 *   <li>Calculate fill progress and estimated end time using {@link RefillCalculator}</li>
 *   <li>Dispatch updates via {@link RefillNotifier}</li>
 *   <li>Notify listeners with {@link RefillEvent}</li>
 *   <li>Read settings such as vibration or notification mode</li>
 * </ul>
 */
public final class RefillManager implements app.refill.RefillComponent, Component, SensorRegistry.TankSensorListeners {
    /**
     * 500 ms, used both as the initial delay and as the delay between polls.
     */
    public static final long POLL_INTERVAL_MS = TimeUnit.MILLISECONDS.toMillis(500);

    public final SensorListener notifier;
    public final SensorRegistry dataSource;
    public final TankEvents sensorSource;
    public final SensorConfigRepository repository;
    public final Map<DeviceTankSensor, SensorEntry> entries;
    public final Executor executor;
    public final Collection<ArgumentConsumer<RefillEvent>> listeners;
    /** The same collections under the names the refill screen reads. */
    public final Collection<ArgumentConsumer<RefillEvent>> refillListeners;
    public final Map<DeviceTankSensor, SensorEntry> activeRefills;
    /**
     * A single notifier instance is shared by all calculators and is removed from each one by
     * identity in removeSensor.
     */
    public final ArgumentConsumer<RefillCalculator> calculatorListener = new RefillNotifier(this);
    public final TankEvents.TankEventListener tankListener = new TankEvents.TankEventsAdapter() {
        @Override
        public void onConnected(TankRecord tankRecord) {
            // Only fluid tanks are handled; other tank types are ignored.
            if (tankRecord.getTankType() != SensorType.FluidTank) return;
            // toList copies the matching keys, so removeSensor can change entries during the loop.
            // This ends any tracked refill for the tank that just connected.
            for (DeviceTankSensor sensor : FluentIterable.from(RefillManager.this.entries.keySet()).filter(DeviceTankSensor.ofIdentifier(tankRecord.getTankIdentifier())).toList()) {
                RefillManager.this.removeSensor(sensor);
            }
            // Clears both the in-progress and the completed notification for every sensor index of
            // the tank, including sensors that were never tracked. 234177 is the id that every
            // refill notification is posted under.
            for (DeviceTankSensor sensor : FluentIterable.from(CachePolicy.SENSOR_INDICES).transform(num -> DeviceTankSensor.of(tankRecord, num))) {
                TankAlarmNotifier notifications = (TankAlarmNotifier) RefillManager.this.notifier;
                notifications.cancelRefill(sensor);
                notifications.notificationManager.cancel(TankAlarmNotifier.completedTag(sensor), 234177);
            }
        }

        @Override
        public void onStart(TankRecord tankRecord) {
            if (tankRecord.getTankType() != SensorType.FluidTank) return;
            Set<DeviceTankSensor> sensors = RefillManager.this.entries.keySet();
            // Refreshes only when at least one tracked sensor belongs to this tank, and then
            // refreshes all entries from the registry's current data.
            boolean success = FluentIterable.from(sensors).anyMatch(DeviceTankSensor.ofIdentifier(tankRecord.getTankIdentifier()));
            if (success) {
                RefillManager manager = RefillManager.this;
                manager.updateFromData(manager.dataSource.getSensor());
            }
        }
    };
    public final ScheduledExecutorService scheduler;
    /**
     * Set by checkSettingsChanged from the notification type: 1 enables notifications and 2
     * enables vibration, so at most one of the two is true.
     */
    public boolean filling;
    public boolean vibrateEnabled;
    /**
     * Level, in the same units as RefillCalculator.level, at which a refill counts as complete for
     * notification and vibration.
     */
    public double refillThreshold;
    /**
     * Null whenever no poll is scheduled. addSensor schedules a poll only when this is null.
     */
    public ScheduledFuture<?> pollFuture;
    public final TankSettingsPublisher settings;

    public static final class SensorEntry {
        @NonNull
        public RefillCalculator calculator;
        @NonNull
        public RefillState state;
        /**
         * Level from the previous notifier call, compared with the new level to detect a crossing
         * of the threshold.
         */
        public double lastLevel;

        public SensorEntry(@NonNull RefillCalculator calculator, @NonNull RefillState state, double level) {
            if (calculator == null) {
                throw new NullPointerException("refillCalculator is marked non-null but is null");
            }
            if (state == null) {
                throw new NullPointerException("lastRefillState is marked non-null but is null");
            }
            this.calculator = calculator;
            this.state = state;
            this.lastLevel = level;
        }
    }

    public RefillManager(TankEvents sensorSource, SensorRegistry dataSource, SensorListener notifier, SensorConfigRepository repository, TankSettingsPublisher settings, Executor executor) {
        this.sensorSource = sensorSource;
        this.dataSource = dataSource;
        this.notifier = notifier;
        this.repository = repository;
        this.settings = settings;
        this.executor = executor;
        this.scheduler = Executors.newScheduledThreadPool(0);
        this.listeners = new CopyOnWriteArrayList<>();
        this.entries = new HashMap();
        // These are aliases rather than copies, so changes through either name are visible through
        // both.
        this.refillListeners = this.listeners;
        this.activeRefills = this.entries;
    }

    @Override
    public void onSensorChanged(TankRegistry tankData) {
        updateFromData(tankData);
    }

    public void refreshNotifications() {
        // When notifications were switched on or off, ongoing refill notifications are cancelled
        // first. The re-estimate below re-posts them if they are still enabled.
        if (checkSettingsChanged()) {
            for (DeviceTankSensor sensor : FluentIterable.from(entries.keySet()).toList()) {
                ((TankAlarmNotifier) notifier).cancelRefill(sensor);
            }
        }
        syncSensorStates();
    }

    @Override
    public void start() {
        // Settings are loaded before listeners are registered, so the first update already sees
        // the notification mode and threshold. sensorSource must be a SensorManager for the casts
        // here and elsewhere.
        checkSettingsChanged();
        dataSource.addListener(this);
        ((SensorManager) sensorSource).listeners.add(tankListener);
    }

    public void addSensor(DeviceTankSensor sensor) {
        // A duplicate add does not reset anything; it only recomputes the estimate with the
        // current connection state.
        if (entries.containsKey(sensor)) {
            SensorEntry entry = entries.get(sensor);
            entry.calculator.updateEstimate(((SensorManager) sensorSource).getConnectedIds().contains(sensor.identifier()));
            return;
        }

        TankInfo tankData = ((DefaultSensorConfigRepository) repository).obtainSensor(sensor);
        RefillCalculator calculator = new RefillCalculator(sensor, tankData);
        // The entry is in place before any estimate runs, because RefillNotifier ignores sensors
        // that are missing from entries.
        entries.put(sensor, new SensorEntry(calculator, RefillState.Idle, 0.00d));

        calculator.startTime = System.currentTimeMillis();
        calculator.fillRate = -Double.MAX_VALUE;
        calculator.lastLevel = -Double.MAX_VALUE;
        calculator.lastReadingMillis = 0.00d;
        calculator.baseLevel = 0.00d;
        calculator.lastReadingTime = 0;
        calculator.level = 0.00d;
        calculator.fillLevel = 0;
        // Long.MAX_VALUE marks that no estimate exists yet, and startTime set to now opens the
        // sample window.
        calculator.estimatedEndTime = Long.MAX_VALUE;
        calculator.notifyListeners();

        // The notifier is attached after the reset, so it first sees this calculator through the
        // seeding update below.
        calculator.listeners.add(calculatorListener);
        // Seeds the calculator from current registry data; if the sensor already has a reading,
        // fillRate becomes 0.0001 and an estimate is published.
        updateCalculator(dataSource.getSensor(), calculator);

        if (pollFuture == null && !entries.isEmpty()) {
            // Fixed delay, so a slow poll pushes the next one back instead of overlapping it.
            pollFuture = scheduler.scheduleWithFixedDelay(
                    new PollTask(this),
                    POLL_INTERVAL_MS,
                    POLL_INTERVAL_MS,
                    TimeUnit.MILLISECONDS);
        }
    }

    public void removeSensor(DeviceTankSensor sensor) {
        SensorEntry entry = entries.remove(sensor);
        // Removing a sensor that is not tracked does nothing; in particular, no event is sent.
        if (entry == null) return;

        entry.calculator.listeners.remove(calculatorListener);

        ((TankAlarmNotifier) notifier).cancelRefill(sensor);
        if (sensor == null) {
            throw new NullPointerException("tankSensor is marked non-null but is null");
        }
        // Listeners receive Idle with progress 0, the current time and level 100.
        dispatchEvent(new RefillEvent(sensor, RefillState.Idle, 0, System.currentTimeMillis(), 100.00d));
        if (entries.isEmpty()) {
            if (pollFuture != null) {
                // Cancelling with true may interrupt a poll that is in progress.
                pollFuture.cancel(true);
                pollFuture = null;
            }
        }
    }

    public final void dispatchEvent(RefillEvent event) {
        for (ArgumentConsumer<RefillEvent> listener : listeners) {
            listener.accept(event);
        }
    }

    public final void syncSensorStates() {
        // Connection state is read once per pass and shared by every sensor in the pass.
        Collection<String> connectedIds = ((SensorManager) sensorSource).getConnectedIds();
        // Iterates a copy because updateEstimate can lead to removeSensor through RefillNotifier.
        for (DeviceTankSensor sensor : Sets.newLinkedHashSet(entries.keySet())) {
            SensorEntry entry = entries.get(sensor);
            entry.calculator.updateEstimate(connectedIds.contains(sensor.identifier()));
        }
    }

    public final void updateFromData(TankRegistry source) {
        for (SensorEntry entry : Sets.newLinkedHashSet(entries.values())) {
            updateCalculator(source, entry.calculator);
        }
    }

    public final void updateCalculator(TankRegistry source, RefillCalculator calculator) {
        if (source.sensorStates.containsKey(calculator.sensor.identifier())) {

            // The raw level goes through the tank's curve before it is used as a percentage.
            double value = calculator.smoother.valueAt(source.getLevel(calculator.sensor));
            long lastReadingTime = source.sensorStates.get(calculator.sensor.identifier()).timestamp;
            boolean containsConnectedId = ((SensorManager) sensorSource).getConnectedIds().contains(calculator.sensor.identifier());

            // Only strictly newer readings are used, so repeated or stale registry updates leave
            // the calculator unchanged.
            if (lastReadingTime > calculator.lastReadingTime) {
                calculator.baseLevel = value;
                calculator.lastReadingTime = lastReadingTime;

                // The first reading becomes the rate anchor and gets a minimal rate, because no
                // time span exists yet to measure over.
                if (calculator.fillRate < 0.0d) {
                    calculator.lastLevel = value;
                    calculator.lastReadingMillis = lastReadingTime;
                    calculator.fillRate = 0.0001d;
                } else {
                    // Example: the anchor is 40% at t0 and the reading is 46% at t0 + 60 s, giving
                    // 6 / 60 = 0.1 %/s; 54% remains, so the estimate is 540 s. A falling level is
                    // floored to 0.0001 %/s, so the estimate caps at 240 min.
                    double seconds = (lastReadingTime - calculator.lastReadingMillis) / 1000.0d;
                    calculator.fillRate = Math.max(0.0001d, (value - calculator.lastLevel) / seconds);
                }
                calculator.updateEstimate(containsConnectedId);
            }
        }
    }

    @Override
    public void stop() {
        // Polling is stopped before the entries are removed, so no poll runs against entries that
        // are partly torn down.
        if (pollFuture != null) {
            pollFuture.cancel(true);
            pollFuture = null;
        }

        // Iterate over a copy, removeSensor modifies the map
        for (DeviceTankSensor sensor : Sets.newLinkedHashSet(entries.keySet())) {
            // Each removal cancels its notification and sends an Idle event.
            removeSensor(sensor);
        }

        ((SensorManager) sensorSource).listeners.remove(tankListener);
        dataSource.removeListener(this);
    }

    public final boolean checkSettingsChanged() {
        // Returns true only when the notification mode turns on or off; changes to vibration or
        // the threshold alone return false.
        boolean wasFilling = filling;
        filling = ((SettingsStore) settings).getRefillNotificationType() == 1;
        vibrateEnabled = ((SettingsStore) settings).getRefillNotificationType() == 2;
        refillThreshold = ((SettingsStore) settings).getRefillNotificationLevel();
        return wasFilling != filling;
    }
}
