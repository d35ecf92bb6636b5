package com.example.general.data.local.funnel;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Room database for storing user funnel action history.
 *
 * Provides access to the DAO for CRUD operations on action records.
 */
@Database(
        entities = {FunnelActionEntity.class},
        version = 1
)
@TypeConverters({EActionTypeConverter.class})
public abstract class FunnelDataBase extends RoomDatabase {

    /**
     * Returns the DAO for accessing and managing funnel actions in the database.
     */
    public abstract FunnelActionsDao funnelActionDao();
}
