/*
 * Declares the Room database type whose only data access object works with motion events.
 */
package de.galtario.supersense.ng.data.dao;

import app.db.motion.MotionModels;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract MotionModels motionEventDao();
}
