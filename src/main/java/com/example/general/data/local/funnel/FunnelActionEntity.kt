/*
 * Room row for one recorded funnel action, keyed by a generated id and stamped with a time in
 * milliseconds.
 */
package com.example.general.data.local.funnel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.FunnelActionType

@Entity(tableName = "users_funnel_actions")
data class FunnelActionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    @ColumnInfo(name = "action_type")
    val actionType: FunnelActionType,

    @ColumnInfo(name = "time")
    val time: Long = System.currentTimeMillis()
)
