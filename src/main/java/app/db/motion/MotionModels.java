package app.db.motion;

/**
 * Row holder whose direction is a raw int, not a Direction.
 */
public interface MotionModels {

    class MotionRecord {
        public long timestamp;
        public int direction;
    }

}
