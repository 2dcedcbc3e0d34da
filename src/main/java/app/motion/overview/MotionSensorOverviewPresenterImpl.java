/*
 * Shows each available sensor with its event count over the last ten minutes and a severity from 0
 * to 3. attachView starts a one-minute interval on the main-thread executor whose ticks call
 * publishViewState, registers this presenter as a store listener and calls loadSensors; detachView
 * undoes both. loadSensors rebuilds the sensor map from the store and calls publishViewState,
 * which runs one count query per sensor and renders. onEventReceived recounts only the direction
 * that reported an event.
 */
package app.motion.overview;

import android.database.Cursor;

import app.ui.mvp.MvpView;
import app.ui.mvp.ViewPresenter;
import app.radar.deeplink.RadarUtils;
import app.db.motion.MotionEventDao;
import app.db.motion.MotionModels;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.MotionListener;
import app.tanks.core.sensor.SensorHolder;
import app.tanks.core.sensor.SensorKey;
import app.tanks.core.sensor.SensorMarker;
import app.tank.scheduling.MainThreadExecutor;
import app.alarm.tank.MotionService;
import app.alarm.tank.SensorCallbacks;
import app.motion.sensors.MotionSensorEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import org.joda.time.Period;

public final class MotionSensorOverviewPresenterImpl extends ViewPresenter
        implements MotionSensorOverviewPresenter, SensorCallbacks.SensorCallbackListener {

    /**
     * Events newer than now minus 600,000 ms count toward alarmsCount.
     */
    public static final long RECENT_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Tick period; it lets counts fall as events age out of the window even when no new events
     * arrive.
     */
    public static final long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1);

    public static final Period DEFAULT_PERIOD = Period.hours(8);

    /** Alias of DEFAULT_PERIOD. */
    public static final Period DEFAULT_TIMER_PERIOD = DEFAULT_PERIOD;

    public final SensorCallbacks sensorsStore;

    public final SensorMarker eventsRepository;

    public final MotionListener sensorRepository;

    /** The same store as sensorRepository, under the name the overview's timer reads. */
    public final MotionListener settingsStore;

    /**
     * Wraps the executor so interval ticks are delivered on it.
     */
    public final Scheduler scheduler;

    public MotionSensorOverviewViewState viewState;

    /**
     * Replaced in attachView; the initial value gives detachView something to dispose.
     */
    public Disposable refreshDisposable = RadarUtils.emptyDisposable();

    public MotionSensorOverviewPresenterImpl(SensorCallbacks sensorsStore, SensorMarker eventsRepository,
                                             MotionListener sensorRepository, MainThreadExecutor executor) {
        this.sensorsStore = sensorsStore;
        this.eventsRepository = eventsRepository;
        this.sensorRepository = sensorRepository;
        // Both fields hold the same MotionListener instance.
        this.settingsStore = sensorRepository;
        this.scheduler = io.reactivex.schedulers.Schedulers.from(executor);
    }

    @Override
    public void attachView(MvpView view) {
        super.attachView((MotionSensorOverviewView) view);
        this.viewState = MotionSensorOverviewViewState.builder()
                .availableSensors(Collections.emptyMap())
                .isSystemActive(false)
                .build();

        final TimeUnit unit = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The first tick comes after one full period, then once a minute; Math.max clamps a
        // negative period to zero.
        io.reactivex.Observable<Long> interval = io.reactivex.Observable.interval(
                Math.max(0L, REFRESH_INTERVAL_MILLIS), Math.max(0L, REFRESH_INTERVAL_MILLIS), unit, scheduler
        );
        // Kept so detachView can stop the ticks; otherwise they would keep calling
        // publishViewState and rendering.
        this.refreshDisposable = interval.subscribe(
                new MotionSensorOverviewTickConsumer(this)
        );

        ((MotionService) sensorsStore).listeners.add(this);

        // Renders immediately instead of waiting for the first tick.
        loadSensors();
    }

    @Override
    public void detachView(MvpView view) {
        MotionSensorOverviewView overviewView = (MotionSensorOverviewView) view;
        ((MotionService) sensorsStore).listeners.remove(this);
        this.refreshDisposable.dispose();

        super.detachView(overviewView);
    }

    /**
     * A sensor is active only when the whole system is active and its direction is enabled. New
     * entities start with zero alarms from the builder defaults until publishViewState fills in
     * real counts. Duplicate directions make the Guava builder throw.
     */
    public final void loadSensors() {
        final ImmutableMap.Builder<Direction, MotionSensorEntity> sensorsBuilder = ImmutableMap.builder();
        for (SensorKey sensor : ((MotionService) sensorsStore).getAvailableSensors()) {
            Direction key = sensor.getDirection();
            final MotionSensorEntity sensorStatus = MotionSensorEntity.builder()
                    .sensor(sensor)
                    .isActive(((MotionService) sensorsStore).systemActive
                            && ((MotionService) sensorsStore).enabledDirections.contains(sensor.getDirection()))
                    .build();
            sensorsBuilder.put(key, sensorStatus);
        }

        viewState = viewState.toBuilder()
                .isSystemActive(((MotionService) sensorsStore).systemActive)
                .availableSensors(sensorsBuilder.build())
                .build();

        publishViewState();
    }

    /**
     * Rebuilds every entity with a fresh count and severity, replaces the sensor map and renders,
     * costing one database query per sensor.
     */
    public final void publishViewState() {
        final ImmutableMap.Builder<Direction, MotionSensorEntity> entitiesBuilder = ImmutableMap.builder();
        // Iterates over a copy of the entries while viewState is replaced afterwards.
        for (Map.Entry<Direction, MotionSensorEntity> entry : ImmutableSet.copyOf(viewState.getAvailableSensors().entrySet())) {
            final int counts = countRecentEvents(entry.getKey());
            entitiesBuilder.put(
                    entry.getKey(),
                    entry.getValue().toBuilder()
                            .alarmsCount(counts)
                            .alarmSeverity(severityFor(counts))
                            .build()
            );
        }

        viewState = viewState.toBuilder()
                .availableSensors(entitiesBuilder.build())
                .build();
        ((MotionSensorOverviewView) view).render(viewState);
    }

    public final int countRecentEvents(Direction direction) {
        // Uses a sliding window measured from the current time, unlike the bucketed windows of the
        // history screen.
        final long since = System.currentTimeMillis() - RECENT_WINDOW_MILLIS;
        final MotionEventDao eventDao = (MotionEventDao) ((SensorHolder) eventsRepository).eventDao;
        Objects.requireNonNull(eventDao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM motion_events WHERE sensor_direction = ? AND timestamp >= ? ORDER BY timestamp",
                2);
        final Integer directionCode = MotionModels.DirectionConverter.toCode(direction);
        // A null code binds NULL, which matches no rows, so the count comes out as 0.
        if (directionCode == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, directionCode.intValue());
        }
        query.bindLong(2, since);
        eventDao.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(eventDao.database, query, false, null);
        try {
            // An empty result is treated as zero events.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Maps counts to severity: 0 gives 0, 1 to 4 give 1, 5 to 9 give 2, and 10 or more give 3. For
     * example, a count of 7 gives 2.
     */
    public final int severityFor(int counts) {
        if (counts >= 10) return 3;
        if (counts >= 5) return 2;
        if (counts >= 1) return 1;
        return 0;
    }

    /**
     * Creation and update both rebuild the whole sensor map, including the system-active flag.
     */
    @Override
    public void onCreated(SensorCallbacks sensorCallbacks) {
        loadSensors();
    }

    @Override
    public void onUpdated(SensorCallbacks sensorCallbacks) {
        loadSensors();
    }

    @Override
    public void onEventReceived(SensorCallbacks sensorCallbacks, SensorKey sensorKey) {
        // Events from a direction not in the current map are ignored.
        final Map<Direction, MotionSensorEntity> sensorMap = viewState.getAvailableSensors();
        final MotionSensorEntity sensorInfo = sensorMap.get(sensorKey.getDirection());
        if (sensorInfo == null) {
            return;
        }

        final int counts = countRecentEvents(sensorInfo.getSensor().getDirection());
        // Copies into a mutable map so that only this one entry changes, then freezes the result
        // again.
        final Map<Direction, MotionSensorEntity> newMap = new HashMap<>(sensorMap);
        newMap.put(sensorInfo.getSensor().getDirection(), sensorInfo.toBuilder()
                .alarmsCount(counts)
                .alarmSeverity(severityFor(counts))
                .build());

        viewState = viewState.toBuilder()
                .availableSensors(ImmutableMap.copyOf(newMap))
                .build();
        ((MotionSensorOverviewView) view).render(viewState);
    }
}
