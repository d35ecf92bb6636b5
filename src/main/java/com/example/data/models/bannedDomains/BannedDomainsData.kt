/*
 * Carries two domain lists; Gson maps the JSON key updater_domains onto updaterDomains.
 */
package com.example.data.models.bannedDomains

import com.google.gson.annotations.SerializedName

data class BannedDomainsData(
    val domains: List<String>,
    @SerializedName("updater_domains")
    val updaterDomains: List<String>
)
