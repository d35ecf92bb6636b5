/*
 * Room row for the banned_domains table; an id left at 0 lets Room generate the key on insert.
 */
package com.example.general.data.local.bannedDomains

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banned_domains")
data class BannedDomainEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val domain: String,
    val reason: String,
    val code: Int?,
    val action: String,
    val time: Long
)
