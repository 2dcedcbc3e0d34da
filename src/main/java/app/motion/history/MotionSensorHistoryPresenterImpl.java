/*
 * Builds, for each available sensor direction, a list of motion event counts over fixed ten-minute
 * buckets and renders it on the history view. attachView creates an empty viewState, registers
 * this presenter as a listener on the sensor store and calls refreshSensors. refreshSensors fills
 * in the sensors and the start of the window, then calls loadEventHistory. loadEventHistory
 * queries grouped counts per direction, pads empty buckets with zero-count entries and renders.
 * Every step replaces viewState through toBuilder, so attachView must run first: until then
 * viewState is null.
 */
package app.motion.history;

import android.database.Cursor;

import app.ui.mvp.MvpView;
import app.ui.mvp.ViewPresenter;
import app.db.motion.MotionEvent2;
import app.db.motion.MotionEventDao;
import app.db.motion.MotionModels;
import app.tanks.core.sensor.Direction;
import app.motion.alarm.tank.core.sensor.MotionGroupKey;
import app.tanks.core.sensor.MotionGroupedEvent;
import app.tanks.core.sensor.SensorHolder;
import app.tanks.core.sensor.SensorKey;
import app.tanks.core.sensor.SensorMarker;
import app.alarm.tank.MotionService;
import app.alarm.tank.SensorCallbacks;
import app.motion.sensors.MotionSensorEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;

/**
 * The generated constructor takes only the two final fields; viewState is set in attachView.
 */
