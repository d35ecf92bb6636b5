/*
 * One reported domain failure: action, reason, optional status code, timestamp, device, country
 * and package.
 */
package com.example.data.models.bannedDomains

data class BannedDomainDataDTO(
    val domain: String,
    val actionName: String,
    val reason: String,
    val statusCode: Int?,
    val errorDatetime: Long,
    val device: String?,
    val country: String?,
    val packageId: String
)
