/*
 * Room access to the funnel action table: a watched query, inserts, deletes by row or by id, and
 * lookup or removal of a row by its exact time.
 */
package com.example.general.data.local.funnel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FunnelActionsDao {

    @Query("SELECT * FROM users_funnel_actions")
    fun getActionsStream(): Flow<FunnelActionEntity>

    /**
     * An action whose id is already in the table is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAction(vararg actions: FunnelActionEntity)

    @Delete
    suspend fun deleteAction(action: FunnelActionEntity)

    @Query("DELETE FROM users_funnel_actions WHERE id = :id")
    suspend fun removeActionById(id: Long)

    @Query("SELECT * FROM users_funnel_actions WHERE time = :time LIMIT 1")
    suspend fun getLastActionByTime(time: Long): FunnelActionEntity?

    suspend fun removeLastActionByTime(time: Long) {
        // Deletes one row whose time equals the argument; nothing happens if no row matches.
        getLastActionByTime(time)?.id?.let { removeActionById(it) }
    }
}
