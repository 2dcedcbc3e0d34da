/*
 * Room's implementation of the database declared above, for a single motion_events table at schema
 * version 1. createOpenHelper builds a delegate that creates, validates and migrates that table,
 * and hands it to the configured SQLite helper factory. Opening the database stores it, starts the
 * invalidation tracker for motion_events and then runs the registered callbacks' onOpen. The data
 * access object is created lazily and shared by all callers, and clearAllTables empties the table
 * inside a transaction.
 */
package de.galtario.supersense.ng.data.dao;

import android.content.Context;

import app.db.motion.MotionEventDao;
import app.db.motion.MotionModels;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so a DAO published inside the synchronized block is seen fully built by threads
     * that read it without the lock.
     */
    public volatile MotionModels motionEventDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version that Room compares with the stored version to decide whether
        // a migration is needed.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `motion_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sensor_direction` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room stores the identity hash in row 42. On later opens it compares that hash
                // with the one passed to this helper, to detect a schema that changed without a
                // version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40a85b9ce619dcb0a1774115008cba34')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `motion_events`");
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and invalidation tracking is started before any
                // callback's onOpen runs, so callbacks can already use it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After a migration, Room removes its full-text-search sync triggers, which its
                // own open logic recreates.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema: all three columns are INTEGER NOT NULL, id has primary key
                // position 1, and the others have 0, meaning they are not part of the key.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("sensor_direction", new TableInfo.Column("sensor_direction", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("motion_events", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "motion_events");
                // TableInfo equality compares columns, foreign keys and indices. A mismatch
                // returns this message with both schemas, and Room turns it into an
                // IllegalStateException.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "motion_events(de.galtario.supersense.ng.data.dao.MotionEventEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "40a85b9ce619dcb0a1774115008cba34", "552cc1cfe91761de50c3f51cb80ff2f8");
        Context context = configuration.context;
        String str = configuration.name;
        // The SQLite helper needs a context to locate the database file, so a configuration
        // without one is rejected.
        if (context != null) {
            SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(roomOpenHelper).build();
            return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete fails, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the transaction back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `motion_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only motion_events is observed. The empty maps mean there are no shadow tables and no
        // view-to-table links.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "motion_events");
    }

    @Override
    public MotionModels motionEventDao() {
        MotionModels motionModels;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads each building one.
        if (this.motionEventDao != null) {
            return this.motionEventDao;
        }
        synchronized (this) {
            if (this.motionEventDao == null) {
                this.motionEventDao = new MotionEventDao(this);
            }
            motionModels = this.motionEventDao;
        }
        return motionModels;
    }
}
