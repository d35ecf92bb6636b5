/*
 * Gson-mapped app config in which SerializedName remaps snake_case keys such as download_code and
 * affdata.
 */
package com.example.data.models.config

import com.google.gson.annotations.SerializedName

data class AssetAppConfig(
    val hash: String?,
    val image: String?,
    val domains: List<String>,
    @SerializedName("updater_domains") val updaterDomains: List<String>?,
    @SerializedName("download_code") val downloadCode: String?,
    val params: AssetParams,
    val ref: String?,
    val uuid: String?,
    @SerializedName("affdata") val affData: Map<String, String>?,
    val salt: String?,
    val appInstallUuid: String?,
    val postfix: String?,
    val link: String?
)
