package app.db.motion;

import b.w.f_2;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class MotionEventDao implements MotionModels {
    public final f_2 database;

    public final b.w.b_2<MotionEvent2> insertionAdapter;

    public MotionEventDao(f_2 database) {
        this.database = database;
        // Bind indices 1 to 3 follow the column order in the SQL returned by b(), so keep the two
        // in step.
        insertionAdapter = new b.w.b_2(database) {
            @Override
            public void d(b.y.a.f.f_2 statement, Object item) {
                MotionEvent2 value = (MotionEvent2) item;
                Objects.requireNonNull(value);
                // nullif in the SQL turns this 0 into NULL, so the id never comes from the item.
                statement.j.bindLong(1, 0);
                Integer intCode = MotionEvent2.DirectionCodes.toCode(value.direction);
                if (intCode == null) {
                    // A null direction is stored as SQL NULL.
                    statement.j.bindNull(2);
                } else {
                    statement.j.bindLong(2, intCode.intValue());
                }
                statement.j.bindLong(3, value.timestamp);
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `motion_events` (`id`,`sensor_direction`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }
}
