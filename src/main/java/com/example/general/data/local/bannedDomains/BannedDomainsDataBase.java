package com.example.general.data.local.bannedDomains;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Room database holding the domains that failed, one row per failure.
 */
@Database(
        entities = {BannedDomainEntity.class},
        version = 1
)
public abstract class BannedDomainsDataBase extends RoomDatabase {

    // Returns the one DAO of this database instance, built on first call.
    public abstract BannedDomainDao bannedDomainDao();
}
