/*
 * Adds two app configurations, one from assets and one local, to the error report, along with a
 * list of banned domains whose entries may be null.
 */
package com.example.data.models

import com.example.domain.models.AppConfig
import unnamed.BannedDomain
import com.google.gson.annotations.SerializedName

/**
 * Both config properties are written under JSON keys that differ from their property names.
 */
data class AppErrorWithConfigs(
    @SerializedName("date") val date: String,
    @SerializedName("appToken") val appToken: String,
    @SerializedName("version") val version: String,
    @SerializedName("stackTrace") val stackTrace: String,
    @SerializedName("assetAppConfig") val assetSanitizedConfig: AppConfig,
    @SerializedName("localAppConfig") val localSanitizedConfig: AppConfig,
    @SerializedName("bannedDomains") val bannedDomains: List<BannedDomain?>
)
