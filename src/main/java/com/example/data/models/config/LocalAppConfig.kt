/*
 * Holds app configuration that Gson maps from JSON, with SerializedName linking snake_case keys
 * such as updater_domains and affdata to camelCase properties.
 */
package com.example.data.models.config

import com.google.gson.annotations.SerializedName

/**
 * Only domains and params are declared non-nullable; every other property may be null.
 */
data class LocalAppConfig(
    val hash: String?,
    val image: String?,
    val domains: List<String>,
    @SerializedName("updater_domains") val updaterDomains: List<String>?,
    @SerializedName("download_code") val downloadCode: String?,
    val params: LocalParams,
    val ref: String?,
    val uuid: String?,
    @SerializedName("affdata") val affData: Map<String, String>?,
    val salt: String?,
    val appInstallUuid: String?,
    val postfix: String?,
    val link: String?,
    val userToken: String?,
)
