/*
 * Tracks one BLE session per tank identifier for fluid tanks, tire probes and motion sensors,
 * wiring each session's events into caches and listener lists. start attaches every stored fluid
 * tank and tire without enabling it, seeds fluid levels and tire states from storage, publishes a
 * TankRegistry and subscribes the tire refresh pipeline. stop disposes that pipeline and closes
 * every session. Fluid readings rebuild currentState through publishState for the state listeners.
 * Tire readings are merged into tireStates, and their identifiers go into refreshSubject, which
 * TankUpdateConsumer consumes on the main-executor scheduler. Motion counters go to the data
 * listeners, and connection changes go to the event and signal listeners.
 */
package app.alarm.tank;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import com.google.common.collect.Maps;

import ble.motion.ConnectableSession;
import ble.motion.DeviceSession;
import ble.motion.MotionSession;
import ble.motion.ProbeSession;
import ble.motion.SessionError;
import ble.motion.SessionFactory;
import app.ble.discovery.TankEvents;
import app.ble.discovery.TpmsSession;
import app.component.Component;
import app.tank.scheduling.MainThreadExecutor;
import app.tank.sensor.CachePolicy;
import app.tank.sensor.LevelSnapshot;
import app.tank.sensor.LevelSnapshotCopy;
import app.tank.sensor.ReplaceTankListTransaction;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.SensorType;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankModel;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSelectorTag;
import app.tank.sensor.TankSensorRepository;
import app.tank.sensor.TankTypePredicate;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.SetPressureTransaction;
import app.tanks.core.calibration.SetTemperatureTransaction;
import app.tank.sensor.calibration.SetVoltageTransaction;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TireMarker;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;
import app.tanks.core.sensor.EventMarker;
import app.tanks.core.sensor.SensorCallback;
import app.tanks.core.sensor.SensorKey;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends TankEventDispatcher and hands it the live listener lists through the protected accessors
 * near the end, so a single instance serves the tank, tire and motion interfaces at once.
 */