@RequiredArgsConstructor
public final class MotionSensorHistoryPresenterImpl extends ViewPresenter
        implements MotionSensorHistoryPresenter, SensorCallbacks.SensorCallbackListener {

    /**
     * Bucket width of 600,000 ms, used both as the SQL modulus and as the step of the padding
     * loop, so the two stay aligned.
     */
    public static final long GROUP_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(10);
    /**
     * Length of the history window that refreshSensors subtracts from the floored current time.
     */
    public static final long HISTORY_WINDOW_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * Always cast to MotionService to reach its listener set, sensor list and enabled directions.
     */
    public final SensorCallbacks sensorsStore;
    public final SensorMarker eventsRepository;

    /**
     * Replaced as a whole on each step, never mutated.
     */
    public MotionSensorHistoryViewState viewState;

    @Override
    public void attachView(MvpView view) {
        // The start time set here is provisional; refreshSensors overwrites it with a floored
        // value before any history is loaded.
        super.attachView((MotionSensorHistoryView) view);
        this.viewState = MotionSensorHistoryViewState.builder()
                .availableSensors(Collections.emptyMap())
                .sensorEvents(Collections.emptyMap())
                .timestampHistoryStartsFrom(System.currentTimeMillis())
                .build();

        ((MotionService) sensorsStore).listeners.add(this);

        // Loads and renders at once instead of waiting for a store callback.
        refreshSensors();
    }

    @Override
    public void detachView(MvpView view) {
        // Removing the listener stops onCreated from running refreshSensors and rendering after
        // the view is gone.
        MotionSensorHistoryView historyView = (MotionSensorHistoryView) view;
        ((MotionService) sensorsStore).listeners.remove(this);

        super.detachView(historyView);
    }

    /**
     * Issues one query per direction in availableSensors, so only directions with a known sensor
     * get history. The SQL results are merged with a walk over every bucket up to now, and the map
     * built here replaces sensorEvents before rendering.
     */
    public final void loadEventHistory() {
        final ImmutableMap.Builder<Direction, List<MotionGroupedEvent>> eventsBuilder = ImmutableMap.builder();
        for (Direction direction : viewState.getAvailableSensors().keySet()) {
            // The window start is shared by all directions, while now is read again for each
            // direction.
            final long firstIntervalBegin = viewState.getTimestampHistoryStartsFrom();
            final long now = System.currentTimeMillis();

            // Events of this direction since firstIntervalBegin, counted per interval
            final MotionEventDao eventDao = (MotionEventDao) ((SensorHolder) eventsRepository).eventDao;
            Objects.requireNonNull(eventDao);
            // group_start floors each timestamp to its bucket. For example, 1,234,567 % 600,000 =
            // 34,567 gives group_start 1,200,000. COUNT then gives events per bucket, and ordering
            // by timestamp returns buckets in ascending order, which the merge loop below relies
            // on.
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, COUNT(id) AS events_count, (timestamp - (timestamp % ?)) AS group_start FROM motion_events WHERE sensor_direction = ? AND timestamp >= ? GROUP BY group_start ORDER BY timestamp",
                    3);
            query.bindLong(1, GROUP_INTERVAL_MILLIS);
            final Integer directionCode = MotionModels.DirectionConverter.toCode(direction);
            // A direction with no code binds NULL, and sensor_direction = NULL matches no rows in
            // SQL, so that direction gets only zero-count buckets.
            if (directionCode == null) {
                query.bindNull(2);
            } else {
                query.bindLong(2, directionCode.intValue());
            }
            query.bindLong(3, firstIntervalBegin);
            eventDao.database.assertNotSuspendingTransaction();
            // Runs synchronously on the calling thread.
            final Cursor cursor = DBUtil.query(eventDao.database, query, false, null);
            final List<MotionEvent2.Group> groups;
            try {
                // Each lookup throws if the column is absent; the finally block still closes the
                // cursor.
                final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int directionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sensor_direction");
                final int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                final int eventsCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "events_count");
                final int groupStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_start");
                groups = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The event columns are read but not kept in the group
                    if (!cursor.isNull(idColumn) || !cursor.isNull(directionColumn) || !cursor.isNull(timestampColumn)) {
                        cursor.getLong(idColumn);
                        Integer rowDirectionCode;
                        if (cursor.isNull(directionColumn)) {
                            rowDirectionCode = null;
                        } else {
                            rowDirectionCode = cursor.getInt(directionColumn);
                        }
                        if (rowDirectionCode != null) {
                            ImmutableBiMap<Integer, Direction> codes = MotionModels.DirectionConverter.directionCodes.inverse();
                            Direction rowDirection = codes.get(rowDirectionCode);
                        }
                        cursor.getLong(timestampColumn);
                    }
                    // Only the bucket's count and start survive into the group.
                    final MotionEvent2.Group group = new MotionEvent2.Group();
                    group.eventsCount = cursor.getInt(eventsCountColumn);
                    group.groupStart = cursor.getLong(groupStartColumn);
                    groups.add(group);
                }
            } finally {
                // Closes the cursor and returns the query to Room's pool on both normal exit and
                // exception.
                cursor.close();
                query.release();
            }

            // A lazy Guava view: each group is converted through the MotionGroupKey each time it
            // is accessed.
            final List<MotionGroupedEvent> recentEvents = Lists.transform(groups, new MotionGroupKey(direction, GROUP_INTERVAL_MILLIS));
            // Used only as the initial capacity. A one-day window gives 144 full buckets, plus a
            // partial one when now is past a boundary.
            final int intervalCount = (int) ((now - firstIntervalBegin) / GROUP_INTERVAL_MILLIS);
            final List<MotionGroupedEvent> intervals = new ArrayList<>(intervalCount);
            int eventIndex = 0;
            // Merges the sorted groups into consecutive buckets. Example with start 0: groups at
            // 600,000 and 1,800,000 give the sequence zero, group, zero, group for buckets 0,
            // 600,000, 1,200,000 and 1,800,000.
            for (long intervalBegin = firstIntervalBegin; intervalBegin < now; intervalBegin += GROUP_INTERVAL_MILLIS) {
                if (eventIndex <= recentEvents.size() - 1) {
                    final MotionGroupedEvent next = (MotionGroupedEvent) recentEvents.get(eventIndex);
                    final boolean rightTimeFrame =
                            intervalBegin <= next.getTimestamp() && next.getTimestamp() < intervalBegin + GROUP_INTERVAL_MILLIS;
                    if (rightTimeFrame) {
                        intervals.add(next);
                        eventIndex++;
                        continue;
                    }
                }
                // Placeholder for a bucket with no events, so every bucket up to now has an entry.
                intervals.add(new MotionGroupedEvent(direction, intervalBegin, GROUP_INTERVAL_MILLIS, 0));
            }
            eventsBuilder.put(direction, intervals);
        }

        // Directions no longer among the sensors drop out of sensorEvents here.
        viewState = viewState.toBuilder()
                .sensorEvents(eventsBuilder.build())
                .build();

        ((MotionSensorHistoryView) view).render(viewState);
    }

    /**
     * A sensor counts as active when its direction is in the store's enabled set, regardless of
     * whether the system as a whole is active. Guava's builder throws IllegalArgumentException if
     * two sensors share a direction.
     */
    public final void refreshSensors() {
        final ImmutableMap.Builder<Direction, MotionSensorEntity> sensorsBuilder = ImmutableMap.builder();
        for (SensorKey sensor : ((MotionService) sensorsStore).getAvailableSensors()) {
            Direction direction = sensor.getDirection();
            final MotionSensorEntity sensorStatus = MotionSensorEntity.builder()
                    .sensor(sensor)
                    .isActive(((MotionService) sensorsStore).enabledDirections.contains(sensor.getDirection()))
                    .build();
            sensorsBuilder.put(direction, sensorStatus);
        }

        viewState = viewState.toBuilder()
                .availableSensors(sensorsBuilder.build())
                .build();

        // Floors now to a bucket boundary, then goes back one day. Example: 1,000,000,000 −
        // 400,000 − 86,400,000 = 913,200,000.
        final long historyTimeStart = System.currentTimeMillis();
        final long historyTimeFrom = historyTimeStart
                - (historyTimeStart % GROUP_INTERVAL_MILLIS)
                - HISTORY_WINDOW_MILLIS;

        viewState = viewState.toBuilder()
                .timestampHistoryStartsFrom(historyTimeFrom)
                .build();

        // Runs last, so the query sees both the new sensor map and the new window start.
        loadEventHistory();
    }

    /**
     * Sensor creation triggers a full rebuild of sensors and history.
     */
    @Override
    public void onCreated(SensorCallbacks sensorCallbacks) {
        refreshSensors();
    }

    /**
     * Neither updates nor new events refresh the history; only onCreated or a new attachView does.
     */
    @Override
    public void onUpdated(SensorCallbacks sensorCallbacks) {
        // Nothing
    }

    @Override
    public void onEventReceived(SensorCallbacks sensorCallbacks, SensorKey sensorKey) {
        // Nothing
    }
}
