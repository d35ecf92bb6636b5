/*
 * Immutable domain record: reason, action, time and nullable code; id defaults to zero.
 */
package com.example.data.models

data class BannedDomainDTO(
    val id: Long = 0,
    val domain: String,
    val reason: String,
    val code: Int?,
    val action: String,
    val time: Long
)
