package app.client.core.next.service;

import java.util.Set;

import app.alarm.tank.MotionService;
import app.client.core.next.data.sensor.MotionSettingsStore;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventMarker;
import app.tanks.core.sensor.SensorMarker;
import app.motion.MotionActivationScheduler;

/**
 * The motion alarm's service with the names the sensor selection reads.
 */
public class MotionDirectionServiceImpl extends MotionService {

    /** The same set as enabledDirections. */
    public final Set<Direction> activeDirections = enabledDirections;

    public MotionDirectionServiceImpl(EventMarker sensors, MotionSettingsStore settingsStore, SensorMarker events,
                                      MotionActivationScheduler scheduler) {
        super(sensors, settingsStore, events, scheduler);
    }
}
