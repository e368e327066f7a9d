/*
 * Abstract Room database base that declares no DAO accessors, only a log tag.
 */
package com.ixvivik.insidetesla.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static final String TAG = "AppDatabase";

}
