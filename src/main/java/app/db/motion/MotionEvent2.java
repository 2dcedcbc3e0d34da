package app.db.motion;

import e.g.b.c.g_2;
import e.g.b.c.u_2;

import app.tanks.core.sensor.Direction;

public class MotionEvent2 {

    public Direction direction;

    public long timestamp;

    public MotionEvent2() {
        // New events default to Front, which is stored as code 0.
        this.direction = Direction.Front;
    }

    /**
     * These codes are what gets persisted, so changing one changes the meaning of rows already
     * written.
     */
    public static class DirectionCodes {
        public static final g_2<Direction, Integer> codes;

        static {
            u_2.a_2<Direction, Integer> builder = new u_2.a_2<>();
            builder.g(Direction.Front, 0);
            builder.g(Direction.Back, 1);
            builder.g(Direction.Left, 2);
            builder.g(Direction.Right, 3);
            codes = builder.a();
        }

        public static Integer toCode(Direction dir) {
            if (dir == null)
                return null;
            return codes.get(dir);
        }
    }
}
