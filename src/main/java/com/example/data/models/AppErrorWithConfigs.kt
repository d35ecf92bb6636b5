package com.example.data.models

import com.example.domain.models.AppConfig
import unnamed.BannedDomain
import com.google.gson.annotations.SerializedName as az2

/**
 * Same four fields as AppErrorDTO plus both configs. The config property names differ from their
 * keys, and bannedDomains may hold null entries.
 */
data class AppErrorWithConfigs(
    @az2("date") val date: String,
    @az2("appToken") val appToken: String,
    @az2("version") val version: String,
    @az2("stackTrace") val stackTrace: String,
    @az2("assetAppConfig") val assetSanitizedConfig: AppConfig,
    @az2("localAppConfig") val localSanitizedConfig: AppConfig,
    @az2("bannedDomains") val bannedDomains: List<BannedDomain?>
)
