package app.client.core.tanks.service;

import java.util.Set;

import app.client.core.next.data.sensor.MotionSettingsStore;
import app.client.core.next.service.MotionDirectionServiceImpl;
import app.motion.MotionActivationScheduler;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventMarker;
import app.tanks.core.sensor.SensorMarker;

/**
 * The motion alarm's service that the app creates (see app.alarm.tank.MotionService), with the
 * name the sensor activation screen reads.
 */
public class DefaultMotionService extends MotionDirectionServiceImpl {

    /** The same set as enabledDirections. */
    public final Set<Direction> allowedDirections = enabledDirections;

    public DefaultMotionService(EventMarker sensors, MotionSettingsStore settingsStore, SensorMarker events,
                                MotionActivationScheduler scheduler) {
        super(sensors, settingsStore, events, scheduler);
    }
}
