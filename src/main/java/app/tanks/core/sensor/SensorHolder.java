package app.tanks.core.sensor;

import app.db.motion.MotionModels;

/**
 * Stores the MotionModels reference as given; a null argument is not rejected.
 */
public class SensorHolder implements SensorMarker {
    public final MotionModels sensor;
    /** The same DAO as sensor, under the name the motion alarm reads. */
    public final MotionModels eventDao;

    public SensorHolder(MotionModels aVar) {
        this.sensor = aVar;
        this.eventDao = aVar;
    }
}
