/*
 * Tracks a schema version in a one-row __DatabaseInfo table. ensureVersionTable must run first: it
 * creates the table and inserts a 0 row only when the table is empty, so repeated calls keep a
 * single row. determineVersion then reads that row, and setVersion overwrites it.
 */
package com.mellarel.security.mobileaccess;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Helpers for tracking a database schema version in a __DatabaseInfo table.
 */
class SqliteDatabaseHelper {
    // Shared empty selection arguments for raw queries.
    static String[] emptyStringArray = new String[0];

    static void ensureVersionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS __DatabaseInfo(Version INTEGER)");
        db.execSQL("INSERT INTO __DatabaseInfo(Version) Select 0 WHERE " +
                "NOT EXISTS(Select Version from __DatabaseInfo)");
    }

    static int determineVersion(SQLiteDatabase db) {
        int version = 0;
        try (Cursor cursor = db.rawQuery("SELECT Version FROM __DatabaseInfo", emptyStringArray)) {
            if (cursor.moveToNext()) {
                version = cursor.getInt(0);
                if(version != 0) {
                    return version;
                }
            }
        }
        // A missing row or a stored 0 means no version was recorded in the table, so SQLite's own
        // user version from getVersion is used instead.
        return db.getVersion();
    }

    static void setVersion(SQLiteDatabase db, int version) {
        db.execSQL("UPDATE __DatabaseInfo SET Version = ?", new Object[]{version});
    }
}
