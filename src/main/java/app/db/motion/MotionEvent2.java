/*
 * Holds one recorded movement as a direction and a timestamp, starting out as Front.
 * DirectionCodes fixes the integer, 0 to 3, that each of the four directions is stored as, and its
 * bimap also maps a code back to its direction.
 */
package app.db.motion;

import com.google.common.collect.ImmutableBiMap;

import app.tanks.core.sensor.Direction;

public class MotionEvent2 {

    public Direction direction;

    public long timestamp;

    public MotionEvent2() {
        this.direction = Direction.Front;
    }

    public static class DirectionCodes {
        public static final ImmutableBiMap<Direction, Integer> codes;

        static {
            ImmutableBiMap.Builder<Direction, Integer> builder = new ImmutableBiMap.Builder<>();
            builder.put(Direction.Front, 0);
            builder.put(Direction.Back, 1);
            builder.put(Direction.Left, 2);
            builder.put(Direction.Right, 3);
            codes = builder.build();
        }

        public static Integer toCode(Direction dir) {
            if (dir == null)
                return null;
            // A direction outside the four mapped ones gives null here, the same as a null input.
            return codes.get(dir);
        }
    }

    /** One interval of a direction's movements as the history query counts them. */
    public static class Group {
        public int eventsCount;
        public long groupStart;
    }
}
