/*
 * Room data-access interface for the checkin table, keyed by username and date. The username read
 * returns LiveData, which Room re-runs off the main thread whenever the table changes. The lookup,
 * batch insert, update and delete methods are plain blocking calls and must run off the main
 * thread.
 */
package com.ixvivik.insidetesla.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvivik.insidetesla.model.talent.CheckInEntity;

import java.util.Date;
import java.util.List;

@Dao
public interface CheckInDao {
    /**
     * An unknown username yields an empty list, not null.
     */
    @Query("SELECT * FROM checkin where username = :username")
    LiveData<List<CheckInEntity>> loadAllCheckInByUsername(String username);

    /**
     * REPLACE removes any row whose key clashes and inserts the new one, so reinserting a fetched
     * list refreshes rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckIns(List<CheckInEntity> checkInsList);

    /**
     * Returns the matching checkin row, or null when none exists.
     */
    @Query("SELECT * FROM checkin where username = :username AND date=:date LIMIT 1")
    CheckInEntity hasCheckIn(String username, Date date);

    /**
     * Rows are matched by primary key, and a row that does not exist is left untouched.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCheckIn(CheckInEntity checkInEntity);

    @Delete
    void deleteCheckIn(CheckInEntity checkInEntity);

    @Delete
    void deleteCheckIns(List<CheckInEntity> checkInEntityList);
}
