/*
 * Keeps the detail view's sensor list in step with the motion service, which must be a
 * DefaultMotionService because the code casts it to reach its listeners and sensor data.
 * attachView registers the presenter as a service listener and rebuilds the entries, and
 * detachView unregisters it before the view is released. refreshEntries clears the shared entries
 * map and fills it with one entity per available sensor, each flagged by whether its direction is
 * allowed. It then indexes those entities by direction and renders them. Update and event
 * callbacks from the service are ignored.
 */
package app.tanks.detail;

import app.ui.mvp.Router;
import app.ui.mvp.ViewPresenter;
import app.client.core.tanks.data.sensor.SensorDirection;
import app.tanks.core.sensor.SensorKey;
import app.client.core.tanks.service.DefaultMotionService;
import app.alarm.tank.MotionService;
import app.motion.sensors.MotionSensorEntity;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TankDetailPresenter extends app.client.core.next.domain.motion.activation.MotionActivationPresenter implements
        TankDetailContract, MotionService.SensorCallbackListener {

    public final MotionService dataSource;
    public final Map<SensorKey, MotionSensorEntity> entries;

    public TankDetailPresenter(MotionService dataSource) {
        this.dataSource = dataSource;
        this.entries = new HashMap<>();
        // The superclass's sensors field and entries are the same map, so every refresh is also
        // seen by the superclass.
        this.sensors = entries;
        this.directionService = dataSource;
    }

    @Override
    public void onCreated(MotionService dataSource) {
        // refreshEntries renders through view, so this callback relies on a view already being
        // attached.
        refreshEntries();
    }

    @Override
    public void detachView(TankDetailView view) {
        ((DefaultMotionService) dataSource).listeners.remove(this);
        super.detachView(view);
    }

    @Override
    public void attachView(TankDetailView view) {
        // super runs first so that view is set before the service can call back and before
        // refreshEntries renders.
        super.attachView(view);
        ((DefaultMotionService) dataSource).listeners.add(this);
        refreshEntries();
    }

    @Override
    public void onUpdated(MotionService dataSource) {
        // no op
    }

    @Override
    public void onEventReceived(MotionService dataSource, SensorKey press) {
        // no op
    }

    public final void refreshEntries() {
        // Clearing first drops sensors that are no longer available; a SensorKey listed twice
        // keeps only its last entity.
        entries.clear();
        for (SensorKey sensor : ((DefaultMotionService) dataSource).getAvailableSensors()) {
            Objects.requireNonNull(sensor, "sensor is marked non-null but is null");
            boolean isAllowed = ((DefaultMotionService) dataSource).allowedDirections.contains(sensor.direction);
            entries.put(sensor, new MotionSensorEntity(sensor, isAllowed, 0, 0));
        }

        // Maps.uniqueIndex throws IllegalArgumentException if two entities share a direction, so
        // available sensors must have distinct directions; the resulting map is immutable.
        Map<SensorDirection, MotionSensorEntity> sensors = Maps.uniqueIndex(entries.values(), SensorKeyFunction.INSTANCE);
        view.render(new SensorState(sensors));
    }
}
