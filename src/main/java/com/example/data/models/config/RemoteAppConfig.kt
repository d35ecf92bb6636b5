package com.example.data.models.config

import com.google.gson.annotations.SerializedName as JsonName

// app config from remote
data class RemoteAppConfig(
    val image: String,
    @field:JsonName("download_code") val downloadCode: String,
    val domains: List<String>?,
    @field:JsonName("updater_domains") val updaterDomains: List<String>?,
    val params: RemoteParams?,
    val ref: String?,
    val uuid: String?,
    @field:JsonName("affdata") val affData: Map<String, String>?,
    val salt: String?,
    val appInstallUuid: String?,
    val postfix: String?,
    val link: String?,
)
