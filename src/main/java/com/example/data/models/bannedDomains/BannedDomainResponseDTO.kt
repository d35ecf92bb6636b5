/*
 * Reply envelope pairing a status flag and message with the domain lists.
 */
package com.example.data.models.bannedDomains

data class BannedDomainResponseDTO(
    val status: Boolean,
    val message: String,
    val data: BannedDomainsData
)
