package app.db.motion;

/**
 * Row holder whose direction is a raw int, not a Direction.
 */
public interface MotionModels {

    class MotionRecord {
        public long timestamp;
        public int direction;
    }

    /** MotionEvent2's direction codes, under the name the presenters use. */
    class DirectionConverter extends MotionEvent2.DirectionCodes {
        public static final com.google.common.collect.ImmutableBiMap<app.tanks.core.sensor.Direction, Integer> directionCodes = codes;
    }
}
