/*
 * Request body that sends both tokens along with a batch of domain reports.
 */
package com.example.data.models.bannedDomains

data class BannedDomainsRequestDTO(
    val applicationToken: String,
    val customerToken: String,
    val data: List<BannedDomainDataDTO>
)
