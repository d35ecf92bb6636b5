/*
 * Declares Room's queries over banned_domains. Each is a suspending call that the implementing
 * class runs on a database connection.
 */
package com.example.general.data.local.bannedDomains

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface BannedDomainDao {

    /**
     * Newest first by time; rows with equal times come in no fixed order.
     */
    @Query("SELECT * FROM banned_domains ORDER BY time DESC")
    suspend fun getBannedDomainList(): List<BannedDomainEntity>

    /**
     * At most rowNum rows, newest first.
     */
    @Query("SELECT * FROM banned_domains ORDER BY time DESC LIMIT :rowNum")
    suspend fun getLastBannedDomainsList(rowNum: Int): List<BannedDomainEntity>

    @Insert
    suspend fun insertBannedDomain(bannedDomain: BannedDomainEntity)

    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    @Query("DELETE FROM banned_domains WHERE id = :id")
    suspend fun deleteBannedDomainById(id: Long)

    @Query("DELETE FROM banned_domains")
    suspend fun deleteAllBannedDomains()
}