public final class SensorManager extends TankEventDispatcher implements TankEvents, SensorRegistry, TireMarker, Component, EventMarker,
        app.client.core.tanks.service.ConnectionTracker {

    /**
     * Every use casts this to TankSensorRepository, so the object passed in must be one, or the
     * first access throws ClassCastException.
     */
    public final TankSelectorTag fluidDevices;
    /**
     * Every use casts this to TireRepository, which is therefore a precondition on the constructor
     * argument.
     */
    public final DeviceListener tireDevices;

    /**
     * attachDevice asks this for one session per record, choosing the factory method by the
     * record's type.
     */
    public final SessionFactory connectionFactory;

    /**
     * Keyed by getTankIdentifier, with at most one session per identifier: attachDevice skips
     * identifiers already present, and removeSession is the only place that removes them.
     */
    public final Map<String, DeviceSession> sessions;
    /**
     * Identifiers whose session last reported a connection; the onConnected handlers add them, and
     * the disconnect handlers and removeSession drop them.
     */
    public final Set<String> connectedIds;
    /**
     * Identifiers attached with start=true that have neither connected nor failed yet; the first
     * successful connection consumes the entry and runs clearDevice exactly once.
     */
    public final Set<String> pendingIds;
    /**
     * Latest four fluid levels per tank; publishState publishes TankRegistry.EMPTY whenever this
     * map is empty, whatever the other maps hold.
     */
    public final Map<String, LevelSnapshot> fluidReadings;
    /**
     * Latest four temperature values per fluid tank, cached from onLevelsChanged only and never
     * written to the repository.
     */
    public final Map<String, LevelSnapshotCopy> temperatureReadings;
    /**
     * Latest TireSensorInfo per tire; each update builds a new value from copyStateFor and
     * replaces the entry, so fields an event does not touch keep their earlier values.
     */
    public final Map<String, TireSensorInfo> tireStates;
    /**
     * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners (for
     * instance through ListenerSubscription.cancel) while an event is being dispatched, without a
     * ConcurrentModificationException.
     */
    public final List<TankEvents.TankEventListener> listeners;
    /**
     * Receives one SignalLevel per record through notifySignal: HighSignal on connect, NoSignal on
     * disconnect, and the reported level for fluid signal events.
     */
    public final List<TankEvents.TankDataListener> signalListeners;
    /**
     * Receives the whole TankRegistry every time publishState runs.
     */
    public final List<SensorRegistry.SensorListener> stateListeners;
    /**
     * Not dispatched to within this class; exposed through tireListenerList and the
     * positionListeners and tireStateListeners views.
     */
    public final List<PositionVisitor> pressureListeners;
    /**
     * Receives motion counters per SensorKey, plus the set built when motion sensors are removed.
     */
    public final List<SensorCallback> dataListeners;
    /**
     * Runs on mainExecutor, so TankUpdateConsumer is always called there, whatever thread the
     * emission came from.
     */
    public final io.reactivex.Scheduler scheduler;
    /**
     * A PublishSubject delivers only to current subscribers, so identifiers emitted before start
     * subscribes, or after stop clears the subscription, are dropped.
     */
    public final io.reactivex.subjects.Subject<String> refreshSubject;
    /**
     * Holds only the refresh pipeline subscription, and stop clears it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Stays EMPTY until publishState first runs with at least one fluid reading.
     */
    public TankRegistry currentState = TankRegistry.EMPTY;

    /**
     * Only stores the collaborators and creates empty collections; no session exists and no
     * pipeline is subscribed until start runs.
     */
    public SensorManager(TankSelectorTag fluidDevices,
                         DeviceListener tireDevices,
                         SessionFactory connectionFactory,
                         MainThreadExecutor mainExecutor) {

        this.fluidDevices = fluidDevices;
        this.tireDevices = tireDevices;

        this.connectionFactory = connectionFactory;

        sessions = new HashMap<>();
        connectedIds = new HashSet<>();
        pendingIds = new HashSet<>();
        fluidReadings = new HashMap<>();
        temperatureReadings = new HashMap<>();
        tireStates = new HashMap<>();
        listeners = new CopyOnWriteArrayList<>();
        signalListeners = new CopyOnWriteArrayList<>();
        stateListeners = new CopyOnWriteArrayList<>();
        pressureListeners = new CopyOnWriteArrayList<>();
        dataListeners = new CopyOnWriteArrayList<>();
        // Schedulers.from wraps the executor, so every task observeOn schedules is handed to
        // mainExecutor.
        scheduler = io.reactivex.schedulers.Schedulers.from(mainExecutor);
        refreshSubject = io.reactivex.subjects.PublishSubject.create();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // Type ordinals: 0 = fluid tank, 1 = tire pressure, 2 = motion sensor.
    public static void clearDevice(SensorManager manager, TankRecord record) {
        // Runs only from the onConnected handlers, the first time a pending identifier connects. A
        // fluid tank has its stored tank cleared, a tire is inserted into the repository if
        // absent, and a motion sensor needs nothing. Because the switch is on ordinals, reordering
        // SensorType's constants changes which branch runs, and any ordinal outside 0 to 2 throws.
        switch (record.getTankType().ordinal()) {
            case 2:
                break;

            case 0:
                ((TankSensorRepository) manager.fluidDevices).clearTank(record);
                break;

            case 1:
                ((TireRepository) manager.tireDevices).insertIfAbsent(record);
                break;

            default:
                throw new IllegalStateException("Unexpected type: " + record.getTankType());
        }
    }

    /**
     * Calls every signal listener in registration order. The method is static with an explicit
     * manager so the anonymous callback objects can call it.
     */
    public static void notifySignal(SensorManager manager, TankRecord record, SignalLevel level) {
        for (TankEvents.TankDataListener listener : manager.signalListeners) {
            listener.onDataUpdated(record, level);
        }
    }

    /**
     * Feeds the identifier into the refresh pipeline; if start has not subscribed yet, the value
     * is lost.
     */
    public static void markUpdated(SensorManager manager, TankRecord record) {
        manager.refreshSubject.onNext(record.getTankIdentifier());
    }

    @Override
    public void start() {

        // Stored fluid tanks, then stored tires, are attached with start=false: their sessions
        // exist but stay disabled, and nothing enters pendingIds. Identifiers already attached are
        // skipped.
        for (TankRecord device : ((TankSensorRepository) fluidDevices).findAllSensors()) {
            attachDevice(device, false);
        }

        for (TankRecord device : ((TireRepository) tireDevices).findAll()) {
            attachDevice(device, false);
        }

        // toList copies the fluid records out of sessions, so the loop does not walk the live map;
        // sessions attached before start are included too.
        java.util.ListIterator fluidRecords = com.google.common.collect.FluentIterable.from(sessions.values())
                .transform(DeviceSession::getInfo)
                .filter(new TankTypePredicate(SensorType.FluidTank))
                .toList()
                .listIterator();

        while (fluidRecords.hasNext()) {
            TankRecord device = (TankRecord) fluidRecords.next();

            TankSensorRepository repository = (TankSensorRepository) fluidDevices;
            // Already guaranteed by the filter; it would throw IllegalArgumentException only if
            // that filter changed.
            Preconditions.checkArgument(device.getTankType() == SensorType.FluidTank);

            // Prefer the managed record itself, otherwise load the stored tank.
            TankModel tank = device instanceof TankModel ? (TankModel) device : null;
            // A record that is not a live Realm-managed TankModel is replaced by a repository
            // lookup, which may return null; a null tank seeds nothing.
            if (tank == null || !io.realm.RealmObject.isManaged(tank)) {
                tank = repository.findTank(device.getTankIdentifier());
            }

            // levels stays null when no tank was found or the stored list is empty, and the tank
            // then gets no snapshot.
            List levels = null;
            if (tank != null) {
                AbstractList storedLevels = tank.getLevels();
                if (!storedLevels.isEmpty()) {
                    levels = Collections.unmodifiableList(storedLevels);
                }
            }

            // Seeds only when the stored count equals CachePolicy.LEVELS.size(), then reads the
            // first four entries as Integer. For example, stored [10, 20, 30, 40] becomes
            // LevelSnapshot(10, 20, 30, 40, now): the timestamp is the moment start ran, not when
            // the levels were stored.
            if (levels != null && levels.size() == CachePolicy.LEVELS.size()) {
                LevelSnapshot snapshot = new LevelSnapshot((Integer) levels.get(0), (Integer) levels.get(1),
                        (Integer) levels.get(2), (Integer) levels.get(3), System.currentTimeMillis());
                fluidReadings.put(device.getTankIdentifier(), snapshot);
            }
        }

        // A single publish after seeding; if no tank had stored levels, fluidReadings is empty and
        // the state listeners receive EMPTY.
        publishState();

        // The pipeline is set up before the tire seeding loop, and TankUpdateConsumer receives updates
        // on scheduler, which is built from mainExecutor.
        disposables.add(refreshSubject
                .groupBy(io.reactivex.internal.functions.Functions.identity())
                .flatMap(DebounceFunction.INSTANCE, false, Integer.MAX_VALUE)
                .observeOn(scheduler)
                .subscribe(new TankUpdateConsumer(this)));

        // Each attached tire's state is built from the cached entry plus the stored temperature,
        // pressure and voltage. Its identifier is then emitted so TankUpdateConsumer sees the
        // seeded value.
        java.util.ListIterator tireRecords = com.google.common.collect.FluentIterable.from(sessions.values())
                .transform(DeviceSession::getInfo)
                .filter(new TankTypePredicate(SensorType.TirePressure))
                .toList()
                .listIterator();

        while (tireRecords.hasNext()) {
            TankRecord record = (TankRecord) tireRecords.next();

            // Keeps any cached signal strength and timestamp; an identifier never seen before
            // starts from an empty builder.
            TireSensorInfo.Builder builder = copyStateFor(record);
            TireRepository tireRepository = (TireRepository) tireDevices;

            // Repeats the filter's guarantee before each of the three findTireById lookups, one
            // per stored field.
            Preconditions.checkArgument(record.getTankType() == SensorType.TirePressure);
            // The stored temperature is a Celsius number, wrapped through Temperature.fromCelsius.
            builder.setTemperature(Temperature.fromCelsius(
                    tireRepository.findTireById(record.getTankIdentifier()).getTemperature()));
            Preconditions.checkArgument(record.getTankType() == SensorType.TirePressure);
            builder.setPressure(new Pressure(tireRepository.findTireById(record.getTankIdentifier()).getPressure()));
            Preconditions.checkArgument(record.getTankType() == SensorType.TirePressure);
            builder.setVoltage(tireRepository.findTireById(record.getTankIdentifier()).getVoltage());

            tireStates.put(record.getTankIdentifier(), builder.build());
            refreshSubject.onNext(record.getTankIdentifier());
        }
    }

    @Override
    public void stop() {

        // clear, unlike dispose, leaves the CompositeDisposable usable, so a later start can add a
        // new pipeline subscription.
        disposables.clear();

        // Iterates a copy because removeSession removes from sessions; iterating the live values
        // would throw ConcurrentModificationException. Each fluid session removed triggers its own
        // publishState, so the state listeners hear once per fluid tank.
        for (Iterator iterator = com.google.common.collect.Lists.newArrayList(sessions.values()).iterator(); iterator.hasNext();) {
            DeviceSession session = (DeviceSession) iterator.next();
            removeSession(session.getInfo());
        }
    }

    /**
     * Once an identifier is attached, a second call returns at once without changing the enabled
     * state or pendingIds, so a later start=true does not re-arm the first-connect clear.
     */
    public final void attachDevice(TankRecord record, boolean start) {
        if (sessions.containsKey(record.getTankIdentifier())) {
            return;
        }

        DeviceSession session;

        // Each type gets its own kind of session and its own callback object, set before
        // setEnabled at the end, so events raised once the session is enabled reach this manager.
        switch (record.getTankType().ordinal()) {
            case 0:
                ConnectableSession connectableSession = connectionFactory.createConnectable(record);
                session = connectableSession;
                connectableSession.setCallbacks(fluidListener);
                break;

            case 1:
                ProbeSession probeSession = connectionFactory.createProbe(record);
                session = probeSession;
                probeSession.setCallbacks(tireListener);
                break;

            case 2:
                MotionSession motionSession = connectionFactory.createMotion(record);
                session = motionSession;
                motionSession.setCallbacks(sessionListener);
                break;

            default:
                throw new IllegalStateException("Unexpected type: " + record.getTankType());
        }

        sessions.put(record.getTankIdentifier(), session);

        // Only start=true marks the identifier pending, which makes the first successful
        // connection run clearDevice and onStop. start passes false, so devices loaded from
        // storage are not cleared when they connect.
        if (start) {
            pendingIds.add(record.getTankIdentifier());
        }

        // The enabled flag mirrors start: sessions attached by start stay disabled until something
        // else enables them.
        session.setEnabled(start);
    }

    /**
     * Closes the session and drops its cached readings, then calls onConnected on every event
     * listener, then deletes the stored record by type, with nothing deleted for motion sensors.
     * If the record was not attached, removeSession returns early but the listener calls and the
     * deletion still happen.
     */
    public void detachDevice(TankRecord record) {
        removeSession(record);

        for (TankEvents.TankEventListener listener : listeners) {
            listener.onConnected(record);
        }

        switch (record.getTankType().ordinal()) {
            case 0:
                ((TankSensorRepository) fluidDevices).removeTank(record);
                break;

            case 1:
                ((TireRepository) tireDevices).deleteDevice(record);
                break;

            case 2:
                break;

            default:
                throw new IllegalStateException("Unexpected type: " + record.getTankType());
        }
    }

    /**
     * Returns a new builder seeded from the cached tire state, so callers change one field and
     * store a fresh TireSensorInfo while the cached value stays untouched; with no cached state
     * the builder is empty.
     */
    public final TireSensorInfo.Builder copyStateFor(TankRecord record) {
        TireSensorInfo state = tireStates.get(record.getTankIdentifier());

        TireSensorInfo.Builder copy;

        if (state != null) {
            copy = new TireSensorInfo.Builder();
            copy.setSignalStrength(state.signalStrength);
            copy.setTemperature(state.temperature);
            copy.setPressure(state.pressure);
            copy.setVoltage(state.voltage);
            copy.elapsedTimestamp = state.elapsedTimestamp;
            // The timestamp flag is set to true whenever a cached state exists, even if that
            // state's timestamp was never set.
            copy.hasElapsedTimestamp = true;
        } else {
            copy = new TireSensorInfo.Builder();
        }
        return copy;
    }

    public final void publishState() {
        TankRegistry registry;

        // With no fluid readings, EMPTY is published even when sessions or temperature readings
        // exist; for example, removing the last fluid tank publishes EMPTY.
        if (fluidReadings.isEmpty()) {
            registry = TankRegistry.EMPTY;
        } else {
            Map<String, DeviceSession> sessions = this.sessions;
            com.google.common.base.Function<DeviceSession, TankRecord> toInfo = DeviceSession::getInfo;
            // Maps.transformValues returns a view over sessions that applies getInfo to each
            // session when it is read.
            Map<String, TankRecord> sessionInfos = Maps.transformValues(sessions, toInfo);
            registry = new TankRegistry(sessionInfos, fluidReadings, temperatureReadings);
        }

        // currentState is assigned before any listener is called, so getSensor inside a listener
        // already returns the new registry.
        currentState = registry;

        for (SensorListener listener : stateListeners) {
            listener.onSensorChanged(currentState);
        }
    }

    @Override
    public void addListener(SensorListener sensorListener) {
        // The copy-on-write list accepts duplicates, so a listener added twice is called twice per
        // publish.
        stateListeners.add(sensorListener);
    }

    @Override
    public void removeListener(SensorListener sensorListener) {
        // Removes only the first matching entry, so a listener added twice needs two removals.
        stateListeners.remove(sensorListener);
    }

    @Override
    public TankRegistry getSensor() {
        // Returns the last registry built by publishState: EMPTY until start or the first fluid
        // reading, and again whenever fluidReadings becomes empty.
        return currentState;
    }

    public Collection<TankRecord> getDevices() {
        // Builds an immutable list at call time, keeping the records whose sessions pass
        // UnknownSensorFilter; devices attached later do not appear in a list already returned.
        return com.google.common.collect.FluentIterable.from(sessions.values())
                .filter(new UnknownSensorFilter(this)::apply)
                .transform(DeviceSession::getInfo)
                .toList();
    }

    public final void removeSession(TankRecord record) {
        // Shared by stop and detachDevice; an identifier that is not attached makes this a no-op,
        // so a second call returns at once.
        DeviceSession session = sessions.remove(record.getTankIdentifier());

        if (session == null) {
            return;
        }

        pendingIds.remove(record.getTankIdentifier());
        connectedIds.remove(record.getTankIdentifier());

        // Clears only the cache for the record's type; motion sensors keep no cached readings.
        if (record.getTankType() == SensorType.FluidTank) {
            fluidReadings.remove(record.getTankIdentifier());
            temperatureReadings.remove(record.getTankIdentifier());
        } else if (record.getTankType() == SensorType.TirePressure) {
            tireStates.remove(record.getTankIdentifier());
        }

        session.close();

        // Only fluid removals call publishState, so the state listeners hear of a removal only for
        // fluid tanks.
        if (record.getTankType() == SensorType.FluidTank) {
            publishState();
        }
    }

    /**
     * Motion callbacks: connection changes go to the event and signal listeners and counters go to
     * the data listeners; none of them touch the reading caches or call publishState.
     */
    public final MotionSession.MotionCallbacks sessionListener = new MotionSession.MotionCallbacks() {

        @Override
        public void onStarted(MotionSession session) {
            onConnected(session);
        }

        // pendingIds.remove returns true only once per start=true attach, so clearDevice and
        // onStop run on the first connection and not on reconnects. In every callback set, the
        // listener methods used are onStop on the first connect, onDisconnected on each connect,
        // onStart on each disconnect, and onConnected on detach.
        public void onConnected(MotionSession session) {
            timber.log.Timber.tag("ss_manager").i("Session (%2$s) %1$s is connected", session.getInfo().getTankIdentifier(), session.getInfo().getTankType());

            if (pendingIds.remove(session.getInfo().getTankIdentifier())) {
                clearDevice(SensorManager.this, session.getInfo());

                for (TankEvents.TankEventListener listener : listeners) {
                    listener.onStop(session.getInfo());
                }
            }

            connectedIds.add(session.getInfo().getTankIdentifier());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onDisconnected(session.getInfo());
            }

            notifySignal(SensorManager.this, session.getInfo(), SignalLevel.HighSignal);
        }

        @Override
        public void onStopped(MotionSession session) {
            onDisconnected(session);
        }

        public void onDisconnected(MotionSession session) {
            timber.log.Timber.tag("ss_manager").i("Session (%2$s) %1$s is disconnected", session.getInfo().getTankIdentifier(), session.getInfo().getTankType());

            // Leaves pendingIds alone; only a connect or a failure clears a pending mark.
            connectedIds.remove(session.getInfo().getTankIdentifier());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onStart(session.getInfo());
            }

            notifySignal(SensorManager.this, session.getInfo(), SignalLevel.NoSignal);
        }

        @Override
        public void onFailed(MotionSession session, SessionError error) {
            onConnectFailed(session, error);
        }

        // A failure drops the pending mark, so a later successful connection skips clearDevice and
        // onStop; connectedIds is left as it was.
        public void onConnectFailed(MotionSession session, SessionError error) {
            timber.log.Timber.tag("ss_manager").w("Session %s is failed to connect: %s", session.getInfo().getTankIdentifier(), error);

            pendingIds.remove(session.getInfo().getTankIdentifier());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onError(session.getInfo(), error);
            }
        }

        @Override
        public void onLevelsReported(MotionSession session, Map<Direction, EventCounter> sensors) {
            onMotion(session, sensors);
        }

        // Logs every direction first, then calls each data listener once per direction with a
        // SensorKey built from the session's record and that direction. For example, two
        // directions and three listeners give six onSensorEvent calls.
        public void onMotion(MotionSession session, Map<Direction, EventCounter> sensors) {

            for (Map.Entry<Direction, EventCounter> entry : sensors.entrySet()) {
                timber.log.Timber.tag("ss_manager").v("Sensors (%s): motion level [%d] at [%s]",
                        session.getInfo().getTankIdentifier(),
                        entry.getValue().count,
                        entry.getKey());
            }

            for (Map.Entry<Direction, EventCounter> entry : sensors.entrySet()) {
                for (SensorCallback listener : dataListeners) {
                    listener.onSensorEvent(SensorKey.of(session.getInfo(), entry.getKey()), entry.getValue());
                }
            }
        }

        @Override
        public void onLevelsChanged(MotionSession session, Set<Direction> directions) {
            onSensorsRemoved(session, directions);
        }

        // ReadingMapper maps each direction for this session, toSet drops equal results, and every
        // data listener receives the same immutable set in a single call.
        public void onSensorsRemoved(MotionSession session, Set<Direction> directions) {

            for (Direction direction : directions) {
                timber.log.Timber.tag("ss_manager").v("Sensors (%s): removed at [%s]", session.getInfo().getTankIdentifier(), direction);
            }

            com.google.common.collect.ImmutableSet removed = com.google.common.collect.FluentIterable.from(directions)
                    .transform(new ReadingMapper(session))
                    .toSet();

            for (SensorCallback listener : dataListeners) {
                listener.onSensorsChanged(removed);
            }
        }
    };

    /**
     * Tire probe callbacks: readings are merged into tireStates through copyStateFor and announced
     * by emitting the identifier into refreshSubject. Pressure, temperature and voltage are also
     * written to the tire repository when they differ from the stored value. Connect and
     * disconnect update tireStates but emit nothing into refreshSubject.
     */
    public final ProbeSession.ProbeCallbacks tireListener = new ProbeSession.ProbeCallbacks() {

        @Override
        public void onConnected(ProbeSession session) {
            timber.log.Timber.tag("ss_manager").i("Session (%2$s) %1$s is connected", session.getInfo().getTankIdentifier(), session.getInfo().getTankType());

            if (pendingIds.remove(session.getInfo().getTankIdentifier())) {
                clearDevice(SensorManager.this, session.getInfo());

                for (TankEvents.TankEventListener listener : listeners) {
                    listener.onStop(session.getInfo());
                }
            }

            connectedIds.add(session.getInfo().getTankIdentifier());

            TireSensorInfo.Builder builder = copyStateFor(session.getInfo());
            // A connected tire starts with NoSignal until onSignal stores a level.
            builder.setSignalStrength(SignalLevel.NoSignal);
            tireStates.put(session.getInfo().getTankIdentifier(), builder.build());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onDisconnected(session.getInfo());
            }
        }

        @Override
        public void onConnectionLost(ProbeSession session) {
            onDisconnected(session);
        }

        public void onDisconnected(ProbeSession session) {
            timber.log.Timber.tag("ss_manager").i("Session (%2$s) %1$s is disconnected", session.getInfo().getTankIdentifier(), session.getInfo().getTankType());

            connectedIds.remove(session.getInfo().getTankIdentifier());

            TireSensorInfo.Builder builder = copyStateFor(session.getInfo());
            builder.setSignalStrength(SignalLevel.NoSignal);
            tireStates.put(session.getInfo().getTankIdentifier(), builder.build());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onStart(session.getInfo());
            }
        }

        @Override
        public void onError(ProbeSession session, SessionError error) {
            onConnectFailed(session, error);
        }

        public void onConnectFailed(ProbeSession session, SessionError error) {
            // Reads the identifier from TpmsSession's config and record rather than getInfo, so
            // every probe session reaching this callback must be a TpmsSession, or the cast throws
            // ClassCastException.
            timber.log.Timber.tag("ss_manager").w("Session %s is failed to connect: %s", ((TpmsSession) session).config.getTankIdentifier(), error);

            TpmsSession tpmsSession = (TpmsSession) session;
            pendingIds.remove(tpmsSession.record.getTankIdentifier());

            TireSensorInfo.Builder builder = copyStateFor(tpmsSession.record);
            builder.setSignalStrength(SignalLevel.NoSignal);
            tireStates.put(tpmsSession.record.getTankIdentifier(), builder.build());

            // Unlike the fluid and motion failures, a tire failure is also emitted into
            // refreshSubject, so TankUpdateConsumer sees the NoSignal state.
            markUpdated(SensorManager.this, tpmsSession.record);

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onError(tpmsSession.record, error);
            }
        }

        @Override
        public void onPressure(ProbeSession session, Pressure pressure) {
            timber.log.Timber.tag("ss_manager").v("Sensors (%s): pressure %.2f",
                    session.getInfo().getTankIdentifier(),
                    pressure.convert(0));

            TankRecord record = session.getInfo();
            TireRepository tireRepository = (TireRepository) tireDevices;
            // Throws IllegalArgumentException if a non-tire record reaches this callback.
            Preconditions.checkArgument(record.getTankType() == SensorType.TirePressure);
            Tire tire = tireRepository.findTire(record);
            double storedPressure = tire.getPressure();
            // The repository is written only on a change: the stored number is wrapped in Pressure
            // and compared with Objects.equal, so an equal reading runs no transaction. The
            // in-memory state is updated either way.
            if (!Objects.equal(new Pressure(storedPressure), pressure)) {
                tireRepository.store.execute(new SetPressureTransaction(tire, pressure));
            }

            TireSensorInfo.Builder builder = copyStateFor(session.getInfo());

            builder.setPressure(pressure);
            tireStates.put(session.getInfo().getTankIdentifier(), builder.build());

            markUpdated(SensorManager.this, session.getInfo());
        }

        @Override
        public void onSignal(ProbeSession session, SignalLevel level, long timestamp) {
            timber.log.Timber.tag("ss_manager").v("Sensors (%s): signal %s",
                    session.getInfo().getTankIdentifier(), level);

            TireSensorInfo.Builder builder = copyStateFor(session.getInfo());

            // The probe's timestamp replaces the cached one, and the flag marks it as set.
            builder.elapsedTimestamp = timestamp;
            builder.hasElapsedTimestamp = true;
            builder.setSignalStrength(level);
            tireStates.put(session.getInfo().getTankIdentifier(), builder.build());

            markUpdated(SensorManager.this, session.getInfo());
        }

        @Override
        public void onTemperature(ProbeSession session, Temperature temperature) {
            timber.log.Timber.tag("ss_manager").v("Sensors (%s): temperature %.2f",
                    session.getInfo().getTankIdentifier(), temperature.toCelsius());

            TankRecord record = session.getInfo();
            TireRepository tireRepository = (TireRepository) tireDevices;
            Preconditions.checkArgument(record.getTankType() == SensorType.TirePressure);
            Tire tire = tireRepository.findTire(record);
            // Same change-only write as pressure: the stored temperature field is read directly,
            // converted with fromCelsius and compared with the reading.
            if (!Objects.equal(Temperature.fromCelsius(tire.temperature), temperature)) {
                tireRepository.store.execute(new SetTemperatureTransaction(tire, temperature));
            }

            TireSensorInfo.Builder builder = copyStateFor(session.getInfo());

            builder.setTemperature(temperature);
            tireStates.put(session.getInfo().getTankIdentifier(), builder.build());

            markUpdated(SensorManager.this, session.getInfo());
        }

        @Override
        public void onVoltage(ProbeSession session, int voltage) {
            timber.log.Timber.tag("ss_manager").v("Sensors (%s): voltage %d mV",
                    session.getInfo().getTankIdentifier(), voltage);

            TankRecord record = session.getInfo();
            TireRepository tireRepository = (TireRepository) tireDevices;
            Preconditions.checkArgument(record.getTankType() == SensorType.TirePressure);
            Tire tire = tireRepository.findTire(record);
            // Compared as plain ints; for example, a stored 3000 and a reported 3000 run no
            // transaction.
            if (tire.getVoltage() != voltage) {
                tireRepository.store.execute(new SetVoltageTransaction(tire, voltage));
            }

            TireSensorInfo.Builder builder = copyStateFor(session.getInfo());

            // Voltage is set through the field and its hasVoltage flag, not through a setter.
            builder.voltage = voltage;
            builder.hasVoltage = true;
            tireStates.put(session.getInfo().getTankIdentifier(), builder.build());

            markUpdated(SensorManager.this, session.getInfo());
        }
    };

    /**
     * Fluid tank callbacks: level and temperature reports update their reading maps and call
     * publishState every time; connection changes go to the event and signal listeners.
     */
    public final ConnectableSession.ConnectableCallbacks fluidListener = new ConnectableSession.ConnectableCallbacks() {

        @Override
        public void onLevelsReported(ConnectableSession session, int level1, int level2, int level3, int level4) {
            onFluidLevels(session, level1, level2, level3, level4);
        }

        public void onFluidLevels(ConnectableSession session, int level1, int level2, int level3, int level4) {
            timber.log.Timber.tag("ss_manager").v("Fluid levels (%s): %d/%d/%d/%d",
                    session.getInfo().getTankIdentifier(),
                    level1, level2, level3, level4);

            // The timestamp is the time of receipt from the system clock, not a time from the
            // device.
            LevelSnapshot snapshot = new LevelSnapshot(level1, level2, level3, level4, System.currentTimeMillis());

            TankRecord record = session.getInfo();
            // For example, levels 5, 6, 7, 8 are stored as the tank's list when findTank finds the
            // tank. A missing tank skips the store, but the reading is still cached and published.
            List<Integer> levels = Arrays.asList(new Integer[]{level1, level2, level3, level4});
            TankSensorRepository repository = (TankSensorRepository) fluidDevices;
            Preconditions.checkArgument(record.getTankType() == SensorType.FluidTank);
            TankModel tank = repository.findTank(record.getTankIdentifier());
            if (tank != null) {
                repository.store.execute(new ReplaceTankListTransaction(tank, levels));
            }

            fluidReadings.put(session.getInfo().getTankIdentifier(), snapshot);

            // Every report rebuilds and republishes the registry, so the state listeners are
            // called once per report.
            publishState();
        }

        @Override
        public void onLevelsChanged(ConnectableSession session, int temp1, int temp2, int temp3, int temp4) {
            onTemperatureLevels(session, temp1, temp2, temp3, temp4);
        }

        public void onTemperatureLevels(ConnectableSession session, int temp1, int temp2, int temp3, int temp4) {
            timber.log.Timber.tag("ss_manager").v("Temperature levels (%s): %d/%d/%d/%d",
                    session.getInfo().getTankIdentifier(),
                    temp1, temp2, temp3, temp4);
            // Temperatures are cached only; nothing is written to the repository for them.
            LevelSnapshotCopy snapshot = new LevelSnapshotCopy(temp1, temp2, temp3, temp4, System.currentTimeMillis());
            temperatureReadings.put(session.getInfo().getTankIdentifier(), snapshot);

            publishState();
        }

        @Override
        public void onStarted(ConnectableSession session) {
            onConnected(session);
        }

        public void onConnected(ConnectableSession session) {
            timber.log.Timber.tag("ss_manager").i("Session (%2$s) %1$s is connected", session.getInfo().getTankIdentifier(), session.getInfo().getTankType());

            // As for motion sessions, only the first connection after a start=true attach runs
            // clearDevice and onStop.
            if (pendingIds.remove(session.getInfo().getTankIdentifier())) {
                clearDevice(SensorManager.this, session.getInfo());

                for (TankEvents.TankEventListener listener : listeners) {
                    listener.onStop(session.getInfo());
                }
            }

            connectedIds.add(session.getInfo().getTankIdentifier());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onDisconnected(session.getInfo());
            }

            notifySignal(SensorManager.this, session.getInfo(), SignalLevel.HighSignal);
        }

        @Override
        public void onStopped(ConnectableSession session) {
            onDisconnected(session);
        }

        public void onDisconnected(ConnectableSession session) {
            timber.log.Timber.tag("ss_manager").i("Session %s is disconnected", session.getInfo().getTankIdentifier());

            connectedIds.remove(session.getInfo().getTankIdentifier());

            // Fluid disconnects republish the registry before the event listeners are told,
            // although no reading map changed here.
            publishState();

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onStart(session.getInfo());
            }

            notifySignal(SensorManager.this, session.getInfo(), SignalLevel.NoSignal);
        }

        @Override
        public void onFailed(ConnectableSession session, SessionError error) {
            onConnectFailed(session, error);
        }

        public void onConnectFailed(ConnectableSession session, SessionError error) {
            timber.log.Timber.tag("ss_manager").w("Session %s is failed to connect: %s", session.getInfo().getTankIdentifier(), error);

            // Drops the pending mark, so a later connection no longer clears the stored tank.
            pendingIds.remove(session.getInfo().getTankIdentifier());

            for (TankEvents.TankEventListener listener : listeners) {
                listener.onError(session.getInfo(), error);
            }
        }

        @Override
        public void onDataReceived(ConnectableSession session, SignalLevel level) {
            onSignal(session, level);
        }

        // A signal level is only forwarded to the signal listeners; nothing is cached.
        public void onSignal(ConnectableSession session, SignalLevel level) {
            timber.log.Timber.tag("ss_manager").v("[%s] Signal: %s",
                    session.getInfo().getTankIdentifier(),
                    level);

            notifySignal(SensorManager.this, session.getInfo(), level);
        }
    };

    public Collection<String> getConnectedIds() {
        // Returns a copy, so callers cannot change connectedIds, and later connections do not show
        // up in a set already returned.
        return com.google.common.collect.Sets.newHashSet(connectedIds);
    }

    public com.google.common.base.Optional<TireSensorInfo> findTireState(TankRecord record) {
        // Absent for a tire that has produced no event yet or whose session was removed.
        return com.google.common.base.Optional.fromNullable(tireStates.get(record.getTankIdentifier()));
    }

    public boolean isConnected(String identifier) {
        return connectedIds.contains(identifier);
    }

    public boolean isAttached(TankRecord record) {
        // True from attachDevice until removeSession, whether or not the session is enabled or
        // connected.
        return sessions.containsKey(record.getTankIdentifier());
    }

    // ---- Aliases: the same lists and sets under the names that other callers read. They are views,
    // since the fields above are set in the constructor, after these initializers have run. ----

    /** The session event listeners (listeners), under the name the device list, the tyre alarms and the wheels screen use. */
    public final List<TankEvents.TankEventListener> eventListeners = new com.google.common.collect.ForwardingList<TankEvents.TankEventListener>() {
        @Override
        protected List<TankEvents.TankEventListener> delegate() {
            // Adds and removes through this view change listeners itself, so
            // ListenerSubscription.cancel also removes listeners added here.
            return listeners;
        }
    };

    /** The session event listeners (listeners), for SensorConnectionService's view of them. */
    @Override
    protected List<TankEvents.TankEventListener> connectionListenerList() {
        // Hands out the live list rather than a copy, so changes made through the dispatcher
        // change this manager's dispatch.
        return listeners;
    }

    /** The tyre state listeners (pressureListeners), for SensorConnectionService's view of them. */
    @Override
    protected List<PositionVisitor> tireListenerList() {
        return pressureListeners;
    }

    /** The session event listeners (listeners), for TankEventDispatcher's view of them. */
    @Override
    protected List<TankEvents.TankEventListener> eventListenerList() {
        return listeners;
    }

    /** The session event listeners (listeners), under the name the tank alarms use. */
    public final List<TankEvents.TankEventListener> connectionListeners = eventListeners;

    /** The session event listeners (listeners), under the name the wheels screen uses. */
    public final List<TankEvents.TankEventListener> sensorEventListeners = eventListeners;

    /** The connected identifiers (connectedIds), under the name the tyre notifications use. */
    public final Set<String> connectedDeviceIds = new java.util.AbstractSet<String>() {
        // Only iterator and size are overridden, so add throws UnsupportedOperationException,
        // contains scans the live set, and removing through the iterator removes from
        // connectedIds.
        @Override
        public Iterator<String> iterator() {
            return connectedIds.iterator();
        }

        @Override
        public int size() {
            return connectedIds.size();
        }
    };

    /** The tyre reading listeners (pressureListeners). */
    public final List<PositionVisitor> positionListeners = new com.google.common.collect.ForwardingList<PositionVisitor>() {
        @Override
        protected List<PositionVisitor> delegate() {
            // Read on each call, so the view tracks pressureListeners even though that field is
            // assigned after this initializer runs.
            return pressureListeners;
        }
    };

    /** The tyre reading listeners (pressureListeners), under the name the wheels screen uses. */
    public final List<PositionVisitor> tireStateListeners = positionListeners;
}
