/*
 * Writes MotionEvent2 rows into the motion_events table through a Room insertion adapter, binding
 * the direction as its integer code from MotionEvent2.DirectionCodes. insert wraps each write in
 * its own transaction, which is committed only when the adapter returns without throwing.
 */
package app.db.motion;

import androidx.room.RoomDatabase;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class MotionEventDao implements MotionModels {
    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<MotionEvent2> insertionAdapter;

    public MotionEventDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
                MotionEvent2 value = (MotionEvent2) item;
                Objects.requireNonNull(value);
                // Binding 0 here pairs with nullif(?, 0) in the query, so the id column receives
                // NULL instead of a value from the caller.
                statement.bindLong(1, 0);
                Integer intCode = MotionEvent2.DirectionCodes.toCode(value.direction);
                // A direction with no code is stored as SQL NULL.
                if (intCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, intCode.intValue());
                }
                statement.bindLong(3, value.timestamp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `motion_events` (`id`,`sensor_direction`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }

    /** Stores one movement (its id is given by the database). */
    public void insert(MotionEvent2 event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful has not run, endTransaction rolls back, so an aborted
            // insert leaves nothing behind.
            database.endTransaction();
        }
    }
}
